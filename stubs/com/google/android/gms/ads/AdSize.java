// Stand-in for Google Play services' ad size; it does no network.
package com.google.android.gms.ads;

public final class AdSize {

	/** The banner size the game asks for. */
	public static final AdSize g = new AdSize();
}
