package app.chat.listener;

/**
 * Receives the name of a sound the user picked.
 */
public interface SoundSelectionListener {
	
	void onSoundSelected(String sound_name);
}
