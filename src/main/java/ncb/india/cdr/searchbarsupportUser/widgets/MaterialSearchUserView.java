/*
 * Builds a search field above a result list entirely in code, both hidden until display(). Every
 * text change goes untrimmed to the optional search listener and to SearchUserViewResults, which
 * fills the list and calls back through this view's onUserSearchActionsListener methods. Picks,
 * scrolls and errors pass on to the results listener, and an empty result is reported as the error
 * "No staff found". Either listener may be left unset, as each call checks for null.
 */
package ncb.india.cdr.searchbarsupportUser.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import ncb.india.cdr.model.User;
import ncb.india.cdr.searchbarsupportUser.interfaces.onUserSearchActionsListener;
import ncb.india.cdr.searchbarsupportUser.interfaces.onUserSearchListener;
import ncb.india.cdr.searchbarsupportUser.interfaces.onUserSimpleSearchActionsListener;

/**
 * Search box with a result list over the local user table. It hosts SearchUserViewResults, which
 * searches 400 ms after the last key, and passes a picked user on to the results listener.
 */
public class MaterialSearchUserView extends LinearLayout implements onUserSearchActionsListener {

    private EditText mSearchEditText;
    private SearchUserViewResults mHelper;
    private onUserSearchListener mSearchListener;
    private onUserSimpleSearchActionsListener mResultsListener;

    public MaterialSearchUserView(Context context) {
        super(context);
        // Vertical, so the field sits above the list.
        setOrientation(VERTICAL);
        setVisibility(GONE);
        mSearchEditText = new EditText(context);
        mSearchEditText.setSingleLine(true);
        addView(mSearchEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ListView listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Created with an empty sequence; the helper calls back into this view, which forwards to
        // whichever listeners are set at the time.
        mHelper = new SearchUserViewResults(context, "");
        mHelper.setSearchProvidersListener(this);
        mHelper.setListView(listView);
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged fires on every edit, including the clearing in hide(), so the
                // listener sees the empty string too.
                if (mSearchListener != null) mSearchListener.onSearch(s.toString());
                mHelper.updateSequence(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnSearchListener(onUserSearchListener listener) {
        mSearchListener = listener;
    }

    public void setSearchResultsListener(onUserSimpleSearchActionsListener listener) {
        mResultsListener = listener;
    }

    public void setHintText(String hint) {
        mSearchEditText.setHint(hint);
    }

    public void display() {
        setVisibility(VISIBLE);
        mSearchEditText.requestFocus();
        if (mSearchListener != null) mSearchListener.searchViewOpened();
    }

    /**
     * Hides the box and empties it, which also empties the result list.
     */
    public void hide() {
        setVisibility(GONE);
        mSearchEditText.setText("");
        if (mSearchListener != null) mSearchListener.searchViewClosed();
    }

    @Override
    public void onScroll() {
        if (mResultsListener != null) mResultsListener.onScroll();
    }

    @Override
    public void onItemClicked(User item) {
        if (mResultsListener != null) mResultsListener.onItemClicked(item);
    }

    // The local search answers at once, so no progress is shown.
    @Override
    public void showProgress(boolean status) {
    }

    @Override
    public void error(String errorMessage) {
        if (mResultsListener != null) mResultsListener.error(errorMessage);
    }

    @Override
    public void listEmpty() {
        // An empty result reaches the results listener as an error message, not through a callback
        // of its own.
        error("No staff found");
    }
}
