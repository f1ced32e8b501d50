/*
 * Drives the real app through AppDriver frame by frame and reads GameScreen's PhysicsScene through
 * reflection. It checks the paddle's orbit, square laying, circle explosions, lives and colour
 * changes, pausing, and best-score bookkeeping at game over. Each test waits for a screen and then
 * alternates input with frames of 1/60 s, asserting on private fields and on Robolectric shadow
 * state. Positions are in world units, which are pixels / 100, while touches and squares are given
 * in pixels.
 */
package pl.braronex.gameplay.scene;

import static org.junit.Assert.*;

import android.media.SoundPool;
import android.view.KeyEvent;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import java.lang.reflect.Proxy;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import com.google.android.gms.common.api.j;
import pl.braronex.game.entity.*;
import pl.braronex.host.AppDriver;
import pl.braronex.host.HostRunner;
import pl.braronex.menu.FinishScreen;
import pl.braronex.menu.GameScreen;
import pl.braronex.menu.MainMenuScreen;
import pl.braronex.physics.ChecksumStore;
import pl.braronex.physics.PrefsStore;
import pl.braronex.redgreenblue.platform.AdController;
import pl.braronex.redgreenblue.platform.GamesController;
import pl.braronex.rgb.RgbGame;
import pl.braronex.rgb.core.AudioManager;
import pl.braronex.rgb.core.PauseOverlay;
import pl.braronex.rgb.render.GameRenderer;

/** The game and game over, started from the main menu, played with touches, keys and frames. */
@RunWith(HostRunner.class)
public class GameTest {
   AppDriver app;

   /**
    * The tap at (288, 362) is expected to start a game from the main menu; reseeding
    * MathUtils.random with 3 after the switch makes later random draws repeat from run to run.
    */
   PhysicsScene play() throws Exception {
      app = new AppDriver();
      app.runUntil(() -> app.screen() instanceof MainMenuScreen, 3000);
      app.tap(288, 362);
      assertTrue(app.runUntil(() -> app.screen() instanceof GameScreen, 300));
      MathUtils.random.setSeed(3);
      return scene();
   }

   /**
    * GameScreen keeps its PhysicsScene in a private field named controller; a new GameScreen
    * brings a new scene, so call this again after each screen change.
    */
   PhysicsScene scene() { return ReflectionHelpers.getField(app.screen(), "controller"); }

   /**
    * (2.88, 5.12) is half of 576 × 1024 pixels divided by 100, the screen centre, so the result is
    * the paddle's orbit radius in world units.
    */
   static float radius(PhysicsScene s) { return s.shooter.position.dst(2.88f, 5.12f); }

   static int played() {
      // Counted through the Robolectric shadow of the bomb sound's SoundPool, whose playedSounds
      // list grows by one per play; tests compare the count before and after.
      Object pool = ReflectionHelpers.getField(AudioManager.getInstance().bombSound, "soundPool");
      return ((List<?>) ReflectionHelpers.getField(Shadow.extract((SoundPool) pool), "playedSounds")).size();
   }

   static SquareEntity square(PhysicsScene s, float x, float y) {
      // x and y are pixels; the square takes the scene's current colour and goes straight into the
      // world's list.
      SquareEntity q = new SquareEntity(x, y, 0, s.context, s.currentColor, s.tweenManager);
      s.world.squares.add(q);
      return q;
   }

   static boolean bodyGone(PhysicsScene s, Object owner) {
      Array<Body> bodies = new Array<>();
      // A body counts as owned only when its user data is the very same object, compared by
      // identity.
      s.context.world.getBodies(bodies);
      for (Body b : bodies) if (b.getUserData() == owner) return false;
      return true;
   }

   /** A left game screen gave back its batches: their shaders are off libGDX's managed list. */
   static boolean released(GameScreen g) {
      ObjectMap<Application, Array<ShaderProgram>> shaders = ReflectionHelpers.getStaticField(ShaderProgram.class, "shaders");
      Stage stage = ReflectionHelpers.getField(g, "stage");
      GameRenderer renderer = ReflectionHelpers.getField(g, "renderer");
      // contains with true compares by identity, so only these exact shader objects count.
      return !shaders.get(Gdx.app).contains(stage.getBatch().getShader(), true)
            && !shaders.get(Gdx.app).contains(renderer.batch.getShader(), true);
   }

