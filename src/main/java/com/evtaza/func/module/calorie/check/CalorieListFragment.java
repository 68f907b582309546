/*
 * Shows one food category's calorie list in a paged, load-more RecyclerView. newInstance supplies
 * the category, an optional preloaded first page, the check mode and a title. performDataRequest
 * then either shows the preloaded rows or asks CalorieListViewModel for a page. Each result
 * reaches handleResult, which updates currentPage and totalPages, replaces or extends dataList and
 * pushes it into CalorieListAdapter through refreshList; failures go to onLoadFailed. The category
 * id "-1" switches requests to query by name and records the category's item count in
 * CalorieStatsHelper.
 */
package com.evtaza.func.module.calorie.check;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evtaza.func.R;
import com.evtaza.func.base.fragment.BaseFuncKitFragment;
import com.evtaza.func.base.recyclerview.FuncKitLoadMoreRecyclerView;
import com.evtaza.func.base.repository.IProguard;
import com.evtaza.func.base.widget.loading.FuncKitLoadingLayout;
import com.evtaza.func.module.calorie.search.CalorieSearchActivity;

import app.backup.ActivityUtils;
import app.backup.CalorieFormatter;
import app.backup.CalorieListViewModel;
import app.backup.CalorieStatsHelper;
import app.backup.ResourceState;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;
import androidx.annotation.NonNull;

/**
 * 功能：卡路里列表 Fragment
 */
public class CalorieListFragment extends BaseFuncKitFragment {
    
    private static final String TITLE_KEY = "title";
    // 是否可以选择
    private static final String IS_CHECK_KEY = "isCheck";
    // 列表第一页加载的数据
    private static final String LIST_BEAN_KEY = "list_bean";
    // 列表自带的分类数据
    private static final String SORT_BEAN_KEY = "sort_bean";
    /**
     * Category id that marks the all-foods case. Requests then go by sortName with an empty id,
     * and the result count is saved to CalorieStatsHelper.
     */
    private static final String ALL_SORT_ID = "-1";
    
    /**
     * Told the row count after a failed load while no rows are shown. dataSize is then 0, and
     * emptySize is the value given to setDataCallBack.
     */
    public interface IDataCallBack {
        void dataSize(int dataSize, int emptySize);
    }
    
    public interface IClickListener {
        void onClickInNoData();
    }
    
    /**
     * Page the last result answered, parsed from the response; a preloaded first page sets it to
     * 0.
     */
    private int currentPage = 1;
    /**
     * Upper page bound taken from the info bean's pageNum. Load-more only requests while
     * currentPage is below it.
     */
    private int totalPages = 1;
    private FuncKitLoadingLayout loadingLayout;
    private FuncKitLoadMoreRecyclerView recyclerView;
    private CalorieListAdapter adapter;
    /**
     * Rows shown, owned here and handed to the adapter by refreshList. A page-1 result replaces
     * them; later pages append.
     */
    private List<CalorieListItemBean> dataList = new ArrayList<>();
    private boolean isCheck;
    private String sortId;
    private String sortName;
    private String title;
    private String imageHost;
    private CalorieListViewModel viewModel;
    private IDataCallBack dataCallBack = null;
    private IClickListener clickListener = null;
    private int emptyCount = 0;
    private CalorieSortBean sortBean;
    
