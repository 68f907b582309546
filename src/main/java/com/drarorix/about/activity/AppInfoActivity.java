package com.drarorix.about.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import appinfo.sdk.core.AppInfoConfig;
import appinfo.sdk.core.AppInfoManager;
import appinfo.sdk.core.AppInfoSdk;
import app.backup.DimenUtils;
import appinfo.sdk.core.widget.AppInfoAdapter;

import com.drarorix.about.R;
import com.drarorix.about.RefreshListener;
import com.drarorix.about.bean.InfoItem;
import com.drarorix.about.callback.IOptionClickListener;
import com.drarorix.about.view.CommonToolBar;

import java.util.ArrayList;
import androidx.annotation.Nullable;

public class AppInfoActivity extends BaseAboutActivity implements View.OnClickListener {
    /**
     * Stays null when the item list is null or empty, which is why the refresh callback checks it
     * before notifying.
     */
    private AppInfoAdapter adapter;

    /**
     * A null context is ignored. Starting an activity from a non-Activity context such as an
     * Application requires FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
     */
    public static void start(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, AppInfoActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);

        }

    }


    /**
     * Each optional section is touched only when its config value is present; otherwise the view
     * keeps whatever the layout defines for it.
     */
    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {
        AppInfoConfig appInfoConfig = AppInfoSdk.getConfig(getApplication());
        LinearLayout layoutContainer = findViewById(R.id.layout_root);
        layoutContainer.setBackgroundColor(appInfoConfig.getBackgroundColor());

        CommonToolBar commonToolBar = findViewById(R.id.toolBar);
        int toolBarHeight = appInfoConfig.getToolBarHeight();
        // A height of zero or less keeps the toolbar's layout height.
        if (toolBarHeight > 0) {
            commonToolBar.setToolBarHeight(toolBarHeight);
        }
        commonToolBar.setBarBackgroundColor(appInfoConfig.getBarBackgroundColor());
        commonToolBar.setTitleColor(appInfoConfig.getTitleColor());
        commonToolBar.setBackIcon(appInfoConfig.getBackIcon());
        commonToolBar.setTitle(appInfoConfig.getTitle());
        commonToolBar.setTitleAlignLeft(appInfoConfig.isTitleAlignLeft());
        commonToolBar.setToolBarLineVisible(appInfoConfig.isToolBarLineVisible());
        commonToolBar.setOnBackClickListener(new CommonToolBar.BackClickListener() {
            @Override
            public void onBackClicked() {
                finish();
            }
        });


        // The logo is the only view registered with this activity as its click listener, so
        // onClick only ever sees logo taps.
        if (appInfoConfig.getLogo() != null) {
            ImageView logo = findViewById(R.id.iv_logo);
            logo.setImageDrawable(appInfoConfig.getLogo());
            logo.setOnClickListener(this);
        }

        CharSequence appName = appInfoConfig.getAppName();
        if (!TextUtils.isEmpty(appName)) {
            TextView tvAppName = findViewById(R.id.tv_app_name);
            tvAppName.setVisibility(View.VISIBLE);
            tvAppName.setTextColor(appInfoConfig.getAppNameColor());
            float appNameSize = appInfoConfig.getAppNameSize();
            // The name size is applied in dip, so a value of 20 gives 20dp text; zero or less
            // keeps the layout size.
            if (appNameSize > 0) {
                tvAppName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, appNameSize);
            }
            tvAppName.setText(appName);
        }
        CharSequence slogan = appInfoConfig.getSlogan();
        if (!TextUtils.isEmpty(slogan)) {
            TextView tvSlogan = findViewById(R.id.tv_slogan);
            tvSlogan.setVisibility(View.VISIBLE);
            tvSlogan.setTextColor(appInfoConfig.getSloganColor());
            float sloganSize = appInfoConfig.getSloganSize();
            if (sloganSize > 0) {
                // The one-argument setTextSize uses sp units, unlike the dip unit used for the app
                // name above.
                tvSlogan.setTextSize(sloganSize);
            }
            LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) tvSlogan.getLayoutParams());
            if (layoutParams != null) {
                // The top margin is configured in dp and converted to pixels here; for example, 8
                // becomes 8dp worth of pixels on this screen.
                layoutParams.topMargin = DimenUtils.dpToPx(context, appInfoConfig.getSloganTopMargin());
                tvSlogan.setLayoutParams(layoutParams);
            }
            tvSlogan.setText(slogan);

        }

        CharSequence subSlogan = appInfoConfig.getSubSlogan();
        if (!TextUtils.isEmpty(subSlogan)) {
            TextView tvSubSlogan = findViewById(R.id.tv_slogan_sub);
            tvSubSlogan.setVisibility(View.VISIBLE);
            tvSubSlogan.setTextColor(appInfoConfig.getSubSloganColor());
            float subSloganSize = appInfoConfig.getSubSloganSize();
            if (subSloganSize > 0) {
                tvSubSlogan.setTextSize(subSloganSize);
            }
            LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) tvSubSlogan.getLayoutParams());
            layoutParams.topMargin = DimenUtils.dpToPx(context, appInfoConfig.getSubSloganTopMargin());
            tvSubSlogan.setLayoutParams(layoutParams);
            tvSubSlogan.setText(subSlogan);

        }


        TextView tvCopyright = findViewById(R.id.tv_copyright);

        String copyright = appInfoConfig.getCopyright();
        if (!TextUtils.isEmpty(copyright)) {
            tvCopyright.setText(copyright);
        }
        String copyrightExtra = appInfoConfig.getCopyrightExtra();
        if (!TextUtils.isEmpty(copyrightExtra)) {
            tvCopyright.append("\n" + copyrightExtra);
        }
        String icpKey = appInfoConfig.getIcpKey();
        // A click handler is attached only when an ICP key exists. It passes position -1 and the
        // key as the item, so the listener can tell it apart from list entries.
        if (!TextUtils.isEmpty(icpKey)) {
            tvCopyright.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The instanceof test also fails when infoListener is null, so no call is made
                    // in that case.
                    if (AppInfoSdk.infoListener instanceof IOptionClickListener) {
                        ((IOptionClickListener) AppInfoSdk.infoListener).onClicked(AppInfoActivity.this, -1, icpKey);
                    }
                }
            });
        }


        ArrayList<InfoItem> infoItems = AppInfoManager.getInstance().getInfoItems();

        if (infoItems != null && !infoItems.isEmpty()) {
            adapter = new AppInfoAdapter(infoItems);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            RecyclerView rcMenu = findViewById(R.id.about_menu);
            rcMenu.setLayoutManager(layoutManager);
            rcMenu.setAdapter(adapter);

        }

        // Registered even when no adapter was created; the null check makes the refresh a no-op in
        // that case.
        AppInfoManager.getInstance().addRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.appinfo_activity_about;
    }


    /**
     * Delegates to the static click listener only if one has been set.
     */
    @Override
    public void onClick(View v) {
        if (AppInfoSdk.clickListener != null) {
            AppInfoSdk.clickListener.onClick(v);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the manager and nulling the static listeners drops references that would
        // otherwise outlive this activity.
        AppInfoManager.getInstance().release();
        AppInfoSdk.clickListener = null;
        AppInfoSdk.infoListener =null;
    }
}
