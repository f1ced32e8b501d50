package pl.braronex.menu;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import pl.braronex.game.entity.ColorChannel;

/**
 * Holds the skin, stage and theme. index is public and starts at 0.
 */
public final class MenuContext {

    Skin skin;
    public int index;
    Stage stage;
    public ColorChannel theme;

    public MenuContext(Skin skin, Stage stage, ColorChannel theme) {
        this.skin = skin;
        this.stage = stage;
        this.theme = theme;
    }
}
