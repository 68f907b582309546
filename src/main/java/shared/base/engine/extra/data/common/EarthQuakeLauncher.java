package shared.base.engine.extra.data.common;

import android.os.Bundle;
import android.view.View;

import com.evtaza.func.FunctionKit;
import com.evtaza.func.R;
import com.evtaza.func.base.activity.FragmentContainerFuncKitActivity;
import com.evtaza.func.base.fragment.BaseFuncKitFragment;
import com.evtaza.func.base.titlebar.FuncKitTitleBar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.func.base.viewmodel.Status;
import com.evtaza.func.module.earthquake.EarthQuake;
import com.evtaza.func.module.earthquake.EarthQuakeAdapterFuncKit;

import app.backup.BaseFuncViewModel;
import app.backup.EarthQuakeLoader;
import app.backup.BundleBuilder;
import app.backup.ResourceState;
import app.backup.ViewUtils;
import app.backup.FuncKitWebViewFragment;

/**
 * The earthquake alert page: the quakes the kit's server lists for httpHeader + originEarthUrl.
 */
public class EarthQuakeLauncher extends BaseFuncKitFragment {

    private static final String KEY_HTTP_HEADER = "httpHeader";
    private static final String KEY_ORIGIN_URL = "originEarthUrl";
    private static final String KEY_SHOW_TIP = "showTip";
    private static final String KEY_SHOW_SHARE = "showShare";

    private String httpHeader;
    private String originEarthUrl;
    private boolean showTip;
    private boolean showShare;
    private EarthQuakeAdapterFuncKit adapter;
    private EarthQuakeLoader loader;

    public static void start(String httpHeader, String originEarthUrl, boolean showTip, boolean showShare) {
        FragmentContainerFuncKitActivity.start(FunctionKit.getContext(), EarthQuakeLauncher.class, BundleBuilder.create()
                .putString(KEY_HTTP_HEADER, httpHeader)
                .putString(KEY_ORIGIN_URL, originEarthUrl)
                .putBoolean(KEY_SHOW_TIP, showTip)
                .putBoolean(KEY_SHOW_SHARE, showShare)
                .build());
    }

    @Override
    public int provideContentView() {
        return R.layout.func_kit_fragment_earth_quake;
    }

    @Override
    public void onHandleArguments(@NonNull Bundle bundle) {
        httpHeader = bundle.getString(KEY_HTTP_HEADER);
        originEarthUrl = bundle.getString(KEY_ORIGIN_URL);
        showTip = bundle.getBoolean(KEY_SHOW_TIP);
        showShare = bundle.getBoolean(KEY_SHOW_SHARE);
    }

    @Override
    public void onInitializeView(View rootView) {
        FuncKitTitleBar titleBar = rootView.findViewById(R.id.func_kit_title_bar);
        if (titleBar != null) {
            titleBar.setViewVisibility(titleBar.getRightBtn(), showShare ? View.VISIBLE : View.INVISIBLE);
            titleBar.setOnClickListener(this::onTitleBarClick);
        }
        String tipsUrl = FunctionKit.getEarthQuakeTips();
        ViewUtils.setVisibility(showTip && !TextUtils.isEmpty(tipsUrl) ? View.VISIBLE : View.GONE, rootView.findViewById(R.id.tv_tips));
        ViewUtils.setOnClick(rootView, R.id.tv_tips, v -> FuncKitWebViewFragment.launch("地震预测", tipsUrl, false));
        RecyclerView list = rootView.findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new EarthQuakeAdapterFuncKit(getContext());
        list.setAdapter(adapter);
        loader = BaseFuncViewModel.createViewModel(this, EarthQuakeLoader.class);
        loader.getLiveData().observe(this, this::onResult);
    }

    @Override
    public void performDataRequest() {
        loader.loadData(httpHeader, originEarthUrl);
    }

    private void onResult(ResourceState<EarthQuake> state) {
        if (state != null && state.getStatus() == Status.SUCCESS && state.getData() != null
                && state.getData().getEarthQuakeList() != null) {
            adapter.setItems(state.getData().getEarthQuakeList());
            adapter.notifyDataSetChanged();
        }
    }

    private void onTitleBarClick(int position) {
        if (position == FuncKitTitleBar.OnClickListener.LEFT) {
            finish();
        } else if (position == FuncKitTitleBar.OnClickListener.RIGHT && getView() != null && getActivity() != null) {
            View page = getView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, page.getWidth()), Math.max(1, page.getHeight()), Bitmap.Config.ARGB_8888);
            page.draw(new Canvas(bitmap));
            FunctionKit.onShare(getActivity(), bitmap);
        }
    }
}
