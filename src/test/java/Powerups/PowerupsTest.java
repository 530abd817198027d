/*
 * Drives each powerup through a race built by TestGame.race(), with p1 and p2 as its first two
 * cars. Each test puts a powerup in slot 0 and activates it through use, then advances the scene
 * with step. It then checks velocities, headings, inventories and the projectile and effect lists
 * held in MainScene's static managers. Because those managers are static, the exact counts
 * asserted here depend on each race() starting them fresh.
 */
package Powerups;

import static engine.TestGame.FRAME;
import static engine.TestGame.field;
import static engine.TestGame.step;
import static org.junit.jupiter.api.Assertions.*;

import Projectiles.Mine;
import Projectiles.PurpleLaserProjectile;
import Projectiles.SmallMissile;

import Scenes.MainScene;

import effects.DecrementEffect;
import effects.Effect;
import effects.ExplosionEffect;
import effects.FreezeEffect;
import effects.LaserEffect;

import engine.Car;
import engine.TestGame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each powerup used as Space or Right Ctrl uses it: activate on the car holding it in slot 0. */
class PowerupsTest {
	private MainScene race;
	private Car p1;
	private Car p2;

	@BeforeEach
	void start() {
		race = TestGame.race();
		p1 = MainScene.carList.get(0);
		p2 = MainScene.carList.get(1);
		// step always runs at least one Update and then a Draw, so every test starts from a scene
		// that has updated once.
		step(race, FRAME);
	}

	/**
	 * Returns the same instance it was given, so tests can check by identity whether the powerup
	 * is still in the inventory.
	 */
	private <T extends Powerup> T use(Car car, T powerup) {
		car.addPowerup(0, powerup);
		powerup.activate(car);
		return powerup;
	}

	/**
	 * Counts subclasses too, since isInstance is used rather than an exact class match.
	 */
	private static long effects(Class<? extends Effect> type) {
		return MainScene.effectManager.effectList.stream().filter(type::isInstance).count();
	}

	private static double heading(Car car) {
		// Folds any rotation into 0 up to 360; for example -90 gives -90 % 360 = -90, then +360 =
		// 270, then 270 % 360 = 270.
		return ((car.getSprite().getRotation() % 360) + 360) % 360;
	}

	@Test
	void speedBoostJumpsToTopSpeedAndLeavesTheInventory() {
		SpeedBoost boost = use(p1, new SpeedBoost("SpeedBoostIcon.png"));
		assertEquals(Car.ABSOLUTE_MAX_SPEED, p1.velocity);
		step(race, FRAME);
		// The boost is still present right after activation and has left the inventory one frame
		// later.
		assertFalse(p1.getPowerups().contains(boost));
	}

	@Test
	void dashHoldsTopSpeedWithTheKeysIgnoredForHalfASecond() {
		Dash dash = use(p1, new Dash("DashPowerupIcon.png"));
		// use has already activated the dash once; input is turned back on and the dash activated
		// again, so the checks below time the lock from this second activation.
		p1.enableInput();
		dash.activate(p1);
		assertEquals(Car.ABSOLUTE_MAX_SPEED, p1.velocity);
		// 0.45 s is 27 frames and the later 0.1 s is 6 more, 33 frames or 0.55 s in all, which
		// brackets the half second on both sides.
		step(race, 0.45);
		assertFalse((Boolean) field(p1, "input_enabled"));
		assertTrue(p1.getPowerups().contains(dash));
		step(race, 0.1);
		assertTrue((Boolean) field(p1, "input_enabled"));
		assertTrue(p1.velocity <= Car.MAX_SPEED);
		assertFalse(p1.getPowerups().contains(dash));
	}

	@Test
	void freezeSlowsTheOtherCarUnlessItIsShielded() {
		p2.velocity = 3;
		use(p1, new FreezePowerup("AustralianPowerupIcon.png"));
		assertEquals(0.5, p2.velocity);
		assertEquals(1, effects(FreezeEffect.class));

		// With p1 shielded, p2's freeze leaves p1 at 3, and the FreezeEffect count stays at the 1
		// from the first freeze.
		use(p1, new ShieldPowerup("ShieldIcon.png"));
		p1.velocity = 3;
		use(p2, new FreezePowerup("AustralianPowerupIcon.png"));
		assertEquals(3, p1.velocity);
		assertEquals(1, effects(FreezeEffect.class));
	}

