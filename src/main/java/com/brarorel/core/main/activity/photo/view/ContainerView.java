/*
 * Draws movable product sprites over a main photo held by child 0, an ImageView, and sizes itself
 * to the photo's aspect ratio. Touches go first to the TouchListener and then to a Placement built
 * with this view as its PlacementCallback. The callbacks here pick, draw and move sprites, and the
 * picked sprite becomes selectedItem, which the mirror, bring-to-front and remove actions act on.
 * On each measure the photo is fitted into the offered space, and every sprite is rescaled by the
 * change in width.
 */
package com.brarorel.core.main.activity.photo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.cache.util.AppUtils;
import app.cache.util.BitmapScaler;
import app.cache2.Placement;
import app.cache2.Placement.PlacementCallback;
import app.cache2.Placement.PlacementInfo;
import app.cache2.Placement.PointerState;
import app.listener.TouchListener;
import app.sticker.model.Point2;
import app.sticker.model.Size;
import app.sticker.model.Sprite;

import com.brarorel.core.main.activity.photo.view.contract.EditorActionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContainerView extends FrameLayout implements PlacementCallback<Sprite> {
	/**
	 * Static, so the latest capture from any instance replaces the one before it and is readable
	 * without a view.
	 */
	public static Bitmap snapshot;
	/**
	 * Gesture handler built with this view as its callback; onTouchEvent feeds it every event.
	 */
	private Placement<Sprite> placement = new Placement<Sprite>(this);
	private PointerState pointerState = new PointerState();
	private Sprite selectedItem;
	private Size viewSize = new Size(0, 0);
	private EditorActionListener itemSelectionListener;
	/**
	 * While true, findItemForTouch returns null, so taps and drags pick no item.
	 */
	private boolean itemsStopMove = false;
	/**
	 * Sprites in paint order, with index 0 painted first; bringToFront moves an item to index 0.
	 */
	private List<Sprite> imageItems = new ArrayList<Sprite>();
	private boolean selectionChanged;
	private TouchListener touchListener;
	/**
	 * Main image width at the previous layout; 0 means there was none yet, so the first layout
	 * leaves sprites unscaled.
	 */
	private float oldWidth;
	private boolean multiTouch;

	public ContainerView(Context context) {
		super(context);
	}

	public ContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ContainerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// Ranks items by distance to the touch point (one pointer) or to the line through two pointers.
	private List<Integer> getDrawOrder(final List<Sprite> imageItems, final PointerState pointerState) {
		// With one pointer each z-order is the plain distance to the touch, for example 5 for an
		// item at (3,4) touched at (0,0).
		if (1 == pointerState.getPointerCount()) {
			float touchX = pointerState.getX();
			float touchY = pointerState.getY();
			Point2 touch = new Point2(touchX, touchY);
			for (Sprite item : imageItems) {
				item.setZOrder(AppUtils.distance( touch, item.getPosition()));
			}
		} else {
			for (Sprite item : imageItems) {
				// Indexes 0 and 1 are read, so this branch needs at least two pointers.
				float[] anchorX = pointerState.getXs();
				float[] anchorY = pointerState.getYs();
				Point2 anchor1 = new Point2(anchorX[0], anchorY[0]);
				Point2 anchor2 = new Point2(anchorX[1], anchorY[1]);
				Point2 imagePosition = item.getPosition();

				// Cosine times the distance to anchor1 is the length of the item's projection on
				// the anchor line, and dividing by the anchor gap gives the fraction along that
				// line. For anchors (0,0) and (10,0) and an item at (4,3): cosine 0.8, distance 5,
				// length 4, fraction 0.4, projection (4,0). The z-order is then 3, the
				// perpendicular distance.
				Point2 imageVector = new Point2(imagePosition.x - anchor1.x, imagePosition.y - anchor1.y);
				Point2 centerVector = new Point2(anchor2.x - anchor1.x, anchor2.y - anchor1.y);
				float cosine = AppUtils.cosineSimilarity(imageVector, centerVector);
				float edge1Distance = AppUtils.distance(imagePosition, anchor1);
				float edge1ProjectionDistance = cosine * edge1Distance;
				float edge2Distance = AppUtils.distance(anchor1, anchor2);
				float projectionDistance = edge1ProjectionDistance / edge2Distance;
				float projectionX = projectionDistance * (anchor2.x - anchor1.x);
				float projectionY = projectionDistance * (anchor2.y - anchor1.y);
				Point2 projection = new Point2(anchor1.x + projectionX, anchor1.y + projectionY);
				float zOrder = AppUtils.distance( projection, item.getPosition());
				item.setZOrder(zOrder);
			}
		}

		List<Sprite> reverseSortedItems = new ArrayList<Sprite>();
		reverseSortedItems.addAll(imageItems);
		// The copy is reversed before a stable sort by Sprite's natural ordering, so items that
		// compare equal come out in reverse list order.
		Collections.reverse(reverseSortedItems);
		Collections.sort(reverseSortedItems);
		List<Integer> absoluteOrder = new ArrayList<Integer>();
		// Positions, not sprites, are returned; they index into imageItems.
		for (Sprite item : reverseSortedItems) {
			absoluteOrder.add(imageItems.indexOf(item));
		}
		return absoluteOrder;
	}

	/**
	 * Scales both size and position about the origin: with scale 0.5, a sprite at (100,50) moves
	 * to (50,25) at half its size.
	 */
	private void scaleItem(Sprite image, float scale) {
		float scaleX = image.getScaleX() * scale;
		float scaleY = image.getScaleY() * scale;
		float x = image.getX() * scale;
		float y = image.getY() * scale;

		image.setScaleX(scaleX);
		image.setScaleY(scaleY);
		image.setX(x);
		image.setY(y);
	}

	/**
	 * Returns the first sprite in draw order whose hit test passes at the primary pointer, or null
	 * if none does. Flipped sprites are skipped unless allowFlipped is set.
	 */
	private Sprite findItemAt( final PointerState pointerState, boolean allowFlipped) {
		List<Integer> drawOrder = getDrawOrder(imageItems, pointerState);
		for (int i = 0; i < drawOrder.size(); ++i) {
			Integer position = drawOrder.get(i);
			Sprite image = imageItems.get(position);
			if (image.hitTest(pointerState.getX(), pointerState.getY())
					&& (1 <= pointerState.getPointerCount())
					&& (allowFlipped || !image.isFlipped())) {
				return image;
			}
		}
		return null;
	}

	private void bringToFront(Sprite image) {
		if (image != null) {
			// Removing first keeps the sprite from being listed twice once it is inserted at index
			// 0.
			imageItems.remove(image);
			imageItems.add(0, image);
			invalidate();
		}
	}

	private void removeItem( Sprite image) {
		if (image != null) {
			image.recycle();
			imageItems.remove(image);
			invalidate();
		}
	}

	/**
	 * Child 0 is taken to be the main photo's ImageView; the cast throws if it is another type of
	 * view.
	 */
	private ImageView getMainImageView() {
		return (ImageView) getChildAt(0);
	}
	
	@Override
	public Sprite findItemOnTap(final PointerState pointerState) {
		Sprite item = null;
		// While multiTouch is set from the previous tap, the tap selects nothing. The flag is then
		// updated from the current touch mode, where an up clears it.
		if (!multiTouch) {
			item = findItemForTouch(pointerState, false);
		}
		if (pointerState.getTouchMode() == MotionEvent.ACTION_UP) {
			multiTouch = false;
		} else {
			multiTouch = true;
		}
		return item;
	}
	
	@Override
	public Sprite findItemForTouch( final PointerState pointerState, boolean allowFlipped) {
		// While items are stopped, nothing is picked and selectedItem stays unchanged.
		if (itemsStopMove) {
			return null;
		}
		Sprite item = findItemAt(pointerState, allowFlipped);
		// Any change, including a change to null when nothing is hit, updates selectedItem and
		// sets selectionChanged.
		if (item != selectedItem) {
			selectionChanged = true;
			selectedItem = item;
		}
		return item;
	}

	public void addImageItem(final Sprite image) {
		// getWidth() / 2 is integer division, so in a view 1081 pixels wide a sprite at x 0 lands
		// at 540; incoming positions are offsets from the view centre.
		float x = image.getX() + getWidth() / 2;
		float y = image.getY() + getHeight() / 2;
		image.setX(x);
		image.setY(y);
		imageItems.add(image);
		invalidate();
	}

	public void setItemSaturation(Sprite item, double saturation) {
		// A null item still triggers a redraw.
		if (item != null) {
			item.setSaturation( saturation);
		}
		invalidate();
	}
	
	@Override
	public void onItemSelected(final Sprite item, final PointerState pointerState, boolean allowEdit) {
		// The selection changes and the listener fires only when editing is allowed and an item is
		// given; the pointer state is copied and the view redrawn either way.
		// itemSelectionListener must be set first.
		if (allowEdit) {
			if (item != null) {
				selectedItem = item;
				itemSelectionListener.onItemSelected();
			}
		}
		this.pointerState.copyFrom(pointerState);
		invalidate();
	}

	@Override
	public void prepareItemDrawing( final Sprite image, final PlacementInfo placement) {
		// The uniform scale is the mean of the two axis scales; for example, 1.0 and 2.0 give 1.5.
		placement.set(image.getX(), image.getY(), true,
				((image.getScaleX() + image.getScaleY()) / 2), false,
				image.getScaleX(), image.getScaleY(), true, image.getRotation());
	}
	

	@Override
	public boolean isItemsStopMove() {
		return itemsStopMove;
	}
	
	@Override
	public boolean onItemMove(final Sprite image, final PlacementInfo placementInfo, final PointerState pointerState) {
		// The pointer state is stored even for a flipped sprite, which is refused and does not
		// move.
		this.pointerState.copyFrom(pointerState);
		if (image.isFlipped()) {
			return false;
		}
		boolean moved = image.applyTransform( placementInfo);
		if (moved) {
			invalidate();
		}
		return moved;
	}

	public void clearItems() {
		// Sprites are dropped without recycle, unlike in removeItem.
		imageItems.clear();
		invalidate();
	}

	public void mirrorSelected() {
		// Requires a selection, because selectedItem is used without a null check.
		selectedItem.flipHorizontal();
		invalidate();
	}

	public void updateLayoutSize() {
		Bitmap bitmap = getMainBitmap();
		if (bitmap == null) {
			return;
		}

		float oh;
		float ow;
		// Fits the photo inside the view and keeps its ratio. In a 1080x1920 view (ratio 0.5625),
		// a 4000x3000 bitmap (ratio 1.333) becomes 1080x810, while a 1000x4000 bitmap (ratio 0.25)
		// becomes 480x1920.
		float viewRatio = viewSize.width / viewSize.height;
		float bitmapRatio = ((float) bitmap.getWidth()) / bitmap.getHeight();
		if (bitmapRatio > viewRatio) {
			oh = viewSize.width / bitmapRatio;
			ow = viewSize.width;
		} else {
			oh = viewSize.height;
			ow = bitmapRatio * viewSize.height;
		}

		int w = (int) ow;
		int h = (int) oh;
		// When called from onMeasure, this replaces the size set by super.onMeasure with the
		// fitted size.
		setMeasuredDimension( w, h);
		// The parent must be a RelativeLayout, or the cast throws; the rule centres the fitted
		// view in it.
		RelativeLayout.LayoutParams parentLayout = (RelativeLayout.LayoutParams) getLayoutParams();
		parentLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
		setLayoutParams(parentLayout);

		LayoutParams innerLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		innerLayoutParams.width = (int) ow;
		innerLayoutParams.height = (int) oh;
		ImageView mainView = getMainImageView();
		mainView.setLayoutParams(innerLayoutParams);

		float scale;
		// Sprites follow width changes: from 1080 to 540 the scale is 0.5, which halves every
		// sprite's size and position.
		if (Math.abs(oldWidth) < 1e-6) {
			scale = 1;
		} else {
			scale = innerLayoutParams.width / oldWidth;
		}
		for (Sprite image : imageItems) {
			scaleItem(image, scale);
		}
		oldWidth = innerLayoutParams.width;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children, including the main photo, are drawn first, then the sprites over them in list
		// order.
		super.dispatchDraw(canvas);
		for (Sprite image : imageItems) {
			image.draw(canvas);
		}
	}

	public void bringSelectedToFront() {
		bringToFront( selectedItem);
	}

	public void removeSelected() {
		removeItem( selectedItem);
	}

	public void captureSnapshot() {
		snapshot = BitmapScaler.captureScaled(this);
	}

	public Sprite getCurrentSelectedImageItem() {
		return selectedItem;
	}

	public List<Sprite> getImageItems() {
		return imageItems;
	}

	public Bitmap getMainBitmap() {
		ImageView view = getMainImageView();
		if (view == null) {
			return null;
		}

		// The drawable must be a BitmapDrawable; any other drawable makes the cast throw.
		BitmapDrawable drawable = (BitmapDrawable) view.getDrawable();
		if (drawable == null) {
			return null;
		}

		return drawable.getBitmap();
	}

	public float getOldWitdth() {
		return oldWidth;
	}

	@Override
	protected void onDraw( Canvas canvas) {
		super.onDraw(canvas);
		for (Sprite image : imageItems) {
			image.draw(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The offered sizes, not the measured ones, are stored as the space the photo is fitted
		// into.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		viewSize.width = width;
		viewSize.height = height;
		
		updateLayoutSize();
	}

	@Override
	public boolean onTouchEvent( MotionEvent event) {
		try {
			// touchListener sees each event before Placement. Any exception, including one from a
			// null touchListener, makes the event count as unhandled.
			touchListener.onTouch(event);
			return placement.onTouchEvent(event);
		} catch (Exception ex) {
			return false;
		}
	}
	
	public void setImageItems(List<Sprite> imageItems) {
		// The list is kept as given, not copied, so later changes the caller makes to it show up
		// here.
		this.imageItems = imageItems;
	}

	public void setItemSelectionListener(EditorActionListener listener) {
		this.itemSelectionListener = listener;
	}

	public void setItemsStopMove(boolean itemsStopMove) {
		this.itemsStopMove = itemsStopMove;
	}

	public void setMainBitmap(Bitmap bitmap) {
		ImageView view = getMainImageView();
		if (view == null) {
			return;
		}
		view.setImageBitmap( bitmap);
	}

	public void setOldWidth(float oldWitdth) {
		this.oldWidth = oldWitdth;
	}

	public void setTouchListener(TouchListener touchListener) {
		this.touchListener = touchListener;
	}
}
