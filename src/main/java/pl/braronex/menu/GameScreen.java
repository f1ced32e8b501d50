/*
 * Runs a round of play: a fixed 1/60 s step loop advances the level and the Box2D world only while
 * the pause overlay's state is 1, and it removes bodies whose Collidable reports it is done. The
 * private constructor builds the world, ScoreScene, PauseOverlay and GameRenderer in that order,
 * each taking the ones before it, and the public one then sets or flashes the starting color. Each
 * frame also shakes or recenters the camera from the static GameRenderer.shakeTime, clears to the
 * current channel's color, and draws the level and then the stage.
 */
package pl.braronex.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FillViewport;
import pl.braronex.game.entity.ColorChannel;
import pl.braronex.gameplay.scene.Collidable;
import pl.braronex.gameplay.scene.PhysicsScene;
import pl.braronex.gameplay.scene.ScoreScene;
import pl.braronex.physics.ChecksumStore;
import pl.braronex.physics.PrefsStore;
import pl.braronex.rgb.RgbGame;
import pl.braronex.rgb.core.AudioManager;
import pl.braronex.rgb.core.PauseOverlay;
import pl.braronex.rgb.core.PhysicsWorld;
import pl.braronex.rgb.input.GameInput;
import pl.braronex.rgb.render.GameRenderer;

public final class GameScreen implements Screen {

    /**
     * Static, so it is shared across instances, and reset to false by every new GameScreen.
     */
    public static boolean started;
    private final float speed;
    private final float timeStep;
    private float accumulator = 0f;
    private PhysicsWorld world;
    private Stage stage;
    private PhysicsScene controller;
    private PauseOverlay gameState;
    private GameRenderer renderer;

    private GameScreen(RgbGame game) {
        speed = 1.0f;
        // With speed 1 the step is 1/60 ≈ 0.0167 s; a larger speed makes each step cover more
        // simulated time.
        timeStep = 1 / 60f * speed;

        RgbGame.analytics.trackScreen("GameScreen");

        started = false;

        world = new PhysicsWorld(new Vector2(0, 0));
        // Screen
        stage = new Stage(new FillViewport(576f, 1024f));
        stage.setDebugAll(false);
        // controller
        controller = new ScoreScene(world, stage);
        // state
        gameState = new PauseOverlay(game, world, controller, stage);
        // renderer
        renderer = new GameRenderer(gameState);
        ChecksumStore.resetIfInvalid();

        // Writes "true" only when the pref is missing or empty, so a stored "false" survives and
        // the vote check in FinishScreen keeps failing.
        if (PrefsStore.readPref("shouldShowVoteDialog") == null || PrefsStore.readPref("shouldShowVoteDialog").equals("")) {
            PrefsStore.writePref("shouldShowVoteDialog", "true");
        }

        // The stage gets input before GameInput.
        Gdx.input.setInputProcessor(new InputMultiplexer(stage, new GameInput(controller, game)));

        RgbGame.gameController.hideBanner();
    }

    public GameScreen(RgbGame rgbGame, ColorChannel currentColor, boolean fromMainMenu) {
        this(rgbGame);

        // Coming from the main menu, the color is set as the next one; otherwise it is flashed.
        if (fromMainMenu)
            this.controller.setNextColor(currentColor);
        else
            this.controller.flashColor(currentColor);
    }

