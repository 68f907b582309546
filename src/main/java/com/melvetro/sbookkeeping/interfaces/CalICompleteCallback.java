package com.melvetro.sbookkeeping.interfaces;

/**
 * Told once a piece of work has finished.
 */
public interface CalICompleteCallback {
    void onComplete();
}
