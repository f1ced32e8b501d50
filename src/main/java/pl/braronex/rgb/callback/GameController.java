/*
 * Platform services for ads, sharing, rating and the UI language code.
 */
package pl.braronex.rgb.callback;

public interface GameController {
   void showBanner();

   void shareScore(int score);

   void showFullScreenAd();

   void hideBanner();

   void openRatePage();

   String getLanguage();
}
