/*
 * Shows a storage and stacking checklist as a local HTML page in a WebView and links that page to
 * a local table through JavaScript prompt calls. onCreate reads the inspection id and table id
 * from the intent extras, looks up any row already saved for that inspection, loads the page and
 * installs a chrome client that catches each prompt. The page sends a message name, with a JSON
 * payload on a save: "onload" asks for data to fill the form, the form name saves, and "next" or
 * "viewmore" moves to the signature upload screen. The id of the current row and the loaded row
 * itself are fields shared between onCreate and the prompt handler, and each save reloads them.
 * Back and the action bar's up button both open the submitted form list and close this screen.
 */
package ncb.india.cdr.formCivil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import ncb.india.cdr.R;
import ncb.india.cdr.SubmittedFormListActivity;
import ncb.india.cdr.UploadSignatureImages;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.CvlStorageAndStackingCheckList;
import ncb.india.cdr.table.TableCvlStorageAndStackingCheckList;

import org.json.JSONException;
import org.json.JSONObject;

public class StorageAndStackingCheckList extends AppCompatActivity {

    //    Webview related
    private WebView mWebView;
    private static final String TAG = StorageAndStackingCheckList.class.getCanonicalName();

    //    db related
    CvlStorageAndStackingCheckList selectedcvlStorageAndStackingCheckList;
    /**
     * Built in onCreate with this activity as its context. Every lookup, insert and update in this
     * file goes through it.
     */
    TableCvlStorageAndStackingCheckList tableCvlStorageAndStackingCheckList;

    /**
     * Inspection id from the "key_quality_inspection" extra. It keys the row lookups, and each
     * save writes it into the stored row.
     */
    String selected_quality_inspection_id = "";
    /**
     * Id of the row that this screen edits. While it is empty, "onload" treats the form as new. It
     * is set from the intent, replaced by a saved row's storage_id, and set again after each save.
     */
    String selected_table_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //        Back button
        if (getSupportActionBar() != null) {
            // Shows the up arrow. Its tap reaches onOptionsItemSelected as android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Civil Inspection");
        }
        // The layout must be set before the WebView is looked up on the next line, or findViewById
        // would find nothing.
        setContentView(R.layout.activity_storage_and_stacking_checklist);
//        WebView
        mWebView = findViewById(R.id.wvPortal);
//        db
        tableCvlStorageAndStackingCheckList = new TableCvlStorageAndStackingCheckList(StorageAndStackingCheckList.this);
//        get table_id & qua_ins_id
        selected_quality_inspection_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("key_quality_inspection") : "";
        // An id taken from the intent is only a starting value. A row found for the inspection
        // below replaces it.
        selected_table_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("table_id") : "";
        // Null means that no row is saved for this inspection yet. The save path treats this field
        // the same way when it chooses between insert and update.
        selectedcvlStorageAndStackingCheckList = tableCvlStorageAndStackingCheckList.select_all_where_inspection_id(selected_quality_inspection_id);
        if (selectedcvlStorageAndStackingCheckList != null) {
            // A saved row's id wins over the intent's. For example, with a table_id extra of ""
            // and a saved row whose storage_id is "mob_5", the id becomes "mob_5", so "onload"
            // shows the saved values and does not prefill an empty form.
            selected_table_id = selectedcvlStorageAndStackingCheckList.storage_id;
        }

