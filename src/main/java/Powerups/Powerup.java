/*
 * Base type for inventory powerups. Each one loads its icon from the powerup icons folder and
 * implements activate and update.
 */
package Powerups;

import engine.Car;
import engine.Sprite;

public abstract class Powerup {
	public Sprite sprite;
	
	public Powerup(String fileName) {
		sprite = new Sprite("Media/powerup icons/" + fileName);
	}
	
	public abstract void activate(Car car);
	public abstract void update(Car car);
	
	public Sprite getSprite() {
		return this.sprite;
	}
}
