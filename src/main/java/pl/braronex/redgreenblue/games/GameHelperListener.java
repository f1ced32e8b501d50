/*
 * Implementations hear each result through GameHelper.notifySignInResult, after
 * startedExplicitFlow has been cleared.
 */
package pl.braronex.redgreenblue.games;

/**
 * Told by GameHelper how each sign-in attempt ended.
 */
public interface GameHelperListener {

	void onSignInFailed();

	void onSignInSucceeded();
}
