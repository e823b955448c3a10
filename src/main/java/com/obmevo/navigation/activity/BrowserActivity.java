package com.obmevo.navigation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.tencent.navigation.activity.BaseActivity;
import com.obmevo.navigation.R;
import com.obmevo.navigation.activity.fragment.BrowserFragment;
import com.obmevo.navigation.sns.share.ShareInfo;
import com.obmevo.navigation.util.UrlChecker;

/**
 * In-app browser: the search box on top and a BrowserFragment that loads the url or searches the words it was
 * started with. The hardware keys go to the fragment.
 */
public class BrowserActivity extends BaseActivity {

    /**
     * Key of the url both in the intent and in BrowserFragment's arguments.
     */
    private static final String EXTRA_URL = "args_web_view_url";

    /** The night mask view laid over the screen, when the device needs one. */
    public View mMaskView;

    private String searchKeyword;

    private BrowserFragment browserFragment;

    private ShareInfo shareInfo;

    /** Opens the browser from any context, e.g. the application's. */
    public static void start(Context context, String url) {
        start(context, url, null);
    }

    /** extras may hold the "share_info" (a ShareInfo) of a card's page, which the page's share then hands on. */
    public static void start(Context context, String url, Bundle extras) {
        Intent intent = new Intent(context, BrowserActivity.class);
        // NEW_TASK lets a context that isn't an activity, such as the application, start the
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Put after the extras, so a url under the same key in them is overwritten.
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    /**
     * Starts from an activity in its own task, without extras or a share.
     */
    public static void open(Activity activity, String url) {
        activity.startActivity(new Intent(activity, BrowserActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Searched words stay in the search box; for an address the box shows the page's url.
        if (url != null && UrlChecker.getType(url) == 1) {
            searchKeyword = url;
            ((EditText) findViewById(R.id.searchEditText)).setText(url);
        }
        browserFragment = new BrowserFragment();
        Bundle args = new Bundle();
        // A shared page is loaded through loadShare once the fragment's view exists.
        shareInfo = (ShareInfo) getIntent().getSerializableExtra("share_info");
        // Without a share the fragment gets the url; with one, the url goes to loadShare in
        // onPostCreate instead.
        if (shareInfo == null) {
            args.putString(EXTRA_URL, url);
        }
        browserFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, browserFragment).commit();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onStart, by which time the fragment transaction committed in onCreate has
        // been executed.
        if (shareInfo != null) {
            browserFragment.loadShare(getIntent().getStringExtra(EXTRA_URL), shareInfo);
            shareInfo = null;
        }
    }

    /**
     * The words the browser was started with, or null when it opened an address.
     */
    public String getSearchKeyword() {
        return searchKeyword;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the fragment doesn't consume fall through to the default handling, e.g. Back
        // finishing the screen.
        return browserFragment.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
