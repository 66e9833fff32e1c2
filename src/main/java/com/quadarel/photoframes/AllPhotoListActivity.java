/*
 * Shows every file in the app's image folder as a three-column grid and lets the user open one
 * image or delete them all. onCreate sets up the toolbar and grid, then calls loadPhotos, which
 * rereads the folder into the shared photos list and binds a new PhotoAdapter each time. Tapping
 * an item opens ViewImageActivity and sets reloadOnResume, so the grid is rebuilt on return.
 * Unless the app is ad-free, an interstitial placement is shown behind a 2.8-second progress
 * dialog: right away when Unity Ads already has it ready, or through AdsListener after
 * initialization, with adShown stopping the listener from showing a second one.
 */
package com.quadarel.photoframes;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.b_2;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import d.j_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import utils.AppUtils;
import utils.DelayedAdShower;
import adapters.PhotoAdapter;
import models.PhotoItem;
import storage.ImageStorage;

public class AllPhotoListActivity extends j_2 {

    public Toolbar toolbar;
    public RecyclerView photoList;
    /**
     * Backing list for the adapter; loadPhotos clears and refills it, and ItemClickListener
     * indexes into it by the position read from a clicked view's tag.
     */
    public List<PhotoItem> photos;

    /**
     * Displays the images folder path; both loadPhotos and the delete confirmation write it.
     */
    public TextView filePathView;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_photos_activity);

        toolbar = findViewById(R.id.toolbar);
        v(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_back);
        t().n(false);
        toolbar.setTitle("All Images");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        filePathView = findViewById(R.id.txtFilePath);
        photos = new ArrayList<>();
        photoList = findViewById(R.id.listPhoto);
        photoList.setHasFixedSize(true);
        photoList.setLayoutManager(new GridLayoutManager(this,3));
        // Must run after photoList, filePathView and toolbar are assigned, because loadPhotos
        // returns early on a null photoList and writes to the other two.
        loadPhotos();
        // Three cases: initialized and ready shows the ad after a delay, initialized but not ready
        // only requests a load, and not initialized passes adsListener to initialize so
        // onUnityAdsReady can show it later.
        if (!AppUtils.isAdFree()) {
            // The listener reaches Unity Ads only through the initialize call below; in the other
            // two branches it is created but not registered here.
            adsListener = new AdsListener();
            if (UnityAds.isInitialized()) {
                if (UnityAds.isReady(interstitialPlacement)) {
                    adShown = true;
                    Toast.makeText(AllPhotoListActivity.this,
                            "Saved images", Toast.LENGTH_SHORT).show();
                    final ProgressDialog progressDialog = ProgressDialog.show(AllPhotoListActivity.this, "Loading Ad",
                            "Please Wait....", true);
                    progressDialog.show();
                    // The 2800 ms delay keeps the progress dialog on screen first; the activity
                    // and the dialog are handed to DelayedAdShower together.
                    new Handler().postDelayed(new DelayedAdShower(AllPhotoListActivity.this, progressDialog),
                            2800L);
                } else {
                    UnityAds.load(interstitialPlacement);
                }
            } else {
                UnityAds.initialize(this, unityGameId, adsListener, testMode);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_all_images, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home button leaves with finishAfterTransition, while the toolbar navigation icon
        // uses plain finish.
        if (itemId == android.R.id.home) {
            finishAfterTransition();
            return true;
        } else if (itemId == R.id.menuItem_Delete) {
            final String path = ImageStorage.getImagesFolder();
            b_2.a_2 adb = new b_2.a_2(AllPhotoListActivity.this);
            AlertController.b_2 alertParams = adb.a;
            alertParams.e = "Please Confirm";
            alertParams.g = "Do you really want to delete all  images ?";
            alertParams.c = R.mipmap.ic_launcher;
            alertParams.h = "Delete all";
            // Runs only when the user confirms. A null listing (missing folder or I/O error) or an
            // empty one skips deletion, and in every case the activity then finishes rather than
            // reloading the grid.
            alertParams.i = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    filePathView.setText(path);
                    File curFolder = new File(path);
                    File[] images =  curFolder.listFiles();
                    if (images != null && images.length > 0) {
                        for (File image : images) {
                            if (image.exists()) {
                                image.delete();
                            }
                        }
                    }
                    finish();
                    Toast.makeText(AllPhotoListActivity.this,
                            "All  images deleted.", Toast.LENGTH_LONG).show();
                }
            };
            alertParams.j = "Cancel";
            alertParams.k = null;
            adb.a().show();
        }
        // The delete branch does not return early, so the superclass still receives that item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * True between onResume and onPause; AdsListener shows an ad only while it holds.
     */
    public boolean resumed = false;
    /**
     * Set by whichever path first starts an ad, so a later ready callback does not open a second
     * dialog.
     */
    public boolean adShown = false;
    public String    unityGameId = "YOUR_UNITY_GAME_ID";
    public Boolean   testMode = false;
    /**
     * Compared case-insensitively against the placement ids Unity Ads reports.
     */
    public String interstitialPlacement = "Android_Interstitial";
    public AdsListener adsListener;

    public class AdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId) {
            // All four conditions must hold: resumed, matching placement, no ad shown yet, and an
            // ad ready.
            if (resumed) {
                if (placementId.equalsIgnoreCase(interstitialPlacement)) {
                    if (!adShown) {
                        // Uses the no-argument isReady, unlike the placement-specific check in
                        // onCreate.
                        if (UnityAds.isReady()) {
                            adShown = true;
                            Toast.makeText(AllPhotoListActivity.this,
                                    "Saved images", Toast.LENGTH_SHORT).show();
                            final ProgressDialog progressDialog = ProgressDialog.show(AllPhotoListActivity.this, "Loading Ad",
                                    "Please Wait....", true);
                            progressDialog.show();
                            // After 2800 ms the placement is shown and the dialog dismissed, in
                            // that order.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    UnityAds.show(AllPhotoListActivity.this, interstitialPlacement);
                                    progressDialog.dismiss();
                                }
                            }, 2800L);
                        }
                    }
                }
            }
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            // Pre-roll playback has started for an ad unit.
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            // Both outcome branches are empty, so finishing an ad changes no state.
            if (placementId.equalsIgnoreCase(interstitialPlacement)) {
                if (result == UnityAds.FinishState.COMPLETED || result == UnityAds.FinishState.SKIPPED) {
                } else if (result == UnityAds.FinishState.ERROR) {
                }
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Once ItemClickListener sets the flag nothing here clears it, so every later resume
        // rereads the folder.
        if (reloadOnResume) {
            loadPhotos();
        }
    }

    /**
     * Rebuilds photos from the images folder and rebinds the grid. On API 24+ files are sorted
     * newest first: modification times 10, 30, 20 become 30, 20, 10; below that the listFiles
     * order is kept. A null or empty listing hides the grid and leaves the toolbar title
     * unchanged.
     */
    public final void loadPhotos() {

        // Guards calls made before onCreate has found the grid view.
        if (photoList == null) {
            return;
        }
        if (photos == null) {
            photos = new ArrayList<>();
        }
        photos.clear();
        final String path = ImageStorage.getImagesFolder();
        filePathView.setText(path);
        File curFolder = new File(path);
        File[] images =  curFolder.listFiles();
        if (images != null && images.length > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Arrays.sort(images,
                        Comparator.comparingLong(File::lastModified).reversed());
            }
            toolbar.setTitle("Saved Images");
            for (int i=0;i<images.length;i++) {
                PhotoItem photo = new PhotoItem();
                photo.path = images[i].getAbsolutePath();
                photo.name = images[i].getName();
                photos.add(photo);
            }
            if (photos != null && photos.size() > 0) {
                // A new adapter is bound on every reload instead of updating the old one.
                PhotoAdapter adapter = new PhotoAdapter(photos,
                        new ItemClickListener(), new ItemLongClickListener(), "");
                photoList.setAdapter(adapter);
                photoList.setVisibility(View.VISIBLE);
            } else {
                photoList.setVisibility(View.GONE);
            }
        } else {
            photoList.setVisibility(View.GONE);
        }
    }

    public class ItemLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View view) {
            RecyclerView.z_2 holder = RecyclerView.K(view);
            if (holder != null) {
                holder.e();
            }
            // Returning true consumes the long press, so no click event follows it.
            return true;
        }
    }

    public class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Expects the adapter to store the item position as the tag keyed by the view's own
            // id; a missing tag throws NullPointerException and a non-numeric one
            // NumberFormatException.
            int itemPosition = Integer.valueOf(view.getTag(view.getId()).toString());

            // The stored value is a plain absolute file path, so the parsed Uri carries no scheme.
            Uri selectedImageUri = Uri.parse(photos.get(itemPosition).path);
            Intent intent = new Intent(AllPhotoListActivity.this, ViewImageActivity.class);
            intent.putExtra("extra_image", selectedImageUri);
            startActivity(intent);
            // Makes the next onResume reload, picking up files changed while the image was viewed.
            reloadOnResume = true;
        }
    }

    public boolean reloadOnResume = false;
}
