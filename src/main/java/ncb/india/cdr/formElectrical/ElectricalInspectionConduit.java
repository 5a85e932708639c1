/*
 * Shows a bundled HTML conduit-inspection checklist in a WebView and uses JavaScript prompt()
 * calls as the only channel between the page and native code. onCreate looks up any stored
 * checklist record for the quality-inspection id passed in the intent. When the page reports
 * "onload", the activity pushes either the selected project's header fields (new form) or every
 * field of the stored record back into the page. When the page submits its form as JSON, the
 * record is inserted or updated in the local table and the signature/image upload screen is opened
 * with the record id and form id "7". Back and home both return to the submitted-forms list and
 * close this screen.
 */
package ncb.india.cdr.formElectrical;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import ncb.india.cdr.R;
import ncb.india.cdr.SubmittedFormListActivity;
import ncb.india.cdr.UploadSignatureImages;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.EleChecklistForConduit;
import ncb.india.cdr.table.TableEleChecklistForConduit;

import org.json.JSONException;
import org.json.JSONObject;

public class ElectricalInspectionConduit extends AppCompatActivity {

    private static final String TAG = ElectricalInspectionConduit.class.getCanonicalName();
    private WebView mWebView;
    private ProgressBar mLoading;
    /**
     * Record being edited: set in onCreate when the table holds one for the inspection id, or in
     * processCommand after an insert, otherwise null. Its presence decides whether "onload" sends
     * full data and whether a submit updates or inserts.
     */
    EleChecklistForConduit selectedeleChecklistForConduit;
    boolean updatedata = true;
    String message_to_show = "";
    /**
     * Quality-inspection id from the "key_quality_inspection" extra; it is the lookup key in
     * onCreate and is written into every saved record.
     */
    String selected_quality_inspection_id = "";
    /**
     * Id passed to the upload screen as "table_id". An empty value means no record exists yet,
     * which makes "onload" send only the project header fields.
     */
    String selected_table_id = "";
    TableEleChecklistForConduit tableEleChecklistForConduit;

