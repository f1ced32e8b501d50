package pl.braronex.menu;

import tween.core.CompletionListener;

/**
 * Completion of the opening fade on FinishScreen.
 */
final class VoteCloseCallback implements CompletionListener {
    final FinishScreen screen;

    VoteCloseCallback(FinishScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onComplete() {
        screen.voteDialogPending = true;
    }
}
