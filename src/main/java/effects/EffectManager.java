package effects;

import java.util.ArrayList;

/**
 * Keeps track of all current effects and deletes them when their lifetime is up.
 */
public class EffectManager {
	
	/**
	 * List of all current effects.
	 */
	public ArrayList<Effect> effectList = new ArrayList<Effect>();
	
	/**
	 * Adds an effect to the list of all effects, to be drawn and kept track of.
	 */
	public void addEffect(Effect newEffect) {
		effectList.add(newEffect);
	}
	
	/**
	 * Calls update functions, then checks if effect is still alive. If not, removes it from effect list.
	 */
	public void updateEffects(double dt) {
		// Stepping i back after a removal stops the next effect, which shifts into slot i, from
		// being skipped. An effect is updated once before it can be removed.
		for(int i = 0; i < effectList.size(); i++) {
			effectList.get(i).update(dt);
			if(!effectList.get(i).isActive())
				effectList.remove(i--);
		}
	}

	/**
	 * Calls draw functions on all effects to draw them on the screen.
	 */
	public void draw() {
		for(Effect effect : effectList) {
			effect.draw();
		}
	}
}
