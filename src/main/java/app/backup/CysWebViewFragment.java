/*
 * Shows one web page in a WebView with a title bar, a thin progress bar and an error overlay.
 * Arguments give the start URL, an optional fixed title and whether the title bar's right button
 * shows. onInitializeView binds the views and inflates the WebView into its parent; setupWebView
 * then configures it, installs the clients and loads the URL. The WebViewClient records each
 * started page in currentUrl and shows the error overlay when the start URL fails or a link is
 * followed offline. Retry reloads currentUrl, and back presses close the overlay, go back in
 * history or finish the activity, in that order.
 */
package app.backup;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlelin.container.R;
import com.lanlelin.container.activity.CysFragmentContainerKitActivity;
import com.lanlelin.widget.loading.CysWebProgressBar;
import com.lanlelin.widget.view.titlebar.CysTitleBar;

import java.util.Collections;
import java.util.List;

/**
 * 这个WebView只能用来加载网页使用。
 *
 */

public class CysWebViewFragment extends BaseFragment2 {
    // Params
    /**
     * 这个是WebView的链接键
     */
    public static final String URL_KEY = "URL";
    /**
     * WebView的标题
     */
    public static final String TITLE_KEY = "Title";
    /**
     * 是否需要显示分享按钮
     */
    public static final String SHOW_SHARE_KEY = "ShowShare";
    // member
    private WebView webView;
    /**
     * Start URL from the arguments; it is also the only URL whose load failure shows the error
     * overlay.
     */
    private String url;
    private String title;
    private boolean showShare;
    /**
     * Last URL passed to onPageStarted, used by the retry button so it reloads the page that was
     * showing and not always the start URL.
     */
    private String currentUrl;
    /**
     * Appended after a ";" to the WebView's default user agent, so pages can tell they run inside
     * this app.
     */
    private static final String USER_AGENT_SUFFIX = "chif_android_app";
    // UI
    public CysWebProgressBar progressBar;
    public View statusBarView;
    public CysTitleBar titleBar;
    public FrameLayout webViewParent;
    public View errorLayout;
    public TextView errorMessage;
    public Button retryButton;

    /**
     * 初始化UI
     */
    private void initViews(View view) {
        if (view == null) return;
        progressBar = view.findViewById(R.id.cys_web_progress_bar);
        statusBarView = view.findViewById(R.id.cys_status_bar);
        titleBar = view.findViewById(R.id.cys_title_bar);
        webViewParent = view.findViewById(R.id.cys_webview_parent);
        errorLayout = view.findViewById(R.id.cys_page_error_layout);
        errorMessage = view.findViewById(R.id.cys_page_error_msg);
        retryButton = view.findViewById(R.id.cys_page_error_retry);
        // Subclass bottom views are attached here, before the WebView itself is added in
        // onInitializeView.
        addExtraViews(view);
        if (titleBar != null) {
            // Reads showShare, so the arguments need to be handled before this runs for the share
            // button to appear; INVISIBLE keeps the button's space in the title bar.
            ViewUtils.setVisibility(showShare ? View.VISIBLE : View.INVISIBLE, titleBar.getRightBtn());
        }
    }

