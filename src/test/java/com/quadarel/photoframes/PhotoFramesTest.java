/*
 * Robolectric tests that drive the app's screens end to end. They cover the home screen, the
 * rating sheet, back handling, picking, cropping and saving with a reflection, and error toasts.
 * They also cover claim-code unlocking, the saved-images grid, delete-all and the delayed
 * interstitial. The helpers start, toast, claim and startList set up each case. Results that
 * arrive asynchronously are checked by idling the main looper.
 */
package com.quadarel.photoframes;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import storage.ImageStorage;
import utils.AppUtils;
import utils.ClaimChecker;

@RunWith(RobolectricTestRunner.class)
public class PhotoFramesTest {

    /**
     * setup runs create, start and resume, so the returned HomeActivity is fully shown.
     */
    static HomeActivity start() {
        return buildActivity(HomeActivity.class).setup().get();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Builds the result Intent that a claim-check reply carries, holding the code in the
     * "claimcode" extra.
     */
    static Intent claim(String code) {
        return new Intent().putExtra("claimcode", code);
    }

    @Test
    public void homeScreenOpensTheDrawerAndSavedImagesAndPicksForTheTabsFilter() {
        HomeActivity home = start();
        ShadowActivity shadow = shadowOf(home);
        ViewGroup tabs = home.findViewById(R.id.tablayout);
        // Tab 2 is titled Sepia, the same index that filter maps to the sepia matrix.
        assertEquals("Sepia", ((TextView) tabs.getChildAt(2)).getText());
        home.findViewById(R.id.imgLeftDrawer).performClick();
        assertTrue(home.drawerLayout.n(Gravity.START));
        ((ViewGroup) home.findViewById(R.id.nav_view)).getChildAt(0).performClick();
        assertEquals(AllPhotoListActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Tab 1 is the grayscale page: its button must record index 1 and then open a chooser.
        tabs.getChildAt(1).performClick();
        home.findViewById(R.id.btnSelectPhoto).performClick();
        assertEquals(1, home.selectedFilterIndex);
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
    }

    @Test
    public void ratingSheetShowsOnlyOnTheThirdStartAndATapOpensTheStore() {
        // Four launches in a row; the sheet must be visible on the third launch only, and tapping
        // it hides it and opens the store page.
        for (int count = 1; count <= 4; count++) {
            HomeActivity home = start();
            assertEquals(count == 3 ? View.VISIBLE : View.GONE, home.bottomSheetView.getVisibility());
            if (count == 3) {
                home.bottomSheetView.performClick();
                assertEquals(View.GONE, home.bottomSheetView.getVisibility());
                assertEquals("market://details?id=com.quadarel.photoframes", shadowOf(home).getNextStartedActivity().getDataString());
            }
        }
    }

    @Test
    public void backClosesTheDrawerThenWarnsOnceThenLeaves() {
        HomeActivity home = start();
        // Opens the drawer so that the first back press has something to close.
        home.drawerLayout.s(Gravity.START);
        // Three presses, three outcomes: close the drawer, then warn without finishing, then
        // finish.
        home.onBackPressed();
        assertFalse(home.drawerLayout.n(Gravity.START));
        home.onBackPressed();
        assertEquals("Press back again to exit the app.", toast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPictureIsCroppedThenSavedWithItsReflection() throws IOException {
        // A red 4×6 picture with one blue pixel at the bottom left, so the mirror's direction can
        // be traced.
        Bitmap picture = Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        picture.setPixel(0, 5, Color.BLUE);
        HomeActivity home = start();
        File picked = new File(home.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf(home);
        // Index 1 is grayscale, which makes red and green nearly equal in the saved picture.
        home.selectedFilterIndex = 1;
        home.pickImage();
        // The picked file is delivered as the chooser's result, and the app then starts the crop
        // screen.
        shadow.receiveResult(shadow.getNextStartedActivity(), RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadow.getNextStartedActivity();
        // Runs the real crop activity on that intent and hands its result back to home.
        ShadowActivity cropper = shadowOf(buildActivity(UCropActivity.class, crop).setup().get());
        shadow.receiveResult(crop, cropper.getResultCode(), cropper.getResultIntent());
        // The next activity started is the reflection preview, and pressing save there writes the
        // file.
        buildActivity(ReflectionPreviewActivity.class, shadow.getNextStartedActivity()).setup().get()
                .findViewById(R.id.btnSave).performClick();

        File[] saved = new File(ImageStorage.getImagesFolder()).listFiles();
        assertEquals(1, saved.length);
        Bitmap result = BitmapFactory.decodeFile(saved[0].getPath());
        // 12 is twice the picture's height of 6: the upright copy plus its mirror.
        assertEquals(12, result.getHeight());
        // After grayscale, red and green of a top pixel differ by at most 1.
        assertEquals(Color.red(result.getPixel(1, 0)), Color.green(result.getPixel(1, 0)), 1);
        // Row 5-y must match row 6+y: y = 0 pairs rows 5 and 6, and y = 5 pairs rows 0 and 11. The
        // tolerance of 10 absorbs the fade.
        for (int y = 0; y < 6; y++) {
            assertEquals(Color.red(result.getPixel(0, 5 - y)), Color.red(result.getPixel(0, 6 + y)), 10);
        }
        // Row 6, under the seam, must be more opaque than row 11, the bottom edge.
        assertTrue(Color.alpha(result.getPixel(0, 6)) > Color.alpha(result.getPixel(0, 11)));
    }

    @Test
    public void pickAndCropErrorsAreTold() {
        HomeActivity home = start();
        // A pick result with no data must give the "cannot retrieve" toast.
        home.onActivityResult(home.pickImageRequestCode, RESULT_OK, new Intent());
        assertEquals("Can not retrieve selected image", toast());
        // 69 and 96 are uCrop's crop request code and error result code. Success without output,
        // an error without a throwable and an error with one each give their own toast, the last
        // showing the throwable's message.
        home.onActivityResult(69, RESULT_OK, new Intent());
        assertEquals("Can not retrieve cropped image.", toast());
        home.onActivityResult(69, 96, new Intent());
        assertEquals("Unexpected error", toast());
        home.onActivityResult(69, 96, new Intent().putExtra("com.yalantis.ucrop.Error", new IOException("Broken picture")));
        assertEquals("Broken picture", toast());
    }

    @Test
    public void aClaimCodeFromTheRedeemerAppUnlocksTheAppAndStopsAds() throws Exception {
        // Registers an activity that answers the claim-check intent, so that home finds it and
        // asks for a code.
        ComponentName claimCheck = new ComponentName("com.example.redeemerfree", "ClaimCheck");
        IntentFilter filter = new IntentFilter("com.example.redeemerfree.claimcheck.ClaimCheckActivity");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(claimCheck);
        packageManager.addIntentFilterForActivity(claimCheck, filter);
        // Clears the static listener, so the next assertion proves that this launch set it.
        UnityAds.listener = null;
        HomeActivity home = start();
        assertTrue(UnityAds.listener instanceof HomeActivity.HomeAdsListener);
        // Home asks for the claim with request code 1138.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1138, asked.requestCode);
        shadowOf(home).receiveResult(asked.intent, RESULT_OK, claim("CODE1"));
        // Idling runs the posted dialog and timer, so the first step text is shown.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog view's first child is the TextView that ClaimCountdownTimer writes.
        TextView message = (TextView) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0);
        assertEquals(ClaimChecker.steps[0], message.getText().toString());
        // Within one second the timer must have moved on to the second step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ClaimChecker.steps[1], message.getText().toString());
        assertTrue(AppUtils.isAdFree());
        // A launch after unlocking must not set up ads.
        UnityAds.listener = null;
        start();
        assertNull(UnityAds.listener);
        // Repeating the code in lowercase keeps the app unlocked, but a different code clears the
        // flag.
        home.onActivityResult(1138, RESULT_OK, claim("code1"));
        assertTrue(AppUtils.isAdFree());
        home.onActivityResult(1138, RESULT_OK, claim("CODE2"));
        assertFalse(AppUtils.isAdFree());
    }

    File folder;

    /**
     * Writes 2×2 PNGs whose modification times rise by one second per name, so later names count
     * as newer.
     */
    AllPhotoListActivity startList(String... pictures) throws IOException {
        folder = new File(ImageStorage.getImagesFolder());
        for (int i = 0; i < pictures.length; i++) {
            File picture = new File(folder, pictures[i]);
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            picture.setLastModified(1000L * (i + 1));
        }
        return buildActivity(AllPhotoListActivity.class).setup().get();
    }

    @Test
    public void gridShowsThePicturesNewestFirstAndATapShowsOne() throws IOException {
        // newer.png is written second, so it must be the first grid cell.
        AllPhotoListActivity list = startList("older.png", "newer.png");
        assertEquals("Saved Images", list.toolbar.getTitle());
        assertEquals(folder.getPath(), list.filePathView.getText().toString());
        assertEquals(2, list.photoList.getChildCount());
        list.photoList.getChildAt(0).performClick();
        Intent view = shadowOf(list).getNextStartedActivity();
        // The extra must be a Uri parsed from the plain absolute path, with no scheme.
        assertEquals(Uri.parse(new File(folder, "newer.png").getAbsolutePath()), view.getParcelableExtra("extra_image"));
        ViewGroup content = buildActivity(ViewImageActivity.class, view).setup().get().findViewById(android.R.id.content);
        assertNotNull(((ImageView) content.getChildAt(0)).getDrawable());
        // After the folder is emptied, onResume must reload and hide the grid.
        for (File picture : folder.listFiles()) {
            picture.delete();
        }
        list.onResume();
        assertFalse(list.photoList.isShown());
    }

    @Test
    public void deleteAllAsksFirstThenEmptiesTheFolder() throws IOException {
        AllPhotoListActivity list = startList("a.png", "b.png");
        // Cancelling must keep both files; confirming must delete them and finish the list.
        shadowOf(list).clickMenuItem(R.id.menuItem_Delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, folder.list().length);
        shadowOf(list).clickMenuItem(R.id.menuItem_Delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, folder.list().length);
        assertTrue(list.isFinishing());
    }

    @Test
    public void aReadyInterstitialShowsAfterTheDelay() throws IOException {
        // Sets up the ad SDK in test mode with the list's listener and loads the interstitial
        // before the list opens.
        UnityAds.initialize(null, "test", new AllPhotoListActivity().new AdsListener(), true);
        UnityAds.load("Android_Interstitial");
        startList();
        // The ad must still be ready at 2.7 s and gone by 2.8 s, so it is shown in between and its
        // progress dialog is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
        assertTrue(UnityAds.isReady("Android_Interstitial"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(UnityAds.isReady("Android_Interstitial"));
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
