package engine;

import static org.lwjgl.opengl.GL11.*;

import engine.utility.Point;
import engine.utility.Rectangle;

import org.newdawn.slick.TrueTypeFont;
import org.newdawn.slick.opengl.Texture;

/**
 * All visual back-end functionality
 */
public class Graphics {
	
	/// size of view space
	private int view_width = 0, view_height = 0;
	
	private TrueTypeFont console_font;
	
	public Graphics()
	{
		// The second argument turns on antialiasing. Building the font creates a GL texture, so a
		// GL context must already exist.
		java.awt.Font awt_font = new java.awt.Font("Arial", java.awt.Font.PLAIN, 24);
		console_font = new TrueTypeFont(awt_font, true);
	}
	
	/**
	 * @param width  width of the program window
	 * @param height height of the program window
	 */
	public void Initialize2DView(int width, int height)
	{
		view_width = width;
		view_height = height;
		
		// transparency
		glEnable(GL_BLEND);
		// Standard alpha blending: the result is src * alpha + dst * (1 - alpha).
		glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		
		// view port
		glMatrixMode(GL_PROJECTION);
		glLoadIdentity();
		// Top is 0 and bottom is height, so y grows downward and the origin is the upper-left
		// pixel. Coordinates everywhere are window pixels.
		glOrtho(0, view_width, view_height, 0, 1, -100);
		glMatrixMode(GL_MODELVIEW);
	}
	
	/**
	 * Clear color and depth buffers
	 */
	public void Clear()
	{
		// clear background
		glClearColor(0.5f, 0.7f, 1.0f, 1.0f);
		glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
	}
	
	/**
	 * Draws a line with the given colour, between two points p1 and p2
	 * @param r red, 0->1
	 * @param g green, 0->1
	 * @param b blue, 0->1
	 * @param p1 first point
	 * @param p2 second point
	 */
	static public void DrawLine(float r, float g, float b, Point p1, Point p2)
	{
		// Untextured primitives switch texturing off while drawing. They always re-enable it on
		// exit, whatever its earlier state.
		glDisable(GL_TEXTURE_2D);
		
		glColor3f(r, g, b);
		glBegin(GL_LINES);
		
		glVertex2d(p1.x, p1.y);
		glVertex2d(p2.x, p2.y);
		
		glEnd();
		glEnable(GL_TEXTURE_2D);
	}
	
	static public void DrawPoint(float r, float g, float b, Point p)
	{
		glDisable(GL_TEXTURE_2D);
		
		glColor3f(r, g, b);
		glBegin(GL_POINTS);
		
		glVertex2d(p.x, p.y);
		
		glEnd();
		glEnable(GL_TEXTURE_2D);
	}
	
	static public void DrawWireCircle(float r, float g, float b, Point p, float radius)
	{
		glDisable(GL_TEXTURE_2D);
		
		glColor3f(r, g, b);
		glBegin(GL_LINE_LOOP);
		
		Point temp_p = p.copy();
		// Starts at the top of the circle, since y points down, and steps round the center. A line
		// loop joins the last vertex back to the first.
		temp_p.move(0.0, -radius);
		for (int i = 0; i < 16; i += 1)
		{
			glVertex2d(temp_p.x, temp_p.y);
			temp_p.rotate(p, 22.5);
		}
		
		glEnd();
		glEnable(GL_TEXTURE_2D);
	}
	
	public void DrawFilledCircle(float r, float g, float b, Point p, float radius)
	{
		glDisable(GL_TEXTURE_2D);
		
		glColor3f(r, g, b);
		glBegin(GL_TRIANGLE_FAN);
		// The center is the fan's hub. A fan does not join its last rim vertex to its first, so
		// the rim only closes if the steps carry it round to its start.
		glVertex2d(p.x, p.y);
		
		Point temp_p = p.copy();
		temp_p.move(0.0, -radius);
		for (int i = 0; i < 18; i+= 1)
		{
			glVertex2d(temp_p.x, temp_p.y);
			temp_p.rotate(p, 22.0);
		}
		
		glEnd();
		glEnable(GL_TEXTURE_2D);
	}
	
	/**
	 * @param r red, from 0.0f to 1.0f
	 * @param g green, from 0.0f to 1.0f
	 * @param b blue, from 0.0f to 1.0f
	 * @param rectangle rectangle to be filled with rgb color
	 */
	public void DrawRect(float r, float g, float b, float alpha, Rectangle rectangle)
	{
		// A solid fill: texturing is switched off and left off, as DrawTexturedRect leaves it.
		glDisable(GL_TEXTURE_2D);
		glColor4f(r, g, b, alpha);
		
		// get good corners
		Point upper_left = rectangle.get_upper_left_point();
		Point upper_right = rectangle.get_upper_right_point();
		Point lower_left = rectangle.get_lower_left_point();
		Point lower_right = rectangle.get_lower_right_point();
		
		glBegin(GL_QUADS);
		
		glVertex2d(upper_left.x, upper_left.y);
		glVertex2d(upper_right.x, upper_right.y);
		glVertex2d(lower_right.x, lower_right.y);
		glVertex2d(lower_left.x, lower_left.y);
		
		glEnd();
	}
	
	/**
	 * @param r red, from 0.0f to 1.0f
	 * @param g green, from 0.0f to 1.0f
	 * @param b blue, from 0.0f to 1.0f
	 * @param rectangle rectangle to be filled with rgb color
	 */
	public void DrawRect(float r, float g, float b, Rectangle rectangle)
	{
		DrawRect(r, g, b, 1.0f, rectangle);
	}
	
