// Stand-in for Google Play services' connection failure listener; no network.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface m {
	// connection failed
	void a(ConnectionResult result);
}
