/*
 * Hosts a WebView form for the ceiling and exhaust fan electrical checklist and connects it to
 * local storage through JavaScript prompt() calls. onCreate reads the inspection id and table id
 * from the launching intent, looks up any stored record for that inspection, and loads the bundled
 * HTML page. When the page reports it has loaded, BridgeWCClient sends the page either project
 * header data for a new form or the full stored record. A save command carries the form as JSON,
 * which processCommand turns into an insert or an update before it opens the signature upload
 * screen. Back and Up both return to the submitted form list and finish this activity.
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
import ncb.india.cdr.model.EleChecklistForCeilingAndExhaustFans;
import ncb.india.cdr.table.TableEleChecklistForCeilingAndExhaustFans;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance handles one inspection; the record lookup in onCreate and the record kept after an
 * insert decide whether later saves insert or update.
 */
public class ElectricalInspectionCeilingExhaustFans extends AppCompatActivity {

    private static final String TAG = ElectricalInspectionCeilingExhaustFans.class.getCanonicalName();
    private WebView mWebView;
    /**
     * Set true in onResume, and false in onPause and whenever the user leaves for the submitted
     * form list.
     */
    boolean updatedata = true;
    String message_to_show = "";
    /**
     * Both start empty and are filled from the intent in onCreate; an empty selected_table_id is
     * what marks a new, unsaved form when the page loads.
     */
    String selected_quality_inspection_id = "", selected_table_id = "";

