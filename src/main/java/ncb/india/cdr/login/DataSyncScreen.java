/*
 * Pulls the assigned projects, their documents, their inspection entries and their filled-in
 * checklist forms from a web service into local tables, then moves to the main screen once a reply
 * carries status 0. doTask posts one page of the project list through GetData. GetData is an
 * AsyncTask that sends a POST body on a background thread and hands the JSON reply back on the UI
 * thread. There onPostExecute branches on the reply's status and on the task's type. For each
 * project row, getOfflineAssignProjectsList saves the row, queues seven form requests that differ
 * only in their case value, and requests the next page when ten or more rows came back. The fields
 * syncTask, message_to_show and is_cancel are shared by every task, and is_cancel, set by cancel
 * or back, makes later replies be ignored.
 */
package ncb.india.cdr.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import ncb.india.cdr.model.EleMechanicalQualityInspectionRecordOld;
import ncb.india.cdr.model.FormsInspection;
import ncb.india.cdr.table.TableAssignedProject;
import ncb.india.cdr.table.TableAssignedProjectDocs;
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
import ncb.india.cdr.table.TableEleMechanicalQualityInspectionRecordOld;
import ncb.india.cdr.table.TableFormsInspection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sync screen with two exits. One is MainActivity, reached through synccomplete on a status 0
 * reply. The other is LoginActivity, reached through logout from the cancel button or the back
 * key. The only view the code wires up is the cancel button, so no progress is shown while
 * requests run.
 */
public class DataSyncScreen extends AppCompatActivity {

    /**
     * Reference to the most recently created GetData. Each new request overwrites it, so after a
     * project's seven form requests it points at the case 7 task. Any task that finishes, fails in
     * doInBackground or is cancelled sets it back to null, even while other queued tasks are still
     * pending.
     */
    private GetData syncTask = null;
    /**
     * Tag for the request URL, request body, HTTP status and trimmed reply that GetData writes to
     * the log.
     */
    private static final String TAG = "DataSyncScreen";
    /**
     * Cancel button from the layout. Its click logs out and returns to LoginActivity in the same
     * way as the back key.
     */
    Button bcancel;
    /**
     * Assigned to this activity in onCreate before the first request. doTask passes it to Utility
     * for the user id and type, and the project handler passes it to the table helpers and to the
     * form-request tasks. Calling doTask before onCreate assigns it would hand null to all of
     * them.
     */
    Context context;
    /**
     * Text shown by the maketoast runnable, written by background and UI-thread code just before
     * maketoast is posted. The runnable reads the field when it runs, not when it was posted, so a
     * write made before a queued toast appears changes that toast's text.
     */
    String message_to_show = "";
    /**
     * Set to true by the cancel button and by back, and not reset anywhere here. onPostExecute
     * tests it first, so replies arriving afterwards write no rows and open no screen or dialog.
     * Requests already queued still go over the network.
     */
    boolean is_cancel = false;

    /**
     * Requests one page of the assigned-project list. offset is the number of project rows
     * received so far: 0 from onCreate, then the running count that getOfflineAssignProjectsList
     * passes back, for example 10 after a first page of ten. It is sent as the offset field and
     * also stored in the task, so the reply handler knows which page it is processing.
     */
    public void doTask(int offset) {
        // When ConnectionStatus reports no connection, the method returns without sending anything
        // and without a message. The screen then stays as it is until the user cancels or presses
        // back.
        if (new ConnectionStatus(this).isconnected()) {

            try {
                // Request body with the user id and user type obtained from Utility through
                // context, plus the page offset as a number. Utility.getPostDataString later turns
                // this object into the text that is posted.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_id", Utility.getUserId(context));
                jsonObject.put("offset", offset);
                jsonObject.put("type", Utility.getUserType(context));

                // The type getOfflineAssignProjectsList routes a status 1 reply to the
                // project-list handler. project_id is empty because this request is not tied to
                // one project. offset travels with the task and comes back to the handler
                // unchanged.
                syncTask = new GetData(DataSyncScreen.this, jsonObject, "getOfflineAssignProjectsList", "", offset);
                // execute runs doInBackground off the UI thread, with this URL as its only
                // parameter. By default AsyncTask runs executed tasks one after another on a
                // single background thread, so a next-page request waits behind the form requests
                // already queued by the previous page.
                syncTask.execute("http://inspection-portal.example/web-services/Project/getOfflineAssignProjectsList");

            } catch (JSONException e) {
                // If building the body fails, only the stack trace is printed. No request is sent
                // and the user sees no message.
                e.printStackTrace();
            }
        }

    }


