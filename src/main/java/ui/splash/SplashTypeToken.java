/*
 * Subclasses Gson's TypeToken so GeneralResponse<Splash> keeps its generic type for parsing; the
 * constructor argument is ignored.
 */
package ui.splash;

import com.google.gson.reflect.TypeToken;

import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.Splash;
import quadelin.konnect.ui.home.KonnectActivity;

public class SplashTypeToken extends TypeToken<GeneralResponse<Splash>> {
    public SplashTypeToken(KonnectActivity konnectActivity) {
        super();
    }
}
