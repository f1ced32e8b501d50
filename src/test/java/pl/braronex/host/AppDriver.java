/*
 * Boots AndroidLauncher with Robolectric, then calls AndroidGraphics' surface callbacks by hand,
 * so the libGDX game runs on the test thread. Each frame fakes a fixed frame time, renders once
 * and drains the main looper. Input goes through the real view's dispatch methods and reaches the
 * game on the following frame. Screen changes are recorded into screens after construction and
 * after every frame, and StartTest compares that list.
 */
package pl.braronex.host;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import gl.GLStandIn;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import pl.braronex.physics.PrefsStore;
import pl.braronex.redgreenblue.AndroidLauncher;

/** Starts AndroidLauncher and plays the GL thread: each frame() is one onDrawFrame of STEP seconds. */
public final class AppDriver {
   public static final float STEP = 1 / 60f;
   public static final int WIDTH = 576, HEIGHT = 1024;
   public final AndroidLauncher activity;
   public final AndroidGraphics graphics;
   public final List<Class<?>> screens = new ArrayList<>();
   private final GL10 gl10 = GLStandIn.gl10();
   private final Field lastFrameTime;
   private long downTime;

   public AppDriver() throws Exception {
      // Every data source gets a 200 ms duration and zero preparation delay, so the shadow
      // MediaPlayer has media info for whatever the game loads.
      ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
      activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
      graphics = (AndroidGraphics) activity.getGraphics();
      network(true);
      // The game's static state outlives a test in Robolectric's sandbox: each test starts afresh.
      Preferences prefs = ReflectionHelpers.getStaticField(PrefsStore.class, "prefs");
      prefs.clear();
      prefs.flush();
      // Read by reflection because AndroidGraphics derives the frame's delta time from it; see
      // frame().
      lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
      lastFrameTime.setAccessible(true);
      // onSurfaceCreated runs first, then setGL20 installs the GLStandIn, so the create and resize
      // that onSurfaceChanged triggers at 576 × 1024 already use it.
      graphics.onSurfaceCreated(gl10, null);
      graphics.setGL20(GLStandIn.gl20());
      graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT); // runs RgbGame.create and resize
      note();
   }

   public Game game() { return (Game) activity.getApplicationListener(); }

   public Screen screen() { return game().getScreen(); }

   /**
    * One frame: queued input and runnables, then render(), with a delta time of STEP. The 1 ms
    * sleep lets background work (the AssetManager's loading thread) go on between frames.
    */
   public void frame() throws Exception {
      Thread.sleep(1);
      // Backdating the last frame time by STEP, about 16.67 ms, makes onDrawFrame measure a delta
      // of about 1/60 s, however long the real gap was.
      lastFrameTime.setLong(graphics, System.nanoTime() - (long) (STEP * 1e9));
      graphics.onDrawFrame(gl10);
      // Runs what the frame posted to the main looper before the next frame starts.
      ShadowLooper.idleMainLooper();
      note();
   }

   public void frames(int n) throws Exception { for (int i = 0; i < n; i++) frame(); }

   public boolean runUntil(BooleanSupplier done, int maxFrames) throws Exception {
      // The condition is tested before every frame, so nothing runs when it already holds, and
      // once more after the last frame for the result.
      for (int i = 0; i < maxFrames && !done.getAsBoolean(); i++) frame();
      return done.getAsBoolean();
   }

   /** Touches go to the game view and reach the game on the next frame. */
   public void touchDown(float x, float y) { touch(MotionEvent.ACTION_DOWN, x, y); }

   public void touchUp(float x, float y) { touch(MotionEvent.ACTION_UP, x, y); }

   /**
    * A tap costs two frames: the down is seen on the first, the up on the second.
    */
   public void tap(float x, float y) throws Exception { touchDown(x, y); frame(); touchUp(x, y); frame(); }

   public void keyDown(int code) { graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code)); }

   /** Wi-Fi connected or not (mobile off); unlike Robolectric's default networks, these have type names. */
   public void network(boolean connected) {
      ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
      // Both network types are replaced, so only Wi-Fi can ever report connected.
      shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, named(ConnectivityManager.TYPE_WIFI, "WIFI", connected));
      shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, named(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
   }

   private static NetworkInfo named(int type, String name, boolean connected) {
      // The Robolectric factory sets type, subtype 0, availability and state; the type name is
      // then written into the private mTypeName field.
      NetworkInfo ni = ShadowNetworkInfo.newInstance(null, type, 0, true,
            connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
      ReflectionHelpers.setField(ni, "mTypeName", name);
      return ni;
   }

   /** The app pausing, as the GL thread reports it to the game. */
   public void pause() { game().pause(); }

   private void touch(int action, float x, float y) {
      long now = SystemClock.uptimeMillis();
      // The last ACTION_DOWN time is kept so the matching up carries it, since Android groups the
      // events of one gesture by down time.
      if (action == MotionEvent.ACTION_DOWN) downTime = now;
      MotionEvent e = MotionEvent.obtain(downTime, now, action, x, y, 0);
      graphics.getView().dispatchTouchEvent(e);
      // Dispatch has returned, so the event goes back to MotionEvent's pool.
      e.recycle();
   }

   private void note() {
      Screen s = screen();
      // Only a change of screen class is recorded, so frames on the same screen, or a new instance
      // of the same class right after, add nothing.
      if (s != null && (screens.isEmpty() || screens.get(screens.size() - 1) != s.getClass())) {
         screens.add(s.getClass());
         System.out.println("screen: " + s.getClass().getSimpleName());
      }
   }
}
