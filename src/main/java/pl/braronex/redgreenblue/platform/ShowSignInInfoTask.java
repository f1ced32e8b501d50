package pl.braronex.redgreenblue.platform;

import android.app.AlertDialog;

import pl.braronex.redgreenblue.R;

/**
 * Posted by GamesController.showSignInInfo, it shows an alert with the sign_in_info_dialog text
 * and one OK button, whose SignInInfoDialogOkListener only lets the dialog close.
 */
final class ShowSignInInfoTask implements Runnable {

	final GamesController controller;

	ShowSignInInfoTask(GamesController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(controller.activity)
				.setMessage(controller.activity.getString(R.string.sign_in_info_dialog))
				.setPositiveButton(R.string.ok,
						new SignInInfoDialogOkListener(this)).show();
	}
}
