package pl.braronex.rgb.core;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

import pl.braronex.gameplay.scene.PhysicsScene;

public final class SceneObjects {
   public Array objects;
   public Array visibleObjects;
   public Array removedObjects;
   public PhysicsScene level;
   public Vector2 origin = new Vector2();
   /**
    * Orders objects by rotation, largest first.
    */
   public Comparator depthOrder;

   public SceneObjects(PhysicsScene level) {
      this.level = level;
      this.objects = new Array();
      this.visibleObjects = new Array();
      this.removedObjects = new Array();
      this.depthOrder = new DepthComparator(this);
   }
}
