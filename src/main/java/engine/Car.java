package engine;

import Defenses.Shield;

import Powerups.Powerup;

import Scenes.MainScene;

import engine.utility.Point;

import java.util.ArrayList;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.lwjgl.input.Keyboard;

/**
 * A player-controlled car. Player 1 uses W/A/S/D and Space, and player 2 uses the arrow keys and
 * Right Control. Other player numbers get no input.
 */
public class Car {

	private Sprite sprite;
	private Sprite spriteAura;
	private Body body;
	private Stage stage;
	public double velocity;
	private boolean hasShield;
	private Shield carShield;


	public static double MAX_SPEED = 8.0;
	public static double ABSOLUTE_MAX_SPEED = 18.0;

	public double normal_max_speed;
	public double absolute_speed;
	public float acceleration;
	public double friction;
	private int player;
	private int laps = 0;
	private int checkPointFlag = 0;
	private boolean checkPoint1 = false;
	private boolean checkPoint2 = false;
	private boolean canUsePowerups=true;
	private boolean input_enabled;

	private ArrayList<Powerup> powerups;

	public Car(String texturePath, Stage stage, int playerNumber) {
		this.velocity = 0.0;
		this.friction = 0.05f;
		this.normal_max_speed = MAX_SPEED;
		this.absolute_speed = ABSOLUTE_MAX_SPEED;
		this.acceleration = .2f;
		this.input_enabled = true;

		// create the sprite

		this.stage = stage;

		sprite = new Sprite(texturePath);
		spriteAura = new Sprite("Media/auras/aura.png");
		// Player 1's aura is blue and player 2's is red. Any other player number gets no tint.
		if (playerNumber == 1) { spriteAura.setColor(0,0,255,255); }
		else if (playerNumber == 2) { spriteAura.setColor(255,0,0,255); }
		spriteAura.setAdditive(true);
		sprite.setRotation(90);

		// create the body

		body = stage.createRectangleBody(sprite.getWidth()/2.4, sprite.getHeight(), true, false);
		body.setLinearDamping(.5f);
		body.setAngularDamping(.5f);
		stage.setBodyToSpritePosition(body, sprite);

		player = playerNumber;
		
		powerups = new ArrayList<>();
		// Three null powerup slots are created up front so that get(0) to get(2) are always valid.
		for(int i=0;i<3;i++)
		{
			powerups.add(i, null);
		}
	}

	/**
	 * Method that gets the direction from the angle of the car.
	 * @return A Vec2 representing the direction the car is pointing.
	 */
	public Vec2 getDirection()
	{
		// At zero rotation the car points up, toward negative y.
		Point unit = new Point(0,-1);
		unit.rotate(new Point(0,0), sprite.getRotation());
		Vec2 vector = new Vec2((float) unit.x, (float) unit.y);
		return vector;
	}

	/**
	 * Method that applies a certain force to the car's velocity vector.
	 * @param intensity A float value representing the magnitude of the force to apply.
	 */
	public void applyForce(float intensity) {

		// Below the cap, speed rises by the full intensity. Above it, speed falls by 95% of the
		// intensity. Example: velocity 8.1, cap 8, intensity 0.2 gives 7.91. In reverse, speed is
		// clamped to the negative cap.
		if(intensity> 0) {
			if(this.velocity < normal_max_speed)
				this.velocity += intensity;
			else if(this.velocity > normal_max_speed)
				this.velocity -= intensity * .95;
			else if(this.velocity > absolute_speed)
				this.velocity = absolute_speed;
		}
		else if(intensity < 0) {
			if(this.velocity > -normal_max_speed)
				this.velocity +=  intensity;
			else if(this.velocity < -normal_max_speed)
				this.velocity = -normal_max_speed;
			else if(this.velocity < -absolute_speed)
				this.velocity = -absolute_speed;
		}

	}

	public void steer(float direction){
		body.setAngularVelocity(direction);
	}

	/**
	 * Method that gets the position of the sprite based on the physics body.
	 * @return A Point representing the position of the car.
	 */
	public Point getPosition() {
		return sprite.getPos();
	}

