/*
 * Steps the first child TextView of a layout through ClaimChecker.steps, one text per tick, and
 * shows the last step when the countdown ends.
 */
package utils;

import android.os.CountDownTimer;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ClaimCountdownTimer extends CountDownTimer {

    private final TextView message;

    public ClaimCountdownTimer(ClaimChecker checker, long millisInFuture, long interval, LinearLayout layout) {
        super(millisInFuture, interval);
        message = (TextView) layout.getChildAt(0);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The first tick, which CountDownTimer sends right after start, shows steps[0]. Each later
        // tick shows the next step until all four are used.
        if (ClaimChecker.stepIndex < ClaimChecker.steps.length) {
            message.setText(ClaimChecker.steps[ClaimChecker.stepIndex++]);
        }
    }

    @Override
    public void onFinish() {
        message.setText(ClaimChecker.steps[ClaimChecker.steps.length - 1]);
    }
}
