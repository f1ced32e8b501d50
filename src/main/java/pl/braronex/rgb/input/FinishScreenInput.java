/*
 * Input handler for the finish screen. Escape or Android back returns to the main menu with the
 * current color theme. A touch while voteDialogPending is set logs an analytics event and starts
 * the screen's fade-in. Every other event returns false, leaving it unhandled.
 */
package pl.braronex.rgb.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;

import pl.braronex.rgb.RgbGame;
import pl.braronex.game.entity.ColorChannel;
import pl.braronex.menu.FinishScreen;
import pl.braronex.menu.MainMenuScreen;

public final class FinishScreenInput implements InputProcessor {
   private FinishScreen finishScreen;
   private ColorChannel colorTheme;

   public FinishScreenInput(FinishScreen finishScreen, ColorChannel colorTheme) {
      // Stops Android from closing the app on back, so the key reaches keyDown.
      Gdx.input.setCatchBackKey(true);
      this.finishScreen = finishScreen;
      this.colorTheme = colorTheme;
   }

   @Override
   public final boolean keyDown(int keycode) {
      boolean handled;
      // Escape (111) or Android back key (4)
      if(Keys.ESCAPE != keycode && Keys.BACK != keycode) {
         handled = false;
      } else {
         handled = true;
         // Leaves for the main menu and hands the color theme on to it.
         this.finishScreen.game.setScreen(new MainMenuScreen(this.finishScreen.game, this.colorTheme));
      }

      return handled;
   }

   @Override
   public final boolean keyTyped(char character) {
      return false;
   }

   @Override
   public final boolean keyUp(int keycode) {
      return false;
   }

   @Override
   public final boolean mouseMoved(int screenX, int screenY) {
      return false;
   }

   @Override
   public final boolean scrolled(float amountX, float amountY) {
      return false;
   }

   @Override
   public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
      boolean handled = false;
      // Nothing here clears the flag, so each touch while it stays set logs another event and
      // calls fadeIn again.
      if(this.finishScreen.voteDialogPending) {
         // Goes through the static RgbGame.analytics, so the platform logger must already be set.
         RgbGame.analytics.trackEvent("FinishScreen$Reset");
         this.finishScreen.fadeIn();
         handled = true;
      }

      return handled;
   }

   @Override
   public final boolean touchDragged(int screenX, int screenY, int pointer) {
      return false;
   }

   @Override
   public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
      return false;
   }
}
