/*
 * Flies a missile straight along its direction, drops it when its lifetime runs out, and on
 * touching any car but its firer caps that car's speed at 1.
 */
package Projectiles;

import Scenes.MainScene;

import engine.Car;
import engine.utility.Point;

import org.jbox2d.common.Vec2;

public class HomingMissile extends Projectile {
	private Car parentCar;
	private Boolean targetAcquired = false;
	public HomingMissile(Vec2 direction, double x, double y, float lifetime, String fileName, Car car) {
		super(direction, x, y, lifetime, fileName);
		// Converts the atan2 heading from radians to degrees and adds a 90-degree offset, so the
		// sprite turns along its path.
		this.sprite.rotate((180/Math.PI)*Math.atan2(direction.y, direction.x)+90);
		this.parentCar = car;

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
		if (!targetAcquired) {
			for (Car car : MainScene.carList) {
				if (car != parentCar){
					// Compares squared distances, so 10000 means another car is within 100 units.
					if (Point.getPointDistanceSquared(car.getPosition(), this.getSprite().getPos()) < 10000)
					targetAcquired = true;
				}
			}
		}
		for (Car car: MainScene.carList) {
			if (car != parentCar) {
				if (this.getSprite().isNear(car.getSprite())) {
					car.velocity = Math.min(car.velocity, 1);
					this.setActive(false);
				}
			}
		}
	}

}
