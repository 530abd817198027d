package engine;

import java.io.IOException;

import org.newdawn.slick.openal.Audio;
import org.newdawn.slick.openal.AudioLoader;
import org.newdawn.slick.openal.NullAudio;
import org.newdawn.slick.util.ResourceLoader;

/**
 * A sound clip held in an Audio class of the Slick library
 *
 * Used for shorter sounds. Loads samples into memory rather than streams.
 * See engine.Music for longer sounds.
 */
public class Sound {
	/// handle to resource
	private Audio audio_resource;
	
	/**
	 * @param filename filename of the sound clip you would like to open (WAV, OGG)
	 */
	public Sound(String filename)
	{
		String extension = "WAV";
		// The format is chosen by suffix only, ignoring case. Any name not ending in "ogg" is
		// loaded as WAV.
		if (filename.toLowerCase().endsWith("ogg"))
		{
			extension = "OGG";
		}
		
		try 
		{
			// The whole clip is decoded into memory here rather than streamed.
			audio_resource = AudioLoader.getAudio(extension, ResourceLoader.getResourceAsStream(filename));
		} 
		catch (IOException e) 
		{	
			// An unreadable clip is replaced by Slick's silent NullAudio, so Play and Stop still work.
			audio_resource = new NullAudio();
			System.out.println("Could not open audio file: " + filename);
		}
	}
	
	 /** 
	  * @return handle to resource
	  */
	public Audio getAudioResource()
	{
		return audio_resource;
	}
	
	/**
	 * Echo playAsSoundEffect from Slick's Audio class
	 */
	public void Play()
	{
		// Pitch 1.0, gain 1.0, played once without looping.
		audio_resource.playAsSoundEffect(1.0f,1.0f,false);
	}
	
	/**
	 * Echo stop() from Slick's Audio class
	 */
	public void Stop()
	{
		audio_resource.stop();
	}
	
}
