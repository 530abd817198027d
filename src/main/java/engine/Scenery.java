/*
 * Keeps track scenery in three lists: circular sprites, rectangles and rectangular blockade
 * sprites. Callers fill them with addSprite and addRectangle, then createBodyForEachSprite gives
 * each entry a physics body through Stage, and draw renders the lists each frame. Entries added
 * after createBodyForEachSprite are drawn but get no body.
 */
package engine;

import engine.utility.Rectangle;

import java.util.ArrayList;

import org.jbox2d.dynamics.Body;

public class Scenery {
	ArrayList<Sprite> objects = new ArrayList<Sprite>();
	ArrayList<Rectangle> rectangles = new ArrayList<Rectangle>();
	ArrayList<Sprite> blockades = new ArrayList<Sprite>();
	
	public void addSprite(String type, String fileName, double xPos, double yPos, double rotation, double xScale, double yScale)
	{
		Sprite newSprite = new Sprite(fileName);
		
		newSprite.setScale(xScale, yScale);
		newSprite.setRotation(rotation);
		newSprite.setPos(xPos, yPos);
		
		// A type other than SCENERY or BLOCKADE builds the sprite but keeps it nowhere, so it is
		// neither drawn nor given a body.
		if ("SCENERY".equals(type))objects.add(newSprite);
		else if ("BLOCKADE".equals(type)) blockades.add(newSprite);
		
	}
	
	public void createBodyForEachSprite(Stage stage) 
	{
		for (int i = 0; i < objects.size(); i++)
		{
			Sprite sprite = objects.get(i);
			// Scenery sprites collide as circles whose radius is half the sprite width; height is
			// ignored.
			Body body = stage.createCircleBody(sprite.getWidth()/2.0, false, false);
			stage.setBodyToSpritePosition(body, sprite);
		}
		
		for (int i = 0; i < rectangles.size(); i++)
		{
			Rectangle rectangle = rectangles.get(i);
			// The body is placed at the rectangle's centre; its degree angle becomes radians, e.g.
			// 90 gives 90*3.14/180 = 1.57.
			Body body = stage.createRectangleBody(rectangle.width, rectangle.height, false, false);
			stage.setBodyToPixelPosition(body, rectangle.center.x, rectangle.center.y);
			// degrees to radians
			body.setTransform(body.getPosition(), (float)rectangle.angle*3.14f/180);
		}
		
		for (int i = 0; i < blockades.size(); i++)
		{
			Sprite sprite = blockades.get(i);
			Body body = stage.createRectangleBody(sprite.getWidth(), sprite.getHeight(), false, false);
			stage.setBodyToSpritePosition(body, sprite);
		}
		
	}

	public void draw(Graphics graphics) {
		for (int i = 0; i < objects.size(); i++)
		{
			objects.get(i).draw();
		}
		
		for (int i = 0; i < rectangles.size(); i++)
		{
			graphics.DrawRect(1.0f, 1.0f, 0.5f, rectangles.get(i));
		}
		
		for (int i = 0; i < blockades.size(); i++)
		{
			blockades.get(i).draw();
		}
		
	}

	public ArrayList<Sprite> getScenery() {
		return objects;
	}

	public void addRectangle(float x, float y, float width, float height, float angle) {
		Rectangle rectangle = new Rectangle(x, y, width, height);
		rectangle.angle = angle;
		rectangles.add(rectangle);
	}
	
}
