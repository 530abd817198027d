/*
 * Shows the credits image with a back arrow; clicking the arrow or pressing M returns to the menu,
 * and Q ends the game.
 */
package Scenes;

import engine.Director;
import engine.Scene;
import engine.Sprite;
import engine.utility.Point;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class CreditScene implements Scene{
	
	private Director director;
	private final Sprite credits;
	private Sprite previous;
	private final int spacingY = 550;
	private Point mouse_point;
	
	private boolean was_mouse_up = false;
	
	public CreditScene(Director dir) {
		
		this.mouse_point = new Point();
		this.director = dir;
		this.credits = new Sprite("Media/credits/credits.png");
		credits.setPos(this.director.screen_width / 2, this.director.screen_height / 2);
		
		this.previous = new Sprite("Media/how-to-play menus/prev_arrow.png");
		this.previous.setScale(1, 1);
		this.previous.setPos(50, spacingY);
		
		
	}

	@Override
	public void Draw() {
		credits.draw();
		this.previous.draw();
	}

	@Override
	public void Initialize(Director dir) {
		
		
	}

	@Override
	public void Update(double time) {
		
		// Mouse y is flipped so the point uses the same top-down coordinates as the arrow sprite's
		// rectangle.
		mouse_point.set(Mouse.getX(), director.screen_height - Mouse.getY());
		
		
		// was_mouse_up starts false, so a button still held from the click that opened this scene
		// does not hit the arrow until it is released.
		if (was_mouse_up && previous.isPointInRect(mouse_point))  {
			if (Mouse.isButtonDown(0)) {
				was_mouse_up = false;
				this.director.changeScene(new MenuScene());
			}
		} else if (!Mouse.isButtonDown(0)) {
			was_mouse_up = true;
		}

		if (Keyboard.isKeyDown(Keyboard.KEY_M)) {
			director.changeScene(new MenuScene());
		} else if (Keyboard.isKeyDown(Keyboard.KEY_Q)) {
			director.EndGame();
		}
		
		
	}

	@Override
	public void End() {
		
	}

}
