/*
 * Hosts a plaster work inspection checklist page in a WebView and links it to local storage
 * through JavaScript prompt calls. onCreate reads the inspection and table ids from the launching
 * intent, looks up any stored record for that inspection, and loads the page. BridgeWCClient then
 * answers the page's prompt messages. "onload" pushes either project header data or the stored
 * record into the page, "PlasterWork" passes the submitted JSON to processCommand, and "next" and
 * "viewmore" open the signature upload screen. processCommand inserts or updates the record, and
 * the fields selectedcvlPlasterWork and selected_table_id carry that record between the handlers.
 * The home button and back both return to the submitted forms list.
 */
package ncb.india.cdr.formCivil;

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
import ncb.india.cdr.model.CvlPlasterWork;
import ncb.india.cdr.table.TableCvlPlasterWork;

import org.json.JSONException;
import org.json.JSONObject;

public class PlasterWork extends AppCompatActivity {

    /**
     * Set once in onCreate and used both to load the page and to push data back into it through
     * javascript: URLs.
     */
    private WebView mWebView;

    private static final String TAG = PlasterWork.class.getCanonicalName();

    /**
     * Both ids start as "" so that a launch without extras leaves them empty rather than null. The
     * onload handler treats an empty selected_table_id as a new, unsaved form.
     */
    String selected_table_id = "", selected_quality_inspection_id = "";
    /**
     * Record stored for the current inspection, or null if none exists yet. processCommand checks
     * it to choose between update and insert, and the onload handler reads it to fill the page.
     */
    CvlPlasterWork selectedcvlPlasterWork;
    /**
     * Table helper created in onCreate; every lookup, insert and update for this screen goes
     * through it.
     */
    TableCvlPlasterWork tableCvlPlasterWork;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The action bar can be absent, depending on the theme, so it is only set up when present.
        // The up arrow it enables is handled in onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Civil Inspection");
        }

        setContentView(R.layout.activity_storage_and_stacking_checklist);
        // The WebView must be found after setContentView; before that call the lookup has no
        // layout to search.
        mWebView = findViewById(R.id.wvPortal);

        tableCvlPlasterWork = new TableCvlPlasterWork(this);

        // Extras are null when the activity is started without any, and in that case both ids fall
        // back to "".
        selected_quality_inspection_id = (getIntent().getExtras() != null) ? getIntent().getExtras().getString("key_quality_inspection") : "";

        selected_table_id = (getIntent().getExtras() != null) ? getIntent().getExtras().getString("table_id") : "";

        // Runs after the inspection id is read, because the lookup is keyed on it. A stored record
        // takes priority over the table id passed in the intent: its plaster_id replaces that id
        // below.
        selectedcvlPlasterWork = tableCvlPlasterWork.select_all_where_inspection_id(selected_quality_inspection_id);

        if (selectedcvlPlasterWork != null) {
            selected_table_id = selectedcvlPlasterWork.plaster_id;
        }

        // JavaScript must be on both for the page's own scripts and for the javascript:setData and
        // javascript:ViewData calls sent back from the bridge.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl("file:///android_asset/www/civil/PlasterWork.html");
        // Without this client, the page's prompt() calls would never reach onJsPrompt, and none of
        // the bridge commands would run.
        mWebView.setWebChromeClient(new BridgeWCClient());
    }

    /**
     * Uses the JavaScript prompt dialog as a command channel. The prompt message names the command
     * and the default value carries its data, so no dialog is ever shown for a recognised message.
     */
    public class BridgeWCClient extends WebChromeClient {

        public BridgeWCClient() {
        }

        /**
         * Each recognised message calls result.confirm() and returns true, which releases the
         * page's blocked prompt() call and stops the default dialog. Messages are matched exactly,
         * so case matters.
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

            if (message.equals("next")) {

                // Opens signature upload for the current record without saving anything first.
                // selected_table_id is passed as it stands, so it is "" on a new form that has not
                // been submitted.
                Intent intent = new Intent(PlasterWork.this, UploadSignatureImages.class);

                intent.putExtra("table_id", selected_table_id);
                // The same form id is sent on all three paths that open the signature screen, and
                // it must stay in step across them.
                intent.putExtra("form_id", "19");
                startActivity(intent);
                result.confirm();
                return true;
            }

            if (message.equals("viewmore")) {

                // Same launch as "next" except for the extra "view" set to "y" below.
                Intent intent = new Intent(PlasterWork.this, UploadSignatureImages.class);

                intent.putExtra("table_id", selected_table_id);
                intent.putExtra("form_id", "19");
                intent.putExtra("view", "y");

                startActivity(intent);
                result.confirm();
                return true;
            }

            if (message.equals("PlasterWork")) {

                JSONObject commandJSON;
                try {
                    // defaultValue holds the form as a JSON string. processCommand reads each
                    // field with getString, which throws if a key is missing, so the catch below
                    // also covers incomplete submissions.
                    commandJSON = new JSONObject(defaultValue);
                    Log.d(TAG, "onJsPrompt: commandJSON " + commandJSON);
                    processCommand(commandJSON);
                } catch (JSONException e) {
                    // On bad or incomplete JSON nothing is saved and no screen is opened. The
                    // prompt is still confirmed so the page does not stay blocked.
                    Log.e(TAG, "Invalid JSON: " + e.getMessage());
                    result.confirm();
                    return true;
                }

                result.confirm();
                return true;
            }

            if (message.equals("onload")) {

                // An empty table id means neither the intent nor the lookup in onCreate found a
                // record, so the page only gets the project header data for a blank form.
                if (selected_table_id.equalsIgnoreCase("")) {

                    JSONObject jSon = new JSONObject();

                    try {
                        // Project details come from the project currently selected in Utility, not
                        // from the intent.
                        jSon.put("sp_no", Utility.getSelectedProjectSpNo(PlasterWork.this));
                        jSon.put("project_name", Utility.getSelectedProjectName(PlasterWork.this));
                        jSon.put("client_name", Utility.getSelectedProjectClientName(PlasterWork.this));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The JSON object's string form is a valid JavaScript object literal, so it is
                    // passed straight in as setData's argument, for example
                    // setData({"sp_no":"...","project_name":"...","client_name":"..."}).
                    mWebView.loadUrl("javascript:setData(" + jSon + ")");

                } else {

                    // A non-empty id can still have no record here, for example when it came from
                    // the intent but the inspection lookup returned null.
                    if (selectedcvlPlasterWork != null) {

                        JSONObject jSon = new JSONObject();

                        try {
                            // project_name and client_name come from the selected project, while
                            // sp_no comes from the stored record.
                            jSon.put("project_name", Utility.getSelectedProjectName(PlasterWork.this));
                            jSon.put("client_name", Utility.getSelectedProjectClientName(PlasterWork.this));

                            jSon.put("plaster_id", selectedcvlPlasterWork.plaster_id);
                            jSon.put("project_id", selectedcvlPlasterWork.project_id);

                            jSon.put("dated", selectedcvlPlasterWork.dated);
                            jSon.put("time", selectedcvlPlasterWork.time);
                            jSon.put("sp_no", selectedcvlPlasterWork.sp_no);
                            jSon.put("location", selectedcvlPlasterWork.location);
                            // The page expects each key spelled exactly as written, including
                            // "plastering_ceiling_obseravtion", and processCommand reads the same
                            // keys back.
                            jSon.put("mortar_mix_checked", selectedcvlPlasterWork.mortar_mix_checked);
                            jSon.put("mortar_mix_observation", selectedcvlPlasterWork.mortar_mix_observation);
                            jSon.put("bulkage_correction_checked", selectedcvlPlasterWork.bulkage_correction_checked);
                            jSon.put("bulkage_correction_observation", selectedcvlPlasterWork.bulkage_correction_observation);
                            jSon.put("preparatory_checked", selectedcvlPlasterWork.preparatory_checked);
                            jSon.put("preparatory_observation", selectedcvlPlasterWork.preparatory_observation);
                            jSon.put("surface_checked", selectedcvlPlasterWork.surface_checked);
                            jSon.put("surface_observation", selectedcvlPlasterWork.surface_observation);
                            jSon.put("plastering_checked", selectedcvlPlasterWork.plastering_checked);
                            jSon.put("plastering_observation", selectedcvlPlasterWork.plastering_observation);
                            jSon.put("plastering_internal_checked", selectedcvlPlasterWork.plastering_internal_checked);
                            jSon.put("plastering_internal_observation", selectedcvlPlasterWork.plastering_internal_observation);
                            jSon.put("plastering_external_checked", selectedcvlPlasterWork.plastering_external_checked);
                            jSon.put("plastering_external_observation", selectedcvlPlasterWork.plastering_external_observation);
                            jSon.put("plastering_ceiling_checked", selectedcvlPlasterWork.plastering_ceiling_checked);
                            jSon.put("plastering_ceiling_obseravtion", selectedcvlPlasterWork.plastering_ceiling_obseravtion);
                            jSon.put("plastering_is_started_checked", selectedcvlPlasterWork.plastering_is_started_checked);
                            jSon.put("plastering_is_started_observation", selectedcvlPlasterWork.plastering_is_started_observation);
                            jSon.put("surface_is_finished_checked", selectedcvlPlasterWork.surface_is_finished_checked);
                            jSon.put("surface_is_finished_observation", selectedcvlPlasterWork.surface_is_finished_observation);
                            jSon.put("mortar_checked", selectedcvlPlasterWork.mortar_checked);
                            jSon.put("mortar_observation", selectedcvlPlasterWork.mortar_observation);
                            jSon.put("adequate_checked", selectedcvlPlasterWork.adequate_checked);
                            jSon.put("adequate_observation", selectedcvlPlasterWork.adequate_observation);
                            jSon.put("created_date", selectedcvlPlasterWork.created_date);
                            jSon.put("created_by", selectedcvlPlasterWork.created_by);
                            jSon.put("updated_by", selectedcvlPlasterWork.updated_by);
                            jSon.put("updated_date", selectedcvlPlasterWork.updated_date);

                            jSon.put("location_lat", selectedcvlPlasterWork.location_lat);
                            jSon.put("location_long", selectedcvlPlasterWork.location_long);
                            jSon.put("contractor", selectedcvlPlasterWork.contractor);
                            jSon.put("client", selectedcvlPlasterWork.client);
                            jSon.put("ncb", selectedcvlPlasterWork.ncb);
                            jSon.put("reviewed_by", selectedcvlPlasterWork.reviewed_by);
                            jSon.put("approved_by", selectedcvlPlasterWork.approved_by);
                            jSon.put("issued_by", selectedcvlPlasterWork.issued_by);
                            jSon.put("plaster_status", selectedcvlPlasterWork.plaster_status);
                            jSon.put("qua_insp_id", selectedcvlPlasterWork.qua_insp_id);
                            jSon.put("action_status", selectedcvlPlasterWork.action_status);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // A javascript: URL is percent-decoded before it runs, so each literal "%"
                        // is escaped first. For example, an observation of "20% moist" is sent as
                        // "20%25 moist" and reaches ViewData as "20% moist" again.
                        mWebView.loadUrl("javascript:ViewData(" + jSon.toString().replace("%", "%25") + ")");
                    } else {
                        // With an id but no record there is nothing to show, so the screen falls
                        // back to the submitted forms list and closes itself.
                        startActivity(new Intent(PlasterWork.this, SubmittedFormListActivity.class));
                        finish();
                    }
                }

                result.confirm();
                return true;
            }

            // Returning false for any other message lets the WebView show its normal prompt
            // dialog.
            return false;
        }
    }

    /**
     * Builds a model from the page's JSON and either updates the record loaded in onCreate or
     * saved earlier here, or inserts a new one. Then it moves on to signature upload.
     */
    private void processCommand(JSONObject jSon) throws JSONException {

        // A fresh id made from "mob_" and the current time is used for inserts only. The update
        // path below replaces it with the stored record's id.
        String plaster_id = "mob_" + Utility.getcurrenttime();
        // project_id comes from the selected project, not from the page.
        String project_id = Utility.getSelectedProjectId(this);
        // Each getString throws JSONException when its key is absent. The exception propagates to
        // onJsPrompt, which logs it, so a partial form is neither saved nor followed by the
        // signature screen.
        String dated = jSon.getString("dated");
        String time = jSon.getString("time");
        String sp_no = jSon.getString("sp_no"); // sp_no
        String location = jSon.getString("location");

        String mortar_mix_checked = jSon.getString("mortar_mix_checked");
        String mortar_mix_observation = jSon.getString("mortar_mix_observation");
        String bulkage_correction_checked = jSon.getString("bulkage_correction_checked");
        String bulkage_correction_observation = jSon.getString("bulkage_correction_observation");
        String preparatory_checked = jSon.getString("preparatory_checked");
        String preparatory_observation = jSon.getString("preparatory_observation");
        String surface_checked = jSon.getString("surface_checked");
        String surface_observation = jSon.getString("surface_observation");
        String plastering_checked = jSon.getString("plastering_checked");
        String plastering_observation = jSon.getString("plastering_observation");
        String plastering_internal_checked = jSon.getString("plastering_internal_checked");
        String plastering_internal_observation = jSon.getString("plastering_internal_observation");
        String plastering_external_checked = jSon.getString("plastering_external_checked");
        String plastering_external_observation = jSon.getString("plastering_external_observation");
        String plastering_ceiling_checked = jSon.getString("plastering_ceiling_checked");
        String plastering_ceiling_obseravtion = jSon.getString("plastering_ceiling_obseravtion");
        String plastering_is_started_checked = jSon.getString("plastering_is_started_checked");
        String plastering_is_started_observation = jSon.getString("plastering_is_started_observation");
        String surface_is_finished_checked = jSon.getString("surface_is_finished_checked");
        String surface_is_finished_observation = jSon.getString("surface_is_finished_observation");
        String mortar_checked = jSon.getString("mortar_checked");
        String mortar_observation = jSon.getString("mortar_observation");
        String adequate_checked = jSon.getString("adequate_checked");
        String adequate_observation = jSon.getString("adequate_observation");

        // Logs every field read from the page, one line per key.
        Log.d(TAG, "processCommand: dated " + dated);
        Log.d(TAG, "processCommand: time " + time);
        Log.d(TAG, "processCommand: sp_no " + sp_no);
        Log.d(TAG, "processCommand: location " + location);
        Log.d(TAG, "processCommand: mortar_mix_checked " + mortar_mix_checked);
        Log.d(TAG, "processCommand: mortar_mix_observation " + mortar_mix_observation);
        Log.d(TAG, "processCommand: bulkage_correction_checked " + bulkage_correction_checked);
        Log.d(TAG, "processCommand: bulkage_correction_observation " + bulkage_correction_observation);
        Log.d(TAG, "processCommand: preparatory_checked " + preparatory_checked);
        Log.d(TAG, "processCommand: preparatory_observation " + preparatory_observation);
        Log.d(TAG, "processCommand: surface_checked " + surface_checked);
        Log.d(TAG, "processCommand: surface_observation " + surface_observation);
        Log.d(TAG, "processCommand: plastering_checked " + plastering_checked);
        Log.d(TAG, "processCommand: plastering_observation " + plastering_observation);
        Log.d(TAG, "processCommand: plastering_internal_checked " + plastering_internal_checked);
        Log.d(TAG, "processCommand: plastering_internal_observation " + plastering_internal_observation);
        Log.d(TAG, "processCommand: plastering_external_checked " + plastering_external_checked);
        Log.d(TAG, "processCommand: plastering_external_observation " + plastering_external_observation);
        Log.d(TAG, "processCommand: plastering_ceiling_checked " + plastering_ceiling_checked);
        Log.d(TAG, "processCommand: plastering_ceiling_obseravtion " + plastering_ceiling_obseravtion);
        Log.d(TAG, "processCommand: plastering_is_started_checked " + plastering_is_started_checked);
        Log.d(TAG, "processCommand: plastering_is_started_observation " + plastering_is_started_observation);
        Log.d(TAG, "processCommand: surface_is_finished_checked " + surface_is_finished_checked);
        Log.d(TAG, "processCommand: surface_is_finished_observation " + surface_is_finished_observation);
        Log.d(TAG, "processCommand: mortar_checked " + mortar_checked);
        Log.d(TAG, "processCommand: mortar_observation " + mortar_observation);
        Log.d(TAG, "processCommand: adequate_checked " + adequate_checked);
        Log.d(TAG, "processCommand: adequate_observation " + adequate_observation);

        // A record exists either from the lookup in onCreate or from an earlier insert on this
        // screen.
        if (selectedcvlPlasterWork != null) {

            // Keeping the stored id makes updatedataAcc target the existing row, and it is also
            // the id sent to the signature screen below.
            plaster_id = selectedcvlPlasterWork.plaster_id;


            // The arguments are positional and must follow the constructor order. The update
            // rebuilds the whole row but keeps the stored created_date and created_by: the updated
            // ones get the current time and user, the eight trailing text fields reset to "" and
            // both status slots to "0".
            CvlPlasterWork cvlModel = new CvlPlasterWork(plaster_id, project_id, dated, time, sp_no, location, mortar_mix_checked, mortar_mix_observation, bulkage_correction_checked, bulkage_correction_observation
                    , preparatory_checked, preparatory_observation, surface_checked, surface_observation, plastering_checked, plastering_observation, plastering_internal_checked, plastering_internal_observation
                    , plastering_external_checked, plastering_external_observation, plastering_ceiling_checked, plastering_ceiling_obseravtion, plastering_is_started_checked
                    , plastering_is_started_observation, surface_is_finished_checked, surface_is_finished_observation, mortar_checked, mortar_observation, adequate_checked, adequate_observation,
                    selectedcvlPlasterWork.created_date, selectedcvlPlasterWork.created_by, Utility.getUserId(this), Utility.getcurrenttime(), "", "", "", "", "", "", "", "", "0", selected_quality_inspection_id, "0");

            // Writes the rebuilt model over the existing record.
            tableCvlPlasterWork.updatedataAcc(cvlModel);
        } else {

            // A new record gets the current time and user as both its created and its updated
            // values.
            CvlPlasterWork cvlModel = new CvlPlasterWork(plaster_id, project_id, dated, time, sp_no, location, mortar_mix_checked, mortar_mix_observation, bulkage_correction_checked, bulkage_correction_observation
                    , preparatory_checked, preparatory_observation, surface_checked, surface_observation, plastering_checked, plastering_observation, plastering_internal_checked, plastering_internal_observation
                    , plastering_external_checked, plastering_external_observation, plastering_ceiling_checked, plastering_ceiling_obseravtion, plastering_is_started_checked
                    , plastering_is_started_observation, surface_is_finished_checked, surface_is_finished_observation, mortar_checked, mortar_observation, adequate_checked, adequate_observation,
                    Utility.getcurrenttime(), Utility.getUserId(this), Utility.getUserId(this), Utility.getcurrenttime(), "", "", "", "", "", "", "", "", "0", selected_quality_inspection_id, "0");

            // selectedcvlPlasterWork is reassigned after the insert, so a second submit from this
            // same screen updates the same row.
            tableCvlPlasterWork.insertData(cvlModel);
            selectedcvlPlasterWork = cvlModel;
            selected_table_id = plaster_id;
        }

        // Runs after either branch, so each successful submit goes straight on to signature upload
        // for the saved record's id.
        Intent intent = new Intent(PlasterWork.this, UploadSignatureImages.class);

        intent.putExtra("table_id", plaster_id);
        intent.putExtra("form_id", "19");

        startActivity(intent);
    }

    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // Starts the submitted forms list and closes this screen, so the same list is
                // shown whether the user taps the up arrow or presses back.
                startActivity(new Intent(PlasterWork.this, SubmittedFormListActivity.class));
                finish();
                return true;
        }

        // Any other menu item is left to the default handling.
        return (super.onOptionsItemSelected(item));
    }

    @Override
    public void onBackPressed() {
        // The default back handling closes this activity first, and the list screen is started
        // afterwards.
        super.onBackPressed();
        startActivity(new Intent(PlasterWork.this, SubmittedFormListActivity.class));
        finish();
    }
}
