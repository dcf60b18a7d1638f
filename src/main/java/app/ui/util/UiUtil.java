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
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import com.squareup.picasso.PicassoProvider;

import d.b.k.p;

import e.b.b.l.i_2;
import e.d.a.b0;
import e.d.a.n_2;
import e.d.a.t;
import e.d.a.u;
import e.d.a.w;
import e.d.a.x;
import e.d.a.y;

import j.s;

import java.io.File;

import rotary.dehradun.R;

public class UiUtil {

    public static ProgressDialog progressDialog;

    public static boolean isModifyingMethod(String method) {
        return method.equals("POST") || method.equals("PATCH") || method.equals("PUT") || method.equals("DELETE") || method.equals("MOVE");
    }

    public static boolean isNonSafeMethod(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }

    public static String buildUrlWithQuery(s url) {
        String newUrl = url.e();
        String query = url.g();
        if (query == null) {
            return newUrl;
        }
        return newUrl + "?" + query;
    }

    public static void loadImage(ImageRequest imgReq) {
        // lazily create the shared Picasso instance
        if (u.p == null) {
            synchronized (u.class) {
                if (u.p == null) {
                    if (PicassoProvider.k == null) {
                        throw new IllegalStateException("context == null");
                    }
                    Context providerContext = PicassoProvider.k;
                    if (providerContext == null) {
                        throw new IllegalArgumentException("Context must not be null.");
                    }
                    Context applicationContext = providerContext.getApplicationContext();
                    t downloader = new t(applicationContext);
                    n_2 cache = new n_2(applicationContext);
                    w service = new w();
                    u.f_2 transformer = u.f_2.a;
                    b0 stats = new b0(cache);
                    e.d.a.i_2 dispatcher = new e.d.a.i_2(applicationContext, service, u.o, downloader, cache, stats);
                    u.p = new u(applicationContext, dispatcher, cache, null, transformer, null, stats, null, false, false);
                }
            }
        }
        u picassoInstance = u.p;
        y creator;

        if (!TextUtils.isEmpty(imgReq.path)) {
            String path = imgReq.path;
            if (path == null) {
                creator = new y(picassoInstance, null, 0);
            } else {
                if (path.trim().length() == 0) {
                    throw new IllegalArgumentException("Path must not be empty.");
                }
                creator = new y(picassoInstance, Uri.parse(path), 0);
            }
        } else if (0 != imgReq.resourceId) {
            if (imgReq.resourceId == 0) {
                throw new IllegalArgumentException("Resource ID must not be zero.");
            }
            creator = new y(picassoInstance, null, imgReq.resourceId);
        } else if (!TextUtils.isEmpty(imgReq.filePath)) {
            creator = picassoInstance.d(new File(imgReq.filePath));
        } else if (imgReq.file != null && imgReq.file.exists()) {
            creator = picassoInstance.d(imgReq.file);
        } else {
            return;
        }

        // placeholders
        if (imgReq.useGreyPlaceholder) {
            creator.c(R.drawable.grey);
            creator.f = R.drawable.grey;
        } else {
            if (0 != imgReq.placeholderRes) {
                creator.c(imgReq.placeholderRes);
            }
            if (0 != imgReq.errorRes) {
                if (imgReq.errorRes == 0) {
                    throw new IllegalArgumentException("Error image resource invalid.");
                }
                creator.f = imgReq.errorRes;
            }
        }


        // image size
        if (0 != imgReq.resize) {
            creator.b.a(imgReq.resize, imgReq.resize);
        }

        // fade in
        if (imgReq.noFade) {
            creator.c = true;
        }

        if (imgReq.centerCrop) {
            x.b requestData = creator.b;
            if (requestData.g) {
                throw new IllegalStateException("Center crop can not be used after calling centerInside");
            }
            requestData.e = true;
            requestData.f = Gravity.CENTER;
        }

        if (imgReq.centerInside) {
            x.b requestData = creator.b;
            if (requestData.e) {
                throw new IllegalStateException("Center inside can not be used after calling centerCrop");
            }
            requestData.g = true;
        }

        Context context = imgReq.context;
        if (imgReq.callback == null) {
            creator.d(context);
            creator.b(imgReq.target, null);
        } else {
            creator.d(context);
            creator.b(imgReq.target, imgReq.callback);
        }
    }

    public static void setTextOrHide(TextView view, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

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

    public static void showAlertDialog(Context context, String message, boolean isCancellable) {
        final d.b.k.h_2.a dialogBuilder = new d.b.k.h_2.a(context);
        AlertController.AlertParams params = dialogBuilder.a;
        params.m = isCancellable;
        params.h = message;
        AlertDismissListener listener = AlertDismissListener.INSTANCE;
        params.i = "OK";
        params.j = listener;


        final p dialog = dialogBuilder.c();

        // Set custom font
        final Typeface typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.typeface_regular));
        final TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setTypeface(typeface);
        }
    }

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
            i_2.a().b(e);
            Log.e("UiUtil", e.getMessage(), e);
        } finally {
            progressDialog = null;
        }
    }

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
            i_2.a()
                    .b(e);
        }
    }

    public static void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

}
