/*
 * Contract for physics objects that are told about each other when their bodies touch.
 */
package pl.braronex.gameplay.scene;

public interface Collidable {

	public boolean shouldBeDestroyed();

	public void onCollide(Collidable other, PhysicsScene scene);

}
