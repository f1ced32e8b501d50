// Stand-in for Google Play services' service connection type (what an API's builder makes); no
// network.
package com.google.android.gms.common.api;

public interface g {
}
