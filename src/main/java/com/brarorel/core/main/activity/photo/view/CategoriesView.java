/*
 * Custom layout for the categories strip and its brightness panel. It inflates the layout, adds
 * preview thumbnails to a horizontal row, and opens dialogs for category items and for text
 * editing. Each user action is forwarded to the public CategoriesPresenter, so the presenter must
 * be assigned before any of them fire: preview touches, seek-bar moves, ready items and loading
 * changes. The strip and the brightness panel take turns. Showing the panel or a dialog hides the
 * strip, and hiding the panel or calling clearAll shows it again.
 */
package com.brarorel.core.main.activity.photo.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import app.auth.login.AlertLevel;
import app.cache.CacheApplication;
import app.cache.util.UiHelper;
import app.listener.CategoryListener;
import app.resources.DimensionResources;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.sticker.model.Product;
import app.sticker.model.Size;

import com.brarorel.core.main.activity.photo.item.presenter.CategoriesPresenter;
import com.brarorel.core.main.activity.photo.view.contract.PhotoEditorView;
import com.brarorel.core.main.activity.photo.view.dialogs.ItemsDialog;
import com.brarorel.core.main.activity.photo.view.dialogs.PRItemsInCategoryDialog;
import com.brarorel.core.main.activity.photo.view.dialogs.TextEditDialog;

import java.util.List;

public class CategoriesView extends RelativeLayout implements PhotoEditorView, CategoryListener {
	private Context context;
	/**
	 * Square size read from the categories_view_height dimension; each preview thumbnail uses its
	 * height for both sides.
	 */
	private Size itemSize;
	private LinearLayout brightPanel;
	RelativeLayout scrollView;
	private LinearLayout horizontalLayout;
	private SeekBar seekBar;
	/**
	 * Both dialog fields are null while no dialog is open. clearAll resets them, and
	 * showTextDialog checks textEditDialog so that only one text dialog exists at a time.
	 */
	ItemsDialog itemsDialog = null;
	private TextEditDialog textEditDialog = null;

	public CategoriesPresenter presenter;

