package com.melvetro.sbookkeeping.lock;

/**
 * PinLockListener is the callback that updates on different actions performed on
 * PinLockView.
 */
public interface PinLockListener {

    /**
     * Receives the full entered PIN. The implementation resets the view itself.
     */
    public void onComplete(String pin);

    public void onEmpty();

    public void onPinChange(int pinLength, String intermediatePin);
}
