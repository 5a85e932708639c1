/*
 * Shows a mechanical quality inspection form as a bundled HTML page in a WebView and connects it
 * to local tables through JavaScript prompt() calls. The page calls prompt() and the message names
 * an action. "onload" makes the activity push either project header data for a new form or a
 * stored record back into the page. The form-name message carries the filled form as JSON, which
 * processCommand saves and then follows by opening the signature upload screen. "next" and
 * "viewmore" jump straight to that screen. The record id from the "table_id" extra and the loaded
 * or inserted record are shared by the load and save paths. Back and home navigation return to the
 * submitted form list.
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
import ncb.india.cdr.model.EleMechanicalQualityInspectionRecord;
import ncb.india.cdr.model.FormsInspection;
import ncb.india.cdr.table.TableEleMechanicalQualityInspectionRecord;
import ncb.india.cdr.table.TableFormsInspection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity hosting the form page; all page-to-app traffic arrives through the BridgeWCClient
 * prompt handler installed in onCreate.
 */
public class MechanicalQualityInspectionRecordForm2 extends AppCompatActivity {
    private static final String TAG = MechanicalQualityInspectionRecordForm2.class.getCanonicalName();
    /**
     * The page view; the load and save paths also use it to call back into the page with
     * javascript: URLs.
     */
    private WebView mWebView;
    /**
     * Record currently being edited. It is null until "onload" finds a stored record or a first
     * save inserts one, and processCommand chooses update or insert by testing it.
     */
    EleMechanicalQualityInspectionRecord selectedeleMechanicalQualityInspectionRecord;
    TableEleMechanicalQualityInspectionRecord tableEleMechanicalQualityInspectionRecord;
    TableFormsInspection tableFormsInspection;
    /**
     * True while the activity is resumed; set false in onPause and whenever back or home
     * navigation leaves the screen.
     */
    boolean updatedata = true;
    String message_to_show = "";
    /**
     * Id of the record to edit, taken from the "table_id" extra. It stays "" when no extras
     * arrive, which "onload" treats as a brand new form.
     */
    String selected_table_id = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Mechanical Inspection");
        }
        // The layout must contain the wvPortal WebView found just below.
        setContentView(R.layout.activity_storage_and_stacking_checklist);

        mWebView = findViewById(R.id.wvPortal);

        tableEleMechanicalQualityInspectionRecord = new TableEleMechanicalQualityInspectionRecord(this);
        tableFormsInspection = new TableFormsInspection(this);

        // With no extras at all, selected_table_id keeps its "" default and the page gets header
        // data only.
        if (getIntent().getExtras() != null) {
            selected_table_id = getIntent().getExtras().getString("table_id");
        }

        // The page talks to the app only through prompt(), so JavaScript must be enabled and the
        // chrome client below installed before the page script runs.
        mWebView.loadUrl("file:///android_asset/www/electrical/Mechanical_Quality_Inspection_Record_Form_2.html");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Without this client, prompt() calls from the page would never reach onJsPrompt and none
        // of the actions would work.
        mWebView.setWebChromeClient(new BridgeWCClient());
    }
    // Drops the last character (the trailing separator) of a non-empty string
    public String dropTrailingComma(String str) {
        // A null or empty string is returned unchanged, so an empty checklist stays "". Any last
        // character is removed, comma or not: "2,5," gives "2,5".
        if (str != null && str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }
    /**
     * Receives every prompt() from the form page and dispatches on the prompt message, using the
     * default value as a JSON payload for saves.
     */
    public  class BridgeWCClient extends WebChromeClient {
        /**
         * For the four known messages it calls result.confirm() and returns true, so the page's
         * prompt() returns at once with no dialog shown. Any other message returns false and is
         * left to the WebView's default prompt handling.
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

            // Passes selected_table_id as it stands, so for a new form that has not been saved yet
            // the signature screen receives "".
            if(message.equals("next")){
                Intent In=new Intent(MechanicalQualityInspectionRecordForm2.this,UploadSignatureImages.class);
                In.putExtra("table_id",selected_table_id);
                // Form type "15" is the same value processCommand writes into the FormsInspection
                // row, so the signature screen and the link row refer to the same form type.
                In.putExtra("form_id","15");
                startActivity(In);

                result.confirm();
                return true;
            }
            else if(message.equals("viewmore")){
                Intent In=new Intent(MechanicalQualityInspectionRecordForm2.this,UploadSignatureImages.class);
                In.putExtra("table_id",selected_table_id);
                In.putExtra("form_id","15");
                // The only difference from "next" is this extra view flag.
                In.putExtra("view","y");
                startActivity(In);

                result.confirm();
                return true;
            }
            else if(message.equals("Mechanical_Quality_Inspection_Record_Form_2")){

                // The form JSON arrives in defaultValue, the second argument of the page's
                // prompt() call.
                JSONObject commandJSON = null;
                try {
                    commandJSON = new JSONObject(defaultValue);
                    Log.d(TAG, "onJsPrompt: commandJSON " + commandJSON);
                    // processCommand reads every field with getString, which throws when a key is
                    // absent. A missing field, bad JSON or a malformed selected_checklist
                    // therefore aborts the save before anything is written and lands in the catch
                    // below.
                    processCommand(commandJSON);
                } catch (JSONException e) {
                    // Even on failure the prompt is confirmed, so the page is not left waiting. No
                    // message is sent back to the page.
                    Log.e(TAG, "Invalid JSON: " + e.getMessage());
                    result.confirm();
                    return true;
                }
                result.confirm();
                return true;
            }else if(message.equals("onload")){
                // No record id means a new form, so only project header fields are prefilled.
                if(selected_table_id.equalsIgnoreCase("")){
                    JSONObject json = new JSONObject();
                    try {
                        // Header values come from the project currently selected in Utility, not
                        // from any stored record.
                        json.put("sp_no", Utility.getSelectedProjectSpNo(MechanicalQualityInspectionRecordForm2.this));
                        json.put("project_name", Utility.getSelectedProjectName(MechanicalQualityInspectionRecordForm2.this));
                        json.put("client_name", Utility.getSelectedProjectClientName(MechanicalQualityInspectionRecordForm2.this));

                    } catch (JSONException e) {
                        // If a put fails, the partly filled object is still sent to the page
                        // below.
                        e.printStackTrace();
                    }
                    // The JSON text is embedded as an object literal in a javascript: URL, so
                    // setData receives a parsed object rather than a string.
                    mWebView.loadUrl("javascript:setData("+json+")");

                }else{
                    // This is where an existing selected record is loaded; processCommand also sets
                    // it after inserting a new one. processCommand decides
                    // between update and insert by whether this field is non-null, so a save
                    // before "onload" has run always inserts.
                    selectedeleMechanicalQualityInspectionRecord = tableEleMechanicalQualityInspectionRecord.select_all_where_mechanical_id(selected_table_id);
                    // A missing record sends the user back to the list instead of showing an empty
                    // edit form.
                    if(selectedeleMechanicalQualityInspectionRecord != null){
                        JSONObject json = new JSONObject();
                        try {

                            // Project and client names come from the currently selected project.
                            // sp_no and the other fields come from the stored record.
                            json.put("project_name", Utility.getSelectedProjectName(MechanicalQualityInspectionRecordForm2.this));
                            json.put("client_name", Utility.getSelectedProjectClientName(MechanicalQualityInspectionRecordForm2.this));

                            json.put("id", selectedeleMechanicalQualityInspectionRecord.id);
                            json.put("mechanical_id", selectedeleMechanicalQualityInspectionRecord.mechanical_id);
                            json.put("project_id", selectedeleMechanicalQualityInspectionRecord.project_id);
                            json.put("date_of_visit", selectedeleMechanicalQualityInspectionRecord.date_of_visit);
                            json.put("sp_no", selectedeleMechanicalQualityInspectionRecord.sp_no);
                            json.put("location", selectedeleMechanicalQualityInspectionRecord.location);
                            json.put("reporing_period", selectedeleMechanicalQualityInspectionRecord.reporing_period);
                            json.put("reported_by", selectedeleMechanicalQualityInspectionRecord.reported_by);
                            json.put("status_of_work", selectedeleMechanicalQualityInspectionRecord.status_of_work);
                            json.put("packing_storage_of_material", selectedeleMechanicalQualityInspectionRecord.packing_storage_of_material);
                            json.put("inspection_covered_details", selectedeleMechanicalQualityInspectionRecord.inspection_covered_details);
                            json.put("work_execution_type_of_work", selectedeleMechanicalQualityInspectionRecord.work_execution_type_of_work);
                            json.put("work_execution_according_to_dwg", selectedeleMechanicalQualityInspectionRecord.work_execution_according_to_dwg);
                            json.put("workmanship", selectedeleMechanicalQualityInspectionRecord.workmanship);
                            json.put("doc_copy_of_agreement", selectedeleMechanicalQualityInspectionRecord.doc_copy_of_agreement);
                            json.put("doc_cpwd", selectedeleMechanicalQualityInspectionRecord.doc_cpwd);
                            json.put("doc_bis_code", selectedeleMechanicalQualityInspectionRecord.doc_bis_code);
                            json.put("doc_inspection_reports", selectedeleMechanicalQualityInspectionRecord.doc_inspection_reports);
                            json.put("doc_list_of_approved", selectedeleMechanicalQualityInspectionRecord.doc_list_of_approved);
                            json.put("details_any_tramp", selectedeleMechanicalQualityInspectionRecord.details_any_tramp);
                            json.put("any_water_found", selectedeleMechanicalQualityInspectionRecord.any_water_found);
                            json.put("approved_tender", selectedeleMechanicalQualityInspectionRecord.approved_tender);
                            json.put("suplier_data_sheet", selectedeleMechanicalQualityInspectionRecord.suplier_data_sheet);
                            json.put("material_test_certificates", selectedeleMechanicalQualityInspectionRecord.material_test_certificates);
                            json.put("tools_for_checking", selectedeleMechanicalQualityInspectionRecord.tools_for_checking);
                            json.put("testing_facilities_at_site", selectedeleMechanicalQualityInspectionRecord.testing_facilities_at_site);
                            json.put("observation", selectedeleMechanicalQualityInspectionRecord.observation);
                            json.put("field_tests_measurements_details", selectedeleMechanicalQualityInspectionRecord.field_tests_measurements_details);
                            json.put("observation_on_problems_details", selectedeleMechanicalQualityInspectionRecord.observation_on_problems_details);
                            json.put("materials_collected_for_testing", selectedeleMechanicalQualityInspectionRecord.materials_collected_for_testing);
                            json.put("created_date", selectedeleMechanicalQualityInspectionRecord.created_date);
                            json.put("updated_date", selectedeleMechanicalQualityInspectionRecord.updated_date);
                            json.put("created_by", selectedeleMechanicalQualityInspectionRecord.created_by);
                            json.put("updated_by", selectedeleMechanicalQualityInspectionRecord.updated_by);
                            json.put("location_lat", selectedeleMechanicalQualityInspectionRecord.location_lat);
                            json.put("location_long", selectedeleMechanicalQualityInspectionRecord.location_long);
                            json.put("contractor", selectedeleMechanicalQualityInspectionRecord.contractor);
                            json.put("client", selectedeleMechanicalQualityInspectionRecord.client);
                            json.put("ncb", selectedeleMechanicalQualityInspectionRecord.ncb);
                            json.put("reviewed_by", selectedeleMechanicalQualityInspectionRecord.reviewed_by);
                            json.put("approved_by", selectedeleMechanicalQualityInspectionRecord.approved_by);
                            json.put("issued_by", selectedeleMechanicalQualityInspectionRecord.issued_by);
                            json.put("mechanical_status", selectedeleMechanicalQualityInspectionRecord.mechanical_status);
                            json.put("qua_insp_id", selectedeleMechanicalQualityInspectionRecord.qua_insp_id);
                            json.put("inspection", selectedeleMechanicalQualityInspectionRecord.inspection);
                            json.put("action_status", selectedeleMechanicalQualityInspectionRecord.action_status);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // loadUrl decodes percent escapes in javascript: URLs, so a literal "%" in
                        // a field is escaped first. For example, "50% done" is sent as "50%25
                        // done" and reaches ViewData as "50% done" again.
                        mWebView.loadUrl("javascript:ViewData("+json.toString().replace("%", "%25")+")");
                    }else{
                        // Reached when the id does not match a stored record; the list screen
                        // replaces this one.
                        Intent I = new Intent(MechanicalQualityInspectionRecordForm2.this,SubmittedFormListActivity.class);
                        startActivity(I);
                        finish();
                    }

                }

                result.confirm();
                return true;
            }
            return false;
        }
        /**
         * Builds a record from the page JSON and either updates the record held in
         * selectedeleMechanicalQualityInspectionRecord or inserts a new one plus its
         * forms-inspection link, then opens the signature screen for it.
         */
        private void processCommand(JSONObject jsonCommand) throws JSONException {

            // Fresh "mob_" plus current-time id. It becomes the key only on insert; the update
            // branch replaces it with the stored id.
            String mechanical_id = "mob_"+Utility.getcurrenttime();

            // The project id comes from the app's selected project, not from the page payload.
            String project_id = Utility.getSelectedProjectId(MechanicalQualityInspectionRecordForm2.this);
            String date_of_visit = jsonCommand.getString("date_of_visit");
            String sp_no = jsonCommand.getString("sp_no");
            String project = jsonCommand.getString("project");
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
            // A JSON array sent as a string, parsed separately below.
            String selected_checklist = jsonCommand.getString("selected_checklist");

            Log.d(TAG, "processCommand: date_of_visit " + date_of_visit );
            Log.d(TAG, "processCommand: sp_no " + sp_no );
            Log.d(TAG, "processCommand: project " + project);
            Log.d(TAG, "processCommand: location " + location );
            Log.d(TAG, "processCommand: reporing_period " + reporing_period );
            Log.d(TAG, "processCommand: reported_by " + reported_by );
            Log.d(TAG, "processCommand: status_of_work " + status_of_work );
            Log.d(TAG, "processCommand: packing_storage_of_material " + packing_storage_of_material );
            Log.d(TAG, "processCommand: inspection_covered_details " + inspection_covered_details );
            Log.d(TAG, "processCommand: work_execution_type_of_work " + work_execution_type_of_work );
            Log.d(TAG, "processCommand: work_execution_according_to_dwg " + work_execution_according_to_dwg );
            Log.d(TAG, "processCommand: workmanship " + workmanship);
            Log.d(TAG, "processCommand: doc_copy_of_agreement " + doc_copy_of_agreement);
            Log.d(TAG, "processCommand: doc_cpwd " + doc_cpwd );
            Log.d(TAG, "processCommand: doc_bis_code " + doc_bis_code );
            Log.d(TAG, "processCommand: doc_inspection_reports " + doc_inspection_reports);
            Log.d(TAG, "processCommand: doc_list_of_approved " + doc_list_of_approved);
            Log.d(TAG, "processCommand: details_any_tramp " + details_any_tramp );
            Log.d(TAG, "processCommand: any_water_found " + any_water_found );
            Log.d(TAG, "processCommand: approved_tender " + approved_tender );
            Log.d(TAG, "processCommand: suplier_data_sheet " + suplier_data_sheet );
            Log.d(TAG, "processCommand: material_test_certificates " + material_test_certificates );
            Log.d(TAG, "processCommand: tools_for_checking " + tools_for_checking);
            Log.d(TAG, "processCommand: testing_facilities_at_site " + testing_facilities_at_site);
            Log.d(TAG, "processCommand: observation " + observation );
            Log.d(TAG, "processCommand: field_tests_measurements_details " + field_tests_measurements_details );
            Log.d(TAG, "processCommand: observation_on_problems_details " + observation_on_problems_details );
            Log.d(TAG, "processCommand: materials_collected_for_testing " + materials_collected_for_testing);
            Log.d(TAG, "processCommand: selected_checklist " + selected_checklist );

            // selected_checklist is itself a JSON array encoded as a string. It is stored as a
            // comma-joined list: ["2","5","7"] becomes "2,5," then "2,5,7" after dropTrailingComma() drops
            // the trailing comma.
            JSONArray jsonArray = new JSONArray(selected_checklist);
            Log.d(TAG, "processCommand: jsonArray " + jsonArray );

            String selectedchecklistIndex ="";

            // Joins each element followed by a comma. An empty array leaves "" and
            // dropTrailingComma keeps it "".
            for (int i = 0; i < jsonArray.length(); i++) {
                selectedchecklistIndex += jsonArray.optString(i) +",";
            }
            selectedchecklistIndex =dropTrailingComma(selectedchecklistIndex);


            // Non-null after "onload" loaded a record or after an earlier save from this same
            // screen, so both cases update in place.
            if (selectedeleMechanicalQualityInspectionRecord != null) {
                // Keeping the stored id makes the update hit the same row and keeps the signature
                // screen pointed at it.
                mechanical_id = selectedeleMechanicalQualityInspectionRecord.mechanical_id;
                // Creation date and creator are copied from the stored record. Only the update
                // time and the updating user are refreshed.
                EleMechanicalQualityInspectionRecord eleMechanicalQualityInspectionRecord = new EleMechanicalQualityInspectionRecord(mechanical_id, mechanical_id, project_id, date_of_visit, sp_no, location, reporing_period, reported_by, status_of_work,
                        packing_storage_of_material, inspection_covered_details, work_execution_type_of_work, work_execution_according_to_dwg, workmanship,
                        doc_copy_of_agreement,doc_cpwd,doc_bis_code,doc_inspection_reports,doc_list_of_approved,details_any_tramp,any_water_found,approved_tender,
                        suplier_data_sheet,material_test_certificates,tools_for_checking,testing_facilities_at_site,observation,field_tests_measurements_details,
                        observation_on_problems_details,materials_collected_for_testing,selectedeleMechanicalQualityInspectionRecord.created_date,Utility.getcurrenttime(),selectedeleMechanicalQualityInspectionRecord.created_by,Utility.getUserId(MechanicalQualityInspectionRecordForm2.this),
                        "","","","","","","","","0","",selectedchecklistIndex,
                        "0");
                tableEleMechanicalQualityInspectionRecord.updatedataAcc(eleMechanicalQualityInspectionRecord);
            } else {
                // On insert, created and updated times and users are all set to now and the
                // current user.
                EleMechanicalQualityInspectionRecord eleMechanicalQualityInspectionRecord = new EleMechanicalQualityInspectionRecord(mechanical_id, mechanical_id, project_id, date_of_visit, sp_no, location, reporing_period, reported_by, status_of_work,
                        packing_storage_of_material, inspection_covered_details, work_execution_type_of_work, work_execution_according_to_dwg, workmanship,
                        doc_copy_of_agreement,doc_cpwd,doc_bis_code,doc_inspection_reports,doc_list_of_approved,details_any_tramp,any_water_found,approved_tender,
                        suplier_data_sheet,material_test_certificates,tools_for_checking,testing_facilities_at_site,observation,field_tests_measurements_details,
                        observation_on_problems_details,materials_collected_for_testing,Utility.getcurrenttime(),Utility.getcurrenttime(),Utility.getUserId(MechanicalQualityInspectionRecordForm2.this),Utility.getUserId(MechanicalQualityInspectionRecordForm2.this),
                        "","","","","","","","","0","",selectedchecklistIndex,
                        "0");
                tableEleMechanicalQualityInspectionRecord.insertData(eleMechanicalQualityInspectionRecord);
                // Caching the inserted record makes any later save from this screen take the
                // update branch, so repeated saves do not insert duplicate rows.
                selectedeleMechanicalQualityInspectionRecord = eleMechanicalQualityInspectionRecord;

                // A separate "mob_" plus current-time id for the link row, built the same way as
                // mechanical_id.
                String form_inspection_id = "mob_" + Utility.getcurrenttime();

                // Links the new record to the project under form type "15". This happens only on
                // insert, so one link row is written per record created here.
                FormsInspection formsInspection = new FormsInspection(form_inspection_id, project_id, "15", mechanical_id, Utility.getcurrenttime(), "0", "0");
                tableFormsInspection.insertData(formsInspection);

            }
            // Uses mechanical_id, the id actually saved, unlike "next", which sends
            // selected_table_id. This activity is not finished, so going back from the signature
            // screen returns to the form.
            Intent In=new Intent(MechanicalQualityInspectionRecordForm2.this,UploadSignatureImages.class);
            In.putExtra("table_id",mechanical_id);
            In.putExtra("form_id","15");
            startActivity(In);
        }
    }
    /**
     * Home goes to the submitted list and finishes this screen. Other items fall through to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go home
                updatedata = false;
                Intent i = new Intent(this,SubmittedFormListActivity.class);
                startActivity(i);
                finish();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        // Returns true only for the home item, marking it as handled.
        return true;
    }

    /**
     * Replaces the default back behaviour and does not call super. Back always opens the submitted
     * form list and finishes this screen, whatever screen came before.
     */
    @Override
    public void onBackPressed() {
        updatedata = false;
        Intent i = new Intent(this,SubmittedFormListActivity.class);
        startActivity(i);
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
