// Stand-in for Google Play services' connection callbacks; no network.
package com.google.android.gms.common.api;

public interface l {
	// connected
	void a();
}
