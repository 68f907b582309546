package com.melvetro.login.utils.span;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.backup.ResourceUtils;
import androidx.annotation.NonNull;

public class LoginSpanUtils {
    public SpannableStringBuilder stringBuilder;

    private LoginSpanUtils() {
        stringBuilder = new SpannableStringBuilder();
    }

    public static LoginSpanUtils create() {
        return new LoginSpanUtils();
    }

    public LoginSpanUtils append(String text, int size, int textColor) {
        if (!TextUtils.isEmpty(text)) {
            int startIndex = stringBuilder.length();
            stringBuilder.append(text);
            stringBuilder.setSpan(new AbsoluteSizeSpan(size, true),
                    startIndex,
                    stringBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(textColor)),
                    startIndex,
                    stringBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return this;
    }

    public LoginSpanUtils appendLink(String text, int size, int textColor, ClickableSpan span) {
        if (TextUtils.isEmpty(text)) {
            return this;
        }

        int startIndex = stringBuilder.length();
        stringBuilder.append(text);
        stringBuilder.setSpan(new ClickableSpan() {
                                  @Override
                                  public void updateDrawState(@NonNull TextPaint ds) {
                                      super.updateDrawState(ds);
                                      ds.setColor(ResourceUtils.getColor(textColor));
                                      ds.setTextSize(ResourceUtils.dpToPx(size));
                                      ds.setUnderlineText(false);
                                  }

                                  @Override
                                  public void onClick(@NonNull View widget) {
                                      if (span != null) {
                                          span.onClick(widget);
                                      }
                                  }
                              },
                startIndex,
                stringBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        return this;
    }

    public SpannableStringBuilder build() {
        return stringBuilder;
    }
}
