// Stand-in for Google Play services' Plus options (the requested scopes); no network.
package com.google.android.gms.plus;

import java.util.HashSet;
import java.util.Set;

public final class f {

	/** Scope strings. */
	final Set<String> b = new HashSet<String>();

	// the default options
	f(byte unused) {
	}
}
