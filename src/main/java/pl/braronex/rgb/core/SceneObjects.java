/*
 * Container for a level's squares, circles and explosions, kept in separate arrays beside their
 * scene, with a shared explosionCenter vector and a depth comparator.
 */
package pl.braronex.rgb.core;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

import pl.braronex.game.entity.CircleEntity;
import pl.braronex.game.entity.ExplosionEntity;
import pl.braronex.game.entity.SquareEntity;
import pl.braronex.gameplay.scene.PhysicsScene;
import pl.braronex.rgb.entity.GameObject;

public final class SceneObjects {
   public Array<SquareEntity> squares;
   public Array<CircleEntity> circles;
   public Array<ExplosionEntity> explosions;
   public PhysicsScene scene;
   public Vector2 explosionCenter = new Vector2();
   /**
    * Orders objects by depth, largest first.
    */
   public Comparator<GameObject> comparator;

   public SceneObjects(PhysicsScene level) {
      this.scene = level;
      this.squares = new Array<>();
      this.circles = new Array<>();
      this.explosions = new Array<>();
      // DepthComparator reads only the objects' depth, so it can sort any GameObject array.
      this.comparator = new DepthComparator(this);
   }
}
