// Stand-in for the Google Play services class behind plus.d.f; the game calls none of it; no
// network.
package com.google.android.gms.internal;

public final class oe implements com.google.android.gms.plus.b {
}
