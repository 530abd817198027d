/*
 * Checks the race scene on the shipped level, covering what the level file builds, the countdown
 * and clock, speed caps, barriers, crashes, laps and winning, timeout, pause, reset and powerup
 * boxes. Cars are placed directly with setPosition and the scene is advanced with step. Private
 * state is read through TestGame.field. Setup here runs no frame, so tests that need an updated
 * scene step first.
 */
package Scenes;

import static engine.TestGame.FRAME;
import static engine.TestGame.field;
import static engine.TestGame.step;
import static org.junit.jupiter.api.Assertions.*;

import Powerups.PowerupBox;
import Powerups.ShieldPowerup;

import engine.Car;
import engine.Sound;
import engine.TestGame;
import engine.utility.Point;

import java.lang.reflect.Method;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.newdawn.slick.openal.SoundStore;

class RaceTest {
	private MainScene race;
	private Car p1;
	private Car p2;

	@BeforeEach
	void start() {
		race = TestGame.race();
		p1 = MainScene.carList.get(0);
		p2 = MainScene.carList.get(1);
	}

	private static boolean inputEnabled(Car car) {
		return (Boolean) field(car, "input_enabled");
	}

	/**
	 * Allows half a unit either way on each axis.
	 */
	private static void assertAt(double x, double y, Point p) {
		assertEquals(x, p.x, 0.5);
		assertEquals(y, p.y, 0.5);
	}

	/**
	 * Puts the car onto the checkpoint's sprite position and runs one frame so the scene sees it
	 * there.
	 */
	private void onto(Car car, int checkpoint) {
		Point p = MainScene.checkpointList.get(checkpoint).getSprite().getPos();
		car.setPosition(p.x, p.y);
		step(race, FRAME);
	}

	@Test
	void levelFileBuildsTrackCheckpointsBoxesSceneryAndSpawns() {
		step(race, FRAME);
		// These counts are those of TestGame.LEVEL, and the two spawns lie 40 units apart in y.
		assertEquals(6, MainScene.track.getControlPointsList().size());
		assertEquals(2, MainScene.checkpointList.size());
		assertEquals(3, MainScene.powerupManager.getPowerupBoxList().size());
		assertEquals(1, MainScene.scenery.getScenery().size());
		assertAt(460, 90, p1.getPosition());
		assertAt(460, 130, p2.getPosition());
	}

	@Test
	void songPlaysAndCountdownHoldsTheCarsForFiveSecondsBeforeTheClockRuns() {
		// Music is already playing once Initialize returns, before any frame.
		assertTrue(SoundStore.get().isMusicPlaying());
		step(race, 4.9);
		assertFalse(inputEnabled(p1) || inputEnabled(p2));
		assertEquals("300.00", field(race, "timeString"));
		// At 6.1 s, after the five-second countdown, the clock reads 298.9x: 300 minus about 1.1
		// s.
		step(race, 1.2);
		assertTrue(inputEnabled(p1) && inputEnabled(p2));
		assertTrue(((String) field(race, "timeString")).startsWith("298.9"));
	}

	@Test
	void speedIsCappedAtEightOnTheTrackAndThreePointTwoOffIt() {
		// Sixty frames of forward force is one second of driving; the spawn is on the track, so
		// the cap there is MAX_SPEED.
		for (int i = 0; i < 60; i++) {
			p1.applyForce(p1.acceleration);
			step(race, FRAME);
		}
		assertEquals(Car.MAX_SPEED, p1.normal_max_speed);
		assertTrue(p1.velocity > 7.5 && p1.velocity <= 8.2, "on track: " + p1.velocity);

		// (400, 200) is off the track, where the cap drops to 3.2 and the car, still moving from
		// the first run, must come down to 3.4 or less.
		p1.setPosition(400, 200);
		for (int i = 0; i < 60; i++) {
			p1.applyForce(p1.acceleration);
			step(race, FRAME);
		}
		assertEquals(3.2, p1.normal_max_speed, 1e-9);
		assertTrue(p1.velocity <= 3.4, "off track: " + p1.velocity);
	}

	@Test
	void screenEdgeInvisibleWallSceneryAndBlockadeStopTheCar() {
		// start x, start y, angle (0 = up, 180 = down), the y the car must not pass
		double[][] runs = { { 400, 40, 0, 0 }, { 400, 250, 180, 300 }, { 300, 230, 180, 276 }, { 500, 230, 180, 300 } };
		// Each run starts from rest and drives forward for 120 frames, two seconds. An angle of 0
		// moves toward smaller y, so such runs must stay above their limit, while runs at 180 must
		// stay below theirs.
		for (double[] run : runs) {
			p1.setPosition(run[0], run[1]);
			p1.setAngle((float) run[2]);
			p1.velocity = 0;
			for (int i = 0; i < 120; i++) {
				p1.applyForce(p1.acceleration);
				step(race, FRAME);
			}
			double y = p1.getPosition().y;
			assertTrue(run[2] == 0 ? y > run[3] : y < run[3], "passed y " + run[3] + ": " + y);
		}
	}