    /**
     * 需要关闭这个Web页
     */
    private void closeWebPage() {
        // Hides the progress bar and pauses the WebView before finishing the activity.
        progressBar.setVisibility(View.GONE);
        if (webView != null)
            webView.onPause();
        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * 当返回键被点击之后
     */
    private void handleBack() {
        // Closing a visible error overlay takes priority over page history, so one back press from
        // an error returns to the page underneath.
        if (errorLayout.getVisibility() == View.VISIBLE) {
            showErrorView(false);
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            closeWebPage();
        }
    }

    /**
     * 设置WebView的信息
     */
    @SuppressLint("JavascriptInterface")
    private void setupWebView() {
        if (webView == null) return;
        // 支持javascript
        webView.getSettings().setJavaScriptEnabled(true);

        // 关闭内置缩放
        webView.getSettings().setBuiltInZoomControls(false);
        // 隐藏缩放工具
        if (Build.VERSION.SDK_INT >= 11) {
            webView.getSettings().setDisplayZoomControls(false);
        }

        String userAgent = webView.getSettings().getUserAgentString();
        // Example: a default agent "Mozilla/5.0 ..." becomes "Mozilla/5.0 ...;chif_android_app".
        webView.getSettings().setUserAgentString(userAgent + ";" + USER_AGENT_SUFFIX);
        //设置默认缓存方式
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //设置默认字体大小
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

        //启用应用缓存和DOM存储
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        //自适应屏幕
        webView.getSettings().setUseWideViewPort(true);
        //宽度自适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setHorizontalScrollBarEnabled(false);

        // Falls back to an empty path when no application context is available.
        String appCacheDir = AppContext.getContext() == null ? "" : AppContext.getContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCacheDir);

        //支持file协议
        webView.getSettings().setAllowFileAccess(true);

        CookieManager.getInstance().setAcceptCookie(true);

        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Nullable
            @Override
            public Bitmap getDefaultVideoPoster() {
                return super.getDefaultVideoPoster();
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                progressBar.setProgress(progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A non-empty title argument always wins; the page's own title is used only when
                // none was given.
                if (TextUtils.isEmpty(CysWebViewFragment.this.title) && !TextUtils.isEmpty(title) &&
                        titleBar != null) {
                    titleBar.setTitleText(title);
                }
            }

        };
        webView.setWebChromeClient(mWebChromeClient);
        WebViewClient mWebViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setProgress(100);
                setProgressVisible(false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                currentUrl = url;
                // Setting 2 rather than 0 makes a sliver of the bar visible as soon as loading
                // starts.
                setProgress(2);
                setProgressVisible(true);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                try {
                    // Here url is the fragment's start URL, so errors for other pages or
                    // sub-resources leave the overlay hidden; the catch covers a null failingUrl.
                    if (failingUrl.equals(url)) {
                        showErrorView(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Offline, the navigation is blocked and the overlay shown; returning false lets
                // the WebView load the link itself.
                if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
                    showErrorView(true);
                    return true;
                }
                return false;
            }
        };
        webView.setWebViewClient(mWebViewClient);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            // Interfaces are only registered when there is a start URL to load.
            addJavascriptInterfaces(webView);
        }
    }

    @SuppressLint("JavascriptInterface")
    private void addJavascriptInterfaces(WebView webView) {
        if (webView == null) {
            return;
        }
        List<Pair<Object, String>> javascriptInterfaces = getJavascriptInterfaces();
        if (javascriptInterfaces == null || javascriptInterfaces.isEmpty()) {
            return;
        }
        for (Pair<Object, String> javascriptInterface : javascriptInterfaces) {
            // Skips null pairs, null objects and empty names so a subclass list can contain gaps.
            if (javascriptInterface == null || javascriptInterface.first == null
                    || TextUtils.isEmpty(javascriptInterface.second)) {
                continue;
            }
            webView.addJavascriptInterface(javascriptInterface.first, javascriptInterface.second);
        }
    }

    /**
     * Opens the given subclass in the container activity with a title and URL; launchUrl below
     * does the same for this class itself.
     */
    public static void launch(Class<? extends CysWebViewFragment> kls, String title, String URL) {
        CysFragmentContainerKitActivity.start(AppContext.getContext(), kls, false,
                BundleBuilder.create()
                        .putString(TITLE_KEY, title)
                        .putString(URL_KEY, URL)
                        .build()
        );
    }

    public static void launchWithShare(Class<? extends CysWebViewFragment> kls, String title, String URL, boolean showShare) {
        CysFragmentContainerKitActivity.start(AppContext.getContext(), kls, false,
                BundleBuilder.create()
                        .putString(TITLE_KEY, title)
                        .putString(URL_KEY, URL)
                        .putBoolean(SHOW_SHARE_KEY, showShare)
                        .build()
        );
    }

    public static void launchUrl(String title, String URL) {
        CysFragmentContainerKitActivity.start(AppContext.getContext(), CysWebViewFragment.class, false,
                BundleBuilder.create()
                        .putString(TITLE_KEY, title)
                        .putString(URL_KEY, URL)
                        .build()
        );
    }


