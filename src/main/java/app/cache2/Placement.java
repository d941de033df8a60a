package app.cache2;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Multi-touch controller: one finger drags the item under it, two fingers also scale it by their
 * distance and rotate it by their angle. A short tap and a long press select the item under the
 * finger for editing.
 */
public class Placement<T> {

	private static final float TAP_SLOP = 10f;

	final PlacementCallback<T> pressHandler;
	final PointerState pressTarget = new PointerState();
	T longPressResult;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LongPressTask longPressTask = new LongPressTask(this);
	private final PlacementInfo info = new PlacementInfo();
	private T selected;
	private boolean tap;
	private long downTime;
	private float downX, downY;
	// Item transform and pointer offset, distance and angle when the item was grabbed.
	private float startScale, startScaleX, startScaleY, startRotation;
	private float startOffsetX, startOffsetY, startDiameter, startAngle;

	public Placement(PlacementCallback<T> callback) {
		pressHandler = callback;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		pressTarget.set(event);
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			tap = true;
			longPressResult = null;
			downTime = event.getEventTime();
			downX = pressTarget.getX();
			downY = pressTarget.getY();
			handler.postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout());
			grab();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			tap = false;
			handler.removeCallbacks(longPressTask);
			grab();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.hypot(pressTarget.getX() - downX, pressTarget.getY() - downY) > TAP_SLOP) {
				tap = false;
				handler.removeCallbacks(longPressTask);
			}
			if (selected != null && !pressHandler.isItemsStopMove()) {
				move();
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			handler.removeCallbacks(longPressTask);
			// After a long press the item it selected stays selected.
			if (longPressResult == null) {
				boolean isTap = tap && event.getEventTime() - downTime < ViewConfiguration.getLongPressTimeout();
				pressHandler.onItemSelected(pressHandler.findItemOnTap(pressTarget), pressTarget, isTap);
			}
			grab();
			break;
		default:
			handler.removeCallbacks(longPressTask);
			selected = null;
			break;
		}
		return true;
	}

	// Keeps the item being moved (or finds one under the pointers) and anchors the gesture on it.
	private void grab() {
		if (!pressTarget.down) {
			selected = null;
			return;
		}
		if (selected == null) {
			selected = pressHandler.findItemForTouch(pressTarget, false);
		}
		if (selected == null) {
			return;
		}
		pressHandler.prepareItemDrawing(selected, info);
		startScale = info.getScale();
		startScaleX = info.getScaleX();
		startScaleY = info.getScaleY();
		startRotation = info.getRotation();
		startOffsetX = pressTarget.getX() - info.getX();
		startOffsetY = pressTarget.getY() - info.getY();
		startDiameter = pressTarget.getDiameter();
		startAngle = pressTarget.getAngle();
	}

	// The point of the item under the pointers stays under them while they move, spread and turn.
	private void move() {
		float k = 1, turn = 0;
		if (pressTarget.getPointerCount() > 1 && startDiameter > 0) {
			k = pressTarget.getDiameter() / startDiameter;
			turn = pressTarget.getAngle() - startAngle;
		}
		float ks = info.updateScale ? k : 1;
		float kxy = info.updateScaleXY ? k : 1;
		if (!info.updateRotation) {
			turn = 0;
		}
		double cos = Math.cos(turn), sin = Math.sin(turn);
		float offsetX = (float) (startOffsetX * cos - startOffsetY * sin) * ks;
		float offsetY = (float) (startOffsetX * sin + startOffsetY * cos) * ks;
		info.set(pressTarget.getX() - offsetX, pressTarget.getY() - offsetY, info.updateScale,
				startScale * ks, info.updateScaleXY, startScaleX * kxy, startScaleY * kxy,
				info.updateRotation, startRotation + turn);
		pressHandler.onItemMove(selected, info, pressTarget);
	}

	public interface PlacementCallback<T> {

		/** The item a finished tap lands on, or null. */
		T findItemOnTap(PointerState pointerState);

		/** The item under the pointers; flipped (pinned) items only if allowFlipped. */
		T findItemForTouch(PointerState pointerState, boolean allowFlipped);

		void onItemSelected(T item, PointerState pointerState, boolean allowEdit);

		/** Fills the placement with the item's current position, scale and rotation. */
		void prepareItemDrawing(T item, PlacementInfo placement);

		boolean isItemsStopMove();

		boolean onItemMove(T item, PlacementInfo placement, PointerState pointerState);
	}

	/** Position (centre), uniform scale, x/y scales and rotation in radians of an item. */
	public static class PlacementInfo {
		private float x, y, scale = 1, scaleX = 1, scaleY = 1, rotation;
		private boolean updateScale, updateScaleXY, updateRotation;

		public void set(float x, float y, boolean updateScale, float scale, boolean updateScaleXY,
				float scaleX, float scaleY, boolean updateRotation, float rotation) {
			this.x = x;
			this.y = y;
			this.updateScale = updateScale;
			this.scale = scale == 0 ? 1 : scale;
			this.updateScaleXY = updateScaleXY;
			this.scaleX = scaleX == 0 ? 1 : scaleX;
			this.scaleY = scaleY == 0 ? 1 : scaleY;
			this.updateRotation = updateRotation;
			this.rotation = rotation;
		}

		public float getX() {
			return x;
		}

		public float getY() {
			return y;
		}

		public float getScale() {
			return scale;
		}

		public float getScaleX() {
			return scaleX;
		}

		public float getScaleY() {
			return scaleY;
		}

		public float getRotation() {
			return rotation;
		}
	}

	/**
	 * The pointers of one touch event: getX/getY give the first pointer alone or the middle of the
	 * first two; getTouchMode is the masked action. Lifted pointers are left out.
	 */
	public static class PointerState {
		private static final int MAX_POINTERS = 10;
		private final float[] xs = new float[MAX_POINTERS];
		private final float[] ys = new float[MAX_POINTERS];
		private int count;
		private int touchMode;
		private boolean down;

		void set(MotionEvent event) {
			touchMode = event.getActionMasked();
			int lifted = touchMode == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
			count = 0;
			for (int i = 0; i < event.getPointerCount() && count < MAX_POINTERS; i++) {
				if (i != lifted) {
					xs[count] = event.getX(i);
					ys[count] = event.getY(i);
					count++;
				}
			}
			down = touchMode != MotionEvent.ACTION_UP && touchMode != MotionEvent.ACTION_CANCEL;
		}

		public void copyFrom(PointerState other) {
			System.arraycopy(other.xs, 0, xs, 0, MAX_POINTERS);
			System.arraycopy(other.ys, 0, ys, 0, MAX_POINTERS);
			count = other.count;
			touchMode = other.touchMode;
			down = other.down;
		}

		/** One finger still down: the pending long press may fire. */
		boolean canLongPress() {
			return down && count == 1;
		}

		public int getPointerCount() {
			return count;
		}

		public float getX() {
			return count > 1 ? (xs[0] + xs[1]) / 2 : xs[0];
		}

		public float getY() {
			return count > 1 ? (ys[0] + ys[1]) / 2 : ys[0];
		}

		public float[] getXs() {
			return xs;
		}

		public float[] getYs() {
			return ys;
		}

		public int getTouchMode() {
			return touchMode;
		}

		float getDiameter() {
			return count > 1 ? (float) Math.hypot(xs[1] - xs[0], ys[1] - ys[0]) : 0;
		}

		float getAngle() {
			return count > 1 ? (float) Math.atan2(ys[1] - ys[0], xs[1] - xs[0]) : 0;
		}
	}
}
