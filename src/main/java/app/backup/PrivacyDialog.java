/*
 * Builds a privacy-policy dialog page. onViewCreated binds the title, policy text, button,
 * supplement and permission-list views, then populate fills them from a QpUIConfig, falling back
 * to built-in Chinese texts and one default permission entry. setConfig has to run before
 * onViewCreated for a custom config to be used. Up to three permission rows are added at once. A
 * main-thread task 300 ms later fixes the scroll container's height, sets the supplement text and
 * appends any remaining rows.
 */
package app.backup;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valmelor.qp.DangerPermission;
import com.valmelor.qp.R;
import com.valmelor.qp.config.QpConfig;
import com.valmelor.qp.config.QpUIConfig;
import com.valmelor.qp.entity.PermissionDescriptionItem;

import qp.permission.PrivacyDialogStyle;
import com.valmelor.qp.interfaces.IPrivacyCallback;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * 隐私政策Dialog
 */

public class PrivacyDialog extends BasePrivacyPage {
    private TextView tvTitle;           // 标题
    private TextView tvPrivacy;         // 协议
    private TextView tvPositive;        // 同意并继续
    private TextView tvNegative;
    private LinearLayout llPermissions; // 权限描述根部布局
    private ScrollView scrollView;
    private TextView supplementView;
    /**
     * Source of the texts and permission entries. It is set by setConfig, or replaced by a fresh
     * default in populate if still null.
     */
    private QpUIConfig qpUIConfig;

    /**
     * Shows the dialog with its default texts; the callback hears agree, disagree and the links.
     */
    public static void show(FragmentActivity activity, IPrivacyCallback callback) {
        DialogHelper.showPrivacyDialog(activity, null, callback, PrivacyDialogStyle.V1);
    }

    private void populate(View view) {
        // Covers setConfig never being called, and a config whose qpUIConfig is null.
        if (qpUIConfig == null) {
            qpUIConfig = new QpUIConfig();
        }
        final String appName = ResourceUtils.getString(R.string.app_name);
        final boolean notNeedPermission = qpUIConfig.isNotNeedPermission();
        String title = qpUIConfig.title;
        if (TextUtils.isEmpty(title)) {
            // After this fallback the title is never empty, so the visibility check below always
            // shows the title view.
            title = "欢迎使用" + appName;
        }
        ViewUtils.setText(tvTitle, title);
        ViewUtils.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE, tvTitle);

