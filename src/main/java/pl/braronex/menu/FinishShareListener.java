/*
 * Handles a press of the finish screen's share button by logging an analytics event and asking the
 * game controller to share the score passed in at construction.
 */
package pl.braronex.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import pl.braronex.rgb.RgbGame;

final class FinishShareListener extends ChangeListener {
    final FinishScreen screen;
    final int score;

    FinishShareListener(FinishScreen screen, int score) {
        this.screen = screen;
        this.score = score;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        RgbGame.analytics.trackEvent("FinishScreen$Share");
        RgbGame.gameController.shareScore(score);
    }
}
