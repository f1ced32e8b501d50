/*
 * Owns a SpriteBatch and an orthographic camera, both created once in the constructor, and keeps
 * the PauseOverlay it is given; shake state is static.
 */
package pl.braronex.rgb.render;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import pl.braronex.rgb.core.PauseOverlay;

public final class GameRenderer {

	public PauseOverlay overlay;
	public SpriteBatch batch;
	public OrthographicCamera camera;

	/**
	 * Static, so it is reachable without a renderer; GameTest expects it above 0.05 right after a
	 * circle explosion and at or below 0 within 11 frames.
	 */
	public static float shakeTime = 0;
	public static Rectangle bounds;

	/**
	 * The camera is sized to the window as it is at construction, with y pointing up because yDown
	 * is false.
	 */
	public GameRenderer(PauseOverlay overlay) {
		this.overlay = overlay;
		camera = new OrthographicCamera();
		camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		batch = new SpriteBatch();
	}
}
