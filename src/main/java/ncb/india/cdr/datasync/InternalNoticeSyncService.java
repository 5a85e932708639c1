/*
 * Pulls notices for the signed-in user from the server and merges them into the local notice
 * table, as a foreground service. onStartCommand shows the ongoing notification, calls doTask and
 * then hands its start id to DataSync.stopWhenDone. doTask starts the GetData AsyncTask only when
 * a connection is reported. GetData posts the user id, user type and last notice sync time on a
 * background thread. It then parses the reply on the main thread, inserting or updating each
 * notice by id, and stores a new sync time only after a non-empty batch has been fully applied.
 */
package ncb.india.cdr.datasync;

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
import ncb.india.cdr.model.InternalNotice;
import ncb.india.cdr.table.TableInternalNotice;

import org.json.JSONArray;
import org.json.JSONObject;

public class InternalNoticeSyncService extends Service
{
    private static final String TAG =InternalNoticeSyncService.class.getSimpleName();
    /**
     * Written by GetData on a non-200 reply or on an exception, and then only logged; nothing in
     * this class shows it to the user.
     */
    String message_to_show="";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * When offline no request is made and the notice table is left unchanged. When online the
     * request runs asynchronously, so doTask returns before any data has arrived.
     */
    public void doTask()
    {
        ConnectionStatus status=new ConnectionStatus(InternalNoticeSyncService.this);
        if(status.isconnected())
        {
            // execute passes the endpoint to doInBackground as params[0] and runs it off the main
            // thread.
            new GetData(InternalNoticeSyncService.this).execute("http://inspection-portal.example/web-services/form_offline/getInternalNotice");
        }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        Log.d(TAG, "onStartCommand");

        // Tapping the notification opens MainActivity through this PendingIntent.
        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, 0);

        // The string is passed as the notification channel id. Auto-cancel and a null sound keep
        // the sync notice quiet and let a tap dismiss it.
        Notification notification = new  NotificationCompat.Builder(this,"ncb.india.cdr")
                .setContentTitle("Background Syncing")
                .setSmallIcon(R.drawable.app_logo)
                .setAutoCancel(true)
                .setSound(null)
                .setContentIntent(pendingIntent).build();

        // The service is moved to the foreground before any work starts. Every service in this
        // package uses notification id 1.
        startForeground(1, notification);

        doTask();


        // This runs right after doTask, while GetData may still be waiting on the network.
        DataSync.stopWhenDone(this, startId);
        // START_NOT_STICKY means that if the process is killed, the system does not recreate the
        // service until it is started again.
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

    private class GetData extends AsyncTask<String, Void, String> {
        Context context;

        private final String TAG = GetData.class.getSimpleName();

        /**
         * This starts as "" so that a failed request returns an empty string. Parsing that in
         * onPostExecute throws, the error is caught, and nothing is stored.
         */
        private String result = "";


        public GetData(Context context) {
            this.context = context;
        }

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

                // These three values make up the whole request body. sync_date_time is the mark
                // saved by the last successful batch.
                JSONObject postDataParams = new JSONObject();

                postDataParams.put("user_id", Utility.getUserId(context));
                postDataParams.put("user_type", Utility.getUserType(context));
                postDataParams.put("sync_date_time", Utility.getNoticeSyncLastTime(context));

                Log.d(TAG, postDataParams.toString());

