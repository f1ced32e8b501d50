/*
 * Play-button handler: sets the shared pause state back to 1, letting GameInput accept touches,
 * and removes the tint and play button.
 */
package pl.braronex.rgb.core;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ResumeListener extends ChangeListener {
   final PauseOverlay owner;

   ResumeListener(PauseOverlay owner) {
      this.owner = owner;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      PauseOverlay.state = 1;
      this.owner.blackTint.remove();
      this.owner.playButton.remove();
   }
}
