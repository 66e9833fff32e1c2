/*
 * Main screen: a tabbed pager with one FilterFragment per filter name, a navigation drawer, a
 * rating bottom sheet and the pick, crop and preview flow. pickImage opens a chooser for JPEG or
 * PNG; onActivityResult sends the pick to UCropActivity with request 69, then passes the cropped
 * output and selectedFilterIndex to ReflectionPreviewActivity. onCreate also counts launches in
 * App.prefs to decide when to expand the rating sheet, checks WRITE_EXTERNAL_STORAGE on API 23+
 * with code 101 matched in onRequestPermissionsResult, starts a promo-code claim check answered as
 * request 1138, and initializes Unity Ads unless the app is ad-free.
 */
package com.quadarel.photoframes;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.f0_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.yalantis.ucrop.UCropActivity;

import d.j_2;

import java.io.File;

import fragments.FilterFragment;

import utils.AppUtils;
import utils.ClaimChecker;
import utils.ClaimCountdownTimer;
import utils.ClaimDoneListener;

public class HomeActivity extends j_2 implements View.OnClickListener, NavigationView.a_2 {

    public DrawerLayout drawerLayout;
    /**
     * claimChecker is created lazily in onCreate and supplies the activity and package manager for
     * the claim flow.
     */
    public View rateUsView, bottomSheetView;public ClaimChecker claimChecker;
    public BottomSheetBehavior bottomSheetBehavior;
    public boolean resumed = false;
    /**
     * 1232 tells the chooser result apart from the crop (69) and claim (1138) results in
     * onActivityResult.
     */
    public int pickImageRequestCode= 1232, selectedFilterIndex = 0;