    /**
     * Holds the stored record for the current inspection id, or null when the lookup finds none;
     * processCommand replaces it after the first insert so that the next save becomes an update.
     */
    EleChecklistForCeilingAndExhaustFans selectedeleChecklistForCeilingAndExhaustFans;
    /**
     * Table helper built with this activity as its context in onCreate; it is used for the initial
     * lookup and for every insert and update.
     */
    TableEleChecklistForCeilingAndExhaustFans tableEleChecklistForCeilingAndExhaustFans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Electrical Inspection");
        }
        setContentView(R.layout.activity_storage_and_stacking_checklist);
        mWebView = findViewById(R.id.wvPortal);


        tableEleChecklistForCeilingAndExhaustFans = new TableEleChecklistForCeilingAndExhaustFans(this);

        // When the intent has no extras bundle, both ids fall back to the empty string, and the
        // lookup below then runs with an empty inspection id.
        selected_quality_inspection_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("key_quality_inspection") : "";
        selected_table_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("table_id") : "";

        // This lookup runs once per activity instance; the result stays cached in the field and is
        // not reread on resume.
        selectedeleChecklistForCeilingAndExhaustFans = tableEleChecklistForCeilingAndExhaustFans
                .select_all_where_inspection_id(selected_quality_inspection_id);

        // A stored record takes precedence over the table_id passed in the intent, so navigation
        // and the onload reply use the record's own ceiling_id.
        if (selectedeleChecklistForCeilingAndExhaustFans != null){
            selected_table_id = selectedeleChecklistForCeilingAndExhaustFans.ceiling_id;
        }

        // The page's prompt() calls reach this activity only through BridgeWCClient, so without
        // the client installed below, the onload, save and navigation commands would not be
        // handled here.
        mWebView.loadUrl("file:///android_asset/www/electrical/Electrical_Inspection_Ceiling_Exhaust_Fans.html");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new BridgeWCClient());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The Up arrow behaves exactly like onBackPressed: it starts a fresh list activity and
        // finishes this one instead of popping back to whatever screen launched it.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                updatedata = false;
                Intent gotolist = new Intent(this, SubmittedFormListActivity.class);
                startActivity(gotolist);
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen in the task; it always opens the submitted
        // form list and closes this form, so unsaved page input is dropped.
        updatedata = false;
        Intent gotolist = new Intent(this, SubmittedFormListActivity.class);
        startActivity(gotolist);
        finish();
    }


    @Override
    protected void onPause() {
        // updatedata is cleared on pause and set again on resume, so it is true only while this
        // activity is in the foreground or before it first leaves for the list.
        super.onPause();
        updatedata = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        updatedata = true;
    }

    // The page talks to the activity through prompt() calls; the prompt message names the command.
    public class BridgeWCClient extends WebChromeClient {
        /**
         * Each handled branch calls result.confirm(), which completes the page's pending prompt()
         * call, and then returns true so WebView shows no prompt dialog. Any other message returns
         * false, which leaves the prompt to WebView's default handling.
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // "next" and "viewmore" open the same signature screen with the same table_id and
            // form_id; only "viewmore" adds the view flag "y".
            if (message.equals("next")) {
                Intent gotosignature = new Intent(ElectricalInspectionCeilingExhaustFans.this, UploadSignatureImages.class);
                gotosignature.putExtra("table_id", selected_table_id);
                gotosignature.putExtra("form_id", "4");
                startActivity(gotosignature);
                result.confirm();
                return true;
            } else if (message.equals("viewmore")) {
                Intent gotosignature = new Intent(ElectricalInspectionCeilingExhaustFans.this, UploadSignatureImages.class);
                gotosignature.putExtra("table_id", selected_table_id);
                gotosignature.putExtra("form_id", "4");
                gotosignature.putExtra("view", "y");
                startActivity(gotosignature);
                result.confirm();
                return true;
            } else if (message.equals("Electrical_Inspection_Ceiling_Exhaust_Fans")) {
                JSONObject commandJSON;
                try {
                    commandJSON = new JSONObject(defaultValue);
                    Log.d(TAG, "onJsPrompt: commandJSON " + commandJSON);
                    // processCommand throws JSONException if any of the 23 keys it reads is
                    // missing. That exception lands in the same catch, so an incomplete form saves
                    // nothing.
                    processCommand(commandJSON);
                } catch (JSONException e) {
                    String error = "Invalid JSON: " + e.getMessage();
                    Log.e(TAG, error);
                    result.confirm();
                    return true;
                }
                result.confirm();
                return true;
            } else if (message.equals("onload")) {
                // An empty table id means a new form: the page receives only the project header
                // values taken from Utility, and the rest of its fields stay blank.
                if (selected_table_id.equalsIgnoreCase("")) {
                    JSONObject json_data = new JSONObject();
                    try {
                        json_data.put("sp_no", Utility.getSelectedProjectSpNo(ElectricalInspectionCeilingExhaustFans.this));
                        json_data.put("project_name", Utility.getSelectedProjectName(ElectricalInspectionCeilingExhaustFans.this));
                        json_data.put("client_name", Utility.getSelectedProjectClientName(ElectricalInspectionCeilingExhaustFans.this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The JSON object's string form is spliced directly into a javascript: URL, so
                    // setData receives it as an object literal rather than as a string.
                    mWebView.loadUrl("javascript:setData(" + json_data + ")");
                } else {
                    // A non-empty table id with no stored record for this inspection has nothing
                    // to show, so the else branch returns to the list and finishes this activity.
                    if (selectedeleChecklistForCeilingAndExhaustFans != null) {
                        JSONObject json_data = new JSONObject();
                        try {
                            // org.json's put drops the key when the value is null, so any null
                            // field in the stored record is simply absent from the object that
                            // ViewData receives.
                            json_data.put("project_name", Utility.getSelectedProjectName(ElectricalInspectionCeilingExhaustFans.this));
                            json_data.put("client_name", Utility.getSelectedProjectClientName(ElectricalInspectionCeilingExhaustFans.this));
                            json_data.put("id", selectedeleChecklistForCeilingAndExhaustFans.id);
                            json_data.put("ceiling_id", selectedeleChecklistForCeilingAndExhaustFans.ceiling_id);
                            json_data.put("project_id", selectedeleChecklistForCeilingAndExhaustFans.project_id);
                            json_data.put("sp_no", selectedeleChecklistForCeilingAndExhaustFans.sponsored_project_number);
                            json_data.put("location", selectedeleChecklistForCeilingAndExhaustFans.location);
                            json_data.put("date_of_inspection", selectedeleChecklistForCeilingAndExhaustFans.date_of_inspection);
                            json_data.put("doc_work_order", selectedeleChecklistForCeilingAndExhaustFans.doc_work_order);
                            json_data.put("doc_specification", selectedeleChecklistForCeilingAndExhaustFans.doc_specification);
                            json_data.put("doc_approved_drawings", selectedeleChecklistForCeilingAndExhaustFans.doc_approved_drawings);
                            json_data.put("doc_list_of_approved_manufactures", selectedeleChecklistForCeilingAndExhaustFans.doc_list_of_approved_manufactures);
                            json_data.put("doc_reference_is_bis_codes", selectedeleChecklistForCeilingAndExhaustFans.doc_reference_is_bis_codes);
                            json_data.put("doc_bill_of_quantity", selectedeleChecklistForCeilingAndExhaustFans.doc_bill_of_quantity);
                            json_data.put("layout", selectedeleChecklistForCeilingAndExhaustFans.layout);
                            json_data.put("gen_type", selectedeleChecklistForCeilingAndExhaustFans.gen_type);
                            json_data.put("gen_make", selectedeleChecklistForCeilingAndExhaustFans.gen_make);
                            json_data.put("gen_wattage", selectedeleChecklistForCeilingAndExhaustFans.gen_wattage);
                            json_data.put("gen_rpm", selectedeleChecklistForCeilingAndExhaustFans.gen_rpm);
                            json_data.put("gen_dimensions", selectedeleChecklistForCeilingAndExhaustFans.gen_dimensions);
                            json_data.put("gen_number_of_blades", selectedeleChecklistForCeilingAndExhaustFans.gen_number_of_blades);
                            json_data.put("gen_down_rod_length", selectedeleChecklistForCeilingAndExhaustFans.gen_down_rod_length);
                            json_data.put("field_verifying_technical_data_sheet", selectedeleChecklistForCeilingAndExhaustFans.field_verifying_technical_data_sheet);
                            json_data.put("field_inspection_of_stores", selectedeleChecklistForCeilingAndExhaustFans.field_inspection_of_stores);
                            json_data.put("any_specific_observation", selectedeleChecklistForCeilingAndExhaustFans.any_specific_observation);
                            json_data.put("test_certificate", selectedeleChecklistForCeilingAndExhaustFans.test_certificate);
                            json_data.put("created_date", selectedeleChecklistForCeilingAndExhaustFans.created_date);
                            json_data.put("updated_date", selectedeleChecklistForCeilingAndExhaustFans.updated_date);
                            json_data.put("created_by", selectedeleChecklistForCeilingAndExhaustFans.created_by);
                            json_data.put("update_by", selectedeleChecklistForCeilingAndExhaustFans.update_by);
                            json_data.put("location_lat", selectedeleChecklistForCeilingAndExhaustFans.location_lat);
                            json_data.put("location_long", selectedeleChecklistForCeilingAndExhaustFans.location_long);
                            json_data.put("contractor", selectedeleChecklistForCeilingAndExhaustFans.contractor);
                            json_data.put("client", selectedeleChecklistForCeilingAndExhaustFans.client);
                            json_data.put("ncb", selectedeleChecklistForCeilingAndExhaustFans.ncb);
                            json_data.put("reviewed_by", selectedeleChecklistForCeilingAndExhaustFans.reviewed_by);
                            json_data.put("approved_by", selectedeleChecklistForCeilingAndExhaustFans.approved_by);
                            json_data.put("issued_by", selectedeleChecklistForCeilingAndExhaustFans.issued_by);
                            json_data.put("ceiling_status", selectedeleChecklistForCeilingAndExhaustFans.ceiling_status);
                            json_data.put("qua_insp_id", selectedeleChecklistForCeilingAndExhaustFans.qua_insp_id);
                            json_data.put("action_status", selectedeleChecklistForCeilingAndExhaustFans.action_status);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A javascript: URL is percent-decoded before it runs, so each % in the
                        // data is escaped first. For example, a value of "50%" becomes "50%25" and
                        // decodes back to "50%"; left unescaped, the % could be read as the start
                        // of an escape sequence.
                        mWebView.loadUrl("javascript:ViewData(" + json_data.toString().replace("%", "%25") + ")");
                    }else{
                        Intent gotolist = new Intent(ElectricalInspectionCeilingExhaustFans.this, SubmittedFormListActivity.class);
                        startActivity(gotolist);
                        finish();
                    }
                }
                result.confirm();
                return true;
            }
            return false;
        }

        /**
         * Reads every form field from the page's JSON, builds a full record, and either updates
         * the stored record or inserts a new one, then opens the signature upload screen for that
         * record. org.json's getString coerces numeric values to their string form.
         */
        private void processCommand(JSONObject commandJSON) throws JSONException {
            // The time-based id is used only for a new record; the update branch replaces it with
            // the stored ceiling_id, so an existing record keeps its id.
            String table_id = "mob_" + Utility.getcurrenttime();
            String projectid = Utility.getSelectedProjectId(ElectricalInspectionCeilingExhaustFans.this);

            String _nameofclient = commandJSON.getString("nameofclient");
            String _nameofproject = commandJSON.getString("nameofproject");
            String _sponsored_project_number = commandJSON.getString("sponsored_project_number");
            String _location = commandJSON.getString("location");
            String _date_of_inspection = commandJSON.getString("date_of_inspection");
            String _doc_work_order = commandJSON.getString("doc_work_order");
            String _doc_specification = commandJSON.getString("doc_specification");
            String _doc_approved_drawings = commandJSON.getString("doc_approved_drawings");
            String _doc_list_of_approved_manufactures = commandJSON.getString("doc_list_of_approved_manufactures");
            String _doc_reference_is_bis_codes = commandJSON.getString("doc_reference_is_bis_codes");
            String _doc_bill_of_quantity = commandJSON.getString("doc_bill_of_quantity");
            String _layout = commandJSON.getString("layout");
            String _gen_type = commandJSON.getString("gen_type");
            String _gen_make = commandJSON.getString("gen_make");
            String _gen_wattage = commandJSON.getString("gen_wattage");
            String _gen_rpm = commandJSON.getString("gen_rpm");
            String _gen_dimensions = commandJSON.getString("gen_dimensions");
            String _gen_number_of_blades = commandJSON.getString("gen_number_of_blades");
            String _gen_down_rod_length = commandJSON.getString("gen_down_rod_length");
            String _field_verifying_technical_data_sheet = commandJSON.getString("field_verifying_technical_data_sheet");
            String _field_inspection_of_stores = commandJSON.getString("field_inspection_of_stores");
            String _test_certificate = commandJSON.getString("test_certificate");
            String _any_specific_observation = commandJSON.getString("any_specific_observation");

            Log.d(TAG, "processCommand: nameofclient "+_nameofclient);
            Log.d(TAG, "processCommand: nameofproject "+_nameofproject);
            Log.d(TAG, "processCommand: sponsored_project_number "+_sponsored_project_number);
            Log.d(TAG, "processCommand: location "+_location);
            Log.d(TAG, "processCommand: date_of_inspection "+_date_of_inspection);
            Log.d(TAG, "processCommand: doc_work_order "+_doc_work_order);
            Log.d(TAG, "processCommand: doc_specification "+_doc_specification);
            Log.d(TAG, "processCommand: doc_approved_drawings "+_doc_approved_drawings);
            Log.d(TAG, "processCommand: doc_list_of_approved_manufactures "+_doc_list_of_approved_manufactures);
            Log.d(TAG, "processCommand: doc_reference_is_bis_codes "+_doc_reference_is_bis_codes);
            Log.d(TAG, "processCommand: doc_bill_of_quantity "+_doc_bill_of_quantity);
            Log.d(TAG, "processCommand: layout "+_layout);
            Log.d(TAG, "processCommand: gen_type "+_gen_type);
            Log.d(TAG, "processCommand: gen_make "+_gen_make);
            Log.d(TAG, "processCommand: gen_wattage "+_gen_wattage);
            Log.d(TAG, "processCommand: gen_rpm "+_gen_rpm);
            Log.d(TAG, "processCommand: gen_dimensions "+_gen_dimensions);
            Log.d(TAG, "processCommand: gen_number_of_blades "+_gen_number_of_blades);
            Log.d(TAG, "processCommand: gen_down_rod_length "+_gen_down_rod_length);
            Log.d(TAG, "processCommand: field_verifying_technical_data_sheet "+_field_verifying_technical_data_sheet);
            Log.d(TAG, "processCommand: field_inspection_of_stores "+_field_inspection_of_stores);
            Log.d(TAG, "processCommand: test_certificate "+_test_certificate);
            Log.d(TAG, "processCommand: any_specific_observation "+_any_specific_observation);
            // Update and insert build the record from the same arguments, except that an update
            // keeps the stored created_date and created_by. It still resets the eight blank fields
            // and the "0" values, just as a fresh insert would.
            if (selectedeleChecklistForCeilingAndExhaustFans != null) {
                // Both the id and ceiling_id constructor arguments receive this same value, in the
                // update branch and in the insert branch alike.
                table_id = selectedeleChecklistForCeilingAndExhaustFans.ceiling_id;

                EleChecklistForCeilingAndExhaustFans eleChecklistForCeilingAndExhaustFans =
                        new EleChecklistForCeilingAndExhaustFans(
                                table_id,
                                table_id,
                                projectid,
                                _sponsored_project_number,
                                _location,
                                _date_of_inspection,
                                _doc_work_order,
                                _doc_specification,
                                _doc_approved_drawings,
                                _doc_list_of_approved_manufactures,
                                _doc_reference_is_bis_codes,
                                _doc_bill_of_quantity,
                                _layout,
                                _gen_type,
                                _gen_make,
                                _gen_wattage,
                                _gen_rpm,
                                _gen_dimensions,
                                _gen_number_of_blades,
                                _gen_down_rod_length,
                                _field_verifying_technical_data_sheet,
                                _field_inspection_of_stores,
                                _any_specific_observation,
                                _test_certificate,
                                selectedeleChecklistForCeilingAndExhaustFans.created_date, Utility.getcurrenttime(),
                                selectedeleChecklistForCeilingAndExhaustFans.created_by,
                                Utility.getUserId(ElectricalInspectionCeilingExhaustFans.this),
                                "", "", "", "", "", "", "", "",
                                "0", selected_quality_inspection_id, "0");

                // The cached field is not reassigned here, so it keeps the values read in onCreate
                // and the id it already held.
                tableEleChecklistForCeilingAndExhaustFans.updatedataAcc(eleChecklistForCeilingAndExhaustFans);
            } else {

                EleChecklistForCeilingAndExhaustFans eleChecklistForCeilingAndExhaustFans =
                        new EleChecklistForCeilingAndExhaustFans(
                                table_id,
                                table_id,
                                projectid,
                                _sponsored_project_number,
                                _location,
                                _date_of_inspection,
                                _doc_work_order,
                                _doc_specification,
                                _doc_approved_drawings,
                                _doc_list_of_approved_manufactures,
                                _doc_reference_is_bis_codes,
                                _doc_bill_of_quantity,
                                _layout,
                                _gen_type,
                                _gen_make,
                                _gen_wattage,
                                _gen_rpm,
                                _gen_dimensions,
                                _gen_number_of_blades,
                                _gen_down_rod_length,
                                _field_verifying_technical_data_sheet,
                                _field_inspection_of_stores,
                                _any_specific_observation,
                                _test_certificate,
                                Utility.getcurrenttime(), Utility.getcurrenttime(),
                                Utility.getUserId(ElectricalInspectionCeilingExhaustFans.this),
                                Utility.getUserId(ElectricalInspectionCeilingExhaustFans.this),
                                "", "", "", "", "", "", "", "",
                                 "0", selected_quality_inspection_id, "0");

                // insertData runs only when no record is known for this inspection id yet. The
                // new record is kept, so a second save in the same activity instance updates it.
                tableEleChecklistForCeilingAndExhaustFans.insertData(eleChecklistForCeilingAndExhaustFans);
                // Caching the new record and its id makes later "next", "viewmore" and "onload"
                // prompts in this instance use the saved id instead of an empty one.
                selectedeleChecklistForCeilingAndExhaustFans = eleChecklistForCeilingAndExhaustFans;
                selected_table_id = table_id;
            }
            // Both branches end here with the id that was just written. This activity is not
            // finished, so returning from the signature screen comes back to this form.
            Intent gotosignature = new Intent(ElectricalInspectionCeilingExhaustFans.this, UploadSignatureImages.class);
            gotosignature.putExtra("table_id", table_id);
            gotosignature.putExtra("form_id", "4");
            startActivity(gotosignature);
        }
    }
}