    public static void launchUrlWithShare(String title, String URL, boolean showShare) {
        CysFragmentContainerKitActivity.start(AppContext.getContext(), CysWebViewFragment.class, false,
                BundleBuilder.create()
                        .putString(TITLE_KEY, title)
                        .putString(URL_KEY, URL)
                        .putBoolean(SHOW_SHARE_KEY, showShare)
                        .build()
        );
    }

    @Override
    public boolean canBackPressed() {
        // True only when the WebView has history to go back to.
        return webView != null && webView.canGoBack();
    }

    /**
     * Each non-null hook view is added full width and wrap height into its own container, if the
     * layout has that container.
     */
    public void addExtraViews(View rootView) {
        if (rootView == null)
            return;
        View bottomView = getBottomView();
        if (bottomView != null) {
            FrameLayout bottomViewParent = rootView.findViewById(R.id.web_bottom_view);
            if (bottomViewParent != null) {
                bottomViewParent.addView(bottomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        View floatBottomView = getFloatBottomView();
        if (floatBottomView != null) {
            FrameLayout floatBottomViewParent = rootView.findViewById(R.id.web_float_bottom_view);
            if (floatBottomViewParent != null) {
                floatBottomViewParent.addView(floatBottomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Default has no bottom view; subclasses override this and getFloatBottomView to supply one.
     */
    public View getBottomView() {
        return null;
    }

    public View getFloatBottomView() {
        return null;
    }

    /**
     * Default registers no JavaScript interfaces; each pair is an object and the name it is
     * exposed under.
     */
    public List<Pair<Object, String>> getJavascriptInterfaces() {
        return Collections.emptyList();
    }

    public void loadUrl(String url) {
        // Loads nothing unless the fragment was given a start URL and the WebView exists.
        if (!TextUtils.isEmpty(url) && webView != null && this.url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupWebView();
    }

    @Override
    public void onBackPressed() {
        if (webView != null) {
            webView.goBack();
        }
    }

    private void onRelease() {

    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            try {
                // Detaching is tried separately so a failure here does not stop the WebView from
                // being destroyed below.
                webViewParent.removeView(webView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                webView.setVisibility(View.GONE);
                webView.stopLoading();
                webView.removeAllViews();
                webView.destroy();
                // Clearing the field makes every later null check in this class skip the WebView.
                webView = null;
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onRelease();
        super.onDestroy();
    }

    @Override
    public void onHandleArguments(@NonNull Bundle bundle) {
        url = bundle.getString(URL_KEY);
        title = bundle.getString(TITLE_KEY);
        showShare = bundle.getBoolean(SHOW_SHARE_KEY, false);
    }

    @Override
    public void onInitializeView(View rootView) {
        super.onInitializeView(rootView);
        initViews(rootView);
        try {
            // Inflated without a parent so it can be inserted into webViewParent by hand; on
            // failure webView stays null and setupWebView returns early.
            webView = (WebView) LayoutInflater.from(getActivity()).inflate(R.layout.cys_layout_webview, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Index 0 puts the WebView under the parent's other children, so overlays in that parent
        // draw above it.
        if (webView != null)
            webViewParent.addView(webView, 0);
        if (!TextUtils.isEmpty(title) && titleBar != null)
            titleBar.setTitleText(title);
        if (titleBar != null)
            titleBar.setOnClickListener(new CysTitleBar.OnClickListener() {
                @Override
                public void onClick(int which) {
                    // Only click id 0 is handled, and it acts as back.
                    if (which == 0) {
                        handleBack();
                    }
                }
            });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry does nothing while offline, or when no page has started yet.
                if (!NetworkUtils.isNetworkAvailable(getActivity()))
                    return;
                if (!TextUtils.isEmpty(currentUrl)) {
                    webView.loadUrl(currentUrl);
                    showErrorView(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    public void setProgressVisible(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void setProgress(float progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public int provideContentView() {
        return R.layout.cys_fragment_web_view;
    }

    public void showErrorView(boolean isShow) {
        if (isShow) {
            // The message depends on connectivity at the moment the overlay is shown: an
            // unstable-network retry prompt when connected, a connect-and-retry prompt when
            // offline.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                errorMessage.setText("网络不稳定，请点击重试。");
            } else {
                errorMessage.setText("网络未连接，请连网重试。");
            }
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.INVISIBLE);
        }
    }
}
