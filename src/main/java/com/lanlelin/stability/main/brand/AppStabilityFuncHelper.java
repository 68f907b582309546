/*
 * Turns a guide item id string into everything the stability guide needs for that item.
 * getFuncItem builds the icon, title and steps text. getPrompt builds the highlighted hint text
 * and a guide resource name. getGuideUrl builds the H5 page address, and handleGuideClick or
 * handleGuideFallback open the matching settings screen. Each public method branches first on the
 * id and then on RomDetector checks, and the first matching check wins. Shared state sits in
 * StabilityEnv: the lazily created icon resolver, the configured H5 page addresses and the name
 * override.
 */
package com.lanlelin.stability.main.brand;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;

import com.lanlelin.core.repository.INoProguard;
import com.lanlelin.stability.R;
import com.lanlelin.stability.main.help.AppStabilityGuideFloatActivity;

import app.backup.AppContext;
import app.backup.BackgroundKeeper;
import app.backup.DialogTextBuilder;
import app.backup.ItemValidator;
import app.backup.NoticeGuide;
import app.backup.PackageUtils;
import app.backup.PermissionUtils;
import app.backup.ResourceUtils;
import app.backup.RomDetector;
import app.backup.StabilityActions;
import app.backup.StabilityConfig;
import app.backup.StabilityEnv;
import app.backup.XiaomiHelper;

/**
 * 功能项辅助类，负责生成每个引导项的图标、标题、说明、引导链接和跳转逻辑。
 */
public class AppStabilityFuncHelper {

    /**
     * Value object returned by getFuncItem. It is filled through the no-arg constructor and the
     * setters, so a half-filled item is possible only if a caller builds one by hand.
     */
    public static class FuncItem implements INoProguard {
        /** 图标资源 id。 */
        private int iconId;
        /** 引导项标题。 */
        private String title;
        /** 引导项说明。 */
        private String desc;

        public FuncItem() {

        }

