/*
 * Fires a purple laser projectile from the car's sprite position in its facing direction, with the
 * car as owner. On the next update it removes the car's first powerup entry.
 */
package Powerups;

import Projectiles.PurpleLaserProjectile;

import Scenes.MainScene;

import engine.Car;

public class PurpleLaser extends Powerup
{

	private boolean isActive;
	
	public PurpleLaser(String fileName) 
	{
		super(fileName);
	}

	public void activate(Car car)
	{
		double x = car.getSprite().getPos().x;
		double y = car.getSprite().getPos().y;
		MainScene.projectileManager.getProjectileList().add(new PurpleLaserProjectile(car.getDirection(), x, y, 1, "PurpleLaser.png", car));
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
