/*
 * Input handler for a running level: a press sets the paddle's reversed flag and marks the game
 * started, a release clears reversed, and Escape or back leaves for the main menu in the level's
 * current color. Touch handling depends on PauseOverlay's shared state, so nothing reaches the
 * paddle while the overlay is up.
 */
package pl.braronex.rgb.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;

import pl.braronex.rgb.RgbGame;
import pl.braronex.rgb.core.PauseOverlay;
import pl.braronex.game.entity.Paddle;
import pl.braronex.gameplay.scene.PhysicsScene;
import pl.braronex.menu.GameScreen;
import pl.braronex.menu.MainMenuScreen;

public final class GameInput implements InputProcessor {
   private PhysicsScene level;
   private Paddle paddle;
   private RgbGame game;

   public GameInput(PhysicsScene level, RgbGame game) {
      // Stops Android from closing the app on back, so keyDown sees it.
      Gdx.input.setCatchBackKey(true);
      // The paddle is fetched once, so this handler keeps driving that same instance.
      this.paddle = level.getShooter();
      this.game = game;
      this.level = level;
   }

   @Override
   public final boolean keyDown(int keycode) {
      boolean handled;
      // Escape (111) or Android back key (4)
      if(Keys.ESCAPE == keycode || Keys.BACK == keycode) {
         // Checks no pause state, so back also leaves from the pause overlay.
         this.game.setScreen(new MainMenuScreen(this.game, this.level.getCurrentColor()));
         handled = true;
      } else {
         handled = false;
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
      boolean handled;
      // Touches only count while the game is not paused
      if(PauseOverlay.getState() == 1) {
         // Sets started on every accepted touch; reversed stays true until a touchUp while
         // running.
         GameScreen.started = true;
         this.paddle.reversed = true;
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final boolean touchDragged(int screenX, int screenY, int pointer) {
      return false;
   }

   @Override
   public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
      boolean handled;
      // A release during pause leaves reversed alone, so a finger held through pause and resume
      // keeps it true until a later release while running.
      if(PauseOverlay.getState() == 1) {
         this.paddle.reversed = false;
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
