package Scenes;

import Defenses.DefenseManager;

import Powerups.PowerupManager;

import Projectiles.ProjectileManager;

import editor.InputReader;

import effects.EffectManager;

import engine.Car;
import engine.Checkpoint;
import engine.Director;
import engine.Music;
import engine.Scene;
import engine.Scenery;
import engine.Sound;
import engine.Spline;
import engine.Stage;
import engine.Timer;
import engine.utility.Rectangle;

import java.util.ArrayList;

import org.jbox2d.dynamics.Body;
import org.lwjgl.input.Keyboard;
import org.newdawn.slick.opengl.Texture;
import org.newdawn.slick.opengl.TextureLoader;
import org.newdawn.slick.util.ResourceLoader;

public class MainScene implements Scene{
	//#region private variables
	// global variables for the game scene
	private int secondsPerMinute = 60;
	/**
	 * Round length in seconds, 60 * 5 = 300. gameTimer is ticked with the same seconds_delta, so
	 * the race ends after five minutes of unpaused play.
	 */
	private final double TIME_PER_GAME = (secondsPerMinute) * 5;
	/**
	 * The win check compares laps with ==, so a car wins in the frame its lap count becomes
	 * exactly this value.
	 */
	public static final int LAPS_TO_WIN = 5;

	private Director director;
	private InputReader levelLoader;
	private Rectangle bgRect;
	private Rectangle bgUV;
	private Texture bgTexture;

	// Main Classes + Objects of the Game Scene
	public static Spline track;
	/**
	 * These are static so other classes can reach them through MainScene. initializeLevel replaces
	 * most of them on every level load.
	 */
	public static Scenery scenery;
	public static PowerupManager powerupManager;
	public static ProjectileManager projectileManager;
	public static EffectManager effectManager;
	public static ArrayList<Checkpoint> checkpointList;
	public static DefenseManager shieldManager;
	public static Stage stage;

	private Timer countdownTimer;
	private Timer gameTimer;
	private Timer powerupTimer;
	private String timeString;
	boolean isGameOver = false;

	private int winningPlayer = 0;
	private double total_time = 0;

	// Car global variables
	public static ArrayList<Car> carList;

	// sound effects
	private static Music mainSong;
	private static Sound carCrash;

	// pause detection
	private static boolean isPaused = false;
	private boolean carsAreCrashing = false;

	// instances of other scenes
	private EndGameScene endGameDisplay;
	private PauseScene pauseDisplay;

	// the name of the level which is to be loaded
	private String levelName;
	public ArrayList<String> carTextureList;

	private HeadsUpScene hud;

	private CountDownScene countDownScene;

	//#endregion

	//#region pure virtual functions
	// CONSTRUCTORS
	public MainScene(String levelToLoad, ArrayList<String> carTexture){
		// The texture paths are copied into a new list, so later changes to the caller's list do
		// not affect the cars built here.
		levelName = levelToLoad;
		carTextureList = new ArrayList<String>();

		// sets the path of the car texture to that of the Car Selector Screen
		for(int i = 0; i < carTexture.size(); i++){
			carTextureList.add(carTexture.get(i));
		}
	}
	
	//Method overload for single play
	public MainScene(String fileName){
		levelName = fileName;
	}

	/**
	 * Initilises variables needed for and used throughout the Game Scene
	 */
	public void Initialize(Director director){
		// assign references to the main classes
		this.director = director;

		// temp variables for temporary strings
		timeString = "";

		// initialize timers
		countdownTimer = new Timer();
		// The timers must exist before initializeLevel runs, because it resets and pauses them.
		gameTimer = new Timer();
		powerupTimer = new Timer();

		// initialize main classes
		projectileManager = new ProjectileManager();
		// These lists must exist before initializeLevel, which clears them instead of creating
		// them.
		checkpointList = new ArrayList<Checkpoint>();
		carList = new ArrayList<Car>();
		shieldManager = new DefenseManager();
		effectManager = new EffectManager();

		// initialise instance of the CountDownScene class
		countDownScene = new CountDownScene(director, countdownTimer);

		// initialize background
		bgRect = new Rectangle(director.canvas_width/2, director.canvas_height/2, director.canvas_width, director.canvas_height);
		// The UV rectangle spans 800/32 = 25 by 600/32 = 18.75 units, one unit per 32 pixels, and
		// is centred at half that (12.5, 9.375).
		bgUV = new Rectangle(director.canvas_width/64.0, director.canvas_height/64.0, director.canvas_width/32.0, director.canvas_height/32.0);

		// initializeLevel has to run before the HUD is built, because it creates the
		// powerupManager passed to HeadsUpScene. It also plays mainSong, so setSong must have been
		// called first.
		initializeLevel();
		initializeCheckPoints();

		// Initialise instance of HeadsUpScene
		hud = new HeadsUpScene(director, carList, powerupManager);

		carCrash = new Sound("Media/sound/Sound Effects/Crash2.ogg");
	}

