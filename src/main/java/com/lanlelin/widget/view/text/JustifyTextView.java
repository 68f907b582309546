/*
 * Draws the text itself, stretching every line except paragraph-ending ones and the last line so
 * that it fills the content width, with equal extra space between characters. onDraw walks the
 * layout's line breaks and measures each line's natural width. Lines that can be stretched go to
 * drawJustifiedLine, which draws one character at a time; all other lines are drawn as they are.
 * onDraw sets the shared baseline and viewWidth fields before each line, and drawJustifiedLine
 * reads them, so drawJustifiedLine only gives correct output when called from onDraw. super.onDraw
 * is never called, so TextView's own text drawing is replaced entirely.
 */
package com.lanlelin.widget.view.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自定义TextView，处理两端对齐
 */
@SuppressLint("AppCompatCustomView")
public class JustifyTextView extends TextView {

    /**
     * Joined with itself to form the two-space indent, which is drawn at its natural width and not
     * stretched.
     */
    public static final String SPACE = " ";

    /**
     * Y of the current line's baseline, relative to the padded origin; onDraw resets it each pass
     * and moves it down one line step after every line.
     */
    private int baseline;
    /**
     * Content width (measured width minus left and right padding) that each justified line is
     * stretched to reach.
     */
    private int viewWidth;

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 计算每行文字需要两端对齐展开的距离，并绘制每一个文字
    private void drawJustifiedLine(Canvas canvas, int lineCharsOrdinalIndex, String text, float textWidthWithoutPadding) {
        // Two ASCII spaces at the start of a line with more than three characters count as an
        // indent.
        boolean ifJustifyHead = hasIndent(lineCharsOrdinalIndex, text);
        float startRealDrawCharLeftPosition = 0;
        float scale;
        String theFirstChar;
        if (ifJustifyHead) {
            theFirstChar = SPACE + SPACE;
            scale = StaticLayout.getDesiredWidth(theFirstChar, getPaint());
            canvas.drawText(theFirstChar, startRealDrawCharLeftPosition, baseline, getPaint());
            startRealDrawCharLeftPosition += scale;
            // The indent case draws the two leading spaces at their natural width and drops them,
            // so those two characters are never measured against the justify gap.
            text = text.substring(2);
        }

        // A line that starts with two full-width spaces also keeps those two at natural width, and
        // stretching starts at index 2.
        int theIndexToBeginJustify = 0;
        if (text.length() > 2 && text.charAt(0) == '　' && text.charAt(1) == '　') {
            theIndexToBeginJustify = 2;
            theFirstChar = text.substring(0, theIndexToBeginJustify);
            scale = StaticLayout.getDesiredWidth(theFirstChar, getPaint());
            canvas.drawText(theFirstChar, startRealDrawCharLeftPosition, baseline, getPaint());
            startRealDrawCharLeftPosition += scale;
        }

        // The slack is the content width minus the measured width of the whole line, indent
        // included, split over the length-1 boundaries; e.g. viewWidth 300, width 280 and 11
        // characters gives 20/10 = 2 px added after each character.
        int totalCharsToBeJustify = text.length() - 1;
        float singleCharLeftPositionIncrement = (viewWidth - textWidthWithoutPadding) / totalCharsToBeJustify;
        String theChar;
        // Each character advances the pen by its own measured width plus the gap, so the last
        // character ends close to viewWidth.
        while (theIndexToBeginJustify < text.length()) {
            theChar = String.valueOf(text.charAt(theIndexToBeginJustify));
            scale = StaticLayout.getDesiredWidth(theChar, getPaint());
            canvas.drawText(theChar, startRealDrawCharLeftPosition, baseline, getPaint());
            startRealDrawCharLeftPosition += scale + singleCharLeftPositionIncrement;
            theIndexToBeginJustify++;
        }
    }

    // 判断是否需要缩进
    private boolean hasIndent(int lineCharsOrdinalIndex, String lineText) {
        boolean ifIndent = false;
        if (lineText.length() > 3
                && lineText.charAt(0) == ' '
                && lineText.charAt(1) == ' ') {
            ifIndent = true;
        }
        return ifIndent;
    }

    // 如果这一行末尾包含换行符，就不进行两端对其，否则进行对齐展开
    private boolean isJustifiable(String lineText) {
        // Null or empty text is not stretched, and neither is a line ending in '\n', so the last
        // line of each paragraph stays ragged.
        boolean endWithNewLine = false;
        boolean justifiable = lineText != null && lineText.length() != 0;
        if (justifiable) {
            endWithNewLine = lineText.charAt(lineText.length() - 1) == '\n';
        }
        return justifiable && !endWithNewLine;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Color and drawable state are copied onto the paint by hand because TextView's drawing
        // path, which would normally apply them, is skipped.
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        String textContent = getText().toString();
        baseline = 0;
        // The first baseline is placed at the text size rather than at the font ascent, below the
        // top padding.
        baseline += getTextSize();

        // Before the first measure there is no layout and nothing is drawn; baseline and viewWidth
        // have still been set.
        Layout layout = getLayout();
        if (layout == null) {
            return;
        }
        canvas.save();
        // Moves the origin to the padded corner so lines can be drawn from x = 0; the restore at
        // the end undoes this for other drawing.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        Paint.FontMetrics fm = paint.getFontMetrics();
        int textHeightWithoutLineSpace = (int) Math.ceil(fm.descent - fm.ascent);
        // One line step is the font's ascent-to-descent height times the spacing multiplier plus
        // the extra spacing; e.g. ascent -38, descent 10, multiplier 1.0 and add 6 give 48 + 6 =
        // 54 px between baselines.
        int lineSpaceAdd = (int) (textHeightWithoutLineSpace * layout.getSpacingMultiplier() + layout.getSpacingAdd());

        String lineText;
        float textWidthWithoutPadding;
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStartIndex = layout.getLineStart(i);
            int lineEndIndex = layout.getLineEnd(i);
            // The width is measured on the layout's exact line range, including any trailing
            // newline, and the same range becomes lineText.
            textWidthWithoutPadding = StaticLayout.getDesiredWidth(textContent, lineStartIndex, lineEndIndex, getPaint());
            lineText = textContent.substring(lineStartIndex, lineEndIndex);
            // The last line is never stretched, whatever its ending.
            if (i < layout.getLineCount() - 1) {
                if (isJustifiable(lineText)) {
                    drawJustifiedLine(canvas, lineStartIndex, lineText, textWidthWithoutPadding);
                } else {
                    canvas.drawText(lineText, 0f, baseline, paint);
                }
            } else {
                float startRealDrawCharLeftPosition = 0f;
                canvas.drawText(lineText, startRealDrawCharLeftPosition, baseline, paint);
            }
            baseline += lineSpaceAdd;
        }
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


}
