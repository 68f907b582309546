/*
 * Lets the user create a new tag, or rename the tag passed in, and saves it through DbManager. On
 * confirm the text is checked for emptiness and passed to getTagById, and any stored match blocks
 * the save. A new tag gets a generated id and a sort value one past the current maximum; an edit
 * reuses the same entity and posts a ChangeNameEvent with the old and new names. After saving, the
 * dialog dismisses and then reports the text to the optional add callback.
 */
package com.melvetro.sbookkeeping.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.event.ChangeNameEvent;

import app.backup.DbManager;
import org.greenrobot.eventbus.EventBus;
import app.backup.IdGenerator;
import app.backup.TagEntity;
import app.backup.ToastUtils;
import androidx.annotation.NonNull;

public class EditTagDialog extends BaseDialog {

    private Context context;
    private TagEntity tag;
    private IAddCallback addCallback;

    public EditTagDialog(@NonNull Context context, TagEntity tag) {
        super(context);
        this.context = context;
        this.tag = tag;
    }

    public void setAddCallback(IAddCallback addCallback) {
        this.addCallback = addCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As in AdjustPropertyDialog, BaseDialog inflates nothing here, so this layout is set
        // without the fixed-width params.
        setContentView(R.layout.dialog_edit_tag);

        TextView title = findViewById(com.melvetro.wechat.R.id.tv_title);
        title.setText(tag == null ? "添加标签" : "编辑标签");

        EditText etTag = findViewById(R.id.et_tag);
        if(tag != null) {
            etTag.setText(tag.tagName);
            // Puts the cursor after the existing name.
            etTag.setSelection(tag.tagName.length());
        }
        focusWithSoftInput(etTag);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView tvConfirm = findViewById(com.melvetro.login.R.id.tv_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etTag.getText().toString();
                if(TextUtils.isEmpty(text)) {
                    ToastUtils.show("请输入标签");
                    return;
                }
                // The entered text is used as the lookup key, and any non-null result stops the
                // save with a toast.
                TagEntity storedTag = DbManager.getInstance().getTagById(text);
                if(storedTag != null) {
                    ToastUtils.show("已存在相同标签");
                    return;
                }
                TagEntity newTag;
                int maxTagSort = DbManager.getInstance().getMaxTagSort();
                if(getTag() == null) {
                    newTag = new TagEntity();
                    newTag.tagId = IdGenerator.tagId();
                    // E.g. a current maximum sort of 4 gives the new tag sort 5, placing it last.
                    newTag.sort = maxTagSort + 1;
                } else {
                    newTag = getTag();
                    // Resetting isBackup to 0 marks the renamed tag for sync again.
                    newTag.isBackup = 0;
                    // This must run before tagName is overwritten below: newTag is the same object
                    // as tag, so the old name is still readable only at this point.
                    EventBus.getDefault().post(new ChangeNameEvent(getTag().tagName, text));
                }
                newTag.tagName = text;
                DbManager.getInstance().saveTag(newTag);
                // The dialog is dismissed before the callback runs, and the callback receives the
                // entered text rather than the entity.
                dismiss();
                if(getAddCallback() != null) {
                    getAddCallback().onAdd(text);
                }
            }
        });

    }

    public TagEntity getTag() {
        return tag;
    }

    public IAddCallback getAddCallback() {
        return addCallback;
    }

    public interface IAddCallback {
        void onAdd(String tag);
    }
}
