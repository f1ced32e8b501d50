package pl.braronex.menu;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import pl.braronex.physics.PrefsStore;
import pl.braronex.rgb.callback.SoundToggleListener;

/**
 * Keeps signedIn, the button icon and the "gpluslogged" pref in line with what the platform
 * reports. The menu constructor reads that pref on later launches to decide whether to call
 * signIn().
 */
final class SignInStateListener implements SoundToggleListener {

    private final MainMenuScreen menuScreen;

    SignInStateListener(MainMenuScreen menuScreen) {
        this.menuScreen = menuScreen;
    }

    // Called by the platform when the Google Play Services sign in state changes
    @Override
    public final void onSignInChanged(boolean signedIn) {
        menuScreen.signedIn = signedIn;
        if (menuScreen.loginButton != null) {
            if (menuScreen.signedIn)
                menuScreen.loginButton.setStyle(menuScreen.skin.get("playServicesLogOut", ImageButtonStyle.class));
            else
                menuScreen.loginButton.setStyle(menuScreen.skin.get("playServicesLogIn", ImageButtonStyle.class));
        }
        // Save the sign in state so it can be restored on the next launch
        PrefsStore.writePref("gpluslogged", menuScreen.signedIn ? "true" : "false");
    }
}
