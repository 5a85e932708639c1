/*
 * Shows news items cached in a local table as a list. When the device is online, it also pulls
 * newer items from a web service in the background and stores them, then rebuilds the list.
 * onCreate starts the GetData task and immediately calls makelist, so cached rows appear first.
 * GetData posts the last sync time, upserts each returned item into TableNewsUpdates by news_id,
 * records a new sync time and calls makelist again. CustomItemCardAdapter renders each row, and a
 * tap opens ActivityNewsUpdateFull with that row's fields as intent extras; Back and Up both start
 * MainActivity and finish this screen.
 */
package ncb.india.cdr.newsUpdate;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.MainActivity;
import ncb.india.cdr.R;
import ncb.india.cdr.help.ConnectionStatus;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.NewsUpdates;
import ncb.india.cdr.table.TableNewsUpdates;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityNewsUpdate extends AppCompatActivity {

    private static final String TAG = ActivityNewsUpdate.class.getSimpleName();
    ListView listView;
    LinearLayout llnonotification;

    /**
     * Rebuilt on every makelist call; its backing list is the empty ArrayList created there, not
     * the list later returned by the table.
     */
    CustomItemCardAdapter custom_item_card_adapter;
    /**
     * Holds the rows last read from TableNewsUpdates; after makelist it no longer refers to the
     * adapter's own list.
     */
    List<NewsUpdates> itemcarditem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("News and Updates");
        }

        listView = findViewById(R.id.list_view);
        llnonotification = findViewById(R.id.llnonotification);

        // The request runs asynchronously, so makelist below shows the cached rows right away.
        // When offline, only the cache is shown and the stored sync time is left unchanged.
        if (new ConnectionStatus(this).isconnected())
            new GetData().execute("https://news-service.example/web-services/NewsUpdate/getNewsUpdate");

        makelist();
    }

    /**
     * Replaces the adapter each time it runs, so a second call after a sync shows the current
     * table contents without repeating rows added by the first call.
     */
    private void makelist() {
        itemcarditem = new ArrayList<>();
        custom_item_card_adapter = new CustomItemCardAdapter(ActivityNewsUpdate.this, itemcarditem);
        listView.setAdapter(custom_item_card_adapter);

        TableNewsUpdates tablemylist = new TableNewsUpdates(ActivityNewsUpdate.this);
        // Reassigning the field does not change the adapter's list; rows reach the adapter only
        // through the add calls below.
        itemcarditem = tablemylist.select_all();
        // A null or empty result counts as no news: the list is hidden and the empty-state layout
        // is shown instead.
        if (itemcarditem != null && itemcarditem.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            llnonotification.setVisibility(View.GONE);
            for (int k = 0; k < itemcarditem.size(); k++) {
                custom_item_card_adapter.add(itemcarditem.get(k));
            }
        } else {
            listView.setVisibility(View.GONE);
            llnonotification.setVisibility(View.VISIBLE);
        }
        custom_item_card_adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Starts MainActivity explicitly and finishes, instead of relying on the back stack,
            // so Up always lands on the main screen.
            startActivity(new Intent(ActivityNewsUpdate.this, MainActivity.class));
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        {
            // Behaves like the Up button: Back always leads to MainActivity, however this screen
            // was opened.
            startActivity(new Intent(ActivityNewsUpdate.this, MainActivity.class));
            finish();
        }
    }

    /**
     * Network sync for news items. doInBackground returns the raw response body, or an empty
     * string when the server replies with a non-200 code or any exception occurs. onPostExecute
     * then parses that body on the main thread and writes the items to the table.
     */
    private class GetData extends AsyncTask<String, Void, String> {

        private final String TAG = GetData.class.getSimpleName();
        /**
         * Stays empty unless a 200 response is read, which is how a failed request reaches
         * onPostExecute with nothing to parse.
         */
        private String result = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(strings[0]);

                Log.d(TAG, "doInBackground: url "+strings[0]);
                JSONObject data = new JSONObject();
                // The stored time is sent with every request and is advanced only after a
                // successful reply that contains at least one item.
                data.put("sync_date_time", Utility.getNewsUpdateSyncLastTime(ActivityNewsUpdate.this));

                Log.d(TAG, data.toString());

                conn = (HttpURLConnection) url.openConnection();
                // Both timeouts are 8000 ms; a timeout throws and is caught below, leaving result
                // empty.
                conn.setReadTimeout(8000 /* milliseconds */);
                conn.setConnectTimeout(8000 /* milliseconds */);
                // The body is produced by Utility.getPostDataString from the JSON object, and the
                // header declares it as form-encoded.
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                try {
                    writer.write(Utility.getPostDataString(data));

                    writer.flush();
                } finally {
                    writer.close();
                    os.close();
                }

                int responseCode = conn.getResponseCode();

                Log.d(TAG, String.valueOf(responseCode));
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(conn.getInputStream()));

                    StringBuilder sb = new StringBuilder();
                    String line = "";

                    try {
                        // Lines are appended without their line breaks, so a multi-line JSON body
                        // is joined into one string before parsing.
                        while ((line = in.readLine()) != null) {
                            sb.append(line);
                        }
                    } finally {
                        in.close();
                    }
                    result = sb.toString();// Result Json
                } else {
                    Log.d(TAG, "doInBackground: Sorry!! connection problem..");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "doInBackground: Sorry!! sever not responding..");
            } finally {
                if (conn != null) {
                    // Sits in finally, so the connection is released on success and on every
                    // failure path.
                    conn.disconnect();
                }
            }

            return String.valueOf(result);
        }

        @Override
        protected void onPostExecute(String result) {
            result = result.trim();

            Log.d(TAG, "onPostExecute: " + result);

            try {

                // An empty or non-JSON body throws here and is swallowed by the catch at the end,
                // so a failed request leaves the table and the list untouched.
                JSONObject object = new JSONObject(result);
                String status = object.optString("status");

                TableNewsUpdates tblNewsUpdate = new TableNewsUpdates(ActivityNewsUpdate.this);

                // Only a status of "1" (compared ignoring case) counts as success; any other or
                // missing status skips the whole update.
                if (status.equalsIgnoreCase("1")) {

                    String base_url = object.optString("base_url");

                    JSONArray newsArray = object.optJSONArray("news_update");

                    if (newsArray.length() > 0) {
                        for (int i = 0; i < newsArray.length(); i++) {
                            JSONObject jsonObject = newsArray.optJSONObject(i);

                            String news_id = jsonObject.optString("news_id");
                            String news_name = jsonObject.optString("news_name");
                            // The image field is appended to base_url: for base_url "B/" and
                            // news_img "a.jpg", the stored value is "B/a.jpg".
                            String news_img = base_url + jsonObject.optString("news_img");
                            String news_description = jsonObject.optString("news_description");
                            String news_status = jsonObject.optString("news_status");
                            String news_created_date = jsonObject.optString("news_created_date");
                            String news_updated_date = jsonObject.optString("news_updated_date");

                            NewsUpdates newsUpdates = new NewsUpdates(news_id, news_name, news_img, news_description, news_status, news_created_date, news_updated_date);

                            // Upsert keyed on news_id: an existing row is updated in place,
                            // otherwise a new row is inserted, so repeated syncs of the same item
                            // do not create duplicates.
                            if (tblNewsUpdate.select_all_where_news_id(news_id) != null) {
                                tblNewsUpdate.updatedataAcc(newsUpdates);
                            } else {
                                tblNewsUpdate.insertData(newsUpdates);
                            }
                        }

                        // Reached only when at least one item came back, so an empty array keeps
                        // the old sync time and does not rebuild the list.
                        Utility.setNewsUpdateSyncLastTime(ActivityNewsUpdate.this, Utility.getcurrentdate());
                        makelist();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Binds each NewsUpdates row into R.layout.item_notification. Resource id 0 is passed to super
     * because getView inflates the row layout itself.
     */
    private class CustomItemCardAdapter extends ArrayAdapter<NewsUpdates> {

        Context context;

        CustomItemCardAdapter(Context context, List<NewsUpdates> news) {
            super(context, 0, news);
            this.context = context;
        }

        @SuppressLint("SetTextI18n")
        @NonNull
        @Override
        public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
            // Get the data item for this position
            final NewsUpdates itemcarditem = getItem(position);
            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                // Inflated only when no recycled view is offered; a recycled view is fully rebound
                // below, including a new click listener.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_notification, parent, false);
            }

            // Lookup view for data population
            TextView tv_heading = convertView.findViewById(R.id.tv_heading);
            TextView tv_description = convertView.findViewById(R.id.tv_description);
            ImageView ivnewsimage = convertView.findViewById(R.id.ivnewsimage);


            // Populate the data into the template view using the data object
            if (itemcarditem != null) {

                tv_heading.setText(itemcarditem.news_name);
                // A trailing ".." is always appended, whatever the length of the description.
                tv_description.setText(itemcarditem.news_description + "..");

                Glide.with(context).load(itemcarditem.news_img)
                        .placeholder(R.drawable.icon_placeholder)
                        .error(R.drawable.icon_placeholder)
                        .into(ivnewsimage);

                // Hides the image view when news_img is empty after Utility.checknull. For a
                // non-empty value that fails to load, Glide shows icon_placeholder instead.
                ivnewsimage.setVisibility(
                        Utility.checknull(itemcarditem.news_img).equalsIgnoreCase("") ? View.GONE : View.VISIBLE
                );

                // The listener captures the final item for this position, so a recycled view opens
                // the item it currently shows.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ActivityNewsUpdate.this, ActivityNewsUpdateFull.class);
                        // These keys must match the ones ActivityNewsUpdateFull reads. All seven
                        // fields are passed, so the detail screen needs no database lookup.
                        intent.putExtra("news_id", itemcarditem.news_id);
                        intent.putExtra("news_name", itemcarditem.news_name);
                        intent.putExtra("news_description", itemcarditem.news_description);
                        intent.putExtra("news_img", itemcarditem.news_img);
                        intent.putExtra("news_status", itemcarditem.news_status);
                        intent.putExtra("news_created_date", itemcarditem.news_created_date);
                        intent.putExtra("news_updated_date", itemcarditem.news_updated_date);
                        startActivity(intent);
                    }
                });
            }
            // Return the completed view to render on screen
            return convertView;
        }
    }

}
