/*
 * Slows the opposing car to at most 0.5 unless that car has a shield, then plays a sound. On the
 * next update it removes the first entry in the user's powerup list.
 */
package Powerups;

import Scenes.MainScene;

import engine.Car;
import engine.Sound;
import engine.Sprite;

public class FlipCarPowerup extends Powerup{

	private Sound australianPowerUpSound;
	private boolean isActive = false;

	public FlipCarPowerup(String fileName) {
		super(fileName);
	}

	public void activate(Car car)
	{
		isActive = true;
		
		// Player 1 targets the car at index 1 of the scene list and player 2 targets index 0. Any
		// other player number only plays the sound.
		if(car.getPlayerNumber() == 1)
		{
			// Skipped when the target car has a shield.
			if(!MainScene.carList.get(1).hasShield())
			{

				double newSpeed = Math.min(MainScene.carList.get(1).velocity, 0.5);
				MainScene.carList.get(1).velocity = newSpeed;
			}
		}

		if(car.getPlayerNumber() == 2)
		{
			if(!MainScene.carList.get(0).hasShield())
			{

				double newSpeed = Math.min(MainScene.carList.get(0).velocity, 0.5);
				MainScene.carList.get(0).velocity = newSpeed;
			}
		}
		australianPowerUpSound = new Sound("Media/sound/Sound Effects/Freeze.ogg");
		australianPowerUpSound.Play();


	}

	public void update(Car car)
	{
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
