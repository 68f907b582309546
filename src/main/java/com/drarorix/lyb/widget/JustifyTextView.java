/*
 * Draws the text itself instead of calling TextView's drawing: it walks the lines of the
 * TextView's layout and advances a baseline by the spaced line height. A line that is not the last
 * and does not end in a newline is spread to the content width by equal gaps after each character.
 * The last line is drawn at the left, or centred when alignment is 1, and nothing in this class
 * changes alignment from 0.
 */
package com.drarorix.lyb.widget;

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
 * in order to implements the justify aligment, the JustifyTextView inherits
 * TextView,you can use it instead of the TextView in the layout file.
 * <p/>
 * <pre>
 * &lt;com.drarorix.lyb.widget.JustifyTextView
 *      android:layout_width=&quot;wrap_content&quot;
 *      android:layout_height=&quot;wrap_content&quot;
 *      android:text=&quot;@string/hello_world&quot; /&gt;
 * </pre>
 * <p/>
 * </p>
 */
@SuppressLint("AppCompatCustomView")
public class JustifyTextView extends TextView {

    /**
     * Content width without padding, recomputed on each draw and used for the gap and centring.
     */
    private int viewWidth;
    /**
     * Shared with drawJustifiedLine so that both draw on the current line.
     */
    private int baseline;
    // 最后一行的对齐方式，1 为居中
    private int alignment = 0;

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 1.3 multiplier is read back from the layout in onDraw to step each baseline.
        setLineSpacing(0, 1.3f);
    }

    /**
     * 内容包含缩进
     *
     * @param index   行首字符位置
     * @param content 一个段落
     */
    private boolean hasIndent(int index, String content) {
        // The index is not used. The check is true only for content longer than 3 characters that
        // starts with two ASCII spaces.
        return content.length() > 3 && (content.charAt(0) == ' ' && content.charAt(1) == ' ');
    }

    /**
     * 判断一行是否需要两端对齐
     *
     * @param content 需要判断的行
     */
    private boolean shouldJustify(String content) {
        if (content == null || content.length() == 0) {
            return false;
        }
        // A line ending in a newline ends its paragraph and is drawn without stretching.
        return content.charAt(content.length() - 1) != '\n';
    }

    /**
     * 绘制对齐方式
     *
     * @param canvas           画布
     * @param contentStartPos  当前字符位置
     * @param content          内容
     * @param contentWidthSize 这行内容的总宽度
     */
    private void drawJustifiedLine(Canvas canvas, int contentStartPos, String content,
                                   float contentWidthSize) {
        // Indentation of two ASCII spaces or two ideographic spaces is drawn unstretched, then
        // each remaining character is drawn with an equal extra gap.
        float x = 0;

        // 第一种情况，对每行的缩进\t等于2个空格的，需要分开绘制
        if (hasIndent(contentStartPos, content)) {
            float blankStartSize = 0;
            canvas.drawText("  ", 0, baseline, getPaint());
            blankStartSize = StaticLayout.getDesiredWidth("  ", getPaint());
            x += blankStartSize;
            // The two leading spaces are drawn together and dropped from the rest of the line.
            content = content.substring(2);
        }

        // 第二种情况，输入的原始文本就是每段都由\t规划好了格式
        boolean hasTSpace = content.length() > 2 && content.charAt(0) == '\u3000' && content.charAt(1) == '\u3000';
        // With two leading ideographic spaces, they are drawn together and the loop starts after
        // them.
        int tStartPos = 0; // 绘制文字的起始位置
        if (hasTSpace) {
            tStartPos = 2;
            String sub = content.substring(0, tStartPos);
            float subWidth = StaticLayout.getDesiredWidth(sub, getPaint());
            canvas.drawText(sub, x, baseline, getPaint());
            x += subWidth;
        }

        final int contentEndPos = content.length() - 1;
        // The gap spreads the spare width over content length minus one. For example, a width of
        // 300, a line width of 280 and 11 characters give 20/10 = 2 px after each character.
        float gap = (viewWidth - contentWidthSize) / contentEndPos;
        for (int i = tStartPos; i < content.length(); ++i) {
            String stringAt = String.valueOf(content.charAt(i));
            float measure = StaticLayout.getDesiredWidth(stringAt, getPaint());
            canvas.drawText(stringAt, x, baseline, getPaint());
            x += measure + gap;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 计算行间距
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();
        viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        String text = getText().toString();

        baseline = 0;
        // The first baseline is placed at the text size rather than the font ascent, below the
        // top padding.
        baseline += getTextSize();

        Layout mLayout = getLayout();

        // Without a layout nothing is drawn at all, since onDraw does not call super.
        if (mLayout == null) {
            return;
        }
        // Translates by the padding so that lines can be drawn from x = 0, and restores the canvas
        // after the last line.
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        // For example, ascent -20 and descent 5 give 25, and 25 × 1.3 + 0 gives a line height of
        // 32 after truncation.
        final int rh = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        final int lineHeight = (int) (rh * mLayout.getSpacingMultiplier() + mLayout.getSpacingAdd());

        final int lineCount = mLayout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            int lineStart = mLayout.getLineStart(i);
            int lineEnd = mLayout.getLineEnd(i);
            float contentWidth = StaticLayout.getDesiredWidth(text, lineStart, lineEnd,
                    getPaint());
            String content = text.substring(lineStart, lineEnd);
            boolean needScale = false;
            if (i < lineCount - 1) { // 不是段落最后一行才需要对齐
                needScale = shouldJustify(content);
                if (needScale) {
                    drawJustifiedLine(canvas, lineStart, content, contentWidth);
                } else {
                    canvas.drawText(content, 0, baseline, textPaint);
                }
            } else {
                // 最后一行默认使用居左对齐，如果设置居中则内容居中显示
                if (alignment == 1) {
                    float center = (viewWidth - textPaint.measureText(content)) / 2.0f;
                    canvas.drawText(content, center, baseline, textPaint);
                } else {
                    canvas.drawText(content, 0, baseline, textPaint);
                }
            }
            baseline += lineHeight;
        }
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Adds nothing to TextView's layout pass.
        super.onLayout(changed, left, top, right, bottom);
    }
}
