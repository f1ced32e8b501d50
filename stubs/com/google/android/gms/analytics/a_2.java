// Stand-in for Google Play services' analytics entry point; it does no network.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class a_2 {

	private static final Map<Context, a_2> instances = new WeakHashMap<Context, a_2>();

	/** The trackers made so far, by tracking id. */
	public final Map<String, g> trackers = new HashMap<String, g>();

	// One instance per application.
	public static a_2 a(Context context) {
		Context app = context.getApplicationContext();
		a_2 instance = instances.get(app);
		if (instance == null) {
			instance = new a_2();
			instances.put(app, instance);
		}
		return instance;
	}

	// the tracker for a tracking id
	public g a(String trackingId) {
		g tracker = trackers.get(trackingId);
		if (tracker == null) {
			tracker = new g(trackingId);
			trackers.put(trackingId, tracker);
		}
		return tracker;
	}
}
