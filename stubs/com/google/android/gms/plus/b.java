// Stand-in for the Google Play services Plus API type of plus.d.f; the game calls none of it; no
// network.
package com.google.android.gms.plus;

public interface b {
}
