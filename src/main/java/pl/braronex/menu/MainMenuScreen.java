package pl.braronex.menu;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FillViewport;
import pl.braronex.game.entity.ColorChannel;
import pl.braronex.physics.PrefsStore;
import pl.braronex.physics.TintColors;
import pl.braronex.rgb.RgbGame;
import pl.braronex.rgb.core.AudioManager;

/**
 * The main menu. Everything is built in the constructor. Fields are package-private because the
 * listeners in this package read and change them.
 */
public final class MainMenuScreen implements Screen {

    /**
     * Null until resize runs. render and the play click both read it, so resize must run before
     * either.
     */
    Rectangle viewBounds;
    private Color backgroundColor;
    String soundOnText, soundOffText;
    boolean muted, signedIn;
    private OrthographicCamera camera;
    private SpriteBatch batch;
    Skin skin;
    private Stage stage;
    private Image outerCircle;
    Image innerCircle, waveImage;
    Label musicLabel, playLabel;
    ImageButton loginButton;
    ImageTextButton leaderboardsButton, soundButton;

    public MainMenuScreen(RgbGame context, ColorChannel theme) {
        // Analytics
        RgbGame.analytics.trackScreen("MainMenu");
        RgbGame.gameController.showBanner();
        // Do not catch the BACK key
        Gdx.input.setCatchBackKey(false);
        // Change the game background colour according to the theme
        backgroundColor = TintColors.secondaryColor(theme);
        // Load assets
        BitmapFont font45 = RgbGame.assets.getAsset("size45.ttf", BitmapFont.class), font30 = RgbGame.assets.getAsset("size30.ttf", BitmapFont.class);
        String playLabelText = RgbGame.bundle.get("play"), leaderboardText = RgbGame.bundle.get("leaderboards");
        soundOnText = RgbGame.bundle.get("sound_on");
        soundOffText = RgbGame.bundle.get("sound_off");
        String musicLabelText = RgbGame.bundle.get("music");
        // Check for mute status
        if (PrefsStore.readPref("muted") != null)
            muted = PrefsStore.readPref("muted").equals("true");
        else
            muted = false;
        // Set AudioManager's mute status according to the stored preference
        AudioManager.getInstance().setMuted(muted);

        // Google Play Services sign in related stuff
        if (PrefsStore.readPref("firstlaunch") == null ||
                PrefsStore.readPref("firstlaunch").equals("") || PrefsStore.readPref("firstlaunch").equals("true")) {
            // Mark the first launch as done
            PrefsStore.writePref("firstlaunch", "false");
            // First launch is marked done before sign-in is tried, so a failed attempt is not
            // repeated automatically on the next launch.
            if (RgbGame.platform.isNetworkAvailable()) {
                // If Google Play Services exists on platform, do try to sign in
                RgbGame.platform.signIn();
                // Read right after signIn(). A later change is reported through
                // SignInStateListener, which corrects this flag and the button.
                signedIn = RgbGame.platform.isSignedIn();
            } else {
                // GPlayService does not exist on the platform, let's be sure we're NOT logged in
                signedIn = false;
            }
        } else {
            // Later launches call signIn() only when the saved "gpluslogged" pref is "true".
            // SignInStateListener writes that pref.
            if (RgbGame.platform.isNetworkAvailable()) {
                // If Google Play Services exists on platform and we're NOT first time opening the game
                if (PrefsStore.readPref("gpluslogged") == null || PrefsStore.readPref("gpluslogged").equals(""))
                    // This should not happen, anyway check that we're logged in
                    signedIn = RgbGame.platform.isSignedIn();
                else if (PrefsStore.readPref("gpluslogged").equals("true")) {
                    // User was signed in last time, so we need now to sign in here again
                    RgbGame.platform.signIn();
                    // Check successful login!
                    signedIn = RgbGame.platform.isSignedIn();
                } else {
                    // Just check the sign in state
                    signedIn = RgbGame.platform.isSignedIn();
                }
            } else {
                // GPlayServices does not exist on the platform, let's be sure we're NOT logged in
                signedIn = false;
            }
        }

        // Initialize camera and rendering related stuff (batch)
        camera = new OrthographicCamera();
        // Sized in screen pixels here. resize switches the viewport to world units.
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        batch = new SpriteBatch();
        // Load library-specific assets (Skin)
        skin = RgbGame.assets.getAsset("uiskin.json", Skin.class);
        // Initialize the stage
        FillViewport viewport = new FillViewport(576f, 1024f);
        // The stage's world starts at 576x1024; resize gives it the screen's aspect ratio, so
        // FillViewport crops nothing.
        stage = new Stage(viewport);

        // INPUT PROCESSOR
        Gdx.input.setInputProcessor(stage);

        // Get texture region from the atlas
        TextureAtlas atlas = RgbGame.assets.getAsset("rgb.pack", TextureAtlas.class);
        // OUTER CIRCLE
        TextureAtlas.AtlasRegion region = atlas.findRegion("outer_circle");
        outerCircle = new Image(region);
        // Change the color and add listener
        outerCircle.setScale(0.5f);
        outerCircle.setColor(TintColors.primaryColor(theme));
        // The outer circle is the only play target. PlayClickListener casts the listener actor to
        // Image.
        outerCircle.addListener(new PlayClickListener(this, context, theme));
        // A centred origin makes the scale animations grow around the middle instead of the
        // corner. The idle loop lasts 0.836 + 0.236 + 1 = 2.072 s around the base scale 0.5.
        outerCircle.setOrigin(outerCircle.getWidth() / 2, outerCircle.getHeight() / 2);
        // Add the idle animation action
        outerCircle.addAction(forever(sequence(
                scaleTo(0.5f * 1.08f, 0.5f * 1.08f, 0.836f),
                scaleTo(0.5f * 1.1f, 0.5f * 1.1f, 0.236f),
                scaleTo(0.5f * 1f, 0.5f * 1f, 1f))
        ));

        // One shared action, placed after the first step of the inner circle's loop. It starts a
        // wave 0.836 s into each 2.072 s cycle, matching the outer circle's swell.
        RunnableAction switchWave = run(new WaveAnimationRunnable(this));

        // INNER CIRCLE
        // Load texture region
        TextureAtlas.AtlasRegion innerRegion = atlas.findRegion("inner_circle");
        innerCircle = new Image(innerRegion);
        // Change the color and make it untouchable (listeners are on the outer circle only)
        innerCircle.setScale(0.5f);
        innerCircle.setColor(TintColors.secondaryColor(theme));
        innerCircle.setOrigin(innerCircle.getWidth() / 2, innerCircle.getHeight() / 2);
        // Drawn above the outer circle. With touch disabled, taps fall through to the outer
        // circle's listener.
        innerCircle.setTouchable(Touchable.disabled);
        // Add the idle animation
        innerCircle.addAction(forever(sequence(
                scaleTo(0.5f * 1.08f, 0.5f * 1.08f, 0.836f),
                switchWave,
                scaleTo(0.5f * 1.1f, 0.5f * 1.1f, 0.236f),
                scaleTo(0.5f * 1f, 0.5f * 1f, 1f)
        )));

        // WAVE
        // Load texture region
        TextureAtlas.AtlasRegion waveRegion = atlas.findRegion("wave");
        // Starts at 0.4, smaller than the circles' 0.5, and is drawn behind them. It stays hidden
        // until WaveAnimationRunnable enlarges it.
        waveImage = new Image(waveRegion);
        // Change the color, make it untouchable and initialize the scale to 0.4
        waveImage.setScale(0.4f);
        waveImage.setColor(TintColors.primaryColor(theme));
        waveImage.setTouchable(Touchable.disabled);
        waveImage.setOrigin(waveImage.getWidth() / 2, waveImage.getHeight() / 2);

        // MUSIC LABEL
        Label.LabelStyle musicLabelStyle = new Label.LabelStyle();
        musicLabelStyle.font = font30;
        musicLabel = new Label(musicLabelText, musicLabelStyle);
        musicLabel.setFontScale(0.9f);

        // PLAY LABEL
        playLabel = new Label(playLabelText, musicLabelStyle);
        // The origin comes from the label's size at construction time.
        playLabel.setOrigin(playLabel.getWidth() / 2, playLabel.getHeight() / 2);
        playLabel.setColor(TintColors.accentColor(theme));
        // The label starts invisible. It waits 4 s, then fades to 0.8 alpha over 2 s.
        playLabel.setTouchable(Touchable.disabled);
        // Add animation actions
        playLabel.addAction(sequence(
                alpha(0f),
                delay(4f),
                alpha(0.8f, 2f)
        ));

        // LOGIN BUTTON
        loginButton = new ImageButton(skin, "playServicesLogIn");
        // The button is created with the log-in style. It switches to log-out when the checks
        // above found the user signed in.
        if (signedIn)
            loginButton.setStyle(skin.get("playServicesLogOut", ImageButtonStyle.class));
        else
            loginButton.setStyle(skin.get("playServicesLogIn", ImageButtonStyle.class));
        // SignInStateListener is registered after loginButton exists, but it still null-checks the
        // button.
        loginButton.addListener(new LoginClickListener(this));
        // Add the sign in listener
        RgbGame.platform.setSignInListener(new SignInStateListener(this));

        // Button styles used by both sound and leaderboards buttons
        ImageTextButton.ImageTextButtonStyle style = new ImageTextButton.ImageTextButtonStyle();
        style.up = skin.getDrawable("flat-button");
        style.down = skin.getDrawable("flat-button-down");
        style.font = font45;

        // LEADERBOARDS BUTTON
        leaderboardsButton = new ImageTextButton(leaderboardText, style);
        leaderboardsButton.setColor(TintColors.accentColor(theme));
        leaderboardsButton.setSize(367, 67);
        leaderboardsButton.addListener(new LeaderboardsClickListener(this));

        // SOUND BUTTON
        ImageTextButton.ImageTextButtonStyle buttonStyle = new ImageTextButton.ImageTextButtonStyle(style);
        // The copy leaves the leaderboards style untouched. Using the pressed drawable for checked
        // makes the muted state look held down.
        buttonStyle.checked = skin.getDrawable("flat-button-down");
        // Manage checked state + button text variants
        String currentTextButtonText = muted ? soundOffText : soundOnText;
        soundButton = new ImageTextButton(currentTextButtonText, buttonStyle);
        // Set before SoundToggleListener is attached. setChecked fires a change event, and that
        // event would flip muted and the saved pref.
        soundButton.setChecked(muted);
        soundButton.setColor(TintColors.accentColor(theme));
        soundButton.setSize(367, 67);
        soundButton.addListener(new SoundToggleListener(this));

        // Align components in a settings table
        Table settingsTable = new Table();
        settingsTable.setFillParent(true);

        Table innerTable = new Table();
        innerTable.add(leaderboardsButton).padBottom(10f);
        innerTable.row();
        innerTable.add(soundButton).expand().fillX();

        settingsTable.align(Align.bottom);
        // The table fills the stage with content at the bottom. The two buttons sit 150 units
        // above the music/login row.
        settingsTable.add(innerTable).padBottom(150f);
        settingsTable.row();

        Table musicLoginTable = new Table();
        // Align components in a sub-table, as they need to be separated from other settings
        musicLoginTable.add(musicLabel).padLeft(20f);
        musicLoginTable.add(loginButton).expandX().align(Align.right).padRight(10f);
        // Fill the table in the main settings table
        settingsTable.add(musicLoginTable).expandX().fillX();

        // Adding order is drawing order: wave, outer circle, inner circle, play label, then the
        // settings on top.
        stage.addActor(waveImage);
        stage.addActor(outerCircle);
        stage.addActor(innerCircle);
        stage.addActor(playLabel);
        stage.addActor(settingsTable);
        stage.setDebugAll(false);
    }

