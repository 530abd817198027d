/*
 * Shows a single powerup-help page with next and previous arrows. Clicking next goes back to the
 * main menu, and clicking previous returns to the HowTo_6 page. The pointer position is refreshed
 * every Update, with y measured from the top of the window.
 */
package Scenes;

import engine.Director;
import engine.Scene;
import engine.Sprite;
import engine.utility.Point;

import org.lwjgl.input.Mouse;

public class PowerupHelp implements Scene {

	private Sprite directions;
	private Sprite next;
	private Sprite previous;

	private Director dir;
	private Point mouse_point;

	private final int spacingY = 550;

	/**
	 * Starts false, so a left button still held from the click that opened this page cannot
	 * trigger an arrow. It only turns true on a frame when the button is up and no arrow press was
	 * handled.
	 */
	private boolean was_mouse_up = false;

	public PowerupHelp(Director dir) {
		this.dir = dir;
		
		this.directions = new Sprite("Media/how-to-play menus/Powerup effects.png");
		this.directions.setScale(1.0, 1.0);
		directions.setPos(dir.canvas_width/2, dir.canvas_height/2);	
		
		this.next = new Sprite("Media/how-to-play menus/next_arrow.png");
		this.next.setScale(1.0, 1.0);
		next.setPos(750, spacingY);
		
		this.previous = new Sprite("Media/how-to-play menus/prev_arrow.png");
		this.previous.setScale(1.0, 1.0);
		previous.setPos(50, spacingY);
		
		mouse_point = new Point(Mouse.getX(), dir.canvas_height-Mouse.getY());
	}

	@Override
	public void Initialize(Director director) {
		

	}

	@Override
	public void Update(double time_delta) {
		mouse_point.set(Mouse.getX(), dir.canvas_height-Mouse.getY());
		
		// a click only counts once the button has been released since the last one
		if(was_mouse_up && next.isPointInRect(mouse_point))
		{
			if(Mouse.isButtonDown(0))
			{
				was_mouse_up = false;
				dir.changeScene(new MenuScene());
			}			
		}
		else if(was_mouse_up && previous.isPointInRect(mouse_point))
		{
			if(Mouse.isButtonDown(0))
			{
				was_mouse_up = false;
				dir.changeScene(new HowTo_6(dir));
			}			
		}
		else if(!Mouse.isButtonDown(0))
		{
			was_mouse_up = true;
		}
	}

	@Override
	public void Draw() {
		directions.draw();
		next.draw();
		previous.draw();
	}

	@Override
	public void End() {

	}

}
