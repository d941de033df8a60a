/*
 * Forwards a dialog button click to the controller given at construction, whichever dialog or
 * button fired it.
 */
package app.cache2;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {

  final PromptController owner;

  DialogClickListener(final PromptController controller) {
      owner = controller;
  }

  @Override
  public void onClick(final DialogInterface dialogInterface, final int which) {
      owner.runSecondaryAction();
  }
}
