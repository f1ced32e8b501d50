package pl.braronex.physics;

import com.badlogic.gdx.physics.box2d.JointDef;

final class JointDefHolder {
    JointDef jointDef;
    final PhysicsJoints owner;

    private JointDefHolder(PhysicsJoints physicsJoints)
    {
        this.owner = physicsJoints;
    }

    /**
     * The byte only selects this constructor. Its value is not stored.
     */
    JointDefHolder(PhysicsJoints physicsJoints, byte marker)
    {
        this(physicsJoints);
    }
}
