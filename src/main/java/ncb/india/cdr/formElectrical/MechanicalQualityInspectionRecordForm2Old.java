/*
 * Shows a local HTML mechanical inspection form in a WebView and talks to it only through
 * JavaScript prompt() calls, which BridgeWCClient sorts by message text. On "onload" it sends back
 * either the project header fields, for a new form, or the stored row, for an existing one,
 * through setData or ViewData. A submitted form arrives as a JSON payload that processCommand
 * turns into a record, inserts or updates, and then opens UploadSignatureImages for that row. The
 * loaded record and selected_table_id are shared state: onCreate sets them from the parent
 * inspection id, and the first insert updates them. Back and Up both return to
 * SubmittedFormListActivity.
 */
package ncb.india.cdr.formElectrical;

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
import ncb.india.cdr.model.EleMechanicalQualityInspectionRecordOld;
import ncb.india.cdr.table.TableEleMechanicalQualityInspectionRecordOld;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The mechanical quality inspection form (form "15") opened as a checklist of another inspection,
 * from the checklist dialog of SubmittedFormListActivity. It is saved under that inspection
 * (qua_insp_id = extra key_quality_inspection) in tbl_cvl_mechanical_work_checklist_old.
 */
public class MechanicalQualityInspectionRecordForm2Old extends AppCompatActivity {
    private static final String TAG = MechanicalQualityInspectionRecordForm2Old.class.getCanonicalName();
    private WebView mWebView;
    /**
     * The row stored under the parent inspection, or null when none exists; processCommand
     * replaces it with the newly inserted record.
     */
    EleMechanicalQualityInspectionRecordOld selectedeleMechanicalQualityInspectionRecordOld;
    TableEleMechanicalQualityInspectionRecordOld tableEleMechanicalQualityInspectionRecordOld;
    boolean updatedata = true;
    /**
     * selected_table_id holds the row's mechanical_id and stays empty until a row is loaded in
     * onCreate or inserted by processCommand; selected_quality_inspection_id is the parent
     * inspection's id taken from the intent.
     */
    String selected_table_id = "", selected_quality_inspection_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Mechanical Inspection");
        }
        setContentView(R.layout.activity_storage_and_stacking_checklist);
        mWebView = findViewById(R.id.wvPortal);
        tableEleMechanicalQualityInspectionRecordOld = new TableEleMechanicalQualityInspectionRecordOld(this);

        // With no extras at all, the id falls back to an empty string.
        selected_quality_inspection_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("key_quality_inspection") : "";
        // A row already saved under this inspection is shown and edited; without one the form is new.
        selectedeleMechanicalQualityInspectionRecordOld = tableEleMechanicalQualityInspectionRecordOld.select_all_where_inspection_id(selected_quality_inspection_id);
        if (selectedeleMechanicalQualityInspectionRecordOld != null) {
            selected_table_id = selectedeleMechanicalQualityInspectionRecordOld.mechanical_id;
        }

        // loadUrl only starts the load, so JavaScript and the chrome client set below are in place
        // before the page's script can send its first prompt.
        mWebView.loadUrl("file:///android_asset/www/electrical/Mechanical_Quality_Inspection_Record_Form_2_Old.html");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // All messages from the page arrive as prompt() calls handled by BridgeWCClient, not
        // through an injected JavaScript interface object.
        mWebView.setWebChromeClient(new BridgeWCClient());
    }

    public class BridgeWCClient extends WebChromeClient {
        /**
         * The prompt text picks the action and defaultValue carries any payload. Each handled
         * message calls confirm() so the page's prompt() returns, and returning true stops the
         * WebView from showing its own dialog; unknown messages return false and get the default
         * handling.
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

            // next opens the signature and image step for the row held in selected_table_id.
            if (message.equals("next")) {
                Intent In = new Intent(MechanicalQualityInspectionRecordForm2Old.this, UploadSignatureImages.class);
                In.putExtra("table_id", selected_table_id);
                In.putExtra("form_id", "15");
                startActivity(In);
                result.confirm();
                return true;
            } else if (message.equals("viewmore")) {
                Intent In = new Intent(MechanicalQualityInspectionRecordForm2Old.this, UploadSignatureImages.class);
                In.putExtra("table_id", selected_table_id);
                In.putExtra("form_id", "15");
                In.putExtra("view", "y");
                startActivity(In);
                result.confirm();
                return true;
            } else if (message.equals("Mechanical_Quality_Inspection_Record_Form_2_Old")) {
                // A malformed payload or a missing key saves nothing; the prompt is still
                // confirmed.
                try {
                    JSONObject commandJSON = new JSONObject(defaultValue);
                    Log.d(TAG, "onJsPrompt: commandJSON " + commandJSON);
                    // processCommand both saves the record and starts the next screen, so neither
                    // happens when a key is missing.
                    processCommand(commandJSON);
                } catch (JSONException e) {
                    Log.e(TAG, "Invalid JSON: " + e.getMessage());
                }
                result.confirm();
                return true;
            } else if (message.equals("onload")) {
                // An empty id means no saved row, so the page only gets the project's sp_no, name
                // and client through setData to prefill its header.
                if (selected_table_id.equalsIgnoreCase("")) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("sp_no", Utility.getSelectedProjectSpNo(MechanicalQualityInspectionRecordForm2Old.this));
                        json.put("project_name", Utility.getSelectedProjectName(MechanicalQualityInspectionRecordForm2Old.this));
                        json.put("client_name", Utility.getSelectedProjectClientName(MechanicalQualityInspectionRecordForm2Old.this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mWebView.loadUrl("javascript:setData(" + json + ")");
                } else {
                    // For an existing row every stored field goes to ViewData, while the project
                    // and client names still come from the currently selected project rather than
                    // from the row.
                    EleMechanicalQualityInspectionRecordOld record = selectedeleMechanicalQualityInspectionRecordOld;
                    JSONObject json = new JSONObject();
                    try {
                        json.put("project_name", Utility.getSelectedProjectName(MechanicalQualityInspectionRecordForm2Old.this));
                        json.put("client_name", Utility.getSelectedProjectClientName(MechanicalQualityInspectionRecordForm2Old.this));
                        json.put("id", record.id);
                        json.put("mechanical_id", record.mechanical_id);
                        json.put("project_id", record.project_id);
                        json.put("date_of_visit", record.date_of_visit);
                        json.put("sp_no", record.sp_no);
                        json.put("location", record.location);
                        json.put("reporing_period", record.reporing_period);
                        json.put("reported_by", record.reported_by);
                        json.put("status_of_work", record.status_of_work);
                        json.put("packing_storage_of_material", record.packing_storage_of_material);
                        json.put("inspection_covered_details", record.inspection_covered_details);
                        json.put("work_execution_type_of_work", record.work_execution_type_of_work);
                        json.put("work_execution_according_to_dwg", record.work_execution_according_to_dwg);
                        json.put("workmanship", record.workmanship);
                        json.put("doc_copy_of_agreement", record.doc_copy_of_agreement);
                        json.put("doc_cpwd", record.doc_cpwd);
                        json.put("doc_bis_code", record.doc_bis_code);
                        json.put("doc_inspection_reports", record.doc_inspection_reports);
                        json.put("doc_list_of_approved", record.doc_list_of_approved);
                        json.put("details_any_tramp", record.details_any_tramp);
                        json.put("any_water_found", record.any_water_found);
                        json.put("approved_tender", record.approved_tender);
                        json.put("suplier_data_sheet", record.suplier_data_sheet);
                        json.put("material_test_certificates", record.material_test_certificates);
                        json.put("tools_for_checking", record.tools_for_checking);
                        json.put("testing_facilities_at_site", record.testing_facilities_at_site);
                        json.put("observation", record.observation);
                        json.put("field_tests_measurements_details", record.field_tests_measurements_details);
                        json.put("observation_on_problems_details", record.observation_on_problems_details);
                        json.put("materials_collected_for_testing", record.materials_collected_for_testing);
                        json.put("mechanical_status", record.mechanical_status);
                        json.put("qua_insp_id", record.qua_insp_id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // loadUrl percent-decodes a javascript: URL, so a literal % in a field would
                    // be read as an escape; writing it as %25 lets it reach ViewData unchanged.
                    // The JSON text is placed directly into the script as an object literal.
                    mWebView.loadUrl("javascript:ViewData(" + json.toString().replace("%", "%25") + ")");
                }
                result.confirm();
                return true;
            }
            return false;
        }

        /**
         * Every key is read before anything is written, so a missing key stores nothing.
         */
        private void processCommand(JSONObject jsonCommand) throws JSONException {
            // A new row's key is "mob_" followed by the current time; when editing it is replaced
            // below so the existing row keeps its key.
            String mechanical_id = "mob_" + Utility.getcurrenttime();
            String project_id = Utility.getSelectedProjectId(MechanicalQualityInspectionRecordForm2Old.this);
            String date_of_visit = jsonCommand.getString("date_of_visit");
            String sp_no = jsonCommand.getString("sp_no");
            String location = jsonCommand.getString("location");
            String reporing_period = jsonCommand.getString("reporing_period");
            String reported_by = jsonCommand.getString("reported_by");
            String status_of_work = jsonCommand.getString("status_of_work");
            String packing_storage_of_material = jsonCommand.getString("packing_storage_of_material");
            String inspection_covered_details = jsonCommand.getString("inspection_covered_details");
            String work_execution_type_of_work = jsonCommand.getString("work_execution_type_of_work");
            String work_execution_according_to_dwg = jsonCommand.getString("work_execution_according_to_dwg");
            String workmanship = jsonCommand.getString("workmanship");
            String doc_copy_of_agreement = jsonCommand.getString("doc_copy_of_agreement");
            String doc_cpwd = jsonCommand.getString("doc_cpwd");
            String doc_bis_code = jsonCommand.getString("doc_bis_code");
            String doc_inspection_reports = jsonCommand.getString("doc_inspection_reports");
            String doc_list_of_approved = jsonCommand.getString("doc_list_of_approved");
            String details_any_tramp = jsonCommand.getString("details_any_tramp");
            String any_water_found = jsonCommand.getString("any_water_found");
            String approved_tender = jsonCommand.getString("approved_tender");
            String suplier_data_sheet = jsonCommand.getString("suplier_data_sheet");
            String material_test_certificates = jsonCommand.getString("material_test_certificates");
            String tools_for_checking = jsonCommand.getString("tools_for_checking");
            String testing_facilities_at_site = jsonCommand.getString("testing_facilities_at_site");
            String observation = jsonCommand.getString("observation");
            String field_tests_measurements_details = jsonCommand.getString("field_tests_measurements_details");
            String observation_on_problems_details = jsonCommand.getString("observation_on_problems_details");
            String materials_collected_for_testing = jsonCommand.getString("materials_collected_for_testing");

            // Editing holds whenever a row was loaded in onCreate or has already been inserted
            // from this screen.
            boolean editing = selectedeleMechanicalQualityInspectionRecordOld != null;
            if (editing) {
                mechanical_id = selectedeleMechanicalQualityInspectionRecordOld.mechanical_id;
            }
            // mechanical_id fills the first two constructor arguments. When editing, the stored
            // creation date and creator are kept, while the modification time and user are always
            // the current ones. The parent inspection id goes in near the end, which links this
            // row to the inspection it was opened from.
            EleMechanicalQualityInspectionRecordOld record = new EleMechanicalQualityInspectionRecordOld(mechanical_id, mechanical_id, project_id, date_of_visit, sp_no, location, reporing_period, reported_by, status_of_work,
                    packing_storage_of_material, inspection_covered_details, work_execution_type_of_work, work_execution_according_to_dwg, workmanship,
                    doc_copy_of_agreement, doc_cpwd, doc_bis_code, doc_inspection_reports, doc_list_of_approved, details_any_tramp, any_water_found, approved_tender,
                    suplier_data_sheet, material_test_certificates, tools_for_checking, testing_facilities_at_site, observation, field_tests_measurements_details,
                    observation_on_problems_details, materials_collected_for_testing, editing ? selectedeleMechanicalQualityInspectionRecordOld.created_date : Utility.getcurrenttime(), Utility.getcurrenttime(),
                    editing ? selectedeleMechanicalQualityInspectionRecordOld.created_by : Utility.getUserId(MechanicalQualityInspectionRecordForm2Old.this), Utility.getUserId(MechanicalQualityInspectionRecordForm2Old.this),
                    "", "", "", "", "", "", "", "", "0", selected_quality_inspection_id, "0");
            if (editing) {
                tableEleMechanicalQualityInspectionRecordOld.updatedataAcc(record);
            } else {
                tableEleMechanicalQualityInspectionRecordOld.insertData(record);
                // Keeping the inserted record and its id turns a second submit from this screen
                // into an update instead of a second insert, and lets next and viewmore pass the
                // new id.
                selectedeleMechanicalQualityInspectionRecordOld = record;
                selected_table_id = mechanical_id;
            }

            // After both an insert and an update, the signature and image step opens for the saved
            // row under form id "15".
            Intent In = new Intent(MechanicalQualityInspectionRecordForm2Old.this, UploadSignatureImages.class);
            In.putExtra("table_id", mechanical_id);
            In.putExtra("form_id", "15");
            startActivity(In);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up, like Back, opens a new SubmittedFormListActivity and finishes this one.
        if (item.getItemId() == android.R.id.home) {
            updatedata = false;
            startActivity(new Intent(this, SubmittedFormListActivity.class));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        updatedata = false;
        startActivity(new Intent(this, SubmittedFormListActivity.class));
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
}
