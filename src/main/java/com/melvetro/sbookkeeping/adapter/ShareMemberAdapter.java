/*
 * Lists the members of a shared book with an avatar, a name and a delete icon. Whether deletion is
 * enabled is read from UserHelper once, when the adapter is created, and can be changed through
 * the public canEdit field. Tapping delete cancels the member's invite through BeeLoginAssistant.
 * On success the row is removed, both share flags are cleared when at most two rows were left, and
 * a RemoveShareMemberEvent is posted.
 */
package com.melvetro.sbookkeeping.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.login.BeeLoginAssistant;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.event.RemoveShareMemberEvent;
import com.melvetro.sbookkeeping.helper.UserHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.login.base.api.IInviteCallback;
import com.login.base.repository.bean.UserInfo;
import com.login.base.utils.BaseUtils;

import app.backup.ToastUtils;
import androidx.annotation.NonNull;
import org.greenrobot.eventbus.EventBus;
import com.bumptech.glide.RequestBuilder;

public class ShareMemberAdapter extends BaseQuickAdapter<UserInfo.Partner, BaseViewHolder> {
    /**
     * Read on every bind, so changing it takes effect only after rows are rebound.
     */
    public boolean canEdit = UserHelper.isShareMasterFlag();

    private BaseActivity activity;

    public ShareMemberAdapter(BaseActivity activity) {
        super(R.layout.layout_member_setting_item);
        this.activity = activity;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final UserInfo.Partner item) {
        if (canEdit) {
            helper.setImageResource(R.id.iv_del, R.drawable.icon_classify_del);
        } else {
            helper.setImageResource(R.id.iv_del, R.drawable.icon_forbid_del);
        }

        // Without edit rights the icon is swapped and the view disabled, so the click listener set
        // below does not fire.
        helper.setEnabled(R.id.iv_del, canEdit);

        helper.setGone(R.id.iv_sort, true);
        helper.setGone(R.id.iv_edit, true);

        ImageView headerV = helper.getView(R.id.iv_header);

        ((RequestBuilder) ((RequestBuilder) Glide.with(headerV)
                .load(item.getUserAvatarUrl())
                .placeholder(R.drawable.icon_theme_user_default))
                .error(R.drawable.icon_theme_user_default))
                .into(headerV);

        TextView nameV = helper.getView(com.melvetro.login.R.id.tv_name);
        StringBuilder sbName = new StringBuilder();
        // Falls back to the phone number, formatted by BaseUtils, when the partner has no name.
        if (!TextUtils.isEmpty(item.getName())) {
            sbName.append(item.getName());
        } else {
            sbName.append(BaseUtils.concatPhoneNumber(item.getPhone()));
        }

        // Hides the divider on the final row only.
        helper.setGone(R.id.line, helper.getAdapterPosition() == getItemCount() - 1);

        nameV.setText(sbName.toString());

        ImageView ivDel = helper.getView(R.id.iv_del);
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showLoadingDialog("解除绑定中...");
                BeeLoginAssistant.cancelInvite(UserHelper.getUserId(), item.getUuid(), new IInviteCallback() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        activity.dismissLoadingDialog();
                        ToastUtils.show("解除成功");

                        // With more than two rows the item is removed with the adapter's per-item
                        // notification. Otherwise it is removed from the data, the whole list is
                        // refreshed, and both share flags in UserHelper are set to false.
                        if (getItemCount() > 2) {
                            remove(item);
                        } else {
                            getData().remove(item);
                            notifyDataSetChanged();

                            UserHelper.setWhetherInShare(false);
                            UserHelper.setShareMaster(false);
                        }

                        EventBus.getDefault().post(new RemoveShareMemberEvent());
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        activity.dismissLoadingDialog();
                        // The message from the failure callback is shown as it is.
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }
}
