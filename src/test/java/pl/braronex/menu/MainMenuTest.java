/*
 * Drives the app end to end through the splash and the main menu. An AppDriver steps frames and
 * sends taps. Ui reads what the platform layer recorded, such as the games client connection, the
 * banner and analytics hits, and PrefsStore holds the flags that persist between sessions. The
 * first test starts fresh and runs through asset loading and the splash fade, then the
 * first-launch sign-in and a tap on Play. The second starts at the menu with stored prefs and
 * works the login, leaderboards and sound buttons. It then opens a new menu to check that both
 * flags are read back.
 */
package pl.braronex.menu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import gl.GLStandIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;
import pl.braronex.game.entity.ColorChannel;
import pl.braronex.gameplay.scene.PhysicsScene;
import pl.braronex.host.AppDriver;
import pl.braronex.host.HostRunner;
import pl.braronex.physics.PrefsStore;
import pl.braronex.redgreenblue.R;
import pl.braronex.rgb.RgbGame;
import pl.braronex.rgb.core.Assets;
import pl.braronex.rgb.core.AudioManager;

@RunWith(HostRunner.class)
public class MainMenuTest {
   /**
    * The button counts as logged in only when its style is the very object stored in the skin
    * under "playServicesLogOut", because == compares references, not contents.
    */
   static boolean loggedIn(MainMenuScreen m) {
      return m.loginButton.getStyle() == m.skin.get("playServicesLogOut", ImageButtonStyle.class);
   }

   @Test
   public void splashLoadsAndFadesThenFirstLaunchMenuSignsInAndPlays() throws Exception {
      AppDriver app = new AppDriver();
      SplashScreen splash = (SplashScreen) app.screen();
      // The splash's theme is read by reflection so that, at the end, the play screen can be
      // checked to start in the same color.
      ColorChannel theme = ReflectionHelpers.getField(splash, "colorTheme");
      Assets a = RgbGame.assets;
      splash.tweenManager.pause(); // hold the fade: the menu must wait for it too
      // The lambda runs on every step, so the ordering check fails at the first step where the
      // skin is queued before both fonts have loaded.
      assertTrue(app.runUntil(() -> {
         assertTrue(!a.manager.contains("uiskin.json") || a.loadedCount == 2); // skin only after both fonts
         return a.manager.isLoaded("uiskin.json");
      }, 3000));
      // Ten more frames pass with the fade paused, and the screen must still be the splash: the
      // switch waits for the tween, not only for the assets.
      app.frames(10);
      assertSame(splash, app.screen());
      splash.tweenManager.resume();
      // Once the fade resumes, the menu must appear within 40.
      assertTrue(app.runUntil(() -> app.screen() instanceof MainMenuScreen, 40));
      Skin skin = a.getAsset("uiskin.json", Skin.class);
      // The skin's fonts must be the same instances that the asset manager loaded, not separate
      // copies.
      assertSame(a.getAsset("size30.ttf", BitmapFont.class), skin.getFont("size30.ttf"));
      assertSame(a.getAsset("size45.ttf", BitmapFont.class), skin.getFont("size45.ttf"));

      // First launch: signs in; the sign-in state listener switches the button and keeps the state.
      MainMenuScreen m = (MainMenuScreen) app.screen();
      // One frame after the switch is enough for the first-launch sign-in to finish and for both
      // prefs to be written.
      app.frame();
      assertEquals("false", PrefsStore.readPref("firstlaunch"));
      assertTrue(Ui.client().c() && m.signedIn && loggedIn(m));
      assertEquals("true", PrefsStore.readPref("gpluslogged"));
      assertTrue(Ui.bannerShown() && Ui.sent(app, "screen", "MainMenu"));

      // On a taller screen the circle stays 150 units above the middle: 1170 - 150 * 1.875 = 889.
      app.graphics.onSurfaceChanged(GLStandIn.gl10(), 1080, 2340);
      app.tap(540, 989); // the outer circle, 100 px below its centre
      // Input is detached as soon as the tap lands, before the screen changes.
      assertNull(Gdx.input.getInputProcessor());
      app.frames(20);
      assertSame(m, app.screen()); // the animation plays first
      // After the animation, the game screen must follow within 20 more.
      assertTrue(app.runUntil(() -> app.screen() instanceof GameScreen, 20));
      // The game's controller is read by reflection to compare its current color with the splash
      // theme.
      PhysicsScene game = ReflectionHelpers.getField(app.screen(), "controller");
      assertEquals(theme, game.getCurrentColor());
      assertTrue(Ui.sent(app, "label", "MainMenu$Play"));
   }

