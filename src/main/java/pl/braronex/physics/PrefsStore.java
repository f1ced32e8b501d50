/*
 * Wraps one libGDX Preferences file as a string key-value store that the rest of the game reads
 * and writes.
 */
package pl.braronex.physics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class PrefsStore {

	public static final int version = 1;

	private static final int[] versions = {version};

	private static final Preferences prefs = Gdx.app.getPreferences("rgb_prefs");

	public static String readPref(String name) {
		return prefs.getString(name);
	}

	public static void writePref(String name, String value) {
		prefs.putString(name, value);
		// Flushing on every write saves each value to storage at once, not at the next explicit
		// save.
		prefs.flush();
	}

	protected PrefsStore() {
	}
}
