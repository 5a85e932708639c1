/*
 * Shows a passenger elevator and lift inspection checklist as a local HTML page in a WebView and
 * connects that page to a local table through JavaScript prompt calls. onCreate reads the
 * inspection id and table id from the intent and looks up any checklist already saved for that
 * inspection. BridgeWCClient then answers the page's prompts: on "onload" it fills the page with
 * project header data for a new form or with every stored field for an existing one. On the form's
 * save message it parses the JSON, inserts or updates the row and opens the signature upload
 * screen. The loaded record and selected_table_id are shared by onCreate and the bridge, and a
 * save updates both so later prompts refer to the saved row.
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
import ncb.india.cdr.model.EleChecklistForPassengerElevatorsLifts;
import ncb.india.cdr.table.TableEleChecklistForPassengerElevatorsLifts;

import org.json.JSONException;
import org.json.JSONObject;

public class ElectricalInspectionPassengerElevatorsLift extends AppCompatActivity {
    private static final String TAG = ElectricalInspectionPassengerElevatorsLift.class.getCanonicalName();
    private WebView mWebView;
    /**
     * Table helper used for the lookup in onCreate and for the insert or update in processCommand.
     */
    TableEleChecklistForPassengerElevatorsLifts tableEleChecklistForPassengerElevatorsLifts;
    /**
     * Checklist row saved for the current inspection id, or null when none exists yet.
     * processCommand sets it after the first insert, so a second save from the same page updates
     * that row instead of inserting another one.
     */
    EleChecklistForPassengerElevatorsLifts selectedeleChecklistForPassengerElevatorsLifts;
    boolean updatedata = true;
    String message_to_show = "";
    /**
     * selected_table_id starts as the intent's "table_id" and is replaced by the stored row's
     * elevators_id when a row is found. An empty value is what the "onload" handler treats as a
     * new, unsaved form.
     */
    String selected_quality_inspection_id = "", selected_table_id = "";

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
        tableEleChecklistForPassengerElevatorsLifts = new TableEleChecklistForPassengerElevatorsLifts(this);
        // Without extras both ids stay empty, so the lookup below searches with an empty
        // inspection id.
        selected_quality_inspection_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("key_quality_inspection") : "";
        selected_table_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("table_id") : "";
        // Returns null when no checklist is stored for this inspection; every later use of the
        // record checks for null first.
        selectedeleChecklistForPassengerElevatorsLifts = tableEleChecklistForPassengerElevatorsLifts.select_all_where_inspection_id(selected_quality_inspection_id);
        if (selectedeleChecklistForPassengerElevatorsLifts != null) {
            // The stored elevators_id takes precedence over the intent's table id, so the
            // signature screen and later updates use the id that is actually in the table.
            selected_table_id = selectedeleChecklistForPassengerElevatorsLifts.elevators_id;
        }

        // loadUrl only starts the load, so the JavaScript setting and the prompt bridge set on the
        // next two lines are in place before the page's scripts send their prompts.
        mWebView.loadUrl("file:///android_asset/www/electrical/Electrical_Inspection_passenger_elevators_lift.html"); // Url of the Android asset folder
        mWebView.getSettings().setJavaScriptEnabled(true);
        // All communication from the page arrives as prompt() calls that this client intercepts;
        // the activity registers no JavaScript interface object.
        mWebView.setWebChromeClient(new BridgeWCClient());
    }


    /**
     * Handles the toolbar back (home) button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The list screen is started explicitly and this activity finished, so the toolbar
                // back button always lands on the submitted form list rather than on whatever
                // screen opened this one.
                updatedata = false;
                startActivity(new Intent(this, SubmittedFormListActivity.class));
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onBackPressed() {
        updatedata = false;
        // super.onBackPressed() is not called; the hardware back button does the same as the
        // toolbar home button and replaces this screen with the form list.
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
     * Routes the page's prompt(message, defaultValue) calls by their message text. The message
     * selects the action and defaultValue carries any JSON payload. Each handled message confirms
     * the prompt and returns true, so no dialog is shown.
     */
    public class BridgeWCClient extends WebChromeClient {

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // "next" opens signature upload in its normal mode for the current table id. If the
            // form was never saved and no id came from the intent, the id passed is empty.
            if (message.equals("next")) {
                Intent intent = new Intent(ElectricalInspectionPassengerElevatorsLift.this, UploadSignatureImages.class);
                intent.putExtra("table_id", selected_table_id);
                // The same "form_id" value is sent on all three paths to the signature screen; it
                // must stay in step with what UploadSignatureImages expects for this checklist.
                intent.putExtra("form_id", "10");
                startActivity(intent);
                result.confirm();
                return true;
            }
            // "viewmore" differs from "next" only by the extra "view" = "y" passed to the
            // signature screen.
            if (message.equals("viewmore")) {
                Intent intent = new Intent(ElectricalInspectionPassengerElevatorsLift.this, UploadSignatureImages.class);
                intent.putExtra("table_id", selected_table_id);
                intent.putExtra("form_id", "10");
                intent.putExtra("view", "y");
                startActivity(intent);
                result.confirm();
                return true;
            }

            // The save message. Its name is the same as the page's file name, and defaultValue
            // holds the form fields as a JSON object.
            if (message.equals("Electrical_Inspection_passenger_elevators_lift")) {
                try {
                    JSONObject commandJSON = new JSONObject(defaultValue);
                    Log.d(TAG, "onJsPrompt: commandJSON " + commandJSON);
                    // processCommand reads every key with getString before it writes anything. A
                    // key missing from the page's JSON therefore throws here, nothing is stored
                    // and no navigation happens; the error is only logged.
                    processCommand(commandJSON);
                } catch (JSONException e) {
                    Log.e(TAG, "Invalid JSON: " + e.getMessage());
                    // The prompt is confirmed even on bad JSON so the page's prompt() call returns
                    // instead of waiting.
                    result.confirm();
                    return true;
                }
                result.confirm();
                return true;

            }
            // Sent by the page once it has loaded, asking for its initial data.
            if (message.equals("onload")) {
                // An empty id means neither the intent nor the table supplied a record, so the
                // page gets only the selected project's header fields to start a blank form.
                if (selected_table_id.equalsIgnoreCase("")) {
                    JSONObject data = new JSONObject();
                    try {
                        data.put("sp_no", Utility.getSelectedProjectSpNo(ElectricalInspectionPassengerElevatorsLift.this));
                        data.put("project_name", Utility.getSelectedProjectName(ElectricalInspectionPassengerElevatorsLift.this));
                        data.put("client_name", Utility.getSelectedProjectClientName(ElectricalInspectionPassengerElevatorsLift.this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The JSON object text is placed directly in the script as an object literal
                    // argument to the page's setData.
                    mWebView.loadUrl("javascript:setData(" + data + ")");
                } else {
                    // A non-empty table id with no stored row for this inspection id leaves
                    // nothing to show, so the screen falls back to the submitted form list.
                    if (selectedeleChecklistForPassengerElevatorsLifts != null) {

                        JSONObject data = new JSONObject();
                        try {
                            data.put("project_name", Utility.getSelectedProjectName(ElectricalInspectionPassengerElevatorsLift.this));
                            data.put("client_name", Utility.getSelectedProjectClientName(ElectricalInspectionPassengerElevatorsLift.this));
                            data.put("id", selectedeleChecklistForPassengerElevatorsLifts.id);
                            data.put("elevators_id", selectedeleChecklistForPassengerElevatorsLifts.elevators_id);
                            data.put("project_id", selectedeleChecklistForPassengerElevatorsLifts.project_id);
                            // The page receives the stored sp_number under the key "sp_no", the
                            // same key setData gets for a new form, while processCommand reads it
                            // back as "sp_number".
                            data.put("sp_no", selectedeleChecklistForPassengerElevatorsLifts.sp_number);
                            data.put("location", selectedeleChecklistForPassengerElevatorsLifts.location);
                            data.put("date_of_inspection", selectedeleChecklistForPassengerElevatorsLifts.date_of_inspection);
                            data.put("stores", selectedeleChecklistForPassengerElevatorsLifts.stores);
                            data.put("doc_work_order", selectedeleChecklistForPassengerElevatorsLifts.doc_work_order);
                            data.put("doc_specifiction", selectedeleChecklistForPassengerElevatorsLifts.doc_specifiction);
                            data.put("doc_approved_drawings", selectedeleChecklistForPassengerElevatorsLifts.doc_approved_drawings);
                            data.put("doc_reference_is_bis_codes", selectedeleChecklistForPassengerElevatorsLifts.doc_reference_is_bis_codes);
                            data.put("doc_list_of_approved_manufacturers", selectedeleChecklistForPassengerElevatorsLifts.doc_list_of_approved_manufacturers);
                            data.put("doc_bill_of_quantity", selectedeleChecklistForPassengerElevatorsLifts.doc_bill_of_quantity);
                            data.put("layout", selectedeleChecklistForPassengerElevatorsLifts.layout);
                            data.put("gen_type_of_lift", selectedeleChecklistForPassengerElevatorsLifts.gen_type_of_lift);
                            data.put("gen_name_country_of_manufacture", selectedeleChecklistForPassengerElevatorsLifts.gen_name_country_of_manufacture);
                            data.put("gen_size_of_the_lift", selectedeleChecklistForPassengerElevatorsLifts.gen_size_of_the_lift);
                            data.put("gen_interiors", selectedeleChecklistForPassengerElevatorsLifts.gen_interiors);
                            data.put("gen_information", selectedeleChecklistForPassengerElevatorsLifts.gen_information);
                            data.put("gen_height_of_travel", selectedeleChecklistForPassengerElevatorsLifts.gen_height_of_travel);
                            data.put("gen_no_of_floors_served", selectedeleChecklistForPassengerElevatorsLifts.gen_no_of_floors_served);
                            data.put("gen_service", selectedeleChecklistForPassengerElevatorsLifts.gen_service);
                            data.put("gen_no_of_openings", selectedeleChecklistForPassengerElevatorsLifts.gen_no_of_openings);
                            data.put("pit_depth", selectedeleChecklistForPassengerElevatorsLifts.pit_depth);
                            data.put("pit_adequate_lighting", selectedeleChecklistForPassengerElevatorsLifts.pit_adequate_lighting);
                            data.put("pit_tie_rods", selectedeleChecklistForPassengerElevatorsLifts.pit_tie_rods);
                            data.put("earthing", selectedeleChecklistForPassengerElevatorsLifts.earthing);
                            data.put("reted_load", selectedeleChecklistForPassengerElevatorsLifts.reted_load);
                            data.put("rated_speed", selectedeleChecklistForPassengerElevatorsLifts.rated_speed);
                            data.put("suspension_ropes", selectedeleChecklistForPassengerElevatorsLifts.suspension_ropes);
                            data.put("architectural_consideration", selectedeleChecklistForPassengerElevatorsLifts.architectural_consideration);
                            data.put("structural_consideration_lift_well", selectedeleChecklistForPassengerElevatorsLifts.structural_consideration_lift_well);
                            data.put("structural_consideration_lift_pit", selectedeleChecklistForPassengerElevatorsLifts.structural_consideration_lift_pit);
                            data.put("guide_rails", selectedeleChecklistForPassengerElevatorsLifts.guide_rails);
                            data.put("lift_car", selectedeleChecklistForPassengerElevatorsLifts.lift_car);
                            data.put("auxiliary_switches_emergency_stop_switch", selectedeleChecklistForPassengerElevatorsLifts.auxiliary_switches_emergency_stop_switch);
                            data.put("auxiliary_safety_switch", selectedeleChecklistForPassengerElevatorsLifts.auxiliary_safety_switch);
                            data.put("auxiliary_fireman_switch", selectedeleChecklistForPassengerElevatorsLifts.auxiliary_fireman_switch);
                            data.put("auxiliary_leveling_test", selectedeleChecklistForPassengerElevatorsLifts.auxiliary_leveling_test);
                            data.put("field_test_of_lifts_safety", selectedeleChecklistForPassengerElevatorsLifts.field_test_of_lifts_safety);
                            data.put("field_test_of_lifts_contract_speed", selectedeleChecklistForPassengerElevatorsLifts.field_test_of_lifts_contract_speed);
                            data.put("performance_test_at_manufacturers_site", selectedeleChecklistForPassengerElevatorsLifts.performance_test_at_manufacturers_site);
                            data.put("any_specific_observation", selectedeleChecklistForPassengerElevatorsLifts.any_specific_observation);
                            // The audit, sign-off, location and status fields are sent as well, so
                            // the page can show everything stored in the row and not only the
                            // fields it edits.
                            data.put("created_date", selectedeleChecklistForPassengerElevatorsLifts.created_date);
                            data.put("updated_date", selectedeleChecklistForPassengerElevatorsLifts.updated_date);
                            data.put("created_by", selectedeleChecklistForPassengerElevatorsLifts.created_by);
                            data.put("updated_by", selectedeleChecklistForPassengerElevatorsLifts.updated_by);
                            data.put("contractor", selectedeleChecklistForPassengerElevatorsLifts.contractor);
                            data.put("client", selectedeleChecklistForPassengerElevatorsLifts.client);
                            data.put("ncb", selectedeleChecklistForPassengerElevatorsLifts.ncb);
                            data.put("reviewed_by", selectedeleChecklistForPassengerElevatorsLifts.reviewed_by);
                            data.put("approved_by", selectedeleChecklistForPassengerElevatorsLifts.approved_by);
                            data.put("issued_by", selectedeleChecklistForPassengerElevatorsLifts.issued_by);
                            data.put("location_lat", selectedeleChecklistForPassengerElevatorsLifts.location_lat);
                            data.put("location_long", selectedeleChecklistForPassengerElevatorsLifts.location_long);
                            data.put("elevators_status", selectedeleChecklistForPassengerElevatorsLifts.elevators_status);
                            data.put("qua_insp_id", selectedeleChecklistForPassengerElevatorsLifts.qua_insp_id);
                            data.put("action_status", selectedeleChecklistForPassengerElevatorsLifts.action_status);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // A javascript: URL is percent-decoded before it runs, so each literal %
                        // is escaped first. For example a stored "50%" becomes "50%25" in the URL
                        // and decodes back to "50%"; without this step it could be read as an
                        // escape sequence and corrupt the script.
                        mWebView.loadUrl("javascript:ViewData(" + data.toString().replace("%", "%25") + ")");
                    } else {
                        startActivity(new Intent(ElectricalInspectionPassengerElevatorsLift.this, SubmittedFormListActivity.class));
                        finish();
                    }
                }
                // Reached after either branch, including the fallback to the list, so the prompt
                // is always answered.
                result.confirm();
                return true;
            }
            // Any other message is left to the default WebView handling, which shows the normal
            // prompt dialog.
            return false;
        }


        /**
         * Builds a checklist model from the page's JSON and either updates the stored row or
         * inserts a new one, then opens the signature upload screen with the row's id. Throws
         * JSONException if any expected key is missing; the caller catches it.
         */
        private void processCommand(JSONObject commandJSON) throws JSONException {
            // New rows get an id made from a fixed prefix and the current time. The same value is
            // passed as both of the first two constructor arguments and later sent to the
            // signature screen as table_id.
            String uid = "mob_" + Utility.getcurrenttime();
            // The project id comes from the app's current project selection, not from the page's
            // JSON.
            String project_id = Utility.getSelectedProjectId(ElectricalInspectionPassengerElevatorsLift.this);
            String name_of_client = commandJSON.getString("name_of_client");
            String sp_number = commandJSON.getString("sp_number");
            String location = commandJSON.getString("location");
            String date_of_inspection = commandJSON.getString("date_of_inspection");
            String stores = commandJSON.getString("stores");
            String doc_work_order = commandJSON.getString("doc_work_order");
            String doc_specifiction = commandJSON.getString("doc_specifiction");
            String doc_approved_drawings = commandJSON.getString("doc_approved_drawings");
            String doc_list_of_approved_manufacturers = commandJSON.getString("doc_list_of_approved_manufacturers");
            String doc_reference_is_bis_codes = commandJSON.getString("doc_reference_is_bis_codes");
            String doc_bill_of_quantity = commandJSON.getString("doc_bill_of_quantity");
            String layout = commandJSON.getString("layout");
            String gen_type_of_lift = commandJSON.getString("gen_type_of_lift");
            String gen_name_country_of_manufacture = commandJSON.getString("gen_name_country_of_manufacture");
            String gen_size_of_the_lift = commandJSON.getString("gen_size_of_the_lift");
            String gen_interiors = commandJSON.getString("gen_interiors");
            String gen_information = commandJSON.getString("gen_information");
            String gen_height_of_travel = commandJSON.getString("gen_height_of_travel");
            String gen_no_of_floors_served = commandJSON.getString("gen_no_of_floors_served");
            String gen_service = commandJSON.getString("gen_service");
            String gen_no_of_openings = commandJSON.getString("gen_no_of_openings");
            String pit_depth = commandJSON.getString("pit_depth");
            String pit_adequate_lighting = commandJSON.getString("pit_adequate_lighting");
            String pit_tie_rods = commandJSON.getString("pit_tie_rods");
            String earthing = commandJSON.getString("earthing");
            String reted_load = commandJSON.getString("reted_load");
            String rated_speed = commandJSON.getString("rated_speed");
            String suspension_ropes = commandJSON.getString("suspension_ropes");
            String architectural_consideration = commandJSON.getString("architectural_consideration");
            String structural_consideration_lift_well = commandJSON.getString("structural_consideration_lift_well");
            String structural_consideration_lift_pit = commandJSON.getString("structural_consideration_lift_pit");
            String guide_rails = commandJSON.getString("guide_rails");
            String lift_car = commandJSON.getString("lift_car");
            String auxiliary_switches_emergency_stop_switch = commandJSON.getString("auxiliary_switches_emergency_stop_switch");
            String auxiliary_safety_switch = commandJSON.getString("auxiliary_safety_switch");
            String auxiliary_fireman_switch = commandJSON.getString("auxiliary_fireman_switch");
            String auxiliary_leveling_test = commandJSON.getString("auxiliary_leveling_test");
            String field_test_of_lifts_safety = commandJSON.getString("field_test_of_lifts_safety");
            String field_test_of_lifts_contract_speed = commandJSON.getString("field_test_of_lifts_contract_speed");
            String performance_test_at_manufacturers_site = commandJSON.getString("performance_test_at_manufacturers_site");
            String any_specific_observation = commandJSON.getString("any_specific_observation");

            // Logs each value read from the page at debug level, one line per field.
            Log.d(TAG, "processCommand: name_of_client " + name_of_client);
            Log.d(TAG, "processCommand: sp_number " + sp_number);
            Log.d(TAG, "processCommand: location " + location);
            Log.d(TAG, "processCommand: date_of_inspection " + date_of_inspection);
            Log.d(TAG, "processCommand: stores " + stores);
            Log.d(TAG, "processCommand: doc_work_order " + doc_work_order);
            Log.d(TAG, "processCommand: doc_specifiction " + doc_specifiction);
            Log.d(TAG, "processCommand: doc_approved_drawings " + doc_approved_drawings);
            Log.d(TAG, "processCommand: doc_list_of_approved_manufacturers " + doc_list_of_approved_manufacturers);
            Log.d(TAG, "processCommand: doc_reference_is_bis_codes " + doc_reference_is_bis_codes);
            Log.d(TAG, "processCommand: doc_bill_of_quantity " + doc_bill_of_quantity);
            Log.d(TAG, "processCommand: layout " + layout);
            Log.d(TAG, "processCommand: gen_type_of_lift " + gen_type_of_lift);
            Log.d(TAG, "processCommand: gen_name_country_of_manufacture " + gen_name_country_of_manufacture);
            Log.d(TAG, "processCommand: gen_size_of_the_lift " + gen_size_of_the_lift);
            Log.d(TAG, "processCommand: gen_interiors " + gen_interiors);
            Log.d(TAG, "processCommand: gen_information " + gen_information);
            Log.d(TAG, "processCommand: gen_height_of_travel " + gen_height_of_travel);
            Log.d(TAG, "processCommand: gen_no_of_floors_served " + gen_no_of_floors_served);
            Log.d(TAG, "processCommand: gen_service " + gen_service);
            Log.d(TAG, "processCommand: gen_no_of_openings " + gen_no_of_openings);
            Log.d(TAG, "processCommand: pit_depth " + pit_depth);
            Log.d(TAG, "processCommand: pit_adequate_lighting " + pit_adequate_lighting);
            Log.d(TAG, "processCommand: pit_tie_rods " + pit_tie_rods);
            Log.d(TAG, "processCommand: earthing " + earthing);
            Log.d(TAG, "processCommand: reted_load " + reted_load);
            Log.d(TAG, "processCommand: rated_speed " + rated_speed);
            Log.d(TAG, "processCommand: suspension_ropes " + suspension_ropes);
            Log.d(TAG, "processCommand: architectural_consideration " + architectural_consideration);
            Log.d(TAG, "processCommand: structural_consideration_lift_well " + structural_consideration_lift_well);
            Log.d(TAG, "processCommand: structural_consideration_lift_pit " + structural_consideration_lift_pit);
            Log.d(TAG, "processCommand: guide_rails " + guide_rails);
            Log.d(TAG, "processCommand: lift_car " + lift_car);
            Log.d(TAG, "processCommand: auxiliary_switches_emergency_stop_switch " + auxiliary_switches_emergency_stop_switch);
            Log.d(TAG, "processCommand: auxiliary_safety_switch " + auxiliary_safety_switch);
            Log.d(TAG, "processCommand: auxiliary_fireman_switch " + auxiliary_fireman_switch);
            Log.d(TAG, "processCommand: auxiliary_leveling_test " + auxiliary_leveling_test);
            Log.d(TAG, "processCommand: field_test_of_lifts_safety " + field_test_of_lifts_safety);
            Log.d(TAG, "processCommand: field_test_of_lifts_contract_speed " + field_test_of_lifts_contract_speed);
            Log.d(TAG, "processCommand: performance_test_at_manufacturers_site " + performance_test_at_manufacturers_site);
            Log.d(TAG, "processCommand: any_specific_observation " + any_specific_observation);


            // Chooses update or insert from whether a row was found in onCreate or inserted
            // earlier in this session, not from any id the page sends.
            if (selectedeleChecklistForPassengerElevatorsLifts != null) {
                // The generated id is dropped and the stored elevators_id is reused, so the update
                // targets the same row and the signature screen receives the same id as before.
                uid = selectedeleChecklistForPassengerElevatorsLifts.elevators_id;
                // Arguments are positional, so their order must follow the model constructor, not
                // the order the keys were read above. For example, doc_reference_is_bis_codes is
                // passed before doc_list_of_approved_manufacturers. The stored created date and
                // user are kept; the updated ones take the current time and user.
                EleChecklistForPassengerElevatorsLifts m = new EleChecklistForPassengerElevatorsLifts(uid,
                        uid,
                        project_id,
                        sp_number,
                        location,
                        date_of_inspection,
                        stores,
                        doc_work_order,
                        doc_specifiction,
                        doc_approved_drawings,
                        doc_reference_is_bis_codes,
                        doc_list_of_approved_manufacturers,
                        doc_bill_of_quantity,
                        layout,
                        gen_type_of_lift,
                        gen_name_country_of_manufacture,
                        gen_size_of_the_lift,
                        gen_interiors,
                        gen_information,
                        gen_height_of_travel,
                        gen_no_of_floors_served,
                        gen_service,
                        gen_no_of_openings,
                        pit_depth,
                        pit_adequate_lighting,
                        pit_tie_rods,
                        earthing,
                        reted_load,
                        rated_speed,
                        suspension_ropes,
                        architectural_consideration,
                        structural_consideration_lift_well,
                        structural_consideration_lift_pit,
                        guide_rails,
                        lift_car,
                        auxiliary_switches_emergency_stop_switch,
                        auxiliary_safety_switch,
                        auxiliary_fireman_switch,
                        auxiliary_leveling_test,
                        field_test_of_lifts_safety,
                        field_test_of_lifts_contract_speed,
                        performance_test_at_manufacturers_site,
                        any_specific_observation,
                        selectedeleChecklistForPassengerElevatorsLifts.created_date,
                        Utility.getcurrenttime(),
                        selectedeleChecklistForPassengerElevatorsLifts.created_by,
                        Utility.getUserId(ElectricalInspectionPassengerElevatorsLift.this),
                        "", "", "", "", "", "", "", "", "0",
                        selected_quality_inspection_id,
                        "0");
                // Unlike the created date and user, the trailing fixed values passed above are not
                // copied from the stored record; an update passes the same fixed values as an
                // insert.
                tableEleChecklistForPassengerElevatorsLifts.updatedataAcc(m);
            } else {
                // For a new row the created and updated dates both come from the current time, and
                // the created and updated user are both the current user.
                EleChecklistForPassengerElevatorsLifts m = new EleChecklistForPassengerElevatorsLifts(uid,
                        uid,
                        project_id,
                        sp_number,
                        location,
                        date_of_inspection,
                        stores,
                        doc_work_order,
                        doc_specifiction,
                        doc_approved_drawings,
                        doc_reference_is_bis_codes,
                        doc_list_of_approved_manufacturers,
                        doc_bill_of_quantity,
                        layout,
                        gen_type_of_lift,
                        gen_name_country_of_manufacture,
                        gen_size_of_the_lift,
                        gen_interiors,
                        gen_information,
                        gen_height_of_travel,
                        gen_no_of_floors_served,
                        gen_service,
                        gen_no_of_openings,
                        pit_depth,
                        pit_adequate_lighting,
                        pit_tie_rods,
                        earthing,
                        reted_load,
                        rated_speed,
                        suspension_ropes,
                        architectural_consideration,
                        structural_consideration_lift_well,
                        structural_consideration_lift_pit,
                        guide_rails,
                        lift_car,
                        auxiliary_switches_emergency_stop_switch,
                        auxiliary_safety_switch,
                        auxiliary_fireman_switch,
                        auxiliary_leveling_test,
                        field_test_of_lifts_safety,
                        field_test_of_lifts_contract_speed,
                        performance_test_at_manufacturers_site,
                        any_specific_observation,
                        Utility.getcurrenttime(),
                        Utility.getcurrenttime(),
                        Utility.getUserId(ElectricalInspectionPassengerElevatorsLift.this),
                        Utility.getUserId(ElectricalInspectionPassengerElevatorsLift.this),
                        "", "", "", "", "", "", "", "", "0",
                        selected_quality_inspection_id,
                        "0");
                // After the insert the record and table id are stored in the activity, so a later
                // "next", "viewmore" or save from the same page uses this new row's id.
                tableEleChecklistForPassengerElevatorsLifts.insertData(m);
                selectedeleChecklistForPassengerElevatorsLifts = m;
                selected_table_id = uid;
            }

            // Runs after both the update and the insert paths, so every successful save moves on
            // to signature upload with the saved row's id.
            Intent intent = new Intent(ElectricalInspectionPassengerElevatorsLift.this, UploadSignatureImages.class);
            intent.putExtra("table_id", uid);
            intent.putExtra("form_id", "10");
            startActivity(intent);
        }
    }
}
