/*
 * Tween callback that hides the scene's flash sprite by clearing its effectVisible flag when the
 * callback fires.
 */
package pl.braronex.gameplay.scene;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class HideEffectCallback implements TweenCallback {
	private final PhysicsScene context;

	HideEffectCallback(PhysicsScene physicsScene) {
		context = physicsScene;
	}

	@Override
	public final void onEvent(int type, BaseTween<?> source) {
		context.effectVisible = false;
	}
}
