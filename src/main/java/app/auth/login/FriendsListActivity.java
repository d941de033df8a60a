package app.auth.login;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.cache.util.UiHelper;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.ViewIds;
import com.brarorel.core.main.activity.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base screen that lists friends from a JSON API response passed in the intent. Subclasses supply
 * the response format through parseFriends and the per-profile getters.
 */
public abstract class FriendsListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	protected ListView listView;
	/**
	 * Static, so every instance and every FriendsAdapter reads whichever list was parsed last.
	 */
	protected static JSONArray friendsArray;
	public ProgressDialog progressDialog;
	protected Handler handler = new Handler();
	protected String comment;
	
	@Override
	public void setupContent(Bundle savedInstanceState) {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(getString(StringResources.friends));
		comment = this.getIntent().getExtras().getString("comment");
		// An absent "comment" extra becomes an empty string, so later code never sees null here.
		if (comment == null) {
			comment = "";
		}
		
		// Created before parsing because the parse-error dialog task is handed this dialog.
		progressDialog = UiHelper.createLoadingDialog(this);
		setContentView(LayoutIds.friends_list);
		
		String apiResponse = this.getIntent().getExtras().getString("API_RESPONSE");
		try {
			friendsArray = this.parseFriends(apiResponse);
		} catch (JSONException e) {
			MessageDialogTask errorTask = new MessageDialogTask(this, getApplicationContext().getString(StringResources.unknown_error), AlertLevel.eError, progressDialog);
			handler.post(errorTask);
			// On a parse failure the error is posted through the handler and setup stops here.
			// listView stays unset and no adapter is attached.
			return;
		}
		listView = (ListView) findViewById(ViewIds.friends_list);
		listView.setOnItemClickListener(this);
		// The adapter constructor rebinds the shared image loader to this adapter.
		listView.setAdapter(new FriendsAdapter(this));
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
	
	/**
	 * A non-null "post_id" in the result counts as success. Any other result shows the generic
	 * error.
	 */
	public class PostCallback extends BaseLoginListener {
		
		public PostCallback() {
			super(FriendsListActivity.this, FriendsListActivity.this.progressDialog, FriendsListActivity.this.handler);
		}

		@Override
		public void onLoginSuccess(Bundle values) {
			String postId = values.getString("post_id");
			MessageDialogTask messageTask;
			if (postId != null) {
				messageTask = new MessageDialogTask(FriendsListActivity.this, FriendsListActivity.this.getString(StringResources.photo_success), AlertLevel.eInfo, FriendsListActivity.this.progressDialog);
			} else {
				messageTask = new MessageDialogTask(FriendsListActivity.this, FriendsListActivity.this.getString(StringResources.unknown_error), AlertLevel.eError, FriendsListActivity.this.progressDialog);
			}
			FriendsListActivity.this.handler.post(messageTask);
		}
	}
	
	public class PhotoCallback extends BaseRequestListener {

		private CaptchaPrompt.CaptchaCallback listener;
		
		/**
		 * The listener is used only for error code 14, when it is handed to the captcha prompt.
		 */
		public PhotoCallback(CaptchaPrompt.CaptchaCallback listener) {
			super(FriendsListActivity.this, FriendsListActivity.this.progressDialog, FriendsListActivity.this.handler);
			this.listener = listener;
		}

		@Override
		public void onSuccess(String response) {
			MessageDialogTask messageTask = new MessageDialogTask(FriendsListActivity.this, FriendsListActivity.this.getString(StringResources.photo_success), AlertLevel.eInfo, FriendsListActivity.this.progressDialog);
			FriendsListActivity.this.handler.post(messageTask);
		}

		@Override
		public void onApiError(final ApiException error) {
			// error code 14 asks the user to solve a captcha
			if (14 == error.getErrorCode()) {
				new CaptchaPrompt(error.getMessage(),
									error.getType(),
									listener)
									.show(FriendsListActivity.this, handler, progressDialog);
			} else {
				// All other API errors get the base listener's handling.
				super.onApiError(error);
			}
		}
	}
	
	/**
	 * getItem returns null and getItemId returns 0. Code that handles a tapped row must index
	 * friendsArray by position itself.
	 */
	public class FriendsAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		FriendsListActivity activity;
		
		public FriendsAdapter(FriendsListActivity owner) {
			activity = owner;
			// One loader is shared through ImageUtils.cache. It is created on first use and reused
			// by later adapters.
			if (ImageUtils.cache == null) {
				ImageUtils.cache = new ImageLoader();
			}
			// Registering also clears the loader's pending and queued requests.
			ImageUtils.cache.setAdapter(this);
			inflater = LayoutInflater.from(owner.getBaseContext());
		}
		
		@Override
		public int getCount() {
			return friendsArray.length();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final int pos = position;
			
			JSONObject profile = null;
			try {
				profile = friendsArray.getJSONObject(pos);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			// Rows are inflated only when no recycled view is offered. The ViewHolder kept in the
			// tag spares repeated findViewById calls.
			if (convertView == null) {

				convertView = inflater.inflate(LayoutIds.friend_item, null);
				ViewHolder newHolder = new ViewHolder();
				newHolder.photo = (ImageView) convertView.findViewById(ViewIds.profile_pic);
				newHolder.name = (TextView) convertView.findViewById(ViewIds.name);
				newHolder.info = (TextView) convertView.findViewById(ViewIds.info);
				convertView.setTag(newHolder);
			}

			ViewHolder holder = (ViewHolder) convertView.getTag();

			String friendId = null;
			try {
				String photoUrl = getPhotoUrl(profile);
				friendId = getFriendId(profile);
				// Returns null until the download finishes. The loader then refreshes this adapter
				// so the row is drawn again with the cached bitmap.
				Bitmap bmp = ImageUtils.cache.load(friendId, photoUrl);
				// A null bitmap also clears the photo a recycled row still showed.
				holder.photo.setImageBitmap(bmp);
			} catch (JSONException e) {
				holder.name.setText("");
			}
			// The name is set in its own try, so a failure reading the photo URL or the id does not
			// stop the name from showing.
			try {
				holder.name.setText(getName(profile));
			} catch (JSONException e) {

				holder.name.setText("");
			}
			return convertView;
		}
	}

	/**
	 * A JSONException thrown here makes setupContent show the error dialog instead of the list.
	 */
	abstract protected JSONArray parseFriends(String jObj) throws JSONException;
	
	class ViewHolder {
		TextView name;
		TextView info;
		ImageView photo;
	}
	abstract protected String getName(JSONObject profile) throws JSONException;
	abstract protected String getFriendId(JSONObject profile) throws JSONException;
	abstract protected String getPhotoUrl(JSONObject profile) throws JSONException;
}
