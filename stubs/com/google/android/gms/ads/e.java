// Stand-in for Google Play services' full-screen ad; it does no network and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class e {

	public final Context context;
	public String adUnitId;
	public AdListener adListener;
	public boolean loaded;
	/** How many times the ad was shown. */
	public int shown;

	public e(Context context) {
		this.context = context;
	}

	public void a(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void a(AdListener adListener) {
		this.adListener = adListener;
	}

	// load
	public void a(c.Request request) {
		// The ad is loaded at once and the load never fails; Play services loads in the
		// background.
		loaded = true;
	}

	// is loaded
	public boolean a() {
		return loaded;
	}

	// show: a shown ad is used up, then the listener hears it opened and closed
	public void b() {
		loaded = false;
		shown++;
		adListener.b();
		adListener.c();
	}
}
