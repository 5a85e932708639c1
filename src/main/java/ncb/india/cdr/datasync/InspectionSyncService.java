/*
 * Pulls a user's inspection forms from a web service and mirrors them into local tables. On each
 * start the service builds a small JSON object holding the user id and type and hands it to a
 * GetData task. The task's worker step POSTs that object to one fixed endpoint and keeps the reply
 * body as text. Its main-thread step parses the text and, for each element of the "res" array,
 * walks a fixed series of named arrays, turning each entry into a model object and updating or
 * inserting it through the matching table helper by a per-form id. The outer fields syncTask and
 * message_to_show are shared between the service and the task, and are written both from the
 * worker thread and from the main thread. Failures at any stage end as log lines and a status text
 * in message_to_show.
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
import ncb.india.cdr.model.CvlBricksWorkChecklist;
import ncb.india.cdr.model.CvlChecklistBatchMixPlant;
import ncb.india.cdr.model.CvlConcretingWorkChecklist;
import ncb.india.cdr.model.CvlPlasterWork;
import ncb.india.cdr.model.CvlQualityInspectionRecordAnnexureII;
import ncb.india.cdr.model.CvlRigidPavementChecklist;
import ncb.india.cdr.model.CvlSteelReinforcementShutteringChecklistIV;
import ncb.india.cdr.model.CvlStorageAndStackingCheckList;
import ncb.india.cdr.model.EleChecklistForCablesWires;
import ncb.india.cdr.model.EleChecklistForCeilingAndExhaustFans;
import ncb.india.cdr.model.EleChecklistForConduit;
import ncb.india.cdr.model.EleChecklistForDGSET;
import ncb.india.cdr.model.EleChecklistForFireFightingSystem;
import ncb.india.cdr.model.EleChecklistForHVACSystem;
import ncb.india.cdr.model.EleChecklistForLuminaries;
import ncb.india.cdr.model.EleChecklistForPanelsFeederPillar;
import ncb.india.cdr.model.EleChecklistForPassengerElevatorsLifts;
import ncb.india.cdr.model.EleChecklistForPumps;
import ncb.india.cdr.model.EleElectricalQualityInspectionRecord;
import ncb.india.cdr.model.EleListOfDocument;
import ncb.india.cdr.model.EleMechanicalQualityInspectionRecord;
import ncb.india.cdr.model.SignatureModel;
import ncb.india.cdr.table.TableCvlBricksWorkChecklist;
import ncb.india.cdr.table.TableCvlChecklistBatchMixPlant;
import ncb.india.cdr.table.TableCvlConcretingWorkChecklist;
import ncb.india.cdr.table.TableCvlPlasterWork;
import ncb.india.cdr.table.TableCvlQualityInspectionRecordAnnexureII;
import ncb.india.cdr.table.TableCvlRigidPavementChecklist;
import ncb.india.cdr.table.TableCvlSteelReinforcementShutteringChecklistIV;
import ncb.india.cdr.table.TableCvlStorageAndStackingCheckList;
import ncb.india.cdr.table.TableEleChecklistForCablesWires;
import ncb.india.cdr.table.TableEleChecklistForCeilingAndExhaustFans;
import ncb.india.cdr.table.TableEleChecklistForConduit;
import ncb.india.cdr.table.TableEleChecklistForDGSET;
import ncb.india.cdr.table.TableEleChecklistForFireFightingSystem;
import ncb.india.cdr.table.TableEleChecklistForHVACSystem;
import ncb.india.cdr.table.TableEleChecklistForLuminaries;
import ncb.india.cdr.table.TableEleChecklistForPanelsFeederPillar;
import ncb.india.cdr.table.TableEleChecklistForPassengerElevatorsLifts;
import ncb.india.cdr.table.TableEleChecklistForPumps;
import ncb.india.cdr.table.TableEleElectricalQualityInspectionRecord;
import ncb.india.cdr.table.TableEleListOfDocument;
import ncb.india.cdr.table.TableEleMechanicalQualityInspectionRecord;
import ncb.india.cdr.table.TableSignature;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A started service that, on each start command, goes to the foreground, asks the server once for
 * the current user's inspection records, copies them into the local tables and stops. There is no
 * retry schedule. A start without a network connection only stops. START_NOT_STICKY means the system
 * does not restart the service after killing its process.
 */
public class InspectionSyncService extends Service {

    /**
     * Log tag built from the class's simple name; the inner task's log lines reuse it, so all sync
     * output can be filtered under one tag.
     */
    private static final String TAG = InspectionSyncService.class.getSimpleName();
    /**
     * The task most recently created by doTask. It is set on the main thread in doTask and cleared
     * in three other places: the worker thread's catch block, the end of onPostExecute and
     * onCancelled. Within this class it is written in those four places and read in none, so it
     * records state but gates nothing.
     */
    private GetData syncTask = null;
    /**
     * Last status text of a sync. The task writes it from the worker thread (non-200 reply or
     * exception) and from the main thread (parse outcome), with no synchronization between them.
     * It starts empty, and this class does not reset it between syncs, so it can still hold text
     * from an earlier run. Within this class it is only logged.
     */
    String message_to_show = "";


