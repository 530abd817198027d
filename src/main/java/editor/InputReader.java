/*
 * Reads a level file line by line and passes each line to a reader method chosen by its first
 * field. Each reader takes the remaining fields in a fixed order and writes the result straight
 * into shared static state on MainScene, into the caller's car list, or into background_filename.
 * Objects are applied as soon as their line is read. So when a FileNotFoundException or
 * InputMismatchException ends the read, the lines before it stay applied and only a message is
 * printed.
 */
package editor;

import Powerups.PowerupBox;

import Scenes.MainScene;

import engine.Car;
import engine.Checkpoint;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.InputMismatchException;
import java.util.Scanner;

import org.lwjgl.util.vector.Vector2f;

/**
 * Builds level objects from a text file, one object per line. Empty lines and lines starting with
 * // or # are skipped. Any other line is comma-separated, and its first field names the object
 * type. Unknown types are ignored.
 */
public class InputReader {
  private Scanner reader;
  /**
   * Holds the prefixed path from the last BACKGROUND line, since each later line replaces it; it
   * keeps its constructor value when the file has none.
   */
  public String background_filename;

  /**
   * carList must already hold the cars, because CARSPAWN lines move existing entries rather than
   * create them.
   */
  public InputReader(String fileName, ArrayList<Car> carList){
    this.background_filename = "";
    try {
      reader = new Scanner(new FileReader(fileName));
      while (reader.hasNextLine()) {
        String line = reader.nextLine();
        if (line.isEmpty() || line.startsWith("//") || line.startsWith("#")) {
        } else {
          Scanner lineReader = new Scanner(line);
          // A comma and any whitespace around it count as one separator, so "POWERUP , 100,200"
          // gives POWERUP, 100 and 200. Whitespace before the first field is kept, so an indented
          // line matches no type.
          lineReader.useDelimiter("\\s*,\\s*");
          String objectType = lineReader.next();
          if (objectType.equals("SCENERY")) {
            readScenery(lineReader);
          } else if (objectType.equals("BLOCKADE")) {
            readBlockade(lineReader);
          } else if (objectType.equals("TRACK")) {
            readTrack(lineReader);
          } else if (objectType.equals("TRACKPOINT")) {
            readTrackPoint(lineReader);
          } else if (objectType.equals("POWERUP")) {
            readPowerUp(lineReader);
          } else if (objectType.equals("CHECKPOINT")) {
            readCheckpoint(lineReader);
          } else if (objectType.equals("INVISIBLEWALL")){
            readInvisibleWall(lineReader);
          } else if (objectType.equals("CARSPAWN")){
            readCarSpawn(lineReader,carList);
          } else if (objectType.equals("BACKGROUND")) {
            readBackground(lineReader);
          } else if (objectType.equals("SONG")) {
            readSong(lineReader);
          }
        }
      }
    } catch (FileNotFoundException e) {
      System.out.println("File Not Found");
    } catch (InputMismatchException e) {
      System.out.println("Level is not formatted correctly" + e.getMessage());
    } finally {
      if (reader != null) {
        reader.close();
      }
    }
  }

  private void readScenery(Scanner lineReader) {
    // Java evaluates arguments left to right, so after the image name the five numbers are read in
    // the order readBlockade names them: x, y, rotation, scale x, scale y.
    MainScene.scenery.addSprite("SCENERY", "Media/scenery/" + lineReader.next(), lineReader.nextDouble(), lineReader.nextDouble(), lineReader.nextDouble(), lineReader.nextDouble(), lineReader.nextDouble());

  }

  private void readBlockade(Scanner lineReader) {
    String imageName = lineReader.next();
    double posX = lineReader.nextDouble();
    double posY = lineReader.nextDouble();
    double rotation = lineReader.nextDouble();
    double scaleX = lineReader.nextDouble();
    double scaleY = lineReader.nextDouble();
    MainScene.scenery.addSprite("BLOCKADE", "Media/scenery/" + imageName, posX, posY, rotation, scaleX, scaleY);
  }

