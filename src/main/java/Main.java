/*
 * Entry point: creates the director and the menu scene, initializes the director, then runs the
 * menu scene.
 */
import Scenes.MenuScene;

import engine.Director;

public class Main {

    public static void main(String[] argv) 
    {
		Director director = new Director();

		MenuScene menu_scene = new MenuScene();

		director.Initialize();

		director.Run(menu_scene);
    }
}
