// Stand-in for the crash reporter (Firebase Crashlytics, not served): logs what it is given.
package e.b.b.l;

import android.util.Log;

public class i_2 {

    private static final i_2 INSTANCE = new i_2();

    public static i_2 a() {
        return INSTANCE;
    }

    public void b(Throwable throwable) {
        Log.e("Crashlytics", "Recorded exception", throwable);
    }
}
