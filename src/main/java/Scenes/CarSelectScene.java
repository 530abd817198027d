/*
 * Lists each file in Media/cars as a name with its image beside it and lets two players pick a car
 * each by clicking its row. It then starts MainScene with the two chosen texture paths in pick
 * order. Initialize reads the folder and must run before Update or Draw, which index the same file
 * array, so row positions and the click mapping agree.
 */
package Scenes;

import engine.Director;
import engine.Scene;
import engine.Sprite;

import java.io.File;
import java.util.ArrayList;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.newdawn.slick.Color;

//Car Select Scene
public class CarSelectScene implements Scene{
	/**
	 * Layout: names sit 80 left of centre and sprites 80 right, rows start 50 from the top and are
	 * 40 apart.
	 */
	private final int REPOSITION_WIDTH = 80;
	private final int DISTANCE_FROM_TOP = 50;
	private final int DISTANCE_APART = 40;
	
	private String levelToLoad;
	private Director director;
	private File [] listOfCars;
	private ArrayList<String> carTextures;
	private ArrayList<Sprite> carSprites;
	private ArrayList<Sprite> selectedCarSprites;
	private int numberOfCarsSelected;
	
	private boolean was_mouse_up = false;
	
	public CarSelectScene(String levelToLoad){
		this.levelToLoad = levelToLoad;
	}
	
	@Override
	public void Initialize(Director director) {
		carTextures = new ArrayList<String>();
		String  path= "Media/cars";
		numberOfCarsSelected = 0;
		this.director = director;
		File folder = new File(path);
		listOfCars = folder.listFiles();
		
		carSprites = new ArrayList<Sprite>();
		selectedCarSprites = new ArrayList<Sprite>();
		
		//Putting the car sprites in list
		for(int i = 0; i < listOfCars.length; i++){
			Sprite newCar = new Sprite(listOfCars[i].getPath());
			// Row i's sprite sits at y 50 + 40i + 15, for example 145 for the third car (i = 2).
			newCar.move(director.screen_width / 2 + REPOSITION_WIDTH, DISTANCE_FROM_TOP + (DISTANCE_APART * i) + 15);
			carSprites.add(newCar);
		}
	}

	@Override
	public void Update(double time_delta) {
		// was_mouse_up makes a held button count as one click; it is reset only after the button
		// is released.
		if(was_mouse_up && Mouse.isButtonDown(0)){
			was_mouse_up = false;
			
			// Map the clicked row to an index in the car list
			int fileNumber = Math.floorDiv(director.screen_height - Mouse.getY() - DISTANCE_FROM_TOP, DISTANCE_APART);
			
			// LWJGL mouse y counts from the bottom, so screen_height - y is measured from the top.
			// With height 600 and y 470 that gives (600-470-50)/40 = 2, the third row, while
			// clicks above the first row go negative and are rejected.
			if(fileNumber >= 0 && fileNumber < listOfCars.length){
				//Getting file path
				String carPath = listOfCars[fileNumber].getPath();
				
				// Index 0 holds player 1's choice and index 1 holds player 2's.
				carTextures.add(numberOfCarsSelected, carPath);
				 
				//Getting sprite
				Sprite selCar = new Sprite(carPath);
				selCar.setScale(1.5, 1.5);
				
				int centerX = director.screen_width / 2;
				int offset;
				
				// The first pick is placed 225 left of centre and the second 225 right.
				if(selectedCarSprites.size() == 0){ offset = 225; }
				else{  offset = -225; }
				
				selCar.setPos(centerX - offset, director.screen_height - 140);
				
				selectedCarSprites.add(numberOfCarsSelected, selCar);

				numberOfCarsSelected++;
			}
		} else if(!Mouse.isButtonDown(0)){
			was_mouse_up = true;
		}
		
		if(Keyboard.isKeyDown(Keyboard.KEY_L)){
			director.changeScene(new LevelSelectScene());
		}else if(Keyboard.isKeyDown(Keyboard.KEY_M)){
			director.changeScene(new MenuScene());
		}
		
		// Reached in the same frame as the second pick, so the scene switches immediately.
		if(numberOfCarsSelected == 2){
			//Change Scene
			director.changeScene(new MainScene(levelToLoad, carTextures));
		}
	}

	@Override
	public void Draw() {
		int row = 0;
		
		for(File  file : listOfCars){
			// Strips the extension so only the bare file name is shown.
			String fileNameOnly = file.getName().substring(0,file.getName().lastIndexOf("."));
			director.GetGraphics().GetConsoleFont().drawString(director.screen_width / 2 - REPOSITION_WIDTH, DISTANCE_FROM_TOP + DISTANCE_APART * row, fileNameOnly, Color.black);
			
			row++;
		}
		
		if(numberOfCarsSelected == 0){
			director.GetGraphics().GetConsoleFont().drawString(director.screen_width / 2 - 350, director.screen_height - 180, "Player 1 Select a Car", Color.blue);
		}else if(numberOfCarsSelected == 1){
			director.GetGraphics().GetConsoleFont().drawString(director.screen_width / 2 + 100, director.screen_height - 180, "Player 2 Select a Car", Color.red);
		}else if(numberOfCarsSelected == 2){
			director.GetGraphics().GetConsoleFont().drawString(director.screen_width / 2 - REPOSITION_WIDTH , director.screen_height - 180, "Here we GO!", Color.magenta);
		}
		
		for(Sprite selCar : selectedCarSprites){
			selCar.draw();
		}
		
		for(Sprite car : carSprites){
			car.draw();
		}
		
		director.GetGraphics().GetConsoleFont().drawString(10, 10, "SELECT YOUR VEHICLE...", Color.black);
		director.GetGraphics().GetConsoleFont().drawString(director.screen_width - 400, director.screen_height - 80, "Hit 'M' to go back to Main Menu", Color.black);
		director.GetGraphics().GetConsoleFont().drawString( director.screen_width - 400 , director.screen_height - 40, "Hit 'L' to go back to Level Selection", Color.black);
	}

	@Override
	public void End() {

	}

}
