/*
 * Keeps session values in one private SharedPreferences file. Static getters and setters all reach
 * it through a lazily created shared instance. Most values are stored as plain strings or ints.
 * The login token is the exception: setToken encrypts it and getToken decrypts it, each with a
 * cipher from createCipher, so both must build the cipher from the same key, salt and IV. Every
 * setter uses apply, so the in-memory value changes at once and the disk write happens later.
 */
package app.ui.util;

import android.content.Context;
import android.content.SharedPreferences;

import se.simbio.encryption.Encryption;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.spec.IvParameterSpec;

public class AppPrefs {

    private static final String PREFS_NAME = "quadelin.konnect";
    private static final String PREFS_IF_USER_LOGGED_IN = "PREFS_IF_USER_LOGGED_IN";
    private static final String PREFS_CHAPTER_ID = "PREFS_CHAPTER_ID";
    private static final String PREFS_USER_NAME = "PREFS_USER_NAME";
    /**
     * This key holds the mobile number: getMobile and setMobile both use it, so values round-trip.
     */
    private static final String PREFS_IS_REFERRAL_DONE = "PREFS_IS_REFERRAL_DONE";
    private static final String PREFS_TOKEN = "PREFS_TOKEN";
    private static final String PREFS_PARENT_LOGO = "PREFS_PARENT_LOGO";
    private static final String PREFS_PARENT_NAME = "PREFS_PARENT_NAME";
    private static final String PREFS_SPLASH_VERSION = "PREFS_SPLASH_VERSION";

    /**
     * The key and salt feed the cipher builder. Changing either makes tokens already stored
     * unreadable by getToken.
     */
    private static final String SERVICE_LIVE_KEY = "SERVICE_LIVE_KEY";

    private static final String SERVICE_LIVE_SALT = "SERVICE_LIVE_SALT";
    /**
     * Public, so callers can read or edit the file directly without going through the static
     * helpers.
     */
    public SharedPreferences prefs;

    /**
     * Shared instance set by getInstance; it is public and not final, so it can be replaced from
     * outside.
     */
    public static AppPrefs instance;

    public AppPrefs(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getChapterId(Context context) {
        AppPrefs appPrefs = AppPrefs.getInstance(context);
        // Returns an empty string when no chapter id has been stored yet.
        return appPrefs.prefs.getString(PREFS_CHAPTER_ID, "");
    }

    public static String getParentName(Context context) {
        AppPrefs appPrefs = AppPrefs.getInstance(context);
        // Falls back to a fixed default name when none has been stored.
        return appPrefs.prefs.getString(PREFS_PARENT_NAME, "Konnect");
    }

    public static String getMobile(Context context) {
        AppPrefs appPrefs = AppPrefs.getInstance(context);
        // Falls back to a fixed default number when none has been stored.
        return appPrefs.prefs.getString(PREFS_IS_REFERRAL_DONE, "5550100001");
    }

    public static String getToken(Context context) {
        Encryption cipher = createCipher();
        AppPrefs appPrefs = AppPrefs.getInstance(context);
        String encryptedToken = appPrefs.prefs.getString(PREFS_TOKEN, "");
        String decryptedToken = null;
        // createCipher returns null only when the random-number algorithm is missing; in that case
        // reading the token fails with an exception instead of returning a value.
        if (cipher == null) {
            throw new NullPointerException();
        }

        // If decryption throws, the stack trace is printed and null is returned to the caller.
        try {
            decryptedToken = cipher.decrypt(encryptedToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedToken;
    }

    public static int getSplashVersion(Context context) {
        AppPrefs appPrefs = AppPrefs.getInstance(context);
        // Returns 0 when no splash version has been stored, so any stored version above 0 counts
        // as newer.
        return appPrefs.prefs.getInt(PREFS_SPLASH_VERSION, 0);
    }

    public static void setChapterId(Context context, String chapterId) {
        AppPrefs appPrefs = AppPrefs.getInstance(context);
        appPrefs.prefs.edit().putString(PREFS_CHAPTER_ID, chapterId).apply();
    }

    public static void setUserName(Context context, String userName) {
        AppPrefs appPrefs = AppPrefs.getInstance(context);
        appPrefs.prefs.edit().putString(PREFS_USER_NAME, userName).apply();
    }

    public static void setParentLogo(Context context, String logo) {
        AppPrefs appPrefs = AppPrefs.getInstance(context);
        appPrefs.prefs.edit().putString(PREFS_PARENT_LOGO, logo).apply();
    }

    public static void setParentName(Context context, String name) {
        AppPrefs appPrefs = AppPrefs.getInstance(context);
        appPrefs.prefs.edit().putString(PREFS_PARENT_NAME, name).apply();
    }

    public static void setMobile(Context context, String value) {
        AppPrefs appPrefs = AppPrefs.getInstance(context);
        appPrefs.prefs.edit().putString(PREFS_IS_REFERRAL_DONE, value).apply();
    }

    public static void setLoggedIn(Context context, boolean isLoggedIn) {
        AppPrefs appPrefs = AppPrefs.getInstance(context);
        appPrefs.prefs.edit().putBoolean(PREFS_IF_USER_LOGGED_IN, isLoggedIn).apply();
    }

    public static void setSplashVersion(Context context, int version) {
        AppPrefs appPrefs = AppPrefs.getInstance(context);
        appPrefs.prefs.edit().putInt(PREFS_SPLASH_VERSION, version).apply();
    }

    public static void setToken(Context context, String token) {
        AppPrefs appPrefs = AppPrefs.getInstance(context);
        SharedPreferences.Editor editor = appPrefs.prefs.edit();
        Encryption cipher = createCipher();
        String encryptedToken = null;
        // Same rule as getToken: without a cipher this throws before anything is written.
        if (cipher == null) {
            throw new NullPointerException();
        }
        try {
            encryptedToken = cipher.encrypt(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If encryption threw above, encryptedToken is still null and null is what gets written
        // under the token key.
        editor.putString(PREFS_TOKEN, encryptedToken).apply();
    }

    /**
     * Builds a new cipher on every call from the fixed key and salt. Because the inputs never
     * change, a token encrypted by one call can be decrypted by another. Returns null if the
     * builder's named SecureRandom algorithm is unavailable.
     */
    public static Encryption createCipher() {
        // all-zero IV
        byte[] iv = new byte[16];

        Encryption cipher = null;
        try {
            Encryption.Builder builder = Encryption.Builder.getDefault(SERVICE_LIVE_KEY, SERVICE_LIVE_SALT, iv);
            // The builder's random source and IV spec are filled in from its own algorithm name
            // and iv array before the cipher is constructed from it.
            builder.secureRandom = SecureRandom.getInstance(builder.secureRandomAlgorithm);
            builder.ivParameterSpec = new IvParameterSpec(builder.iv);
            cipher = new Encryption(builder);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return cipher;
    }

    /**
     * Lazy creation is not synchronized. The Context from the first call decides which preferences
     * are opened; contexts passed later are ignored.
     */
    public static AppPrefs getInstance(Context context) {
        if (AppPrefs.instance == null) {
            AppPrefs.instance = new AppPrefs(context);
        }
        return AppPrefs.instance;
    }
}