    @Override
    public void render(float delta) {
        accumulator += delta;

        // Caps catch-up at one second, which is 60 steps, after a long stall.
        if (accumulator > 1f) accumulator = 1f;

        // Each pass consumes one timeStep, so a 0.05 s frame gives 3 steps. The accumulator drains
        // even when the state is not 1, so time does not pile up during a pause.
        while (accumulator >= timeStep) {
            if (gameState.getState() == 1) {
                gameState.level.update(timeStep);
                // 6 velocity and 2 position iterations per step.
                world.world.step(timeStep, 6, 2);
                // Refills world.bodies with the current bodies so they can be scanned after the
                // step, when Box2D allows bodies to be destroyed.
                world.world.getBodies(world.bodies);
                // Remove bodies whose entities are done
                for (Body body : world.bodies) {
                    if (body != null && body.getUserData() instanceof Collidable
                            && ((Collidable) body.getUserData()).shouldBeDestroyed()) {
                        world.world.destroyBody(body);
                        body.setUserData(null);
                    }
                }
            }
            accumulator -= timeStep;
        }

        // The stage runs on the real frame delta, not the fixed step.
        stage.act(delta);

        // Camera shake while the shake time lasts
        if (GameRenderer.shakeTime > 0f) {
            GameRenderer.shakeTime -= delta;
            // Offsets each axis by a random integer from −5 to 5 on every frame while the shake
            // lasts.
            renderer.camera.position.x = GameRenderer.bounds.width / 2f + MathUtils.random(-5, 5);
            renderer.camera.position.y = GameRenderer.bounds.height / 2f + MathUtils.random(-5, 5);
            renderer.camera.update();
            renderer.batch.setProjectionMatrix(renderer.camera.combined);
        } else {
            // Recentering every frame undoes the last shake offset.
            renderer.camera.position.x = GameRenderer.bounds.width / 2f;
            renderer.camera.position.y = GameRenderer.bounds.height / 2f;
            renderer.camera.update();
            renderer.batch.setProjectionMatrix(renderer.camera.combined);
        }

        // If the current color is none of R, G or B, the clear color from the previous frame
        // stays.
        if (renderer.overlay.level.getCurrentColor() == ColorChannel.R) {
            Gdx.gl.glClearColor(RgbGame.colorPeach.r, RgbGame.colorPeach.g, RgbGame.colorPeach.b, RgbGame.colorPeach.a);
        } else if (renderer.overlay.level.getCurrentColor() == ColorChannel.G) {
            Gdx.gl.glClearColor(RgbGame.colorGreenTransparent.r, RgbGame.colorGreenTransparent.g, RgbGame.colorGreenTransparent.b, RgbGame.colorGreenTransparent.a);
        } else if (renderer.overlay.level.getCurrentColor() == ColorChannel.B) {
            Gdx.gl.glClearColor(RgbGame.colorLavender.r, RgbGame.colorLavender.g, RgbGame.colorLavender.b, RgbGame.colorLavender.a);
        }
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        renderer.batch.begin();
        // The level is drawn with the renderer's own camera, and the stage is drawn over it with
        // its viewport.
        renderer.overlay.level.draw(renderer.batch);
        renderer.batch.end();

        stage.draw();

        AudioManager.getInstance().fadeInMusic(delta);
    }

    @Override
    public void resize(int width, int height) {
        float aspectRatio = width / 576f;
        // Same sizing as FinishScreen.resize, but stored in the static GameRenderer.bounds that
        // the shake code reads each frame.
        GameRenderer.bounds = new Rectangle(0, 0, 576f, (height - 1024f * aspectRatio) / aspectRatio + 1024f);
        renderer.camera.position.x = GameRenderer.bounds.width / 2f;
        renderer.camera.position.y = GameRenderer.bounds.height / 2f;
        renderer.camera.viewportHeight = GameRenderer.bounds.height;
        renderer.camera.viewportWidth = GameRenderer.bounds.width;
        renderer.camera.update();
        renderer.batch.setProjectionMatrix(renderer.camera.combined);
        stage.getViewport().update(width, height);
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
        // hide() releases the screen, so a GameScreen is not shown again after it is hidden. The
        // game-over fade calls it inside render(), so the release waits for the next frame.
        Gdx.app.postRunnable(this::dispose);
    }

    @Override
    public void pause() {
        // An app pause is turned into a game pause by showing the overlay.
        gameState.showOverlay();
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        // prepareEntities() runs before the world is disposed; then the stage, the world, its
        // debug renderer and the renderer's batch are released.
        controller.prepareEntities();
        stage.dispose();
        world.world.dispose();
        world.debugRenderer.dispose();
        renderer.batch.dispose();
    }
}
