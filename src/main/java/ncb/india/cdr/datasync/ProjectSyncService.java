/*
 * Downloads the user's assigned projects page by page and stores them in three local tables:
 * projects, their documents and their inspections. onStartCommand goes to the foreground and calls
 * doTask(0). doTask builds the request (user id, type, offset) and keeps the running GetData in
 * syncTask. On status "1", GetData's onPostExecute calls getOfflineAssignProjectsList, which
 * clears the tables on the first page and inserts or updates each row. When a page holds 10 or
 * more projects, it calls doTask with the advanced offset, which replaces syncTask. A finishing
 * task stops the service only if syncTask still points to it, which ties the chain of pages to the
 * service's lifetime.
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
import android.widget.Toast;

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
import ncb.india.cdr.model.AssignedProject;
import ncb.india.cdr.model.AssignedProjectDocs;
import ncb.india.cdr.model.FormsInspection;
import ncb.india.cdr.table.TableAssignedProject;
import ncb.india.cdr.table.TableAssignedProjectDocs;
import ncb.india.cdr.table.TableFormsInspection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectSyncService extends Service
{
    private static final String TAG = ProjectSyncService.class.getSimpleName();
    /**
     * Holds the task for the page now in flight, or null when no page was started. The end-of-task
     * check in onPostExecute relies on it.
     */
    private GetData syncTask = null;
    String message_to_show="";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    /**
     * offset is the number of projects already received: 0 for the first page, and 10 after a
     * first page of 10.
     */
    public void doTask(int offset)
    {
        ConnectionStatus status=new ConnectionStatus(ProjectSyncService.this);
        // When offline, syncTask is left untouched and no request is made.
        if(status.isconnected())
        {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", Utility.getUserId(ProjectSyncService.this));
                jsonObject.put("offset", offset);
                jsonObject.put("type", Utility.getUserType(ProjectSyncService.this));

                // The type string picks the handler in onPostExecute. The project id slot is
                // passed empty.
                syncTask = new GetData(ProjectSyncService.this,jsonObject,"getOfflineAssignProjectsList","",offset);
                syncTask.execute("http://inspection-portal.example/web-services/Project/getOfflineAssignProjectsList");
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

        startForeground(1, notification);

        doTask(0);
        // If doTask started nothing (offline or a JSON error), no onPostExecute will ever call
        // stopSelf, so the service stops here.
        if (syncTask == null) {
            stopSelf();
        }
        // The service is not recreated after being killed, so a sync cut off mid-way resumes only
        // on the next start, from offset 0.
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

    /**
     * The annotation silences lint's warning that this inner AsyncTask holds a reference to the
     * service.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetData extends AsyncTask<String, Void, String> {
        Context context;
        JSONObject postDataParams;
        int offset;
        /**
         * This starts null, so a failed request returns the text "null" through String.valueOf.
         * The JSON parse of that throws in onPostExecute and is caught.
         */
        private String result;
        String type;
        String project_id;


        public GetData(Context context, JSONObject postDataParams,String type,String project_id,int offset) {
            this.context = context;
            this.postDataParams = postDataParams;
            this.type=type;
            this.project_id=project_id;
            this.offset=offset;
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
                Log.d(TAG, "doInBackground: " + params[0]);

                Log.d(TAG, postDataParams.toString());

                conn = (HttpURLConnection) url.openConnection();
                // Both limits are 15 seconds per page, and a timeout lands in the catch below.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);


                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));

                writer.write(Utility.getPostDataString(postDataParams));

                writer.flush();
                writer.close();
                os.close();
                int responseCode = conn.getResponseCode();

                Log.d(TAG, String.valueOf(responseCode));
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    BufferedReader in = new BufferedReader(new InputStreamReader(
                            conn.getInputStream()));

                    StringBuilder sb = new StringBuilder();
                    String line = "";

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
                // Clearing syncTask here means the identity check at the end of onPostExecute does
                // not match this task.
                syncTask = null;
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
            s = s.trim();
            Log.d(TAG, "onPostExecutelogin: " + s);

            try {
                JSONObject jsonObject = new JSONObject(s);
                String status = jsonObject.optString("status");


                // optString gives "" for a missing status, which falls through to default.
                switch (status) {
                    case "1":


                        // Only the project-list type is handled. Any other type with status "1"
                        // does nothing and falls to the end-of-task check.
                        if (type.equalsIgnoreCase("getOfflineAssignProjectsList"))

                            getOfflineAssignProjectsList(context,jsonObject,offset);

                        break;
                    case "0":
                        //dont have new data

                        Log.d(TAG, "onPostExecute: project sync success");

                        break;

                    // There is no window for a dialog, so the message is shown as a Toast.
                    // onPostExecute runs on the main thread, which Toast requires.
                    case "2":
                        //pw invalid

                        // a service has no window for a dialog
                        Toast.makeText(context, "Login id password incorrect", Toast.LENGTH_LONG).show();

                        break;
                    default:
                        message_to_show = "Sorry!! Unknown error..";

                        Log.d(TAG, "doInBackground: "+message_to_show);


                }
            } catch (Exception e) {
                e.printStackTrace();

                message_to_show = "Sorry!! sever not responding..";

                Log.d(TAG, "doInBackground: "+message_to_show);
            }

            // unless a next page replaced this task, the sync is over
            if (syncTask == this) {
                // Clearing the field before stopSelf keeps a later start from seeing a stale task.
                syncTask = null;
                stopSelf();
            }
        }

        /**
         * A cancelled task never reaches onPostExecute, so the field is cleared here; this path
         * does not call stopSelf.
         */
        @Override
        protected void onCancelled() {
            syncTask = null;
        }
    }

    /**
     * Called on the main thread with the parsed page. offset comes in as the page start and is
     * advanced once per project, so that it becomes the next page's offset.
     */
    private void getOfflineAssignProjectsList(Context context, JSONObject jsonObject,int offset)
    {
        // The page's starting offset is kept because offset changes inside the loop. The document
        // wipe below uses this copy.
        int page_offset = offset;
        // A missing "details" array makes the length call throw. The exception reaches the catch
        // in onPostExecute, and nothing from this page is stored.
        JSONArray jsonArray = jsonObject.optJSONArray("details");
        if (jsonArray.length() > 0)
        {
            for (int i = 0; i < jsonArray.length(); i++) {

                TableAssignedProject tableAssignedProject=new TableAssignedProject(context);
                // On the first page, offset is 0 only for the first row, because it is incremented
                // after each row. So the table is wiped once, before the first project is written,
                // and never again during the sync.
                if(offset==0)
                {
                    tableAssignedProject.delete_all();
                }

                JSONObject object = jsonArray.optJSONObject(i);
                String team_id = object.optString("team_id");
                String members = object.optString("members");
                String technical_manager = object.optString("technical_manager");
                String expert_consultant = object.optString("expert_consultant");
                String program_leader = object.optString("program_leader");
                String team_leader = object.optString("team_leader");
                String project_id = object.optString("project_id");
                String project_title = object.optString("project_title");
                String sponsored_project_number = object.optString("sponsored_project_number");
                String client_id = object.optString("client_id");
                String agency_name = object.optString("agency_name");
                String project_branch = object.optString("project_branch");
                String unit_id = object.optString("unit_id");
                String start_date = object.optString("start_date");
                String project_duration = object.optString("project_duration");
                String project_type = object.optString("project_type");
                String estimated_cost = object.optString("estimated_cost");
                String contractual_cost = object.optString("contractual_cost");
                String abnormally_low_rate = object.optString("abnormally_low_rate");
                String min_inspection_needed = object.optString("min_inspection_needed");
                String project_status = object.optString("project_status");

                String added_by = object.optString("added_by");
                String added_date_time = object.optString("added_date_time");
                String updated_date_time = object.optString("updated_date_time");
                String team_leader_fname = object.optString("team_leader_fname");
                String team_leader_lname = object.optString("team_leader_lname");
                String client_fname = object.optString("client_fname");
                String client_lname = object.optString("client_lname");
                String unit_name = object.optString("unit_name");
                String program_leader_fname = object.optString("program_leader_fname");
                String program_leader_lname = object.optString("program_leader_lname");
                String technical_manager_fname = object.optString("technical_manager_fname");
                String technical_manager_lname = object.optString("technical_manager_lname");
                String expert_consultant_fname = object.optString("expert_consultant_fname");
                String expert_consultant_lname = object.optString("expert_consultant_lname");


                //if assign project id not exist insert other wise update
                AssignedProject model = new AssignedProject(team_id, members, technical_manager, expert_consultant, program_leader,
                        team_leader, project_id, project_title, sponsored_project_number, client_id, agency_name, project_branch, unit_id,
                        start_date, project_duration, project_type, estimated_cost, contractual_cost, abnormally_low_rate,
                        min_inspection_needed, project_status, added_by, added_date_time, updated_date_time,
                        team_leader_fname, team_leader_lname, client_fname, client_lname, unit_name, program_leader_fname, program_leader_lname,
                        technical_manager_fname, technical_manager_lname, expert_consultant_fname, expert_consultant_lname);
                // The lookup by project_id decides between update and insert, so a project
                // repeated on a later page updates its row.
                AssignedProject existing=tableAssignedProject.select_all_where_project_id(project_id);
                if(existing!=null)
                {
                    //update
                    tableAssignedProject.updatedataAcc(model);
                }
                else
                {
                    //insert
                    tableAssignedProject.insertData(model);

                }
                // Example: a page starting at offset 20 with 10 projects leaves offset at 30 for
                // the next request.
                offset++;
            }

            // Each element of "docs" is itself an array of document objects, hence the nested
            // loops.
            JSONArray jsonArray2 = jsonObject.optJSONArray("docs");
            // A missing "docs" array makes this throw after the projects are already saved, and
            // the exception is caught in onPostExecute.
            if (jsonArray2.length() > 0) {
                TableAssignedProjectDocs tableAssignedProjectDocs = new TableAssignedProjectDocs(context);

                // Documents are wiped only when this page began at offset 0, so later pages add to
                // the first page's documents instead of replacing them.
                if(page_offset==0)
                {
                    tableAssignedProjectDocs.delete_all();
                }

                for (int j = 0; j < jsonArray2.length(); j++)
                {
                    JSONArray jsonArray1 = jsonArray2.optJSONArray(j);
                    for (int k = 0; k < jsonArray1.length(); k++) {
                        JSONObject object1 = jsonArray1.optJSONObject(k);

                        String project_doc_id = object1.optString("project_doc_id");
                        String project_id = object1.optString("project_id");
                        String project_doc_name = object1.optString("project_doc_name");
                        // The stored path is prefixed with the server base, so the table holds a
                        // full URL.
                        String project_doc_path = "http://inspection-portal.example/" + object1.optString("project_doc_path");
                        String added_by = object1.optString("added_by");
                        String added_date = object1.optString("added_date");

                        AssignedProjectDocs model1 = new AssignedProjectDocs(project_doc_id, project_id, project_doc_name,
                                project_doc_path, added_by, added_date);

                        // The lookup by document id decides between update and insert, so a
                        // document that is sent again is updated.
                        AssignedProjectDocs existing_doc=tableAssignedProjectDocs.select_all_where_project_doc_id(project_doc_id);
                        if(existing_doc!=null)
                        {
                            //update
                            tableAssignedProjectDocs.updatedataAcc(model1);
                        }
                        else
                        {
                            //insert
                            tableAssignedProjectDocs.insertData(model1);
                        }
                    }
                }
            }

            // "inspections" has the same nested array-of-arrays shape as "docs".
            JSONArray jsonArray3 = jsonObject.optJSONArray("inspections");
            if (jsonArray3.length() > 0) {
                TableFormsInspection tableFormsInspection = new TableFormsInspection(context);
                if(offset==0)
                {
                    tableFormsInspection.delete_all();
                }
                for (int j = 0; j < jsonArray3.length(); j++) {
                    JSONArray jsonArray4 = jsonArray3.optJSONArray(j);
                    for (int k = 0; k < jsonArray4.length(); k++) {
                        JSONObject object1 = jsonArray4.optJSONObject(k);

                        String inspection_id = object1.optString("inspection_id");
                        String project_id = object1.optString("project_id");
                        String form_id = object1.optString("form_id");
                        String table_id = object1.optString("table_id");
                        String created_timestamp = object1.optString("created_timestamp");
                        String inspection_status = object1.optString("inspection_status");


                        // Every inspection from the server is stored with the constant "1" as its
                        // last field.
                        FormsInspection model2 = new FormsInspection(inspection_id, project_id, form_id, table_id, created_timestamp,
                                inspection_status,"1");

                        // The lookup by inspection_id decides between update and insert, so
                        // inspections sent again are updated.
                        FormsInspection existing=tableFormsInspection.select_all_where_inspection_id(inspection_id);
                        if(existing!=null)
                        {
                            //update
                            tableFormsInspection.updatedataAcc(model2);
                        }
                        else
                        {
                            //insert
                            tableFormsInspection.insertData(model2);
                        }
                    }
                }
            }

            // a full page came back, so request the next one from the new offset
            if(jsonArray.length()>=10)
            {
                // This replaces syncTask with the next page's task before the current
                // onPostExecute reaches its check, so the service keeps running. A page of fewer
                // than 10 projects skips this, and the finishing task stops the service.
                doTask(offset);
            }
        }


    }

}
