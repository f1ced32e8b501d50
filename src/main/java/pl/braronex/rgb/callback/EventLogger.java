/*
 * Analytics hook the platform supplies; reached statically through RgbGame.analytics.
 */
package pl.braronex.rgb.callback;

public interface EventLogger {
   void trackEvent(String event);

   void trackScreen(String screen);
}