    /**
     * Starts at most one fetch per call and returns at once; it does not wait for the reply.
     * Without a connection it creates nothing, so the start command that called it goes straight
     * on to its stop step with no new task in flight. The request carries two values taken from
     * Utility. The endpoint is passed through execute(), so doInBackground reads it as its first
     * argument rather than from a field.
     */
    public void doTask() {
        ConnectionStatus connectionStatus = new ConnectionStatus(this);
        boolean isnetworkConnected = connectionStatus.isconnected();
        // The request is sent only when isconnected() returns true. A false result leaves syncTask
        // unchanged and sends nothing.
        if (isnetworkConnected) {
            try {
                // user_id and type are the only values sent. The reply is applied as received, so
                // whatever the server returns for this pair is what ends up in the local tables.
                JSONObject postDataParams = new JSONObject();
                postDataParams.put("user_id", Utility.getUserId(this));
                postDataParams.put("type", Utility.getUserType(this));

                // A new GetData is created on every call because an AsyncTask instance can execute
                // only once; a second execute() on the same instance throws IllegalStateException.
                // doTask does not check syncTask first. If another start command arrives while a
                // fetch is still running, a second task is created. Because execute() uses the
                // default serial executor, the new task waits for the first one to finish, and
                // both responses are applied one after the other.
                syncTask = new GetData(this, postDataParams);
                // AsyncTask.execute() must be called on the main thread, and that holds here
                // because onStartCommand runs there. The URL string becomes arg0[0] in
                // doInBackground.
                syncTask.execute("https://inspection-portal.example/web-services/project/getUserFormInspectionRecord");
            } catch (JSONException e) {
                // Only JSONObject.put can throw inside this try. If it does, the stack trace is
                // printed, no task is created and no request is sent, and onStartCommand still
                // goes on to request the stop.
                e.printStackTrace();
            }
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound. Clients can only start it, and each
        // start is handled by onStartCommand.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");

        // Tapping the notification opens MainActivity through this intent.
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Request code 0 with no flags, and an intent that never changes between calls, mean each
        // start command gets back a PendingIntent equal to the one made before.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        // Built on the channel id "ncb.india.cdr". On Android 8 and later a notification is shown
        // only if a channel with that id has been created. setAutoCancel removes the notification
        // when it is tapped, and setSound(null) keeps it silent.
        Notification notification = new NotificationCompat.Builder(this,"ncb.india.cdr")
                .setContentTitle("Background Syncing")
                .setSmallIcon(R.drawable.app_logo)
                .setAutoCancel(true)
                .setSound(null)
                .setContentIntent(pendingIntent).build();

        // Notification id 1 ties the service to this notification. startForeground rejects an id
        // of 0, and reusing 1 on every start replaces the same notification instead of adding
        // another. This call comes before doTask, so the service is already in the foreground
        // while the fetch runs.
        startForeground(1, notification);

        // Only schedules the fetch. The HTTP exchange runs later on the AsyncTask worker thread,
        // and the table writes run later on the main thread in onPostExecute.
        doTask();
        // The service stops once that fetch, if any, has been applied.
        DataSync.stopWhenDone(this, startId);
        return START_NOT_STICKY;
    }


    @Override
    public void onCreate() {
        // Nothing is set up here. onCreate runs once per service instance, while the sync must
        // happen on every start command, so all of that work lives in onStartCommand.
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        // Only logs before calling super.onDestroy(). A task still running is not cancelled here
        // and keeps its own reference to the service through its context field.
        Log.d(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * The lint suppression covers the warning about a non-static AsyncTask. This one holds the
     * enclosing service both through the implicit outer reference and through its context field.
     * It needs the outer instance to clear syncTask and to set message_to_show.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetData extends AsyncTask<String, Void, String> {

        /**
         * The service that doTask passes in. Every table helper built in onPostExecute is
         * constructed from it.
         */
        Context context;
        /**
         * Request fields; doInBackground logs them and turns them into the request body.
         */
        JSONObject postDataParams;
        /**
         * Reply text. It is set only when the server answers 200 and the whole body has been read;
         * if reading throws partway through, it is never assigned. Otherwise it stays null for the
         * life of the task, because each GetData is used for one run only.
         */
        private String result;

        /**
         * Only stores its inputs. No network work starts until execute() is called on the new
         * instance.
         */
        public GetData(Context c, JSONObject postDataParams) {
            context = c;
            this.postDataParams = postDataParams;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        // this method actually fetch the data
        @Override
        protected String doInBackground(String... arg0) {
            // Declared outside the try so the finally block can disconnect it. It stays null if
            // the failure happens before openConnection, for example on a malformed URL.
            HttpURLConnection conn = null;
            try {
                // Only the first argument is used; any extra ones are ignored. A malformed string
                // throws MalformedURLException, which lands in the catch below.
                URL url = new URL(arg0[0]);
                Log.d(TAG, "doInBackground: " + arg0[0]);
                Log.d(TAG, postDataParams.toString());
                // An https URL gives an HttpsURLConnection, which is a subclass of
                // HttpURLConnection, so the cast holds for the URL that doTask passes.
                conn = (HttpURLConnection) url.openConnection();
                // Each limit is 15000 ms. The connect timeout bounds opening the connection, and
                // the read timeout bounds each single wait for data. A server that keeps sending
                // small pieces can therefore hold the task well beyond 15 s in total without ever
                // tripping either limit.
                conn.setReadTimeout(15000 /* milliseconds */);
                conn.setConnectTimeout(15000 /* milliseconds */);
                // POST with output enabled. setDoOutput(true) is what lets getOutputStream hand
                // back a stream for the body, and setDoInput(true) keeps the reply readable.
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                // The writer encodes as UTF-8 explicitly, so non-ASCII characters in the user
                // fields do not depend on the platform charset.
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // Utility.getPostDataString turns the JSON params into the text written as the
                // request body. Its output format is what the endpoint receives.
                writer.write(Utility.getPostDataString(postDataParams));

                // flush pushes the buffered characters to the stream before it closes. Closing the
                // writer also closes os, and by the Closeable contract the following os.close()
                // then has no effect.
                writer.flush();
                writer.close();
                os.close();

                // getResponseCode sends the request if that has not happened yet and blocks until
                // the status line arrives. Both timeouts apply while it waits, and a timeout here
                // throws into the catch below.
                int responseCode = conn.getResponseCode();
                Log.d(TAG, String.valueOf(responseCode));
                // Only status 200 counts as success. Any other code, including other 2xx codes
                // such as 201 or 204, takes the else branch and leaves result null.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    String line;
                    // The reader uses the platform default charset to decode the body, and that
                    // default is UTF-8 on Android.
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    // readLine strips line breaks, so a body spread over several lines is joined
                    // into one string. Whitespace between JSON tokens is optional, so parsing
                    // later is unaffected.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    result = sb.toString();

                } else {
                    // Sets only the message. result stays null, so onPostExecute later fails to
                    // parse and overwrites this text with the catch-block text. Trace: a 500 reply
                    // gives result null, which becomes "null", which fails as JSON, which sets
                    // "Sorry!! sever not responding..".
                    message_to_show = "Sorry!! connection problem..";
                    Log.d(TAG, "doInBackground: " + message_to_show);
                }

            } catch (Exception e) {
                // Any failure while connecting, writing or reading lands here, including a timeout
                // or a malformed URL. result stays null, but onPostExecute still runs afterwards
                // and takes the parse-failure path. syncTask is cleared here before the task has
                // fully finished.
                syncTask = null;
                message_to_show = "Sorry!! sever not responding..";
                Log.d(TAG, "doInBackground: " + message_to_show);
            } finally {
                // Runs on success and on failure alike to release the connection. The null check
                // covers a failure that came before openConnection.
                if (conn != null) {
                    conn.disconnect();
                }
            }


            // String.valueOf turns a null result into the four-character text "null", so
            // onPostExecute always receives a non-null string. Example: a timeout leaves result
            // null, this returns "null", and new JSONObject("null") then throws because that text
            // is not an object.
            return String.valueOf(result);
        }

        @Override
        protected void onPostExecute(String res) {
            // res is never null here because doInBackground always returns String.valueOf(result),
            // so trim() cannot throw. Trimming drops leading and trailing whitespace before
            // parsing.
            res = res.trim();
            Log.d(TAG, "onPostExecutelogin: " + res);

            try {
                // Throws JSONException unless the text holds a JSON object. That includes the
                // "null" placeholder and an empty body, and both end in the catch below with no
                // table touched.
                JSONObject jsonObject1 = new JSONObject(res);
                // When "status" is absent, the value matches neither case and falls to default. A
                // numeric 1 in the JSON is turned into the text "1" by optString, so it matches
                // the same as a quoted "1".
                String status = jsonObject1.optString("status");

                // Compares text. "1" applies the records, "0" only logs, and any other value sets
                // the unknown-error message. Only the "1" branch writes to the database.
                switch (status) {
                    // Every table write in this pass happens on the main thread, because
                    // onPostExecute runs there. A large reply therefore keeps the main thread busy
                    // until the last section has been written.
                    case "1":
                        // optJSONArray returns null when "res" is missing or is not an array. The
                        // length() call below then throws, the outer catch handles it, and no
                        // table is touched.
                        JSONArray res_jsonArray = jsonObject1.optJSONArray("res");
                        // An empty array writes nothing and sets the "No Data" message instead.
                        if (res_jsonArray.length() > 0) {
                            // Each element of res is applied in turn. Within one element the
                            // sections run in the fixed order below, each reading its own array by
                            // key and upserting its entries. Example: two elements of res, each
                            // holding three bricks entries, make the bricks upsert run six times
                            // during the pass.
                            for (int i = 0; i < res_jsonArray.length(); i++) {
                                // optJSONObject gives null for an element that is not a JSON
                                // object. The next optJSONArray call on it then throws, and the
                                // outer catch ends the whole pass there.
                                JSONObject jsonData = res_jsonArray.optJSONObject(i);
                                // Every section expects its array to be present in each element. A
                                // missing key gives null, the first length() call throws, and the
                                // pass stops at that section. Nothing here undoes rows already
                                // written earlier in the pass.
                                JSONArray cvl_bricks_work_checklist = jsonData.optJSONArray("cvl_bricks_work_checklist");

                                // A new helper is built for each element of res, always from the
                                // service context held by the task.
                                TableCvlBricksWorkChecklist tableBricksWorkChecklist = new TableCvlBricksWorkChecklist(context);
                                // j walks this section's entries. An empty array runs no
                                // iterations and moves straight on to the next section.
                                for (int j = 0; j < cvl_bricks_work_checklist.length(); j++) {
                                    JSONObject cvl_bricks_work_checklistJSONObject = cvl_bricks_work_checklist.optJSONObject(j);
                                    // brick_id is passed first and no separate "id" is read. The
                                    // timestamps come from "created_date" and "update_date".
                                    // Arguments are positional, so each optString must stay at its
                                    // constructor parameter's position. The final literal "1" is
                                    // the same for every record this sync writes, whatever the
                                    // server sent.
                                    CvlBricksWorkChecklist bricksWorkChecklist = new CvlBricksWorkChecklist(cvl_bricks_work_checklistJSONObject.optString("brick_id"),
                                            cvl_bricks_work_checklistJSONObject.optString("project_id"),
                                            cvl_bricks_work_checklistJSONObject.optString("dated"),
                                            cvl_bricks_work_checklistJSONObject.optString("time"),
                                            cvl_bricks_work_checklistJSONObject.optString("sp_no"),
                                            cvl_bricks_work_checklistJSONObject.optString("location"),
                                            cvl_bricks_work_checklistJSONObject.optString("bricks_tested_checked"),
                                            cvl_bricks_work_checklistJSONObject.optString("bricks_tested_observation"),
                                            cvl_bricks_work_checklistJSONObject.optString("mortar_mix_checked"),
                                            cvl_bricks_work_checklistJSONObject.optString("mortar_mix_observation"),
                                            cvl_bricks_work_checklistJSONObject.optString("visual_inspection_checked"),
                                            cvl_bricks_work_checklistJSONObject.optString("visual_inspection_measurement"),
                                            cvl_bricks_work_checklistJSONObject.optString("visual_inspection_observation"),
                                            cvl_bricks_work_checklistJSONObject.optString("ringing_checked"),
                                            cvl_bricks_work_checklistJSONObject.optString("ringing_observation"),
                                            cvl_bricks_work_checklistJSONObject.optString("bricks_are_soaked_checked"),
                                            cvl_bricks_work_checklistJSONObject.optString("bricks_are_soaked_observation"),
                                            cvl_bricks_work_checklistJSONObject.optString("hacking_of_columns_checked"),
                                            cvl_bricks_work_checklistJSONObject.optString("hacking_of_columns_measurement"),
                                            cvl_bricks_work_checklistJSONObject.optString("hacking_of_columns_observation"),
                                            cvl_bricks_work_checklistJSONObject.optString("proper_laying_checked"),
                                            cvl_bricks_work_checklistJSONObject.optString("proper_laying_observation"),
                                            cvl_bricks_work_checklistJSONObject.optString("joints_properly_checked"),
                                            cvl_bricks_work_checklistJSONObject.optString("joints_properly_measurement"),
                                            cvl_bricks_work_checklistJSONObject.optString("joints_properly_observation"),
                                            cvl_bricks_work_checklistJSONObject.optString("verticality_of_brickwork_checked"),
                                            cvl_bricks_work_checklistJSONObject.optString("verticality_of_brickwork_measurement"),
                                            cvl_bricks_work_checklistJSONObject.optString("verticality_of_brickwork_observation"),
                                            cvl_bricks_work_checklistJSONObject.optString("joint_cutting_checked"),
                                            cvl_bricks_work_checklistJSONObject.optString("joint_cutting_measurement"),
                                            cvl_bricks_work_checklistJSONObject.optString("joint_cutting_observation"),
                                            cvl_bricks_work_checklistJSONObject.optString("curing_of_already_checked"),
                                            cvl_bricks_work_checklistJSONObject.optString("curing_of_already_observation"),
                                            cvl_bricks_work_checklistJSONObject.optString("created_date"),
                                            cvl_bricks_work_checklistJSONObject.optString("update_date"),
                                            cvl_bricks_work_checklistJSONObject.optString("created_by"),
                                            cvl_bricks_work_checklistJSONObject.optString("updated_by"),
                                            cvl_bricks_work_checklistJSONObject.optString("location_lat"),
                                            cvl_bricks_work_checklistJSONObject.optString("location_long"),
                                            cvl_bricks_work_checklistJSONObject.optString("contractor"),
                                            cvl_bricks_work_checklistJSONObject.optString("client"),
                                            cvl_bricks_work_checklistJSONObject.optString("ncb"),
                                            cvl_bricks_work_checklistJSONObject.optString("reviewed_by"),
                                            cvl_bricks_work_checklistJSONObject.optString("approved_by"),
                                            cvl_bricks_work_checklistJSONObject.optString("issued_by"),
                                            cvl_bricks_work_checklistJSONObject.optString("brick_status"),
                                            cvl_bricks_work_checklistJSONObject.optString("qua_insp_id"),
                                            "1");

                                    // Upsert keyed by brick_id. When select_all_where_brick_id
                                    // returns a non-null result, updatedataAcc overwrites that row
                                    // with the server values; otherwise insertData adds it.
                                    // Example: a reply holding ids 17 and 18, with only 17 stored
                                    // locally, updates 17 and inserts 18. Rows stored locally but
                                    // absent from the reply are not removed by this loop.
                                    if (null != tableBricksWorkChecklist.select_all_where_brick_id(bricksWorkChecklist.brick_id)) {
                                        tableBricksWorkChecklist.updatedataAcc(bricksWorkChecklist);
                                    } else {
                                        tableBricksWorkChecklist.insertData(bricksWorkChecklist);
                                    }
                                }

                                // The JSON key
                                // "cvl_checklist_for_inspection_of_rmc_batch_mixing_plant" is
                                // longer than the local variable name. The key string is what must
                                // appear in the reply.
                                JSONArray checklist_for_inspection_of_rmc_batch_mixing_plant = jsonData.optJSONArray("cvl_checklist_for_inspection_of_rmc_batch_mixing_plant");

                                // Built per element of res, like the bricks helper above.
                                TableCvlChecklistBatchMixPlant tableCvlChecklistBatchMixPlant = new TableCvlChecklistBatchMixPlant(context);
                                for (int j = 0; j < checklist_for_inspection_of_rmc_batch_mixing_plant.length(); j++) {
                                    JSONObject checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject = checklist_for_inspection_of_rmc_batch_mixing_plant.optJSONObject(j);

                                    // The record's own "id" is passed first and "rmc_id" second;
                                    // the lookup below uses rmc_id, not id. This section ends with
                                    // the tail shared by most sections: audit dates and users,
                                    // location_lat and location_long, the contractor, client and
                                    // ncb values, the reviewed, approved and issued values, a
                                    // status, qua_insp_id, then "1".
                                    CvlChecklistBatchMixPlant cvlChecklistBatchMixPlant = new CvlChecklistBatchMixPlant(checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("id"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("rmc_id"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("project_id"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("sp_no"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("date_of_visit"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("location"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("sampling_of_materials"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("test_carried_out"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("inspection_of_plant"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("testing_witnessed"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("reports_and_records_reviewed"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("batching_process_time"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("cube_filling_witnessed"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("curing_arrangement"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("recording_of_temperature"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("engr_contractor"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("engr_pwd"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("engr_ncb"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("created_date"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("updated_date"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("created_by"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("updated_by"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("location_lat"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("location_long"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("contractor"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("client"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("ncb"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("reviewed_by"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("approved_by"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("issued_by"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("rmc_status"),
                                            checklist_for_inspection_of_rmc_batch_mixing_plantJSONObject.optString("qua_insp_id"), "1");

                                    // Update or insert on rmc_id. If the same rmc_id appears twice
                                    // in one reply, the first entry is inserted and the second,
                                    // which finds that row, updates it, so the later values are
                                    // the ones kept.
                                    if (null != tableCvlChecklistBatchMixPlant.select_all_where_rmc_id(cvlChecklistBatchMixPlant.rmc_id)) {
                                        tableCvlChecklistBatchMixPlant.updatedataAcc(cvlChecklistBatchMixPlant);
                                    } else {
                                        tableCvlChecklistBatchMixPlant.insertData(cvlChecklistBatchMixPlant);
                                    }
                                }

                                // Concreting checklist entries, read under this exact key in every
                                // element.
                                JSONArray cvl_concreting_work_checklist = jsonData.optJSONArray("cvl_concreting_work_checklist");

                                // The helper's select, update and insert calls below are the only
                                // database access in this section.
                                TableCvlConcretingWorkChecklist tableCvlConcretingWorkChecklist = new TableCvlConcretingWorkChecklist(context);
                                for (int j = 0; j < cvl_concreting_work_checklist.length(); j++) {
                                    JSONObject cvl_concreting_work_checklistJSONObject = cvl_concreting_work_checklist.optJSONObject(j);

                                    // Passes "id", then "concreting_id". The time value comes from
                                    // "time_period" rather than "time". Most items arrive as
                                    // checked, measurement and observation values, passed in that
                                    // order for each item.
                                    CvlConcretingWorkChecklist cvlConcretingWorkChecklist = new CvlConcretingWorkChecklist(cvl_concreting_work_checklistJSONObject.optString("id"),
                                            cvl_concreting_work_checklistJSONObject.optString("concreting_id"),
                                            cvl_concreting_work_checklistJSONObject.optString("project_id"),
                                            cvl_concreting_work_checklistJSONObject.optString("dated"),
                                            cvl_concreting_work_checklistJSONObject.optString("time_period"),
                                            cvl_concreting_work_checklistJSONObject.optString("sp_no"),
                                            cvl_concreting_work_checklistJSONObject.optString("location"),
                                            cvl_concreting_work_checklistJSONObject.optString("mix_design_checked"),
                                            cvl_concreting_work_checklistJSONObject.optString("mix_design_measurement"),
                                            cvl_concreting_work_checklistJSONObject.optString("mix_design_observation"),
                                            cvl_concreting_work_checklistJSONObject.optString("quantity_per_batch_checked"),
                                            cvl_concreting_work_checklistJSONObject.optString("quantity_per_batch_measurement"),
                                            cvl_concreting_work_checklistJSONObject.optString("quantity_per_batch_observation"),
                                            cvl_concreting_work_checklistJSONObject.optString("material_tested_checked"),
                                            cvl_concreting_work_checklistJSONObject.optString("material_tested_measurement"),
                                            cvl_concreting_work_checklistJSONObject.optString("material_tested_observation"),
                                            cvl_concreting_work_checklistJSONObject.optString("sand_if_different_checked"),
                                            cvl_concreting_work_checklistJSONObject.optString("sand_if_different_measurement"),
                                            cvl_concreting_work_checklistJSONObject.optString("sand_if_different_observation"),
                                            cvl_concreting_work_checklistJSONObject.optString("admixture_same_type_checked"),
                                            cvl_concreting_work_checklistJSONObject.optString("admixture_same_type_measurement"),
                                            cvl_concreting_work_checklistJSONObject.optString("admixture_same_type_observation"),
                                            cvl_concreting_work_checklistJSONObject.optString("nominal_mix_box_checked"),
                                            cvl_concreting_work_checklistJSONObject.optString("nominal_mix_box_measurement"),
                                            cvl_concreting_work_checklistJSONObject.optString("nominal_mix_box_observation"),
                                            cvl_concreting_work_checklistJSONObject.optString("design_mix_site_checked"),
                                            cvl_concreting_work_checklistJSONObject.optString("design_mix_site_measurement"),
                                            cvl_concreting_work_checklistJSONObject.optString("design_mix_site_observation"),
                                            cvl_concreting_work_checklistJSONObject.optString("design_mix_rmc_checked"),
                                            cvl_concreting_work_checklistJSONObject.optString("design_mix_rmc_measurement"),
                                            cvl_concreting_work_checklistJSONObject.optString("design_mix_rmc_observation"),
                                            cvl_concreting_work_checklistJSONObject.optString("no_of_needle_checked"),
                                            cvl_concreting_work_checklistJSONObject.optString("no_of_needle_measurement"),
                                            cvl_concreting_work_checklistJSONObject.optString("no_of_needle_observation"),
                                            cvl_concreting_work_checklistJSONObject.optString("no_of_needles_of_vibrator_checked"),
                                            cvl_concreting_work_checklistJSONObject.optString("no_of_needles_of_vibrator_measurement"),
                                            cvl_concreting_work_checklistJSONObject.optString("no_of_needles_of_vibrator_observation"),
                                            cvl_concreting_work_checklistJSONObject.optString("thickness_of_checked"),
                                            cvl_concreting_work_checklistJSONObject.optString("thickness_of_measurement"),
                                            cvl_concreting_work_checklistJSONObject.optString("thickness_of_observation"),
                                            cvl_concreting_work_checklistJSONObject.optString("concrete_cubes_checked"),
                                            cvl_concreting_work_checklistJSONObject.optString("concrete_cubes_measurement"),
                                            cvl_concreting_work_checklistJSONObject.optString("concrete_cubes_observation"),
                                            cvl_concreting_work_checklistJSONObject.optString("created_date"),
                                            cvl_concreting_work_checklistJSONObject.optString("updated_date"),
                                            cvl_concreting_work_checklistJSONObject.optString("created_by"),
                                            cvl_concreting_work_checklistJSONObject.optString("updated_by"),
                                            cvl_concreting_work_checklistJSONObject.optString("location_lat"),
                                            cvl_concreting_work_checklistJSONObject.optString("location_long"),
                                            cvl_concreting_work_checklistJSONObject.optString("contractor"),
                                            cvl_concreting_work_checklistJSONObject.optString("client"),
                                            cvl_concreting_work_checklistJSONObject.optString("ncb"),
                                            cvl_concreting_work_checklistJSONObject.optString("reviewed_by"),
                                            cvl_concreting_work_checklistJSONObject.optString("approved_by"),
                                            cvl_concreting_work_checklistJSONObject.optString("issued_by"),
                                            cvl_concreting_work_checklistJSONObject.optString("concreting_status"),
                                            cvl_concreting_work_checklistJSONObject.optString("qua_insp_id"), "1");
                                    // concreting_id decides between update and insert.
                                    if (null != tableCvlConcretingWorkChecklist.select_all_where_concreting_id(cvlConcretingWorkChecklist.concreting_id)) {
                                        tableCvlConcretingWorkChecklist.updatedataAcc(cvlConcretingWorkChecklist);
                                    } else {
                                        tableCvlConcretingWorkChecklist.insertData(cvlConcretingWorkChecklist);
                                    }
                                }


                                // Plaster work entries. The loop below names each entry obj
                                // instead of the longer names used in other sections.
                                JSONArray cvl_plaster_work = jsonData.optJSONArray("cvl_plaster_work");

                                // A fresh plaster helper is made for each element of res.
                                TableCvlPlasterWork tableCvlPlasterWork = new TableCvlPlasterWork(context);
                                for (int j = 0; j < cvl_plaster_work.length(); j++) {
                                    JSONObject obj = cvl_plaster_work.optJSONObject(j);

                                    // plaster_id comes first with no "id". The audit fields are
                                    // read in the order created_date, created_by, updated_by,
                                    // updated_date, unlike most sections. Keys are matched
                                    // exactly, so "plastering_ceiling_obseravtion" must stay as
                                    // the server spells it.
                                    CvlPlasterWork plasterWork = new CvlPlasterWork(obj.optString("plaster_id"),
                                            obj.optString("project_id"),
                                            obj.optString("dated"),
                                            obj.optString("time"),
                                            obj.optString("sp_no"),
                                            obj.optString("location"),
                                            obj.optString("mortar_mix_checked"),
                                            obj.optString("mortar_mix_observation"),
                                            obj.optString("bulkage_correction_checked"),
                                            obj.optString("bulkage_correction_observation"),
                                            obj.optString("preparatory_checked"),
                                            obj.optString("preparatory_observation"),
                                            obj.optString("surface_checked"),
                                            obj.optString("surface_observation"),
                                            obj.optString("plastering_checked"),
                                            obj.optString("plastering_observation"),
                                            obj.optString("plastering_internal_checked"),
                                            obj.optString("plastering_internal_observation"),
                                            obj.optString("plastering_external_checked"),
                                            obj.optString("plastering_external_observation"),
                                            obj.optString("plastering_ceiling_checked"),
                                            obj.optString("plastering_ceiling_obseravtion"),
                                            obj.optString("plastering_is_started_checked"),
                                            obj.optString("plastering_is_started_observation"),
                                            obj.optString("surface_is_finished_checked"),
                                            obj.optString("surface_is_finished_observation"),
                                            obj.optString("mortar_checked"),
                                            obj.optString("mortar_observation"),
                                            obj.optString("adequate_checked"),
                                            obj.optString("adequate_observation"),
                                            obj.optString("created_date"),
                                            obj.optString("created_by"),
                                            obj.optString("updated_by"),
                                            obj.optString("updated_date"),
                                            obj.optString("location_lat"),
                                            obj.optString("location_long"),
                                            obj.optString("contractor"),
                                            obj.optString("client"),
                                            obj.optString("ncb"),
                                            obj.optString("reviewed_by"),
                                            obj.optString("approved_by"),
                                            obj.optString("issued_by"),
                                            obj.optString("plaster_status"),
                                            obj.optString("qua_insp_id"), "1");
                                    // plaster_id decides between update and insert. An existing
                                    // row gets every field from this entry, including the constant
                                    // "1".
                                    if (null != tableCvlPlasterWork.select_all_where_plaster_id(plasterWork.plaster_id)) {
                                        tableCvlPlasterWork.updatedataAcc(plasterWork);
                                    } else {
                                        tableCvlPlasterWork.insertData(plasterWork);
                                    }
                                }


                                // Annexure II quality records for this element.
                                JSONArray cvl_quality_inspection_record_annexure_ii = jsonData.optJSONArray("cvl_quality_inspection_record_annexure_ii");

                                // One helper per element of res.
                                TableCvlQualityInspectionRecordAnnexureII tableCvlQualityInspectionRecordAnnexureII = new TableCvlQualityInspectionRecordAnnexureII(context);
                                for (int j = 0; j < cvl_quality_inspection_record_annexure_ii.length(); j++) {
                                    JSONObject cvl_quality_inspection_record_annexure_iiJSONObject = cvl_quality_inspection_record_annexure_ii.optJSONObject(j);

                                    // After "qua_insp_id" this model also takes "inspection" just
                                    // before the constant "1". Test values such as
                                    // "slump_test_done_value" and "silt_content" are stored as
                                    // text, and optString turns a JSON number into its text form.
                                    CvlQualityInspectionRecordAnnexureII qualityInspectionRecordAnnexureII = new CvlQualityInspectionRecordAnnexureII(cvl_quality_inspection_record_annexure_iiJSONObject.optString("id"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("quality_id"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("project_id"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("sp_no"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("date_of_visit"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("location_stage_of_inspection"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("work_status_about"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("work_status_detail"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("drawings_design_tender_drgs"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("drawings_design_copy_ncb"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("drawing_designs_working_drgs"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("drawing_designs_working_drgs_copy_ncb"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("drawing_design_observation_on_design"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("generally_as_per_drgs_available"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("workmanship"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("observation_if_any"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("other_observation"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("field_tests_non_destructive_testing_done"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("field_tests_rebound_hammer_test"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("slump_test_done"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("slump_test_done_value"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("silt_content_test_done"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("silt_content"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("review_of_records_test_result"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("review_of_records_works_register"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("review_of_records_concrete_mix"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("review_of_records_batch_mix"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("sample_of_materials"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("created_date"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("updated_date"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("created_by"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("updated_by"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("location_lat"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("location_long"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("contractor"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("client"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("ncb"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("reviewed_by"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("approved_by"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("issued_by"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("quality_status"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("qua_insp_id"),
                                            cvl_quality_inspection_record_annexure_iiJSONObject.optString("inspection"),
                                            "1");

                                    // Keyed on quality_id, which is passed second after "id".
                                    if (null != tableCvlQualityInspectionRecordAnnexureII.select_all_where_quality_id(qualityInspectionRecordAnnexureII.quality_id)) {
                                        tableCvlQualityInspectionRecordAnnexureII.updatedataAcc(qualityInspectionRecordAnnexureII);
                                    } else {
                                        tableCvlQualityInspectionRecordAnnexureII.insertData(qualityInspectionRecordAnnexureII);
                                    }
                                }


                                // Rigid pavement checklist entries.
                                JSONArray cvl_rigid_pavement_checklist = jsonData.optJSONArray("cvl_rigid_pavement_checklist");

                                // One helper per element of res.
                                TableCvlRigidPavementChecklist tableCvlRigidPavementChecklist = new TableCvlRigidPavementChecklist(context);
                                for (int j = 0; j < cvl_rigid_pavement_checklist.length(); j++) {
                                    JSONObject cvl_rigid_pavement_checklistJSONObject = cvl_rigid_pavement_checklist.optJSONObject(j);

                                    // The longest positional list in the pass, with items grouped
                                    // under the dry_, granular_, cement_, post_ and dowel_
                                    // prefixes. Some items pass only checked and measurement, and
                                    // others only checked and observation, so each position has to
                                    // be checked against the constructor rather than assumed from
                                    // a pattern.
                                    CvlRigidPavementChecklist cvlRigidPavementChecklist = new CvlRigidPavementChecklist(cvl_rigid_pavement_checklistJSONObject.optString("id"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("rigid_id"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("project_id"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("dated"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("time_period"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("sp_no"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("location"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("dry_lean_concrete_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("dry_lean_concrete_measurement"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("dry_lean_concrete_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("dry_sub_grade_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("dry_sub_grade_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("dry_batch_mix_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("dry_batch_mix_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("dry_camber_of_subgrade_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("dry_camber_of_subgrade_measurement"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("dry_camber_of_subgrade_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("granular_sub_base_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("granular_sub_base_measurement"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("granular_sub_base_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("granular_grading_as_per_specification_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("granular_grading_as_per_specification_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("granular_field_density_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("granular_field_density_measurement"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("granular_field_density_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("granular_camber_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("granular_camber_measurement"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("granular_camber_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_concrete_pavement_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_concrete_pavement_measurement"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_shuttering_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_shuttering_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_dowel_bars_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_dowel_bars_measurement"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_dowel_bars_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_tie_bars_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_tie_bars_measurement"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_tie_bars_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_batch_mix_printouts_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_batch_mix_printouts_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_screed_board_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_screed_board_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_vacuum_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_vacuum_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_floater_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_floater_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_thickness_of_pavement_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_thickness_of_pavement_measurement"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_thickness_of_pavement_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_brooming_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_brooming_measurement"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_camber_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_camber_measurement"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_camber_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_longitudinal_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_longitudinal_measurement"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("cement_longitudinal_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("post_concreting_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("post_concreting_measurement"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("post_surface_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("post_surface_measurement"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("post_surface_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("post_visual_cracks_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("post_visual_cracks_measurement"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("post_visual_cracks_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("post_joint_cutting_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("post_joint_cutting_measurement"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("post_joint_cutting_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("post_curing_arrangement_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("post_curing_arrangement_measurement"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("post_curing_arrangement_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("dowel_bars_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("dowel_bars_measurement"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("dowel_bars_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("dowel_sleeves_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("dowel_sleeves_measurement"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("dowel_sleeves_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("dowel_spacing_checked"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("dowel_spacing_measurement"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("dowel_spacing_observation"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("created_date"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("updated_date"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("created_by"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("updated_by"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("location_lat"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("location_long"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("contractor"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("client"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("ncb"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("reviewed_by"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("approved_by"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("issued_by"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("rigid_status"),
                                            cvl_rigid_pavement_checklistJSONObject.optString("qua_insp_id"), "1");

                                    // rigid_id selects update or insert.
                                    if (null != tableCvlRigidPavementChecklist.select_all_where_rigid_id(cvlRigidPavementChecklist.rigid_id)) {
                                        tableCvlRigidPavementChecklist.updatedataAcc(cvlRigidPavementChecklist);
                                    } else {
                                        tableCvlRigidPavementChecklist.insertData(cvlRigidPavementChecklist);
                                    }
                                }

                                // Steel reinforcement and shuttering checklist entries.
                                JSONArray cvl_steel_reinforcement_shuttering_checklist_iv = jsonData.optJSONArray("cvl_steel_reinforcement_shuttering_checklist_iv");

                                // One helper per element of res.
                                TableCvlSteelReinforcementShutteringChecklistIV tableCvlSteelReinforcementShutteringChecklistIV = new TableCvlSteelReinforcementShutteringChecklistIV(context);
                                for (int j = 0; j < cvl_steel_reinforcement_shuttering_checklist_iv.length(); j++) {
                                    JSONObject cvl_steel_reinforcement_shuttering_checklist_ivJSONObject = cvl_steel_reinforcement_shuttering_checklist_iv.optJSONObject(j);

                                    // Some keys are spelled "_measurment", such as
                                    // "spacing_of_steel_measurment" and "cover_blocks_measurment",
                                    // while others in the same record use "_measurement". Each key
                                    // must be copied exactly, or optString misses the value.
                                    CvlSteelReinforcementShutteringChecklistIV steelReinforcementShutteringChecklistIV = new CvlSteelReinforcementShutteringChecklistIV(cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("id"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("shuttering_id"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("project_id"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("dated"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("time"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("sp_no"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("location"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("drawing_available_checked"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("drawing_available_observation"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("bar_bending_schedules_checked"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("bar_bending_schedules_observation"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("steel_reinforcement_checked"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("steel_reinforcement_observation"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("spacing_of_steel_checked"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("spacing_of_steel_measurment"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("spacing_of_steel_observation"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("lap_length_checked"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("lap_length_measurement"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("lap_length_observation"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("lap_provided_checked"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("lap_provided_measurement"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("lap_provided_observation"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("no_and_length_checked"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("no_and_length_measurement"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("no_and_length_observation"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("cover_to_bar_checked"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("cover_to_bar_measurement"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("cover_to_bar_observation"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("bar_binding_photograph_checked"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("bar_binding_photograph_measurment"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("bar_binding_photograph_observation"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("cover_blocks_checked"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("cover_blocks_measurment"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("cover_blocks_observation"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("stirrups_ties_checked"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("stirrups_ties_measurement"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("stirrups_ties_observation"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("spacing_of_stirrups_checked"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("spacing_of_stirrups_measurement"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("spacing_of_stirrups_observation"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("column_reinforcement_checked"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("column_reinforcement_observation"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("cleaning_oiling_checked"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("cleaning_oiling_observation"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("level_of_shuttering_checked"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("level_of_shuttering_measurement"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("level_of_shuttering_observation"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("gap_between_checked"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("gap_between_measurement"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("gap_between_observation"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("created_date"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("updated_date"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("created_by"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("updated_by"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("location_lat"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("location_long"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("contractor"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("client"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("ncb"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("reviewed_by"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("approved_by"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("issued_by"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("shuttering_status"),
                                            cvl_steel_reinforcement_shuttering_checklist_ivJSONObject.optString("qua_insp_id"), "1");

                                    // shuttering_id drives the upsert.
                                    if (null != tableCvlSteelReinforcementShutteringChecklistIV.select_all_where_shuttering_id(steelReinforcementShutteringChecklistIV.shuttering_id)) {
                                        tableCvlSteelReinforcementShutteringChecklistIV.updatedataAcc(steelReinforcementShutteringChecklistIV);
                                    } else {
                                        tableCvlSteelReinforcementShutteringChecklistIV.insertData(steelReinforcementShutteringChecklistIV);
                                    }
                                }

                                // The first electrical section, placed between civil ones. Section
                                // order matters only for how far a pass gets before an exception
                                // stops it.
                                JSONArray ele_checklist_for_cables_wires = jsonData.optJSONArray("ele_checklist_for_cables_wires");

                                // One helper per element of res.
                                TableEleChecklistForCablesWires tableEleChecklistForCablesWires = new TableEleChecklistForCablesWires(context);
                                for (int j = 0; j < ele_checklist_for_cables_wires.length(); j++) {
                                    JSONObject jsonObj = ele_checklist_for_cables_wires.optJSONObject(j);

                                    // Electrical checklists read "sponsored_project_number"
                                    // instead of "sp_no", and take "location" before
                                    // "date_of_inspection". Values under the doc_, gen_ and field_
                                    // prefixes follow layout in server order.
                                    EleChecklistForCablesWires forCablesWires = new EleChecklistForCablesWires(jsonObj.optString("id"),
                                            jsonObj.optString("cables_id"),
                                            jsonObj.optString("project_id"),
                                            jsonObj.optString("sponsored_project_number"),
                                            jsonObj.optString("location"),
                                            jsonObj.optString("date_of_inspection"),
                                            jsonObj.optString("doc_work_order"),
                                            jsonObj.optString("doc_specification"),
                                            jsonObj.optString("doc_approved_drawings"),
                                            jsonObj.optString("doc_list_of_approved_manufacturers"),
                                            jsonObj.optString("doc_reference_is_bis_codes"),
                                            jsonObj.optString("doc_bill_of_quantity"),
                                            jsonObj.optString("layout"),
                                            jsonObj.optString("gen_type_of_cables"),
                                            jsonObj.optString("gen_make"),
                                            jsonObj.optString("gen_conductor"),
                                            jsonObj.optString("gen_armoured"),
                                            jsonObj.optString("gen_dimensions"),
                                            jsonObj.optString("gen_no_of_cores"),
                                            jsonObj.optString("gen_insulation"),
                                            jsonObj.optString("field_storage_handling"),
                                            jsonObj.optString("field_laying_dressing"),
                                            jsonObj.optString("field_overall_workmanship"),
                                            jsonObj.optString("test_certificate"),
                                            jsonObj.optString("any_specific_observation"),
                                            jsonObj.optString("created_date"),
                                            jsonObj.optString("updated_date"),
                                            jsonObj.optString("created_by"),
                                            jsonObj.optString("updated_by"),
                                            jsonObj.optString("location_lat"),
                                            jsonObj.optString("location_long"),
                                            jsonObj.optString("contractor"),
                                            jsonObj.optString("client"),
                                            jsonObj.optString("ncb"),
                                            jsonObj.optString("reviewed_by"),
                                            jsonObj.optString("approved_by"),
                                            jsonObj.optString("issued_by"),
                                            jsonObj.optString("cables_status"),
                                            jsonObj.optString("qua_insp_id"),
                                            "1");

                                    // cables_id is the local key for the upsert.
                                    if (null != tableEleChecklistForCablesWires.select_all_where_cables_id(forCablesWires.cables_id)) {
                                        tableEleChecklistForCablesWires.updatedataAcc(forCablesWires);
                                    } else {
                                        tableEleChecklistForCablesWires.insertData(forCablesWires);
                                    }
                                }

                                // Storage and stacking entries; a civil section again.
                                JSONArray cvl_storage_and_stacking_check_list = jsonData.optJSONArray("cvl_storage_and_stacking_check_list");

                                // One helper per element of res.
                                TableCvlStorageAndStackingCheckList tableCvlStorageAndStackingCheckList = new TableCvlStorageAndStackingCheckList(context);
                                for (int j = 0; j < cvl_storage_and_stacking_check_list.length(); j++) {
                                    JSONObject jsonObj = cvl_storage_and_stacking_check_list.optJSONObject(j);

                                    // Each material contributes three values, read as _base,
                                    // _stack and _toc in that order, from cement through sanitary
                                    // appliances. Adding a material means adding all three keys at
                                    // matching constructor positions.
                                    CvlStorageAndStackingCheckList andStackingCheckList = new CvlStorageAndStackingCheckList(jsonObj.optString("id"),
                                            jsonObj.optString("storage_id"),
                                            jsonObj.optString("project_id"),
                                            jsonObj.optString("dated"),
                                            jsonObj.optString("time"),
                                            jsonObj.optString("sp_no"),
                                            jsonObj.optString("location"),
                                            jsonObj.optString("cement_base"),
                                            jsonObj.optString("cement_stack"),
                                            jsonObj.optString("cement_toc"),
                                            jsonObj.optString("stones_and_aggregates_base"),
                                            jsonObj.optString("stones_and_aggregates_stack"),
                                            jsonObj.optString("stones_and_aggregates_toc"),
                                            jsonObj.optString("bricks_and_blocks_base"),
                                            jsonObj.optString("bricks_and_blocks_stack"),
                                            jsonObj.optString("bricks_and_blocks_toc"),
                                            jsonObj.optString("tiles_base"),
                                            jsonObj.optString("tiles_stack"),
                                            jsonObj.optString("tiles_toc"),
                                            jsonObj.optString("steel_base"),
                                            jsonObj.optString("steel_stack"),
                                            jsonObj.optString("steel_toc"),
                                            jsonObj.optString("aluminum_base"),
                                            jsonObj.optString("aluminum_stack"),
                                            jsonObj.optString("aluminum_toc"),
                                            jsonObj.optString("doors_windows_and_ventilators_base"),
                                            jsonObj.optString("doors_windows_and_ventilators_stack"),
                                            jsonObj.optString("doors_windows_and_ventilators_toc"),
                                            jsonObj.optString("roofing_sheets_base"),
                                            jsonObj.optString("roofing_sheets_stack"),
                                            jsonObj.optString("roofing_sheets_toc"),
                                            jsonObj.optString("boards_like_plywood_base"),
                                            jsonObj.optString("boards_like_plywood_stack"),
                                            jsonObj.optString("boards_like_plywood_toc"),
                                            jsonObj.optString("ci_gi_and_ac_base"),
                                            jsonObj.optString("ci_gi_and_ac_stack"),
                                            jsonObj.optString("ci_gi_and_ac_toc"),
                                            jsonObj.optString("polyethylene_pipes_base"),
                                            jsonObj.optString("polyethylene_pipes_stack"),
                                            jsonObj.optString("polyethylene_pipes_toc"),
                                            jsonObj.optString("unplasticized_pvc_pipes_base"),
                                            jsonObj.optString("unplasticized_pvc_pipes_stack"),
                                            jsonObj.optString("unplasticized_pvc_pipes_toc"),
                                            jsonObj.optString("bitumen_road_tar_asphalt_base"),
                                            jsonObj.optString("bitumen_road_tar_asphalt_stack"),
                                            jsonObj.optString("bitumen_road_tar_asphalt_toc"),
                                            jsonObj.optString("oil_paints_base"),
                                            jsonObj.optString("oil_paints_stack"),
                                            jsonObj.optString("oil_paints_toc"),
                                            jsonObj.optString("sanitary_appliances_base"),
                                            jsonObj.optString("sanitary_appliances_stack"),
                                            jsonObj.optString("sanitary_appliances_toc"),
                                            jsonObj.optString("created_date"),
                                            jsonObj.optString("updated_date"),
                                            jsonObj.optString("created_by"),
                                            jsonObj.optString("updated_by"),
                                            jsonObj.optString("location_lat"),
                                            jsonObj.optString("location_long"),
                                            jsonObj.optString("contractor"),
                                            jsonObj.optString("client"),
                                            jsonObj.optString("ncb"),
                                            jsonObj.optString("reviewed_by"),
                                            jsonObj.optString("approved_by"),
                                            jsonObj.optString("issued_by"),
                                            jsonObj.optString("storage_status"),
                                            jsonObj.optString("qua_insp_id"),
                                            "1");

                                    // storage_id chooses update or insert.
                                    if (null != tableCvlStorageAndStackingCheckList.select_all_where_storage_id(andStackingCheckList.storage_id)) {
                                        tableCvlStorageAndStackingCheckList.updatedataAcc(andStackingCheckList);
                                    } else {
                                        tableCvlStorageAndStackingCheckList.insertData(andStackingCheckList);
                                    }
                                }

                                // Ceiling and exhaust fan entries.
                                JSONArray ele_checklist_for_ceiling_and_exhaust_fans = jsonData.optJSONArray("ele_checklist_for_ceiling_and_exhaust_fans");

                                // One helper per element of res.
                                TableEleChecklistForCeilingAndExhaustFans tableEleChecklistForCeilingAndExhaustFans = new TableEleChecklistForCeilingAndExhaustFans(context);
                                for (int j = 0; j < ele_checklist_for_ceiling_and_exhaust_fans.length(); j++) {
                                    JSONObject jsonObj = ele_checklist_for_ceiling_and_exhaust_fans.optJSONObject(j);

                                    // The updater value is read from "update_by", not
                                    // "updated_by", and the manufacturer list from
                                    // "doc_list_of_approved_manufactures". Both keys must match
                                    // the reply exactly. "any_specific_observation" comes before
                                    // "test_certificate" here, the reverse of the cables section.
                                    EleChecklistForCeilingAndExhaustFans forCeilingAndExhaustFans = new EleChecklistForCeilingAndExhaustFans(jsonObj.optString("id"),
                                            jsonObj.optString("ceiling_id"),
                                            jsonObj.optString("project_id"),
                                            jsonObj.optString("sponsored_project_number"),
                                            jsonObj.optString("location"),
                                            jsonObj.optString("date_of_inspection"),
                                            jsonObj.optString("doc_work_order"),
                                            jsonObj.optString("doc_specification"),
                                            jsonObj.optString("doc_approved_drawings"),
                                            jsonObj.optString("doc_list_of_approved_manufactures"),
                                            jsonObj.optString("doc_reference_is_bis_codes"),
                                            jsonObj.optString("doc_bill_of_quantity"),
                                            jsonObj.optString("layout"),
                                            jsonObj.optString("gen_type"),
                                            jsonObj.optString("gen_make"),
                                            jsonObj.optString("gen_wattage"),
                                            jsonObj.optString("gen_rpm"),
                                            jsonObj.optString("gen_dimensions"),
                                            jsonObj.optString("gen_number_of_blades"),
                                            jsonObj.optString("gen_down_rod_length"),
                                            jsonObj.optString("field_verifying_technical_data_sheet"),
                                            jsonObj.optString("field_inspection_of_stores"),
                                            jsonObj.optString("any_specific_observation"),
                                            jsonObj.optString("test_certificate"),
                                            jsonObj.optString("created_date"),
                                            jsonObj.optString("updated_date"),
                                            jsonObj.optString("created_by"),
                                            jsonObj.optString("update_by"),
                                            jsonObj.optString("location_lat"),
                                            jsonObj.optString("location_long"),
                                            jsonObj.optString("contractor"),
                                            jsonObj.optString("client"),
                                            jsonObj.optString("ncb"),
                                            jsonObj.optString("reviewed_by"),
                                            jsonObj.optString("approved_by"),
                                            jsonObj.optString("issued_by"),
                                            jsonObj.optString("ceiling_status"),
                                            jsonObj.optString("qua_insp_id"),
                                            "1");

                                    // ceiling_id chooses update or insert.
                                    if (null != tableEleChecklistForCeilingAndExhaustFans.select_all_where_ceiling_id(forCeilingAndExhaustFans.ceiling_id)) {
                                        tableEleChecklistForCeilingAndExhaustFans.updatedataAcc(forCeilingAndExhaustFans);
                                    } else {
                                        tableEleChecklistForCeilingAndExhaustFans.insertData(forCeilingAndExhaustFans);
                                    }
                                }


                                // Conduit checklist entries.
                                JSONArray ele_checklist_for_conduit = jsonData.optJSONArray("ele_checklist_for_conduit");

                                // One helper per element of res.
                                TableEleChecklistForConduit tableEleChecklistForConduit = new TableEleChecklistForConduit(context);
                                for (int j = 0; j < ele_checklist_for_conduit.length(); j++) {
                                    JSONObject jsonObj = ele_checklist_for_conduit.optJSONObject(j);

                                    // Reads "doc_approved_drawing" and
                                    // "doc_list_approved_manufactures", which differ from the keys
                                    // used in the cables section. This section's own spelling is
                                    // what gets looked up.
                                    EleChecklistForConduit forConduit = new EleChecklistForConduit(jsonObj.optString("id"),
                                            jsonObj.optString("conduit_id"),
                                            jsonObj.optString("project_id"),
                                            jsonObj.optString("sponsored_project_number"),
                                            jsonObj.optString("location"),
                                            jsonObj.optString("date_of_inspection"),
                                            jsonObj.optString("doc_work_order"),
                                            jsonObj.optString("doc_specification"),
                                            jsonObj.optString("doc_approved_drawing"),
                                            jsonObj.optString("doc_list_approved_manufactures"),
                                            jsonObj.optString("doc_reference_is_bis_codes"),
                                            jsonObj.optString("doc_bill_of_quantity"),
                                            jsonObj.optString("layout"),
                                            jsonObj.optString("gen_type_of_conduit"),
                                            jsonObj.optString("gen_make"),
                                            jsonObj.optString("gen_dimensions"),
                                            jsonObj.optString("field_storage"),
                                            jsonObj.optString("field_laying_tieing"),
                                            jsonObj.optString("field_overall_workmanship"),
                                            jsonObj.optString("test_certificate"),
                                            jsonObj.optString("any_specific_observation"),
                                            jsonObj.optString("created_date"),
                                            jsonObj.optString("updated_date"),
                                            jsonObj.optString("created_by"),
                                            jsonObj.optString("updated_by"),
                                            jsonObj.optString("location_lat"),
                                            jsonObj.optString("location_long"),
                                            jsonObj.optString("contractor"),
                                            jsonObj.optString("client"),
                                            jsonObj.optString("ncb"),
                                            jsonObj.optString("reviewed_by"),
                                            jsonObj.optString("approved_by"),
                                            jsonObj.optString("issued_by"),
                                            jsonObj.optString("conduit_status"),
                                            jsonObj.optString("qua_insp_id"), "1");

                                    // conduit_id decides between update and insert.
                                    if (null != tableEleChecklistForConduit.select_all_where_conduit_id(forConduit.conduit_id)) {
                                        tableEleChecklistForConduit.updatedataAcc(forConduit);
                                    } else {
                                        tableEleChecklistForConduit.insertData(forConduit);
                                    }
                                }


                                // DG set checklist entries.
                                JSONArray ele_checklist_for_dg_set = jsonData.optJSONArray("ele_checklist_for_dg_set");

                                // One helper per element of res.
                                TableEleChecklistForDGSET tableEleChecklistForDGSET = new TableEleChecklistForDGSET(context);
                                for (int j = 0; j < ele_checklist_for_dg_set.length(); j++) {
                                    JSONObject jsonObj = ele_checklist_for_dg_set.optJSONObject(j);

                                    // Generator data comes from "general_manufacturers" and from
                                    // gen_ keys, including "gen_engin_rpm". Ratings and outputs
                                    // are kept as the text optString returns; nothing is parsed as
                                    // a number.
                                    EleChecklistForDGSET forDGSET = new EleChecklistForDGSET(jsonObj.optString("id"),
                                            jsonObj.optString("dg_id"),
                                            jsonObj.optString("project_id"),
                                            jsonObj.optString("sponsored_project_number"),
                                            jsonObj.optString("location"),
                                            jsonObj.optString("date_of_inspection"),
                                            jsonObj.optString("doc_work_order"),
                                            jsonObj.optString("doc_specification"),
                                            jsonObj.optString("doc_approved_drawing"),
                                            jsonObj.optString("doc_list_approved_manufactures"),
                                            jsonObj.optString("doc_reference_is_bis_codes"),
                                            jsonObj.optString("doc_bill_of_quantity"),
                                            jsonObj.optString("layout"),
                                            jsonObj.optString("general_manufacturers"),
                                            jsonObj.optString("gen_engine_rating"),
                                            jsonObj.optString("gen_engin_rpm"),
                                            jsonObj.optString("gen_type_of_cooling"),
                                            jsonObj.optString("gen_efficiency"),
                                            jsonObj.optString("gen_alternator_output"),
                                            jsonObj.optString("gen_other_accessories"),
                                            jsonObj.optString("field_verifying_technical_data_sheet"),
                                            jsonObj.optString("field_inspection_of_acoustics"),
                                            jsonObj.optString("test_certificate"),
                                            jsonObj.optString("any_specific_observation"),
                                            jsonObj.optString("created_date"),
                                            jsonObj.optString("updated_date"),
                                            jsonObj.optString("created_by"),
                                            jsonObj.optString("updated_by"),
                                            jsonObj.optString("location_lat"),
                                            jsonObj.optString("location_long"),
                                            jsonObj.optString("contractor"),
                                            jsonObj.optString("client"),
                                            jsonObj.optString("ncb"),
                                            jsonObj.optString("reviewed_by"),
                                            jsonObj.optString("approved_by"),
                                            jsonObj.optString("issued_by"),
                                            jsonObj.optString("dg_status"),
                                            jsonObj.optString("qua_insp_id"), "1");

                                    // dg_id selects update or insert.
                                    if (null != tableEleChecklistForDGSET.select_all_where_dg_id(forDGSET.dg_id)) {
                                        tableEleChecklistForDGSET.updatedataAcc(forDGSET);
                                    } else {
                                        tableEleChecklistForDGSET.insertData(forDGSET);
                                    }
                                }


                                // Fire fighting system entries.
                                JSONArray ele_checklist_for_fire_fighting_system = jsonData.optJSONArray("ele_checklist_for_fire_fighting_system");

                                // One helper per element of res.
                                TableEleChecklistForFireFightingSystem tableEleChecklistForFireFightingSystem = new TableEleChecklistForFireFightingSystem(context);
                                for (int j = 0; j < ele_checklist_for_fire_fighting_system.length(); j++) {
                                    JSONObject jsonObj = ele_checklist_for_fire_fighting_system.optJSONObject(j);

                                    // Reads "sp_number" and an extra "stores" value right after
                                    // the inspection date. "doc_specifiction" and
                                    // "any_specific_obeservation" are the exact keys looked up.
                                    EleChecklistForFireFightingSystem forFireFightingSystem = new EleChecklistForFireFightingSystem(jsonObj.optString("id"),
                                            jsonObj.optString("fire_id"),
                                            jsonObj.optString("project_id"),
                                            jsonObj.optString("sp_number"),
                                            jsonObj.optString("location"),
                                            jsonObj.optString("date_of_inspection"),
                                            jsonObj.optString("stores"),
                                            jsonObj.optString("doc_work_order"),
                                            jsonObj.optString("doc_specifiction"),
                                            jsonObj.optString("doc_approved_drawings"),
                                            jsonObj.optString("doc_list_of_approved_manufacturers"),
                                            jsonObj.optString("doc_is_bis_codes"),
                                            jsonObj.optString("doc_bill_of_quantity"),
                                            jsonObj.optString("building_design"),
                                            jsonObj.optString("layout"),
                                            jsonObj.optString("pipes_fire_dimensional_checking"),
                                            jsonObj.optString("pipes_fire_material_test_certificates"),
                                            jsonObj.optString("pipes_fire_hydraulic_pressure"),
                                            jsonObj.optString("fitting_dimensional_checking"),
                                            jsonObj.optString("fitting_material_test_certificates"),
                                            jsonObj.optString("fitting_hydraulic_pressure_test_certificate"),
                                            jsonObj.optString("flange_dimensional_checking"),
                                            jsonObj.optString("flange_material_test_certificates"),
                                            jsonObj.optString("fire_extinguishers_material_test"),
                                            jsonObj.optString("motor_control"),
                                            jsonObj.optString("base_frame_for_pumps"),
                                            jsonObj.optString("performance_test_at_manufacturers_site"),
                                            jsonObj.optString("any_specific_obeservation"),
                                            jsonObj.optString("created_date"),
                                            jsonObj.optString("updated_date"),
                                            jsonObj.optString("created_by"),
                                            jsonObj.optString("updated_by"),
                                            jsonObj.optString("location_lat"),
                                            jsonObj.optString("location_long"),
                                            jsonObj.optString("contractor"),
                                            jsonObj.optString("client"),
                                            jsonObj.optString("ncb"),
                                            jsonObj.optString("reviewed_by"),
                                            jsonObj.optString("approved_by"),
                                            jsonObj.optString("issued_by"),
                                            jsonObj.optString("fire_status"),
                                            jsonObj.optString("qua_insp_id"), "1");

                                    // fire_id decides the upsert.
                                    if (null != tableEleChecklistForFireFightingSystem.select_all_where_fire_id(forFireFightingSystem.fire_id)) {
                                        tableEleChecklistForFireFightingSystem.updatedataAcc(forFireFightingSystem);
                                    } else {
                                        tableEleChecklistForFireFightingSystem.insertData(forFireFightingSystem);
                                    }
                                }


                                // HVAC entries, read under the key
                                // "ele_checklist_for_hv_ac_system".
                                JSONArray ele_checklist_for_hv_ac_system = jsonData.optJSONArray("ele_checklist_for_hv_ac_system");

                                // One helper per element of res.
                                TableEleChecklistForHVACSystem tableEleChecklistForHVACSystem = new TableEleChecklistForHVACSystem(context);
                                for (int j = 0; j < ele_checklist_for_hv_ac_system.length(); j++) {
                                    JSONObject jsonObj = ele_checklist_for_hv_ac_system.optJSONObject(j);

                                    // Reads "doc_specifictions". The inspection_ values follow
                                    // layout in server order, ending with the performance test and
                                    // the observation.
                                    EleChecklistForHVACSystem forHVACSystem = new EleChecklistForHVACSystem(jsonObj.optString("id"),
                                            jsonObj.optString("hv_id"),
                                            jsonObj.optString("project_id"),
                                            jsonObj.optString("sp_number"),
                                            jsonObj.optString("location"),
                                            jsonObj.optString("date_of_inspection"),
                                            jsonObj.optString("stores"),
                                            jsonObj.optString("doc_work_order"),
                                            jsonObj.optString("doc_specifictions"),
                                            jsonObj.optString("doc_approved_drawings"),
                                            jsonObj.optString("doc_list_of_approved_manufacturers"),
                                            jsonObj.optString("doc_is_bis_codes"),
                                            jsonObj.optString("doc_bill_of_quantity"),
                                            jsonObj.optString("layout"),
                                            jsonObj.optString("inspection_at_ducting"),
                                            jsonObj.optString("inspection_pumps"),
                                            jsonObj.optString("inspection_cooling_tower"),
                                            jsonObj.optString("inspection_electric_motor"),
                                            jsonObj.optString("inspection_pipes_and_valves"),
                                            jsonObj.optString("inspection_air_circuit_breaker"),
                                            jsonObj.optString("performance_test_at_manufacturers_site"),
                                            jsonObj.optString("any_specific_observation"),
                                            jsonObj.optString("created_date"),
                                            jsonObj.optString("updated_date"),
                                            jsonObj.optString("created_by"),
                                            jsonObj.optString("updated_by"),
                                            jsonObj.optString("location_lat"),
                                            jsonObj.optString("location_long"),
                                            jsonObj.optString("contractor"),
                                            jsonObj.optString("client"),
                                            jsonObj.optString("ncb"),
                                            jsonObj.optString("reviewed_by"),
                                            jsonObj.optString("approved_by"),
                                            jsonObj.optString("issued_by"),
                                            jsonObj.optString("hv_status"),
                                            jsonObj.optString("qua_insp_id"), "1");
                                    // hv_id selects update or insert.
                                    if (null != tableEleChecklistForHVACSystem.select_all_where_hv_id(forHVACSystem.hv_id)) {
                                        tableEleChecklistForHVACSystem.updatedataAcc(forHVACSystem);
                                    } else {
                                        tableEleChecklistForHVACSystem.insertData(forHVACSystem);
                                    }
                                }


                                // Luminaire entries.
                                JSONArray ele_checklist_for_luminaries = jsonData.optJSONArray("ele_checklist_for_luminaries");

                                // One helper per element of res.
                                TableEleChecklistForLuminaries tableEleChecklistForLuminaries = new TableEleChecklistForLuminaries(context);
                                for (int j = 0; j < ele_checklist_for_luminaries.length(); j++) {
                                    JSONObject jsonObj = ele_checklist_for_luminaries.optJSONObject(j);

                                    // The local key is read from "checklist_for_id" and the status
                                    // from "checklist_status". The keys
                                    // "feild_verifying_technical_data_sheet" and
                                    // "feild_inspection_of_stores" are looked up as spelled.
                                    EleChecklistForLuminaries forLuminaries = new EleChecklistForLuminaries(jsonObj.optString("id"),
                                            jsonObj.optString("checklist_for_id"),
                                            jsonObj.optString("project_id"),
                                            jsonObj.optString("sponsored_project_number"),
                                            jsonObj.optString("location"),
                                            jsonObj.optString("date_of_inspection"),
                                            jsonObj.optString("availability_of_relevant_document"),
                                            jsonObj.optString("doc_work_order"),
                                            jsonObj.optString("doc_specifications"),
                                            jsonObj.optString("doc_approved_drawings"),
                                            jsonObj.optString("doc_list_of_approved_manufacturers"),
                                            jsonObj.optString("doc_reference_is_bis_codes"),
                                            jsonObj.optString("doc_bill_of_quantity"),
                                            jsonObj.optString("layout"),
                                            jsonObj.optString("general"),
                                            jsonObj.optString("gen_type"),
                                            jsonObj.optString("gen_make"),
                                            jsonObj.optString("gen_wattage"),
                                            jsonObj.optString("gen_choke"),
                                            jsonObj.optString("field_inspection"),
                                            jsonObj.optString("feild_verifying_technical_data_sheet"),
                                            jsonObj.optString("feild_inspection_of_stores"),
                                            jsonObj.optString("test_certificate"),
                                            jsonObj.optString("any_specific_observation"),
                                            jsonObj.optString("created_date"),
                                            jsonObj.optString("updated_date"),
                                            jsonObj.optString("created_by"),
                                            jsonObj.optString("updated_by"),
                                            jsonObj.optString("location_lat"),
                                            jsonObj.optString("location_long"),
                                            jsonObj.optString("contractor"),
                                            jsonObj.optString("client"),
                                            jsonObj.optString("ncb"),
                                            jsonObj.optString("reviewed_by"),
                                            jsonObj.optString("approved_by"),
                                            jsonObj.optString("issued_by"),
                                            jsonObj.optString("checklist_status"),
                                            jsonObj.optString("qua_insp_id"), "1");

                                    // checklist_for_id decides between update and insert.
                                    if (null != tableEleChecklistForLuminaries.select_all_where_checklist_for_id(forLuminaries.checklist_for_id)) {
                                        tableEleChecklistForLuminaries.updatedataAcc(forLuminaries);
                                    } else {
                                        tableEleChecklistForLuminaries.insertData(forLuminaries);
                                    }
                                }

                                // Panel and feeder pillar entries.
                                JSONArray ele_checklist_for_panels_feeder_pillar = jsonData.optJSONArray("ele_checklist_for_panels_feeder_pillar");

                                // One helper per element of res.
                                TableEleChecklistForPanelsFeederPillar tableEleChecklistForPanelsFeederPillar = new TableEleChecklistForPanelsFeederPillar(context);
                                for (int j = 0; j < ele_checklist_for_panels_feeder_pillar.length(); j++) {
                                    JSONObject jsonObj = ele_checklist_for_panels_feeder_pillar.optJSONObject(j);

                                    // Some keys contain capital letters, such as
                                    // "gen_Incoming_voltage", "gen_Incomer_rating" and
                                    // "gen_measuring_Instruments_make". JSON keys are
                                    // case-sensitive, so changing their case would make optString
                                    // miss the value.
                                    EleChecklistForPanelsFeederPillar forPanelsFeederPillar = new EleChecklistForPanelsFeederPillar(jsonObj.optString("id"),
                                            jsonObj.optString("panels_id"),
                                            jsonObj.optString("project_id"),
                                            jsonObj.optString("sponsored_project_number"),
                                            jsonObj.optString("location"),
                                            jsonObj.optString("date_of_inspection"),
                                            jsonObj.optString("doc_work_order"),
                                            jsonObj.optString("doc_specifications"),
                                            jsonObj.optString("doc_approved_drawings"),
                                            jsonObj.optString("doc_list_of_approved_manufacturers"),
                                            jsonObj.optString("doc_reference_is_bis_codes"),
                                            jsonObj.optString("doc_bill_of_quantity"),
                                            jsonObj.optString("layout"),
                                            jsonObj.optString("gen_type"),
                                            jsonObj.optString("gen_make"),
                                            jsonObj.optString("gen_Incoming_voltage"),
                                            jsonObj.optString("gen_number_of_feeders"),
                                            jsonObj.optString("gen_Incomer_rating"),
                                            jsonObj.optString("gen_feeder_rating"),
                                            jsonObj.optString("gen_bus_bar_capacity"),
                                            jsonObj.optString("gen_bus_bar_conductor"),
                                            jsonObj.optString("gen_measuring_Instruments_make"),
                                            jsonObj.optString("gen_cable_entry"),
                                            jsonObj.optString("gen_provision_for_earthing"),
                                            jsonObj.optString("gen_other_accessories"),
                                            jsonObj.optString("gen_verifying_technical_data_sheet"),
                                            jsonObj.optString("field_inspection_of_store"),
                                            jsonObj.optString("test_certificate"),
                                            jsonObj.optString("any_specific_observation"),
                                            jsonObj.optString("created_date"),
                                            jsonObj.optString("updated_date"),
                                            jsonObj.optString("created_by"),
                                            jsonObj.optString("updated_by"),
                                            jsonObj.optString("location_lat"),
                                            jsonObj.optString("location_long"),
                                            jsonObj.optString("contractor"),
                                            jsonObj.optString("client"),
                                            jsonObj.optString("ncb"),
                                            jsonObj.optString("reviewed_by"),
                                            jsonObj.optString("approved_by"),
                                            jsonObj.optString("issued_by"),
                                            jsonObj.optString("panels_status"),
                                            jsonObj.optString("qua_insp_id"),
                                            "1");

                                    // panels_id chooses update or insert.
                                    if (null != tableEleChecklistForPanelsFeederPillar.select_all_where_panels_id(forPanelsFeederPillar.panels_id)) {
                                        tableEleChecklistForPanelsFeederPillar.updatedataAcc(forPanelsFeederPillar);
                                    } else {
                                        tableEleChecklistForPanelsFeederPillar.insertData(forPanelsFeederPillar);
                                    }
                                }


                                // Passenger elevator and lift entries.
                                JSONArray ele_checklist_for_passenger_elevators_lifts = jsonData.optJSONArray("ele_checklist_for_passenger_elevators_lifts");

                                // One helper per element of res.
                                TableEleChecklistForPassengerElevatorsLifts tableEleChecklistForPassengerElevatorsLifts = new TableEleChecklistForPassengerElevatorsLifts(context);
                                for (int j = 0; j < ele_checklist_for_passenger_elevators_lifts.length(); j++) {
                                    JSONObject jsonObj = ele_checklist_for_passenger_elevators_lifts.optJSONObject(j);


                                    // The argument order differs from the sibling sections.
                                    // "doc_reference_is_bis_codes" comes before
                                    // "doc_list_of_approved_manufacturers", and "location_lat" and
                                    // "location_long" follow "issued_by". These positions must
                                    // line up with this model's own constructor.
                                    EleChecklistForPassengerElevatorsLifts forPassengerElevatorsLifts = new EleChecklistForPassengerElevatorsLifts(jsonObj.optString("id"),
                                            jsonObj.optString("elevators_id"),
                                            jsonObj.optString("project_id"),
                                            jsonObj.optString("sp_number"),
                                            jsonObj.optString("location"),
                                            jsonObj.optString("date_of_inspection"),
                                            jsonObj.optString("stores"),
                                            jsonObj.optString("doc_work_order"),
                                            jsonObj.optString("doc_specifiction"),
                                            jsonObj.optString("doc_approved_drawings"),
                                            jsonObj.optString("doc_reference_is_bis_codes"),
                                            jsonObj.optString("doc_list_of_approved_manufacturers"),
                                            jsonObj.optString("doc_bill_of_quantity"),
                                            jsonObj.optString("layout"),
                                            jsonObj.optString("gen_type_of_lift"),
                                            jsonObj.optString("gen_name_country_of_manufacture"),
                                            jsonObj.optString("gen_size_of_the_lift"),
                                            jsonObj.optString("gen_interiors"),
                                            jsonObj.optString("gen_information"),
                                            jsonObj.optString("gen_height_of_travel"),
                                            jsonObj.optString("gen_no_of_floors_served"),
                                            jsonObj.optString("gen_service"),
                                            jsonObj.optString("gen_no_of_openings"),
                                            jsonObj.optString("pit_depth"),
                                            jsonObj.optString("pit_adequate_lighting"),
                                            jsonObj.optString("pit_tie_rods"),
                                            jsonObj.optString("earthing"),
                                            jsonObj.optString("reted_load"),
                                            jsonObj.optString("rated_speed"),
                                            jsonObj.optString("suspension_ropes"),
                                            jsonObj.optString("architectural_consideration"),
                                            jsonObj.optString("structural_consideration_lift_well"),
                                            jsonObj.optString("structural_consideration_lift_pit"),
                                            jsonObj.optString("guide_rails"),
                                            jsonObj.optString("lift_car"),
                                            jsonObj.optString("auxiliary_switches_emergency_stop_switch"),
                                            jsonObj.optString("auxiliary_safety_switch"),
                                            jsonObj.optString("auxiliary_fireman_switch"),
                                            jsonObj.optString("auxiliary_leveling_test"),
                                            jsonObj.optString("field_test_of_lifts_safety"),
                                            jsonObj.optString("field_test_of_lifts_contract_speed"),
                                            jsonObj.optString("performance_test_at_manufacturers_site"),
                                            jsonObj.optString("any_specific_observation"),
                                            jsonObj.optString("created_date"),
                                            jsonObj.optString("updated_date"),
                                            jsonObj.optString("created_by"),
                                            jsonObj.optString("updated_by"),
                                            jsonObj.optString("contractor"),
                                            jsonObj.optString("client"),
                                            jsonObj.optString("ncb"),
                                            jsonObj.optString("reviewed_by"),
                                            jsonObj.optString("approved_by"),
                                            jsonObj.optString("issued_by"),
                                            jsonObj.optString("location_lat"),
                                            jsonObj.optString("location_long"),
                                            jsonObj.optString("elevators_status"), jsonObj.optString("qua_insp_id"), "1");

                                    // elevators_id decides the upsert.
                                    if (null != tableEleChecklistForPassengerElevatorsLifts.select_all_where_elevators_id(forPassengerElevatorsLifts.elevators_id)) {
                                        tableEleChecklistForPassengerElevatorsLifts.updatedataAcc(forPassengerElevatorsLifts);
                                    } else {
                                        tableEleChecklistForPassengerElevatorsLifts.insertData(forPassengerElevatorsLifts);
                                    }

                                }


                                // Pump checklist entries.
                                JSONArray ele_checklist_for_pumps = jsonData.optJSONArray("ele_checklist_for_pumps");

                                // One helper per element of res.
                                TableEleChecklistForPumps tableEleChecklistForPumps = new TableEleChecklistForPumps(context);
                                for (int j = 0; j < ele_checklist_for_pumps.length(); j++) {
                                    JSONObject jsonObj = ele_checklist_for_pumps.optJSONObject(j);

                                    // Pump data is read from unprefixed keys after layout, such as
                                    // "head", "discharge_capacity" and "motor_rating", and is
                                    // stored as text.
                                    EleChecklistForPumps forPumps = new EleChecklistForPumps(jsonObj.optString("id"),
                                            jsonObj.optString("pumps_id"),
                                            jsonObj.optString("project_id"),
                                            jsonObj.optString("sp_number"),
                                            jsonObj.optString("location"),
                                            jsonObj.optString("date_of_inspection"),
                                            jsonObj.optString("stores"),
                                            jsonObj.optString("doc_work_order"),
                                            jsonObj.optString("doc_specifictions"),
                                            jsonObj.optString("doc_approved_drawings"),
                                            jsonObj.optString("doc_list_of_approved_manufacturers"),
                                            jsonObj.optString("doc_is_bis_codes"),
                                            jsonObj.optString("doc_bill_of_quantity"),
                                            jsonObj.optString("layout"),
                                            jsonObj.optString("type_of_pump"),
                                            jsonObj.optString("application"),
                                            jsonObj.optString("head"),
                                            jsonObj.optString("discharge_capacity"),
                                            jsonObj.optString("efficiency"),
                                            jsonObj.optString("casting"),
                                            jsonObj.optString("base_frame_and_foundation_bolts"),
                                            jsonObj.optString("motor_rating"),
                                            jsonObj.optString("field_test_of_pumps_leakages"),
                                            jsonObj.optString("field_test_of_pumps_vibration"),
                                            jsonObj.optString("performance_test_at_manufacturers"),
                                            jsonObj.optString("connecting_pipeline"),
                                            jsonObj.optString("valve_installed_in_connecting"),
                                            jsonObj.optString("any_specific_observation"),
                                            jsonObj.optString("created_date"),
                                            jsonObj.optString("updated_date"),
                                            jsonObj.optString("created_by"),
                                            jsonObj.optString("updated_by"),
                                            jsonObj.optString("location_lat"),
                                            jsonObj.optString("location_long"),
                                            jsonObj.optString("contractor"),
                                            jsonObj.optString("client"),
                                            jsonObj.optString("ncb"),
                                            jsonObj.optString("reviewed_by"),
                                            jsonObj.optString("approved_by"),
                                            jsonObj.optString("issued_by"),
                                            jsonObj.optString("pumps_status"),
                                            jsonObj.optString("qua_insp_id"), "1");

                                    // pumps_id selects update or insert.
                                    if (null != tableEleChecklistForPumps.select_all_where_pumps_id(forPumps.pumps_id)) {
                                        tableEleChecklistForPumps.updatedataAcc(forPumps);
                                    } else {
                                        tableEleChecklistForPumps.insertData(forPumps);
                                    }
                                }

                                // Electrical quality inspection records.
                                JSONArray ele_electrical_quality_inspection_record = jsonData.optJSONArray("ele_electrical_quality_inspection_record");

                                // One helper per element of res.
                                TableEleElectricalQualityInspectionRecord tableEleElectricalQualityInspectionRecord = new TableEleElectricalQualityInspectionRecord(context);
                                for (int j = 0; j < ele_electrical_quality_inspection_record.length(); j++) {
                                    JSONObject jsonObj = ele_electrical_quality_inspection_record.optJSONObject(j);


                                    // No "qua_insp_id" is read for this record. The last two
                                    // server values passed are "elevators_status" and
                                    // "inspections", followed by the constant "1", and the order
                                    // must follow this model's constructor.
                                    EleElectricalQualityInspectionRecord electricalQualityInspectionRecord = new EleElectricalQualityInspectionRecord(
                                            jsonObj.optString("id"),
                                            jsonObj.optString("electrical_id"),
                                            jsonObj.optString("project_id"),
                                            jsonObj.optString("visit_no"),
                                            jsonObj.optString("date_of_visit"),
                                            jsonObj.optString("sp_no"),
                                            jsonObj.optString("activities_in_progress"),
                                            jsonObj.optString("list_of_activities_collection"),
                                            jsonObj.optString("inspection_of_material_observation_if"),
                                            jsonObj.optString("conduit"),
                                            jsonObj.optString("frls_fr_wire"),
                                            jsonObj.optString("switches_socket"),
                                            jsonObj.optString("ceiling_fan"),
                                            jsonObj.optString("exhaust_fan"),
                                            jsonObj.optString("ftl"),
                                            jsonObj.optString("ftl_w"),
                                            jsonObj.optString("led"),
                                            jsonObj.optString("sodium_lamp"),
                                            jsonObj.optString("cables"),
                                            jsonObj.optString("panels_feeder_pillars"),
                                            jsonObj.optString("distribution_board"),
                                            jsonObj.optString("mono_block_pumps"),
                                            jsonObj.optString("earthing"),
                                            jsonObj.optString("details_of_sample_collected"),
                                            jsonObj.optString("observation_during_inspection_suggested"),
                                            jsonObj.optString("created_date"),
                                            jsonObj.optString("updated_date"),
                                            jsonObj.optString("created_by"),
                                            jsonObj.optString("updated_by"),
                                            jsonObj.optString("location_lat"),
                                            jsonObj.optString("location_long"),
                                            jsonObj.optString("contractor"),
                                            jsonObj.optString("client"),
                                            jsonObj.optString("ncb"),
                                            jsonObj.optString("reviewed_by"),
                                            jsonObj.optString("approved_by"),
                                            jsonObj.optString("issued_by"),
                                            jsonObj.optString("elevators_status"),
                                            jsonObj.optString("inspections"), "1");

                                    // electrical_id decides between update and insert.
                                    if (null != tableEleElectricalQualityInspectionRecord.select_all_where_electrical_id(electricalQualityInspectionRecord.electrical_id)) {
                                        tableEleElectricalQualityInspectionRecord.updatedataAcc(electricalQualityInspectionRecord);
                                    } else {
                                        tableEleElectricalQualityInspectionRecord.insertData(electricalQualityInspectionRecord);
                                    }
                                }


                                // Document list entries.
                                JSONArray ele_list_of_document = jsonData.optJSONArray("ele_list_of_document");

                                // One helper per element of res.
                                TableEleListOfDocument tableEleListOfDocument = new TableEleListOfDocument(context);
                                for (int j = 0; j < ele_list_of_document.length(); j++) {
                                    JSONObject jsonObj = ele_list_of_document.optJSONObject(j);

                                    // A short record: ids, date, sp_no and location, six doc_
                                    // values, then the audit and sign-off tail shared with the
                                    // checklists.
                                    EleListOfDocument listOfDocument = new EleListOfDocument(
                                            jsonObj.optString("id"),
                                            jsonObj.optString("document_id"),
                                            jsonObj.optString("project_id"),
                                            jsonObj.optString("date_of_visit"),
                                            jsonObj.optString("sp_no"),
                                            jsonObj.optString("location"),
                                            jsonObj.optString("doc_bill_of_quantity"),
                                            jsonObj.optString("doc_approved_drawing"),
                                            jsonObj.optString("doc_test_certificates"),
                                            jsonObj.optString("doc_is_bis_standards"),
                                            jsonObj.optString("doc_client_guide"),
                                            jsonObj.optString("doc_any_other_document"),
                                            jsonObj.optString("created_date"),
                                            jsonObj.optString("updated_date"),
                                            jsonObj.optString("created_by"),
                                            jsonObj.optString("updated_by"),
                                            jsonObj.optString("location_lat"),
                                            jsonObj.optString("location_long"),
                                            jsonObj.optString("contractor"),
                                            jsonObj.optString("client"),
                                            jsonObj.optString("ncb"),
                                            jsonObj.optString("reviewed_by"),
                                            jsonObj.optString("approved_by"),
                                            jsonObj.optString("issued_by"),
                                            jsonObj.optString("document_status"),
                                            jsonObj.optString("qua_insp_id"), "1");

                                    // document_id selects update or insert.
                                    if (null != tableEleListOfDocument.select_all_where_document_id(listOfDocument.document_id)) {
                                        tableEleListOfDocument.updatedataAcc(listOfDocument);
                                    } else {
                                        tableEleListOfDocument.insertData(listOfDocument);
                                    }
                                }


                                // The array key "mechanical_quality_inspection_record" has no
                                // "ele_" prefix, although the table and model classes do.
                                JSONArray mechanical_quality_inspection_record = jsonData.optJSONArray("mechanical_quality_inspection_record");

                                // One helper per element of res.
                                TableEleMechanicalQualityInspectionRecord tableEleMechanicalQualityInspectionRecord = new TableEleMechanicalQualityInspectionRecord(context);
                                for (int j = 0; j < mechanical_quality_inspection_record.length(); j++) {
                                    JSONObject jsonObj = mechanical_quality_inspection_record.optJSONObject(j);


                                    // Like annexure II, it passes "inspection" after
                                    // "qua_insp_id". The keys "reporing_period" and
                                    // "suplier_data_sheet" are looked up as spelled.
                                    EleMechanicalQualityInspectionRecord mechanicalQualityInspectionRecord = new EleMechanicalQualityInspectionRecord(
                                            jsonObj.optString("id"),
                                            jsonObj.optString("mechanical_id"),
                                            jsonObj.optString("project_id"),
                                            jsonObj.optString("date_of_visit"),
                                            jsonObj.optString("sp_no"),
                                            jsonObj.optString("location"),
                                            jsonObj.optString("reporing_period"),
                                            jsonObj.optString("reported_by"),
                                            jsonObj.optString("status_of_work"),
                                            jsonObj.optString("packing_storage_of_material"),
                                            jsonObj.optString("inspection_covered_details"),
                                            jsonObj.optString("work_execution_type_of_work"),
                                            jsonObj.optString("work_execution_according_to_dwg"),
                                            jsonObj.optString("workmanship"),
                                            jsonObj.optString("doc_copy_of_agreement"),
                                            jsonObj.optString("doc_cpwd"),
                                            jsonObj.optString("doc_bis_code"),
                                            jsonObj.optString("doc_inspection_reports"),
                                            jsonObj.optString("doc_list_of_approved"),
                                            jsonObj.optString("details_any_tramp"),
                                            jsonObj.optString("any_water_found"),
                                            jsonObj.optString("approved_tender"),
                                            jsonObj.optString("suplier_data_sheet"),
                                            jsonObj.optString("material_test_certificates"),
                                            jsonObj.optString("tools_for_checking"),
                                            jsonObj.optString("testing_facilities_at_site"),
                                            jsonObj.optString("observation"),
                                            jsonObj.optString("field_tests_measurements_details"),
                                            jsonObj.optString("observation_on_problems_details"),
                                            jsonObj.optString("materials_collected_for_testing"),
                                            jsonObj.optString("created_date"),
                                            jsonObj.optString("updated_date"),
                                            jsonObj.optString("created_by"),
                                            jsonObj.optString("updated_by"),
                                            jsonObj.optString("location_lat"),
                                            jsonObj.optString("location_long"),
                                            jsonObj.optString("contractor"),
                                            jsonObj.optString("client"),
                                            jsonObj.optString("ncb"),
                                            jsonObj.optString("reviewed_by"),
                                            jsonObj.optString("approved_by"),
                                            jsonObj.optString("issued_by"),
                                            jsonObj.optString("mechanical_status"),
                                            jsonObj.optString("qua_insp_id"),
                                            jsonObj.optString("inspection"), "1");


                                    // mechanical_id decides the upsert.
                                    if (null != tableEleMechanicalQualityInspectionRecord.select_all_where_mechanical_id(mechanicalQualityInspectionRecord.mechanical_id)) {
                                        tableEleMechanicalQualityInspectionRecord.updatedataAcc(mechanicalQualityInspectionRecord);
                                    } else {
                                        tableEleMechanicalQualityInspectionRecord.insertData(mechanicalQualityInspectionRecord);
                                    }
                                }


                                // Signature entries, read under "cdr_form_signature" as the last
                                // section of each element.
                                JSONArray cdr_form_signature = jsonData.optJSONArray("cdr_form_signature");

                                // One helper per element of res.
                                TableSignature tableSignature = new TableSignature(context);
                                for (int j = 0; j < cdr_form_signature.length(); j++) {
                                    JSONObject jsonObj = cdr_form_signature.optJSONObject(j);


                                    // The smallest record: signature_id, signature_name,
                                    // signature_designation and signature, then the constant "1".
                                    // The signature value is stored as the text received, with no
                                    // decoding here.
                                    SignatureModel signatureModel = new SignatureModel(
                                            jsonObj.optString("signature_id"),
                                            jsonObj.optString("signature_name"),
                                            jsonObj.optString("signature_designation"),
                                            jsonObj.optString("signature"), "1");

                                    // Keyed by signature_id. A signature_id already stored locally
                                    // is updated rather than added again, even when it shows up in
                                    // several elements of res.
                                    if (null != tableSignature.select_all_where_signature_id(signatureModel.signature_id)) {
                                        tableSignature.updatedataAcc(signatureModel);
                                    } else {
                                        tableSignature.insertData(signatureModel);
                                    }
                                }

                            }
                        } else {
                            // Reached when status is "1" but res is empty. Nothing is written, and
                            // the message is only logged.
                            message_to_show = "No Data";
                            Log.d(TAG, "onPostExecute: " + message_to_show);
                        }
                        break;
                    // Status "0" writes nothing and leaves message_to_show as it was before this
                    // reply.
                    case "0":
                        Log.d(TAG, "filed");
                        break;

                    // Any other status, including a missing one, sets the unknown-error text, and
                    // no table changes.
                    default:
                        message_to_show = "Sorry!! Unknown error..";
                        Log.d(TAG, "doInBackground: " + message_to_show);
                        break;
                }
            } catch (Exception e) {
                // Catches parse errors, null arrays or elements, and anything the table helpers
                // throw. Rows already written in this pass stay, because nothing here rolls them
                // back. The message becomes the not-responding text whatever the actual cause was.
                e.printStackTrace();
                message_to_show = "Sorry!! sever not responding..";
                Log.d(TAG, "doInBackground: " + message_to_show);
            }
            // Runs after the try/catch on every path, so syncTask is null once a response has
            // been handled, whether it succeeded or failed.
            syncTask = null;
        }

        @Override
        protected void onCancelled() {
            // AsyncTask calls onCancelled instead of onPostExecute after a cancel, so this is the
            // only place a cancelled task clears the shared reference.
            syncTask = null;
        }

    }
}
