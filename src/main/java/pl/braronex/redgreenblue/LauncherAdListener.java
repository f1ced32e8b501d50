package pl.braronex.redgreenblue;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.c;

/**
 * Shared by AdController's banner and full-screen ad: b() logs "Ads$AdOpened" through the
 * launcher's Analytics, and c() hands a new c().a() result to fullScreenAd.a.
 */
final class LauncherAdListener extends AdListener {
	
	final AndroidLauncher launcher;
	
	LauncherAdListener(AndroidLauncher launcher) {
		this.launcher = launcher;
	}
	
	@Override
	public final void b() {
		super.b();
		launcher.analyticsController.trackEvent("Ads$AdOpened");
	}
	
	@Override
	public final void c() {
		super.c();
		launcher.adController.fullScreenAd.a(new c().a());
	}
}
