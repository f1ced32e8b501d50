// Stand-in for Google Play services' analytics tracker; it does no network, it keeps its hits.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class g {

	public final String trackingId;
	public boolean started;
	public String screenName;
	/** Every hit sent, in order; each carries "screen" when a screen name was set. */
	public final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();

	g(String trackingId) {
		this.trackingId = trackingId;
	}

	// called once by the app after making the tracker
	public void a() {
		started = true;
	}

	public void a(String screenName) {
		this.screenName = screenName;
	}

	// send
	public void a(Map<String, String> hit) {
		Map<String, String> copy = new HashMap<String, String>(hit);
		if (screenName != null) {
			copy.put("screen", screenName);
		}
		sent.add(copy);
	}
}
