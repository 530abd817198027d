/*
 * Base for every projectile: it holds the direction, lifetime, sprite and an active flag, and
 * leaves per-frame movement and hits to each subclass's update.
 */
package Projectiles;

import engine.Sprite;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;

public abstract class Projectile {
	public Vec2 direction;
	public float lifetime;
	public Sprite sprite;
	public Body body;
	/**
	 * Subclasses clear this when they are done; ProjectileManager then drops the projectile from
	 * its list.
	 */
	private Boolean isActive = true;
	public Projectile(Vec2 direction, double x, double y, float lifetime, String fileName) {
		this.direction = direction;
		this.lifetime = lifetime;
		this.sprite = new Sprite("Media/projectiles/" + fileName);
		this.sprite.setPos(x, y);
	}
	public abstract void update(double deltaTime);
	public Sprite getSprite() {
		return this.sprite;
	}
	public Boolean isActive() {
		return this.isActive;
	}
	public void setActive(Boolean state) {
		this.isActive = state;
	}

}