        /**
         * Sets all three fields at once; getFuncItem does not use it.
         */
        public FuncItem(int iconId, String title, String desc) {
            this.iconId = iconId;
            this.title = title;
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        public int getIconId() {
            return iconId;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Whether the item should be shown is decided by ItemValidator from the title and
         * description alone; the icon id plays no part.
         */
        @Override
        public boolean isAvailable(){
            return ItemValidator.isValid(title,desc);
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIconId(int iconId) {
            this.iconId = iconId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * 功能项业务数据。
     *
     * @param id 模块标识
     * @return 当前功能项的标题、图标和说明
     */
    public static FuncItem getFuncItem(String id) {
        // An empty or null id yields null rather than an empty item, so callers must null-check;
        // an unknown non-empty id still returns an item (see the default branch).
        if(TextUtils.isEmpty(id)){
            return null;
        }
        FuncItem funcItem = new FuncItem();
        StringBuilder desc = new StringBuilder();
        // Starts empty so any branch that never assigns a title leaves it as the empty string,
        // never null. Every branch, the default included, assigns resourceId through getIconResId,
        // so the 0 here is never returned.
        String title = "";
        int resourceId = 0;
        // Read once up front because most branches format it into their description, either as a
        // string resource argument or as a literal middle step.
        String appName = StabilityEnv.getAppName();
        switch (id){
            case "app_stability_notice_sleep_link":
                title = ResourceUtils.getString(R.string.as_main_sleep_link);
                desc.append(ResourceUtils.getString(R.string.as_main_sleep_link_subtitle));
                resourceId = AppStabilityFuncHelper.getIconResId("as_ic_wifi");
                break;
            case "app_stability_notice_lock":
                // Only the title differs for isXiaomi; its description uses the same generic
                // subtitle resource as the final else branch, while isVivo and isOppo each have
                // their own title and subtitle keys.
                if(RomDetector.isXiaomi()){
                    title = ResourceUtils.getString(R.string.as_main_lock_notice_xiaomi);
                    desc.append(ResourceUtils.getString(R.string.as_main_lock_notice_subtitle,appName));
                }else if(RomDetector.isVivo()){
                    title = ResourceUtils.getString(R.string.as_main_lock_notice_vivo);
                    desc.append(ResourceUtils.getString(R.string.as_main_lock_notice_subtitle_vivo,appName));
                }else if(RomDetector.isOppo()){
                    title = ResourceUtils.getString(R.string.as_main_lock_notice_oppo);
                    desc.append(ResourceUtils.getString(R.string.as_main_lock_notice_subtitle_oppo,appName));
                }else {
                    title = ResourceUtils.getString(R.string.as_main_lock_notice);
                    desc.append(ResourceUtils.getString(R.string.as_main_lock_notice_subtitle,appName));
                }
                resourceId = AppStabilityFuncHelper.getIconResId("as_ic_backend_lock");
                break;
            case "app_stability_notice_opt_permission":
                title = ResourceUtils.getString(R.string.as_main_opt_permission);
                if(RomDetector.isVivo()){
                    desc.append(ResourceUtils.getString(R.string.as_main_opt_permission_subtitle_vivo,appName));
                }else {
                    desc.append(ResourceUtils.getString(R.string.as_main_opt_permission_subtitle,appName));
                }
                resourceId = AppStabilityFuncHelper.getIconResId("as_ic_backend");
                break;
            // Huawei, Oppo and Vivo get literal step paths with the app name spliced in the
            // middle. Xiaomi uses a formatted string resource. The final else also replaces the
            // resource title with a literal one, so the title depends on the ROM.
            case "app_stability_auto_run":
                title = ResourceUtils.getString(R.string.as_main_self_launcher);
                if(RomDetector.isHuawei()){
                    desc.append("设置-应用-应用启动管理-");
                    desc.append(appName);
                    desc.append("-关闭开关（变为手动管理）-在打开的弹窗内开启3个开关");
                }else if(RomDetector.isOppo()){
                    desc.append("设置-应用管理-应用列表-");
                    desc.append(appName);
                    desc.append("-允许自动启动-开启");
                }else if(RomDetector.isVivo()){
                    desc.append("设置-应用与权限-应用管理-");
                    desc.append(appName);
                    desc.append("-权限-单项权限-自启动-开");
                }else if(RomDetector.isXiaomi()){
                    desc.append(ResourceUtils.getString(R.string.as_main_self_launcher_subtitle_xiaomi,appName));
                }else {
                    desc.append("手机管家-启动管理-关闭自动管理-允许");
                    title = "自启动管理";
                }
                resourceId = AppStabilityFuncHelper.getIconResId("as_ic_start");
                break;
            // The generic title is kept for the four named ROMs; only the fallback branch swaps it
            // for the battery-ignore title and the default subtitle.
            case "app_stability_battery_optimizer":
                title = ResourceUtils.getString(R.string.as_main_battery_close);
                if(RomDetector.isHuawei()){
                    desc.append(ResourceUtils.getString(R.string.as_main_battery_close_subtitle_huawei,appName));
                }else if(RomDetector.isOppo()){
                    desc.append(ResourceUtils.getString(R.string.as_main_battery_close_subtitle_oppo,appName));
                }else if(RomDetector.isVivo()){
                    desc.append(ResourceUtils.getString(R.string.as_main_battery_close_subtitle_vivo,appName));
                }else if(RomDetector.isXiaomi()){
                    desc.append(ResourceUtils.getString(R.string.as_main_battery_close_subtitle_xiaomi,appName));
                }else {
                    title = ResourceUtils.getString(R.string.as_main_battery_ignore);
                    desc.append(ResourceUtils.getString(R.string.as_main_battery_close_subtitle_default,appName));
                }
                resourceId = AppStabilityFuncHelper.getIconResId("as_ic_battery");
                break;
            // Every branch writes a settings path with appName in the middle, and the title is set
            // once after the chain, so all ROMs share it.
            case "app_stability_notification":
                if(RomDetector.isHuawei()){
                    desc.append("设置-通知管理-");
                    desc.append(appName);
                    desc.append("-允许通知-开启");
                }else if(RomDetector.isOppo()){
                    desc = new StringBuilder();
                    desc.append("设置-通知与状态栏-通知管理-");
                    desc.append(appName);
                    desc.append("-允许通知-开启");
                }else if(RomDetector.isVivo()){
                    desc = new StringBuilder();
                    desc.append("设置-通知与状态栏-通知管理-");
                    desc.append(appName);
                    desc.append("-允许通知-开启");
                }else if(RomDetector.isXiaomi()){
                    desc = new StringBuilder();
                    desc.append("设置-管理通知-");
                    desc.append(appName);
                    desc.append("-允许通知-开启");
                }else {
                    desc = new StringBuilder();
                    desc.append("设置-应用和通知-");
                    desc.append(appName);
                    desc.append("-开启显示通知");
                }
                title = "开启通知权限";
                resourceId = AppStabilityFuncHelper.getIconResId("as_ic_message");
                break;
            case "app_stability_background":
                title = "锁定后台运行";
                desc.append("多任务界面-");
                desc.append(appName);
                desc.append("-锁定");
                resourceId = AppStabilityFuncHelper.getIconResId("as_ic_backstage");
                break;
            // Shares the as_ic_battery_opt icon with the battery strategy item, and its text does
            // not depend on the ROM or the app name.
            case "app_stability_background_run":
                title = "允许后台运行";
                desc.append("确保小组件稳定运行");
                resourceId = AppStabilityFuncHelper.getIconResId("as_ic_battery_opt");
                break;
            case "app_stability_background_dialog":
                title = "后台弹出界面";
                desc.append("设置-应用与权限-应用管理-");
                desc.append(appName);
                desc.append("-权限管理-后台弹出界面-开启");
                resourceId = AppStabilityFuncHelper.getIconResId("as_ic_background_notice");
                break;
            case "app_stability_notice_battery_strategy":
                title = ResourceUtils.getString(R.string.as_main_battery_strategy);
                desc.append(ResourceUtils.getString(R.string.as_main_battery_strategy_subtitle,appName));
                resourceId = AppStabilityFuncHelper.getIconResId("as_ic_battery_opt");
                break;
            // The text chain has no isHuawei branch, so a Huawei device gets the generic text. The
            // icon is chosen by a separate isHuawei check below, giving it the as_ic_backend icon
            // instead of as_ic_backend_bright.
            case "app_stability_notice_light":
                if(RomDetector.isVivo()){
                    title = ResourceUtils.getString(R.string.as_main_light_notice_vivo);
                    desc.append(ResourceUtils.getString(R.string.as_main_light_notice_subtitle_vivo));
                }else if(RomDetector.isOppo()){
                    title = ResourceUtils.getString(R.string.as_main_light_notice_oppo);
                    desc.append(ResourceUtils.getString(R.string.as_main_light_notice_subtitle_oppo));
                }else if(RomDetector.isXiaomi()){
                    title = ResourceUtils.getString(R.string.as_main_light_notice_xiaomi);
                    desc.append(ResourceUtils.getString(R.string.as_main_light_notice_subtitle_xiaomi));
                }else {
                    title = ResourceUtils.getString(R.string.as_main_light_notice);
                    desc.append(ResourceUtils.getString(R.string.as_main_light_notice_subtitle));
                }
                if(RomDetector.isHuawei()){
                    resourceId = AppStabilityFuncHelper.getIconResId("as_ic_backend");
                }else {
                    resourceId = AppStabilityFuncHelper.getIconResId("as_ic_backend_bright");
                }
                break;
            case "app_stability_notice_good":
                title = ResourceUtils.getString(R.string.as_main_notice_settings);
                desc.append(ResourceUtils.getString(R.string.user_app_stability_notice_settings_subtitle));
                resourceId = AppStabilityFuncHelper.getIconResId("as_ic_remind_optimize");
                break;
            case "app_stability_sleep_net":
                title = "休眠时保持网络连接";
                desc.append("设置-电池-更多电池设置-开启开关");
                resourceId = AppStabilityFuncHelper.getIconResId("as_ic_wifi");
                break;
            case "app_stability_notification_ai":
                desc.append("设置-应用和通知-通知和状态栏设置-关闭智能通知管理");
                title = "智能通知管理";
                resourceId = AppStabilityFuncHelper.getIconResId("as_ic_notice");
                break;
            // Unknown ids produce an item with empty title and description but a real icon.
            // Whether it is shown is then up to isAvailable.
            default:
                resourceId = AppStabilityFuncHelper.getIconResId("as_ic_start");
                title = "";
                break;
        }
        // Copies the accumulated values into the item only after the switch, so a branch that
        // replaces desc with a new StringBuilder still has its text used.
        funcItem.setTitle(title);
        funcItem.setDesc(desc.toString());
        funcItem.setIconId(resourceId);
        return funcItem;
    }

    /**
     * 引导浮窗提示。
     *
     * @param id 模块标识
     * @return 引导提示文案与引导资源名
     */
    public static Pair<CharSequence,String> getPrompt(String id) {
        // Null, empty and unknown ids all return a pair of two empty strings, never null, so
        // callers can read both halves without checks.
        if(TextUtils.isEmpty(id)){
            return new Pair<>("","");
        }
        switch (id){
            // These three ids are the only ones with a hint. Two of them, auto run and background
            // run, are the ids for which handleGuideClick launches AppStabilityGuideFloatActivity.
            case "app_stability_auto_run":
                return getAutoStartPrompt();
            case "app_stability_background_dialog":
                return getBackgroundDialogPrompt();
            case "app_stability_background_run":
                return getBackgroundRunPrompt();
            default: return new Pair<>("","");
        }
    }

    /**
     * Builds a three-part hint whose middle segment is drawn in a different color, all at size 16.
     * It pairs the hint with a per-ROM guide name; any ROM not matched gets "other_auto_start".
     */
    private static Pair<CharSequence,String> getAutoStartPrompt(){
        SpannableStringBuilder promptSpan = DialogTextBuilder.create()
                .append("开启“",16,"#ffffff")
                .append("自启动",16,"#fff100")
                .append("”权限",16,"#ffffff")
                .build();
        String path;
        if(RomDetector.isXiaomi()){
            path = "mi_auto_start";
        }else if(RomDetector.isVivo()){
            path = "vivo_auto_start";
        }else if(RomDetector.isHuawei()){
            path = "huawei_auto_start";
        }else if(RomDetector.isOppo()) {
            // Only the isOppo branch replaces the default hint text; the other ROMs keep the
            // default and change just the guide name.
            promptSpan = DialogTextBuilder.create()
                    .append("找到耗电管理“", 16, "#ffffff")
                    .append("点击【", 16, "#ffffff")
                    .append("允许应用自启动", 16, "#fff100")
                    .append("】", 16, "#ffffff").build();
            path = "oppo_auto_start";
        }else {
            path = "other_auto_start";
        }
        return new Pair<>(promptSpan,path);
    }

    /**
     * The guide name starts as "oppo_background_project", and only the isVivo, isMeizu and
     * isXiaomi branches overwrite it. The isOppo branch and any unmatched ROM therefore return
     * that starting name; the unmatched ROM also keeps the default hint.
     */
    private static Pair<CharSequence,String> getBackgroundRunPrompt(){
        SpannableStringBuilder promptSpan = DialogTextBuilder.create()
                .append("找到并开启“", 16, "#ffffff")
                .append("允许后台运行", 16, "#fff100")
                .append("”权限", 16, "#ffffff")
                .build();
        // The isVivo result is held in a local and tested first, so a device matching several
        // checks takes the isVivo branch.
        boolean isVivo = RomDetector.isVivo();
        String path = "oppo_background_project";
        if(isVivo){
            // The isVivo and isMeizu hints are numbered steps that embed the app label read
            // through PackageUtils from AppContext, so they need the application context to be
            // available when called.
            promptSpan = DialogTextBuilder.create()
                    .append("1、点击【后台耗电管理】", 16, "#ffffff")
                    .appendLine("2、找到【"+PackageUtils.getAppLabel(AppContext.get())+"】并进入", 16, "#ffffff")
                    .appendLine("3、选中“", 16, "#ffffff")
                    .append("允许后台高耗电", 16, "#fff100")
                    .append("”", 16, "#ffffff")
                    .build();
            path = "vivo_background_project";
        } else if(RomDetector.isMeizu()) {
            promptSpan = DialogTextBuilder.create()
                    .append("1、找到【" + PackageUtils.getAppLabel(AppContext.get()) + "】并进入", 16, "#ffffff")
                    .appendLine("2、开启“", 16, "#ffffff")
                    .append("允许后台运行", 16, "#fff100")
                    .append("”权限", 16, "#ffffff")
                    .build();
            path = "meizu_background_project";
        }else if(RomDetector.isOppo()) {
            promptSpan = DialogTextBuilder.create()
                    .append("找到耗电管理“", 16, "#ffffff")
                    .append("点击【", 16, "#ffffff")
                    .append("允许应用后台运行", 16, "#fff100")
                    .append("】", 16, "#ffffff")
                    .build();
        }else if(RomDetector.isXiaomi()) {
            promptSpan = DialogTextBuilder.create()
                    .append("点击“", 16, "#ffffff")
                    .append("无限制", 16, "#fff100")
                    .append("”即可", 16, "#ffffff")
                    .build();
            path = "mi_background_project";
        }
        return new Pair<>(promptSpan,path);
    }

    /**
     * Returns the same hint and the "mi_background_start" guide name on every ROM; the isXiaomi
     * result on the next line is not used.
     */
    private static Pair<CharSequence,String> getBackgroundDialogPrompt(){
        SpannableStringBuilder promptSpan = DialogTextBuilder.create()
                .append("开启“", 16, "#ffffff")
                .append("后台弹出界面", 16, "#fff100")
                .append("”", 16, "#ffffff")
                .build();
        RomDetector.isXiaomi();
        String path = "mi_background_start";
        return new Pair<>(promptSpan,path);
    }

    /**
     * 图标。
     *
     * @param name 资源名
     * @return 图标资源 id
     */
    public static int getIconResId(String name){
        // A null or empty name short-circuits to the as_ic_backend drawable without touching the
        // resolver, so the resolver is not created for that case.
        if(TextUtils.isEmpty(name)){
            return R.drawable.as_ic_backend;
        }
        // 图标解析器懒加载
        if (StabilityEnv.iconResolver == null) {
            StabilityEnv.iconResolver = StabilityConfig.iconResolver.create();
        }
        return StabilityEnv.iconResolver.resolve(name);
    }

    /**
     * 地址。
     *
     * @param templateUrl H5 模板地址
     * @return 拼装后的引导页地址
     */
    public static String getGuideUrl(String templateUrl) {
        // Looks up the configured page address first and builds it from the template only if no
        // address is found. In both paths the result ends with "?mode=" plus
        // RomDetector.getMode().
        StabilityConfig.H5PageUrls h5PageUrls = StabilityEnv.h5PageUrls;
        String name = "";
        // 优先使用配置下发的页面地址，没有时按模板拼装
        if (h5PageUrls != null && !TextUtils.isEmpty(templateUrl)) {
            String url;
            switch (templateUrl) {
                case "http://img.guide-pages.example/common/iscc/h5/allowAutoStart/%s.html":
                    url = h5PageUrls.allowAutoStart();
                    break;
                case "http://img.guide-pages.example/common/iscc/h5/permissionSettings/%s.html":
                    url = h5PageUrls.permissionSettings();
                    break;
                case "http://img.guide-pages.example/common/iscc/h5/maintainNetworkLinks/%s.html":
                    url = h5PageUrls.maintainNetworkLinks();
                    break;
                case "http://img.guide-pages.example/common/iscc/h5/connectChannel/%s.html":
                    url = h5PageUrls.connectChannel();
                    break;
                case "http://img.guide-pages.example/common/iscc/h5/stability/%s.html":
                    url = h5PageUrls.stability();
                    break;
                case "http://img.guide-pages.example/common/iscc/h5/brightScreenNotification/%s.html":
                    url = h5PageUrls.brightScreenNotification();
                    break;
                case "http://img.guide-pages.example/common/iscc/h5/savingStrategy/%s.html":
                    url = h5PageUrls.savingStrategy();
                    break;
                case "http://img.guide-pages.example/common/iscc/h5/screenNotification/%s.html":
                    url = h5PageUrls.screenNotification();
                    break;
                default:
                    url = "";
                    break;
            }
            // A configured address that is empty falls through to the template path instead of
            // returning a bare "?mode=" suffix.
            if (!TextUtils.isEmpty(url)) {
                return url + "?mode=" + RomDetector.getMode();
            }
        }

        // The name substituted into the template comes from StabilityEnv.overrideName when set.
        // Otherwise it comes from a fixed mapping of package names to short codes, and an
        // unmatched package leaves it empty.
        if(!TextUtils.isEmpty(StabilityEnv.overrideName)){
            name = StabilityEnv.overrideName;
        }
        if(TextUtils.isEmpty(name)){
            if(TextUtils.equals("com.drarorix.weather", PackageUtils.getPackageName())){
                name = "zd";
            }else if(TextUtils.equals("com.melvetro.weathesafety", PackageUtils.getPackageName())){
                name = "pa";
            }else if(TextUtils.equals("com.melvetro.cdday", PackageUtils.getPackageName())||
                    TextUtils.equals("com.sdkfactory.demo", PackageUtils.getPackageName())){
                name = "dsr";
            }
        }
        // The name replaces the "%s" in the template. For example, "%s.html" with name "zd" gives
        // "zd.html", then "?mode=" and the mode are appended; an empty name gives ".html". A null
        // template makes String.format throw NullPointerException.
        String format = String.format(templateUrl, name);
        return format + "?mode=" + RomDetector.getMode();
    }

    /**
     * 处理引导项点击。
     *
     * @param context 上下文
     * @param id 模块标识
     */
    public static void handleGuideClick(Context context, String id){
        // An empty or null id does nothing, unlike handleGuideFallback, which opens the default
        // screen for it.
        if(TextUtils.isEmpty(id)){
            return;
        }
        switch (id){
            case "app_stability_notice_sleep_link":
                // The H5-enabled branches pass a page template, a title and the id to
                // StabilityActions.openH5; the others call openH5Only with no title. Otherwise
                // they open the default screen.
                if(RomDetector.isH5Enabled()){
                    StabilityActions.openH5("http://img.guide-pages.example/common/iscc/h5/maintainNetworkLinks/%s.html",ResourceUtils.getString(R.string.as_main_sleep_link),id);
                }else {
                    StabilityActions.openDefault();
                }
                break;
            case "app_stability_notice_lock":
                if(RomDetector.isH5Enabled()){
                    StabilityActions.openH5("http://img.guide-pages.example/common/iscc/h5/screenNotification/%s.html",RomDetector.isVivo() ? ResourceUtils.getString(R.string.as_main_lock_notice_vivo) : ResourceUtils.getString(R.string.as_main_lock_notice),id);
                }else {
                    StabilityActions.openDefault();
                }
                break;
            case "app_stability_notice_opt_permission":
                if(RomDetector.isH5Enabled()){
                    StabilityActions.openH5("http://img.guide-pages.example/common/iscc/h5/permissionSettings/%s.html",ResourceUtils.getString(R.string.as_main_opt_permission),id);
                }else {
                    StabilityActions.openDefault();
                }
                break;
            case "app_stability_auto_run":
                // On isOppo the default screen is opened and the float guide is launched at once.
                // Elsewhere the auto-start screen opens first and the guide launch is posted to
                // the main looper.
                if(RomDetector.isOppo()){
                    StabilityActions.openDefault();
                    AppStabilityGuideFloatActivity.launch(id);
                }else{
                    StabilityActions.openAutoStart();
                    // The Runnable captures id, which is why the parameter must stay effectively
                    // final. Even a 0 ms delay posts the launch behind the current main-thread
                    // work, so it always runs after openAutoStart has been called. The delay is
                    // 500 ms except when isXiaomi.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppStabilityGuideFloatActivity.launch(id);
                        }
                    },!RomDetector.isXiaomi() ? 500 : 0);
                }
                break;
            case "app_stability_battery_optimizer":
                if(RomDetector.isH5Enabled()){
                    StabilityActions.openH5Only("http://img.guide-pages.example/common/iscc/h5/stability/%s.html",id);
                }else{
                    StabilityActions.openBatterySettings();
                }
                break;
            case "app_stability_notification":
                StabilityActions.openNotificationSettings();
                break;
            case "app_stability_background":
                // Exceptions from BackgroundKeeper.start are caught and printed, so a failure
                // there does not stop the click handler.
                try {
                    BackgroundKeeper.start();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "app_stability_background_run":
                // Huawei is handled entirely here and returns early, skipping the shared launch
                // below. The screen and guide open only when PermissionUtils reports the
                // permission missing, or when that check throws; if the permission is already
                // held, nothing opens.
                if(RomDetector.isHuawei()){
                    try {
                        if(!PermissionUtils.hasPermission(context)){
                            StabilityActions.openBackgroundRun(context);
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AppStabilityGuideFloatActivity.launch(id);
                                }
                            }, 500);
                        }
                    } catch (Exception e) {
                        StabilityActions.openBackgroundRun(context);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AppStabilityGuideFloatActivity.launch(id);
                            }
                        }, 500);
                        e.printStackTrace();
                    }
                    return;
                }
                // Each ROM opens its own background-run screen, then the float guide launch is
                // posted just as for the auto-run item, with 500 ms except 0 ms on isXiaomi.
                if(RomDetector.isVivo()){
                    StabilityActions.openVivoBackground(context);
                }else if(RomDetector.isOppo()){
                    StabilityActions.openDefault();
                }else if(RomDetector.isXiaomi()){
                    XiaomiHelper.openSettings();
                }else if(RomDetector.isMeizu()) {
                    StabilityActions.openMeizuBackground(context);
                }else {
                    StabilityActions.openDefault();
                }
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppStabilityGuideFloatActivity.launch(id);
                    }
                },!RomDetector.isXiaomi() ? 500 : 0);
                break;
            case "app_stability_notice_light":
                if(RomDetector.isH5Enabled()){
                    StabilityActions.openH5Only("http://img.guide-pages.example/common/iscc/h5/brightScreenNotification/%s.html",id);
                }else{
                    StabilityActions.openDefault();
                }
                break;
            // Opens the background dialog screen directly with no float guide, even though
            // getPrompt has a hint for this id.
            case "app_stability_background_dialog":
                StabilityActions.openBackgroundDialog();
                break;
            case "app_stability_notice_battery_strategy":
                if(RomDetector.isH5Enabled()){
                    StabilityActions.openH5Only("http://img.guide-pages.example/common/iscc/h5/savingStrategy/%s.html",id);
                }else{
                    StabilityActions.openDefault();
                }
                break;
            case "app_stability_notice_good":
                NoticeGuide.open();
                break;
            // Both the sleep-net and the smart-notification items open the power settings screen.
            case "app_stability_sleep_net":
                StabilityActions.openPowerSettings();
                break;
            case "app_stability_notification_ai":
                StabilityActions.openPowerSettings();
                break;
        }
    }

    /**
     * 引导项的备用跳转。
     *
     * @param id 模块标识
     */
    public static void handleGuideFallback(String id){
        // Used as a second way into settings. Null, empty and unknown ids all land on the default
        // screen, so every call opens something.
        if(TextUtils.isEmpty(id)){
            StabilityActions.openDefault();
            return;
        }
        switch (id){
            case "app_stability_notice_sleep_link":
                StabilityActions.openPowerSettings();
                break;
            case "app_stability_notice_lock":
                StabilityActions.openNotificationSettings();
                break;
            // Unlike handleGuideClick, the fallback always waits 500 ms before launching the float
            // guide, whatever the ROM.
            case "app_stability_auto_run":
                if(RomDetector.isOppo()){
                    StabilityActions.openDefault();
                }else{
                    StabilityActions.openAutoStart();
                }
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppStabilityGuideFloatActivity.launch(id);
                    }
                },500);
                break;
            // On isOppo the power settings screen replaces the battery settings screen used for
            // every other ROM.
            case "app_stability_battery_optimizer":
                if(RomDetector.isOppo()){
                    StabilityActions.openPowerSettings();
                }else{
                    StabilityActions.openBatterySettings();
                }
                break;
            case "app_stability_notice_light":
                StabilityActions.openPowerSettings();
                break;
            default:
                StabilityActions.openDefault();
                break;
        }
    }
}
