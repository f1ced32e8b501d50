// Stand-in for Google Play services' API builder, the shape plus/e.java implements; no network.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.gy;

public interface h {
	// priority
	int a();

	// builds the service connection
	g a(Context context, Looper looper, gy settings, Object options, l callbacks,
			m failureListener);
}
