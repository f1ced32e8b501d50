package pl.braronex.game.entity;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import a.a.a_2;
import a.a.d;
import a.a.h;
import a.a.i;
import a.a.p;
import pl.braronex.rgb.RgbGame;
import pl.braronex.rgb.entity.GameObject;

public final class ExplosionEntity extends GameObject {
    public Sprite sprite;
    public boolean finished = false;

    public ExplosionEntity(float x, float y, p tweenManager){
        super(x, y, 66.0f, 66.0f);

        sprite = RgbGame.assets.getAsset("rgb.pack", TextureAtlas.class).createSprite("explosion");
        sprite.setScale(0.1f);
        // Centers the unscaled bounds on (x, y); a 66-wide sprite at x 300 starts at 267.
        sprite.setPosition(x - ((float) sprite.getWidth()) / 2.0f, y - ((float) sprite.getHeight()) / 2.0f);
        d timeline = d.j();

        // Open a parallel group inside the sequence
        if (timeline.p) {
            throw new RuntimeException("You can't push anything to a timeline once it is started");
        }
        // The group records the current container as parent, is appended to it, then becomes
        // current so the next two pushes run together.
        d parallel = (d) d.k.b();
        parallel.n = timeline.m;
        parallel.o = h.b;
        timeline.m.l.add(parallel);
        timeline.m = parallel;
        d grouped = timeline.a(i.a(sprite, 5, 0.2f).c(1.0f)).a(i.a(sprite, 1, 0.2f).c(0.9f));

        // Close the parallel group
        if (grouped.p) {
            throw new RuntimeException("You can't push anything to a timeline once it is started");
        }
        // Raised when no group is open, so a second close fails.
        if (grouped.m == grouped) {
            throw new RuntimeException("Nothing to end...");
        }
        // Stepping back to the parent makes the last push run after the whole group.
        grouped.m = grouped.m.n;

        a_2 last = grouped.a(i.a(sprite, 1, 0.1f).c(0.9f));
        last.g_2 = new ExplosionEndListener(this);
        ((d) last).a(tweenManager);
    }
}