   @Test
   public void loginLeaderboardsAndSoundButtons() throws Exception {
      // The prefs say this is not a first launch and the player was not signed in last time, so
      // the menu must not sign in by itself.
      AppDriver app = Ui.menu("firstlaunch", "false", "gpluslogged", "false");
      MainMenuScreen m = (MainMenuScreen) app.screen();
      app.frame();
      assertFalse(Ui.client().c() || m.signedIn || loggedIn(m));

      // While signed out, Leaderboards only asks the player to sign in.
      Ui.press(app, m.leaderboardsButton);
      assertEquals(app.activity.getString(R.string.sign_in_dialog), Ui.dialog());
      // With the network off, Login shows the connection dialog and the client stays disconnected.
      app.network(false);
      Ui.press(app, m.loginButton);
      assertEquals(app.activity.getString(R.string.conenction_dialog), Ui.dialog());
      assertFalse(Ui.client().c());

      app.network(true);
      Ui.press(app, m.loginButton);
      assertTrue(Ui.client().c() && m.signedIn && loggedIn(m));
      assertEquals("true", PrefsStore.readPref("gpluslogged"));
      // Once signed in, Leaderboards starts the leaderboard screen for a result with request code
      // 105.
      Ui.press(app, m.leaderboardsButton);
      IntentForResult board = shadowOf(app.activity).getNextStartedActivityForResult();
      assertEquals(com.google.android.gms.games.c.SHOW_LEADERBOARD, board.intent.getAction());
      assertEquals(105, board.requestCode);
      // Pressed while signed in, Login signs out: the button style and the pref both switch back.
      Ui.press(app, m.loginButton);
      assertFalse(Ui.client().c() || m.signedIn || loggedIn(m));
      assertEquals("false", PrefsStore.readPref("gpluslogged"));
      assertTrue(Ui.sent(app, "label", "MainMenu$Login") && Ui.sent(app, "label", "MainMenu$Leaderboards"));

      // The sound button mutes the AudioManager singleton, checks the button, shows the off text
      // and stores "muted".
      Ui.press(app, m.soundButton);
      assertTrue(m.muted && AudioManager.getInstance().muted && m.soundButton.isChecked());
      assertEquals(m.soundOffText, m.soundButton.getText().toString());
      assertEquals("true", PrefsStore.readPref("muted"));

      // The next menu (as Back opens it) reads both back; signed in last time, it signs in again.
      PrefsStore.writePref("gpluslogged", "true");
      // The menu is built directly with channel B, outside the splash path.
      MainMenuScreen next = new MainMenuScreen((RgbGame) app.game(), ColorChannel.B);
      app.game().setScreen(next);
      app.frame();
      assertTrue(Ui.client().c() && next.signedIn && loggedIn(next));
      assertTrue(next.muted && AudioManager.getInstance().muted && next.soundButton.isChecked());
      assertEquals(next.soundOffText, next.soundButton.getText().toString());
      // A second press unmutes, and every piece of state flips back, including the stored pref.
      Ui.press(app, next.soundButton);
      assertFalse(next.muted || AudioManager.getInstance().muted || next.soundButton.isChecked());
      assertEquals(next.soundOnText, next.soundButton.getText().toString());
      assertEquals("false", PrefsStore.readPref("muted"));
   }
}
