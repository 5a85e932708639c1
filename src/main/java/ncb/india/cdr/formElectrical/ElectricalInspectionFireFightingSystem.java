/*
 * Shows a fire-fighting-system electrical inspection checklist as a local HTML page in a WebView
 * and stores what the user enters through a table helper. onCreate looks up any record saved for
 * the quality-inspection id from the intent, and a found record's fire_id becomes the screen's
 * table id. The page talks to Java by calling prompt() with a command name, which BridgeWCClient
 * handles. On "onload" it pushes either blank project details or the stored record back into the
 * page, and the form's own command passes JSON to processCommand to insert or update. The loaded
 * record and selected_table_id are shared by these paths, and processCommand updates both after an
 * insert so later saves become updates.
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
import ncb.india.cdr.model.EleChecklistForFireFightingSystem;
import ncb.india.cdr.table.TableEleChecklistForFireFightingSystem;

import org.json.JSONException;
import org.json.JSONObject;

public class ElectricalInspectionFireFightingSystem extends AppCompatActivity {
    private static final String TAG = ElectricalInspectionFireFightingSystem.class.getCanonicalName();
    /**
     * Created in onCreate with this activity as its context, before the lookup that needs it.
     */
    TableEleChecklistForFireFightingSystem tableEleChecklistForFireFightingSystem;
    /**
     * Null when no record exists for the inspection id. Its presence makes onload call ViewData
     * instead of setData and makes processCommand update instead of insert.
     */
    EleChecklistForFireFightingSystem selectedeleChecklistForFireFightingSystem;
    boolean updatedata = true;
    String message_to_show = "";
    /**
     * Read from the "key_quality_inspection" extra, or empty when the intent has no extras. It is
     * both the lookup key in onCreate and the value written into every saved record.
     */
    String selected_quality_inspection_id = "";
    /**
     * An empty value means a new form: onload then sends only project details. It is also the id
     * handed to the signature screen by the "next" and "viewmore" prompts.
     */
    String selected_table_id = "";
    private WebView mWebView;
    private ProgressBar mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar returns null when the theme has no action bar, so the title and up
        // arrow are set only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Electrical Inspection");
        }
        // The layout must contain the wvPortal WebView and the pbLoading ProgressBar looked up
        // next.
        setContentView(R.layout.activity_storage_and_stacking_checklist);
        mWebView = findViewById(R.id.wvPortal);
        mLoading = findViewById(R.id.pbLoading);
        tableEleChecklistForFireFightingSystem = new TableEleChecklistForFireFightingSystem(this);

        selected_quality_inspection_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("key_quality_inspection") : "";
        selected_table_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("table_id") : "";
        // A found record overrides the "table_id" extra with its own fire_id. The extra decides
        // the onload branch only when no record matches. For example, no record and an empty extra
        // lead to setData, while no record and a non-empty extra send the user back to the list.
        selectedeleChecklistForFireFightingSystem = tableEleChecklistForFireFightingSystem.select_all_where_inspection_id(selected_quality_inspection_id);
        if (selectedeleChecklistForFireFightingSystem != null) {
            selected_table_id = selectedeleChecklistForFireFightingSystem.fire_id;
        }

        // The page is bundled with the app under assets. JavaScript and the chrome client are set
        // up in this same call on the UI thread, so they are in place by the time the page runs
        // and sends its first prompt.
        mWebView.loadUrl("file:///android_asset/www/electrical/Electrical_Inspection_Fire_fighting_system.html");
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Without this client, the page's prompt() calls would never reach the bridge below.
        mWebView.setWebChromeClient(new BridgeWCClient());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up navigation starts the submitted-form list explicitly rather than relying on the back
        // stack. Finishing this activity keeps it from staying underneath.
        if (id == android.R.id.home) {
            updatedata = false;
            startActivity(new Intent(ElectricalInspectionFireFightingSystem.this, SubmittedFormListActivity.class));
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back behaves exactly like the up arrow: it clears the flag, opens the list and finishes.
        updatedata = false;
        startActivity(new Intent(ElectricalInspectionFireFightingSystem.this, SubmittedFormListActivity.class));
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Together with onResume, this keeps the flag true only while the activity is in the
        // foreground.
        updatedata = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        updatedata = true;
    }


    /**
     * The page calls prompt(message, defaultValue). The message names the command and defaultValue
     * carries any JSON payload. Handled commands call result.confirm() and return true, so no
     * dialog appears and the page's prompt call returns. Unknown messages return false and get the
     * WebView's default prompt handling.
     */
    public class BridgeWCClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

            // Opens the signature screen for the current table id without saving anything. The
            // form id passed here matches the one used by the other two navigation paths.
            if (message.equals("next")) {
                Intent intent = new Intent(ElectricalInspectionFireFightingSystem.this, UploadSignatureImages.class);
                intent.putExtra("table_id", selected_table_id);
                intent.putExtra("form_id", "13");
                startActivity(intent);
                result.confirm();
                return true;
            } else if (message.equals("viewmore")) {
                Intent intent = new Intent(ElectricalInspectionFireFightingSystem.this, UploadSignatureImages.class);
                intent.putExtra("table_id", selected_table_id);
                intent.putExtra("form_id", "13");
                intent.putExtra("view", "y");
                startActivity(intent);
                result.confirm();
                return true;
            } else if (message.equals("Electrical_Inspection_Fire_fighting_system")) {
                try {
                    JSONObject commandJSON = new JSONObject(defaultValue);
                    Log.d(TAG, "onJsPrompt: commandJSON " + commandJSON);
                    processCommand(commandJSON);
                } catch (JSONException e) {
                    Log.e(TAG, "Invalid JSON: " + e.getMessage());
                    result.confirm();
                    return true;
                }
                // Confirmed on both the success and the error path, so the page's prompt call
                // always returns.
                result.confirm();
                return true;
            } else if (message.equals("onload")) {
                // No table id means a new form, so only the selected project's sp number, name and
                // client name are sent to prefill it.
                if (selected_table_id.equalsIgnoreCase("")) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("sp_no", Utility.getSelectedProjectSpNo(ElectricalInspectionFireFightingSystem.this));
                        obj.put("project_name", Utility.getSelectedProjectName(ElectricalInspectionFireFightingSystem.this));
                        obj.put("client_name", Utility.getSelectedProjectClientName(ElectricalInspectionFireFightingSystem.this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The JSONObject's text form is placed directly into the script as the
                    // argument to setData.
                    mWebView.loadUrl("javascript:setData(" + obj + ")");

                } else {
                    // A non-empty table id with no loaded record happens when the intent names a
                    // table id but no record matches the inspection id.
                    if (selectedeleChecklistForFireFightingSystem != null) {
                        JSONObject obj = new JSONObject();
                        try {
                            // Project and client names come from the currently selected project,
                            // not from the stored record.
                            obj.put("project_name", Utility.getSelectedProjectName(ElectricalInspectionFireFightingSystem.this));
                            obj.put("client_name", Utility.getSelectedProjectClientName(ElectricalInspectionFireFightingSystem.this));
                            obj.put("id", selectedeleChecklistForFireFightingSystem.id);
                            obj.put("fire_id", selectedeleChecklistForFireFightingSystem.fire_id);
                            obj.put("project_id", selectedeleChecklistForFireFightingSystem.project_id);
                            // The page receives this as "sp_no", while processCommand reads the
                            // edited value back under the key "sp_number".
                            obj.put("sp_no", selectedeleChecklistForFireFightingSystem.sp_number);
                            obj.put("location", selectedeleChecklistForFireFightingSystem.location);
                            obj.put("date_of_inspection", selectedeleChecklistForFireFightingSystem.date_of_inspection);
                            obj.put("stores", selectedeleChecklistForFireFightingSystem.stores);
                            obj.put("doc_work_order", selectedeleChecklistForFireFightingSystem.doc_work_order);
                            obj.put("doc_specifiction", selectedeleChecklistForFireFightingSystem.doc_specifiction);
                            obj.put("doc_approved_drawings", selectedeleChecklistForFireFightingSystem.doc_approved_drawings);
                            obj.put("doc_list_of_approved_manufacturers", selectedeleChecklistForFireFightingSystem.doc_list_of_approved_manufacturers);
                            obj.put("doc_is_bis_codes", selectedeleChecklistForFireFightingSystem.doc_is_bis_codes);
                            obj.put("doc_bill_of_quantity", selectedeleChecklistForFireFightingSystem.doc_bill_of_quantity);
                            obj.put("building_design", selectedeleChecklistForFireFightingSystem.building_design);
                            obj.put("layout", selectedeleChecklistForFireFightingSystem.layout);
                            obj.put("pipes_fire_dimensional_checking", selectedeleChecklistForFireFightingSystem.pipes_fire_dimensional_checking);
                            obj.put("pipes_fire_material_test_certificates", selectedeleChecklistForFireFightingSystem.pipes_fire_material_test_certificates);
                            obj.put("pipes_fire_hydraulic_pressure", selectedeleChecklistForFireFightingSystem.pipes_fire_hydraulic_pressure);
                            obj.put("fitting_dimensional_checking", selectedeleChecklistForFireFightingSystem.fitting_dimensional_checking);
                            obj.put("fitting_material_test_certificates", selectedeleChecklistForFireFightingSystem.fitting_material_test_certificates);
                            obj.put("fitting_hydraulic_pressure_test_certificate", selectedeleChecklistForFireFightingSystem.fitting_hydraulic_pressure_test_certificate);
                            obj.put("flange_dimensional_checking", selectedeleChecklistForFireFightingSystem.flange_dimensional_checking);
                            obj.put("flange_material_test_certificates", selectedeleChecklistForFireFightingSystem.flange_material_test_certificates);
                            obj.put("fire_extinguishers_material_test", selectedeleChecklistForFireFightingSystem.fire_extinguishers_material_test);
                            obj.put("motor_control", selectedeleChecklistForFireFightingSystem.motor_control);
                            obj.put("base_frame_for_pumps", selectedeleChecklistForFireFightingSystem.base_frame_for_pumps);
                            obj.put("performance_test_at_manufacturers_site", selectedeleChecklistForFireFightingSystem.performance_test_at_manufacturers_site);
                            obj.put("any_specific_obeservation", selectedeleChecklistForFireFightingSystem.any_specific_obeservation);
                            obj.put("created_date", selectedeleChecklistForFireFightingSystem.created_date);
                            obj.put("updated_date", selectedeleChecklistForFireFightingSystem.updated_date);
                            obj.put("created_by", selectedeleChecklistForFireFightingSystem.created_by);
                            obj.put("updated_by", selectedeleChecklistForFireFightingSystem.updated_by);
                            obj.put("location_lat", selectedeleChecklistForFireFightingSystem.location_lat);
                            obj.put("location_long", selectedeleChecklistForFireFightingSystem.location_long);
                            obj.put("contractor", selectedeleChecklistForFireFightingSystem.contractor);
                            obj.put("client", selectedeleChecklistForFireFightingSystem.client);
                            obj.put("ncb", selectedeleChecklistForFireFightingSystem.ncb);
                            obj.put("reviewed_by", selectedeleChecklistForFireFightingSystem.reviewed_by);
                            obj.put("approved_by", selectedeleChecklistForFireFightingSystem.approved_by);
                            obj.put("issued_by", selectedeleChecklistForFireFightingSystem.issued_by);
                            obj.put("fire_status", selectedeleChecklistForFireFightingSystem.fire_status);
                            obj.put("qua_insp_id", selectedeleChecklistForFireFightingSystem.qua_insp_id);
                            obj.put("action_status", selectedeleChecklistForFireFightingSystem.action_status);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The javascript: URL is percent-decoded before it runs, so each literal %
                        // is encoded first. For example, a field "50%" is sent as "50%25" and
                        // reaches the page as "50%" again.
                        mWebView.loadUrl("javascript:ViewData(" + obj.toString().replace("%", "%25") + ")");

                    } else {

                        //records not found,should not view page
                        startActivity(new Intent(ElectricalInspectionFireFightingSystem.this, SubmittedFormListActivity.class));
                        // The page is not shown for a missing record. The list is opened and this
                        // screen is finished so back does not return to it.
                        ElectricalInspectionFireFightingSystem.this.finish();

                    }
                }
                // Confirms the prompt for both onload branches, including the one that leaves the
                // screen.
                result.confirm();
                return true;
            }

            // Any message not listed above is left to the WebView's default prompt handling.
            return false;
        }

        /**
         * Reads every form field with getString, so all of these keys must be present in the
         * page's JSON. It then updates the record loaded in onCreate or saved earlier here, if
         * there is one, or inserts a new one, and opens the signature screen for that record's id.
         */
        private void processCommand(JSONObject commandJSON) throws JSONException {
            // A new id built as "mob_" followed by the current time. It is used only when
            // inserting, because the update branch replaces it with the existing fire_id.
            String fire_id = "mob_" + Utility.getcurrenttime();
            // The project id comes from the app's selected project rather than from the page's
            // JSON.
            String project_id = Utility.getSelectedProjectId(ElectricalInspectionFireFightingSystem.this);
            String name_of_client = commandJSON.getString("name_of_client");
            String sp_number = commandJSON.getString("sp_number");
            String location = commandJSON.getString("location");
            String date_of_inspection = commandJSON.getString("date_of_inspection");
            String stores = commandJSON.getString("stores");
            String doc_work_order = commandJSON.getString("doc_work_order");
            String doc_specifiction = commandJSON.getString("doc_specifiction");
            String doc_approved_drawings = commandJSON.getString("doc_approved_drawings");
            String doc_list_of_approved_manufacturers = commandJSON.getString("doc_list_of_approved_manufacturers");
            String doc_is_bis_codes = commandJSON.getString("doc_is_bis_codes");
            String doc_bill_of_quantity = commandJSON.getString("doc_bill_of_quantity");
            String building_design = commandJSON.getString("building_design");
            String layout = commandJSON.getString("layout");
            String pipes_fire_dimensional_checking = commandJSON.getString("pipes_fire_dimensional_checking");
            String pipes_fire_material_test_certificates = commandJSON.getString("pipes_fire_material_test_certificates");
            String pipes_fire_hydraulic_pressure = commandJSON.getString("pipes_fire_hydraulic_pressure");
            String fitting_dimensional_checking = commandJSON.getString("fitting_dimensional_checking");
            String fitting_material_test_certificates = commandJSON.getString("fitting_material_test_certificates");
            String fitting_hydraulic_pressure_test_certificate = commandJSON.getString("fitting_hydraulic_pressure_test_certificate");
            String flange_dimensional_checking = commandJSON.getString("flange_dimensional_checking");
            String flange_material_test_certificates = commandJSON.getString("flange_material_test_certificates");
            String fire_extinguishers_material_test = commandJSON.getString("fire_extinguishers_material_test");
            String motor_control = commandJSON.getString("motor_control");
            String base_frame_for_pumps = commandJSON.getString("base_frame_for_pumps");
            String performance_test_at_manufacturers_site = commandJSON.getString("performance_test_at_manufacturers_site");
            String any_specific_obeservation = commandJSON.getString("any_specific_obeservation");

            // Each field read from the page is logged at debug level under the activity's tag.
            Log.d(TAG, "processCommand: name_of_client " + name_of_client);
            Log.d(TAG, "processCommand: sp_number " + sp_number);
            Log.d(TAG, "processCommand: location " + location);
            Log.d(TAG, "processCommand: date_of_inspection " + date_of_inspection);
            Log.d(TAG, "processCommand: stores " + stores);
            Log.d(TAG, "processCommand: doc_work_order " + doc_work_order);
            Log.d(TAG, "processCommand: doc_specifiction " + doc_specifiction);
            Log.d(TAG, "processCommand: doc_approved_drawings " + doc_approved_drawings);
            Log.d(TAG, "processCommand: doc_list_of_approved_manufacturers " + doc_list_of_approved_manufacturers);
            Log.d(TAG, "processCommand: doc_is_bis_codes " + doc_is_bis_codes);
            Log.d(TAG, "processCommand: doc_bill_of_quantity " + doc_bill_of_quantity);
            Log.d(TAG, "processCommand: building_design " + building_design);
            Log.d(TAG, "processCommand: layout " + layout);
            Log.d(TAG, "processCommand: pipes_fire_dimensional_checking " + pipes_fire_dimensional_checking);
            Log.d(TAG, "processCommand: pipes_fire_material_test_certificates " + pipes_fire_material_test_certificates);
            Log.d(TAG, "processCommand: pipes_fire_hydraulic_pressure " + pipes_fire_hydraulic_pressure);
            Log.d(TAG, "processCommand: fitting_dimensional_checking " + fitting_dimensional_checking);
            Log.d(TAG, "processCommand: fitting_material_test_certificates " + fitting_material_test_certificates);
            Log.d(TAG, "processCommand: fitting_hydraulic_pressure_test_certificate " + fitting_hydraulic_pressure_test_certificate);
            Log.d(TAG, "processCommand: flange_dimensional_checking " + flange_dimensional_checking);
            Log.d(TAG, "processCommand: flange_material_test_certificates " + flange_material_test_certificates);
            Log.d(TAG, "processCommand: fire_extinguishers_material_test " + fire_extinguishers_material_test);
            Log.d(TAG, "processCommand: motor_control " + motor_control);
            Log.d(TAG, "processCommand: base_frame_for_pumps " + base_frame_for_pumps);
            Log.d(TAG, "processCommand: performance_test_at_manufacturers_site " + performance_test_at_manufacturers_site);
            Log.d(TAG, "processCommand: any_specific_obeservation " + any_specific_obeservation);


            // The record loaded in onCreate, or kept from an earlier insert here, decides between
            // update and insert. On update, the existing fire_id is used as both id and fire_id,
            // so the row keeps its key.
            if (selectedeleChecklistForFireFightingSystem != null) {
                //update
                fire_id = selectedeleChecklistForFireFightingSystem.fire_id;

                // Apart from the id, the arguments match the insert branch, except that the
                // stored created_date and created_by are kept.
                // selected_quality_inspection_id is passed in, which is the value onCreate looks
                // the record up by.
                EleChecklistForFireFightingSystem savedObj = new EleChecklistForFireFightingSystem(fire_id, fire_id, project_id, sp_number, location, date_of_inspection, stores, doc_work_order, doc_specifiction, doc_approved_drawings, doc_list_of_approved_manufacturers, doc_is_bis_codes, doc_bill_of_quantity, building_design, layout, pipes_fire_dimensional_checking, pipes_fire_material_test_certificates, pipes_fire_hydraulic_pressure, fitting_dimensional_checking, fitting_material_test_certificates, fitting_hydraulic_pressure_test_certificate, flange_dimensional_checking, flange_material_test_certificates, fire_extinguishers_material_test, motor_control, base_frame_for_pumps, performance_test_at_manufacturers_site, any_specific_obeservation, selectedeleChecklistForFireFightingSystem.created_date, Utility.getcurrenttime(), selectedeleChecklistForFireFightingSystem.created_by, Utility.getUserId(ElectricalInspectionFireFightingSystem.this), "", "", "", "", "", "", "", "", "0", selected_quality_inspection_id, "0");

                // The in-memory record is not replaced on update, so it still holds the values
                // loaded in onCreate.
                tableEleChecklistForFireFightingSystem.updatedataAcc(savedObj);
            } else {
                // A new record gets the current time for both created and updated dates (two
                // separate getcurrenttime calls) and the current user id for both created_by and
                // updated_by.
                EleChecklistForFireFightingSystem savedObj = new EleChecklistForFireFightingSystem(fire_id, fire_id, project_id, sp_number, location, date_of_inspection, stores, doc_work_order, doc_specifiction, doc_approved_drawings, doc_list_of_approved_manufacturers, doc_is_bis_codes, doc_bill_of_quantity, building_design, layout, pipes_fire_dimensional_checking, pipes_fire_material_test_certificates, pipes_fire_hydraulic_pressure, fitting_dimensional_checking, fitting_material_test_certificates, fitting_hydraulic_pressure_test_certificate, flange_dimensional_checking, flange_material_test_certificates, fire_extinguishers_material_test, motor_control, base_frame_for_pumps, performance_test_at_manufacturers_site, any_specific_obeservation, Utility.getcurrenttime(), Utility.getcurrenttime(), Utility.getUserId(ElectricalInspectionFireFightingSystem.this), Utility.getUserId(ElectricalInspectionFireFightingSystem.this), "", "", "", "", "", "", "", "", "0", selected_quality_inspection_id, "0");

                //save
                tableEleChecklistForFireFightingSystem.insertData(savedObj);
                // Keeping the inserted object makes the null check above choose the update branch
                // on the next save from this screen.
                selectedeleChecklistForFireFightingSystem = savedObj;
                // From now on, "next" and "viewmore" pass the new record's id, so they point at
                // the saved record.
                selected_table_id = fire_id;
            }

            //redirect to signature
            Intent intent = new Intent(ElectricalInspectionFireFightingSystem.this, UploadSignatureImages.class);
            // Passes fire_id, the id just saved. The "next" and "viewmore" prompts pass
            // selected_table_id instead. After an insert, selected_table_id and the loaded record
            // are set to the new record, so another save from this screen takes the update branch.
            intent.putExtra("table_id", fire_id);
            // The same form id as the "next" and "viewmore" paths.
            intent.putExtra("form_id", "13");
            // This activity is not finished, so the signature screen opens on top of it and
            // returning resumes it, with onResume setting the flag back to true.
            startActivity(intent);


        }

    }

}
