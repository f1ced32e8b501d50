/*
 * Shows the end-of-round screen on a 576×1024 virtual stage: the score (or a new-best notice), the
 * stored best, a tap-to-replay prompt, and share and leaderboard buttons. The constructor reads
 * the localized strings and the stored best, routes input through the stage and then
 * FinishScreenInput, may request a full-screen ad, and starts a 0.5 s fade of a full-screen sprite
 * from opaque to clear. fadeIn() runs the reverse fade, and when it ends ReplayCallback hands
 * control to a new GameScreen. Each render frame advances the stage and tweens, then draws text,
 * buttons and the fade sprite in that order.
 */
package pl.braronex.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FillViewport;
import pl.braronex.game.entity.ColorChannel;
import pl.braronex.physics.ChecksumStore;
import pl.braronex.physics.PrefsStore;
import pl.braronex.physics.TintColors;
import pl.braronex.rgb.RgbGame;
import pl.braronex.rgb.input.FinishScreenInput;
import pl.braronex.ui.vote.VoteDialog;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

public final class FinishScreen implements Screen {
    public RgbGame game;
    ColorChannel colorTheme;
    /**
     * Drives the fade sprite's alpha; render() updates it every frame, and the tween callbacks
     * (VoteCloseCallback, ReplayCallback) fire from inside that update.
     */
    protected TweenManager tweenManager;
    private BitmapFont font;
    private final GlyphLayout layout = new GlyphLayout();
    private Stage stage;
    // Views
    private OrthographicCamera camera;
    private SpriteBatch batch;
    /**
     * Full-screen rectangle in the background color, drawn over everything; its alpha is what both
     * fades change.
     */
    private Sprite fadeSprite;
    private Color backgroundColor;
    /**
     * scoreText and bestScoreText are built once in the constructor, so a best score stored while
     * this screen is open does not change the text shown.
     */
    private String scoreText;
    private String bestScoreText;
    private boolean isNewBest;
    private String scoreLabel;
    private String bestLabel;
    private String newBestLabel;
    private String tapLabel;
    private String replayLabel;
    /**
     * Y of the midline between the tap and replay labels, in stage units; set in the constructor.
     */
    private float replayTextY;
    private float buttonPadding;
    /**
     * Set from the constructor argument and cleared on the first render, so the vote dialog is
     * requested at most once per screen.
     */
    private boolean showVoteDialog;
    /**
     * Holds the skin, the stage and the persisted game counter that showVoteDialog() reads.
     */
    private MenuContext voteDialog;
    /**
     * True from the end of the opening fade-out until fadeIn() starts.
     */
    public boolean voteDialogPending = false;

