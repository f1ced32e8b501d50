/*
 * Entry point for building joints in a world. It owns one reusable RopeJointBuilder and gives it a
 * fresh definition on each request.
 */
package pl.braronex.physics;

import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;

public final class PhysicsJoints {
	private JointHolder jointHolder;
	private RopeJointBuilder ropeJointBuilder;
	final World world;

	public PhysicsJoints(World world) {
		this.world = world;

		jointHolder = new JointHolder(this);
		ropeJointBuilder = new RopeJointBuilder(this);
	}

	/**
	 * Each call points the builder's typed field and its holder at the same new RopeJointDef.
	 * Setters on either reference then edit one definition, and earlier settings are discarded.
	 */
	public final RopeJointBuilder ropeJoint() {
		RopeJointBuilder rope = ropeJointBuilder;
		RopeJointDef jointDef = new RopeJointDef();

		rope.ropeJointDef = jointDef;
		rope.jointDefHolder.jointDef = jointDef;

		return ropeJointBuilder;
	}
}
