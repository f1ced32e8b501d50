/*
 * Turns the platform sign-in on or off from the main menu's login button. With a network it signs
 * in or out based on the current state. Without one it shows the connection dialog instead.
 */
package pl.braronex.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pl.braronex.rgb.RgbGame;

final class LoginClickListener extends ClickListener {

    private final MainMenuScreen menuScreen;

    LoginClickListener(MainMenuScreen menuScreen) {
        this.menuScreen = menuScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // Analytics
        RgbGame.analytics.trackEvent("MainMenu$Login");
        // The platform state is copied into the menu's signedIn flag only when a network is
        // available. That fresh value then picks whether to sign in or out.
        if (RgbGame.platform.isNetworkAvailable()) {
            // Sign in to or out of PlayServices
            menuScreen.signedIn = RgbGame.platform.isSignedIn();
            // This only makes the request. The button style and the stored preference are updated
            // by the menu's sign-in listener once the platform reports the new state.
            if (!menuScreen.signedIn)
                RgbGame.platform.signIn();
            else
                RgbGame.platform.signOut();
        } else {
            // PlayServices are not available on the platform
            RgbGame.platform.showConnectionDialog();
        }
    }
}
