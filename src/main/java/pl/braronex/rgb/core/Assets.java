/*
 * Queues every game asset in the constructor: two FreeType fonts rendered from one TTF at sizes 45
 * and 30, the texture atlas, four sound effects and the music. Nothing is loaded when the
 * constructor returns; the manager's update must keep running until loading ends. Each font
 * callback raises loadedCount, and the music callback hands the audio to AudioManager. The path
 * fields repeat the literals used below, so a rename must change both.
 */
package pl.braronex.rgb.core;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.MusicLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;

public final class Assets {
   public final String atlasPath = "rgb.pack";
   /**
    * uiskin.json is not queued by this constructor, though RgbGame and PauseOverlay read or unload
    * it through this manager.
    */
   public final String skinPath = "uiskin.json";
   private final String fontFileName = "Roboto-Light.ttf";
   public final String font45Path = "size45.ttf";
   public final String font30Path = "size30.ttf";
   public final String musicPath = "memories_of_the_past.ogg";
   public final String bombSoundPath = "bombSound.ogg";
   public final String startLineSoundPath = "startLineSound.ogg";
   public final String switchLayerSoundPath = "switchLayerSound.ogg";
   public final String dieSoundPath = "dieSound.ogg";
   /**
    * Raised only by the two font callbacks, so it reaches 2 once both fonts have loaded.
    */
   public int loadedCount = 0;
   private final int threadCount = 2;
   public AssetManager manager;
   public boolean ready = false;

   public Assets() {
      this.manager = new AssetManager();
      InternalFileHandleResolver resolver = new InternalFileHandleResolver();
      this.manager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(resolver));
      // Any .ttf requested as a BitmapFont is now generated by FreeType at load time instead of
      // being read as a prebuilt font.
      this.manager.setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(resolver));
      FreetypeFontLoader.FreeTypeFontLoaderParameter font45Params = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
      // The real source TTF; the requested name size45.ttf is only a distinct key, which lets one
      // file yield two sizes.
      font45Params.fontFileName = this.fontFileName;
      font45Params.fontParameters.size = 45;
      font45Params.fontParameters.minFilter = TextureFilter.Linear;
      font45Params.fontParameters.magFilter = TextureFilter.Linear;
      // Only these glyphs are rendered into the texture; letters outside the list, such as q, v
      // and x, get none.
      font45Params.fontParameters.characters = "A\u0104BC\u0106DE\u0118FGHIJKL\u0141MN\u0143O\u00d3PRS\u015aTUWYZ\u0179\u017ba\u0105bc\u0107de\u0119fghijkl\u0142mn\u0144o\u00f3prs\u015btuwyz\u017a\u017c0123456789!@#$%^&*()_+?:.-=;";
      font45Params.loadedCallback = new Font45LoadedCallback(this);
      this.manager.load("size45.ttf", BitmapFont.class, font45Params);
      FreetypeFontLoader.FreeTypeFontLoaderParameter font30Params = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
      font30Params.fontFileName = this.fontFileName;
      font30Params.fontParameters.size = 30;
      font30Params.fontParameters.characters = "A\u0104BC\u0106DE\u0118FGHIJKL\u0141MN\u0143O\u00d3PRS\u015aTUWYZ\u0179\u017ba\u0105bc\u0107de\u0119fghijkl\u0142mn\u0144o\u00f3prs\u015btuwyz\u017a\u017c0123456789!@#$%^&*()_+?:.-=;";
      font30Params.fontParameters.minFilter = TextureFilter.Linear;
      font30Params.fontParameters.magFilter = TextureFilter.Linear;
      font30Params.loadedCallback = new Font30LoadedCallback(this);
      this.manager.load("size30.ttf", BitmapFont.class, font30Params);
      this.manager.load("rgb.pack", TextureAtlas.class);
      // Queued ahead of the music because the music callback fetches these four sounds with
      // getAsset, which works only once they have loaded; the manager finishes its queue in
      // request order.
      this.manager.load("bombSound.ogg", Sound.class);
      this.manager.load("startLineSound.ogg", Sound.class);
      this.manager.load("switchLayerSound.ogg", Sound.class);
      this.manager.load("dieSound.ogg", Sound.class);
      MusicLoader.MusicParameter musicParams = new MusicLoader.MusicParameter();
      musicParams.loadedCallback = new MusicLoadedCallback(this);
      this.manager.load("memories_of_the_past.ogg", Music.class, musicParams);
   }

   /**
    * Throws if the asset is not loaded yet; the result has the class passed in.
    */
   public final <T> T getAsset(String fileName, Class<T> type) {
      return this.manager.get(fileName, type);
   }
}