    /**
     * Must run after the view exists, because the observer is bound to getViewLifecycleOwner; it
     * is called at the end of onInitializeView. Until then viewModel is null and requestPage does
     * nothing.
     */
    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(CalorieListViewModel.class);
        viewModel.getResult().observe(getViewLifecycleOwner(), this::handleResult);
    }
    
    private void handleResult(ResourceState state) {
        // A null state counts as a failure and leaves the loading view as it was.
        if (null == state) {
            onLoadFailed();
            return;
        }
        // Any non-null state, LOADING included, first hides the loading view. The LOADING case
        // shows it again only when the list is empty.
        if (null != loadingLayout) {
            loadingLayout.hideLoading();
        }
        switch (state.getStatus()) {
            case SUCCESS:
                // A payload that fails the validity check is handled like an error.
                if (!ActivityUtils.isValid((IProguard) state.getData())) {
                    onLoadFailed();
                    return;
                }
                CalorieListInfoBean infoBean = ((CalorieListBean) state.getData()).getInfo();
                // Paging state changes only when info is present. Without info, the previous
                // currentPage decides between replacing and appending.
                if (null != infoBean) {
                    totalPages = null != infoBean ? infoBean.pageNum : 1;
                    imageHost = null != infoBean ? infoBean.imageHost : "";
                    // currentPage follows the page number the response reports, parsed from its
                    // string form, rather than the page that was requested.
                    currentPage = CalorieFormatter.parseInt(state.getPageNum());
                }
                List<CalorieListItemBean> dataBeans = ((CalorieListBean) state.getData()).getList();
                // Page 1 or below starts a fresh list; later pages append. With currentPage 3, for
                // example, the rows of page 3 go after those already loaded.
                if (currentPage <= 1) {
                    dataList.clear();
                    dataList.addAll(dataBeans);
                } else {
                    dataList.addAll(dataBeans);
                }
                if (null != recyclerView) {
                    // Tells the view whether more pages remain. currentPage 2 with totalPages 5
                    // keeps load-more on; currentPage 5 turns it off.
                    recyclerView.finishLoadMore(currentPage < totalPages, false);
                }
                
                // For the all-foods category, the total count from info is stored under the
                // category name, or 0 when info is missing.
                if (TextUtils.equals(sortId, ALL_SORT_ID)) {
                    CalorieStatsHelper.instance.saveSortCount(sortName, ((CalorieListBean) state.getData()).info != null ? ((CalorieListBean) state.getData()).info.count : 0);
                }
                
                refreshList();
                break;
            case LOADING:
                // The spinner covers only an empty list, so the current rows stay visible while
                // more are paged in.
                if (null != loadingLayout && dataList.isEmpty()) {
                    loadingLayout.showLoading();
                }
                break;
            case ERROR:
                onLoadFailed();
                break;
        }
    }
    
    /**
     * Ends load-more with no further pages and a failure flag. If rows are already shown, only a
     * short toast says there is no more data. Otherwise the callback gets 0 rows and the error
     * view appears, except inside CalorieSearchActivity, where it is not shown.
     */
    private void onLoadFailed() {
        if (TextUtils.equals(sortId, ALL_SORT_ID)) {
            CalorieStatsHelper.instance.saveSortCount(sortName, 0);
        }
        if (null != recyclerView) {
            recyclerView.finishLoadMore(false, true);
        }
        if (null != dataList && !dataList.isEmpty()) {
            Toast.makeText(getContext(), "无更多数据", Toast.LENGTH_SHORT).show();
        } else {
            if (null != dataCallBack) {
                dataCallBack.dataSize(0, emptyCount);
            }
            if (null != loadingLayout && !(getActivity() instanceof CalorieSearchActivity)) {
                loadingLayout.showError();
            }
        }
    }
    
    /**
     * Switches the loading layout to the list content, then re-pushes image host, rows and title
     * to the adapter and redraws everything. Nothing reaches the adapter until onInitializeView
     * has created one.
     */
    private void refreshList() {
        if (null != loadingLayout) {
            loadingLayout.showCustomView();
        }
        if (null != adapter) {
            adapter.setImageHost(imageHost);
            adapter.setItems(dataList);
            adapter.setTitle(title);
            adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Bundles the arguments that onHandleArguments reads back. listBean may be null, in which case
     * the first page is fetched from the server instead.
     */
    public static CalorieListFragment newInstance(CalorieSortBean sortBean, CalorieListBean listBean, boolean isCheck, String title) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(SORT_BEAN_KEY, sortBean);
        bundle.putSerializable(LIST_BEAN_KEY, listBean);
        bundle.putBoolean(IS_CHECK_KEY, isCheck);
        bundle.putString(TITLE_KEY, title);
        CalorieListFragment fragment = new CalorieListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * All-foods requests go by sortName with an empty id; any other category goes by sortId with
     * an empty name. The page is sent as a string, so page 2 becomes "2".
     */
    private void requestPage(int page) {
        if (null != viewModel) {
            if (TextUtils.equals(ALL_SORT_ID, sortId)) {
                viewModel.requestList(sortName, "", String.valueOf(page));
            } else {
                viewModel.requestList("", sortId, String.valueOf(page));
            }
        }
    }
    
    public void setClickListener(IClickListener clickListener) {
        this.clickListener = clickListener;
    }
    
    /**
     * emptyCount is passed back unchanged as emptySize when a load fails with no rows shown.
     */
    public void setDataCallBack(IDataCallBack dataCallBack, int emptyCount) {
        this.dataCallBack = dataCallBack;
        this.emptyCount = emptyCount;
    }
    
    /**
     * Requests by name from page 1.
     */
    public void searchBySort(String name) {
        // Leaves sortId, sortName and currentPage unchanged; the result arrives through
        // handleResult like any other page.
        if (null != viewModel) {
            viewModel.requestList(name, "", String.valueOf(1));
        }
    }
    
    /**
     * These static accessors are used by the retry and load-more listeners set up in
     * onInitializeView.
     */
    public static int getPage(CalorieListFragment listFragment) {
        return listFragment.currentPage;
    }
    
    public static void setPageAndLoad(CalorieListFragment listFragment, int page) {
        listFragment.requestPage(page);
    }
    
    public static int getMaxPage(CalorieListFragment listFragment) {
        return listFragment.totalPages;
    }
    
    /**
     * Runs before the view is built. A preloaded list sets totalPages and imageHost from its info
     * and fills dataList, so performDataRequest can show it without a request.
     */
    @Override
    public void onHandleArguments(@NonNull Bundle bundle) {
        isCheck = bundle.getBoolean(IS_CHECK_KEY);
        title = bundle.getString(TITLE_KEY);
        sortBean = (CalorieSortBean) bundle.getSerializable(SORT_BEAN_KEY);
        if (null != sortBean) {
            sortId = String.valueOf(sortBean.getId());
            sortName = sortBean.getName();
        }
        CalorieListBean listBean = (CalorieListBean) bundle.getSerializable(LIST_BEAN_KEY);
        if (null != listBean) {
            totalPages = null != listBean.getInfo() ? listBean.getInfo().pageNum : 1;
            imageHost = null != listBean.getInfo() ? listBean.getInfo().imageHost : "";
            currentPage = 0;
            List<CalorieListItemBean> dataBean = listBean.getList();
            // A null or empty preloaded list leaves dataList empty, so performDataRequest fetches
            // from the server instead.
            if (null != dataBean && !dataBean.isEmpty()) {
                dataList.clear();
                dataList.addAll(dataBean);
            }
        }
    }
    
    @Override
    public int provideContentView() {
        return R.layout.func_kit_fragment_calorie_list;
    }
    
    @Override
    public void onInitializeView(View parentView) {
        loadingLayout = parentView.findViewById(R.id.func_kit_loading_layout);
        if (null != loadingLayout) {
            // The error view's retry button requests currentPage again.
            loadingLayout.setClickListener(new FuncKitLoadingLayout.IClickListener() {
                @Override
                public void onErrorBtnClick() {
                    CalorieListFragment.setPageAndLoad(CalorieListFragment.this, CalorieListFragment.getPage(CalorieListFragment.this));
                }
            });
        }
        
        recyclerView = parentView.findViewById(R.id.rv_list);
        // The adapter is created only when a context is available; refreshList checks for it
        // before use.
        if (null != getContext()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            adapter = new CalorieListAdapter(getActivity());
            adapter.setCheckable(isCheck);
            recyclerView.setAdapter(adapter);
        }
        if (null != recyclerView) {
            recyclerView.setOnLoadMoreListener(new FuncKitLoadMoreRecyclerView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Asks for the next page only while currentPage is below totalPages. For
                    // example, on page 2 of 5 it requests page 3.
                    if (CalorieListFragment.getPage(CalorieListFragment.this) < CalorieListFragment.getMaxPage(CalorieListFragment.this)) {
                        CalorieListFragment.setPageAndLoad(CalorieListFragment.this, CalorieListFragment.getPage(CalorieListFragment.this) + 1);
                    }
                }
            });
        }
        initViewModel();
    }
    
    @Override
    public void performDataRequest() {
        // Rows that are already present are shown as they are; an empty list triggers a request
        // for currentPage.
        if (!dataList.isEmpty()) {
            refreshList();
        } else {
            requestPage(currentPage);
        }
    }
    
    @Override
    public boolean isChangeStatusBar() {
        return false;
    }
    
}
