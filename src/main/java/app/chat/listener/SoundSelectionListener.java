package app.chat.listener;

/**
 * Sends a text as a chat message.
 */
public interface SoundSelectionListener {
	
	void sendText(String text);
}
