/*
 * An Android activity shows a local HTML checklist for inspecting electrical cables and wires in a
 * WebView and talks to it through JavaScript prompt() calls, which an inner WebChromeClient
 * intercepts. onCreate reads the quality inspection id from the launching intent, looks up any
 * saved checklist for it, and keeps that record and its id in fields that the bridge reads and
 * later overwrites. When the page prompts "onload", the bridge sends it either blank project
 * details or the saved record; when it prompts with the form name and a JSON payload,
 * processCommand stores the record and opens the signature and image upload screen. The "next" and
 * "viewmore" prompts open that same screen directly with the current id.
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

import ncb.india.cdr.R;
import ncb.india.cdr.SubmittedFormListActivity;
import ncb.india.cdr.UploadSignatureImages;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.EleChecklistForCablesWires;
import ncb.india.cdr.table.TableEleChecklistForCablesWires;

import org.json.JSONException;
import org.json.JSONObject;

public class ElectricalInspectionCablesWires extends AppCompatActivity {

    private static final String TAG = ElectricalInspectionCablesWires.class.getCanonicalName();
    private WebView mWebView;
    /**
     * Set true in onResume, and false in onPause and when the user leaves through back or home.
     */
    boolean updatedata = true;
    String message_to_show = "";
    TableEleChecklistForCablesWires tableEleChecklistForCablesWires;

    /**
     * The saved checklist for the current inspection, or null when none exists. After a first save
     * it holds the new record, so later saves in the same session take the update branch of
     * processCommand.
     */
    EleChecklistForCablesWires selectedeleChecklistForCablesWires;
    String selected_quality_inspection_id = "";
    /**
     * Stays "" only when the intent has no extras; the "onload" handler treats an empty id as a
     * new form.
     */
    String selected_table_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The action bar may be absent, for example under a theme without one, so title and up
        // button are only set when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Electrical Inspection");
        }
        setContentView(R.layout.activity_storage_and_stacking_checklist);

        mWebView = findViewById(R.id.wvPortal);

        tableEleChecklistForCablesWires = new TableEleChecklistForCablesWires(this);

        // Both ids come from the intent, but the inspection id is the one used to find a saved
        // record.
        selected_quality_inspection_id = getIntent().getExtras() != null?getIntent().getExtras().getString("key_quality_inspection"):"";
        selected_table_id = getIntent().getExtras() != null?getIntent().getExtras().getString("table_id"):"";


        // A hit replaces the table id from the intent with the stored cables_id, so the page and
        // the upload screen always use the id that is actually in the table.
        selectedeleChecklistForCablesWires = tableEleChecklistForCablesWires.select_all_where_inspection_id(selected_quality_inspection_id);

        if(selectedeleChecklistForCablesWires != null) {
            selected_table_id = selectedeleChecklistForCablesWires.cables_id;
        }

        mWebView.loadUrl("file:///android_asset/www/electrical/Electrical_Inspection_Cables_Wires.html");


        // JavaScript must be on for the page's prompt() calls, and the bridge client must be in
        // place before the page sends its first "onload" prompt.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Bridge for prompt() calls coming from the page
        mWebView.setWebChromeClient(new BridgeWCClient());


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home behaves like back: it starts the submitted form list and finishes, so this activity
        // does not stay on the back stack.
        switch (item.getItemId()) {
            case android.R.id.home:
                updatedata = false;
                Intent listIntent = new Intent(ElectricalInspectionCablesWires.this, SubmittedFormListActivity.class);
                startActivity(listIntent);
                finish();
                return true;


        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back step with a fresh list screen, so back leads to the list
        // whichever screen started this activity.
        updatedata = false;
        Intent listIntent = new Intent(ElectricalInspectionCablesWires.this, SubmittedFormListActivity.class);
        startActivity(listIntent);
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
     * Routes each prompt by its message text. Every handled message confirms the result and
     * returns true so the page's prompt() call returns; any other message returns false and
     * WebView's default prompt handling applies.
     */
    public class BridgeWCClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {

            // "next" and "viewmore" differ only in the extra "view" set to "y"; both send the
            // current table id and the fixed form id "9" used throughout this class.
            if (message.equals("next")) {
                Intent intent = new Intent(ElectricalInspectionCablesWires.this, UploadSignatureImages.class);
                intent.putExtra("table_id", selected_table_id);
                intent.putExtra("form_id", "9");
                startActivity(intent);
                result.confirm();
                return true;
            }

            if (message.equals("viewmore")) {
                Intent intent = new Intent(ElectricalInspectionCablesWires.this, UploadSignatureImages.class);
                intent.putExtra("table_id", selected_table_id);
                intent.putExtra("form_id", "9");
                intent.putExtra("view", "y");
                startActivity(intent);
                result.confirm();
                return true;
            }


            // The page sends the filled form as JSON text in defaultValue. Bad JSON, or a key
            // missing in processCommand, ends in the catch: the error is logged, nothing is saved
            // and no screen opens.
            if (message.equals("Electrical_Inspection_Cables_Wires")) {

                try {
                    JSONObject commandJSON =
                            new JSONObject(defaultValue);
                    Log.d(TAG, "onJsPrompt: commandJSON " + commandJSON);
                    processCommand(commandJSON);
                } catch (JSONException e) {
                    Log.e(TAG, "Invalid JSON: " +
                            e.getMessage());
                    // The result is confirmed on the error path too, otherwise the page's prompt()
                    // call would never return.
                    result.confirm();
                    return true;
                }


                result.confirm();
                return true;
            }


            // Three cases: an empty table id means a new form, so only project details are sent to
            // setData; a saved record is sent in full to ViewData; an id without a record sends
            // the user back to the list.
            if (message.equals("onload")) {

                if(selected_table_id.equalsIgnoreCase("")) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("sp_no", Utility.getSelectedProjectSpNo(ElectricalInspectionCablesWires.this));
                        jsonObject.put("project_name", Utility.getSelectedProjectName(ElectricalInspectionCablesWires.this));
                        jsonObject.put("client_name", Utility.getSelectedProjectClientName(ElectricalInspectionCablesWires.this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // JSONObject.toString() yields a JavaScript object literal, so the data is
                    // passed to setData directly as the call's argument inside the javascript:
                    // URL.
                    mWebView.loadUrl("javascript:setData(" + jsonObject + ")");
                }else {
                    if(selectedeleChecklistForCablesWires != null) {
                        JSONObject jsonObject = new JSONObject();
                        try {

                            jsonObject.put("project_name", Utility.getSelectedProjectName(ElectricalInspectionCablesWires.this));
                            jsonObject.put("client_name", Utility.getSelectedProjectClientName(ElectricalInspectionCablesWires.this));

                            // The keys here must match the names the page's ViewData reads;
                            // several differ from the payload keys read in processCommand, such as
                            // sp_no against sponsored_project_number.
                            jsonObject.put("cables_id", selectedeleChecklistForCablesWires.cables_id);
                            jsonObject.put("project_id", selectedeleChecklistForCablesWires.project_id);
                            jsonObject.put("sp_no", selectedeleChecklistForCablesWires.sponsored_project_number);
                            jsonObject.put("location", selectedeleChecklistForCablesWires.location);
                            jsonObject.put("date_of_inspection", selectedeleChecklistForCablesWires.date_of_inspection);
                            jsonObject.put("doc_work_order", selectedeleChecklistForCablesWires.doc_work_order);
                            jsonObject.put("doc_specification", selectedeleChecklistForCablesWires.doc_specification);
                            jsonObject.put("doc_approved_drawings", selectedeleChecklistForCablesWires.doc_approved_drawings);
                            jsonObject.put("doc_list_of_approved_manufacturers", selectedeleChecklistForCablesWires.doc_list_of_approved_manufacturers);
                            jsonObject.put("doc_reference_is_bis_codes", selectedeleChecklistForCablesWires.doc_reference_is_bis_codes);
                            jsonObject.put("doc_bill_of_quantity", selectedeleChecklistForCablesWires.doc_bill_of_quantity);
                            jsonObject.put("layout", selectedeleChecklistForCablesWires.layout);

                            jsonObject.put("gen_type_of_cables", selectedeleChecklistForCablesWires.gen_type_of_cables);
                            jsonObject.put("gen_make", selectedeleChecklistForCablesWires.gen_make);
                            jsonObject.put("gen_conductor", selectedeleChecklistForCablesWires.gen_conductor);
                            jsonObject.put("gen_armoured", selectedeleChecklistForCablesWires.gen_armoured);
                            jsonObject.put("gen_dimensions", selectedeleChecklistForCablesWires.gen_dimensions);
                            jsonObject.put("gen_no_of_cores", selectedeleChecklistForCablesWires.gen_no_of_cores);
                            jsonObject.put("gen_insulation", selectedeleChecklistForCablesWires.gen_insulation);

                            jsonObject.put("field_storage_handling", selectedeleChecklistForCablesWires.field_storage_handling);
                            jsonObject.put("field_laying_dressing", selectedeleChecklistForCablesWires.field_laying_dressing);
                            jsonObject.put("field_overall_workmanship", selectedeleChecklistForCablesWires.field_overall_workmanship);
                            jsonObject.put("test_certificate", selectedeleChecklistForCablesWires.test_certificate);
                            jsonObject.put("any_specific_observation", selectedeleChecklistForCablesWires.any_specific_observation);
                            jsonObject.put("cables_status", selectedeleChecklistForCablesWires.cables_status);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // loadUrl percent-decodes a javascript: URL, so each "%" is written as
                        // "%25" first; a location of "Block 50%" becomes "Block 50%25" in the URL
                        // and reaches the page as "Block 50%".
                        mWebView.loadUrl("javascript:ViewData(" + jsonObject.toString().replace("%", "%25") + ")");
                    }else {
                        // Happens when the intent carried a table id but no record matches the
                        // inspection id; the user goes back to the list instead of seeing an empty
                        // form.
                        startActivity(new Intent(ElectricalInspectionCablesWires.this, SubmittedFormListActivity.class));
                        finish();
                    }

                }
                result.confirm();
                return true;
            }


            return false;
        }

        /**
         * Reads every field before touching the database, so a payload missing any key throws from
         * getString and nothing is written. On success it either updates the saved record or
         * inserts a new one, then opens the upload screen with that record's id.
         */
        private void processCommand(JSONObject commandJSON) throws JSONException {

            // A fresh id from the current time, used only when no saved record exists; the update
            // branch swaps it for the stored id.
            String cables_id="mob_" + Utility.getcurrenttime();

            // The project id comes from the app's selected project, not from the payload.
            String selected_project_id= Utility.getSelectedProjectId(ElectricalInspectionCablesWires.this);

            // name_of_client and name_of_the_project are read and logged here, but neither is
            // passed to the record built below.
            String name_of_client = commandJSON.getString("name_of_client");
            String name_of_the_project = commandJSON.getString("name_of_the_project");
            String sponsored_project_number = commandJSON.getString("sponsored_project_number");
            String location = commandJSON.getString("location");

            String date_of_inspection = commandJSON.getString("date_of_inspection");
            String doc_work_order = commandJSON.getString("doc_work_order");
            String doc_specification = commandJSON.getString("doc_specification");
            String doc_approved_drawings = commandJSON.getString("doc_approved_drawings");
            String doc_list_of_approved_manufacturers = commandJSON.getString("doc_list_of_approved_manufacturers");
            String doc_reference_is_bis_codes = commandJSON.getString("doc_reference_is_bis_codes");
            String doc_bill_of_quantity = commandJSON.getString("doc_bill_of_quantity");
            String layout = commandJSON.getString("layout");

            String gen_type_of_cables = commandJSON.getString("gen_type_of_cables");
            String gen_make = commandJSON.getString("gen_make");
            String gen_conductor = commandJSON.getString("gen_conductor");
            String gen_armoured = commandJSON.getString("gen_armoured");
            String gen_dimensions = commandJSON.getString("gen_dimensions");
            String gen_no_of_cores = commandJSON.getString("gen_no_of_cores");
            String gen_insulation = commandJSON.getString("gen_insulation");


            String field_storage_handling = commandJSON.getString("field_storage_handling");
            String field_laying_dressing = commandJSON.getString("field_laying_dressing");
            String field_overall_workmanship = commandJSON.getString("field_overall_workmanship");
            String test_certificate = commandJSON.getString("test_certificate");
            String any_specific_observation = commandJSON.getString("any_specific_observation");





            // Debug logging of every received value; it has no effect on what is stored.
            Log.d(TAG, "processCommand: name_of_client "+name_of_client);
            Log.d(TAG, "processCommand: name_of_the_project "+name_of_the_project);
            Log.d(TAG, "processCommand: sponsored_project_number "+sponsored_project_number);
            Log.d(TAG, "processCommand: location "+location);

            Log.d(TAG, "processCommand: date_of_inspection "+date_of_inspection);
            Log.d(TAG, "processCommand: doc_work_order "+doc_work_order);
            Log.d(TAG, "processCommand: doc_specification "+doc_specification);
            Log.d(TAG, "processCommand: doc_approved_drawings "+doc_approved_drawings);
            Log.d(TAG, "processCommand: doc_list_of_approved_manufacturers "+doc_list_of_approved_manufacturers);
            Log.d(TAG, "processCommand: doc_reference_is_bis_codes "+doc_reference_is_bis_codes);
            Log.d(TAG, "processCommand: doc_bill_of_quantity "+doc_bill_of_quantity);
            Log.d(TAG, "processCommand: layout "+layout);


            Log.d(TAG, "processCommand: gen_type_of_cables "+gen_type_of_cables);
            Log.d(TAG, "processCommand: gen_make "+gen_make);
            Log.d(TAG, "processCommand: gen_conductor "+gen_conductor);
            Log.d(TAG, "processCommand: gen_armoured "+gen_armoured);
            Log.d(TAG, "processCommand: gen_dimensions "+gen_dimensions);
            Log.d(TAG, "processCommand: gen_no_of_cores "+gen_no_of_cores);
            Log.d(TAG, "processCommand: gen_insulation "+gen_insulation);


            Log.d(TAG, "processCommand: field_storage_handling "+field_storage_handling);
            Log.d(TAG, "processCommand: field_laying_dressing "+field_laying_dressing);
            Log.d(TAG, "processCommand: field_overall_workmanship "+field_overall_workmanship);
            Log.d(TAG, "processCommand: test_certificate "+test_certificate);
            Log.d(TAG, "processCommand: any_specific_observation "+any_specific_observation);




            // Update branch: the stored id, created_date and created_by are kept, while the
            // modified time and modifying user are refreshed.
            if (selectedeleChecklistForCablesWires != null) {
                cables_id = selectedeleChecklistForCablesWires.cables_id;
                // Argument order must match the EleChecklistForCablesWires constructor. Both
                // branches pass the same list, bar the kept created values; change them together.
                EleChecklistForCablesWires eleChecklistForCablesWires = new EleChecklistForCablesWires(
                        cables_id,
                        cables_id,
                        selected_project_id,
                        sponsored_project_number,
                        location,

                        date_of_inspection,
                        doc_work_order,
                        doc_specification,
                        doc_approved_drawings,
                        doc_list_of_approved_manufacturers,
                        doc_reference_is_bis_codes,
                        doc_bill_of_quantity,
                        layout,

                        gen_type_of_cables,
                        gen_make,
                        gen_conductor,
                        gen_armoured,
                        gen_dimensions,
                        gen_no_of_cores,
                        gen_insulation,

                        field_storage_handling,
                        field_laying_dressing,
                        field_overall_workmanship,
                        test_certificate,
                        any_specific_observation,

                        selectedeleChecklistForCablesWires.created_date,
                        Utility.getcurrenttime(),
                        selectedeleChecklistForCablesWires.created_by,
                        Utility.getUserId(ElectricalInspectionCablesWires.this),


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

                // The record built above replaces the stored one through the table helper, keyed
                // by the kept cables_id.
                tableEleChecklistForCablesWires.updatedataAcc(eleChecklistForCablesWires);

            } else {

                // Insert branch: creation and modification time are both now, and both users are
                // the current user.
                EleChecklistForCablesWires eleChecklistForCablesWires = new EleChecklistForCablesWires(
                        cables_id,
                        cables_id,
                        selected_project_id,
                        sponsored_project_number,
                        location,

                        date_of_inspection,
                        doc_work_order,
                        doc_specification,
                        doc_approved_drawings,
                        doc_list_of_approved_manufacturers,
                        doc_reference_is_bis_codes,
                        doc_bill_of_quantity,
                        layout,

                        gen_type_of_cables,
                        gen_make,
                        gen_conductor,
                        gen_armoured,
                        gen_dimensions,
                        gen_no_of_cores,
                        gen_insulation,

                        field_storage_handling,
                        field_laying_dressing,
                        field_overall_workmanship,
                        test_certificate,
                        any_specific_observation,

                        Utility.getcurrenttime(),
                        Utility.getcurrenttime(),
                        Utility.getUserId(ElectricalInspectionCablesWires.this),
                        Utility.getUserId(ElectricalInspectionCablesWires.this),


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

                // The new row is inserted with the "mob_" id built at the start of this method.
                tableEleChecklistForCablesWires.insertData(eleChecklistForCablesWires);
                // Caching the new record and its id makes a second save in this session update
                // this row instead of inserting another with a new "mob_" id.
                selectedeleChecklistForCablesWires = eleChecklistForCablesWires;
                selected_table_id = cables_id;

            }
            // The upload screen opens after every successful save, whether the record was inserted
            // or updated.
            Intent intent = new Intent(ElectricalInspectionCablesWires.this, UploadSignatureImages.class);
            // Passes cables_id, the new or existing record id, not selected_table_id. For a new
            // form the insert also sets selected_table_id, so the "next" prompt sends this id too.
            intent.putExtra("table_id", cables_id);
            // The form id matches the one sent by the "next" and "viewmore" prompts, so the upload
            // screen gets the same form id on every path.
            intent.putExtra("form_id", "9");
            startActivity(intent);

        }
    }
}
