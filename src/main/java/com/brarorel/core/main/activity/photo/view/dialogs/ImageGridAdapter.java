package com.brarorel.core.main.activity.photo.view.dialogs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.cache.CacheApplication;
import app.cache.remote.store.ItemsManager;
import app.cache.util.AppUtils;
import app.cache.ImageQuality;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.sticker.model.Product;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to each item in the grid view
 *
 */
public class ImageGridAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Thumbnail size in dp; getThumbSize converts it to pixels for the current display.
	 */
	public  static int thumbSize = 120;
	
	List<String> items = new ArrayList<String>();
    Handler handler = new Handler();
    private Bitmap placeholder;
    
    public  static int getThumbSize(){
		
		return AppUtils.dpToPx(thumbSize);
	}
    
	public ImageGridAdapter(List<String> items){
		
		this.items = items;
		inflater = (LayoutInflater) CacheApplication.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	/**
	 * Returns true when a new load should start: no task is attached, or the attached task was
	 * cancelled for another path.
	 */
	public static boolean cancelPreviousLoad(String url, ImageView imageView) {
        
		ThumbnailLoadTask loadTask   = getLoadTask(imageView);

        if (loadTask != null) {
            
        	String bitmapUrl = loadTask.imagePath;
            
        	// if this loading task loads a different file 
        	// we'll stop the previous one and create a new one
        	// otherwise we return false
            if (!url.equals(bitmapUrl)) {
                loadTask.cancel(true);
            } else {
                // The same URL is already being loaded.
                return false;
            }
        }
        return true;
    }
	
	/**
	 * The running task is found through the RecyclingDrawable placed on the view; any other
	 * drawable means no task.
	 */
	private static ThumbnailLoadTask getLoadTask(ImageView imageView) {
       
		if (imageView != null) {
            
        	Drawable drawable = imageView.getDrawable();

            if (drawable instanceof RecyclingDrawable) {
                
            	RecyclingDrawable downloadedDrawable = (RecyclingDrawable) drawable;

                return downloadedDrawable.getTask();
            }
        }
        return null;
    }
	
	public void loadThumbnail(String url , ImageView  imageView){
		
		// The placeholder drawable is set before execute so a later call for the same view can
		// find and cancel this task.
		if(cancelPreviousLoad(url, imageView)) {
            
        	ThumbnailLoadTask task = new ThumbnailLoadTask(imageView, url);

        	// placeholder is never assigned in this class, so the drawable starts with a null
        	// bitmap.
        	RecyclingDrawable downloadedDrawable = new RecyclingDrawable(CacheApplication.getAppContext().getResources(),placeholder, task);
                       
        	imageView.setImageDrawable(downloadedDrawable);
        	
        	task.execute();
            
        }
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		String row = items.get(position); 
		
		if( convertView == null ){ 

	    	convertView = inflater.inflate(LayoutIds.grid_item_row, parent , false);
	    }
		
		ItemHolder holder =  (ItemHolder)convertView.getTag();
		
		// A recycled row keeps its holder; a reload is started only when the row now shows a
		// different path.
		if(holder == null || !holder.path.equals(row)){
		
			holder = new ItemHolder();
			holder.path = row ;
		 
			convertView.setTag(holder);
			
			// load image
			loadThumbnail(row, (ImageView)convertView.findViewById(ViewIds.ivItem));
		 
		}
		
		 return convertView;
	}

	class ItemHolder{
		
		String path;
	}
	
	/**
	 * A custom Drawable that will be attached to the imageView during the loading process.
	 * 
	 * Contains a reference to the actual loading task,
	 * so that we can cancel the task if a new loading task is
	 * started.
	 *
	 */
	public class RecyclingDrawable extends BitmapDrawable {
		
		/**
		 * Weak so the drawable on a view does not keep a finished task alive.
		 */
		private final WeakReference<ThumbnailLoadTask> taskReference;

		public RecyclingDrawable(Resources res, Bitmap bitmap, ThumbnailLoadTask bitmapDownloaderTask) {
			super(res, bitmap);
			
			taskReference = new WeakReference( bitmapDownloaderTask);

		}

		public ThumbnailLoadTask getTask() {
			return taskReference.get();
		}
	}
	
	/**
	 * The actual AsyncTask that will asynchronously load 
	 * the thumbnail Bitmap. Uses WeakReference to avoid memory leaks.
	 */
	public static class ThumbnailLoadTask extends AsyncTask<Void, Void, Bitmap> {
	        
	        private final WeakReference<ImageView> imageViewRef;
	        public String imagePath;

	        public ThumbnailLoadTask(ImageView imageView, String path) {
				
	            // Use WeakReference so the ImageView can still be garbage collected
	            imageViewRef = new WeakReference<>(imageView);
	            imagePath = path;
			}

			@Override
			protected void onPreExecute() {
				
			}

			@Override
	        protected Bitmap doInBackground(Void... params) {
	            
	        	Bitmap thumbnail = null;
	            
	            // Loads at small quality since only the thumbnail is used; a null product leaves
	            // the result null.
	            Product product = ItemsManager.getInstance().loadItem(imagePath,  ImageQuality.eSmall ) ;
	            
	            // Use the product's thumbnail if it was loaded
	            if( product != null) {

	                thumbnail = product.getThumbnail();

	            }
	            
	            return thumbnail;
	        }

	       

			@Override
	        protected void onPostExecute(Bitmap bitmap) {

	            // A cancelled task never draws, even if its load finished.
	            if (isCancelled()) {
	                bitmap = null;
	            }
			   
	            // Only update the view when a bitmap was loaded
	            if (imageViewRef != null && bitmap != null) {
	                 
	            	ImageView imageView = imageViewRef.get();

	                if (null != imageView) {
	                
	                	//Make sure that current task is the latest
	                	ThumbnailLoadTask task = getLoadTask(imageView);
	                	
	                	// Only the task still attached to the view may set the bitmap, so a stale
	                	// load for a recycled row cannot overwrite the newer image.
	                	if (this == task) { 
	                		
	                		imageView.setImageBitmap(bitmap);
	                		
	                	}
	                	                        
	                }
	                
	            }
	          
	        }
	   }

}
