/*
 * Receives intents the location code wants a screen to start.
 */
package app.callback;

import android.content.Intent;

public interface ScreenChangeListener {
    void startAddressService(Intent intent);

    void startSettingsIntent(Intent intent);
}
