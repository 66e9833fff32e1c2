/*
 * isAdFree reads the "isappunlocked" preference, which defaults to false. rateApp opens the app's
 * store page through the market scheme. When no activity handles that scheme, it falls back to the
 * web address.
 */
package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.quadarel.photoframes.App;

public class AppUtils {

    public static boolean isAdFree() {
        return App.prefs.getBoolean("isappunlocked", false);
    }

    public static void rateApp(String packageName, Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
