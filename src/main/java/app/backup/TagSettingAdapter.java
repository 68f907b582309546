/*
 * Shows each tag as "#name" with edit and delete icons. Edit opens EditTagDialog for that tag, and
 * delete asks for confirmation before removing the tag by name through BookKeepingRepository. The
 * two built-in tags "非必要支出" (non-essential spending) and "必要支出" (essential spending) cannot be
 * edited from this row.
 */
package app.backup;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.dialog.EditTagDialog;
import com.melvetro.sbookkeeping.dialog.TwoButtonDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import androidx.annotation.NonNull;

public class TagSettingAdapter extends BaseQuickAdapter<TagEntity, BaseViewHolder> {

    /**
     * Hosts the edit and delete dialogs opened from rows.
     */
    private Activity activity;

    public TagSettingAdapter(Activity activity) {
        super(R.layout.layout_tag_setting_item);
        this.activity = activity;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, TagEntity s) {
        baseViewHolder.setText(com.melvetro.login.R.id.tv_name, "#" + s.tagName);
        ImageView ivEdit = baseViewHolder.getView(R.id.iv_edit);
        // INVISIBLE, not GONE, keeps the icon's space so these rows line up with the others.
        if ("非必要支出".equals(s.tagName) || "必要支出".equals(s.tagName)) {
            ivEdit.setVisibility(View.INVISIBLE);
        } else {
            ivEdit.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on each bind and capture the tag just bound, so a recycled row
        // acts on its current tag.
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EditTagDialog(activity, s).show();
            }
        });

        baseViewHolder.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button labels are swapped: the confirm button reads "取消" (cancel) and the
                // cancel button reads "确认" (confirm), in red. So the delete happens in onCancel,
                // and onConfirm only closes the dialog.
                TwoButtonDialog.create(activity)
                        .setConfirmText("取消").setCancelText("确认")
                        .setContent("确认删除该标签吗？")
                        .setCancelColor(Color.parseColor("#EC5658"))
                        .setConfirmColor(Color.parseColor("#000000")).setClickListener(new TwoButtonDialog.ClickListener() {
                            @Override
                            public void onConfirm(TwoButtonDialog twoButtonDialog) {

                            }

                            @Override
                            public void onCancel(TwoButtonDialog twoButtonDialog) {
                                // Deletes by name, so the name is the only key passed to the
                                // repository.
                                BookKeepingRepository.getInstance().deleteTag(s.tagName);
                            }
                        }).show();
            }
        });
    }
}
