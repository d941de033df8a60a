package com.brarorel.core.main.activity;

import android.view.View;
import android.widget.AdapterView;

import app.cache2.LocationSettings;
import app.sticker.model.UserRegion;

/**
 * Adds the tapped town to the saved user region (the country was saved before) and closes the
 * towns list.
 */
class TownClickListener implements AdapterView.OnItemClickListener {
	final TownsActivity activity;

	TownClickListener(TownsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long row) {

		String townName = this.activity.items.get(position);

		LocationSettings info = LocationSettings.getInstance();

		// Completes the region the country tap saved; the town code is looked up from the tapped name.
		UserRegion region = new UserRegion();
		region.load();
		region.setCity(info.getCitiesByCode().get(townName));
		region.setDistrict(townName);
		region.save();

		info.setAutoLocation(false);

		this.activity.finish();
	}
}
