// Plain stand-in for the Unity Ads service: no network, only load() readies an ad.
package com.unity3d.ads;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {

    public enum FinishState { COMPLETED, SKIPPED, ERROR }

    public enum UnityAdsError { }

    public static boolean initialized;
    public static IUnityAdsListener listener;
    public static final Set<String> ready = new HashSet<>();

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        initialized = true;
        listener = adsListener;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void load(String placementId) {
        ready.add(placementId);
        if (listener != null) {
            listener.onUnityAdsReady(placementId);
        }
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static boolean isReady() {
        return !ready.isEmpty();
    }

    /**
     * No ad screen opens and finish is always reported COMPLETED, even for a placement never
     * loaded, whereas Unity Ads plays nothing unless an ad is ready.
     */
    public static void show(Activity activity, String placementId) {
        ready.remove(placementId);
        if (listener != null) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
