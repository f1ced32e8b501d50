/*
 * Handles the vote dialog's "yes" button by recording an analytics event, opening the rating page,
 * saving that the dialog should not be shown again, and closing it.
 */
package pl.braronex.ui.vote;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pl.braronex.rgb.RgbGame;
import pl.braronex.physics.PrefsStore;
import pl.braronex.menu.MenuContext;

final class YesListener extends ClickListener {
	final VoteDialog dialog;
	final MenuContext vote;

	YesListener(VoteDialog dialog, MenuContext vote) {
		super();
		this.dialog = dialog;
		this.vote = vote;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		super.clicked(event, x, y);

		RgbGame.analytics.trackEvent("VoteDialog$Yes");
		// The rating page opens first, then the same "false" flag that the never button writes is
		// saved.
		RgbGame.gameController.openRatePage();

		PrefsStore.writePref("shouldShowVoteDialog", "false");

		dialog.remove();
	}
}