        mWebView.loadUrl("file:///android_asset/www/civil/StorageandStackingCheckList.html");
        WebSettings webSettings = mWebView.getSettings();
        // Needed for the page's own scripts and its prompt calls, and for the "javascript:" URLs
        // that onJsPrompt uses to push data into the page.
        webSettings.setJavaScriptEnabled(true);
        // The page's prompt calls are the only way its messages reach this activity. Without this
        // client they would show as plain dialogs.
        mWebView.setWebChromeClient(new BridgeWCClient());

    }

    /**
     * A non-static inner class, so it reads and writes the activity's fields and WebView directly
     * and needs no other state passed in.
     */
    public class BridgeWCClient extends WebChromeClient {
        /**
         * The prompt message picks the action, and defaultValue carries the JSON only for a save.
         * Each handled message confirms the result and returns true, so the WebView shows no
         * dialog and the page's prompt call returns. A message that matches none of the four
         * returns false and keeps the default prompt handling.
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {


            // Moves on to signature upload with the current row id, which is still empty if
            // nothing has been saved on this screen or found for the inspection. Form id "23" is
            // the same fixed value that every navigation to that screen in this file passes.
            if (message.equals("next")) {
                Intent i = new Intent(StorageAndStackingCheckList.this, UploadSignatureImages.class);
                i.putExtra("table_id", selected_table_id);
                i.putExtra("form_id", "23");
                startActivity(i);
                result.confirm();
                return true;
            }
            // Same as "next", plus a "view" extra of "y" for the upload screen.
            if (message.equals("viewmore")) {
                Intent i = new Intent(StorageAndStackingCheckList.this, UploadSignatureImages.class);
                i.putExtra("table_id", selected_table_id);
                i.putExtra("form_id", "23");
                i.putExtra("view", "y");
                startActivity(i);
                result.confirm();
                return true;
            }
            // Save request, with the form values in defaultValue.
            if (message.equals("StorageandStackingCheckList")) {
                JSONObject commandJSON;
                try {
                    // A payload that is not valid JSON throws here and nothing is saved.
                    commandJSON = new JSONObject(defaultValue);
                    Log.d(TAG, "onJsPrompt: commandJSON " + commandJSON);
                    // processCommand reads every field before it writes anything. A missing key
                    // therefore throws JSONException before the insert or update and before
                    // navigation, and that exception lands in the catch below too.
                    processCommand(commandJSON);
                } catch (JSONException e) {
                    Log.e(TAG, "Invalid JSON: " + e.getMessage());
                    // Confirming here as well stops the page's prompt call from waiting after a
                    // bad payload.
                    result.confirm();
                    return true;
                }
                result.confirm();
                return true;
            }
            // The page asks for its first data. The answer is pushed back by calling a page
            // function through a "javascript:" URL.
            if (message.equals("onload")) {
                // No row id means a new form. Only the header fields from the selected project are
                // sent, so the page starts with them filled.
                if (selected_table_id.equalsIgnoreCase("")) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("sp_no", Utility.getSelectedProjectSpNo(StorageAndStackingCheckList.this));
                        obj.put("project_name", Utility.getSelectedProjectName(StorageAndStackingCheckList.this));
                        obj.put("client_name", Utility.getSelectedProjectClientName(StorageAndStackingCheckList.this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The JSONObject's text is placed as an object literal in the call, so setData
                    // gets a ready object and not a string.
                    mWebView.loadUrl("javascript:setData(" + obj + ")");
                } else {
                    // Editing or viewing a saved row: every stored column goes to the page.
                    if (selectedcvlStorageAndStackingCheckList != null) {
                        JSONObject obj = new JSONObject();
                        try {
                            // The project and client names come from the project selected now, not
                            // from the stored row.
                            obj.put("project_name", Utility.getSelectedProjectName(StorageAndStackingCheckList.this));
                            obj.put("client_name", Utility.getSelectedProjectClientName(StorageAndStackingCheckList.this));
                            obj.put("id", selectedcvlStorageAndStackingCheckList.id);
                            obj.put("storage_id", selectedcvlStorageAndStackingCheckList.storage_id);
                            obj.put("project_id", selectedcvlStorageAndStackingCheckList.project_id);
                            obj.put("dated", selectedcvlStorageAndStackingCheckList.dated);
                            obj.put("time", selectedcvlStorageAndStackingCheckList.time);
                            obj.put("sp_no", selectedcvlStorageAndStackingCheckList.sp_no);
                            obj.put("location", selectedcvlStorageAndStackingCheckList.location);
                            obj.put("cement_base", selectedcvlStorageAndStackingCheckList.cement_base);
                            obj.put("cement_stack", selectedcvlStorageAndStackingCheckList.cement_stack);
                            obj.put("cement_toc", selectedcvlStorageAndStackingCheckList.cement_toc);
                            obj.put("stones_and_aggregates_base", selectedcvlStorageAndStackingCheckList.stones_and_aggregates_base);
                            obj.put("stones_and_aggregates_stack", selectedcvlStorageAndStackingCheckList.stones_and_aggregates_stack);
                            obj.put("stones_and_aggregates_toc", selectedcvlStorageAndStackingCheckList.stones_and_aggregates_toc);
                            obj.put("bricks_and_blocks_base", selectedcvlStorageAndStackingCheckList.bricks_and_blocks_base);
                            obj.put("bricks_and_blocks_stack", selectedcvlStorageAndStackingCheckList.bricks_and_blocks_stack);
                            obj.put("bricks_and_blocks_toc", selectedcvlStorageAndStackingCheckList.bricks_and_blocks_toc);
                            obj.put("tiles_base", selectedcvlStorageAndStackingCheckList.tiles_base);
                            obj.put("tiles_stack", selectedcvlStorageAndStackingCheckList.tiles_stack);
                            obj.put("tiles_toc", selectedcvlStorageAndStackingCheckList.tiles_toc);
                            obj.put("steel_base", selectedcvlStorageAndStackingCheckList.steel_base);
                            obj.put("steel_stack", selectedcvlStorageAndStackingCheckList.steel_stack);
                            obj.put("steel_toc", selectedcvlStorageAndStackingCheckList.steel_toc);
                            obj.put("aluminum_base", selectedcvlStorageAndStackingCheckList.aluminum_base);
                            obj.put("aluminum_stack", selectedcvlStorageAndStackingCheckList.aluminum_stack);
                            obj.put("aluminum_toc", selectedcvlStorageAndStackingCheckList.aluminum_toc);
                            obj.put("doors_windows_and_ventilators_base", selectedcvlStorageAndStackingCheckList.doors_windows_and_ventilators_base);
                            obj.put("doors_windows_and_ventilators_stack", selectedcvlStorageAndStackingCheckList.doors_windows_and_ventilators_stack);
                            obj.put("doors_windows_and_ventilators_toc", selectedcvlStorageAndStackingCheckList.doors_windows_and_ventilators_toc);
                            obj.put("roofing_sheets_base", selectedcvlStorageAndStackingCheckList.roofing_sheets_base);
                            obj.put("roofing_sheets_stack", selectedcvlStorageAndStackingCheckList.roofing_sheets_stack);
                            obj.put("roofing_sheets_toc", selectedcvlStorageAndStackingCheckList.roofing_sheets_toc);
                            obj.put("boards_like_plywood_base", selectedcvlStorageAndStackingCheckList.boards_like_plywood_base);
                            obj.put("boards_like_plywood_stack", selectedcvlStorageAndStackingCheckList.boards_like_plywood_stack);
                            obj.put("boards_like_plywood_toc", selectedcvlStorageAndStackingCheckList.boards_like_plywood_toc);
                            obj.put("ci_gi_and_ac_base", selectedcvlStorageAndStackingCheckList.ci_gi_and_ac_base);
                            obj.put("ci_gi_and_ac_stack", selectedcvlStorageAndStackingCheckList.ci_gi_and_ac_stack);
                            obj.put("ci_gi_and_ac_toc", selectedcvlStorageAndStackingCheckList.ci_gi_and_ac_toc);
                            obj.put("polyethylene_pipes_base", selectedcvlStorageAndStackingCheckList.polyethylene_pipes_base);
                            obj.put("polyethylene_pipes_stack", selectedcvlStorageAndStackingCheckList.polyethylene_pipes_stack);
                            obj.put("polyethylene_pipes_toc", selectedcvlStorageAndStackingCheckList.polyethylene_pipes_toc);
                            obj.put("unplasticized_pvc_pipes_base", selectedcvlStorageAndStackingCheckList.unplasticized_pvc_pipes_base);
                            obj.put("unplasticized_pvc_pipes_stack", selectedcvlStorageAndStackingCheckList.unplasticized_pvc_pipes_stack);
                            obj.put("unplasticized_pvc_pipes_toc", selectedcvlStorageAndStackingCheckList.unplasticized_pvc_pipes_toc);
                            obj.put("bitumen_road_tar_asphalt_base", selectedcvlStorageAndStackingCheckList.bitumen_road_tar_asphalt_base);
                            obj.put("bitumen_road_tar_asphalt_stack", selectedcvlStorageAndStackingCheckList.bitumen_road_tar_asphalt_stack);
                            obj.put("bitumen_road_tar_asphalt_toc", selectedcvlStorageAndStackingCheckList.bitumen_road_tar_asphalt_toc);
                            obj.put("oil_paints_base", selectedcvlStorageAndStackingCheckList.oil_paints_base);
                            obj.put("oil_paints_stack", selectedcvlStorageAndStackingCheckList.oil_paints_stack);
                            obj.put("oil_paints_toc", selectedcvlStorageAndStackingCheckList.oil_paints_toc);
                            obj.put("sanitary_appliances_base", selectedcvlStorageAndStackingCheckList.sanitary_appliances_base);
                            obj.put("sanitary_appliances_stack", selectedcvlStorageAndStackingCheckList.sanitary_appliances_stack);
                            obj.put("sanitary_appliances_toc", selectedcvlStorageAndStackingCheckList.sanitary_appliances_toc);
                            obj.put("created_date", selectedcvlStorageAndStackingCheckList.created_date);
                            obj.put("updated_date", selectedcvlStorageAndStackingCheckList.updated_date);
                            obj.put("created_by", selectedcvlStorageAndStackingCheckList.created_by);
                            obj.put("updated_by", selectedcvlStorageAndStackingCheckList.updated_by);
                            obj.put("location_lat", selectedcvlStorageAndStackingCheckList.location_lat);
                            obj.put("location_long", selectedcvlStorageAndStackingCheckList.location_long);
                            obj.put("contractor", selectedcvlStorageAndStackingCheckList.contractor);
                            obj.put("client", selectedcvlStorageAndStackingCheckList.client);
                            obj.put("ncb", selectedcvlStorageAndStackingCheckList.ncb);
                            obj.put("reviewed_by", selectedcvlStorageAndStackingCheckList.reviewed_by);
                            obj.put("approved_by", selectedcvlStorageAndStackingCheckList.approved_by);
                            obj.put("issued_by", selectedcvlStorageAndStackingCheckList.issued_by);
                            obj.put("storage_status", selectedcvlStorageAndStackingCheckList.storage_status);
                            obj.put("qua_insp_id", selectedcvlStorageAndStackingCheckList.qua_insp_id);
                            obj.put("action_status", selectedcvlStorageAndStackingCheckList.action_status);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // loadUrl decodes percent escapes in a "javascript:" URL, so each "%"
                        // becomes "%25" first. For example, a stored "50%" is sent as "50%25" and
                        // reaches ViewData as "50%".
                        mWebView.loadUrl("javascript:ViewData(" + obj.toString().replace("%", "%25") + ")");
                    } else {
                        // A row id with no row for this inspection cannot be shown. The screen
                        // returns to the submitted form list instead.
                        startActivity(new Intent(StorageAndStackingCheckList.this, SubmittedFormListActivity.class));
                        // Finishing keeps this half-loaded screen off the back stack.
                        finish();
                    }
                }
                result.confirm();
                return true;
            }
            // Unknown messages fall through to the default prompt handling.
            return false;
        }

        /**
         * Turns the page's JSON into a stored row and then opens signature upload. Forty-nine
         * values are read by name: the date, time, sp_no and location, then a base, stack and toc
         * value for each of fifteen materials. getString throws on any absent key, so the page
         * must send all of them.
         */
        private void processCommand(JSONObject commandJSON) throws JSONException {
            // A new id is built for an insert only. The update branch replaces it with the
            // existing row's id, so an edited row keeps its id.
            String storage_id = "mob_" + Utility.getcurrenttime();
            // The project id comes from the app's selected project, not from the page's payload.
            String project_id = Utility.getSelectedProjectId(StorageAndStackingCheckList.this);
            // dated and time are taken as the page sends them, not from the device clock.
            String dated = commandJSON.getString("dated");
            String time = commandJSON.getString("time");
            String sp_no = commandJSON.getString("sp_no");
            String location = commandJSON.getString("location");
            String cement_base = commandJSON.getString("cement_base");
            String cement_stack = commandJSON.getString("cement_stack");
            String cement_toc = commandJSON.getString("cement_toc");
            String stones_and_aggregates_base = commandJSON.getString("stones_and_aggregates_base");
            String stones_and_aggregates_stack = commandJSON.getString("stones_and_aggregates_stack");
            String stones_and_aggregates_toc = commandJSON.getString("stones_and_aggregates_toc");
            String bricks_and_blocks_base = commandJSON.getString("bricks_and_blocks_base");
            String bricks_and_blocks_stack = commandJSON.getString("bricks_and_blocks_stack");
            String bricks_and_blocks_toc = commandJSON.getString("bricks_and_blocks_toc");
            String tiles_base = commandJSON.getString("tiles_base");
            String tiles_stack = commandJSON.getString("tiles_stack");
            String tiles_toc = commandJSON.getString("tiles_toc");
            String steel_base = commandJSON.getString("steel_base");
            String steel_stack = commandJSON.getString("steel_stack");
            String steel_toc = commandJSON.getString("steel_toc");
            String aluminum_base = commandJSON.getString("aluminum_base");
            String aluminum_stack = commandJSON.getString("aluminum_stack");
            String aluminum_toc = commandJSON.getString("aluminum_toc");
            String doors_windows_and_ventilators_base = commandJSON.getString("doors_windows_and_ventilators_base");
            String doors_windows_and_ventilators_stack = commandJSON.getString("doors_windows_and_ventilators_stack");
            String doors_windows_and_ventilators_toc = commandJSON.getString("doors_windows_and_ventilators_toc");
            String roofing_sheets_base = commandJSON.getString("roofing_sheets_base");
            String roofing_sheets_stack = commandJSON.getString("roofing_sheets_stack");
            String roofing_sheets_toc = commandJSON.getString("roofing_sheets_toc");
            String boards_like_plywood_base = commandJSON.getString("boards_like_plywood_base");
            String boards_like_plywood_stack = commandJSON.getString("boards_like_plywood_stack");
            String boards_like_plywood_toc = commandJSON.getString("boards_like_plywood_toc");
            String ci_gi_and_ac_base = commandJSON.getString("ci_gi_and_ac_base");
            String ci_gi_and_ac_stack = commandJSON.getString("ci_gi_and_ac_stack");
            String ci_gi_and_ac_toc = commandJSON.getString("ci_gi_and_ac_toc");
            String polyethylene_pipes_base = commandJSON.getString("polyethylene_pipes_base");
            String polyethylene_pipes_stack = commandJSON.getString("polyethylene_pipes_stack");
            String polyethylene_pipes_toc = commandJSON.getString("polyethylene_pipes_toc");
            String unplasticized_pvc_pipes_base = commandJSON.getString("unplasticized_pvc_pipes_base");
            String unplasticized_pvc_pipes_stack = commandJSON.getString("unplasticized_pvc_pipes_stack");
            String unplasticized_pvc_pipes_toc = commandJSON.getString("unplasticized_pvc_pipes_toc");
            String bitumen_road_tar_asphalt_base = commandJSON.getString("bitumen_road_tar_asphalt_base");
            String bitumen_road_tar_asphalt_stack = commandJSON.getString("bitumen_road_tar_asphalt_stack");
            String bitumen_road_tar_asphalt_toc = commandJSON.getString("bitumen_road_tar_asphalt_toc");
            String oil_paints_base = commandJSON.getString("oil_paints_base");
            String oil_paints_stack = commandJSON.getString("oil_paints_stack");
            String oil_paints_toc = commandJSON.getString("oil_paints_toc");
            String sanitary_appliances_base = commandJSON.getString("sanitary_appliances_base");
            String sanitary_appliances_stack = commandJSON.getString("sanitary_appliances_stack");
            String sanitary_appliances_toc = commandJSON.getString("sanitary_appliances_toc");
            // Debug logging of each value read. The values are not checked or changed before they
            // are stored.
            Log.d(TAG, "processCommand: dated " + dated);
            Log.d(TAG, "processCommand: time " + time);
            Log.d(TAG, "processCommand: sp_no " + sp_no);
            Log.d(TAG, "processCommand: location " + location);
            Log.d(TAG, "processCommand: cement_base " + cement_base);
            Log.d(TAG, "processCommand: cement_stack " + cement_stack);
            Log.d(TAG, "processCommand: cement_toc " + cement_toc);
            Log.d(TAG, "processCommand: stones_and_aggregates_base " + stones_and_aggregates_base);
            Log.d(TAG, "processCommand: stones_and_aggregates_stack " + stones_and_aggregates_stack);
            Log.d(TAG, "processCommand: stones_and_aggregates_toc " + stones_and_aggregates_toc);
            Log.d(TAG, "processCommand: bricks_and_blocks_base " + bricks_and_blocks_base);
            Log.d(TAG, "processCommand: bricks_and_blocks_stack " + bricks_and_blocks_stack);
            Log.d(TAG, "processCommand: bricks_and_blocks_toc " + bricks_and_blocks_toc);
            Log.d(TAG, "processCommand: tiles_base " + tiles_base);
            Log.d(TAG, "processCommand: tiles_stack " + tiles_stack);
            Log.d(TAG, "processCommand: tiles_toc " + tiles_toc);
            Log.d(TAG, "processCommand: steel_base " + steel_base);
            Log.d(TAG, "processCommand: steel_stack " + steel_stack);
            Log.d(TAG, "processCommand: steel_toc " + steel_toc);
            Log.d(TAG, "processCommand: aluminum_base " + aluminum_base);
            Log.d(TAG, "processCommand: aluminum_stack " + aluminum_stack);
            Log.d(TAG, "processCommand: aluminum_toc " + aluminum_toc);
            Log.d(TAG, "processCommand: doors_windows_and_ventilators_base " + doors_windows_and_ventilators_base);
            Log.d(TAG, "processCommand: doors_windows_and_ventilators_stack " + doors_windows_and_ventilators_stack);
            Log.d(TAG, "processCommand: doors_windows_and_ventilators_toc " + doors_windows_and_ventilators_toc);
            Log.d(TAG, "processCommand: roofing_sheets_base " + roofing_sheets_base);
            Log.d(TAG, "processCommand: roofing_sheets_stack " + roofing_sheets_stack);
            Log.d(TAG, "processCommand: roofing_sheets_toc " + roofing_sheets_toc);
            Log.d(TAG, "processCommand: boards_like_plywood_base " + boards_like_plywood_base);
            Log.d(TAG, "processCommand: boards_like_plywood_stack " + boards_like_plywood_stack);
            Log.d(TAG, "processCommand: boards_like_plywood_toc " + boards_like_plywood_toc);
            Log.d(TAG, "processCommand: ci_gi_and_ac_base " + ci_gi_and_ac_base);
            Log.d(TAG, "processCommand: ci_gi_and_ac_stack " + ci_gi_and_ac_stack);
            Log.d(TAG, "processCommand: ci_gi_and_ac_toc " + ci_gi_and_ac_toc);
            Log.d(TAG, "processCommand: polyethylene_pipes_base " + polyethylene_pipes_base);
            Log.d(TAG, "processCommand: polyethylene_pipes_stack " + polyethylene_pipes_stack);
            Log.d(TAG, "processCommand: polyethylene_pipes_toc " + polyethylene_pipes_toc);
            Log.d(TAG, "processCommand: unplasticized_pvc_pipes_base " + unplasticized_pvc_pipes_base);
            Log.d(TAG, "processCommand: unplasticized_pvc_pipes_stack " + unplasticized_pvc_pipes_stack);
            Log.d(TAG, "processCommand: unplasticized_pvc_pipes_toc " + unplasticized_pvc_pipes_toc);
            Log.d(TAG, "processCommand: bitumen_road_tar_asphalt_base " + bitumen_road_tar_asphalt_base);
            Log.d(TAG, "processCommand: bitumen_road_tar_asphalt_stack " + bitumen_road_tar_asphalt_stack);
            Log.d(TAG, "processCommand: bitumen_road_tar_asphalt_toc " + bitumen_road_tar_asphalt_toc);
            Log.d(TAG, "processCommand: oil_paints_base " + oil_paints_base);
            Log.d(TAG, "processCommand: oil_paints_stack " + oil_paints_stack);
            Log.d(TAG, "processCommand: oil_paints_toc " + oil_paints_toc);
            Log.d(TAG, "processCommand: sanitary_appliances_base " + sanitary_appliances_base);
            Log.d(TAG, "processCommand: sanitary_appliances_stack " + sanitary_appliances_stack);
            Log.d(TAG, "processCommand: sanitary_appliances_toc " + sanitary_appliances_toc);

            // The insert-or-update choice rests on the loaded row, which is set in onCreate and
            // loaded again after each save, so a second save of a new form updates its row.
            if (selectedcvlStorageAndStackingCheckList != null) {
                // The existing id is kept so that the update targets the row already saved and the
                // upload screen gets the same id as before.
                storage_id = selectedcvlStorageAndStackingCheckList.storage_id;
                // This takes the same argument list as the insert below, so the two must be
                // changed together to keep the same positions. Only the update passes the stored
                // created date and created-by in those positions.
                tableCvlStorageAndStackingCheckList.updatedataAcc(new CvlStorageAndStackingCheckList(storage_id, storage_id, project_id, dated, time, sp_no, location, cement_base, cement_stack, cement_toc, stones_and_aggregates_base, stones_and_aggregates_stack, stones_and_aggregates_toc, bricks_and_blocks_base, bricks_and_blocks_stack, bricks_and_blocks_toc, tiles_base, tiles_stack, tiles_toc, steel_base, steel_stack, steel_toc, aluminum_base, aluminum_stack, aluminum_toc, doors_windows_and_ventilators_base, doors_windows_and_ventilators_stack, doors_windows_and_ventilators_toc, roofing_sheets_base, roofing_sheets_stack, roofing_sheets_toc, boards_like_plywood_base, boards_like_plywood_stack, boards_like_plywood_toc, ci_gi_and_ac_base, ci_gi_and_ac_stack, ci_gi_and_ac_toc, polyethylene_pipes_base, polyethylene_pipes_stack, polyethylene_pipes_toc, unplasticized_pvc_pipes_base, unplasticized_pvc_pipes_stack, unplasticized_pvc_pipes_toc, bitumen_road_tar_asphalt_base, bitumen_road_tar_asphalt_stack, bitumen_road_tar_asphalt_toc, oil_paints_base, oil_paints_stack, oil_paints_toc, sanitary_appliances_base, sanitary_appliances_stack, sanitary_appliances_toc, selectedcvlStorageAndStackingCheckList.created_date, Utility.getcurrenttime(), selectedcvlStorageAndStackingCheckList.created_by, Utility.getUserId(StorageAndStackingCheckList.this), "", "", "", "", "", "", "", "", "0", selected_quality_inspection_id, "0"));
            } else {
                // A new row gets the current time as both its created and updated time and the
                // current user as both creator and updater. The update branch passes the stored
                // created values in those positions. Both branches pass the same fixed tail of
                // eight empty strings, "0", the inspection id and "0", so the page never sets
                // those positions.
                tableCvlStorageAndStackingCheckList.insertData(new CvlStorageAndStackingCheckList(storage_id, storage_id, project_id, dated, time, sp_no, location, cement_base, cement_stack, cement_toc, stones_and_aggregates_base, stones_and_aggregates_stack, stones_and_aggregates_toc, bricks_and_blocks_base, bricks_and_blocks_stack, bricks_and_blocks_toc, tiles_base, tiles_stack, tiles_toc, steel_base, steel_stack, steel_toc, aluminum_base, aluminum_stack, aluminum_toc, doors_windows_and_ventilators_base, doors_windows_and_ventilators_stack, doors_windows_and_ventilators_toc, roofing_sheets_base, roofing_sheets_stack, roofing_sheets_toc, boards_like_plywood_base, boards_like_plywood_stack, boards_like_plywood_toc, ci_gi_and_ac_base, ci_gi_and_ac_stack, ci_gi_and_ac_toc, polyethylene_pipes_base, polyethylene_pipes_stack, polyethylene_pipes_toc, unplasticized_pvc_pipes_base, unplasticized_pvc_pipes_stack, unplasticized_pvc_pipes_toc, bitumen_road_tar_asphalt_base, bitumen_road_tar_asphalt_stack, bitumen_road_tar_asphalt_toc, oil_paints_base, oil_paints_stack, oil_paints_toc, sanitary_appliances_base, sanitary_appliances_stack, sanitary_appliances_toc, Utility.getcurrenttime(), Utility.getcurrenttime(), Utility.getUserId(StorageAndStackingCheckList.this), Utility.getUserId(StorageAndStackingCheckList.this), "", "", "", "", "", "", "", "", "0", selected_quality_inspection_id, "0"));
            }
            // Keeps the saved row and its id, so a later save, "next" or "viewmore" uses that row.
            selected_table_id = storage_id;
            // If this lookup still returns null, the next save on this screen takes the insert
            // branch again with a new "mob_" id.
            selectedcvlStorageAndStackingCheckList = tableCvlStorageAndStackingCheckList.select_all_where_inspection_id(selected_quality_inspection_id);
            // Navigates with the local storage_id, which is the existing row's id or the new
            // "mob_" id.
            Intent i = new Intent(StorageAndStackingCheckList.this, UploadSignatureImages.class);
            // This is the same id that was just stored, so the upload screen works on the row that
            // this save wrote.
            i.putExtra("table_id", storage_id);
            i.putExtra("form_id", "23");
            // This activity is not finished here, so going back from the upload screen returns to
            // this form with the saved row loaded.
            startActivity(i);
        }


    }

    /**
     * Up goes to the submitted form list explicitly, not to a declared parent activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // A new list activity is started and this one finished, the same as on back.
                Intent intent = new Intent(StorageAndStackingCheckList.this, SubmittedFormListActivity.class);
                startActivity(intent);
                finish();
                return true;
            default:
                // Any other menu item gets the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Replaces the default back behaviour. super is not called, so this screen closes only through
     * the finish below, after the list activity is started.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(StorageAndStackingCheckList.this, SubmittedFormListActivity.class);
        startActivity(intent);
        finish();


    }
}
