/*
 * Tests FinishScreen both after a real game and when opened directly by finish(), finding its
 * buttons by key in the private stage and pressing them through Ui. It covers sharing, replay
 * timing and the back key. It also covers the leaderboard button's sign-in and submit rules under
 * ChecksumStore's sum check, and when the vote dialog and the full-screen ad appear.
 * MathUtils.random is seeded so the ad roll comes out as each case needs.
 */
package pl.braronex.menu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;
import pl.braronex.game.entity.ColorChannel;
import pl.braronex.gameplay.scene.PhysicsScene;
import pl.braronex.host.AppDriver;
import pl.braronex.host.HostRunner;
import pl.braronex.physics.ChecksumStore;
import pl.braronex.physics.PrefsStore;
import pl.braronex.redgreenblue.R;
import pl.braronex.rgb.RgbGame;
import pl.braronex.rgb.core.SceneObjects;
import pl.braronex.ui.vote.VoteDialog;

@RunWith(HostRunner.class)
public class FinishScreenTest {
   static Stage stage(FinishScreen f) { return ReflectionHelpers.getField(f, "stage"); }

   static ImageTextButton button(FinishScreen f, String key) { return Ui.find(stage(f).getRoot(), ImageTextButton.class, key); }

   /** Opens a finish screen as ScreenSwitchCallback does; random(99) < 30 (the ad roll) as asked. */
   static FinishScreen finish(AppDriver app, int score, int ballCount, int bonusCount, boolean vote, boolean adRoll) throws Exception {
      long seed = 0;
      // random(99) gives 0 to 99 inclusive; seeds 1, 2, … are tried until the first draw agrees
      // with adRoll, then that seed is set again so the screen's own first draw gives the same
      // answer.
      do MathUtils.random.setSeed(++seed); while (MathUtils.random(99) < 30 != adRoll);
      MathUtils.random.setSeed(seed);
      FinishScreen f = new FinishScreen((RgbGame) app.game(), ColorChannel.G, score, false, ballCount, bonusCount, vote);
      app.game().setScreen(f);
      // Two frames let the new screen show and fill its stage before anything is looked up.
      app.frames(2);
      return f;
   }

   static VoteDialog vote(FinishScreen f) { return Ui.find(stage(f).getRoot(), VoteDialog.class, null); }

   static PhysicsScene play(AppDriver app) { return ReflectionHelpers.getField(app.screen(), "controller"); }

   @Test
   public void finishAfterAGameSharesReplaysAndGoesBack() throws Exception {
      AppDriver app = Ui.menu();
      app.tap(288, 362);
      assertTrue(app.runUntil(() -> app.screen() instanceof GameScreen, 60));
      PhysicsScene game = play(app);
      // Holding for 60 frames lays squares, so the score is positive.
      app.touchDown(288, 500);
      app.frames(60);
      app.touchUp(288, 500);
      int score = game.getScore();
      assertTrue(score > 0 && !Ui.bannerShown());
      SceneObjects objects = ReflectionHelpers.getField(game, "world");
      game.getShooter().onCollide(objects.squares.first(), game); // the paddle meets a deadly square
      assertTrue(app.runUntil(() -> app.screen() instanceof FinishScreen, 40));
      FinishScreen f = (FinishScreen) app.screen();
      assertEquals(true, ReflectionHelpers.getField(f, "isNewBest"));
      assertEquals("" + score, ReflectionHelpers.getField(f, "scoreText"));
      assertTrue(Ui.bannerShown() && Ui.sent(app, "screen", "FinishScreen"));
      // Each finish raises showVoteDialogCounter by one: 1 here, 2 after the replay's finish.
      assertEquals("1", PrefsStore.readPref("showVoteDialogCounter"));

      app.frame();
      Ui.press(app, button(f, "share"));
      Intent share = shadowOf(app.activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_SEND, share.getAction());
      assertEquals(app.activity.getString(R.string.share_intent, score), share.getStringExtra(Intent.EXTRA_TEXT));
      // The first tap lands in the opening fade and has no effect; 10 frames later a tap is taken,
      // yet the screen changes only after the fade-out, more than 20 frames on.
      app.tap(288, 100); // still in the opening fade: ignored
      app.frames(20);
      assertSame(f, app.screen());
      app.frames(10);
      app.tap(288, 100); // fades out, then replays
      app.frames(20);
      assertSame(f, app.screen());
      assertTrue(app.runUntil(() -> app.screen() instanceof GameScreen, 20));
      PhysicsScene replay = play(app);
      assertNotEquals(f.colorTheme, replay.getCurrentColor()); // the colour flashes, the next one plays
      assertEquals(true, ReflectionHelpers.getField(replay, "effectVisible"));

      // Ending the replay with no points gives scoreText 0, while bestScoreText keeps the first
      // game's score.
      replay.finishGame();
      assertTrue(app.runUntil(() -> app.screen() instanceof FinishScreen, 40));
      FinishScreen f2 = (FinishScreen) app.screen();
      assertEquals(false, ReflectionHelpers.getField(f2, "isNewBest"));
      assertEquals("0", ReflectionHelpers.getField(f2, "scoreText"));
      assertEquals("" + score, ReflectionHelpers.getField(f2, "bestScoreText"));
      assertEquals("2", PrefsStore.readPref("showVoteDialogCounter"));
      // libGDX's BACK and ESCAPE codes equal Android's, so they can be handed to
      // AppDriver.keyDown.
      app.keyDown(Keys.BACK);
      app.frame();
      assertTrue(app.screen() instanceof MainMenuScreen);
   }

