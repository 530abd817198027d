/*
 * Places a checkpoint sprite with the given position, scale and alpha, then builds a physics
 * rectangle from the sprite's size and sets it to the sprite's position. MainScene.stage must
 * exist before construction.
 */
package engine;

import Scenes.MainScene;

import org.jbox2d.dynamics.Body;

public class Checkpoint {
	
	private double posX;
	private double posY;
	private double scaleX;
	private double scaleY;
	private Sprite sprite;
	private Body checkpointBody;
	
	public Checkpoint(double posX, double posY, double scaleX, double scaleY, int alpha) {
		this.sprite = new Sprite("Media/scenery/checkpoint.png");
		this.posX = posX;
		this.posY = posY;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		
		sprite.move(posX, posY);
		sprite.setScale(scaleX, scaleY);
		sprite.setAlpha(alpha);
		// The body is created after scaling, from the sprite's getWidth and getHeight.
		checkpointBody = MainScene.stage.createRectangleBody(sprite.getWidth(), sprite.getHeight(), false, true);
		MainScene.stage.setBodyToSpritePosition(checkpointBody, sprite);
	}
	
	public Sprite getSprite() {
		return sprite;
	}
	
	public Body getBody() {
		return checkpointBody;
	}
}
