/*
 * Checks engine parts on their own: spline vertex counts, drawing state after a line, how broken
 * media loads behave, rotated hit tests, animation ends, manager pruning and level reading. Tests
 * that load textures, sounds or a race call TestGame.director() or TestGame.race() first so the
 * Director is initialized.
 */
package engine;

import static engine.TestGame.FRAME;
import static org.junit.jupiter.api.Assertions.*;

import Projectiles.ProjectileManager;
import Projectiles.PurpleLaserProjectile;

import Scenes.MainScene;

import editor.InputReader;

import effects.DecrementEffect;
import effects.EffectManager;

import engine.utility.Point;
import engine.utility.Rectangle;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

class EngineRulesTest {

	@Test
	void splineHasTwoVerticesPerSampleAndALoopAddsTheClosingSegment() {
		Spline spline = new Spline();
		spline.addControlPoint(0, 0);
		spline.addControlPoint(100, 0);
		spline.addControlPoint(100, 100, 50f, 0f);
		spline.addControlPoint(0, 100);
		spline.calculateSpline();
		// centerline: 3 floats per sample, one sample per vertex pair; (4*10+1)*2 = 82 vertices
		assertEquals(82 / 2 * 3, spline.getCenterlineList().length);
		float[] center = spline.getCenterlineList();
		// A looped spline closes back on itself, so its first and last centerline samples are
		// equal.
		assertArrayEquals(Arrays.copyOf(center, 3), Arrays.copyOfRange(center, center.length - 3, center.length));
		spline.setLooped(false);
		spline.calculateSpline();
		center = spline.getCenterlineList();
		// Opened, it loses the closing segment: 62 vertices are (3*10+1)*2, three segments instead
		// of four, giving 31 samples of 3 floats.
		assertEquals(62 / 2 * 3, center.length);
		// The open ends have no tangents; the strip and the last sensor still reach the end point.
		assertArrayEquals(new float[] {0, 100, 32}, Arrays.copyOfRange(center, center.length - 3, center.length));
		// vertexArray is private, so it is read by reflection; a NaN here would come from the
		// tangent-less open ends.
		for (float f : (float[]) TestGame.field(spline, "vertexArray")) {
			assertFalse(Float.isNaN(f));
		}
	}

	@Test
	void solidRectIgnoresTheBoundTextureAfterALine() {
		Graphics graphics = TestGame.director().GetGraphics();
		graphics.Clear();
		// Drawing the sprite binds a texture and the line follows it, so the rectangle after them
		// is where a leftover texture would show.
		new Sprite("Media/cars/Green.png").draw();
		Graphics.DrawLine(1, 1, 1, new Point(0, 0), new Point(1, 1));
		graphics.DrawRect(1, 0, 0, new Rectangle(400, 300, 100, 100));
		ByteBuffer pixel = BufferUtils.createByteBuffer(4);
		GL11.glReadPixels(400, 300, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixel);
		// The pixel at the rectangle's corner must be pure red; & 255 turns each signed byte into
		// 0 to 255.
		assertEquals(List.of(255, 0, 0), List.of(pixel.get(0) & 255, pixel.get(1) & 255, pixel.get(2) & 255));
	}

	@Test
	void unreadableMediaFailsAtLoadNotLater(@TempDir Path dir) throws Exception {
		TestGame.director();
		Path clip = Files.writeString(dir.resolve("Broken.wav"), "not a clip");
		// A garbage sound file, and below an empty WAV song, must get through construction, Play
		// and Stop without throwing; only the sprite load is expected to fail, with a message
		// naming the file.
		Sound sound = new Sound(clip.toString());
		sound.Play();
		sound.Stop();
		// Slick streams only OGG, so a WAV song cannot be opened.
		Music music = new Music(Files.writeString(dir.resolve("Song.wav"), "").toString());
		music.Play();
		music.Stop();
		Path image = Files.writeString(dir.resolve("Broken.png"), "not an image");
		RuntimeException e = assertThrows(RuntimeException.class, () -> new Sprite(image.toString()));
		assertTrue(e.getMessage().contains(image.toString()), e.getMessage());
	}

