package com.melvetro.login.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.melvetro.login.BeeLoginAssistant;
import com.melvetro.login.R;
import com.melvetro.login.main.privacy.IPrivacyClickListener;

import app.backup.PackageUtils;
import app.backup.ResourceUtils;
import app.backup.AppContext;

public class PrivacyUtil {
    private static IPrivacyClickListener sPrivacyClickListener;


    public static void onPrivacyClick() {
        if (sPrivacyClickListener != null) {
            sPrivacyClickListener.onPrivacyClick();
        }
    }

    public static void onUserProtocolClick() {
        if (sPrivacyClickListener != null) {
            sPrivacyClickListener.onUserProtocolClick();
        }
    }

    public static void setPrivacyClickListener(IPrivacyClickListener clickListener) {
        sPrivacyClickListener = clickListener;
    }

    public static SpannableStringBuilder setupLoginPrivacyContent(IPrivacyClickListener callback) {
        String appName = BeeLoginAssistant.getAppName();
        if (TextUtils.isEmpty(appName)) {
            appName = PackageUtils.getAppName(AppContext.get());
        }
        String content = String.format("我已阅读并同意%s《#HOLDER#》《#HOLDER#》", appName);
        return setupPrivacyContent(AppContext.get(), content, "", "", "", callback);
    }

    public static SpannableStringBuilder setupPrivacyContent(Context context,
                                                             String content,
                                                             String holder,
                                                             String agreement,
                                                             String privacy,
                                                             IPrivacyClickListener callback) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (context == null) {
            return builder;
        }

        try {
            String defPrivacy = ResourceUtils.getString(R.string.login_privacy_text);
            String defAgreement = ResourceUtils.getString(R.string.login_agreement_text);
            String defHolder = ResourceUtils.getString(R.string.login_replace_holder);
            int clickColor = ResourceUtils.getColor(R.color.login_common_sub_text_color);
            if (TextUtils.isEmpty(holder)) {
                holder = defHolder;
            }
            if (TextUtils.isEmpty(privacy)) {
                privacy = defPrivacy;
            }
            if (TextUtils.isEmpty(agreement)) {
                agreement = defAgreement;
            }

            int privacyIndex = 0;
            int agreementIndex = 0;

            // first placeholder becomes the privacy link, second the agreement link
            if (content.indexOf(holder) != -1) {
                content = content.replaceFirst(holder, privacy);
            }
            privacyIndex = content.indexOf(privacy);

            if (content.indexOf(holder) != -1) {
                content = content.replaceFirst(holder, agreement);
            }
            agreementIndex = content.indexOf(agreement);

            builder.append(content);
            if (privacyIndex != -1) {
                ClickableSpanString privacySpan = new ClickableSpanString(ClickableSpanString.FLAG_PRIVACY, clickColor, callback == null ? sPrivacyClickListener : callback);
                builder.setSpan(privacySpan, privacyIndex, privacyIndex + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (agreementIndex != -1) {
                ClickableSpanString agreementSpan = new ClickableSpanString(ClickableSpanString.FLAG_AGREEMENT, clickColor, callback == null ? sPrivacyClickListener : callback);
                builder.setSpan(agreementSpan, agreementIndex, agreementIndex + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder;
    }
}
