/*
 * Builds Box2D fixture definitions through chained setters and returns each finished one from
 * build(). Sizes passed in are multiplied by 0.01 before they reach the shape, so callers give
 * sizes in a unit one hundred times smaller than the world unit.
 */
package pl.braronex.physics;

import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public final class FixtureBuilder {
	FixtureDef fixtureDef;

	public FixtureBuilder()
	{
		init();
	}

	private void init()
	{
		fixtureDef = new FixtureDef();
	}

	public final FixtureBuilder setSensor()
	{
		fixtureDef.isSensor = true;
		return this;
	}

	public final FixtureBuilder setCircle(float radius)
	{
		CircleShape circleShape = new CircleShape();
		// A radius of 50 becomes a world radius of 0.5.
		circleShape.setRadius(0.01F * radius);
		fixtureDef.shape = circleShape;
		return this;
	}

	public final FixtureBuilder setBox(float width, float height)
	{
		PolygonShape boxShape = new PolygonShape();
		// setAsBox takes half-extents, so width 200 and height 100 give a box 4 by 2 world units
		// across.
		boxShape.setAsBox(width * 0.01F, 0.01F * height);
		fixtureDef.shape = boxShape;
		return this;
	}

	public final FixtureBuilder useUnitDensity()
	{
		fixtureDef.density = 1.0F;
		return this;
	}

	public final FixtureBuilder clearFriction()
	{
		fixtureDef.friction = 0.0F;
		return this;
	}

	public final FixtureBuilder clearRestitution()
	{
		fixtureDef.restitution = 0.0F;
		return this;
	}

	public final FixtureDef build()
	{
		// The finished definition is handed out and init() starts a fresh one, so later setter
		// calls cannot change a definition that was already returned.
		FixtureDef fixtureDef = this.fixtureDef;
		init();
		return fixtureDef;
	}

}