   void tapActor(Actor a) throws Exception {
      // Stage y grows upward while touch y grows downward: an actor at y 900 with height 100 is
      // tapped at 1024 - 900 - 50 = 74.
      app.tap(a.getX() + a.getWidth() / 2, AppDriver.HEIGHT - a.getY() - a.getHeight() / 2);
   }

   @Test
   public void touchPlaysPaddleLaysSquaresAndCirclesOrbit() throws Exception {
      PhysicsScene s = play();
      app.frames(20);
      // The starting orbit radius: 1.295 units, about 129.6 px from the centre (288, 512).
      assertEquals(1.295f, radius(s), 1e-3f);
      assertEquals(0, s.score);
      assertNull(((AdController) RgbGame.gameController).adView.getParent()); // banner hidden
      Music music = ReflectionHelpers.getField(AudioManager.getInstance(), "music");
      float volume = music.getVolume();
      app.touchDown(300, 700);
      app.frames(60);
      // 60 frames of STEP make one second, over which the music volume rises by 1/15.
      assertEquals(volume + 1 / 15f, music.getVolume(), 0.01f); // fading in
      assertTrue(radius(s) > 1.8f); // held: out
      // Each laid square scores one point, so score, square count and ballCount stay equal.
      assertTrue(s.score >= 3);
      assertEquals(s.world.squares.size, s.score);
      assertEquals(s.score, s.ballCount);
      for (int i = 1; i < s.world.squares.size; i++) {
         SquareEntity a = s.world.squares.get(i - 1), b = s.world.squares.get(i);
         assertEquals(31.5f, Vector2.dst(a.x, a.y, b.x, b.y), 2f); // one every 0.3 units run
      }
      SquareEntity first = s.world.squares.first();
      // A fresh square's body stays inactive until its age passes 1 s, about 60 frames.
      assertTrue(first.age < 1f && !first.body.isActive());
      app.runUntil(() -> first.age > 1f, 30);
      assertTrue(first.body.isActive());
      app.touchUp(300, 700);
      float out = radius(s);
      app.runUntil(() -> s.spawnTimer > 1.9f, 200);
      assertTrue(radius(s) < out); // released: in
      assertEquals(0, s.world.circles.size);
      app.frames(8); // 2 s
      assertEquals(1, s.world.circles.size);
      CircleEntity c = s.world.circles.first();
      Vector2 at = c.body.getPosition().cpy();
      float r = at.dst(2.88f, 5.12f);
      app.frames(30);
      // The circle keeps its distance from the centre within 0.02 units while moving about 0.5
      // units in 30 frames, half a second, so it moves along an orbit.
      assertEquals(r, c.body.getPosition().dst(2.88f, 5.12f), 0.02f);
      assertEquals(0.5f, at.dst(c.body.getPosition()), 0.05f);
      app.frames(100);
      assertEquals(0.63f, radius(s), 0.02f); // rests on the inner circle
   }

   @Test
   public void circleTouchExplodesSquaresWithin66Px() throws Exception {
      PhysicsScene s = play();
      // Measured from (282, 641.5), the paddle's start (129.6 px from the centre), in is 65 px
      // away, in2 √(40² + 40²) ≈ 56.6 px and out 67 px, either side of the 66 px limit.
      SquareEntity in = square(s, 282 + 65, 641.5f), in2 = square(s, 242, 681.5f), out = square(s, 282, 641.5f + 67);
      CircleEntity c = new CircleEntity(641.5f, s.context, s.body); // on the paddle
      s.world.circles.add(c);
      int sounds = played();
      app.touchDown(300, 700);
      // A single touched frame is enough: the circle goes with its body, both near squares are
      // marked and scored as bonuses, one sound plays and the shake starts.
      app.frame();
      assertTrue(in.marked && in2.marked && !out.marked);
      assertEquals(2, s.score);
      assertEquals(2, s.bonusCount);
      assertEquals(0, s.world.circles.size);
      assertTrue(bodyGone(s, c));
      assertEquals(1, s.world.explosions.size);
      assertEquals(sounds + 1, played());
      assertTrue(GameRenderer.shakeTime > 0.05f);
      // After 11 more frames the shake has ended and the camera x is back at 288, half of the 576
      // px width.
      app.frames(11);
      assertTrue(GameRenderer.shakeTime <= 0);
      assertEquals(288, ((GameRenderer) ReflectionHelpers.getField(app.screen(), "renderer")).camera.position.x, 0);
      assertTrue(s.world.squares.contains(in, true));
      app.frames(2); // 0.2 s after the marks
      assertFalse(s.world.squares.contains(in, true) || s.world.squares.contains(in2, true));
      // Only marked squares lose their Box2D bodies; out keeps its body.
      assertTrue(bodyGone(s, in) && bodyGone(s, in2) && !bodyGone(s, out));
      assertEquals(1, s.world.explosions.size);
      assertTrue(app.runUntil(() -> s.world.explosions.isEmpty(), 10));
   }

