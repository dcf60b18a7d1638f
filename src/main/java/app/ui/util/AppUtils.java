/*
 * Collects stateless helpers for permission checks, the internal splash-image folder and file,
 * text formatting for roster addresses and member names, dp-to-pixel conversion, and opening
 * links. Each method works only on its arguments. openUrl reports failures through a toast and
 * Crashlytics instead of throwing.
 */
package app.ui.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import quadelin.konnect.network.models.roster.BusinessAddress;
import quadelin.konnect.network.models.roster.Member;

import java.io.File;
import java.util.List;

import rotary.dehradun.R;

public class AppUtils {

    /**
     * Stops at the first permission that is not granted; an empty list returns true.
     */
    public static boolean hasPermissions(Context context, List<String> permissions) {
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(context, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates the SplashImages folder under internal storage on first use and ignores the result
     * of mkdirs. Returns null only if an exception is thrown.
     */
    public static File getSplashDir(Context context) {
        try {
            File folder = new File(context.getFilesDir(), "SplashImages");
            if (!folder.exists()) {
                folder.mkdirs();
            }
            return folder;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Both null and zero-length input give an empty string.
     */
    public static String emptyIfNull(CharSequence value) {
        return TextUtils.isEmpty(value) ? "" : value.toString();
    }

    /**
     * Rounds to the nearest pixel; for example, 16 dp at density 2.625 is 42.0, which rounds to 42
     * px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Skips empty parts. An address "12 Main Rd" with zipcode "40001" gives "12 Main Rd 40001"; a
     * zipcode alone gives " 40001" with a leading space.
     */
    public static String formatAddress(BusinessAddress address) {
        StringBuilder addressBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(address.getAddress())) {
            addressBuilder.append(address.getAddress());
        }
        if (!TextUtils.isEmpty(address.getZipcode())) {
            addressBuilder.append(" ").append(address.getZipcode());
        }
        return addressBuilder.toString();
    }

    /**
     * Returns the path only and does not check that the file exists; callers such as loadImage
     * check existence.
     */
    public static File getSplashFile(Context context){
        return getSplashDir(context) != null ? new File(getSplashDir(context), "splash.jpeg") : null;
    }

    /**
     * Joins title, first name, last name and second title with single spaces, skipping empty
     * parts. If the title is empty, the result starts with a space.
     */
    public static CharSequence formatMemberName(Member member) {
        StringBuilder name = new StringBuilder();
        if (!TextUtils.isEmpty(member.getTitle())) {
            name.append(member.getTitle());
        }
        if (!TextUtils.isEmpty(member.getFirstname())) {
            name.append(" ").append(member.getFirstname());
        }
        if (!TextUtils.isEmpty(member.getLastname())) {
            name.append(" ").append(member.getLastname());
        }
        if (!TextUtils.isEmpty(member.getTitle2())) {
            name.append(" ").append(member.getTitle2());
        }
        return name.toString();
    }

    /**
     * Any exception here, such as no app able to handle the link, is shown as a generic error
     * toast and recorded.
     */
    public static void openUrl(Context context, String url) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);
        } catch (Exception e) {
            UiUtil.showToast(context, context.getString(R.string.err_occurred));
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


}
