/*
 * Same one-shot sheet animation and sound as the explosion effect, at a given point. This one also
 * spins the sprite while it plays and stays active only while the animation runs.
 */
package effects;

import engine.AnimatedSprite;
import engine.Sound;

import org.lwjgl.util.Timer;

public class LaserEffect implements Effect{
	
	private AnimatedSprite laser;
	private Boolean isActive;
	private Sound laserSound;
	private final String LASER_SHEET = "Media/powerup effects/laserEffect.png";
	
	public LaserEffect(double x, double y) {
		isActive = true;
		laser = new AnimatedSprite(LASER_SHEET);
		laser.setPos(x, y);
		laser.setCropping(0, 0, 100, 100);
		laser.setCenter(26, 25);
		laser.addAnim("explode", 15, 24.0, false, 100, 100, 5, 0, 0);
		laser.playAnim("explode");

		laserSound = new Sound("Media/sound/Sound Effects/Laser.ogg");
		laserSound.Play();
	}
	
	public void update(double dt) {
		Timer.tick();
		// A fixed 250 is added on each update regardless of dt, so the spin speed follows the
		// frame rate.
		laser.rotate(250);
		laser.update(dt);
		isActive = laser.isActive();
	}
	
	public Boolean isActive() {
		return isActive;
	} 
	
	public void draw() {
		laser.draw();
	}

}
