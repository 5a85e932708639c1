/*
 * Shows the civil quality inspection form as a bundled HTML page and moves data between that page
 * and the local Annexure II table. onCreate reads the table_id extra and loads the page; the page
 * then calls prompt(), and BridgeWCClient acts on the message text. On "onload" the activity
 * either pushes project header fields for a new record or loads the stored record and pushes all
 * its fields. On a save message, processCommand turns the payload into a record, inserts or
 * updates it, and opens UploadSignatureImages. Back and home both return to
 * SubmittedFormListActivity and finish this screen.
 */
package ncb.india.cdr.formCivil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import ncb.india.cdr.R;
import ncb.india.cdr.SubmittedFormListActivity;
import ncb.india.cdr.UploadSignatureImages;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.CvlQualityInspectionRecordAnnexureII;
import ncb.india.cdr.model.FormsInspection;
import ncb.india.cdr.table.TableCvlQualityInspectionRecordAnnexureII;
import ncb.india.cdr.table.TableFormsInspection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Civil quality inspection record (Annexure II, form "25") shown as a local HTML page in a
 * WebView. The page talks to the activity through prompt() messages handled by BridgeWCClient.
 */
public class QualityInspectionRecord extends AppCompatActivity {
    private static final String TAG = QualityInspectionRecord.class.getCanonicalName();
    boolean updatedata = true;
    /**
     * Null for a new form until onload finds the stored record or the first save inserts one;
     * while it is set, saves keep its quality_id, creation date and creator.
     */
    CvlQualityInspectionRecordAnnexureII selectedcvlQualityInspectionRecordAnnexureII;
    TableCvlQualityInspectionRecordAnnexureII tableCvlQualityInspectionRecordAnnexureII;
    TableFormsInspection tableFormsInspection;
    /**
     * Holds the table_id extra and is not changed by a save, so the next and viewmore prompts pass
     * the value the screen opened with.
     */
    String selected_table_id = "";
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Civil Inspection");
        }
        setContentView(R.layout.activity_storage_and_stacking_checklist);
        mWebView = findViewById(R.id.wvPortal);
        tableCvlQualityInspectionRecordAnnexureII = new TableCvlQualityInspectionRecordAnnexureII(this);
        tableFormsInspection = new TableFormsInspection(this);
        // An empty table_id (or no extras) means a new record; otherwise it is the quality_id of
        // a stored record.
        selected_table_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("table_id") : "";

        mWebView.loadUrl("file:///android_asset/www/civil/Quality_Inspection_Record_Annexure_II.html");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Without this client the page's prompt() calls would not reach onJsPrompt, and no data
        // would flow in either direction.
        mWebView.setWebChromeClient(new BridgeWCClient());
    }

    // Drops the trailing comma of the joined checklist ids.
    public String dropTrailingComma(String str) {
        if (str != null && str.length() > 0) {
            // Removes only the last character, whatever it is, so "3,7," becomes "3,7"; null and
            // "" are returned unchanged.
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            updatedata = false;
            // Opens the submitted list instead of popping back, and finishes so this form leaves
            // the back stack.
            startActivity(new Intent(QualityInspectionRecord.this, SubmittedFormListActivity.class));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        updatedata = false;
        // Same route as the home button, so back lands on the submitted list rather than the
        // previous screen.
        startActivity(new Intent(QualityInspectionRecord.this, SubmittedFormListActivity.class));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        updatedata = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        updatedata = true;
    }

    public class BridgeWCClient extends WebChromeClient {

        /**
         * Each handled message confirms the prompt and returns true, so WebView shows no dialog;
         * any other message returns false and gets WebView's default prompt handling.
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            if (message.equals("next")) {
                Intent nxtform = new Intent(QualityInspectionRecord.this, UploadSignatureImages.class);
                // For a new, unsaved form this passes the empty table_id; "25" is the form id used
                // throughout this screen.
                nxtform.putExtra("table_id", selected_table_id);
                nxtform.putExtra("form_id", "25");
                startActivity(nxtform);
                result.confirm();
                return true;
            } else if (message.equals("viewmore")) {
                Intent frm = new Intent(QualityInspectionRecord.this, UploadSignatureImages.class);
                frm.putExtra("table_id", selected_table_id);
                frm.putExtra("form_id", "25");
                // The extra view "y" is the only thing that separates this route from "next".
                frm.putExtra("view", "y");
                startActivity(frm);
                result.confirm();
                return true;
            } else if (message.equals("Quality_Inspection_Record_Annexure_II")) {
                // A malformed payload or a missing key saves nothing; the prompt is still
                // confirmed.
                try {
                    // The form fields arrive as JSON text in the prompt's default value, not in
                    // the message.
                    JSONObject commandJSON = new JSONObject(defaultValue);
                    Log.d(TAG, "onJsPrompt: commandJSON " + commandJSON);
                    processCommand(commandJSON);
                } catch (JSONException ex) {
                    Log.e(TAG, "Invalid JSON: " + ex.getMessage());
                }
                result.confirm();
                return true;
            } else if (message.equals("onload")) {
                // An empty id means a new form, so only the current project's details are sent, to
                // the page's setData.
                if (selected_table_id.equalsIgnoreCase("")) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("sp_no", Utility.getSelectedProjectSpNo(QualityInspectionRecord.this));
                        json.put("project_name", Utility.getSelectedProjectName(QualityInspectionRecord.this));
                        json.put("client_name", Utility.getSelectedProjectClientName(QualityInspectionRecord.this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The object's text is placed inside a javascript: URL, so the page receives
                    // it as an object literal argument.
                    mWebView.loadUrl("javascript:setData(" + json + ")");
                } else {
                    // processCommand updates instead of inserting once this is set.
                    selectedcvlQualityInspectionRecordAnnexureII = tableCvlQualityInspectionRecordAnnexureII.select_all_where_quality_id(selected_table_id);
                    if (selectedcvlQualityInspectionRecordAnnexureII != null) {
                        CvlQualityInspectionRecordAnnexureII record = selectedcvlQualityInspectionRecordAnnexureII;
                        JSONObject json = new JSONObject();
                        try {
                            json.put("project_name", Utility.getSelectedProjectName(QualityInspectionRecord.this));
                            json.put("client_name", Utility.getSelectedProjectClientName(QualityInspectionRecord.this));
                            json.put("quality_id", record.quality_id);
                            json.put("project_id", record.project_id);
                            json.put("sp_no", record.sp_no);
                            json.put("date_of_visit", record.date_of_visit);
                            json.put("location_stage_of_inspection", record.location_stage_of_inspection);
                            json.put("work_status_about", record.work_status_about);
                            json.put("work_status_detail", record.work_status_detail);
                            json.put("drawings_design_tender_drgs", record.drawings_design_tender_drgs);
                            json.put("drawings_design_copy_ncb", record.drawings_design_copy_ncb);
                            json.put("drawing_designs_working_drgs", record.drawing_designs_working_drgs);
                            json.put("drawing_designs_working_drgs_copy_ncb", record.drawing_designs_working_drgs_copy_ncb);
                            json.put("drawing_design_observation_on_design", record.drawing_design_observation_on_design);
                            json.put("generally_as_per_drgs_available", record.generally_as_per_drgs_available);
                            json.put("workmanship", record.workmanship);
                            json.put("observation_if_any", record.observation_if_any);
                            json.put("other_observation", record.other_observation);
                            json.put("field_tests_non_destructive_testing_done", record.field_tests_non_destructive_testing_done);
                            json.put("field_tests_rebound_hammer_test", record.field_tests_rebound_hammer_test);
                            json.put("slump_test_done", record.slump_test_done);
                            json.put("slump_test_done_value", record.slump_test_done_value);
                            json.put("silt_content_test_done", record.silt_content_test_done);
                            json.put("silt_content", record.silt_content);
                            json.put("review_of_records_test_result", record.review_of_records_test_result);
                            json.put("review_of_records_works_register", record.review_of_records_works_register);
                            json.put("review_of_records_concrete_mix", record.review_of_records_concrete_mix);
                            json.put("review_of_records_batch_mix", record.review_of_records_batch_mix);
                            json.put("sample_of_materials", record.sample_of_materials);
                            json.put("quality_status", record.quality_status);
                            json.put("inspection", record.inspection);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // loadUrl decodes percent escapes in javascript: URLs, so each "%" is sent
                        // as "%25"; a value such as "50%" then reaches ViewData as "50%" instead
                        // of being read as an escape.
                        mWebView.loadUrl("javascript:ViewData(" + json.toString().replace("%", "%25") + ")");
                    } else {
                        // A table_id with no stored record sends the user back to the submitted
                        // list.
                        startActivity(new Intent(QualityInspectionRecord.this, SubmittedFormListActivity.class));
                        finish();
                    }
                }
                // Confirming answers the page's pending prompt() call.
                result.confirm();
                return true;
            }
            return false;
        }
    }

    /**
     * Every key is read before anything is written, so a missing key stores nothing. project_name
     * is read but not stored. selected_checklist is a JSON array (or its string) of checklist form
     * ids, stored comma-joined in the inspection column.
     */
    private void processCommand(JSONObject commandJSON) throws JSONException {
        // Default id for a new record, "mob_" plus the current time; it is replaced below when
        // editing.
        String table_id = "mob_" + Utility.getcurrenttime();
        // The project comes from the current selection, not from the payload.
        String project_id = Utility.getSelectedProjectId(QualityInspectionRecord.this);
        String project_name = commandJSON.getString("project_name");
        String sp_no = commandJSON.getString("sp_no");
        String date_of_visit = commandJSON.getString("date_of_visit");
        String location_stage_of_inspection = commandJSON.getString("location_stage_of_inspection");
        String work_status_about = commandJSON.getString("work_status_about");
        String work_status_detail = commandJSON.getString("work_status_detail");
        String drawings_design_tender_drgs = commandJSON.getString("drawings_design_tender_drgs");
        String drawings_design_copy_ncb = commandJSON.getString("drawings_design_copy_ncb");
        String drawing_designs_working_drgs = commandJSON.getString("drawing_designs_working_drgs");
        String drawing_designs_working_drgs_copy_ncb = commandJSON.getString("drawing_designs_working_drgs_copy_ncb");
        String drawing_design_observation_on_design = commandJSON.getString("drawing_design_observation_on_design");
        String generally_as_per_drgs_available = commandJSON.getString("generally_as_per_drgs_available");
        String workmanship = commandJSON.getString("workmanship");
        String observation_if_any = commandJSON.getString("observation_if_any");
        String other_observation = commandJSON.getString("other_observation");
        String field_tests_non_destructive_testing_done = commandJSON.getString("field_tests_non_destructive_testing_done");
        String field_tests_rebound_hammer_test = commandJSON.getString("field_tests_rebound_hammer_test");
        String slump_test_done = commandJSON.getString("slump_test_done");
        String slump_test_done_value = commandJSON.getString("slump_test_done_value");
        String silt_content_test_done = commandJSON.getString("silt_content_test_done");
        String silt_content = commandJSON.getString("silt_content");
        String review_of_records_test_result = commandJSON.getString("review_of_records_test_result");
        String review_of_records_works_register = commandJSON.getString("review_of_records_works_register");
        String review_of_records_concrete_mix = commandJSON.getString("review_of_records_concrete_mix");
        String review_of_records_batch_mix = commandJSON.getString("review_of_records_batch_mix");
        String sample_of_materials = commandJSON.getString("sample_of_materials");
        String selected_checklist = commandJSON.getString("selected_checklist");
        Log.d(TAG, "processCommand: project_name " + project_name);

        // Parses the list again from its text, so ["3","7"] joins to "3,7," and then "3,7", and an
        // empty array gives ""; a value that is not an array throws, and nothing is saved.
        JSONArray jsonArray = new JSONArray(selected_checklist);
        String updated_selected_ids = "";
        for (int k = 0; k < jsonArray.length(); k++) {
            updated_selected_ids += jsonArray.optString(k) + ",";
        }
        updated_selected_ids = dropTrailingComma(updated_selected_ids);

        // Whether this is an edit depends on a record already being held, not on anything in the
        // payload.
        boolean editing = selectedcvlQualityInspectionRecordAnnexureII != null;
        if (editing) {
            table_id = selectedcvlQualityInspectionRecordAnnexureII.quality_id;
        }
        // table_id fills the first two fields; when editing, the original creation time and
        // creator are kept, while the update time and updater are set to now and the current user.
        CvlQualityInspectionRecordAnnexureII record = new CvlQualityInspectionRecordAnnexureII(table_id, table_id, project_id, sp_no, date_of_visit,
                location_stage_of_inspection, work_status_about, work_status_detail, drawings_design_tender_drgs, drawings_design_copy_ncb,
                drawing_designs_working_drgs, drawing_designs_working_drgs_copy_ncb, drawing_design_observation_on_design,
                generally_as_per_drgs_available, workmanship, observation_if_any, other_observation, field_tests_non_destructive_testing_done,
                field_tests_rebound_hammer_test, slump_test_done, slump_test_done_value, silt_content_test_done, silt_content,
                review_of_records_test_result, review_of_records_works_register, review_of_records_concrete_mix, review_of_records_batch_mix,
                sample_of_materials, editing ? selectedcvlQualityInspectionRecordAnnexureII.created_date : Utility.getcurrenttime(), Utility.getcurrenttime(),
                editing ? selectedcvlQualityInspectionRecordAnnexureII.created_by : Utility.getUserId(QualityInspectionRecord.this),
                Utility.getUserId(QualityInspectionRecord.this), "", "", "", "", "", "", "", "", "0", "", updated_selected_ids, "0");
        if (editing) {
            tableCvlQualityInspectionRecordAnnexureII.updatedataAcc(record);
        } else {
            tableCvlQualityInspectionRecordAnnexureII.insertData(record);
            // Holding the new record makes a later save from this screen update it instead of
            // inserting a second copy.
            selectedcvlQualityInspectionRecordAnnexureII = record;
            // Links the new record to the project and form "25" so the submitted list shows it.
            FormsInspection forms = new FormsInspection("mob_" + Utility.getcurrenttime(), project_id, "25", table_id, Utility.getcurrenttime(), "0", "0");
            tableFormsInspection.insertData(forms);
        }

        // Opens the signature step with the saved record's id, which for a new record is the fresh
        // mob_ id rather than selected_table_id.
        Intent nxtform = new Intent(QualityInspectionRecord.this, UploadSignatureImages.class);
        nxtform.putExtra("table_id", table_id);
        nxtform.putExtra("form_id", "25");
        startActivity(nxtform);
    }
}
