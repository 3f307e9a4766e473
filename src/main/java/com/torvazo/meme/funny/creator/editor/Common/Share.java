/*
 * Holds process-wide mutable state that screens share through static fields, plus helpers around
 * it. isNeedToAdShow reads the ad-removal flag from SharedPrefs, and loadAdsBanner builds on it.
 * The RestartApp* methods call a permission check and, when it fails, relaunch the app's launch
 * activity and return false. The save* methods write bitmaps as PNG files, and shareApp and
 * showProgress build a share chooser and a progress dialog. screenWidth and screenHeight stay 0
 * until getDisplaySize has run, so it must be called before anything reads them.
 */
package com.torvazo.meme.funny.creator.editor.Common;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.torvazo.meme.funny.creator.editor.Activity.CropImageActivity;
import com.torvazo.meme.funny.creator.editor.Model.AdModel;
import com.torvazo.meme.funny.creator.editor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Share {

    /**
     * Returns false only when IS_ADS_REMOVED both exists and is true. A missing key and a stored
     * false both mean ads show. contain is checked first because getBoolean cannot tell a missing
     * key from a stored false.
     */
    public static boolean isNeedToAdShow(Context pActivity) {
        return !(SharedPrefs.contain(pActivity, SharedPrefs.IS_ADS_REMOVED) && SharedPrefs.getBoolean(pActivity, SharedPrefs.IS_ADS_REMOVED));
    }

    /**
     * When the check fails, the app is relaunched through its launcher intent with CLEAR_TOP, and
     * false tells the caller to stop its current work. For example, with storage granted but
     * camera denied, the check returns false and the app restarts. It returns true only when the
     * check passes.
     */
    public static Boolean RestartAppBoth(Activity pActivity) {
        if (!checkAndRequestPermissionsBoth(pActivity, 1)) {
            Intent mStartActivity = pActivity.getBaseContext().getPackageManager().getLaunchIntentForPackage(pActivity.getBaseContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pActivity.startActivity(mStartActivity);
            return false;
        }
        return true;
    }

    /**
     * Of all these static fields, methods in this class write only resume_flag, screenWidth and
     * screenHeight. Every other field is set and read by other screens and keeps its value across
     * activities for the life of the process.
     */
    public static boolean is_frame = true;
    public static boolean img_set = false;
    public static boolean is_button_click = false;
    public static boolean isFromSymbol = false;
    public static String clicked_button = "";
    public static String selected_tab = "HOME";
    public static boolean is_sticker = false;
    public static String ntv_img;
    public static String ntv_inglink;
    public static int AD_index;
    public static List<Drawable> suitListAsset = new ArrayList<Drawable>();
    public static Boolean is_start = false;
    public static ArrayList<AdModel> full_ad = new ArrayList<AdModel>();
    public static ArrayList<String> lst_album_image = new ArrayList<String>();
    public static List<Drawable> drawables_array = new ArrayList<Drawable>();
    public static boolean c_sticker = false;
    public static boolean isfromMain = false;
    public static boolean isfromFragment = false;
    public static boolean ChangeAppID = false;
    public static int selectedimageno = 0;
    public static int FRAME_NO = 0;
    public static boolean from_camera = false;
    public static String msg = "";
    public static Integer SYMBOL = null;
    public static int position = 0;
    public static int clickcount=0;
    public static int SelectStickerPosition;
    public static boolean isSelectFirstImage = false;
    public static boolean isStickerTouch = false;
    public static boolean isStickerAvail = false;
    public static Bitmap final_bitmap1, customSticker;
    public static int selected_frame = 0;
    public static boolean from_myphoto = false;
    public static boolean isImageAvaiable = false;
    public static Uri BG_GALLERY;
    public static boolean isAdShow = false;
    public static File seletedimage;
    public static boolean HDPI_FLAG = false;
    public static int meme_position = 0;
    public static boolean resume_flag = false;
    public static Bitmap finalBitmap, finalImage, finalImage1,phonealbumimage;
    public static MotionEvent event;
    public static Matrix matrix;
    /**
     * Measured in pixels by getDisplaySize. Both are 0 until that method runs, and they are not
     * refreshed on rotation unless it is called again.
     */
    public static int screenHeight, screenWidth;
    public static ArrayList<AdModel> al_ad_data = new ArrayList<AdModel>();
    public static String Fragment = "MyPhotosFragment";
    public static ArrayList<File> al_my_photos = new ArrayList<File>();
    public static ArrayList<File> al_my_photos_photo = new ArrayList<File>();
    public static Boolean has_text = false;
    public static ArrayList<File> al_ad_full_image_from_storage = new ArrayList<File>();
    public static ArrayList<AdModel> al_ad_full_image_from_api = new ArrayList<AdModel>();
    public static ArrayList<String> al_ad_full_image_name = new ArrayList<String>();
    public static ArrayList<String> al_ad_package_name = new ArrayList<String>();
    public static ArrayList<View> view_list_effects = new ArrayList<View>();
    public static ArrayList<View> view_list_girl = new ArrayList<View>();
    /**
     * Computed once when the class loads, from the external storage root. saveToInternalStorage
     * creates this folder and a .tempImage folder inside it.
     */
    public static String IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "Meme Maker";
    public static String TEXT = "Flower Photo Frames";
    public static SharedPreferences preferences;
    public static ArrayList<Matrix> sticker_matrix = new ArrayList<Matrix>();
    public static ArrayList<String> albumImages = new ArrayList<String>();
    public static ArrayList<String> selected_image_list = new ArrayList<String>();
    public static int SUB_FRAME_FOR_change;
    public static int my_photos_position = 0;
    public static ArrayList<File> al_my_photos_favourite = new ArrayList<File>();
    public static int STICKER_POSITION;
    public static int free_width;
    public static int free_height;
    public static int my_favourite_position;
    public static Bitmap afterCropBitmap;
    public static Boolean EDIT_FLAG = false;
    public static String EDIT_TEXT = "Enter Text";
    public static String FONT_TEXT = "";
    public static String FONT_STYLE = "";
    public static String FONT_EFFECT="1";
    public static Boolean Is_Remove = true;
    public static int number;
    public static boolean isFirstSticker;
    /**
     * parseColor of a six-digit hex string gives a fully opaque color, so this starts as solid
     * black.
     */
    public static Integer COLOR = Color.parseColor("#000000");
    public static boolean want_to_choose_one;
    public static int h;
    public static boolean SYMBOL_FLAG = false;
    public static boolean IS_FONT_EDIT = false;
    public static boolean FONT_FLAG = false;
    public static String imageUrl;
    public static boolean APD_FLAG;
    public static boolean default_meme;
    public static boolean isFromPickup = false;
    public static boolean isFromHomeAgain = false;
    public static boolean isFromStart = false;
    public static boolean isFromHomeForChange = false;
    public static View view_frame;
    public static Bitmap SELECTED_BITMAP;
    public static Bitmap final_bitmap2;
    public static ArrayList<View> view_list_overlay = new ArrayList<View>();
    public static ArrayList<View> view_list_frame = new ArrayList<View>();
    public static ArrayList<View> view_list_effects1 = new ArrayList<View>();
    public static ArrayList<View> view_list_effects2 = new ArrayList<View>();
    public static ArrayList<String> al_cropped_image = new ArrayList<String>();
    public static boolean FLAG = false;
    public static String image_path;


    /**
     * A non-static inner class, but its fields are compile-time constants, so they can be read as
     * Share.KEYNAME.X without any instance.
     */
    public class KEYNAME {
        public static final String ALBUM_NAME = "album_name";
        public static final String ALBUM_ID = "album_id";
        public static final String SELECTED_IMAGE = "selected_image";
        public static final String SELECTED_PHONE_IMAGE = "selected_phone_image";
    }

    /**
     * Needs only one of the two storage permissions. resume_flag is set to true before the
     * relaunch, so code that reads it after the restart sees true. RestartAppBoth leaves the flag
     * untouched.
     */
    public static Boolean RestartAppForOnlyStorage(Activity pActivity) {
        if (!checkAndRequestPermissionsforstorage(pActivity, 1)) {
            resume_flag = true;
            Intent mStartActivity = pActivity.getBaseContext().getPackageManager().getLaunchIntentForPackage(pActivity.getBaseContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pActivity.startActivity(mStartActivity);
            return false;
        }
        return true;
    }

    /**
     * Uses the same storage-and-camera check as RestartAppBoth and differs from it only in setting
     * resume_flag to true before relaunching.
     */
    public static Boolean RestartAppStorage(Activity pActivity) {
        if (!checkAndRequestPermissions(pActivity, 1)) {
            resume_flag = true;
            Intent mStartActivity = pActivity.getBaseContext().getPackageManager().getLaunchIntentForPackage(pActivity.getBaseContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pActivity.startActivity(mStartActivity);
            return false;
        }
        return true;
    }

    /**
     * Reads the current grant state and shows no prompt. Either storage permission is enough: READ
     * granted with WRITE denied still returns true.
     */
    public static boolean checkAndRequestPermissionsforstorage(Activity activity, int REQUEST_ID_MULTIPLE_PERMISSIONS) {
        int WExternalStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int rExternalStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (WExternalStorage == PackageManager.PERMISSION_GRANTED || rExternalStorage == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Needs at least one storage permission and also CAMERA. For example, WRITE granted with
     * CAMERA denied returns false, and CAMERA granted with both storage permissions denied also
     * returns false.
     */
    public static boolean checkAndRequestPermissionsBoth(Activity activity, int REQUEST_ID_MULTIPLE_PERMISSIONS) {
        int WExternalStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int rExternalStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int camera = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

        if ((WExternalStorage == PackageManager.PERMISSION_GRANTED) || (rExternalStorage == PackageManager.PERMISSION_GRANTED)) {
            if (camera == PackageManager.PERMISSION_GRANTED)
                return true;
        }
        return false;
    }

    /**
     * Same logic as checkAndRequestPermissionsBoth: at least one storage permission plus CAMERA.
     */
    public static boolean checkAndRequestPermissions(Activity activity, int REQUEST_ID_MULTIPLE_PERMISSIONS) {
        int WExternalStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int rExternalStorage = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int camera = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

        if ((WExternalStorage == PackageManager.PERMISSION_GRANTED) || (rExternalStorage == PackageManager.PERMISSION_GRANTED)) {
            if (camera == PackageManager.PERMISSION_GRANTED)
                return true;
        }
        return false;
    }


    /**
     * Stores the window size of the default display for the orientation at call time; width and
     * height swap after rotation.
     */
    public static void getDisplaySize(Activity pActivity) {


       Display display = pActivity.getWindow().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
    }

    /**
     * Does nothing when ads are removed. Any exception thrown while building or loading the
     * request is printed and swallowed, so the screen carries on without a banner. A layout
     * without R.id.adView is one such case: findViewById returns null and the call on it throws.
     */
    public static void loadAdsBanner(final Activity pActivity, final AdView pAdView) {
        if (isNeedToAdShow(pActivity)) {
            try {
                // The banner is looked up by id; the passed view is not used.
                final AdView adView = pActivity.findViewById(R.id.adView);
                // Requests from the devices listed as test devices receive test ads instead of
                // live ones.
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addTestDevice("E1691DF07D2BAA3BBC446A05C0D3C382")
                        .addTestDevice("41C7500B51539A9F5CB0AD3B3A41AD16")
                        .addTestDevice("65B47E2163E70272C15EE7C33EAA192B")
                        .addTestDevice("95B94B007F385721093A7BE695E48883")
                        .addTestDevice("F9701196F3115D65D5AFA961BDCE26EE")
                        .addTestDevice("4C2AA336CD5A9D7D6E9AD8791FDB0D02")
                        .addTestDevice("557715FD6DCC0A657495268D670050E3")
                        .addTestDevice("A7AECF43063412B5CCA58A5432CBB0FA")
                        .addTestDevice("786649AFBC9C50DABDBB1EF6A20E9DAA")
                        .addTestDevice("C48EA46B470B17C1F344B07BED318179")
                        .addTestDevice("56A97CB92682EF8B74475A240BF15B5D")
                        .addTestDevice("BE141496BC4055E2E7FB626069B35953")
                        .addTestDevice("74787213CBDC03CEFED445EF306E7E85")
                        .addTestDevice("638BB1D84204A26C0B66DC41E2840ED5")
                        .addTestDevice("E5C66857DC9A61C466D570475B2E8A23")
                        .addTestDevice("867F4054AA1317A05F43AD7DDFC9ADA6")
                        .addTestDevice("AC17DF86093EDE2F327F3061ED385AEF")
                        .addTestDevice("8681FBA75C1D70011FED35F833588AAA")
                        .addTestDevice("C48EA46B470B17C1F344B07BED318179")
                        .addTestDevice("517048997101BE4535828AC2360582C2")
                        .addTestDevice("8B3A16A31B8D393817AD36D20B3EE170")
                        .addTestDevice("BFBCE6D6AFA583640EC661D6EEC95E11")
                        .addTestDevice("EBA06B4A59FC4CBAADE6BB3D468E9AF4")
                        .addTestDevice("CE4BF08FF7DD10A9C36F2F98AC55C13F")
                        .addTestDevice("BBC106D11EEBE0A936D497469F085C62")
                        .addTestDevice("DDC422D88ACF61BD81E9295F24402181")
                        .addTestDevice("B06AFB9BDE24C387721D9143CC3ECEF3")
                        .addTestDevice("E1691DF07D2BAA3BBC446A05C0D3C382")
                        .addTestDevice("193CC0D6677ADA1AC83B2C7B04768599")
                        .addTestDevice("EBA06B4A59FC4CBAADE6BB3D468E9AF4")
                        .addTestDevice("1C8B454D6FA4F9ADEBCDBC0D6C162B86")
                        .addTestDevice("35A8984B401AD9217BA8D9EC5D095A06")
                        .addTestDevice("C06FD03A4E58A7B183A66447BB68281A")
                        .addTestDevice("A8607A373B37F072E29816D05C89DB38")
                        .addTestDevice("2A838CD4F312D35690058DA22D94C95E")
                        .addTestDevice("DD4315BF5EF9E5C10A6E91FB7CE843DC")
                        .addTestDevice("EBB9D803DFAE876F9AE4BCF6674B6792")
                        .addTestDevice("81D51326013855DFB407768492534DF5")
                        .addTestDevice("638BB1D84204A26C0B66DC41E2840ED5")
                        .addTestDevice("2C8962D317BCF6DA435127D7577A6A79")
                        .addTestDevice("F5042E8D4D7BDEDD4BA7C92C38C45603")
                        .addTestDevice("21F0F0BE366659A26DD7825720ADDFC2")
                        .addTestDevice("55D962DE8D3B24CD6018AB0DE230F7A6")
                        .addTestDevice("358595BBB48D52E22049363A304A2687")
                        .addTestDevice("D5B272E5EEBFFE74AB30FF7E0F5A981A")
                        .addTestDevice("F06553D52C34CCC58EEF0ECA91A3021C")
                        .addTestDevice("86CD8A126BB7D4958A63C7AFE7FCC1C6")
                        .build();


                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);

                        // GONE rather than INVISIBLE, so an unfilled banner takes no layout space.
                        adView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();

                        // Shows the banner only once an ad has arrived, which covers layouts that
                        // start it hidden.
                        adView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }


                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes into the app-private "imageDir" directory. A type of "one" writes One.png, and any
     * other value writes Two.png, replacing an earlier file of the same name. The return value is
     * the directory path, not the file path, and it is returned even when the bitmap is null and
     * nothing was written. It is null when the file cannot be written. pType must be non-null when
     * a bitmap is given.
     */
    public static String saveFaceInternalStorage(Context pContext, Bitmap pBitmap, String pType) {
        ContextWrapper cw = new ContextWrapper(pContext);

        // getDir creates the directory if it does not exist yet, so the file write below does not
        // fail for a missing folder.
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);

        if (pBitmap != null) {
            Log.e("TAG", "Type:===>" + pType);
            File path;
            if (pType.equals("one"))
                path = new File(directory, "One.png");
            else
                path = new File(directory, "Two.png");

            Log.e("TAG", "" + path);

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(path);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                pBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
                // The finally block still closes the stream before this null is returned.
                return null;
            } finally {
                try {
                    if (fos != null)
                        fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.e("TAG", "Not Saved Image------------------------------------------------------->");

        }
        return directory.getAbsolutePath();
    }

    /**
     * Always writes profile.png into the same private imageDir. Like the overload above, it
     * returns the directory path, returns it even when the bitmap is null and nothing was written,
     * and returns null on a write failure.
     */
    public static String saveFaceInternalStorage(CropImageActivity pContext, Bitmap pBitmap) {
        ContextWrapper cw = new ContextWrapper(pContext);

        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);

        if (pBitmap != null) {
            File path = new File(directory, "profile.png");
            Log.e("TAG", "" + path);

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(path);
                pBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    if (fos != null)
                        fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.e("TAG", "Not Saved Image------------------------------------------------------->");

        }
        return directory.getAbsolutePath();
    }

    /**
     * Writes to external storage under IMAGE_PATH, not to app-private storage. It returns the
     * .tempImage folder path, not the file path, and returns null on any exception. A null bitmap
     * throws at compress and so also ends in null.
     */
    public static String saveToInternalStorage(Bitmap bitmapImage) {
        FileOutputStream fos = null;

        File folder = new File(IMAGE_PATH);
        try {
            // mkdir creates only one level, so the root folder must exist before .tempImage can be
            // made inside it.
            if (!folder.exists())
                folder.mkdir();//create root folder if needed


            // By the Unix convention, the leading dot makes this a hidden folder.
            File path = new File(IMAGE_PATH + "/.tempImage");
            if (!path.exists())
                path.mkdir();//create .tempImage folder path if needed


            File file = new File(path, "profile.PNG");
            // createNewFile returns false without error when the file already exists.
            // FileOutputStream then overwrites it, so each call replaces the earlier profile.PNG.
            file.createNewFile();
            Log.e("TAG", "" + file);

            if (file.exists()) {
                fos = new FileOutputStream(file);
                bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            } else {
                Log.e("TAG", "saveToInternalStorage Not Saved Image------------------------------------------------------->");
            }
            return path.getPath();
        } catch (Exception pE) {
            pE.printStackTrace();
        }
        return null;
    }

    /**
     * Opens a chooser to share plain text whose subject is the app name. Any exception is printed
     * and swallowed, so the calling screen stays as it was.
     */
    public static void shareApp(Activity pActivity) {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, pActivity.getResources().getString(R.string.app_name));
            // The app name is lowercased in the message, while the subject line keeps the original
            // case.
            String shareMessage = "Download this amazing " + pActivity.getString(R.string.app_name).toLowerCase() + " app from play store\n\n\n";
            // The store link is built from the running package name, so it follows the
            // applicationId with no separate setting.
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + pActivity.getPackageName() + "\n\n";
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            pActivity.startActivity(Intent.createChooser(sharingIntent, "choose one"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the dialog without showing it; the caller must call show() and later dismiss(). An
     * empty message hides the text view, and a null message throws at equals.
     */
    public static Dialog showProgress(Context pContext, String message) {
        Dialog dialog = new Dialog(pContext, R.style.MyTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background removes the default dialog frame, so only the inflated
        // layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflate = LayoutInflater.from(pContext);
        View v = inflate.inflate(R.layout.dialog_progress, null);
        dialog.setContentView(v);
        TextView text = v.findViewById(R.id.text);
        if (message.equals(""))
            text.setVisibility(View.GONE);
        else
            text.setText(message);
        // The dialog is not cancelable, so back presses and outside touches do not close it and
        // only the caller's dismiss() does.
        dialog.setCancelable(false);
        return dialog;
    }



}
