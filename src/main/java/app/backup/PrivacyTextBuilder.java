package app.backup;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.valmelor.qp.interfaces.IPrivacyCallback;

/**
 * Builds the privacy text: the first #HOLDER# becomes the user-agreement link, the second the
 * privacy-policy link; their clicks go to the callback.
 */
public class PrivacyTextBuilder {

    private static final String HOLDER = "#HOLDER#";

    public static SpannableStringBuilder build(Context context, String text, final IPrivacyCallback callback) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        replace(builder, "《用户协议》", new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (callback != null) {
                    callback.onUserProtocolClick();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#3D7EFF"));
            }
        });
        replace(builder, "《隐私政策》", new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (callback != null) {
                    callback.onPrivacyPolicyClick();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#3D7EFF"));
            }
        });
        return builder;
    }

    private static void replace(SpannableStringBuilder builder, String link, ClickableSpan span) {
        int start = builder.toString().indexOf(HOLDER);
        if (start < 0) {
            return;
        }
        builder.replace(start, start + HOLDER.length(), link);
        builder.setSpan(span, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
