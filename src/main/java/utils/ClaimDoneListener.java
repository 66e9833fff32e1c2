/*
 * A dialog button handler whose only action is to dismiss the dialog.
 */
package utils;

import android.content.DialogInterface;

public class ClaimDoneListener implements DialogInterface.OnClickListener {

    public ClaimDoneListener(ClaimChecker checker) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
