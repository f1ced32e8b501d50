/*
 * Handles the vote dialog's "never" button by recording an analytics event, saving that the dialog
 * should not be shown, and closing it.
 */
package pl.braronex.ui.vote;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pl.braronex.rgb.RgbGame;
import pl.braronex.physics.PrefsStore;
import pl.braronex.menu.MenuContext;

final class NeverListener extends ClickListener {
	final VoteDialog dialog;
	final MenuContext vote;

	NeverListener(VoteDialog dialog, MenuContext vote) {
		super();
		this.dialog = dialog;
		this.vote = vote;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);

		RgbGame.analytics.trackEvent("VoteDialog$Never");

		// The flag is stored as the string "false", because PrefsStore holds only strings.
		PrefsStore.writePref("shouldShowVoteDialog", "false");
		dialog.remove();
	}
}
