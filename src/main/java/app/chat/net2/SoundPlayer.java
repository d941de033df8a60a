/*
 * Plays short raw-resource sounds through at most three concurrent MediaPlayer instances, refusing
 * a sound whose name is already playing. Each started player is tracked in a MediaHolder with its
 * name until its completion or error listener calls releasePlayer, which removes and releases it.
 * The singleton reads the sound preference once at construction; setEnabled changes it afterwards.
 */
package app.chat.net2;

import android.content.Context;
import android.media.MediaPlayer;

import app.cache.CacheApplication;
import app.cache.util.Prefs;
import com.brarorel.core.chat.model.MediaHolder;

import java.util.ArrayList;
import java.util.List;

public class SoundPlayer {
	final private int maxSounds = 3;
	private List<MediaHolder> players;
	private boolean enabled = true;

	public static String soundPrefix = "s_";
	private static SoundPlayer instance = null;

	private SoundPlayer() {
		players = new ArrayList<MediaHolder>();
		new Prefs();
		enabled = Prefs.isSoundsOn();
	}

	public static SoundPlayer getInstance() {
		if (instance == null) {
			synchronized (SoundPlayer.class) {
				if (instance == null) {
					instance = new SoundPlayer();
				}
			}
		}
		return instance;
	}

	private MediaHolder findEntry(MediaPlayer mediaPlayer) {
		for (int i = 0; i < players.size(); i++) {
			MediaHolder holder = players.get(i);
			if (holder.getPlayer().equals(mediaPlayer)) {
				return holder;
			}
		}
		return null;
	}

	private boolean isPlaying(String resName) {
		for (int i = 0; i < players.size(); i++) {
			if (players.get(i).getName().equals(resName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A player not in the list makes findEntry return null and remove(null) does nothing, but the
	 * player is still released.
	 */
	final void releasePlayer(MediaPlayer mediaPlayer) {
		if (mediaPlayer != null) {
			MediaHolder holder = findEntry(mediaPlayer);
			players.remove(holder);
			mediaPlayer.release();
		}
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Example: play("click_1", 0.4f) loads raw resource s_click_1 at 0.4 on both channels; a null
	 * player from MediaPlayer.create returns false with nothing tracked.
	 */
	public boolean play(String resName, float volume) {
		if (!enabled || players.size() >= maxSounds || isPlaying(resName))
			return false;

		Context context = CacheApplication.getAppContext();
		String fileName = soundPrefix + resName;
		int resId = context.getResources().getIdentifier(fileName, "raw",
				context.getPackageName());
		MediaPlayer mediaPlayer = MediaPlayer.create(context, resId);
		if (mediaPlayer == null)
			return false;
		mediaPlayer.setVolume(volume, volume);
		mediaPlayer.setOnCompletionListener(new SoundCompletionListener(this));
		mediaPlayer.setOnErrorListener(new SoundErrorListener(this));
		MediaHolder holder = new MediaHolder();
		holder.setName(resName);
		holder.setPlayer(mediaPlayer);
		// The holder is added before start so isPlaying and the three-sound cap count it at once.
		players.add(holder);
		mediaPlayer.start();
		return true;
	}
}
