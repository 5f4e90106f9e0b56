/*
 * Search bar widget that keeps a small state machine (DEFAULT, HINT, CUSTOM_SEARCH, SEARCHED) in
 * the state field and redraws the action button label, input hint and clear button from it through
 * refreshUi. Typing goes through SearchTextWatcher, which updates searchText and the state. Key,
 * editor-action and button input all end in doSearch, which posts a SearchDoSearchEvent on the
 * default EventBus. Cancel, clear and suggestion requests are posted as events too, so the screen
 * hosting the widget reacts to them rather than to callbacks.
 */
package com.tencent.videolite.android.business.search.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.datamodel.event.search.SearchCancelEvent;
import com.tencent.videolite.android.datamodel.event.search.SearchCleanEvent;
import com.tencent.videolite.android.datamodel.event.search.SearchDoSearchEvent;
import com.tencent.videolite.android.datamodel.event.search.SearchShowSmartBoxEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索输入框
 */
public class SearchInputBox extends RelativeLayout implements View.OnClickListener, View.OnKeyListener {

    private EditText editText;
    private ImageView searchIcon;
    private TextView actionButton;
    private ImageView clearButton;

    /**
     * Starts in DEFAULT, so the first refreshUi from initView shows the cancel label.
     */
    private SearchState state = SearchState.DEFAULT;
    private String searchHint = "";
    /**
     * Mirrors the field's text through the watcher, or holds text pushed in by setSearchText; the
     * clear button is shown only while it is non-empty.
     */
    private String searchText = "";

    public SearchInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private enum SearchState {
        DEFAULT,
        HINT,
        CUSTOM_SEARCH,
        SEARCHED
    }

