package pl.braronex.menu;

import tween.core.CompletionListener;

/**
 * Runs when the closing fade is fully opaque. false makes the new game flash the color instead of
 * setting it as the next one.
 */
final class ReplayCallback implements CompletionListener {
    final FinishScreen screen;

    ReplayCallback(FinishScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete() {
        screen.game.setScreen(new GameScreen(screen.game, screen.colorTheme, false));
    }
}
