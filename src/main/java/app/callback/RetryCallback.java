/*
 * Single-method callback contract with a no-argument onRetry hook.
 */
package app.callback;

public interface RetryCallback {
    void onRetry();
}
