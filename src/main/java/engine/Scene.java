package engine;

/**
 * <p>Explains what any scene should have</p>
 */
public interface Scene {
	
	/**
	 * <p>Allocates resources and loads initialization</p>
	 * <p>Should not be called if scene does anything other than play</p>
	 */
	public abstract void Initialize(Director dir);
	
	/**
	 * <p>Should have classes ready to process Update</p>
	 * <p>Called once per frame</p>
	 */
	public abstract void Update(double delta_time);
	
	/**
	 * <p>Should have classes available to process Draw</p>
	 * <p>Called once per frame</p>
	 */
	public abstract void Draw();
	
	/**
	 * <p>De-allocate resources</p>
	 * <p>Fatal scene can print score and then end</p>
	 */
	public abstract void End();
}
