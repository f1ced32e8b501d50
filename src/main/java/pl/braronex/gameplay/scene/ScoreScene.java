/*
 * Builds a round around a fixed circle at (288, 512): the static scene body, a start line wall and
 * the paddle. Its drawing adds tinted rings, a lives count or next-color preview, and the score
 * underneath the shared scene drawing. Its update adds the start line's delayed activation to the
 * base step.
 */
package pl.braronex.gameplay.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.scenes.scene2d.Stage;

import pl.braronex.rgb.RgbGame;
import pl.braronex.rgb.core.Assets;
import pl.braronex.rgb.core.PhysicsWorld;
import pl.braronex.game.entity.CircleEntity;
import pl.braronex.game.entity.ExplosionEntity;
import pl.braronex.game.entity.Paddle;
import pl.braronex.game.entity.SquareEntity;
import pl.braronex.game.entity.Wall;
import pl.braronex.menu.GameScreen;
import pl.braronex.physics.PhysicsBodyBuilder;
import pl.braronex.physics.TintColors;

public final class ScoreScene extends PhysicsScene {

	private Sprite outerRing, innerCircle, nextColorFrame, nextColorSprite;

	private Wall startLine;

	public ScoreScene(PhysicsWorld context, Stage stage) {
		super(context, stage);

		// Static circle of radius 57; the built body becomes the scene body given to the paddle
		// and to every spawned circle.
		PhysicsBodyBuilder b = context.bodyBuilder.addFixture(context.fixtureBuilder.setCircle(57f).useUnitDensity().clearFriction().clearRestitution().build())
				.setPosition(288f, 512f).setFixedRotation().setBodyType(BodyType.StaticBody);
		b.userData = this;
		body = b.build();

		// Textures from assets
		Assets assets = RgbGame.assets;
		TextureAtlas atlas = assets.getAsset("rgb.pack", TextureAtlas.class);
		outerRing = atlas.createSprite("outer_circle");
		innerCircle = atlas.createSprite("inner_circle");
		nextColorFrame = atlas.createSprite("next_col_frame");
		nextColorSprite = atlas.createSprite("next_col");

		// font has no initializer at its declaration below, so this assignment stays in place.
		font = RgbGame.assets.manager.get("size45.ttf", BitmapFont.class);

		startLine = new Wall(context);

		shooter = new Paddle(context, body);
		shooter.setColor(currentColor);
	}

	@Override
	public final void update(float delta) {
		super.update(delta);
		// The start line only ages during gameplay; once its age passes one second its body is turned
		// on, matching the one-second delay used for squares.
		if (GameScreen.started) {
			startLine.age += delta;
		}
		if (!startLine.body.isActive() && startLine.age > 1f) {
			startLine.body.setActive(true);
		}
	}

	private BitmapFont font;

	private String scoreLabel = RgbGame.bundle.get("score");

	private final GlyphLayout layout = new GlyphLayout();

	// One layout is reused each frame; callers read its size before measuring again.
	private GlyphLayout getBounds(String text) {
		layout.setText(font, text);
		return layout;
	}

	@Override
	public final void draw(SpriteBatch batch) {
		// The ring takes the primary tint and the inner circle the secondary one; resetting to
		// white between them keeps later draws untinted.
		batch.setColor(TintColors.primaryColor(currentColor));
		batch.draw(outerRing, 29, 253);
		batch.setColor(Color.WHITE);
		startLine.sprite.draw(batch);
		batch.setColor(TintColors.secondaryColor(currentColor));
		batch.draw(innerCircle, 231, 455);
		batch.setColor(Color.WHITE);
		// With one life or fewer the center shows the next color instead of a count.
		if (lives <= 1) {
			batch.draw(nextColorFrame, 259, 483);
			batch.setColor(TintColors.secondaryColor(nextColor));
			batch.draw(nextColorSprite, 262, 486);
			batch.setColor(Color.WHITE);
		} else {
			// Centered on (288, 512) by offsetting half the measured width and height.
			font.draw(batch, lives + "", 288 - getBounds(lives + "").width / 2f, 512 + getBounds(lives + "").height / 2f - 2);
		}
		font.draw(batch, scoreLabel, 288 - getBounds(scoreLabel).width / 2f, 1024 - getBounds(scoreLabel).height);
		// The score sits under the label, at y = 1024 minus the label height, the score height and
		// 25.
		font.draw(batch, score + "", 288 - getBounds(score + "").width / 2f, 1024 - getBounds(scoreLabel).height - getBounds(score + "").height - 25);
		super.draw(batch);
	}

	@Override
	public final void prepareEntities() {
		for (SquareEntity square : world.squares) {
		}
		for (CircleEntity circle : world.circles) {
		}
		for (ExplosionEntity explosion : world.explosions) {
		}
	}
}
