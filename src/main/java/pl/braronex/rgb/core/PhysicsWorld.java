/*
 * Wraps a Box2D world with builders for bodies, fixtures and joints, a debug renderer and a body
 * array; the body and joint builders share this world.
 */
package pl.braronex.rgb.core;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import pl.braronex.physics.FixtureBuilder;
import pl.braronex.physics.PhysicsBodyBuilder;
import pl.braronex.physics.PhysicsJoints;

public final class PhysicsWorld {
   public World world;
   public Array<Body> bodies;
   public Box2DDebugRenderer debugRenderer;
   public PhysicsBodyBuilder bodyBuilder;
   public FixtureBuilder fixtureBuilder;
   public PhysicsJoints jointBuilder;

   public PhysicsWorld(Vector2 gravity) {
      // A static Box2D setting: collisions slower than 0.01 become inelastic, so even slow hits
      // can still bounce.
      World.setVelocityThreshold(0.01F);
      // false turns off body sleeping.
      this.world = new World(gravity, false);
      this.bodies = new Array<>();
      this.debugRenderer = new Box2DDebugRenderer(true, true, false, true, true, true);
      this.bodyBuilder = new PhysicsBodyBuilder(this.world);
      this.fixtureBuilder = new FixtureBuilder();
      this.jointBuilder = new PhysicsJoints(this.world);
   }
}
