/*
 * Captures the generic type GeneralResponse<Bulletin> as a Type, so Gson can parse bulletin
 * replies.
 */
package app.bulletin;

import com.google.gson.reflect.TypeToken;

import quadelin.konnect.network.models.Bulletin;
import quadelin.konnect.network.models.GeneralResponse;

public class BulletinTypeToken extends TypeToken<GeneralResponse<Bulletin>> {

    public BulletinTypeToken(BulletinFragment fragment) {
        super();
    }
}
