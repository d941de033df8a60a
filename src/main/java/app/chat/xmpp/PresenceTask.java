package app.chat.xmpp;

import org.jivesoftware.smack.packet.Stanza;

/**
 * This class used when receive new presence message
 *
 */

class PresenceTask implements Runnable {

	/**
	 * Outer listener is needed to create the inner PresenceHandler instance.
	 */
	final PresenceListener outer;
	final Stanza stanza;

	PresenceTask(PresenceListener outer, Stanza stanza) {
		
		this.outer = outer;
		this.stanza = stanza;
	}
	
	@Override
	public void run() {
		
		// Runs on the main looper, so presence processing happens on the UI thread.
		outer.new PresenceHandler(stanza).process();
		
	}
	
}
