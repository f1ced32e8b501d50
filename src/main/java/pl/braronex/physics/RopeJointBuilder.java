/*
 * Fills in a rope joint definition and creates the joint in the owner's world. Call
 * PhysicsJoints.ropeJoint() first, because both definition references stay null until then.
 */
package pl.braronex.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;

public final class RopeJointBuilder {
	final PhysicsJoints owner;
	JointDefHolder jointDefHolder;
	RopeJointDef ropeJointDef;

	public RopeJointBuilder(PhysicsJoints physicsJoints)
	{
		owner = physicsJoints;
		jointDefHolder = new JointDefHolder(owner);
	}

	public final RopeJointBuilder setCollideConnected()
	{
		// Common joint fields are set through the holder's JointDef. Type-specific fields go
		// through ropeJointDef, which is the same object.
		jointDefHolder.jointDef.collideConnected = true;
		return this;
	}

	public final RopeJointBuilder setMaxLength(float length)
	{
		ropeJointDef.maxLength = length;
		return this;
	}

	public final RopeJointBuilder setAnchorA(Body body, float x, float y)
	{
		jointDefHolder.jointDef.bodyA = body;
		ropeJointDef.localAnchorA.set(x, y);
		return this;
	}

	public final Joint create()
	{
		// The world reads the current definition. The same object stays in the builder until the
		// next ropeJoint() call replaces it.
		return owner.world.createJoint(ropeJointDef);
	}

	public final RopeJointBuilder setAnchorB(Body body, float x, float y)
	{
		jointDefHolder.jointDef.bodyB = body;
		ropeJointDef.localAnchorB.set(x, y);
		return this;
	}



}
