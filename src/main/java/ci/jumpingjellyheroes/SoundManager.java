package ci.jumpingjellyheroes;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * The game's sound effects in one SoundPool, played by index: 1 berry, 2 fall, 3 stick growing,
 * 4 landing.
 */
public class SoundManager {

	private static SoundManager instance;
	static SoundPool soundPool;
	private static SparseIntArray soundPoolMap;
	private static AudioManager audioManager;
	private static Context context;

	private SoundManager() {
	}

	public static synchronized SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	public static void initSounds(Context theContext) {
		context = theContext;
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundPoolMap = new SparseIntArray();
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	public static void loadSounds() {
		soundPoolMap.put(1, soundPool.load(context, R.raw.berry, 1));
		soundPoolMap.put(2, soundPool.load(context, R.raw.fall, 1));
		soundPoolMap.put(3, soundPool.load(context, R.raw.grow, 1));
		soundPoolMap.put(4, soundPool.load(context, R.raw.land, 1));
	}

	/** Plays the sound at index at the given rate and the music stream's volume. */
	public static void playSound(int index, float speed) {
		float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		soundPool.play(soundPoolMap.get(index), volume, volume, 1, 0, speed);
	}
}
