/*
 * Builds a themed dialog that asks the player to rate the game, with yes, later and never buttons.
 * Each button gets its own listener, which receives this dialog and the shared MenuContext.
 * Opening the dialog is tracked as an analytics screen.
 */
package pl.braronex.ui.vote;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

import pl.braronex.rgb.RgbGame;
import pl.braronex.physics.TintColors;
import pl.braronex.menu.MenuContext;

public final class VoteDialog extends Dialog {

	public VoteDialog(String title, Skin skin, String windowStyleName, final MenuContext vote)
	{
		super(title, skin, windowStyleName);

		RgbGame.analytics.trackScreen("VoteDialogScreen");

		// The window uses the theme's base shade, and all three buttons use its dark shade from
		// TintColors.
		setColor(TintColors.secondaryColor(vote.theme));

		ImageTextButton yes = new ImageTextButton(RgbGame.bundle.get("yes"), skin, "default");
		yes.setColor(TintColors.accentColor(vote.theme));

		ImageTextButton later = new ImageTextButton(RgbGame.bundle.get("later"), skin, "default");
		later.setColor(TintColors.accentColor(vote.theme));

		ImageTextButton never = new ImageTextButton(RgbGame.bundle.get("never"), skin, "default");
		never.setColor(TintColors.accentColor(vote.theme));

		Label msg = new Label(RgbGame.bundle.get("voteMsg"), skin, "vote");
		msg.setAlignment(Align.center);

		// Each listener removes this dialog after saving its choice, so none of the buttons needs
		// to close the dialog itself.
		yes.addListener(new YesListener(this, vote));
		later.addListener(new LaterListener(this, vote));
		never.addListener(new NeverListener(this, vote));

		text(msg).align(Align.center);

		// The defaults are set before button() adds the buttons, so each button fills its cell
		// horizontally with 10 units of padding.
		getButtonTable().defaults().fillX().pad(10);

		button(yes);
		button(later);
		button(never);

	}
}
