/*
 * Hosts a checklist page from the app's assets in a WebView and links it to a local table through
 * JavaScript prompt() calls, which BridgeWCClient intercepts by their message text. onCreate reads
 * the inspection id from the intent and looks up any saved checklist for it. When the page reports
 * "onload", it gets back either that saved record or the selected project's basic details. When
 * the page submits, processCommand turns its JSON into a record, inserts or updates it, and opens
 * the signature upload screen. The fields selected_table_id and
 * selectedeleChecklistForPanelsFeederPillar carry state between these steps, so the lookup in
 * onCreate has to finish before the page's first prompt.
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
import ncb.india.cdr.model.EleChecklistForPanelsFeederPillar;
import ncb.india.cdr.table.TableEleChecklistForPanelsFeederPillar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the bridge's context: BridgeWCClient is an inner class and reads and
 * replaces this activity's fields directly.
 */
public class ElectricalInspectionPanelsFeederPillar extends AppCompatActivity {
    private static final String TAG = ElectricalInspectionPanelsFeederPillar.class.getCanonicalName();
    /**
     * The only view the screen drives; the page's replies come back to it through loadUrl with
     * javascript: URLs.
     */
    private WebView mWebView;

    /**
     * Set true in onResume and false in onPause and just before leaving through Home or Back, so
     * it tracks whether the activity is in the foreground.
     */
    boolean updatedata = true;

    String message_to_show = "";

    /**
     * Created once in onCreate and used for the lookup there and for the insert or update in
     * processCommand.
     */
    TableEleChecklistForPanelsFeederPillar tableEleChecklistForPanelsFeederPillar;

    /**
     * Null when no checklist exists for the inspection. Otherwise it is the saved record, and it
     * decides both which branch of onload runs and whether processCommand updates or inserts.
     */
    EleChecklistForPanelsFeederPillar selectedeleChecklistForPanelsFeederPillar;

