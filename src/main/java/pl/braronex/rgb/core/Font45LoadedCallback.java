/*
 * Load callback for the 45-pixel font; when that font finishes loading, it adds one to its Assets'
 * loadedCount.
 */
package pl.braronex.rgb.core;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;

final class Font45LoadedCallback implements AssetLoaderParameters.LoadedCallback {
   final Assets owner;

   Font45LoadedCallback(Assets owner) {
      this.owner = owner;
   }

   @Override
   public final void finishedLoading(AssetManager manager, String fileName, Class type) {
      ++this.owner.loadedCount;
   }
}
