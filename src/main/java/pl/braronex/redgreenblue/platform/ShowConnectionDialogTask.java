package pl.braronex.redgreenblue.platform;

import android.app.AlertDialog;

import pl.braronex.redgreenblue.R;

/**
 * Posted by GamesController.showConnectionDialog, it shows an alert with the conenction_dialog
 * text and a single OK button handled by ConnectionDialogOkListener.
 */
final class ShowConnectionDialogTask implements Runnable {

	final GamesController controller;

	ShowConnectionDialogTask(GamesController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(controller.activity)
				.setMessage(controller.activity.getString(R.string.conenction_dialog))
				.setPositiveButton(R.string.ok,
						new ConnectionDialogOkListener(this)).show();
	}
}
