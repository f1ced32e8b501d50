/*
 * Keeps the joint definition being built, alongside the PhysicsJoints instance that owns it.
 */
package pl.braronex.physics;

import com.badlogic.gdx.physics.box2d.JointDef;

final class JointDefHolder {
    JointDef jointDef;
    final PhysicsJoints owner;

    JointDefHolder(PhysicsJoints physicsJoints)
    {
        this.owner = physicsJoints;
    }
}
