/*
 * Gathers UI and HTTP helpers: method classification, request path building, Picasso image loading
 * driven by ImageRequest, text and visibility setters, alert dialogs, and toasts. A progress
 * dialog is kept in a static field so separate calls can show and dismiss it. showProgressDialog
 * reuses that dialog while it is showing, and dismissProgressDialog always clears the field so the
 * next show creates a new one.
 */
package app.ui.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import okhttp3.HttpUrl;

import java.io.File;

import rotary.dehradun.R;

public class UiUtil {

    public static ProgressDialog progressDialog;

    /**
     * Comparison is exact and case-sensitive, so "post" returns false. A null method throws
     * NullPointerException.
     */
    public static boolean isModifyingMethod(String method) {
        return method.equals("POST") || method.equals("PATCH") || method.equals("PUT") || method.equals("DELETE") || method.equals("MOVE");
    }

    /**
     * Wider than isModifyingMethod: any method except GET and HEAD counts, including OPTIONS.
     */
    public static boolean isNonSafeMethod(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /**
     * Drops scheme and host. A URL with path /v1/items and query page=2 gives "/v1/items?page=2",
     * and with no query just "/v1/items".
     */
    public static String buildUrlWithQuery(HttpUrl url) {
        String newUrl = url.encodedPath();
        String query = url.encodedQuery();
        if (query == null) {
            return newUrl;
        }
        return newUrl + "?" + query;
    }

    /**
     * Picks one source in priority order: path, resource id, file path, then an existing file.
     * With none of these it returns without touching the target view.
     */
    public static void loadImage(ImageRequest imgReq) {
        // the shared Picasso instance
        Picasso picassoInstance = Picasso.get();
        RequestCreator creator;

        if (!TextUtils.isEmpty(imgReq.path)) {
            String path = imgReq.path;
            if (path == null) {
                creator = picassoInstance.load((Uri) null);
            } else {
                // A path of only spaces gets past the emptiness check above and is rejected here
                // with an exception.
                if (path.trim().length() == 0) {
                    throw new IllegalArgumentException("Path must not be empty.");
                }
                creator = picassoInstance.load(Uri.parse(path));
            }
        } else if (0 != imgReq.resourceId) {
            if (imgReq.resourceId == 0) {
                throw new IllegalArgumentException("Resource ID must not be zero.");
            }
            creator = picassoInstance.load(imgReq.resourceId);
        } else if (!TextUtils.isEmpty(imgReq.filePath)) {
            creator = picassoInstance.load(new File(imgReq.filePath));
        } else if (imgReq.file != null && imgReq.file.exists()) {
            creator = picassoInstance.load(imgReq.file);
        } else {
            return;
        }

        // placeholders
        if (imgReq.useGreyPlaceholder) {
            creator.placeholder(R.drawable.grey);
            creator.error(R.drawable.grey);
        } else {
            if (0 != imgReq.placeholderRes) {
                creator.placeholder(imgReq.placeholderRes);
            }
            if (0 != imgReq.errorRes) {
                if (imgReq.errorRes == 0) {
                    throw new IllegalArgumentException("Error image resource invalid.");
                }
                creator.error(imgReq.errorRes);
            }
        }


        // image size
        if (0 != imgReq.resize) {
            // Resizes to a square of resize by resize pixels.
            creator.resize(imgReq.resize, imgReq.resize);
        }

        // fade in
        if (imgReq.noFade) {
            creator.noFade();
        }

        if (imgReq.centerCrop) {
            creator.centerCrop();
        }

        if (imgReq.centerInside) {
            creator.centerInside();
        }

        Context context = imgReq.context;
        if (imgReq.callback == null) {
            // Tagging with the context lets Picasso pause or cancel every request made from that
            // context as a group.
            creator.tag(context);
            creator.into(imgReq.target, null);
        } else {
            creator.tag(context);
            creator.into(imgReq.target, imgReq.callback);
        }
    }

    /**
     * Null or empty text hides the view entirely instead of showing a blank line.
     */
    public static void setTextOrHide(TextView view, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    /**
     * Only the prefix is bold. "Phone:" with "123" gives "Phone: 123" with its first six
     * characters bold. If either part is empty the view is hidden and its old text is left in
     * place.
     */
    public static void setBoldPrefixText(String prefix, String text, TextView textView) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(prefix)) {
            textView.setVisibility(View.GONE);
        } else {
            final String str = String.format("%s %s", prefix, text);
            SpannableStringBuilder boldPrefix = new SpannableStringBuilder(str);
            boldPrefix.setSpan(new StyleSpan(Typeface.BOLD), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            textView.setText(boldPrefix);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog must be shown before its message view can be found, which is why the font is
     * applied after show.
     */
    public static void showAlertDialog(Context context, String message, boolean isCancellable) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(isCancellable);
        dialogBuilder.setMessage(message);
        AlertDismissListener listener = AlertDismissListener.INSTANCE;
        dialogBuilder.setPositiveButton("OK", listener);


        final AlertDialog dialog = dialogBuilder.show();

        // Set custom font
        final Typeface typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.typeface_regular));
        final TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setTypeface(typeface);
        }
    }

    /**
     * Shows a progress dialog with no title that the user cannot cancel.
     */
    public static void showProgress(Context context, String msg) {
        showProgressDialog(context, null, msg, false);
    }

    public static void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Log.e("UiUtil", e.getMessage(), e);
        } finally {
            // Clearing the field here, even when dismiss threw, makes the next showProgressDialog
            // build a fresh dialog.
            progressDialog = null;
        }
    }

    /**
     * A null context does nothing. If a dialog is already showing it is reused, and only its
     * message and cancel settings are updated. Exceptions such as showing over a finished activity
     * are recorded, not thrown.
     */
    public static void showProgressDialog(Context context, String title, String message, boolean isCancelled) {
        if (context == null) {
            return;
        }
        try {
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? new ProgressDialog(context) : new ProgressDialog(context, R.style.AlertDialogTheme);
            }
            progressDialog.setMessage(message);
            progressDialog.setCanceledOnTouchOutside(isCancelled);
            progressDialog.setCancelable(isCancelled);
            progressDialog.show();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance()
                    .recordException(e);
        }
    }

    /**
     * A null context is ignored silently instead of failing.
     */
    public static void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

}
