// Stand-in for Google Play services location, a device service: the real client needs the Play services app
// on the phone. Only what app/location/LocationProvider.java and SettingsResultCallback.java call.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;

/** A result that becomes ready later; its handler hands a (callback, result) pair to the callback. */
public class BasePendingResult {
    public final Object syncToken = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Pair<?, ?> pair = (Pair<?, ?>) msg.obj;
                ((ResultCallback) pair.first).onResult((Result) pair.second);
            }
        }
    };
    /** The callback waiting for the result. */
    public ResultCallback resultCallback;
    /** Whether the result has been taken. */
    public boolean consumed;
    public boolean canceled;
    private Result result;

    public boolean isReady() {
        synchronized (syncToken) {
            return result != null;
        }
    }

    public Result get() {
        synchronized (syncToken) {
            consumed = true;
            return result;
        }
    }

    /** Makes the result ready, handing it to a waiting callback. */
    public void setResult(Result result) {
        synchronized (syncToken) {
            // The library drops results of canceled calls and rejects a second result; not here.
            this.result = result;
            if (resultCallback != null) {
                handler.sendMessage(handler.obtainMessage(1, new Pair<>(resultCallback, get())));
            }
        }
    }
}
