/*
 * Shows a bundled HTML checklist for a DG set electrical inspection in a WebView and links it to a
 * local table through JavaScript prompt() calls. onCreate reads the inspection id and table id
 * from the launching intent, looks up any stored record for that inspection, and loads the page.
 * The page then sends "onload" to receive either a blank header or the full stored record, and
 * sends the form name with JSON to save. A save inserts a new record or updates the found one,
 * then opens the signature upload screen with the record key and form id "8". selected_table_id
 * and selectedeleChecklistForDGSET are shared by onCreate and the bridge, and the record decides
 * whether a save inserts or updates.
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
import ncb.india.cdr.model.EleChecklistForDGSET;
import ncb.india.cdr.table.TableEleChecklistForDGSET;

import org.json.JSONException;
import org.json.JSONObject;

public class ElectricalInspectionDGSET extends AppCompatActivity {

    /**
     * Tag for every log line written by this activity and its bridge class.
     */
    private static final String TAG = ElectricalInspectionDGSET.class.getCanonicalName();
    private WebView mWebView;
    /**
     * Cleared in onPause and whenever the screen is left through Up or Back, and set again in
     * onResume.
     */
    boolean updatedata = true;
    TableEleChecklistForDGSET tableEleChecklistForDGSET;
    /**
     * Stored record for the current inspection, or null when none exists. When it is non-null, a
     * save updates that record instead of inserting. After an insert it holds the new record, so a
     * second save from the same page updates that row.
     */
    EleChecklistForDGSET selectedeleChecklistForDGSET;

    String message_to_show = "";
    /**
     * Inspection id that comes in through the intent and is later written into every saved record.
     */
    String selected_quality_inspection_id = "";
    /**
     * Key of the record being edited. An empty string marks a new form and picks the blank-header
     * path in the "onload" handler.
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
        // The layout must contain a WebView with id wvPortal, which is looked up next.
        setContentView(R.layout.activity_storage_and_stacking_checklist);

        mWebView = findViewById(R.id.wvPortal);

        // The table helper is created once and uses this activity as its context for both the
        // lookup below and later saves.
        tableEleChecklistForDGSET = new TableEleChecklistForDGSET(ElectricalInspectionDGSET.this);

        // With no extras at all this falls back to an empty string. With extras but no such key,
        // Bundle.getString returns null instead.
        selected_quality_inspection_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("key_quality_inspection") : "";
        selected_table_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("table_id") : "";

        // A stored record found for this inspection overrides any table_id from the intent, so the
        // page is filled from that record and a save updates it.
        selectedeleChecklistForDGSET = tableEleChecklistForDGSET.select_all_where_inspection_id(selected_quality_inspection_id);
        if (selectedeleChecklistForDGSET != null) {
            selected_table_id = selectedeleChecklistForDGSET.dg_id;
        }
        mWebView.loadUrl("file:///android_asset/www/electrical/Electrical_Inspection_DG_SET.html");
        // Enable JavaScript; the page talks back through prompt() calls
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Page-to-app messages reach the app only through BridgeWCClient.onJsPrompt, so this
        // client must be set for the form to load data or save.
        mWebView.setWebChromeClient(new BridgeWCClient());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up and Back both open the submitted form list and finish this screen, so neither returns
        // to whatever launched it.
        switch (item.getItemId()) {
            case android.R.id.home:
                updatedata = false;
                startActivity(new Intent(ElectricalInspectionDGSET.this, SubmittedFormListActivity.class));
                this.finish();
                return true;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Same exit as the Up button: the form list is opened explicitly and this screen is
        // finished, with no save.
        updatedata = false;
        startActivity(new Intent(ElectricalInspectionDGSET.this, SubmittedFormListActivity.class));
        this.finish();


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
     * Decodes calls of the form prompt(message, defaultValue): message picks the command, and for
     * the save command defaultValue carries the form as JSON. Every handled command confirms the
     * result so the page's prompt() call returns. Unknown messages return false and are left to
     * WebView's default prompt handling.
     */
    public class BridgeWCClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {

            if (message.equals("next")) {
                Intent intent = new Intent(ElectricalInspectionDGSET.this, UploadSignatureImages.class);

                intent.putExtra("table_id", selected_table_id);
                // Form id "8" goes with every launch of the signature screen from this class, so
                // both the direct and the post-save paths must keep it the same.
                intent.putExtra("form_id", "8");
                startActivity(intent);

                // A prompt handled here must be confirmed or cancelled, or the page's script waits
                // on prompt() forever.
                result.confirm();
                return true;
            } else if (message.equals("viewmore")) {

                Intent intent = new Intent(ElectricalInspectionDGSET.this, UploadSignatureImages.class);
                intent.putExtra("table_id", selected_table_id);
                intent.putExtra("form_id", "8");
                // The "view" extra set to "y" is the only difference from the "next" command.
                intent.putExtra("view", "y");
                startActivity(intent);

                result.confirm();
                return true;
            } else if (message.equals("Electrical_Inspection_DG_SET")) {

                JSONObject commandJSON;
                try {
                    // A parse error here, or a missing key in processCommand, is logged and the
                    // prompt is still confirmed. Because processCommand reads every key before it
                    // writes, a missing key means nothing is saved and no screen opens.
                    commandJSON = new JSONObject(defaultValue);
                    Log.d(TAG, "onJsPrompt: commandJSON " + commandJSON);
                    this.processCommand(commandJSON);
                } catch (JSONException e) {
                    Log.e(TAG, "Invalid JSON: " + e.getMessage());
                    result.confirm();
                    return true;
                }

                result.confirm();
                return true;
            } else if (message.equals("onload")) {


                // An empty table id means a new form, so the page receives only the project
                // number, name and client of the selected project.
                if (selected_table_id.equalsIgnoreCase("")) {
                    JSONObject commandJSON = new JSONObject();
                    try {
                        commandJSON.put("sp_no", Utility.getSelectedProjectSpNo(ElectricalInspectionDGSET.this));
                        commandJSON.put("project_name", Utility.getSelectedProjectName(ElectricalInspectionDGSET.this));
                        commandJSON.put("client_name", Utility.getSelectedProjectClientName(ElectricalInspectionDGSET.this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // JSONObject.toString yields a JavaScript object literal, so the data is
                    // passed straight in as the argument of setData.
                    mWebView.loadUrl("javascript:setData(" + commandJSON + ")");
                } else {
                    // A table id with no stored record can happen when the intent carried table_id
                    // but the lookup by inspection id found nothing. There is nothing to show, so
                    // the screen returns to the list.
                    if (selectedeleChecklistForDGSET != null) {

                        JSONObject commandJSON = new JSONObject();
                        try {
                            // Project name and client come from the currently selected project,
                            // while sp_no below comes from the stored record.
                            commandJSON.put("project_name", Utility.getSelectedProjectName(ElectricalInspectionDGSET.this));
                            commandJSON.put("client_name", Utility.getSelectedProjectClientName(ElectricalInspectionDGSET.this));

                            commandJSON.put("id", selectedeleChecklistForDGSET.id);
                            commandJSON.put("dg_id", selectedeleChecklistForDGSET.dg_id);
                            commandJSON.put("project_id", selectedeleChecklistForDGSET.project_id);
                            // The model's sponsored_project_number goes to the page under the key
                            // sp_no; most other keys match the model field names.
                            commandJSON.put("sp_no", selectedeleChecklistForDGSET.sponsored_project_number);
                            commandJSON.put("location", selectedeleChecklistForDGSET.location);
                            commandJSON.put("date_of_inspection", selectedeleChecklistForDGSET.date_of_inspection);
                            commandJSON.put("doc_work_order", selectedeleChecklistForDGSET.doc_work_order);
                            commandJSON.put("doc_specification", selectedeleChecklistForDGSET.doc_specification);
                            commandJSON.put("doc_approved_drawing", selectedeleChecklistForDGSET.doc_approved_drawing);
                            commandJSON.put("doc_list_approved_manufactures", selectedeleChecklistForDGSET.doc_list_approved_manufactures);
                            commandJSON.put("doc_reference_is_bis_codes", selectedeleChecklistForDGSET.doc_reference_is_bis_codes);
                            commandJSON.put("doc_bill_of_quantity", selectedeleChecklistForDGSET.doc_bill_of_quantity);
                            commandJSON.put("layout", selectedeleChecklistForDGSET.layout);
                            commandJSON.put("general_manufacturers", selectedeleChecklistForDGSET.general_manufacturers);
                            commandJSON.put("gen_engine_rating", selectedeleChecklistForDGSET.gen_engine_rating);
                            commandJSON.put("gen_engin_rpm", selectedeleChecklistForDGSET.gen_engin_rpm);
                            commandJSON.put("gen_type_of_cooling", selectedeleChecklistForDGSET.gen_type_of_cooling);
                            commandJSON.put("gen_efficiency", selectedeleChecklistForDGSET.gen_efficiency);
                            commandJSON.put("gen_alternator_output", selectedeleChecklistForDGSET.gen_alternator_output);
                            commandJSON.put("gen_other_accessories", selectedeleChecklistForDGSET.gen_other_accessories);
                            commandJSON.put("field_verifying_technical_data_sheet", selectedeleChecklistForDGSET.field_verifying_technical_data_sheet);
                            commandJSON.put("field_inspection_of_acoustics", selectedeleChecklistForDGSET.field_inspection_of_acoustics);
                            commandJSON.put("test_certificate", selectedeleChecklistForDGSET.test_certificate);
                            commandJSON.put("any_specific_observation", selectedeleChecklistForDGSET.any_specific_observation);

                            commandJSON.put("created_date", selectedeleChecklistForDGSET.created_date);
                            commandJSON.put("updated_date", selectedeleChecklistForDGSET.updated_date);

                            commandJSON.put("created_by", selectedeleChecklistForDGSET.created_by);
                            commandJSON.put("updated_by", selectedeleChecklistForDGSET.updated_by);
                            commandJSON.put("location_lat", selectedeleChecklistForDGSET.location_lat);
                            commandJSON.put("location_long", selectedeleChecklistForDGSET.location_long);
                            commandJSON.put("contractor", selectedeleChecklistForDGSET.contractor);
                            commandJSON.put("client", selectedeleChecklistForDGSET.client);
                            commandJSON.put("ncb", selectedeleChecklistForDGSET.ncb);
                            commandJSON.put("reviewed_by", selectedeleChecklistForDGSET.reviewed_by);
                            commandJSON.put("approved_by", selectedeleChecklistForDGSET.approved_by);
                            commandJSON.put("issued_by", selectedeleChecklistForDGSET.issued_by);

                            commandJSON.put("dg_status", selectedeleChecklistForDGSET.dg_status);
                            commandJSON.put("qua_insp_id", selectedeleChecklistForDGSET.qua_insp_id);
                            commandJSON.put("action_status", selectedeleChecklistForDGSET.action_status);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A javascript: URL is percent-decoded before it runs, so each % in stored
                        // text is escaped first. For example, "50% done" is sent as "50%25 done"
                        // and the page sees "50% done".
                        mWebView.loadUrl("javascript:ViewData(" + commandJSON.toString().replace("%", "%25") + ")");
                    } else {
                        startActivity(new Intent(ElectricalInspectionDGSET.this, SubmittedFormListActivity.class));
                        ElectricalInspectionDGSET.this.finish();
                    }
                }
                result.confirm();
                return true;
            }


            // Returning false leaves the prompt to WebView's default handling.
            return false;
        }

        /**
         * Builds a record from the page's JSON and either updates the stored record or inserts a
         * new one with key "mob_" plus the current time. It then opens the signature screen for
         * that key. All values are read before anything is written.
         */
        private void processCommand(JSONObject commandJSON) throws JSONException {
            String dg_id = "mob_" + Utility.getcurrenttime();
            String project_id = Utility.getSelectedProjectId(ElectricalInspectionDGSET.this);

            // getString throws JSONException for any missing key, which ends the save before any
            // write. The exception is caught in onJsPrompt.
            String client = commandJSON.getString("name_of_client");
            String project = commandJSON.getString("name_of_project");

            String spno = commandJSON.getString("sponsored_project_number");
            String location = commandJSON.getString("location");
            String date_of_inspection = commandJSON.getString("date_of_inspection");
            String doc_work_order = commandJSON.getString("doc_work_order");
            String doc_specification = commandJSON.getString("doc_specification");
            String doc_approved_drawing = commandJSON.getString("doc_approved_drawing");
            String doc_list_approved_manufactures = commandJSON.getString("doc_list_approved_manufactures");
            String doc_reference_is_bis_codes = commandJSON.getString("doc_reference_is_bis_codes");
            String doc_bill_of_quantity = commandJSON.getString("doc_bill_of_quantity");
            String layout = commandJSON.getString("layout");
            String general_manufacturers = commandJSON.getString("general_manufacturers");
            String gen_engine_rating = commandJSON.getString("gen_engine_rating");
            String gen_engin_rpm = commandJSON.getString("gen_engin_rpm");
            String gen_type_of_cooling = commandJSON.getString("gen_type_of_cooling");
            String gen_efficiency = commandJSON.getString("gen_efficiency");
            String gen_alternator_output = commandJSON.getString("gen_alternator_output");
            String gen_other_accessories = commandJSON.getString("gen_other_accessories");
            String field_verifying_technical_data_sheet = commandJSON.getString("field_verifying_technical_data_sheet");
            String field_inspection_of_acoustics = commandJSON.getString("field_inspection_of_acoustics");
            String test_certificate = commandJSON.getString("test_certificate");
            String any_specific_observation = commandJSON.getString("any_specific_observation");


            Log.d(TAG, "processCommand: name_of_client " + client);
            Log.d(TAG, "processCommand: name_of_project " + project);
            Log.d(TAG, "processCommand: sponsored_project_number " + spno);
            Log.d(TAG, "processCommand: location " + location);
            Log.d(TAG, "processCommand: date_of_inspection " + date_of_inspection);
            Log.d(TAG, "processCommand: doc_work_order " + doc_work_order);

            Log.d(TAG, "processCommand: doc_specification " + doc_specification);
            Log.d(TAG, "processCommand: doc_approved_drawing " + doc_approved_drawing);
            Log.d(TAG, "processCommand: doc_list_approved_manufactures " + doc_list_approved_manufactures);
            Log.d(TAG, "processCommand: doc_reference_is_bis_codes " + doc_reference_is_bis_codes);
            Log.d(TAG, "processCommand: doc_bill_of_quantity " + doc_bill_of_quantity);
            Log.d(TAG, "processCommand: layout " + layout);


            Log.d(TAG, "processCommand: general_manufacturers " + general_manufacturers);
            Log.d(TAG, "processCommand: gen_engine_rating " + gen_engine_rating);
            Log.d(TAG, "processCommand: gen_engin_rpm " + gen_engin_rpm);
            Log.d(TAG, "processCommand: gen_type_of_cooling " + gen_type_of_cooling);
            Log.d(TAG, "processCommand: gen_efficiency " + gen_efficiency);
            Log.d(TAG, "processCommand: gen_alternator_output " + gen_alternator_output);
            Log.d(TAG, "processCommand: gen_other_accessories " + gen_other_accessories);
            Log.d(TAG, "processCommand: field_verifying_technical_data_sheet " + field_verifying_technical_data_sheet);
            Log.d(TAG, "processCommand: field_inspection_of_acoustics " + field_inspection_of_acoustics);
            Log.d(TAG, "processCommand: test_certificate " + test_certificate);
            Log.d(TAG, "processCommand: any_specific_observation " + any_specific_observation);

            // An update keeps the existing key, so the fresh "mob_" key made above is dropped.
            if (selectedeleChecklistForDGSET != null) { //UPDATE

                dg_id = selectedeleChecklistForDGSET.dg_id;
                // The same id goes into both the id and dg_id slots. The stored created date and
                // user are kept; the updated ones take the current values. The trailing
                // sign-off fields are reset to empty, and the two status fields to "0".
                EleChecklistForDGSET dgSetChecklist = new EleChecklistForDGSET(dg_id, dg_id, project_id, spno, location, date_of_inspection,
                        doc_work_order, doc_specification, doc_approved_drawing, doc_list_approved_manufactures, doc_reference_is_bis_codes, doc_bill_of_quantity, layout, general_manufacturers,
                        gen_engine_rating, gen_engin_rpm, gen_type_of_cooling, gen_efficiency, gen_alternator_output, gen_other_accessories, field_verifying_technical_data_sheet,
                        field_inspection_of_acoustics, test_certificate, any_specific_observation,
                        selectedeleChecklistForDGSET.created_date, Utility.getcurrenttime(), selectedeleChecklistForDGSET.created_by, Utility.getUserId(ElectricalInspectionDGSET.this),
                        "", "", "",
                        "", "", "",
                        "", "", "0",
                        selected_quality_inspection_id, "0");
                // The record passed here is rebuilt from the page, and
                // selectedeleChecklistForDGSET still refers to the object loaded at startup.
                tableEleChecklistForDGSET.updatedataAcc(dgSetChecklist);

            } else { // INSERT

                // For a new record, the created and updated fields both take the current time and
                // the current user.
                EleChecklistForDGSET dgSetChecklist = new EleChecklistForDGSET(dg_id, dg_id, project_id, spno, location, date_of_inspection,
                        doc_work_order, doc_specification, doc_approved_drawing, doc_list_approved_manufactures, doc_reference_is_bis_codes, doc_bill_of_quantity, layout, general_manufacturers,
                        gen_engine_rating, gen_engin_rpm, gen_type_of_cooling, gen_efficiency, gen_alternator_output, gen_other_accessories, field_verifying_technical_data_sheet,
                        field_inspection_of_acoustics, test_certificate, any_specific_observation,
                        Utility.getcurrenttime(), Utility.getcurrenttime(), Utility.getUserId(ElectricalInspectionDGSET.this), Utility.getUserId(ElectricalInspectionDGSET.this),
                        "", "", "",
                        "", "", "",
                        "", "", "0",
                        selected_quality_inspection_id, "0");
                tableEleChecklistForDGSET.insertData(dgSetChecklist);
                // Caching the new record and key makes a later save from this page an update of
                // the same row instead of a second insert. It also makes "next" and "viewmore"
                // send the new key.
                selectedeleChecklistForDGSET = dgSetChecklist;
                selected_table_id = dg_id;

            }

            // Both branches end here, so the signature screen opens after every successful save.
            Intent intent = new Intent(ElectricalInspectionDGSET.this, UploadSignatureImages.class);

            // Pass dg_id, which holds the key just written for both a new and an updated
            // record.
            intent.putExtra("table_id", dg_id);
            // Uses the same form id as the "next" and "viewmore" launches.
            intent.putExtra("form_id", "8");
            startActivity(intent);


        }
    }
}
