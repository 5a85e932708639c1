/*
 * Shows users whose user name matches a keyword in a ListView, reading them from the local
 * TableUser store. Each keyword change drops any pending search and posts a message that runs 400
 * ms later. That lets quick typing end in a single query for the last keyword. When the message is
 * handled, paging state is reset, the adapter is cleared and the query result is either reported
 * as empty or added to the adapter. Row clicks and touch or fling scrolls are forwarded to the
 * onUserSearchActionsListener. That listener has to be set before the first delayed message is
 * handled, because the handler calls it without a null check.
 */
package ncb.india.cdr.searchbarsupportUser.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import ncb.india.cdr.R;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.User;
import ncb.india.cdr.searchbarsupportUser.interfaces.onUserSearchActionsListener;
import ncb.india.cdr.table.TableUser;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchUserViewResults implements ListView.OnItemClickListener, ListView.OnScrollListener {

    /**
     * Value of Message.what that marks a debounced search request, so removeMessages can drop only
     * pending searches.
     */
    private static final int TRIGGER_SEARCH = 1;
    /**
     * Debounce window: a keyword only runs if no newer keyword arrives within 400 ms.
     */
    private static final long SEARCH_TRIGGER_DELAY_IN_MS = 400;
    /**
     * True after a non-empty keyword is queued and false after an empty one; onScroll only
     * advances mPage while this is true.
     */
    private boolean isLoadMore;
    /**
     * Running result offset, reset to 0 whenever a debounced search runs.
     */
    private int offset = 0;
    /**
     * Current keyword; it must not be null, because updateSequence calls isEmpty on it.
     */
    private String sequence;
    /**
     * Page counter. updateSequence and the handler reset it to 0, and onScroll increments it while
     * the list sits at its end.
     */
    private int mPage;
    private onUserSearchActionsListener mListener;
    private CustomItemCardAdapter mAdapter;
    private Handler mHandler;
    private SearchTask mSearch;
    private Context context;
    /**
     * This starts out as the very list handed to the adapter, so clearing the adapter also empties
     * it until the field is reassigned.
     */
    private ArrayList<User> foundUsers = new ArrayList<>();

    /**
     * Constructor
     *
     * @param context  {@link Context} used to display the {@link ListView}
     * @param sequence string used for search
     */
    public SearchUserViewResults(final Context context, String sequence) {
        this.context = context;
        this.sequence = sequence;
        mAdapter = new CustomItemCardAdapter(context, foundUsers);
        // Built without an explicit Looper, so the Handler uses the constructing thread's Looper
        // and the table query below runs on that thread.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == TRIGGER_SEARCH) {
                    // Paging restarts for every new keyword.
                    offset = 0;
                    mPage = 0;
                    // Clearing the adapter first keeps results from an earlier keyword out of the
                    // new list.
                    clearAdapter();
                    String keyword = (String) msg.obj;
                    if (!foundUsers.isEmpty()) foundUsers.clear();
                    TableUser table = new TableUser(context);
                    // From here on, the field refers to the list the table returned, not the
                    // adapter's backing list; results reach the screen only through addAll below.
                    foundUsers = table.select_all_where_username_like(keyword);

                    // mListener must already be set here, or this call throws a
                    // NullPointerException.
                    mListener.showProgress(false);
                    // mPage was just set to 0, so only an empty result decides between the empty
                    // report and filling the list.
                    if (mPage == 0 && foundUsers.isEmpty())
                        mListener.listEmpty();
                    else {
                        // Invalidating before adding tells the ListView to drop its current item
                        // state before the new rows arrive.
                        mAdapter.notifyDataSetInvalidated();
                        mAdapter.addAll(foundUsers);
                        mAdapter.notifyDataSetChanged();
                    }
                }

                // Returning false lets the Handler's own handleMessage run as well; a plain
                // Handler does nothing there.
                return false;
            }
        });


    }

    /**
     * Set the {@link ListView} to the adapter and to receive the click event.
     * This triggers a search with the current sequence.
     *
     * @param listView the list view to be set
     */
    public void setListView(ListView listView) {
        // The list view sends its clicks and scroll events to this object and shows rows through
        // the shared adapter.
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        listView.setAdapter(mAdapter);
        // start working
        updateSequence();
    }

    /**
     * Update the sequence to search. This will trigger a search with the new keyword.
     *
     * @param sequence string to search
     */

    public void updateSequence(String sequence) {
        // Stores the new keyword first, because the private updateSequence reads the field rather
        // than taking an argument.
        this.sequence = sequence;
        updateSequence();
    }


    /**
     * Debounces searches: it removes any queued TRIGGER_SEARCH message before posting a new one.
     * For example, typing "a", "ab" and "abc" within 400 ms of each other leaves only the "abc"
     * search to run.
     */
    private void updateSequence() {
        mPage = 0;
        isLoadMore = true;
        if (null != mSearch) mSearch.cancel(false);
        // Dropping the queued message is what stops an older keyword from overwriting the newer
        // one.
        if (null != mHandler) mHandler.removeMessages(TRIGGER_SEARCH);
        // verify if sequence is an empty string
        if (!sequence.isEmpty()) {
            // create a delay for next trigger
            Message token = new Message();
            // The keyword travels in msg.obj, so the handler searches with the value captured now
            // even if sequence changes later.
            token.what = TRIGGER_SEARCH;
            token.obj = sequence;
            mHandler.sendMessageDelayed(token, SEARCH_TRIGGER_DELAY_IN_MS);

        } else {
            // no need for load more
            isLoadMore = false;
            // An empty keyword clears the list at once, with no query and no delay.
            clearAdapter();

        }
    }


    /**
     * Called when an item of the list has been clicked
     *
     * @param parent   adapter view
     * @param view     row clicked
     * @param position item position
     * @param id       item id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes straight into the adapter, so the listener gets the User shown
        // in that row.
        mListener.onItemClicked(mAdapter.getItem(position));
    }


    /**
     * Callback method to be invoked while the list view is being scrolled. If the
     * view is being scrolled, this method will be called before the next frame of
     * the scroll is rendered. In particular, it will be called before any calls to
     * {@link Adapter#getView}.
     *
     * @param view        view scrolled
     * @param scrollState scrolling state
     */

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Only user-driven motion (dragging or flinging) is reported; SCROLL_STATE_IDLE is
        // ignored.
        switch (scrollState) {
            case SCROLL_STATE_TOUCH_SCROLL:
            case SCROLL_STATE_FLING:
                mListener.onScroll();
                break;
        }

    }

    /**
     * Callback method to be invoked when the list or grid has been scrolled. This will be
     * called after the scroll has completed
     *
     * @param view             view scrolled
     * @param firstVisibleItem first visible item
     * @param visibleItemCount visible item count
     * @param totalItemCount   total items
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the last visible row is the last item. For example, firstVisibleItem 10 plus
        // visibleItemCount 5 reaches totalItemCount 15. The totalItemCount > 0 check keeps an
        // empty list from counting as scrolled to the end.
        boolean toLoadMore = firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount > 0;
        if (toLoadMore) {
            if (isLoadMore) {
                // ListView calls this repeatedly while at the end, so mPage can go up several
                // times during one stay at the bottom.
                mPage++;
            }
        }
    }

    /**
     * Clear {@link ListAdapter} data
     */
    private void clearAdapter() {
        mAdapter.clear();
    }

    /**
     * Package-private setter; call it before setListView, because the first search reports to this
     * listener.
     */
    void setSearchProvidersListener(onUserSearchActionsListener mListener) {
        this.mListener = mListener;
    }


    private class SearchTask extends AsyncTask<String, Void, String> {
        String TAG = SearchTask.class.getSimpleName();
        String result = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mListener.showProgress(true);

        }

        @Override
        protected String doInBackground(String... param) {

            String sp_no = param[0];

            try {
                URL url = new URL("https://api.example/web-services/project/searchProjectBySPno");
                Log.d(TAG, "doInBackground: url " + "https://api.example/web-services/project/searchProjectBySPno");
                JSONObject jObject = new JSONObject();
                jObject.put("sp_no", sp_no);
                jObject.put("offset", offset);
                jObject.put("user_id", Utility.getUserId(context));
                jObject.put("type", Utility.getUserType(context));
                Log.d(TAG, jObject.toString());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(8 * 1000);
                conn.setConnectTimeout(8 * 1000);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(Utility.getPostDataString(jObject));

                writer.flush();
                writer.close();
                os.close();
                int responseCode = conn.getResponseCode();
                Log.d(TAG, String.valueOf(responseCode));
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    result = sb.toString();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return String.valueOf(result);
        }

        @Override
        protected void onPostExecute(String aVoid) {
            aVoid = aVoid.trim();
            // the response holds user passwords, so only its size is logged
            Log.d(TAG, "onPostExecute: " + aVoid.length());
            try {
                foundUsers = new ArrayList<>();
                JSONObject jMainObject = new JSONObject(aVoid);
                String success = jMainObject.optString("status");
                if (success.equalsIgnoreCase("1")) {
                    JSONArray jArray = jMainObject.optJSONArray("details");
                    if (jArray.length() > 0) {
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject jChildObject = jArray.optJSONObject(i);
                            String user_id = jChildObject.optString("user_id");
                            String user_fname = jChildObject.optString("user_fname");
                            String user_lname = jChildObject.optString("user_lname");
                            String user_name = jChildObject.optString("user_name");
                            String user_password = jChildObject.optString("user_password");
                            String user_mobile_no = jChildObject.optString("user_mobile_no");
                            String user_email = jChildObject.optString("user_email");
                            String user_gender = jChildObject.optString("user_gender");
                            String user_dob = jChildObject.optString("user_dob");
                            String country_id = jChildObject.optString("country_id");
                            String state_id = jChildObject.optString("state_id");
                            String user_city = jChildObject.optString("user_city");
                            String user_address = jChildObject.optString("user_address");
                            String user_postal_code = jChildObject.optString("user_postal_code");
                            String role_id = jChildObject.optString("role_id");
                            String designation_id = jChildObject.optString("designation_id");
                            String unit = jChildObject.optString("unit");
                            String user_status = jChildObject.optString("user_status");
                            String user_created_date = jChildObject.optString("user_created_date");
                            String user_updated_date = jChildObject.optString("user_updated_date");
                            String user_profile_img = jChildObject.optString("user_profile_img");
                            String user_signature_img = jChildObject.optString("user_signature_img");
                            String user_signature_password = jChildObject.optString("user_signature_password");
                            String other_staff_status = jChildObject.optString("other_staff_status");
                            String added_by = jChildObject.optString("added_by");
                            String sync_date_time = jChildObject.optString("sync_date_time");


                            User item = new User(user_id, user_fname, user_lname, user_name, user_password, user_mobile_no, user_email, user_gender, user_dob, country_id, state_id, user_city, user_address, user_postal_code, role_id, designation_id, unit, user_status, user_created_date, user_updated_date, user_profile_img, user_signature_img, user_signature_password, other_staff_status, added_by, sync_date_time);

                            foundUsers.add(item);
                            offset++;
                        }
                        isLoadMore = true;
                    } else {
                        // we don't have more data, so stop the cycle
                        isLoadMore = false;
                    }
                } else if (success.equalsIgnoreCase("0")) {
                    isLoadMore = false;
                    Log.d(TAG, "onPostExecute: Not working");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // verify if the task is completed without a cancel

            if (!isCancelled()) {
                mListener.showProgress(false);
                if (mPage == 0 && foundUsers.isEmpty())
                    mListener.listEmpty();
                else {
                    mAdapter.notifyDataSetInvalidated();
                    mAdapter.addAll(foundUsers);
                    mAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * Row adapter over User items that shows the full name and the mobile number.
     */
    private class CustomItemCardAdapter extends ArrayAdapter<User> {

        Context context;

        CustomItemCardAdapter(Context context, ArrayList<User> mArrayList) {
            // Resource id 0 is passed because getView below inflates its own layout instead of
            // relying on ArrayAdapter's default view.
            super(context, 0, mArrayList);
            this.context = context;
        }

        @SuppressLint("SetTextI18n")
        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            User item = getItem(position);

            // Reuses a recycled row when the ListView supplies one, and inflates a new one
            // otherwise. attachToRoot is false because the ListView attaches rows itself.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).
                        inflate(R.layout.item_product_search, parent, false);
            }
            TextView textView1 = convertView.findViewById(R.id.text1);
            TextView textView2 = convertView.findViewById(R.id.text2);
            // When the item is null the text views are left as they are, so a recycled row keeps
            // its previous text.
            if (null != item) {
                // Shows the first and last names separated by a space, for example "Ravi Kumar".
                textView1.setText(item.user_fname + " " + item.user_lname);
                // String.valueOf shows a null number as the text "null" instead of throwing.
                textView2.setText(String.valueOf(item.user_mobile_no));
            }

            return convertView;
        }

    }
}
