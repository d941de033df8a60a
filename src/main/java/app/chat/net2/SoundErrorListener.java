/*
 * Releases a MediaPlayer that reported an error through its SoundPlayer; returning false reports
 * the error as not handled here.
 */
package app.chat.net2;

import android.media.MediaPlayer;

class SoundErrorListener implements MediaPlayer.OnErrorListener {
	  final SoundPlayer owner;
	  
      SoundErrorListener(SoundPlayer owner) {
          this.owner = owner;
      }
	  
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		owner.releasePlayer(mp);
		return false;
	}

  }
