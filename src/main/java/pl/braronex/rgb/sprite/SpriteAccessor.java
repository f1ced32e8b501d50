/*
 * Lets the tween engine read and write sprite properties. Each tween type code selects which
 * values are involved: 1 is alpha, 2 is x, 3 is y, 4 is x and y, 5 is scale, 6 is full RGBA.
 */
package pl.braronex.rgb.sprite;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor {


	@Override
	public final void setValues(Object target, int tweenType, float[] newValues) {
		Sprite sprite = (Sprite) target;
		switch (tweenType) {
			case 2:
				sprite.setX(newValues[0]);
				break;
			case 3:
				sprite.setY(newValues[0]);
				break;
			case 4:
				sprite.setX(newValues[0]);
				sprite.setY(newValues[1]);
				break;
			case 1:
				// Only alpha changes, and the current red, green and blue are kept.
				sprite.setColor(sprite.getColor().r, sprite.getColor().g, sprite.getColor().b, newValues[0]);
				break;
			case 5:
				// The scale is applied to both axes, while getValues reports only the x scale.
				sprite.setScale(newValues[0]);
				break;
			case 6:
				sprite.setColor(newValues[0], newValues[1], newValues[2], newValues[3]);
				break;
			default:
				assert false;
				break;
		}
	}

	@Override
	public final int getValues(Object target, int tweenType, float[] returnValues) {
		Sprite sprite = (Sprite) target;
		// Each case writes its values into returnValues and returns how many it wrote, for example
		// 2 for position and 4 for RGBA.
		switch (tweenType) {
			case 2:
				returnValues[0] = sprite.getX();
				return 1;
			case 3:
				returnValues[0] = sprite.getY();
				return 1;
			case 4:
				returnValues[0] = sprite.getX();
				returnValues[1] = sprite.getY();
				return 2;
			case 1:
				returnValues[0] = sprite.getColor().a;
				return 1;
			case 5:
				returnValues[0] = sprite.getScaleX();
				return 1;
			case 6:
				returnValues[0] = sprite.getColor().r;
				returnValues[1] = sprite.getColor().g;
				returnValues[2] = sprite.getColor().b;
				returnValues[3] = sprite.getColor().a;
				return 4;
			default:
				assert false;
				// Unknown type codes return -1 when assertions are disabled.
				return -1;
		}
	}
}
