// Stand-in for Google Play services' Plus request extras; no network.
package com.google.android.gms.plus.internal;

public final class PlusCommonExtras {
}
