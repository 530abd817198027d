/*
 * Shows the main menu: a background, a wobbling title and four clickable option sprites.
 * Initialize must run before Update or Draw, because it loads and positions every sprite. Each
 * Update advances a running clock that drives the title animation, then checks Escape and the
 * mouse against the options and hands control to the director, either to end the game or to switch
 * scene. Draw paints the background first so the title and options appear over it.
 */
package Scenes;

import engine.Director;
import engine.Scene;
import engine.Sound;
import engine.Sprite;
import engine.utility.Point;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class MenuScene implements Scene {

	
	private Sprite title_sprite;
	private Sprite start_game_sprite;
	private Sprite exit_sprite;
	private Sprite credit_sprite;
	private Sprite how_to_sprite;
	private Sprite background;
	Director director;
	Sound music;
	
	/**
	 * Seconds elapsed since the menu started; it grows without bound and only feeds the sine waves
	 * that animate the title.
	 */
	double total_time = 0;
	
	@Override
	public void Initialize(Director director) {
		
		this.director = director;
		this.background = new Sprite("Media/Backgrounds/MainMenu.png");
		this.title_sprite = new Sprite("Media/title screen splashes/Title.png");
		this.start_game_sprite = new Sprite("Media/title screen splashes/StartGame.png");
		this.exit_sprite = new Sprite("Media/title screen splashes/Exit.png");
		this.credit_sprite = new Sprite("Media/title screen splashes/Credits.png");
		this.how_to_sprite = new Sprite("Media/title screen splashes/HowToPlay.png");
		
		background.setPos(this.director.canvas_width/2, this.director.canvas_height/2);
		
		title_sprite.setPos(director.canvas_width/2, 150);
		
		start_game_sprite.setPos(director.canvas_width/2, 340);		
		start_game_sprite.setScale(0.8, 0.8);
		
		credit_sprite.setPos((director.canvas_width/2)-8, 400);		
		credit_sprite.setScale(0.8, 0.8);
		
		exit_sprite.setPos(director.canvas_width/2, 512);		
		exit_sprite.setScale(0.8, 0.8);
		
		how_to_sprite.setScale(0.8, 0.8);
		how_to_sprite.setPos(director.canvas_width/2, 460);
	}
	
	@Override
	public void Update(double time_delta) {
		
		total_time += time_delta;
		
		double sin_time = Math.sin(total_time);
		double sin_doubletime = Math.sin(total_time * 2.0);
		
		// Rotation is sin/2*10, so it swings between -5 and 5, and the scale pulses between 1.6
		// and 1.8 at twice that rate; at total_time = π/2 the rotation is 5 and the scale is 1.7,
		// since sin(π) is 0.
		title_sprite.setRotation((sin_time / 2.0) * 10.0);
		title_sprite.setScale(1.7 + (sin_doubletime / 10.0), 1.7 + (sin_doubletime / 10.0));
		
		// mouse y is flipped so that it is measured from the top of the window
		Point mouse_point = new Point(Mouse.getX(), director.canvas_height-Mouse.getY());

		// Escape is checked first, so it ends the game even with the pointer over an option; after
		// that, only the first option whose rectangle holds the pointer is tested for a left
		// click.
		if(Keyboard.isKeyDown(Keyboard.KEY_ESCAPE))
		{
			director.EndGame();
		}
		else if(start_game_sprite.isPointInRect(mouse_point))
		{
			if(Mouse.isButtonDown(0))
			{
				director.changeScene(new LevelSelectScene());
			}
		}
		else if(exit_sprite.isPointInRect(mouse_point))
		{
			if(Mouse.isButtonDown(0))
			{
				director.EndGame();
			}
		}
		else if(credit_sprite.isPointInRect(mouse_point))
		{
			if(Mouse.isButtonDown(0))
			{
				director.changeScene(new CreditScene(director));
			}
		}
		else if(how_to_sprite.isPointInRect(mouse_point))
		{
			if(Mouse.isButtonDown(0))
			{
				director.changeScene(new HowTo_1(director));
			}					
		}
		
	}

	@Override
	public void Draw() {
		background.draw();
		credit_sprite.draw();
		title_sprite.draw();
		start_game_sprite.draw();
		exit_sprite.draw();
		how_to_sprite.draw();
	}
	@Override
	public void End() {
		

	}

}
