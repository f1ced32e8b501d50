// Stand-in for Google Play services' API key (an identity object); no network.
package com.google.android.gms.common.api;

public final class i {
}
