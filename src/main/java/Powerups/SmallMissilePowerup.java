/*
 * Launches a small missile from the car's sprite position in its facing direction, owned by the
 * car. On the next update it removes the car's first powerup entry.
 */
package Powerups;

import Projectiles.SmallMissile;

import Scenes.MainScene;

import engine.Car;

public class SmallMissilePowerup extends Powerup{

	private boolean isActive = false;
	
	public SmallMissilePowerup(String fileName) {
		super(fileName);
	}

	public void activate(Car car)
	{
		double x = car.getSprite().getPos().x;
		double y = car.getSprite().getPos().y;
		MainScene.projectileManager.getProjectileList().add(new SmallMissile(car.getDirection(), x, y, 5, "SmallMissile.png", car));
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
