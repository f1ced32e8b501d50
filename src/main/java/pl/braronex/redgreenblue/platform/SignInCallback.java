package pl.braronex.redgreenblue.platform;

import pl.braronex.redgreenblue.games.GameHelperListener;

final class SignInCallback implements GameHelperListener {

	final GamesController controller;

	SignInCallback(GamesController controller) {
		this.controller = controller;
	}

	@Override
	public final void onSignInFailed() {
		// A resolution is tried only when there is a connection failure and a listener; sound is
		// turned off first.
		if (controller.gameHelper.connectionFailure != null) {
			if (controller.listener != null) {
				controller.listener.setSoundEnabled(false);
				controller.gameHelper.resolveConnectionResult();
			}
		}
	}

	@Override
	public final void onSignInSucceeded() {
		// Success turns sound on; with no listener set, nothing happens.
		if (controller.listener != null) {
			controller.listener.setSoundEnabled(true);
		}
	}
}
