package engine;

import java.io.IOException;

import org.newdawn.slick.openal.Audio;
import org.newdawn.slick.openal.AudioLoader;
import org.newdawn.slick.openal.NullAudio;
import org.newdawn.slick.util.ResourceLoader;

/**
 * A sound clip held in an Audio class of the Slick library
 *
 * Used for longer sounds. Uses streams rather than samples.
 * See engine.Sound for shorter sounds.
 */
public class Music {
	/// handle to resource
	private Audio audio_resource;
	
	/**
	 * @param filename filename of the sound clip you would like to open (WAV, OGG)
	 */	
	public Music(String filename)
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
			audio_resource = AudioLoader.getStreamingAudio(extension, ResourceLoader.getResource(filename));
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
	 * Echo playAsMusic from Slick's Audio class
	 */
	public void Play()
	{
		// Pitch 1.0, gain 0.7, looping. Streamed audio keeps playing only while SoundStore is
		// polled, as Director does each frame.
		audio_resource.playAsMusic(1.0f, 0.7f, true);
	}
	
	/**
	 * Echo stop() from Slick's Audio class
	 */
	public void Stop()
	{
		audio_resource.stop();
	}
}
