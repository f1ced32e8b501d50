package pl.braronex.rgb.callback;

/**
 * Receives the new sound state whenever it is switched.
 */
public interface SoundToggleListener {
   void setSoundEnabled(boolean enabled);
}
