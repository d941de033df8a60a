package com.brarorel.core.main.activity.photo.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.GridView;

import app.listener.CategoryListener;
import app.resources.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Base dialog for displaying items in a grid view.
 * Handles user interactions like item selection and dialog dismissal.
 */
public abstract class ItemsDialog extends Dialog {
	
	
	GridView gridView;
	ImageGridAdapter adapter;
	
	protected abstract void loadItems();
	
	
	protected void bindAdapter(){
		
		adapter = new ImageGridAdapter(items);
		
		gridView.setAdapter(adapter);
	}
	
	
	
	CategoryListener                 callback   = null;
	final Handler             handler    = new Handler();
	List<String>                items      = new ArrayList<String>();
	/**
	 * Set to -10 here and not used elsewhere in this class.
	 */
	int                       pressedPosition =  -10;
	
	
	private float                     downX;
	private float                     downY;
	
	public ItemsDialog(Context context, int theme , CategoryListener callback) {
		
		
		super(context, theme);
		
		this.callback = callback ;
		
	}

	
	public void setCallback(CategoryListener clbk){
		
		callback = clbk;
		
	}
	
	public abstract void setCategory(String category);
	
	public abstract void setItems(List<String> items);
	
	
	/**
	 * Determines if a touch event constitutes a tap based on movement threshold.
	 * 
	 * @param startX the X coordinate where the touch began
	 * @param endX the X coordinate where the touch ended
	 * @param startY the Y coordinate where the touch began  
	 * @param endY the Y coordinate where the touch ended
	 * @return true if the touch movement was small enough to be considered a tap
	 */
	private boolean isTap(float startX , float endX , float startY , float endY){
		
		// A touch that moves more than 5 pixels on either axis counts as a drag, not a tap; for
		// example 3 across and 6 down is not a tap.
		final int MAX_DRAG = 5;
		final int MAX_HORIZONTAL_DRAG = MAX_DRAG ;
		final int MAX_VERTICAL_DRAG = MAX_DRAG ;
		
	    boolean isAnEvent= true;
	    
	    float differenceX = Math.abs(startX - endX);
	    if(differenceX > MAX_HORIZONTAL_DRAG){
	     
	      isAnEvent=false;
	    }
	    float differenceY = Math.abs(startY - endY);
	    if(differenceY > MAX_VERTICAL_DRAG){
	      
	      isAnEvent=false;
	    }
	    return isAnEvent;
	  }
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
			
		// pointToPosition gives -1 when the point is outside every grid item.
		int position = gridView.pointToPosition((int)ev.getX(),(int)ev.getY());
		
		switch(ev.getAction()){
		
			case MotionEvent.ACTION_DOWN:
				
				downX = ev.getX();
				downY = ev.getY();
				
				break;
		
			case MotionEvent.ACTION_UP:
				
				float x = ev.getX();
				float y = ev.getY();
				
				// A tap on empty space outside the items asks the callback to close loading; the
				// event is then not passed on.
				if( -1 == position && isTap(downX, x, downY, y) ){
					
					callback.onLoadingChanged(false);
					
					return false;
			    }
				
				break;
		
			default:
					
		}
		
		// The result of super is ignored and true is returned, so all other events are reported as
		// handled.
		super.dispatchTouchEvent(ev);
		
		
		return true;
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		gridView = (GridView)findViewById(ViewIds.grid_view);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		
		setOnKeyListener(new DialogKeyListener(this));
	}
	
	@Override
	protected void onStart() {
		
		super.onStart();
		
		// Called after super.onStart so gridView from onCreate already exists when bindAdapter
		// runs.
		this.loadItems();
		
	}
	
	@Override
	protected void onStop() {
		
		super.onStop();
		
		// Clearing here empties the same list the adapter holds, so items must be loaded again on
		// the next start.
		this.items.clear();
	}
}
