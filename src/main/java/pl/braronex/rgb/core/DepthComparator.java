package pl.braronex.rgb.core;

import java.util.Comparator;

import pl.braronex.rgb.entity.GameObject;

final class DepthComparator implements Comparator<GameObject> {
   final SceneObjects owner;

   DepthComparator(SceneObjects owner) {
      this.owner = owner;
   }

   // Sorts objects by descending depth value
   @Override
   public final int compare(GameObject first, GameObject second) {
      // signum keeps small gaps from truncating to 0: depths 0.3 and 0.1 give -1, so the first
      // sorts ahead, where a plain int cast would give 0.
      return (int)Math.signum(second.depth - first.depth);
   }
}
