/*
 * Plays one wave burst each time the inner circle's pulse sequence reaches it.
 */
package pl.braronex.menu;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.math.Interpolation;

final class WaveAnimationRunnable implements Runnable {

    private final MainMenuScreen menuScreen;

    WaveAnimationRunnable(MainMenuScreen menuScreen) {
        this.menuScreen = menuScreen;
    }

    // Set the wave radius to the circle radius, then scale to 1.3 and decrease alpha
    @Override
    public final void run() {
        // The wave jumps to 0.8 alpha at half scale, then grows to 1.3 while fading out. The burst
        // lasts 1.3 s, less than the pulse's 2.072 s loop (0.836 + 0.236 + 1), so each burst ends
        // before the next begins.
        menuScreen.waveImage.addAction(sequence(
                alpha(0.8f),
                parallel(
                        scaleTo(0.5f, 0.5f),
                        scaleTo(1.3f, 1.3f, 1.3f, Interpolation.exp5Out),
                        alpha(0.0f, 1.3f)),
                scaleTo(0.4f, 0.4f)
        ));
    }
}
