/*
 * Hosts a bundled HTML pump-inspection checklist in a WebView and exchanges data with the page's
 * JavaScript through prompt() calls. At creation, the activity looks up any stored checklist for
 * the quality-inspection id passed in the intent. When the page reports "onload", it receives
 * either project defaults through setData or the stored record through ViewData. When the page
 * submits the form as JSON, processCommand updates the stored record or inserts a new one under a
 * generated id, then opens the signature upload screen. The table id and the selected record are
 * shared across these steps, and both change after a first insert.
 */
package ncb.india.cdr.formElectrical;

import android.annotation.SuppressLint;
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
import ncb.india.cdr.model.EleChecklistForPumps;
import ncb.india.cdr.table.TableEleChecklistForPumps;

import org.json.JSONException;
import org.json.JSONObject;

public class ElectricalInspectionPumps extends AppCompatActivity {
    private static final String TAG = ElectricalInspectionPumps.class.getCanonicalName();
    private WebView mWebView;
    private ProgressBar mLoading;
    /**
     * Database helper created in onCreate; it is used for the lookup at start-up and for the
     * insert or update in processCommand.
     */
    TableEleChecklistForPumps tableEleChecklistForPumps;
    /**
     * Stored checklist for the current inspection, or null when none matched. It is replaced after
     * an insert, so a later submit takes the update path instead of inserting again.
     */
    EleChecklistForPumps selectedeleChecklistForPumps;
    boolean updatedata = true;
    String message_to_show = "";
    /**
     * Inspection id from the "key_quality_inspection" extra; it is written into every record saved
     * from this screen.
     */
    String selected_quality_inspection_id = "";
    /**
     * Row id of the checklist; an empty string marks a new, unsaved form. It decides what the
     * "onload" handler sends and is forwarded to the signature screen.
     */
    String selected_table_id = "";

    @SuppressLint("SetJavaScriptEnabled")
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
        mLoading = findViewById(R.id.pbLoading);

        tableEleChecklistForPumps = new TableEleChecklistForPumps(this);

        // Both ids fall back to the empty string only when the intent carries no extras at all.
        selected_quality_inspection_id = (getIntent().getExtras() != null ? getIntent().getExtras().getString("key_quality_inspection") : "");
        selected_table_id = (getIntent().getExtras() != null ? getIntent().getExtras().getString("table_id") : "");
        // A record found by inspection id takes priority over the "table_id" extra, because its
        // pumps_id overwrites that extra below.
        selectedeleChecklistForPumps = tableEleChecklistForPumps.select_all_where_inspection_id(selected_quality_inspection_id);
        if (selectedeleChecklistForPumps != null) {
            selected_table_id = selectedeleChecklistForPumps.pumps_id;
        }
        // The page loaded here reports back only through prompt() messages, which reach onJsPrompt
        // through the client installed below.
        mWebView.loadUrl("file:///android_asset/www/electrical/Electrical_Inspection_Pumps.html");

