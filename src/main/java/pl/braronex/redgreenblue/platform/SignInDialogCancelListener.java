package pl.braronex.redgreenblue.platform;

import android.content.DialogInterface;

/**
 * Handles the no button of the sign-in dialog; the empty body means declining only closes the
 * dialog and starts no sign-in.
 */
final class SignInDialogCancelListener implements DialogInterface.OnClickListener {

	final ShowSignInDialogTask task;

	SignInDialogCancelListener(ShowSignInDialogTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
