/*
 * Fires a stationary laser beam from a car, and the beam fades out over its lifetime. The first
 * time its rectangle covers the position of an unshielded car other than the firer, it takes one
 * lap from that car and shows hit effects. Shielded cars are ignored.
 */
package Projectiles;

import Scenes.MainScene;

import effects.DecrementEffect;
import effects.LaserEffect;

import engine.Car;
import engine.Sound;
import engine.Timer;

import org.jbox2d.common.Vec2;

public class PurpleLaserProjectile extends Projectile{
	private Car parentCar;
	private boolean hasNotHit = true;
	private Timer timer;
	private Sound laserSound;
	public PurpleLaserProjectile(Vec2 direction, double x, double y, float lifetime, String fileName, Car car) {
		super(direction, x, y, lifetime, fileName);
		parentCar = car;
        this.sprite.rotate(car.getSprite().getRotation() + 180);
        this.sprite.setCenter(this.sprite.getCenter().x,0);
        this.sprite.setScale(1, 2.5);
        this.sprite.setAdditive(true);
        laserSound = new Sound("Media/sound/Sound Effects/Laser.ogg");
        laserSound.Play();
        timer = new Timer();
	}
	@Override
	public void update(double deltaTime) {
		// Alpha falls linearly from 255 to 0 as the timer nears lifetime: with lifetime 2 and 1
		// second elapsed it is (1/2)*255, cast to 127.
		this.sprite.setAlpha((int)(((this.lifetime - timer.getTime())/this.lifetime) * 255));
		timer.tick(deltaTime);
		for (Car car : MainScene.carList) {
			if (car != parentCar) {
				if (this.sprite.isPointInRect(car.getPosition()) && car.hasShield()) {
				}
				else if (this.sprite.isPointInRect(car.getPosition()) && !car.hasShield() && this.hasNotHit){
					Car hitcar = null;
					int laps;
					double textYPos = 0;
					boolean didDecrement = false;
					if (car.getPlayerNumber() == 1){
						laps = MainScene.carList.get(0).getLaps();
						laps -= 1;
						// setLaps reports whether the lap count was changed; the decrement label
						// is shown only then.
						didDecrement = MainScene.carList.get(0).setLaps(laps);
						hitcar = MainScene.carList.get(0);
						// 16 and 46 match the y rows of the player lap auras in the heads-up
						// display.
						textYPos = 16;
					}
					if (car.getPlayerNumber() == 2){
						laps = MainScene.carList.get(1).getLaps();
						laps -= 1;
						didDecrement = MainScene.carList.get(1).setLaps(laps);
						hitcar = MainScene.carList.get(1);
						textYPos = 46;
					}
					this.hasNotHit = false;
					MainScene.effectManager.addEffect(new LaserEffect(hitcar.getSprite().getPos().x, hitcar.getSprite().getPos().y));
					if (didDecrement){
						MainScene.effectManager.addEffect(new DecrementEffect(140, textYPos));
					}
				}
			}
		}
		if (this.timer.getTime() > this.lifetime) {
            this.setActive(false);
        }

	}

}
