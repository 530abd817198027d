/*
 * Forces a car to top speed with its input disabled for half a second. It then restores normal
 * speed and control and removes the first entry in the car's powerup list.
 */
package Powerups;

import engine.Car;
import engine.Sound;
import engine.Sprite;
import engine.Timer;

public class Dash extends Powerup{
	
	private Timer timer;
	private Sound dashSound;
	
	public Dash(String fileName) {
		super(fileName);
	}
	
	public void activate(Car car)
	{
		if(timer == null) {
			timer = new Timer();
		}
		
		car.normal_max_speed = Car.ABSOLUTE_MAX_SPEED;
		car.velocity = Car.ABSOLUTE_MAX_SPEED;
		car.disableInput();
		
		dashSound = new Sound("Media/sound/Sound Effects/Dash.ogg");
		dashSound.Play();
	}
	
	public void update(Car car)
	{
		if(timer != null) {
			// fixed step of one frame at 60 fps
			timer.tick(1.0f/60.0f);
			
			// With the fixed step this is reached after 30 updates (30 × 1/60 = 0.5 s). Clearing
			// the timer makes later updates do nothing until the next activation.
			if(timer.getTime() >= 0.5) {
				
				car.velocity = Car.MAX_SPEED;
				car.normal_max_speed = Car.MAX_SPEED;
				car.enableInput();
				
				car.getPowerups().remove(0);
				timer = null;
			}
		}
	}
	
	public Sprite getSprite() {
		return this.sprite;
	}
	
}
