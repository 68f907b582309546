/*
 * Declares a single-method callback that hands one string message to its implementer.
 */
package app.api.callback;

public interface MessageCallback {
    void onMessage(String message);
}
