package pl.braronex.redgreenblue.platform;

import android.content.Context;
import android.content.SharedPreferences;

import pl.braronex.redgreenblue.games.GameHelper;

/**
 * Starts a user-requested sign-in on the UI thread for GamesController.signIn, first clearing the
 * stored cancellation count and the signInCancelled flag. It then picks one of three paths from
 * GameHelper's state. If the client is already connected, it reports success at once. If a
 * connection is under way, it only logs a warning. Otherwise it resumes a pending connection
 * result or begins a new flow.
 */
final class UserSignInTask implements Runnable {

	final GamesController controller;

	UserSignInTask(GamesController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		GameHelper gameHelper = controller.gameHelper;
		gameHelper.debugLog("beginUserInitiatedSignIn: resetting attempt count.");
		SharedPreferences.Editor editor = gameHelper.context
				.getSharedPreferences("GAMEHELPER_SHARED_PREFS",
						Context.MODE_PRIVATE).edit();
		// commit writes synchronously, so the stored count is already 0 before any sign-in flow
		// starts.
		editor.putInt("KEY_SIGN_IN_CANCELLATIONS", 0);
		editor.commit();
		gameHelper.signInCancelled = false;
		gameHelper.explicitSignIn = true;
		if (gameHelper.apiClient.c()) {
			GameHelper.logWarning("beginUserInitiatedSignIn() called when already connected. "
							+ "Calling listener directly to notify of success.");
			gameHelper.notifySignInResult(true);
		} else if (gameHelper.connecting) {
			GameHelper
					.logWarning("beginUserInitiatedSignIn() called when already connecting. "
							+ "Be patient! You can only call this method after you get an "
							+ "onSignInSucceeded() or onSignInFailed() callback. "
							+ "Suggestion: disable the sign-in button on startup and also when "
							+ "it's clicked, and re-enable when you get the callback.");
		} else {
			gameHelper.debugLog("Starting USER-INITIATED sign-in flow.");
			gameHelper.startedExplicitFlow = true;
			if (gameHelper.pendingConnectionResult != null) {
				gameHelper
						.debugLog("beginUserInitiatedSignIn: continuing pending sign-in flow.");
				// connecting is set before the flow starts, so another request made in the
				// meantime falls into the warning branch instead of starting a second flow.
				gameHelper.connecting = true;
				gameHelper.resumePendingSignIn();
			} else {
				gameHelper
						.debugLog("beginUserInitiatedSignIn: starting new sign-in flow.");
				gameHelper.connecting = true;
				gameHelper.beginSignIn();
			}
		}
	}
}
