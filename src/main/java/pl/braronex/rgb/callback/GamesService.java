/*
 * Calls go from game code to a platform implementation; the methods take and return only ints,
 * booleans and a SoundToggleListener, never platform types.
 */
package pl.braronex.rgb.callback;

/**
 * Sign-in, leaderboard and dialog services the game asks of the host platform.
 */
public interface GamesService {
   void signIn();

   void submitScore(int score);

   void setSignInListener(SoundToggleListener listener);

   void signOut();

   boolean isSignedIn();

   void showLeaderboard();

   void showSignInDialog();

   void showSignInInfo();

   boolean isNetworkAvailable();

   void showConnectionDialog();
}
