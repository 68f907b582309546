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

import app.backup.CalorieDataSource;
import app.backup.CalorieItemFactory;
import app.backup.FragmentArgsBuilder;
import app.backup.ViewUtils3;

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

    /**
     * @param newTask whether the page starts in a new task
     * @param title   page title
     * @param isCheck true: a food tapped shows its detail; false: it is added to the meal
     * @param dateId  day to record, "" for today
     */
    public static void start(Context context, boolean newTask, String title, boolean isCheck, String dateId) {
        FragmentContainerFuncKitActivity.start(context, CalorieRecordLauncher.class, newTask, FragmentArgsBuilder.create()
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
        ViewUtils3.setOnClick(rootView, R.id.tv_search, v -> CalorieSearchActivity.start(getContext(), isCheck, title));
        RecyclerView list = rootView.findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new CalorieMainAdapter(getContext());
        adapter.setDateInfo(dateId, "今天");
        list.setAdapter(adapter);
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