	private void checkForLevelReset () {
		// Holding 0 reloads the level on every frame it stays down. This is only checked while the
		// game is not paused.
		if(Keyboard.isKeyDown(Keyboard.KEY_0)){
			initializeLevel();
		}	
	}

	/**
	 * This method checks for a keyboard press of 'Esc' to pause the game, or 'R' to resume it.
	 */
	private void checkForPause(){
		// Esc key
		if(Keyboard.isKeyDown(Keyboard.KEY_ESCAPE)){
			// If both keys are held, Escape takes precedence because it is checked first.
			isPaused = true;
		}
		else if(Keyboard.isKeyDown(Keyboard.KEY_R)){
			isPaused = false;
		}
	}

	/**
	 * Updates the win detection for the game, which will determine if either player has reached the maximum number of required laps or if the timer has run out
	 */
	private void updateWinnerDetection(){
		// if the game has not ended
		if(isGameOver == false){
			// if the time has reached its limit, and no player has reached their maximum number of laps
			if(gameTimer.getTime() >= TIME_PER_GAME){
				// -1 means the clock ran out and no player won. It is passed on to EndGameScene.
				winningPlayer = -1;	
				
				// set is game over to true and move to the next screen
				OnGameHasEnded();	
			}
			// otherwise, if no player has exceeded their time limit
			else{
				// for each car in the game
				for(int i = 0; i < carList.size(); i++){
					// access the car
					Car car = carList.get(i);
					
					// if the players number of laps is correct
					if(car.getLaps() == LAPS_TO_WIN){
						// set the winning player to the player
						winningPlayer = car.getPlayerNumber();

						// set is game over to true and move to the next screen
						OnGameHasEnded();					
					}
				}
			}
		}
		// if the game has ended
		else if(isGameOver == true){
			// update the end game display
			endGameDisplay.Update(total_time);
		}
	}
	//#endregion	

	//#region pure virtual functions
	/**
	 * Draws all the game objects available in main game scene
	 */
	public void Draw(){
		// draw background
		director.GetGraphics().DrawTexturedRectUV(bgTexture, bgRect, bgUV);

		// draw main elements of the game scene
		track.Draw();	
		drawCheckPoints();
		drawCheckPoints();
		// The draw order sets the layering: cars are drawn over the track and checkpoints, and
		// scenery, projectiles and effects are drawn over the cars.
		drawCarsOnScreen();
		scenery.draw(director.GetGraphics());
		projectileManager.draw(director.GetGraphics());
		shieldManager.draw(director.GetGraphics());
		effectManager.draw();
		powerupManager.drawPowerupBoxes(director);

		// draw HUD graphics
		hud.Draw();
		countDownScene.Draw();

		// if the game is paused and not over
		if(isPaused && isGameOver == false) {
			// draw the pause menu to the screen
			pauseDisplay.Draw();
		}

		// if the game is over
		if(isGameOver){
			// draw the end game display to the screen
			endGameDisplay.Draw();
		}
		if(isGameOver == true){
			endGameDisplay.Draw();
		}
	}

	/** 
	 * Draws all cars on the screen
	 */
	public void drawCarsOnScreen(){
		for (int i = 0; i < carList.size(); i++) {
			// The aura is drawn first so the car sprite sits on top of it.
			carList.get(i).getSpriteAura().draw();
			carList.get(i).getSprite().draw();
		}
	}

