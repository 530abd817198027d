package engine;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A sprite subclass that contains the ability to animate. Place all frames of your animated sprite
 * on a spritesheet, and use the addAnim function to define the animation.
 */
public class AnimatedSprite extends Sprite{
	
	/**
	 * Private class defining a frame of an animation, containing 
	 * enough information to crop a texture
	 */
	private class Frame{
		/**
		 * Coordinate one of the upper-leftmost point of the frame.
		 */
		public double x1;
		
		/**
		 * Coordinate one of the upper-leftmost point of the frame.
		 */
		public double y1;
		
		/**
		 * Coordinate two of the lower-rightmost point of the frame.
		 */
		public double x2;
		
		/**
		 * Coordinate two of the lower-rightmost point of the frame.
		 */
		public double y2;
		
		/**
		 * Lightweight constructor for a frame of animation.
		 */
		public Frame(double x1, double y1, double x2, double y2){
			this.x1 = x1;
			this.y1 = y1;
			this.x2 = x2;
			this.y2 = y2;
		}
	}
	
	/**
	 * A private class containing all information about an animation.
	 */
	private class Animation{
		public double frameTime;
		public int numFrames;
		public Boolean cyclic;
		public int currentFrame = 0;
		public ArrayList<Frame> frames;
		
		/**
		 * A lightweight constructor for an animation. Allows for easy addition of a animation to the HashMap,
		 * with this process being accomplished through the wrapper function addAnim.
		 */
		public Animation(double frameRate,int numFrames,Boolean cyclic,int xSize,int ySize,int numPerRow,int startX,int startY){
			// Example: 24 fps gives about 0.0417 seconds per frame.
			frameTime = 1.0/frameRate;
			this.numFrames = numFrames;
			this.cyclic = cyclic;
			frames = new ArrayList<Frame>();
			
			for (int i = 0; i < numFrames; i++){
				// Frame i sits at row i/numPerRow and column i mod numPerRow. Example: xSize 100,
				// numPerRow 5, i = 7 gives x = 200 and y = startY + 100.
				int y = startY+(i/numPerRow)*ySize;
				int x = i*xSize;
				while (x >= xSize*numPerRow){
					x = x-xSize*numPerRow;
				}
				frames.add(new Frame(x,y,x+xSize,y+ySize));
			}
		}
	}
	
	private HashMap<String,Animation> animList;
	private Timer timer;
	private double lastFrameTime = 0.0;
	private boolean isActive;
	private Animation curAnim;
	
	/**
	 * Constructor method for an animated sprite class.
	 * @param filename Name of the file to be loaded into the animated sprite.
	 */
	public AnimatedSprite(String filename){
		// Call the constructor of the parent class to set the image
		super(filename);
		animList = new HashMap<String,Animation>();
		curAnim = null;
		timer = new Timer();
		isActive = false;
	}
	
	/**
	 * Passes animation into the HashMap to be kept track of.
	 * @param name Instance name of the animation.
	 * @param numFrames Number of frames in the animation.
	 * @param frameRate Number of frames to be displayed per second.
	 * @param cyclic Default loop status of the animation.
	 * @param xSize Width of each frame
	 * @param ySize Height of each frame
	 * @param numPerRow Number of frames per row
	 * @param startX The x coordinate of the start point of the first frame
	 * @param startY The y coordinate of the start point of the first frame
	 */
	public void addAnim(String name, int numFrames, double frameRate, Boolean cyclic,
						int xSize, int ySize, int numPerRow, int startX, int startY){
		Animation tempAnim = new Animation(frameRate, numFrames, cyclic, xSize, ySize, numPerRow, startX, startY);
		animList.put(name,tempAnim);
	}
	
	/**
	 * Plays a specified animation.
	 * @param animationName The animation you want to play
	 */
	public void playAnim(String animationName){
		// The name must already have been added with addAnim. Otherwise curAnim is null and this
		// fails.
		curAnim = animList.get(animationName);
		isActive = true;
		// Starts over from the first frame, even when the animation has already played.
		curAnim.currentFrame = 0;
		timer.setTime(0);
		lastFrameTime = 0.0;
		this.update(0.0);// Advance to first frame
	}
	
	/**
	 * Non-cyclic or cyclic, you can stop an animation at any point via this function.
	 */
	public void stopAnim(){
		isActive = false;
	}
	
	/**
	 * Updates all frames of AnimatedSprite. Must be placed in update function of main loop, with deltaTime peridically passed in.
	 * @param deltaTime the amount of time that has passed since the last update.
	 */
	public void update(Double deltaTime){
		if (isActive == true){
			timer.tick(deltaTime);
			// At most one frame advances per update, so a large deltaTime does not skip frames.
			// Leftover time is dropped because lastFrameTime is set to the current time.
			if (timer.getTime() - lastFrameTime > curAnim.frameTime){
				// The counter is incremented before cropping, so update never shows frame 0 after
				// the first pass. The first frame comes from the sprite's initial cropping.
				curAnim.currentFrame += 1;
				
				if (curAnim.currentFrame >= curAnim.numFrames){
					// A non-looping animation stops on its last frame. That cropping stays on
					// screen, and currentFrame is left at numFrames.
					if (curAnim.cyclic == false){
						isActive = false;
						return;
					}else{
						curAnim.currentFrame = 0;
					}
				}

				// Set the correct frame
				Frame curFrame = curAnim.frames.get(curAnim.currentFrame);
				setCropping(curFrame.x1,curFrame.y1,curFrame.x2,curFrame.y2);
				lastFrameTime = timer.getTime();
			}
		}
	}
	
	/**
	 * Returns true if the animated sprite is active.
	 * @return whether the animated sprite is active
	 */
	public Boolean isActive(){
		return isActive;
	}
}
