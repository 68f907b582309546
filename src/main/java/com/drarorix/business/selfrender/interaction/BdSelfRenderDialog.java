package com.drarorix.business.selfrender.interaction;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.bumptech.glide.Glide;
import com.drarorix.business.R;
import com.drarorix.business.interaction.mix.MixInteractionCallbackWrapper;
import com.drarorix.business.utils.BusDensityUtils;
import com.baidu.mobads.sdk.api.NativeResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog that renders a baidu native ad by hand, like GdtSelfRenderDialog, and ties its lifetime to
 * the host activity.
 */
public class BdSelfRenderDialog extends BusBaseDialog implements LifecycleObserver {

    private Activity mActivity;
    private NativeResponse adData;
    private MixInteractionCallbackWrapper wrapper;
    private boolean hasDismiss = false;
    private String codeId;
    private boolean expandZxrAdClick;
    private float zxrCpOffArea;
    // Whether a download ad asks before it downloads (adDownloadType == 1).
    private boolean downloadConfirm;

    public BdSelfRenderDialog(@NonNull Activity context, NativeResponse data, MixInteractionCallbackWrapper wrapper, String codeId, boolean expandZxrAdClick, float zxrCpOffArea, boolean downloadConfirm) {
        super(context);
        this.adData = data;
        mActivity = context;
        this.wrapper = wrapper;
        this.codeId = codeId;
        this.expandZxrAdClick = expandZxrAdClick;
        this.zxrCpOffArea = zxrCpOffArea;
        this.downloadConfirm = downloadConfirm;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bus_bd_self_render_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity instanceof LifecycleOwner) {
            ((LifecycleOwner) mActivity).getLifecycle().addObserver(BdSelfRenderDialog.this);
        }
        ViewGroup adContentLayout = findViewById(R.id.vg_ad_content);
        ImageView adImg = findViewById(R.id.iv_ad_image);
        ImageView icon = findViewById(R.id.iv_icon);
        TextView title = findViewById(R.id.tv_title);
        TextView desc = findViewById(R.id.tv_desc);
        TextView go = findViewById(R.id.tv_go);
        ViewGroup allContentLayout = findViewById(R.id.vg_all_content);
        View vClose = findViewById(R.id.v_close);

        // The close hit area scales the 27dp base by zxrCpOffArea as a percent, as in the other dialogs.
        ViewGroup.LayoutParams layoutParams = vClose.getLayoutParams();
        layoutParams.width = layoutParams.height = (int) (BusDensityUtils.dpToPx(27) * (zxrCpOffArea / 100));
        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        BdSelfRenderDialog.this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hasDismiss = true;
                wrapper.onClickAdClose("baidu");
            }
        });

        title.setText(adData.getTitle());
        desc.setText(adData.getDesc());
        String iconUrl = adData.getIconUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(icon).load(iconUrl).into(icon);
        }
        Glide.with(adImg).load(BusBaseDialog.getStrImageUrl(adData.getImgUrl())).into(adImg);

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adContentLayout);
        clickableViews.add(adImg);
        clickableViews.add(title);
        clickableViews.add(desc);
        clickableViews.add(go);
        // When enabled, the whole content area becomes an ad click target.
        if (expandZxrAdClick) {
            clickableViews.add(allContentLayout);
        }
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(go);
        adData.registerViewForInteraction(allContentLayout, clickableViews, creativeViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                dismiss();
                wrapper.onAdClick("baidu", codeId);
            }

            @Override
            public void onADExposureFailed(int code) {
            }

            @Override
            public void onADExposed() {
            }

            @Override
            public void onADStatusChanged() {
            }

            @Override
            public void onAdUnionClick() {
            }
        });
    }

    /**
     * A dismissed dialog stops observing the activity once it resumes again.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (hasDismiss && mActivity instanceof LifecycleOwner) {
            ((LifecycleOwner) mActivity).getLifecycle().removeObserver(BdSelfRenderDialog.this);
        }
    }
}
