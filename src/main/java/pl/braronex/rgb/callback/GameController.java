package pl.braronex.rgb.callback;

/**
 * Actions the game asks the host platform to perform.
 */
public interface GameController {
   void showMenu();

   void setLevel(int level);

   void restart();

   void showSettings();

   void shareScore();

   /**
    * Language code used to build the bundle locale in RgbGame.create.
    */
   String getLanguage();
}
