/*
 * Runs once the music finishes loading: hands the music and all four sound effects to the
 * AudioManager singleton and starts the music looping. Assets are read through RgbGame.assets,
 * which is assigned by the time the manager's update fires this callback.
 */
package pl.braronex.rgb.core;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import pl.braronex.rgb.RgbGame;

final class MusicLoadedCallback implements AssetLoaderParameters.LoadedCallback {
   final Assets owner;

   MusicLoadedCallback(Assets owner) {
      this.owner = owner;
   }

   @Override
   public final void finishedLoading(AssetManager manager, String fileName, Class type) {
      AudioManager audio = AudioManager.getInstance();
      audio.music = RgbGame.assets.getAsset("memories_of_the_past.ogg", Music.class);
      // Plays from silence so fadeInMusic can raise it gradually.
      audio.music.setVolume(0.0F);
      audio.music.setLooping(true);
      audio.music.play();
      audio.bombSound = RgbGame.assets.getAsset("bombSound.ogg", Sound.class);
      audio.startLineSound = RgbGame.assets.getAsset("startLineSound.ogg", Sound.class);
      audio.switchLayerSound = RgbGame.assets.getAsset("switchLayerSound.ogg", Sound.class);
      audio.dieSound = RgbGame.assets.getAsset("dieSound.ogg", Sound.class);
   }
}
