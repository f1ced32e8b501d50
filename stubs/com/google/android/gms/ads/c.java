// Stand-in for Google Play services' ad request builder; it does no network.
package com.google.android.gms.ads;

public final class c {

	/** A built ad request; the game sets no targeting, so it carries nothing. */
	public static final class Request {
	}

	// build
	public Request a() {
		return new Request();
	}
}
