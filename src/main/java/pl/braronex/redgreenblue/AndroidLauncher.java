/*
 * Starts the game as an Android activity: onCreate builds a libGDX configuration, makes the window
 * full screen, and creates the games, analytics and ad controllers that RgbGame receives as its
 * platform callbacks. The game view and the banner share one RelativeLayout, so AdController can
 * add and remove its banner on top of the game. The lifecycle callbacks pass activity results and
 * the activity on to GameHelper. LauncherAdListener reads the package-private analyticsController
 * and adController fields.
 */
package pl.braronex.redgreenblue;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import pl.braronex.redgreenblue.platform.AdController;
import pl.braronex.redgreenblue.platform.Analytics;
import pl.braronex.redgreenblue.platform.GamesController;
import pl.braronex.rgb.RgbGame;

public class AndroidLauncher extends AndroidApplication {

	Analytics analyticsController;
	AdController adController;
	private RelativeLayout layout;
	private GamesController gamesController;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results of activities the game started, such as the leaderboard opened with request code
		// 105, reach GameHelper after the framework has handled them.
		gamesController.gameHelper.onActivityResult(requestCode, resultCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useCompass = false;
		config.useAccelerometer = false;
		config.useWakelock = true;
		config.numSamples = 4;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			config.useImmersiveMode = true;
		}

		layout = new RelativeLayout(this);
		// A window feature must be requested before setContentView below; Android throws if the
		// request comes after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		gamesController = new GamesController(this);
		analyticsController = new Analytics(this);
		adController = new AdController(this, layout,
				new LauncherAdListener(this));
		View gameView = initializeForView(
				new RgbGame(gamesController, adController, analyticsController),
				config);

		layout.addView(gameView);
		setContentView(this.layout);
	}

	@Override
	protected void onDestroy() {
		adController.adView.a();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		layout.requestFocus();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart and onStop both give GameHelper the activity held by GamesController, which is
		// this launcher as passed in onCreate.
		gamesController.gameHelper.setActivity(gamesController.activity);
	}

	@Override
	protected void onStop() {
		super.onStop();
		gamesController.gameHelper.setActivity(gamesController.activity);
	}
}
