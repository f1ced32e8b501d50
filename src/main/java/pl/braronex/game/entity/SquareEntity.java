/*
 * A coloured square obstacle. It is a 12x12 sensor box tinted by its ColorChannel, animated in by
 * a tween, and kept out of the simulation until setEnabled runs. The sprite is turned once to face
 * the fixed anchor from the spawn point. The public flags age, marked, markTimer and expired are
 * only declared here. shouldBeDestroyed reports destroyed, which this class never sets.
 */
package pl.braronex.game.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;
import pl.braronex.rgb.RgbGame;
import pl.braronex.rgb.core.PhysicsWorld;
import pl.braronex.gameplay.scene.Collidable;
import pl.braronex.gameplay.scene.PhysicsScene;
import pl.braronex.rgb.entity.GameObject;
import pl.braronex.physics.PhysicsBodyBuilder;
import pl.braronex.physics.TintColors;

public final class SquareEntity extends GameObject implements Collidable {
    public ColorChannel color;
    public Sprite sprite;
    public Body body;

    public float age = 0;
    public boolean bodyActive = false;

    /**
     * active starts true even though the body starts inactive. After setEnabled it holds the last
     * value passed.
     */
    private boolean active = true;
    private Vector2 offset;

    public boolean destroyed = false;
    public boolean marked = false;
    public float markTimer = 0.2f;
    public boolean expired = false;

    @Override public void onCollide(Collidable other, PhysicsScene scene){
        if(!active) return;
    }

    /**
     * The body is built inactive and stays out of the simulation until setEnabled(true) is called.
     */
    public SquareEntity(float x, float y, float rotation, PhysicsWorld world, ColorChannel channel, TweenManager tweenManager){
        super(x, y, 12.0f, 12.0f);

        this.color = channel;

        // The half-extents are width/2 and height/2, so 6 and 6.
        PhysicsBodyBuilder builder = world.bodyBuilder.addFixture(world.fixtureBuilder.setBox(this.width / 2.0f, this.height / 2.0f).useUnitDensity().clearFriction().clearRestitution().setSensor().build()).setPosition(x, y);
        // The rotation arrives in degrees and is converted to radians on the builder, so 90
        // becomes about 1.5708. Fixed rotation then keeps that angle.
        builder.angle = MathUtils.degreesToRadians * rotation;
        PhysicsBodyBuilder dynamicBuilder = builder.setFixedRotation().setBodyType(BodyDef.BodyType.DynamicBody);
        dynamicBuilder.userData = this;
        this.body = dynamicBuilder.build();
        this.body.setActive(false);

        // offset points from the spawn centre to the anchor and is never recomputed, so the sprite
        // angle set below stays fixed.
        offset = new Vector2(2.8799999f, 5.12f).cpy().sub(this.body.getWorldCenter());

        sprite = RgbGame.assets.getAsset("rgb.pack", TextureAtlas.class).createSprite("entity_square");
        sprite.setPosition(this.body.getWorldCenter().x * 100.0f - 6.0f, this.body.getWorldCenter().y * 100.0f - 6.0f);
        sprite.setOriginCenter();
        sprite.setColor(TintColors.secondaryColor(channel));
        // This uses the same formula as Paddle: an offset of (0, 1) gives 0 degrees and (1, 0)
        // gives -90.
        float angle = MathUtils.atan2(-offset.x, offset.y) * MathUtils.radiansToDegrees;
        sprite.setRotation(angle);
        sprite.setScale(0.1f);
        // Grow in from a tenth of the size
        Tween tween = Tween.to(sprite, 5, 0.2f).target(1.0f);
        tween.ease(TweenEquations.easeInQuad);
        tween.start(tweenManager);
    }

    /**
     * This replaces the channel tint on the sprite only. The color field keeps its channel.
     */
    public final void setColor(Color color){
        sprite.setColor(color);
    }

    @Override public boolean shouldBeDestroyed(){
        return destroyed;
    }

    /**
     * bodyActive records that this was called at least once, whatever value was passed.
     */
    public void setEnabled(boolean active){
        body.setActive(active);
        this.active = active;
        bodyActive = true;
    }
}
