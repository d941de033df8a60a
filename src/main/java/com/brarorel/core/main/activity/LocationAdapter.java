/*
 * Adapts the caller's list of location names into rows with a label and a right-hand icon. The
 * list is the caller's own instance, so the activity adds names and calls notifyDataSetChanged to
 * refresh. The row whose name equals selectedItem, ignoring case, shows an accept icon. Other rows
 * show a next arrow for countries and no icon for towns.
 */
package com.brarorel.core.main.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.cache.CacheApplication;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter extends BaseAdapter {
	private static LayoutInflater inflater;
	List<String> items = new ArrayList<String>();
	/**
	 * Compared with each row name case-insensitively; if set to null, no row matches.
	 */
	String selectedItem = "";

	LocationType type;

	enum LocationType {
		eCountry, eTown
	}

	/**
	 * adapter constructor
	 * */
	public LocationAdapter(Activity activity, List<String> items, LocationType type) {
		this.items = items;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.type = type;
	}

	public void setSelectedItem(String value) {
		this.selectedItem = value;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View row = convertView;
		// Rows are recycled, which is why the else branch must also set the icon, to null for
		// towns, to clear an accept icon left over from another position.
		if (row == null) {
			row = this.inflater.inflate(LayoutIds.location_row, parent, false);
		}

		TextView line1 = (TextView) row.findViewById(ViewIds.tvLocation);
		String current = this.items.get(position);

		line1.setText(current);

		Drawable drawable = null;

		// For example, with selectedItem "france" the row "France" gets the accept icon.
		if ((current != null) && (current.equalsIgnoreCase(this.selectedItem))) {
			ImageView ivArrow = (ImageView) row.findViewById(ViewIds.ivArrowRight);
			drawable = android.support.v4.content.ContextCompat.getDrawable(CacheApplication.getAppContext(), DrawableIds.ic_action_accept);
			ivArrow.setImageDrawable(drawable);
		} else {
			ImageView ivArrow = (ImageView) row.findViewById(ViewIds.ivArrowRight);
			if (this.type == LocationType.eCountry) {
				drawable = android.support.v4.content.ContextCompat.getDrawable(CacheApplication.getAppContext(), DrawableIds.ic_action_next);
			}
			ivArrow.setImageDrawable(drawable);

		}

		return row;
	}
}
