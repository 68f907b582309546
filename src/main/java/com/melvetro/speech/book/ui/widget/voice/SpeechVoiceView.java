package com.melvetro.speech.book.ui.widget.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Bars that follow the input volume while recording.
 */
public class SpeechVoiceView extends View {

    /** The speech source reports volumes from 0 to 30. */
    private static final int MAX_VOLUME = 30;
    private static final int BAR_COUNT = 9;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int volume;

    public SpeechVoiceView(Context context) {
        this(context, null);
    }

    public SpeechVoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void updateVolume(int volume) {
        this.volume = Math.max(0, Math.min(volume, MAX_VOLUME));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = getWidth() / (float) (BAR_COUNT * 2 + 1);
        float centerY = getHeight() / 2f;
        for (int i = 0; i < BAR_COUNT; i++) {
            // Bars are tallest in the middle; at volume 0 each is a short line.
            float weight = 1f - Math.abs(i - BAR_COUNT / 2) / (float) BAR_COUNT;
            float half = Math.max(slot / 2, centerY * weight * volume / MAX_VOLUME);
            float left = slot * (i * 2 + 1);
            canvas.drawRect(left, centerY - half, left + slot, centerY + half, paint);
        }
    }
}
