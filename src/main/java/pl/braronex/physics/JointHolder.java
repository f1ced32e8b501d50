/*
 * Pairs a PhysicsJoints owner with a JointDefHolder that this constructor creates for it.
 */
package pl.braronex.physics;

public final class JointHolder {
	private JointDefHolder jointDefHolder;
	final PhysicsJoints owner;

	public JointHolder(PhysicsJoints physicsJoints)
	{
		this.owner = physicsJoints;
		jointDefHolder = new JointDefHolder(owner);
	}

}
