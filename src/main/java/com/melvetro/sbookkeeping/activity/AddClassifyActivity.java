package com.melvetro.sbookkeeping.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.melvetro.sbookkeeping.database.entity.ClassifyEntity;
import com.melvetro.sbookkeeping.event.AddClassifySucEvent;
import com.melvetro.sbookkeeping.widget.theme.ThemeTranslateTitleLayout;

import app.backup.BookUtil;
import app.backup.DbManager;
import app.backup.ThreadPools;
import app.backup.ThreadUtils;
import app.backup.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Adds an expense (type 0) or income (type 1) classify to the current book; the bill editor hears
 * of it through AddClassifySucEvent.
 */
public class AddClassifyActivity extends BaseActivity {
    private static final String EXTRA_EXPEND = "is_expend";
    /** The general icon, icon_classify_31, given to classifies added by the user. */
    private static final int CUSTOM_SUB_TYPE = 31;

    private boolean isExpend;
    private EditText nameInput;

    public static void launch(Activity activity, boolean isExpend) {
        Intent intent = new Intent(activity, AddClassifyActivity.class);
        intent.putExtra(EXTRA_EXPEND, isExpend);
        activity.startActivity(intent);
    }

    @Override
    public int provideContentView() {
        return R.layout.activity_add_classify;
    }

    @Override
    public void onHandleArguments(@NonNull Bundle arguments) {
        super.onHandleArguments(arguments);
        isExpend = arguments.getBoolean(EXTRA_EXPEND, true);
    }

    @Override
    public void onViewInitialized() {
        ThemeTranslateTitleLayout titleLayout = findViewById(R.id.title_layout);
        titleLayout.setTitle(isExpend ? "添加支出分类" : "添加收入分类");
        nameInput = findViewById(R.id.et_name);
    }

    @Override
    public void rightClick() {
        super.rightClick();
        final String name = nameInput.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入分类名称");
            return;
        }
        final String bookId = BookUtil.getCurrentBookId();
        final int type = isExpend ? 0 : 1;
        ThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (DbManager.getInstance().getClassify(bookId, name, type) != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("已存在相同分类");
                        }
                    });
                    return;
                }
                final ClassifyEntity entity = new ClassifyEntity();
                entity.type = type;
                entity.subType = CUSTOM_SUB_TYPE;
                entity.subTypeName = name;
                entity.extra4 = bookId;
                List<ClassifyEntity> existing = DbManager.getInstance().listClassifies(bookId, type);
                int maxSort = 0;
                for (ClassifyEntity e : existing) {
                    maxSort = Math.max(maxSort, e.sort);
                }
                entity.sort = maxSort + 1;
                DbManager.getInstance().saveClassify(entity);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new AddClassifySucEvent(entity));
                        ToastUtils.show("保存成功");
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void performDataRequest() {
    }
}
