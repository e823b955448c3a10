/*
 * Shows web pages in a WebView with a bottom navigation bar (back, forward, home, refresh, more)
 * and a popup menu for bookmarking, history, sharing, private mode and night mode. Every load goes
 * through loadUrlWithShareParam, which stores the real target in pendingUrl and first loads a
 * blank asset page; loadPendingUrl then loads the stored URL and clears it. loadShare sets
 * shareInfo and a share_rand_param tag that is appended to the URL, and shareCurrentPage keeps the
 * card details only while the current page still carries that tag. The package-private final
 * methods at the end forward to static helpers that take the fragment as an argument.
 */
package com.obmevo.navigation.activity.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.tencent.navigation.NaviApp;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebHistoryItem;
import com.tencent.smtt.sdk.WebView;
import com.obmevo.navigation.BaseApp;
import com.obmevo.navigation.R;
import com.obmevo.navigation.activity.BookmarkHistoryActivity;
import com.obmevo.navigation.activity.BrowserActivity;
import com.obmevo.navigation.data.BookmarkManager;
import com.obmevo.navigation.search.SearchConfig;
import com.obmevo.navigation.constant.SearchConstants;
import com.obmevo.navigation.report.FileLogger;
import com.obmevo.navigation.model.Bookmark;
import com.obmevo.navigation.stats.StatsReporter;
import com.obmevo.navigation.sns.share.ShareHelper;
import com.obmevo.navigation.sns.share.ShareInfo;
import com.obmevo.navigation.util.PopupHelper;
import com.obmevo.navigation.util.UrlChecker;
import com.obmevo.navigation.util.task.TaskExecutor;
import com.obmevo.navigation.view.helper.SettingHelper;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class BrowserFragment extends WebFragment implements
		View.OnClickListener 
{

	/**
	 * Blank page that is loaded before each real URL; when it is itself the requested URL, nothing
	 * is queued in pendingUrl.
	 */
	private static final String URL_HISTORY_GO = "file:///android_asset/html/empty_for_history_go.html";

	private View navigationBar;
	private ImageButton backButton;
	ImageButton forwardButton;
	private ImageButton homeButton;
	ImageButton refreshButton;
	private ImageButton moreButton;

	PopupWindow menuPopup;
	private Button addSiteButton;
	/**
	 * Set through setLoading; decides whether the refresh button stops the page or reloads it.
	 */
	private boolean loading;
	private CheckBox privateModeCheckBox;
	private CheckBox nightModeCheckBox;
	private LinearLayout themeLayout;
	NaviApp app = NaviApp.getInstance();
	/**
	 * URL waiting to be loaded after the blank page; null when nothing is queued.
	 */
	String pendingUrl;
	String pageTitle;
	ShareInfo shareInfo = new ShareInfo();
	private String shareUrl;
	String defaultTitle;
	private ImageView dividerIndicator;

	public BrowserFragment() {
	}

	/**
	 * Reads the activity's typed keyword by casting to BrowserActivity, and overwrites the search
	 * box only when that keyword is null or empty.
	 */
	static void updateSearchText(BrowserFragment fragment, String text) {
		if (fragment.getActivity() != null) {
			EditText searchEditText = (EditText) fragment.getActivity().findViewById(R.id.searchEditText);
			String keyword = ((BrowserActivity) fragment.getActivity()).getSearchKeyword();
			// Only fill the search box when the user has not typed anything
			if ((keyword == null || keyword.length() <= 0) && searchEditText != null) {
				searchEditText.setText(text);
			}
		}
	}

	/**
	 * Returns true only when a queued URL was loaded; clearing it makes a second call return false
	 * instead of loading the same URL again.
	 */
	static boolean loadPendingUrl(BrowserFragment fragment, WebView view) {
		if (fragment.pendingUrl != null) {
			view.loadUrl(fragment.pendingUrl);
			fragment.pendingUrl = null;
			return true;
		}
		return false;
	}

	/**
	 * The activity is finished on the UI thread. If the fragment is detached, getActivity()
	 * fails, and the exception is caught and printed.
	 */
	static void finishActivityOnUiThread(BrowserFragment fragment) {
		try {
			fragment.getActivity().runOnUiThread(new FinishActivityTask(fragment));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up the fallback title string once and caches it on the fragment.
	 */
	static String getDefaultTitle(BrowserFragment fragment) {
		if (fragment.defaultTitle == null) {
			fragment.defaultTitle = fragment.app.getString(R.string.unknown_title);
		}
		return fragment.defaultTitle;
	}

	static void hideDivider(BrowserFragment fragment) {
		fragment.setDividerVisible(false);
	}

	/**
	 * Does nothing without a current history item; otherwise builds a Bookmark from the item's
	 * title and URL with the current time and hands it to AddSiteTask on TaskExecutor.
	 */
	static void addCurrentPageBookmark(BrowserFragment fragment) {
		WebHistoryItem item = fragment.getCurrentHistoryItem();
		if (item != null) {
			String url = item.getUrl();
			String title = item.getTitle();
			Bookmark bookmark = new Bookmark(title, url, System.currentTimeMillis(), -1, -1);
			TaskExecutor.execute(new AddSiteTask(fragment, bookmark, url, title));
		}
	}

	static void openBookmarkHistory(BrowserFragment fragment) {
		Intent intent = new Intent(fragment.getActivity(), BookmarkHistoryActivity.class);
		fragment.getActivity().startActivity(intent);
	}

	/**
	 * Returns true only when there is no current history item, so no share dialog is shown;
	 * returns false after ShareHelper has been called. Example: after loadShare the URL carries
	 * share_rand_param=100, getShareRandParam returns "100", which equals shareRandParam, so
	 * cardId and itemId are kept; for any other page the image and content are cleared and the ids
	 * reset to -1.
	 */
	static boolean shareCurrentPage(BrowserFragment fragment) {
		WebHistoryItem item = fragment.getCurrentHistoryItem();
		String url;
		if (item != null) {
			url = item.getUrl();
		} else {
			url = null;
		}
		String randParam = getShareRandParam(url);
		// Keep the card info only when the page is still the one opened for sharing
		if (randParam != null && randParam.equals(fragment.shareRandParam)) {
			fragment.shareInfo.update(fragment.shareInfo.cardId, fragment.shareInfo.itemId, -1, url);
		} else {
			fragment.shareInfo.image = null;
			fragment.shareInfo.content = "";
			fragment.shareInfo.update(-1, -1, -1, url);
		}
		WebHistoryItem currentItem = fragment.getCurrentHistoryItem();
		if (currentItem == null) {
			return true;
		}
		if (!TextUtils.isEmpty(currentItem.getTitle())) {
			fragment.shareInfo.title = currentItem.getTitle();
		}
		// When no content is set, the page title is used as the share text.
		if (TextUtils.isEmpty(fragment.shareInfo.content)) {
			fragment.shareInfo.content = fragment.shareInfo.title;
		}
		if (fragment.shareInfo.cardId > 0) {
			StatsReporter.trackShareCard(fragment.getActivity(), fragment.shareInfo.cardId, fragment.shareInfo.cardName, "detail");
		}
		ShareHelper.share(fragment.getActivity(), fragment.shareInfo);
		StatsReporter.trackEvent(fragment.getActivity(), "browser_share_menu_click");
		return false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	}

	/**
	 * Null or empty input is returned unchanged; a parseable URL without the parameter, or an
	 * unparseable one, gives null. Example: a URL whose query is x=1&share_rand_param=100 yields
	 * "100".
	 */
	static String getShareRandParam(String url) {
		if (!TextUtils.isEmpty(url)) {
			try {
				List params = URLEncodedUtils.parse(new URI(url), "UTF-8");
				if (params != null) 
					for (Iterator it = params.iterator(); it.hasNext();) 
					{
						NameValuePair param = (NameValuePair) it.next();
						if ("share_rand_param".equals(param.getName()))
							return param.getValue();
					}
			} 
			catch (URISyntaxException e) 
			{
				e.printStackTrace();
			}
			return null;
		}
		return url;
	}

	/**
	 * Reads the current entry from a copy of the back/forward list; null when there is no WebView
	 * or no list.
	 */
	final WebHistoryItem getCurrentHistoryItem() {
		if (getWebView() != null) {
			WebBackForwardList webBackForwardList = getWebView().copyBackForwardList();
			WebHistoryItem webHistoryItem = null;
			if (webBackForwardList != null)
				webHistoryItem = webBackForwardList.getCurrentItem();
			return webHistoryItem;
		}
		return null;
	}

	/**
	 * The bar is hidden only when hide_navi is exactly "1"; any other value, or no such parameter,
	 * shows it.
	 */
	public final void updateNaviVisibility(String url)
	{
	    Uri uri = Uri.parse(url);
	    if("1".equals(uri.getQueryParameter("hide_navi")))
	    {
	        navigationBar.setVisibility(View.GONE);
	    }
	    else
	    {
	        navigationBar.setVisibility(View.VISIBLE);
	    }
	}

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_browser;
	}
	
	@Override
	protected final DefaultWebClient createWebViewClient() {
		return new BrowserWebClient(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
    protected final void initViews(View view) 
    {
	    super.initViews(view);
		navigationBar = view.findViewById(R.id.browser_navigation_bar);

		backButton = (ImageButton) view.findViewById(R.id.button_back);
		forwardButton = (ImageButton) view.findViewById(R.id.button_forward);
		homeButton = (ImageButton) view.findViewById(R.id.button_home);
		refreshButton = (ImageButton) view.findViewById(R.id.button_refresh);
		moreButton = (ImageButton) view.findViewById(R.id.button_more);
		dividerIndicator = (ImageView)view.findViewById(R.id.divider_indicator);
		menuPopup = PopupHelper.createMenuPopup(getActivity().getApplicationContext());
		
		themeLayout = (LinearLayout) view.findViewById(R.id.theme_layout);
		if(SettingHelper.getInstance().isNightMode())
		{
		    SettingHelper.getInstance();
		    boolean isNightMode = SettingHelper.getInstance().isNightMode();
		    int color;
		    if(isNightMode)
		        color = 0xA00A1121;
		    else
		    {
		        Resources res = BaseApp.getInstance().getResources();
		        color = res.getColor(SearchConstants.ThemeColors.defaultBackground);
		    }
		    themeLayout.setBackgroundColor(color);
		}

		this.forwardButton.setEnabled(false);

		// Dismissing the menu is reported to BrowserMenuDismissListener.
		this.menuPopup.setOnDismissListener(new BrowserMenuDismissListener(this));
	}

	@Override
	protected final void bindListeners() 
	{
	    super.bindListeners();
	    
		this.backButton.setOnClickListener(this);
		this.forwardButton.setOnClickListener(this);
		this.homeButton.setOnClickListener(this);
		this.refreshButton.setOnClickListener(this);
		this.moreButton.setOnClickListener(this);

		// Every menu item id maps to the same BrowserMenuClickListener, which tells items apart by
		// id; PopupHelper attaches the listeners inside the popup.
		Map<Integer, View.OnClickListener> idAndListeners = new HashMap<Integer, View.OnClickListener>();
		BrowserMenuClickListener browserMenuClickListener = new BrowserMenuClickListener(
				this);
		idAndListeners.put(R.id.button_menu_add_site, browserMenuClickListener);
		idAndListeners.put(R.id.button_menu_night_mode,
				browserMenuClickListener);
		idAndListeners.put(R.id.button_menu_history, browserMenuClickListener);
		idAndListeners
				.put(R.id.button_menu_private, browserMenuClickListener);
		idAndListeners.put(R.id.img_bg, browserMenuClickListener);
		idAndListeners.put(R.id.button_menu_settings, browserMenuClickListener);
		idAndListeners.put(R.id.button_menu_share, browserMenuClickListener);
		
		this.menuPopup.getContentView().findViewById(R.id.img_bg).setOnClickListener(browserMenuClickListener);

		PopupHelper.bindClickListeners(this.menuPopup, idAndListeners);
	}
	


	/**
	 * Shown when the menu opens, hidden through hideDivider.
	 */
	private void setDividerVisible(boolean visible) {
		if (visible)
			dividerIndicator.setVisibility(View.VISIBLE);
		else
			dividerIndicator.setVisibility(View.GONE);
	}

	@Override
	protected final void loadInitialUrl() 
	{
	    this.loadUrlWithShareParam(getUrlArgument());
	}
	
	public final void loadShare(String url, ShareInfo shareinfo) 
	{
		if (shareinfo == null)
			shareInfo = new ShareInfo();
		else
			shareInfo = shareinfo;
		shareRandParam = "100";
		shareUrl = url;
		this.loadUrlWithShareParam(shareUrl);
	}

	/**
	 * Null until loadShare sets it; while set, each non-empty URL passed to loadUrlWithShareParam
	 * gets it as share_rand_param.
	 */
	String shareRandParam;

	/**
	 * Empty or null input loads nothing. When UrlChecker reports type 1, SearchConfig turns the
	 * text into a search URL; the result is then formatted, trimmed, tagged with share_rand_param
	 * if shareRandParam is set, and queued in pendingUrl. Example: loadShare sets "100", so the
	 * target gets share_rand_param=100 and waits while the blank page loads.
	 */
	private void loadUrlWithShareParam(String url) 
	{
		String newurl = null;
		
		if (!TextUtils.isEmpty(url)) {
			if (URL_HISTORY_GO.equals(url))
				newurl = url;
			else {
                if(1 == UrlChecker.getType(url))
                {
                    newurl = SearchConfig.getInstance().toSearchUrl(url);
                }
                else
                {
                    newurl = url;
                }
				newurl = UrlChecker.formatUrl(newurl);
			}

            String randParam = shareRandParam;
            if (!TextUtils.isEmpty(newurl)) {
                newurl = newurl.trim();
            }
            String targetUrl = newurl;
            Uri uri = Uri.parse(targetUrl);
            // The tag is appended only when shareRandParam is set (by loadShare), so shareCurrentPage can later
            // match it against the URL.
            if (randParam != null) {
                Uri.Builder builder = uri.buildUpon()
                        .appendQueryParameter("share_rand_param", randParam);
                targetUrl = builder.build().toString();
            }

            // The blank page is loaded first; the real URL waits in pendingUrl
            if (!URL_HISTORY_GO.equals(url))
            {
            	this.pendingUrl = targetUrl;
            }
            
			// The blank page is always loaded here, even when it is the requested URL, in which
			// case pendingUrl keeps any earlier value.
			getWebView().loadUrl(URL_HISTORY_GO);
		}
	}

	/**
	 * The home button broadcasts the EXIT_APP action rather than loading a page. A showing custom
	 * view is hidden before forward, home and refresh act. Every click, handled or not, is passed
	 * on to super.onClick.
	 */
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.button_back) {
			this.goBack();
		} else if (id == R.id.button_forward) {
			if(getWebView() != null && getWebView().canGoForward())
			{
				if(isCustomViewShowing())
				{
					hideCustomView();
				}
				getWebView().goForward();
			}
		} else if (id == R.id.button_home) {
			if(isCustomViewShowing())
			{
				hideCustomView();
			}
			if(getActivity() != null)
			{
    			BaseApp.getInstance().sendBroadcast(new Intent("com.obmevo.navigation.intent.action.EXIT_APP"));
			}
		} else if (id == R.id.button_refresh) {
			if(getWebView() != null)
			{
				if(isCustomViewShowing())
				{
					hideCustomView();
				}
				if (loading)
					getWebView().stopLoading();
				else {
					getWebView().reload();
				}
			}
		} else if (id == R.id.button_more) {
			this.showMenu();
		}

		super.onClick(view);
	}

	/**
	 * Any custom view is hidden first; the back step itself runs as BackNavigationTask on the UI
	 * thread, and an exception from a detached fragment is caught and printed.
	 */
	private void goBack() 
	{
		if (isCustomViewShowing()) 
		{
			hideCustomView();
		}
		
		try {
			getActivity().runOnUiThread(new BackNavigationTask(
					BrowserFragment.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing while the navigation bar is hidden; otherwise a second call dismisses the open
	 * menu. The menu widgets are looked up once, with a null privateModeCheckBox marking the first
	 * call. The popup covers the screen minus the bar, e.g. 1920 - 144 = 1776 pixels high. The
	 * stats event is sent on both opening and closing.
	 */
	private void showMenu() {
		if (this.navigationBar.getVisibility() == View.VISIBLE) {
			if (this.menuPopup != null) {
				if (this.privateModeCheckBox == null) {
					this.privateModeCheckBox = ((CheckBox) this.menuPopup.getContentView().findViewById(R.id.button_menu_private));
					this.addSiteButton = ((Button) this.menuPopup.getContentView().findViewById(R.id.button_menu_add_site));
					this.nightModeCheckBox = ((CheckBox) this.menuPopup.getContentView().findViewById(R.id.button_menu_night_mode));
				}
				
				boolean isNightMode;

				if (this.menuPopup.isShowing())
					PopupHelper.dismissPopup(this.menuPopup);
				else {
					int screenHeight = this.getResources().getDisplayMetrics().heightPixels;
					View view = this.getView();
					View navBar = view.findViewById(R.id.browser_navigation_bar);
					int navBarHeight = navBar.getHeight();
					this.menuPopup.setHeight(screenHeight - navBarHeight);
					this.menuPopup.setWidth(this.getResources().getDisplayMetrics().widthPixels);
					PopupHelper.showPopup(this.getView(), this.menuPopup);

					FileLogger.logMessage("2|1|5");
					setDividerVisible(true);

					// The checkboxes are reset from SettingHelper on each opening, so changes made
					// elsewhere show up.
					boolean privateMode = SettingHelper.getInstance().isPrivateMode();
					this.privateModeCheckBox.setChecked(privateMode);// 隐私
					
					if(privateMode)
					{
					    this.privateModeCheckBox.setTextColor(this.getResources().getColor(R.color.browser_menu_privacy_enable));
					}
					else
					{
		                this.privateModeCheckBox.setTextColor(this.getResources().getColor(R.color.text_color_light));
					}
					
					isNightMode = SettingHelper.getInstance().isNightMode();
					this.nightModeCheckBox.setChecked(isNightMode);// 夜间

					// Add-site is enabled only when BookmarkManager has no entry for the current
					// URL; without a history item the button keeps its last state.
					WebHistoryItem webHistoryItem = this.getCurrentHistoryItem();
					if (webHistoryItem != null) {
						String url = webHistoryItem.getUrl();
						Object bookmark = BookmarkManager.getInstance().findByUrl(url);
						if (bookmark != null) {
							this.setAddSiteEnabled(false);
						} else {
							this.setAddSiteEnabled(true);
						}
					}
				}

			}
			StatsReporter.trackEvent(getActivity(), "browser_menu_show");
		}
	}


	/**
	 * Reapplies the selector drawable and switches the label between the add and already-added
	 * texts.
	 */
	private void setAddSiteEnabled(boolean enabled) {
		this.addSiteButton.setEnabled(enabled);
		Drawable drawable = getResources().getDrawable(
				R.drawable.btn_selector_webview_menu_add_site);
					
		this.addSiteButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null,
				null);
		if (enabled) {
			this.addSiteButton.setText(getString(R.string.add_bookmark));
		} else {
			this.addSiteButton.setText(getString(R.string.site_added));
		}
	}
	
	/**
	 * Only key-down is handled, so each press acts once. Returns true when the key was consumed.
	 */
	public final boolean handleKeyEvent(int key, KeyEvent event) 
	{
		boolean handled = false;
		
        // Back is reported as consumed on every key-down press.
        if (key == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.showMenu();
            handled = true;
        }
        else if (key == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
        	this.goBack();
        	handled = true;
        }
        
        return handled;
	}

	/**
	 * A showing menu is dismissed on pause and on configuration change; its size was computed from
	 * the screen metrics at opening.
	 */
	@Override
	public void onPause() {
		super.onPause();

		if (this.menuPopup != null && this.menuPopup.isShowing()) {
			PopupHelper.dismissPopup(this.menuPopup);
			return;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (this.menuPopup != null && this.menuPopup.isShowing()) {
			PopupHelper.dismissPopup(this.menuPopup);
			return;
		}
	}

	public final void setLoading(boolean isLoadingStatus) {
		this.loading = isLoadingStatus;
	}

	public final void setNavigationBarVisibility(int visibility) {
		if (navigationBar != null) {
			navigationBar.setVisibility(visibility);
		}
	}

	/**
	 * These wrappers let classes in this package reach the static helpers through an instance.
	 */
	final void addBookmark() {
		addCurrentPageBookmark(this);
	}

	final void moveToHistoryPage() {
		openBookmarkHistory(this);
	}

	final boolean showShareDialog() {
		return shareCurrentPage(this);
	}

	final void hideMenuDivider() {
		hideDivider(this);
	}

	final void setSearchText(String text) {
		updateSearchText(this, text);
	}

	final String getDefaultTitle() {
		return getDefaultTitle(this);
	}

	final void finishActivity() {
		finishActivityOnUiThread(this);
	}

	final boolean loadPendingUrl(WebView view) {
		return loadPendingUrl(this, view);
	}
}
