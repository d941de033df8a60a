/*
 * Town picker for the country named in the launching intent's "country" extra. onCreate marks the
 * stored district as selected. When extras are present, it starts a background load of that
 * country's cities. On success the sorted names fill the shared list and the rows become clickable
 * through TownClickListener; on failure the error message is shown in an alert. Without extras no
 * load runs and the list stays empty.
 */
package com.brarorel.core.main.activity;

import android.app.ProgressDialog;
import android.content.Intent;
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

public class TownsActivity extends BaseListActivity {

    private ProgressDialog progressDialog;
    private AsyncTask<Void, Void, Boolean> loadTask;

    /**
     * Comes only from the intent extra, and is null when extras exist but lack the "country" key.
     */
    String country;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(this.getString(StringResources.town));
        this.adapter = new LocationAdapter(this, this.items, LocationAdapter.LocationType.eTown);
        this.listView.setAdapter(this.adapter);

        LocationSettings.getInstance().isLocationReady();
        // Towns are matched against the district field, whereas countries use the state field.
        this.adapter.setSelectedItem(LocationSettings.getInstance().getLocationInfo().getDistrict());

        Intent intent = getIntent();

        // With no intent or no extras nothing is loaded and loadTask stays null, which onDestroy
        // checks before cancelling.
        if (intent != null) {
            Bundle extra = intent.getExtras();
            if (extra != null) {
                this.country = extra.getString("country");
                loadTask = new LoadTownsTask(this.country).execute();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The load's result has no screen to reach once this one is gone, and its dialog goes with
        // the window.
        if (loadTask != null) {
            loadTask.cancel(true);
            // progressDialog is non-null whenever loadTask is, because execute() runs onPreExecute
            // before returning.
            progressDialog.dismiss();
        }
    }

    class LoadTownsTask extends AsyncTask<Void, Void, Boolean> {

        private ApiException error = new ApiException();
        private String country;

        public LoadTownsTask(String country) {
            // Kept on the task so the background load uses the country passed at creation.
            this.country = country;
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {

            boolean result = false;

            // Any exception is logged and leaves result false, so it is reported through the alert
            // path.
            try {
                result = LocationSettings.getInstance().loadCities(this.country, this.error);
            } catch (Exception ex) {
                PrLogger.logVerbose(ex.getMessage());
            }

            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // Dismissed on both outcomes, before either the list fills or the alert appears.
            TownsActivity.this.progressDialog.dismiss();

            if (result) {

                // The keys of getCitiesByCode are the town names. String natural order is
                // case-sensitive, so "Zug" sorts before "aarau".
                Set keys = LocationSettings.getInstance().getCitiesByCode().keySet();
                List list = new ArrayList(keys);
                Collections.sort(list);
                // Appended to the same list the adapter holds, so a single notifyDataSetChanged
                // shows them.
                TownsActivity.this.items.addAll(list);
                TownsActivity.this.adapter.notifyDataSetChanged();
                TownsActivity.this.listView.setOnItemClickListener(new TownClickListener(TownsActivity.this));

            } else {
                UiHelper.showAlert(TownsActivity.this, error.getMessage(), AlertLevel.eInfo, null);
            }

        }

        @Override
        protected void onPreExecute() {
            TownsActivity.this.progressDialog = UiHelper.createLoadingDialog(TownsActivity.this);
            TownsActivity.this.progressDialog.show();
        }

    }

}
