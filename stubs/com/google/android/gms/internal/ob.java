// Stand-in for Google Play services' Plus account operation (clears the default account); no
// network and no account here: it clears nothing.
package com.google.android.gms.internal;

import com.google.android.gms.common.api.j;
import com.google.android.gms.plus.a_2;

public final class ob implements a_2 {
	@Override
	public void a(j googleApiClient) {
	}
}
