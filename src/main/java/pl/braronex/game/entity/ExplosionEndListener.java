/*
 * A tween callback that sets its explosion's finished flag whenever the timeline fires the
 * callback, ignoring the event type.
 */
package pl.braronex.game.entity;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class ExplosionEndListener implements TweenCallback {
    final ExplosionEntity owner;

    ExplosionEndListener(ExplosionEntity owner){
        this.owner = owner;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source){
        owner.finished = true;
    }
}
