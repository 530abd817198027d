/*
 * Drops a mine at the car's sprite position with the car's direction and the car as owner, and
 * plays a mine sound. On the following update it removes the car's first powerup entry.
 */
package Powerups;

import Projectiles.Mine;

import Scenes.MainScene;

import engine.Car;
import engine.Sound;

public class MinePowerup extends Powerup {


	private Sound mineSound;
	private boolean isActive = false;
	
	public MinePowerup(String fileName) 
	{
		super(fileName);
	}
	
	public void activate(Car car)
	{

		mineSound = new Sound("Media/sound/Sound Effects/Mine.ogg");
		
		double x = car.getSprite().getPos().x;
		double y = car.getSprite().getPos().y;

		MainScene.projectileManager.getProjectileList().add(new Mine(car.getDirection(), x, y, 5, "tripmine.png", car));

		isActive = true;
		mineSound.Play();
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
