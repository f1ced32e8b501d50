package pl.braronex.redgreenblue.platform;

import com.google.android.gms.games.c;
import com.google.android.gms.plus.d;

import pl.braronex.redgreenblue.games.GameHelper;

/**
 * Runs on the UI thread for GamesController.signOut, working directly on GameHelper's fields and
 * then telling the listener that the user is signed out.
 */
final class SignOutTask implements Runnable {

	final GamesController controller;

	SignOutTask(GamesController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		GameHelper gameHelper = controller.gameHelper;
		if (!gameHelper.apiClient.c()) {
			gameHelper.debugLog("signOut: was already disconnected, ignoring.");
		} else {
			// requestedClients is a bit mask: a value of 3 runs both branches below, and a value
			// of 1 runs only the second.
			if ((gameHelper.requestedClients & 2) != 0) {
				gameHelper.debugLog("Clearing default account on PlusClient.");
				d.h.a(gameHelper.apiClient);
			}
			if ((gameHelper.requestedClients & 1) != 0) {
				gameHelper.debugLog("Signing out from the Google API Client.");
				c.b(gameHelper.apiClient);
			}
			gameHelper.debugLog("Disconnecting client.");
			// Clearing connecting here lets a later UserSignInTask start a new flow instead of
			// taking its already-connecting branch.
			gameHelper.explicitSignIn = false;
			gameHelper.connecting = false;
			gameHelper.apiClient.b();
		}
		// Reported as signed out even when the client was already disconnected.
		if (controller.listener != null)
			controller.listener.onSignInChanged(false);
	}
}
