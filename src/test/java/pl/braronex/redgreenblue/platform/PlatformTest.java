/*
 * Tests the Android platform layer (GamesController with its GameHelper, AdController and
 * analytics) against the Play services stubs. start builds the app and adds every sign-in listener
 * result to heard. idle drains the main looper, which delivers the stub client's connect results
 * and the effects of dialog clicks. The tests read GameHelper's fields and the stubs' records
 * directly to check sign-in, resolution and cancellation, leaderboards, network checks, dialogs,
 * the banner, full-screen ads and hits.
 */
package pl.braronex.redgreenblue.platform;

import static android.app.Activity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Log;
import android.widget.RelativeLayout;
import com.google.android.gms.analytics.a_2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.c;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import pl.braronex.host.AppDriver;
import pl.braronex.host.HostRunner;
import pl.braronex.redgreenblue.games.GameHelper;
import pl.braronex.rgb.RgbGame;

@RunWith(HostRunner.class)
public class PlatformTest {
   /**
    * The counter of sign-in cancellations that GameHelper keeps in its shared prefs.
    */
   static final String CANCELS = "KEY_SIGN_IN_CANCELLATIONS";
   AppDriver app;
   GamesController gc;
   GameHelper h;
   ShadowActivity sa;
   /**
    * Holds one entry per sign-in listener call, true for success; last throws if nothing has been
    * heard.
    */
   List<Boolean> heard = new ArrayList<>();

   void start() throws Exception {
      app = new AppDriver();
      sa = shadowOf(app.activity);
      gc = (GamesController) RgbGame.platform;
      h = gc.gameHelper;
      // The listener is set before any sign-in, so the first result is caught.
      gc.setSignInListener(heard::add);
   }

   /**
    * The stub client posts its connect results to the main looper, so no result reaches the helper
    * until this runs.
    */
   static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

   boolean last() { return heard.get(heard.size() - 1); }

   @Test
   public void signInResolutionCancelAndSignOut() throws Exception {
      start();
      SharedPreferences sp = app.activity.getSharedPreferences("GAMEHELPER_SHARED_PREFS", 0);
      // Three cancellations are stored first; a sign-in started by the player must reset the count
      // to 0.
      sp.edit().putInt(CANCELS, 3).commit();
      gc.signIn();
      // The first connect is still pending, so the second call logs a warning and starts nothing.
      gc.signIn(); // still connecting: only warns
      assertEquals(0, sp.getInt(CANCELS, -1));
      assertTrue(ShadowLog.getLogsForTag("GameHelper").stream()
            .anyMatch(l -> l.type == Log.WARN && l.msg.contains("already connecting")));
      idle();
      // Two calls still give exactly one result.
      assertEquals(List.of(true), heard);
      assertTrue(gc.isSignedIn());
      // When the client is already connected, the listener hears true at once, without idle.
      gc.signIn(); // connected: success at once
      assertEquals(List.of(true, true), heard);

      gc.signOut();
      assertFalse(gc.isSignedIn());
      assertTrue(h.apiClient.signedOut);
      assertFalse(last());

      Intent fix = new Intent("fix");
      // The next connect fails with a resolution. The helper must start it with RC_RESOLVE, and
      // after RESULT_OK it reconnects, which succeeds because the failure applies to one connect
      // only.
      h.apiClient.failNextConnect(new ConnectionResult(fix));
      gc.signIn();
      idle();
      assertFalse(last());
      IntentForResult r = sa.getNextStartedActivityForResult();
      assertSame(fix, r.intent);
      assertEquals(GameHelper.RC_RESOLVE, r.requestCode);
      sa.receiveResult(fix, RESULT_OK, null);
      idle();
      assertTrue(gc.isSignedIn());
      assertTrue(last());

      gc.signOut();
      h.apiClient.failNextConnect(new ConnectionResult(fix));
      gc.signIn();
      idle();
      // A cancelled resolution raises the count from 0 to 1, marks the sign-in cancelled and stops
      // connecting.
      sa.receiveResult(sa.getNextStartedActivityForResult().intent, RESULT_CANCELED, null);
      idle();
      assertEquals(1, sp.getInt(CANCELS, -1));
      assertTrue(h.signInCancelled);
      assertFalse(h.connecting);
      assertNull(sa.getNextStartedActivityForResult()); // not resolved again
      assertFalse(gc.isSignedIn());
      assertFalse(last());
   }

