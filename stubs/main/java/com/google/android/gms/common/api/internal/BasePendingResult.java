// Stand-in for Google Play services location (a device service, not served): only what
// app/location/LocationProvider.java and SettingsResultCallback.java call, under the names they call.
package com.google.android.gms.common.api.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import e.b.a.b.e.j.f_2;
import e.b.a.b.e.j.g_2;

/** A result that becomes ready later; its handler hands a (callback, result) pair to the callback. */
public class BasePendingResult {
    public final Object a_5 = new Object();
    public final Handler b = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Pair<?, ?> pair = (Pair<?, ?>) msg.obj;
                ((g_2) pair.first).a((f_2) pair.second);
            }
        }
    };
    /** The callback waiting for the result. */
    public g_2 f;
    /** Whether the result has been taken. */
    public boolean j;
    /** Whether the call was canceled. */
    public boolean k;
    private f_2 result;

    public boolean e() {
        synchronized (a_5) {
            return result != null;
        }
    }

    public f_2 j() {
        synchronized (a_5) {
            j = true;
            return result;
        }
    }

    /** Makes the result ready, handing it to a waiting callback. */
    public void c(f_2 result) {
        synchronized (a_5) {
            this.result = result;
            if (f != null) {
                b.sendMessage(b.obtainMessage(1, new Pair<>(f, j())));
            }
        }
    }
}
