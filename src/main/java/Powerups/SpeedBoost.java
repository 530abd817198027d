/*
 * Sets the car's velocity to the absolute maximum once, without raising its normal max speed, and
 * plays a boost sound. On the next update it removes the first powerup entry.
 */
package Powerups;

import engine.Car;
import engine.Sound;
import engine.Sprite;

public class SpeedBoost extends Powerup {
	
	/**
	 * A separate sprite from the base-class field; getSprite returns this one, loaded from the
	 * same icon path.
	 */
	private Sprite sprite;
	private Sound boostSound;
	
	private boolean isActive = false;
	
	public SpeedBoost(String imageName) {
		super(imageName);
		
		sprite = new Sprite("Media/powerup icons/" + imageName);
	}
	
	public void activate(Car car) {
		boostSound = new Sound("Media/sound/Sound Effects/Boost.ogg");
		isActive = true;
		car.velocity = Car.ABSOLUTE_MAX_SPEED;
		boostSound.Play();
	}
	
	public void update(Car car) {
		if(isActive) {
			car.getPowerups().remove(0);
			isActive = false;
		}
	}
	
	public Sprite getSprite() {
		return this.sprite;
	}

}
