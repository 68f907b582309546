package com.drarorix.feedback.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;

import lib.feedback.core.util.DeviceUtils;

import com.drarorix.feedback.FeedbackConfig;
import com.drarorix.feedback.R;
import com.drarorix.feedback.base.BaseFeedbackActivity;
import com.drarorix.feedback.api.FeedbackApi;
import com.drarorix.feedback.model.FeedbackItem;
import com.drarorix.feedback.model.FeedbackPage;
import com.drarorix.feedback.widget.DropDownListView;
import lib.feedback.core.adapter.FeedbackAdapter;
import lib.feedback.core.request.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的反馈信息
 */
public class FeedbackMineActivity extends BaseFeedbackActivity  {

    private DropDownListView listView;
    private View emptyView;

    private int pageIndex ;
    private FeedbackAdapter adapter;
    private List<FeedbackItem> items;
    private boolean loading =false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_feedback_mine);

        if (FeedbackConfig.getInstance().isStatusBarEnabled()) {
            initStatusBar();
            setClipPaddingView(findViewById(R.id.feedback_title_top_layout));
            setStatusBarColor(FeedbackConfig.getInstance().getStatusBarColor());
        }

        initData();
        initViews(savedInstanceState);
        loadFeedbacks();
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Unlike the main page, a network failure here still runs handleLoadResult(null) so the empty
     * view is shown. The toast is shown only once some pages have loaded.
     */
    private void loadFeedbacks() {
        // 网络判断
        if (!DeviceUtils.isNetworkAvailable(this)) {
            listView.finishLoading();
            handleLoadResult(null);

            if (pageIndex > 0) {
                showToast(getString(R.string.feedback_network_disabled));
            }
            return;
        }

        // 已经加载完毕了
        if (pageIndex == 0 && items != null && items.size() > 0) {
            showToast(getString(R.string.feedback_no_more_data_text));
            listView.finishLoading();
            return;
        }

        // 确定请求的条数
        int pageSize = 5;
        if (items != null && items.size() > 0) {
            pageSize = 30;
        }

        // 正在加载中
        if (loading) {
            return;
        }

        loading = true;

        // 8194 tags this request, and both callbacks act only on that code.
        FeedbackApi.fetchMyFeedbacks(this, pageIndex, pageSize, 8194L, new RequestCallback() {
            @Override
            public void onSuccess(long requestCode, String result) {
                if (8194L == requestCode) {
                    setLoading(FeedbackMineActivity.this, false);
                    getListView(FeedbackMineActivity.this).finishLoading();

                    FeedbackPage page = FeedbackPage.parse(result);
                    appendPage(FeedbackMineActivity.this, page);
                }
            }

            @Override
            public void onFailure(long requestCode, Throwable error) {
                if (8194L == requestCode) {
                    setLoading(FeedbackMineActivity.this, false);
                    getListView(FeedbackMineActivity.this).finishLoading();
                    // A failed request goes through the same path as a null page so the visibility
                    // of the empty view is still updated.
                    appendPage(FeedbackMineActivity.this,null);
                }
            }
        });
    }

    public static DropDownListView getListView(FeedbackMineActivity activity) {
        return activity.listView;
    }

    public static void appendPage(FeedbackMineActivity activity, FeedbackPage page) {
        activity.handleLoadResult(page);
    }

    private void handleLoadResult(FeedbackPage page) {
        if (page != null && page.isSuccess()) {
            if (page.getItems() != null && page.getItems().size() > 0) {
                items.addAll(page.getItems());
                pageIndex = page.getNextPage();
                if (adapter != null) {
                    adapter.updateItems(items);
                }
            }
        }

        // The list is shown when there are any items and the empty view otherwise, regardless of
        // whether this page succeeded.
        if (items != null && items.size() > 0) {
            listView.setFooterDefaultText(getString(R.string.feedback_load_more_data));
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    public static boolean setLoading(FeedbackMineActivity activity, boolean loading) {
        activity.loading = loading;
        return loading;
    }

    private void initViews(Bundle savedInstanceState) {
        listView = findViewById(R.id.feedback_content_drop_down_list_view);

        findViewById(R.id.feedback_top_title_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedbackMineActivity.this.finish();
            }
        });

        listView = findViewById(R.id.feedback_content_drop_down_list_view);
        listView.setDropDownStyle(false);
        listView.setOnBottomStyle(true);
        listView.setAutoLoadOnBottom(false);
        listView.setAdapter(adapter);
        listView.setFooterDefaultText(getString(R.string.feedback_loading_data));
        listView.setFooterNoMoreText(getString(R.string.feedback_no_more_data));
        listView.setOnBottomListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the bottom footer switches it to its loading state and fetches the next
                // page.
                getListView(FeedbackMineActivity.this).loadMore();
                reload(FeedbackMineActivity.this);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                View view = FeedbackMineActivity.this.getCurrentFocus();
                if (view != null) {
                    DeviceUtils.hideKeyboard(FeedbackMineActivity.this, view);
                    view.clearFocus();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i2, int i3) {

            }
        });

        emptyView = findViewById(R.id.feedback_mine_feedback_empty_layout);
        // The empty view stays hidden until the first load result decides between the list and the
        // empty state.
        emptyView.setVisibility(View.GONE);
    }

    public static void reload(FeedbackMineActivity activity) {
        activity.loadFeedbacks();
    }

    private void initData() {
        // The adapter wraps this same list, so later addAll() calls change the adapter's data in
        // place.
        pageIndex = 0;
        items = new ArrayList<FeedbackItem>();
        adapter = new FeedbackAdapter(this, items);
        adapter.setMainMode(false);
    }

}