	public void update() {


		// Direction is scaled by the velocity before input and friction are applied. Changes made
		// during this update therefore reach the body on the next one.
		Vec2 direction = getDirection();
		direction.mulLocal((float) velocity);
		// Angular velocity is zeroed every update, so the car turns only while a steer key is
		// held.
		body.setAngularVelocity(0f);


		if(stage.areBodiesColliding(body, MainScene.track.getBody())) {
			friction = .05;
			normal_max_speed = MAX_SPEED;
		}
		else {
			// Off the track the car has three times the friction and a cap of 8 / 2.5 = 3.2.
			friction = .15;
			normal_max_speed = MAX_SPEED/2.5;
		}

		if(input_enabled) {
			if(player == 2)
			{
				if(Keyboard.isKeyDown(Keyboard.KEY_UP))
				{
					applyForce(acceleration);
				}

				if(Keyboard.isKeyDown(Keyboard.KEY_DOWN))
				{
					applyForce(-acceleration);
				}

				if(Keyboard.isKeyDown(Keyboard.KEY_LEFT))
				{
					steer(-2f);
				}

				if(Keyboard.isKeyDown(Keyboard.KEY_RIGHT))
				{
					steer(2f);
				}

				if (Keyboard.isKeyDown(Keyboard.KEY_RCONTROL))
				{
					// canUsePowerups gives one activation per key press. Releasing the key re-arms
					// it.
					if(powerups.get(0) != null && canUsePowerups)
					{
						powerups.get(0).activate(this);
						canUsePowerups=false;
					}

				}
				else
				{
					canUsePowerups=true;
				}
			}

			if(player == 1)
			{
				if(Keyboard.isKeyDown(Keyboard.KEY_W))
				{
					applyForce(acceleration);
				}

				if(Keyboard.isKeyDown(Keyboard.KEY_S))
				{
					applyForce(-acceleration);
				}

				if(Keyboard.isKeyDown(Keyboard.KEY_A))
				{
					steer(-2f);
				}

				if(Keyboard.isKeyDown(Keyboard.KEY_D))
				{
					steer(2f);
				}

				if (Keyboard.isKeyDown(Keyboard.KEY_SPACE))
				{
					if(powerups.get(0) != null && canUsePowerups )
					{
						powerups.get(0).activate(this);
						canUsePowerups=false;
					}
				}
				else
				{
					canUsePowerups=true;
				}
			}
		}
		if(powerups.get(0) != null)
			powerups.get(0).update(this);


		// Friction pulls velocity toward zero but never past it.
		if(velocity > 0) {
			velocity -= friction;
			if(velocity < 0)
				velocity = 0;
		}

		if(velocity < 0) {
			velocity += friction;
			if(velocity > 0)
				velocity = 0;
		}

		body.setLinearVelocity(new Vec2(direction.x, direction.y));

		// update our sprite position
		stage.setSpriteToBodyPosition(sprite, body);
		stage.setSpriteToBodyPosition(spriteAura, body);

		// A lap counts when checkPoint2 is true after checkPoint1 has set the flag. Counting the
		// lap clears the flag.
		if(checkPoint1) {
			checkPointFlag = 1;
		}
		if(checkPointFlag == 1 && checkPoint2) {
			checkPointFlag = 0;
			laps++;
		}

		//Pick up powerups!!!
		for(int i = 0 ; i < MainScene.powerupManager.getPowerupBoxList().size();i++)
		{
			if(!MainScene.powerupManager.getPowerupBoxList().get(i).isDisabled())
			{
				if(getSprite().isNear(MainScene.powerupManager.getPowerupBoxList().get(i).getSprite()))
				{
					// A box is taken only while the third slot is empty.
					if(powerups.get(2) == null)
					{
						MainScene.powerupManager.getPowerupBoxList().get(i).addPowerups(this);
						MainScene.powerupManager.getPowerupBoxList().get(i).Disable();
					}
				}
			}
		}
	}

	/**
	 * Method that sets the position wherever you want.
	 * You may want to do this to spawn the car at a different position.
	 * @param x A double representing the x coordinate in pixels.
	 * @param y A double representing the y coordinate in pixels.
	 */
	public void setPosition(double x, double y) {
		stage.setBodyToPixelPosition(body, x, y);
	}

	/**
	 * Method that gets the sprite the car uses for drawing.
	 * @return A Sprite representing the car's state.
	 */
	public Sprite getSprite() {
		return sprite;
	}

	/**
	 * Method that gets the sprite aura the car uses for drawing.
	 * @return A Sprite representing the car's state.
	 */
	public Sprite getSpriteAura() {
		return spriteAura;
	}

	/**
	 * Method that gets the physics body the car uses for collisions.
	 * @return A Body representing the physics simulation's state.
	 */
	public Body getBody() {
		return body;
	}

	public int getLaps() {
		return laps;
	} 

	public void setCheckPoint1(boolean value) {
		checkPoint1 = value;
	}

	public boolean getCheckPoint1Value() {
		return checkPoint1;
	}

	public void clearCheckPointValue() {
		checkPoint1 = false;
	}


	public void disableInput() {
		input_enabled = false;
	}

	public void enableInput() {
		input_enabled = true;
	}

	public void addPowerup(int index, Powerup powerup)
	{
		// This inserts and shifts later entries, so the list grows instead of replacing a slot.
		powerups.add(index, powerup);
	}

	public ArrayList<Powerup> getPowerups()
	{
		return powerups;
	}

	public int getPlayerNumber() {
		return player;
	}

	/**
	 * A value of -1 is stored as 0 and returns false.
	 */
	public boolean setLaps(int i) {
		laps = i;
		if(laps == -1)
		{
			laps = 0;
			return false;
		}
		return true;
	}

	public void increaseLaps() {
		laps++;
	}
	

	/**
	 * The angle is in degrees. Example: 90 becomes about 1.5708 radians.
	 */
	public void setAngle(float f)
	{
		body.setTransform(body.getPosition(), (float) (f * (Math.PI/180.0f)));
	}

	public void addAngle(float f)
	{
		body.setTransform(body.getPosition(), body.getAngle() + (float) (f * (Math.PI/180.0f)));
	}

	public void drawPowerups(Graphics graphics) {
		// HUD slots are 42 pixels apart. Player 1 starts at x = 60 and player 2 at x = 660, both
		// at y = 580.
		if(player == 1)
		{
			if(powerups.get(0) != null)
			{
				powerups.get(0).getSprite().setPos(60, 580);
			}
			if(powerups.get(1) != null)
			{
				powerups.get(1).getSprite().setPos(102, 580);
			}
			if(powerups.get(2) != null)
			{
				powerups.get(2).getSprite().setPos(144, 580);
			}
		}
		else if(player == 2)
		{
			if(powerups.get(0) != null)
			{
				powerups.get(0).getSprite().setPos(660, 580);
			}
			if(powerups.get(1) != null)
			{
				powerups.get(1).getSprite().setPos(702, 580);
			}
			if(powerups.get(2) != null)
			{
				powerups.get(2).getSprite().setPos(744, 580);
			}
		}
		for(Powerup p : powerups)
		{
			if(p != null)
				p.getSprite().draw();
		}
	}


	public void setHasShield(boolean b) {
		hasShield = b;
	}

	public boolean hasShield() {
		return hasShield;
	} 

	public void setShield(Shield s) {
		carShield = s;
	}

	public Shield getShield() {
		return carShield;
	}

}
