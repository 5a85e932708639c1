/*
 * Runs as a foreground service that, when the device is online, posts the signed-in user's id,
 * type and last user-sync time to two portal endpoints and upserts each returned user row into the
 * local user table. onStartCommand shows the notification, calls doTask, then hands startId to
 * DataSync.stopWhenDone. doTask queues one GetData task per endpoint, and both tasks share one
 * parameter object. Each GetData does the HTTP POST off the main thread and returns the raw body,
 * and onPostExecute parses it on the main thread, matching rows by user_id. The stored last-sync
 * time moves forward only after a reply with at least one row has been written.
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
import ncb.india.cdr.model.User;
import ncb.india.cdr.table.TableUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Copies the members and the other staff from the portal into tbl_user, where the member search
 * finds them.
 */
public class GetOtherMembersSyncService extends Service
{
    private static final String TAG = GetOtherMembersSyncService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service is used only through start requests.
        return null;
    }

    public void doTask()
    {
        ConnectionStatus status=new ConnectionStatus(GetOtherMembersSyncService.this);
        // With no connection nothing is requested, so the stored sync time stays as it was.
        if(status.isconnected())
        {
            try {
                JSONObject postDataParams = new JSONObject();
                postDataParams.put("user_id", Utility.getUserId(this));
                postDataParams.put("user_type", Utility.getUserType(this));
                // both requests ask from the same last sync time
                postDataParams.put("sync_date_time", Utility.getUserSyncLastTime(this));

                // AsyncTask.execute queues tasks on its default serial executor, so the second
                // request begins only after the first has finished its background work.
                new GetData(this, postDataParams).execute(Utility.URL_OFFLINE_GET_USER);
                new GetData(this, postDataParams).execute(Utility.URL_OFFLINE_GET_OTHER_USER);
            } catch (JSONException e) {
                e.printStackTrace();
            }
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

        // Promotes the service to the foreground with notification id 1 before any work starts;
        // tapping the notification opens MainActivity and clears it.
        startForeground(1, notification);

        doTask();

        // Reached as soon as doTask has queued the tasks, not after they finish; stopping is left
        // to DataSync.stopWhenDone with this start's id.
        DataSync.stopWhenDone(this, startId);
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // until a new start request arrives.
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
        JSONObject postDataParams;
        /**
         * Stays empty unless a 200 reply is read, so onPostExecute gets an empty string on any
         * failure.
         */
        private String result = "";

        GetData(Context context, JSONObject postDataParams) {
            this.context = context;
            this.postDataParams = postDataParams;
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(params[0]);
                Log.d(TAG, "doInBackground: url " + params[0]);

                conn = (HttpURLConnection) url.openConnection();
                // Both connect and read are limited to 15 seconds; a timeout lands in the catch
                // below and leaves result empty.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // The parameters go out as a form-encoded body built by Utility.getPostDataString.
                writer.write(Utility.getPostDataString(postDataParams));
                writer.flush();
                writer.close();
                os.close();

                int responseCode = conn.getResponseCode();
                Log.d(TAG, String.valueOf(responseCode));
                // Any status other than 200 leaves result empty, and the error body is not read.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // readLine strips line breaks, which the JSON does not need, so the lines are
                    // joined as they come.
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
            // the reply holds passwords, so only its size is logged
            Log.d(TAG, "onPostExecute: " + result.length());
            try {
                // An empty or non-JSON result throws here and the catch discards it, so nothing is
                // written and the sync time is kept.
                JSONObject object = new JSONObject(result.trim());
                // Only status "1" is processed; any other value or a missing status skips the
                // reply.
                if (object.optString("status").equalsIgnoreCase("1")) {
                    JSONArray details = object.optJSONArray("details");
                    // An empty details array leaves the table and the sync time unchanged; a
                    // missing one makes optJSONArray return null, and the length call then throws
                    // into the catch.
                    if (details.length() > 0) {
                        TableUser tableUser = new TableUser(context);
                        for (int i = 0; i < details.length(); i++) {
                            JSONObject o = details.optJSONObject(i);
                            // Missing keys become empty strings through optString, so a User is
                            // built even from a partial row.
                            User user = new User(o.optString("user_id"), o.optString("user_fname"), o.optString("user_lname"),
                                    o.optString("user_name"), o.optString("user_password"), o.optString("user_mobile_no"),
                                    o.optString("user_email"), o.optString("user_gender"), o.optString("user_dob"),
                                    o.optString("country_id"), o.optString("state_id"), o.optString("user_city"),
                                    o.optString("user_address"), o.optString("user_postal_code"), o.optString("role_id"),
                                    o.optString("designation_id"), o.optString("unit"), o.optString("user_status"),
                                    o.optString("user_created_date"), o.optString("user_updated_date"),
                                    o.optString("user_profile_img"), o.optString("user_signature_img"),
                                    o.optString("user_signature_password"), o.optString("other_staff_status"),
                                    o.optString("added_by"), o.optString("sync_date_time"));

                            // Upsert by user_id: an existing row is updated, otherwise a new one
                            // is inserted, so repeated syncs do not duplicate users.
                            if (tableUser.select_all_where_user_id(user.user_id) != null) {
                                tableUser.updatedataAcc(user);
                            } else {
                                tableUser.insertData(user);
                            }
                        }
                        // Recorded after the whole loop, so the next run asks only for changes
                        // from now on; an exception mid-loop skips this, and the next run asks
                        // again from the old time.
                        Utility.setUserSyncLastTime(context, Utility.getcurrentdateTime());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
