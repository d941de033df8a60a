/*
 * Serves as a base screen for member lists: it sets the members layout and the users title, and
 * leaves loading to subclasses through loadMembers. Every incoming message or presence update
 * triggers a reload, and an update of the groups list hides the progress dialog. The options menu
 * comes from the rooms menu resource, and item handling goes to the base activity.
 */
package com.brarorel.core.chat.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import app.resources.LayoutIds;
import app.resources.MenuIds;
import app.resources.StringResources;

import com.brarorel.core.chat.model.HashtableHolder;
import com.brarorel.core.main.activity.BaseActivity;

public abstract  class MembersBaseActivity extends BaseActivity
{
 
	/**
	 * Protected so subclasses can reach the list view and adapter that their loadMembers fills.
	 */
	protected ListView listView;
	protected MembersAdapter adapter;
	
	@Override
	public void setupContent(Bundle savedInstanceState)
	{
		setContentView(LayoutIds.activity_members);
		actionBar.setTitle(getString(StringResources.users));
	}
	
	protected abstract void loadMembers();
	/**
	 * Calls loadMembers, so each new message or presence loads the members again.
	 */
	protected void reloadMembers(){
		loadMembers();
	}

	
	@Override
	protected void onNewMessageReceived(final HashtableHolder holder)
	{
		reloadMembers();
	}
	
	@Override
	protected void onPresenceReceived(final HashtableHolder holder)
	{
		reloadMembers();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(MenuIds.rooms, menu);
		// Returning true makes the inflated menu show.
		return true;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		return super.onOptionsItemSelected(item);
	}
	
	

	@Override
	protected void onGroupsListUpdated()
	{		
		// Hides any progress dialog when the groups list is updated.
		hideProgressDialog();		
	}
	
	@Override
	protected void onResume()
	{				
		super.onResume();
		
	}
}
