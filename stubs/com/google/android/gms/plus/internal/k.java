// Stand-in for Google Play services' Plus service connection; it opens nothing, no network.
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.g;
import com.google.android.gms.common.api.l;
import com.google.android.gms.common.api.m;

public final class k implements g {

	public final h settings;

	public k(Context context, Looper looper, l callbacks, m failureListener, h settings) {
		this.settings = settings;
	}
}
