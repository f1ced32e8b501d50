/*
 * Reacts to a change in the sound button's checked state. It swaps the button text between the
 * menu's sound-off and sound-on strings, flips the menu's muted flag, applies it to the audio
 * manager and stores it as the muted preference.
 */
package pl.braronex.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import pl.braronex.physics.PrefsStore;
import pl.braronex.rgb.RgbGame;
import pl.braronex.rgb.core.AudioManager;

final class SoundToggleListener extends ChangeListener {

    private final MainMenuScreen menuScreen;

    SoundToggleListener(MainMenuScreen menuScreen) {
        this.menuScreen = menuScreen;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Analytics
        RgbGame.analytics.trackEvent("MainMenu$Sound");
        // Manage checked state + button text variants
        if (((ImageTextButton) actor).isChecked())
            ((ImageTextButton) actor).setText(menuScreen.soundOffText);
        else
            ((ImageTextButton) actor).setText(menuScreen.soundOnText);
        // Mute the game and save the new mute state
        menuScreen.muted = !menuScreen.muted;
        // muted is inverted rather than read from the button, so it depends on the menu creating
        // the button with checked equal to muted.
        AudioManager.getInstance().setMuted(menuScreen.muted);
        // It is saved as "true" or "false", the values the menu screen compares against when it
        // reads the preference.
        PrefsStore.writePref("muted", menuScreen.muted ? "true" : "false");
    }
}
