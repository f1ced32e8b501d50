// Stand-in for the Google Play services class behind plus.d.j; the game calls none of it; no
// network.
package com.google.android.gms.internal;

public final class oc implements com.google.android.gms.plus.n {
}
