/*
 * Shows a web page from the URL argument inside a WebView, with a title bar, a progress bar, an
 * error panel with a retry button and optional pull-to-refresh. onCreate reads the arguments and
 * creates the file chooser. onInitializeView finds the views, applies the refresh and colour
 * settings, inflates the WebView and wires the buttons. onActivityCreated then configures the
 * WebView, registers the commonParams bridge and loads the URL. Client callbacks keep currentUrl,
 * the progress bar and the error panel in step. Back presses step through page history before the
 * activity is finished, and onDestroy detaches and destroys the WebView.
 */
package com.melvetro.sbookkeeping.browser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.sbookkeeping.BookKeepingApp;
import com.melvetro.sbookkeeping.R;
import com.melvetro.sbookkeeping.browser.file.FileChooseImpl;
import com.melvetro.sbookkeeping.browser.file.IChoose;
import com.melvetro.sbookkeeping.widget.SRProgressBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.backup.BaseFragment3;
import app.backup.ClickUtils;
import app.backup.NetworkUtils;
import app.backup.ScreenUtils;
import app.backup.ToastUtils;
import androidx.annotation.Nullable;

public class WebViewFragment extends BaseFragment3 {
    /**
     * Argument keys for newInstance. URL, TYPE, TITLE and SHOW_SHARE are read in onCreate.
     */
    public static final String URL = "URL";
    public static final String TYPE = "Type";
    public static final String TITLE = "Title";
    public static final String SHOW_SHARE = "ShowShare";
    public static final String BACK_MAIN = "backMain";
    public static final String NOTIFI_ID = "notifiId";
    public static final String IS_DOWNLOAD_NOTIFY = "is_download_notify";
    public static final String IS_FROM_SHORT_CUT = "isFromShortCut";

    public static final String STATISTIC_PREFIX_KEY = "web_view_statistic_prefix";
    public static final String ACTIVITY_NAME_KEY = "web_view_activity_name";
    /**
     * When true, the back button calls closePage before running its usual checks.
     */
    public static final String IS_NEED_FINISH_ON_BACK_KEY = "is_need_finish_on_back";
    public static final String IS_DO_AWARD_WEB_TASK_KEY = "is_do_award_web_task";
    public static final String WEB_VIEW_HAS_NATIVE_TITLE_KEY = "web_view_has_native_title";
    /**
     * Read in initRefreshLayout. Pull-to-refresh stays off unless this is true.
     */
    public static final String HAS_PULL_REFRESH_KEY = "web_view_has_pull_refresh";
    /**
     * Both colour keys hold strings for Color.parseColor, such as "#FF0000". An empty string,
     * which is the default, leaves that colour unchanged.
     */
    public static final String TITLE_COLOR_KEY = "web_view_title_color";
    public static final String TITLE_BG_COLOR_KEY = "web_view_title_bg_color";
    /**
     * Appended to the default user agent after a semicolon, giving "<default UA>;bee_android_app",
     * which pages and servers can test for.
     */
    private static final String USER_AGENT_SUFFIX = "bee_android_app";
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private static final int TYPE_THREE = 3;

    private WebView webView;
    private String url;
    private String type;
    private String title;
    /**
     * Set at every page start, so it holds the latest navigation and not the initial url. Retry
     * reloads this value.
     */
    private String currentUrl;
    private String statisticPrefix;
    /**
     * Becomes true on the first finished load, but only when a statistic prefix was given.
     */
    private boolean pageFinished;
    /**
     * Holds the last title reported by the page. It falls back to the initial url when the page
     * title is empty.
     */
    private String pageTitle = null;
    private boolean finishOnBack;
    public String titleColor;
    public String titleBgColor;
    public boolean showShare;
    private boolean titleReceived;

    public View statusBarView;
    public View rootBox;
    public View actionBar;

    public FrameLayout webViewParent;
    public TextView titleText;
    public ImageView backButton;
    public View closeContainer;
    public ImageView closeIcon;
    public ImageView shareIcon;
    public View errorLayout;
    public ImageView errorLogo;
    public TextView errorMessage;
    public Button retryButton;
    public SRProgressBar progressBar;
    public SmartRefreshLayout refreshLayout;
    public ClassicsHeader refreshHeader;

