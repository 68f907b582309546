package shared.base.engine.extra.data.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.evtaza.func.R;
import com.evtaza.func.base.activity.FragmentContainerFuncKitActivity;
import com.evtaza.func.base.fragment.BaseFuncKitFragment;
import com.evtaza.func.base.titlebar.FuncKitTitleBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.func.module.calorie.main.CalorieMainAdapter;
import com.evtaza.func.module.calorie.search.CalorieSearchActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.content.Context;
import android.graphics.Color;

import androidx.viewpager2.widget.ViewPager2;

import com.evtaza.func.base.viewmodel.Status;
import com.evtaza.func.base.widget.viewpager.FuncKitLinePagerIndicator;
import com.evtaza.func.base.widget.viewpager.FuncKitPagerTitleView;
import com.evtaza.func.module.calorie.check.CalorieHomeBean;
import com.evtaza.func.module.calorie.check.CalorieListFragment;
import com.evtaza.func.module.calorie.check.CalorieSortBean;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import app.backup.ActivityUtils;
import app.backup.BaseFuncViewModel;
import app.backup.CalorieDataSource;
import app.backup.CalorieHomeViewModel;
import app.backup.CalorieListPagerAdapter;
import app.backup.DimenUtils2;
import app.backup.ResourceState;
import app.backup.CalorieItemFactory;
import app.backup.BundleBuilder;
import app.backup.ViewUtils;

/**
 * The calorie page: look foods up and record the day's meals.
 */
public class CalorieRecordLauncher extends BaseFuncKitFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_IS_CHECK = "isCheck";
    private static final String KEY_DATE_ID = "dateId";

    private String title;
    private boolean isCheck;
    private String dateId;
    private CalorieMainAdapter adapter;
    private CalorieHomeViewModel homeViewModel;
    private View sortView;
    private MagicIndicator sortIndicator;
    private ViewPager2 sortPager;

    /**
     * @param newTask whether the page starts in a new task
     * @param title   page title
     * @param isCheck true: a food tapped shows its detail; false: it is added to the meal
     * @param dateId  day to record, "" for today
     */
    public static void start(Context context, boolean newTask, String title, boolean isCheck, String dateId) {
        FragmentContainerFuncKitActivity.start(context, CalorieRecordLauncher.class, newTask, BundleBuilder.create()
                .putString(KEY_TITLE, title)
                .putBoolean(KEY_IS_CHECK, isCheck)
                .putString(KEY_DATE_ID, dateId)
                .build());
    }

    @Override
    public int provideContentView() {
        return R.layout.func_kit_fragment_calorie_record;
    }

    @Override
    public void onHandleArguments(@NonNull Bundle bundle) {
        title = bundle.getString(KEY_TITLE);
        isCheck = bundle.getBoolean(KEY_IS_CHECK);
        dateId = bundle.getString(KEY_DATE_ID, "");
        if (dateId.isEmpty()) {
            dateId = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        }
    }

    @Override
    public void onInitializeView(View rootView) {
        FuncKitTitleBar titleBar = rootView.findViewById(R.id.func_kit_title_bar);
        if (titleBar != null) {
            titleBar.setTitleText(title);
            titleBar.setOnClickListener(this::onTitleBarClick);
        }
        ViewUtils.setOnClick(rootView, R.id.tv_search, v -> CalorieSearchActivity.start(getContext(), isCheck, title));
        RecyclerView list = rootView.findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new CalorieMainAdapter(getContext());
        adapter.setDateInfo(dateId, "今天");
        list.setAdapter(adapter);

        // Food categories from the kit's server, one list page each; hidden until they load.
        sortView = rootView.findViewById(R.id.ll_sort);
        sortIndicator = rootView.findViewById(R.id.magic_sort);
        sortPager = rootView.findViewById(R.id.vp_sort);
        homeViewModel = BaseFuncViewModel.createViewModel(this, CalorieHomeViewModel.class);
        homeViewModel.getLiveData().observe(this, this::onHomeResult);
    }

    @Override
    public void performDataRequest() {
        homeViewModel.loadData();
    }

    private void onHomeResult(ResourceState<CalorieHomeBean> state) {
        if (state == null || state.getStatus() != Status.SUCCESS || !ActivityUtils.isValid(state.getData()) || getActivity() == null) {
            return;
        }
        CalorieHomeBean home = state.getData();
        final List<String> titles = new ArrayList<>();
        List<CalorieListFragment> pages = new ArrayList<>();
        for (CalorieSortBean sort : home.getSortList()) {
            if (!ActivityUtils.isValid(sort)) {
                continue;
            }
            titles.add(sort.getName());
            // The home answer carries the first category's first page.
            pages.add(CalorieListFragment.newInstance(sort, pages.isEmpty() ? home.getFoodList() : null, isCheck, title));
        }
        CalorieListPagerAdapter pagerAdapter = new CalorieListPagerAdapter(getActivity());
        pagerAdapter.addFragments(pages);
        sortPager.setAdapter(pagerAdapter);
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                FuncKitPagerTitleView titleView = new FuncKitPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#222222"));
                titleView.setPadding(DimenUtils2.dp(15f), 0, DimenUtils2.dp(15f), 0);
                titleView.setOnClickListener(v -> sortPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                FuncKitLinePagerIndicator indicator = new FuncKitLinePagerIndicator(context);
                indicator.setGradientColors(0xFFFD8E01, 0xFFFF5000);
                indicator.setLineHeight(DimenUtils2.dp(4f));
                return indicator;
            }
        });
        sortIndicator.setNavigator(navigator);
        sortPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                sortIndicator.onPageSelected(position);
            }
        });
        sortView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the day's meals and total as stored.
     */
    @Override
    public void onResume() {
        super.onResume();
        adapter.buildList(CalorieItemFactory.buildItems(dateId, CalorieDataSource.getInstance().getMenuList(dateId)));
        adapter.notifyDataSetChanged();
    }

    private void onTitleBarClick(int position) {
        if (position == FuncKitTitleBar.OnClickListener.LEFT) {
            finish();
        }
    }
}