	@Test
	void pointTestsFollowTheRotation() {
		Rectangle rect = new Rectangle(0, 0, 10, 4);
		// Unrotated, this 10 by 4 box would hold (4, 0) and not (0, 4.9); after turning 90 degrees
		// the answers swap, so the point test follows the rotation.
		rect.rotate(90);
		assertTrue(rect.isPointInRectangle(new Point(0, 4.9)));
		assertFalse(rect.isPointInRectangle(new Point(4, 0)));

		TestGame.director();
		Sprite car = new Sprite("Media/cars/Red.png");
		car.setPos(100, 100);
		car.setRotation(90);
		// The rotated car sprite likewise reaches 15 units along x from its position but not 15
		// along y.
		assertTrue(car.isPointInRect(new Point(115, 100)));
		assertFalse(car.isPointInRect(new Point(100, 115)));
	}

	@Test
	void oneShotAnimationStopsAfterItsLastFrameAndALoopKeepsGoing() {
		TestGame.director();
		AnimatedSprite once = new AnimatedSprite("Media/powerup effects/explosionsheet.png");
		once.addAnim("explode", 15, 24.0, false, 100, 100, 5, 0, 0);
		once.playAnim("explode");
		AnimatedSprite loop = new AnimatedSprite("Media/powerup effects/explosionsheet.png");
		loop.addAnim("explode", 15, 24.0, true, 100, 100, 5, 0, 0);
		loop.playAnim("explode");
		// After 14 updates of 0.05 s both are still playing; the fifteenth ends the one-shot,
		// while the looping copy stays active through 30 more.
		for (int i = 0; i < 14; i++) {
			once.update(0.05);
			loop.update(0.05);
		}
		assertTrue(once.isActive());
		once.update(0.05);
		assertFalse(once.isActive());
		for (int i = 0; i < 30; i++) {
			loop.update(0.05);
		}
		assertTrue(loop.isActive());
	}

	@Test
	void managersDropOnlyTheFinishedItems() {
		TestGame.race();
		Car car = MainScene.carList.get(0);
		EffectManager effects = new EffectManager();
		DecrementEffect first = new DecrementEffect(0, 0);
		DecrementEffect second = new DecrementEffect(0, 0);
		effects.addEffect(first);
		// The first effect gets a ten-frame head start before the second is added. Only the first
		// may be dropped when it finishes, and the second then needs exactly those ten more
		// frames.
		for (int i = 0; i < 10; i++) {
			effects.updateEffects(FRAME);
		}
		effects.addEffect(second);
		while (effects.effectList.contains(first)) {
			effects.updateEffects(FRAME);
		}
		assertEquals(List.of(second), effects.effectList);
		for (int i = 0; i < 10; i++) {
			effects.updateEffects(FRAME);
		}
		assertTrue(effects.effectList.isEmpty(), "the second gets as many updates as the first");

		ProjectileManager projectiles = new ProjectileManager();
		projectiles.addProjectileToList(new PurpleLaserProjectile(car.getDirection(), 0, 0, 0.2f, "PurpleLaser.png", car));
		projectiles.addProjectileToList(new PurpleLaserProjectile(car.getDirection(), 0, 0, 1f, "PurpleLaser.png", car));
		// Thirty frames are 0.5 s, past the 0.2 s lifetime but short of 1, so only the longer
		// laser remains.
		for (int i = 0; i < 30; i++) {
			projectiles.updateActiveProjectiles(FRAME);
		}
		assertEquals(1, projectiles.getProjectileList().size());
		assertEquals(1f, projectiles.getProjectileList().get(0).lifetime);
	}

	@Test
	void levelReaderSkipsEmptyLinesAndReportsAMalformedNumberAndAMissingFile(@TempDir Path dir) throws Exception {
		TestGame.race();
		Path blank = Files.writeString(dir.resolve("Blank.level"), "POWERUP, 10, 10\n\nPOWERUP, 20, 20\n\n");
		new InputReader(blank.toString(), MainScene.carList);
		// The shipped level already holds 3 boxes, so 5 means both POWERUP lines were read, the
		// empty lines were skipped and the new boxes were appended.
		assertEquals(5, MainScene.powerupManager.getPowerupBoxList().size());
		Path bad = dir.resolve("Bad.level");
		Files.writeString(bad, "POWERUP, left, 10\n");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// The reader reports errors on System.out, so output is captured and restored in finally
		// even if a constructor throws.
		System.setOut(new PrintStream(out, true));
		try {
			new InputReader(bad.toString(), MainScene.carList);
			new InputReader(dir.resolve("None.level").toString(), MainScene.carList);
		} finally {
			System.setOut(console);
		}
		assertTrue(out.toString().startsWith("Level is not formatted correctly"), out.toString());
		assertTrue(out.toString().contains("File Not Found"));
		// Neither the malformed file nor the missing one adds boxes.
		assertEquals(5, MainScene.powerupManager.getPowerupBoxList().size());
	}
}
