/*
 * Hosts a local HTML checklist form for luminaries inspection in a WebView and links it to a local
 * table, with BridgeWCClient catching the page's JavaScript prompt() calls. onCreate reads the
 * inspection id and table id from the intent extras and looks up any stored record for that
 * inspection. If one is found, its checklist_for_id replaces the passed table id. When the page
 * sends "onload", the activity sends back either header data for a blank form or the whole stored
 * record. When the page sends the form's name with a JSON payload, processCommand updates or
 * inserts the record and opens the signature upload screen. "next" and "viewmore" open that screen
 * directly, and both the home and back buttons return to the submitted form list.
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
import ncb.india.cdr.model.EleChecklistForLuminaries;
import ncb.india.cdr.table.TableEleChecklistForLuminaries;

import org.json.JSONException;
import org.json.JSONObject;

public class ElectricalInspectionLuminaries extends AppCompatActivity {

    private static final String TAG = ElectricalInspectionLuminaries.class.getCanonicalName();

    private ProgressBar mLoading;
    private WebView mWebView;

    /**
     * Table helper created in onCreate, used here for the lookup by inspection id and by
     * processCommand for insert or update.
     */
    TableEleChecklistForLuminaries tableEleChecklistForLuminaries;
    /**
     * The stored record for the current inspection, or null when none exists yet. processCommand
     * sets it after the first insert, so a later save in the same screen takes the update branch
     * instead of inserting again.
     */
    EleChecklistForLuminaries selectedeleChecklistForLuminaries;

    boolean updatedata = true;
    String message_to_show = "";

    /**
     * Inspection id from the intent. It is used for the lookup and is written into every record
     * that processCommand builds.
     */
    String selected_quality_inspection_id = "";
    /**
     * Id of the form row that is passed to the upload screen. An empty value is what makes
     * "onload" treat the form as new.
     */
    String selected_table_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Electrical Inspection");
        }

        setContentView(R.layout.activity_storage_and_stacking_checklist);

        mWebView = findViewById(R.id.wvPortal);
        mLoading = findViewById(R.id.pbLoading);

        tableEleChecklistForLuminaries = new TableEleChecklistForLuminaries(this);
        // When the intent has no extras at all, both ids stay as the empty strings set in their
        // field declarations.
        selected_quality_inspection_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("key_quality_inspection") : "";
        selected_table_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("table_id") : "";

        // Looks up an existing record before the page loads, so the "onload" handler already knows
        // whether to show blank or stored data.
        selectedeleChecklistForLuminaries = tableEleChecklistForLuminaries.select_all_where_inspection_id(selected_quality_inspection_id);
        if (selectedeleChecklistForLuminaries != null) {
            // A found record's own id wins over the one from the intent, so "next", "viewmore" and
            // "onload" all use the stored row's id.
            selected_table_id = selectedeleChecklistForLuminaries.checklist_for_id;
        }

        // JavaScript has to be on and the chrome client attached, or the page's prompt() calls
        // never reach onJsPrompt and the bridge does nothing.
        mWebView.loadUrl("file:///android_asset/www/electrical/Electrical_Inspection_Luminaries.html");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new BridgeWCClient());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            default:
                return super.onOptionsItemSelected(item);
            case android.R.id.home:
                updatedata = false;

                startActivity(new Intent(this, SubmittedFormListActivity.class));
                finish();
                return true;
        }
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

    /**
     * The page calls prompt(message, defaultValue). message picks the command and defaultValue
     * carries any JSON payload. Each handled command confirms the result and returns true, so the
     * WebView shows no dialog. Any other message returns false and is left to the WebView's
     * default prompt handling.
     */
    public class BridgeWCClient extends WebChromeClient {

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

            // Opens the signature and image upload screen for the current row. The page is told
            // the prompt was handled, and this activity stays open underneath.
            if (message.equals("next")) {
                Intent i = new Intent(ElectricalInspectionLuminaries.this, UploadSignatureImages.class);
                i.putExtra("table_id", selected_table_id);
                // Every path to the upload screen in this class passes this same fixed form id.
                i.putExtra("form_id", "5");
                startActivity(i);
                result.confirm();
                return true;
            } else if (message.equals("viewmore")) {
                Intent i = new Intent(ElectricalInspectionLuminaries.this, UploadSignatureImages.class);
                i.putExtra("table_id", selected_table_id);
                i.putExtra("form_id", "5");
                i.putExtra("view", "y");
                startActivity(i);
                result.confirm();
                return true;
            } else if (message.equals("Electrical_Inspection_Luminaries")) {

                JSONObject commandJSON;
                try {
                    // A JSONException raised here, whether from parsing defaultValue or from a
                    // missing key inside processCommand, is caught below. Because of the order of
                    // steps, nothing has been saved yet when it is thrown. The prompt is still
                    // confirmed, so the page does not hang, but no record is written and no screen
                    // opens.
                    commandJSON = new JSONObject(defaultValue);
                    Log.d(TAG, "onJsPrompt: commandJSON " + commandJSON);
                    processCommand(commandJSON);
                } catch (JSONException e) {
                    Log.e(TAG, "Invalid JSON: " + e.getMessage());
                    result.confirm();
                    return true;
                }

                result.confirm();
                return true;
            } else if (message.equals("onload")) {
                // An empty table id means no stored row exists, so the page gets only the header
                // fields taken from the project currently selected in Utility.
                if (selected_table_id.equalsIgnoreCase("")) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("sp_no", Utility.getSelectedProjectSpNo(ElectricalInspectionLuminaries.this));
                        jsonObject.put("project_name", Utility.getSelectedProjectName(ElectricalInspectionLuminaries.this));
                        jsonObject.put("client_name", Utility.getSelectedProjectClientName(ElectricalInspectionLuminaries.this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The JSONObject's string form is placed directly into the URL as a JavaScript
                    // object literal for the page's setData function.
                    mWebView.loadUrl("javascript:setData(" + jsonObject + ")");

                } else if (selectedeleChecklistForLuminaries != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("project_name", Utility.getSelectedProjectName(ElectricalInspectionLuminaries.this));
                        jsonObject.put("client_name", Utility.getSelectedProjectClientName(ElectricalInspectionLuminaries.this));

                        jsonObject.put("id", selectedeleChecklistForLuminaries.id);
                        jsonObject.put("checklist_for_id", selectedeleChecklistForLuminaries.checklist_for_id);
                        jsonObject.put("project_id", selectedeleChecklistForLuminaries.project_id);
                        jsonObject.put("sp_no", selectedeleChecklistForLuminaries.sponsored_project_number);
                        jsonObject.put("location", selectedeleChecklistForLuminaries.location);
                        jsonObject.put("date_of_inspection", selectedeleChecklistForLuminaries.date_of_inspection);
                        jsonObject.put("availability_of_relevant_document", selectedeleChecklistForLuminaries.availability_of_relevant_document);
                        jsonObject.put("doc_work_order", selectedeleChecklistForLuminaries.doc_work_order);
                        jsonObject.put("doc_specifications", selectedeleChecklistForLuminaries.doc_specifications);
                        jsonObject.put("doc_approved_drawings", selectedeleChecklistForLuminaries.doc_approved_drawings);
                        jsonObject.put("doc_list_of_approved_manufacturers", selectedeleChecklistForLuminaries.doc_list_of_approved_manufacturers);
                        jsonObject.put("doc_reference_is_bis_codes", selectedeleChecklistForLuminaries.doc_reference_is_bis_codes);
                        jsonObject.put("doc_bill_of_quantity", selectedeleChecklistForLuminaries.doc_bill_of_quantity);
                        jsonObject.put("layout", selectedeleChecklistForLuminaries.layout);
                        jsonObject.put("general", selectedeleChecklistForLuminaries.general);
                        jsonObject.put("gen_type", selectedeleChecklistForLuminaries.gen_type);
                        jsonObject.put("gen_make", selectedeleChecklistForLuminaries.gen_make);
                        jsonObject.put("gen_wattage", selectedeleChecklistForLuminaries.gen_wattage);
                        jsonObject.put("gen_choke", selectedeleChecklistForLuminaries.gen_choke);
                        jsonObject.put("field_inspection", selectedeleChecklistForLuminaries.field_inspection);
                        jsonObject.put("feild_verifying_technical_data_sheet", selectedeleChecklistForLuminaries.feild_verifying_technical_data_sheet);
                        jsonObject.put("feild_inspection_of_stores", selectedeleChecklistForLuminaries.feild_inspection_of_stores);
                        jsonObject.put("test_certificate", selectedeleChecklistForLuminaries.test_certificate);
                        jsonObject.put("any_specific_observation", selectedeleChecklistForLuminaries.any_specific_observation);

                        jsonObject.put("created_date", selectedeleChecklistForLuminaries.created_date);
                        jsonObject.put("updated_date", selectedeleChecklistForLuminaries.updated_date);
                        jsonObject.put("created_by", selectedeleChecklistForLuminaries.created_by);
                        jsonObject.put("updated_by", selectedeleChecklistForLuminaries.updated_by);
                        jsonObject.put("location_lat", selectedeleChecklistForLuminaries.location_lat);
                        jsonObject.put("location_long", selectedeleChecklistForLuminaries.location_long);
                        jsonObject.put("contractor", selectedeleChecklistForLuminaries.contractor);
                        jsonObject.put("client", selectedeleChecklistForLuminaries.client);
                        jsonObject.put("ncb", selectedeleChecklistForLuminaries.ncb);
                        jsonObject.put("reviewed_by", selectedeleChecklistForLuminaries.reviewed_by);
                        jsonObject.put("approved_by", selectedeleChecklistForLuminaries.approved_by);
                        jsonObject.put("issued_by", selectedeleChecklistForLuminaries.issued_by);
                        jsonObject.put("checklist_status", selectedeleChecklistForLuminaries.checklist_status);
                        jsonObject.put("qua_insp_id", selectedeleChecklistForLuminaries.qua_insp_id);
                        jsonObject.put("action_status", selectedeleChecklistForLuminaries.action_status);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // loadUrl percent-decodes javascript: URLs, so a literal "%" in stored text
                    // would be read as an escape. For example, "50%" is sent as "50%25", which
                    // decodes back to "50%" before ViewData runs.
                    mWebView.loadUrl("javascript:ViewData(" + jsonObject.toString().replace("%", "%25") + ")");
                } else {
                    startActivity(new Intent(ElectricalInspectionLuminaries.this, SubmittedFormListActivity.class));
                    finish();
                }

                // The prompt is confirmed even on the branch that just called finish(), so the
                // page's prompt() call returns.
                result.confirm();
                return true;
            }

            // Unknown messages are not consumed, so the WebView falls back to its normal prompt
            // behaviour.
            return false;
        }

        /**
         * Reads the submitted form fields, writes them as one record and then opens the upload
         * screen. Every getString throws JSONException when a key is missing, and all of them run
         * before any database call, so a partial payload changes nothing. name_of_client and
         * name_of_project are read and logged only; they are not passed into the record. Heading
         * slots and the sign-off slots are filled with empty strings.
         */
        private void processCommand(JSONObject commandJSON) throws JSONException {
            // A fresh id made from the current time is built on every call. Only the insert branch
            // keeps it; the update branch replaces it with the stored id.
            String table_id = "mob_" + Utility.getcurrenttime();
            String project_id = Utility.getSelectedProjectId(ElectricalInspectionLuminaries.this);


            String name_of_client = commandJSON.getString("name_of_client");
            String name_of_project = commandJSON.getString("name_of_project");
            String sponsored_project_number = commandJSON.getString("sponsored_project_number");
            String location = commandJSON.getString("location");
            String date_of_inspection = commandJSON.getString("date_of_inspection");
            String doc_work_order = commandJSON.getString("doc_work_order");
            String doc_specifications = commandJSON.getString("doc_specifications");
            String doc_approved_drawings = commandJSON.getString("doc_approved_drawings");
            String doc_list_of_approved_manufacturers = commandJSON.getString("doc_list_of_approved_manufacturers");
            String doc_reference_is_bis_codes = commandJSON.getString("doc_reference_is_bis_codes");
            String doc_bill_of_quantity = commandJSON.getString("doc_bill_of_quantity");
            String layout = commandJSON.getString("layout");
            String gen_type = commandJSON.getString("gen_type");
            String gen_make = commandJSON.getString("gen_make");
            String gen_wattage = commandJSON.getString("gen_wattage");
            String gen_choke = commandJSON.getString("gen_choke");
            String feild_verifying_technical_data_sheet = commandJSON.getString("feild_verifying_technical_data_sheet");
            String feild_inspection_of_stores = commandJSON.getString("feild_inspection_of_stores");
            String test_certificate = commandJSON.getString("test_certificate");
            String any_specific_observation = commandJSON.getString("any_specific_observation");

            Log.d(TAG, "processCommand: name_of_client " + name_of_client);
            Log.d(TAG, "processCommand: name_of_project " + name_of_project);
            Log.d(TAG, "processCommand: sponsored_project_number " + sponsored_project_number);
            Log.d(TAG, "processCommand: location " + location);
            Log.d(TAG, "processCommand: date_of_inspection " + date_of_inspection);
            Log.d(TAG, "processCommand: doc_work_order " + doc_work_order);
            Log.d(TAG, "processCommand: doc_specifications " + doc_specifications);
            Log.d(TAG, "processCommand: doc_approved_drawings " + doc_approved_drawings);
            Log.d(TAG, "processCommand: doc_list_of_approved_manufacturers " + doc_list_of_approved_manufacturers);
            Log.d(TAG, "processCommand: doc_reference_is_bis_codes " + doc_reference_is_bis_codes);
            Log.d(TAG, "processCommand: doc_bill_of_quantity " + doc_bill_of_quantity);
            Log.d(TAG, "processCommand: layout " + layout);
            Log.d(TAG, "processCommand: gen_type " + gen_type);
            Log.d(TAG, "processCommand: gen_make " + gen_make);
            Log.d(TAG, "processCommand: gen_wattage " + gen_wattage);
            Log.d(TAG, "processCommand: gen_choke " + gen_choke);
            Log.d(TAG, "processCommand: feild_verifying_technical_data_sheet " + feild_verifying_technical_data_sheet);
            Log.d(TAG, "processCommand: feild_inspection_of_stores " + feild_inspection_of_stores);
            Log.d(TAG, "processCommand: test_certificate " + test_certificate);
            Log.d(TAG, "processCommand: any_specific_observation " + any_specific_observation);

            // Both branches build the same record, except that the update keeps the stored
            // created_date and created_by. The id source and the choice between update and insert
            // also differ. The update resets both status fields to "0".
            if (selectedeleChecklistForLuminaries != null) {
                // Reusing the stored id keeps the update on the same row, and it is also the id
                // later sent to the upload screen.
                table_id = selectedeleChecklistForLuminaries.checklist_for_id;
                // Every argument is a String passed by position, so the order must match the
                // constructor's parameter order exactly. Swapping two of them would still compile
                // but would store values under the wrong columns.
                EleChecklistForLuminaries cli = new EleChecklistForLuminaries(
                        table_id,
                        table_id,
                        project_id,
                        sponsored_project_number,
                        location,
                        date_of_inspection,
                        "",
                        doc_work_order,
                        doc_specifications,
                        doc_approved_drawings,
                        doc_list_of_approved_manufacturers,
                        doc_reference_is_bis_codes,
                        doc_bill_of_quantity,
                        layout,
                        "",
                        gen_type,
                        gen_make,
                        gen_wattage,
                        gen_choke,
                        "",
                        feild_verifying_technical_data_sheet,
                        feild_inspection_of_stores,
                        test_certificate,
                        any_specific_observation,
                        selectedeleChecklistForLuminaries.created_date,
                        Utility.getcurrenttime(),
                        selectedeleChecklistForLuminaries.created_by,
                        Utility.getUserId(ElectricalInspectionLuminaries.this),
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "0",
                        selected_quality_inspection_id,
                        "0"
                );

                // The record is written in place. The in-memory selectedeleChecklistForLuminaries
                // keeps the values it had before this update.
                tableEleChecklistForLuminaries.updatedataAcc(cli);
            } else {
                // New row: the generated id fills both id slots, and the creation and update time
                // and user are both set to now and the current user.
                EleChecklistForLuminaries cli = new EleChecklistForLuminaries(
                        table_id,
                        table_id,
                        project_id,
                        sponsored_project_number,
                        location,
                        date_of_inspection,
                        "",
                        doc_work_order,
                        doc_specifications,
                        doc_approved_drawings,
                        doc_list_of_approved_manufacturers,
                        doc_reference_is_bis_codes,
                        doc_bill_of_quantity,
                        layout,
                        "",
                        gen_type,
                        gen_make,
                        gen_wattage,
                        gen_choke,
                        "",
                        feild_verifying_technical_data_sheet,
                        feild_inspection_of_stores,
                        test_certificate,
                        any_specific_observation,
                        Utility.getcurrenttime(),
                        Utility.getcurrenttime(),
                        Utility.getUserId(ElectricalInspectionLuminaries.this),
                        Utility.getUserId(ElectricalInspectionLuminaries.this),
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "0",
                        selected_quality_inspection_id,
                        "0"
                );

                tableEleChecklistForLuminaries.insertData(cli);
                // Remembering the inserted record and its id makes a second submit from this
                // screen update the row instead of inserting a duplicate. It also makes "next" and
                // "viewmore" carry the new id.
                selectedeleChecklistForLuminaries = cli;
                selected_table_id = table_id;
            }

            // Both branches end here with the id that was just written. The activity is not
            // finished, so returning from the upload screen lands back on this form.
            Intent i = new Intent(ElectricalInspectionLuminaries.this, UploadSignatureImages.class);
            i.putExtra("table_id", table_id);
            i.putExtra("form_id", "5");
            startActivity(i);
        }
    }


}
