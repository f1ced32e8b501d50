/*
 * Handles a change on the main menu's leaderboards button. It records an analytics event, then
 * shows the platform leaderboard if the user is signed in, or else the platform's sign-in dialog.
 */
package pl.braronex.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import pl.braronex.rgb.RgbGame;

final class LeaderboardsClickListener extends ChangeListener {

    private final MainMenuScreen menuScreen;

    LeaderboardsClickListener(MainMenuScreen menuScreen) {
        this.menuScreen = menuScreen;
    }

    /**
     * The sign-in state is asked of the platform on every change rather than read from the menu's
     * cached flag.
     */
    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Analytics
        RgbGame.analytics.trackEvent("MainMenu$Leaderboards");
        // Show the leaderboards if the user is signed in
        if (RgbGame.platform.isSignedIn())
            RgbGame.platform.showLeaderboard();
        else
            RgbGame.platform.showSignInDialog();
    }
}
