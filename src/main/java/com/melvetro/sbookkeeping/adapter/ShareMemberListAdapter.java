/*
 * Binds one row per shared-group partner: an avatar loaded with Glide, a processed phone number or
 * the name, plus an admin suffix, and a delete icon shown only to admins. Tapping delete calls
 * cancelInvite with a loading dialog. On success the row is removed and RemoveShareMemberEvent is
 * posted. When the last partner goes, the user's sharing flags are cleared.
 */
package com.melvetro.sbookkeeping.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

import org.greenrobot.eventbus.EventBus;

public class ShareMemberListAdapter extends BaseQuickAdapter<UserInfo.Partner, BaseViewHolder> {

    /**
     * Captured once in the constructor and not refreshed while the adapter lives.
     */
    public boolean isAdmin;
    public String currentUserId;

    private BaseActivity activity;

    public ShareMemberListAdapter(BaseActivity activity) {
        super(R.layout.layout_member_setting_item);

        isAdmin = UserHelper.isAdmin();
        currentUserId = UserHelper.getCurrentUserId();

        this.activity = activity;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final UserInfo.Partner item) {
        // Delete shows only for an admin when there is more than one row, and never on the admin's
        // own row.
        if (isAdmin && getItemCount() > 1) {
            if (currentUserId.equals(item.getUuid())) {
                helper.setVisible(R.id.iv_del, false);
            } else {
                helper.setVisible(R.id.iv_del, true);
            }
        } else {
            helper.setGone(R.id.iv_del, true);
        }

        // The shared row layout also has sort and edit icons, which this list hides.
        helper.setGone(R.id.iv_sort, true);
        helper.setGone(R.id.iv_edit, true);

        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        RequestBuilder<Drawable> requestBuilder = Glide.with(ivAvatar).load(item.getUserAvatarUrl());

        // The same default icon is used as the placeholder and on error, so a missing or failing
        // URL still shows an avatar.
        requestBuilder.placeholder(R.drawable.icon_theme_user_default)
                .error(R.drawable.icon_theme_user_default)
                .into(ivAvatar);

        TextView tvName = helper.getView(com.melvetro.login.R.id.tv_name);
        StringBuilder sb = new StringBuilder();

        // The phone, processed by concatPhoneNumber, is preferred; the name is used only when
        // there is no phone. A partner with master equal to 1 gets the admin suffix.
        if (TextUtils.isEmpty(item.getPhone())) {
            sb.append(item.getName());
        } else {
            String phone = BaseUtils.concatPhoneNumber(item.getPhone());
            sb.append(phone);
        }

        if (item.getMaster() == 1) {
            sb.append("（管理者）");
        }

        // Hides the divider on the last row.
        helper.setGone(R.id.line, helper.getAdapterPosition() == getItemCount() - 1);

        tvName.setText(sb.toString());

        ImageView ivDel = helper.getView(R.id.iv_del);

        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showLoadingDialog("解除绑定中...");

                BeeLoginAssistant.cancelInvite(UserHelper.getCurrentUserId(), item.getUuid(),
                    new IInviteCallback() {
                        @Override
                        public void onFailed(int code, String message) {
                            activity.dismissLoadingDialog();

                            ToastUtils.show(message);
                        }

                        @Override
                        public void onSuccess(UserInfo user) {
                            activity.dismissLoadingDialog();

                            ToastUtils.show("解除成功");

                            // With 3 rows, remove() drops one row and 2 remain. With 2 rows, only
                            // the admin is left after removal, so the list is refreshed and both
                            // sharing flags are cleared.
                            if (getItemCount() > 2) {
                                remove(item);
                            } else {
                                getData().remove(item);
                                notifyDataSetChanged();

                                // 全部都删除完了，重置一下标志位。
                                UserHelper.setSharing(false);
                                UserHelper.setShared(false);
                            }

                            // Posted on every successful removal, in both branches.
                            EventBus.getDefault().post(new RemoveShareMemberEvent());
                        }
                    });
            }
        });
    }
}
