// Stand-in for Google Play services' API descriptor (builder and key); no network.
package com.google.android.gms.common.api;

public final class a_2 {

	public final h builder;
	public final i key;

	public a_2(h builder, i key) {
		this.builder = builder;
		this.key = key;
	}
}
