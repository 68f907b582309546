package com.drarorix.about;

import android.content.Context;
import android.view.View;

import com.drarorix.about.activity.AppInfoActivity;
import com.drarorix.about.bean.InfoItem;
import com.drarorix.about.callback.IOptionClickListener;
import com.drarorix.about.entity.OptionEntity;

import java.util.ArrayList;
import java.util.List;

import appinfo.sdk.core.AppInfoConfig;
import appinfo.sdk.core.AppInfoManager;
import appinfo.sdk.core.AppInfoSdk;

/**
 * The about module's entry for the host app: the page's looks, its option rows and their clicks.
 * The page drops the listeners when it closes, so they are set again before each open.
 */
public class AboutManager {

    public static void enterAppInfoPage(Context context) {
        AppInfoActivity.start(context);
    }

    public static AppInfoConfig getSettingsBuilder(Context context) {
        return AppInfoConfig.getInstance(context);
    }

    /** The page's rows, one an option (name, value and tag); replaces the rows set before. */
    public static void initOptionList(List<OptionEntity> options) {
        ArrayList<InfoItem> items = AppInfoManager.getInstance().getInfoItems();
        items.clear();
        for (OptionEntity option : options) {
            InfoItem item = new InfoItem(option.getName(), option.getValue());
            item.tag = option.getTag();
            items.add(item);
        }
    }

    public static void setOptionClickListener(IOptionClickListener listener) {
        AppInfoSdk.infoListener = listener;
    }

    public static void setLogoClickListener(View.OnClickListener listener) {
        AppInfoSdk.clickListener = listener;
    }
}