    /**
     * Read from the intent in onCreate and written into every saved record in processCommand.
     */
    String selected_quality_inspection_id = "";
    /**
     * An empty value means no saved record, and onload then sends project defaults instead of
     * saved data. Non-empty values are passed on as the table_id extra by the "next" and
     * "viewmore" prompts.
     */
    String selected_table_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            // showing the back button in action bar
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Electrical Inspection");
        }

        setContentView(R.layout.activity_storage_and_stacking_checklist);
        mWebView = findViewById(R.id.wvPortal);

        tableEleChecklistForPanelsFeederPillar = new TableEleChecklistForPanelsFeederPillar(this);

        // Both values fall back to "" only when the intent has no extras at all.
        selected_quality_inspection_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("key_quality_inspection") : "";
        selected_table_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("table_id") : "";

        // A found record overrides any table_id passed in the intent, so the rest of the screen
        // works with that record's panels_id.
        selectedeleChecklistForPanelsFeederPillar = tableEleChecklistForPanelsFeederPillar.select_all_where_inspection_id(selected_quality_inspection_id);

        if (selectedeleChecklistForPanelsFeederPillar != null) {
            selected_table_id = selectedeleChecklistForPanelsFeederPillar.panels_id;
        }

        // The page itself begins the exchange: it sends the "onload" prompt, and BridgeWCClient
        // answers it.
        mWebView.loadUrl("file:///android_asset/www/electrical/Electrical_Inspection_panels_feeder_pillar.html");
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Without this client, the page's prompt() calls would not reach onJsPrompt, and the
        // bridge would do nothing.
        mWebView.setWebChromeClient(new BridgeWCClient());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            case android.R.id.home:
                // Clearing the flag before startActivity and finish keeps it false while the
                // activity is closing.
                updatedata = false;
                Intent intent = new Intent(this, SubmittedFormListActivity.class);
                startActivity(intent);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back leads to the submitted form list as a fresh activity and finishes this one, the
        // same way the Up button does.
        updatedata = false;
        Intent intent = new Intent(this, SubmittedFormListActivity.class);
        startActivity(intent);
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
     * Handles the page's prompt() calls. The prompt message names the action and defaultValue
     * carries any payload. Each handled branch calls result.confirm() so the JavaScript prompt
     * returns, and returns true so the WebView shows no dialog of its own.
     */
    public class BridgeWCClient extends WebChromeClient {

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {

            // "next" opens the signature upload screen for the current row. This activity stays on
            // the back stack.
            if (message.equals("next")) {
                Intent intent = new Intent(ElectricalInspectionPanelsFeederPillar.this, UploadSignatureImages.class);
                intent.putExtra("table_id", selected_table_id);
                // The same form_id literal is used in every intent this class sends to
                // UploadSignatureImages.
                intent.putExtra("form_id", "6");
                startActivity(intent);
                result.confirm();
                return true;
            }

            if (message.equals("viewmore")) {
                Intent intent = new Intent(ElectricalInspectionPanelsFeederPillar.this, UploadSignatureImages.class);
                intent.putExtra("table_id", selected_table_id);
                intent.putExtra("form_id", "6");
                // Matches "next" except for the extra view flag, which the upload screen receives
                // as "y".
                intent.putExtra("view", "y");
                startActivity(intent);
                result.confirm();
                return true;
            }

            // This is the submit action: defaultValue must hold the form's JSON object.
            if (message.equals("Electrical_Inspection_panels_feeder_pillar")) {
                JSONObject commandJSON;
                try {
                    commandJSON = new JSONObject(defaultValue);
                    Log.d(TAG, "onJsPrompt: commandJSON " + commandJSON);

                    // A JSONException raised inside processCommand also lands in the catch below.
                    // That happens when any key it reads is missing. All reads come before the
                    // insert or update, so nothing is saved and no navigation happens.
                    processCommand(commandJSON);
                } catch (JSONException e) {
                    Log.e(TAG, "Invalid JSON: " + e.getMessage());
                    // The prompt is confirmed even on bad input, so the page is never left
                    // waiting.
                    result.confirm();
                    return true;
                }
                result.confirm();
                return true;
            }

            // Sent by the page once it is ready to be filled in.
            if (message.equals("onload")) {

                // The condition is a non-empty table id, not a non-null record. The first branch
                // reads the record's fields directly, so it relies on onCreate having found that
                // record.
                if (!selected_table_id.equalsIgnoreCase("")) {

                    JSONObject jobject = new JSONObject();
                    try {

                        // Project and client names come from Utility on every load and are not
                        // taken from the saved record.
                        jobject.put("project_name", Utility.getSelectedProjectName(ElectricalInspectionPanelsFeederPillar.this));
                        jobject.put("client_name", Utility.getSelectedProjectClientName(ElectricalInspectionPanelsFeederPillar.this));



                        // The page receives these keys. Some differ from the keys processCommand
                        // reads back: for example, sp_no here against sponsored_project_number
                        // there, and gen_incoming_voltage against gen_Incoming_voltage. A renamed
                        // field has to change on both sides.
                        jobject.put("id", selectedeleChecklistForPanelsFeederPillar.id);
                        jobject.put("panels_id", selectedeleChecklistForPanelsFeederPillar.panels_id);
                        jobject.put("project_id", selectedeleChecklistForPanelsFeederPillar.project_id);
                        jobject.put("sp_no", selectedeleChecklistForPanelsFeederPillar.sponsored_project_number);
                        jobject.put("location", selectedeleChecklistForPanelsFeederPillar.location);
                        jobject.put("date_of_inspection", selectedeleChecklistForPanelsFeederPillar.date_of_inspection);
                        jobject.put("doc_work_order", selectedeleChecklistForPanelsFeederPillar.doc_work_order);
                        jobject.put("doc_specifications", selectedeleChecklistForPanelsFeederPillar.doc_specifications);
                        jobject.put("doc_approved_drawings", selectedeleChecklistForPanelsFeederPillar.doc_approved_drawings);
                        jobject.put("doc_list_of_approved_manufacturers", selectedeleChecklistForPanelsFeederPillar.doc_list_of_approved_manufacturers);
                        jobject.put("doc_reference_is_bis_codes", selectedeleChecklistForPanelsFeederPillar.doc_reference_is_bis_codes);
                        jobject.put("doc_bill_of_quantity", selectedeleChecklistForPanelsFeederPillar.doc_bill_of_quantity);
                        jobject.put("layout", selectedeleChecklistForPanelsFeederPillar.layout);
                        jobject.put("gen_type", selectedeleChecklistForPanelsFeederPillar.gen_type);
                        jobject.put("gen_make", selectedeleChecklistForPanelsFeederPillar.gen_make);
                        jobject.put("gen_incoming_voltage", selectedeleChecklistForPanelsFeederPillar.gen_incoming_voltage);
                        jobject.put("gen_number_of_feeders", selectedeleChecklistForPanelsFeederPillar.gen_number_of_feeders);
                        jobject.put("gen_incomer_rating", selectedeleChecklistForPanelsFeederPillar.gen_incomer_rating);
                        jobject.put("gen_feeder_rating", selectedeleChecklistForPanelsFeederPillar.gen_feeder_rating);
                        jobject.put("gen_bus_bar_capacity", selectedeleChecklistForPanelsFeederPillar.gen_bus_bar_capacity);
                        jobject.put("gen_bus_bar_conductor", selectedeleChecklistForPanelsFeederPillar.gen_bus_bar_conductor);
                        jobject.put("gen_measuring_instruments_make", selectedeleChecklistForPanelsFeederPillar.gen_measuring_instruments_make);
                        jobject.put("gen_cable_entry", selectedeleChecklistForPanelsFeederPillar.gen_cable_entry);
                        jobject.put("gen_provision_for_earthing", selectedeleChecklistForPanelsFeederPillar.gen_provision_for_earthing);
                        jobject.put("gen_other_accessories", selectedeleChecklistForPanelsFeederPillar.gen_other_accessories);
                        jobject.put("gen_verifying_technical_data_sheet", selectedeleChecklistForPanelsFeederPillar.gen_verifying_technical_data_sheet);
                        jobject.put("field_inspection_of_store", selectedeleChecklistForPanelsFeederPillar.field_inspection_of_store);
                        jobject.put("test_certificate", selectedeleChecklistForPanelsFeederPillar.test_certificate);
                        jobject.put("any_specific_observation", selectedeleChecklistForPanelsFeederPillar.any_specific_observation);
                        jobject.put("created_date", selectedeleChecklistForPanelsFeederPillar.created_date);
                        jobject.put("updated_date", selectedeleChecklistForPanelsFeederPillar.updated_date);
                        jobject.put("created_by", selectedeleChecklistForPanelsFeederPillar.created_by);
                        jobject.put("updated_by", selectedeleChecklistForPanelsFeederPillar.updated_by);
                        jobject.put("location_lat", selectedeleChecklistForPanelsFeederPillar.location_lat);
                        jobject.put("location_long", selectedeleChecklistForPanelsFeederPillar.location_long);
                        jobject.put("contractor", selectedeleChecklistForPanelsFeederPillar.contractor);
                        jobject.put("client", selectedeleChecklistForPanelsFeederPillar.client);
                        jobject.put("ncb", selectedeleChecklistForPanelsFeederPillar.ncb);
                        jobject.put("reviewed_by", selectedeleChecklistForPanelsFeederPillar.reviewed_by);
                        jobject.put("approved_by", selectedeleChecklistForPanelsFeederPillar.approved_by);
                        jobject.put("issued_by", selectedeleChecklistForPanelsFeederPillar.issued_by);
                        jobject.put("panels_status", selectedeleChecklistForPanelsFeederPillar.panels_status);
                        jobject.put("qua_insp_id", selectedeleChecklistForPanelsFeederPillar.qua_insp_id);
                        jobject.put("action_status", selectedeleChecklistForPanelsFeederPillar.action_status);

                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                    // Every % is escaped, because the WebView URL-decodes javascript: URLs. For
                    // example, a field holding "50%" is sent as "50%25", which the WebView decodes
                    // back to "50%" before the script runs. If put fails, the object built so far
                    // is still sent.
                    mWebView.loadUrl("javascript:ViewData(" + jobject.toString().replace("%", "%25") + ")");
                } else {
                    // A new form only gets the project number and names to prefill. Everything
                    // else starts empty on the page.
                    JSONObject jobject = new JSONObject();
                    try {

                        jobject.put("sp_no", Utility.getSelectedProjectSpNo(ElectricalInspectionPanelsFeederPillar.this));
                        jobject.put("project_name", Utility.getSelectedProjectName(ElectricalInspectionPanelsFeederPillar.this));
                        jobject.put("client_name", Utility.getSelectedProjectClientName(ElectricalInspectionPanelsFeederPillar.this));


                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                    // Unlike ViewData, this call sends the JSON without escaping %.
                    mWebView.loadUrl("javascript:setData(" + jobject + ")");
                }
                result.confirm();
                return true;
            }

            // no match; let the base class handle it
            return false;
        }

        /**
         * Builds a record from the submitted JSON, saves it, and then opens the signature upload
         * screen with that record's id. JSONObject.getString throws when a key is absent, so every
         * listed key must be present in the payload.
         */
        private void processCommand(JSONObject commandArgs) throws JSONException {

            // A fresh id is made on each call, but the update branch replaces it with the stored
            // panels_id. It only survives for a first insert.
            String table_id = "mob_" + Utility.getcurrenttime();
            // The project id comes from the current selection in Utility, not from the page.
            String project_id = Utility.getSelectedProjectId(ElectricalInspectionPanelsFeederPillar.this);

            // The client and project names are only logged. Neither value is passed into the
            // record built below.
            String name_of_client = commandArgs.getString("name_of_client");
            String name_of_project = commandArgs.getString("name_of_project");
            String sponsored_project_number = commandArgs.getString("sponsored_project_number");
            String location = commandArgs.getString("location");
            String date_of_inspection = commandArgs.getString("date_of_inspection");

//            documents = On Receipt Of Material :
            String doc_work_order = commandArgs.getString("doc_work_order");
            String doc_specifications = commandArgs.getString("doc_specifications");
            String doc_approved_drawings = commandArgs.getString("doc_approved_drawings");
            String doc_list_of_approved_manufacturers = commandArgs.getString("doc_list_of_approved_manufacturers");
            String doc_reference_is_bis_codes = commandArgs.getString("doc_reference_is_bis_codes");
            String doc_bill_of_quantity = commandArgs.getString("doc_bill_of_quantity");
            String layout = commandArgs.getString("layout");

//            General :
            String gen_type = commandArgs.getString("gen_type");
            String gen_make = commandArgs.getString("gen_make");
            // The incoming-voltage, incomer-rating and measuring-instruments keys are read with a
            // capital letter inside the name, so the page has to send them in exactly that case.
            String gen_Incoming_voltage = commandArgs.getString("gen_Incoming_voltage");
            String gen_number_of_feeders = commandArgs.getString("gen_number_of_feeders");
            String gen_Incomer_rating = commandArgs.getString("gen_Incomer_rating");
            String gen_feeder_rating = commandArgs.getString("gen_feeder_rating");
            String gen_bus_bar_capacity = commandArgs.getString("gen_bus_bar_capacity");
            String gen_bus_bar_conductor = commandArgs.getString("gen_bus_bar_conductor");
            String gen_measuring_Instruments_make = commandArgs.getString("gen_measuring_Instruments_make");
            String gen_cable_entry = commandArgs.getString("gen_cable_entry");
            String gen_provision_for_earthing = commandArgs.getString("gen_provision_for_earthing");
            String gen_other_accessories = commandArgs.getString("gen_other_accessories");
            String gen_verifying_technical_data_sheet = commandArgs.getString("gen_verifying_technical_data_sheet");

//             Field Inspection at Store Yard
            String field_inspection_of_store = commandArgs.getString("field_inspection_of_store");
            String test_certificate = commandArgs.getString("test_certificate");

//             Any specific observation :
            String any_specific_observation = commandArgs.getString("any_specific_observation");

            // The log lines print every submitted value under TAG and do not change the saved
            // data.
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
            Log.d(TAG, "processCommand: gen_Incoming_voltage " + gen_Incoming_voltage);
            Log.d(TAG, "processCommand: gen_number_of_feeders " + gen_number_of_feeders);
            Log.d(TAG, "processCommand: gen_Incomer_rating " + gen_Incomer_rating);
            Log.d(TAG, "processCommand: gen_feeder_rating " + gen_feeder_rating);
            Log.d(TAG, "processCommand: gen_bus_bar_capacity " + gen_bus_bar_capacity);
            Log.d(TAG, "processCommand: gen_bus_bar_conductor " + gen_bus_bar_conductor);
            Log.d(TAG, "processCommand: gen_measuring_Instruments_make " + gen_measuring_Instruments_make);
            Log.d(TAG, "processCommand: gen_cable_entry " + gen_cable_entry);
            Log.d(TAG, "processCommand: gen_provision_for_earthing " + gen_provision_for_earthing);
            Log.d(TAG, "processCommand: gen_other_accessories " + gen_other_accessories);
            Log.d(TAG, "processCommand: gen_verifying_technical_data_sheet " + gen_verifying_technical_data_sheet);

            Log.d(TAG, "processCommand: field_inspection_of_store " + field_inspection_of_store);
            Log.d(TAG, "processCommand: test_certificate " + test_certificate);

            Log.d(TAG, "processCommand: any_specific_observation " + any_specific_observation);

            EleChecklistForPanelsFeederPillar eleChecklistForPanelsFeederPillar;
            // A record found in onCreate or saved earlier here makes this an update. Reusing its panels_id as table_id
            // makes updatedataAcc target the stored row instead of inserting a second one.
            if (selectedeleChecklistForPanelsFeederPillar != null) {
                table_id = selectedeleChecklistForPanelsFeederPillar.panels_id;

                // Both branches build the record from the same argument list. On an update, the
                // updated date and user and every status argument are supplied afresh, just as for
                // an insert. Only the id, created_date and created_by are carried over.
                eleChecklistForPanelsFeederPillar = new EleChecklistForPanelsFeederPillar(table_id, table_id, project_id, sponsored_project_number, location, date_of_inspection, doc_work_order, doc_specifications, doc_approved_drawings, doc_list_of_approved_manufacturers, doc_reference_is_bis_codes, doc_bill_of_quantity, layout, gen_type, gen_make, gen_Incoming_voltage, gen_number_of_feeders, gen_Incomer_rating, gen_feeder_rating, gen_bus_bar_capacity, gen_bus_bar_conductor, gen_measuring_Instruments_make, gen_cable_entry, gen_provision_for_earthing, gen_other_accessories, gen_verifying_technical_data_sheet, field_inspection_of_store, test_certificate, any_specific_observation, selectedeleChecklistForPanelsFeederPillar.created_date, Utility.getcurrenttime(), selectedeleChecklistForPanelsFeederPillar.created_by, Utility.getUserId(ElectricalInspectionPanelsFeederPillar.this), "", "", "", "", "", "", "", "", "0", selected_quality_inspection_id, "0");

                // The update goes through updatedataAcc. It is given a record whose leading id is
                // the stored panels_id, not the generated value.
                tableEleChecklistForPanelsFeederPillar.updatedataAcc(eleChecklistForPanelsFeederPillar);
            } else {
                // The new table_id is passed twice, so a new row gets the same generated value in
                // both leading positions. Both the created and updated date and user are set from
                // the current time and user.
                eleChecklistForPanelsFeederPillar = new EleChecklistForPanelsFeederPillar(table_id, table_id, project_id, sponsored_project_number, location, date_of_inspection, doc_work_order, doc_specifications, doc_approved_drawings, doc_list_of_approved_manufacturers, doc_reference_is_bis_codes, doc_bill_of_quantity, layout, gen_type, gen_make, gen_Incoming_voltage, gen_number_of_feeders, gen_Incomer_rating, gen_feeder_rating, gen_bus_bar_capacity, gen_bus_bar_conductor, gen_measuring_Instruments_make, gen_cable_entry, gen_provision_for_earthing, gen_other_accessories, gen_verifying_technical_data_sheet, field_inspection_of_store, test_certificate, any_specific_observation, Utility.getcurrenttime(), Utility.getcurrenttime(), Utility.getUserId(ElectricalInspectionPanelsFeederPillar.this), Utility.getUserId(ElectricalInspectionPanelsFeederPillar.this), "", "", "", "", "", "", "", "", "0", selected_quality_inspection_id, "0");

                tableEleChecklistForPanelsFeederPillar.insertData(eleChecklistForPanelsFeederPillar);
                // selected_table_id is not changed here. After a first insert, the "next" and
                // "viewmore" prompts still send the value set in onCreate, while the intent below
                // uses the new id.
                selectedeleChecklistForPanelsFeederPillar = eleChecklistForPanelsFeederPillar;
            }

            // The activity is not finished, so returning from the upload screen comes back to this
            // form with its saved record still held.
            Intent intent = new Intent(ElectricalInspectionPanelsFeederPillar.this, UploadSignatureImages.class);
            intent.putExtra("table_id", table_id);
            intent.putExtra("form_id", "6");
            startActivity(intent);

        }

    }

}
