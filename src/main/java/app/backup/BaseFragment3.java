/*
 * Base fragment that inflates the layout chosen by getLayoutId and runs subclass hooks in a fixed
 * order. In onCreate, onHandleArguments gets the argument bundle when one exists. In onCreateView,
 * onInitializeView runs first, then performDataRequest, then the status_bar view is adjusted.
 * Resume and pause report page start and end to Umeng analytics under the subclass's simple name.
 * The loading-dialog helpers act only when the host activity is a BaseActivity.
 */
package app.backup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment3 extends FragmentBase {
    /** The host activity, set when this fragment is attached. */
    public FragmentActivity activity;

    @Override
    public void onAttach(@NonNull android.content.Context context) {
        super.onAttach(context);
        // Stored on attach, so subclasses can use it in onCreate and in the view callbacks that
        // follow.
        activity = getActivity();
    }

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Empty hook. onCreateView calls it after onInitializeView, so subclass views are already
     * bound when it runs.
     */
    public void performDataRequest() {

    }

    /**
     * Empty hook. It is called from onCreate only when getArguments is non-null.
     */
    public void onHandleArguments(@NonNull Bundle bundle) {

    }

    public void onInitializeView(View view) {

    }

    /**
     * False once the fragment is detached, being removed, or not yet added. Check it before
     * touching views from delayed callbacks.
     */
    public boolean isUIActive() {
        return isAdded() && !isDetached() && !isRemoving();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            onHandleArguments(bundle);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        onInitializeView(view);
        performDataRequest();
        // findViewById returns null when the inflated layout has no view with the status_bar id.
        ScreenUtils.adjustStatusBar(view.findViewById(R.id.status_bar));
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Uses the same simple class name as onPageStart in onResume, so each subclass is tracked
        // as its own page.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    public void showLoadingDialog2(String content) {
        // Does nothing when the fragment has no host or the host is not a BaseActivity; the same
        // holds for the two methods below.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoadingDialog(content);
        }
    }

    public void showDialogMessage(String content) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).updateDialogMessage(content);
        }
    }

    public void hideLoadingDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissLoadingDialog();
        }
    }

    public void applyStatusBarHeight(View statusBar) {
        // Needs the view to already have layout params, as views inflated inside a parent do; the
        // height is replaced, not added to.
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(getActivity());
        statusBar.setLayoutParams(params);
    }
}