	/**
	 * Draw textured rectangle using self-referential uv coordinates
	 * @param texture loaded OpenGL texture
	 * @param rectangle rectangle to map onto
	 */
	public void DrawTexturedRect(Texture texture, Rectangle rectangle)
	{
		DrawTexturedRect(texture, rectangle, 1.0f, 1.0f, 1.0f, 1.0f);
	}
	
	/**
	 * Draw textured rectangle using self-referential uv coordinates
	 * @param r red, from 0.0f to 1.0f
	 * @param g green, from 0.0f to 1.0f
	 * @param b blue, from 0.0f to 1.0f
	 * @param a alpha, from 0.0f to 1.0f
	 * @param texture loaded OpenGL texture
	 * @param rectangle rectangle to map onto
	 */
	public void DrawTexturedRect(Texture texture, Rectangle rectangle, float r, float g, float b, float a)
	{
		// get good corners
		Point upper_left = rectangle.get_upper_left_point();
		Point upper_right = rectangle.get_upper_right_point();
		Point lower_left = rectangle.get_lower_left_point();
		Point lower_right = rectangle.get_lower_right_point();
		
		// The image may fill only part of a padded texture. A 100 px image in a 128 px texture
		// gives 100/128 = 0.78125, so the padding is never sampled.
		float tex_upper_x = (float)texture.getImageWidth() / (float)texture.getTextureWidth();
		float tex_upper_y = (float)texture.getImageHeight() / (float)texture.getTextureHeight();
		
		glEnable(GL_TEXTURE_2D);
		texture.bind();
		
		glBegin(GL_QUADS);
		
		// The colour multiplies the texture. White with alpha 1 shows it unchanged.
		glColor4f(r, g, b, a);
		
		glTexCoord2f(0f, 0f);
		glVertex2d(upper_left.x, upper_left.y);
		
		glTexCoord2f(tex_upper_x, 0f);
		glVertex2d(upper_right.x, upper_right.y);
		
		glTexCoord2f(tex_upper_x, tex_upper_y);
		glVertex2d(lower_right.x, lower_right.y);
		
		glTexCoord2f(0f, tex_upper_y);
		glVertex2d(lower_left.x, lower_left.y);
		
		glEnd();
		// Unlike the line and circle helpers, this leaves texturing disabled.
		glDisable(GL_TEXTURE_2D);
		
	}
	
	/**
	 * Draw textured rectangle using specific mapping to this rectangle
	 * @param texture loaded OpenGL texture
	 * @param rectangle rectangle to map onto
	 * @param uvrect uvrectangle used to select a specific section of the uvspace
	 */
	public void DrawTexturedRectUV(Texture texture, Rectangle rectangle, Rectangle uvrect)
	{
		// get good corners
		Point upper_left = rectangle.get_upper_left_point();
		Point upper_right = rectangle.get_upper_right_point();
		Point lower_left = rectangle.get_lower_left_point();
		Point lower_right = rectangle.get_lower_right_point();
		
		Point upper_left_uv = uvrect.get_upper_left_point();
		Point upper_right_uv = uvrect.get_upper_right_point();
		Point lower_left_uv = uvrect.get_lower_left_point();
		Point lower_right_uv = uvrect.get_lower_right_point();
		
		glEnable(GL_TEXTURE_2D);
		texture.bind();
		
		glBegin(GL_QUADS);
		
		// Resets the colour to white so a tint from an earlier call does not carry into this
		// texture.
		glColor3f(1f, 1f, 1f);
		
		// uvrect is in texture coordinates of the whole texture, with 0 to 1 across its full size.
		// It is not scaled by the image-to-texture ratio used in DrawTexturedRect.
		glTexCoord2d(upper_left_uv.x, upper_left_uv.y);
		glVertex2d(upper_left.x, upper_left.y);
		
		glTexCoord2d(upper_right_uv.x, upper_right_uv.y);
		glVertex2d(upper_right.x, upper_right.y);
		
		glTexCoord2d(lower_right_uv.x, lower_right_uv.y);
		glVertex2d(lower_right.x, lower_right.y);
		
		glTexCoord2d(lower_left_uv.x, lower_left_uv.y);
		glVertex2d(lower_left.x, lower_left.y);
		
		glEnd();
		glDisable(GL_TEXTURE_2D);
		
	}
	
	/**
	 * @param points The points to draw polygon between
	 * @param r red, from 0.0f to 1.0f
	 * @param g green, from 0.0f to 1.0f
	 * @param b blue, from 0.0f to 1.0f
	 */
	public void DrawPolygon(Point[] points, float r, float g, float b, float a)
	{
		glDisable(GL_TEXTURE_2D);
		glColor4f(r, g, b, a);
		
		// A line loop closes the outline back to the first point. An empty array draws nothing.
		glBegin(GL_LINE_LOOP);
		
		for (int i = 0; i < points.length; i += 1)
		{
			Point point = points[i];
			glVertex2d(point.x, point.y);
		}
		
		glEnd();
		glEnable(GL_TEXTURE_2D);
	}
	
	/**
	 * @return the Console Font used for debugging text
	 */
	public TrueTypeFont GetConsoleFont()
	{
		return console_font;
	}
}
