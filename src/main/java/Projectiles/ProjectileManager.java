/*
 * Keeps the live projectiles and calls update on each once per frame, in insertion order. It then
 * removes those that cleared their active flag and draws the rest.
 */
package Projectiles;

import engine.Graphics;

import java.util.ArrayList;

public class ProjectileManager {
	private ArrayList<Projectile> activeProjectileList; 
	
	public ProjectileManager() {
		activeProjectileList = new ArrayList<Projectile>();
	}
	public ArrayList<Projectile> getProjectileList() {
		return this.activeProjectileList;
	}
	public void addProjectileToList(Projectile proj) {
		this.activeProjectileList.add(proj);
	}

	public void updateActiveProjectiles(double deltaTime) {
		// Uses an index loop rather than for-each because entries are removed while iterating.
		for (int i = 0; i < activeProjectileList.size(); i++) {
			Projectile proj = activeProjectileList.get(i);
			if (proj != null) {
				proj.update(deltaTime);
			}
			if (!proj.isActive()){
				activeProjectileList.remove(i);
				// Stay on this index so the next projectile is not skipped
				i--;
			}
		}
	}
	public void draw(Graphics graphics) {
		for (Projectile proj : this.activeProjectileList) {
			if (proj.isActive()){
				proj.sprite.draw();
			}
		}
	}
}
