/*
 * Base for placed objects: keeps position, size and a depth that defaults to 0.
 */
package pl.braronex.rgb.entity;

import com.badlogic.gdx.math.Rectangle;

public abstract class GameObject {
   public float x;
   public float y;
   public float width;
   public float height;
   public float depth = 0.0F;
   protected Rectangle bounds;

   public GameObject(float positionX, float positionY, float width, float height) {
      this.x = positionX;
      this.y = positionY;
      this.width = width;
      this.height = height;
      // A separate rectangle; later changes to x, y, width or height do not move it.
      this.bounds = new Rectangle(positionX, positionY, width, height);
   }
}
