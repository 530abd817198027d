package Scenes;

import engine.Director;
import engine.Scene;
import engine.utility.Point;
import engine.utility.Rectangle;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.newdawn.slick.Color;
import org.newdawn.slick.TrueTypeFont;

public class PauseScene implements Scene {
	// Main class instance references
	private Director director;

	// the rectangles in which each part of the background will be drawn
	private Rectangle background;

	// the rectangles associated with each option on the in-game pause menu
	private Rectangle option_1;
	private Rectangle option_2;
	private Rectangle option_3;

	// the strings which will be displayed on the screen
	private final String TITLE = "GAME PAUSED";
	private final String RESUME = "R - Resume Game";
	private final String MENU = "M - Menu Screen";
	private final String QUIT = "Q - Quit Game";

	// CONSTRUCTORS
	public PauseScene(Director director) {
		this.director = director;
		// This is a 500x300 panel centred on the canvas.
		background = new Rectangle(director.canvas_width/2, director.canvas_height/2, 500, 300);

		option_1 = new Rectangle(director.canvas_width/2, 245, 300, 25);
		option_2 = new Rectangle(director.canvas_width/2, 285, 300, 25);
		option_3 = new Rectangle(director.canvas_width/2, 326, 300, 25);
	}

	// pure virtual methods
	public void Initialize(Director director) {}
	/**
	 * This overload does nothing. MainScene drives the menu through the no-argument Update below.
	 */
	public void Update(double time) {}

	/**
	 * Draws the displayed sprites on the pause screen on the screen
	 */
	@Override
	public void Draw() {
		// draw background
		director.GetGraphics().DrawRect(0.1f, 0.1f, 0.4f, 0.8f, background);

		// draw menu options
		director.GetGraphics().DrawRect(0, 0, 0, 0, option_1);
		director.GetGraphics().DrawRect(0, 0, 0.1f, 0, option_2);
		director.GetGraphics().DrawRect(0, 0, 0.1f, 0, option_3);

		// draw Fonts
		TrueTypeFont font = director.GetGraphics().GetConsoleFont();
		font.drawString(director.canvas_width*0.4f, director.canvas_height*0.27f, TITLE, Color.white);
		director.GetGraphics().GetConsoleFont().drawString(director.canvas_width*0.37f, 230, RESUME, Color.white);
		director.GetGraphics().GetConsoleFont().drawString(director.canvas_width*0.37f, 270, MENU, Color.white);
		director.GetGraphics().GetConsoleFont().drawString(director.canvas_width*0.37f, 310, QUIT, Color.white);
	}

	/**
	 * Updates the mouse detection for each of the buttons on the pause menu
	 */
	public void Update(){
		// Mouse y is flipped against a 600-pixel window height so it matches the top-origin
		// rectangles.
		if(option_1.isPointInRectangle(new Point(Mouse.getX(), director.canvas_height-Mouse.getY())) && Mouse.isButtonDown(0)){
			MainScene.resume();
		}
		else if(option_2.isPointInRectangle(new Point(Mouse.getX(), director.canvas_height-Mouse.getY())) && Mouse.isButtonDown(0)){
			director.changeScene(new MenuScene());
		}
		else if(option_3.isPointInRectangle(new Point(Mouse.getX(), director.canvas_height-Mouse.getY())) && Mouse.isButtonDown(0)){
			director.EndGame();
		}

		// else, if no option has been clicked and the resume key is not held
		else if(!Keyboard.isKeyDown(Keyboard.KEY_R)){
			// if the m key is pressed
			if(Keyboard.isKeyDown(Keyboard.KEY_M)){
				director.changeScene(new MenuScene());
			}
			else if(Keyboard.isKeyDown(Keyboard.KEY_Q)){
				director.EndGame();
			}
		}
	}

	@Override
	public void End() {
	}


}
