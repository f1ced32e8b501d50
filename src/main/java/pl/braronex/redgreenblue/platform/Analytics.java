package pl.braronex.redgreenblue.platform;

import android.content.Context;

import com.google.android.gms.analytics.a_2;
import com.google.android.gms.analytics.c;
import com.google.android.gms.analytics.d;
import com.google.android.gms.analytics.g;

import pl.braronex.rgb.callback.EventLogger;

/**
 * Sends game events and screen views through the tracker g obtained in the constructor. trackEvent
 * passes the fixed strings "UX" and "click" with the label into a d builder.
 */
public final class Analytics implements EventLogger {

	private g tracker;

	public Analytics(Context context) {
		tracker = a_2.a(context).a("UA-XXXXXXXX-X");
		tracker.a();
	}

	@Override
	public final void trackEvent(String label) {
		tracker.a(new d().a("UX").b("click").c(label).a());
	}

	@Override
	public final void trackScreen(String label) {
		tracker.a(label);
		tracker.a(new c().a());
		// The label given to tracker.a before the send is replaced by null afterwards, so each
		// trackScreen call leaves that value cleared.
		tracker.a((String) null);
	}

}
