/*
 * Country picker. onCreate builds the list through BaseListActivity, marks the stored selection
 * and starts a background load. When the load succeeds, the sorted country names fill the list and
 * the rows become clickable, handing off to CountryClickListener. When it fails, the error message
 * is shown in an alert.
 */
package com.brarorel.core.main.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;

import app.auth.login.AlertLevel;
import app.auth.login.ApiException;
import app.cache.util.PrLogger;
import app.cache.util.UiHelper;
import app.cache2.LocationSettings;
import app.resources.StringResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class CountriesActivity extends BaseListActivity {
    private ProgressDialog progressDialog;
    private AsyncTask<Void, Void, Boolean> loadTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(this.getString(StringResources.country));

        this.adapter = new LocationAdapter(this, this.items, LocationAdapter.LocationType.eCountry);
        this.listView.setAdapter(this.adapter);

        LocationSettings.getInstance().isLocationReady();
        // The selection is matched against the location info's state field, which
        // CountryClickListener fills with the tapped country name.
        this.adapter.setSelectedItem(LocationSettings.getInstance().getLocationInfo().getState());

        // execute() runs onPreExecute before it returns, so progressDialog is already set by the
        // time onDestroy can dismiss it.
        loadTask = new LoadCountriesTask().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The load's result has no screen to reach once this one is gone, and its dialog goes with
        // the window.
        loadTask.cancel(true);
        progressDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    class LoadCountriesTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Handed to loadLocations; its message is what the failure alert shows.
         */
        private ApiException error = new ApiException();

        @Override
        protected Boolean doInBackground(Void... arg0) {

            boolean result = false;

            // Any exception is logged and leaves result false, so it ends in the alert path with
            // whatever message error holds.
            try {
                result = LocationSettings.getInstance().loadLocations(error);
            } catch (Exception ex) {
                PrLogger.logVerbose(ex.getMessage());
            }

            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            progressDialog.dismiss();

            if (result) {
                // The keys of getLocationsByCode are the names shown in the list;
                // CountryClickListener stores the matching value as the country.
                Set keys = LocationSettings.getInstance().getLocationsByCode().keySet();
                List list = new ArrayList(keys);
                // Sorts in String natural order, which is case-sensitive: "Zambia" comes before
                // "aland".
                Collections.sort(list);
                items.addAll(list);
                adapter.notifyDataSetChanged();

                // The listener is attached only after a successful load.
                listView.setOnItemClickListener(new CountryClickListener(CountriesActivity.this));

            } else {
                UiHelper.showAlert(CountriesActivity.this, error.getMessage(), AlertLevel.eInfo, null);
            }

        }

        @Override
        protected void onPreExecute() {
            progressDialog = UiHelper.createLoadingDialog(CountriesActivity.this);
            progressDialog.show();
        }

    }

}
