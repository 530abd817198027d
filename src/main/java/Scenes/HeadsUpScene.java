/*
 * Draws the race overlay each frame: coloured bars behind the lap rows, each car's lap count
 * against MainScene.LAPS_TO_WIN, a time string, and the powerup inventories. The time text is
 * pushed in from outside through Update(String); the Update(double) required by Scene does
 * nothing.
 */
package Scenes;

import Powerups.PowerupManager;

import engine.Car;
import engine.Director;
import engine.Scene;
import engine.Sprite;

import java.util.ArrayList;

public class HeadsUpScene implements Scene {
    private Director director;
    private ArrayList<Car> carList;
    private String timeString;
    private PowerupManager powerupManager;

    private Sprite lapsAura1;
    private Sprite lapsAura2;

    public HeadsUpScene(Director dir, ArrayList<Car> carList, PowerupManager powerupManager) {
        this.director = dir;
        this.carList = carList;
        this.timeString = "";
        this.powerupManager = powerupManager;

        this.lapsAura1 = new Sprite("Media/auras/aura.png");
        this.lapsAura2 = new Sprite("Media/auras/aura.png");

        // Blue marks player 1's row at y 16 and red marks player 2's at y 46, the same heights the
        // laser's lap-loss label uses.
        lapsAura1.setColor(0, 0, 255, 200);
        lapsAura2.setColor(255, 0, 0, 200);

        lapsAura1.setAdditive(true);
        lapsAura2.setAdditive(true);

        // Stretches the aura 8 times wide and flattens it to 0.75 height to form a bar.
        lapsAura1.setScale(8, .75);
        lapsAura2.setScale(8, .75);

        lapsAura1.setPos(70, 16);
        lapsAura2.setPos(70, 46);

    }

    @Override
    public void Initialize(Director dir) {
        this.director = dir;
    }

    @Override
    public void Update(double t) {

    }

    public void Update(String timeString) {
        this.timeString = timeString;
    }


    @Override
    public void Draw() {
        // The auras are drawn first so the lap text that follows appears over them.
        lapsAura1.draw();
        lapsAura2.draw();
        DrawCarLaps();
        DrawTimer();
        DrawInventories();
        DrawCarInventories();
    }

    private void DrawCarLaps() {
        for (int i = 0; i < this.carList.size(); i++) {
            // i + 1 gives 1-based numbers, so list order sets the player labels.
            this.director.DebugText(String.format("Car %d laps: %d / %d", i + 1, this.carList.get(i).getLaps(), MainScene.LAPS_TO_WIN));
        }
    }

    private void DrawTimer() {
        this.director.GetGraphics().GetConsoleFont().drawString(director.screen_width * 0.5f, director.screen_height * 0.01f,
                "Time: " + this.timeString);
    }

    private void DrawInventories() {
        this.powerupManager.drawInventories(this.director);
    }
    private void DrawCarInventories(){
        for (Car car : this.carList){
            // Each car draws its own held powerups with the shared graphics object.
            car.drawPowerups(this.director.GetGraphics());
        }
    }
    


    @Override
    public void End() {
    }
}