    /**
     * Inflates the layout, wires the cancel button and starts the first page at offset 0. Further
     * pages and the move to MainActivity are driven entirely from replies, not from here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_sync_screen);
        // Must come before doTask(0), because the first request reads the user id and type through
        // this field. Later tasks and table helpers also receive the activity through it.
        context = this;
        bcancel = findViewById(R.id.bcancel);
        // The click handler mirrors onBackPressed. It sets is_cancel before logging out, so a
        // reply completing at that moment is dropped by onPostExecute instead of being written
        // after the user has left.
        bcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                is_cancel = true;
                // Logout is delegated to Utility with this activity. The login screen is then
                // started, and this activity is finished so that back from the login screen does
                // not return here.
                Utility.logout(DataSyncScreen.this);
                Intent intent = new Intent(DataSyncScreen.this, LoginActivity.class);
                DataSyncScreen.this.startActivity(intent);
                DataSyncScreen.this.finish();
            }
        });
        // First page only. The next page is requested by getOfflineAssignProjectsList when a page
        // of ten or more rows arrives, and MainActivity opens only when some reply has status 0.
        doTask(0);


    }


    /**
     * Handles a status 1 reply to a project-list request. It saves each details entry to the
     * project table by project_id and queues seven form requests per project. It then saves the
     * docs and inspections arrays, and requests the next page when ten or more projects came back.
     * rs needs details, docs and inspections arrays: optJSONArray returns null for a missing one,
     * and the following length call throws into the catch in onPostExecute, which shows the server
     * toast. offset is the number of rows received before this page.
     */
    private void getOfflineAssignProjectsList(JSONObject rs, int offset) {
        JSONArray jsonarray = rs.optJSONArray("details");
        // Keeps the starting offset, because offset itself grows by one per project below. The
        // docs and inspections tables are cleared only when this saved value is 0, that is, while
        // handling the first page.
        int page_offset = offset;

        // An empty details array skips everything in this method: no project rows, no docs, no
        // inspections and no next-page request. An empty page therefore ends the paging.
        if (jsonarray.length() > 0) {
            for (int i = 0; i < jsonarray.length(); i++) {
                // A new table helper is created for every project row of the page.
                TableAssignedProject tableAssignedProject = new TableAssignedProject(context);
                // offset grows by one after each row, so this test is true only for the first row
                // of a page that started at 0. With offset 0, row 0 clears the table and raises
                // offset to 1, and rows 1 to 9 skip the clear. A page requested with offset 10
                // starts at 10 and only rises, so it does not clear. The table is therefore
                // emptied once, right before the first row of the sync is written.
                if (offset == 0) {
                    tableAssignedProject.delete_all();
                }

                // optJSONObject returns null for an entry that is not a JSON object, and the
                // optString calls below would then throw into the catch in onPostExecute.
                JSONObject jsonObject = jsonarray.optJSONObject(i);

                // Every column is read with optString, which returns an empty string for a missing
                // key and the text form of a number. All values are therefore stored as strings,
                // and absent fields become empty text rather than null.
                String team_id = jsonObject.optString("team_id");
                String members = jsonObject.optString("members");
                String technical_manager = jsonObject.optString("technical_manager");
                String expert_consultant = jsonObject.optString("expert_consultant");
                String program_leader = jsonObject.optString("program_leader");
                String team_leader = jsonObject.optString("team_leader");
                String project_id = jsonObject.optString("project_id");
                String project_title = jsonObject.optString("project_title");
                String sponsored_project_number = jsonObject.optString("sponsored_project_number");
                String client_id = jsonObject.optString("client_id");
                String agency_name = jsonObject.optString("agency_name");
                String project_branch = jsonObject.optString("project_branch");
                String unit_id = jsonObject.optString("unit_id");
                String start_date = jsonObject.optString("start_date");
                String project_duration = jsonObject.optString("project_duration");
                String project_type = jsonObject.optString("project_type");
                String estimated_cost = jsonObject.optString("estimated_cost");
                String contractual_cost = jsonObject.optString("contractual_cost");
                String abnormally_low_rate = jsonObject.optString("abnormally_low_rate");
                String min_inspection_needed = jsonObject.optString("min_inspection_needed");
                String project_status = jsonObject.optString("project_status");
                String added_by = jsonObject.optString("added_by");
                String added_date_time = jsonObject.optString("added_date_time");
                String updated_date_time = jsonObject.optString("updated_date_time");
                String team_leader_fname = jsonObject.optString("team_leader_fname");
                String team_leader_lname = jsonObject.optString("team_leader_lname");
                String client_fname = jsonObject.optString("client_fname");
                String client_lname = jsonObject.optString("client_lname");
                String unit_name = jsonObject.optString("unit_name");
                String program_leader_fname = jsonObject.optString("program_leader_fname");
                String program_leader_lname = jsonObject.optString("program_leader_lname");
                String technical_manager_fname = jsonObject.optString("technical_manager_fname");
                String technical_manager_lname = jsonObject.optString("technical_manager_lname");
                String expert_consultant_fname = jsonObject.optString("expert_consultant_fname");
                String expert_consultant_lname = jsonObject.optString("expert_consultant_lname");

                // The constructor takes its arguments by position, and this order must match the
                // AssignedProject constructor. Adding or moving a column means changing both in
                // step. A mismatch compiles fine because every argument is a String.
                AssignedProject assignedProject = new AssignedProject(team_id, members, technical_manager, expert_consultant, program_leader, team_leader, project_id, project_title, sponsored_project_number, client_id, agency_name, project_branch, unit_id, start_date, project_duration, project_type, estimated_cost, contractual_cost, abnormally_low_rate, min_inspection_needed, project_status, added_by, added_date_time, updated_date_time, team_leader_fname, team_leader_lname, client_fname, client_lname, unit_name, program_leader_fname, program_leader_lname, technical_manager_fname, technical_manager_lname, expert_consultant_fname, expert_consultant_lname);

                // Upsert by project_id. An existing local row is overwritten through
                // updatedataAcc; otherwise the row is inserted. After the first-page clear, most
                // rows are inserts, except when details repeats a project_id within the sync.
                AssignedProject assignedProject1 = tableAssignedProject.select_all_where_project_id(project_id);
                if (assignedProject1 != null) {
                    tableAssignedProject.updatedataAcc(assignedProject);
                } else {
                    tableAssignedProject.insertData(assignedProject);
                }

                // Running count of rows seen. After the loop it equals the starting offset plus
                // the number of rows on this page, and it becomes the next page's offset. For
                // example, ten rows received at offset 20 give 30.
                offset = offset + 1;

                // Connectivity is checked again for each project. If the connection has dropped,
                // this project's seven form requests are not queued in this run, but the project
                // row above is already saved.
                if (new ConnectionStatus(this).isconnected()) {

                    try {
                        // Seven requests follow, identical except for case, which runs from 1 to
                        // 7. Each carries this project_id and the text timestamp "0", and uses the
                        // type getOfflineFormsByProjects, so its status 1 reply goes to the form
                        // parser in onPostExecute. A page of ten projects queues seventy such
                        // requests before the next-page request.
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("project_id", project_id);
                        jsonObject1.put("timestamp", "0");
                        jsonObject1.put("case", 1);
                        // The task offset is 0, and syncTask is overwritten by each of the seven
                        // tasks in turn.
                        syncTask = new GetData(context, jsonObject1, "getOfflineFormsByProjects", project_id, 0);
                        syncTask.execute("http://inspection-portal.example/web-services/Project/getDividendOfflineFormsByProjects");

                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("project_id", project_id);
                        jsonObject2.put("timestamp", "0");
                        jsonObject2.put("case", 2);
                        syncTask = new GetData(context, jsonObject2, "getOfflineFormsByProjects", project_id, 0);
                        // A new GetData is needed for every call, because an AsyncTask instance
                        // can be executed only once. Reusing the previous task would throw
                        // IllegalStateException.
                        syncTask.execute("http://inspection-portal.example/web-services/Project/getDividendOfflineFormsByProjects");

                        JSONObject jsonObject3 = new JSONObject();
                        jsonObject3.put("project_id", project_id);
                        jsonObject3.put("timestamp", "0");
                        jsonObject3.put("case", 3);
                        syncTask = new GetData(context, jsonObject3, "getOfflineFormsByProjects", project_id, 0);
                        syncTask.execute("http://inspection-portal.example/web-services/Project/getDividendOfflineFormsByProjects");

                        JSONObject jsonObject4 = new JSONObject();
                        jsonObject4.put("project_id", project_id);
                        jsonObject4.put("timestamp", "0");
                        jsonObject4.put("case", 4);
                        syncTask = new GetData(context, jsonObject4, "getOfflineFormsByProjects", project_id, 0);
                        syncTask.execute("http://inspection-portal.example/web-services/Project/getDividendOfflineFormsByProjects");

                        JSONObject jsonObject5 = new JSONObject();
                        jsonObject5.put("project_id", project_id);
                        jsonObject5.put("timestamp", "0");
                        jsonObject5.put("case", 5);
                        syncTask = new GetData(context, jsonObject5, "getOfflineFormsByProjects", project_id, 0);
                        syncTask.execute("http://inspection-portal.example/web-services/Project/getDividendOfflineFormsByProjects");

                        JSONObject jsonObject6 = new JSONObject();
                        jsonObject6.put("project_id", project_id);
                        jsonObject6.put("timestamp", "0");
                        jsonObject6.put("case", 6);
                        syncTask = new GetData(context, jsonObject6, "getOfflineFormsByProjects", project_id, 0);
                        syncTask.execute("http://inspection-portal.example/web-services/Project/getDividendOfflineFormsByProjects");

                        JSONObject jsonObject7 = new JSONObject();
                        jsonObject7.put("project_id", project_id);
                        jsonObject7.put("timestamp", "0");
                        jsonObject7.put("case", 7);
                        syncTask = new GetData(context, jsonObject7, "getOfflineFormsByProjects", project_id, 0);
                        // The last of the seven requests. All of them post to the same endpoint
                        // and are handled in the order they were queued.
                        syncTask.execute("http://inspection-portal.example/web-services/Project/getDividendOfflineFormsByProjects");
                    } catch (JSONException e) {
                        // A failure while building one of the bodies skips the remaining cases for
                        // this project only. The loop continues with the next project, and offset
                        // has already been advanced.
                        e.printStackTrace();
                    }

                }

            }
            // docs is read only when details had rows. It is an array of arrays, where each inner
            // array holds document objects. A missing docs key makes the length call throw, which
            // also prevents inspections and the next-page request from running.
            JSONArray jsonArray = rs.optJSONArray("docs");
            if (jsonArray.length() > 0) {
                TableAssignedProjectDocs tableAssignedProjectDocs = new TableAssignedProjectDocs(context);
                // The table is cleared only for the first page, and only when this page's docs
                // array is not empty. With an empty docs array, the documents stored by an earlier
                // sync stay in place.
                if (page_offset == 0) {
                    tableAssignedProjectDocs.delete_all();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element must itself be an array. Otherwise optJSONArray returns null
                    // and the inner length call throws.
                    JSONArray jsonarray1 = jsonArray.optJSONArray(i);
                    for (int j = 0; j < jsonarray1.length(); j++) {
                        JSONObject jsonObject = jsonarray1.optJSONObject(j);

                        String project_doc_id = jsonObject.optString("project_doc_id");
                        String project_id = jsonObject.optString("project_id");
                        String project_doc_name = jsonObject.optString("project_doc_name");
                        // The path from the reply is appended to the portal's base address, which
                        // ends with a slash, so the table holds a full address. A missing
                        // project_doc_path stores the base address alone, because optString
                        // returns empty text.
                        String project_doc_path = "http://inspection-portal.example/" + jsonObject.optString("project_doc_path");
                        String added_by = jsonObject.optString("added_by");
                        String added_date = jsonObject.optString("added_date");

                        AssignedProjectDocs assignedProjectDocs = new AssignedProjectDocs(project_doc_id, project_id, project_doc_name, project_doc_path, added_by, added_date);

                        // Upsert keyed by project_doc_id. A document that appears in two inner
                        // arrays is inserted the first time and updated the second.
                        AssignedProjectDocs assignedProjectDocs1 = tableAssignedProjectDocs.select_all_where_project_doc_id(project_doc_id);
                        if (assignedProjectDocs1 != null) {
                            tableAssignedProjectDocs.updatedataAcc(assignedProjectDocs);
                        } else {
                            tableAssignedProjectDocs.insertData(assignedProjectDocs);
                        }

                    }
                }

            }

            // inspections has the same array-of-arrays shape as docs and follows the same
            // first-page clearing rule. Because it is read after docs, a failure in docs leaves it
            // unprocessed.
            JSONArray jsonArray1 = rs.optJSONArray("inspections");
            if (jsonArray1.length() > 0) {
                TableFormsInspection tableFormsInspection = new TableFormsInspection(context);
                if (page_offset == 0) {
                    tableFormsInspection.delete_all();
                }
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONArray jsonarray1 = jsonArray1.optJSONArray(i);
                    for (int j = 0; j < jsonarray1.length(); j++) {
                        JSONObject jsonObject = jsonarray1.optJSONObject(j);

                        String inspection_id = jsonObject.optString("inspection_id");
                        String project_id = jsonObject.optString("project_id");
                        String form_id = jsonObject.optString("form_id");
                        String table_id = jsonObject.optString("table_id");
                        String created_timestamp = jsonObject.optString("created_timestamp");
                        String inspection_status = jsonObject.optString("inspection_status");

                        // The last argument is the constant "1", the same constant that every form
                        // section in onPostExecute passes when it builds a row.
                        FormsInspection formsInspection = new FormsInspection(inspection_id, project_id, form_id, table_id, created_timestamp, inspection_status, "1");
                        // Upsert keyed by inspection_id. A repeated id within the reply updates
                        // the row written earlier.
                        FormsInspection formsInspection1 = tableFormsInspection.select_all_where_inspection_id(inspection_id);
                        if (formsInspection1 != null) {
                            tableFormsInspection.updatedataAcc(formsInspection);
                        } else {
                            tableFormsInspection.insertData(formsInspection);
                        }

                    }
                }

            }


            // a full page of projects came back, so ask for the next one
            if (jsonarray.length() >= 10)
                doTask(offset);


        }
    }

    /**
     * Opens MainActivity and finishes this screen. It is called only from onPostExecute on a
     * status 0 reply, whichever request produced that reply, project list or form.
     */
    private void synccomplete() {
        Intent myr1 = new Intent(DataSyncScreen.this, MainActivity.class);
        startActivity(myr1);
        finish();

    }


    /**
     * Replaces the default back action. It logs the user out and goes to LoginActivity, and sets
     * is_cancel first so that pending replies are ignored. super is not called; finish closes the
     * screen instead.
     */
    @Override
    public void onBackPressed() {
        is_cancel = true;
        Utility.logout(DataSyncScreen.this);
        Intent myr8 = new Intent(DataSyncScreen.this, LoginActivity.class);
        startActivity(myr8);
        finish();
    }

    /**
     * One POST request together with its reply handling. doInBackground sends postDataParams to
     * the URL given to execute and returns the body text. onPostExecute parses that text on the UI
     * thread and picks a branch from the reply's status and this task's type. As a non-static
     * inner class, it reads and writes the activity's fields and methods directly.
     */
    private class GetData extends AsyncTask<String, Void, String> {

        /**
         * Context passed to the table helpers and to the failure dialog. Both places that create
         * tasks pass this activity.
         */
        Context context;
        /**
         * Request fields, turned into the request body by Utility.getPostDataString.
         */
        JSONObject postDataParams;
        /**
         * type selects the status 1 handler: getOfflineAssignProjectsList, compared
         * case-insensitively, goes to the project-list handler, and any other value goes to the
         * form-section parser.
         */
        String type, project_id;
        /**
         * Body of a 200 reply. It stays null when the status is anything else or the request
         * throws.
         */
        private String result;
        /**
         * Page offset for project-list tasks, handed back to getOfflineAssignProjectsList when the
         * reply arrives.
         */
        int offset;

        public GetData(Context context, JSONObject postDataParams, String Type, String project_id, int offset) {
            this.context = context;
            this.postDataParams = postDataParams;
            this.type = Type;
            this.project_id = project_id;
            this.offset = offset;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }


        /**
         * Runs on the background thread. It opens the connection, writes the body, and reads the
         * reply only for HTTP 200. Any other status, and any exception, posts a toast through
         * runOnUiThread and leaves result null. The UI is touched only through runOnUiThread here,
         * as views must not be changed from this thread.
         */
        @Override
        protected String doInBackground(String... params1) {
            HttpURLConnection conn = null;
            try {

                // params1[0] is the single URL passed to execute.
                URL url = new URL(params1[0]);
                Log.d(TAG, "doInBackground: " + params1[0]);
                Log.d(TAG, postDataParams.toString());

                conn = (HttpURLConnection) url.openConnection();
                // Fifteen seconds for connecting and fifteen for each read. A timeout throws and
                // takes the catch path below, so a slow server ends up as the not-responding
                // toast.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                // Output must be enabled before getOutputStream is called, or the stream cannot be
                // obtained for the POST body.
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                // The body is written as UTF-8 text. Flushing and closing the writer completes it
                // before the response code is requested.
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(Utility.getPostDataString(postDataParams));
                writer.flush();
                writer.close();
                os.close();

                // getResponseCode waits for the server's status line. A network failure here
                // throws and lands in the catch.
                int responseCode = conn.getResponseCode();
                Log.d(TAG, String.valueOf(responseCode));


                // Only 200 counts as success. Any other code, including other 2xx codes, takes the
                // error branch.
                if (responseCode == HttpURLConnection.HTTP_OK) {

                    // No charset is named, so the platform default is used, which is UTF-8 on
                    // Android.
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(
                                    conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;


                    // readLine drops line breaks, so the lines are joined with no separator. Raw
                    // newlines in JSON can only appear between tokens, so the joined text still
                    // parses.
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                    }
                    in.close();

                    result = sb.toString();
                } else {
                    // For a non-200 reply, a toast is posted and result stays null. onPostExecute
                    // then fails to parse the text null and shows the not-responding toast as
                    // well.
                    message_to_show = "Sorry!! connection problem..";
                    runOnUiThread(maketoast);


                }
            } catch (Exception e) {

                // Any exception ends here, for example a timeout, an unknown host or a bad URL.
                // syncTask is cleared and a toast is posted. The method still returns normally, so
                // onPostExecute runs with the text null.
                syncTask = null;
                message_to_show = "Sorry!! sever not responding..";
                runOnUiThread(maketoast);

            } finally {
                // The connection is released whether the request succeeded, failed on status or
                // threw.
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // String.valueOf turns a null result into the text null. onPostExecute therefore never
            // receives a null reference and its trim call cannot throw.
            return String.valueOf(result);

        }


        /**
         * Runs on the UI thread with the text from doInBackground. Status 0 ends the sync, 1
         * carries data for the handler chosen by type, 2 shows a login failure dialog, and
         * anything else, including a missing status, shows an unknown-error toast. Exceptions from
         * parsing or from table writes are caught at the end. Rows written before such an
         * exception are kept.
         */
        @Override
        protected void onPostExecute(String result) {
            // Once the user has cancelled, the reply is dropped without touching tables or UI.
            // syncTask is left unchanged on this path.
            if (is_cancel) return;
            // Surrounding whitespace is removed before parsing. The text is never null because
            // doInBackground returns String.valueOf(result).
            String result1 = result.trim();
            Log.d(TAG, "onPostExecutelogin: " + result1);

            try {

                // The text null from a failed request, or any reply that is not a JSON object,
                // makes this constructor throw JSONException, which the catch below handles.
                JSONObject jObject = new JSONObject(result1);
                String status;

                // optString returns empty text when status is absent, which falls to the default
                // branch. A numeric status 1 is returned as the text "1", so it still matches the
                // string cases.
                status = jObject.optString("status");

                switch (status) {

                    case "0": {
                        // A status 0 reply to any request ends the sync here, including a reply to
                        // a form request.
                        synccomplete();
                        break;
                    }

                    case "1": {
                        // Letter case is ignored in this comparison. The only other type created
                        // in this class, getOfflineFormsByProjects, goes to the form parser in the
                        // else branch.
                        if (type.equalsIgnoreCase("getOfflineAssignProjectsList")) {
                            // this.offset is the offset the page was requested with, so paging
                            // continues from it.
                            getOfflineAssignProjectsList(jObject, offset);
                        } else {
                            // Form reply: each element of details is an object holding one array
                            // per form section, keyed by a section name such as cvl_plaster_work.
                            // Twenty-two sections are read in a fixed order, and each must be
                            // present. A missing key makes optJSONArray return null and the length
                            // call throw, which stops this reply at that section while earlier
                            // sections stay written.
                            JSONArray jsonArray = jObject.optJSONArray("details");
                            // An empty details array only shows No Data. It neither ends the sync
                            // nor affects any other pending request.
                            if (jsonArray.length() > 0) {
                                for (int m = 0; m < jsonArray.length(); m++) {
                                    JSONObject jsonObject2 = jsonArray.optJSONObject(m);
                                    // Bricks-work section. Rows have no separate id field;
                                    // brick_id is both the first constructor argument and the
                                    // upsert key.
                                    JSONArray jsonArray_cvl_bricks_work_checklist = jsonObject2.optJSONArray("cvl_bricks_work_checklist");
                                    TableCvlBricksWorkChecklist tableCvlBricksWorkChecklist = new TableCvlBricksWorkChecklist(context);
                                    for (int i = 0; i < jsonArray_cvl_bricks_work_checklist.length(); i++) {
                                        JSONObject jsonObject = jsonArray_cvl_bricks_work_checklist.optJSONObject(i);
                                        // Arguments are positional and must follow the
                                        // CvlBricksWorkChecklist constructor. The key strings must
                                        // match the reply exactly, including case, because a
                                        // mismatched key silently becomes empty text rather than
                                        // an error.
                                        CvlBricksWorkChecklist cvlBricksWorkChecklist = new CvlBricksWorkChecklist(jsonObject.optString("brick_id"), jsonObject.optString("project_id"), jsonObject.optString("dated"), jsonObject.optString("time"), jsonObject.optString("sp_no"), jsonObject.optString("location"), jsonObject.optString("bricks_tested_checked"), jsonObject.optString("bricks_tested_observation"), jsonObject.optString("mortar_mix_checked"), jsonObject.optString("mortar_mix_observation"), jsonObject.optString("visual_inspection_checked"), jsonObject.optString("visual_inspection_measurement"), jsonObject.optString("visual_inspection_observation"), jsonObject.optString("ringing_checked"), jsonObject.optString("ringing_observation"), jsonObject.optString("bricks_are_soaked_checked"), jsonObject.optString("bricks_are_soaked_observation"), jsonObject.optString("hacking_of_columns_checked"), jsonObject.optString("hacking_of_columns_measurement"), jsonObject.optString("hacking_of_columns_observation"), jsonObject.optString("proper_laying_checked"), jsonObject.optString("proper_laying_observation"), jsonObject.optString("joints_properly_checked"), jsonObject.optString("joints_properly_measurement"), jsonObject.optString("joints_properly_observation"), jsonObject.optString("verticality_of_brickwork_checked"), jsonObject.optString("verticality_of_brickwork_measurement"), jsonObject.optString("verticality_of_brickwork_observation"), jsonObject.optString("joint_cutting_checked"), jsonObject.optString("joint_cutting_measurement"), jsonObject.optString("joint_cutting_observation"), jsonObject.optString("curing_of_already_checked"), jsonObject.optString("curing_of_already_observation"), jsonObject.optString("created_date"), jsonObject.optString("update_date"), jsonObject.optString("created_by"), jsonObject.optString("updated_by"), jsonObject.optString("location_lat"), jsonObject.optString("location_long"), jsonObject.optString("contractor"), jsonObject.optString("client"), jsonObject.optString("ncb"), jsonObject.optString("reviewed_by"), jsonObject.optString("approved_by"), jsonObject.optString("issued_by"), jsonObject.optString("brick_status"), jsonObject.optString("qua_insp_id"), "1");
                                        // Upsert: a row with this brick_id is overwritten through
                                        // updatedataAcc, otherwise a new row is inserted. No form
                                        // table is cleared before syncing, so local rows whose ids
                                        // are absent from the reply stay in place.
                                        CvlBricksWorkChecklist cvlBricksWorkChecklist1 = tableCvlBricksWorkChecklist.select_all_where_brick_id(cvlBricksWorkChecklist.brick_id);
                                        if (cvlBricksWorkChecklist1 != null)
                                            tableCvlBricksWorkChecklist.updatedataAcc(cvlBricksWorkChecklist);
                                        else
                                            tableCvlBricksWorkChecklist.insertData(cvlBricksWorkChecklist);
                                    }

                                    // Batch mix plant section. Rows carry both id and rmc_id, but
                                    // only rmc_id decides whether a row exists. Two entries
                                    // sharing an rmc_id end as one local row holding the later
                                    // entry.
                                    JSONArray jsonArray_cvl_checklist_batch_mix_plant = jsonObject2.optJSONArray("cvl_checklist_batch_mix_plant");
                                    TableCvlChecklistBatchMixPlant tableCvlChecklistBatchMixPlant = new TableCvlChecklistBatchMixPlant(context);
                                    for (int i = 0; i < jsonArray_cvl_checklist_batch_mix_plant.length(); i++) {
                                        JSONObject jsonObject = jsonArray_cvl_checklist_batch_mix_plant.optJSONObject(i);
                                        CvlChecklistBatchMixPlant cvlChecklistBatchMixPlant = new CvlChecklistBatchMixPlant(jsonObject.optString("id"), jsonObject.optString("rmc_id"), jsonObject.optString("project_id"), jsonObject.optString("sp_no"), jsonObject.optString("date_of_visit"), jsonObject.optString("location"), jsonObject.optString("sampling_of_materials"), jsonObject.optString("test_carried_out"), jsonObject.optString("inspection_of_plant"), jsonObject.optString("testing_witnessed"), jsonObject.optString("reports_and_records_reviewed"), jsonObject.optString("batching_process_time"), jsonObject.optString("cube_filling_witnessed"), jsonObject.optString("curing_arrangement"), jsonObject.optString("recording_of_temperature"), jsonObject.optString("engr_contractor"), jsonObject.optString("engr_pwd"), jsonObject.optString("engr_ncb"), jsonObject.optString("created_date"), jsonObject.optString("updated_date"), jsonObject.optString("created_by"), jsonObject.optString("updated_by"), jsonObject.optString("location_lat"), jsonObject.optString("location_long"), jsonObject.optString("contractor"), jsonObject.optString("client"), jsonObject.optString("ncb"), jsonObject.optString("reviewed_by"), jsonObject.optString("approved_by"), jsonObject.optString("issued_by"), jsonObject.optString("rmc_status"), jsonObject.optString("qua_insp_id"), "1");
                                        // The lookup uses the rmc_id stored in the built object,
                                        // which is the same value that will be written.
                                        CvlChecklistBatchMixPlant cvlChecklistBatchMixPlant1 = tableCvlChecklistBatchMixPlant.select_all_where_rmc_id(cvlChecklistBatchMixPlant.rmc_id);
                                        if (cvlChecklistBatchMixPlant1 != null)
                                            tableCvlChecklistBatchMixPlant.updatedataAcc(cvlChecklistBatchMixPlant);
                                        else
                                            tableCvlChecklistBatchMixPlant.insertData(cvlChecklistBatchMixPlant);
                                    }

                                    // Concreting-work section, keyed by concreting_id. Most checks
                                    // arrive as triples of _checked, _measurement and _observation
                                    // keys, passed in that order.
                                    JSONArray jsonArray_cvl_concreting_work_checklist = jsonObject2.optJSONArray("cvl_concreting_work_checklist");
                                    TableCvlConcretingWorkChecklist tableCvlConcretingWorkChecklist = new TableCvlConcretingWorkChecklist(context);
                                    for (int i = 0; i < jsonArray_cvl_concreting_work_checklist.length(); i++) {
                                        JSONObject jsonObject = jsonArray_cvl_concreting_work_checklist.optJSONObject(i);
                                        CvlConcretingWorkChecklist cvlConcretingWorkChecklist = new CvlConcretingWorkChecklist(jsonObject.optString("id"), jsonObject.optString("concreting_id"), jsonObject.optString("project_id"), jsonObject.optString("dated"), jsonObject.optString("time_period"), jsonObject.optString("sp_no"), jsonObject.optString("location"), jsonObject.optString("mix_design_checked"), jsonObject.optString("mix_design_measurement"), jsonObject.optString("mix_design_observation"), jsonObject.optString("quantity_per_batch_checked"), jsonObject.optString("quantity_per_batch_measurement"), jsonObject.optString("quantity_per_batch_observation"), jsonObject.optString("material_tested_checked"), jsonObject.optString("material_tested_measurement"), jsonObject.optString("material_tested_observation"), jsonObject.optString("sand_if_different_checked"), jsonObject.optString("sand_if_different_measurement"), jsonObject.optString("sand_if_different_observation"), jsonObject.optString("admixture_same_type_checked"), jsonObject.optString("admixture_same_type_measurement"), jsonObject.optString("admixture_same_type_observation"), jsonObject.optString("nominal_mix_box_checked"), jsonObject.optString("nominal_mix_box_measurement"), jsonObject.optString("nominal_mix_box_observation"), jsonObject.optString("design_mix_site_checked"), jsonObject.optString("design_mix_site_measurement"), jsonObject.optString("design_mix_site_observation"), jsonObject.optString("design_mix_rmc_checked"), jsonObject.optString("design_mix_rmc_measurement"), jsonObject.optString("design_mix_rmc_observation"), jsonObject.optString("no_of_needle_checked"), jsonObject.optString("no_of_needle_measurement"), jsonObject.optString("no_of_needle_observation"), jsonObject.optString("no_of_needles_of_vibrator_checked"), jsonObject.optString("no_of_needles_of_vibrator_measurement"), jsonObject.optString("no_of_needles_of_vibrator_observation"), jsonObject.optString("thickness_of_checked"), jsonObject.optString("thickness_of_measurement"), jsonObject.optString("thickness_of_observation"), jsonObject.optString("concrete_cubes_checked"), jsonObject.optString("concrete_cubes_measurement"), jsonObject.optString("concrete_cubes_observation"), jsonObject.optString("created_date"), jsonObject.optString("updated_date"), jsonObject.optString("created_by"), jsonObject.optString("updated_by"), jsonObject.optString("location_lat"), jsonObject.optString("location_long"), jsonObject.optString("contractor"), jsonObject.optString("client"), jsonObject.optString("ncb"), jsonObject.optString("reviewed_by"), jsonObject.optString("approved_by"), jsonObject.optString("issued_by"), jsonObject.optString("concreting_status"), jsonObject.optString("qua_insp_id"), "1");
                                        // If one reply repeats a concreting_id, the first
                                        // occurrence inserts and later ones update that same row.
                                        CvlConcretingWorkChecklist cvlConcretingWorkChecklist1 = tableCvlConcretingWorkChecklist.select_all_where_concreting_id(cvlConcretingWorkChecklist.concreting_id);
                                        if (cvlConcretingWorkChecklist1 != null)
                                            tableCvlConcretingWorkChecklist.updatedataAcc(cvlConcretingWorkChecklist);
                                        else
                                            tableCvlConcretingWorkChecklist.insertData(cvlConcretingWorkChecklist);
                                    }

                                    // Plaster-work section, keyed by plaster_id. Most checks are
                                    // pairs of _checked and _observation keys, with no
                                    // measurement.
                                    JSONArray jsonArray_cvl_plaster_work = jsonObject2.optJSONArray("cvl_plaster_work");
                                    TableCvlPlasterWork tableCvlPlasterWork = new TableCvlPlasterWork(context);
                                    for (int i = 0; i < jsonArray_cvl_plaster_work.length(); i++) {
                                        JSONObject jsonObject = jsonArray_cvl_plaster_work.optJSONObject(i);
                                        // Here created_by and updated_by come before updated_date,
                                        // unlike the bricks and concreting calls. This order
                                        // follows CvlPlasterWork's parameters and must stay in
                                        // step with them.
                                        CvlPlasterWork cvlPlasterWork = new CvlPlasterWork(jsonObject.optString("plaster_id"), jsonObject.optString("project_id"), jsonObject.optString("dated"), jsonObject.optString("time"), jsonObject.optString("sp_no"), jsonObject.optString("location"), jsonObject.optString("mortar_mix_checked"), jsonObject.optString("mortar_mix_observation"), jsonObject.optString("bulkage_correction_checked"), jsonObject.optString("bulkage_correction_observation"), jsonObject.optString("preparatory_checked"), jsonObject.optString("preparatory_observation"), jsonObject.optString("surface_checked"), jsonObject.optString("surface_observation"), jsonObject.optString("plastering_checked"), jsonObject.optString("plastering_observation"), jsonObject.optString("plastering_internal_checked"), jsonObject.optString("plastering_internal_observation"), jsonObject.optString("plastering_external_checked"), jsonObject.optString("plastering_external_observation"), jsonObject.optString("plastering_ceiling_checked"), jsonObject.optString("plastering_ceiling_obseravtion"), jsonObject.optString("plastering_is_started_checked"), jsonObject.optString("plastering_is_started_observation"), jsonObject.optString("surface_is_finished_checked"), jsonObject.optString("surface_is_finished_observation"), jsonObject.optString("mortar_checked"), jsonObject.optString("mortar_observation"), jsonObject.optString("adequate_checked"), jsonObject.optString("adequate_observation"), jsonObject.optString("created_date"), jsonObject.optString("created_by"), jsonObject.optString("updated_by"), jsonObject.optString("updated_date"), jsonObject.optString("location_lat"), jsonObject.optString("location_long"), jsonObject.optString("contractor"), jsonObject.optString("client"), jsonObject.optString("ncb"), jsonObject.optString("reviewed_by"), jsonObject.optString("approved_by"), jsonObject.optString("issued_by"), jsonObject.optString("plaster_status"), jsonObject.optString("qua_insp_id"), "1");
                                        // Upsert by plaster_id, using the same insert-or-update
                                        // rule as the other sections.
                                        CvlPlasterWork cvlPlasterWork1 = tableCvlPlasterWork.select_all_where_plaster_id(cvlPlasterWork.plaster_id);
                                        if (cvlPlasterWork1 != null)
                                            tableCvlPlasterWork.updatedataAcc(cvlPlasterWork);
                                        else
                                            tableCvlPlasterWork.insertData(cvlPlasterWork);
                                    }

                                    // Quality inspection record, read from
                                    // cvl_quality_inspection_record and stored through the
                                    // AnnexureII table, keyed by quality_id. Besides the usual
                                    // fields, it reads an inspection key just before the constant
                                    // "1".
                                    JSONArray jsonArray_cvl_quality_inspection_record = jsonObject2.optJSONArray("cvl_quality_inspection_record");
                                    TableCvlQualityInspectionRecordAnnexureII tableCvlQualityInspectionRecordAnnexureII = new TableCvlQualityInspectionRecordAnnexureII(context);
                                    for (int i = 0; i < jsonArray_cvl_quality_inspection_record.length(); i++) {
                                        JSONObject jsonObject = jsonArray_cvl_quality_inspection_record.optJSONObject(i);
                                        CvlQualityInspectionRecordAnnexureII cvlQualityInspectionRecordAnnexureII =
                                                new CvlQualityInspectionRecordAnnexureII(jsonObject.optString("id"),
                                                        jsonObject.optString("quality_id"),
                                                        jsonObject.optString("project_id"),
                                                        jsonObject.optString("sp_no"),
                                                        jsonObject.optString("date_of_visit"),
                                                        jsonObject.optString("location_stage_of_inspection"),
                                                        jsonObject.optString("work_status_about"),
                                                        jsonObject.optString("work_status_detail"),
                                                        jsonObject.optString("drawings_design_tender_drgs"),
                                                        jsonObject.optString("drawings_design_copy_ncb"),
                                                        jsonObject.optString("drawing_designs_working_drgs"),
                                                        jsonObject.optString("drawing_designs_working_drgs_copy_ncb"),
                                                        jsonObject.optString("drawing_design_observation_on_design"),
                                                        jsonObject.optString("generally_as_per_drgs_available"),
                                                        jsonObject.optString("workmanship"),
                                                        jsonObject.optString("observation_if_any"),
                                                        jsonObject.optString("other_observation"),
                                                        jsonObject.optString("field_tests_non_destructive_testing_done"),
                                                        jsonObject.optString("field_tests_rebound_hammer_test"),
                                                        jsonObject.optString("slump_test_done"),
                                                        jsonObject.optString("slump_test_done_value"),
                                                        jsonObject.optString("silt_content_test_done"),
                                                        jsonObject.optString("silt_content"),
                                                        jsonObject.optString("review_of_records_test_result"),
                                                        jsonObject.optString("review_of_records_works_register"),
                                                        jsonObject.optString("review_of_records_concrete_mix"),
                                                        jsonObject.optString("review_of_records_batch_mix"),
                                                        jsonObject.optString("sample_of_materials"),
                                                        jsonObject.optString("created_date"),
                                                        jsonObject.optString("updated_date"),
                                                        jsonObject.optString("created_by"),
                                                        jsonObject.optString("updated_by"),
                                                        jsonObject.optString("location_lat"),
                                                        jsonObject.optString("location_long"),
                                                        jsonObject.optString("contractor"),
                                                        jsonObject.optString("client"),
                                                        jsonObject.optString("ncb"),
                                                        jsonObject.optString("reviewed_by"),
                                                        jsonObject.optString("approved_by"),
                                                        jsonObject.optString("issued_by"),
                                                        jsonObject.optString("quality_status"),
                                                        jsonObject.optString("qua_insp_id"),
                                                        jsonObject.optString("inspection"),
                                                        "1");

                                        // Upsert by quality_id. The id field read first is stored
                                        // but not used to find an existing row.
                                        CvlQualityInspectionRecordAnnexureII cvlQualityInspectionRecordAnnexureII1 = tableCvlQualityInspectionRecordAnnexureII.select_all_where_quality_id(cvlQualityInspectionRecordAnnexureII.quality_id);
                                        if (cvlQualityInspectionRecordAnnexureII1 != null)
                                            tableCvlQualityInspectionRecordAnnexureII.updatedataAcc(cvlQualityInspectionRecordAnnexureII);
                                        else
                                            tableCvlQualityInspectionRecordAnnexureII.insertData(cvlQualityInspectionRecordAnnexureII);
                                    }


                                    // Rigid pavement section, keyed by rigid_id. Its keys are
                                    // grouped by the prefixes dry_, granular_, cement_, post_ and
                                    // dowel_, and are passed in the order the constructor expects.
                                    JSONArray jsonArray_cvl_rigid_pavement_checklist = jsonObject2.optJSONArray("cvl_rigid_pavement_checklist");
                                    TableCvlRigidPavementChecklist tableCvlRigidPavementChecklist = new TableCvlRigidPavementChecklist(context);
                                    for (int i = 0; i < jsonArray_cvl_rigid_pavement_checklist.length(); i++) {
                                        JSONObject jsonObject = jsonArray_cvl_rigid_pavement_checklist.optJSONObject(i);
                                        CvlRigidPavementChecklist cvlRigidPavementChecklist =
                                                new CvlRigidPavementChecklist(jsonObject.optString("id"),
                                                        jsonObject.optString("rigid_id"),
                                                        jsonObject.optString("project_id"),
                                                        jsonObject.optString("dated"),
                                                        jsonObject.optString("time_period"),
                                                        jsonObject.optString("sp_no"),
                                                        jsonObject.optString("location"),
                                                        jsonObject.optString("dry_lean_concrete_checked"),
                                                        jsonObject.optString("dry_lean_concrete_measurement"),
                                                        jsonObject.optString("dry_lean_concrete_observation"),
                                                        jsonObject.optString("dry_sub_grade_checked"),
                                                        jsonObject.optString("dry_sub_grade_observation"),
                                                        jsonObject.optString("dry_batch_mix_checked"),
                                                        jsonObject.optString("dry_batch_mix_observation"),
                                                        jsonObject.optString("dry_camber_of_subgrade_checked"),
                                                        jsonObject.optString("dry_camber_of_subgrade_measurement"),
                                                        jsonObject.optString("dry_camber_of_subgrade_observation"),
                                                        jsonObject.optString("granular_sub_base_checked"),
                                                        jsonObject.optString("granular_sub_base_measurement"),
                                                        jsonObject.optString("granular_sub_base_observation"),
                                                        jsonObject.optString("granular_grading_as_per_specification_checked"),
                                                        jsonObject.optString("granular_grading_as_per_specification_observation"),
                                                        jsonObject.optString("granular_field_density_checked"),
                                                        jsonObject.optString("granular_field_density_measurement"),
                                                        jsonObject.optString("granular_field_density_observation"),
                                                        jsonObject.optString("granular_camber_checked"),
                                                        jsonObject.optString("granular_camber_measurement"),
                                                        jsonObject.optString("granular_camber_observation"),
                                                        jsonObject.optString("cement_concrete_pavement_checked"),
                                                        jsonObject.optString("cement_concrete_pavement_measurement"),
                                                        jsonObject.optString("cement_shuttering_checked"),
                                                        jsonObject.optString("cement_shuttering_observation"),
                                                        jsonObject.optString("cement_dowel_bars_checked"),
                                                        jsonObject.optString("cement_dowel_bars_measurement"),
                                                        jsonObject.optString("cement_dowel_bars_observation"),
                                                        jsonObject.optString("cement_tie_bars_checked"),
                                                        jsonObject.optString("cement_tie_bars_measurement"),
                                                        jsonObject.optString("cement_tie_bars_observation"),
                                                        jsonObject.optString("cement_batch_mix_printouts_checked"),
                                                        jsonObject.optString("cement_batch_mix_printouts_observation"),
                                                        jsonObject.optString("cement_screed_board_checked"),
                                                        jsonObject.optString("cement_screed_board_observation"),
                                                        jsonObject.optString("cement_vacuum_checked"),
                                                        jsonObject.optString("cement_vacuum_observation"),
                                                        jsonObject.optString("cement_floater_checked"),
                                                        jsonObject.optString("cement_floater_observation"),
                                                        jsonObject.optString("cement_thickness_of_pavement_checked"),
                                                        jsonObject.optString("cement_thickness_of_pavement_measurement"),
                                                        jsonObject.optString("cement_thickness_of_pavement_observation"),
                                                        jsonObject.optString("cement_brooming_checked"),
                                                        jsonObject.optString("cement_brooming_measurement"),
                                                        jsonObject.optString("cement_camber_checked"),
                                                        jsonObject.optString("cement_camber_measurement"),
                                                        jsonObject.optString("cement_camber_observation"),
                                                        jsonObject.optString("cement_longitudinal_checked"),
                                                        jsonObject.optString("cement_longitudinal_measurement"),
                                                        jsonObject.optString("cement_longitudinal_observation"),
                                                        jsonObject.optString("post_concreting_checked"),
                                                        jsonObject.optString("post_concreting_measurement"),
                                                        jsonObject.optString("post_surface_checked"),
                                                        jsonObject.optString("post_surface_measurement"),
                                                        jsonObject.optString("post_surface_observation"),
                                                        jsonObject.optString("post_visual_cracks_checked"),
                                                        jsonObject.optString("post_visual_cracks_measurement"),
                                                        jsonObject.optString("post_visual_cracks_observation"),
                                                        jsonObject.optString("post_joint_cutting_checked"),
                                                        jsonObject.optString("post_joint_cutting_measurement"),
                                                        jsonObject.optString("post_joint_cutting_observation"),
                                                        jsonObject.optString("post_curing_arrangement_checked"),
                                                        jsonObject.optString("post_curing_arrangement_measurement"),
                                                        jsonObject.optString("post_curing_arrangement_observation"),
                                                        jsonObject.optString("dowel_bars_checked"),
                                                        jsonObject.optString("dowel_bars_measurement"),
                                                        jsonObject.optString("dowel_bars_observation"),
                                                        jsonObject.optString("dowel_sleeves_checked"),
                                                        jsonObject.optString("dowel_sleeves_measurement"),
                                                        jsonObject.optString("dowel_sleeves_observation"),
                                                        jsonObject.optString("dowel_spacing_checked"),
                                                        jsonObject.optString("dowel_spacing_measurement"),
                                                        jsonObject.optString("dowel_spacing_observation"),
                                                        jsonObject.optString("created_date"),
                                                        jsonObject.optString("updated_date"),
                                                        jsonObject.optString("created_by"),
                                                        jsonObject.optString("updated_by"),
                                                        jsonObject.optString("location_lat"),
                                                        jsonObject.optString("location_long"),
                                                        jsonObject.optString("contractor"),
                                                        jsonObject.optString("client"),
                                                        jsonObject.optString("ncb"),
                                                        jsonObject.optString("reviewed_by"),
                                                        jsonObject.optString("approved_by"),
                                                        jsonObject.optString("issued_by"),
                                                        jsonObject.optString("rigid_status"),
                                                        jsonObject.optString("qua_insp_id"),
                                                        "1");

                                        // Upsert by rigid_id. A row already stored from an earlier
                                        // sync is overwritten with the server's values.
                                        CvlRigidPavementChecklist cvlRigidPavementChecklist1 = tableCvlRigidPavementChecklist.select_all_where_rigid_id(cvlRigidPavementChecklist.rigid_id);
                                        if (cvlRigidPavementChecklist1 != null)
                                            tableCvlRigidPavementChecklist.updatedataAcc(cvlRigidPavementChecklist);
                                        else
                                            tableCvlRigidPavementChecklist.insertData(cvlRigidPavementChecklist);
                                    }


                                    // Steel reinforcement and shuttering section. Its reply key
                                    // contains a capital C in Checklist and must be kept exactly,
                                    // since JSON keys are case-sensitive. Rows are keyed by
                                    // shuttering_id.
                                    JSONArray jsonArray_cvl_steel_reinforcement_shuttering_Checklist = jsonObject2.optJSONArray("cvl_steel_reinforcement_shuttering_Checklist");
                                    TableCvlSteelReinforcementShutteringChecklistIV tableCvlSteelReinforcementShutteringChecklistIV = new TableCvlSteelReinforcementShutteringChecklistIV(context);
                                    for (int i = 0; i < jsonArray_cvl_steel_reinforcement_shuttering_Checklist.length(); i++) {
                                        JSONObject jsonObject = jsonArray_cvl_steel_reinforcement_shuttering_Checklist.optJSONObject(i);
                                        CvlSteelReinforcementShutteringChecklistIV cvlSteelReinforcementShutteringChecklistIV =
                                                new CvlSteelReinforcementShutteringChecklistIV(
                                                        jsonObject.optString("id"),
                                                        jsonObject.optString("shuttering_id"),
                                                        jsonObject.optString("project_id"),
                                                        jsonObject.optString("dated"),
                                                        jsonObject.optString("time"),
                                                        jsonObject.optString("sp_no"),
                                                        jsonObject.optString("location"),
                                                        jsonObject.optString("drawing_available_checked"),
                                                        jsonObject.optString("drawing_available_observation"),
                                                        jsonObject.optString("bar_bending_schedules_checked"),
                                                        jsonObject.optString("bar_bending_schedules_observation"),
                                                        jsonObject.optString("steel_reinforcement_checked"),
                                                        jsonObject.optString("steel_reinforcement_observation"),
                                                        jsonObject.optString("spacing_of_steel_checked"),
                                                        jsonObject.optString("spacing_of_steel_measurment"),
                                                        jsonObject.optString("spacing_of_steel_observation"),
                                                        jsonObject.optString("lap_length_checked"),
                                                        jsonObject.optString("lap_length_measurement"),
                                                        jsonObject.optString("lap_length_observation"),
                                                        jsonObject.optString("lap_provided_checked"),
                                                        jsonObject.optString("lap_provided_measurement"),
                                                        jsonObject.optString("lap_provided_observation"),
                                                        jsonObject.optString("no_and_length_checked"),
                                                        jsonObject.optString("no_and_length_measurement"),
                                                        jsonObject.optString("no_and_length_observation"),
                                                        jsonObject.optString("cover_to_bar_checked"),
                                                        jsonObject.optString("cover_to_bar_measurement"),
                                                        jsonObject.optString("cover_to_bar_observation"),
                                                        jsonObject.optString("bar_binding_photograph_checked"),
                                                        jsonObject.optString("bar_binding_photograph_measurment"),
                                                        jsonObject.optString("bar_binding_photograph_observation"),
                                                        jsonObject.optString("cover_blocks_checked"),
                                                        jsonObject.optString("cover_blocks_measurment"),
                                                        jsonObject.optString("cover_blocks_observation"),
                                                        jsonObject.optString("stirrups_ties_checked"),
                                                        jsonObject.optString("stirrups_ties_measurement"),
                                                        jsonObject.optString("stirrups_ties_observation"),
                                                        jsonObject.optString("spacing_of_stirrups_checked"),
                                                        jsonObject.optString("spacing_of_stirrups_measurement"),
                                                        jsonObject.optString("spacing_of_stirrups_observation"),
                                                        jsonObject.optString("column_reinforcement_checked"),
                                                        jsonObject.optString("column_reinforcement_observation"),
                                                        jsonObject.optString("cleaning_oiling_checked"),
                                                        jsonObject.optString("cleaning_oiling_observation"),
                                                        jsonObject.optString("level_of_shuttering_checked"),
                                                        jsonObject.optString("level_of_shuttering_measurement"),
                                                        jsonObject.optString("level_of_shuttering_observation"),
                                                        jsonObject.optString("gap_between_checked"),
                                                        jsonObject.optString("gap_between_measurement"),
                                                        jsonObject.optString("gap_between_observation"),
                                                        jsonObject.optString("created_date"),
                                                        jsonObject.optString("updated_date"),
                                                        jsonObject.optString("created_by"),
                                                        jsonObject.optString("updated_by"),
                                                        jsonObject.optString("location_lat"),
                                                        jsonObject.optString("location_long"),
                                                        jsonObject.optString("contractor"),
                                                        jsonObject.optString("client"),
                                                        jsonObject.optString("ncb"),
                                                        jsonObject.optString("reviewed_by"),
                                                        jsonObject.optString("approved_by"),
                                                        jsonObject.optString("issued_by"),
                                                        jsonObject.optString("shuttering_status"),
                                                        jsonObject.optString("qua_insp_id"),
                                                        "1");

                                        // Upsert by shuttering_id, following the same
                                        // lookup-then-write pattern as the previous sections.
                                        CvlSteelReinforcementShutteringChecklistIV cvlSteelReinforcementShutteringChecklistIV1 = tableCvlSteelReinforcementShutteringChecklistIV.select_all_where_shuttering_id(cvlSteelReinforcementShutteringChecklistIV.shuttering_id);
                                        if (cvlSteelReinforcementShutteringChecklistIV1 != null)
                                            tableCvlSteelReinforcementShutteringChecklistIV.updatedataAcc(cvlSteelReinforcementShutteringChecklistIV);
                                        else
                                            tableCvlSteelReinforcementShutteringChecklistIV.insertData(cvlSteelReinforcementShutteringChecklistIV);
                                    }

                                    // Storage and stacking section, keyed by storage_id. Each
                                    // material contributes three keys ending in _base, _stack and
                                    // _toc, taken in the same order for every material.
                                    JSONArray jsonArray_cvl_storage_and_stacking_check_list = jsonObject2.optJSONArray("cvl_storage_and_stacking_check_list");
                                    TableCvlStorageAndStackingCheckList tableCvlStorageAndStackingCheckList = new TableCvlStorageAndStackingCheckList(context);
                                    for (int i = 0; i < jsonArray_cvl_storage_and_stacking_check_list.length(); i++) {
                                        JSONObject jsonObject = jsonArray_cvl_storage_and_stacking_check_list.optJSONObject(i);
                                        CvlStorageAndStackingCheckList cvlStorageAndStackingCheckList =
                                                new CvlStorageAndStackingCheckList(
                                                        jsonObject.optString("id"),
                                                        jsonObject.optString("storage_id"),
                                                        jsonObject.optString("project_id"),
                                                        jsonObject.optString("dated"),
                                                        jsonObject.optString("time"),
                                                        jsonObject.optString("sp_no"),
                                                        jsonObject.optString("location"),
                                                        jsonObject.optString("cement_base"),
                                                        jsonObject.optString("cement_stack"),
                                                        jsonObject.optString("cement_toc"),
                                                        jsonObject.optString("stones_and_aggregates_base"),
                                                        jsonObject.optString("stones_and_aggregates_stack"),
                                                        jsonObject.optString("stones_and_aggregates_toc"),
                                                        jsonObject.optString("bricks_and_blocks_base"),
                                                        jsonObject.optString("bricks_and_blocks_stack"),
                                                        jsonObject.optString("bricks_and_blocks_toc"),
                                                        jsonObject.optString("tiles_base"),
                                                        jsonObject.optString("tiles_stack"),
                                                        jsonObject.optString("tiles_toc"),
                                                        jsonObject.optString("steel_base"),
                                                        jsonObject.optString("steel_stack"),
                                                        jsonObject.optString("steel_toc"),
                                                        jsonObject.optString("aluminum_base"),
                                                        jsonObject.optString("aluminum_stack"),
                                                        jsonObject.optString("aluminum_toc"),
                                                        jsonObject.optString("doors_windows_and_ventilators_base"),
                                                        jsonObject.optString("doors_windows_and_ventilators_stack"),
                                                        jsonObject.optString("doors_windows_and_ventilators_toc"),
                                                        jsonObject.optString("roofing_sheets_base"),
                                                        jsonObject.optString("roofing_sheets_stack"),
                                                        jsonObject.optString("roofing_sheets_toc"),
                                                        jsonObject.optString("boards_like_plywood_base"),
                                                        jsonObject.optString("boards_like_plywood_stack"),
                                                        jsonObject.optString("boards_like_plywood_toc"),
                                                        jsonObject.optString("ci_gi_and_ac_base"),
                                                        jsonObject.optString("ci_gi_and_ac_stack"),
                                                        jsonObject.optString("ci_gi_and_ac_toc"),
                                                        jsonObject.optString("polyethylene_pipes_base"),
                                                        jsonObject.optString("polyethylene_pipes_stack"),
                                                        jsonObject.optString("polyethylene_pipes_toc"),
                                                        jsonObject.optString("unplasticized_pvc_pipes_base"),
                                                        jsonObject.optString("unplasticized_pvc_pipes_stack"),
                                                        jsonObject.optString("unplasticized_pvc_pipes_toc"),
                                                        jsonObject.optString("bitumen_road_tar_asphalt_base"),
                                                        jsonObject.optString("bitumen_road_tar_asphalt_stack"),
                                                        jsonObject.optString("bitumen_road_tar_asphalt_toc"),
                                                        jsonObject.optString("oil_paints_base"),
                                                        jsonObject.optString("oil_paints_stack"),
                                                        jsonObject.optString("oil_paints_toc"),
                                                        jsonObject.optString("sanitary_appliances_base"),
                                                        jsonObject.optString("sanitary_appliances_stack"),
                                                        jsonObject.optString("sanitary_appliances_toc"),
                                                        jsonObject.optString("created_date"),
                                                        jsonObject.optString("updated_date"),
                                                        jsonObject.optString("created_by"),
                                                        jsonObject.optString("updated_by"),
                                                        jsonObject.optString("location_lat"),
                                                        jsonObject.optString("location_long"),
                                                        jsonObject.optString("contractor"),
                                                        jsonObject.optString("client"),
                                                        jsonObject.optString("ncb"),
                                                        jsonObject.optString("reviewed_by"),
                                                        jsonObject.optString("approved_by"),
                                                        jsonObject.optString("issued_by"),
                                                        jsonObject.optString("storage_status"),
                                                        jsonObject.optString("qua_insp_id"),
                                                        "1");

                                        // Upsert by storage_id. This is the last civil section
                                        // before the electrical ones begin.
                                        CvlStorageAndStackingCheckList cvlStorageAndStackingCheckList1 = tableCvlStorageAndStackingCheckList.select_all_where_storage_id(cvlStorageAndStackingCheckList.storage_id);
                                        if (cvlStorageAndStackingCheckList1 != null)
                                            tableCvlStorageAndStackingCheckList.updatedataAcc(cvlStorageAndStackingCheckList);
                                        else
                                            tableCvlStorageAndStackingCheckList.insertData(cvlStorageAndStackingCheckList);
                                    }

                                    // First electrical section: cables and wires, keyed by
                                    // cables_id. The project number is read from
                                    // sponsored_project_number in this section, while some later
                                    // electrical sections read sp_number.
                                    JSONArray jsonArray_ele_checklist_for_cables_wires = jsonObject2.optJSONArray("ele_checklist_for_cables_wires");
                                    TableEleChecklistForCablesWires tableEleChecklistForCablesWires = new TableEleChecklistForCablesWires(context);
                                    for (int i = 0; i < jsonArray_ele_checklist_for_cables_wires.length(); i++) {
                                        JSONObject jsonObject = jsonArray_ele_checklist_for_cables_wires.optJSONObject(i);
                                        EleChecklistForCablesWires eleChecklistForCablesWires = new EleChecklistForCablesWires(
                                                jsonObject.optString("id"),
                                                jsonObject.optString("cables_id"),
                                                jsonObject.optString("project_id"),
                                                jsonObject.optString("sponsored_project_number"),
                                                jsonObject.optString("location"),
                                                jsonObject.optString("date_of_inspection"),
                                                jsonObject.optString("doc_work_order"),
                                                jsonObject.optString("doc_specification"),
                                                jsonObject.optString("doc_approved_drawings"),
                                                jsonObject.optString("doc_list_of_approved_manufacturers"),
                                                jsonObject.optString("doc_reference_is_bis_codes"),
                                                jsonObject.optString("doc_bill_of_quantity"),
                                                jsonObject.optString("layout"),
                                                jsonObject.optString("gen_type_of_cables"),
                                                jsonObject.optString("gen_make"),
                                                jsonObject.optString("gen_conductor"),
                                                jsonObject.optString("gen_armoured"),
                                                jsonObject.optString("gen_dimensions"),
                                                jsonObject.optString("gen_no_of_cores"),
                                                jsonObject.optString("gen_insulation"),
                                                jsonObject.optString("field_storage_handling"),
                                                jsonObject.optString("field_laying_dressing"),
                                                jsonObject.optString("field_overall_workmanship"),
                                                jsonObject.optString("test_certificate"),
                                                jsonObject.optString("any_specific_observation"),
                                                jsonObject.optString("created_date"),
                                                jsonObject.optString("updated_date"),
                                                jsonObject.optString("created_by"),
                                                jsonObject.optString("updated_by"),
                                                jsonObject.optString("location_lat"),
                                                jsonObject.optString("location_long"),
                                                jsonObject.optString("contractor"),
                                                jsonObject.optString("client"),
                                                jsonObject.optString("ncb"),
                                                jsonObject.optString("reviewed_by"),
                                                jsonObject.optString("approved_by"),
                                                jsonObject.optString("issued_by"),
                                                jsonObject.optString("cables_status"),
                                                jsonObject.optString("qua_insp_id"), "1");

                                        // Upsert by cables_id. The found row is used only as an
                                        // existence check; its content is not merged with the new
                                        // one.
                                        EleChecklistForCablesWires cablesWires1 = tableEleChecklistForCablesWires.select_all_where_cables_id(eleChecklistForCablesWires.cables_id);
                                        if (cablesWires1 != null)
                                            tableEleChecklistForCablesWires.updatedataAcc(eleChecklistForCablesWires);
                                        else
                                            tableEleChecklistForCablesWires.insertData(eleChecklistForCablesWires);
                                    }

                                    // Ceiling and exhaust fans, keyed by ceiling_id. Its key names
                                    // differ slightly from the cables section, for example
                                    // doc_list_of_approved_manufactures, so key lists cannot be
                                    // copied between sections unchanged.
                                    JSONArray jsonArray_ele_checklist_for_ceiling_and_exhaust_fans = jsonObject2.optJSONArray("ele_checklist_for_ceiling_and_exhaust_fans");
                                    TableEleChecklistForCeilingAndExhaustFans tableEleChecklistForCeilingAndExhaustFans = new TableEleChecklistForCeilingAndExhaustFans(context);
                                    for (int i = 0; i < jsonArray_ele_checklist_for_ceiling_and_exhaust_fans.length(); i++) {
                                        JSONObject jsonObject = jsonArray_ele_checklist_for_ceiling_and_exhaust_fans.optJSONObject(i);
                                        EleChecklistForCeilingAndExhaustFans eleChecklistForCeilingAndExhaustFans = new EleChecklistForCeilingAndExhaustFans(
                                                jsonObject.optString("id"),
                                                jsonObject.optString("ceiling_id"),
                                                jsonObject.optString("project_id"),
                                                jsonObject.optString("sponsored_project_number"),
                                                jsonObject.optString("location"),
                                                jsonObject.optString("date_of_inspection"),
                                                jsonObject.optString("doc_work_order"),
                                                jsonObject.optString("doc_specification"),
                                                jsonObject.optString("doc_approved_drawings"),
                                                jsonObject.optString("doc_list_of_approved_manufactures"),
                                                jsonObject.optString("doc_reference_is_bis_codes"),
                                                jsonObject.optString("doc_bill_of_quantity"),
                                                jsonObject.optString("layout"),
                                                jsonObject.optString("gen_type"),
                                                jsonObject.optString("gen_make"),
                                                jsonObject.optString("gen_wattage"),
                                                jsonObject.optString("gen_rpm"),
                                                jsonObject.optString("gen_dimensions"),
                                                jsonObject.optString("gen_number_of_blades"),
                                                jsonObject.optString("gen_down_rod_length"),
                                                jsonObject.optString("field_verifying_technical_data_sheet"),
                                                jsonObject.optString("field_inspection_of_stores"),
                                                jsonObject.optString("any_specific_observation"),
                                                jsonObject.optString("test_certificate"),
                                                jsonObject.optString("created_date"),
                                                jsonObject.optString("updated_date"),
                                                jsonObject.optString("created_by"),
                                                jsonObject.optString("update_by"),
                                                jsonObject.optString("location_lat"),
                                                jsonObject.optString("location_long"),
                                                jsonObject.optString("contractor"),
                                                jsonObject.optString("client"),
                                                jsonObject.optString("ncb"),
                                                jsonObject.optString("reviewed_by"),
                                                jsonObject.optString("approved_by"),
                                                jsonObject.optString("issued_by"),
                                                jsonObject.optString("ceiling_status"),
                                                jsonObject.optString("qua_insp_id"), "1");

                                        // Upsert by ceiling_id, inserting when the lookup returns
                                        // null.
                                        EleChecklistForCeilingAndExhaustFans ceilingAndExhaustFans1 = tableEleChecklistForCeilingAndExhaustFans.select_all_where_ceiling_id(eleChecklistForCeilingAndExhaustFans.ceiling_id);
                                        if (ceilingAndExhaustFans1 != null)
                                            tableEleChecklistForCeilingAndExhaustFans.updatedataAcc(eleChecklistForCeilingAndExhaustFans);
                                        else
                                            tableEleChecklistForCeilingAndExhaustFans.insertData(eleChecklistForCeilingAndExhaustFans);
                                    }

                                    // Conduit section, keyed by conduit_id. It uses
                                    // doc_approved_drawing and doc_list_approved_manufactures as
                                    // its document key names.
                                    JSONArray jsonArray_ele_checklist_for_conduit = jsonObject2.optJSONArray("ele_checklist_for_conduit");
                                    TableEleChecklistForConduit tableEleChecklistForConduit = new TableEleChecklistForConduit(context);
                                    for (int i = 0; i < jsonArray_ele_checklist_for_conduit.length(); i++) {
                                        JSONObject jsonObject = jsonArray_ele_checklist_for_conduit.optJSONObject(i);
                                        EleChecklistForConduit eleChecklistForConduit =
                                                new EleChecklistForConduit(
                                                        jsonObject.optString("id"),
                                                        jsonObject.optString("conduit_id"),
                                                        jsonObject.optString("project_id"),
                                                        jsonObject.optString("sponsored_project_number"),
                                                        jsonObject.optString("location"),
                                                        jsonObject.optString("date_of_inspection"),
                                                        jsonObject.optString("doc_work_order"),
                                                        jsonObject.optString("doc_specification"),
                                                        jsonObject.optString("doc_approved_drawing"),
                                                        jsonObject.optString("doc_list_approved_manufactures"),
                                                        jsonObject.optString("doc_reference_is_bis_codes"),
                                                        jsonObject.optString("doc_bill_of_quantity"),
                                                        jsonObject.optString("layout"),
                                                        jsonObject.optString("gen_type_of_conduit"),
                                                        jsonObject.optString("gen_make"),
                                                        jsonObject.optString("gen_dimensions"),
                                                        jsonObject.optString("field_storage"),
                                                        jsonObject.optString("field_laying_tieing"),
                                                        jsonObject.optString("field_overall_workmanship"),
                                                        jsonObject.optString("test_certificate"),
                                                        jsonObject.optString("any_specific_observation"),
                                                        jsonObject.optString("created_date"),
                                                        jsonObject.optString("updated_date"),
                                                        jsonObject.optString("created_by"),
                                                        jsonObject.optString("updated_by"),
                                                        jsonObject.optString("location_lat"),
                                                        jsonObject.optString("location_long"),
                                                        jsonObject.optString("contractor"),
                                                        jsonObject.optString("client"),
                                                        jsonObject.optString("ncb"),
                                                        jsonObject.optString("reviewed_by"),
                                                        jsonObject.optString("approved_by"),
                                                        jsonObject.optString("issued_by"),
                                                        jsonObject.optString("conduit_status"),
                                                        jsonObject.optString("qua_insp_id"),
                                                        "1");

                                        // Upsert by conduit_id. Entries arrive inside the same
                                        // details element as all other sections, so a failure
                                        // earlier in that element means this section is not
                                        // reached.
                                        EleChecklistForConduit eleChecklistForConduit1 = tableEleChecklistForConduit.select_all_where_conduit_id(eleChecklistForConduit.conduit_id);
                                        if (eleChecklistForConduit1 != null)
                                            tableEleChecklistForConduit.updatedataAcc(eleChecklistForConduit);
                                        else
                                            tableEleChecklistForConduit.insertData(eleChecklistForConduit);
                                    }

                                    // DG set section, keyed by dg_id. Its general fields come from
                                    // general_manufacturers and several gen_ keys.
                                    JSONArray jsonArray_ele_checklist_for_dg_set = jsonObject2.optJSONArray("ele_checklist_for_dg_set");
                                    TableEleChecklistForDGSET tableEleChecklistForDGSET = new TableEleChecklistForDGSET(context);
                                    for (int i = 0; i < jsonArray_ele_checklist_for_dg_set.length(); i++) {
                                        JSONObject jsonObject = jsonArray_ele_checklist_for_dg_set.optJSONObject(i);
                                        EleChecklistForDGSET eleChecklistForDGSET = new EleChecklistForDGSET(
                                                jsonObject.optString("id"),
                                                jsonObject.optString("dg_id"),
                                                jsonObject.optString("project_id"),
                                                jsonObject.optString("sponsored_project_number"),
                                                jsonObject.optString("location"),
                                                jsonObject.optString("date_of_inspection"),
                                                jsonObject.optString("doc_work_order"),
                                                jsonObject.optString("doc_specification"),
                                                jsonObject.optString("doc_approved_drawing"),
                                                jsonObject.optString("doc_list_approved_manufactures"),
                                                jsonObject.optString("doc_reference_is_bis_codes"),
                                                jsonObject.optString("doc_bill_of_quantity"),
                                                jsonObject.optString("layout"),
                                                jsonObject.optString("general_manufacturers"),
                                                jsonObject.optString("gen_engine_rating"),
                                                jsonObject.optString("gen_engin_rpm"),
                                                jsonObject.optString("gen_type_of_cooling"),
                                                jsonObject.optString("gen_efficiency"),
                                                jsonObject.optString("gen_alternator_output"),
                                                jsonObject.optString("gen_other_accessories"),
                                                jsonObject.optString("field_verifying_technical_data_sheet"),
                                                jsonObject.optString("field_inspection_of_acoustics"),
                                                jsonObject.optString("test_certificate"),
                                                jsonObject.optString("any_specific_observation"),
                                                jsonObject.optString("created_date"),
                                                jsonObject.optString("updated_date"),
                                                jsonObject.optString("created_by"),
                                                jsonObject.optString("updated_by"),
                                                jsonObject.optString("location_lat"),
                                                jsonObject.optString("location_long"),
                                                jsonObject.optString("contractor"),
                                                jsonObject.optString("client"),
                                                jsonObject.optString("ncb"),
                                                jsonObject.optString("reviewed_by"),
                                                jsonObject.optString("approved_by"),
                                                jsonObject.optString("issued_by"),
                                                jsonObject.optString("dg_status"),
                                                jsonObject.optString("qua_insp_id"),
                                                "1");

                                        // Upsert by dg_id. An existing row is replaced field by
                                        // field with the values just read.
                                        EleChecklistForDGSET eleChecklistForDGSET1 = tableEleChecklistForDGSET.select_all_where_dg_id(eleChecklistForDGSET.dg_id);
                                        if (eleChecklistForDGSET1 != null)
                                            tableEleChecklistForDGSET.updatedataAcc(eleChecklistForDGSET);
                                        else
                                            tableEleChecklistForDGSET.insertData(eleChecklistForDGSET);
                                    }

                                    // Fire-fighting system section, keyed by fire_id. Besides
                                    // documents, it carries pipe, fitting and flange check keys, a
                                    // stores field and building_design.
                                    JSONArray jsonArray_ele_checklist_for_fire_fighting_system = jsonObject2.optJSONArray("ele_checklist_for_fire_fighting_system");
                                    TableEleChecklistForFireFightingSystem tableEleChecklistForFireFightingSystem = new TableEleChecklistForFireFightingSystem(context);
                                    for (int i = 0; i < jsonArray_ele_checklist_for_fire_fighting_system.length(); i++) {
                                        JSONObject jsonObject = jsonArray_ele_checklist_for_fire_fighting_system.optJSONObject(i);
                                        EleChecklistForFireFightingSystem eleChecklistForFireFightingSystem = new EleChecklistForFireFightingSystem(
                                                jsonObject.optString("id"),
                                                jsonObject.optString("fire_id"),
                                                jsonObject.optString("project_id"),
                                                jsonObject.optString("sp_number"),
                                                jsonObject.optString("location"),
                                                jsonObject.optString("date_of_inspection"),
                                                jsonObject.optString("stores"),
                                                jsonObject.optString("doc_work_order"),
                                                jsonObject.optString("doc_specifiction"),
                                                jsonObject.optString("doc_approved_drawings"),
                                                jsonObject.optString("doc_list_of_approved_manufacturers"),
                                                jsonObject.optString("doc_is_bis_codes"),
                                                jsonObject.optString("doc_bill_of_quantity"),
                                                jsonObject.optString("building_design"),
                                                jsonObject.optString("layout"),
                                                jsonObject.optString("pipes_fire_dimensional_checking"),
                                                jsonObject.optString("pipes_fire_material_test_certificates"),
                                                jsonObject.optString("pipes_fire_hydraulic_pressure"),
                                                jsonObject.optString("fitting_dimensional_checking"),
                                                jsonObject.optString("fitting_material_test_certificates"),
                                                jsonObject.optString("fitting_hydraulic_pressure_test_certificate"),
                                                jsonObject.optString("flange_dimensional_checking"),
                                                jsonObject.optString("flange_material_test_certificates"),
                                                jsonObject.optString("fire_extinguishers_material_test"),
                                                jsonObject.optString("motor_control"),
                                                jsonObject.optString("base_frame_for_pumps"),
                                                jsonObject.optString("performance_test_at_manufacturers_site"),
                                                jsonObject.optString("any_specific_obeservation"),
                                                jsonObject.optString("created_date"),
                                                jsonObject.optString("updated_date"),
                                                jsonObject.optString("created_by"),
                                                jsonObject.optString("updated_by"),
                                                jsonObject.optString("location_lat"),
                                                jsonObject.optString("location_long"),
                                                jsonObject.optString("contractor"),
                                                jsonObject.optString("client"),
                                                jsonObject.optString("ncb"),
                                                jsonObject.optString("reviewed_by"),
                                                jsonObject.optString("approved_by"),
                                                jsonObject.optString("issued_by"),
                                                jsonObject.optString("fire_status"),
                                                jsonObject.optString("qua_insp_id"), "1");

                                        // Upsert by fire_id, using the same rule as the other
                                        // sections.
                                        EleChecklistForFireFightingSystem eleChecklistForFireFightingSystem1 = tableEleChecklistForFireFightingSystem.select_all_where_fire_id(eleChecklistForFireFightingSystem.fire_id);
                                        if (eleChecklistForFireFightingSystem1 != null)
                                            tableEleChecklistForFireFightingSystem.updatedataAcc(eleChecklistForFireFightingSystem);
                                        else
                                            tableEleChecklistForFireFightingSystem.insertData(eleChecklistForFireFightingSystem);
                                    }


                                    // HVAC system section, read from
                                    // ele_checklist_for_hv_ac_system and keyed by hv_id. It covers
                                    // ducting, pumps, cooling tower, motor, pipes and breaker
                                    // inspection keys.
                                    JSONArray jsonArray_ele_checklist_for_hv_ac_system = jsonObject2.optJSONArray("ele_checklist_for_hv_ac_system");
                                    TableEleChecklistForHVACSystem tableEleChecklistForHVACSystem = new TableEleChecklistForHVACSystem(context);
                                    for (int i = 0; i < jsonArray_ele_checklist_for_hv_ac_system.length(); i++) {
                                        JSONObject jsonObject = jsonArray_ele_checklist_for_hv_ac_system.optJSONObject(i);
                                        EleChecklistForHVACSystem eleChecklistForHVACSystem = new EleChecklistForHVACSystem(
                                                jsonObject.optString("id"),
                                                jsonObject.optString("hv_id"),
                                                jsonObject.optString("project_id"),
                                                jsonObject.optString("sp_number"),
                                                jsonObject.optString("location"),
                                                jsonObject.optString("date_of_inspection"),
                                                jsonObject.optString("stores"),
                                                jsonObject.optString("doc_work_order"),
                                                jsonObject.optString("doc_specifictions"),
                                                jsonObject.optString("doc_approved_drawings"),
                                                jsonObject.optString("doc_list_of_approved_manufacturers"),
                                                jsonObject.optString("doc_is_bis_codes"),
                                                jsonObject.optString("doc_bill_of_quantity"),
                                                jsonObject.optString("layout"),
                                                jsonObject.optString("inspection_at_ducting"),
                                                jsonObject.optString("inspection_pumps"),
                                                jsonObject.optString("inspection_cooling_tower"),
                                                jsonObject.optString("inspection_electric_motor"),
                                                jsonObject.optString("inspection_pipes_and_valves"),
                                                jsonObject.optString("inspection_air_circuit_breaker"),
                                                jsonObject.optString("performance_test_at_manufacturers_site"),
                                                jsonObject.optString("any_specific_observation"),
                                                jsonObject.optString("created_date"),
                                                jsonObject.optString("updated_date"),
                                                jsonObject.optString("created_by"),
                                                jsonObject.optString("updated_by"),
                                                jsonObject.optString("location_lat"),
                                                jsonObject.optString("location_long"),
                                                jsonObject.optString("contractor"),
                                                jsonObject.optString("client"),
                                                jsonObject.optString("ncb"),
                                                jsonObject.optString("reviewed_by"),
                                                jsonObject.optString("approved_by"),
                                                jsonObject.optString("issued_by"),
                                                jsonObject.optString("hv_status"),
                                                jsonObject.optString("qua_insp_id"), "1");

                                        // Upsert by hv_id. A repeated hv_id in one reply leaves
                                        // the last entry's values.
                                        EleChecklistForHVACSystem eleChecklistForHVACSystem1 = tableEleChecklistForHVACSystem.select_all_where_hv_id(eleChecklistForHVACSystem.hv_id);
                                        if (eleChecklistForHVACSystem1 != null)
                                            tableEleChecklistForHVACSystem.updatedataAcc(eleChecklistForHVACSystem);
                                        else
                                            tableEleChecklistForHVACSystem.insertData(eleChecklistForHVACSystem);
                                    }


                                    // Luminaries section. Its id key is checklist_for_id, and its
                                    // status comes from checklist_status.
                                    JSONArray jsonArray_ele_checklist_for_luminaries = jsonObject2.optJSONArray("ele_checklist_for_luminaries");
                                    TableEleChecklistForLuminaries tableEleChecklistForLuminaries = new TableEleChecklistForLuminaries(context);
                                    for (int i = 0; i < jsonArray_ele_checklist_for_luminaries.length(); i++) {
                                        JSONObject jsonObject = jsonArray_ele_checklist_for_luminaries.optJSONObject(i);
                                        EleChecklistForLuminaries eleChecklistForLuminaries = new EleChecklistForLuminaries(
                                                jsonObject.optString("id"),
                                                jsonObject.optString("checklist_for_id"),
                                                jsonObject.optString("project_id"),
                                                jsonObject.optString("sponsored_project_number"),
                                                jsonObject.optString("location"),
                                                jsonObject.optString("date_of_inspection"),
                                                jsonObject.optString("availability_of_relevant_document"),
                                                jsonObject.optString("doc_work_order"),
                                                jsonObject.optString("doc_specifications"),
                                                jsonObject.optString("doc_approved_drawings"),
                                                jsonObject.optString("doc_list_of_approved_manufacturers"),
                                                jsonObject.optString("doc_reference_is_bis_codes"),
                                                jsonObject.optString("doc_bill_of_quantity"),
                                                jsonObject.optString("layout"),
                                                jsonObject.optString("general"),
                                                jsonObject.optString("gen_type"),
                                                jsonObject.optString("gen_make"),
                                                jsonObject.optString("gen_wattage"),
                                                jsonObject.optString("gen_choke"),
                                                jsonObject.optString("field_inspection"),
                                                jsonObject.optString("feild_verifying_technical_data_sheet"),
                                                jsonObject.optString("feild_inspection_of_stores"),
                                                jsonObject.optString("test_certificate"),
                                                jsonObject.optString("any_specific_observation"),
                                                jsonObject.optString("created_date"),
                                                jsonObject.optString("updated_date"),
                                                jsonObject.optString("created_by"),
                                                jsonObject.optString("updated_by"),
                                                jsonObject.optString("location_lat"),
                                                jsonObject.optString("location_long"),
                                                jsonObject.optString("contractor"),
                                                jsonObject.optString("client"),
                                                jsonObject.optString("ncb"),
                                                jsonObject.optString("reviewed_by"),
                                                jsonObject.optString("approved_by"),
                                                jsonObject.optString("issued_by"),
                                                jsonObject.optString("checklist_status"),
                                                jsonObject.optString("qua_insp_id"), "1");

                                        // Upsert by checklist_for_id, the key read into the
                                        // object's checklist_for_id field.
                                        EleChecklistForLuminaries eleChecklistForLuminaries1 = tableEleChecklistForLuminaries.select_all_where_checklist_for_id(eleChecklistForLuminaries.checklist_for_id);
                                        if (eleChecklistForLuminaries1 != null)
                                            tableEleChecklistForLuminaries.updatedataAcc(eleChecklistForLuminaries);
                                        else
                                            tableEleChecklistForLuminaries.insertData(eleChecklistForLuminaries);
                                    }

                                    // Panels and feeder pillar section, keyed by panels_id. Keys
                                    // such as gen_Incoming_voltage and gen_Incomer_rating contain
                                    // capitals and are matched exactly.
                                    JSONArray jsonArray_ele_checklist_for_panels_feeder_pillar = jsonObject2.optJSONArray("ele_checklist_for_panels_feeder_pillar");
                                    TableEleChecklistForPanelsFeederPillar tableEleChecklistForPanelsFeederPillar = new TableEleChecklistForPanelsFeederPillar(context);
                                    for (int i = 0; i < jsonArray_ele_checklist_for_panels_feeder_pillar.length(); i++) {
                                        JSONObject jsonObject = jsonArray_ele_checklist_for_panels_feeder_pillar.optJSONObject(i);
                                        EleChecklistForPanelsFeederPillar eleChecklistForPanelsFeederPillar =
                                                new EleChecklistForPanelsFeederPillar(
                                                        jsonObject.optString("id"),
                                                        jsonObject.optString("panels_id"),
                                                        jsonObject.optString("project_id"),
                                                        jsonObject.optString("sponsored_project_number"),
                                                        jsonObject.optString("location"),
                                                        jsonObject.optString("date_of_inspection"),
                                                        jsonObject.optString("doc_work_order"),
                                                        jsonObject.optString("doc_specifications"),
                                                        jsonObject.optString("doc_approved_drawings"),
                                                        jsonObject.optString("doc_list_of_approved_manufacturers"),
                                                        jsonObject.optString("doc_reference_is_bis_codes"),
                                                        jsonObject.optString("doc_bill_of_quantity"),
                                                        jsonObject.optString("layout"),
                                                        jsonObject.optString("gen_type"),
                                                        jsonObject.optString("gen_make"),
                                                        jsonObject.optString("gen_Incoming_voltage"),
                                                        jsonObject.optString("gen_number_of_feeders"),
                                                        jsonObject.optString("gen_Incomer_rating"),
                                                        jsonObject.optString("gen_feeder_rating"),
                                                        jsonObject.optString("gen_bus_bar_capacity"),
                                                        jsonObject.optString("gen_bus_bar_conductor"),
                                                        jsonObject.optString("gen_measuring_Instruments_make"),
                                                        jsonObject.optString("gen_cable_entry"),
                                                        jsonObject.optString("gen_provision_for_earthing"),
                                                        jsonObject.optString("gen_other_accessories"),
                                                        jsonObject.optString("gen_verifying_technical_data_sheet"),
                                                        jsonObject.optString("field_inspection_of_store"),
                                                        jsonObject.optString("test_certificate"),
                                                        jsonObject.optString("any_specific_observation"),
                                                        jsonObject.optString("created_date"),
                                                        jsonObject.optString("updated_date"),
                                                        jsonObject.optString("created_by"),
                                                        jsonObject.optString("updated_by"),
                                                        jsonObject.optString("location_lat"),
                                                        jsonObject.optString("location_long"),
                                                        jsonObject.optString("contractor"),
                                                        jsonObject.optString("client"),
                                                        jsonObject.optString("ncb"),
                                                        jsonObject.optString("reviewed_by"),
                                                        jsonObject.optString("approved_by"),
                                                        jsonObject.optString("issued_by"),
                                                        jsonObject.optString("panels_status"),
                                                        jsonObject.optString("qua_insp_id"), "1");

                                        // Upsert by panels_id, inserting when no row is found.
                                        EleChecklistForPanelsFeederPillar eleChecklistForPanelsFeederPillar1 = tableEleChecklistForPanelsFeederPillar.select_all_where_panels_id(eleChecklistForPanelsFeederPillar.panels_id);
                                        if (eleChecklistForPanelsFeederPillar1 != null)
                                            tableEleChecklistForPanelsFeederPillar.updatedataAcc(eleChecklistForPanelsFeederPillar);
                                        else
                                            tableEleChecklistForPanelsFeederPillar.insertData(eleChecklistForPanelsFeederPillar);
                                    }

                                    // Passenger elevators and lifts section, keyed by
                                    // elevators_id. Here location_lat and location_long come after
                                    // issued_by rather than after updated_by, following this
                                    // constructor's parameter order.
                                    JSONArray jsonArray_ele_checklist_for_passenger_elevators_lifts = jsonObject2.optJSONArray("ele_checklist_for_passenger_elevators_lifts");
                                    TableEleChecklistForPassengerElevatorsLifts tableEleChecklistForPassengerElevatorsLifts = new TableEleChecklistForPassengerElevatorsLifts(context);
                                    for (int i = 0; i < jsonArray_ele_checklist_for_passenger_elevators_lifts.length(); i++) {
                                        JSONObject jsonObject = jsonArray_ele_checklist_for_passenger_elevators_lifts.optJSONObject(i);
                                        EleChecklistForPassengerElevatorsLifts eleChecklistForPassengerElevatorsLifts =
                                                new EleChecklistForPassengerElevatorsLifts(
                                                        jsonObject.optString("id"),
                                                        jsonObject.optString("elevators_id"),
                                                        jsonObject.optString("project_id"),
                                                        jsonObject.optString("sp_number"),
                                                        jsonObject.optString("location"),
                                                        jsonObject.optString("date_of_inspection"),
                                                        jsonObject.optString("stores"),
                                                        jsonObject.optString("doc_work_order"),
                                                        jsonObject.optString("doc_specifiction"),
                                                        jsonObject.optString("doc_approved_drawings"),
                                                        jsonObject.optString("doc_reference_is_bis_codes"),
                                                        jsonObject.optString("doc_list_of_approved_manufacturers"),
                                                        jsonObject.optString("doc_bill_of_quantity"),
                                                        jsonObject.optString("layout"),
                                                        jsonObject.optString("gen_type_of_lift"),
                                                        jsonObject.optString("gen_name_country_of_manufacture"),
                                                        jsonObject.optString("gen_size_of_the_lift"),
                                                        jsonObject.optString("gen_interiors"),
                                                        jsonObject.optString("gen_information"),
                                                        jsonObject.optString("gen_height_of_travel"),
                                                        jsonObject.optString("gen_no_of_floors_served"),
                                                        jsonObject.optString("gen_service"),
                                                        jsonObject.optString("gen_no_of_openings"),
                                                        jsonObject.optString("pit_depth"),
                                                        jsonObject.optString("pit_adequate_lighting"),
                                                        jsonObject.optString("pit_tie_rods"),
                                                        jsonObject.optString("earthing"),
                                                        jsonObject.optString("reted_load"),
                                                        jsonObject.optString("rated_speed"),
                                                        jsonObject.optString("suspension_ropes"),
                                                        jsonObject.optString("architectural_consideration"),
                                                        jsonObject.optString("structural_consideration_lift_well"),
                                                        jsonObject.optString("structural_consideration_lift_pit"),
                                                        jsonObject.optString("guide_rails"),
                                                        jsonObject.optString("lift_car"),
                                                        jsonObject.optString("auxiliary_switches_emergency_stop_switch"),
                                                        jsonObject.optString("auxiliary_safety_switch"),
                                                        jsonObject.optString("auxiliary_fireman_switch"),
                                                        jsonObject.optString("auxiliary_leveling_test"),
                                                        jsonObject.optString("field_test_of_lifts_safety"),
                                                        jsonObject.optString("field_test_of_lifts_contract_speed"),
                                                        jsonObject.optString("performance_test_at_manufacturers_site"),
                                                        jsonObject.optString("any_specific_observation"),
                                                        jsonObject.optString("created_date"),
                                                        jsonObject.optString("updated_date"),
                                                        jsonObject.optString("created_by"),
                                                        jsonObject.optString("updated_by"),
                                                        jsonObject.optString("contractor"),
                                                        jsonObject.optString("client"),
                                                        jsonObject.optString("ncb"),
                                                        jsonObject.optString("reviewed_by"),
                                                        jsonObject.optString("approved_by"),
                                                        jsonObject.optString("issued_by"),
                                                        jsonObject.optString("location_lat"),
                                                        jsonObject.optString("location_long"),
                                                        jsonObject.optString("elevators_status"),
                                                        jsonObject.optString("qua_insp_id"), "1");

                                        // Upsert by elevators_id. Rows carry pit, rope, rail and
                                        // switch checks that only this table stores.
                                        EleChecklistForPassengerElevatorsLifts eleChecklistForPassengerElevatorsLifts1 = tableEleChecklistForPassengerElevatorsLifts.select_all_where_elevators_id(eleChecklistForPassengerElevatorsLifts.elevators_id);
                                        if (eleChecklistForPassengerElevatorsLifts1 != null)
                                            tableEleChecklistForPassengerElevatorsLifts.updatedataAcc(eleChecklistForPassengerElevatorsLifts);
                                        else
                                            tableEleChecklistForPassengerElevatorsLifts.insertData(eleChecklistForPassengerElevatorsLifts);
                                    }

                                    // Pumps section, keyed by pumps_id. Its pump data, such as
                                    // head, discharge_capacity, efficiency and motor_rating, comes
                                    // from keys without a gen_ prefix.
                                    JSONArray jsonArray_ele_checklist_for_pumps = jsonObject2.optJSONArray("ele_checklist_for_pumps");
                                    TableEleChecklistForPumps tableEleChecklistForPumps = new TableEleChecklistForPumps(context);
                                    for (int i = 0; i < jsonArray_ele_checklist_for_pumps.length(); i++) {
                                        JSONObject jsonObject = jsonArray_ele_checklist_for_pumps.optJSONObject(i);
                                        EleChecklistForPumps eleChecklistForPumps = new EleChecklistForPumps(
                                                jsonObject.optString("id"),
                                                jsonObject.optString("pumps_id"),
                                                jsonObject.optString("project_id"),
                                                jsonObject.optString("sp_number"),
                                                jsonObject.optString("location"),
                                                jsonObject.optString("date_of_inspection"),
                                                jsonObject.optString("stores"),
                                                jsonObject.optString("doc_work_order"),
                                                jsonObject.optString("doc_specifictions"),
                                                jsonObject.optString("doc_approved_drawings"),
                                                jsonObject.optString("doc_list_of_approved_manufacturers"),
                                                jsonObject.optString("doc_is_bis_codes"),
                                                jsonObject.optString("doc_bill_of_quantity"),
                                                jsonObject.optString("layout"),
                                                jsonObject.optString("type_of_pump"),
                                                jsonObject.optString("application"),
                                                jsonObject.optString("head"),
                                                jsonObject.optString("discharge_capacity"),
                                                jsonObject.optString("efficiency"),
                                                jsonObject.optString("casting"),
                                                jsonObject.optString("base_frame_and_foundation_bolts"),
                                                jsonObject.optString("motor_rating"),
                                                jsonObject.optString("field_test_of_pumps_leakages"),
                                                jsonObject.optString("field_test_of_pumps_vibration"),
                                                jsonObject.optString("performance_test_at_manufacturers"),
                                                jsonObject.optString("connecting_pipeline"),
                                                jsonObject.optString("valve_installed_in_connecting"),
                                                jsonObject.optString("any_specific_observation"),
                                                jsonObject.optString("created_date"),
                                                jsonObject.optString("updated_date"),
                                                jsonObject.optString("created_by"),
                                                jsonObject.optString("updated_by"),
                                                jsonObject.optString("location_lat"),
                                                jsonObject.optString("location_long"),
                                                jsonObject.optString("contractor"),
                                                jsonObject.optString("client"),
                                                jsonObject.optString("ncb"),
                                                jsonObject.optString("reviewed_by"),
                                                jsonObject.optString("approved_by"),
                                                jsonObject.optString("issued_by"),
                                                jsonObject.optString("pumps_status"),
                                                jsonObject.optString("qua_insp_id"), "1");

                                        // Upsert by pumps_id, with the same existence check as the
                                        // sections above.
                                        EleChecklistForPumps eleChecklistForPumps1 = tableEleChecklistForPumps.select_all_where_pumps_id(eleChecklistForPumps.pumps_id);
                                        if (eleChecklistForPumps1 != null)
                                            tableEleChecklistForPumps.updatedataAcc(eleChecklistForPumps);
                                        else
                                            tableEleChecklistForPumps.insertData(eleChecklistForPumps);
                                    }

                                    // Electrical quality inspection record, keyed by
                                    // electrical_id. It reads visit_no and date_of_visit and has
                                    // no plain location key, only location_lat and location_long.
                                    JSONArray jsonArray_ele_electrical_quality_inspection_record = jsonObject2.optJSONArray("ele_electrical_quality_inspection_record");
                                    TableEleElectricalQualityInspectionRecord tableEleElectricalQualityInspectionRecord = new TableEleElectricalQualityInspectionRecord(context);
                                    for (int i = 0; i < jsonArray_ele_electrical_quality_inspection_record.length(); i++) {
                                        JSONObject jsonObject = jsonArray_ele_electrical_quality_inspection_record.optJSONObject(i);
                                        EleElectricalQualityInspectionRecord eleElectricalQualityInspectionRecord =
                                                new EleElectricalQualityInspectionRecord(
                                                        jsonObject.optString("id"),
                                                        jsonObject.optString("electrical_id"),
                                                        jsonObject.optString("project_id"),
                                                        jsonObject.optString("visit_no"),
                                                        jsonObject.optString("date_of_visit"),
                                                        jsonObject.optString("sp_no"),
                                                        jsonObject.optString("activities_in_progress"),
                                                        jsonObject.optString("list_of_activities_collection"),
                                                        jsonObject.optString("inspection_of_material_observation_if"),
                                                        jsonObject.optString("conduit"),
                                                        jsonObject.optString("frls_fr_wire"),
                                                        jsonObject.optString("switches_socket"),
                                                        jsonObject.optString("ceiling_fan"),
                                                        jsonObject.optString("exhaust_fan"),
                                                        jsonObject.optString("ftl"),
                                                        jsonObject.optString("ftl_w"),
                                                        jsonObject.optString("led"),
                                                        jsonObject.optString("sodium_lamp"),
                                                        jsonObject.optString("cables"),
                                                        jsonObject.optString("panels_feeder_pillars"),
                                                        jsonObject.optString("distribution_board"),
                                                        jsonObject.optString("mono_block_pumps"),
                                                        jsonObject.optString("earthing"),
                                                        jsonObject.optString("details_of_sample_collected"),
                                                        jsonObject.optString("observation_during_inspection_suggested"),
                                                        jsonObject.optString("created_date"),
                                                        jsonObject.optString("updated_date"),
                                                        jsonObject.optString("created_by"),
                                                        jsonObject.optString("updated_by"),
                                                        jsonObject.optString("location_lat"),
                                                        jsonObject.optString("location_long"),
                                                        jsonObject.optString("contractor"),
                                                        jsonObject.optString("client"),
                                                        jsonObject.optString("ncb"),
                                                        jsonObject.optString("reviewed_by"),
                                                        jsonObject.optString("approved_by"),
                                                        jsonObject.optString("issued_by"),
                                                        jsonObject.optString("elevators_status"),
                                                        jsonObject.optString("inspections"), "1");

                                        // Upsert by electrical_id. A row written in an earlier run
                                        // for the same id is overwritten.
                                        EleElectricalQualityInspectionRecord eleElectricalQualityInspectionRecord1 = tableEleElectricalQualityInspectionRecord.select_all_where_electrical_id(eleElectricalQualityInspectionRecord.electrical_id);
                                        if (eleElectricalQualityInspectionRecord1 != null)
                                            tableEleElectricalQualityInspectionRecord.updatedataAcc(eleElectricalQualityInspectionRecord);
                                        else
                                            tableEleElectricalQualityInspectionRecord.insertData(eleElectricalQualityInspectionRecord);
                                    }


                                    // List of documents section, keyed by document_id. It holds
                                    // document flags plus the usual sign-off fields.
                                    JSONArray jsonArray_ele_list_of_document = jsonObject2.optJSONArray("ele_list_of_document");
                                    TableEleListOfDocument tableEleListOfDocument = new TableEleListOfDocument(context);
                                    for (int i = 0; i < jsonArray_ele_list_of_document.length(); i++) {
                                        JSONObject jsonObject = jsonArray_ele_list_of_document.optJSONObject(i);
                                        EleListOfDocument eleListOfDocument =
                                                new EleListOfDocument(jsonObject.optString("id"),
                                                        jsonObject.optString("document_id"),
                                                        jsonObject.optString("project_id"),
                                                        jsonObject.optString("date_of_visit"),
                                                        jsonObject.optString("sp_no"),
                                                        jsonObject.optString("location"),
                                                        jsonObject.optString("doc_bill_of_quantity"),
                                                        jsonObject.optString("doc_approved_drawing"),
                                                        jsonObject.optString("doc_test_certificates"),
                                                        jsonObject.optString("doc_is_bis_standards"),
                                                        jsonObject.optString("doc_client_guide"),
                                                        jsonObject.optString("doc_any_other_document"),
                                                        jsonObject.optString("created_date"),
                                                        jsonObject.optString("updated_date"),
                                                        jsonObject.optString("created_by"),
                                                        jsonObject.optString("updated_by"),
                                                        jsonObject.optString("location_lat"),
                                                        jsonObject.optString("location_long"),
                                                        jsonObject.optString("contractor"),
                                                        jsonObject.optString("client"),
                                                        jsonObject.optString("ncb"),
                                                        jsonObject.optString("reviewed_by"),
                                                        jsonObject.optString("approved_by"),
                                                        jsonObject.optString("issued_by"),
                                                        jsonObject.optString("document_status"),
                                                        jsonObject.optString("qua_insp_id"),
                                                        "1");
                                        // Upsert by document_id.
                                        EleListOfDocument eleListOfDocument1 = tableEleListOfDocument.select_all_where_document_id(eleListOfDocument.document_id);
                                        if (eleListOfDocument1 != null)
                                            tableEleListOfDocument.updatedataAcc(eleListOfDocument);
                                        else
                                            tableEleListOfDocument.insertData(eleListOfDocument);
                                    }

                                    // Older mechanical quality inspection record, stored in its
                                    // own table and keyed by mechanical_id. The next section reads
                                    // the same keys plus inspection into a different table, so one
                                    // mechanical_id can be stored in both.
                                    JSONArray jsonArray_ele_mechanical_quality_inspection_record_old = jsonObject2.optJSONArray("ele_mechanical_quality_inspection_record_old");
                                    TableEleMechanicalQualityInspectionRecordOld tableEleMechanicalQualityInspectionRecordOld = new TableEleMechanicalQualityInspectionRecordOld(context);
                                    for (int i = 0; i < jsonArray_ele_mechanical_quality_inspection_record_old.length(); i++) {
                                        JSONObject jsonObject = jsonArray_ele_mechanical_quality_inspection_record_old.optJSONObject(i);
                                        EleMechanicalQualityInspectionRecordOld eleMechanicalQualityInspectionRecordOld =
                                                new EleMechanicalQualityInspectionRecordOld(
                                                        jsonObject.optString("id"),
                                                        jsonObject.optString("mechanical_id"),
                                                        jsonObject.optString("project_id"),
                                                        jsonObject.optString("date_of_visit"),
                                                        jsonObject.optString("sp_no"),
                                                        jsonObject.optString("location"),
                                                        jsonObject.optString("reporing_period"),
                                                        jsonObject.optString("reported_by"),
                                                        jsonObject.optString("status_of_work"),
                                                        jsonObject.optString("packing_storage_of_material"),
                                                        jsonObject.optString("inspection_covered_details"),
                                                        jsonObject.optString("work_execution_type_of_work"),
                                                        jsonObject.optString("work_execution_according_to_dwg"),
                                                        jsonObject.optString("workmanship"),
                                                        jsonObject.optString("doc_copy_of_agreement"),
                                                        jsonObject.optString("doc_cpwd"),
                                                        jsonObject.optString("doc_bis_code"),
                                                        jsonObject.optString("doc_inspection_reports"),
                                                        jsonObject.optString("doc_list_of_approved"),
                                                        jsonObject.optString("details_any_tramp"),
                                                        jsonObject.optString("any_water_found"),
                                                        jsonObject.optString("approved_tender"),
                                                        jsonObject.optString("suplier_data_sheet"),
                                                        jsonObject.optString("material_test_certificates"),
                                                        jsonObject.optString("tools_for_checking"),
                                                        jsonObject.optString("testing_facilities_at_site"),
                                                        jsonObject.optString("observation"),
                                                        jsonObject.optString("field_tests_measurements_details"),
                                                        jsonObject.optString("observation_on_problems_details"),
                                                        jsonObject.optString("materials_collected_for_testing"),
                                                        jsonObject.optString("created_date"),
                                                        jsonObject.optString("updated_date"),
                                                        jsonObject.optString("created_by"),
                                                        jsonObject.optString("updated_by"),
                                                        jsonObject.optString("location_lat"),
                                                        jsonObject.optString("location_long"),
                                                        jsonObject.optString("contractor"),
                                                        jsonObject.optString("client"),
                                                        jsonObject.optString("ncb"),
                                                        jsonObject.optString("reviewed_by"),
                                                        jsonObject.optString("approved_by"),
                                                        jsonObject.optString("issued_by"),
                                                        jsonObject.optString("mechanical_status"),
                                                        jsonObject.optString("qua_insp_id"),
                                                        "1");
                                        // Upsert by mechanical_id within the older table only.
                                        EleMechanicalQualityInspectionRecordOld mechanicalQualityInspectionRecordOld = tableEleMechanicalQualityInspectionRecordOld.select_all_where_mechanical_id(eleMechanicalQualityInspectionRecordOld.mechanical_id);
                                        if (mechanicalQualityInspectionRecordOld != null)
                                            tableEleMechanicalQualityInspectionRecordOld.updatedataAcc(eleMechanicalQualityInspectionRecordOld);
                                        else
                                            tableEleMechanicalQualityInspectionRecordOld.insertData(eleMechanicalQualityInspectionRecordOld);
                                    }


                                    // Mechanical quality inspection record, the last section read
                                    // for each details element. It uses the same keys as the older
                                    // one, plus inspection before the constant "1".
                                    JSONArray jsonArray_ele_mechanical_quality_inspection_record = jsonObject2.optJSONArray("ele_mechanical_quality_inspection_record");
                                    TableEleMechanicalQualityInspectionRecord tableEleMechanicalQualityInspectionRecord = new TableEleMechanicalQualityInspectionRecord(context);
                                    for (int i = 0; i < jsonArray_ele_mechanical_quality_inspection_record.length(); i++) {
                                        JSONObject jsonObject = jsonArray_ele_mechanical_quality_inspection_record.optJSONObject(i);
                                        EleMechanicalQualityInspectionRecord eleMechanicalQualityInspectionRecord =
                                                new EleMechanicalQualityInspectionRecord(
                                                        jsonObject.optString("id"),
                                                        jsonObject.optString("mechanical_id"),
                                                        jsonObject.optString("project_id"),
                                                        jsonObject.optString("date_of_visit"),
                                                        jsonObject.optString("sp_no"),
                                                        jsonObject.optString("location"),
                                                        jsonObject.optString("reporing_period"),
                                                        jsonObject.optString("reported_by"),
                                                        jsonObject.optString("status_of_work"),
                                                        jsonObject.optString("packing_storage_of_material"),
                                                        jsonObject.optString("inspection_covered_details"),
                                                        jsonObject.optString("work_execution_type_of_work"),
                                                        jsonObject.optString("work_execution_according_to_dwg"),
                                                        jsonObject.optString("workmanship"),
                                                        jsonObject.optString("doc_copy_of_agreement"),
                                                        jsonObject.optString("doc_cpwd"),
                                                        jsonObject.optString("doc_bis_code"),
                                                        jsonObject.optString("doc_inspection_reports"),
                                                        jsonObject.optString("doc_list_of_approved"),
                                                        jsonObject.optString("details_any_tramp"),
                                                        jsonObject.optString("any_water_found"),
                                                        jsonObject.optString("approved_tender"),
                                                        jsonObject.optString("suplier_data_sheet"),
                                                        jsonObject.optString("material_test_certificates"),
                                                        jsonObject.optString("tools_for_checking"),
                                                        jsonObject.optString("testing_facilities_at_site"),
                                                        jsonObject.optString("observation"),
                                                        jsonObject.optString("field_tests_measurements_details"),
                                                        jsonObject.optString("observation_on_problems_details"),
                                                        jsonObject.optString("materials_collected_for_testing"),
                                                        jsonObject.optString("created_date"),
                                                        jsonObject.optString("updated_date"),
                                                        jsonObject.optString("created_by"),
                                                        jsonObject.optString("updated_by"),
                                                        jsonObject.optString("location_lat"),
                                                        jsonObject.optString("location_long"),
                                                        jsonObject.optString("contractor"),
                                                        jsonObject.optString("client"),
                                                        jsonObject.optString("ncb"),
                                                        jsonObject.optString("reviewed_by"),
                                                        jsonObject.optString("approved_by"),
                                                        jsonObject.optString("issued_by"),
                                                        jsonObject.optString("mechanical_status"),
                                                        jsonObject.optString("qua_insp_id"),
                                                        jsonObject.optString("inspection"),
                                                        "1");
                                        // Upsert by mechanical_id in this table. After it, the
                                        // loop moves to the next details element and starts again
                                        // with the bricks section.
                                        EleMechanicalQualityInspectionRecord mechanicalQualityInspectionRecord = tableEleMechanicalQualityInspectionRecord.select_all_where_mechanical_id(eleMechanicalQualityInspectionRecord.mechanical_id);
                                        if (mechanicalQualityInspectionRecord != null)
                                            tableEleMechanicalQualityInspectionRecord.updatedataAcc(eleMechanicalQualityInspectionRecord);
                                        else
                                            tableEleMechanicalQualityInspectionRecord.insertData(eleMechanicalQualityInspectionRecord);
                                    }
                                }
                            } else {
                                // Reached when a form reply has an empty details array. The toast
                                // is the only effect, and the sync keeps waiting for other
                                // replies.
                                message_to_show = "No Data";
                                runOnUiThread(maketoast);
                            }

                        }
                        // Ends the status 1 case for both handlers. syncTask is cleared below.
                        break;
                    }

                    // Status 2 shows a dialog reporting a wrong login id or password. The user
                    // stays on this screen, and pressing OK only closes the dialog.
                    case "2": {

                        // Uses the task's context, which is the activity for every task created
                        // here. An AlertDialog needs an activity context to be shown.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setCancelable(true);
                        dialog.setTitle("Failed");
                        dialog.setMessage("Login id password incorrect");
                        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alert = dialog.create();
                        alert.show();
                        break;
                    }

                    // Any other status, including the empty text returned for a missing status,
                    // shows the unknown-error toast.
                    default: {
                        message_to_show = "Sorry!! Unknown error..";
                        runOnUiThread(maketoast);
                    }
                }


            } catch (Exception e) {
                // Handles JSONException from parsing and runtime exceptions such as a missing
                // array in the reply. Rows written before the failure stay in the tables.
                e.printStackTrace();
                // The same text is used as for a request failure in doInBackground, so the toast
                // does not tell a parse error apart from a network error.
                message_to_show = "Sorry!! sever not responding..";
                runOnUiThread(maketoast);
            }
            // Cleared after each handled reply, even though later tasks may still be queued.
            syncTask = null;
        }

        /**
         * Called instead of onPostExecute if a task is cancelled. It only clears the shared
         * reference.
         */
        @Override
        protected void onCancelled() {
            syncTask = null;
        }
    }


    /**
     * Shared runnable posted with runOnUiThread from both threads. From the UI thread it runs at
     * once; from the background thread it is queued to run later. It shows whatever
     * message_to_show holds at that moment, as a long toast.
     */
    private Runnable maketoast = new Runnable() {
        @Override
        public void run() {
            Toast.makeText(DataSyncScreen.this, message_to_show, Toast.LENGTH_LONG).show();
        }
    };
}