   @Test
   public void leaderboardsSubmitRules() throws Exception {
      // Both preferences are set to false, so the first press finds the client signed out.
      AppDriver app = Ui.menu("firstlaunch", "false", "gpluslogged", "false");
      FinishScreen f = finish(app, 10, 6, 4, false, false);
      ImageTextButton board = button(f, "leaderboards");
      Ui.press(app, board); // signed out: signs in only
      assertTrue(Ui.client().c());
      assertTrue(Ui.client().submittedScores.isEmpty());
      assertNull(shadowOf(app.activity).getNextStartedActivity());

      Ui.press(app, board); // no best yet: 10 = 6 + 4 is kept and submitted
      assertEquals(10, ChecksumStore.getValue());
      // The press opens an activity for result with code 105, a code that
      // GameHelper.onActivityResult ignores.
      assertEquals(105, shadowOf(app.activity).getNextStartedActivityForResult().requestCode);
      ChecksumStore.store(5, 2, 3);
      Ui.press(app, board); // beats 5: kept and submitted
      assertEquals(10, ChecksumStore.getValue());
      ChecksumStore.store(20, 10, 10);
      PrefsStore.writePref("iop", "true");
      Ui.press(app, board); // the pending best goes first
      assertEquals("false", PrefsStore.readPref("iop"));
      Ui.press(app, board);
      assertEquals(20, ChecksumStore.getValue());
      List<Long> sent = Ui.client().submittedScores.get(app.activity.getString(R.string.leaderboard_scores));
      // In order: 10 with no best stored, 10 beating 5, the pending 20 flagged by iop, then 10
      // again, which is sent even though it does not replace 20.
      assertEquals(List.of(10L, 10L, 20L, 10L), sent);

      ChecksumStore.store(0, 0, 0);
      // 7 is not 1 + 1, so nothing is kept or sent, yet the board still opens.
      FinishScreen odd = finish(app, 7, 1, 1, false, false); // fails the sum check
      Ui.press(app, button(odd, "leaderboards"));
      assertEquals(0, ChecksumStore.getValue());
      assertEquals(4, sent.size());
      assertNotNull(shadowOf(app.activity).getNextStartedActivityForResult());
      app.keyDown(Keys.ESCAPE);
      app.frame();
      assertTrue(app.screen() instanceof MainMenuScreen);
   }

   @Test
   public void voteDialogAfterFiveFinishesAndFullScreenAd() throws Exception {
      AppDriver app = Ui.menu();
      PrefsStore.writePref("shouldShowVoteDialog", "true");
      PrefsStore.writePref("showVoteDialogCounter", "3");
      // From 3 this finish makes the counter 4, short of the fifth finish that brings the dialog,
      // so only the rolled ad shows.
      FinishScreen f = finish(app, 1, 1, 0, true, true);
      assertEquals("4", PrefsStore.readPref("showVoteDialogCounter"));
      assertNull(vote(f));
      assertEquals(1, Ui.ads().fullScreenAd.shown);

      f = finish(app, 1, 1, 0, true, true); // 5th: the dialog, and no ad with it
      VoteDialog d = vote(f);
      assertEquals(1, Ui.ads().fullScreenAd.shown);
      // later resets the counter to 0 and closes the dialog, and leaves it enabled for later
      // finishes.
      Ui.press(app, Ui.find(d, ImageTextButton.class, "later"));
      assertEquals("0", PrefsStore.readPref("showVoteDialogCounter"));
      assertNull(d.getStage());

      PrefsStore.writePref("showVoteDialogCounter", "4");
      // With vote false no dialog shows whatever the counter; the next finish with vote true shows
      // it.
      f = finish(app, 1, 1, 0, false, false); // no dialog asked for, no ad rolled
      assertNull(vote(f));
      f = finish(app, 1, 1, 0, true, false);
      d = vote(f);
      // yes opens the store page as ShowAdTask does and turns the dialog off, so a later finish
      // shows only its rolled ad.
      Ui.press(app, Ui.find(d, ImageTextButton.class, "yes"));
      Intent rate = shadowOf(app.activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, rate.getAction());
      assertEquals("market://details?id=" + app.activity.getPackageName(), rate.getDataString());
      assertEquals("false", PrefsStore.readPref("shouldShowVoteDialog"));
      assertNull(d.getStage());
      assertNull(vote(finish(app, 1, 1, 0, true, true)));
      assertEquals(2, Ui.ads().fullScreenAd.shown);

      PrefsStore.writePref("shouldShowVoteDialog", "true");
      d = vote(finish(app, 1, 1, 0, true, false));
      // never also turns the dialog off, and no extra ad comes with it.
      Ui.press(app, Ui.find(d, ImageTextButton.class, "never"));
      assertEquals("false", PrefsStore.readPref("shouldShowVoteDialog"));
      assertNull(d.getStage());
      assertEquals(2, Ui.ads().fullScreenAd.shown);
   }
}
