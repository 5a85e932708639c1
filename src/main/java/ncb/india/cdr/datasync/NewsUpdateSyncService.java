/*
 * Runs as a foreground service that, when online, posts the last news-sync time to the news
 * endpoint and upserts each returned item into the local news table. onStartCommand shows the
 * notification, calls doTask and passes startId to DataSync.stopWhenDone; doTask queues a single
 * GetData task. GetData reads the stored sync time and does the POST on a background thread. It
 * then parses the reply on the main thread and prefixes each image name with the reply's base_url.
 * The stored sync time moves forward only after a non-empty list has been written.
 */
package ncb.india.cdr.datasync;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import ncb.india.cdr.MainActivity;
import ncb.india.cdr.R;
import ncb.india.cdr.help.ConnectionStatus;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.NewsUpdates;
import ncb.india.cdr.table.TableNewsUpdates;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the news added or changed since the last sync into tbl_news_updates, as
 * ActivityNewsUpdate does, so the home ticker has them.
 */
public class NewsUpdateSyncService extends Service
{
    private static final String TAG = NewsUpdateSyncService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service is used only through start requests.
        return null;
    }

    public void doTask()
    {
        ConnectionStatus status=new ConnectionStatus(NewsUpdateSyncService.this);
        // Nothing is requested when offline, and the stored sync time is left as it was.
        if(status.isconnected())
        {
            // execute returns at once, so onStartCommand carries on while the request is still
            // pending.
            new GetData(NewsUpdateSyncService.this).execute(Utility.URL_GET_NEWS_UPDATES);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        Log.d(TAG, "onStartCommand");

        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, 0);

        Notification notification = new  NotificationCompat.Builder(this,"ncb.india.cdr")
                .setContentTitle("Background Syncing")
                .setSmallIcon(R.drawable.app_logo)
                .setAutoCancel(true)
                .setSound(null)
                .setContentIntent(pendingIntent).build();

        // Goes to the foreground with notification id 1 before queuing the work; tapping the
        // notification opens MainActivity and clears it.
        startForeground(1, notification);

        doTask();

        // Reached while the request may still be running; stopping is left to
        // DataSync.stopWhenDone with this start's id.
        DataSync.stopWhenDone(this, startId);
        // START_NOT_STICKY: a killed service is not recreated until a new start request arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
    }

    @SuppressLint("StaticFieldLeak")
    private class GetData extends AsyncTask<String, Void, String> {
        Context context;
        /**
         * Stays empty unless a 200 reply is read; onPostExecute then fails to parse it and writes
         * nothing.
         */
        private String result = "";

        GetData(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(params[0]);
                Log.d(TAG, "doInBackground: url " + params[0]);

                JSONObject data = new JSONObject();
                // Read here on the background thread just before connecting, so the request
                // carries the value stored when the task actually runs.
                data.put("sync_date_time", Utility.getNewsUpdateSyncLastTime(context));

                conn = (HttpURLConnection) url.openConnection();
                // Connect and read are limited to 8 seconds each; a timeout ends in the catch with
                // result still empty.
                conn.setReadTimeout(8000);
                conn.setConnectTimeout(8000);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // The single sync_date_time parameter is sent as a form-encoded body.
                writer.write(Utility.getPostDataString(data));
                writer.flush();
                writer.close();
                os.close();

                int responseCode = conn.getResponseCode();
                Log.d(TAG, String.valueOf(responseCode));
                // Non-200 replies are not read, which leaves result empty.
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
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d(TAG, "onPostExecute: " + result);
            try {
                // An empty or malformed body throws here and is swallowed by the catch, so nothing
                // changes.
                JSONObject object = new JSONObject(result.trim());
                // Only status "1" is processed; anything else leaves the table and the sync time
                // as they are.
                if (object.optString("status").equalsIgnoreCase("1")) {
                    // Joined in front of each news_img, so base_url "img/" and news_img "a.jpg"
                    // give "img/a.jpg"; a missing base_url becomes "" and the bare name is stored.
                    String base_url = object.optString("base_url");
                    JSONArray news = object.optJSONArray("news_update");
                    if (news.length() > 0) {
                        TableNewsUpdates tblNewsUpdate = new TableNewsUpdates(context);
                        for (int i = 0; i < news.length(); i++) {
                            JSONObject jsonObject = news.optJSONObject(i);

                            String news_id = jsonObject.optString("news_id");
                            NewsUpdates newsUpdates = new NewsUpdates(news_id, jsonObject.optString("news_name"),
                                    base_url + jsonObject.optString("news_img"), jsonObject.optString("news_description"),
                                    jsonObject.optString("news_status"), jsonObject.optString("news_created_date"),
                                    jsonObject.optString("news_updated_date"));

                            // Upsert keyed by news_id: a known id is updated in place, and a new
                            // one is inserted.
                            if (tblNewsUpdate.select_all_where_news_id(news_id) != null) {
                                tblNewsUpdate.updatedataAcc(newsUpdates);
                            } else {
                                tblNewsUpdate.insertData(newsUpdates);
                            }
                        }
                        // Stored through getcurrentdate once the whole list is written; an empty
                        // list keeps the old time, so the next run asks again from the same point.
                        Utility.setNewsUpdateSyncLastTime(context, Utility.getcurrentdate());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
