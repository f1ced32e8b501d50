package pl.braronex.menu;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import pl.braronex.game.entity.ColorChannel;

/**
 * Holds the skin, stage and theme, and counter, the finished games counted for the vote dialog.
 */
public final class MenuContext {

    Skin skin;
    public int counter;
    Stage stage;
    public ColorChannel theme;

    public MenuContext(Skin skin, Stage stage, ColorChannel theme) {
        this.skin = skin;
        this.stage = stage;
        this.theme = theme;
    }
}
