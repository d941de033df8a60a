package app.auth.login;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.BaseAdapter;

import app.cache2.ServerApi;

import java.util.Hashtable;
import java.util.Stack;

/**
 * Caches bitmaps by URL. Each URL is requested only once until clear() resets the pending set.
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
	
	public Bitmap load(String url, String user) {
		Bitmap b = cache.get(url);
		if (b != null) { 
			return b;
		} else if (!pending.containsKey(url)) {
			// Marked pending before starting, so repeated getView calls for the same URL start no
			// second download.
			pending.put(url,  "");
			// at most 15 downloads run at once, the rest wait in the queue
			if (activeLoads >= 15) {
				// The queue is a Stack, so the most recently requested waiting image is taken
				// first.
				queue.push(new PendingRequest(url, user));
			} else {
				activeLoads++;
				new BitmapLoadTask().execute(url, user);				
			}
		}
		return null;
	}
	
	class PendingRequest {
		String url, user;
		
		public PendingRequest(String url, String user) {
			this.url = url;
			this.user = user;
		}
	}
	
	Stack<PendingRequest> queue = new Stack<PendingRequest>();
	public void loadNext() {
		if (!queue.isEmpty()) {
			PendingRequest r = queue.pop();
			new BitmapLoadTask().execute(r.url, r.user);			
		}
	}
	
	private class BitmapLoadTask extends AsyncTask<Object, Void, Bitmap> {
		String url;
		@Override
		protected Bitmap doInBackground(Object... params) {
			String url = (String) params[0];
			this.url = url;
			String user = (String) params[1];
			// Only the user value is sent to the download. The url serves only as the cache key.
			return ServerApi.getInstance().downloadBitmap(user);
		}

		@Override
		protected void onPostExecute(Bitmap b) {
			// onPostExecute runs on the main thread, as do load() and clear().
			activeLoads--;
			if (b != null) {
				cache.put(url, b);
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