   @Test
   public void leaderboardsNetworkAndDialogs() throws Exception {
      start();
      // The score is stored as a long under the id "leaderboard-scores".
      gc.submitScore(7);
      assertEquals(List.of(7L), h.apiClient.submittedScores.get("leaderboard-scores"));
      gc.showLeaderboard();
      IntentForResult r = sa.getNextStartedActivityForResult();
      assertEquals(105, r.requestCode);
      assertEquals(c.SHOW_LEADERBOARD, r.intent.getAction());
      assertEquals("leaderboard-scores", r.intent.getStringExtra("leaderboard_id"));
      // The helper does not handle request code 105, so no sign-in attempt is counted.
      sa.receiveResult(r.intent, RESULT_OK, null); // not the helper's request: ignored
      assertEquals(0, h.signInAttempts);

      gc.showSignInInfo();
      dialog("Sign in to keep your scores on the leaderboards.", "OK");
      gc.showConnectionDialog();
      dialog("No network connection. Connect to the internet and try again.", "OK");
      gc.showSignInDialog();
      AlertDialog d = dialog("Sign in to see the leaderboards?", "Yes");
      assertEquals("No", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
      // Yes on the sign-in dialog signs in, which raises signInAttempts to 1.
      d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      idle();
      assertTrue(gc.isSignedIn());

      assertTrue(gc.isNetworkAvailable());
      app.network(false);
      assertFalse(gc.isNetworkAvailable());
      // With the network off, Yes shows the connection dialog instead and no sign-in is attempted,
      // so the count stays at 1.
      gc.showSignInDialog();
      ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
      idle();
      dialog("No network connection. Connect to the internet and try again.", "OK");
      assertEquals(1, h.signInAttempts);
      // A connected mobile entry alone makes the network count as available again. Its type name
      // is set by reflection so that it reads "MOBILE".
      NetworkInfo mobile = ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE, 0, true,
            NetworkInfo.State.CONNECTED);
      ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
      shadowOf(app.activity.getSystemService(ConnectivityManager.class))
            .setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
      assertTrue(gc.isNetworkAvailable());
   }

   /**
    * Checks the latest alert's message and the text of its positive button, and returns the dialog
    * so the caller can click it.
    */
   static AlertDialog dialog(String message, String positive) {
      AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals(message, shadowOf(d).getMessage().toString());
      assertEquals(positive, d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
      return d;
   }

   @Test
   @Config(qualifiers = "pl-rPL")
   public void adsShareRateLanguageAnalytics() throws Exception {
      start();
      AdController ad = (AdController) RgbGame.gameController;
      ad.showBanner();
      ad.showBanner(); // shown again: moved, not added twice
      idle();
      assertSame(ad.layout, ad.adView.getParent());
      // The layout holds one child besides the banner; hiding the banner leaves only that child.
      assertEquals(2, ad.layout.getChildCount());
      // The banner sits at the bottom, centred horizontally.
      int[] rules = ((RelativeLayout.LayoutParams) ad.adView.getLayoutParams()).getRules();
      assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
      assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
      ad.hideBanner();
      idle();
      assertNull(ad.adView.getParent());
      assertEquals(1, ad.layout.getChildCount());

      // This is the tracker's own list, so hits sent later appear in it.
      List<Map<String, String>> sent = a_2.a(app.activity).a("UA-XXXXXXXX-X").sent;
      ad.showFullScreenAd();
      idle();
      // The stub reports the ad as opened and then closed right away, and the close loads the next
      // ad.
      assertEquals(1, ad.fullScreenAd.shown);
      assertEquals("Ads$AdOpened", sent.get(sent.size() - 1).get("label"));
      assertTrue(ad.fullScreenAd.a()); // the next one loaded on close
      // With nothing loaded, showing the ad does nothing and the shown count stays at 1.
      ad.fullScreenAd.loaded = false;
      ad.showFullScreenAd();
      idle();
      assertEquals(1, ad.fullScreenAd.shown);

      assertEquals("pl", ad.getLanguage());

      RgbGame.analytics.trackScreen("S");
      RgbGame.analytics.trackEvent("E");
      int n = sent.size();
      assertEquals(Map.of("type", "screenview", "screen", "S"), sent.get(n - 2));
      // The event hit equals a map with no "screen" key, and the tracker adds that key whenever a
      // screen name is set. So trackScreen leaves no screen name set on the tracker.
      assertEquals(Map.of("type", "event", "category", "UX", "action", "click", "label", "E"), sent.get(n - 1));

      // Destroying the activity by reflection must also destroy the banner view.
      ReflectionHelpers.callInstanceMethod(app.activity, "performDestroy");
      assertTrue(ad.adView.destroyed);
   }
}
