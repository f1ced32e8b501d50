package pl.braronex.rgb.core;

import java.util.Comparator;

import pl.braronex.rgb.entity.GameObject;

final class DepthComparator implements Comparator {
   final SceneObjects owner;

   DepthComparator(SceneObjects owner) {
      this.owner = owner;
   }

   // Sorts objects by descending rotation value
   @Override
   public final int compare(Object first, Object second) {
      // signum keeps small gaps from truncating to 0: rotations 0.3 and 0.1 give -1, so the first
      // sorts ahead, where a plain int cast would give 0.
      return (int)Math.signum(((GameObject)second).rotation - ((GameObject)first).rotation);
   }
}
