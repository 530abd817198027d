/*
 * Caps the opposing car's velocity at 0.5 and attaches a freeze effect to it unless that car is
 * shielded, then plays a sound. On the next update it removes the first entry in the user's
 * powerup list.
 */
package Powerups;

import Scenes.MainScene;

import effects.FreezeEffect;

import engine.Car;
import engine.Sound;
import engine.Sprite;

public class FreezePowerup extends Powerup{

	private Sound australianPowerUpSound;
	private boolean isActive = false;
	
	public FreezePowerup(String fileName) {
		super(fileName);
	}
	
	public void activate(Car car)
	{
		isActive = true;
		
		if(car.getPlayerNumber() == 1)
		{
			if(!MainScene.carList.get(1).hasShield())
			{
				
				// Math.min only ever lowers speed: 3.0 becomes 0.5, while 0.2 stays 0.2.
				double newSpeed = Math.min(MainScene.carList.get(1).velocity, 0.5);
				MainScene.carList.get(1).velocity = newSpeed;
				
				MainScene.effectManager.addEffect(new FreezeEffect(MainScene.carList.get(1)));
			}
		}
		
		if(car.getPlayerNumber() == 2)
		{
			if(!MainScene.carList.get(0).hasShield())
			{
				
				double newSpeed = Math.min(MainScene.carList.get(0).velocity, 0.5);
				MainScene.carList.get(0).velocity = newSpeed;
				
				MainScene.effectManager.addEffect(new FreezeEffect(MainScene.carList.get(0)));
			}
		}
		
		
		australianPowerUpSound = new Sound("Media/sound/Sound Effects/Freeze.ogg");
		australianPowerUpSound.Play();

	}
	
	public void update(Car car)
	{
		// The flag makes the removal happen once per activation, so later updates leave the list
		// alone.
		if(isActive)
		{
			car.getPowerups().remove(0);
			isActive = false;
		}
		
	}
	
	public Sprite getSprite() {
		return this.sprite;
	}
}
