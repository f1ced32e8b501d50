package pl.braronex.redgreenblue.platform;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

/**
 * Applies AdController's ad requests on the Handler's thread. Each message carries one boolean
 * key, and the keys are checked in the order show banner, hide banner, show full-screen. The
 * controller is held through a WeakReference, so the handler does not keep it reachable.
 */
final class AdHandler extends Handler {

	WeakReference<AdController> controllerRef;

	AdHandler(AdController controller) {
		controllerRef = new WeakReference<AdController>(controller);
	}

	@Override
	public final void handleMessage(Message msg) {

		AdController adController = controllerRef.get();

		Bundle bundle = msg.getData();

		if (bundle.getBoolean("SHOW_GAME_AD")) {
			float y = bundle.getFloat("Y");
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// The cast truncates, so a Y of 12.7 gives a 12-pixel margin.
			params.bottomMargin = (int) y;
			// A view that already has a parent can't be added again, because addView throws
			// IllegalStateException, so the banner is detached first; this also lets repeated show
			// requests move it.
			if (adController.adView.getParent() != null) {
				((RelativeLayout) adController.adView.getParent())
						.removeView(adController.adView);
			}
			adController.layout.addView(adController.adView, params);
		} else if (bundle.getBoolean("HIDE_GAME_AD")) {
			if (adController.adView.getParent() != null) {
				((RelativeLayout) adController.adView.getParent())
						.removeView(adController.adView);
			}
		} else if (bundle.getBoolean("SHOW_FULL_AD")) {
			if (adController.fullScreenAd.a()) {
				adController.fullScreenAd.b();
			}
		}
	}
}
