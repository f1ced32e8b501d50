// Stand-in for Google Play services' OAuth scope; no network.
package com.google.android.gms.common.api;

public final class r {

	public final String uri;

	public r(String uri) {
		this.uri = uri;
	}
}
