/*
 * Search screen: an input box with go, enter, clear and back buttons, a side category list, an
 * auto-complete list and a result area. The result area shows one of three fragments: hot words,
 * search history or browser history. SearchModule delivers results to onSearchResults, which fills
 * the auto-complete adapter. Clicking a side item runs the search at once, while picking one
 * copies its text into the input; both log a stat named after the list that was showing.
 * openSearch records the input in search history, starts BrowserActivity and logs the kind of
 * search.
 */
package com.tencent.navigation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.tencent.navigation.adapter.CategoryAdapter;
import com.tencent.navigation.adapter.SearchResultAdapter;
import com.tencent.navigation.adapter.SearchSlideAdapter;
import com.tencent.navigation.common.ScreenUtil;
import com.tencent.navigation.fragment.BrowserHistoryFragment;
import com.tencent.navigation.fragment.HotwordResultFragment;
import com.tencent.navigation.fragment.SearchHistoryFragment;
import com.tencent.navigation.module.SearchModule;
import com.tencent.navigation.module.callback.SearchCallback;
import com.tencent.stat.StatService;
import com.obmevo.navigation.R;
import com.obmevo.navigation.activity.BrowserActivity;
import com.obmevo.navigation.constant.SearchConstants;
import com.obmevo.navigation.history.SearchHistoryManager;
import com.obmevo.navigation.util.UrlChecker;

import java.util.List;
import java.util.Properties;

public class SearchActivity extends BaseActivity implements View.OnClickListener, SearchResultAdapter.SearchResultListener, SearchCallback
{

    private View searchBar;

    private ListView categoryList;

    CategoryAdapter categoryAdapter;

    /**
     * Feeds the auto-complete list; onSearchResults replaces its data wholesale.
     */
    private SearchResultAdapter resultAdapter;

    EditText inputEdit;

    Button goButton, enterButton;

    private View backButton;

    ImageView clearButton;

    ListView autoCompleteList;

    /**
     * The three result fragments are created lazily by showResultFragment and reused afterwards.
     */
    private HotwordResultFragment hotwordFragment;

    private SearchHistoryFragment historyFragment;

    private BrowserHistoryFragment browserHistoryFragment;

    /**
     * Registered as this activity's callback in onCreate and unregistered in onDestroy.
     */
    SearchModule searchModule;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        searchBar = findViewById(R.id.search_bar);

        categoryList = (ListView) findViewById(R.id.category_list);
        // A SearchSlideAdapter held through its CategoryAdapter type; initialize runs before it is
        // attached and filled with the category array.
        categoryAdapter = new SearchSlideAdapter(this);
        categoryAdapter.initialize();
        categoryList.setAdapter(categoryAdapter);
        String[] categoryData = getResources().getStringArray(
                R.array.categary_search);
        categoryAdapter.setData(categoryData);

        inputEdit = (EditText) findViewById(R.id.et_input);

        goButton = (Button) findViewById(R.id.button_go);
        enterButton = (Button) findViewById(R.id.button_enter);
        backButton = findViewById(R.id.button_back);
        clearButton = (ImageView) findViewById(R.id.clear_content);
        // The clear button starts hidden; updateButtonState shows it once there is input.
        clearButton.setVisibility(View.GONE);

        autoCompleteList = (ListView) findViewById(R.id.lv_auto_complete_result);
        resultAdapter = new SearchResultAdapter(this);
        resultAdapter.initialize();
        autoCompleteList.setAdapter(resultAdapter);

        // The hot word fragment, type 0, is shown first, before the module and listeners are set
        // up.
        showResultFragment(0);

        searchModule = new SearchModule();
        searchModule.registerCallback(this);
        resultAdapter.setListener(this);

        categoryList.setOnItemClickListener(itemClickListener);
        inputEdit.addTextChangedListener(new SearchTextWatcher(this));

        goButton.setOnClickListener(this);
        enterButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        inputEdit.setOnEditorActionListener(new SearchActionListener(this));
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // Runs when the activity is reused for a new intent. setIntent is not called, so getIntent
        // in onResume still returns the original intent and its "from" extra.
        super.onNewIntent(intent);

