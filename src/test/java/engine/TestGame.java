package engine;

import Scenes.MainScene;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The game window, created once per test run the way Main does, and races built the way
 * CarSelectScene starts them.
 */
public final class TestGame {
	public static final double FRAME = 1.0 / 60.0;
	public static final String LEVEL = "Levels/Oval.level";
	private static Director director;

	public static synchronized Director director() {
		if (director == null) {
			director = new Director();
			director.Initialize();
		}
		return director;
	}

	/** A race on the shipped level; player 1 drives the first car in Media/cars, player 2 the second. */
	public static MainScene race() {
		File[] cars = new File("Media/cars").listFiles();
		Arrays.sort(cars);
		ArrayList<String> picks = new ArrayList<String>();
		picks.add(cars[0].getPath());
		picks.add(cars[1].getPath());
		MainScene race = new MainScene(LEVEL, picks);
		race.Initialize(director());
		return race;
	}

	/** Runs the scene for the given seconds of frames, as Director.Run does, and draws the last. */
	public static void step(Scene scene, double seconds) {
		for (int i = 0; i < Math.max(1, Math.round(seconds / FRAME)); i++) {
			scene.Update(FRAME);
		}
		scene.Draw();
	}

	/** Reads a private field (of a class, for a static one): state the game shows but keeps to itself. */
	public static Object field(Object owner, String name) {
		try {
			return accessible(owner, name).get(owner instanceof Class ? null : owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static void setField(Object owner, String name, Object value) {
		try {
			accessible(owner, name).set(owner instanceof Class ? null : owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Field accessible(Object owner, String name) throws NoSuchFieldException {
		Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
