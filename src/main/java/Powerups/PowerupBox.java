/*
 * A spinning pickup box with a physics body that follows its sprite. Once disabled, it counts ten
 * seconds before becoming available again. addPowerups fills each empty slot among a car's first
 * three with a randomly chosen powerup.
 */
package Powerups;

import Scenes.MainScene;

import engine.Car;
import engine.Sprite;
import engine.Timer;

import java.util.Random;

import org.jbox2d.dynamics.Body;

public class PowerupBox {
	
	/**
	 * Roll values used by addPowerups. A FLIP roll creates a freeze powerup and a MISSILE roll
	 * creates a small missile powerup.
	 */
	private final static int SPEEDBOOST = 0;
	private final static int DASH = 1;
	private final static int FLIP = 2;
	private final static int MISSILE = 3;
	private final static int SHIELD = 4;
	private final static int LASER = 5;
	private final static int MINE = 6;
	private final static int NUM_OF_POWERUPS = 7;
	
	private Sprite sprite = new Sprite("Media/scenery/powerup.png");
	private Body body;
	private Boolean disabled;
	private Timer timer;
	private double spinMult;
	
	public PowerupBox(double posX, double posY) {
		sprite.move(posX, posY);
		this.body = MainScene.stage.createRectangleBody(sprite.getWidth(), sprite.getHeight(), false, true);
		MainScene.stage.setBodyToSpritePosition(this.body, sprite);
		
		this.disabled = false;
		// Spin-rate factor in [0.8, 1.2), so boxes turn at slightly different speeds.
		spinMult = (Math.random() * 0.4) + 0.8;
	}
	
	public void update(double delta_time) {
		// Rotates 360 degrees per second times the factor: a delta of 0.016 with a factor of 1.1
		// turns about 6.3 degrees.
		sprite.rotate((360 * delta_time) * spinMult);
		MainScene.stage.setBodyToSpritePosition(this.body, sprite);
		
		if(this.disabled) {
			timer.tick(delta_time);
			
			if(timer.getTime() >= 10.0) {
				this.disabled = false;
			}
		}
	}

	public Sprite getSprite() {
		return this.sprite;
	}
	
	public Boolean isDisabled() {
		return(this.disabled);
	}
	
	public void Disable() {
		this.disabled = true;
		// A fresh timer on each call, so every disable waits its own ten seconds.
		timer = new Timer();
	}
	
	public void addPowerups(Car car) {
		Random random = new Random();
		
		for(int i = 0; i < 3; i++) {
			// get(i) needs the list to hold at least three entries. Slots that already hold a
			// powerup are left unchanged.
			if(car.getPowerups().get(i) == null) {
				int number = random.nextInt(NUM_OF_POWERUPS);
				if(number == SPEEDBOOST)
					car.addPowerup(i, new SpeedBoost("SpeedBoostIcon.png"));	
				else if(number == DASH)
					car.addPowerup(i, new Dash("DashPowerupIcon.png"));
				else if(number == FLIP)
					car.addPowerup(i, new FreezePowerup("AustralianPowerupIcon.png"));
				else if(number == MISSILE)
					car.addPowerup(i, new SmallMissilePowerup("BigMissileIcon.png"));
				else if(number == SHIELD)
					car.addPowerup(i, new ShieldPowerup("ShieldIcon.png"));
				else if(number == LASER)
					car.addPowerup(i, new PurpleLaser("laserIcon.png"));
				else if(number == MINE)
					car.addPowerup(i, new MinePowerup("TripMineIcon.png"));
			}
		}
	}
}
