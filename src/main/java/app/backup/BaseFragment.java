package app.backup;

import android.view.View;

import com.evtaza.func.R;
import com.evtaza.func.base.fragment.BaseFuncKitFragment;
import com.evtaza.func.base.titlebar.FuncKitTitleBar;

/**
 * A kit page with a title bar (func_kit_title_bar): its back button closes the page, its other
 * buttons go to onToolbarAction.
 */
public abstract class BaseFragment extends BaseFuncKitFragment {

    public FuncKitTitleBar titleBar;

    @Override
    public void onInitializeView(View rootView) {
        titleBar = rootView.findViewById(R.id.func_kit_title_bar);
        if (titleBar != null) {
            titleBar.setOnClickListener((FuncKitTitleBar.OnClickListener) position -> {
                if (position == FuncKitTitleBar.OnClickListener.LEFT) {
                    finish();
                } else {
                    onToolbarAction(position);
                }
            });
        }
    }

    public void onToolbarAction(int actionId) {
    }

    public void onSelectionChanged(int currentSelectedItemId) {
    }
}
