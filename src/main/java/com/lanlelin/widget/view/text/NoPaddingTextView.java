/*
 * Sizes and draws text from the ink bounds of its glyphs rather than font metrics, so no space is
 * left above the highest glyph or below the lowest one. onMeasure first lets TextView build its
 * layout, then caches each line's string and the text's pixel bounds, and sets its own size from
 * them. onDraw reads only those cached lines and bounds, so it depends on onMeasure having run
 * with a non-null layout. Padding is not applied in measuring or drawing.
 */
package com.lanlelin.widget.view.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

public class NoPaddingTextView extends AppCompatTextView {

    private TextPaint paint;
    private Rect textBounds;
    /**
     * Both spacing values are read once in the constructor and not updated afterwards.
     */
    private float lineSpacingExtra = 0.0F;
    private float lineSpacingMultiplier = 1.0F;
    private String[] lines;
    private final String TAG = NoPaddingTextView.class.getSimpleName();
    private int layoutWidth = -1;

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context, attrs);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs);
    }


    /**
     * One string per layout line, cut at the layout's own break positions; a trailing newline
     * stays in its line's string.
     */
    private void splitLines(Layout layout) {
        lines = new String[layout.getLineCount()];
        for (int i = 0; i < layout.getLineCount(); i++) {
            int begin = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            lines[i] = getText().subSequence(begin, end).toString();
        }
    }

    private int[] computeMeasuredSize(int widthMeasureSpec, int heightMeasureSpec, int activeWidth, int lineCount, int textHeight) {
        int measuredWidth = 0, measuredHeight = 0;
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY takes the parent's size. Otherwise the width is the layout width, and the height
        // is textHeight per line plus extra×multiplier per gap; e.g. textHeight 40, 3 lines, extra
        // 8, multiplier 1.0 give 120 + 16 = 136.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSpecSize;
        } else {
            measuredWidth = activeWidth;
        }
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            if (lineCount > 1) {
                measuredHeight = (int) (lineSpacingExtra * lineSpacingMultiplier * (lineCount - 1)) + textHeight * lineCount;
            } else {
                measuredHeight = (int) (textHeight * lineCount);
            }
        } else {
            measuredHeight = heightSpecSize;
        }
        int sizeLimit[] = new int[2];
        sizeLimit[0] = measuredWidth;
        sizeLimit[1] = measuredHeight;
        return sizeLimit;
    }

    private void initPaint(Context context, AttributeSet attrs) {
        paint = getPaint();
        textBounds = new Rect();
        lineSpacingExtra = getLineSpacingExtra();
        lineSpacingMultiplier = getLineSpacingMultiplier();
    }

    private void captureLayoutWidth(Layout layout) {
        layoutWidth = layout.getWidth();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // top is negative, so -top + bottom is the full ink height and -top is the distance from
        // the top of the ink to the baseline.
        int textHeight = -textBounds.top + textBounds.bottom;
        float lineHeight = (textHeight + lineSpacingExtra * lineSpacingMultiplier);
        for (int i = 0; i < lines.length; i++) {
            String text = lines[i];
            Log.e(TAG, "LINE[" + (i + 1) + "]=" + text);
            // Line i's baseline is at -top + i×lineHeight, so the first line's highest ink touches
            // y = 0.
            canvas.drawText(text, 0, -textBounds.top + i * lineHeight, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        String text = TextUtils.isEmpty(getText()) ? "" : getText().toString();
        int textLength = text.length();
        // Bounds are taken over the whole text at once, so every line gets the same height, set by
        // the tallest and deepest glyphs anywhere in it.
        paint.getTextBounds(text, 0, textLength, textBounds);
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
        splitLines(layout);
        int textHeight = -textBounds.top + textBounds.bottom;
        captureLayoutWidth(layout);
        // The layout width is passed as the fallback width, so a non-EXACTLY width follows
        // TextView's own layout.
        int[] sizeLimit = computeMeasuredSize(widthMeasureSpec, heightMeasureSpec, layoutWidth, layout.getLineCount(), textHeight);
        setMeasuredDimension(sizeLimit[0], sizeLimit[1]);
    }
}
