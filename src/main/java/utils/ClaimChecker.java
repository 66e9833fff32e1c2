/*
 * Checks at construction whether either of two given packages is installed. It also keeps the
 * claim-progress texts and a static step counter, which ClaimCountdownTimer advances. The counter
 * is shared by the whole process, not by one checker.
 */
package utils;

import android.app.Activity;
import android.content.pm.PackageManager;

public class ClaimChecker {

    public static final String[] steps = {"Checking claim code..", "Verifying code..", "Unlocking features..", "All features unlocked"};
    public static int stepIndex = 0;

    public final Activity activity;
    public final PackageManager packageManager;
    public final boolean hasFreeVersion;
    public final boolean hasProVersion;

    public ClaimChecker(Activity activity) {
        this.activity = activity;
        packageManager = activity.getPackageManager();
        hasFreeVersion = isInstalled("com.example.redeemerfree");
        hasProVersion = isInstalled("com.example.RedeemerPro");
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is absent, and this method
     * turns that into false.
     */
    private boolean isInstalled(String packageName) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
