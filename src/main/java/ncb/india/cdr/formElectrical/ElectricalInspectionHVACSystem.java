/*
 * Runs an electrical HVAC inspection checklist as a local HTML page inside a WebView, and links
 * that page to a local table through JavaScript prompt() calls. onCreate looks up any saved record
 * for the quality inspection id passed in the intent. The page's "onload" prompt then either
 * prefills project details for a new form or sends the saved record back for viewing. A submit
 * prompt carries the form as JSON, which processCommand inserts or updates before it opens the
 * signature upload screen with the record id and form id "11". Back and home both return to the
 * submitted form list and close this screen.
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
import android.widget.ProgressBar;

import ncb.india.cdr.R;
import ncb.india.cdr.SubmittedFormListActivity;
import ncb.india.cdr.UploadSignatureImages;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.EleChecklistForHVACSystem;
import ncb.india.cdr.table.TableEleChecklistForHVACSystem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State lives only in fields and not in the saved bundle, so a recreated activity rebuilds it from
 * the intent extras and the table lookup in onCreate.
 */
public class ElectricalInspectionHVACSystem extends AppCompatActivity {

    private final static String TAG = ElectricalInspectionHVACSystem.class.getCanonicalName();

    private WebView mWebView;
    private ProgressBar mLoading;

    TableEleChecklistForHVACSystem tableEleChecklistForHVACSystem;
    /**
     * Holds the saved row for the current quality inspection, or null when none exists yet.
     * Whether it is set decides if a submit updates or inserts, and which onload branch runs.
     */
    EleChecklistForHVACSystem selecteleChecklistForHVACSystem;

