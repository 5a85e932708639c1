/*
 * Hosts a local HTML checklist page in a WebView and links it to a local table of
 * steel-reinforcement and shuttering records, keyed by a quality-inspection id. onCreate reads the
 * inspection id and table id from the launching Intent, looks up any stored row for that
 * inspection, and loads the page. The page then talks back only through JavaScript prompt() calls,
 * which the inner WebChromeClient catches. On "onload" the activity pushes either bare project
 * details or the stored row's values into the page. On a submit message it parses the form JSON,
 * inserts or updates the row, and opens the signature screen.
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
import ncb.india.cdr.model.CvlSteelReinforcementShutteringChecklistIV;
import ncb.india.cdr.table.TableCvlSteelReinforcementShutteringChecklistIV;

import org.json.JSONException;
import org.json.JSONObject;

public class SteelReinforcementShutteringChecklist extends AppCompatActivity {

    /**
     * Tag used by every Log call in this class, including the field-by-field dump in
     * processCommand.
     */
    private static final String TAG = SteelReinforcementShutteringChecklist.class
            .getCanonicalName();
    /**
     * The single WebView that shows the checklist page. The bridge pushes data into it with
     * javascript: URLs.
     */
    private WebView mWebView;

    /**
     * Access helper for the checklist table. It is built once in onCreate with this activity as
     * context and used for the lookup, the insert and the update.
     */
    TableCvlSteelReinforcementShutteringChecklistIV tableCvlSteelReinforcementShutteringChecklistIV;
    /**
     * The stored row for the current inspection, or null when none exists. It is filled in
     * onCreate and replaced by the new model after an insert. While it is non-null, "onload" can
     * show stored values and every save takes the update path instead of inserting.
     */
    CvlSteelReinforcementShutteringChecklistIV selectedcvlSteelReinforcementShutteringChecklistIV;

    /**
     * Set to false by onPause, the Up button and Back, and set to true again by onResume. No other
     * shown code reads or writes it.
     */
    boolean updatedata = true;

    /**
     * Inspection id from the Intent extra "key_quality_inspection". It is the lookup key in
     * onCreate and is copied into every saved row.
     */
    String selected_quality_inspection_id = "";
    /**
     * Starts as the Intent's "table_id" extra and is replaced by the stored row's shuttering_id
     * when a row is found. An empty value makes "onload" treat the form as new. The value is
     * forwarded as table_id by "next" and "viewmore".
     */
    String selected_table_id = "";


    /**
     * Order matters here: the table helper must exist before the lookup, and the lookup must
     * finish before the page loads. The "onload" prompt reads both ids and the found row when
     * deciding what to push into the page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar() returns null when the theme has no action bar, so the Up arrow and
        // title are set only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Civil Inspection");
        }
        // The layout is shared by name with another checklist screen. It must contain a WebView
        // with id wvPortal, or findViewById returns null and the next calls throw.
        setContentView(R.layout.activity_storage_and_stacking_checklist);
        mWebView = findViewById(R.id.wvPortal);

        // Handles every read and write of this form's stored record.
        tableCvlSteelReinforcementShutteringChecklistIV= new TableCvlSteelReinforcementShutteringChecklistIV(SteelReinforcementShutteringChecklist.this);

        // With no extras at all, both ids fall back to "". The lookup then runs with an empty
        // inspection id. If extras exist but lack a key, getString returns null instead.
        selected_quality_inspection_id =getIntent().getExtras() != null ? getIntent().getExtras().getString("key_quality_inspection") : "";
        selected_table_id =getIntent().getExtras() != null ? getIntent().getExtras().getString("table_id") : "";

        // Finds the stored checklist row for this inspection. A null result means the form has not
        // been saved yet for this inspection.
        selectedcvlSteelReinforcementShutteringChecklistIV=tableCvlSteelReinforcementShutteringChecklistIV.select_all_where_inspection_id(selected_quality_inspection_id);
        // A stored row's own shuttering_id takes priority over the Intent's table_id. For example,
        // an Intent with table_id "" and a stored row with shuttering_id "mob_X" leaves
        // selected_table_id as "mob_X", so "onload" shows the stored values.
        if(selectedcvlSteelReinforcementShutteringChecklistIV!=null){
            selected_table_id=selectedcvlSteelReinforcementShutteringChecklistIV.shuttering_id;
        }

        // The page comes from the app's bundled assets, not from the network.
        mWebView.loadUrl("file:///android_asset/www/civil/SteelReinforcementShutteringChecklist.html");
        // JavaScript must be enabled and the chrome client installed for the page's prompt() calls
        // to reach BridgeWCClient. Without these, none of the bridge messages are handled.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new BridgeWCClient());
    }


    /**
     * The toolbar Up arrow acts like Back. It starts a fresh list screen and closes this one,
     * leaving nothing of this form on the back stack.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Cleared before leaving, matching onBackPressed and onPause.
                updatedata = false;
                // The list screen is started explicitly instead of relying on the previous
                // back-stack entry, so the list appears even when another screen launched this
                // one.
                startActivity(new Intent(SteelReinforcementShutteringChecklist.this, SubmittedFormListActivity.class));
                finish();
                return true;
            default:
                // Any other menu item falls through to the default handling, which returns false
                // for unhandled items.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Back does not simply pop this activity. It opens the submitted-forms list and then finishes,
     * the same as the Up arrow.
     */
    @Override
    public void onBackPressed() {
        updatedata = false;
        startActivity(new Intent(SteelReinforcementShutteringChecklist.this, SubmittedFormListActivity.class));
        finish();
    }

    /**
     * Paired with onResume: the flag is false whenever the activity is not in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        updatedata = false;
    }

    /**
     * Sets the flag back to true each time the activity returns to the foreground, including right
     * after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updatedata = true;
    }


    /**
     * Turns the page's prompt(message, defaultValue) calls into native actions, using message as
     * the command name and defaultValue as an optional JSON payload. Each handled command calls
     * result.confirm() so the page's blocked prompt() returns, and returns true so no dialog is
     * shown. "next" and "viewmore" open the signature screen.
     * "SteelReinforcementShutteringChecklist" saves the form through processCommand. "onload"
     * fills the page or leaves the screen. Any other message returns false and gets WebView's
     * default prompt handling.
     */
    public class BridgeWCClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            // "next" opens the signature screen for the already known record id. It does not save
            // anything. The form_id "22" is the same value sent by "viewmore" and by
            // processCommand, so all three launches must be changed together.
            if(message .equals( "next")) {
                Intent intent = new Intent(SteelReinforcementShutteringChecklist.this, UploadSignatureImages.class);
                intent.putExtra("table_id",selected_table_id);
                intent.putExtra("form_id","22");
                startActivity(intent);
                result.confirm();
                return true;
            }
            // Same launch as "next" plus the extra view="y". The page uses it to open the
            // signature screen in its viewing mode.
            if(message .equals( "viewmore")) {
                Intent intent = new Intent(SteelReinforcementShutteringChecklist.this, UploadSignatureImages.class);
                intent.putExtra("table_id",selected_table_id);
                intent.putExtra("form_id","22");
                intent.putExtra("view","y");
                startActivity(intent);
                result.confirm();
                return true;
            }

            // The save command carries the whole form as a JSON string in defaultValue. Bad JSON,
            // or a key missing in processCommand, ends in the catch below. The failure is only
            // logged, nothing is stored, no screen opens, and the prompt is still confirmed, so
            // the page gets no error back.
            if (message.equals("SteelReinforcementShutteringChecklist")) {
                JSONObject commandJSON;
                try {
                    commandJSON = new JSONObject(defaultValue);
                    // Logs the complete payload, so every entered value shows up in debug logs.
                    Log.d(TAG, "onJsPrompt: commandJSON " + commandJSON);
                    processCommand(commandJSON);
                } catch (JSONException e) {
                    Log.e(TAG, "Invalid JSON: " + e.getMessage());
                }
                result.confirm();
                return true;
            }
            // The page sends "onload" once it is ready. There are three outcomes. An empty table
            // id means a new form, and only project details are pushed through setData. A known id
            // with a stored row pushes every stored column through ViewData. A non-empty id with
            // no stored row leaves this screen for the list.
            if(message .equals( "onload")) {

                if(selected_table_id.equalsIgnoreCase("")){
                    // For a new form, sp_no, project name and client name all come from the
                    // currently selected project via Utility, not from any stored row.
                    JSONObject response = new JSONObject();
                    try {
                        response.put("sp_no", Utility.getSelectedProjectSpNo(SteelReinforcementShutteringChecklist.this));
                        response.put("project_name", Utility.getSelectedProjectName(SteelReinforcementShutteringChecklist.this));
                        response.put("client_name", Utility.getSelectedProjectClientName(SteelReinforcementShutteringChecklist.this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The JSON object is inlined as a JavaScript object literal and passed as the
                    // argument of the page function setData.
                    mWebView.loadUrl("javascript:" + "setData" + "(" + response + ")");
                }
                else if(selectedcvlSteelReinforcementShutteringChecklistIV!=null){
                    // Only project_name and client_name come from the selected project. sp_no and
                    // every other value come from the stored row.
                    JSONObject response = new JSONObject();
                    try {
                        response.put("project_name", Utility.getSelectedProjectName(SteelReinforcementShutteringChecklist.this));
                        response.put("client_name", Utility.getSelectedProjectClientName(SteelReinforcementShutteringChecklist.this));

                        // Android's JSONObject.put drops the key when the value is null, so null
                        // columns simply do not appear in the object ViewData receives. Several
                        // keys here use the model's spellings, such as spacing_of_steel_measurment
                        // and cover_blocks_measurment. These differ from the keys processCommand
                        // reads, such as spacing_of_steel_measurement, so the page must use each
                        // spelling in its own direction.
                        response.put("id", selectedcvlSteelReinforcementShutteringChecklistIV.id );
                        response.put("shuttering_id", selectedcvlSteelReinforcementShutteringChecklistIV.shuttering_id );
                        response.put("project_id", selectedcvlSteelReinforcementShutteringChecklistIV.project_id );
                        response.put("dated", selectedcvlSteelReinforcementShutteringChecklistIV.dated );
                        response.put("time", selectedcvlSteelReinforcementShutteringChecklistIV.time );
                        response.put("sp_no", selectedcvlSteelReinforcementShutteringChecklistIV.sp_no );
                        response.put("location", selectedcvlSteelReinforcementShutteringChecklistIV.location );
                        response.put("drawing_available_checked", selectedcvlSteelReinforcementShutteringChecklistIV.drawing_available_checked );
                        response.put("drawing_available_observation", selectedcvlSteelReinforcementShutteringChecklistIV.drawing_available_observation );
                        response.put("bar_bending_schedules_checked", selectedcvlSteelReinforcementShutteringChecklistIV.bar_bending_schedules_checked );
                        response.put("bar_bending_schedules_observation", selectedcvlSteelReinforcementShutteringChecklistIV.bar_bending_schedules_observation );
                        response.put("steel_reinforcement_checked", selectedcvlSteelReinforcementShutteringChecklistIV.steel_reinforcement_checked );
                        response.put("steel_reinforcement_observation", selectedcvlSteelReinforcementShutteringChecklistIV.steel_reinforcement_observation );
                        response.put("spacing_of_steel_checked", selectedcvlSteelReinforcementShutteringChecklistIV.spacing_of_steel_checked );
                        response.put("spacing_of_steel_measurment", selectedcvlSteelReinforcementShutteringChecklistIV.spacing_of_steel_measurment );
                        response.put("spacing_of_steel_observation", selectedcvlSteelReinforcementShutteringChecklistIV.spacing_of_steel_observation );
                        response.put("lap_length_checked", selectedcvlSteelReinforcementShutteringChecklistIV.lap_length_checked );
                        response.put("lap_length_measurement", selectedcvlSteelReinforcementShutteringChecklistIV.lap_length_measurement );
                        response.put("lap_length_observation", selectedcvlSteelReinforcementShutteringChecklistIV.lap_length_observation );
                        response.put("lap_provided_checked", selectedcvlSteelReinforcementShutteringChecklistIV.lap_provided_checked );
                        response.put("lap_provided_measurement", selectedcvlSteelReinforcementShutteringChecklistIV.lap_provided_measurement );
                        response.put("lap_provided_observation", selectedcvlSteelReinforcementShutteringChecklistIV.lap_provided_observation );
                        response.put("no_and_length_checked", selectedcvlSteelReinforcementShutteringChecklistIV.no_and_length_checked );
                        response.put("no_and_length_measurement", selectedcvlSteelReinforcementShutteringChecklistIV.no_and_length_measurement );
                        response.put("no_and_length_observation", selectedcvlSteelReinforcementShutteringChecklistIV.no_and_length_observation );
                        response.put("cover_to_bar_checked", selectedcvlSteelReinforcementShutteringChecklistIV.cover_to_bar_checked );
                        response.put("cover_to_bar_measurement", selectedcvlSteelReinforcementShutteringChecklistIV.cover_to_bar_measurement );
                        response.put("cover_to_bar_observation", selectedcvlSteelReinforcementShutteringChecklistIV.cover_to_bar_observation );
                        response.put("bar_binding_photograph_checked", selectedcvlSteelReinforcementShutteringChecklistIV.bar_binding_photograph_checked );
                        response.put("bar_binding_photograph_measurment", selectedcvlSteelReinforcementShutteringChecklistIV.bar_binding_photograph_measurment );
                        response.put("bar_binding_photograph_observation", selectedcvlSteelReinforcementShutteringChecklistIV.bar_binding_photograph_observation );
                        response.put("cover_blocks_checked", selectedcvlSteelReinforcementShutteringChecklistIV.cover_blocks_checked );
                        response.put("cover_blocks_measurment", selectedcvlSteelReinforcementShutteringChecklistIV.cover_blocks_measurment );
                        response.put("cover_blocks_observation", selectedcvlSteelReinforcementShutteringChecklistIV.cover_blocks_observation );
                        response.put("stirrups_ties_checked", selectedcvlSteelReinforcementShutteringChecklistIV.stirrups_ties_checked );
                        response.put("stirrups_ties_measurement", selectedcvlSteelReinforcementShutteringChecklistIV.stirrups_ties_measurement );
                        response.put("stirrups_ties_observation", selectedcvlSteelReinforcementShutteringChecklistIV.stirrups_ties_observation );
                        response.put("spacing_of_stirrups_checked", selectedcvlSteelReinforcementShutteringChecklistIV.spacing_of_stirrups_checked );
                        response.put("spacing_of_stirrups_measurement", selectedcvlSteelReinforcementShutteringChecklistIV.spacing_of_stirrups_measurement );
                        response.put("spacing_of_stirrups_observation", selectedcvlSteelReinforcementShutteringChecklistIV.spacing_of_stirrups_observation );
                        response.put("column_reinforcement_checked", selectedcvlSteelReinforcementShutteringChecklistIV.column_reinforcement_checked );
                        response.put("column_reinforcement_observation", selectedcvlSteelReinforcementShutteringChecklistIV.column_reinforcement_observation );
                        response.put("cleaning_oiling_checked", selectedcvlSteelReinforcementShutteringChecklistIV.cleaning_oiling_checked );
                        response.put("cleaning_oiling_observation", selectedcvlSteelReinforcementShutteringChecklistIV.cleaning_oiling_observation );
                        response.put("level_of_shuttering_checked", selectedcvlSteelReinforcementShutteringChecklistIV.level_of_shuttering_checked );
                        response.put("level_of_shuttering_measurement", selectedcvlSteelReinforcementShutteringChecklistIV.level_of_shuttering_measurement );
                        response.put("level_of_shuttering_observation", selectedcvlSteelReinforcementShutteringChecklistIV.level_of_shuttering_observation );
                        response.put("gap_between_checked", selectedcvlSteelReinforcementShutteringChecklistIV.gap_between_checked );
                        response.put("gap_between_measurement", selectedcvlSteelReinforcementShutteringChecklistIV.gap_between_measurement );
                        response.put("gap_between_observation", selectedcvlSteelReinforcementShutteringChecklistIV.gap_between_observation );
                        // Audit, signature and status columns are sent as stored. processCommand
                        // writes empty strings or "0" into most of them on every save.
                        response.put("created_date", selectedcvlSteelReinforcementShutteringChecklistIV.created_date );
                        response.put("updated_date", selectedcvlSteelReinforcementShutteringChecklistIV.updated_date );
                        response.put("created_by", selectedcvlSteelReinforcementShutteringChecklistIV.created_by );
                        response.put("updated_by", selectedcvlSteelReinforcementShutteringChecklistIV.updated_by );
                        response.put("location_lat", selectedcvlSteelReinforcementShutteringChecklistIV.location_lat );
                        response.put("location_long", selectedcvlSteelReinforcementShutteringChecklistIV.location_long );
                        response.put("contractor", selectedcvlSteelReinforcementShutteringChecklistIV.contractor );
                        response.put("client", selectedcvlSteelReinforcementShutteringChecklistIV.client );
                        response.put("ncb", selectedcvlSteelReinforcementShutteringChecklistIV.ncb );
                        response.put("reviewed_by", selectedcvlSteelReinforcementShutteringChecklistIV.reviewed_by );
                        response.put("approved_by", selectedcvlSteelReinforcementShutteringChecklistIV.approved_by );
                        response.put("issued_by", selectedcvlSteelReinforcementShutteringChecklistIV.issued_by );
                        response.put("shuttering_status", selectedcvlSteelReinforcementShutteringChecklistIV.shuttering_status );
                        // The inspection id is echoed back so the page can show which inspection
                        // the record belongs to.
                        response.put("qua_insp_id", selectedcvlSteelReinforcementShutteringChecklistIV.qua_insp_id );
                        response.put("action_status", selectedcvlSteelReinforcementShutteringChecklistIV.action_status );

                    } catch (JSONException e) {
                        // Same as above: a failed put is only printed, and the partial object is
                        // still sent.
                        e.printStackTrace();
                    }
                    // WebView URL-decodes javascript: URLs before running them, so each literal %
                    // is escaped to %25 first. For example, an observation "90% done" travels as
                    // "90%25 done" and reaches ViewData as "90% done". Without this, a % followed
                    // by two hex digits would turn into another character, and other % sequences
                    // could break the script.
                    mWebView.loadUrl("javascript:" + "ViewData" + "(" + response.toString().replace("%", "%25") + ")");

                }
                else{
                    // A table id was supplied, or is left from the Intent, but no row exists for
                    // this inspection. Nothing can be shown, so the activity returns to the list
                    // and closes.
                    startActivity(new Intent(SteelReinforcementShutteringChecklist.this, SubmittedFormListActivity.class));
                    finish();
                }



                // Confirmed in all three outcomes so the page's onload prompt() call returns.
                result.confirm();
                return true;
            }
            // Unhandled messages fall back to WebView's default prompt behaviour.
            return false;
        }

        /**
         * Reads each form field from the page's JSON and builds the model. It updates the known
         * row or inserts a new one, then opens the signature screen for that record. Every key is
         * read with getString, which throws JSONException when a key is absent. One missing field
         * therefore aborts the whole save before any write. The exception goes to onJsPrompt's
         * catch, where it is only logged. Keys must match the page exactly, including
         * spacing_of_stirrups_obseravtion as spelled.
         */
        private void processCommand(JSONObject commandJSON)
                throws JSONException {

            // New records get an id of "mob_" plus Utility's current time. Two inserts at the same
            // time value would share an id. On the update path this value is discarded in favour
            // of the stored id.
            String shutteringid="mob_"+ Utility.getcurrenttime();
            // The project id is always taken from the currently selected project, never from the
            // JSON, on both the insert and the update path.
            String projectid=Utility.getSelectedProjectId(SteelReinforcementShutteringChecklist.this);

            // The page sends dated, time and sp_no. The record's id, project and audit columns are
            // not taken from the JSON.
            String dated= commandJSON.getString("dated");
            String time= commandJSON.getString("time");
            String sp_no= commandJSON.getString("sp_no");
            String location= commandJSON.getString("location");
            String drawing_available_checked= commandJSON.getString("drawing_available_checked");
            String drawing_available_observation= commandJSON.getString("drawing_available_observation");
            String bar_bending_schedules_checked= commandJSON.getString("bar_bending_schedules_checked");
            String bar_bending_schedules_observation= commandJSON.getString("bar_bending_schedules_observation");
            String steel_reinforcement_checked= commandJSON.getString("steel_reinforcement_checked");
            String steel_reinforcement_observation= commandJSON.getString("steel_reinforcement_observation");
            String spacing_of_steel_checked= commandJSON.getString("spacing_of_steel_checked");
            String spacing_of_steel_measurement= commandJSON.getString("spacing_of_steel_measurement");
            String spacing_of_steel_observation= commandJSON.getString("spacing_of_steel_observation");
            String lap_length_checked= commandJSON.getString("lap_length_checked");
            String lap_length_measurement= commandJSON.getString("lap_length_measurement");
            String lap_length_observation= commandJSON.getString("lap_length_observation");
            String lap_provided_checked= commandJSON.getString("lap_provided_checked");
            String lap_provided_measurement= commandJSON.getString("lap_provided_measurement");
            String lap_provided_observation= commandJSON.getString("lap_provided_observation");
            String no_and_length_checked= commandJSON.getString("no_and_length_checked");
            String no_and_length_measurement= commandJSON.getString("no_and_length_measurement");
            String no_and_length_observation= commandJSON.getString("no_and_length_observation");
            String cover_to_bar_checked= commandJSON.getString("cover_to_bar_checked");
            String cover_to_bar_measurement= commandJSON.getString("cover_to_bar_measurement");
            String cover_to_bar_observation= commandJSON.getString("cover_to_bar_observation");
            String bar_binding_photograph_checked= commandJSON.getString("bar_binding_photograph_checked");
            String bar_binding_photograph_measurement= commandJSON.getString("bar_binding_photograph_measurement");
            String bar_binding_photograph_observation= commandJSON.getString("bar_binding_photograph_observation");
            String cover_blocks_checked= commandJSON.getString("cover_blocks_checked");
            String cover_blocks_measurement= commandJSON.getString("cover_blocks_measurement");
            String cover_blocks_observation= commandJSON.getString("cover_blocks_observation");
            String stirrups_ties_checked= commandJSON.getString("stirrups_ties_checked");
            String stirrups_ties_measurement= commandJSON.getString("stirrups_ties_measurement");
            String stirrups_ties_observation= commandJSON.getString("stirrups_ties_observation");
            String spacing_of_stirrups_checked= commandJSON.getString("spacing_of_stirrups_checked");
            String spacing_of_stirrups_measurement= commandJSON.getString("spacing_of_stirrups_measurement");
            String spacing_of_stirrups_obseravtion= commandJSON.getString("spacing_of_stirrups_obseravtion");
            String column_reinforcement_checked= commandJSON.getString("column_reinforcement_checked");
            String column_reinforcement_observation= commandJSON.getString("column_reinforcement_observation");
            String level_of_shuttering_checked= commandJSON.getString("level_of_shuttering_checked");
            String level_of_shuttering_measurement= commandJSON.getString("level_of_shuttering_measurement");
            String level_of_shuttering_observation= commandJSON.getString("level_of_shuttering_observation");
            String cleaning_oiling_checked= commandJSON.getString("cleaning_oiling_checked");
            String cleaning_oiling_observation= commandJSON.getString("cleaning_oiling_observation");
            String gap_between_checked= commandJSON.getString("gap_between_checked");
            String gap_between_measurement= commandJSON.getString("gap_between_measurement");
            String gap_between_observation= commandJSON.getString("gap_between_observation");

            // Every parsed value is logged one by one at debug level before any database work.
            Log.d(TAG, "processCommand: dated "+dated);
            Log.d(TAG, "processCommand: time "+time);
            Log.d(TAG, "processCommand: sp_no "+sp_no);
            Log.d(TAG, "processCommand: location "+location);
            Log.d(TAG, "processCommand: drawing_available_checked "+drawing_available_checked);
            Log.d(TAG, "processCommand: drawing_available_observation "+drawing_available_observation);
            Log.d(TAG, "processCommand: bar_bending_schedules_checked "+bar_bending_schedules_checked);
            Log.d(TAG, "processCommand: bar_bending_schedules_observation "+bar_bending_schedules_observation);
            Log.d(TAG, "processCommand: steel_reinforcement_checked "+steel_reinforcement_checked);
            Log.d(TAG, "processCommand: steel_reinforcement_observation "+steel_reinforcement_observation);
            Log.d(TAG, "processCommand: spacing_of_steel_checked "+spacing_of_steel_checked);
            Log.d(TAG, "processCommand: spacing_of_steel_measurement "+spacing_of_steel_measurement);
            Log.d(TAG, "processCommand: spacing_of_steel_observation "+spacing_of_steel_observation);
            Log.d(TAG, "processCommand: lap_length_checked "+lap_length_checked);
            Log.d(TAG, "processCommand: lap_length_measurement "+lap_length_measurement);
            Log.d(TAG, "processCommand: lap_length_observation "+lap_length_observation);
            Log.d(TAG, "processCommand: lap_provided_checked "+lap_provided_checked);
            Log.d(TAG, "processCommand: lap_provided_measurement "+lap_provided_measurement);
            Log.d(TAG, "processCommand: lap_provided_observation "+lap_provided_observation);
            Log.d(TAG, "processCommand: no_and_length_checked "+no_and_length_checked);
            Log.d(TAG, "processCommand: no_and_length_measurement "+no_and_length_measurement);
            Log.d(TAG, "processCommand: no_and_length_observation "+no_and_length_observation);
            Log.d(TAG, "processCommand: cover_to_bar_checked "+cover_to_bar_checked);
            Log.d(TAG, "processCommand: cover_to_bar_measurement "+cover_to_bar_measurement);
            Log.d(TAG, "processCommand: cover_to_bar_observation "+cover_to_bar_observation);
            Log.d(TAG, "processCommand: bar_binding_photograph_checked "+bar_binding_photograph_checked);
            Log.d(TAG, "processCommand: bar_binding_photograph_measurement "+bar_binding_photograph_measurement);
            Log.d(TAG, "processCommand: bar_binding_photograph_observation "+bar_binding_photograph_observation);
            Log.d(TAG, "processCommand: cover_blocks_checked "+cover_blocks_checked);
            Log.d(TAG, "processCommand: cover_blocks_measurement "+cover_blocks_measurement);
            Log.d(TAG, "processCommand: cover_blocks_observation "+cover_blocks_observation);
            Log.d(TAG, "processCommand: stirrups_ties_checked "+stirrups_ties_checked);
            Log.d(TAG, "processCommand: stirrups_ties_measurement "+stirrups_ties_measurement);
            Log.d(TAG, "processCommand: stirrups_ties_observation "+stirrups_ties_observation);
            Log.d(TAG, "processCommand: spacing_of_stirrups_checked "+spacing_of_stirrups_checked);
            Log.d(TAG, "processCommand: spacing_of_stirrups_measurement "+spacing_of_stirrups_measurement);
            Log.d(TAG, "processCommand: spacing_of_stirrups_obseravtion "+spacing_of_stirrups_obseravtion);
            Log.d(TAG, "processCommand: column_reinforcement_checked "+column_reinforcement_checked);
            Log.d(TAG, "processCommand: column_reinforcement_observation "+column_reinforcement_observation);
            Log.d(TAG, "processCommand: level_of_shuttering_checked "+level_of_shuttering_checked);
            Log.d(TAG, "processCommand: level_of_shuttering_measurement "+level_of_shuttering_measurement);
            Log.d(TAG, "processCommand: level_of_shuttering_observation "+level_of_shuttering_observation);
            Log.d(TAG, "processCommand: cleaning_oiling_checked "+cleaning_oiling_checked);
            Log.d(TAG, "processCommand: cleaning_oiling_observation "+cleaning_oiling_observation);
            Log.d(TAG, "processCommand: gap_between_checked "+gap_between_checked);
            Log.d(TAG, "processCommand: gap_between_measurement "+gap_between_measurement);
            Log.d(TAG, "processCommand: gap_between_observation "+gap_between_observation);

            // The choice between update and insert depends only on whether a stored row is known
            // for this inspection, found in onCreate or kept from an earlier insert. It does not
            // depend on any id that the page sends.
            if(selectedcvlSteelReinforcementShutteringChecklistIV!=null){
                //updatedata
                shutteringid = selectedcvlSteelReinforcementShutteringChecklistIV.shuttering_id;

                // Constructor arguments are positional, so this list must follow the model
                // constructor exactly. cleaning_oiling comes before level_of_shuttering here,
                // although the fields are read from JSON in the other order. The shuttering id
                // fills both of the first two slots; the stored created date and user are kept and
                // the updated ones take the current time and user id. The same list is repeated in
                // the insert branch below, and the two lists must be changed together.
                CvlSteelReinforcementShutteringChecklistIV checklist=new CvlSteelReinforcementShutteringChecklistIV(
                        shutteringid ,
                        shutteringid ,
                        projectid ,
                        dated ,
                        time ,
                        sp_no ,
                        location ,
                        drawing_available_checked ,
                        drawing_available_observation ,
                        bar_bending_schedules_checked ,
                        bar_bending_schedules_observation ,
                        steel_reinforcement_checked ,
                        steel_reinforcement_observation ,
                        spacing_of_steel_checked ,
                        spacing_of_steel_measurement ,
                        spacing_of_steel_observation ,
                        lap_length_checked ,
                        lap_length_measurement ,
                        lap_length_observation ,
                        lap_provided_checked ,
                        lap_provided_measurement ,
                        lap_provided_observation ,
                        no_and_length_checked ,
                        no_and_length_measurement ,
                        no_and_length_observation ,
                        cover_to_bar_checked ,
                        cover_to_bar_measurement ,
                        cover_to_bar_observation ,
                        bar_binding_photograph_checked ,
                        bar_binding_photograph_measurement ,
                        bar_binding_photograph_observation ,
                        cover_blocks_checked ,
                        cover_blocks_measurement ,
                        cover_blocks_observation ,
                        stirrups_ties_checked ,
                        stirrups_ties_measurement ,
                        stirrups_ties_observation ,
                        spacing_of_stirrups_checked ,
                        spacing_of_stirrups_measurement ,
                        spacing_of_stirrups_obseravtion ,
                        column_reinforcement_checked ,
                        column_reinforcement_observation ,
                        cleaning_oiling_checked ,
                        cleaning_oiling_observation ,
                        level_of_shuttering_checked ,
                        level_of_shuttering_measurement ,
                        level_of_shuttering_observation ,
                        gap_between_checked ,
                        gap_between_measurement ,
                        gap_between_observation ,
                        selectedcvlSteelReinforcementShutteringChecklistIV.created_date,
                        Utility.getcurrenttime(),
                        selectedcvlSteelReinforcementShutteringChecklistIV.created_by,
                        Utility.getUserId(SteelReinforcementShutteringChecklist.this),
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                "0",
                selected_quality_inspection_id,"0");

                // The update receives a full model rebuilt from the form. Every checklist column
                // is overwritten, while created_date and created_by are carried over from the
                // loaded row.
                tableCvlSteelReinforcementShutteringChecklistIV.updatedataAcc(checklist);
            }
            else{
                //insertdata
                CvlSteelReinforcementShutteringChecklistIV checklist=new CvlSteelReinforcementShutteringChecklistIV(
                        shutteringid ,
                        shutteringid ,
                        projectid ,
                        dated ,
                        time ,
                        sp_no ,
                        location ,
                        drawing_available_checked ,
                        drawing_available_observation ,
                        bar_bending_schedules_checked ,
                        bar_bending_schedules_observation ,
                        steel_reinforcement_checked ,
                        steel_reinforcement_observation ,
                        spacing_of_steel_checked ,
                        spacing_of_steel_measurement ,
                        spacing_of_steel_observation ,
                        lap_length_checked ,
                        lap_length_measurement ,
                        lap_length_observation ,
                        lap_provided_checked ,
                        lap_provided_measurement ,
                        lap_provided_observation ,
                        no_and_length_checked ,
                        no_and_length_measurement ,
                        no_and_length_observation ,
                        cover_to_bar_checked ,
                        cover_to_bar_measurement ,
                        cover_to_bar_observation ,
                        bar_binding_photograph_checked ,
                        bar_binding_photograph_measurement ,
                        bar_binding_photograph_observation ,
                        cover_blocks_checked ,
                        cover_blocks_measurement ,
                        cover_blocks_observation ,
                        stirrups_ties_checked ,
                        stirrups_ties_measurement ,
                        stirrups_ties_observation ,
                        spacing_of_stirrups_checked ,
                        spacing_of_stirrups_measurement ,
                        spacing_of_stirrups_obseravtion ,
                        column_reinforcement_checked ,
                        column_reinforcement_observation ,
                        cleaning_oiling_checked ,
                        cleaning_oiling_observation ,
                        level_of_shuttering_checked ,
                        level_of_shuttering_measurement ,
                        level_of_shuttering_observation ,
                        gap_between_checked ,
                        gap_between_measurement ,
                        gap_between_observation ,
                        Utility.getcurrenttime(),
                        Utility.getcurrenttime(),
                        Utility.getUserId(SteelReinforcementShutteringChecklist.this),
                        Utility.getUserId(SteelReinforcementShutteringChecklist.this),
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "0",
                        selected_quality_inspection_id,"0");

                // On first save both created and updated dates take the current time, and both
                // created_by and updated_by take the current user id. The two getcurrenttime calls
                // here can differ from each other and from the one that built shutteringid.
                tableCvlSteelReinforcementShutteringChecklistIV.insertData(checklist);
                // Keeping the new model means a second submit from the same screen takes the
                // update branch with this same shuttering id, instead of inserting another row
                // under a fresh time-based id. selected_table_id is not changed here.
                selectedcvlSteelReinforcementShutteringChecklistIV = checklist;
            }

            // The signature screen gets the id just used for the insert or update. This activity
            // is not finished, so Back from that screen returns to this form.
            Intent intent = new Intent(SteelReinforcementShutteringChecklist.this, UploadSignatureImages.class);
            intent.putExtra("table_id",shutteringid);
            intent.putExtra("form_id","22");
            startActivity(intent);


        }

    }

}