    /**
     * showVoteDialog only sets the flag that render() reads on its first frame. The random vote
     * request is decided separately in voteDialog(skin, stage).
     */
    public FinishScreen(final RgbGame game, ColorChannel colorTheme, int score, boolean isNewBest, int ballCount, int bonusCount, boolean showVoteDialog) {
        RgbGame.gameController.showBanner();
        RgbGame.analytics.trackScreen("FinishScreen");
        backgroundColor = TintColors.secondaryColor(colorTheme);

        this.colorTheme = colorTheme;
        this.showVoteDialog = showVoteDialog;

        // new Color copies the value, so this screen holds its own background color instead of the
        // instance TintColors returned.
        backgroundColor = new Color(backgroundColor);

        scoreText = String.valueOf(score);
        // The best score comes from ChecksumStore, not from the arguments; isNewBest is taken as
        // given and not recomputed here.
        bestScoreText = String.valueOf(ChecksumStore.getValue());

        this.isNewBest = isNewBest;
        scoreLabel = RgbGame.bundle.get("score");
        bestLabel = RgbGame.bundle.get("best");
        newBestLabel = RgbGame.bundle.get("new_best");

        tapLabel = RgbGame.bundle.get("tap");
        replayLabel = RgbGame.bundle.get("to_replay");
        String shareText = RgbGame.bundle.get("share");
        String leaderboardsText = RgbGame.bundle.get("leaderboards");

        this.game = game;

        font = RgbGame.assets.getAsset("size45.ttf", BitmapFont.class);

        final Skin skin = RgbGame.assets.getAsset("uiskin.json", Skin.class);

        // 576×1024 is the virtual size that every text coordinate in render() uses; 288 is its
        // horizontal center and 512 its vertical one.
        stage = new Stage(new FillViewport(576f, 1024f));
        stage.setDebugAll(false);

        // The stage gets each event first, and FinishScreenInput receives it only if the stage
        // does not handle it, so button presses stay with the buttons.
        Gdx.input.setInputProcessor(new InputMultiplexer(stage, new FinishScreenInput(this, this.colorTheme)));

        // Runs on every finish screen: it bumps the stored game counter and may show a full-screen
        // ad. It must come before render(), because showVoteDialog() reads the MenuContext it
        // creates.
        voteDialog(skin, stage);

        // Both buttons share one style and one tint; they differ only in text and listener.
        ImageTextButton.ImageTextButtonStyle tbStyle = new ImageTextButton.ImageTextButtonStyle();
        tbStyle.up = skin.getDrawable("flat-button");
        tbStyle.down = skin.getDrawable("flat-button-down");
        tbStyle.font = font;
        ImageTextButton share = new ImageTextButton(shareText, tbStyle);
        share.setColor(TintColors.accentColor(colorTheme));
        share.setSize(367f, 67f);
        share.addListener(new FinishShareListener(this, score));

        ImageTextButton leaderboards = new ImageTextButton(leaderboardsText, tbStyle);
        leaderboards.setColor(TintColors.accentColor(colorTheme));
        leaderboards.setSize(367f, 67f);
        leaderboards.addListener(new LeaderboardListener(this, score, ballCount, bonusCount));

        camera = new OrthographicCamera();
        camera.setToOrtho(false, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        Table mainTable = new Table();
        mainTable.setFillParent(true);

        Table inner = new Table();
        inner.add(share).padBottom(10);
        inner.row();
        inner.add(leaderboards).expand().fillX();

        mainTable.align(Align.bottom);
        // buttonPadding is still 0 at this point, since it is assigned only at the end of the
        // constructor, so the bottom pad here comes to 2 × 67 = 134 stage units.
        mainTable.add(inner).padBottom(buttonPadding + share.getHeight() * 2);

        stage.addActor(mainTable);

        batch = new SpriteBatch();

        tweenManager = new TweenManager();

        TextureAtlas pack = RgbGame.assets.getAsset("rgb.pack", TextureAtlas.class);
        fadeSprite = pack.createSprite("entity_square");

        fadeSprite.setPosition(0, 0);
        fadeSprite.setColor(backgroundColor);
        fadeSprite.setAlpha(1f);
        // Sized in screen pixels for now; resize() later sets it to the virtual bounds.
        fadeSprite.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        // type 1: alpha
        BaseTween fadeOut = Tween.to(fadeSprite, 1, 0.5f).target(0f);
        // When the fade-out ends, VoteCloseCallback marks the vote dialog as pending.
        fadeOut.setCallback(new VoteCloseCallback(this));
        fadeOut.start(tweenManager);

        // Puts the replay text halfway between the top of the new-best band (512 plus the label
        // height) and the top edge at 1024; with a label 40 high that is (1024 − 552) / 2 + 552 =
        // 788.
        replayTextY = (1024f - (512f + getBounds(newBestLabel).height)) / 2 + (512f + getBounds(newBestLabel).height);
        // Half of what is left of the lower half after two score heights; a score 40 high gives
        // (512 − 80) / 2 = 216.
        buttonPadding = (512f - (getBounds(scoreText).height * 2)) / 2;
    }

    /**
     * Restarts from alpha 0 and fades to opaque over 0.5 s; ReplayCallback then switches to a new
     * GameScreen, so the change happens while the view is fully covered.
     */
    public void fadeIn() {
        fadeSprite.setAlpha(0f);
        voteDialogPending = false;

        BaseTween fade = Tween.to(fadeSprite, 1, 0.5f).target(1f);
        fade.setCallback(new ReplayCallback(this));
        fade.start(tweenManager);
    }

    // One layout is reused each frame; callers read its size before measuring again.
    private GlyphLayout getBounds(String text) {
        layout.setText(font, text);
        return layout;
    }

    @Override
    public void render(float delta) {
        // Stage and tweens advance before drawing, so a fade step or callback from this update
        // shows in the same frame.
        stage.act(delta);
        tweenManager.update(delta);

        if (showVoteDialog) {
            // Cleared before the call, so the check is not repeated for this screen even if the
            // dialog does not open.
            showVoteDialog = false;
            showVoteDialog();
        }

        Gdx.gl.glClearColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, backgroundColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Each x of 288 minus half the measured width centers the string on the 576-wide stage.
        stage.getBatch().begin();
        // Draw text labels

        font.draw(stage.getBatch(), tapLabel,
                288f - getBounds(tapLabel).width / 2,
                replayTextY + getBounds(tapLabel).height);

        font.draw(stage.getBatch(), replayLabel,
                288f - getBounds(replayLabel).width / 2,
                replayTextY - getBounds(replayLabel).height);

        // A new best puts the new-best label just above y = 512 and the score just below it;
        // otherwise the score label and score sit above 512 and the best label and best score
        // below, with 25-unit gaps.
        if (isNewBest) {
            font.draw(stage.getBatch(), newBestLabel,
                    288f - getBounds(newBestLabel).width / 2,
                    getBounds(newBestLabel).height + 512f);

            font.draw(stage.getBatch(), scoreText,
                    288f - getBounds(scoreText).width / 2,
                    512f - getBounds(scoreText).height);
        } else {
            font.draw(stage.getBatch(), scoreLabel,
                    288f - getBounds(scoreLabel).width / 2,
                    getBounds(scoreLabel).height + 512f + getBounds(scoreText).height + 25);

            font.draw(stage.getBatch(), scoreText,
                    288f - getBounds(scoreText).width / 2,
                    getBounds(scoreText).height + 512f);

            font.draw(stage.getBatch(), bestLabel,
                    288f - getBounds(bestLabel).width / 2,
                    512f - getBounds(bestLabel).height);

            font.draw(stage.getBatch(), bestScoreText,
                    288f - getBounds(bestScoreText).width / 2,
                    512f - getBounds(bestLabel).height - getBounds(bestScoreText).height - 25);
        }

        stage.getBatch().end();

        // Buttons are drawn after the text so they sit on top of it.
        stage.draw();

        // The fade sprite goes last so that, while its alpha is above 0, it covers text and
        // buttons alike.
        stage.getBatch().begin();
        fadeSprite.draw(stage.getBatch());
        stage.getBatch().end();
    }

    @Override
    public void resize(int width, int height) {
        // Scale from virtual to screen pixels, set by width alone; the height below reduces to
        // height / aspectRatio, so for 1080×2400 the ratio is 1.875 and the bounds become 576 ×
        // 1280.
        float aspectRatio = width / 576f;
        Rectangle bounds = new Rectangle(0, 0, 576f, (height - 1024f * aspectRatio) / aspectRatio + 1024f);
        camera.position.x = bounds.width / 2f;
        camera.position.y = bounds.height / 2f;
        camera.viewportHeight = bounds.height;
        camera.viewportWidth = bounds.width;
        camera.update();

        batch.setProjectionMatrix(camera.combined);
        stage.getViewport().update(width, height);

        // The fade sprite now matches the virtual bounds rather than the pixel size.
        fadeSprite.setSize(bounds.width, bounds.height);
    }

    /**
     * The counter counts finish screens: a missing or empty pref starts it at 0, and it is
     * incremented and written back before any check, so the first finish screen stores 1. A stored
     * value that is not a number makes Integer.parseInt throw.
     */
    private void voteDialog(Skin skin, Stage stage) {
        voteDialog = new MenuContext(skin, stage, colorTheme);

        String counter = PrefsStore.readPref("showVoteDialogCounter");
        if (counter == null || counter.equals("")) {
            voteDialog.counter = 0;
        } else {
            voteDialog.counter = Integer.parseInt(counter);
        }
        voteDialog.counter++;
        PrefsStore.writePref("showVoteDialogCounter", "" + voteDialog.counter);

        // MathUtils.random(99) returns 0 to 99 inclusive, so random < 30 is a 30% chance.
        int random = MathUtils.random(99);
        boolean showAfterFiveGames = false;
        if (PrefsStore.readPref("shouldShowVoteDialog") != null && PrefsStore.readPref("shouldShowVoteDialog").equals("true") && voteDialog.counter >= 5) {
            showAfterFiveGames = true;
        }
        // No ad when the caller asked for the vote dialog and the vote pref is "true" with at
        // least 5 games; in every other case the ad gets the 30% chance.
        boolean voted = showVoteDialog && showAfterFiveGames;
        if (random < 30 && !voted) {
            RgbGame.gameController.showFullScreenAd();
        }
    }

    private void showVoteDialog() {
        // Repeats the pref and counter check from voteDialog(), now on the first frame; the dialog
        // gets an empty title and opens on the MenuContext's stage.
        if (PrefsStore.readPref("shouldShowVoteDialog") != null && PrefsStore.readPref("shouldShowVoteDialog").equals("true") && voteDialog.counter >= 5) {
            new VoteDialog("", voteDialog.skin, "default", voteDialog).show(voteDialog.stage);
        }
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
        // Disposes the stage and sprite batch built in the constructor; the font, skin and atlas
        // were fetched from RgbGame.assets instead.
        stage.dispose();
        batch.dispose();
    }
}
