package com.brarorel.core.main.activity.photo.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import app.cache.CacheApplication;
import app.cache.util.AppUtils;
import app.cache.util.FontCache;
import app.cache.util.ViewHelper;
import app.listener.CategoryListener;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.sticker.model.Product;

import java.lang.ref.WeakReference;

/**
 * Dialog for editing text input and converting it to a Product with custom styling.
 * Automatically adjusts text size to fit on a single line.
 */
public class TextEditDialog extends Dialog {

	private EditText editText;
	private CategoryListener callback;
	private Typeface typeface;
	
	private float shadowRadius;
	private InputMethodManager inputManager;
	private float maxTextSize;
	private float minTextSize;
	private float currentTextSize;
	
	/**
	 * Creates a new text edit dialog.
	 * 
	 * @param context the Android context
	 * @param theme the dialog theme
	 * @param callback the category listener to notify when text is ready
	 * @param fontName the name of the font to use
	 * @param shadowRadius the radius for the text shadow effect
	 */
	public TextEditDialog(Context context, int theme , CategoryListener callback , String fontName , float shadowRadius ) {
		
		super(context, theme);
		
		this.callback = callback; 
		
		// The typeface is resolved once at construction and applied in onCreate.
		this.typeface = FontCache.instance.getTypeface(context , fontName);
		
		this.shadowRadius = shadowRadius;
	}
	
	
	/**
	 * Estimates how many lines the current text needs at the current text size.
	 * 
	 * @return the number of lines, rounded up
	 */
	private int computeLineCount(){
		
		// Before layout the width is 0, and the float division then gives infinity instead of
		// throwing.
		int width = editText.getWidth();
		
		// Rounds up the measured width over the box width; for example 250 px of text in a 100 px
		// box gives 2.5 + 0.999, which is 3 lines.
		return (int)((measureText() / width) + 0.999f);
	}

	/**
	 * Measures the width of the current text with the current text size.
	 * 
	 * @return the width of the text in pixels
	 */
	private float measureText() {
		
		//This function is used to measure the width of text
		Paint textPaint = new Paint();
		 
		// The paint uses the size in sp, converted with the display metrics, to match what
		// setTextSize with the sp unit shows.
		textPaint.setTextSize(TypedValue.applyDimension(
			         TypedValue.COMPLEX_UNIT_SP, 
			         currentTextSize, 
			         CacheApplication.getAppContext().getResources().getDisplayMetrics()
			      ));
		
			      // Measures with sans serif, not the dialog typeface, so the fit is an estimate
			      // for custom fonts.
			      textPaint.setTypeface(Typeface.SANS_SERIF);
			      textPaint.setColor(Color.BLACK);
			      textPaint.setStyle(Paint.Style.FILL);
			      
			
		// measure the text, padded with two extra characters
		Rect bounds = new Rect();
		// Two extra characters are added as padding, so the text shrinks slightly before it would
		// actually wrap.
		String lineOfText = editText.getText().toString() + "__";
		textPaint.getTextBounds(lineOfText, 0, lineOfText.length(), bounds);
		
		return (float)Math.ceil(bounds.width());
         
    }
	
