// Stand-in for Google Play services' analytics screen-view builder; it does no network.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class c {

	// build
	public Map<String, String> a() {
		Map<String, String> hit = new HashMap<String, String>();
		// Play services keys the hit type as "&t"; this stub uses "type".
		hit.put("type", "screenview");
		return hit;
	}
}
