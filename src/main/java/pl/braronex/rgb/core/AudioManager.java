/*
 * Lazily created singleton holding the music and four sound effects; MusicLoadedCallback fills the
 * fields and fadeInMusic raises the volume step by step.
 */
package pl.braronex.rgb.core;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public final class AudioManager {
   Music music;
   private static AudioManager instance;
   public Sound bombSound;
   public Sound startLineSound;
   public Sound switchLayerSound;
   public Sound dieSound;
   public boolean muted;

   private AudioManager() {
   }

   public static AudioManager getInstance() {
      AudioManager current;
      if(instance != null) {
         current = instance;
      } else {
         current = new AudioManager();
         instance = current;
      }

      return current;
   }

   public final void fadeInMusic(float delta) {
      if(this.music != null && this.music.getVolume() < 1.0F && !this.muted) {
         // Adds delta/15 per call, so a full fade from 0 takes 15 seconds of frame time; at delta
         // 0.016 each step adds about 0.00107.
         this.music.setVolume(this.music.getVolume() + delta / 15.0F);
      }

   }

   public final void setMuted(boolean muted) {
      this.muted = muted;
      // Needs the music loaded; whatever value is passed, the volume drops to 0, and after
      // unmuting fadeInMusic brings it back.
      this.music.setVolume(0.0F);
   }
}
