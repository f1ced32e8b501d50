// Stand-in for Google Play services' ad size; it does no network.
package com.google.android.gms.ads;

public final class AdSize {

	/** The banner size the game asks for, in dp. */
	public static final AdSize g = new AdSize(320, 50);

	public final int width;
	public final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
