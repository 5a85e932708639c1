/*
 * Provides a search overlay for assigned projects: the host adds it through WindowManager with
 * getSearchViewLayoutParams, then calls display() and hide(). Each edit in the text field goes,
 * trimmed, to a SearchViewResults helper that fills the list. The helper reports back through this
 * view's onSearchActionsListener methods: progress and the empty notice are shown here, while
 * errors, picks and scrolls pass on to the results listener. The search key, the back arrow and
 * the back button go to the search listener. Both listeners must be set before the view is shown
 * or typed in, as they are called without null checks.
 */
package ncb.india.cdr.searchbarsupportProjectList.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ncb.india.cdr.R;
import ncb.india.cdr.model.AssignedProject;
import ncb.india.cdr.searchbarsupportProjectList.interfaces.onSearchActionsListener;
import ncb.india.cdr.searchbarsupportProjectList.interfaces.onSearchListener;
import ncb.india.cdr.searchbarsupportProjectList.interfaces.onSimpleSearchActionsListener;

/**
 * Search box laid over the host screen in a panel window of its own: a text field and the list
 * of projects SearchViewResults finds for the typed SP number. Starts hidden; display() shows it.
 */
public class MaterialSearchView extends FrameLayout implements onSearchActionsListener {
    private EditText etsearch;
    private ProgressBar pbsearch;
    private TextView tvsearch_empty;
    private onSearchListener mSearchListener;
    private onSimpleSearchActionsListener mResultsListener;

    public MaterialSearchView(Context context) {
        super(context);
        // attachToRoot is true, so the inflated layout's views become children of this
        // FrameLayout, and the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_material_search, this, true);
        etsearch = findViewById(R.id.etsearch);
        pbsearch = findViewById(R.id.pbsearch);
        tvsearch_empty = findViewById(R.id.tvsearch_empty);

        // The helper starts with an empty sequence and reports back to this view, which forwards
        // to the listeners set later.
        final SearchViewResults searchViewResults = new SearchViewResults(context, "");
        searchViewResults.setSearchProvidersListener(this);
        searchViewResults.setListView((ListView) findViewById(R.id.lvsearch_results));

        etsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The empty notice is cleared before each new lookup, so a stale "no results" does
                // not stay up while the next search runs; listEmpty() shows it again if the new
                // result is empty.
                tvsearch_empty.setVisibility(View.GONE);
                searchViewResults.updateSequence(s.toString().trim());
            }
        });
        etsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for any other
                // action lets the field treat it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    mSearchListener.onSearch(etsearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.ivsearch_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchListener.onCancelSearch();
            }
        });
        setVisibility(View.GONE);
    }

    /**
     * Params for WindowManager.addView: a full-size panel window on top of the activity's own
     * window, so it needs no permission.
     */
    public static WindowManager.LayoutParams getSearchViewLayoutParams(Activity activity) {
        // Flags of 0 leave the window focusable and touchable, which the text field needs to
        // receive the keyboard; TRANSLUCENT keeps any area the layout does not draw see-through
        // over the activity.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                0,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        // A panel window attaches to its parent through this token, which the decor view has only
        // once it is attached, so call this after the activity's window is up.
        params.token = activity.getWindow().getDecorView().getWindowToken();
        // Resizing for the keyboard keeps the lower part of the result list reachable above it.
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        return params;
    }

    public void setOnSearchListener(onSearchListener listener) {
        this.mSearchListener = listener;
    }

    public void setSearchResultsListener(onSimpleSearchActionsListener listener) {
        this.mResultsListener = listener;
    }

    public void setHintText(String hint) {
        etsearch.setHint(hint);
    }

    public View getSearchView() {
        return etsearch;
    }

    public void display() {
        setVisibility(View.VISIBLE);
        etsearch.requestFocus();
        mSearchListener.searchViewOpened();
    }

    public void hide() {
        hideKeyboard();
        // Clearing the text runs the watcher, so SearchViewResults also receives an empty
        // sequence.
        etsearch.setText("");
        setVisibility(View.GONE);
        mSearchListener.searchViewClosed();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etsearch.getWindowToken(), 0);
    }

    // back closes the search box, as the window has the focus while it shows
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getVisibility() == View.VISIBLE) {
            // Both the down and the up event of back are consumed while the box shows, but only
            // the up cancels, so one press cancels once.
            if (event.getAction() == KeyEvent.ACTION_UP)
                mSearchListener.onCancelSearch();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void showProgress(boolean active) {
        pbsearch.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    public void error(String message) {
        mResultsListener.error(message);
    }

    @Override
    public void listEmpty() {
        // The notice is hidden again by the next edit in afterTextChanged.
        tvsearch_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClicked(AssignedProject project) {
        mResultsListener.onItemClicked(project);
    }

    @Override
    public void onScroll() {
        // The keyboard is hidden first when the results scroll, so more of the list is visible.
        hideKeyboard();
        mResultsListener.onScroll();
    }
}
