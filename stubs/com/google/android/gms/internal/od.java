// Stand-in for the Google Play services class behind plus.d.i; the game calls none of it; no
// network.
package com.google.android.gms.internal;

public final class od implements com.google.android.gms.plus.o {
}
