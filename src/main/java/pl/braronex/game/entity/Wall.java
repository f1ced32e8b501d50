/*
 * A static sensor wall, 4 by 259, built inactive and with no reactions of its own. Paddle detects
 * contact with it in its own handler. The sprite is stretched to the wall's size at fixed
 * coordinates.
 */
package pl.braronex.game.entity;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import pl.braronex.rgb.RgbGame;
import pl.braronex.rgb.core.PhysicsWorld;
import pl.braronex.gameplay.scene.Collidable;
import pl.braronex.gameplay.scene.PhysicsScene;
import pl.braronex.rgb.entity.GameObject;
import pl.braronex.physics.PhysicsBodyBuilder;

public final class Wall extends GameObject implements Collidable {
    public Body body;
    public Sprite sprite;
    public float age = 0;

    /**
     * The wall does nothing on contact. Paddle handles its side of a wall hit.
     */
    @Override public void onCollide(Collidable other, PhysicsScene scene){
    }

    public Wall(PhysicsWorld world){
        super(286.0f, 512.0f, 4.0f, 259.0f);

        // The half-extents 2 and 129.5 are half of 4 and 259. The centre (288, 641.5) is the
        // rectangle's lower-left (286, 512) plus those halves.
        PhysicsBodyBuilder builder = world.bodyBuilder.addFixture(world.fixtureBuilder.setBox(2.0f, 129.5f).useUnitDensity().clearFriction().clearRestitution().setSensor().build()).setPosition(288.0f, 641.5f).setFixedRotation();
        builder = builder.setBodyType(BodyDef.BodyType.StaticBody);
        builder.userData = this;
        this.body = builder.build();
        // An inactive body takes no part in contacts until something activates the public body.
        this.body.setActive(false);

        sprite = RgbGame.assets.getAsset("rgb.pack", TextureAtlas.class).createSprite("entity_square");
        sprite.setSize(4.0f, 259.0f);
        // The sprite uses the super coordinates directly, with no scaling by 100.
        sprite.setPosition(286.0f, 512.0f);
    }

    @Override public boolean shouldBeDestroyed(){
        return false;
    }
}