	@Test
	void carsThatHitPlayTheCrashSound() {
		// (465, 95) overlaps p1 at its spawn (460, 90), so two frames are enough for the cars to
		// touch.
		p2.setPosition(465, 95);
		step(race, 2 * FRAME);
		assertTrue(((Sound) field(MainScene.class, "carCrash")).getAudioResource().isPlaying());
	}

	@Test
	void checkpointOneThenTwoCountsALapAndFiveLapsWinWithTheFanfare() {
		// Checkpoint index 1 before index 0 must not count, so laps need index 0 and then index 1,
		// in that order.
		onto(p2, 1);
		assertEquals(0, p2.getLaps(), "checkpoint 2 alone counts nothing");
		for (int lap = 1; lap <= MainScene.LAPS_TO_WIN; lap++) {
			assertFalse(race.isGameOver);
			onto(p2, 0);
			assertEquals(lap - 1, p2.getLaps(), "checkpoint 1 alone counts nothing");
			onto(p2, 1);
			assertEquals(lap, p2.getLaps());
		}
		// The win shows one frame after the last lap is counted. winningPlayer is 2 because p2 is
		// the second car, and p1 never scored.
		step(race, FRAME);
		assertTrue(race.isGameOver);
		assertEquals(2, field(race, "winningPlayer"));
		Sound fanfare = (Sound) field(field(race, "endGameDisplay"), "endGameSound");
		assertTrue(fanfare.getAudioResource().isPlaying());
		assertEquals(0, p1.getLaps());
	}

	@Test
	void clockRunningOutEndsTheRaceWithNoWinner() {
		// The five-second countdown plus 299.9 s on the clock is not enough; 0.2 s more passes 305
		// s and ends the race with winningPlayer -1.
		step(race, 5 + 299.9);
		assertFalse(race.isGameOver);
		step(race, 0.2);
		assertTrue(race.isGameOver);
		assertEquals(-1, field(race, "winningPlayer"));
	}

	@Test
	void pauseStopsCarsAndClockUntilResumed() {
		step(race, 6);
		// isPaused is a static field of MainScene, so it is set on the class rather than on the
		// race.
		TestGame.setField(MainScene.class, "isPaused", true);
		p1.velocity = 5;
		Point before = p1.getPosition();
		Object time = field(race, "timeString");
		step(race, 1);
		assertAt(before.x, before.y, p1.getPosition());
		assertEquals(time, field(race, "timeString"));
		assertNotNull(field(race, "pauseDisplay"));

		// Once resumed, 0.2 s at velocity 5 must move p1 more than 5 units in x and move the
		// clock.
		MainScene.resume();
		step(race, 0.2);
		assertTrue(p1.getPosition().x > before.x + 5);
		assertNotEquals(time, field(race, "timeString"));
	}

	@Test
	void levelResetPutsCarsBackAtTheirSpawnsWithNoLapsAndCountsDownAgain() throws Exception {
		step(race, 6);
		p1.setPosition(200, 490);
		p1.increaseLaps();
		// initializeLevel is private, so it is called reflectively on the running race after p1
		// has been moved and given a lap.
		Method reset = MainScene.class.getDeclaredMethod("initializeLevel");
		reset.setAccessible(true);
		reset.invoke(race);
		// The car is read again from carList after the reset, which must still hold exactly two
		// cars.
		Car car = MainScene.carList.get(0);
		step(race, FRAME);
		assertAt(460, 90, car.getPosition());
		assertEquals(0, car.getLaps());
		assertFalse(inputEnabled(car));
		assertEquals(2, MainScene.carList.size());
	}

	@Test
	void boxFillsOnlyEmptySlotsShowsThemInTheHudAndHidesForTenSeconds() {
		// Slot 0 is filled first so the box must leave it alone and fill only slots 1 and 2.
		ShieldPowerup kept = new ShieldPowerup("ShieldIcon.png");
		p1.addPowerup(0, kept);
		PowerupBox box = MainScene.powerupManager.getPowerupBoxList().get(0);
		Point at = box.getSprite().getPos();
		p1.setPosition(at.x, at.y);
		step(race, FRAME);
		assertSame(kept, p1.getPowerups().get(0));
		assertNotNull(p1.getPowerups().get(1));
		assertNotNull(p1.getPowerups().get(2));
		// Filled slots are drawn in the HUD, with slot 0 at (60, 580).
		assertAt(60, 580, kept.getSprite().getPos());
		assertTrue(box.isDisabled());

		// The box stays hidden at 9.8 s and is back at 10.1 s, while p1, still standing on it,
		// keeps the same slot 0.
		step(race, 9.8);
		assertTrue(box.isDisabled());
		step(race, 0.3);
		assertFalse(box.isDisabled());
		assertSame(kept, p1.getPowerups().get(0));
	}
}
