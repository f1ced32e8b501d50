/*
 * Marks the splash screen finished when its fade-in tween ends; SplashScreen.render then switches
 * screens once assets have also loaded.
 */
package pl.braronex.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

final class SplashCallback implements TweenCallback {
    final SplashScreen splash;

    SplashCallback(SplashScreen splash) {
        this.splash = splash;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source) {
        splash.finished = true;
    }
}
