package com.brarorel.core.main.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import app.cache.util.Prefs;
import app.cache2.ItemsUpdater;
import app.chat.net2.SoundPlayer;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the settings list in the order they are added. Toggles are bound by their order
 * among the toggles: auto-download, post links, play sounds; the button starts an items update.
 */
public class SettingsAdapter extends BaseAdapter {

    private static final int HEADER = 0, HEADER_SPACER = 1, TOGGLE = 2, SPACER = 3, BUTTON = 4, TEXT = 5;
    private static final int[] LAYOUTS = {LayoutIds.settings_header_view, LayoutIds.settings_bold_divider,
            LayoutIds.settings_item_chbx, LayoutIds.settings_divider, LayoutIds.settings_item_btn, LayoutIds.settings_item};

    private final LayoutInflater inflater;
    private final List<Integer> kinds = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();
    private boolean buttonEnabled = true;

    public SettingsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    private void add(int kind, String text) {
        kinds.add(kind);
        texts.add(text);
    }

    public void addHeader(String text) { add(HEADER, text); }

    public void addHeaderSpacer(String text) { add(HEADER_SPACER, text); }

    public void addToggle(String text) { add(TOGGLE, text); }

    public void addSpacer(String text) { add(SPACER, text); }

    public void addButton(String text) { add(BUTTON, text); }

    public void addText(String text) { add(TEXT, text); }

    public void setButtonEnabled(boolean enabled) {
        buttonEnabled = enabled;
    }

    private static boolean isOn(int toggle) {
        return toggle == 0 ? Prefs.isSyncAuto() : toggle == 1 ? Prefs.isSocialPublish() : Prefs.isSoundsOn();
    }

    private static void setOn(int toggle, boolean on) {
        if (toggle == 0) {
            Prefs.setSyncAuto(on);
        } else if (toggle == 1) {
            Prefs.setSocialPublish(on);
        } else {
            Prefs.setSoundsOn(on);
            SoundPlayer.getInstance().setEnabled(on);
        }
    }

    @Override
    public int getCount() {
        return kinds.size();
    }

    @Override
    public Object getItem(int position) {
        return texts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return LAYOUTS.length;
    }

    @Override
    public int getItemViewType(int position) {
        return kinds.get(position);
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int kind = kinds.get(position);
        View row = convertView != null ? convertView : inflater.inflate(LAYOUTS[kind], parent, false);
        String text = texts.get(position);

        if (kind == HEADER) {
            ((TextView) row.findViewById(ViewIds.tvHeaderDescr)).setText(text);
        } else if (kind == TEXT) {
            ((TextView) row.findViewById(ViewIds.tvItemDescr)).setText(text);
        } else if (kind == TOGGLE) {
            final int toggle = (int) kinds.subList(0, position).stream().filter(k -> k == TOGGLE).count();
            ((TextView) row.findViewById(ViewIds.tvCbDescr)).setText(text);
            CheckBox box = (CheckBox) row.findViewById(ViewIds.chbx);
            box.setOnCheckedChangeListener(null);
            box.setChecked(isOn(toggle));
            box.setOnCheckedChangeListener((view, on) -> setOn(toggle, on));
        } else if (kind == BUTTON) {
            ((TextView) row.findViewById(ViewIds.tvBtnDescr)).setText(text);
            View button = row.findViewById(ViewIds.btn_download);
            button.setEnabled(buttonEnabled);
            button.setOnClickListener(view -> ItemsUpdater.getInstance().startUpdate());
        }
        return row;
    }
}