	@Test
	void missileFliesAheadAndTurnsTheOtherCarRoundUnlessShielded() {
		// p2 sits on the same y as p1's spawn at (460, 90), 140 units further along x, so the
		// missile fired from p1's heading of 90 reaches it.
		p2.setPosition(600, 90);
		step(race, FRAME);
		use(p1, new SmallMissilePowerup("BigMissileIcon.png"));
		assertTrue(MainScene.projectileManager.getProjectileList().get(0) instanceof SmallMissile);
		step(race, 0.5);
		// A hit turns p2 from 90 to 270, within one degree, while the shooter keeps its heading.
		assertEquals(270, heading(p2), 1);
		assertEquals(90, heading(p1), 1);
		assertEquals(1, effects(ExplosionEffect.class));
		assertTrue(MainScene.projectileManager.getProjectileList().isEmpty());

		// p2 is turned back to 90 before it is shielded, so an unchanged heading after the second
		// missile shows the shield stopped it; the missile is still removed.
		p2.setAngle(90);
		use(p2, new ShieldPowerup("ShieldIcon.png"));
		step(race, FRAME);
		use(p1, new SmallMissilePowerup("BigMissileIcon.png"));
		step(race, 0.5);
		assertEquals(90, heading(p2), 1);
		assertTrue(MainScene.projectileManager.getProjectileList().isEmpty());
	}

	@Test
	void shieldLastsFiveSecondsAndASecondOneExtendsIt() {
		use(p1, new ShieldPowerup("ShieldIcon.png"));
		// The second shield comes at 3 s, and p1 is still shielded at 7.9 s but not at 8.1 s. That
		// is 5.1 s after the second shield, so it restarts the five seconds rather than adding to
		// them, and the manager keeps a single entry.
		step(race, 3);
		assertTrue(p1.hasShield());
		use(p1, new ShieldPowerup("ShieldIcon.png"));
		step(race, 4.9);
		assertTrue(p1.hasShield());
		assertEquals(1, MainScene.shieldManager.getDefenseList().size());
		step(race, 0.2);
		assertFalse(p1.hasShield());
		assertFalse(MainScene.shieldManager.getDefenseList().get(0).isActive());
	}

	@Test
	void laserBeamTakesALapButNeverBelowZero() {
		// p2 is 100 units ahead of p1 on the firing line, starting with one lap to lose.
		p2.setPosition(560, 90);
		p2.setLaps(1);
		step(race, FRAME);
		use(p1, new PurpleLaser("laserIcon.png"));
		assertTrue(MainScene.projectileManager.getProjectileList().get(0) instanceof PurpleLaserProjectile);
		step(race, FRAME);
		assertEquals(0, p2.getLaps());
		assertEquals(1, effects(LaserEffect.class));
		assertEquals(1, effects(DecrementEffect.class));

		// Waiting 1.5 s lets the first shot's effects leave the list, so the counts below belong
		// to the second shot: one LaserEffect, but no DecrementEffect and no lap taken from a car
		// already at 0.
		step(race, 1.5);
		use(p1, new PurpleLaser("laserIcon.png"));
		step(race, FRAME);
		assertEquals(0, p2.getLaps());
		assertEquals(1, effects(LaserEffect.class));
		assertEquals(0, effects(DecrementEffect.class));
	}

	@Test
	void mineArmsAfterTwoSecondsThenSlowsTheCarThatHitsIt() {
		use(p1, new MinePowerup("TripMineIcon.png"));
		assertTrue(MainScene.projectileManager.getProjectileList().get(0) instanceof Mine);
		// p1 drops the mine at its spawn and is then moved away, so only p2 can set it off by
		// being placed back on (460, 90).
		p1.setPosition(200, 490);
		step(race, 1.8);
		p2.setPosition(460, 90);
		p2.velocity = 1;
		step(race, FRAME);
		assertTrue(p2.velocity > 0.9, "not armed yet");

		// p2 waits off the mine until 2.1 s have passed, then returns; now it drops to 0.1 or
		// less, one explosion plays and the mine leaves the projectile list.
		p2.setPosition(200, 300);
		step(race, 0.3);
		p2.setPosition(460, 90);
		p2.velocity = 1;
		step(race, FRAME);
		assertTrue(p2.velocity <= 0.1);
		assertEquals(1, effects(ExplosionEffect.class));
		assertTrue(MainScene.projectileManager.getProjectileList().isEmpty());
	}

	@Test
	void shieldSetsAnArmedMineOffHarmlessly() {
		use(p1, new MinePowerup("TripMineIcon.png"));
		p1.setPosition(200, 490);
		step(race, 2.1);
		// The mine has been down 2.1 s, so it is armed. A shielded p2 keeps its speed, yet the
		// mine still explodes and is removed.
		use(p2, new ShieldPowerup("ShieldIcon.png"));
		p2.setPosition(460, 90);
		p2.velocity = 1;
		step(race, FRAME);
		assertTrue(p2.velocity > 0.9);
		assertEquals(1, effects(ExplosionEffect.class));
		assertTrue(MainScene.projectileManager.getProjectileList().isEmpty());
	}
}
