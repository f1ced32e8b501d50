/*
 * Starts the move from the main menu into a game when the outer circle is clicked. It fades out
 * the buttons and music label, cuts the play label and wave animations short, and detaches all
 * input. Both circles are then scaled to full size and slid to the centre of the view bounds over
 * half a second. When the outer circle's animation ends, a PlayTransitionRunnable holding this
 * listener switches to the game screen using the stored context and theme.
 */
package pl.braronex.menu;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pl.braronex.game.entity.ColorChannel;
import pl.braronex.rgb.RgbGame;

final class PlayClickListener extends ClickListener {

    /**
     * PlayTransitionRunnable reads this and theme to build the game screen.
     */
    final RgbGame context;
    final ColorChannel theme;
    final MainMenuScreen menuScreen;

    PlayClickListener(MainMenuScreen menuScreen, RgbGame context, ColorChannel theme) {
        this.menuScreen = menuScreen;
        this.context = context;
        this.theme = theme;
    }

    // Stop listening to input and move the center circles to the middle of the screen
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        // Analytics
        RgbGame.analytics.trackEvent("MainMenu$Play");
        // Get the clicked image
        Image image = (Image) event.getListenerActor();
        // Fadeout other UI components
        menuScreen.leaderboardsButton.addAction(alpha(0f, 0.4f));
        menuScreen.soundButton.addAction(alpha(0f, 0.4f));
        menuScreen.loginButton.addAction(alpha(0f, 0.4f));
        menuScreen.musicLabel.addAction(alpha(0f, 0.4f));
        // Immediately fadeout play label and wave
        menuScreen.playLabel.clearActions();
        // Clearing first drops the play label's pending fade-in to 0.8, which would otherwise go
        // on raising its alpha after this fade.
        menuScreen.playLabel.addAction(alpha(0f, 0.1f));
        menuScreen.waveImage.clearActions();
        // Clearing stops any running wave burst so its own alpha fade cannot override this one.
        menuScreen.waveImage.addAction(alpha(0f, 0.1f));
        // Remove InputProcessor and focus
        Gdx.input.setInputProcessor(null);
        // Animate the outer circle
        image.clearActions();
        // moveTo places the lower-left corner, so half the image size is subtracted to centre it.
        // The screen switch sits only in this sequence, so it runs once, after the 0.5 s move.
        image.addAction(sequence(
                parallel(
                        scaleTo(1f, 1f, 0.5f),
                        moveTo(menuScreen.viewBounds.width / 2 - image.getWidth() / 2, menuScreen.viewBounds.height / 2 - image.getHeight() / 2, 0.5f)
                ),
                run(new PlayTransitionRunnable(this)
                )));
        // Animate the inner circle
        menuScreen.innerCircle.clearActions();
        // The inner circle's endless pulse also triggers wave bursts. It is cleared so it cannot
        // fight this move or restart the wave.
        menuScreen.innerCircle.addAction(parallel(
                scaleTo(1f, 1f, 0.5f),
                moveTo(menuScreen.viewBounds.width / 2 - menuScreen.innerCircle.getWidth() / 2, menuScreen.viewBounds.height / 2 - menuScreen.innerCircle.getHeight() / 2, 0.5f)
        ));
    }
}