   static Color background(ColorChannel c) {
      // The clear colour expected for each channel, matched below against what glClearColor last
      // received.
      return c == ColorChannel.R ? RgbGame.colorPeach : c == ColorChannel.G ? RgbGame.colorGreenTransparent : RgbGame.colorLavender;
   }

   @Test
   public void startLineCostsLivesAndAtOneLifeChangesColour() throws Exception {
      PhysicsScene s = play();
      float[] clear = new float[4];
      GL20 gl = Gdx.gl;
      // Every GL20 call is forwarded to the saved Gdx.gl; glClearColor's four floats are also
      // copied into clear, so the background of the last frame can be read back.
      Gdx.gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (p, m, a) -> {
         if (m.getName().equals("glClearColor")) for (int i = 0; i < 4; i++) clear[i] = (Float) a[i];
         return m.invoke(gl, a);
      });
      ColorChannel c0 = s.currentColor, c1 = s.nextColor;
      // The tap's frames already clear with the current colour.
      app.tap(300, 700);
      assertEquals(background(c0), new Color(clear[0], clear[1], clear[2], clear[3]));
      // With one life left, crossing the start line swaps to nextColor instead of ending the game,
      // refills lives to 3 and plays one sound.
      s.lives = 1;
      app.frames(120); // the start line is off for the first second
      assertEquals(c0, s.currentColor);
      SquareEntity old = s.world.squares.first();
      assertTrue(old.body.isActive());
      int sounds = played();
      assertTrue(app.runUntil(() -> s.currentColor != c0, 600));
      app.frame();
      assertEquals(c1, s.currentColor);
      assertEquals(3, s.lives);
      assertEquals(sounds + 1, played());
      assertEquals(background(c1), new Color(clear[0], clear[1], clear[2], clear[3]));
      // The colour change deactivates the squares of the old colour.
      assertFalse(old.body.isActive());
      // round again through the old squares: only a life is lost
      assertTrue(app.runUntil(() -> s.lives == 2, 600));
      assertEquals(sounds + 2, played());
      AudioManager.getInstance().muted = true;
      // the new colour's squares kill, silently when muted
      assertTrue(app.runUntil(() -> app.screen() instanceof FinishScreen, 600));
      assertEquals(sounds + 2, played());
      // At death every square still active has the new colour.
      for (SquareEntity q : s.world.squares) assertTrue(q.color == c1 || !q.body.isActive());
      AudioManager.getInstance().muted = false;
   }

   @Test
   public void pauseStopsStepsAndBackOrEscapeOpenTheMenu() throws Exception {
      PhysicsScene s = play();
      app.tap(300, 700);
      Stage stage = ReflectionHelpers.getField(app.screen(), "stage");
      // The first actor is the pause button; pausing adds two more actors, and the play button,
      // the last actor, removes them again.
      tapActor(stage.getActors().first()); // pause button
      assertEquals(2, PauseOverlay.getState());
      assertEquals(3, stage.getActors().size);
      Vector2 at = s.shooter.position.cpy();
      float t = s.spawnTimer;
      // While paused, 30 frames change neither the paddle position nor spawnTimer.
      app.frames(30);
      assertEquals(at, s.shooter.position);
      assertEquals(t, s.spawnTimer, 0);
      tapActor(stage.getActors().peek()); // play button
      assertEquals(1, PauseOverlay.getState());
      assertEquals(1, stage.getActors().size);
      // The resume tap's own frames already advance spawnTimer.
      assertTrue(s.spawnTimer > t);
      // Calls Game.pause directly, as the GL thread does when the activity pauses, and must reach
      // the same paused state as the button.
      app.pause();
      assertEquals(2, PauseOverlay.getState());
      assertEquals(3, stage.getActors().size);
      // The key goes to the view; the switch to the menu shows only after the next frame.
      app.keyDown(KeyEvent.KEYCODE_BACK);
      app.frame();
      assertTrue(app.screen() instanceof MainMenuScreen);
      app.tap(288, 362);
      assertTrue(app.runUntil(() -> app.screen() instanceof GameScreen, 300));
      PhysicsScene next = scene();
      app.tap(300, 700);
      assertTrue(next.spawnTimer > 0); // the new game runs
      app.keyDown(KeyEvent.KEYCODE_ESCAPE);
      app.frame();
      assertTrue(app.screen() instanceof MainMenuScreen);
   }

   /** Plays a round, holding for the given frames, until a square of the current colour is met. */
   int die(int frames) throws Exception {
      PhysicsScene s = scene();
      app.touchDown(300, 700);
      app.frames(frames);
      app.touchUp(300, 700);
      // Pixels are world units × 100, so the square lands on the paddle; age 2 is past the 1 s
      // during which a new body is inactive, so the hit is immediate.
      square(s, s.shooter.position.x * 100, s.shooter.position.y * 100).age = 2;
      assertTrue(app.runUntil(() -> s.effectVisible, 5));
      app.frames(20);
      // Taken before the switch so the old GameScreen can be checked for released shaders one
      // frame after FinishScreen appears.
      GameScreen g = (GameScreen) app.screen(); // the flash runs first
      assertTrue(app.runUntil(() -> app.screen() instanceof FinishScreen, 20));
      assertEquals("" + s.score, ReflectionHelpers.getField(app.screen(), "scoreText"));
      app.frame();
      assertTrue(released(g));
      return s.score;
   }

   PhysicsScene replay() throws Exception {
      FinishScreen f = (FinishScreen) app.screen();
      // runUntil's result is ignored here: it waits at most 60 frames for voteDialogPending before
      // tapping (288, 200).
      app.runUntil(() -> f.voteDialogPending, 60);
      app.tap(288, 200);
      assertTrue(app.runUntil(() -> app.screen() instanceof GameScreen, 60));
      return scene();
   }

   @Test
   public void gameOverKeepsTheBestUnderASumCheckAndSubmitsItOnce() throws Exception {
      app = new AppDriver();
      app.runUntil(() -> app.screen() instanceof MainMenuScreen, 3000);
      ChecksumStore.store(50, 20, 20); // tampered: 50 is not 20 + 20
      // A stored best whose sum check fails reads back as 0.
      assertEquals(0, ChecksumStore.getValue());
      app.tap(288, 362);
      assertTrue(app.runUntil(() -> app.screen() instanceof GameScreen, 300));
      assertEquals("0", PrefsStore.readPref("adsa")); // reset by the next game
      assertEquals("true", PrefsStore.readPref("shouldShowVoteDialog"));
      j client = ((GamesController) RgbGame.platform).gameHelper.apiClient;
      client.b(); // signed out
      int best = die(60);
      assertTrue(best > 0);
      // Signed out, the best is stored locally and flagged in iop, and nothing is submitted.
      assertTrue((Boolean) ReflectionHelpers.getField(app.screen(), "isNewBest"));
      assertEquals(best, ChecksumStore.getValue());
      assertEquals("true", PrefsStore.readPref("iop"));
      assertTrue(client.submittedScores.isEmpty());
      // Signing in before the replay leaves the stored best waiting for the next finish.
      RgbGame.platform.signIn();
      // the replay flashes the last colour and fades to the new one at alpha 0, then hides it
      PhysicsScene s = replay();
      Sprite flash = ReflectionHelpers.getField(s, "flashSprite");
      assertTrue(s.effectVisible);
      app.frames(15);
      // After 15 frames the flash alpha is near 0.5 (±0.2); after 35 it is exactly 0 and the
      // effect is hidden.
      assertEquals(0.5f, flash.getColor().a, 0.2f);
      app.frames(20);
      assertFalse(s.effectVisible);
      assertEquals(0, flash.getColor().a, 0);
      assertTrue(RgbGame.platform.isSignedIn());
      assertEquals(0, die(0)); // not a best: the pending best is submitted
      assertFalse((Boolean) ReflectionHelpers.getField(app.screen(), "isNewBest"));
      assertEquals("false", PrefsStore.readPref("iop"));
      replay();
      int better = die(120);
      assertTrue(better > best);
      assertEquals(better, ChecksumStore.getValue());
      // The client keeps scores per leaderboard; the single list holds the earlier best, sent when
      // the score-0 game ended signed in, then the new best.
      assertEquals(List.of((long) best, (long) better), client.submittedScores.values().iterator().next());
   }
}
