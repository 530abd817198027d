package effects;

import engine.AnimatedSprite;
import engine.Sound;

import org.lwjgl.util.Timer;

public class LaserEffect implements Effect{
	
	private AnimatedSprite explosion;
	private Boolean isActive;
	private Sound explosionSound;
	private final String SMALLMISSLE = "Media/powerup effects/laserEffect.png";
	
	public LaserEffect(double x, double y) {
		isActive = true;
		explosion = new AnimatedSprite(SMALLMISSLE);
		explosion.setPos(x, y);
		explosion.setCropping(0, 0, 100, 100);
		explosion.setCenter(26, 25);
		explosion.addAnim("explode", 15, 24.0, false, 100, 100, 5, 0, 0);
		explosion.playAnim("explode");

		explosionSound = new Sound("Media/sound/Sound Effects/Laser.ogg");
		explosionSound.Play();
	}
	
	public void update(double dt) {
		Timer.tick();
		// The spin is 250 per update and is not scaled by dt, so the spin speed depends on frame
		// rate.
		explosion.rotate(250);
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