        // 设置隐私政策文字内容
        SpannableStringBuilder content = qpUIConfig.getSpannableContent();
        // A ready spannable from the config is used as is. It skips PrivacyTextBuilder and leaves
        // the view's visibility untouched.
        if (content != null ) {
            ViewUtils.setSpannable(tvPrivacy, content);
        } else {
            String text = qpUIConfig.getContent();
            if (TextUtils.isEmpty(text)) {
                if (notNeedPermission) {
                    // Each default text has two #HOLDER# markers. The longer variant also leads
                    // into the permission list, and appName fills both of its %s slots.
                    text = String.format("为了更好地向您提供服务，%s将会使用您的个人信息，请您阅读并同意#HOLDER#和#HOLDER#。", appName);
                } else {
                    text = String.format("为了更好地向您提供服务，%s将会使用您的个人信息，请您阅读并同意#HOLDER#和#HOLDER#。" +
                            "在首次安装时，%s将申请调用如下系统权限：", appName, appName);
                }
            }
            // Takes the base page's uiConfig field, not qpUIConfig.
            content = PrivacyTextBuilder.build(getContext(), text, this.uiConfig);
            ViewUtils.setSpannable(tvPrivacy, content);
            // The text is non-empty on every path here, so the view is shown.
            ViewUtils.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE, tvPrivacy);
        }
        // LinkMovementMethod makes the clickable spans respond to taps. The transparent highlight
        // colour removes the tint on a tapped link.
        tvPrivacy.setHighlightColor(Color.TRANSPARENT);
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        ViewUtils.setText(tvPositive, "同意并继续");
        List<PermissionDescriptionItem> items = new ArrayList<>();
        // Shown first, then hidden when no permissions are needed. In that case items stays empty
        // and nothing is added.
        ViewUtils.setVisibility(View.VISIBLE, llPermissions);
        if (notNeedPermission) {
            ViewUtils.setVisibility(View.GONE, llPermissions);
        } else {
            if (qpUIConfig.hasPermissionDesc()) {
                items.addAll(qpUIConfig.getPermissionList());
            } else {
                // 默认权限
                items.add(PermissionDescriptionItem.
                        create().setPmsGroup(DangerPermission.Group.PHONE_STATE).setName("设备信息").setDes("用于解决使用过程中出现的bug。").build());
            }
        }
        // Only the first three rows are added now. For example, five items put rows 0–2 here and
        // rows 3–4 in the delayed task.
        addPermissionItems(items.subList(0, Math.min(3, items.size())));

        // The delayed task reads from its own copy of the full list.
        final List<PermissionDescriptionItem> rests = new ArrayList<>(items);

        // 在布局构建完成之前没办法获取宽高信息，需要延时执行。
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null) {
                    // 默认内容部分高度
                    final int wrapContentHeight = scrollView.getMeasuredHeight();
                    ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
                    if (lp != null) {
                        lp.height = wrapContentHeight;
                    }
                }
                if (!notNeedPermission) {
                    String supplementText = qpUIConfig.getSupplementText();
                    if (TextUtils.isEmpty(supplementText)) {
                        supplementText = "您可以拒绝授权，拒绝后，我们将不再主动申请。" +
                                "您还可以在设备的系统设置中更改、取消权限授权。" +
                                "我们可能还会向您申请其它权限，具体将在实际场景中向您询问并说明目的。";
                    }
                    ViewUtils.setText(supplementView, supplementText);
                    // As with the title, the default text makes the supplement visible whenever
                    // permissions are needed.
                    ViewUtils.setVisibility(TextUtils.isEmpty(supplementText) ? View.GONE : View.VISIBLE, supplementView);
                } else {
                    ViewUtils.setVisibility(View.GONE, supplementView);
                }
                // With three items or fewer, every row was already added above.
                if (rests.size() > 3) {
                    addPermissionItems(rests.subList(3, rests.size()));
                }
            }
        }, 300);
    }

    /**
     * Inflates one row per item with no parent and appends it to llPermissions. An empty name, an
     * empty description or a null icon leaves the layout's own content in place.
     */
    private void addPermissionItems(List<PermissionDescriptionItem> items) {
        for (PermissionDescriptionItem item : items) {
            LinearLayout ll = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.qp_item_layout, null);
            ImageView ivImage = ll.findViewById(R.id.iv_image);
            TextView tvName = ll.findViewById(R.id.tv_name);
            TextView tvDesc = ll.findViewById(R.id.tv_desc);
            if (!TextUtils.isEmpty(item.getName())) {
                tvName.setText(item.getName());
            }
            if (!TextUtils.isEmpty(item.getDes())) {
                tvDesc.setText(item.getDes());
            }
            if (item.getIcon() != null) {
                ivImage.setImageDrawable(item.getIcon());
            }
            llPermissions.addView(ll);
        }
    }

    @Override
    public int getLayoutId() {
        // Must contain every view id looked up in onViewCreated.
        return R.layout.qp_dialog_privacy;
    }

    @Override
    public View getPositiveButton() {
        // Null until onViewCreated has run. The same holds for the negative button.
        return tvPositive;
    }

    @Override
    public View getNegativeButton() {
        return tvNegative;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        tvTitle = view.findViewById(R.id.tv_title);
        tvPrivacy = view.findViewById(R.id.tv_privacy_content);
        tvPositive = view.findViewById(R.id.tv_positive);
        tvNegative = view.findViewById(R.id.tv_negative);
        supplementView = view.findViewById(R.id.tv_supplement);
        llPermissions = view.findViewById(R.id.ll_permission_description);
        scrollView = view.findViewById(R.id.qp_description_container);

        // The views must be bound first, because populate uses tvPrivacy and llPermissions
        // directly.
        populate(view);
    }

    @Override
    public void setConfig(QpConfig config) {
        // A null config keeps any earlier qpUIConfig. A config holding a null qpUIConfig clears
        // it, and populate then creates a default.
        if (config != null) {
            this.qpUIConfig = config.qpUIConfig;
        }
    }
}
