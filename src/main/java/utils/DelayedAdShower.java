/*
 * Runs once after a delay: it shows the Unity interstitial for the activity's
 * interstitialPlacement, then dismisses the waiting progress dialog.
 */
package utils;

import android.app.ProgressDialog;

import com.quadarel.photoframes.AllPhotoListActivity;
import com.unity3d.ads.UnityAds;

public class DelayedAdShower implements Runnable {

    private final AllPhotoListActivity activity;
    private final ProgressDialog progressDialog;

    public DelayedAdShower(AllPhotoListActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        UnityAds.show(activity, activity.interstitialPlacement);
        progressDialog.dismiss();
    }
}
