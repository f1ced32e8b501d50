/*
 * Runs one round of the game. SceneObjects holds the entity lists, and update steps their timers
 * and tweens, lays squares as the paddle travels and spawns a circle every two seconds.
 * collectBall scores the squares near a collected circle. The scene is also the Box2D contact
 * listener and passes each contact between two Collidable bodies to both sides. Subclasses must
 * set body and shooter before update, draw or the color methods run. finishGame records the best
 * score and fades to the finish screen through ScreenSwitchCallback.
 */
package pl.braronex.gameplay.scene;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.scenes.scene2d.Stage;

import pl.braronex.rgb.RgbGame;
import pl.braronex.rgb.core.Assets;
import pl.braronex.rgb.core.AudioManager;
import pl.braronex.rgb.core.PhysicsWorld;
import pl.braronex.rgb.core.SceneObjects;
import pl.braronex.game.entity.CircleEntity;
import pl.braronex.game.entity.ColorChannel;
import pl.braronex.game.entity.ExplosionEntity;
import pl.braronex.game.entity.Paddle;
import pl.braronex.game.entity.SquareEntity;
import pl.braronex.menu.GameScreen;
import pl.braronex.physics.ChecksumStore;
import pl.braronex.physics.PrefsStore;
import pl.braronex.physics.TintColors;
import pl.braronex.rgb.render.GameRenderer;

public abstract class PhysicsScene implements ContactListener {

	private Stage stage;
	/**
	 * Stretched over the screen bounds and tinted for color flashes and the closing fade; drawn
	 * only while effectVisible is true.
	 */
	private Sprite flashSprite;

	protected Paddle shooter;

	protected TweenManager tweenManager;

	protected PhysicsWorld context;

	/**
	 * currentColor is the channel the paddle lays squares in, and nextColor is the one
	 * refreshColors switches to; after any refresh the two always differ.
	 */
	protected ColorChannel currentColor;

	protected ColorChannel nextColor;

	protected Body body;

	protected int score;

	protected float spawnTimer;

	protected int lives;

	/**
	 * ballCount counts squares laid and bonusCount counts squares marked by explosions; both go
	 * with score into the saved record and the finish screen.
	 */
	protected int ballCount;

	protected int bonusCount;

	/**
	 * Set when a flash or fade is shown and cleared by HideEffectCallback.
	 */
	boolean effectVisible = false;

	public RgbGame game;

	/**
	 * Set by finishGame and read by ScreenSwitchCallback for the finish screen.
	 */
	boolean newHighScore;
	boolean beatBest;

	/**
	 * Set by markColorChange and consumed in update, so a requested switch happens at most once
	 * per frame and only while the game has started.
	 */
	protected boolean colorChangePending;

	protected float posX = 100;
	protected float posY = 100;

	protected SceneObjects world;

	/**
	 * world must exist before refreshColors, which walks world.squares; registering the listener
	 * sends this scene every contact in the shared physics world.
	 */
	public PhysicsScene(PhysicsWorld context, Stage stage) {
		this.context = context;
		this.stage = stage;
		world = new SceneObjects(this);
		context.world.setContactListener(this);
		refreshColors();
		tweenManager = new TweenManager();
		lives = 3;

		// Effects
		Assets assets = RgbGame.assets;
		flashSprite = assets.getAsset("rgb.pack", TextureAtlas.class).createSprite("entity_square");
		flashSprite.setPosition(0, 0);
	}

	private void addScore(int delta) {
		score += delta;
	}

	/**
	 * Rerolls until the pick differs from the current nextColor, so two picks in a row never
	 * repeat; while nextColor is null the first roll is kept.
	 */
	private void pickNextColor() {
		int channel = MathUtils.random(2);
		if (nextColor != null) while (channel == nextColor.ordinal()) channel = MathUtils.random(2);
		nextColor = ColorChannel.values()[channel];
	}

	/**
	 * Promotes nextColor to currentColor, recolors every square, then picks a new nextColor. The
	 * new pick rerolls away from nextColor, which now equals currentColor, so the two always end
	 * up different. For example, current B with next R becomes current R with next G or B.
	 */
	private void refreshColors() {
		if (nextColor == null) pickNextColor();
		currentColor = nextColor;
		// squares of the current color are highlighted, the others get their dimmed channel color
		for (SquareEntity square : world.squares) {
			if (square.color == currentColor) {
				square.setColor(TintColors.secondaryColor(square.color));
				square.setEnabled(true);
				square.depth = 0f;
				continue;
			}
			ColorChannel channel = square.color;
			square.setColor(channel == ColorChannel.R ? RgbGame.colorRed
					: channel == ColorChannel.G ? RgbGame.colorGreen
					: channel == ColorChannel.B ? RgbGame.colorBlue : Color.WHITE);
			square.setEnabled(false);
			square.depth = 1f;
		}
		world.squares.sort(world.comparator);
		pickNextColor();
	}

