// Stand-in for Google Play services' ad listener; it does no network.
package com.google.android.gms.ads;

public abstract class AdListener {

	// an ad was opened
	public void b() {
	}

	// an ad was closed
	public void c() {
	}
}
