/*
 * Plays a one-shot explosion animation with its sound at the given point, and stays active only
 * while the animation runs. EffectManager then removes the effect.
 */
package effects;

import engine.AnimatedSprite;
import engine.Sound;

import org.lwjgl.util.Timer;

public class ExplosionEffect implements Effect{
	

	private AnimatedSprite explosion;
	private Boolean isActive;
	private Sound explosionSound;
	private final String EXPLOSION_SHEET = "Media/powerup effects/explosionsheet.png";
	
	public ExplosionEffect(double x, double y) {
		isActive = true;
		explosion = new AnimatedSprite(EXPLOSION_SHEET);
		explosion.setPos(x, y);
		// playAnim's first update at time zero sets no frame, so the first 100x100 cell is cropped
		// here by hand.
		explosion.setCropping(0, 0, 100, 100);
		explosion.setCenter(26, 25);
		// The 15 cells, five per row, span three rows. The animation is non-cyclic and steps once
		// per 1/24 s, so it ends after roughly 0.625 s.
		explosion.addAnim("explode", 15, 24.0, false, 100, 100, 5, 0, 0);
		explosion.playAnim("explode");

		explosionSound = new Sound("Media/sound/Sound Effects/Explosion.ogg");
		explosionSound.Play();
	}
	
	public void update(double dt) {
		Timer.tick();
		explosion.update(dt);
		isActive = explosion.isActive();
	}
	
	public Boolean isActive() {
		return isActive;
	} 
	
	public void draw() {
		explosion.draw();
	}

}
