/*
 * Tween callback that, when fired, replaces the current screen with a FinishScreen built from the
 * scene's color, score, ball and bonus counts and high-score flags.
 */
package pl.braronex.gameplay.scene;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import pl.braronex.menu.FinishScreen;

final class ScreenSwitchCallback implements TweenCallback {
	private final PhysicsScene context;

	ScreenSwitchCallback(PhysicsScene scene) {
		context = scene;
	}

	@Override
	public final void onEvent(int type, BaseTween<?> source) {
		context.game.setScreen(new FinishScreen(context.game, context.getCurrentColor(), context.getScore(), context.newHighScore, context.ballCount, context.bonusCount, context.beatBest));
	}
}