	public final int getScore() {
		return this.score;
	}

	public abstract void prepareEntities();

	/**
	 * Tweens advance every frame, but spawning, timers and color changes run only while
	 * GameScreen.started is true.
	 */
	public void update(float delta) {
		tweenManager.update(delta);
		if (GameScreen.started) {
			spawnTimer += delta;
			// Finished explosions are removed in place; index-- stops the element that shifts down
			// into this slot from being skipped.
			for (int index = 0; index < world.explosions.size; index++) {
				ExplosionEntity explosion = world.explosions.get(index);
				explosion.sprite.setPosition(explosion.x - explosion.sprite.getWidth() / 2f, explosion.y - explosion.sprite.getHeight() / 2f);
				if (explosion.finished) {
					world.explosions.removeValue(explosion, true);
					index--;
				}
			}
			for (int index = 0; index < world.squares.size; index++) {
				SquareEntity square = world.squares.get(index);
				if (square.marked) {
					// A marked square counts down markTimer and expires once it drops below zero,
					// while an unmarked one only ages. Example: markTimer 0.05 with delta 0.1
					// leaves -0.05, so the square is removed and flagged destroyed this frame.
					square.markTimer -= delta;
				}
				if (square.marked && square.markTimer < 0f) {
					square.expired = true;
				} else {
					square.age += delta;
					// the body starts colliding one second after the shot
					if (!square.bodyActive && square.age > 1f) {
						square.body.setActive(true);
						square.bodyActive = true;
					}
				}
				if (square.expired) {
					world.squares.removeValue(square, true);
					square.destroyed = true;
					index--;
				}
			}
			for (CircleEntity circle : world.circles) {
				// Body centers are scaled by 100 into the coordinates that the sprites and
				// collectBall use.
				float x = circle.body.getWorldCenter().x * 100f;
				float y = circle.body.getWorldCenter().y * 100f;
				circle.x = x;
				circle.y = y;
				// circles orbit around their target
				circle.toAnchor.set(circle.anchor).sub(circle.body.getWorldCenter()).nor();
				// Turning the unit vector toward the anchor a quarter turn gives a tangent of
				// length one, so the circle moves sideways to its anchor. Example: toAnchor (0, 1)
				// gives normal (1, 0).
				circle.normal.set(circle.toAnchor.y, -circle.toAnchor.x);
				circle.body.setLinearVelocity(circle.normal.nor());
				circle.sprite.setPosition(circle.x - 6f, circle.y - 6f);
			}
			shooter.update(delta);
			// A square is laid every 0.3 units of distanceRun; each adds one point and one
			// ball. collectBall resets the distance, which delays the next square.
			if (shooter.distanceRun > 0.3f) {
				shooter.distanceRun = 0f;
				world.squares.add(new SquareEntity(shooter.position.x * 100f, shooter.position.y * 100f, shooter.angle, context, currentColor, tweenManager));
				addScore(1);
				ballCount++;
			}
			// Every two seconds of play a circle spawns at a random x between 581 and 759 and is
			// given the scene body.
			if (spawnTimer >= 2f) {
				world.circles.add(new CircleEntity(MathUtils.random(581f, 759f), context, body));
				spawnTimer = 0f;
			}
			if (colorChangePending) {
				// The paddle is recolored right after the refresh so it matches the new
				// currentColor.
				refreshColors();
				shooter.setColor(currentColor);
				colorChangePending = false;
			}
		}
	}

	public final int getLives() {
		return this.lives;
	}

	public final void setLives(int lives) {
		this.lives = lives;
	}

	/**
	 * This draw order puts the paddle above the entities and the flash sprite over everything.
	 */
	public void draw(SpriteBatch batch) {
		for (SquareEntity square : world.squares) square.sprite.draw(batch);
		for (CircleEntity circle : world.circles) circle.sprite.draw(batch);
		for (ExplosionEntity explosion : world.explosions) explosion.sprite.draw(batch);
		shooter.sprite.draw(batch);
		if (effectVisible) flashSprite.draw(batch);
	}

	/**
	 * Every unmarked square within 66 units of the circle's center is marked, and each one adds a
	 * point and a bonus. Squares already marked are skipped, so they cannot score twice. Example:
	 * squares at distances 40, 60 and 80 give two hits, so score and bonusCount each rise by 2.
	 * update later removes marked squares once their markTimer runs out.
	 */
	public final void collectBall(CircleEntity circle) {
		GameRenderer.shakeTime = 0.1f;
		world.explosions.add(new ExplosionEntity(circle.x, circle.y, tweenManager));
		world.circles.removeValue(circle, true);
		circle.dead = true;
		world.explosionCenter.set(circle.x, circle.y);
		int hits = 0;
		for (int index = 0; index < world.squares.size; index++) {
			SquareEntity square = world.squares.get(index);
			if (world.explosionCenter.dst(square.x, square.y) <= 66f && !square.marked) {
				square.marked = true;
				hits++;
			}
		}
		addScore(hits);
		bonusCount += hits;
		shooter.distanceRun = 0f;
		AudioManager audio = AudioManager.getInstance();
		if (!audio.muted) audio.bombSound.play();
	}