	/**
	 * Draws all the check points on the screen
	 */
	public void drawCheckPoints(){
		for(int i = 0; i < checkpointList.size(); i++){
			checkpointList.get(i).getSprite().draw();
		}
	}

	/**
	 * Updates all required game objects about this games scene
	 */
	public void Update(double seconds_delta){
		total_time += seconds_delta;

		// update the detection of the winner
		updateWinnerDetection();

		if(!isPaused){

			// update the timer
			countdownTimer.tick(seconds_delta);

			if(!isGameOver){
				gameTimer.tick(seconds_delta);
			}

			// update the cars
			for (int i = 0; i < carList.size(); i++) {
				carList.get(i).update();
			}

			// update the time string to be displayed on the screen
			updateTimeString();

			// update the HUD
			hud.Update(timeString);

			// updates the active defenses
			shieldManager.updateActiveDefenses(seconds_delta);

			// updates the active projectiles
			projectileManager.updateActiveProjectiles(seconds_delta);

			// updates the active powerups
			powerupManager.updatePowerups(seconds_delta);

			// update the visual effects
			effectManager.updateEffects(seconds_delta);

			// updates the stage
			stage.update();
			updateCheckPointCollision();
			updateSoundEffects();

			checkForLevelReset();
		}
		
		// Calls checkForPause before the next if-statement so that it can check if the game should be paused
		checkForPause();

		// if the game is paused and not over
		if(isPaused && !isGameOver){
			// create an instance of the pause menu class
			pauseDisplay = new PauseScene(director);

			// update the pause menu
			pauseDisplay.Update();
		}
	}
	//#endregion pure virtual functions

	//#region private helpers
	/**
	 * Updates the game time limit string displayed on the screen
	 */
	private void updateTimeString(){
		// if the countdown timer has ran passed the limit
		if(countdownTimer.getTime() > 5){
			for(int i = 0; i < carList.size(); i++){
				carList.get(i).enableInput();
			}

			countdownTimer.setTime(0);
			countdownTimer.pause();

			gameTimer.setTime(0);
			gameTimer.resume();
			return;
		}

		// determine the time left in the game
		double time = TIME_PER_GAME - gameTimer.getTime();

		// ensure the time cannot be represented as a negative number
		if(time < 0){
			time = 0;
		}

		// convert the time to a string format that can be outputted to the screen
		timeString = String.format("%.2f", time);
	}

	/**
	 * Initializes the boundaries of the game.
	 */
	private void initializeBoundaries(){
		// Left Side
		Body body_left_boundary = stage.createRectangleBody(2, director.canvas_height, false, false);     				// Body Rectangle shape
		// Each wall is 2 px thick and centred on a canvas edge, so half of it lies outside the
		// visible area.
		stage.setBodyToPixelPosition(body_left_boundary, 0, director.canvas_height/2); 							// Set Body Position

		// Top Side
		Body body_top_boundary = stage.createRectangleBody(director.canvas_width, 2, false, false);     			// Body Rectangle shape
		stage.setBodyToPixelPosition(body_top_boundary, director.canvas_width/2, 0); 							// Set Body Position

		// Right Side
		Body body_right_boundary = stage.createRectangleBody(2, director.canvas_height, false, false);     				// Body Rectangle shape
		stage.setBodyToPixelPosition(body_right_boundary, director.canvas_width, director.canvas_height/2); 		// Set Body Position

		// Bottom Side
		Body body_bottom_boundary = stage.createRectangleBody(director.canvas_width, 2, false, false);     		// Body Rectangle shape
		stage.setBodyToPixelPosition(body_bottom_boundary, director.canvas_width/2, director.canvas_height); 	// Set Body Position
	}	

