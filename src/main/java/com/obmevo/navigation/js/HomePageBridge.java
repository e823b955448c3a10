/*
 * Exposes native actions to JavaScript in a WebView page: opening screens and links, reporting
 * clicks, and returning device, version, login and vote data. Simple getters return their value
 * directly. Most other calls answer later by wrapping a result in a JSON envelope carrying the
 * caller's seqid, then running a javascript: URL on the WebView through LoadUrlTask. For vote and
 * follow, the callback name and seqid are cached by itemId and the bridge registers as a
 * LikeManager listener. onSuccess or onFailed then takes those entries back out to reply. The
 * activity and WebView are held weakly, so replies are dropped once the view is gone.
 */
package com.obmevo.navigation.js;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.JavascriptInterface;

import com.tencent.mid.api.MidService;
import com.tencent.navigation.NaviApp;
import com.tencent.navigation.activity.FeedbackActivity;
import com.tencent.navigation.db.dao.VoteDao.VoteRecord;
import com.tencent.navigation.manager.LikeManager;
import com.tencent.navigation.manager.LoginManager;
import com.tencent.navigation.manager.LoginProxyActivity;
import com.tencent.navigation.protocol.jce.TicketType;
import com.tencent.navigation.util.DeviceIds;
import com.tencent.navigation.util.JsonHelper;
import com.tencent.smtt.sdk.WebView;
import com.obmevo.navigation.BaseApp;
import com.obmevo.navigation.activity.BrowserActivity;
import com.obmevo.navigation.activity.UserHelpActivity;
import com.obmevo.navigation.stats.StatsReporter;
import com.obmevo.navigation.data.HistoryStore;
import com.obmevo.navigation.report.AnalyticsReporter;
import com.obmevo.navigation.report.CrashHandler;
import com.obmevo.navigation.report.FileLogger;
import com.obmevo.navigation.sns.share.ShareHelper;
import com.obmevo.navigation.sns.share.ShareInfo;
import com.obmevo.navigation.util.AppDownloader;
import com.obmevo.navigation.util.AppInfo;
import com.obmevo.navigation.util.LogEncoder;
import com.obmevo.navigation.util.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageBridge implements LikeManager.LikeListener {

    private static final String TAG = "HomePageBridge";

	/**
	 * Intent extra key for the JavaScript function name that login passes to the login proxy
	 * screen.
	 */
	public static final String CALLBACKFUNC = "callbackfunc";
	/**
	 * Intent extra key for the callback URL; login also reads a JSON field with this same name.
	 */
	public static final String CALLBACKURL = "callbackurl";

	/**
	 * When this reference is cleared, callback sends nothing and refreshCurPage does nothing.
	 */
	private WeakReference mWebView;
	private WeakReference mActivity;
	/**
	 * Pending vote/follow callback names keyed by itemId. A second request for the same itemId
	 * before the reply arrives replaces the first entry.
	 */
	private SparseArray mJSCallbackCache;
	/**
	 * Pending seqids keyed by itemId, filled and emptied together with mJSCallbackCache.
	 */
	private SparseArray mSeqCache;
	private Resources mRes;
	/**
	 * This is the application context, not an activity, so every startActivity here adds
	 * FLAG_ACTIVITY_NEW_TASK.
	 */
	private Context mContext = BaseApp.getApp();

	private HomePageBridge(Activity activity, WebView webView) {
		mWebView = new WeakReference(webView);
		mActivity = new WeakReference(activity);
        mRes = mContext.getResources();
        mJSCallbackCache = new SparseArray();
		mSeqCache = new SparseArray();
	}

	public static HomePageBridge newInstance(Activity activity, WebView webView) {
		return new HomePageBridge(activity, webView);
	}

	/**
	 * Answers synchronously with the history JSON for this seqid, or an empty string if the query
	 * throws JSONException.
	 */
	@JavascriptInterface
	public String getHistories(int seqid) {
		String histories = "";
		try {
			histories = HistoryStore.getInstance().query(seqid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.logDebug(histories);
		return histories;
	}

    @JavascriptInterface
	public void openUrl(String url, String callback, String dataReport) {
		if (!TextUtils.isEmpty(url)) {
			BrowserActivity.start(mContext, url);
		}
		AnalyticsReporter.reportLinkClick("", url, dataReport);
		FileLogger.logEntry(LogEncoder.escapeProperties(dataReport));
	}

	@JavascriptInterface
	public void openUrl(String type, String url, String callback, String dataReport) {
		if (!TextUtils.isEmpty(url)) {
			BrowserActivity.start(mContext, url);
		}
		AnalyticsReporter.reportLinkClick(type, url, dataReport);
		FileLogger.logEntry(LogEncoder.escapeProperties(dataReport));
	}
    
    @JavascriptInterface
	public void log(String msg) {
		Logger.logDebug(msg);
	}

	@JavascriptInterface
	public void report(String dataReport) {
	}
	
	@JavascriptInterface
	public void download(String url, String type, String dataReport) {
		if (mActivity != null && mActivity.get() != null) {
			AppDownloader.openUrl(url);
		}
		if(dataReport != null) {
			AnalyticsReporter.reportDownloadClick(type, url, dataReport);
			FileLogger.logEntry(LogEncoder.escapeProperties(dataReport));
		}
	}
	
	@JavascriptInterface
	public void openHelp() {
		openActivity(UserHelpActivity.class);
        FileLogger.logMessage("3|1|2");
	}

	@JavascriptInterface
	public void openFeedback() {
		openActivity(FeedbackActivity.class);
        FileLogger.logMessage("3|1|1");
	}

	/**
	 * A missing settings screen is handed to the crash handler rather than thrown back into the
	 * JavaScript call.
	 */
	@JavascriptInterface
	public void openSystemSetting() {
		Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			mContext.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			CrashHandler.getInstance().uncaughtException(Thread.currentThread(),
					e);
		}
	}

	@JavascriptInterface
	public void refreshCurPage() {
		if (mWebView != null && mWebView.get() != null) {
			final WebView webView = (WebView) mWebView.get();
			webView.post(new Runnable() {
				public void run() {
					webView.reload();
				}
			});
		}
	}

	@JavascriptInterface
	public String getChannelId() {
		return AppInfo.readChannel(BaseApp.getApp());
	}

	@JavascriptInterface
    public String getVersionName() {
        AppInfo.init(BaseApp.getApp());
        return AppInfo.getVersionName();
    }

	@JavascriptInterface
    public void openMyFavouritesManager(String jsonStr) {

    }

	@JavascriptInterface
	public void vote(int seqid, String jsonStr, String myFavCallback) {
		try {
            Logger.debug("HomePageBridge",jsonStr);
			JSONObject json = new JSONObject(jsonStr);
			int itemId = json.optInt("itemId");
			int viewpoint = json.optInt("viewpoint");
			String title = json.optString("name");
			LikeManager.getInstance();
			VoteRecord like = LikeManager.createLike(itemId, title, viewpoint);
			LikeManager.getInstance().addListener(this);
            mSeqCache.append(itemId, seqid);
            mJSCallbackCache.append(itemId, myFavCallback);
			LikeManager.getInstance().submitVote(like);
		} catch (JSONException e) {
			Logger.error(TAG, e.getMessage(), e);
			responseFail(myFavCallback, seqid, -4);
			JsonHelper.removeFromCache(seqid, mSeqCache);
		}
	}


    @JavascriptInterface
	public void getVoteStatus(int itemId, int seqid, String myFavCallback) {
		VoteRecord like = LikeManager.getInstance().getLike(itemId);
		JSONObject json = new JSONObject();
		try {
			if (null != like) {
                json.put("itemId", like.id);
                json.put("viewpoint", like.option);
			} else {
                json.put("itemId", -1);
                json.put("viewpoint", -1);
			}
		} catch (JSONException e) {
			responseFail(myFavCallback, seqid, -3);
			return;
		}
		response(myFavCallback, seqid, json);
	}

	@JavascriptInterface
	public void getFollowStatus(int seqid, int cardId, int itemId, String myFavCallback) {
		VoteRecord like = LikeManager.getInstance().getLikeAt(itemId, cardId);
		JSONObject json = new JSONObject();
		try {
			if (null != like) {
                json.put("itemId", like.id);
                json.put("voted", 1);
			} else {
                json.put("itemId", itemId);
                json.put("voted", 0);
			}
		} catch (JSONException e) {
			responseFail(myFavCallback, seqid, -3);
			return;
		}
		response(myFavCallback, seqid, json);
	}


    @JavascriptInterface
	public void follow(int seqid, String jsonStr, String myFavCallback) {
		try {
            Logger.debug("HomePageBridge", jsonStr);
			JSONObject json = new JSONObject(jsonStr);
			int itemId = json.optInt("itemId");
            int cardId = json.optInt("cardId");
			String title = json.optString("name");
			LikeManager.getInstance();
			VoteRecord like = LikeManager.createCounterLike(itemId, title, cardId);
			LikeManager.getInstance().addListener(this);
            mSeqCache.append(itemId, seqid);
            mJSCallbackCache.append(itemId, myFavCallback);
			LikeManager.getInstance().submitVote(like);
            NaviApp.getInstance().createTime = System.currentTimeMillis();
		} catch (JSONException e) {
			Logger.error(TAG, e.getMessage(), e);
			responseFail(myFavCallback, seqid, -4);
		}
	}

	@JavascriptInterface
	public void getAppInfo(int seqid, String callback) {
		JSONObject json = new JSONObject();
		try {
			json.put("imei", DeviceIds.getImei());
			json.put("mid", MidService.getMid(NaviApp.getInstance()));
			json.put("aid", DeviceIds.getAid());
			AppInfo.init(NaviApp.getInstance());
			json.put("version_name", AppInfo.getVersionName());
			AppInfo.init(NaviApp.getInstance());
			json.put("version_code", AppInfo.getVersionCode());
			json.put("channel_id", AppInfo.readChannel(NaviApp.getInstance()));
		} catch (JSONException e) {
			responseFail(callback, seqid, -3);
		}
        Logger.debug("HomePageBridge", "getAppInfo:" + json.toString());
		response(callback, seqid, json);
	}

	@JavascriptInterface
	public void login(int seqid, String userInfo, String callbackFunc) {
		try {
			JSONObject json = new JSONObject(userInfo);
			Intent intent = new Intent(mContext, LoginProxyActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(CALLBACKURL, json.getString(CALLBACKURL));
			intent.putExtra(CALLBACKFUNC, callbackFunc);
			mContext.startActivity(intent);
		} catch (JSONException e) {
			responseFail(callbackFunc, seqid, -3);
		}
	}

	@JavascriptInterface
	public void showShareDialog(int seqid, String jsonStr, String callback) {
		final Activity activity = (Activity) mActivity.get();
		if (activity == null) {
			Logger.error(TAG, "reference to activity is release, " + mActivity);
		}
		ShareInfo shareInfo = parseShareInfo(jsonStr);
		
		if (shareInfo == null) {
			responseFail(callback, seqid, -4);
			return;
		}
		if (0 < shareInfo.cardId) {
			StatsReporter.trackShareCard(mContext, shareInfo.cardId, shareInfo.cardName, "detail");
		}
		ShareHelper.share(activity, shareInfo);
	}

	@JavascriptInterface
	public void getUserInfo(int seqid, String callbackFunc) {
		JSONObject json = new JSONObject();
		try {
			if (LoginManager.getInstance().isLoggedIn()) {
                json.put("uid", LoginManager.getInstance().getUid());
                LoginManager.getInstance();
                json.put("login_type", String.valueOf(TicketType.QQ_OAUTH2.getValue()));
                json.put("login_id", LoginManager.getInstance().getOpenId());
			} else {
                json.put("uid", -1);
                json.put("login_type", TicketType.NONE.getValue());
                json.put("login_id", -1);
			}
		} catch (JSONException e) {
			responseFail(callbackFunc, seqid, -3);
		}
        Logger.debug("HomePageBridge", "getUserInfo:" + json.toString());
		response(callbackFunc, seqid, json);
	}

	/**
	 * Returns null only when the text is not valid JSON. Missing cardId, itemId and subArticleId
	 * become -1, and a missing siteUrl gets a fixed default.
	 */
	private ShareInfo parseShareInfo(String description) {
		ShareInfo shareInfo = null;
		try {
            Logger.debug(TAG, description);
			shareInfo = new ShareInfo();
			JSONObject shareJson = new JSONObject(description);
			shareInfo.title = shareJson.optString("title");
			shareInfo.desc = shareJson.optString("desc");
			shareInfo.thumbUrl = shareJson.optString("thumbUrl");
			shareInfo.cardName = shareJson.optString("cardName");
			String siteUrl = shareJson.optString("siteUrl", "http://baidu.com");
			shareInfo.update(shareJson.optInt("cardId", -1),
					shareJson.optInt("itemId", -1),
					shareJson.optInt("subArticleId", -1),
					siteUrl);
		} catch (JSONException e) {
			Logger.error(TAG, e.getMessage(), e);
			shareInfo = null;
		}
		return shareInfo;
	}

	/**
	 * Does nothing when the callback name is empty. Otherwise it sends
	 * {"result":0,"data":json,"seqid":seqid}.
	 */
	private void response(String callbackFunc, int seqid, JSONObject json) {
        if(!TextUtils.isEmpty(callbackFunc)){
            JSONObject root = new JSONObject();
            try {
                root.put("result", 0);
                root.put("data", json);
                root.put("seqid", seqid);
                callback(callbackFunc, root.toString());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(TAG, e.getMessage(), e);
            }
        }
	}

	/**
	 * For example, responseFail("cb", 7, -4) sends cb({"result":-1,"code":-4,"seqid":7}). An empty
	 * callback name sends nothing.
	 */
	private void responseFail(String callbackFunc, int seqid, int errcode) {
        if(!TextUtils.isEmpty(callbackFunc)) {
            JSONObject json = new JSONObject();
            try {
                json.put("result", -1);
                json.put("code", errcode);
                json.put("seqid", seqid);
                callback(callbackFunc, json.toString());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(TAG, e.getMessage(), e);
            }
        }
	}

	/**
	 * For the name onVote this builds javascript:if(!!onVote){onVote({...})}, so the function runs
	 * only when the name evaluates truthy. The name is spliced in verbatim as a JavaScript
	 * expression.
	 */
	private void callback(String callbackFunc, String resultJson) {
		WebView webView = (WebView) mWebView.get();
		if (webView != null) {
			StringBuffer buffer = new StringBuffer("javascript:");
			buffer.append("if(!!").append(callbackFunc).append("){");
			buffer.append(callbackFunc).append("(").append(resultJson)
					.append(")}");
            Logger.debug(TAG, buffer.toString());
            // The URL is loaded from a posted task so that loadUrl runs on the WebView's own
            // thread.
            webView.post(new LoadUrlTask(this, webView, buffer));
		}
	}

	@Override
	public void onSuccess(VoteRecord like) {
		if (like == null) {
			return;
		}
		LikeManager.getInstance().removeListener(this);
		HashMap map = new HashMap();
        if (1 == like.voteType) {
            map.put("itemId", "" + like.id);
            map.put("viewpoint", "" + like.option);
        } else {
			//cardid 与 index的关系
			map.put("itemId", ""+ like.id);
			map.put("cardId", "" + (like.voteType-1));
        }

		JSONObject obj = JsonHelper.toJson(map);
        // Both cache entries are keyed by the record id, which is the itemId the request cached
        // them under.
        String myFavCallback = (String)JsonHelper.removeFromCache(like.id, mJSCallbackCache);
        Integer seqid = (Integer)JsonHelper.removeFromCache(like.id, mSeqCache);
		if (obj == null) {
			responseFail(myFavCallback, seqid, -3);
		} else {
			response(myFavCallback, seqid, obj);
		}
	}

	@Override
	public void onFailed(VoteRecord like, int errcode) {
		if (like == null) {
			return;
		}
		LikeManager.getInstance().removeListener(this);
		HashMap map = new HashMap();
		map.put("itemId", "" + like.id);
		JSONObject obj = JsonHelper.toJson(map);
        String myFavCallback = (String)JsonHelper.removeFromCache(like.id, mJSCallbackCache);
		int seqid = (Integer)JsonHelper.removeFromCache(like.id, mSeqCache);
		if (obj == null) {
			responseFail(myFavCallback, seqid, -3);
		} else {
			responseFail(myFavCallback, seqid, -6);
		}
	}

	/**
	 * Launches the given screen as a new task. A missing activity goes to the crash handler
	 * instead of being thrown to JavaScript.
	 */
	private void openActivity(Class cls) {
		Intent intent = new Intent(mContext, cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			mContext.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			CrashHandler.getInstance().uncaughtException(Thread.currentThread(),
					e);
		}
	}

}
