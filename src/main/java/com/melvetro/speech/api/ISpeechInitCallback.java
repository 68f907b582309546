/*
 * Declares one callback that receives a message string to show as a toast.
 */
package com.melvetro.speech.api;

public interface ISpeechInitCallback {
    void showToast(String message);
}
