/*
 * Fires when the pause button changes, as on a click, and calls showOverlay on its PauseOverlay.
 */
package pl.braronex.rgb.core;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class PauseButtonListener extends ChangeListener {
   final PauseOverlay owner;

   PauseButtonListener(PauseOverlay owner) {
      this.owner = owner;
   }

   @Override
   public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
      this.owner.showOverlay();
   }
}