    private OnWebViewRefreshListener refreshListener;
    private IChoose<ValueCallback<Uri[]>> fileChooser;


    /**
     * With a null bundle no arguments are set, so url stays null and nothing is loaded.
     */
    public static WebViewFragment newInstance(Bundle bundle) {
        WebViewFragment fragment = new WebViewFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    private View findView(View view, int id) {
        return view.findViewById(id);
    }

    /**
     * Both parses share one try block, so an invalid background colour throws before the title
     * colour is applied, and neither change takes effect. For example, titleBgColor "blue" is
     * accepted by parseColor, while "#12" throws IllegalArgumentException.
     */
    private void applyTitleColors() {
        try {
            if (actionBar != null && !TextUtils.isEmpty(titleBgColor)) {
                actionBar.setBackgroundColor(Color.parseColor(titleBgColor));
            }
            if (!TextUtils.isEmpty(titleColor)) {
                int color = Color.parseColor(titleColor);
                if (backButton != null) {
                    backButton.setColorFilter(color);
                }
                if (closeIcon != null) {
                    closeIcon.setColorFilter(color);
                }
                if (titleText != null) {
                    titleText.setTextColor(color);
                }
                if (shareIcon != null) {
                    shareIcon.setColorFilter(color);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Later code calls refreshLayout, titleText, backButton, closeContainer, retryButton,
     * errorLayout and progressBar without null checks, so the layout must contain these ids.
     */
    private void initViews(View view) {
        statusBarView = findView(view, R.id.status_bar);
        rootBox = findView(view, R.id.web_view_root_box);
        actionBar = findView(view, R.id.action_bar);

        webViewParent = (FrameLayout) findView(view, R.id.fl_webview_parent);
        titleText = (TextView) findView(view, R.id.title_text);
        backButton = (ImageView) findView(view, R.id.back_btn);
        closeContainer = findView(view, R.id.close_container);
        closeIcon = (ImageView) findView(view, R.id.iv_close);
        shareIcon = (ImageView) findView(view, R.id.iv_web_share);
        errorLayout = findView(view, R.id.page_error_layout);
        errorLogo = (ImageView) findView(view, R.id.page_error_logo);
        errorMessage = (TextView) findView(view, R.id.page_error_msg);
        retryButton = (Button) findView(view, R.id.page_error_retry);
        progressBar = (SRProgressBar) findView(view, R.id.progress_bar);
        refreshLayout = (SmartRefreshLayout) findView(view, R.id.refresh_layout);
        refreshHeader = (ClassicsHeader) findView(view, R.id.refresh_header);
    }

    @Override
    public void onInitializeView(View view) {
        super.onInitializeView(view);
        ScreenUtils.setStatusBarMode(getActivity(), true);
        initViews(view);
        // Must come after initViews because both calls dereference the views found there.
        initRefreshLayout();
        applyTitleColors();
        // The refresh animation is ended as soon as the reload starts rather than when the page
        // finishes. The external listener is notified after that.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (webView != null) {
                    webView.reload();
                }
                WebViewFragment.this.refreshLayout.finishRefresh();
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });
        // If inflation fails, webView stays null; it is then neither added nor set up, and the
        // page stays empty.
        try {
            webView = (WebView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_webview, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (webView != null) {
            // Inserting at index 0 puts the WebView beneath the FrameLayout's other children, so
            // views such as the error panel and progress bar draw on top of it.
            webViewParent.addView(webView, 0);
        }
        // A title argument takes priority, because onReceivedTitle only writes page titles when
        // this argument is empty.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });
        closeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
        // When offline, a fast repeat click returns early so the toast is not shown again. When
        // online, the retry reloads currentUrl and hides the error panel. If no page has started
        // yet, currentUrl is empty and the click does nothing.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isConnected(getActivity())) {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    ToastUtils.show(R.string.please_connect_net);
                } else {
                    if (!TextUtils.isEmpty(currentUrl)) {
                        webView.loadUrl(currentUrl);
                        showErrorPage(false);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields set here are read later by view setup and initWebView. Without arguments, url
        // and title stay null and the colours stay null, which applyTitleColors skips.
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString(URL);
            type = bundle.getString(TYPE);
            title = bundle.getString(TITLE);
            statisticPrefix = bundle.getString(STATISTIC_PREFIX_KEY);
            finishOnBack = bundle.getBoolean(IS_NEED_FINISH_ON_BACK_KEY, false);
            titleColor = bundle.getString(TITLE_COLOR_KEY, "");
            titleBgColor = bundle.getString(TITLE_BG_COLOR_KEY, "");
            showShare = bundle.getBoolean(SHOW_SHARE, false);
        }
        // Created whether or not there are arguments, so file-picker support does not depend on
        // the bundle.
        fileChooser = new FileChooseImpl(this);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // In the fragment lifecycle this runs after the view has been created, so webView already
        // holds the inflated view unless inflation failed.
        super.onActivityCreated(savedInstanceState);
        if (webView != null) {
            initWebView();
        }
    }

    private boolean isSpecialType(int type) {
        // Returns true only for 2 or 3. A value of 1 or any other value gives false.
        return type == TYPE_TWO || type == TYPE_THREE;
    }

    public String getStatisticPrefix() {
        return statisticPrefix;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fileChooser != null) {
            fileChooser.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void dealCustomBack() {
        if (webView != null) {
            webView.goBack();
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // Script is required for pages to reach the commonParams bridge registered below.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        String defaultUA = webView.getSettings().getUserAgentString();
        String ua = defaultUA + ";" + USER_AGENT_SUFFIX;
        webView.getSettings().setUserAgentString(ua);
        // LOAD_DEFAULT uses the cache as the HTTP cache headers allow and falls back to the
        // network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.getSettings().setAppCacheEnabled(true);
        // Turns on DOM storage, which pages need for localStorage and sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
        // Together with overview mode, the page is laid out at the width from its viewport tag and
        // then zoomed out to fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setHorizontalScrollBarEnabled(false);
        String cacheDirPath = BookKeepingApp.appContext.getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setBlockNetworkImage(false);
        // Mixed-content mode is only settable from Lollipop on; older releases keep their default.
        // Compatibility mode blocks http scripts and frames in https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // File and content URLs can be loaded, but scripts in file-scheme pages may not read other
        // files or reach other origins.
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Every page loaded in this WebView can call commonParams.getCommonParams() from script.
        webView.addJavascriptInterface(new CommonParamsJSCallObject(), CommonParamsJSCallObject.INTERFACE_NAME);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                if (!TextUtils.isEmpty(url) && contentLength == 0) {
                }
            }
        });
        // CookieManager is process-wide, so this turns on cookie acceptance for every WebView in
        // the app.
        CookieManager.getInstance().setAcceptCookie(true);


        WebChromeClient wvcc = new WebChromeClient() {

            @Nullable
            @Override
            public Bitmap getDefaultVideoPoster() {
                try {
                    // Supplies the placeholder image shown for video elements that have no poster.
                    // If decoding throws, the default poster is used.
                    return BitmapFactory.decodeResource(BookKeepingApp.appContext.getResources(), R.drawable.web_video_play_normal);
                } catch (Exception e) {
                    return super.getDefaultVideoPoster();
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // WebView reports progress from 0 to 100, which is passed straight to the bar.
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Here title is the callback parameter, which shadows the field, so the title
                // argument is reached through WebViewFragment.this.title. A bare url is the
                // fragment's initial URL, not the current page.
                pageTitle = TextUtils.isEmpty(title) ? url : title;
                if (TextUtils.isEmpty(WebViewFragment.this.title) && !TextUtils.isEmpty(title) && titleText != null) {
                    titleText.setText(title);
                }

                titleReceived = true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (fileChooser != null) {
                    fileChooser.use(filePathCallback).choose();
                    return true;
                }
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        };

        webView.setWebChromeClient(wvcc);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String pageUrl) {
                super.onPageFinished(webView, pageUrl);
                // The close button is shown only when there is history to go back to, so the user
                // can leave at once instead of stepping back page by page.
                if (closeContainer != null && WebViewFragment.this.webView != null) {
                    int visibility = WebViewFragment.this.webView.canGoBack() ? View.VISIBLE : View.GONE;
                    closeContainer.setVisibility(visibility);
                }
                // The bar is forced to full and then hidden with INVISIBLE, which keeps its layout
                // space.
                setProgress(100);
                setLoadingVisible(false);
                // first finished load of a page that has a statistic prefix
                if (!pageFinished && !TextUtils.isEmpty(statisticPrefix)) {
                    pageFinished = true;
                }
            }

            @Override
            public void onPageStarted(WebView webView, String pageUrl, Bitmap bitmap) {
                super.onPageStarted(webView, pageUrl, bitmap);
                currentUrl = pageUrl;
                // Starts the bar at a small value of 2 so it appears before the first progress
                // callback arrives.
                setProgress(2);
                setLoadingVisible(true);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                try {
                    // Only a failure of the initial url shows the error panel. Failures of later
                    // pages or sub-resources leave it hidden. A null failingUrl throws and is
                    // caught here.
                    if (failingUrl.equals(url)) {
                        showErrorPage(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling stops the load of that resource, and the user is not asked whether to
                // continue.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // This url parameter shadows the field. When offline, the error panel is shown and
                // navigation is blocked. When online, http and https links load in the WebView
                // (false), while any other scheme, such as "tel:", returns true and nothing
                // further happens.
                if (!NetworkUtils.isConnected(webView.getContext())) {
                    showErrorPage(true);
                    return true;
                }
                return !URLUtil.isNetworkUrl(url);
            }
        });
        // An empty or null url skips the load, leaving a blank page.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public void loadUrl(String url) {
        // This requires a WebView and a non-null initial url argument; otherwise the call is
        // ignored. The argument is checked only for null, so an empty initial url still allows the
        // load.
        if (!TextUtils.isEmpty(url) && webView != null && this.url != null) {
            webView.loadUrl(url);
        }
    }

    private void initRefreshLayout() {
        // Load-more and over-scroll are always off. Pull-to-refresh is enabled only by the
        // argument flag; with no arguments the layout's own setting is left in place.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean enable = bundle.getBoolean(HAS_PULL_REFRESH_KEY, false);
            refreshLayout.setEnableRefresh(enable);
        }
    }

    private void onBackClicked() {
        if (finishOnBack) {
            closePage();
        }
        // After the optional close, the checks run in this order: hide a visible error panel,
        // otherwise step back in history, otherwise close the page.
        if (errorLayout.getVisibility() == View.VISIBLE) {
            showErrorPage(false);
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            closePage();
        }
    }

    /**
     * Assumes views and the activity are present; a null at any of them throws.
     */
    private void closePage() {
        progressBar.setVisibility(View.GONE);
        if (webView != null) {
            // Pausing the WebView before finishing stops its page activity while the activity
            // shuts down.
            webView.onPause();
        }
        getActivity().finish();
    }

    @Override
    public boolean shouldDealCustomBack() {
        // True only when a WebView exists and has history.
        return webView != null && webView.canGoBack();
    }

    public void setLoadingVisible(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift
            // between loads.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void setProgress(float progress) {
        progressBar.setProgress(progress);
    }

    public void showErrorPage(boolean showErrorView) {
        if (showErrorView) {
            // The message is chosen by connectivity at the moment of the call: one text when
            // connected and another when offline. Hiding uses INVISIBLE.
            if (NetworkUtils.isConnected(getActivity())) {
                errorMessage.setText("\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u70b9\u51fb\u91cd\u8bd5\u3002");
            } else {
                errorMessage.setText("\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u8fde\u7f51\u91cd\u8bd5\u3002");
            }
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The listener is called after each pull-to-refresh reload. Passing null stops the
     * notifications.
     */
    public void setOnRefreshListener(OnWebViewRefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            try {
                // Detaching is in its own try block, so a failure here still lets the WebView be
                // stopped and destroyed below.
                webViewParent.removeView(webView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                webView.setVisibility(View.GONE);
                webView.stopLoading();
                webView.removeAllViews();
                webView.destroy();
                // Clearing the field makes the null checks in the back handling, refresh and
                // loadUrl treat the WebView as gone.
                webView = null;
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();

    }

    /**
     * Implemented by callers that want to react after a pull-to-refresh has reloaded the page.
     */
    public interface OnWebViewRefreshListener {
        void onRefresh();
    }

}
