/*
 * Sets the finish screen's voteDialogPending flag when the opening fade-out tween ends;
 * FinishScreen.fadeIn clears it again.
 */
package pl.braronex.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class VoteCloseCallback implements TweenCallback {
    final FinishScreen screen;

    VoteCloseCallback(FinishScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        screen.voteDialogPending = true;
    }
}
