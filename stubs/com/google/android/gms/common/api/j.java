// Stand-in for Google Play services' API client; it does no network: a connect succeeds unless a
// failure was set with failNextConnect, and, as a real connection does, reports later on the main
// thread.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class j {

	final l callbacks;
	final m failureListener;
	boolean connected;
	ConnectionResult nextFailure;

	/** Scores submitted through the games leaderboards, by leaderboard id, in order. */
	public final Map<String, List<Long>> submittedScores = new HashMap<String, List<Long>>();
	public boolean signedOut;

	public j(l callbacks, m failureListener) {
		this.callbacks = callbacks;
		this.failureListener = failureListener;
	}

	/** Makes the next connect fail with this result (the one after it succeeds again). */
	public void failNextConnect(ConnectionResult result) {
		nextFailure = result;
	}

	// connect
	public void a() {
		final ConnectionResult result = nextFailure;
		nextFailure = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (result != null) {
					failureListener.a(result);
				} else {
					connected = true;
					signedOut = false;
					callbacks.a();
				}
			}
		});
	}

	// disconnect
	public void b() {
		connected = false;
	}

	// is connected
	public boolean c() {
		return connected;
	}
}