        // Must have this line if you want to call javascript from java
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A WebChromeClient is what receives JavaScript prompt() calls, so without this line none
        // of the page's messages ("next", "onload", form data) would reach the activity.
        mWebView.setWebChromeClient(new BridgeWCClient() );

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // Both the home button and the back button open the submitted-form list and finish this
        // activity, so the form is not left on the back stack.
        switch (itemId) {
            case android.R.id.home:
                // app icon in action bar clicked; go home
                Intent intent = new Intent(this, SubmittedFormListActivity.class);
                updatedata = false;
                startActivity(intent);
                this.finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onBackPressed() {
        // Does not call super; the list screen replaces the default back navigation.
        Intent intent = new Intent(this, SubmittedFormListActivity.class);
        updatedata = false;
        startActivity(intent);
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        updatedata= false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        updatedata= true;
    }

    // BridgeWCClient class works as a Bridge between WebView and JavaScript
    public class BridgeWCClient extends WebChromeClient {

        /**
         * The message names a command and, for a form submit, defaultValue carries the JSON
         * payload. Each handled branch calls result.confirm() and returns true, so the page's
         * prompt() returns and no dialog is shown.
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

            // "next" and "viewmore" both open the signature screen with the current table id and
            // form id "12". Only "viewmore" adds view=y. For a form never saved, the table id sent
            // is the empty string.
            if( message.equals("next") ){

                Intent signatureIntent = new Intent(ElectricalInspectionPumps.this, UploadSignatureImages.class);
                signatureIntent.putExtra("table_id", selected_table_id);
                signatureIntent.putExtra("form_id", "12");
                startActivity(signatureIntent);
                result.confirm();
                return true;
            }else  if( message.equals("viewmore") ){
                Intent signatureIntent = new Intent(ElectricalInspectionPumps.this, UploadSignatureImages.class);
                signatureIntent.putExtra("table_id", selected_table_id);
                signatureIntent.putExtra("form_id", "12");
                signatureIntent.putExtra("view", "y");
                startActivity(signatureIntent);
                result.confirm();
                return true;
            }
            else if( message.equals("Electrical_Inspection_Pumps") ){

                //This message was sent from the webapp JavaScript
                JSONObject commandJSON;
                try {
                    // Parsing fails here on malformed text. processCommand also throws
                    // JSONException if any expected key is absent, so either failure is only
                    // logged and nothing is saved.
                    commandJSON = new JSONObject(defaultValue);
                    Log.d(TAG, "onJsPrompt: commandJSON " + commandJSON);
                    processCommand(commandJSON);
                } catch (JSONException e) {
                    Log.e(TAG, "Invalid JSON: " + e.getMessage());
                    // The prompt is confirmed on the error path too, otherwise the page's prompt()
                    // call would not return.
                    result.confirm();
                    return true;
                }
                result.confirm();
                return true;
            }else  if( message.equals("onload") ){
                // An empty table id means a new form, so only the project's SP number, name and
                // client are sent to prefill the header.
                if (selected_table_id.equalsIgnoreCase("")) {

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("sp_no", Utility.getSelectedProjectSpNo(ElectricalInspectionPumps.this));
                        jsonObject.put("project_name", Utility.getSelectedProjectName(ElectricalInspectionPumps.this));
                        jsonObject.put("client_name", Utility.getSelectedProjectClientName(ElectricalInspectionPumps.this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // JSONObject.toString() produces a valid JavaScript object literal, so it can
                    // be spliced directly into the setData(...) call.
                    mWebView.loadUrl("javascript:setData("+jsonObject+")");
                }else {
                    // A non-empty table id with no matching stored record cannot be shown, so the
                    // else branch returns to the submitted-form list.
                    if (selectedeleChecklistForPumps != null) {

                        // These keys are the names ViewData reads on the page. The SP number goes
                        // out as "sp_no", while processCommand reads it back as "sp_number".
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("project_name", Utility.getSelectedProjectName(ElectricalInspectionPumps.this));
                            jsonObject.put("client_name", Utility.getSelectedProjectClientName(ElectricalInspectionPumps.this));
                            jsonObject.put("id", selectedeleChecklistForPumps.id);
                            jsonObject.put("pumps_id", selectedeleChecklistForPumps.pumps_id);
                            jsonObject.put("project_id", selectedeleChecklistForPumps.project_id);
                            jsonObject.put("sp_no", selectedeleChecklistForPumps.sp_number);
                            jsonObject.put("location", selectedeleChecklistForPumps.location);
                            jsonObject.put("date_of_inspection", selectedeleChecklistForPumps.date_of_inspection);
                            jsonObject.put("stores", selectedeleChecklistForPumps.stores);
                            jsonObject.put("doc_work_order", selectedeleChecklistForPumps.doc_work_order);
                            jsonObject.put("doc_specifictions", selectedeleChecklistForPumps.doc_specifictions);
                            jsonObject.put("doc_approved_drawings", selectedeleChecklistForPumps.doc_approved_drawings);
                            jsonObject.put("doc_list_of_approved_manufacturers", selectedeleChecklistForPumps.doc_list_of_approved_manufacturers);
                            jsonObject.put("doc_is_bis_codes", selectedeleChecklistForPumps.doc_is_bis_codes);
                            jsonObject.put("doc_bill_of_quantity", selectedeleChecklistForPumps.doc_bill_of_quantity);
                            jsonObject.put("layout", selectedeleChecklistForPumps.layout);
                            jsonObject.put("type_of_pump", selectedeleChecklistForPumps.type_of_pump);
                            jsonObject.put("application", selectedeleChecklistForPumps.application);
                            jsonObject.put("head", selectedeleChecklistForPumps.head);
                            jsonObject.put("discharge_capacity", selectedeleChecklistForPumps.discharge_capacity);
                            jsonObject.put("efficiency", selectedeleChecklistForPumps.efficiency);
                            jsonObject.put("casting", selectedeleChecklistForPumps.casting);
                            jsonObject.put("base_frame_and_foundation_bolts", selectedeleChecklistForPumps.base_frame_and_foundation_bolts);
                            jsonObject.put("motor_rating", selectedeleChecklistForPumps.motor_rating);
                            jsonObject.put("field_test_of_pumps_leakages", selectedeleChecklistForPumps.field_test_of_pumps_leakages);
                            jsonObject.put("field_test_of_pumps_vibration", selectedeleChecklistForPumps.field_test_of_pumps_vibration);
                            jsonObject.put("performance_test_at_manufacturers", selectedeleChecklistForPumps.performance_test_at_manufacturers);
                            jsonObject.put("connecting_pipeline", selectedeleChecklistForPumps.connecting_pipeline);
                            jsonObject.put("valve_installed_in_connecting", selectedeleChecklistForPumps.valve_installed_in_connecting);
                            jsonObject.put("any_specific_observation", selectedeleChecklistForPumps.any_specific_observation);
                            jsonObject.put("created_date", selectedeleChecklistForPumps.created_date);
                            jsonObject.put("updated_date", selectedeleChecklistForPumps.updated_date);
                            jsonObject.put("created_by", selectedeleChecklistForPumps.created_by);
                            jsonObject.put("updated_by", selectedeleChecklistForPumps.updated_by);
                            jsonObject.put("location_lat", selectedeleChecklistForPumps.location_lat);
                            jsonObject.put("location_long", selectedeleChecklistForPumps.location_long);
                            jsonObject.put("contractor", selectedeleChecklistForPumps.contractor);
                            jsonObject.put("client", selectedeleChecklistForPumps.client);
                            jsonObject.put("ncb", selectedeleChecklistForPumps.ncb);
                            jsonObject.put("reviewed_by", selectedeleChecklistForPumps.reviewed_by);
                            jsonObject.put("approved_by", selectedeleChecklistForPumps.approved_by);
                            jsonObject.put("issued_by", selectedeleChecklistForPumps.issued_by);
                            jsonObject.put("pumps_status", selectedeleChecklistForPumps.pumps_status);
                            jsonObject.put("qua_insp_id", selectedeleChecklistForPumps.qua_insp_id);
                            jsonObject.put("action_status", selectedeleChecklistForPumps.action_status);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // A javascript: URL is percent-decoded before it runs, so each literal %
                        // is escaped first. For example, "85%" becomes "85%25", which decodes back
                        // to "85%" instead of being read as an escape sequence.
                        mWebView.loadUrl("javascript:ViewData("+jsonObject.toString().replace("%", "%25")+")");
                    } else {
                        Intent intent = new Intent(ElectricalInspectionPumps.this, SubmittedFormListActivity.class);
                        startActivity(intent);
                        ElectricalInspectionPumps.this.finish();
                    }
                }
                result.confirm();
                return true;
            }

            // Returning false for any other message leaves the prompt to the WebView's default
            // handling.
            return false;

        }
        /**
         * Reads every field before writing anything, so a payload missing any key throws out of
         * this method before the database is touched or the signature screen opens. The id
         * defaults to "mob_" plus the current time from Utility and is kept only when inserting.
         */
        private void processCommand(JSONObject commandJSON) throws JSONException {
            String id = "mob_"+ Utility.getcurrenttime();
            String project_id = Utility.getSelectedProjectId(ElectricalInspectionPumps.this);
            //Retrieve parameters from JSON
            String name_of_client = commandJSON.getString("name_of_client");
            String sp_number = commandJSON.getString("sp_number");
            String location = commandJSON.getString("location");
            String date_of_inspection = commandJSON.getString("date_of_inspection");
            String stores = commandJSON.getString("stores");
            String doc_work_order = commandJSON.getString("doc_work_order");
            String doc_specifictions = commandJSON.getString("doc_specifictions");
            String doc_approved_drawings = commandJSON.getString("doc_approved_drawings");
            String doc_list_of_approved_manufacturers = commandJSON.getString("doc_list_of_approved_manufacturers");
            String doc_is_bis_codes = commandJSON.getString("doc_is_bis_codes");
            String doc_bill_of_quantity = commandJSON.getString("doc_bill_of_quantity");
            String layout = commandJSON.getString("layout");
            String type_of_pump = commandJSON.getString("type_of_pump");
            String application = commandJSON.getString("application");
            String head = commandJSON.getString("head");
            String discharge_capacity = commandJSON.getString("discharge_capacity");
            String efficiency = commandJSON.getString("efficiency");
            String casting = commandJSON.getString("casting");
            String base_frame_and_foundation_bolts = commandJSON.getString("base_frame_and_foundation_bolts");
            String motor_rating = commandJSON.getString("motor_rating");
            String field_test_of_pumps_leakages = commandJSON.getString("field_test_of_pumps_leakages");
            String field_test_of_pumps_vibration = commandJSON.getString("field_test_of_pumps_vibration");
            String performance_test_at_manufacturers = commandJSON.getString("performance_test_at_manufacturers");
            String connecting_pipeline = commandJSON.getString("connecting_pipeline");
            String valve_installed_in_connecting = commandJSON.getString("valve_installed_in_connecting");
            String pipeline = commandJSON.getString("pipeline");
            String any_specific_observation = commandJSON.getString("any_specific_observation");

            // Debug logging of each submitted field, in the order it was read.
            Log.d(TAG, "processCommand: name_of_client "+name_of_client);
            Log.d(TAG, "processCommand: sp_number "+sp_number);
            Log.d(TAG, "processCommand: location "+location);
            Log.d(TAG, "processCommand: date_of_inspection "+date_of_inspection);
            Log.d(TAG, "processCommand: stores "+stores);
            Log.d(TAG, "processCommand: doc_work_order "+doc_work_order);
            Log.d(TAG, "processCommand: doc_specifictions "+doc_specifictions);
            Log.d(TAG, "processCommand: doc_approved_drawings "+doc_approved_drawings);
            Log.d(TAG, "processCommand: doc_list_of_approved_manufacturers "+doc_list_of_approved_manufacturers);
            Log.d(TAG, "processCommand: doc_is_bis_codes "+doc_is_bis_codes);
            Log.d(TAG, "processCommand: doc_bill_of_quantity "+doc_bill_of_quantity);
            Log.d(TAG, "processCommand: layout "+layout);
            Log.d(TAG, "processCommand: type_of_pump "+type_of_pump);
            Log.d(TAG, "processCommand: application "+application);
            Log.d(TAG, "processCommand: head "+head);
            Log.d(TAG, "processCommand: discharge_capacity "+discharge_capacity);
            Log.d(TAG, "processCommand: efficiency "+efficiency);
            Log.d(TAG, "processCommand: casting "+casting);
            Log.d(TAG, "processCommand: base_frame_and_foundation_bolts "+base_frame_and_foundation_bolts);
            Log.d(TAG, "processCommand: motor_rating "+motor_rating);
            Log.d(TAG, "processCommand: field_test_of_pumps_leakages "+field_test_of_pumps_leakages);
            Log.d(TAG, "processCommand: field_test_of_pumps_vibration "+field_test_of_pumps_vibration);
            Log.d(TAG, "processCommand: performance_test_at_manufacturers "+performance_test_at_manufacturers);
            Log.d(TAG, "processCommand: connecting_pipeline "+connecting_pipeline);
            Log.d(TAG, "processCommand: valve_installed_in_connecting "+valve_installed_in_connecting);
            Log.d(TAG, "processCommand: pipeline "+pipeline);
            Log.d(TAG, "processCommand: any_specific_observation "+any_specific_observation);
            if (selectedeleChecklistForPumps != null) {
                // Reusing the stored pumps_id makes the update target the existing row, and the
                // same id is forwarded to the signature screen below.
                id=selectedeleChecklistForPumps.pumps_id;
                // The constructor is positional, so this list must follow EleChecklistForPumps'
                // parameter order exactly. Both branches pass the same list, apart from the id.
                // Here the stored created date and user are kept, the updated ones are the current
                // time and user, and the trailing literals are fixed placeholders.
                EleChecklistForPumps eleChecklistForPumps = new EleChecklistForPumps(id, id, project_id, sp_number, location, date_of_inspection, stores, doc_work_order, doc_specifictions, doc_approved_drawings, doc_list_of_approved_manufacturers, doc_is_bis_codes, doc_bill_of_quantity, layout, type_of_pump, application, head, discharge_capacity, efficiency, casting, base_frame_and_foundation_bolts, motor_rating, field_test_of_pumps_leakages, field_test_of_pumps_vibration, performance_test_at_manufacturers, connecting_pipeline, valve_installed_in_connecting, any_specific_observation, selectedeleChecklistForPumps.created_date, Utility.getcurrenttime(), selectedeleChecklistForPumps.created_by, Utility.getUserId(ElectricalInspectionPumps.this), "", "", "", "", "", "", "", "", "0", selected_quality_inspection_id, "0");

                // The update receives a fully rebuilt record, so every form field is rewritten
                // from the payload rather than merged with the stored values.
                tableEleChecklistForPumps.updatedataAcc(eleChecklistForPumps);
            } else {
                // With no stored record, the created and updated date and user all take the
                // current time and current user.
                EleChecklistForPumps eleChecklistForPumps = new EleChecklistForPumps(id, id, project_id, sp_number, location, date_of_inspection, stores, doc_work_order, doc_specifictions, doc_approved_drawings, doc_list_of_approved_manufacturers, doc_is_bis_codes, doc_bill_of_quantity, layout, type_of_pump, application, head, discharge_capacity, efficiency, casting, base_frame_and_foundation_bolts, motor_rating, field_test_of_pumps_leakages, field_test_of_pumps_vibration, performance_test_at_manufacturers, connecting_pipeline, valve_installed_in_connecting, any_specific_observation, Utility.getcurrenttime(), Utility.getcurrenttime(), Utility.getUserId(ElectricalInspectionPumps.this), Utility.getUserId(ElectricalInspectionPumps.this), "", "", "", "", "", "", "", "", "0", selected_quality_inspection_id, "0");


                tableEleChecklistForPumps.insertData(eleChecklistForPumps);
                // Remembering the inserted record and its id means a second submit, for example
                // after returning from the signature screen, updates the same "mob_..." row
                // instead of inserting a duplicate. It also means a later "next" forwards this id.
                selectedeleChecklistForPumps = eleChecklistForPumps;
                selected_table_id = id;
            }
            // Both save paths end here with the saved id and form id "12". This activity is not
            // finished, so leaving the signature screen returns to the form.
            Intent signatureIntent = new Intent(ElectricalInspectionPumps.this, UploadSignatureImages.class);
            signatureIntent.putExtra("table_id", id);
            signatureIntent.putExtra("form_id", "12");
            startActivity(signatureIntent);

        }



    }
}
