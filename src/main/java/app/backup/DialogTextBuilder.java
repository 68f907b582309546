package app.backup;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Builds dialog text from pieces, each with its own size (sp) and colour ("#rrggbb" or a colour
 * int); appendLine starts a new line first.
 */
public class DialogTextBuilder {
    private final SpannableStringBuilder text = new SpannableStringBuilder();

    public static DialogTextBuilder create() {
        return new DialogTextBuilder();
    }

    public static DialogTextBuilder builder() {
        return new DialogTextBuilder();
    }

    private DialogTextBuilder add(CharSequence piece, int sizeSp, int color, boolean bold) {
        int start = text.length();
        text.append(piece);
        int end = text.length();
        text.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public DialogTextBuilder append(CharSequence piece, int sizeSp, int color) {
        return add(piece, sizeSp, color, false);
    }

    public DialogTextBuilder append(CharSequence piece, int sizeSp, String color) {
        return add(piece, sizeSp, Color.parseColor(color), false);
    }

    public DialogTextBuilder text(CharSequence piece, int sizeSp, String color) {
        return append(piece, sizeSp, color);
    }

    public DialogTextBuilder appendBold(CharSequence piece, int sizeSp, String color) {
        return add(piece, sizeSp, Color.parseColor(color), true);
    }

    public DialogTextBuilder appendLine(CharSequence piece, int sizeSp, String color) {
        text.append('\n');
        return append(piece, sizeSp, color);
    }

    public SpannableStringBuilder build() {
        return text;
    }
}
