package pl.braronex.menu;

import tween.core.CompletionListener;

/**
 * Marks the fade as done. SplashScreen waits for this and for asset loading before leaving.
 */
final class SplashCallback implements CompletionListener {
    final SplashScreen splash;

    SplashCallback(SplashScreen splash) {
        this.splash = splash;
    }

    @Override
    public void onComplete() {
        splash.finished = true;
    }
}
