package shared.base.engine.extra.data.common;

import android.view.View;

import com.evtaza.func.FunctionKit;
import com.evtaza.func.R;
import com.evtaza.func.base.fragment.BaseFuncKitFragment;
import com.evtaza.func.base.titlebar.FuncKitTitleBar;

import app.backup.ViewUtils;

/**
 * The kit's common-functions page: an entry for each of its tools.
 */
public class WidgetReinforcedFragment extends BaseFuncKitFragment {

    @Override
    public int provideContentView() {
        return R.layout.func_kit_fragment_widget_reinforced;
    }

    @Override
    public void onInitializeView(View rootView) {
        FuncKitTitleBar titleBar = rootView.findViewById(R.id.func_kit_title_bar);
        if (titleBar != null) {
            titleBar.setOnClickListener(this::onTitleBarClick);
        }
        ViewUtils.setOnClick(rootView, R.id.tv_calorie, v -> FunctionKit.openCalorieRecord());
        ViewUtils.setOnClick(rootView, R.id.tv_earth_quake, v -> FunctionKit.openEarthQuake(null, null, null));
    }

    private void onTitleBarClick(int position) {
        if (position == FuncKitTitleBar.OnClickListener.LEFT) {
            finish();
        }
    }
}
