package pl.braronex.redgreenblue.platform;

import android.content.DialogInterface;

/**
 * Handles the OK button of ShowConnectionDialogTask's dialog; the body is empty, so a click only
 * closes the dialog.
 */
final class ConnectionDialogOkListener implements DialogInterface.OnClickListener {

	final ShowConnectionDialogTask task;

	ConnectionDialogOkListener(ShowConnectionDialogTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
