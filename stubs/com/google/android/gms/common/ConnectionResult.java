// Stand-in for Google Play services' connection result: a failed connection that carries a
// resolution (an activity the user goes through to fix it); it does no network.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;

public final class ConnectionResult {

	public final Intent resolution;

	public ConnectionResult(Intent resolution) {
		this.resolution = resolution;
	}

	public void startResolutionForResult(Activity activity, int requestCode) {
		// A plain Intent is started here; Play services sends a PendingIntent instead.
		activity.startActivityForResult(resolution, requestCode);
	}
}
