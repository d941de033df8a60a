/*
 * Dialog click listener that runs the controller's primary action on any press, ignoring which
 * button was pressed.
 */
package app.cache2;

import android.content.DialogInterface;

class AcceptClickListener implements DialogInterface.OnClickListener {
    final PromptController owner;
    AcceptClickListener(PromptController controller) {
        owner = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.runPrimaryAction();
    }
}
