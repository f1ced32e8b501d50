package pl.braronex.redgreenblue.platform;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.games.c;

import pl.braronex.redgreenblue.R;
import pl.braronex.redgreenblue.games.GameHelper;
import pl.braronex.rgb.callback.GamesService;
import pl.braronex.rgb.callback.SoundToggleListener;

/**
 * Connects the game's sign-in, leaderboard and network checks to GameHelper and the Android
 * activity. Calls that open dialogs or change sign-in state are wrapped in Runnable tasks and
 * posted with runOnUiThread, so the game can call them from any thread; those tasks read the
 * gameHelper, activity and listener fields. SignInCallback and SignOutTask report to the listener
 * set through setSignInListener, which stays null until the game sets it.
 */
public final class GamesController implements GamesService {

	public GameHelper gameHelper;
	public Activity activity;
	SoundToggleListener listener;

	public GamesController(Activity activity) {
		this.activity = activity;
		gameHelper = new GameHelper(activity, 1);
		gameHelper.setListener(new SignInCallback(this));
		gameHelper.signInAttempts = 0;
	}

	@Override
	public final void signIn() {
		try {
			activity.runOnUiThread(new UserSignInTask(this));
		} catch (Exception e) {
		}
	}

	@Override
	public final void submitScore(int score) {
		c.i.a(gameHelper.getApiClient(),
				activity.getString(R.string.leaderboard_scores), score);
	}

	@Override
	public final void setSignInListener(SoundToggleListener listener) {
		this.listener = listener;
	}

	@Override
	public final void signOut() {
		try {
			activity.runOnUiThread(new SignOutTask(this));
		} catch (Exception e) {
		}
	}

	@Override
	public final boolean isSignedIn() {
		// The null test comes first, so an absent client gives false instead of throwing;
		// otherwise the result is whatever apiClient.c() returns.
		return gameHelper.apiClient != null && gameHelper.apiClient.c();
	}

	@Override
	public final void showLeaderboard() {
		// The intent from c.i.a is started with request code 105, and its result returns through
		// AndroidLauncher.onActivityResult to GameHelper.
		activity.startActivityForResult(
				c.i.a(gameHelper.getApiClient(),
						activity.getString(R.string.leaderboard_scores)), 105);
	}

	@Override
	public final void showSignInDialog() {
		try {
			activity.runOnUiThread(new ShowSignInDialogTask(this));
		} catch (Exception e) {
		}
	}

	@Override
	public final void showSignInInfo() {
		try {
			activity.runOnUiThread(new ShowSignInInfoTask(this));
		} catch (Exception e) {
		}
	}

	@Override
	public final boolean isNetworkAvailable() {
		boolean wifi = false;
		boolean mobile = false;
		ConnectivityManager cm = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		// Only WIFI and MOBILE entries count: with Wi-Fi down and mobile connected the result is
		// true, while a connected network of another type on its own gives false.
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
				if (ni.isConnected())
					wifi = true;
			}
			if (ni.getTypeName().equalsIgnoreCase("MOBILE")) {
				if (ni.isConnected())
					mobile = true;
			}
		}

		return wifi || mobile;
	}

	@Override
	public final void showConnectionDialog() {
		try {
			activity.runOnUiThread(new ShowConnectionDialogTask(this));
		} catch (Exception e) {
		}
	}
}
