/*
 * Shows a list of internal notices stored in the local TableInternalNotice table and refreshes
 * that table from a web service in the background. onCreate starts the GetData task only when
 * ConnectionStatus reports a connection, then immediately calls makelist so cached rows appear at
 * once. When the response arrives, onPostExecute inserts or updates each notice, advances the
 * stored sync time and calls makelist again to rebuild the list. Tapping a row opens
 * NoticeFullActivity with the notice's fields as extras, and both back and up go to MainActivity.
 */
package ncb.india.cdr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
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
import java.util.List;

import ncb.india.cdr.help.ConnectionStatus;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.InternalNotice;
import ncb.india.cdr.table.TableInternalNotice;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;

public class NoticeActivity extends AppCompatActivity{
    private static final String TAG = "NoticeActivity";

    /**
     * Rebuilt on every makelist call, so a refresh replaces the adapter rather than appending to
     * the old one.
     */
    CustomItemCardAdapter custom_item_card_adapter;
    /**
     * First the adapter's backing list, then reassigned to the table query result; after
     * reassignment the two are different lists.
     */
    List<InternalNotice> itemcarditem;
    ListView listView;
    LinearLayout llnonotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Notice");
        }
        listView = findViewById(R.id.list_view);
        llnonotification = findViewById(R.id.llnonotification);
        if (new ConnectionStatus(this).isconnected()) {
        // Asynchronous: the makelist call below runs before this request finishes, so the first
        // render shows only what is already stored.
        new GetData().execute("https://notices.example/web-services/form_offline/getInternalNotice");
        }
        // Runs whether or not the device is connected, so offline users still see cached notices.
        makelist();
    }

    /**
     * Gives the adapter a fresh empty list, then copies every stored notice into it through add.
     * It shows the list or the empty-state layout depending on whether any rows came back; a null
     * result is treated like an empty table.
     */
    private void makelist() {
        itemcarditem = new ArrayList<>();
        custom_item_card_adapter = new CustomItemCardAdapter(this, itemcarditem);
        listView.setAdapter(custom_item_card_adapter);

        // Reassigning the field does not change the adapter, which keeps the empty list it was
        // built with; the loop below fills that list.
        itemcarditem = new TableInternalNotice(this).select_all();

        if (itemcarditem != null && itemcarditem.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            llnonotification.setVisibility(View.GONE);
            for (int i = 0; i < itemcarditem.size(); i++) {
                custom_item_card_adapter.add(itemcarditem.get(i));
            }
        } else {
            listView.setVisibility(View.GONE);
            llnonotification.setVisibility(View.VISIBLE);
        }
        custom_item_card_adapter.notifyDataSetChanged();
    }

    /**
     * Strips markup with Jsoup and keeps only the visible text for the list preview. Text over 100
     * characters is cut to its first 100 and gets "..", so a 150-character notice shows as 102
     * characters; text of 100 or fewer is returned whole.
     */
    public String getShortDescription(String description) {
        String pureText = Jsoup.parse(description).text();

        if (pureText.length() > 100) {
            pureText = pureText.substring(0, 100);
            pureText += "..";
        }


        return pureText;
    }


    private class CustomItemCardAdapter extends ArrayAdapter<InternalNotice> {
        Context context;

        CustomItemCardAdapter(Context context, List<InternalNotice> item_card) {
            // Resource id 0 is passed because getView inflates item_notice itself rather than
            // letting ArrayAdapter create views.
            super(context, 0, item_card);
            this.context = context;
        }

        @SuppressLint("SetTextI18n")
        @NonNull
        @Override
        public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
            // Get the data item for this position
            final InternalNotice itemCard = getItem(position);
            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                // Inflated only when there is no recycled view; a reused view keeps its old text
                // and listener until overwritten below.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_notice, parent, false);
            }
            TextView tvHeading = convertView.findViewById(R.id.tv_heading);
            TextView tvDescription = convertView.findViewById(R.id.tv_description);

            if (itemCard != null) {
                tvHeading.setText(itemCard.notice_title);
                tvDescription.setText(getShortDescription(itemCard.notice_desc));
                // A new listener is set on every bind so a recycled row opens the notice it now
                // shows, not the one it showed before.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(NoticeActivity.this, NoticeFullActivity.class);
                        intent.putExtra("news_id", itemCard.id);
                        intent.putExtra("news_name", itemCard.notice_title);
                        intent.putExtra("news_description", itemCard.notice_desc);
                        // Sent as an empty string; NoticeFullActivity reads only news_name and
                        // news_description from these extras.
                        intent.putExtra("news_img", "");
                        intent.putExtra("news_status", itemCard.complete_status);
                        intent.putExtra("news_created_date", itemCard.added_date_time);
                        intent.putExtra("news_updated_date", itemCard.updated_date_time);

                        startActivity(intent);
                    }
                });
            }
            return convertView;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation starts MainActivity explicitly and finishes this screen instead of
                // relying on the back stack.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back behaves the same as up: it opens MainActivity and closes this screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Posts the user id, user type and last notice sync time to the URL given as the first
     * parameter and returns the response body. The result is "" on any failure, and onPostExecute
     * then does nothing.
     */
    private class GetData extends AsyncTask<String, Void, String> {
        private final String TAG = GetData.class.getSimpleName();
        /**
         * Starts as "", so a non-200 response or an exception returns an empty string rather than
         * null.
         */
        private String result = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(params[0]);
                Log.d(TAG, "doInBackground: url " + params[0]);

                JSONObject postDataParams = new JSONObject();
                postDataParams.put("user_id", Utility.getUserId(NoticeActivity.this));
                postDataParams.put("user_type", Utility.getUserType(NoticeActivity.this));
                // Sends the time saved after the previous successful sync, so the server can limit
                // the response to newer notices.
                postDataParams.put("sync_date_time", Utility.getNoticeSyncLastTime(NoticeActivity.this));
                Log.d(TAG, postDataParams.toString());

                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(8000 /* milliseconds */);
                conn.setConnectTimeout(8000 /* milliseconds */);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // The JSON object only gathers the parameters; the body is sent form-encoded to
                // match the Content-Type header.
                writer.write(Utility.getPostDataString(postDataParams));
                writer.flush();
                writer.close();
                os.close();
                int responseCode = conn.getResponseCode();
                Log.d(TAG, String.valueOf(responseCode));

                // Only a 200 response is read; any other code leaves result empty.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        // Lines are joined without separators, which suits a single JSON document.
                        stringBuilder.append(line);
                    }
                    bufferedReader.close();
                    result = stringBuilder.toString();
                } else {
                    Log.d(TAG, "doInBackground: Sorry!! connection problem..");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "doInBackground: Sorry!! sever not responding..");
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }

            // Runs after the finally block has disconnected, so the body has already been fully
            // read into result.
            return String.valueOf(result);
        }

        @Override
        protected void onPostExecute(String result) {
            //this method will be running on UI thread
            result = result.trim();
            Log.d(TAG, "onPostExecute: " + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                String status = jsonObject.optString("status");
                TableInternalNotice tableInternalNotice = new TableInternalNotice(NoticeActivity.this);

                // Any status other than "1" leaves the table, the sync time and the list
                // unchanged.
                if (status.equalsIgnoreCase("1")) {
                    jsonObject.optString("base_url");
                    JSONArray json_response_array = jsonObject.optJSONArray("response");
                    if (json_response_array.length() > 0) {
                        for (int i = 0; i < json_response_array.length(); i++) {
                            JSONObject json_response_array_object = json_response_array.optJSONObject(i);
                            // Using optString before re-parsing accepts these fields either as
                            // nested objects or as JSON text; if one is missing, "" fails to parse
                            // and the catch abandons this row and all later rows.
                            JSONObject project_details = new JSONObject(json_response_array_object.optString("project_details"));
                            JSONObject row_details = new JSONObject(json_response_array_object.optString("row_details"));

                            String notice_by_fname = json_response_array_object.optString("notice_by_fname");
                            String notice_by_lname = json_response_array_object.optString("notice_by_lname");
                            String project_id = project_details.optString("project_id");
                            String project_title = project_details.optString("project_title");
                            String sponsored_project_number = project_details.optString("sponsored_project_number");
                            String client_id = project_details.optString("client_id");
                            String agency_name = project_details.optString("agency_name");
                            String project_branch = project_details.optString("project_branch");
                            String unit_id = project_details.optString("unit_id");
                            String start_date = project_details.optString("start_date");
                            String project_duration = project_details.optString("project_duration");
                            String project_type = project_details.optString("project_type");
                            String estimated_cost = project_details.optString("estimated_cost");
                            String contractual_cost = project_details.optString("contractual_cost");
                            String abnormally_low_rate = project_details.optString("abnormally_low_rate");
                            String min_inspection_needed = project_details.optString("min_inspection_needed");
                            String project_status = project_details.optString("project_status");
                            String client_designation_person_name = project_details.optString("client_designation_person_name");
                            String complete_status = project_details.optString("complete_status");
                            String added_by = project_details.optString("added_by");
                            String added_date_time = project_details.optString("added_date_time");
                            String updated_date_time = project_details.optString("updated_date_time");

                            String id = row_details.optString("id");
                            String notice_by = row_details.optString("notice_by");
                            String notice_by_type = row_details.optString("notice_by_type");
                            String notice_for = row_details.optString("notice_for");
                            String notice_title = row_details.optString("notice_title");
                            String notice_desc = row_details.optString("notice_desc");
                            String user_type = row_details.optString("user_type");
                            String sync_date_time = row_details.optString("sync_date_time");

                            InternalNotice insert_data = new InternalNotice(notice_by_fname, notice_by_lname, project_id, project_title,
                                    sponsored_project_number, client_id, agency_name, project_branch, unit_id, start_date, project_duration,
                                    project_type, estimated_cost, contractual_cost, abnormally_low_rate, min_inspection_needed,
                                    project_status, client_designation_person_name, complete_status, added_by, added_date_time,
                                    updated_date_time, id, notice_by, notice_by_type, notice_for, notice_title, notice_desc,
                                    user_type, sync_date_time);

                            // Acts as an upsert keyed on the notice id: an existing row is updated
                            // in place, so a notice sent again does not appear twice.
                            if (tableInternalNotice.select_all_where_id(id) != null) {
                                tableInternalNotice.updatedataAcc(insert_data);
                            } else {
                                tableInternalNotice.insertData(insert_data);
                            }
                        }
                        // Reached only after every row in a non-empty array was stored; an empty
                        // array or an exception part-way leaves the old sync time, so the next
                        // request asks again from that point.
                        Utility.setNoticeSyncLastTime(NoticeActivity.this, Utility.getcurrentdate());
                        // Rebuilds the list from the table so the new and updated notices replace
                        // the cached view.
                        makelist();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
