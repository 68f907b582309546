package com.drarorix.business.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The skip button of a splash page: shows the seconds left, calls onFinish when they run out and
 * onClick when tapped.
 */
public class CountDownView extends AppCompatTextView {
    public interface OnFinishListener {
        void onFinish();

        void onClick();
    }

    private long duration;
    private OnFinishListener listener;
    private CountDownTimer timer;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    /**
     * @param duration milliseconds
     */
    public void setDuration(int duration) {
        this.duration = duration;
        show(duration);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public void start() {
        cancelWithoutCall();
        timer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    /**
     * Stops the countdown without calling onFinish.
     */
    public void cancelWithoutCall() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void show(long millis) {
        setText(getContext().getString(com.drarorix.business.R.string.business_skip_countdown, (millis + 999) / 1000));
    }
}
