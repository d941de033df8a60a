/*
 * When run, checks that the placement's press target still allows a long press, then finds the
 * touched item and reports it as selected.
 */
package app.cache2;

import android.util.Log;

class LongPressTask implements Runnable {

  final Placement owner;

  LongPressTask(final Placement placement) {
      owner = placement;
  }

  @Override
  public void run() {
    if (owner.pressTarget.canLongPress()) {
      Log.i("info", "LongPress");
      owner.longPressResult = owner.pressHandler.findItemForTouch(owner.pressTarget, true);
      owner.pressHandler.onItemSelected(owner.longPressResult, owner.pressTarget, true);
    }
  }
}
