/*
 * Extends the car's current shield if it has one. Otherwise it creates a new shield, which
 * registers itself on the car, and adds that shield to the scene's shield list.
 */
package Powerups;

import Defenses.Shield;

import Scenes.MainScene;

import engine.Car;

public class ShieldPowerup extends Powerup 
{
	private boolean isActive = false;
	
	public ShieldPowerup(String imageName)
	{
		super(imageName);
	}
	
	public void activate(Car car)
	{
		isActive = true;
		
		if(car.hasShield()) 
		{
			car.getShield().addShieldTime();
		}
		else
		{
			MainScene.shieldManager.getDefenseList().add(new Shield(car));
		}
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