	/**
	 * Automatically adjusts the text size to fit content on a single line.
	 * Reduces text size until it fits or reaches the minimum text size.
	 */
	private void fitTextSize(){
		
		int lineCount = 1;

		
		/*
		 * Start at the maximum size and shrink one step at a time while the text
		 * needs more than one line and the size is still above the minimum.
		 */
		
		float increase = 1.0f;

		// Each fit starts again from the maximum, so deleting text lets the size grow back.
		currentTextSize = maxTextSize;
		
		// This call uses the default unit of setTextSize, while the loop sets sp explicitly.
		editText.setTextSize(currentTextSize);
		do{
			
			lineCount = computeLineCount();
			
			// Shrinks by 1 sp per step; the loop stops at one line or once the size is at or below
			// the minimum, so it always ends.
			if( lineCount > 1 && currentTextSize > minTextSize){
				
				currentTextSize -= increase;
				
				editText.setTextSize(TypedValue.COMPLEX_UNIT_SP,currentTextSize);
				
			}
			else{
				
				break;
			}
		}
		while(true);
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView (LayoutIds.prtextedit_activity);
		
		
		ImageButton btnTextOk = (ImageButton)findViewById(ViewIds.btnTextOk);
		ImageButton btnTextCancel = (ImageButton)findViewById(ViewIds.btnTextCancel);
		
		RelativeLayout.LayoutParams layoutParamsOK 	  = (RelativeLayout.LayoutParams)btnTextOk.getLayoutParams();
		
		RelativeLayout.LayoutParams layoutParamsCancel = (RelativeLayout.LayoutParams)btnTextCancel.getLayoutParams();
		
		btnTextOk.setOnClickListener(new OkClickListener(this));
		
		btnTextCancel.setOnClickListener(new CancelClickListener(this));
		
		// Masks the screen layout to its size bits to choose the text size range and button sizes.
		int screenSize = CacheApplication.getAppContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

		switch(screenSize) {
		
        case Configuration.SCREENLAYOUT_SIZE_LARGE:
        	
        	maxTextSize = 100.0f;
        	minTextSize = 25.0f;
        	
            break;
        case Configuration.SCREENLAYOUT_SIZE_NORMAL:
        	
        	maxTextSize = 80.0f;
        	minTextSize = 15.0f;
        	
        	// On normal and small screens the OK and Cancel buttons are forced to 60 dp square.
        	layoutParamsOK.width  = AppUtils.dpToPx(60);
    		layoutParamsOK.height = AppUtils.dpToPx(60);
    		
    		layoutParamsCancel.width  = AppUtils.dpToPx(60);
    		layoutParamsCancel.height = AppUtils.dpToPx(60);
    		
            break;
        case Configuration.SCREENLAYOUT_SIZE_SMALL:
        	
        	maxTextSize = 60.0f;
        	minTextSize = 5.0f;
        	
        	layoutParamsOK.width  = AppUtils.dpToPx(60);
    		layoutParamsOK.height = AppUtils.dpToPx(60);
    		
    		layoutParamsCancel.width  = AppUtils.dpToPx(60);
    		layoutParamsCancel.height = AppUtils.dpToPx(60);
    		
            break;
        case Configuration.SCREENLAYOUT_SIZE_XLARGE:
        	maxTextSize = 140.0f;
        	minTextSize = 40.0f;
            break;
        // Unknown sizes use the same range as normal screens but keep the buttons at their layout
        // sizes.
        default:
        		
        	maxTextSize = 80.0f;
        	minTextSize = 15.0f;
        	break;
			  
		}
		
		btnTextOk.setLayoutParams(layoutParamsOK);
		btnTextCancel.setLayoutParams(layoutParamsCancel);
		
		

		editText = (EditText) findViewById(ViewIds.etTextEdit );
		// Starts at the maximum size; each text change then refits through TextChangeWatcher.
		editText.setTextSize(TypedValue.COMPLEX_UNIT_SP,maxTextSize);
		editText.addTextChangedListener(new TextChangeWatcher(this));
		editText.setTypeface(typeface);
		
		editText.setShadowLayer(shadowRadius, 0, 0, Color.BLACK);
		
		inputManager = (InputMethodManager)
		        CacheApplication.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE); 

	
		editText.requestFocus();
		
		
	}

	@Override
	protected void onStop() {
		
		// Hides the keyboard before stopping while the window token is still valid.
		inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0); 
		
		super.onStop();
	}

	/**
	 * Click listener for the Cancel button.
	 */
	private static class CancelClickListener implements View.OnClickListener {
		
		/**
		 * Weak references on all listeners so they do not keep the dialog alive.
		 */
		private WeakReference<TextEditDialog> dialogRef;
		
		public CancelClickListener(TextEditDialog dialog){
			dialogRef = new WeakReference<TextEditDialog>(dialog);	
		}
		
		@Override
		public void onClick(View v) {
			TextEditDialog dialog = dialogRef.get();
			if(dialog != null){
				dialog.inputManager.hideSoftInputFromWindow(dialog.editText.getWindowToken(), 0);
				// Cancel only reports loading as finished; this class does not dismiss the dialog.
				dialog.callback.onLoadingChanged(false);
			}
		}
	}

	/**
	 * Click listener for the OK button.
	 * Captures the text as a Product and notifies the callback.
	 */
	private static class OkClickListener implements View.OnClickListener {
		
		private WeakReference<TextEditDialog> dialogRef;
		
		public OkClickListener(TextEditDialog dialog){
			dialogRef = new WeakReference<TextEditDialog>(dialog);
		}
		
		@Override
		public void onClick(View v) {
			TextEditDialog dialog = dialogRef.get();
			if(dialog == null){ 
				return;
			}
					
			// capture the EditText and notify the callback with
			// the built Product
			dialog.inputManager.hideSoftInputFromWindow(dialog.editText.getWindowToken(), 0);
			// Empty text is treated like cancel, so no Product is built from an empty field.
			if(null == dialog.editText || dialog.editText.getText().toString().length() == 0){
				dialog.callback.onLoadingChanged(false);
			}
			else{
				// The Product is captured from the EditText as currently drawn, at its fitted size
				// and with its shadow.
				Product item = ViewHelper.captureEditText(dialog.editText);
				dialog.callback.onItemReady(item);
			}	
		}
	}

	/**
	 * Text change watcher that automatically fits text size after each change.
	 */
	private static class TextChangeWatcher implements TextWatcher {
		
		//refits the text size after each change so the text does not expand out of the box
		private WeakReference<TextEditDialog> dialogRef;
		
		public TextChangeWatcher(TextEditDialog dialog){
			dialogRef = new WeakReference<TextEditDialog>(dialog);
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
			TextEditDialog dialog = dialogRef.get();
			if(dialog != null){
				// Fitting after each change keeps the text on one line while there is room to
				// shrink.
				dialog.fitTextSize();
			}

		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}
		
	}
	
}