  private void readTrack(Scanner lineReader) {
    MainScene.track.setWidth(Float.parseFloat(lineReader.next()));
    MainScene.track.setSubdivision(Integer.parseInt(lineReader.next()));
    MainScene.track.setPhysStep(Integer.parseInt(lineReader.next()));
    // Boolean.parseBoolean gives true only for "true" in any letter case; any other text leaves
    // the track not looped.
    MainScene.track.setLooped(Boolean.parseBoolean(lineReader.next()));
    MainScene.track.setTextureScale(Float.parseFloat(lineReader.next()));
    MainScene.track.setTexture("Media/Roads/"+lineReader.next());
  }

  private void readTrackPoint(Scanner lineReader) {
    double posX = Double.parseDouble(lineReader.next());
    double posY = Double.parseDouble(lineReader.next());
    float tanInX = Float.parseFloat(lineReader.next());
    float tanInY = Float.parseFloat(lineReader.next());
    float tanOutX = Float.parseFloat(lineReader.next());
    float tanOutY = Float.parseFloat(lineReader.next());
    float width = Float.parseFloat(lineReader.next());

    // Float.parseFloat accepts NaN, so NaN fields pick a simpler overload. For example,
    // TRACKPOINT,10,20,NaN,NaN,0,0,NaN adds a plain point at (10, 20) and sets no width.
    if (Float.isNaN(tanInX) || Float.isNaN(tanInY)) {
      MainScene.track.addControlPoint(posX, posY);
    } else if (Float.isNaN(tanOutX) || Float.isNaN(tanOutY)) {
      MainScene.track.addControlPoint(posX, posY, tanInX, tanInY);
    } else {
      Vector2f tanIn = new Vector2f(tanInX, tanInY);
      Vector2f tanOut = new Vector2f(tanOutX, tanOutY);
      MainScene.track.addControlPoint(posX, posY, tanIn, tanOut);
    }

    if (!Float.isNaN(width)) {
      // The width goes to the point just added, which is the last one in the list.
      int last_control_point = MainScene.track.getControlPointsList().size() - 1;
      MainScene.track.setControlPointWidth(last_control_point, width);
    }
  }

  private void readPowerUp(Scanner lineReader) {
    double posX = lineReader.nextDouble();
    double posY = lineReader.nextDouble();
    MainScene.powerupManager.addPowerupBox(new PowerupBox(posX, posY));
  }

  private void readCheckpoint(Scanner lineReader){
    double posX = lineReader.nextDouble();
    double posY = lineReader.nextDouble();
    double scaleX = lineReader.nextDouble();
    double scaleY = lineReader.nextDouble();
    int alpha = lineReader.nextInt();
    MainScene.checkpointList.add(new Checkpoint(posX,posY,scaleX,scaleY,alpha));
  }

  private void readInvisibleWall(Scanner lineReader){
      double posX = lineReader.nextDouble();
      double posY = lineReader.nextDouble();
      double angle = lineReader.nextDouble();
      double width = lineReader.nextDouble();
      double height = lineReader.nextDouble();
      // The file gives the angle before width and height, while addRectangle takes width and
      // height first, so the values are reordered here.
      MainScene.scenery.addRectangle((float)posX, (float)posY, (float) width, (float) height, (float) angle);
  }

  private void readCarSpawn(Scanner lineReader, ArrayList<Car> carList){
    int player_number = Integer.parseInt(lineReader.next());
    double posX = Double.parseDouble(lineReader.next());
    double posY = Double.parseDouble(lineReader.next());
    // Player numbers start at 1, so CARSPAWN,2,300,400 moves carList.get(1). A number outside 1 to
    // carList.size() makes ArrayList.get throw.
    carList.get(player_number-1).setPosition(posX,posY);
  }

  private void readBackground(Scanner lineReader) {
    this.background_filename = "Media/Backgrounds/" + lineReader.next();
  }

  private void readSong(Scanner lineReader) {
    // Unlike the image fields, the song name is passed on without a folder prefix.
    MainScene.setSong(lineReader.next());
  }

}
