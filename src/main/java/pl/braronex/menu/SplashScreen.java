/*
 * Shows a full-screen tint in a randomly picked theme color that fades in from black over 0.5 s
 * while assets load. render() pumps the asset manager every frame and queues the skin once the two
 * fonts are in. It moves to MainMenuScreen in that color only when loading is done and the fade
 * has ended.
 */
package pl.braronex.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.loaders.SkinLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.ObjectMap;
import pl.braronex.game.entity.ColorChannel;
import pl.braronex.physics.TintColors;
import pl.braronex.rgb.RgbGame;
import pl.braronex.rgb.core.Assets;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

public final class SplashScreen implements Screen {

    protected TweenManager tweenManager;
    private RgbGame game;
    private ColorChannel colorTheme;
    // Views
    private OrthographicCamera camera;
    private SpriteBatch batch;
    private Texture pixelTexture;
    private Sprite fadeSprite;
    /**
     * Set by SplashCallback when the fade-in ends; render() reads it.
     */
    boolean finished = false;

    public SplashScreen(RgbGame game) {
        this.game = game;

        // random(2) returns 0, 1 or 2, picking one of the first three ColorChannel constants.
        int rnd = MathUtils.random(2);
        colorTheme = ColorChannel.values()[rnd];
        Color backgroundColor = TintColors.secondaryColor(colorTheme);

        camera = new OrthographicCamera();
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        batch = new SpriteBatch();

        tweenManager = new TweenManager();

        // A 1×1 white texture, so the sprite shows exactly its tint color; the pixmap is released
        // once the texture has been made from it.
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.WHITE);
        pixmap.fill();
        pixelTexture = new Texture(pixmap);
        pixmap.dispose();

        fadeSprite = new Sprite(pixelTexture);
        fadeSprite.getTexture().setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
        fadeSprite.setPosition(0, 0);
        fadeSprite.setColor(backgroundColor);
        // Starts fully transparent over the black clear, so the fade goes from black to the theme
        // color.
        fadeSprite.setAlpha(0f);
        fadeSprite.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        // type 1: alpha
        BaseTween fadeIn = Tween.to(fadeSprite, 1, 0.5f).target(1f);
        fadeIn.setCallback(new SplashCallback(this));
        fadeIn.start(tweenManager);

    }

    @Override
    public void render(float delta) {
        Assets assets = RgbGame.assets;
        // Runs once: when loadedCount reaches 2, assets.ready blocks any further queuing. The skin is
        // queued with the two fonts under the names it resolves them by.
        if (!assets.ready && assets.loadedCount == 2) {
            // Queue the skin together with the fonts it uses
            ObjectMap<String, Object> resources = new ObjectMap<>();
            resources.put("size30.ttf", assets.getAsset("size30.ttf", BitmapFont.class));
            resources.put("size45.ttf", assets.getAsset("size45.ttf", BitmapFont.class));
            // The skin takes its regions from the "rgb.pack" atlas and its fonts from resources.
            SkinLoader.SkinParameter parameter = new SkinLoader.SkinParameter("rgb.pack", resources);
            assets.manager.load("uiskin.json", Skin.class, parameter);
            assets.ready = true;
        }

        // Once everything is loaded!
        if (assets.manager.update() && finished) {
            game.setScreen(new MainMenuScreen(game, colorTheme));
        }

        tweenManager.update(delta);

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        fadeSprite.draw(batch);
        batch.end();
    }

    @Override
    public void resize(int width, int height) {
        // Same sizing as the other screens: a view 576 wide whose height is height / (width /
        // 576), for example 576 × 1280 on a 1080×2400 screen.
        float aspectRatio = width / 576f;
        Rectangle bounds = new Rectangle(0, 0, 576f, (height - 1024f * aspectRatio) / aspectRatio + 1024f);
        camera.position.x = bounds.width / 2f;
        camera.position.y = bounds.height / 2f;
        camera.viewportHeight = bounds.height;
        camera.viewportWidth = bounds.width;
        camera.update();

        batch.setProjectionMatrix(camera.combined);
        // Resizes the fade sprite to the virtual bounds, replacing the pixel size set in the
        // constructor.
        fadeSprite.setSize(bounds.width, bounds.height);
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        // Releases the batch and the pixel texture created in the constructor.
        batch.dispose();
        pixelTexture.dispose();
    }
}
