/*
 * The player paddle. It is a circular dynamic body kept within 2.53 of another body and driven
 * around a fixed anchor point. update must run every frame. It measures the distance moved, sets
 * the body's velocity from the tangent plus a radial part chosen by reversed, then places and
 * rotates the sprite. onCollide turns Wall contacts into lost lives or a colour change through the
 * scene. A SquareEntity contact freezes the paddle and finishes the game.
 */
package pl.braronex.game.entity;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import pl.braronex.rgb.RgbGame;
import pl.braronex.rgb.core.AudioManager;
import pl.braronex.rgb.core.PhysicsWorld;
import pl.braronex.gameplay.scene.Collidable;
import pl.braronex.gameplay.scene.PhysicsScene;
import pl.braronex.rgb.entity.PhysicsObject;
import pl.braronex.menu.GameScreen;
import pl.braronex.physics.PhysicsBodyBuilder;
import pl.braronex.physics.TintColors;

public final class Paddle extends PhysicsObject implements Collidable {
    public Sprite sprite;
    private Body body;

    public Vector2 position;
    private Vector2 lastPosition;
    private Vector2 toAnchor;
    /** cached */ private Vector2 toAnchorNegated;
    private Vector2 anchor;
    /** cached */ private Vector2 perpendicular;
    public float distanceRun = 0.0f;
    private boolean stuck = false;


    public Paddle(PhysicsWorld world, Body body){
        PhysicsBodyBuilder builder = world.bodyBuilder.addFixture(world.fixtureBuilder.setCircle(6.0f).useUnitDensity().clearFriction().clearRestitution().build()).setPosition(288.0f, 641.5f).setFixedRotation().setBodyType(BodyDef.BodyType.DynamicBody);
        builder.userData = this;
        this.body = builder.build();

        // The rope joint keeps the paddle at most 2.53 from the given body, and the two
        // collide.
        world.jointBuilder.ropeJoint().setAnchorA(this.body, this.body.getLocalCenter().x, this.body.getLocalCenter().y).setAnchorB(body, body.getLocalCenter().x, body.getLocalCenter().y).setMaxLength(2.53f).setCollideConnected().create();

        // lastPosition is a copy, so it keeps the previous frame's value while position follows
        // the body.
        position = this.body.getPosition();
        lastPosition = new Vector2(position);
        anchor = new Vector2(2.8799999f, 5.12f);
        toAnchor = this.anchor.cpy().sub(position);
        toAnchorNegated = this.toAnchor.cpy().scl(-1.0f);
        perpendicular = new Vector2(-toAnchor.y, toAnchor.x);

        // update overwrites both targets with set, so these starting values matter only before the
        // first update. scl also changes toAnchor and toAnchorNegated in place.
        forwardTarget = perpendicular.cpy().nor().add(toAnchor.scl(0.7f));
        reverseTarget = perpendicular.cpy().nor().add(toAnchorNegated.scl(0.7f));

        sprite = RgbGame.assets.getAsset("rgb.pack", TextureAtlas.class).createSprite("entity_square");
        sprite.setPosition(this.body.getWorldCenter().x * 100.0f - 6.0f, this.body.getWorldCenter().y * 100.0f - 6.0f);
        sprite.setOriginCenter();

        // This runs after the field initializer, so every paddle starts with radialSpeed -0.7, not
        // 1. In the forward branch with maxRadialSpeed 1 at 1/60, the first frame gives (-0.7 +
        // 0.1) * 0.9 = -0.54, so the radial part takes several frames to turn positive.
        radialSpeed = -0.7f;
    }

    protected float radialSpeed = 1;
    public void update(float gameTime) {
        position = this.body.getWorldCenter();
        // distanceRun sums the straight-line steps between frames, so it is the length of the
        // path, not the net displacement.
        distanceRun += this.lastPosition.dst(this.position.x, this.position.y);
        this.lastPosition.set(this.position);
        // Unit vector towards the anchor; perpendicular is the tangent of the orbit, and velocity
        // is tangent plus a radial part scaled by radialSpeed.
        toAnchor.set(this.anchor).sub(this.position).nor();
        // toAnchorNegated holds the same unit vector as toAnchor. In the reversed branch the
        // negative radialSpeed therefore pushes away from the anchor.
        toAnchorNegated.set(this.toAnchor);
        perpendicular.set(-toAnchor.y, toAnchor.x);
        if(reversed){
            // Ramp with damping: with maxRadialSpeed b and gameTime 1/60 each frame adds 0.1b then
            // multiplies by 0.9, settling near -0.9b, inside the clamp.
            radialSpeed -= maxRadialSpeed * 0.1 * gameTime * 60.0;
            radialSpeed *= 0.9f;
            if(radialSpeed < -maxRadialSpeed) radialSpeed = -maxRadialSpeed;
            reverseTarget.set(perpendicular).nor().add(toAnchorNegated.scl(radialSpeed));
            this.body.setLinearVelocity(reverseTarget);
        }else{
            // Mirror of the reverse branch; radialSpeed settles near 0.9b at 60 frames per second.
            radialSpeed += maxRadialSpeed * 0.1 * gameTime * 60.0;
            radialSpeed *= 0.9f;
            if(radialSpeed > maxRadialSpeed) radialSpeed = maxRadialSpeed;
            // scl scales toAnchor in place, so the atan2 below reads toAnchor times radialSpeed,
            // not the unit vector.
            forwardTarget.set(perpendicular).nor().add(toAnchor.scl(radialSpeed));
            this.body.setLinearVelocity(forwardTarget);
        }
        this.sprite.setPosition(this.body.getWorldCenter().x * 100.0f - 6.0f, this.body.getWorldCenter().y * 100.0f - 6.0f);
        // A vector pointing straight up, (0, 1), gives 0 degrees. (1, 0) gives atan2(-1, 0) = -90
        // degrees.
        angle = MathUtils.atan2(-this.toAnchor.x, this.toAnchor.y) * MathUtils.radiansToDegrees;
        sprite.setRotation(angle);
        // This runs after the velocity is set, so once a square has been hit the paddle stays
        // still every frame while its sprite still updates. Nothing in this class clears stuck.
        if(stuck){
            this.body.setLinearVelocity(0, 0);
        }
    }

    public void setColor(ColorChannel channel){
        sprite.setColor(TintColors.secondaryColor(channel));
    }

    public boolean reversed;
    private Vector2 forwardTarget;
    private Vector2 reverseTarget;

    @Override
    public void onCollide(Collidable other, PhysicsScene scene) {
        // Wall hits count only while GameScreen.started is set; at one life a hit changes color
        // and restores 3 lives instead of dropping to zero.
        if(other instanceof Wall && GameScreen.started){
            // Starting from 3 lives, the first two hits lower lives to 2 and then 1, playing
            // startLineSound. The next hit marks a colour change and goes back to 3. Each sound
            // plays only when audio is not muted.
            if(scene.getLives() == 1){
                scene.markColorChange();
                scene.setLives(3);
                AudioManager audio = AudioManager.getInstance();
                if(!audio.muted){
                    audio.switchLayerSound.play();
                }
            }else{
                AudioManager audio = AudioManager.getInstance();
                if(!audio.muted){
                    audio.startLineSound.play();
                }
                scene.setLives(scene.getLives() - 1);
            }
        }else if(other instanceof SquareEntity){
            // The square branch does not depend on GameScreen.started.
            stuck = true;
            scene.finishGame();
        }
    }

    @Override
    public boolean shouldBeDestroyed() {
        return false;
    }
}
