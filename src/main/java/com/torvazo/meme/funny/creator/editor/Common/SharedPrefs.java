/*
 * Wraps one private SharedPreferences file in typed save and get methods for int, String, float,
 * long and boolean values. Every method goes through getPrefs. Writes use commit, which writes to
 * disk synchronously and blocks the calling thread. Getters without a default fall back to 0, 0f,
 * 0L, false or "".
 */
package com.torvazo.meme.funny.creator.editor.Common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    /**
     * Every stored value lives in the file with this name; changing it leaves earlier values
     * behind in the old file.
     */
    private static String SHARED_PREFS_FILE_NAME = "beggar_suit_shared_prefs";
    public static final String DEVICE_ID = "device_id";
    public static final String AccessToken = "AccessToken";
    public static final String ProfileId = "ProfileId";
    public static final String SHOW_S3 = "show_s3";
    public static final String SHOW_S1 = "show_s1";
    public static final String SHOW_S2 = "show_s2";
    public static final String IS_ADS_REMOVED = "IS_ADS_REMOVED";
    public static final String URL_INDEX = "URL_INDEX";
    public static final String SHOWFACE = "showface";
    public static final String BACKGROUND_CAMERA = "camera_file";
    public static final String BACKGROUND_IMAGE = "background_image";
    public static final String FULL_AD_IMAGE = "full_ad_image";
    public static final String SCREEN_HEIGHT = "screen_height";
    public static final String SCREEN_WIDTH = "screen_width";
    public static final String ITEM_SIZE = "item_size";
    public static final String REPAIR_SIZE = "repair_size";
    public static final String ERASER_SIZE = "eraser_size";
    public static final String ERASER_OFFSET = "eraser_offset";
    public static final String SPLASH_AD_DATA = "Ad_data";
    public static final String AD_INDEX = "ad_index";
    public static final String COUNT = "more_app_count";
    public static final String IS_FRAMES_DOWNLOAD = "is_frames_download";
    public static final String SUITJSONDATA = "suitjsondata";


    public static void save(Context context, String key, int value) {
        // commit returns whether the write succeeded, and that result is discarded here.
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static void removeKey(Context context, String key) {
        getPrefs(context).edit().remove(key).commit();
    }

    public static int getInt(Context context, String key, int defaultVal) {
        return getPrefs(context).getInt(key, defaultVal);
    }

    /**
     * The default of 0 makes a missing key look like a stored 0. Use contain to tell them apart,
     * as Share.isNeedToAdShow does for a boolean.
     */
    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    /**
     * Removes every key except DEVICE_ID, which is read first and written back. If DEVICE_ID was
     * never saved, getString returns "" and that empty value is stored, so contain(DEVICE_ID)
     * becomes true afterwards.
     */
    public static void clearPrefs(Context pContext) {
        String deviceId = getString(pContext, DEVICE_ID);

        getPrefs(pContext).edit().clear().commit();

        save(pContext, DEVICE_ID, deviceId);
    }

    /**
     * By the SharedPreferences rules, putting a null value removes the key, the same as removeKey.
     */
    public static void save(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defaultVal) {
        return getPrefs(context).getString(key, defaultVal);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static void save(Context context, String key, float value) {
        getPrefs(context).edit().putFloat(key, value).commit();
    }

    public static float getFloat(Context context, String key, float defaultVal) {
        return getPrefs(context).getFloat(key, defaultVal);
    }

    public static float getFloat(Context context, String key) {
        return getFloat(context, key, 0);
    }

    public static void save(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key, long defaultVal) {
        return getPrefs(context).getLong(key, defaultVal);
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0);
    }

    /**
     * Named savePref rather than save, so booleans do not join the save overloads.
     */
    public static void savePref(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultVal) {
        return getPrefs(context).getBoolean(key, defaultVal);
    }

    public static boolean contain(Context context, String key) {
        return getPrefs(context).contains(key);
    }

    /**
     * Android returns the same SharedPreferences instance for the same file name, so repeated
     * calls here share one in-memory copy.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(SHARED_PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }
}
