/*
 * Handles the vote dialog's "later" button by recording an analytics event, zeroing the shared
 * counter in the menu context, saving it, and closing the dialog.
 */
package pl.braronex.ui.vote;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pl.braronex.rgb.RgbGame;
import pl.braronex.physics.PrefsStore;
import pl.braronex.menu.MenuContext;

final class LaterListener extends ClickListener {
	final VoteDialog dialog;
	final MenuContext vote;

	LaterListener(VoteDialog dialog, MenuContext vote) {
		super();
		this.dialog = dialog;
		this.vote = vote;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);

		RgbGame.analytics.trackEvent("VoteDialog$Later");

		// The counter is reset in memory and also saved under showVoteDialogCounter, so the zero
		// survives a restart.
		vote.counter = 0;

		PrefsStore.writePref("showVoteDialogCounter", Integer.toString(vote.counter));
		dialog.remove();
	}
}
