/*
 * A circle that Paddle can pick up. It is a sensor dynamic body, held by a rope joint to another
 * body, and it hands itself to the scene when a Paddle touches it. The constructor builds the
 * body, the joint and the sprite in one pass. Removal depends on the public dead flag, which
 * shouldBeDestroyed reports and which nothing in this class sets.
 */
package pl.braronex.game.entity;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import pl.braronex.rgb.RgbGame;
import pl.braronex.rgb.core.PhysicsWorld;
import pl.braronex.gameplay.scene.Collidable;
import pl.braronex.gameplay.scene.PhysicsScene;
import pl.braronex.rgb.entity.GameObject;
import pl.braronex.physics.PhysicsBodyBuilder;

public final class CircleEntity extends GameObject implements Collidable {
    public boolean dead = false;
    public Body body;
    public Vector2 anchor;
    public Vector2 toAnchor;
    public Vector2 normal;
    public Sprite sprite;

    /**
     * A collision with anything other than a Paddle is ignored. A Paddle hit passes this circle to
     * scene.collectBall.
     */
    @Override public final void onCollide(Collidable other, PhysicsScene scene){
        if(!(other instanceof Paddle)) {
            return;
        }

        scene.collectBall(this);
    }

    public CircleEntity(float y, PhysicsWorld world, Body body){
        super(282.0f, y, 12.0f, 12.0f);
        // The radius of 6 is half of the 12x12 size passed to super. As a sensor the fixture
        // reports contacts without pushing other bodies.
        PhysicsBodyBuilder builder = world.bodyBuilder.addFixture(world.fixtureBuilder.setCircle(6.0f).useUnitDensity().clearFriction().clearRestitution().setSensor().build()).setPosition(282.0f, y).setFixedRotation().setBodyType(BodyDef.BodyType.DynamicBody);
        // userData is set before build, so the built body carries a reference back to this entity.
        builder.userData = this;
        this.body = builder.build();

        // Tie this body to the given one at its current distance
        float distance = this.body.getWorldCenter().dst(body.getWorldCenter());
        // A rope joint limits only the maximum length. The circle can come closer to the other
        // body but never get farther than where it spawned.
        world.jointBuilder.ropeJoint().setAnchorA(this.body, this.body.getLocalCenter().x, this.body.getLocalCenter().y).setAnchorB(body, body.getLocalCenter().x, body.getLocalCenter().y).setMaxLength(distance).create();

        anchor = new Vector2(2.8799999f, 5.12f);
        // toAnchor and normal are computed once from the spawn centre. normal is toAnchor turned
        // 90 degrees, so (3, 4) becomes (-4, 3).
        toAnchor = this.anchor.cpy().sub(this.body.getWorldCenter());
        normal = new Vector2(-toAnchor.y, toAnchor.x);
        sprite = RgbGame.assets.getAsset("rgb.pack", TextureAtlas.class).createSprite("entity_circle");
        // Body coordinates are multiplied by 100, and 6 (half the 12-wide sprite) is subtracted so
        // the sprite is centred on the body.
        sprite.setPosition(this.body.getWorldCenter().x * 100.0f - 6.0f, this.body.getWorldCenter().y * 100.0f - 6.0f);
    }

    @Override public boolean shouldBeDestroyed(){
        return dead;
    }
}