	/**
	 * The refresh makes the given channel current and picks a fresh next one. The paddle gets the
	 * parameter, which by then equals currentColor.
	 */
	public final void setNextColor(ColorChannel nextColor) {
		this.nextColor = nextColor;
		refreshColors();
		shooter.setColor(nextColor);
	}

	public final void markColorChange() {
		this.colorChangePending = true;
	}

	/**
	 * Flashes the screen in the given channel's secondary color and switches colors if that
	 * channel is current. One pass of the loop is enough, because refreshColors always leaves
	 * currentColor different from what it was. The flash then tweens for 0.5 seconds toward the
	 * new current color at zero alpha, and HideEffectCallback hides it.
	 */
	public final void flashColor(ColorChannel channel) {
		Color flashColor = TintColors.secondaryColor(channel);
		while (channel.equals(currentColor)) refreshColors();
		shooter.setColor(currentColor);
		flashSprite.setColor(flashColor);
		flashSprite.setAlpha(1);
		flashSprite.setSize(GameRenderer.bounds.width, GameRenderer.bounds.height);
		effectVisible = true;
		Color nextColor = TintColors.secondaryColor(currentColor);
		Tween tween = Tween.to(flashSprite, 6, 0.5f).target(nextColor.r, nextColor.g, nextColor.b, 0f);
		tween.setCallback(new HideEffectCallback(this));
		tween.start(tweenManager);
	}

	@Override
	public void beginContact(Contact contact) {
		// Pairs are handled only when both bodies carry Collidable user data; each side gets
		// onCollide with the other, A first and then B.
		Object objA = contact.getFixtureA().getBody().getUserData();
		Object objB = contact.getFixtureB().getBody().getUserData();
		if (objA instanceof Collidable && objB instanceof Collidable) {
			Collidable a = (Collidable) objA;
			Collidable b = (Collidable) objB;
			a.onCollide(b, this);
			b.onCollide(a, this);
		}
	}

	@Override
	public void endContact(Contact contact) {
	}

	public final Paddle getShooter() {
		return shooter;
	}

	public final ColorChannel getCurrentColor() {
		return currentColor;
	}

	/**
	 * With a positive stored value, a higher score is stored, and it is submitted if signed in or
	 * else flagged under the iop preference. Without a higher score, a pending iop flag submits
	 * the stored best once signed in; failing that, the current score is submitted when signed in.
	 * With no positive stored value, the score is stored only if ChecksumStore.sumMatches accepts
	 * it.
	 */
	public final void finishGame() {
		int checksum = ChecksumStore.getValue();
		newHighScore = false;
		if (checksum > 0) {
			if (score > checksum) {
				beatBest = true;
				ChecksumStore.store(score, ballCount, bonusCount);
				newHighScore = true;
				if (RgbGame.platform.isSignedIn()) {
					RgbGame.platform.submitScore(score);
				} else {
					PrefsStore.writePref("iop", "true");
				}
			} else if (PrefsStore.readPref("iop") != null && PrefsStore.readPref("iop").equals("true")
					&& RgbGame.platform.isSignedIn()) {
				PrefsStore.writePref("iop", "false");
				RgbGame.platform.submitScore(checksum);
			} else if (RgbGame.platform.isSignedIn()) {
				RgbGame.platform.submitScore(score);
			}
		} else {
			if (ChecksumStore.sumMatches(score, ballCount, bonusCount)) {
				beatBest = true;
				ChecksumStore.store(score, ballCount, bonusCount);
				newHighScore = true;
				if (RgbGame.platform.isSignedIn()) {
					RgbGame.platform.submitScore(score);
				} else {
					PrefsStore.writePref("iop", "true");
				}
			}
		}
		// The fade starts fully transparent over the whole screen; when its 0.5 second tween fires
		// the callback, ScreenSwitchCallback opens the finish screen.
		flashSprite.setColor(TintColors.secondaryColor(currentColor));
		flashSprite.setAlpha(0);
		flashSprite.setSize(GameRenderer.bounds.width, GameRenderer.bounds.height);
		effectVisible = true;
		stage.clear();
		AudioManager audio = AudioManager.getInstance();
		if (!audio.muted) audio.dieSound.play();
		BaseTween tween = Tween.to(flashSprite, 1, 0.5f).target(1f);
		tween.setCallback(new ScreenSwitchCallback(this));
		tween.start(tweenManager);
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}

}
