/*
 * Lays a mine that stays where it is dropped, facing the dropping car's direction. The mine arms
 * once its own timer passes 2 seconds, and after that it explodes on touching any car, including
 * the one that dropped it. A shielded car only sets it off; an unshielded car also has its speed
 * capped at 0.1.
 */
package Projectiles;

import Scenes.MainScene;

import effects.ExplosionEffect;

import engine.Car;
import engine.Timer;

import org.jbox2d.common.Vec2;

public class Mine extends Projectile{
	private boolean hasNotHit = true;
	private Timer activationTimer;
	private boolean activated;
	public Mine(Vec2 direction, double x, double y, float lifetime, String fileName, Car car) {
		super(direction, x, y, lifetime, fileName);
		this.sprite.rotate(car.getSprite().getRotation());
		this.activationTimer = new Timer();
	}
	@Override
	public void update(double deltaTime) {
		this.activationTimer.tick(deltaTime);
		if (this.activationTimer.getTime() > 2){
			activated = true;
		}
		// The mine does not move; its position is written back unchanged each frame.
		double new_x = this.sprite.getPos().x;
		double new_y = this.sprite.getPos().y;
		this.sprite.setPos(new_x, new_y);
		for (Car car: MainScene.carList) {
			if (this.getSprite().isNear(car.getSprite()) && car.hasShield()) {
				if (activated){
				this.setActive(false);
				MainScene.effectManager.addEffect(new ExplosionEffect(car.getSprite().getPos().x,car.getSprite().getPos().y));
				}
				}
			else if (this.getSprite().isNear(car.getSprite()) && !car.hasShield() && this.hasNotHit && activated){
				// Player number 1 or 2 selects carList index 0 or 1.
				if (car.getPlayerNumber() == 1){
					double newSpeed = Math.min(MainScene.carList.get(0).velocity, .1);
					MainScene.carList.get(0).velocity = newSpeed;
				}
				if (car.getPlayerNumber() == 2){
					double newSpeed = Math.min(MainScene.carList.get(1).velocity, .1);
					MainScene.carList.get(1).velocity = newSpeed;
				}
				hasNotHit =false;
				this.setActive(false);
				MainScene.effectManager.addEffect(new ExplosionEffect(sprite.getPos().x,sprite.getPos().y));
			}

		}

	}

}
