// Stand-in for the emojicon library's EmojiconsFragment: a grid of the smiley emoji and a
// backspace button; clicks go to the hosting activity through the library's two listeners.
package com.rockerhieu.emojicon;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiconsFragment extends Fragment {

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        final String[] emoji = new String[0x1F650 - 0x1F600];
        for (int i = 0; i < emoji.length; i++) {
            emoji[i] = Emojicon.fromCodePoint(0x1F600 + i).getEmoji();
        }
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        Button backspace = new Button(getActivity());
        backspace.setText("\u232B");
        backspace.setOnClickListener(v ->
                ((OnEmojiconBackspaceClickedListener) getActivity()).onEmojiconBackspaceClicked(v));
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(8);
        grid.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, emoji));
        grid.setOnItemClickListener((AdapterView<?> parent, View v, int position, long id) ->
                ((EmojiconGridFragment.OnEmojiconClickedListener) getActivity())
                        .onEmojiconClicked(new Emojicon(emoji[position])));
        root.addView(backspace);
        root.addView(grid);
        return root;
    }
}
