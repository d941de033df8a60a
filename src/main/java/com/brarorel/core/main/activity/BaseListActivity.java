/*
 * List screen base: setupContent inflates the shared list layout, keeps its ListView and starts
 * with an empty item list, leaving adapter creation to subclasses.
 */
package com.brarorel.core.main.activity;

import android.os.Bundle;
import android.widget.ListView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class BaseListActivity extends BaseActivity {

    protected List<String> items = new ArrayList<String>();
    protected LocationAdapter adapter;
    protected ListView listView;

    @Override
    public void setupContent(Bundle savedInstanceState) {
        // This replaces the list built by the field initializer, so any adapter must be given
        // items after setupContent has run. The subclasses do this in onCreate after
        // super.onCreate.
        this.items = new ArrayList<String>();
        setContentView(LayoutIds.base_list_view);
        this.listView = (ListView) findViewById(ViewIds.base_list);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        // setup action bar options
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
