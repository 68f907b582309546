/*
 * Screen where the user writes a feedback message and sees earlier ones, with a subclass-supplied
 * input view as the list header above a LeaveMessageAdapter. onCreate builds the list and adapter,
 * wires the views, then loads the first page, and loadMessages appends fetched pages to the shared
 * messages list. The input view reports back through EditCallback: onEdit opens image selection,
 * whose result comes back in onActivityResult, and restoreState submits the bundle it is given. A
 * successful submit empties the list and reloads it from page 0.
 */
package com.drarorix.lyb.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarorix.feedback.R;
import com.drarorix.lyb.callback.EditCallback;
import com.drarorix.lyb.callback.ImageSelectView;
import com.drarorix.lyb.callback.RequestCallback;
import com.drarorix.lyb.entity.HttpEntity;
import com.drarorix.lyb.entity.LeaveMessageEntity;
import com.drarorix.lyb.entity.LeaveMessageListEntity;

import app.support.lib.core.shared.util.FeedbackParams;
import app.backup.FeedbackSdk;
import lib.base.extra.extra.data.common.EditResult;
import lib.feedback.core.util.DeviceUtils;
import app.backup.FeedbackApi;
import app.support.lib.core.shared.util.LeaveMessageAdapter;
import lib.feedback.core.permission.PermissionHelper;
import app.backup.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class LeaveMessageActivity extends BaseThemeActivity implements EditCallback {
    public abstract ImageSelectView createInputView();

    public abstract boolean isReadOnly();

    /**
     * Page index sent to the fetch call; starts at 0 and is replaced by the index the server
     * returns with each non-empty page.
     */
    public int pageIndex;
    /**
     * Read from the launching intent's params_memo extra and added to each submitted bundle under
     * params_key_memo.
     */
    public String memo;
    /**
     * Guards against overlapping fetches; cleared in both the error and success callbacks.
     */
    private boolean loading = false;
    private ImageSelectView inputView;
    /**
     * Same list instance handed to the adapter in onCreate; it is appended to and cleared in
     * place.
     */
    public List<LeaveMessageEntity> messages;
    public LeaveMessageAdapter adapter;

    private void appendMessages(LeaveMessageListEntity resultEntity) {
        // A null, invalid or empty page leaves both the list and pageIndex untouched.
        if (resultEntity == null
                || !resultEntity.isValid()
                || resultEntity.getLeaveMessageList() == null || resultEntity.getLeaveMessageList().size() <= 0) {
            return;
        }
        messages.addAll(resultEntity.getLeaveMessageList());
        pageIndex = resultEntity.getIndex();
        if (adapter != null) {
            adapter.setData(messages);
        }
    }

    private void showCommitError(String msg) {
        ToastUtils.showText(this, TextUtils.isEmpty(msg) ? getString(R.string.lyb_commit_fail_tip) : msg);
    }

    /**
     * Runs after the server accepts a submission: the input view is told to commit, the list is
     * emptied and reloaded from page 0, and the submitted content is parsed and reported with the
     * feedback id.
     */
    private void finishCommit(String feedBackId, String text) {
        inputView.commit();
        if (messages != null) {
            messages.clear();
            if (adapter != null) {
                adapter.setData(messages);
            }
        }
        pageIndex = 0;
        loadMessages();
        ToastUtils.showText(this, "提交留言成功！");
        FeedbackSdk.notifyResult(feedBackId, FeedbackParams.parse(text));
    }

    private void loadMessages() {
        // A call made while a fetch is in flight is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;
        FeedbackApi.fetchFeedbackList(this, pageIndex, 30, new RequestCallback() {
            @Override
            public void onError(Throwable ex) {
                loading = false;
            }

            @Override
            public void onSuccess(String result) {
                loading = false;
                LeaveMessageListEntity resultEntity = LeaveMessageListEntity.parseResult(result);
                appendMessages(resultEntity);
            }
        });
    }

    private void initViews() {
        View backView = findViewById(R.id.tv_back);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        ListView listView = findViewById(R.id.lv_leave_message);
        // The input view is cast to View for the header, so createInputView must return an object
        // that is also a View or this throws ClassCastException.
        inputView = createInputView();
        inputView.setEditCallback(this);
        listView.addHeaderView((View) inputView);
        listView.setAdapter(adapter);
        // In read-only mode no commit view is attached to the input view.
        if (!isReadOnly()) {
            TextView commitView = findViewById(R.id.tv_commit);
            inputView.setCommitView(commitView);
        }
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //滑动时隐藏键盘
                View focusView = getCurrentFocus();
                if (focusView != null) {
                    DeviceUtils.hideKeyboard(LeaveMessageActivity.this, focusView);
                    focusView.clearFocus();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void onEdit(EditResult up) {
        if (up != null) {
            // 101 is the request code matched in onActivityResult to receive the picked images.
            up.open(this, 101);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 101) {
            if (data != null) {
                // The picker returns its selection in the select_image_result extra; a missing
                // intent leaves the current images unchanged.
                ArrayList selectedImages = data.getParcelableArrayListExtra("select_image_result");
                inputView.setImages(selectedImages);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class sets the theme and content view here, so findViewById in initViews can
        // find the layout's views.
        super.onCreate(savedInstanceState);
        pageIndex = 0;
        messages = new ArrayList<>();
        adapter = new LeaveMessageAdapter(this, messages, isReadOnly());
        Intent intent = getIntent();
        if (intent != null) {
            memo = intent.getStringExtra("params_memo");
        }
        initViews();
        loadMessages();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100 is the storage permission request; result 0 opens the image picker
        // and 1 shows the denied tip.
        if (requestCode == 100) {
            switch (PermissionHelper.checkResult(this, permissions, grantResults)) {
                case 0:
                    inputView.pickImages();
                    break;
                case 1://拒绝
                    ToastUtils.showRes(this, R.string.lyb_no_storage_permission_tip);
                    break;
            }
        }
    }

    /**
     * Submits the bundle the input view hands over through EditCallback; a null bundle is ignored.
     */
    @Override
    public void restoreState(final Bundle bundle) {
        if (bundle == null) {
            return;
        }
        if (memo != null) {
            bundle.putString("params_key_memo", memo);
        }
        // Commit is disabled while the request runs and re-enabled on both outcomes, to block
        // repeat taps during the request.
        inputView.setCommitEnabled(false);
        FeedbackApi.submitFeedback(this, bundle, new RequestCallback() {
            @Override
            public void onError(Throwable ex) {
                inputView.setCommitEnabled(true);
                showCommitError(null);
            }

            @Override
            public void onSuccess(String result) {
                inputView.setCommitEnabled(true);
                HttpEntity entity = HttpEntity.parse(result);
                if (entity != null && entity.isValid()) {
                    finishCommit(entity.getFeedbackId(), bundle.getString("params_key_content"));
                } else {
                    // A missing or invalid response shows the server message when there is one,
                    // otherwise the default failure text.
                    showCommitError(entity != null ? entity.getMsg() : null);
                }
            }
        });
    }
}
