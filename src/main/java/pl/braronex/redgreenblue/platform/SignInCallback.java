package pl.braronex.redgreenblue.platform;

import pl.braronex.redgreenblue.games.GameHelperListener;

final class SignInCallback implements GameHelperListener {

	final GamesController controller;

	SignInCallback(GamesController controller) {
		this.controller = controller;
	}

	@Override
	public final void onSignInFailed() {
		// A resolution is tried only when there is a connection failure and a listener; the
		// listener hears of the failed sign-in first.
		if (controller.gameHelper.connectionFailure != null) {
			if (controller.listener != null) {
				controller.listener.onSignInChanged(false);
				controller.gameHelper.resolveConnectionResult();
			}
		}
	}

	@Override
	public final void onSignInSucceeded() {
		// Success is reported as signed in; with no listener set, nothing happens.
		if (controller.listener != null) {
			controller.listener.onSignInChanged(true);
		}
	}
}
