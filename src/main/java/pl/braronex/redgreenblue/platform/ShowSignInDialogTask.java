package pl.braronex.redgreenblue.platform;

import android.app.AlertDialog;

import pl.braronex.redgreenblue.R;

/**
 * Posted by GamesController.showSignInDialog, it shows a yes/no alert with the sign_in_dialog
 * text. Yes goes to SignInDialogConfirmListener, which checks the network before signing in, and
 * no goes to SignInDialogCancelListener.
 */
final class ShowSignInDialogTask implements Runnable {

	final GamesController controller;

	ShowSignInDialogTask(GamesController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(controller.activity)
				.setMessage(controller.activity.getString(R.string.sign_in_dialog))
				.setPositiveButton(R.string.yes,
						new SignInDialogConfirmListener(this))
				.setNegativeButton(R.string.no, new SignInDialogCancelListener(this))
				.show();
	}
}
