/*
 * Gives a car a five-second shield. Construction plays a sound, places a sprite at the car,
 * registers the shield on the car and starts a timer from zero. Each update advances the timer,
 * ends the shield after five seconds by clearing the car's flag, and moves the sprite to follow
 * the car.
 */
package Defenses;

import Scenes.MainScene;

import engine.Car;
import engine.Sound;
import engine.Sprite;
import engine.Timer;

public class Shield 
{
	private final double SHIELD_DURATION = 5.0;

	private Car parentCar;
	private Sprite shieldSprite;
	private boolean active = true;
	private Timer activeTime;
	
	private Sound shieldSound;
	
	public Shield(Car parentCar)
	{
		this.parentCar = parentCar;
		// All of this setup happens only when the car has no shield yet.
		if(!this.parentCar.hasShield())
		{
			shieldSound = new Sound("Media/sound/Sound Effects/Shield.ogg");
			shieldSound.Play();
			
			shieldSprite = new Sprite("Media/powerups/ShieldPowerup.png");
			shieldSprite.setPos(this.parentCar.getPosition().x, this.parentCar.getPosition().y);
	
			this.parentCar.setShield(this);
			this.parentCar.setHasShield(true);
	
			activeTime = new Timer();
			activeTime.setTime(0);
			activeTime.resume();
		}
	}
	
	public void update(double delta_seconds)
	{
				
		activeTime.tick(delta_seconds);
		if(activeTime.getTime() > SHIELD_DURATION)
		{
			activeTime.pause();
			activeTime.setTime(0);
			this.active = false;
			parentCar.setHasShield(false);
		}
		
		// Finds the owning car in the scene's car list so the sprite can copy its current
		// position.
		for(Car car : MainScene.carList)
		{
			if(car == parentCar)
			{
				this.shieldSprite.setPos(car.getPosition().x, car.getPosition().y);
			}
		}
	}
	
	public double getShieldTime() {
		return this.activeTime.getTime();
	}
	
	public void addShieldTime() 
	{
		// Pushes elapsed time back by a full duration and clamps it at zero: 3.2 s elapsed gives
		// −1.8, which becomes 0, so a full 5 s remain.
		this.activeTime.setTime(this.activeTime.getTime() - SHIELD_DURATION);
		if(this.activeTime.getTime() < 0) {
			this.activeTime.setTime(0);
		}
	}

	public Sprite getSprite()
	{
		return this.shieldSprite;
	}
	
	public boolean isActive()
	{
		return this.active;
	}

	public void setActive(Boolean isActive)
	{
		this.active = isActive;
	}
		
}