    /**
     * The prompt message selects the action and defaultValue carries the JSON payload for a
     * submit. Each handled case calls confirm() and returns true, so the prompt finishes without a
     * dialog; returning false leaves the prompt to the WebView's default handling.
     */
    public class BridgeWCClient extends WebChromeClient {

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            // "next" opens the upload screen for the current table id in edit mode; "viewmore"
            // below does the same but adds view="y".
            if (message.equals("next")) {
                Intent intent = new Intent(ElectricalInspectionConduit.this, UploadSignatureImages.class);
                intent.putExtra("table_id", selected_table_id);
                intent.putExtra("form_id", "7");
                startActivity(intent);
                result.confirm();
                return true;
            } else if (message.equals("viewmore")) {
                Intent intent = new Intent(ElectricalInspectionConduit.this, UploadSignatureImages.class);
                intent.putExtra("table_id", selected_table_id);
                intent.putExtra("form_id", "7");
                intent.putExtra("view", "y");
                startActivity(intent);
                result.confirm();
                return true;
            } else if (message.equals("Electrical_Inspection_Conduit")) {
                try {
                    JSONObject commandJSON = new JSONObject(defaultValue);
                    Log.d(TAG, "onJsPrompt: commandJSON " + commandJSON);
                    processCommand(commandJSON);
                } catch (JSONException e) {
                    Log.e(TAG, "Invalid JSON: " + e.getMessage());
                    result.confirm();
                    return true;
                }
                result.confirm();
                return true;
            }
            else if (message.equals("onload")) {
                // No table id means a fresh form, so only sp_no, project name and client name from
                // the selected project are sent.
                if (selected_table_id.equalsIgnoreCase("")) {
                    JSONObject pageData = new JSONObject();
                    try {
                        pageData.put("sp_no", Utility.getSelectedProjectSpNo(ElectricalInspectionConduit.this));
                        pageData.put("project_name", Utility.getSelectedProjectName(ElectricalInspectionConduit.this));
                        pageData.put("client_name", Utility.getSelectedProjectClientName(ElectricalInspectionConduit.this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The JSON object's text is placed directly inside a javascript: URL as the
                    // argument to the page's setData function.
                    mWebView.loadUrl("javascript:setData(" + pageData + ")");
                } else {

                    // A stored record exists, so every column is copied under the key names the
                    // page's ViewData function reads, with sp_no taken from
                    // sponsored_project_number.
                    if (selectedeleChecklistForConduit != null) {
                        JSONObject pageData = new JSONObject();
                        try {
                            pageData.put("project_name", Utility.getSelectedProjectName(ElectricalInspectionConduit.this));
                            pageData.put("client_name", Utility.getSelectedProjectClientName(ElectricalInspectionConduit.this));
                            pageData.put("id", selectedeleChecklistForConduit.id);
                            pageData.put("conduit_id", selectedeleChecklistForConduit.conduit_id);
                            pageData.put("project_id", selectedeleChecklistForConduit.project_id);
                            pageData.put("sp_no", selectedeleChecklistForConduit.sponsored_project_number);
                            pageData.put("location", selectedeleChecklistForConduit.location);
                            pageData.put("date_of_inspection", selectedeleChecklistForConduit.date_of_inspection);
                            pageData.put("doc_work_order", selectedeleChecklistForConduit.doc_work_order);
                            pageData.put("doc_specification", selectedeleChecklistForConduit.doc_specification);
                            pageData.put("doc_approved_drawing", selectedeleChecklistForConduit.doc_approved_drawing);
                            pageData.put("doc_list_approved_manufactures", selectedeleChecklistForConduit.doc_list_approved_manufactures);
                            pageData.put("doc_reference_is_bis_codes", selectedeleChecklistForConduit.doc_reference_is_bis_codes);
                            pageData.put("doc_bill_of_quantity", selectedeleChecklistForConduit.doc_bill_of_quantity);
                            pageData.put("layout", selectedeleChecklistForConduit.layout);
                            pageData.put("gen_type_of_conduit", selectedeleChecklistForConduit.gen_type_of_conduit);
                            pageData.put("gen_make", selectedeleChecklistForConduit.gen_make);
                            pageData.put("gen_dimensions", selectedeleChecklistForConduit.gen_dimensions);
                            pageData.put("field_storage", selectedeleChecklistForConduit.field_storage);
                            pageData.put("field_laying_tieing", selectedeleChecklistForConduit.field_laying_tieing);
                            pageData.put("field_overall_workmanship", selectedeleChecklistForConduit.field_overall_workmanship);
                            pageData.put("test_certificate", selectedeleChecklistForConduit.test_certificate);
                            pageData.put("any_specific_observation", selectedeleChecklistForConduit.any_specific_observation);
                            pageData.put("created_date", selectedeleChecklistForConduit.created_date);
                            pageData.put("updated_date", selectedeleChecklistForConduit.updated_date);
                            pageData.put("created_by", selectedeleChecklistForConduit.created_by);
                            pageData.put("updated_by", selectedeleChecklistForConduit.updated_by);
                            pageData.put("location_lat", selectedeleChecklistForConduit.location_lat);
                            pageData.put("location_long", selectedeleChecklistForConduit.location_long);
                            pageData.put("contractor", selectedeleChecklistForConduit.contractor);
                            pageData.put("client", selectedeleChecklistForConduit.client);
                            pageData.put("ncb", selectedeleChecklistForConduit.ncb);
                            pageData.put("reviewed_by", selectedeleChecklistForConduit.reviewed_by);
                            pageData.put("approved_by", selectedeleChecklistForConduit.approved_by);
                            pageData.put("issued_by", selectedeleChecklistForConduit.issued_by);
                            pageData.put("conduit_status", selectedeleChecklistForConduit.conduit_status);
                            pageData.put("qua_insp_id", selectedeleChecklistForConduit.qua_insp_id);
                            pageData.put("action_status", selectedeleChecklistForConduit.action_status);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A javascript: URL is percent-decoded before it runs, so each "%" is
                        // escaped as "%25". A value such as "50%" therefore reaches ViewData
                        // unchanged instead of being read as an escape sequence.
                        mWebView.loadUrl("javascript:ViewData(" + pageData.toString().replace("%", "%25") + ")");
                    } else {
                        // A table id was given but no stored record was found for the inspection
                        // id, so there is nothing to show. The user is sent back to the list and
                        // this screen finishes.
                        Intent intent = new Intent(ElectricalInspectionConduit.this, SubmittedFormListActivity.class);
                        startActivity(intent);
                        ElectricalInspectionConduit.this.finish();
                    }
                }
                result.confirm();
                return true;
            } else {
                // Other messages are not handled here.
                return false;
            }
        }

        /**
         * Reads each form field with getString, so one missing key aborts the whole save before
         * anything is written. A new id is built as "mob_" followed by Utility.getcurrenttime(),
         * and a new record uses it as both id and conduit_id. project_id comes from the selected
         * project, not from the page.
         */
        private void processCommand(JSONObject commandJSON) throws JSONException {
            String id = "mob_" + Utility.getcurrenttime();
            String conduit_id = id;
            String project_id = Utility.getSelectedProjectId(ElectricalInspectionConduit.this);
            String name_of_client = commandJSON.getString("name_of_client");
            String name_of_project = commandJSON.getString("name_of_project");
            String sponsored_project_number = commandJSON.getString("sponsored_project_number");
            String location = commandJSON.getString("location");
            String date_of_inspection = commandJSON.getString("date_of_inspection");
            String doc_work_order = commandJSON.getString("doc_work_order");
            String doc_specification = commandJSON.getString("doc_specification");
            String doc_approved_drawing = commandJSON.getString("doc_approved_drawing");
            String doc_list_approved_manufactures = commandJSON.getString("doc_list_approved_manufactures");
            String doc_reference_is_bis_codes = commandJSON.getString("doc_reference_is_bis_codes");
            String doc_bill_of_quantity = commandJSON.getString("doc_bill_of_quantity");
            String layout = commandJSON.getString("layout");
            String gen_type_of_conduit = commandJSON.getString("gen_type_of_conduit");
            String gen_make = commandJSON.getString("gen_make");
            String gen_dimensions = commandJSON.getString("gen_dimensions");
            String field_storage = commandJSON.getString("field_storage");
            String field_laying_tieing = commandJSON.getString("field_laying_tieing");
            String field_overall_workmanship = commandJSON.getString("field_overall_workmanship");
            String test_certificate = commandJSON.getString("test_certificate");
            String id_spcific_obseration = commandJSON.getString("any_specific_observation");


            Log.d(TAG, "processCommand: name_of_client "+name_of_client);
            Log.d(TAG, "processCommand: name_of_project "+name_of_project);
            Log.d(TAG, "processCommand: sponsored_project_number "+sponsored_project_number);
            Log.d(TAG, "processCommand: location "+location);
            Log.d(TAG, "processCommand: date_of_inspection "+date_of_inspection);
            Log.d(TAG, "processCommand: doc_work_order "+doc_work_order);
            Log.d(TAG, "processCommand: doc_specification "+doc_specification);
            Log.d(TAG, "processCommand: doc_approved_drawing "+doc_approved_drawing);
            Log.d(TAG, "processCommand: doc_list_approved_manufactures "+doc_list_approved_manufactures);
            Log.d(TAG, "processCommand: doc_reference_is_bis_codes "+doc_reference_is_bis_codes);
            Log.d(TAG, "processCommand: doc_bill_of_quantity "+doc_bill_of_quantity);
            Log.d(TAG, "processCommand: layout "+layout);
            Log.d(TAG, "processCommand: gen_type_of_conduit "+gen_type_of_conduit);
            Log.d(TAG, "processCommand: gen_make "+gen_make);
            Log.d(TAG, "processCommand: gen_dimensions "+gen_dimensions);
            Log.d(TAG, "processCommand: field_storage "+field_storage);
            Log.d(TAG, "processCommand: field_laying_tieing "+field_laying_tieing);
            Log.d(TAG, "processCommand: field_overall_workmanship "+field_overall_workmanship);
            Log.d(TAG, "processCommand: test_certificate "+test_certificate);
            Log.d(TAG, "processCommand: any_specific_observation "+id_spcific_obseration);

            // Update path: the stored record's conduit_id is reused as both id and conduit_id, so
            // the update targets the same record and the upload screen gets the same id as before.
            if (selectedeleChecklistForConduit != null) {
                conduit_id = selectedeleChecklistForConduit.conduit_id;
                // The stored created date and user are kept; the updated ones are set to now and the
                // current user. The reviewer and signature fields are reset to "", and the
                // two status fields are reset to "0".
                EleChecklistForConduit eleChecklistForConduit = new EleChecklistForConduit(
                        conduit_id,conduit_id,project_id, sponsored_project_number,location, date_of_inspection,
                        doc_work_order,doc_specification,doc_approved_drawing, doc_list_approved_manufactures,
                        doc_reference_is_bis_codes, doc_bill_of_quantity, layout, gen_type_of_conduit, gen_make,
                        gen_dimensions, field_storage,field_laying_tieing, field_overall_workmanship,
                        test_certificate, id_spcific_obseration, selectedeleChecklistForConduit.created_date,Utility.getcurrenttime(),
                        selectedeleChecklistForConduit.created_by, Utility.getUserId(ElectricalInspectionConduit.this), "", "",
                        "", "", "", "", "",
                        "", "0", selected_quality_inspection_id,"0");
                // Hands the rebuilt record to the table's update method. Whichever existing row it
                // matches depends on the table class.
                tableEleChecklistForConduit.updatedataAcc(eleChecklistForConduit);
            } else {
                // Insert path: created and updated dates are both the current time, and created_by
                // and updated_by are both the current user.
                EleChecklistForConduit eleChecklistForConduit = new EleChecklistForConduit(
                        id,conduit_id,project_id, sponsored_project_number,location, date_of_inspection,
                        doc_work_order,doc_specification,doc_approved_drawing, doc_list_approved_manufactures,
                        doc_reference_is_bis_codes, doc_bill_of_quantity, layout, gen_type_of_conduit, gen_make,
                        gen_dimensions, field_storage,field_laying_tieing, field_overall_workmanship,
                        test_certificate, id_spcific_obseration, Utility.getcurrenttime(),Utility.getcurrenttime(),
                        Utility.getUserId(ElectricalInspectionConduit.this), Utility.getUserId(ElectricalInspectionConduit.this), "", "",
                        "", "", "", "", "",
                        "", "0", selected_quality_inspection_id,"0");
                tableEleChecklistForConduit.insertData(eleChecklistForConduit);
                // Caching the new record and its id makes a second submit from the same screen
                // take the update branch. It also lets "next" and "viewmore" use this id instead
                // of the empty one.
                selectedeleChecklistForConduit = eleChecklistForConduit;
                selected_table_id = conduit_id;
            }
            // Both branches open the upload screen with the record's conduit_id and form id "7".
            // This activity is not finished, so returning from that screen comes back to the
            // filled page.
            Intent intent = new Intent(ElectricalInspectionConduit.this, UploadSignatureImages.class);
            intent.putExtra("table_id", conduit_id);
            intent.putExtra("form_id", "7");
            startActivity(intent);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Electrical Inspection");
        }


        // The layout must supply the wvPortal WebView and the pbLoading ProgressBar looked up
        // below.
        setContentView(R.layout.activity_storage_and_stacking_checklist);

        mWebView = findViewById(R.id.wvPortal);
        mLoading = findViewById(R.id.pbLoading);
        tableEleChecklistForConduit = new TableEleChecklistForConduit(ElectricalInspectionConduit.this);

        // Without extras both ids become "". When extras exist but a key is absent,
        // Bundle.getString yields null instead.
        selected_quality_inspection_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("key_quality_inspection") : "";
        selected_table_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("table_id") : "";
        // If a record exists for this inspection id, its conduit_id replaces the "table_id" extra.
        // That stored id is the one later sent to the page and the upload screen.
        selectedeleChecklistForConduit = tableEleChecklistForConduit.select_all_where_inspection_id(selected_quality_inspection_id);
        if (selectedeleChecklistForConduit != null) {
            selected_table_id = selectedeleChecklistForConduit.conduit_id;
        }

        // Loading continues after onCreate returns, so enabling JavaScript and installing
        // BridgeWCClient on the next lines happens before the page's "onload" prompt can fire.
        mWebView.loadUrl("file:///android_asset/www/electrical/Electrical_Inspection_Conduit.html");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new BridgeWCClient());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action-bar home button does the same as back: it opens the submitted-forms
                // list and finishes this screen instead of just popping it.
                updatedata = false;
                // app icon in action bar clicked; go home
                Intent intent = new Intent(this, SubmittedFormListActivity.class);
                startActivity(intent);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handled like home: clear updatedata, start the submitted-forms list, then finish
        // this activity.
        updatedata = false;
        Intent intent = new Intent(this, SubmittedFormListActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // updatedata is false whenever the activity is paused and set back to true in onResume.
        updatedata = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores updatedata to true each time the activity returns to the foreground, reversing
        // what onPause and the back or home handlers set.
        updatedata = true;
    }
}
