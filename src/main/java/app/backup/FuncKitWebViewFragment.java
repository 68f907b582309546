/*
 * Shows a web page inside a fragment with a title bar, a progress bar and an error panel with a
 * retry button. launch packs a title, URL and share flag into a Bundle, and onHandleArguments
 * reads them back. onInitializeView then binds the views and inflates the WebView into its
 * container, and setupWebView, run from onActivityCreated, configures it and loads the URL.
 * WebView callbacks drive the progress bar, record the last started URL for retry, and show the
 * error panel when offline or when the initial URL fails. Back navigation first hides the error
 * panel, then walks WebView history, and finally finishes the activity.
 */
package app.backup;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtaza.func.FunctionKit;
import com.evtaza.func.R;
import com.evtaza.func.base.activity.FragmentContainerFuncKitActivity;
import com.evtaza.func.base.fragment.BaseFuncKitFragment;
import com.evtaza.func.base.titlebar.FuncKitTitleBar;
import com.evtaza.func.base.widget.loading.FuncKitWebProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FuncKitWebViewFragment extends BaseFuncKitFragment {

    public static final String URL_KEY = "URL";
    public static final String TITLE_KEY = "Title";
    public static final String SHOW_SHARE_KEY = "ShowShare";

    /**
     * Appended to the WebView's default user agent after a semicolon, as in "<default
     * UA>;chif_android_app".
     */
    private static final String USER_AGENT_SUFFIX = "chif_android_app";
    private String url;
    private String title;
    private boolean showShare;
    /**
     * URL of the most recently started page load, set in onPageStarted; retry reloads it, so it
     * can differ from url after the user follows links.
     */
    private String loadedUrl;


    //region View层

    public View statusBar;
    public FuncKitTitleBar titleBar;
    public FrameLayout webContainer;
    private WebView webView;
    public View errorLayout;
    public TextView errorMessage;
    public Button retryButton;
    public FuncKitWebProgressBar progressBar;

    /**
     * 错误View是否显示
     */
    public void setErrorVisible(boolean visible) {
        if (visible) {
            // Picks the message by connectivity: a connected device gets the unstable-network
            // text, otherwise the not-connected text.
            if (NetworkUtils.isNetworkConnected(getActivity())) {
                errorMessage.setText("网络不稳定，请点击重试。");
            } else {
                errorMessage.setText("网络未连接，请连网重试。");
            }
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            // Hidden with INVISIBLE, so the panel still takes part in layout.
            errorLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 进度条进度改变
     *
     * @param newProgress 新的进度值
     */
    public void setProgress(float newProgress) {
        // Values use the 0 to 100 scale fed by onProgressChanged, onPageStarted and
        // onPageFinished.
        progressBar.setProgress(newProgress);
    }

    /**
     * 进度条是否显示
     */
    public void setProgressVisible(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    //endregion View层


    //region WebView


    @SuppressLint("JavascriptInterface")
    private void setupWebView() {
        // Without a WebView from onInitializeView, nothing is configured and the URL is never
        // loaded.
        if (webView == null) {
            return;
        }
        // 初始化WebSettings对象
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        // setDisplayZoomControls exists only from API level 11.
        if (Build.VERSION.SDK_INT >= 11) {
            webView.getSettings().setDisplayZoomControls(false);
        }
        String userAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(userAgent + ";" + USER_AGENT_SUFFIX);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setHorizontalScrollBarEnabled(false);
        // Uses the app cache directory when FunctionKit has a context, and an empty path
        // otherwise.
        String appCachePath = FunctionKit.getContext() != null ? FunctionKit.getContext().getCacheDir()
                .getAbsolutePath() : "";
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        CookieManager.getInstance().setAcceptCookie(true); // 接受Cookies
        // chromeClient
        WebChromeClient chromeClient = new WebChromeClient() {
            @Nullable
            @Override
            public Bitmap getDefaultVideoPoster() {
                return super.getDefaultVideoPoster();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100 and is passed straight to the bar.
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's own title replaces the title bar text only when no title came in the
                // arguments and the page title is non-empty.
                if (TextUtils.isEmpty(FuncKitWebViewFragment.this. title) && !TextUtils.isEmpty(title)) {
                    if (titleBar != null) {
                        titleBar.setTitleText(title);
                    }
                }
            }
        };

        webView.setWebChromeClient(chromeClient);
        // client
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // While offline, the link is not followed: returning true stops the WebView from
                // loading it and the error panel appears, while returning false lets the WebView
                // load it itself.
                if (!NetworkUtils.isNetworkConnected(view.getContext())) {
                    setErrorVisible(true);
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                try {
                    // url here is the fragment's argument URL, so only failures of that initial
                    // page show the error panel; the catch also absorbs a null failingUrl.
                    if (failingUrl.equals(url)) {
                        setErrorVisible(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Fills the bar to 100 before hiding it.
                setProgress(100f);
                setProgressVisible(false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each started load, including followed links, updates loadedUrl, which the retry
                // button reloads.
                loadedUrl = url;
                // A small starting value of 2 makes the bar visible as soon as loading begins.
                setProgress(2f);
                setProgressVisible(true);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }
        });

        // Loads the argument URL only when one was given.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
    //endregion


    //region 生命周期

    public static void launch(String title, String url, boolean showShare) {
        // The keys match those read back in onHandleArguments.
        BundleBuilder bb = BundleBuilder.create()
                .putString(TITLE_KEY, title)
                .putString(URL_KEY, url)
                .putBoolean(SHOW_SHARE_KEY, showShare);
        FragmentContainerFuncKitActivity.start(FunctionKit.getContext(), FuncKitWebViewFragment.class, false, bb.build());
    }

    @Override
    public int provideContentView() {
        return R.layout.func_kit_fragment_web_view;
    }

    @Override
    public void onHandleArguments(@NonNull Bundle fragmentArgs) {
        url = fragmentArgs.getString(URL_KEY);
        title = fragmentArgs.getString(TITLE_KEY);
        // A missing ShowShare key reads as false, which leaves the share button invisible.
        showShare = fragmentArgs.getBoolean(SHOW_SHARE_KEY);
    }

    @Override
    public void onInitializeView(View fragmentRootView) {
        super.onInitializeView(fragmentRootView);
        // Views are bound first because the WebView is added to webContainer below.
        initViews(fragmentRootView);

        try {
            // Inflated with a null parent so it can be added to webContainer by hand; if this
            // fails, webView stays null and later null checks skip all WebView work.
            webView = (WebView) LayoutInflater.from(getActivity()).inflate(R.layout.func_kit_layout_webview, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (webView != null) {
            // Index 0 places the WebView beneath the container's other children.
            webContainer.addView(webView, 0);
        }


        if (!TextUtils.isEmpty(title) && titleBar != null) {
            titleBar.setTitleText(title);
        }

        if (titleBar != null) {
            titleBar.setOnClickListener(new FuncKitTitleBar.OnClickListener() {
                @Override
                public void onClick(int id) {
                    switch (id) {
                        // Id 0 is handled as the back button; other ids are ignored.
                        case 0: {
                            onTitleBarBack(FuncKitWebViewFragment.this);
                        }
                        break;
                        default:
                            break;
                    }
                }
            });
        }

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry does nothing while offline, which leaves the error panel shown.
                if (!NetworkUtils.isNetworkConnected(getActivity())) {
                    return;
                }
                // Reloads the last started URL rather than the argument URL, then hides the error
                // panel.
                if (!TextUtils.isEmpty(loadedUrl)) {
                    webView.loadUrl(loadedUrl);
                    setErrorVisible(false);
                }
            }
        });
    }

    /**
     * 初始化View
     */
    private void initViews(View rootView) {
        if (rootView == null) {
            return;
        }
        progressBar = rootView.findViewById(R.id.func_kit_web_progress_bar);
        statusBar = rootView.findViewById(R.id.func_kit_status_bar);
        titleBar = rootView.findViewById(R.id.func_kit_title_bar);
        webContainer = rootView.findViewById(R.id.func_kit_webview_parent);
        errorLayout = rootView.findViewById(R.id.func_kit_page_error_layout);
        errorMessage = rootView.findViewById(R.id.func_kit_page_error_msg);
        retryButton = rootView.findViewById(R.id.func_kit_page_error_retry);

        if (titleBar != null) {
            // Share button visibility comes from showShare, so the arguments must already have
            // been read.
            ViewUtils.setVisibilityAll(showShare ? View.VISIBLE : View.INVISIBLE, titleBar.getRightBtn());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // Resumes this WebView and the JavaScript timers, which are shared by all WebViews in
            // the process.
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            try {
                // Detached from its parent before destruction; each step has its own catch, so a
                // failed removal does not skip destroy.
                webContainer.removeView(webView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                webView.setVisibility(View.GONE);
                webView.stopLoading();
                webView.removeAllViews();
                webView.destroy();
                // Nulling the field makes later callbacks and back handling skip the WebView.
                webView = null;
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        releaseResources();

        super.onDestroy();
    }

    private void releaseResources() {

    }

    //endregion 生命周期


    //region 事件

    public static void onTitleBarBack(FuncKitWebViewFragment webViewFragment) {
        webViewFragment.handleBack();
    }

    @Override
    public boolean canBackPressed() {
        // Reports that this fragment can handle back only when the WebView has history.
        if (webView != null && webView.canGoBack()) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (webView != null) {
            // Goes one step back in WebView history.
            webView.goBack();
        }
    }

    private void handleBack() {
        // Order matters: an open error panel is closed first, then history is walked, and the page
        // is closed only when there is no history left.
        if (errorLayout.getVisibility() == View.VISIBLE) {
            setErrorVisible(false);
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            closePage();
        }
    }

    private void closePage() {
        // Hides the progress bar and pauses the WebView before finishing the hosting activity.
        progressBar.setVisibility(View.GONE);
        if (webView != null) {
            webView.onPause();
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
    //endregion 事件

    /**
     * 读取一个网页
     */
    public void loadUrl(String url) {
        // Loads only a non-empty url, and only when a WebView exists and this fragment's argument
        // URL is non-null.
        if (!TextUtils.isEmpty(url) && webView != null && this.url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * These static accessors expose the private fields to callers that hold a fragment instance.
     */
    public static String getLoadedUrl(FuncKitWebViewFragment webViewFragment) {
        return webViewFragment.loadedUrl;
    }

    public static String setLoadedUrl(FuncKitWebViewFragment webViewFragment, String loadUrl) {
        return webViewFragment.loadedUrl = loadUrl;
    }

    public static WebView getWebView(FuncKitWebViewFragment webViewFragment) {
        return webViewFragment.webView;
    }

    public static String getTitle(FuncKitWebViewFragment webViewFragment) {
        return webViewFragment.title;
    }
    public static String getUrl(FuncKitWebViewFragment webViewFragment) {
        return webViewFragment.url;
    }
}
