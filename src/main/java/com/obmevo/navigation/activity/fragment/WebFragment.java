/*
 * Fragment hosting a NavWebView. It inflates the layout, configures the web settings, installs the
 * chrome client, view client and download listener, adds a jsBridge interface, then loads the url
 * passed in its arguments. Page events are handled by a DefaultWebClient, or by whatever
 * createWebViewClient returns. That client drives the progress bar, error page and loadFailed
 * flag. Long-pressing an image offers a one-item dialog that opens the image in a viewer. The web
 * view is resumed and paused with the fragment and destroyed in onDestroyView, after which
 * getWebView returns null.
 */
package com.obmevo.navigation.activity.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.feedback.eup.CrashReport;
import com.tencent.navigation.AppConst;
import com.tencent.navigation.util.DialogFactory;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.obmevo.navigation.BaseApp;
import com.obmevo.navigation.R;
import com.obmevo.navigation.report.CrashHandler;
import com.obmevo.navigation.js.HomePageBridge;
import com.obmevo.navigation.util.AppDownloader;
import com.obmevo.navigation.util.Logger;
import com.obmevo.navigation.util.UrlUtils;
import com.obmevo.navigation.view.NavWebView;

import java.lang.reflect.Method;
import java.net.URISyntaxException;

/**
 * Subclasses can change the layout, view lookup, listener binding, page-event client and first
 * load through the protected hooks that onCreateView calls in order.
 */