        inputEdit.setText("");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        searchModule.unregisterCallback(this);

    }

    @Override
    protected void onResume()
    {
        super.onResume();

        Intent i = this.getIntent();
        String source = i != null ? i.getStringExtra("from") : null;

        // Only a "from" extra equal to "click" clears the input on resume; a missing intent or
        // extra leaves the text as it is.
        if ("click".equals(source))
        {
            inputEdit.setText("");
        }
    }

    /**
     * Field initialisers run during construction, before onCreate, so the listener already exists
     * when onCreate attaches it.
     */
    private AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);

    @Override
    public final void onSearchResults(List results)
    {
        // Called by SearchModule through the SearchCallback registered in onCreate.
        resultAdapter.setData(results);
    }

    @Override
    public final void onSideItemClick(String text, Integer position)
    {
        // The slot type picks the stat name: 0 is "hot", 1 is "input_history" and 2 is "history".
        // -1, used while auto-complete is showing, and any other value stay "auto_complete".
        int slotType = currentSlotType();
        // position is unboxed here, so a null position fails before anything else runs.
        int index = position;

        if (text != null)
        {
            Properties params = new Properties();

            String name = "auto_complete";
            if (slotType == 0)
            {
                name = "hot";
            }
            else if (slotType == 1)
            {
                name = "input_history";
            }
            else if (slotType == 2)
            {
                name = "history";
            }

            params.setProperty("slot_name", name);
            params.setProperty("input", text);
            params.setProperty("position", String.valueOf(index));

            StatService.trackCustomKVEvent(this,
                    "search_side_click_stat",
                    params);
        }

        // Runs as if go was pressed. With null text the stat is skipped, but openSearch still
        // runs.
        openSearch(R.id.button_go, text);
    }

    @Override
    public final void onSideItemPick(String text, Integer position)
    {
        int slotType = this.currentSlotType();
        int index = position;

        if (text != null)
        {
            Properties params = new Properties();
            // Only slot 1 is logged as input_history; every other slot, hot and history included,
            // is logged as auto_complete.
            params.setProperty("slot_name",
                    slotType == 1 ? "input_history" : "auto_complete");
            params.setProperty("input", text);
            params.setProperty("position", String.valueOf(index));

            StatService.trackCustomKVEvent(this,
                    "search_side_pick_text_stat",
                    params);
        }

        inputEdit.setText(text);
        // Moves the cursor after the copied text; text must not be null because its length is
        // read.
        inputEdit.setSelection(text.length());
    }

    private int currentSlotType()
    {
        // -1 while the auto-complete list is visible; otherwise the category adapter's selected
        // position.
        return autoCompleteList.getVisibility() == View.VISIBLE ? -1
                : categoryAdapter.getSelectedPosition();
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        switch (id)
        {

            case R.id.button_back:
                finish();
                break;

            case R.id.button_go:
            case R.id.button_enter:
                Properties params = new Properties();
                String eventName = "";

                // The stat label compares the clicked id with the SearchConstants button ids; an
                // id matching neither leaves the label empty.
                if (id == SearchConstants.ButtonIds.URL_BUTTON)
                {
                    eventName = "url";
                }
                else if (id == SearchConstants.ButtonIds.WORDS_BUTTON)
                {
                    eventName = "words";
                }
                params.put("search", eventName);
                StatService.trackCustomKVEvent(this, "search_btn_click",
                        params);

                // The input goes to openSearch untrimmed, together with the clicked button id.
                openSearch(id, inputEdit.getText().toString());
                break;

            case R.id.clear_content:

                // Clearing is skipped when the box is already empty, so no text change is made.
                if (inputEdit.getText().length() > 0)
                {
                    inputEdit.setText("");
                }
                break;

            default:
                break;
        }
    }

    /**
     * 切换“搜索/进入”按钮和清除按钮的状态
     */
    void updateButtonState()
    {
        String input = inputEdit.getText().toString();

        if (input.length() > 0)
        {
            // When UrlChecker returns 2, enter is shown and enabled in place of go; any other type
            // shows go.
            if (2 == UrlChecker.getType(input))
            {
                goButton.setVisibility(View.INVISIBLE);
                enterButton.setVisibility(View.VISIBLE);
                enterButton.setEnabled(true);
            }
            else
            {
                goButton.setVisibility(View.VISIBLE);
                goButton.setEnabled(true);
                enterButton.setVisibility(View.INVISIBLE);
            }
            clearButton.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_clear_content).setVisibility(View.VISIBLE);
        }
        else
        {
            // Empty input resets the go label and disables both buttons, but leaves their
            // visibility unchanged.
            goButton.setText(R.string.search);
            goButton.setEnabled(false);
            enterButton.setEnabled(false);
            clearButton.setVisibility(View.GONE);
            findViewById(R.id.tv_clear_content).setVisibility(View.GONE);
        }
    }

    void openSearch(int buttonId, String input)
    {
        // Every id except button_enter maps to type 2 and is logged as "words"; button_enter maps
        // to 1 and is logged as "site".
        int type = 2;

        switch (buttonId)
        {
            case R.id.button_enter:
                type = 1;
                break;

            default:
                break;
        }

        // The history record and the browser start both happen before the null check, so a null
        // input reaches both.
        SearchHistoryManager.getInstance().addRecord(input);

        BrowserActivity.start(this.getApplicationContext(), input);

        if (input != null)
        {
            Properties params = new Properties();
            switch (type)
            {
                case 1:
                    params.setProperty("name", "site");
                    break;
                default:
                    params.setProperty("name", "words");
                    break;
            }

            params.setProperty("input", input);

            StatService.trackCustomKVEvent(this, "search_words_stat", params);
        }
    }

    void showResultFragment(int type)
    {
        Fragment fragment = null;

        // Types 0, 1 and 2 select the hot word, search history and browser history fragments. Any
        // other type leaves fragment null, and the isAdded call below then throws, so callers must
        // pass 0 to 2.
        switch (type)
        {
            case 0:
                if (hotwordFragment == null)
                {
                    hotwordFragment = new HotwordResultFragment();
                    hotwordFragment.setListener(this);
                }
                fragment = hotwordFragment;
                break;

            case 1:
                if (historyFragment == null)
                {
                    historyFragment = new SearchHistoryFragment();
                    historyFragment.setListener(this);
                }

                fragment = historyFragment;
                break;

            case 2:
                if (browserHistoryFragment == null)
                {
                    browserHistoryFragment = new BrowserHistoryFragment();
                    browserHistoryFragment.setListener(this);
                }

                fragment = browserHistoryFragment;

                break;

            default:
                fragment = null;
                break;

        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Read before this transaction adds anything, so a newly added fragment is not in the
        // list. Every other fragment the manager holds is hidden in the same transaction, leaving
        // the selected one shown.
        List<Fragment> fragments = fm.getFragments();

        // A fragment not yet added goes into result_container; one already added is shown if it is
        // hidden.
        if (!fragment.isAdded())
        {
            ft.add(R.id.result_container, fragment);
        }
        else
        {
            if (!fragment.isVisible())
            {
                ft.show(fragment);
            }
        }

        if (fragments != null)
        {
            for (Fragment other : fragments)
            {
                if (other != fragment)
                {
                    ft.hide(other);
                }
            }
        }

        // commit schedules the transaction, so the change applies on a later main-thread pass
        // rather than immediately.
        ft.commit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            // The limit is the search bar height plus the status bar height. For example, with a
            // 120 px bar and a 60 px status bar, a touch at y = 200 hides the keyboard and one at
            // y = 150 does not.
            if (event.getY() > searchBar.getHeight() + ScreenUtil.getStatusBarHeight())
            {
                // 如果点击位置在status bar或者search bar上方时，对焦点无影响
                // 其他位置时消除焦点并收起软键盘
                try
                {
                    // getCurrentFocus may return null; the catch absorbs that and any other
                    // failure, so the touch is still dispatched.
                    InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(this.getCurrentFocus()
                            .getWindowToken(), 0);
                    inputEdit.clearFocus();
                } catch (Exception e)
                {
                    // ignored
                }
            }
        }

        // Every event continues to normal dispatch, so the tap still reaches the view under it.
        return super.dispatchTouchEvent(event);
    }

}
