/*
 * A short explosion effect centred on a given point. The constructor builds a tween timeline on
 * the sprite and starts it on the caller's TweenManager. When the timeline calls back,
 * ExplosionEndListener sets finished, which is the only signal here that the effect is over.
 */
package pl.braronex.game.entity;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import pl.braronex.rgb.RgbGame;
import pl.braronex.rgb.entity.GameObject;

public final class ExplosionEntity extends GameObject {
    public Sprite sprite;
    public boolean finished = false;

    public ExplosionEntity(float x, float y, TweenManager tweenManager){
        super(x, y, 66.0f, 66.0f);

        sprite = RgbGame.assets.getAsset("rgb.pack", TextureAtlas.class).createSprite("explosion");
        sprite.setScale(0.1f);
        // Half the sprite's width and height is subtracted so the sprite is centred on (x, y).
        sprite.setPosition(x - sprite.getWidth() / 2.0f, y - sprite.getHeight() / 2.0f);
        // The sequence lasts 0.3 in total: the parallel group takes 0.2, then the last tween takes
        // 0.1.
        Timeline timeline = Timeline.createSequence();

        // The parallel group runs the next two pushes together.
        timeline.beginParallel();
        timeline.push(Tween.to(sprite, 5, 0.2f).target(1.0f)).push(Tween.to(sprite, 1, 0.2f).target(0.9f));

        // Closing the group makes the last push run after the whole group.
        timeline.end();

        timeline.push(Tween.to(sprite, 1, 0.1f).target(0.9f));
        timeline.setCallback(new ExplosionEndListener(this));
        // The animation advances only when this manager is updated, so finished stays false until
        // the manager has run through the whole 0.3.
        timeline.start(tweenManager);
    }
}
