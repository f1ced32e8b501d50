// Stand-in for Google Play services' games entry point; it does no network: scores and sign-out
// are recorded on the API client.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.j;

import java.util.ArrayList;
import java.util.List;

public final class c {

	/** The action of the leaderboard screen's intent; the id is in the extra "leaderboard_id". */
	public static final String SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";

	// leaderboards
	public static final class i {

		// submit a score
		public static void a(j client, String leaderboardId, long score) {
			List<Long> scores = client.submittedScores.get(leaderboardId);
			if (scores == null) {
				scores = new ArrayList<Long>();
				client.submittedScores.put(leaderboardId, scores);
			}
			scores.add(score);
		}

		// the intent of the leaderboard screen
		public static Intent a(j client, String leaderboardId) {
			return new Intent(SHOW_LEADERBOARD).putExtra("leaderboard_id", leaderboardId);
		}
	}

	// sign out
	public static void b(j client) {
		client.signedOut = true;
	}
}
