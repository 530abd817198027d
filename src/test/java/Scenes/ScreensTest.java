/*
 * Builds each menu, credits, how-to, help, level-select and car-select screen on the shared
 * Director, then runs Initialize, one Update and Draw on each; the test passes when none of them
 * throws.
 */
package Scenes;

import static engine.TestGame.FRAME;

import engine.Director;
import engine.Scene;
import engine.TestGame;

import java.util.List;

import org.junit.jupiter.api.Test;

class ScreensTest {
	@Test
	void menuCreditsHowToLevelAndCarSelectOpenAndDrawWithTheShippedFiles() {
		Director d = TestGame.director();
		List<Scene> screens = List.of(new MenuScene(), new CreditScene(d), new HowTo_1(d), new HowTo_2(d),
				new HowTo_3(d), new HowTo_4(d), new HowTo_5(d), new HowTo_6(d), new PowerupHelp(d),
				new LevelSelectScene(), new CarSelectScene(TestGame.LEVEL));
		for (Scene screen : screens) {
			screen.Initialize(d);
			screen.Update(FRAME);
			screen.Draw();
		}
	}
}
