/*
 * Wraps a sign-in client of type j whose two callbacks are routed to onConnected and
 * onConnectionFailed. Both callbacks clear connecting and end in notifySignInResult, which calls
 * the listener, so setListener must be called before the first result arrives. A failure is kept
 * both as connectionFailure and as pendingConnectionResult. The listener can start its resolution
 * at once with resolveConnectionResult, or later with resumePendingSignIn. The outcome returns
 * through onActivityResult under RC_RESOLVE, which either runs beginSignIn again or records a
 * cancellation in shared preferences and reports failure.
 */
package pl.braronex.redgreenblue.games;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.j;
import com.google.android.gms.common.api.l;
import com.google.android.gms.common.api.m;

/**
 * Connects the API client and reports the outcome to its listener. A failure is kept in
 * connectionFailure until the listener resolves it through the activity; the activity's result for
 * RC_RESOLVE then connects again or counts a cancellation.
 */
public final class GameHelper {

	/** Request code of the resolution activity; other request codes (e.g. 105) are ignored. */
	public static final int RC_RESOLVE = 9001;

	static final String TAG = "GameHelper";

	public j apiClient;
	public Context context;
	public Activity activity;
	public int requestedClients;
	/**
	 * Counts every beginSignIn call, including the reconnect after a successful resolution.
	 */
	public int signInAttempts;
	public boolean connecting;
	public boolean explicitSignIn;
	public boolean signInCancelled;
	public boolean startedExplicitFlow;
	/** The failure reported to the listener, until it is resolved or given up. */
	public ConnectionResult connectionFailure;
	/** A failure not resolved yet; the next user sign-in resumes it. */
	public ConnectionResult pendingConnectionResult;
	GameHelperListener listener;

	public GameHelper(Activity activity, int clients) {
		this.activity = activity;
		context = activity.getApplicationContext();
		requestedClients = clients;
		// The anonymous l and m instances only forward: l's a() goes to onConnected, and m's
		// a(result) goes to onConnectionFailed.
		apiClient = new j(new l() {
			@Override
			public void a() {
				onConnected();
			}
		}, new m() {
			@Override
			public void a(ConnectionResult result) {
				onConnectionFailed(result);
			}
		});
	}

	public void setListener(GameHelperListener listener) {
		this.listener = listener;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public j getApiClient() {
		return apiClient;
	}

	public void beginSignIn() {
		debugLog("Connecting client.");
		// Cleared first, so connectionFailure only ever holds the failure of the latest attempt.
		connectionFailure = null;
		signInAttempts++;
		connecting = true;
		apiClient.a();
	}

	public void resumePendingSignIn() {
		// Needs an earlier unresolved failure: pendingConnectionResult is null before any failure,
		// after a success and once a resolution has started.
		connectionFailure = pendingConnectionResult;
		resolveConnectionResult();
	}

	// The user goes through the failure's resolution; its result comes back in onActivityResult.
	public void resolveConnectionResult() {
		debugLog("Starting the resolution of the connection failure.");
		connecting = true;
		// The pending failure is dropped once its resolution starts; only a new failure sets it
		// again.
		pendingConnectionResult = null;
		// connectionFailure must be non-null here; the RC_RESOLVE request code lets
		// onActivityResult tell this result from others.
		connectionFailure.startResolutionForResult(activity, RC_RESOLVE);
	}

	public void notifySignInResult(boolean success) {
		debugLog("Notifying listener of sign-in " + (success ? "success" : "failure"));
		// Cleared on every outcome, success or failure alike.
		startedExplicitFlow = false;
		if (success) {
			listener.onSignInSucceeded();
		} else {
			listener.onSignInFailed();
		}
	}

	public void onActivityResult(int requestCode, int resultCode) {
		if (requestCode != RC_RESOLVE) {
			debugLog("onActivityResult: request code not meant for us, ignoring.");
			return;
		}
		// The resolution is over either way; beginSignIn sets connecting again if it reconnects.
		connecting = false;
		if (resultCode == Activity.RESULT_OK) {
			debugLog("onActivityResult: resolution done, connecting again.");
			beginSignIn();
		} else {
			debugLog("onActivityResult: resolution cancelled.");
			// Cleared, so the listener does not start the same resolution again.
			connectionFailure = null;
			signInCancelled = true;
			explicitSignIn = false;
			// The count reads as 0 when the key is absent, so the first cancellation stores 1;
			// commit writes it synchronously before failure is reported.
			SharedPreferences prefs = context.getSharedPreferences(
					"GAMEHELPER_SHARED_PREFS", Context.MODE_PRIVATE);
			prefs.edit().putInt("KEY_SIGN_IN_CANCELLATIONS",
					prefs.getInt("KEY_SIGN_IN_CANCELLATIONS", 0) + 1).commit();
			notifySignInResult(false);
		}
	}

	void onConnected() {
		debugLog("Connected.");
		connecting = false;
		connectionFailure = null;
		pendingConnectionResult = null;
		signInCancelled = false;
		notifySignInResult(true);
	}

	void onConnectionFailed(ConnectionResult result) {
		debugLog("Connection failed.");
		connecting = false;
		connectionFailure = result;
		// Stored twice: connectionFailure for an immediate resolution, pendingConnectionResult for
		// a later resumePendingSignIn.
		pendingConnectionResult = result;
		notifySignInResult(false);
	}

	public void debugLog(String message) {
		Log.d(TAG, message);
	}

	public static void logWarning(String message) {
		Log.w(TAG, message);
	}
}
