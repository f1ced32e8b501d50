/*
 * When the replay fade-in tween ends, replaces the current screen with a new GameScreen in the
 * finish screen's color, marked as not coming from the main menu.
 */
package pl.braronex.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ReplayCallback implements TweenCallback {
    final FinishScreen screen;

    ReplayCallback(FinishScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        screen.game.setScreen(new GameScreen(screen.game, screen.colorTheme, false));
    }
}