                conn = (HttpURLConnection) url.openConnection();
                // Both limits are 8 seconds. A timeout throws into the catch below, which leaves
                // result as "".
                conn.setReadTimeout(8000);
                conn.setConnectTimeout(8000);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);


                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));

                // Utility.getPostDataString turns the JSON parameters into the body, sent as UTF-8
                // under the form-encoded header set above.
                writer.write(Utility.getPostDataString(postDataParams));

                writer.flush();
                // The body must be fully written and closed before getResponseCode, which waits
                // for the server's reply.
                writer.close();
                os.close();
                int responseCode = conn.getResponseCode();

                Log.d(TAG, String.valueOf(responseCode));
                // Only HTTP 200 reads the body. Any other code leaves result empty, so the reply
                // is handled like a failure.
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            conn.getInputStream()));

                    StringBuilder sb = new StringBuilder();
                    String line = "";

                    // readLine drops line breaks, so the lines are joined with no separator. This
                    // is harmless for a JSON reply.
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                    }
                    in.close();
                    result = sb.toString();
                } else {
                    message_to_show = "Sorry!! connection problem..";

                    Log.d(TAG, "doInBackground: "+message_to_show);
                }
            } catch (Exception e) {
                e.printStackTrace();

                message_to_show = "Sorry!! sever not responding..";

                Log.d(TAG, "doInBackground: "+message_to_show);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }


            return String.valueOf(result);
        }

        @Override
        protected void onPostExecute(String s) {
            // Whitespace around the body is trimmed before the JSON parse.
            s = s.trim();
            Log.d(TAG, "onPostExecute: " + s);

            try
            {
                JSONObject jsonObject = new JSONObject(s);

                // optString returns "" when status is missing, and that fails the "1" check below,
                // so no rows change.
                String status=jsonObject.optString("status");

                TableInternalNotice tableInternalNotice=new TableInternalNotice(context);
                if(status.equalsIgnoreCase("1"))
                {



                    // If "response" is missing or is not an array, this is null and the length
                    // call throws. The outer catch absorbs it and nothing is stored.
                    JSONArray jsonArray=jsonObject.optJSONArray("response");




                    if(jsonArray.length()>0)
                    {
                        // The time is taken once, before the loop, so every row in the batch
                        // shares one new sync mark.
                        String date_time=Utility.getcurrentdateTime();
                        for (int i=0;i<jsonArray.length();i++)
                        {
                            JSONObject object=jsonArray.optJSONObject(i);

                            // Both detail fields arrive as strings that hold JSON and are parsed a
                            // second time. A malformed one throws and ends the loop: notices saved
                            // before it stay, and later ones and the sync-time update are skipped.
                            JSONObject project_object=new JSONObject(object.optString("project_details"));
                            JSONObject row_object=new JSONObject(object.optString("row_details"));


                            String notice_by_fname=object.optString("notice_by_fname");
                            String notice_by_lname=object.optString("notice_by_lname");


                            String project_id=project_object.optString("project_id");
                            String project_title=project_object.optString("project_title");
                            String sponsored_project_number=project_object.optString("sponsored_project_number");
                            String client_id=project_object.optString("client_id");
                            String agency_name=project_object.optString("agency_name");
                            String project_branch=project_object.optString("project_branch");
                            String unit_id=project_object.optString("unit_id");
                            String start_date=project_object.optString("start_date");
                            String project_duration=project_object.optString("project_duration");
                            String project_type=project_object.optString("project_type");
                            String estimated_cost=project_object.optString("estimated_cost");
                            String contractual_cost=project_object.optString("contractual_cost");
                            String abnormally_low_rate=project_object.optString("abnormally_low_rate");
                            String min_inspection_needed=project_object.optString("min_inspection_needed");
                            String project_status=project_object.optString("project_status");
                            String client_designation_person_name=project_object.optString("client_designation_person_name");
                            String complete_status=project_object.optString("complete_status");
                            String added_by=project_object.optString("added_by");
                            String added_date_time=project_object.optString("added_date_time");
                            String updated_date_time=project_object.optString("updated_date_time");

                            //row

                            String id=row_object.optString("id");
                            String notice_by=row_object.optString("notice_by");
                            String notice_by_type=row_object.optString("notice_by_type");
                            String notice_for=row_object.optString("notice_for");
                            String notice_title=row_object.optString("notice_title");
                            String notice_desc=row_object.optString("notice_desc");
                            String user_type=row_object.optString("user_type");
                            String sync_date_time=row_object.optString("sync_date_time");


                            InternalNotice model=new InternalNotice(notice_by_fname,notice_by_lname,project_id,project_title,sponsored_project_number,
                                    client_id,agency_name,project_branch,unit_id,start_date,project_duration,project_type,estimated_cost,contractual_cost,
                                    abnormally_low_rate,min_inspection_needed,project_status,client_designation_person_name,complete_status,added_by,added_date_time,
                                    updated_date_time,id,notice_by, notice_by_type, notice_for, notice_title, notice_desc, user_type, sync_date_time);

                            // The lookup by notice id decides between update and insert, so a
                            // notice sent again replaces its stored row instead of duplicating it.
                            InternalNotice existing=tableInternalNotice.select_all_where_id(id);
                            if(existing!=null)
                            {
                                //update
                                tableInternalNotice.updatedataAcc(model);
                            }
                            else
                            {
                                //insert
                                tableInternalNotice.insertData(model);
                            }
                        }
                        // The mark moves forward only when every row was applied without an
                        // exception. After a partial failure, the next run asks again from the old
                        // time.
                        Utility.setNoticeSyncLastTime(context, date_time);
                    }
                }



            }catch (Exception e)
            {
                // Parse and database errors are only printed, and the service keeps no record that
                // the batch failed.
                e.printStackTrace();
            }
        }

    }

}
