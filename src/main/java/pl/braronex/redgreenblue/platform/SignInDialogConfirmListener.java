package pl.braronex.redgreenblue.platform;

import android.content.DialogInterface;

/**
 * Handles the yes button of the sign-in dialog: with a connected Wi-Fi or mobile network it starts
 * sign-in, and otherwise it shows the connection dialog instead.
 */
final class SignInDialogConfirmListener implements DialogInterface.OnClickListener {

	final ShowSignInDialogTask task;

	SignInDialogConfirmListener(ShowSignInDialogTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (task.controller.isNetworkAvailable()) {
			task.controller.signIn();
		} else {
			task.controller.showConnectionDialog();
		}
	}
}
