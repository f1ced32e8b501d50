/*
 * Puts a pause button on the game stage. Pressing it lays a full-screen black tint and a play
 * button over the stage, and the play button's ResumeListener removes them. Paused or running is
 * kept in the static state that GameInput reads through getState. The constructor also stores the
 * game into the level.
 */
package pl.braronex.rgb.core;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import pl.braronex.rgb.RgbGame;
import pl.braronex.gameplay.scene.PhysicsScene;

public final class PauseOverlay {
   // 1 while the game runs, 2 while the pause overlay is shown
   static int state = 1;
   public RgbGame game;
   public PhysicsScene level;
   private Stage stage;
   private PhysicsWorld physics;
   Image blackTint;
   ImageButton playButton;

   public PauseOverlay(RgbGame game, PhysicsWorld physics, PhysicsScene level, Stage stage) {
      this.game = game;
      this.level = level;
      this.stage = stage;
      // state outlives instances, so a pause left from an earlier level is cleared here.
      state = 1;
      level.game = game;
      this.physics = physics;
      Skin skin = RgbGame.assets.getAsset("uiskin.json", Skin.class);
      this.blackTint = new Image(skin, "black-tint");
      // Touchable so the tint swallows touches meant for actors under it, including the pause
      // button.
      this.blackTint.setTouchable(Touchable.enabled);
      this.blackTint.setPosition(-1.0F, -1.0F);
      // One unit of overhang on each side leaves no untinted edge; for example, a 480x800 stage
      // gets a 482x802 tint at (-1,-1).
      this.blackTint.setSize(stage.getWidth() + 2.0F, stage.getHeight() + 2.0F);
      ImageButton pauseButton = new ImageButton(skin, "pause");
      pauseButton.setPosition(stage.getWidth() - pauseButton.getWidth() - 15.0F, stage.getHeight() - pauseButton.getHeight() - 15.0F);
      pauseButton.setColor(1.0F, 1.0F, 1.0F, 0.6F);
      this.playButton = new ImageButton(skin, "play");
      // Top-left with the same 15-unit margin, opposite the pause button.
      this.playButton.setPosition(15.0F, stage.getHeight() - this.playButton.getHeight() - 15.0F);
      this.playButton.setColor(1.0F, 1.0F, 1.0F, 1.0F);
      this.playButton.addListener(new ResumeListener(this));
      pauseButton.addListener(new PauseButtonListener(this));
      stage.addActor(pauseButton);
   }

   public static int getState() {
      return state;
   }

   public final void showOverlay() {
      // state is static, so it is shared by every overlay; a new overlay starts it at 1. GameInput
      // ignores touches while it is 2.
      state = 2;
      this.stage.addActor(this.blackTint);
      this.stage.addActor(this.playButton);
   }
}
