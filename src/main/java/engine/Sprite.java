/*
 * Draws one textured quad from a PNG image, with position, rotation, scale, tint, a crop rectangle
 * and optional additive blending. Position and rotation place the pivot point center, while the
 * crop rectangle picks which image pixels appear and sets the drawn size. draw turns this state
 * into a GL matrix stack on each call, and isPointInRect and isNear give simple hit tests from the
 * same state.
 */
package engine;

import engine.utility.Point;

import java.io.IOException;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.util.Color;
import org.newdawn.slick.opengl.Texture;
import org.newdawn.slick.opengl.TextureLoader;
import org.newdawn.slick.util.ResourceLoader;

public class Sprite {
	private Point position;
	private Point center;
	private Point size;
	private Point scale;
	private double angle;
	private Color color;
	private Boolean additive = false;

	private Point currentTLCorner;  //Crop top left corner
	private Point currentBRCorner;  //Crop bottom right corner
	private Texture texture;
	/**
	 * Size of the GL texture, used to turn crop corners in pixels into texture coordinates.
	 */
	private Point textureSize;
	private String texturePath;

	public Sprite (String texturepath) {
		position = new Point (0, 0);
		center = new Point (0, 0);
		color = new Color (255, 255, 255, 255);

		currentTLCorner = new Point (0, 0);
		currentBRCorner = new Point (0, 0);

		texturePath = texturepath;
		texture = null;
		textureSize = new Point (0, 0);
		try {
			texture = TextureLoader.getTexture("PNG", ResourceLoader.getResourceAsStream(texturepath));
			textureSize.set(texture.getTextureWidth(), texture.getTextureHeight());
			texture.bind();
			// Both wrap modes clamp, so sampling at crop edges on the texture border does not pull
			// in pixels from the opposite side.
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
		} catch (IOException e) {
			// A missing image stops construction, since the rest of the class needs a texture.
			throw new RuntimeException("Could not load image: " + texturepath, e);
		}
		size = new Point (0, 0);
		size.set (texture.getImageWidth (), texture.getImageHeight ());

		scale = new Point (1, 1);

		// Starts uncropped, with the pivot in the middle.
		setCropping(0, 0, size.x, size.y);
		centerSprite ();
	}
	public void changeTexture (String texturepath) {
		try {
			// The old texture is released only after the new one loads, so a failed load leaves it
			// in place before the exception is thrown.
			Texture old = texture;
			texture = TextureLoader.getTexture("PNG", ResourceLoader.getResourceAsStream(texturepath));
			old.release();
			texturePath = texturepath;
			textureSize.set(texture.getTextureWidth(), texture.getTextureHeight());
			texture.bind();
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
			GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
		} catch (IOException e) {
			throw new RuntimeException("Could not load image: " + texturepath, e);
		}
		size.set (texture.getImageWidth (), texture.getImageHeight ());
		setCropping(0, 0, size.x, size.y);
		centerSprite ();
	}
	public String getTexturePath () {
		return texturePath;
	}
	public void setPos (double x, double  y) {
		position.set (x, y);
	}
	public void setPos (Point p) {
		position = p.copy ();
	}
	public Point getPos () {
		return position.copy ();
	}
	public void move (double x, double  y) {
		position.move(x, y);
	}
	public void setCenter (double x, double  y) {
		center.set (x, y);
	}
	public void setCenter (Point p) {
		center = p.copy ();
	}
	public Point getCenter () {
		return center.copy ();
	}
	public void centerSprite () {
		// Uses getWidth and getHeight, which include the scale.
		setCenter (getWidth () / 2, getHeight () / 2);
	}
	public void setRotation (double angle) {
		this.angle = angle;
	}
	public double getRotation () {
		return angle;
	}
	public void rotate (double dAngle) {
		this.angle += dAngle;
	}
	public void setScale (double x, double  y) {
		scale.x = x;
		scale.y = y;
	}
	public double getWidth () {
		return size.x * scale.x;
	}
	public double getHeight () {
		return size.y * scale.y;
	}
	public void setColor (Color col) {
		color = col;
	}
	public Color getColor () {
		return color;
	}
	public void setColor (int r, int g, int b, int a) {
		color.set (r, g, b, a);
	}
	public void setAlpha (int a) {
		color.setAlpha (a);
	}
	public void setAlpha (float a) {
		// Maps 0..1 to 0..255, truncating: 0.5 gives 127.
		color.setAlpha ((int) (a * 255));
	}
	public void setAdditive (Boolean isAdditive) {
		additive = isAdditive;
	}
	/**
	 * Near when the squared distance between pivot positions is below my_radius squared plus
	 * other_radius squared, each radius being the mean of width and height; two 10 by 10 sprites
	 * are near when closer than about 14.1.
	 */
	public boolean isNear (Sprite other_sprite) {
		double my_radius = (getWidth() + getHeight())/ 2;
		double other_radius = (other_sprite.getWidth() + other_sprite.getHeight()) / 2;

		double distance = Point.getDistanceSquared(getPos().x, getPos().y, other_sprite.getPos().x, other_sprite.getPos().y);
		if (distance < my_radius*my_radius + other_radius*other_radius)
			return true;
		else 
			return false;
	}
	/**
	 * Turns the point by -angle about the pivot, undoing the sprite's rotation, then tests it
	 * against the unrotated box whose top-left is position minus the scaled center; points on an
	 * edge count as outside.
	 */
	public boolean isPointInRect (Point p) {
		double x1 = position.x - center.x * scale.x;
		double x2 = x1 + size.x * scale.x;
		double y1 = position.y - center.y * scale.y;
		double y2 = y1 + size.y * scale.y;
		Point rp = p.copy();
		rp.rotate (position, -angle);
		if (rp.x > x1 && rp.x < x2 &&
				rp.y > y1 && rp.y < y2)
			return true;
		else
			return false;
	}
	/**
	 * Corners are in image pixels; the crop also sets the unscaled size, e.g. (16, 0, 48, 32)
	 * gives 32 by 32.
	 */
	public void setCropping (double x1, double y1, double x2, double y2) {
		currentTLCorner.x = x1;
		currentTLCorner.y = y1;
		currentBRCorner.x = x2;
		currentBRCorner.y = y2;
		size.x = x2 - x1;
		size.y = y2 - y1;
	}
	public void draw () {
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		// Additive blending for this draw only; the usual alpha blend is set again at the end.
		if (additive) {
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
		}
		texture.bind();

		// Each vertex is scaled, shifted so the pivot is at the origin, rotated by angle degrees
		// about z, then moved to position.
		GL11.glPushMatrix();
		GL11.glTranslated (position.x, position.y, 0.0);
		GL11.glRotated (angle, 0.0, 0.0, 1.0);
		GL11.glTranslated (-center.x * scale.x, -center.y * scale.y, 0.0);
		GL11.glScaled (scale.x, scale.y, 1.0);
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glColor4f(color.getRed() / 255.0f, color.getGreen() / 255.0f, color.getBlue() / 255.0f, color.getAlpha() / 255.0f);
		// Each crop corner divided by the texture size gives its texture coordinate, e.g. x 64 on
		// a 128-wide texture gives 0.5.
		GL11.glTexCoord2d(currentTLCorner.x / textureSize.x, currentTLCorner.y / textureSize.y);
		GL11.glVertex2d(0.0, 0.0);
		GL11.glTexCoord2d(currentBRCorner.x / textureSize.x, currentTLCorner.y / textureSize.y);
		GL11.glVertex2d(size.x, 0.0);
		GL11.glTexCoord2d(currentBRCorner.x / textureSize.x, currentBRCorner.y / textureSize.y);
		GL11.glVertex2d(size.x, size.y);
		GL11.glTexCoord2d(currentTLCorner.x / textureSize.x, currentBRCorner.y / textureSize.y);
		GL11.glVertex2d(0.0, size.y);
		GL11.glEnd();
		GL11.glPopMatrix();
		GL11.glDisable(GL11.GL_TEXTURE_2D);

		if (additive) {
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		}
	}
}
