package com.drarorix.feedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;


import com.drarorix.feedback.FeedbackConfig;
import com.drarorix.feedback.R;
import com.drarorix.feedback.base.BaseFeedbackActivity;
import com.drarorix.feedback.callback.FeedbackCallback;
import com.drarorix.feedback.api.FeedbackApi;
import com.drarorix.feedback.model.FeedbackItem;
import com.drarorix.feedback.model.FeedbackPage;
import com.drarorix.feedback.model.FeedbackResult;
import com.drarorix.feedback.widget.DropDownListView;
import com.drarorix.feedback.widget.EditFeedbackView;

import lib.feedback.core.FeedbackManager;
import lib.feedback.core.launcher.ActivityLauncher;
import lib.feedback.core.adapter.FeedbackAdapter;
import lib.feedback.core.request.RequestCallback;
import lib.feedback.core.permission.PermissionHelper;
import lib.feedback.core.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;

/**
 * 反馈信息主页
 */
public class FeedbackMainActivity extends BaseFeedbackActivity implements EditFeedbackView.EditFeedbackCallback {

    private DropDownListView listView;
    private EditFeedbackView feedbackView;

    private int pageIndex = 0;
    private FeedbackAdapter adapter;
    private List<FeedbackItem> items;
    private boolean loading = false;

    // 外部传入的参数
    private String from;
    private String memo;
    private TextView commitButton;


    /**
     * The order matters: initData() creates the adapter before initViews() hands it to the list,
     * and the first load needs the list view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_feedback_main);

        if (FeedbackConfig.getInstance().isStatusBarEnabled()) {
            // 初始化状态栏
            initStatusBar();
            setClipPaddingView(findViewById(R.id.feedback_title_top_layout));
            setStatusBarColor(FeedbackConfig.getInstance().getStatusBarColor());
        }

        initData();
        initViews(savedInstanceState);
        loadFeedbacks(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The global callback is cleared so it cannot reach anything after this screen is gone.
        // Any commit that finishes afterwards skips the callback.
        FeedbackManager.callback = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 4608 must match the request code used when the image permission was asked for. A result
        // of 0 opens the picker, 1 shows a hint, and any other value is ignored.
        if (requestCode == 4608) {
            int result = PermissionHelper.checkPermissionResult(this, permissions, grantResults);
            if (result == 0) {
                if (feedbackView != null) {
                    feedbackView.openImagePicker();
                }
            } else if (result == 1) {
                showToast(getString(R.string.feedback_permission_tips));
            }
        }
    }

    public void initViews(Bundle savedInstanceState) {
        // 顶部返回
        findViewById(R.id.feedback_top_title_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedbackMainActivity.this.finish();
            }
        });
        // 顶部我的反馈
        findViewById(R.id.feedback_top_title_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMine(FeedbackMainActivity.this);
            }
        });

        // ListView
        listView = findViewById(R.id.feedback_content_drop_down_list_view);

        // EditText
        feedbackView = new EditFeedbackView(this);
        feedbackView.setActivity(this);
        feedbackView.setFromProblemsAction(false);
        feedbackView.setEditFeedbackCallback(this);
        feedbackView.setSeeMoreViewVisibility(View.GONE);

        // ListView
        listView.setDropDownStyle(false);
        listView.setOnBottomStyle(false);
        listView.setAutoLoadOnBottom(false);
        // The edit form is added as a list header, so it scrolls with the feedback items. Headers
        // must be added before setAdapter().
        listView.addHeaderView(feedbackView);
        listView.setAdapter(adapter);

        // spacer footer
        View spacer = new View(this);
        int height = getResources().getDimensionPixelOffset(R.dimen.feedback_10dp);
        ViewGroup.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        spacer.setLayoutParams(layoutParams);
        spacer.setBackgroundResource(R.color.feedback_color_F8F8F8);
        listView.addFooterView(spacer);

        listView.setFooterDefaultText("");
        listView.setFooterNoMoreText(getString(R.string.feedback_no_more_data));

        commitButton = findViewById(R.id.tv_main_commit_button);
        feedbackView.setCommitButtonView(commitButton);

        // Any scroll hides the keyboard and drops focus from the edit form.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                View view = FeedbackMainActivity.this.getCurrentFocus();
                if (view != null) {
                    DeviceUtils.hideKeyboard(FeedbackMainActivity.this, view);
                    view.clearFocus();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i2, int i3) {

            }
        });
    }

    public void initData() {
        pageIndex = 0;
        items = new ArrayList<FeedbackItem>();
        adapter = new FeedbackAdapter(this, items);
        adapter.setMainMode(true);

        // 获取传递的参数值
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getStringExtra("extra_from");
            memo = intent.getStringExtra("extra_memo");
        }
    }

    private void resetState() {
        if (feedbackView != null) {
            feedbackView.reset();
        }

        if (items != null) {
            items.clear();
        }

        pageIndex = 0;
    }

    /**
     * auto is true for loads the user did not trigger, which suppress the "no network" and "no
     * more data" toasts.
     */
    public void loadFeedbacks(final boolean auto) {
        // 首先判断网络可用状态
        if (!DeviceUtils.isNetworkAvailable(this)) {
            listView.finishLoading();
            if (!auto) {
                showToast(getString(R.string.feedback_network_disabled));
            }
            return;
        }

        // 没有更多数据了
        if (pageIndex == 0 && items != null && items.size() > 0) {
            if (!auto) {
                showToast(getString(R.string.feedback_no_more_data_text));
            }
            listView.finishLoading();
            return;
        }

        // 正在加载中
        if (loading) {
            return;
        }

        loading = true;

        // 30 is the page size. 4097 tags this request, and both callbacks ignore responses
        // carrying any other code.
        FeedbackApi.fetchFeedbacks(this, pageIndex, 30, 4097L, new RequestCallback() {
            @Override
            public void onSuccess(long requestCode, String result) {
                // 主页面的拉取反馈信息列表
                if (4097L == requestCode) {
                    setLoading(FeedbackMainActivity.this, false);
                    getListView(FeedbackMainActivity.this).finishLoading();

                    FeedbackPage page = FeedbackPage.parse(result);
                    appendPage(FeedbackMainActivity.this,page, auto);
                }
            }

            @Override
            public void onFailure(long requestCode, Throwable error) {
                // 主页面的拉取反馈信息列表
                if (4097L == requestCode) {
                    setLoading(FeedbackMainActivity.this, false);
                    getListView(FeedbackMainActivity.this).finishLoading();
                }
            }
        });
    }

