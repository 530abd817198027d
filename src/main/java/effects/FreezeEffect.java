/*
 * Draws a frozen overlay on a car, copying the car's position and rotation on every update. It
 * stays active until the timer has gathered one second of deltaTime.
 */
package effects;

import engine.Car;
import engine.Sprite;
import engine.Timer;

public class FreezeEffect implements Effect{

	private final double timerDuration = 1.0;
	private Timer timer;
	private Sprite freezeSprite;
	private Car car;
	
	public FreezeEffect(Car c)
	{
		car = c;
		
		timer = new Timer();
		
		freezeSprite = new Sprite("Media/powerups/FrozenPowerup.png");
		// The overlay is stretched to 1.2 times its height and its pivot shifted 5 units toward
		// negative y.
		freezeSprite.setScale(1, 1.2);
		freezeSprite.setCenter(freezeSprite.getCenter().x, freezeSprite.getCenter().y - 5);
		// The car's pose is copied here as well, so a draw before the first update is already
		// aligned.
		freezeSprite.setPos(car.getPosition());
		freezeSprite.setRotation(car.getSprite().getRotation());
	}
	
	@Override
	public void update(double deltaTime) {
		timer.tick(deltaTime);
		
		freezeSprite.setPos(car.getPosition());
		freezeSprite.setRotation(car.getSprite().getRotation());
	}

	@Override
	public void draw() {
		freezeSprite.draw();
	}

	@Override
	public Boolean isActive() {
		if(timer.getTime() < timerDuration)
			return true;
		else
			return false;
	}
}
