/*
 * Builds a grid of level thumbnails from the files in the Levels folder and lets a click pick one.
 * Initialize lists the folder and makes one sprite per file in the same order, so sprite index i
 * in Update maps back to file i. Draw labels each cell and prints a header and a menu hint.
 */
package Scenes;

import engine.Director;
import engine.Scene;
import engine.Sprite;
import engine.utility.Point;

import java.io.File;
import java.util.ArrayList;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.newdawn.slick.Color;

public class LevelSelectScene implements Scene {
	private final String PATH = "Levels";
	private boolean was_mouse_up = false;
	private File[] listOfFiles;
	private ArrayList<Sprite> trackSprites;

    private Director director;

    @Override
    public void Initialize(Director director) {

        this.director = director;

		File folder = new File(PATH);
		listOfFiles = folder.listFiles();
		trackSprites = new ArrayList<Sprite>();
		Sprite newTrack;
		for (int i = 0; i < listOfFiles.length; i++) {
			String filename = listOfFiles[i].getName();
			// Drops the last six characters of the file name, so a name of n characters keeps n-6,
			// and loads the matching image from Media/track images.
			String basename = filename.substring(0, filename.length() - 6);
			newTrack = new Sprite("Media/track images/" + basename + ".png");
			newTrack.setCenter(0, 0);
			// Three columns 250 pixels apart: i = 4 gives column 1, row 1, so the sprite moves by
			// 300, 325.
			newTrack.move(50 + 250 * (i % 3), 75 + 250 * (Math.floor(i / 3)));
			trackSprites.add(newTrack);
		}
    }

    @Override
    public void Update(double dt) {
		// handle user input
		if (Mouse.isButtonDown(0) && was_mouse_up) {
			// Cleared on any press, even one that misses every thumbnail, so another release is
			// needed before the next pick.
			was_mouse_up = false;
			for (int i = 0; i < trackSprites.size(); i++)
				if (trackSprites.get(i).isPointInRect(new Point(Mouse.getX(), director.screen_height - Mouse.getY()))) {
					String fileName = listOfFiles[i].getPath();
					director.changeScene(new MainScene(fileName));
					director.changeScene(new CarSelectScene(fileName));
				}
		} else if (!Mouse.isButtonDown(0))
			was_mouse_up = true;
        
		if (Keyboard.isKeyDown(Keyboard.KEY_ESCAPE)) {
			director.EndGame();
        } else if (Keyboard.isKeyDown(Keyboard.KEY_M)) {
            director.changeScene(new MenuScene());
		}
    }

    @Override
    public void Draw() {
		int index = 0;
		for (File file : listOfFiles) {
			// The label cuts the name at its last dot and sits at Y 225 plus 250 per row, 150
			// pixels below its thumbnail's move offset.
			String name = file.getName().substring(0, file.getName().lastIndexOf("."));
			director.GetGraphics().GetConsoleFont().drawString(50 + 250 * (index % 3),
					(float) (225 + 250 * (Math.floor(index / 3))), name, Color.black);
			index++;
		}
		for (Sprite sprite : trackSprites) {
			sprite.draw();
		}
		director.GetGraphics().GetConsoleFont().drawString(10, 10, "SELECT YOUR LEVEL...", Color.black);
		director.GetGraphics().GetConsoleFont().drawString(director.screen_width - 380, director.screen_height - 40,
        "Hit 'M' to go back to Main Menu", Color.black);
        
	}

    @Override
    public void End() {

    }
}
