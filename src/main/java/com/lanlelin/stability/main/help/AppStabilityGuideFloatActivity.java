/*
 * Shows a floating guide screen for one stability function type. launch puts the type into the
 * start extras, onHandleArguments reads it back into funcType, and performDataRequest asks
 * AppStabilityFuncHelper for the prompt text and guide image name for that type. The activity
 * finishes itself when either part of the prompt is empty, or when the close icon or the space
 * view is tapped. The image is loaded through the StabilityEnv callback only when one is set.
 */
package com.lanlelin.stability.main.help;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlelin.container.activity.CysBaseKitActivity;
import com.lanlelin.stability.AppStabilityCallback;
import com.lanlelin.stability.R;
import com.lanlelin.stability.main.brand.AppStabilityFuncHelper;

import app.backup.ActivityLauncher;
import app.backup.AppContext;
import app.backup.BundleBuilder;
import app.backup.IconResolver;
import app.backup.StabilityEnv;
import app.backup.ViewUtils;
import androidx.annotation.NonNull;

public class AppStabilityGuideFloatActivity extends CysBaseKitActivity {
    /**
     * Extras key shared by launch and onHandleArguments; if the two ever differ, the type silently
     * falls back to the default.
     */
    private static final String FUNC_TYPE_KEY = "funcType";
    private ImageView guideImage;
    private TextView textView;
    /**
     * Default type, kept in step with the fallback passed to getString in onHandleArguments.
     */
    private String funcType = "app_stability_auto_run";

    /**
     * 打开引导页
     */
    public static void launch(String funcType) {
        ActivityLauncher.start(AppContext.get(), AppStabilityGuideFloatActivity
                .class, true, BundleBuilder.create()
                .put(FUNC_TYPE_KEY, funcType)
        );
    }

    @Override
    public void onHandleArguments(@NonNull Bundle bundle) {
        super.onHandleArguments(bundle);
        // Bundle.getString with a default returns the default when the key is absent or maps to
        // null, so funcType is never null here.
        funcType = bundle.getString(FUNC_TYPE_KEY, "app_stability_auto_run");
    }

    @Override
    public void onViewInitialized() {
        textView = findViewById(R.id.tv_text);
        guideImage = findViewById(R.id.iv_guide);
        View decorView = getWindow().getDecorView();
        // Tapping either the close icon or the space view finishes the activity, which is the only
        // way out besides an empty prompt.
        ViewUtils.setOnClickById(decorView, R.id.iv_close, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewUtils.setOnClickById(decorView, R.id.space_view, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void performDataRequest() {
        Pair<CharSequence, String> pair = AppStabilityFuncHelper.getPrompt(funcType);
        CharSequence text = pair.first;
        String guideImageName = pair.second;
        // Both the text and the image name are required; if either is null or empty there is
        // nothing to show, so the activity closes instead of showing a blank guide.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(guideImageName)) {
            finish();
            return;
        }
        ViewUtils.setText(textView, text);
        // A result of 0 is treated as no image. Loading then also needs StabilityEnv.callback to
        // be set; without it the text still shows and the ImageView keeps whatever the layout
        // gives it.
        int resId = IconResolver.resolve(guideImageName);
        AppStabilityCallback callback = StabilityEnv.callback;
        if (callback != null && resId != 0) {
            callback.loadImage(guideImage, resId);
        }
    }

    @Override
    public int provideContentView() {
        return R.layout.as_activity_guide_float;
    }

}
