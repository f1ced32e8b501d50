/*
 * Checks that launch goes from SplashScreen straight to MainMenuScreen, with AppDriver's screens
 * list holding each class once and in order.
 */
package pl.braronex.host;

import static org.junit.Assert.assertEquals;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import pl.braronex.menu.MainMenuScreen;
import pl.braronex.menu.SplashScreen;

@RunWith(HostRunner.class)
public class StartTest {
   @Test
   public void startsThroughSplashToMainMenu() throws Exception {
      AppDriver app = new AppDriver();
      // At most 3000 frames, 50 s of frame time at 1/60 s each.
      app.runUntil(() -> app.screen() instanceof MainMenuScreen, 3000);
      assertEquals(List.of(SplashScreen.class, MainMenuScreen.class), app.screens);
   }
}
