package pl.braronex.rgb.callback;

/**
 * Receives the sign-in state whenever it changes.
 */
public interface SoundToggleListener {
   void onSignInChanged(boolean signedIn);
}