    @Override
    public void onClick(View v) {
        // Clicking the sheet itself also reaches rateApp, after STATE_HIDDEN is passed to its
        // behaviour, the same value onCreate uses at startup.
        switch (v.getId()) {
            case R.id.imgLeftDrawer:
                drawerLayout.s(Gravity.LEFT);
                break;
            case R.id.viewRateUs:
                AppUtils.rateApp(getPackageName(), this);
                break;
            case R.id.bottom_sheet:
                bottomSheetBehavior.B(BottomSheetBehavior.STATE_HIDDEN);
                AppUtils.rateApp(getPackageName(), this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // FLAG_LAYOUT_NO_LIMITS lets the window extend beyond the screen bounds, so content can
        // lie under the system bars.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        v(toolbar);

        ViewPager pager = findViewById(R.id.vpPager);
        // The adapter's page count and titles both come from
        // ReflectionPreviewActivity.FILTER_NAMES, keeping tabs and pages aligned.
        pager.setAdapter(new HomePagerAdapter(p()));

        TabLayout tabLayout = findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(pager);
        findViewById(R.id.imgLeftDrawer).setOnClickListener(this);

        drawerLayout = findViewById(R.id.drawer_layout);
        d.c toggle = new d.c(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        if (toggle.b.n(Gravity.START)) {
            toggle.e(1.0f);
        } else {
            toggle.e(0.0f);
        }
        // The warning is logged at most once per toggle, because the flag tested here is set
        // immediately after logging.
        if (!toggle.f && !toggle.a.d()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon" +
                    " is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.f = true;
        }
        toggle.a.b(toggle.c, toggle.b.n(Gravity.START) ? toggle.e : toggle.d);
        rateUsView = findViewById(R.id.viewRateUs);
        rateUsView.setOnClickListener(this);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        bottomSheetView = findViewById(R.id.bottom_sheet);
        bottomSheetView.setOnClickListener(this);
        // The behaviour is read straight from the sheet's CoordinatorLayout params; a layout that
        // does not put the sheet in a CoordinatorLayout with a BottomSheetBehavior fails fast with
        // IllegalArgumentException.
        ViewGroup.LayoutParams layoutParams = bottomSheetView.getLayoutParams();

        if (!(layoutParams instanceof CoordinatorLayout.f_2)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.c behavior = ((CoordinatorLayout.f_2)layoutParams)
                .a;
        if (!(behavior instanceof BottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        }
        bottomSheetBehavior = (BottomSheetBehavior) behavior;
        bottomSheetBehavior.B(BottomSheetBehavior.STATE_HIDDEN);
        LinearLayout ratingView = bottomSheetView.findViewById(R.id.viewRating);
        // The counter rises on every onCreate, recreated activities included. The sheet expands
        // only from the third count on and only while rateDisplayCounter is 0; writing 2 there
        // makes it appear once ever. Example: counts 1 and 2 show nothing, count 3 expands it,
        // count 4 reads 2 and skips.
        int counter = App.prefs.getInt("appOpenCounter", 0);
        counter++;
        App.prefs.edit().putInt("appOpenCounter", counter).commit();
        if (counter > 2) {
            int displayCounter = App.prefs.getInt("rateDisplayCounter", 0);
            if (displayCounter == 0) {
                App.prefs.edit().putInt("rateDisplayCounter", 2).commit();
                bottomSheetBehavior.B(BottomSheetBehavior.STATE_EXPANDED);
                RatingBar ratingBar = ratingView.findViewById(R.id.ratingBar);
                // The rating bar starts at five stars.
                ratingBar.setRating(5.0f);
            }
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (x.a_2.a(
                    HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                w.a_2.c(HomeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            }
        }
        if (this.claimChecker == null) {
            this.claimChecker = new ClaimChecker(this);
        }
        // Ask an installed Redeemer app whether a promo code was claimed for this package
        Intent claimIntent = new Intent();
        // If both version flags are true, setAction runs twice and the pro action wins, since it
        // is set last.
        claimIntent.putExtra("packageName", claimChecker.activity.getPackageName());
        if (claimChecker.hasFreeVersion) {
            claimIntent.setAction("com.example.redeemerfree.claimcheck.ClaimCheckActivity");
        }
        if (claimChecker.hasProVersion) {
            claimIntent.setAction("com.example.RedeemerPro.claimcheck.ClaimCheckActivity");
        }
        // Started only when some activity resolves the intent; otherwise no 1138 result ever
        // arrives.
        if (claimIntent.resolveActivity(claimChecker.packageManager) != null) {
            claimChecker.activity.startActivityForResult(claimIntent, 1138);
        }
        if (!AppUtils.isAdFree()) {
            // HomeAdsListener is attached only here, so ad-free users get neither the welcome
            // toast nor the ad.
            UnityAds.initialize(this, unityGameId, new HomeAdsListener(), testMode);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.n(Gravity.START)) {
            drawerLayout.b(Gravity.START);
        } else {
            // For ad-free users, or on a second press within 2000 ms, the first branch runs at
            // once; otherwise a toast is shown and backPressedOnce stays true until the posted
            // lambda clears it 2000 ms later.
            if (backPressedOnce || AppUtils.isAdFree()) {
                g.b();
            } else {
                Toast.makeText(this, "Press back again to exit the app.", Toast.LENGTH_SHORT).show();
                backPressedOnce = true;
                new Handler().postDelayed(() -> backPressedOnce = false, 2000L);
            }
        }
    }

    /**
     * Static, so the adapter keeps no reference to the activity; page i is
     * FilterFragment.newInstance(i) and its title is FILTER_NAMES[i].
     */
    public static class HomePagerAdapter extends f0_2 {
        public HomePagerAdapter(a0_2 fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return ReflectionPreviewActivity.FILTER_NAMES.length;
        }

        @Override
        public Fragment getItem(int position) {
            return FilterFragment.newInstance(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ReflectionPreviewActivity.FILTER_NAMES[position];
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Only the saved-images item opens a screen; every item, matching or not, then reaches the
        // START call on the drawer and is reported handled.
        if (item.getItemId() == R.id.nav_saved_images) {
            startActivity(new Intent(this, AllPhotoListActivity.class));
        }
        drawerLayout.b(Gravity.START);
        return true;
    }

    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/jpeg", "image/png"});
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), pickImageRequestCode);
    }

    /**
     * Three checks run in sequence, not exclusively: the 1138 claim result, then RESULT_OK results
     * for pick and crop, then result code 96 for a crop error; super is called last.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Promo code claim result
        if (requestCode == 1138 && result != null) {
            String claimCode = result.getStringExtra("claimcode");
            if (claimCode != null && claimCode.length() > 0) {
                String savedClaimCode = App.prefs.getString("claimcode", "");
                // With a stored code, the app stays unlocked only while the returned code matches
                // it ignoring case. Example: stored ABC, returned abc keeps isappunlocked true;
                // returned XYZ sets it false.
                if (savedClaimCode.length() > 0) {
                    if (!savedClaimCode.equalsIgnoreCase(claimCode)) {
                        App.prefs.edit().putBoolean("isappunlocked", false).commit();
                    } else {
                        App.prefs.edit().putBoolean("isappunlocked", true).commit();
                    }
                } else {
                    // First claim: a dialog built in code that cannot be cancelled, whose Done
                    // button goes to ClaimDoneListener, shows the unlocking progress.
                    AlertDialog.Builder builder = new AlertDialog.Builder(claimChecker.activity);
                    LinearLayout claimLayout = new LinearLayout(claimChecker.activity);
                    LinearLayout.LayoutParams claimLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    claimLayout.setOrientation(LinearLayout.VERTICAL);
                    claimLayout.setLayoutParams(claimLayoutParams);
                    claimLayout.setGravity(Gravity.CLIP_VERTICAL);
                    claimLayout.setPadding(30, 30, 30, 30);
                    TextView claimTitle = new TextView(claimChecker.activity);
                    claimTitle.setText("Redeemer promo code claim");
                    claimTitle.setPadding(40, 40, 40, 40);
                    claimTitle.setGravity(Gravity.LEFT);
                    claimTitle.setTextSize(20.0f);
                    TextView claimMessage = new TextView(claimChecker.activity);
                    claimMessage.setText("Unlocking Features..");
                    claimMessage.setAllCaps(true);
                    claimMessage.setTextSize(14.0f);
                    LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    messageParams.bottomMargin = 5;
                    claimLayout.addView(claimMessage, messageParams);
                    builder.setView(claimLayout);
                    builder.setCustomTitle(claimTitle);
                    builder.setCancelable(false);
                    builder.setPositiveButton("Done", new ClaimDoneListener(claimChecker));
                    AlertDialog dialog = builder.create();
                    // A failure in show or in starting the timer is only printed, and the code
                    // below still stores the claim.
                    try {
                        dialog.show();
                        // The countdown lasts one second per step plus one with one-second ticks;
                        // four steps give 5000 ms. stepIndex is reset first so each countdown
                        // begins at the first step.
                        int length = ClaimChecker.steps.length;
                        ClaimChecker.stepIndex = 0;
                        new ClaimCountdownTimer(claimChecker, (length + 1) * 1000, 1000L, claimLayout).start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Storing the code means later claim results are compared against it instead
                    // of showing this dialog again.
                    App.prefs.edit().putString("claimcode", claimCode).commit();
                    App.prefs.edit().putBoolean("isappunlocked", true).commit();
                }
            }
        }
        // A 1138 claim result with RESULT_OK also reaches here but matches neither request code
        // below.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == pickImageRequestCode) {
                Uri uri = result.getData();
                if (uri != null) {
                    // The crop output uses one fixed name in the cache directory, so each crop
                    // overwrites the previous one.
                    File imageFile = new File(getCacheDir(), "CROPPED_IMAGE_NAME.png");
                    Uri croppedImageUri = Uri.fromFile(imageFile);
                    Intent cropIntent = new Intent();

                    cropIntent.setClass(HomeActivity.this, UCropActivity.class);

                    Bundle options = new Bundle();

                    // Input and output URIs and the crop options are set under uCrop's string
                    // extra keys: PNG at quality 80, free-style cropping, bottom controls shown,
                    // and toolbar, status bar and active-control colours derived from
                    // R.color.colorPrimary.
                    options.putParcelable("com.yalantis.ucrop.InputUri", uri);
                    options.putParcelable("com.yalantis.ucrop.OutputUri", croppedImageUri);
                    Bundle bundle = new Bundle();
                    bundle.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.PNG.name());
                    bundle.putInt("com.yalantis.ucrop.CompressionQuality", 80);
                    bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", false);
                    bundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);

                    bundle.putInt("com.yalantis.ucrop.ToolbarColor", x.a_2.b(this, R.color.colorPrimary));
                    bundle.putInt("com.yalantis.ucrop.StatusBarColor", x.a_2.b(this, R.color.colorPrimary));
                    bundle.putInt("com.yalantis.ucrop.UcropToolbarWidgetColor", Color.WHITE);
                    bundle.putInt("com.yalantis.ucrop.UcropColorControlsWidgetActive", x.a_2.b(this, R.color.colorPrimary));
                    options.putAll(bundle);
                    cropIntent.putExtras(options);

                    // Request 69 is the code matched in the crop branch below.
                    startActivityForResult(cropIntent, 69);
                } else {
                    Toast.makeText(this, "Can not retrieve selected image", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 69) {
                // The cropped file's URI is read back from the output extra that uCrop returns.
                final Uri resultUri = result.getParcelableExtra("com.yalantis.ucrop.OutputUri");

                if (resultUri != null) {
                    Intent intent = new Intent(HomeActivity.this, ReflectionPreviewActivity.class);
                    intent.putExtra("extraUri", resultUri);
                    intent.putExtra("extraFilterIndex", selectedFilterIndex);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "Can not retrieve cropped image.", Toast.LENGTH_SHORT).show();
                }
            }
        }

        // uCrop reports failure with result code 96 and the Throwable under its Error extra; this
        // check ignores requestCode.
        if (resultCode == 96) {
            Throwable throwable = (Throwable) result.getSerializableExtra("com.yalantis.ucrop.Error");
            if (throwable != null) {
                Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Unexpected error", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, result);
    }

    /**
     * Armed by the first back press and cleared by a delayed post 2000 ms later.
     */
    public boolean backPressedOnce = false;
    public String    unityGameId = "YOUR_UNITY_GAME_ID";
    public Boolean   testMode = false;
    /**
     * Placement id shown by HomeAdsListener, compared case-insensitively.
     */
    public String    adPlacement = "video";
    /**
     * Limits the welcome toast and the ad attempt to the first ready callback.
     */
    public boolean   welcomeShown = false;

    public class HomeAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String placementId)
        {
            // welcomeShown is set on the first ready callback for any placement, so if that
            // callback is for another placement or arrives while paused, no ad is shown later.
            if (!welcomeShown) {
                Toast.makeText(HomeActivity.this,
                        "Welcome to " + getString(R.string.app_name), Toast.LENGTH_SHORT).show();
                welcomeShown = true;
                if (resumed && placementId.equalsIgnoreCase(adPlacement)) {
                    if(UnityAds.isReady(adPlacement)) {
                        final ProgressDialog progressDialog = ProgressDialog.show(HomeActivity.this, "Loading Ad",
                                "Please Wait....", true);
                        progressDialog.show();
                        // After 2800 ms the placement is shown and the dialog dismissed, in that
                        // order.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                UnityAds.show(HomeActivity.this, adPlacement);
                                progressDialog.dismiss();
                            }
                        }, 2800L);
                    }
                }
            }
        }

        @Override
        public void onUnityAdsStart(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            // Both outcome branches are empty, so finishing the ad changes no state.
            if (placementId.equalsIgnoreCase(adPlacement)) {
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
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                // An empty result array, as when the request is interrupted, counts as a denial.
                if ((grantResults.length <= 0) || (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