	public CategoriesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupViews(context);
	}

	public CategoriesView(Context context) {
		super(context);
		setupViews(context);
	}

	private void setupViews(final Context context) {
		inflate(context, LayoutIds.photo_categories_view, this);
		this.context = context;
		float d = getResources().getDimension(DimensionResources.categories_view_height);
		itemSize = new Size(d, d);


		this.scrollView = (RelativeLayout) findViewById(ViewIds.horizontalScrollView);
		this.horizontalLayout = (LinearLayout) findViewById(ViewIds.horizontal);
		this.brightPanel = (LinearLayout) findViewById(ViewIds.bright_panel);

		this.seekBar = (SeekBar) findViewById(ViewIds.seek_bar);
		this.seekBar.setOnSeekBarChangeListener( new SeekBarListener());
	}

	@Override
	public void clearAll() {
		if (itemsDialog != null) {
			itemsDialog.dismiss();
			itemsDialog.setCallback(null);
		}

		if (textEditDialog != null) {
			textEditDialog.dismiss();
		}

		if (scrollView != null) {
			scrollView.setVisibility(View.VISIBLE);
		}

		itemsDialog = null;
		textEditDialog = null;

		// The presenter is told last, after the dialogs are closed and the strip is shown again.
		presenter.onCategoriesHidden();
	}

	@Override
	public void showBrightPanel(int progress) {
		// The bar is set before the panel is shown. setProgress fires SeekBarListener when the
		// value changes, so the presenter also receives the matching saturation.
		seekBar.setProgress(progress);
		showBrightPanel();
	}

	@Override
	public void showPreview( Bitmap smallCat, String itemId, String link) {
		ImageView iv = new ImageView( CacheApplication.getAppContext());
		iv.setTag(99);
		iv.setBackgroundColor(Color.TRANSPARENT);
		// Both sides use itemSize.height, so the thumbnail is a square as tall as the strip.
		iv.setLayoutParams(new ViewGroup.LayoutParams((int) itemSize.height, (int) itemSize.height));
		iv.setImageBitmap(smallCat);
		iv.setOnTouchListener(new ImageTouchListener(itemId, link));
		horizontalLayout.addView(iv);
		invalidate();
	}

	@Override
	public void showCategoryDialog(String category) {
		// The strip stays hidden while the dialog is open; clearAll makes it visible again.
		scrollView.setVisibility(View.GONE);

		itemsDialog = new PRItemsInCategoryDialog(context, StyleIds.PRItemsDialogTheme, this);
		itemsDialog.setContentView( LayoutIds.pritems_activity);
		itemsDialog.setCancelable(true);
		itemsDialog.setCategory(category);
		itemsDialog.show();
	}

	@Override
	public void showTextDialog( String text, float fontSize) {
		// An open text dialog blocks a second one, and only clearAll resets this field.
		if (textEditDialog != null) {
			return;
		}
		scrollView.setVisibility(View.GONE);

		textEditDialog = new TextEditDialog(context, StyleIds.PRTextEditDialogTheme, this, text, fontSize);
		textEditDialog.setCancelable(true);
		textEditDialog.show();
	}

	@Override
	public void setItems( List<String> items) {
		showItemChoice(items);
	}

	@Override
	public void onLoadingChanged(boolean isLoading) {
		// Any loading change, start or end, cancels the presenter's search; the flag itself is not
		// read.
		presenter.cancelSearch();
	}

	@Override
	public void showNoItemsMessage() {
		final String message = CacheApplication.getAppContext().getString(StringResources.no_items_in_category);
		UiHelper.showAlert( context, message, AlertLevel.eInfo, null);
	}

	/**
	 * Builds an info dialog whose message comes from presenter.getItemsMessage(). OK is handled by
	 * CategoriesClearListener, and the "show" button by CategoriesNewItemsListener, which receives
	 * the items.
	 */
	public void showItemChoice(final List<String> items) {
		final String title = context.getString(StringResources.INFO);

		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(presenter.getItemsMessage());
		builder.setPositiveButton(context.getString(StringResources.OK), new CategoriesClearListener(this));
		builder.setNegativeButton(context.getString(StringResources.show), new CategoriesNewItemsListener(this, context, items));
		builder.show();
	}

	@Override
	public void clearPreviews() {
		// removeAllViewsInLayout does not request a new layout; only a redraw of the row is asked
		// for here.
		horizontalLayout.removeAllViewsInLayout();
		horizontalLayout.invalidate();
	}

	@Override
	public void onItemReady( Product image) {
		presenter.selectItem(image);
	}

	@Override
	public void hideScrollView() {
		scrollView.setVisibility(View.GONE);
	}

	public void showBrightPanel() {
		brightPanel.setVisibility(View.VISIBLE);
		scrollView.setVisibility(View.GONE);
	}

	@Override
	public void showCriticalError() {
		// context must be an Activity; the cast throws otherwise.
		UiHelper.showCriticalError( (Activity) context);
	}

	@Override
	public void toggleScrollView() {
		// The strip toggles only while the brightness panel is hidden; while the panel shows, the
		// strip is left as it is.
		if (brightPanel.getVisibility() != View.VISIBLE) {
			int i = (scrollView.getVisibility() == View.VISIBLE) ? GONE : VISIBLE;
			scrollView.setVisibility(i);
		}
	}

	@Override
	public void hideBrightPanel() {
		// Hiding the panel always brings the strip back, even if the strip was hidden before the
		// panel opened.
		brightPanel.setVisibility(View.GONE);
		scrollView.setVisibility(VISIBLE);
	}

	@Override
	public boolean isBrightPanelVisible() {
		return brightPanel.getVisibility() == View.VISIBLE;
	}

	/**
	 * Touch handler for one preview; it keeps the item id in path and the trimmed link in name.
	 */
	public class ImageTouchListener implements OnTouchListener {
		private String path;

		private String name;

		public ImageTouchListener( String path, String name) {
			this.path = path;
			// name must not be null, because it is trimmed here; that trimmed value is what the
			// presenter receives as the link.
			this.name = name.trim();
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			presenter.onImageTouched( event, path, name);
			// Returning true claims the gesture from its down event, so the presenter also
			// receives the moves and the up.
			return true;
		}
	}

	/**
	 * Turns every progress change, whether by the user or by setProgress, into a saturation for
	 * the presenter.
	 */
	public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean isFromUser) {
			// Half of the maximum maps to a saturation of 1. With max 100, progress 25 gives 0.5 and
			// 100 gives 2. The division is integer division, so for an odd max of 101 the divisor
			// is 50, and a max below 2 divides by zero.
			double saturation = ((double) progress) / (seekBar.getMax() / 2);
			presenter.changeSaturation(saturation);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}
}
