/*
 * Entry point of the libGDX game. The constructor stores the platform services in static fields.
 * create() then builds the shared Assets, loads the translation bundle for the controller's
 * language, registers the Sprite tween accessor and opens the splash screen. Other classes read
 * platform, gameController, assets, bundle and analytics statically, so those fields are usable
 * only after the constructor and create() have run. The palette gives four colors each in red,
 * green and blue tones. dispose() frees the skin fonts and every managed asset before Game's own
 * cleanup.
 */
package pl.braronex.rgb;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.I18NBundle;

import java.util.Locale;

import pl.braronex.rgb.callback.EventLogger;
import pl.braronex.rgb.callback.GameController;
import pl.braronex.rgb.callback.GamesService;
import pl.braronex.rgb.core.Assets;
import pl.braronex.menu.SplashScreen;
import pl.braronex.rgb.sprite.SpriteAccessor;

public final class RgbGame extends Game {
   public static GamesService platform;
   public static GameController gameController;
   public static Assets assets;
   public static I18NBundle bundle;
   public static EventLogger analytics;
   public static final Color colorRed = new Color(0.8980392F, 0.10980392F, 0.13725491F, 1.0F);
   public static final Color colorPeach = new Color(0.9647059F, 0.6F, 0.53333336F, 1.0F);
   public static final Color colorPinkLight = Color.valueOf("fcd8d2");
   public static final Color colorRedDark = Color.valueOf("c41411");
   public static final Color colorGreen = new Color(0.14509805F, 0.60784316F, 0.14117648F, 1.0F);
   public static final Color colorGreenTransparent = new Color(0.44705883F, 0.8352941F, 0.44705883F, 0.3F);
   public static final Color colorMintLight = Color.valueOf("c7fdc4");
   public static final Color colorGreenDark = Color.valueOf("056f00");
   public static final Color colorBlue = new Color(0.3372549F, 0.46666667F, 0.9882353F, 1.0F);
   public static final Color colorLavender = new Color(0.6862745F, 0.7490196F, 1.0F, 1.0F);
   public static final Color colorBlueLight = Color.valueOf("dee1fd");
   public static final Color colorBlueDark = Color.valueOf("3b50ce");
   FPSLogger fpsLogger;

   public RgbGame(GamesService gamesService, GameController gameController, EventLogger eventLogger) {
      RgbGame.platform = gamesService;
      RgbGame.gameController = gameController;
      RgbGame.analytics = eventLogger;
   }

   @Override
   public final void create() {
      assets = new Assets();
      this.fpsLogger = new FPSLogger();
      // Reads gameController, so it depends on the constructor having run; getLanguage() supplies
      // the locale code.
      bundle = I18NBundle.createBundle(Gdx.files.internal("local/RgbBundle"), new Locale(gameController.getLanguage()));
      Tween.registerAccessor(Sprite.class, new SpriteAccessor());
      // Lets a single tween drive up to four values at once.
      Tween.setCombinedAttributesLimit(4);
      this.setScreen(new SplashScreen(this));
   }

   @Override
   public final void dispose() {
      // Removing both fonts from the skin before unloading it keeps the skin from disposing fonts
      // that the manager also tracks under the same names.
      if(assets.manager.isLoaded("uiskin.json")) {
         Skin skin = assets.getAsset("uiskin.json", Skin.class);
         skin.remove("size30.ttf", BitmapFont.class);
         skin.remove("size45.ttf", BitmapFont.class);
         assets.manager.unload("uiskin.json");
      }

      assets.manager.dispose();
      super.dispose();
   }

   @Override
   public final void pause() {
      super.pause();
   }

   @Override
   public final void render() {
      super.render();
      // Called every frame; FPSLogger itself writes at most about once per second.
      this.fpsLogger.log();
   }

   @Override
   public final void resize(int width, int height) {
      super.resize(width, height);
   }

   @Override
   public final void resume() {
      super.resume();
   }
}
