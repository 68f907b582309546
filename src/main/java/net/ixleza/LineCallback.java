/*
 * Delivers result lines together with an integer code and an error message.
 */
package net.ixleza;

public interface LineCallback {
    void onResult(String[] lines, int code, String errorMsg);
}
