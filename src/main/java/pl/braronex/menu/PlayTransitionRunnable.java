/*
 * Runs once the outer circle's play animation ends. It replaces the current screen with a new game
 * screen built from the click listener's context and theme.
 */
package pl.braronex.menu;

final class PlayTransitionRunnable implements Runnable {

    private final PlayClickListener playListener;

    PlayTransitionRunnable(PlayClickListener playListener) {
        this.playListener = playListener;
    }

    // When the animation finished, set a gameScreen
    @Override
    public final void run() {
        playListener.context.setScreen(new GameScreen(playListener.context, playListener.theme, true));
    }
}
