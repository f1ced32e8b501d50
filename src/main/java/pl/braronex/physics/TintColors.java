/*
 * Maps a color channel to a light, a base and a dark shade from the game's palette.
 */
package pl.braronex.physics;

import com.badlogic.gdx.graphics.Color;

import pl.braronex.rgb.RgbGame;
import pl.braronex.game.entity.ColorChannel;

public final class TintColors {

	public static Color primaryColor(ColorChannel t)
	{
		// R, G and B each get their own light shade. Any other value, including null, falls
		// through to white.
		return t == ColorChannel.R ? RgbGame.colorPinkLight : (t == ColorChannel.G ? RgbGame.colorMintLight : (t == ColorChannel.B ? RgbGame.colorBlueLight : Color.WHITE));
	}

	public static Color secondaryColor(ColorChannel t)
	{
		return t == ColorChannel.R ? RgbGame.colorRed : (t == ColorChannel.G ? RgbGame.colorGreen : (t == ColorChannel.B ? RgbGame.colorBlue : Color.WHITE));
	}

	public static Color accentColor(ColorChannel t)
	{
		// The dark shades serve as button tint in VoteDialog, and the base shades from
		// secondaryColor tint the dialog itself.
		return t == ColorChannel.R ? RgbGame.colorRedDark : (t == ColorChannel.G ? RgbGame.colorGreenDark : (t == ColorChannel.B ? RgbGame.colorBlueDark : Color.WHITE));
	}

}
