package ui.splash;

import e.b.c.a0.a;

import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.Splash;
import quadelin.konnect.ui.home.KonnectActivity;

public class SplashTypeToken extends a<GeneralResponse<Splash>> {
    public SplashTypeToken(KonnectActivity konnectActivity) {
        super();
    }
}
