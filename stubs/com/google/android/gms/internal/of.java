// Stand-in for the Google Play services class behind plus.d.g; the game calls none of it; no
// network.
package com.google.android.gms.internal;

public final class of implements com.google.android.gms.plus.c {
}