public class WebFragment extends BaseFragment implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Package-visible tag, also used when the browser menu logs a missing share info.
     */
    protected static final String TAG = WebFragment.class.getSimpleName();

    /**
     * 预留监听器 若需要需要监听 WebView 相关操作事件
     * 请实现 WebViewListener
     */
    public interface WebViewListener {

        /**
         * 有通知告知网页资源
         */
        public void onLoadResource(String url);

        /**
         * 通知整个页面网页内容已渲染完毕
         */
        public void onPageFinished(final WebView view, final String url);

        /**
         * 当网页首次内容渲染完毕
         */
        public void onPageCommitVisible(final WebView view, String url);

        /**
         * 当前页面开始加载回调
         */
        public void onPageStarted(final WebView view, String url, Bitmap favicon);

        /**
         * 加载页面过程中回调函数
         */
        public void onProgressChanged(final WebView view, int newProgress);

        /**
         * 用与接收是否需要重定义请求的动作.正常返回false, 如果想拦截,返回true.
         *
         * @param url 目标url,即跳转的URL
         * @return 返回true, 拦截。 false: 不拦截
         */
        public boolean shouldOverrideUrlLoading(String url);

        /**
         * 页面加载错误回调
         *
         * @param errorCode  错误码
         * @param desription 描述
         * @param failingUrl 失败的url
         */
        public void onReceivedError(WebView view, int errorCode, String desription, String failingUrl);

    }

    /**
     * Non-static, so its callbacks can reach the fragment's progress bar, error page and
     * loadFailed. A subclass instance must be created with a fragment as its enclosing instance.
     */
    public class DefaultWebClient implements WebViewListener {

        @Override
        public final void onLoadResource(String url) {
            // The url is compared whole, so the same script with a query string counts as any
            // other resource and sets the flag.
            if (!"file:///android_asset/errorpage/qb.js".equals(url)) {
                //加载错误页面的javascript不进行失败页面显示
                loadFailed = true;
            }
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Clearing the flag here means only resources and errors of the current load affect
            // it.
            loadFailed = false;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
            if (WebFragment.this.loadFailed) {
                // 加载错误
                errorPage.setVisibility(View.GONE);
            }
        }

        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            // Progress values run from 0 to 100; postInvalidate requests a redraw and may be
            // called from a non-UI thread.
            progressBar.setProgress(newProgress);
            progressBar.postInvalidate();
            // The footer script is injected on every progress update above 1 for a matching host,
            // not just once.
            if (newProgress > 1) {
                hideNewsFooter(view);
            }
        }

        /**
         * Returns true when the url is handled here and the web view must not load it, false to
         * let the web view load it. Checks run in order: empty url, the tip scheme,
         * UrlUtils.urlPattern, then tel or wtai, mailto, sms, and finally any url that resolves to
         * an activity.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(String url) {
            Logger.info(TAG, "shouldOverrideUrlLoading: " + url);
            if (url == null || url.length() <= 0) {
                return false;
            }
            // Urls with this prefix are swallowed with no action taken.
            if (url.startsWith("sogoumsesdk://showtip")) {
                return true;
            }
            // Urls matching the pattern load in place; every branch below deals with a url that
            // did not match.
            if (UrlUtils.urlPattern.matcher(url).matches()) {
                return false;
            }
            //产生外链
            if (UrlUtils.isTel(url) || UrlUtils.isWtai(url)) {
                //产生打电话
                String tel = UrlUtils.normalizeTel(url);
                // If normalizeTel yields null, nothing here returns, and control reaches the final
                // return false, so the web view tries the url itself.
                if (tel != null) {
                    if (tel != null && tel.length() > 0) {
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call. NEW_TASK is needed because the application context, not
                        // an activity, starts it.
                        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(tel));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            //产生打电话
                            BaseApp.getInstance().getApplicationContext().startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A failure to start the dialer is passed to CrashHandler instead of
                            // being rethrown, and true is still returned.
                            CrashHandler.getInstance().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                    return true;
                }
            } else if (UrlUtils.isMailto(url)) {
                //发送邮件
                String mailto = UrlUtils.getMailto(url);
                if (mailto != null) {
                    String uriString = mailto;
                    if (uriString != null) {
                        // For example, an address returned without a scheme becomes
                        // mailto:address, while one already starting with mailto is used as is.
                        if (!uriString.startsWith("mailto")) {
                            uriString = "mailto:" + uriString;
                        }
                        final Intent sendEmail = new Intent(Intent.ACTION_SENDTO, Uri.parse(uriString));
                        sendEmail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                        try {
                            BaseApp.getInstance().getApplicationContext().startActivity(sendEmail);
                        } catch (ActivityNotFoundException e) {
                            try {
                                // With no app for ACTION_SENDTO, the launch intent of a fixed
                                // email package is tried; any failure there is caught and passed
                                // to CrashHandler.
                                Intent intent = BaseApp.getInstance().getApplicationContext().getPackageManager()
                                        .getLaunchIntentForPackage("com.android.email");
                                BaseApp.getInstance().getApplicationContext().startActivity(intent);
                            } catch (Exception ie) {
                                CrashHandler.getInstance().uncaughtException(Thread.currentThread(), ie);
                            }
                        } catch (Exception e) {
                            CrashHandler.getInstance().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                    return true;
                }
            } else if (UrlUtils.isSms(url)) {
                Intent sendIntent = null;
                try {
                    // The sms url is parsed as an intent uri. Component and selector are cleared
                    // so the intent stays implicit and the system picks the handler.
                    sendIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    sendIntent.setComponent(null);
                    sendIntent.setSelector(null);
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApp.getInstance().getApplicationContext().startActivity(sendIntent);
                } catch (URISyntaxException e) {
                    CrashHandler.getInstance().uncaughtException(Thread.currentThread(), e);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // True is returned even when parsing or launching fails, so the web view never
                // loads an sms url itself.
                return true;
            } else {
                Intent intent = null;
                try {
                    // Any other url is parsed as an intent uri; if no activity resolves it, false
                    // lets the web view try to load it.
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    if (BaseApp.getInstance().getApplicationContext().getPackageManager()
                            .resolveActivity(intent, 0) == null) {
                        return false;
                    }
                    // The browsable category is added and explicit targets are cleared. setFlags
                    // then replaces any flags carried in the uri with NEW_TASK alone.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApp.getInstance().getApplicationContext().startActivity(intent);
                    return true;
                } catch (Exception e) {
                    // A parse or launch failure prints the trace and falls through to return
                    // false.
                    e.printStackTrace();
                }
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            progressBar.setVisibility(View.GONE);
            // Error code -10 neither shows the error page nor changes loadFailed; any other code
            // shows the error page and clears the flag.
            if (errorCode != -10) {
                errorPage.setVisibility(View.VISIBLE);
                loadFailed = false;
            }
            // The current content is cleared for every error code.
            getWebView().clearView();
        }
    }

    /**
     * Built by createWebViewClient. It is assigned after the chrome client and view client are
     * installed, but before the first url loads.
     */
    WebViewListener webViewClient;
    /**
     * Null after onDestroyView. onResume, onPause, onDestroyView and the refresh click check for
     * that before using it.
     */
    NavWebView webView;
    View errorPage;

    private ProgressBar progressBar;
    private TextView openSettingView;
    private WebChromeClient chromeClient;

    /**
     * Non-null means a custom view is showing: isCustomViewShowing reads it, and onPause hides the
     * view when it is set. Nothing in this class assigns it.
     */
    View customView = null;

    // 页面加载失败标识
    private boolean loadFailed;

    static Uri buildImageViewerUri(String imageUrl) {
        return Uri.parse("tnavi://imageviewer?imageurl=" + Uri.encode(imageUrl) + "&destSaveDirName=Download");
    }

    // 是否为 SM-N9002 机型
    static boolean isSmN9002Device() {
        // The model comparison ignores case, so a lowercase model string also matches.
        return "SM-N9002".equalsIgnoreCase(Build.MODEL);
    }

    /**
     * Stores the url under args_web_view_url, the key that getUrlArgument reads. A null url is
     * stored as null, and loadInitialUrl then loads nothing.
     */
    public static Fragment newInstance(String url) {
        Fragment fragment = new WebFragment();

        Bundle bundle = new Bundle();
        bundle.putString("args_web_view_url", url);
        fragment.setArguments(bundle);

        return fragment;
    }

    public int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. Views are found and listeners bound before clients and settings are
        // applied, and the settings are in place before loadInitialUrl starts the first page.
        View root = inflater.inflate(getLayoutId(), container, false);
        initViews(root);
        bindListeners();

        chromeClient = new NavWebChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new NavWebViewClient(this));
        webView.setDownloadListener(new DownloadStartListener(this));

        WebSettings ws = webView.getSettings();
        try {
            // Enabling JavaScript is wrapped because the call can throw. A failure is logged and
            // reported, and setup continues with the remaining settings.
            ws.setJavaScriptEnabled(true);
        } catch (Exception e) {
            Logger.verbose(TAG, e.getMessage(), e);
            CrashReport.handleCatchException(Thread.currentThread(), e,
                    "setJavascriptEnable exception", null);
        }
        ws.setAllowFileAccess(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        // The wide viewport is turned on only below KitKat (API 19).
        ws.setUseWideViewPort(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT); // support viewport
        ws.setSupportMultipleWindows(false);
        ws.setLoadWithOverviewMode(true);

        ws.setAppCacheEnabled(true);
        ws.setDatabaseEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setGeolocationEnabled(true);
        // The cache size is unbounded. Cache, database and geolocation data go to private app
        // directories, which getDir creates if they are missing.
        ws.setAppCacheMaxSize(Long.MAX_VALUE);
        ws.setAppCachePath(getActivity().getDir("appcache", Context.MODE_PRIVATE).getPath());
        ws.setDatabasePath(getActivity().getDir("databases", Context.MODE_PRIVATE).getPath());
        ws.setGeolocationDatabasePath(getActivity().getDir("geolocation", Context.MODE_PRIVATE).getPath());
        ws.setPluginState(WebSettings.PluginState.ON_DEMAND);
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // setDisplayZoomControls exists from Honeycomb (API 11) on, hence the guard. Built-in zoom
        // stays enabled while its on-screen controls are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ws.setDisplayZoomControls(false);
        }

        try {
            // The method is looked up by reflection. When it is present, the interface registered
            // as searchBoxJavaBridge_ is removed; if the lookup or call fails, the trace is
            // printed and setup continues.
            Method m = webView.getClass().getMethod("removeJavascriptInterface", new Class[] { String.class });
            if (m != null) {
                m.invoke(webView, "searchBoxJavaBridge_");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Page scripts reach the bridge under the name jsBridge.
        webView.addJavascriptInterface(HomePageBridge.newInstance(this.getActivity(), webView), "jsBridge");

        webViewClient = createWebViewClient();

        // The first url loads last, after webViewClient has been assigned.
        loadInitialUrl();
        return root;
    }

    /**
     * Overrides should call this version, because progressBar and openSettingView are private and
     * later steps use them.
     */
    protected void initViews(View root) {
        webView = (NavWebView) root.findViewById(R.id.webview_content);
        progressBar = (ProgressBar) root.findViewById(R.id.progressBar);
        errorPage = root.findViewById(R.id.errorPage);
        openSettingView = (TextView) root.findViewById(R.id.open_setting);
    }

    protected void bindListeners() {
        // Clicks on the settings link and on the error page's refresh button go to onClick; long
        // presses on the web view go to onLongClick.
        openSettingView.setOnClickListener(this);
        errorPage.findViewById(R.id.refresh_page_btn).setOnClickListener(this);
        webView.setOnLongClickListener(this);
    }

    /**
     * 创建默认的网页加载器
     */
    protected DefaultWebClient createWebViewClient() {
        // Override this to return a DefaultWebClient subclass; the result is stored in
        // webViewClient.
        return new DefaultWebClient();
    }

    /**
     * 加载初始Url
     */
    protected void loadInitialUrl() {
        String url = getUrlArgument();

        // A null, empty or whitespace-only url loads nothing and leaves the view blank; any other
        // url is loaded untrimmed.
        if (url != null && url.trim().length() > 0) {
            webView.loadUrl(url);
        }
    }

    protected final String getUrlArgument() {
        // Returns null when no arguments were set or the key is absent.
        return getArguments() == null ? null : getArguments().getString("args_web_view_url");
    }

    public final WebView getWebView() {
        return webView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // open_setting opens settings through AppDownloader, refresh_page_btn reloads the current
        // page if the view still exists, and any other id is ignored.
        if (id == R.id.open_setting) {
            AppDownloader.openSettings(WebFragment.this.getActivity());
        } else if (id == R.id.refresh_page_btn) {
            if (webView != null) {
                webView.reload(); // 重新加载
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Only image hits with a non-empty url are consumed, by showing a non-cancelable one-item
        // dialog. Any other hit returns false, so the default long-press handling runs.
        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        if (hitTestResult != null) {
            int hittype = hitTestResult.getType();
            if (WebView.HitTestResult.IMAGE_TYPE == hittype
                    || WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE == hittype) {
                String url = hitTestResult.getExtra();
                if (!TextUtils.isEmpty(url)) {
                    AppConst.SingleChoiceOption listener = new ImageOpenDialogListener(this, url);
                    listener.cancelable = false;
                    listener.items = new String[] { getString(R.string.download_image_and_save) };
                    DialogFactory.showSingleChoice(getActivity(), listener);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Hides the download footer on news.jiecao.fm pages.
     */
    protected static void hideNewsFooter(WebView webview) {
        // Only for one fixed host, a script url hides the first element with class footer-down; on
        // any other host nothing happens.
        if ("news.jiecao.fm".equals(UrlUtils.getHost(webview.getUrl()))) {
            webview.loadUrl("javascript:(function() { "
                    + "document.getElementsByClassName('footer-down')[0].style.display = 'none'; })()");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The view is detached from its parent, hidden, stopped, cleared of child views and
        // history, and only then destroyed. The field is nulled so later callbacks see no web
        // view.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.setVisibility(View.GONE);
            webView.stopLoading();
            webView.removeAllViews();
            webView.clearHistory();
            webView.destroy();

            webView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            try {
                // NavWebView's onResume is called by reflection, and any lookup or invocation
                // failure is ignored.
                Class<?> webViewBaseClass = Class.forName("com.obmevo.navigation.view.NavWebView");
                Method m = webViewBaseClass.getMethod("onResume");
                m.invoke(webView);
            } catch (Exception e) {}
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (webView != null) {
            // A showing custom view is hidden through the chrome client before the web view is
            // paused.
            if (isCustomViewShowing()) {
                hideCustomView();
            }

            try {
                Class<?> webViewBaseClass = Class.forName("com.obmevo.navigation.view.NavWebView");
                Method m = webViewBaseClass.getMethod("onPause");
                m.invoke(webView);
            } catch (Exception e) {}
        }
    }

    protected final void hideCustomView() {
        // Does nothing if onCreateView has not yet created the chrome client.
        if (chromeClient != null) {
            chromeClient.onHideCustomView();
        }
    }

    protected final boolean isCustomViewShowing() {
        return customView != null;
    }

}
