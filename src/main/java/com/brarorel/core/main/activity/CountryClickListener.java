/*
 * Handles a tap on a country row. It saves a UserRegion that holds the getLocationsByCode value as
 * the country and the tapped name as the state. It then turns automatic location off and opens
 * TownsActivity with the name in the "country" extra.
 */
package com.brarorel.core.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.cache.CacheApplication;
import app.cache2.LocationSettings;
import app.sticker.model.UserRegion;

class CountryClickListener implements AdapterView.OnItemClickListener {
	final CountriesActivity activity;

	CountryClickListener(CountriesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long row) {

		String countryName = this.activity.items.get(position);

		LocationSettings info = LocationSettings.getInstance();

		UserRegion region = new UserRegion();
		region.setCountry(info.getLocationsByCode().get(countryName));
		region.setState(countryName);
		region.save();

		info.setAutoLocation(false);

		Intent intent = new Intent(CacheApplication.getAppContext(), TownsActivity.class);
		// TownsActivity reads this key to decide which country's towns to load.
		intent.putExtra("country", countryName);
		this.activity.startActivity(intent);

	}
}