	/**
	 * Initializes things which need to be initialised each time the level is loaded into the Game Scene
	 */
	private void initializeLevel(){
		// unpause the game
		isPaused = false;
		isGameOver = false;

		// initialize the stage
		stage = new Stage(1f/60f);

		// initialize the timer
		countdownTimer.setTime(0);
		track = new Spline();
		scenery = new Scenery();
		// Players are numbered from 1, in the same order as carTextureList.
		carList.clear(); // make sure no old car objects are still in the carList
		for(int i = 0; i < carTextureList.size(); i++){
			carList.add(new Car(carTextureList.get(i), stage, i+1));
		}

		// Reset timers
		countdownTimer.setTime(0);
		powerupTimer.setTime(0);
		gameTimer.setTime(0);
		powerupTimer.pause();
		gameTimer.pause();

		// Initiate countdownTimer
		countdownTimer.resume();

		// Initialize powerup manager
		powerupManager = new PowerupManager();

		// clear all checkPoints in checkpointList
		checkpointList.clear();

		// load the level from the file
		levelLoader = new InputReader(levelName, carList);
		track.calculateSpline();
		track.createBodies(stage);
		scenery.createBodyForEachSprite(stage);

		// get background texture
		if(!levelLoader.background_filename.equals("")){
			try {
				bgTexture = TextureLoader.getTexture("PNG", ResourceLoader.getResourceAsStream(levelLoader.background_filename));
			} catch (Exception e) {
				System.out.println("Could not load background image: " + levelLoader.background_filename);
			}
		}

		// disable input at the start of a level
		for(int i = 0; i < carList.size(); i++){
			// Input stays disabled until updateTimeString sees the countdown pass 5 seconds.
			carList.get(i).disableInput();
		}

		// Clear all previous laps
		for(int i = 0; i < carList.size(); i++){
			carList.get(i).setLaps(0);
		}

		// initialize checkPoints and boundaries
		initializeCheckPoints();
		initializeBoundaries();
		mainSong.Play();
	}

	/**
	 * Draws the checkpoints at their current positions on the screen
	 */
	private void initializeCheckPoints() {
		// draw the checkPoints
		for (int i = 0; i < checkpointList.size(); i++) {
			checkpointList.get(i).getSprite().draw();
		}
	}

	/**
	 * Checks if the car has collided with any checkpoints. If it did, it increments the number of laps completed by the players car
	 */
	private void updateCheckPointCollision () {
		for (int i = 0; i < carList.size(); i++) {
			// if the car body has collided with the check point1 body
			if(stage.areBodiesColliding(carList.get(i).getBody(), checkpointList.get(0).getBody())){
				// set the cars check point boolean to true
				carList.get(i).setCheckPoint1(true);
			}

			// if the car body has collided with the check point 2 body
			if(carList.get(i).getCheckPoint1Value() && stage.areBodiesColliding(carList.get(i).getBody(), checkpointList.get(1).getBody())) {
				// increase the number of laps
				carList.get(i).increaseLaps();
				// clear checkPoint1
				carList.get(i).clearCheckPointValue();
			}
		}
	}

	/**
	 * Plays the crash sound effect when the first two cars start colliding
	 */
	private void updateSoundEffects(){
		// This needs at least two cars. The flag makes the crash play once per contact and rearms
		// it only after the first two cars separate.
		if(stage.areBodiesColliding(carList.get(0).getBody(), carList.get(1).getBody()) && !carsAreCrashing){
			carCrash.Play();
			carsAreCrashing = true;
		}
		if(!stage.areBodiesColliding(carList.get(0).getBody(), carList.get(1).getBody()))
			carsAreCrashing = false;
	}

	/**
	 * Does the actions which need to happen after either of the player has won
	 */
	private void OnGameHasEnded(){
		// Setting this first stops updateWinnerDetection from ending the game again on later
		// frames.
		isGameOver = true;

		// create an instance of the end game class
		endGameDisplay = new EndGameScene(winningPlayer, director);

		// disable input as the race is over
		for(int i = 0; i < carList.size(); i++){
			carList.get(i).disableInput();
		}	
		mainSong.Stop();
	}

	public void End(){
		mainSong.Stop();
	}

	//#endregion

	//#region public helpers
	/**
	 * Allows other classes to resume the game without needing to have reference to the Director class
	 */
	public static void resume() {
		// This is static so PauseScene can unpause without a reference to the scene.
		isPaused = false;
	}

	public static void setSong(String newSongPath) {
		// This is static, so the song applies to the next MainScene that loads a level. It must be
		// set before Initialize.
		mainSong = new Music(newSongPath);
	}
	//#endregion
}
