/*
 * Flies a missile straight at 400 units per second and drops it when its lifetime runs out. On
 * touching a car other than its firer it explodes; an unshielded car is also turned around by 180
 * degrees, at most once per missile.
 */
package Projectiles;

import Scenes.MainScene;

import effects.ExplosionEffect;

import engine.Car;
import engine.Sound;

import org.jbox2d.common.Vec2;

public class SmallMissile extends Projectile {
	private Car parentCar;
    private boolean hasNotHit = true;
    Sound rocketSound;
	public SmallMissile(Vec2 direction, double x, double y, float lifetime, String fileName, Car car) {
		super(direction, x, y, lifetime, fileName);
		// Starts the sprite at the firing car's current rotation.
		this.sprite.rotate(car.getSprite().getRotation());
		this.parentCar = car;

		this.rocketSound = new Sound("Media/sound/Sound Effects/Missile.ogg");
		this.rocketSound.Play();
	}
	@Override
	public void update(double deltaTime) {
		double new_x = this.sprite.getPos().x + this.direction.x * deltaTime * 400;
		double new_y = this.sprite.getPos().y + this.direction.y * deltaTime * 400;
		this.sprite.setPos(new_x, new_y);
		// A missile that hits nothing is dropped once its lifetime in seconds runs out.
		this.lifetime -= deltaTime;
		if (this.lifetime <= 0)
			this.setActive(false);
		for (Car car: MainScene.carList) {
			if (car != parentCar) {
				// A shielded car absorbs the missile with only an explosion, and this branch does
				// not check hasNotHit.
				if (this.getSprite().isNear(car.getSprite()) && car.hasShield()) {
					this.setActive(false);
					MainScene.effectManager.addEffect(new ExplosionEffect(car.getSprite().getPos().x,car.getSprite().getPos().y));
					}
				else if (this.getSprite().isNear(car.getSprite()) && !car.hasShield() && this.hasNotHit){
					// Player number 1 or 2 picks carList index 0 or 1 for the spin.
					if (car.getPlayerNumber() == 1){
						MainScene.carList.get(0).addAngle(180);
					}
					if (car.getPlayerNumber() == 2){
						MainScene.carList.get(1).addAngle(180);
					}
					this.hasNotHit = false;
					this.setActive(false);
					MainScene.effectManager.addEffect(new ExplosionEffect(car.getSprite().getPos().x,car.getSprite().getPos().y));
				}
			}
		}
	}

}
