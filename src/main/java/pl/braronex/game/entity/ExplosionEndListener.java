package pl.braronex.game.entity;

import a.a.m;

/**
 * Its callback only marks the owning explosion as finished.
 */
final class ExplosionEndListener implements m {
    final ExplosionEntity owner;

    ExplosionEndListener(ExplosionEntity owner){
        this.owner = owner;
    }

    @Override
    public final void a(){
        owner.finished = true;
    }
}
