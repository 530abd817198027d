/*
 * Launches a homing missile from the car's sprite position in the car's facing direction, owned by
 * that car. On the next update it removes the car's first powerup entry.
 */
package Powerups;

import Projectiles.HomingMissile;

import Scenes.MainScene;

import engine.Car;

public class HomingMissilePowerup extends Powerup {

	private Boolean isActive = false;

	public HomingMissilePowerup(String fileName) 
	{
		super(fileName);
	}

	public void activate(Car car)
	{
		double x = car.getSprite().getPos().x;
		double y = car.getSprite().getPos().y;
		MainScene.projectileManager.getProjectileList().add(new HomingMissile(car.getDirection(), x, y, 5, "BigMissile.png", car));
		isActive = true;
	}

	public void update(Car car)
	{
		if(isActive)
		{
			car.getPowerups().remove(0);
			isActive = false;
		}
	}
}
