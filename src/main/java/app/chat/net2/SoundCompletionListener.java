/*
 * Returns a finished MediaPlayer to its SoundPlayer, which drops it from the active list and
 * releases it.
 */
package app.chat.net2;

import android.media.MediaPlayer;

class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
	final SoundPlayer owner;

	SoundCompletionListener(SoundPlayer owner) {
		this.owner = owner;
    }

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		owner.releasePlayer(mediaPlayer);
	}
}
