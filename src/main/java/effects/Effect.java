package effects;

/**
 * Interface specifying what a generic Effect is.
 */
public interface Effect{
	
	/**
	 * Advances the effect by the given amount of time.
	 */
	public void update(double deltaTime);
	
	/**
	 * Draws the effect on the screen.
	 */
	public void draw();

	/**
	 * Returns true if Effect is running.
	 * @return whether the effect is still running
	 */
	public Boolean isActive();
}
