package pl.braronex.redgreenblue.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c;
import com.google.android.gms.ads.e;

import pl.braronex.redgreenblue.R;
import pl.braronex.rgb.callback.GameController;

/**
 * Gives the game its ad, share, rate and locale calls on Android. Banner show and hide and
 * full-screen requests are packed into Message bundles and sent to AdHandler, which changes views
 * on the thread that built this controller; openRatePage instead posts ShowAdTask through
 * runOnUiThread. The constructor sets up the banner AdView and the full-screen object e with ad
 * unit ids from string resources and the shared listener, and hands each a new c().a() result.
 */
public final class AdController implements GameController {

	/**
	 * The field initializer runs while the constructor runs, which happens in
	 * AndroidLauncher.onCreate, so the Handler is bound to the main thread's Looper and every
	 * later message is handled there.
	 */
	private AdHandler handler = new AdHandler(this);

	RelativeLayout layout;

	public AdView adView;
	Activity activity;
	public e fullScreenAd;

	public AdController(final Activity activity, final RelativeLayout layout,
			final AdListener listener) {
		this.layout = layout;
		adView = new AdView(activity);
		this.activity = activity;
		adView.setAdUnitId(activity.getString(R.string.game_screen_ad));
		adView.setAdSize(AdSize.g);
		adView.setAdListener(listener);
		adView.a(new c().a());
		fullScreenAd = new e(activity);
		fullScreenAd.a(activity.getString(R.string.full_screen_ad));
		fullScreenAd.a(listener);
		fullScreenAd.a(new c().a());
	}

	// shows the banner ad at the bottom of the layout
	@Override
	public final void showBanner() {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putBoolean("SHOW_GAME_AD", true);
		// Y becomes the banner's bottom margin, so 0 keeps the banner flush with the bottom edge.
		bundle.putFloat("Y", 0);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	@Override
	public final void shareScore(int score) {
		// Starts an ACTION_SEND activity with plain text built from share_intent and the score.
		Intent i = new Intent();
		i.setAction(Intent.ACTION_SEND);
		i.putExtra(Intent.EXTRA_TEXT,
				activity.getString(R.string.share_intent, score));
		i.setType("text/plain");
		activity.startActivity(i);
	}

	@Override
	public final void showFullScreenAd() {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putBoolean("SHOW_FULL_AD", true);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	@Override
	public final void hideBanner() {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putBoolean("HIDE_GAME_AD", true);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}

	@Override
	public final void openRatePage() {
		try {
			activity.runOnUiThread(new ShowAdTask(this));
		} catch (Exception e) {

		}
	}

	@Override
	public final String getLanguage() {
		// Returns the lowercased country of the current locale, not its language: a locale of
		// en_US gives "us".
		return activity.getResources().getConfiguration().locale.getCountry()
				.toLowerCase();
	}
}
