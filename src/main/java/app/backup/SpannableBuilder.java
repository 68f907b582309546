package app.backup;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Joins text pieces, each with its own size (sp) and color.
 */
public class SpannableBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public static SpannableBuilder create() {
        return new SpannableBuilder();
    }

    public SpannableBuilder append(String text, int sizeSp, String color) {
        if (text == null) {
            return this;
        }
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableBuilder appendHeat(String heat, int sizeSp, String color) {
        return append(heat, sizeSp, color);
    }

    public SpannableBuilder appendUnit(String unit, int sizeSp, String color) {
        return append(unit, sizeSp, color);
    }

    public CharSequence build() {
        return builder;
    }
}
