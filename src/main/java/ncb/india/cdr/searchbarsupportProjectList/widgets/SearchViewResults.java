/*
 * Runs debounced, paged project searches for a list view and shows each found project's title and
 * sponsored project number. A text change cancels the running task and replaces any pending
 * trigger with one that fires 400 ms later; when it fires, it resets the offset, clears the list
 * and starts a SearchTask. Reaching the bottom of the list starts another SearchTask for the same
 * text, sending the count of projects received so far as the offset. Each task posts the text,
 * offset and user identity, parses the JSON reply and appends the projects, reporting progress,
 * clicks, scrolls and empty results to the listener.
 */
package ncb.india.cdr.searchbarsupportProjectList.widgets;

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
import ncb.india.cdr.model.AssignedProject;
import ncb.india.cdr.searchbarsupportProjectList.interfaces.onSearchActionsListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchViewResults implements AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener {
    private Context context;
    private String sequence;
    /**
     * Starts as the adapter's backing list; each finished task rebinds the field to a new list
     * holding only that response's projects.
     */
    private ArrayList<AssignedProject> foundProjects = new ArrayList<>();

    /**
     * The newest task started; while it is still running, scrolling cannot start another page.
     */
    private SearchTask mSearch;
    /**
     * Number of projects received since the last debounced search; it is sent as the server paging
     * offset and reset to 0 when the trigger fires. Example: a first reply of 10 projects makes
     * the next page request send offset 10.
     */
    private int offset = 0;
    /**
     * Page index since the last text change; it only tells a first page apart from later ones when
     * a reply has no projects.
     */
    private int mPage;
    /**
     * Whether reaching the bottom of the list may request another page; it is cleared when the
     * text is empty or a reply has no projects or status 0.
     */
    private boolean isLoadMore;

    private static final int TRIGGER_SEARCH = 1;
    /**
     * Debounce delay, so text changes that come closer together than this collapse into one
     * request.
     */
    private static final long SEARCH_TRIGGER_DELAY_IN_MS = 400;

    private onSearchActionsListener mListener;
    private CustomItemCardAdapter mAdapter;

    private Handler mHandler;

    public SearchViewResults(Context context, String sequence) {
        this.context = context;
        this.sequence = sequence;
        this.mAdapter = new CustomItemCardAdapter(context, foundProjects);
        // Runs on the thread that builds this object; a fired trigger resets the offset, clears
        // the shown results and starts a fresh search for the text carried in the message.
        this.mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == TRIGGER_SEARCH) {
                    offset = 0;
                    clearAdapter();
                    String sequence = (String)msg.obj;
                    mSearch = new SearchTask();
                    mSearch.execute(sequence);
                }
                return false;
            }
        });
    }

    /**
     * Wires click, scroll and adapter onto the list and schedules a search for the current text;
     * the listener must be set before the trigger fires, because the task calls it.
     */
    public void setListView(ListView listView) {
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        listView.setAdapter(mAdapter);
        updateSequence();
    }

    /**
     * Replaces the search text, which must be non-null because it is tested with isEmpty.
     */
    public void updateSequence(String mSequence) {
        this.sequence = mSequence;
        updateSequence();
    }

    /**
     * Restarts paging for the current text. Example: typing 'a' then 'b' within 400 ms posts a
     * trigger for 'a', removes it on 'b' and posts one for 'ab', so only one request is sent.
     */
    private void updateSequence() {
        this.mPage = 0;
        this.isLoadMore = true;

        // cancel(false) lets a running request finish but routes its result to onCancelled instead
        // of onPostExecute, so stale results are not appended.
        if (mSearch != null)
            mSearch.cancel(false);

        if (mHandler!= null)
            mHandler.removeMessages(TRIGGER_SEARCH);

        if (!this.sequence.isEmpty()) {
            final Message msg = new Message();
            msg.what = TRIGGER_SEARCH;
            msg.obj = this.sequence;
            mHandler.sendMessageDelayed(msg, SEARCH_TRIGGER_DELAY_IN_MS);
        } else {
            // Empty text stops scroll paging and clears the results without sending any request.
            this.isLoadMore = false;
            clearAdapter();
        }
    }

    private void clearAdapter() {
        mAdapter.clear();
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        mListener.onItemClicked(mAdapter.getItem(i));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only user-driven scrolling, a drag or a fling, is reported; settling to idle is not.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING)
            mListener.onScroll();
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True once the last item is visible. Example: first 5, visible 5, total 10 gives 10 >=
        // 10; an empty list never triggers.
        boolean loadMore = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount);

        // A new page starts only when paging is allowed, no task is running and no debounced
        // trigger is waiting, so one scroll to the bottom yields one request.
        if (loadMore && this.isLoadMore
                && (this.mSearch == null || this.mSearch.getStatus() == AsyncTask.Status.FINISHED)
                && !this.mHandler.hasMessages(TRIGGER_SEARCH)) {
            // The offset is not reset here, so the request continues after the projects already
            // shown.
            this.mPage++;
            this.mSearch = new SearchTask();
            this.mSearch.execute(this.sequence);
        }
    }

    /**
     * Performs one request on a background thread and applies the parsed page on the main thread.
     */
    private class SearchTask extends AsyncTask<String, Void, String> {
        String TAG = SearchTask.class.getSimpleName();
        /**
         * Stays empty unless the server answers 200, so a failed request returns an empty string
         * that later fails JSON parsing.
         */
        String result = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mListener.showProgress(true);
        }

        @Override
        protected String doInBackground(String... strings) {
            // The search text is sent to the server as sp_no.
            String sp_no = strings[0];

            try {
                URL url = new URL("https://api.example/web-services/project/searchProjectBySPno");

                Log.d(TAG, "doInBackground: url https://api.example/web-services/project/searchProjectBySPno");

                JSONObject jsonObject = new JSONObject();

                jsonObject.put("sp_no", sp_no);
                // The offset is read on the background thread at the moment the body is built.
                jsonObject.put("offset", offset);
                jsonObject.put("user_id", Utility.getUserId(context));
                jsonObject.put("type", Utility.getUserType(context));

                Log.d(TAG, jsonObject.toString());

                //Time out for connecting and reading
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Connecting and reading each time out after 8 seconds; the exception is caught
                // below and the result stays empty.
                conn.setReadTimeout(8000);
                conn.setConnectTimeout(8000);

                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // The body comes from Utility.getPostDataString applied to the JSON object and is
                // written as UTF-8.
                writer.write(Utility.getPostDataString(jsonObject));

                writer.flush();
                writer.close();
                os.close();

                int responseCode = conn.getResponseCode();
                Log.d(TAG, String.valueOf(responseCode));

                // Any status other than 200 leaves the result empty; a 200 body is read line by
                // line and joined without line breaks.
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                    }
                    in.close();
                    result = sb.toString();
                }
                conn.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return String.valueOf(result);
        }

        @Override
        protected void onPostExecute(String response) {
            // A failed request arrives as an empty string, whose parse throws and is caught,
            // leaving no projects.
            String jsonStr = response.trim();
            Log.d(TAG, "onPostExecute: " + jsonStr);

            try {
                foundProjects = new ArrayList<>();
                AssignedProject assignedProject;
                JSONObject jsonObject ;
                String status;

                jsonObject = new JSONObject(jsonStr);

                status = jsonObject.optString("status");

                // Status '1' with items appends them and keeps paging on; status '1' with an empty
                // details array, or status '0', stops paging; any other status leaves paging as it
                // was.
                if (status.equalsIgnoreCase("1")) {
                    JSONArray jsonArray = jsonObject.optJSONArray("details");

                    if(jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject c = jsonArray.optJSONObject(i);

                            // optString returns an empty string for a missing key, so every
                            // project field is non-null.
                            String team_id = c.optString("team_id");
                            String members = c.optString("members");
                            String technical_manager = c.optString("technical_manager");
                            String expert_consultant = c.optString("expert_consultant");
                            String program_leader = c.optString("program_leader");
                            String team_leader = c.optString("team_leader");
                            String project_id = c.optString("project_id");
                            String project_title = c.optString("project_title");
                            String sponsored_project_number = c.optString("sponsored_project_number");
                            String client_id = c.optString("client_id");
                            String agency_name = c.optString("agency_name");
                            String project_branch = c.optString("project_branch");
                            String unit_id = c.optString("unit_id");
                            String start_date = c.optString("start_date");
                            String project_duration = c.optString("project_duration");
                            String project_type = c.optString("project_type");
                            String estimated_cost = c.optString("estimated_cost");
                            String contractual_cost = c.optString("contractual_cost");
                            String abnormally_low_rate = c.optString("abnormally_low_rate");
                            String min_inspection_needed = c.optString("min_inspection_needed");
                            String project_status = c.optString("project_status");
                            String added_by = c.optString("added_by");
                            String added_date_time = c.optString("added_date_time");
                            String updated_date_time = c.optString("updated_date_time");
                            String team_leader_fname = c.optString("team_leader_fname");
                            String team_leader_lname = c.optString("team_leader_lname");
                            String client_fname = c.optString("client_fname");
                            String client_lname = c.optString("client_lname");
                            String unit_name = c.optString("unit_name");
                            String program_leader_fname = c.optString("program_leader_fname");
                            String program_leader_lname = c.optString("program_leader_lname");
                            String technical_manager_fname = c.optString("technical_manager_fname");
                            String technical_manager_lname = c.optString("technical_manager_lname");
                            String expert_consultant_fname = c.optString("expert_consultant_fname");
                            String expert_consultant_lname = c.optString("expert_consultant_lname");

                            assignedProject = new AssignedProject(team_id, members, technical_manager, expert_consultant, program_leader, team_leader,
                                    project_id, project_title, sponsored_project_number, client_id, agency_name, project_branch,
                                    unit_id, start_date, project_duration, project_type, estimated_cost, contractual_cost,
                                    abnormally_low_rate, min_inspection_needed, project_status, added_by, added_date_time,
                                    updated_date_time, team_leader_fname, team_leader_lname, client_fname, client_lname,
                                    unit_name, program_leader_fname, program_leader_lname, technical_manager_fname,
                                    technical_manager_lname, expert_consultant_fname, expert_consultant_lname);
                            foundProjects.add(assignedProject);

                            // Each parsed project advances the offset so that the next page
                            // request skips it.
                            offset++;
                        }
                        isLoadMore = true;
                    } else {
                        isLoadMore = false;
                    }
                } else if (status.equalsIgnoreCase("0")) {
                    isLoadMore = false;
                    Log.d(TAG, "onPostExecute: Not working");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Results are applied only for a task that was not cancelled.
            if (!isCancelled()) {
                // After hiding progress, a first page (mPage 0) with no projects, including any
                // failed or unparsable reply, is reported as an empty list; an empty later page
                // adds nothing.
                mListener.showProgress(false);
                //Error or Empty List
                if (mPage == 0 && foundProjects.isEmpty()) {
                    mListener.listEmpty();
                } else {
                    //Update List
                    mAdapter.notifyDataSetInvalidated();
                    // Appends this page to the adapter's list, so earlier pages stay shown until a
                    // new trigger clears them.
                    mAdapter.addAll(foundProjects);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        protected void onCancelled(String response) {
            // Progress is hidden only if no newer task has replaced this one, because a newer task
            // handles its own indicator.
            if (mSearch == this) {
                mListener.showProgress(false);
            }
        }
    }

    /**
     * Must be called before any search runs or the list is touched, because every callback is made
     * without a null check.
     */
    void setSearchProvidersListener(onSearchActionsListener listener) {
        this.mListener = listener;
    }

    /**
     * Renders each project as a card showing its title and sponsored project number.
     */
    private class CustomItemCardAdapter extends ArrayAdapter<AssignedProject> {
        Context context;

        CustomItemCardAdapter(Context context, ArrayList<AssignedProject> projects) {
            super(context, 0, projects);
            this.context = context;
        }

        @SuppressLint("SetTextI18n")
        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // Get the data item for this position
            AssignedProject item = getItem(position);

            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                // Inflates a new card only when the list offers no recycled view.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_product_search, parent, false);
            }

            // Lookup view for data population
            TextView title = convertView.findViewById(R.id.text1);
            TextView pno = convertView.findViewById(R.id.text2);

            // Populate the data into the template view using the data object
            if (item != null) {
                title.setText(item.project_title);
                pno.setText(item.sponsored_project_number);
            }

            // Return the completed view to render on screen
            return convertView;
        }
    }
}
