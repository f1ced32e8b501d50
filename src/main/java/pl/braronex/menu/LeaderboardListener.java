/*
 * On a press of the leaderboard button, a signed-in player has this score reconciled with the
 * stored best and submitted before the leaderboard opens; a player who is not signed in is sent to
 * sign-in instead. An "iop" pref of "true" marks a best score still to be submitted.
 */
package pl.braronex.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import pl.braronex.physics.ChecksumStore;
import pl.braronex.physics.PrefsStore;
import pl.braronex.rgb.RgbGame;

final class LeaderboardListener extends ChangeListener {
    final FinishScreen screen;
    final int score;
    final int ballCount;
    final int bonusCount;

    LeaderboardListener(FinishScreen screen, int score, int ballCount, int bonusCount) {
        this.screen = screen;
        this.score = score;
        this.ballCount = ballCount;
        this.bonusCount = bonusCount;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        RgbGame.analytics.trackEvent("FinishScreen$Leaderboards");
        if (RgbGame.platform.isSignedIn()) {
            int old = ChecksumStore.getValue();
            // With a stored best, a higher score replaces it and is submitted; otherwise a pending
            // stored best is submitted and its flag cleared, or failing that this score is
            // submitted.
            if (old > 0) {
                if (score > old) {
                    ChecksumStore.store(score, ballCount, bonusCount);
                    if (!RgbGame.platform.isSignedIn()) {
                        PrefsStore.writePref("iop", "true"); // best score still to be submitted
                    } else {
                        RgbGame.platform.submitScore(score);
                    }
                } else if (PrefsStore.readPref("iop") != null && PrefsStore.readPref("iop").equals("true")) {
                    if (RgbGame.platform.isSignedIn()) {
                        PrefsStore.writePref("iop", "false");
                        RgbGame.platform.submitScore(old);
                    }
                } else {
                    if (RgbGame.platform.isSignedIn()) {
                        RgbGame.platform.submitScore(score);
                    }
                }
            } else {
                // With no stored best, this score is stored and submitted only if
                // ChecksumStore.sumMatches accepts the score, ball count and bonus count together.
                if (ChecksumStore.sumMatches(score, ballCount, bonusCount)) {
                    ChecksumStore.store(score, ballCount, bonusCount);
                    if (!RgbGame.platform.isSignedIn()) {
                        PrefsStore.writePref("iop", "true"); // best score still to be submitted
                    }
                    RgbGame.platform.submitScore(score);
                }
            }

            // Opens after the submission step, whichever branch ran.
            RgbGame.platform.showLeaderboard();
        } else {
            RgbGame.platform.signIn();
        }
    }
}