    // 跳转到我的反馈界面
    public static void openMine(FeedbackMainActivity activity) {
        activity.startMineActivity();
    }

    public static void appendPage(FeedbackMainActivity activity, FeedbackPage page, boolean auto) {
        activity.handleLoadResult(page, auto);
    }

    /**
     * Items are appended only on success with a non-empty page, and only then does pageIndex
     * advance. A failed or empty page leaves all state unchanged.
     */
    private void handleLoadResult(FeedbackPage page, boolean auto) {
        if (page != null && page.isSuccess()) {
            if (page.getItems() != null && page.getItems().size() > 0) {
                items.addAll(page.getItems());
                // The next page number comes from the server. A value of 0 marks the end of the
                // list for the check in loadFeedbacks().
                pageIndex = page.getNextPage();

                if (adapter != null) {
                    adapter.updateItems(items);
                }

            } else {
                if (!auto) {
                    showToast(getString(R.string.feedback_no_more_data_text));
                }
            }
        }
    }

    public static boolean setLoading(FeedbackMainActivity activity, boolean loading) {
        activity.loading = loading;
        return loading;
    }

    public static DropDownListView getListView(FeedbackMainActivity activity) {
        return activity.listView;
    }

    private void showCommitMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            showToast(getString(R.string.feedback_commit_content_failed_text));
        } else {
            showToast(message);
        }
    }

    /**
     * 提交反馈失败后，提示
     */
    public static void showCommitError(FeedbackMainActivity activity, String message) {
        activity.showCommitMessage(message);
    }

    public static EditFeedbackView getFeedbackView(FeedbackMainActivity activity) {
        return activity.feedbackView;
    }

    public static void handleCommitSuccess(FeedbackMainActivity activity) {
        activity.showCommitSuccess();
    }

    /**
     * 反馈信息提交成功
     */
    private void showCommitSuccess() {
        // 第一步、重置状态
        resetState();

        // 第二步、更新界面
        loadFeedbacks(false);

        // 第三步、提示感谢反馈
        showToast(getString(R.string.feedback_commit_content_success_tips));
    }

    /**
     * 跳转到我的反馈界面
     */
    private void startMineActivity() {
        try {
            // 第一步、组织跳转意图
            Intent intent = new Intent("android.intent.action.VIEW");
            // A new task is requested because the target is started through a generic VIEW action.
            // Any failure is only printed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // 第二步、设置跳转目标
            intent.setClass(this, FeedbackMineActivity.class);

            // 第三步、执行跳转
            startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onResultReady(ActivityLauncher launcher) {
        if (launcher != null) {
            // 4099 ties the picker result to the check in onActivityResult().
            launcher.startForResult(this, 4099);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 4099) {
            if (data != null && feedbackView != null) {
                // The picked images are expected as a parcelable list under "select_result".
                ArrayList images = data.getParcelableArrayListExtra("select_result");
                feedbackView.setImages(images);
            }
        }
    }

    @Override
    public void onBundleReady(final Bundle bundle) {
        if (bundle == null) {
            return;
        }

        if (memo != null) {
            bundle.putString("feedback_memo", memo);
        }

        if (from != null) {
            bundle.putString("feedback_from", from);
        }

        // 参数准备完毕，可以执行网络提交了
        if (feedbackView != null) {
            // Commit is disabled while the request is in flight, and both callbacks re-enable it,
            // which prevents duplicate submissions.
            feedbackView.setCommitEnabled(false);
        }

        FeedbackApi.commitFeedback(this, 4098L, bundle, new RequestCallback() {
            @Override
            public void onSuccess(long requestCode, String result) {
                if (getFeedbackView(FeedbackMainActivity.this) != null) {
                    getFeedbackView(FeedbackMainActivity.this).setCommitEnabled(true);
                }

                // 解析结果
                FeedbackResult feedbackResult = FeedbackResult.parse(result);

                if (feedbackResult != null && feedbackResult.isSuccess()) {
                    handleCommitSuccess(FeedbackMainActivity.this);

                    // 执行回调
                    FeedbackCallback callback = FeedbackManager.callback;
                    if (callback !=null) {
                        callback.onFeedback(bundle);
                    }
                } else {
                    // A null or empty message makes showCommitMessage() fall back to the generic
                    // failure text.
                    String errorMessage = feedbackResult != null ? feedbackResult.getMessage() : null;
                    showCommitError(FeedbackMainActivity.this, errorMessage);
                }
            }

            @Override
            public void onFailure(long requestCode, Throwable error) {
                // 表示现在可以提交了
                if (getFeedbackView(FeedbackMainActivity.this) != null) {
                    getFeedbackView(FeedbackMainActivity.this).setCommitEnabled(true);
                }

                // 失败了，给出提示
                showCommitError(FeedbackMainActivity.this, null);
            }
        });
    }
}
