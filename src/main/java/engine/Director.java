package engine;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.newdawn.slick.openal.SoundStore;

/**
 * <p>Director contains all code which scenes need to switch between scenes
 * </p>
 * 
 */
public class Director { 
	
	/// declarations
	
	private Graphics graphics;
	
	/// globals
	
	public final int window_width = 800;
	public final int window_height = 600;
	public final int canvas_width = window_width, canvas_height = window_height;
	public final int screen_width = window_width, screen_height = window_height;
	
	/// private data 
	
	private int debug_text_lines = 0;
	private int debug_text_height = 0;
	private boolean run_game = true;
	
	private Scene next_scene = null;
	
	public void Initialize()
	{
		// Initialize LWJGL display
		try {
			Display.setDisplayMode(new DisplayMode(window_width, window_height));
			Display.create();
			Display.setTitle("Racing Game VGDC");
		} catch (LWJGLException e) {
			e.printStackTrace();
			// If the display cannot be created, the program exits with status 0.
			System.exit(0);
		}
	 
		// initialize graphics system - initialize the viewspace
		graphics = new Graphics();
		// Needs the GL context made by Display.create. Graphics also builds its font in its
		// constructor, so it must be constructed after the display too.
		graphics.Initialize2DView(window_width, window_height);
		
		// line height used to stack debug text
		debug_text_height = graphics.GetConsoleFont().getLineHeight();
	}
	
	/**
	 * <p>Run main program loop with initial scene</p>
	 * @param p_scene initial scene
	 */
	public void Run(Scene p_scene)
	{
		Scene scene = p_scene;
		
		// initialize scene
		scene.Initialize(this);
		
		// Clearing run_game does not stop the loop at once. The current iteration still finishes,
		// including the scene switch and the audio poll.
		while (run_game)
		{
			// clear buffers for drawing
			graphics.Clear(); 
			
			// update with a fixed time step
			scene.Update(1.0 / 60.0);
			
			// draw
			scene.Draw();
			
			// swap buffers to show on display 
			Display.update();
			
			// Caps the loop at 60 frames per second. This matches the fixed 1/60 s step passed to
			// Update, so changing one without the other changes game speed.
			Display.sync(60); // fps
			
			// reset debug text lines
			debug_text_lines = 0;
			
			// scene switch request?
			if (next_scene != null)
			{
				// A switch requested during Update or Draw takes effect only after the current
				// frame has been drawn and shown. The new scene is initialized before the old one
				// ends, so both are alive for a moment.
				Scene old_scene = scene;
				
				// traditional initialization
				next_scene.Initialize(this);	
				
				// command old scene to shut down and deallocate resources
				old_scene.End();
				
				// tie new scene to variable
				scene = next_scene;
				
				// reset transition code
				next_scene = null;
			}
			
			// check if player requests end of game
			if (Display.isCloseRequested())
			{
				run_game = false;
			}
			
			// keep streaming audio playing
			SoundStore.get().poll(0);
		}
	}
	
  ///  command to trigger changing scenes
	
	/**
	 * Put up scene-change request
	 * @param scene the scene to change to
	 */
	public void changeScene(Scene scene)
	{
		next_scene = scene;
	}
	
	/// command to trigger ending the game

	/**
	 * command game to enter shutdown mode
	 */
	public void EndGame()
	{
		run_game = false;
	}
	
	/// expose internal helper classes
	
	public Graphics GetGraphics()
	{
		return graphics;
	}
	
	/// draw debugging text
	/**
	 * <p>Use only for debugging purposes</p>
	 * <p>Draw text onto screen in next available vertical position</p>
	 * <p>Does not reserve space for it</p>
	 * <p>Position resets every frame</p>
	 * @param text the text to display
	 */
	public void DebugText(String text)
	{
		// Lines stack down from the top at x = 10. If the line height were 28, the third call in a
		// frame would draw at y = 56.
		graphics.GetConsoleFont().drawString(10, debug_text_lines * debug_text_height, text);
		debug_text_lines += 1;
	}
}
