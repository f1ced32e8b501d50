package pl.braronex.gameplay.scene;

import a.a.m;

/**
 * Runs when the color flash tween ends and turns the overlay off so draw stops painting it.
 */
final class HideEffectCallback implements m {
	private final PhysicsScene context;

	HideEffectCallback(PhysicsScene physicsScene) {
		context = physicsScene;
	}

	@Override
	public final void a() {
		context.effectVisible = false;
	}
}
