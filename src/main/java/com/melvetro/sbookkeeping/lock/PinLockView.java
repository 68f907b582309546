package com.melvetro.sbookkeeping.lock;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.core.common.support.util.PinConfig;

/**
 * The PIN keypad (3 columns, through PinLockAdapter). When the 4th digit is typed the listener's
 * onComplete gets the PIN; the attached IndicatorDots show how many digits are in.
 */
public class PinLockView extends RecyclerView {
    private static final int PIN_LENGTH = 4;
    private String pin = "";
    private PinLockAdapter adapter;
    private IndicatorDots indicatorDots;
    private PinLockListener pinLockListener;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new PinLockAdapter(context);
        adapter.setPinConfig(new PinConfig(true));
        adapter.setOnItemClickListener(new PinLockAdapter.OnNumberClickListener() {
            @Override
            public void onNumberClicked(int num) {
                if (pin.length() >= PIN_LENGTH) {
                    return;
                }
                pin = pin.concat(String.valueOf(num));
                onPinChanged();
                if (pin.length() == PIN_LENGTH && pinLockListener != null) {
                    pinLockListener.onComplete(pin);
                }
            }
        });
        adapter.setOnDeleteClickListener(new PinLockAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClicked() {
                if (pin.length() > 0) {
                    pin = pin.substring(0, pin.length() - 1);
                    onPinChanged();
                }
            }

            @Override
            public void onDeleteLongClicked() {
                resetPin();
            }
        });
        setAdapter(adapter);
    }

    private void onPinChanged() {
        if (indicatorDots != null) {
            indicatorDots.updateDot(pin.length());
        }
        adapter.setFilledCount(pin.length());
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
        if (pinLockListener != null) {
            if (pin.length() == 0) {
                pinLockListener.onEmpty();
            } else {
                pinLockListener.onPinChange(pin.length(), pin);
            }
        }
    }

    public void resetPin() {
        pin = "";
        if (indicatorDots != null) {
            indicatorDots.updateDot(0);
        }
        adapter.setFilledCount(0);
        adapter.notifyItemChanged(adapter.getItemCount() - 1);
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        this.indicatorDots = indicatorDots;
        indicatorDots.setPinLength(PIN_LENGTH);
    }

    public void setPinLockListener(PinLockListener pinLockListener) {
        this.pinLockListener = pinLockListener;
    }
}