    // The render loop
    @Override
    public final void render(float delta) {
        stage.act(delta);

        // FADE MUSIC IN
        AudioManager.getInstance().fadeInMusic(delta);

        // Render the background
        Gdx.gl.glClearColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, backgroundColor.a);
        // The play label is re-centred every frame because the outer circle's scale keeps
        // changing. At scale 0.5 it sits 0.4W − 0.25W = 0.15W above mid-height, where W is the
        // circle's width. A larger scale moves it down.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Play label follows the outer circle
        playLabel.setPosition(viewBounds.width / 2, viewBounds.height / 2 - ((outerCircle.getWidth() * outerCircle.getScaleX()) / 2) + outerCircle.getWidth() / 2.5f, Align.center);
        // Render UI
        stage.draw();
    }

    // Resize the view bounds to a 576 wide world, keeping the screen's aspect ratio.
    @Override
    public final void resize(int width, int height) {
        // World width is fixed at 576 and height follows the screen's aspect; the formula reduces
        // to height × 576 / width. For example, 1080x1920 gives 1024, and 1080x2340 gives 1248.
        float ratio = (width / 576f);
        viewBounds = new Rectangle(0, 0, 576, 1024 + ((height - 1024 * ratio) / ratio));
        camera.position.x = viewBounds.width / 2;
        camera.position.y = viewBounds.height / 2;
        camera.viewportHeight = viewBounds.height;
        camera.viewportWidth = viewBounds.width;
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        // Stage (UI): its world takes the view bounds, so the circles and label placed from them
        // sit where meant on any aspect ratio.
        stage.getViewport().setWorldSize(viewBounds.width, viewBounds.height);
        stage.getViewport().update(width, height, true);
        // Circles / wave CENTER
        outerCircle.setPosition(viewBounds.width / 2, viewBounds.height / 2 + 150f, Align.center);
        // All three share one centre, 150 units above the middle. The play click later moves the
        // circles to the exact middle.
        innerCircle.setPosition(viewBounds.width / 2, viewBounds.height / 2 + 150f, Align.center);
        waveImage.setPosition(viewBounds.width / 2, viewBounds.height / 2 + 150f, Align.center);
    }

    @Override
    public final void dispose() {
        // Dispose the UI
        stage.dispose();
        batch.dispose();
    }

    /**
     * Setup happens in the constructor, so the lifecycle hooks below do nothing.
     */
    @Override
    public final void hide() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void show() {
    }
}
