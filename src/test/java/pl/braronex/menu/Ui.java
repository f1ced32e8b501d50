/*
 * Shared helpers for the menu tests. menu boots an AppDriver, writes prefs as a past session would
 * have left them, then waits for the main menu. press turns an actor's centre into a screen tap,
 * and find searches the actor tree. The remaining helpers read what the platform stubs recorded,
 * through RgbGame's static platform and gameController and through the analytics tracker.
 */
package pl.braronex.menu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.google.android.gms.analytics.a_2;
import com.google.android.gms.common.api.j;
import org.robolectric.shadows.ShadowAlertDialog;
import pl.braronex.host.AppDriver;
import pl.braronex.physics.PrefsStore;
import pl.braronex.redgreenblue.platform.AdController;
import pl.braronex.redgreenblue.platform.GamesController;
import pl.braronex.rgb.RgbGame;

/** Test helpers: the app up to its menu, taps on actors, what the platform layer recorded. */
final class Ui {
   /** Starts the app; prefs (name, value, ...) are written while the splash shows, as a past session left them. */
   static AppDriver menu(String... prefs) throws Exception {
      AppDriver app = new AppDriver();
      // Prefs come as name and value pairs, so an odd count throws on prefs[i + 1]. For example
      // ("firstlaunch", "false", "gpluslogged", "false") writes two prefs, before the menu exists
      // to read them.
      for (int i = 0; i < prefs.length; i += 2) PrefsStore.writePref(prefs[i], prefs[i + 1]);
      // One frame after the switch lets the menu finish its first update before the caller acts.
      assertTrue(app.runUntil(() -> app.screen() instanceof MainMenuScreen, 3000));
      app.frame();
      return app;
   }

   /** A real tap on the actor's centre (stage 576x1024 = screen, y flipped). */
   static void press(AppDriver app, Actor a) throws Exception {
      // For example, an actor at (200, 300) sized 100x50 has its centre at (250, 325), so the tap
      // lands at y = 1024 - 325 = 699.
      Vector2 v = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
      app.tap(v.x, AppDriver.HEIGHT - v.y);
   }

   /** The first actor of the type under g, or the button whose text is the bundle's key. */
   static <T extends Actor> T find(Group g, Class<T> type, String key) {
      for (Actor a : g.getChildren()) {
         // When key is null, the first actor of the type matches. With a key, the match casts to
         // ImageTextButton, so type must be that class or one of its subtypes.
         if (type.isInstance(a) && (key == null || ((ImageTextButton) a).getText().toString().equals(RgbGame.bundle.get(key))))
            return type.cast(a);
         // The search is depth-first: a child group is searched before its later siblings, and the
         // method returns null when nothing matches.
         T t = a instanceof Group ? find((Group) a, type, key) : null;
         if (t != null) return t;
      }
      return null;
   }

   /**
    * The cast holds only while the platform is a GamesController.
    */
   static j client() { return ((GamesController) RgbGame.platform).gameHelper.apiClient; }

   static AdController ads() { return (AdController) RgbGame.gameController; }

   /**
    * The banner counts as shown while its view is attached to a parent.
    */
   static boolean bannerShown() { return ads().adView.getParent() != null; }

   /** Whether a hit with this value under key ("screen" or "label") was sent. */
   static boolean sent(AppDriver app, String key, String value) {
      // The tracking id must match the one the app uses, so that the same tracker and its list of
      // hits are read.
      return a_2.a(app.activity).a("UA-XXXXXXXX-X").sent.stream().anyMatch(h -> value.equals(h.get(key)));
   }

   static String dialog() { return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString(); }
}