    /**
     * All view fields are bound here before refreshUi runs, because refreshUi and updateInputState
     * dereference editText, actionButton and clearButton without null checks.
     */
    public void initView(Context context) {
        setOverScrollMode(OVER_SCROLL_ALWAYS);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(params);

        View view = LayoutInflater.from(context).inflate(R.layout.ij, this);
        SearchTextWatcher watcher = new SearchTextWatcher();
        editText = view.findViewById(R.id.rj);
        editText.setOnClickListener(this);
        editText.addTextChangedListener(watcher);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView views, int actionId, KeyEvent event) {
                // Both the search and the done IME actions run the same keyboard search, and
                // returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    doSearch(getQuery(), "source_keyboard");
                    return true;
                }
                return false;
            }
        });
        searchIcon = view.findViewById(R.id.ri);
        actionButton = view.findViewById(R.id.rp);
        actionButton.setOnClickListener(this);

        clearButton = view.findViewById(R.id.dg);
        clearButton.setOnClickListener(this);
        clearButton.setVisibility(View.INVISIBLE);

        refreshUi();
    }

    public String getQuery() {
        // In HINT state a non-empty hint is the query, so pressing search on an untouched field
        // searches the hint. For example, with hint "abc" and an empty field, getQuery returns
        // "abc".
        if (state == SearchState.HINT && !StringUtils.isEmpty(searchHint)) {
            return searchHint;
        }
        if (editText == null) {
            return null;
        }
        return editText.getText().toString();
    }

    public void setSearchHint(final String hint) {
        searchHint = hint;
        state = SearchState.HINT;
        refreshUi();
    }

    public String getSearchHint() {
        return searchHint;
    }

    public void setSearchText(String text) {
        searchText = text;
        state = SearchState.SEARCHED;
        refreshUi();
    }

    /**
     * The state is set before the redraw because refreshUi reads it.
     */
    public void setUiState(SearchState stateValue) {
        state = stateValue;
        refreshUi();
    }

    /**
     * Every branch enables the input. SEARCHED also writes searchText into the field with the
     * cursor at the end, and that setText re-enters the watcher.
     */
    private void refreshUi() {
        switch (state) {
            case DEFAULT:
                updateInputState(true);
                actionButton.setText("取消");
                break;
            case HINT:
                updateInputState(true);
                actionButton.setText("搜索");
                break;
            case CUSTOM_SEARCH:
                updateInputState(true);
                actionButton.setText("搜索");
                break;
            case SEARCHED:
                updateInputState(true);
                if (!StringUtils.isEmpty(searchText)) {
                    editText.setText(searchText);
                    editText.setSelection(searchText.length());
                }
                actionButton.setText("取消");
                break;
        }
    }

    private void updateInputState(boolean enable) {
        // An empty hint falls back to the built-in default hint text.
        if (StringUtils.isEmpty(searchHint)) {
            editText.setHint("极速全网搜");
        } else {
            editText.setHint(searchHint);
        }

        if (!StringUtils.isEmpty(searchText)) {
            showClearButton();
        } else {
            hideClearButton();
        }

        editText.setEnabled(enable);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The action button does two jobs: in HINT or CUSTOM_SEARCH it searches, and in SEARCHED
        // or DEFAULT it posts a cancel event.
        if (vId == R.id.rp && (state == SearchState.HINT || state == SearchState.CUSTOM_SEARCH)) {
            doSearch(getQuery(), "source_button");
        } else if (vId == R.id.rp && (state == SearchState.SEARCHED || state == SearchState.DEFAULT)) {
            EventBus.getDefault().post(new SearchCancelEvent());
        } else if (vId == R.id.dg) {
            // Emptying the field also fires the watcher, which switches to DEFAULT and hides the
            // clear button.
            editText.setText("");
            EventBus.getDefault().post(new SearchCleanEvent());
        }

        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 拦截回车键事件并且调用搜索；
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            return doSearch(getQuery(), "source_keyboard");
        }
        return false;
    }

    /**
     * Returns whether a search was posted. After a post, the state moves to SEARCHED, which flips
     * the button back to cancel.
     */
    private boolean doSearch(String query, String source) {
        // An empty query restores the hint text before validation rejects it.
        if (StringUtils.isEmpty(query)) {
            if (StringUtils.isEmpty(searchHint)) {
                editText.setHint("极速全网搜");
            } else {
                editText.setHint(searchHint);
            }
        }

        if (validateQuery(query)) {
            EventBus.getDefault().post(new SearchDoSearchEvent(query, source));
            setUiState(SearchState.SEARCHED);
            return true;
        } else {
            ToastUtils.showShortText(getContext(), "搜索词为空");
            return false;
        }
    }

    /**
     * Query校验
     *
     * @param query 搜索词
     */
    private boolean validateQuery(String query) {
        // For an empty query the field is cleared, which runs the watcher and moves the state to
        // DEFAULT before the empty-query toast is shown.
        if (StringUtils.isEmpty(query)) {
            editText.setText("");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 显示 清空按钮
     */
    private void showClearButton() {
        clearButton.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏 清空按钮
     */
    private void hideClearButton() {
        clearButton.setVisibility(View.INVISIBLE);
    }

    private class SearchTextWatcher implements TextWatcher {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            // Ignores the change caused by refreshUi writing searchText in SEARCHED state. Without
            // this guard, that write would switch the state to CUSTOM_SEARCH and request
            // suggestions for text that was just searched.
            if (state == SearchState.SEARCHED && s.toString().equals(searchText)) {
                return;
            }
            String newText = s.toString();
            searchText = newText;
            // Any non-empty text becomes a custom search and asks for a suggestion box with it.
            // For example, typing "a" gives CUSTOM_SEARCH and a SearchShowSmartBoxEvent carrying
            // "a". Empty text returns to DEFAULT and posts a clean event.
            if (!StringUtils.isEmpty(newText)) {
                setUiState(SearchState.CUSTOM_SEARCH);
                showClearButton();
                EventBus.getDefault().post(new SearchShowSmartBoxEvent(newText));
            } else {
                setUiState(SearchState.DEFAULT);
                hideClearButton();
                EventBus.getDefault().post(new SearchCleanEvent());
            }
        }
    }
}
