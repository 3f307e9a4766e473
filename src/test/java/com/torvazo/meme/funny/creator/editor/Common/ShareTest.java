/*
 * Robolectric tests for Share's helpers and SharedPrefs, each checked by reading back what the
 * call stored, wrote to disk or started. Permission cases are set on the shadow application before
 * a fresh plain Activity is built, so each check sees only that case's grants. Share keeps static
 * fields such as resume_flag, IMAGE_PATH and the screen size, so tests set or reset them
 * themselves before asserting.
 */
package com.torvazo.meme.funny.creator.editor.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.torvazo.meme.funny.creator.editor.Activity.CropImageActivity;
import com.torvazo.meme.funny.creator.editor.Activity.MainActivity;
import com.torvazo.meme.funny.creator.editor.ApplicationClass;
import com.torvazo.meme.funny.creator.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.util.Arrays;

/**
 * Share's and SharedPrefs' calls, each read back from what it wrote or started.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * The running Application, cast so its interstitial fields and LoadAds can be reached
     * directly.
     */
    private final ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();

    /**
     * A 3 by 3 bitmap of one color, so any pixel identifies which save wrote a file; pixel reads
     * the center, (1, 1).
     */
    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static int pixel(File file) {
        return BitmapFactory.decodeFile(file.getPath()).getPixel(1, 1);
    }

    /**
     * A plain Activity, so Share's calls run without any of the app's screen code.
     */
    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void prefsKeepEachTypeInOneFileAndClearKeepsDeviceId() {
        SharedPrefs.save(app, "int", 7);
        SharedPrefs.save(app, "string", "x");
        SharedPrefs.save(app, "float", 1.5f);
        SharedPrefs.save(app, "long", 9L);
        SharedPrefs.savePref(app, "boolean", true);
        // All five typed values land in one preferences file: five saves give exactly five entries
        // there.
        assertEquals(5, app.getSharedPreferences("beggar_suit_shared_prefs", Context.MODE_PRIVATE).getAll().size());
        assertEquals(7, SharedPrefs.getInt(app, "int"));
        assertEquals("x", SharedPrefs.getString(app, "string"));
        assertEquals(1.5f, SharedPrefs.getFloat(app, "float"), 0f);
        assertEquals(9L, SharedPrefs.getLong(app, "long"));
        assertTrue(SharedPrefs.getBoolean(app, "boolean"));
        // Missing keys give 0, an empty string, 0f, 0L or false, unless a default is passed, as
        // with 3.
        assertEquals(0, SharedPrefs.getInt(app, "none"));
        assertEquals(3, SharedPrefs.getInt(app, "none", 3));
        assertEquals("", SharedPrefs.getString(app, "none"));
        assertEquals(0f, SharedPrefs.getFloat(app, "none"), 0f);
        assertEquals(0L, SharedPrefs.getLong(app, "none"));
        assertFalse(SharedPrefs.getBoolean(app, "none"));

        SharedPrefs.removeKey(app, "int");
        // removeKey drops only that key; other keys stay.
        assertFalse(SharedPrefs.contain(app, "int"));
        assertTrue(SharedPrefs.contain(app, "string"));

        // clearPrefs removes ordinary keys but leaves DEVICE_ID present: it is stored as an empty
        // string when absent, and keeps its value, here "abc", when it was set.
        SharedPrefs.clearPrefs(app);
        assertFalse(SharedPrefs.contain(app, "string"));
        assertTrue(SharedPrefs.contain(app, SharedPrefs.DEVICE_ID));
        assertEquals("", SharedPrefs.getString(app, SharedPrefs.DEVICE_ID));
        SharedPrefs.save(app, SharedPrefs.DEVICE_ID, "abc");
        SharedPrefs.clearPrefs(app);
        assertEquals("abc", SharedPrefs.getString(app, SharedPrefs.DEVICE_ID));
    }

    @Test
    public void adsShowUnlessRemovedIsStoredTrue() {
        // With no flag stored ads show; only a stored true turns them off, and a stored false
        // behaves like none.
        assertTrue(Share.isNeedToAdShow(app));
        SharedPrefs.savePref(app, SharedPrefs.IS_ADS_REMOVED, false);
        assertTrue(Share.isNeedToAdShow(app));
        SharedPrefs.savePref(app, SharedPrefs.IS_ADS_REMOVED, true);
        assertFalse(Share.isNeedToAdShow(app));

        // With ads removed, LoadAds creates nothing, so a field cleared to null stays null.
        app.mInterstitialAd = null;
        app.LoadAds();
        assertNull(app.mInterstitialAd);
    }

    @Test
    public void permissionChecksAndRestarts() {
        String read = Manifest.permission.READ_EXTERNAL_STORAGE;
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String camera = Manifest.permission.CAMERA;
        // granted permissions; expected storage check, expected camera-and-storage checks
        Object[][] cases = {{new String[]{}, false, false}, {new String[]{camera}, false, false},
                {new String[]{read}, true, false}, {new String[]{write, camera}, true, true},
                {new String[]{read, camera}, true, true}};
        // Case table: nothing or camera alone fails every check; read alone passes the storage
        // check but not the camera one; write or read together with camera passes every check.
        ShadowApplication shadowApp = shadowOf(app);
        for (Object[] c : cases) {
            // Everything is denied first so grants from the previous case never carry over.
            shadowApp.denyPermissions(read, write, camera);
            shadowApp.grantPermissions((String[]) c[0]);
            Activity activity = activity();
            boolean storage = (Boolean) c[1];
            boolean both = (Boolean) c[2];
            String grants = Arrays.toString((String[]) c[0]);
            assertEquals(grants, storage, Share.checkAndRequestPermissionsforstorage(activity, 1));
            assertEquals(grants, both, Share.checkAndRequestPermissions(activity, 1));
            assertEquals(grants, both, Share.checkAndRequestPermissionsBoth(activity, 1));

            // A restart helper returns true when its permissions are held, and otherwise starts
            // MainActivity with CLEAR_TOP and returns false; RestartAppBoth never sets
            // resume_flag, while RestartAppStorage sets it on restart and follows the
            // camera-and-storage result, not storage alone.
            Share.resume_flag = false;
            assertEquals(both, Share.RestartAppBoth(activity));
            assertRestart(activity, !both);
            assertFalse(Share.resume_flag);
            assertEquals(both, Share.RestartAppStorage(activity));
            assertRestart(activity, !both);
            assertEquals(!both, Share.resume_flag);
            Share.resume_flag = false;
            // RestartAppForOnlyStorage follows the storage check alone, so with read only it
            // returns true and starts nothing.
            assertEquals(storage, Share.RestartAppForOnlyStorage(activity));
            assertRestart(activity, !storage);
            assertEquals(!storage, Share.resume_flag);
        }
    }

    /**
     * getNextStartedActivity removes what it returns, so each call sees only the restart just
     * made; null means nothing was started.
     */
    private static void assertRestart(Activity activity, boolean expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected, intent != null);
        if (expected) {
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }
    }

    @Test
    public void displaySizeComesFromTheActivity() {
        // The qualifiers fix a 480 by 800 dp screen at mdpi, where one dp is one pixel, so the
        // stored width and height equal those numbers.
        RuntimeEnvironment.setQualifiers("w480dp-h800dp-mdpi");
        Share.getDisplaySize(activity());
        assertEquals(480, Share.screenWidth);
        assertEquals(800, Share.screenHeight);
    }

    @Test
    public void saveFaceWritesPngsInPrivateImageDir() {
        // A null bitmap writes nothing, yet the private imageDir path is still returned.
        File dir = new File(Share.saveFaceInternalStorage(app, null, "one"));
        assertEquals(app.getDir("imageDir", Context.MODE_PRIVATE), dir);
        assertEquals(0, dir.list().length);

        Share.saveFaceInternalStorage(app, solid(Color.RED), "one");
        Share.saveFaceInternalStorage(app, solid(Color.BLUE), "two");
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class).create().get();
        // The overload taking the crop screen returns the same directory and writes profile.png
        // there.
        assertEquals(dir.getPath(), Share.saveFaceInternalStorage(crop, solid(Color.GREEN)));
        // A name is saved with its first letter upper-cased and .png added, so "one" becomes
        // One.png.
        assertEquals(Color.RED, pixel(new File(dir, "One.png")));
        assertEquals(Color.BLUE, pixel(new File(dir, "Two.png")));
        assertEquals(Color.GREEN, pixel(new File(dir, "profile.png")));

        // A file that cannot be opened is skipped without a crash.
        for (String name : new String[]{"Two.png", "profile.png"}) {
            // Replacing each file with a directory of the same name makes opening it for writing
            // fail; both calls must still return without throwing.
            new File(dir, name).delete();
            new File(dir, name).mkdir();
        }
        Share.saveFaceInternalStorage(app, solid(Color.BLUE), "two");
        Share.saveFaceInternalStorage(crop, solid(Color.GREEN));
    }

    @Test
    public void saveToInternalStorageWritesTempProfileUnderImagePath() {
        // IMAGE_PATH is pointed into the cache dir so the write lands in test storage.
        Share.IMAGE_PATH = new File(app.getCacheDir(), "Meme Maker").getPath();
        String folder = Share.saveToInternalStorage(solid(Color.RED));
        // The result is the hidden .tempImage folder under IMAGE_PATH, and the file inside it is
        // profile.PNG with an upper-case extension.
        assertEquals(Share.IMAGE_PATH + "/.tempImage", folder);
        assertEquals(Color.RED, pixel(new File(folder, "profile.PNG")));
    }

    @Test
    public void shareAppOffersStoreLinkAsPlainText() {
        Activity activity = activity();
        Share.shareApp(activity);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share text travels as plain-text ACTION_SEND wrapped in a chooser; it must hold the
        // lower-cased app name and the app's store page address.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(app.getString(R.string.app_name).toLowerCase()));
        assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=com.torvazo.meme.funny.creator.editor"));
    }

    @Test
    public void showProgressBuildsUnshownFixedDialog() {
        // showProgress only builds the dialog, so the caller has to show it; it cannot be
        // cancelled by the user.
        Dialog dialog = Share.showProgress(activity(), "Saving");
        assertFalse(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        TextView text = (TextView) dialog.findViewById(R.id.text);
        assertEquals("Saving", text.getText().toString());
        TypedValue background = new TypedValue();
        // Resolved without following references (false), so data holds the resource id and is
        // compared with the transparent color id itself.
        dialog.getContext().getTheme().resolveAttribute(android.R.attr.windowBackground, background, false);
        assertEquals(android.R.color.transparent, background.data);

        // An empty message hides the text view instead of leaving a blank line.
        Dialog empty = Share.showProgress(activity(), "");
        assertEquals(View.GONE, empty.findViewById(R.id.text).getVisibility());
    }
}
