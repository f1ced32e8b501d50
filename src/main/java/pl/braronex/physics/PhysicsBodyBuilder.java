/*
 * Collects a body definition, fixture definitions, a position, an angle and user data, then
 * creates one Box2D body in the given world. build() adds each queued fixture, places the body,
 * and calls reset(). After that the builder can be reused for the next body.
 */
package pl.braronex.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

public final class PhysicsBodyBuilder {

	private final World world;

	private Vector2 position;
	private BodyDef bodyDef;
	private MassData massData;
	private boolean centerMass;

	/**
	 * fixtureDefs and fixtureUserData are parallel lists: index i of one belongs with index i of
	 * the other, and addFixture keeps their sizes equal.
	 */
	private ArrayList fixtureDefs;
	FixtureBuilder fixture;
	private ArrayList fixtureUserData;
	public float angle;
	public Object userData = null;

	public PhysicsBodyBuilder(World world)
	{
		position = new Vector2();
		massData = new MassData();
		this.world = world;
		fixture = new FixtureBuilder();
		fixtureDefs = new ArrayList();
		fixtureUserData = new ArrayList();
		reset();
	}

	private void reset()
	{
		// Disposes the shape of every queued fixture definition before clearing the list. In the
		// constructor both lists are still empty, so nothing is disposed there.
		if (fixtureDefs != null)
		{
			int i = 0;
			for (int j=fixtureDefs.size(); i < j; i++)
				((FixtureDef)this.fixtureDefs.get(i)).shape.dispose();
		}
		bodyDef = new BodyDef();
		fixtureDefs.clear();
		fixtureUserData.clear();
		angle = 0.0F;
		userData = null;
		position.set(0.0F, 0.0F);
		centerMass = false;
	}

	public final PhysicsBodyBuilder setFixedRotation()
	{
		bodyDef.fixedRotation = true;
		return this;
	}

	public final PhysicsBodyBuilder setPosition(float x, float y)
	{
		position.set(x, y);
		return this;
	}

	public final PhysicsBodyBuilder setBodyType(BodyType type)
	{
		bodyDef.type = type;
		return this;
	}

	public final PhysicsBodyBuilder addFixture(FixtureDef fixtureDef)
	{
		fixtureDefs.add(fixtureDef);
		fixtureUserData.add(null);
		return this;
	}

	public final Body build()
	{
		Body body = world.createBody(bodyDef);
		int z = 0;
		int j = fixtureDefs.size();
		while (z<j) {
			FixtureDef fixtureDef = (FixtureDef) fixtureDefs.get(z);
			// The user data comes from the same index in the parallel list. addFixture always
			// stores null there.
			body.createFixture(fixtureDef).setUserData(fixtureUserData.get(z));
			z++;
		}

		if (centerMass) {
			MassData massData1 = body.getMassData();
			massData.center.set(massData1.center);
			body.setMassData(massData);
		}
		body.setUserData(userData);
		// scl changes position in place to convert to world units, so (300, 150) becomes (3, 1.5).
		// reset() then sets it back to zero.
		body.setTransform(position.scl(0.01F), angle);
		// Reset runs after the fixtures are created, so disposing their shapes here does not
		// affect the new body.
		reset();
		return body;
	}
}