    /**
     * Set false on pause, back and home, and set true again on resume.
     */
    boolean updatedata = true;
    String message_to_show = "";
    /**
     * Quality inspection id from the key_quality_inspection extra. It is the lookup key for the
     * saved row and is also written into every record this screen saves.
     */
    String selected_quality_inspection_id = "";
    /**
     * Id handed to the signature screen by the next and viewmore prompts. An empty value tells
     * onload that the form is new.
     */
    String selected_table_id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar can return null when the theme has no action bar, so the title and
        // up button setup is guarded.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Electrical Inspection");
        }
        setContentView(R.layout.activity_storage_and_stacking_checklist);

        mWebView = findViewById(R.id.wvPortal);
        mLoading = findViewById(R.id.pbLoading);
        tableEleChecklistForHVACSystem = new TableEleChecklistForHVACSystem(ElectricalInspectionHVACSystem.this);

        // Without extras, both ids fall back to empty strings. table_id uses the two-argument
        // getString, so a missing key also yields an empty string rather than null.
        selected_quality_inspection_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("key_quality_inspection") : "";
        selected_table_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("table_id", "") : "";
        selecteleChecklistForHVACSystem = tableEleChecklistForHVACSystem.select_all_where_inspection_id(selected_quality_inspection_id);
        // A row found by inspection id takes priority over the table_id extra. For example, an
        // extra of "abc" with a saved row whose hv_id is "mob_123" leaves selected_table_id as
        // "mob_123".
        if (selecteleChecklistForHVACSystem != null) {
            selected_table_id = selecteleChecklistForHVACSystem.hv_id;
        }

        // The page reports that it is ready by prompting "onload", and that prompt triggers the
        // prefill or display logic in the bridge below.
        mWebView.loadUrl("file:///android_asset/www/electrical/Electrical_Inspection_HVAC_system.html");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // All traffic from the page to the app arrives through onJsPrompt of this client; no
        // JavaScript interface object is registered.
        mWebView.setWebChromeClient(new BridgeWCClient());
    }


    /**
     * Decodes prompt() messages from the page. The message text names the command, and for a
     * submit the prompt's default value carries the JSON payload.
     */
    public class BridgeWCClient extends WebChromeClient {
        /**
         * Builds a checklist record from the submitted JSON, stores it, and opens signature upload
         * for it. getString throws JSONException when a key is absent. Because every read happens
         * before any table call, a single missing field means nothing is written and no screen
         * opens.
         */
        private void processCommand(JSONObject commandJSON) throws JSONException {
            // A new id is "mob_" followed by the current time from Utility. On the update path
            // this value is replaced by the saved hv_id.
            String id = "mob_" + Utility.getcurrenttime();
            String pro_id = Utility.getSelectedProjectId(ElectricalInspectionHVACSystem.this);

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
            String inspection_at_ducting = commandJSON.getString("inspection_at_ducting");
            String inspection_pumps = commandJSON.getString("inspection_pumps");
            String inspection_cooling_tower = commandJSON.getString("inspection_cooling_tower");
            String inspection_electric_motor = commandJSON.getString("inspection_electric_motor");
            String inspection_pipes_and_valves = commandJSON.getString("inspection_pipes_and_valves");
            String inspection_air_circuit_breaker = commandJSON.getString("inspection_air_circuit_breaker");
            String performance_test_at_manufacturers_site = commandJSON.getString("performance_test_at_manufacturers_site");
            String any_specific_observation = commandJSON.getString("any_specific_observation");

            Log.d(TAG, "processCommand: name_of_client " + name_of_client);
            Log.d(TAG, "processCommand: sp_number " + sp_number);
            Log.d(TAG, "processCommand: location " + location);
            Log.d(TAG, "processCommand: date_of_inspection " + date_of_inspection);
            Log.d(TAG, "processCommand: stores " + stores);
            Log.d(TAG, "processCommand: doc_work_order " + doc_work_order);
            Log.d(TAG, "processCommand: doc_specifictions " + doc_specifictions);
            Log.d(TAG, "processCommand: doc_approved_drawings " + doc_approved_drawings);
            Log.d(TAG, "processCommand: doc_list_of_approved_manufacturers " + doc_list_of_approved_manufacturers);
            Log.d(TAG, "processCommand: doc_is_bis_codes " + doc_is_bis_codes);
            Log.d(TAG, "processCommand: doc_bill_of_quantity " + doc_bill_of_quantity);
            Log.d(TAG, "processCommand: layout " + layout);
            Log.d(TAG, "processCommand: inspection_at_ducting " + inspection_at_ducting);
            Log.d(TAG, "processCommand: inspection_pumps " + inspection_pumps);
            Log.d(TAG, "processCommand: inspection_cooling_tower " + inspection_cooling_tower);
            Log.d(TAG, "processCommand: inspection_electric_motor " + inspection_electric_motor);
            Log.d(TAG, "processCommand: inspection_pipes_and_valves " + inspection_pipes_and_valves);
            Log.d(TAG, "processCommand: inspection_air_circuit_breaker " + inspection_air_circuit_breaker);
            Log.d(TAG, "processCommand: performance_test_at_manufacturers_site " + performance_test_at_manufacturers_site);
            Log.d(TAG, "processCommand: any_specific_observation " + any_specific_observation);


            // Reusing hv_id as the id keeps the update on the same row and sends the same id to
            // the signature screen as on first save. The insert and update branches build
            // identical objects and differ only in the id, the kept created_date and created_by,
            // and the table call.
            if (selecteleChecklistForHVACSystem != null) {
                id = selecteleChecklistForHVACSystem.hv_id;
                // The eight empty strings and the trailing "0", inspection id and "0" arguments
                // are the same on both paths. The object passed to the table on update therefore
                // carries those values, not the ones stored in the saved row.
                EleChecklistForHVACSystem eleChecklistForHVACSystem = new EleChecklistForHVACSystem(id,
                        id,
                        pro_id,
                        sp_number,
                        location,
                        date_of_inspection,
                        stores,
                        doc_work_order,
                        doc_specifictions,
                        doc_approved_drawings,
                        doc_list_of_approved_manufacturers,
                        doc_is_bis_codes,
                        doc_bill_of_quantity,
                        layout,
                        inspection_at_ducting,
                        inspection_pumps,
                        inspection_cooling_tower,
                        inspection_electric_motor,
                        inspection_pipes_and_valves,
                        inspection_air_circuit_breaker,
                        performance_test_at_manufacturers_site,
                        any_specific_observation,
                        selecteleChecklistForHVACSystem.created_date,
                        Utility.getcurrenttime(),
                        selecteleChecklistForHVACSystem.created_by,
                        Utility.getUserId(ElectricalInspectionHVACSystem.this),
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "0",
                        selected_quality_inspection_id, "0");
                tableEleChecklistForHVACSystem.updatedataAcc(eleChecklistForHVACSystem);
            } else {
                // Creation and update dates come from two separate getcurrenttime calls, and both
                // user fields get the current user id. A fresh row therefore starts with matching
                // created and updated values unless the clock moves between the calls.
                EleChecklistForHVACSystem eleChecklistForHVACSystem = new EleChecklistForHVACSystem(id,
                        id,
                        pro_id,
                        sp_number,
                        location,
                        date_of_inspection,
                        stores,
                        doc_work_order,
                        doc_specifictions,
                        doc_approved_drawings,
                        doc_list_of_approved_manufacturers,
                        doc_is_bis_codes,
                        doc_bill_of_quantity,
                        layout,
                        inspection_at_ducting,
                        inspection_pumps,
                        inspection_cooling_tower,
                        inspection_electric_motor,
                        inspection_pipes_and_valves,
                        inspection_air_circuit_breaker,
                        performance_test_at_manufacturers_site,
                        any_specific_observation,
                        Utility.getcurrenttime(),
                        Utility.getcurrenttime(),
                        Utility.getUserId(ElectricalInspectionHVACSystem.this),
                        Utility.getUserId(ElectricalInspectionHVACSystem.this),
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "0",
                        selected_quality_inspection_id, "0");
                tableEleChecklistForHVACSystem.insertData(eleChecklistForHVACSystem);
                // Keeping the inserted record means a later submit from the same screen takes the
                // update branch with the same id, instead of inserting a second row.
                selecteleChecklistForHVACSystem = eleChecklistForHVACSystem;
            }

            // This navigation uses the local id, which is the saved hv_id on update and the new
            // mob_ id on insert. The form_id "11" is the same constant sent by the next and
            // viewmore prompts.
            Intent intent = new Intent(ElectricalInspectionHVACSystem.this, UploadSignatureImages.class);
            intent.putExtra("table_id", id);
            intent.putExtra("form_id", "11");
            startActivity(intent);
        }

        /**
         * Each handled message confirms the result and returns true, which releases the page's
         * blocked prompt() call and suppresses the WebView's own dialog. Any other message returns
         * false and gets the default prompt handling.
         */
        @Override
        public boolean onJsPrompt(final WebView view, final String url,
                                  final String message, final String defaultValue,
                                  final JsPromptResult result) {
            // next and viewmore do not save anything; they open the signature screen for
            // selected_table_id, and viewmore also adds the view extra set to "y".
            if (message.equals("next")) {
                Intent intent = new Intent(ElectricalInspectionHVACSystem.this, UploadSignatureImages.class);
                intent.putExtra("table_id", selected_table_id);
                intent.putExtra("form_id", "11");
                startActivity(intent);
                result.confirm();
                return true;
            } else if (message.equals("viewmore")) {
                Intent intent = new Intent(ElectricalInspectionHVACSystem.this, UploadSignatureImages.class);
                intent.putExtra("table_id", selected_table_id);
                intent.putExtra("form_id", "11");
                intent.putExtra("view", "y");
                startActivity(intent);
                result.confirm();
                return true;
            } else if (message.equals("Electrical_Inspection_HVAC_system")) {
                final JSONObject commandJSON;

                // A parse failure of defaultValue and a missing key inside processCommand both
                // land in the same catch. It logs the error and still confirms, so the page is not
                // left waiting on its prompt.
                try {
                    commandJSON = new JSONObject(defaultValue);
                    Log.d(TAG, "onJsPrompt: commandJSON " + commandJSON);

                    processCommand(commandJSON);

                } catch (JSONException exception) {
                    Log.e(TAG, "Invalid JSON: " + exception.getMessage());
                    result.confirm();
                    return true;
                }

                result.confirm();
                return true;
            } else if (message.equals("onload")) {
                // An empty selected_table_id means a new form. Only the selected project's number,
                // name and client are sent, through the page's setData function.
                if (selected_table_id.equalsIgnoreCase("")) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("sp_no", Utility.getSelectedProjectSpNo(ElectricalInspectionHVACSystem.this));
                        object.put("project_name", Utility.getSelectedProjectName(ElectricalInspectionHVACSystem.this));
                        object.put("client_name", Utility.getSelectedProjectClientName(ElectricalInspectionHVACSystem.this));
                    } catch (JSONException e) {
                        // A failed put only prints the stack trace, and the object is still sent
                        // with whatever keys were added before the failure.
                        e.printStackTrace();
                    }
                    // The JSON text is spliced directly into a javascript: URL, so it is evaluated
                    // as the argument of setData.
                    mWebView.loadUrl("javascript:setData(" + object + ")");
                } else if (selecteleChecklistForHVACSystem != null) {
                    // For an existing record, every stored field plus the project name and client
                    // is sent to the page's ViewData. sp_number is sent under the key sp_no,
                    // matching the key that setData uses.
                    JSONObject object = new JSONObject();
                    try {
                        object.put("project_name", Utility.getSelectedProjectName(ElectricalInspectionHVACSystem.this));
                        object.put("client_name", Utility.getSelectedProjectClientName(ElectricalInspectionHVACSystem.this));
                        object.put("id", selecteleChecklistForHVACSystem.id);
                        object.put("hv_id", selecteleChecklistForHVACSystem.hv_id);
                        object.put("project_id", selecteleChecklistForHVACSystem.project_id);
                        object.put("sp_no", selecteleChecklistForHVACSystem.sp_number);
                        object.put("location", selecteleChecklistForHVACSystem.location);
                        object.put("date_of_inspection", selecteleChecklistForHVACSystem.date_of_inspection);
                        object.put("stores", selecteleChecklistForHVACSystem.stores);
                        object.put("doc_work_order", selecteleChecklistForHVACSystem.doc_work_order);
                        object.put("doc_specifictions", selecteleChecklistForHVACSystem.doc_specifictions);
                        object.put("doc_approved_drawings", selecteleChecklistForHVACSystem.doc_approved_drawings);
                        object.put("doc_list_of_approved_manufacturers", selecteleChecklistForHVACSystem.doc_list_of_approved_manufacturers);
                        object.put("doc_is_bis_codes", selecteleChecklistForHVACSystem.doc_is_bis_codes);
                        object.put("doc_bill_of_quantity", selecteleChecklistForHVACSystem.doc_bill_of_quantity);
                        object.put("layout", selecteleChecklistForHVACSystem.layout);
                        object.put("inspection_at_ducting", selecteleChecklistForHVACSystem.inspection_at_ducting);
                        object.put("inspection_pumps", selecteleChecklistForHVACSystem.inspection_pumps);
                        object.put("inspection_cooling_tower", selecteleChecklistForHVACSystem.inspection_cooling_tower);
                        object.put("inspection_electric_motor", selecteleChecklistForHVACSystem.inspection_electric_motor);
                        object.put("inspection_pipes_and_valves", selecteleChecklistForHVACSystem.inspection_pipes_and_valves);
                        object.put("inspection_air_circuit_breaker", selecteleChecklistForHVACSystem.inspection_air_circuit_breaker);
                        object.put("performance_test_at_manufacturers_site", selecteleChecklistForHVACSystem.performance_test_at_manufacturers_site);
                        object.put("any_specific_observation", selecteleChecklistForHVACSystem.any_specific_observation);
                        object.put("created_date", selecteleChecklistForHVACSystem.created_date);
                        object.put("updated_date", selecteleChecklistForHVACSystem.updated_date);
                        object.put("created_by", selecteleChecklistForHVACSystem.created_by);
                        object.put("updated_by", selecteleChecklistForHVACSystem.updated_by);
                        object.put("location_lat", selecteleChecklistForHVACSystem.location_lat);
                        object.put("location_long", selecteleChecklistForHVACSystem.location_long);
                        object.put("contractor", selecteleChecklistForHVACSystem.contractor);
                        object.put("client", selecteleChecklistForHVACSystem.client);
                        object.put("ncb", selecteleChecklistForHVACSystem.ncb);
                        object.put("reviewed_by", selecteleChecklistForHVACSystem.reviewed_by);
                        object.put("approved_by", selecteleChecklistForHVACSystem.approved_by);
                        object.put("issued_by", selecteleChecklistForHVACSystem.issued_by);
                        object.put("hv_status", selecteleChecklistForHVACSystem.hv_status);
                        object.put("qua_insp_id", selecteleChecklistForHVACSystem.qua_insp_id);
                        object.put("action_status", selecteleChecklistForHVACSystem.action_status);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // loadUrl percent-decodes javascript: URLs, so each literal % is escaped to
                    // %25 first. Otherwise a stored observation such as "50% done" would have "%
                    // d" read as an escape sequence.
                    mWebView.loadUrl("javascript:ViewData(" + object.toString().replace("%", "%25") + ")");
                } else {
                    // Reached when a table id was supplied but no saved row matched the inspection
                    // id. The form has nothing to show, so control returns to the submitted form
                    // list.
                    startActivity(new Intent(ElectricalInspectionHVACSystem.this, SubmittedFormListActivity.class));
                    finish();
                }
                result.confirm();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Home and back share the same exit: clear updatedata, start the submitted form list, and
     * finish this activity so it is not left underneath.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                updatedata = false;
                startActivity(new Intent(ElectricalInspectionHVACSystem.this, SubmittedFormListActivity.class));
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        updatedata = false;
        startActivity(new Intent(ElectricalInspectionHVACSystem.this, SubmittedFormListActivity.class));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        updatedata = false;
    }

    /**
     * Paired with onPause, so updatedata is true only while this screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updatedata = true;
    }
}
