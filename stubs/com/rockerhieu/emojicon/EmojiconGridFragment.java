// Stand-in for the emojicon library's EmojiconGridFragment: its click listener, which the
// activity hosting the picker implements.
package com.rockerhieu.emojicon;

import com.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiconGridFragment {

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
