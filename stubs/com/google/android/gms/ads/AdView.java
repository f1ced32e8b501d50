// Stand-in for Google Play services' banner ad view; it does no network and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public String adUnitId;
	public AdSize adSize;
	public AdListener adListener;
	/** The last request loaded, or null before the first load and after a(). */
	public c.Request request;
	public boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	// load
	public void a(c.Request request) {
		// The listener is never called here; Play services reports the load succeeding or failing
		// to it.
		this.request = request;
	}

	// destroy
	public void a() {
		request = null;
		destroyed = true;
	}
}
