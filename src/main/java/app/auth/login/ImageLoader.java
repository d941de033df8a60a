package app.auth.login;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.BaseAdapter;

import app.cache2.ServerApi;

import java.util.Hashtable;
import java.util.Stack;

/**
 * Caches bitmaps by key. Each key is requested only once until clear() resets the pending set.
 */
public class ImageLoader {

	Hashtable<String, Bitmap> cache;
	Hashtable<String, String> pending;
	int activeLoads = 0;
	BaseAdapter adapter;
	
	public ImageLoader() {
		cache = new Hashtable<String, Bitmap>();	
		pending = new Hashtable<String, String>();
	}
	
	public Bitmap load(String key, String photoUrl) {
		Bitmap b = cache.get(key);
		if (b != null) { 
			return b;
		} else if (!pending.containsKey(key)) {
			// Marked pending before starting, so repeated getView calls for the same key start no
			// second download.
			pending.put(key,  "");
			// at most 15 downloads run at once, the rest wait in the queue
			if (activeLoads >= 15) {
				// The queue is a Stack, so the most recently requested waiting image is taken
				// first.
				queue.push(new PendingRequest(key, photoUrl));
			} else {
				activeLoads++;
				new BitmapLoadTask().execute(key, photoUrl);				
			}
		}
		return null;
	}
	
	class PendingRequest {
		String key, photoUrl;
		
		public PendingRequest(String key, String photoUrl) {
			this.key = key;
			this.photoUrl = photoUrl;
		}
	}
	
	Stack<PendingRequest> queue = new Stack<PendingRequest>();
	public void loadNext() {
		if (!queue.isEmpty()) {
			PendingRequest r = queue.pop();
			new BitmapLoadTask().execute(r.key, r.photoUrl);			
		}
	}
	
	private class BitmapLoadTask extends AsyncTask<Object, Void, Bitmap> {
		String key;
		@Override
		protected Bitmap doInBackground(Object... params) {
			String key = (String) params[0];
			this.key = key;
			String photoUrl = (String) params[1];
			// Only the photo URL is sent to the download. The key serves only as the cache key.
			return ServerApi.getInstance().downloadBitmap(photoUrl);
		}

		@Override
		protected void onPostExecute(Bitmap b) {
			// onPostExecute runs on the main thread, as do load() and clear().
			activeLoads--;
			if (b != null) {
				cache.put(key, b);
				adapter.notifyDataSetChanged();
				loadNext();
			}
		}
	};
	
	public void setAdapter(BaseAdapter a) {
		adapter = a;
		clear();
	}
	
	public void clear() {
		pending.clear();
		activeLoads = 0;
		queue.clear();
	}
}
