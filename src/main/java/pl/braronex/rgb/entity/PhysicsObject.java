/*
 * Moving object base; every instance starts as a 6x6 object at (288, 641.5) with zero velocity.
 */
package pl.braronex.rgb.entity;

import com.badlogic.gdx.math.Vector2;

public abstract class PhysicsObject extends GameObject {
   public float angle = 0.0F;
   public float maxRadialSpeed = 0.7F;
   protected Vector2 velocity = new Vector2(0.0F, 0.0F);

   public PhysicsObject() {
      super(288.0F, 641.5F, 6.0F, 6.0F);
   }
}
