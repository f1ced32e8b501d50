/*
 * A Runnable holding an AdController, whose activity starts a VIEW intent on a market details URI
 * built from the package name.
 */
package pl.braronex.redgreenblue.platform;

import android.content.Intent;
import android.net.Uri;

final class ShowAdTask implements Runnable {

	final AdController controller;

	ShowAdTask(AdController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		// Opens this app's page in the store, for rating.
		controller.activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + controller.activity.getPackageName())));
	}
}
