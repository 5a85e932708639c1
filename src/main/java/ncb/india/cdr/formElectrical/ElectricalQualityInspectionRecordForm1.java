/*
 * Hosts an HTML inspection form in a WebView and stores what it submits as one electrical
 * inspection record in local tables. The page talks to the activity only through JavaScript
 * prompt() calls, which BridgeWCClient routes by message. "onload" fills the page with project
 * defaults or a stored record, the form-named message saves, and "next" or "viewmore" open
 * UploadSignatureImages. processCommand packs fourteen equipment groups of four values each into
 * PHP-serialized strings. It then either updates the record found on "onload" or inserts a new one
 * plus a FormsInspection row. The fields selected_table_id and
 * selectedeleElectricalQualityInspectionRecord carry state between these calls, so a second save
 * in the same activity updates the row the first save inserted.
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

import java.util.Set;

import ncb.india.cdr.R;
import ncb.india.cdr.SubmittedFormListActivity;
import ncb.india.cdr.UploadSignatureImages;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.EleElectricalQualityInspectionRecord;
import ncb.india.cdr.model.FormsInspection;
import de.ailis.pherialize.MixedArray;
import de.ailis.pherialize.Pherialize;
import ncb.india.cdr.table.TableEleElectricalQualityInspectionRecord;
import ncb.india.cdr.table.TableFormsInspection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started with an optional "table_id" extra naming a stored record; without it the activity edits
 * a new, unsaved form.
 */
public class ElectricalQualityInspectionRecordForm1 extends AppCompatActivity {
    private static final String TAG = ElectricalQualityInspectionRecordForm1.class
            .getCanonicalName();
    /**
     * Lifecycle flag, false while paused or when leaving through back or the home button, and true
     * again after onResume.
     */
    boolean updatedata = true;
    String message_to_show = "";
    /**
     * The stored record the page is showing or editing. It is null until an "onload" lookup finds
     * one or processCommand inserts one, and whether it is non-null is what makes processCommand
     * update instead of insert.
     */
    EleElectricalQualityInspectionRecord selectedeleElectricalQualityInspectionRecord;
    /**
     * Table helpers bound to this activity in onCreate: the first holds inspection records, the
     * second the FormsInspection rows that tie a record to form "24".
     */
    TableEleElectricalQualityInspectionRecord tableEleElectricalQualityInspectionRecord;
    TableFormsInspection tableFormsInspection;
    /**
     * Id of the record being edited, read from the "table_id" extra; the empty string marks a new
     * form, which the "onload" branch tests for.
     */
    String selected_table_id = "";
    private WebView mWebView;

    /**
     * Sets up the table helpers and the record id, then loads the bundled HTML form with
     * JavaScript on and BridgeWCClient attached; the prompt handler relies on the fields set here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar may be absent under some themes, so the up arrow and title are set only
        // when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Electrical Inspection");
        }
        setContentView(R.layout.activity_storage_and_stacking_checklist);
        mWebView = findViewById(R.id.wvPortal);
        tableEleElectricalQualityInspectionRecord = new TableEleElectricalQualityInspectionRecord(ElectricalQualityInspectionRecordForm1.this);
        tableFormsInspection = new TableFormsInspection(ElectricalQualityInspectionRecordForm1.this);
        // When the intent carries no extras at all, the id becomes empty and the page is treated
        // as a new form.
        selected_table_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("table_id") : "";

        // The form is read from the app's assets; its "onload" prompt, not this call, is what
        // causes the activity to send data into it.
        mWebView.loadUrl("file:///android_asset/www/electrical/Electrical_Quality_Inspection_Record_Form_1.html");

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Without this client the page's prompt() calls would not reach onJsPrompt, so nothing
        // would load or save.
        mWebView.setWebChromeClient(new BridgeWCClient());

    }

    /**
     * Removes the last character of a non-empty string whatever it is, so callers should pass only
     * text that ends in a comma. For example "3,7," becomes "3,7", while an empty string or null
     * is returned unchanged.
     */
    public String dropTrailingComma(String str) {
        if (str != null && str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * The up arrow does not simply pop the back stack: it opens the submitted-form list afresh and
     * finishes this activity, the same as onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            updatedata = false;
            startActivity(new Intent(ElectricalQualityInspectionRecordForm1.this, SubmittedFormListActivity.class));
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the default back behaviour without calling super, so the user lands on the
     * submitted-form list and this activity is closed.
     */
    @Override
    public void onBackPressed() {
        updatedata = false;
        startActivity(new Intent(ElectricalQualityInspectionRecordForm1.this, SubmittedFormListActivity.class));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        updatedata = false;
    }

    /**
     * Only flips updatedata; the WebView, table helpers and selected record stay as they were
     * across pause and resume.
     */
    protected void onResume() {
        super.onResume();
        updatedata = true;
    }

    /**
     * Receives every prompt() from the page: message names the command and, for a save,
     * defaultValue holds the form fields as JSON text. Handled commands confirm the prompt and
     * return true, so the page shows no dialog. Any other message returns false, leaving the
     * WebView to its normal prompt handling.
     */
    public class BridgeWCClient extends WebChromeClient {

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            // "next" and "viewmore" both open UploadSignatureImages with the id this activity was
            // started with, or the generated id once processCommand has inserted a new record.
            // Before that first save, a new record's id is the empty string.
            if (message.equals("next")) {
                Intent nxtform = new Intent(ElectricalQualityInspectionRecordForm1.this,
                        UploadSignatureImages.class);
                nxtform.putExtra("table_id", selected_table_id);
                nxtform.putExtra("form_id", "24");
                startActivity(nxtform);
                result.confirm();
                return true;
            } else if (message.equals("viewmore")) {
                Intent frm = new Intent(ElectricalQualityInspectionRecordForm1.this,
                        UploadSignatureImages.class);
                frm.putExtra("table_id", selected_table_id);
                frm.putExtra("form_id", "24");
                // The "view" extra set to "y" is the only difference from the "next" intent above.
                frm.putExtra("view", "y");
                startActivity(frm);
                result.confirm();
                return true;
            } else if (message.equals("Electrical_Quality_Inspection_Record_Form_1")) {
                JSONObject commandJSON = null;
                try {
                    commandJSON = new JSONObject(defaultValue);
                    Log.d(TAG, "onJsPrompt: commandJSON " + commandJSON);
                    processCommand(commandJSON);

                } catch (JSONException ex) {
                    Log.e(TAG, "Invalid JSON: " + ex.getMessage());
                    result.confirm();
                    return true;
                }
                // Reached only after processCommand has finished its write and started
                // UploadSignatureImages.
                result.confirm();
                return true;
            } else if (message.equals("onload")) {
                // A new form gets only the selected project's sp_no, name and client name, sent to
                // the page's setData function.
                if (selected_table_id.equalsIgnoreCase("")) {
                    JSONObject pageData = new JSONObject();
                    try {
                        pageData.put("sp_no", Utility.getSelectedProjectSpNo(ElectricalQualityInspectionRecordForm1.this));
                        pageData.put("project_name", Utility.getSelectedProjectName(ElectricalQualityInspectionRecordForm1.this));
                        pageData.put("client_name", Utility.getSelectedProjectClientName(ElectricalQualityInspectionRecordForm1.this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // String concatenation calls JSONObject.toString, which yields text that is
                    // also a valid JavaScript object literal, so it can be passed directly as the
                    // argument.
                    mWebView.loadUrl("javascript:setData(" + pageData + ")");

                } else {
                    // An existing form is looked up by its id. If no row matches, the else branch
                    // below sends the user back to the submitted-form list instead of showing an
                    // empty form.
                    selectedeleElectricalQualityInspectionRecord = tableEleElectricalQualityInspectionRecord.select_all_where_electrical_id(selected_table_id);
                    if (selectedeleElectricalQualityInspectionRecord != null) {
                        JSONObject pageData = new JSONObject();
                        try {
                            pageData.put("project_name", Utility.getSelectedProjectName(ElectricalQualityInspectionRecordForm1.this));
                            pageData.put("project_name", Utility.getSelectedProjectName(ElectricalQualityInspectionRecordForm1.this));
                            pageData.put("client_name", Utility.getSelectedProjectClientName(ElectricalQualityInspectionRecordForm1.this));
                            pageData.put("electrical_id", selectedeleElectricalQualityInspectionRecord.electrical_id);
                            pageData.put("project_id", selectedeleElectricalQualityInspectionRecord.project_id);
                            pageData.put("visit_no", selectedeleElectricalQualityInspectionRecord.visit_no);
                            pageData.put("date_of_visit", selectedeleElectricalQualityInspectionRecord.date_of_visit);
                            pageData.put("sp_no", selectedeleElectricalQualityInspectionRecord.sp_no);
                            pageData.put("activities_in_progress", selectedeleElectricalQualityInspectionRecord.activities_in_progress);
                            pageData.put("list_of_activities_collection", selectedeleElectricalQualityInspectionRecord.list_of_activities_collection);
                            pageData.put("inspection_of_material_observation_if", selectedeleElectricalQualityInspectionRecord.inspection_of_material_observation_if);
                            pageData.put("electrical_status", selectedeleElectricalQualityInspectionRecord.electrical_status);
                            // Each of the fourteen equipment groups is stored as a PHP-serialized
                            // array. It is unserialized and copied key by key into a nested JSON
                            // object, with every key turned into a string. The keys are those
                            // processCommand wrote, such as conduit_make or conduit_qty, not the
                            // conduit1 to conduit4 names the page sends when saving. So the shape
                            // the page gets back differs from the shape it submitted.
                            MixedArray deeplydeSerialized1 = Pherialize.unserialize(selectedeleElectricalQualityInspectionRecord.conduit).toArray();
                            Set<Object> keys1 = deeplydeSerialized1.keySet();
                            JSONObject json3 = new JSONObject();
                            for (Object key : keys1) {
                                Object val = deeplydeSerialized1.get(key);
                                json3.put("" + key, val);
                            }
                            pageData.put("conduit", json3);
                            // Same unserialize-and-copy step as above, repeated for each remaining
                            // group in turn.
                            MixedArray deeplydeSerialized2 = Pherialize.unserialize(selectedeleElectricalQualityInspectionRecord.frls_fr_wire).toArray();
                            Set<Object> keys2 = deeplydeSerialized2.keySet();
                            JSONObject json4 = new JSONObject();
                            for (Object key : keys2) {
                                Object val = deeplydeSerialized2.get(key);
                                json4.put("" + key, val);
                            }
                            pageData.put("frls_fr_wire", json4);
                            MixedArray deeplydeSerialized3 = Pherialize.unserialize(selectedeleElectricalQualityInspectionRecord.switches_socket).toArray();
                            Set<Object> keys3 = deeplydeSerialized3.keySet();
                            JSONObject json5 = new JSONObject();
                            for (Object key : keys3) {
                                Object val = deeplydeSerialized3.get(key);
                                json5.put("" + key, val);
                            }
                            pageData.put("switches_socket", json5);
                            MixedArray deeplydeSerialized4 = Pherialize.unserialize(selectedeleElectricalQualityInspectionRecord.ceiling_fan).toArray();
                            Set<Object> keys4 = deeplydeSerialized4.keySet();
                            JSONObject json6 = new JSONObject();
                            for (Object key : keys4) {
                                Object val = deeplydeSerialized4.get(key);
                                json6.put("" + key, val);
                            }
                            pageData.put("ceiling_fan", json6);
                            MixedArray deeplydeSerialized5 = Pherialize.unserialize(selectedeleElectricalQualityInspectionRecord.exhaust_fan).toArray();
                            Set<Object> keys5 = deeplydeSerialized5.keySet();
                            JSONObject json7 = new JSONObject();
                            for (Object key : keys5) {
                                Object val = deeplydeSerialized5.get(key);
                                json7.put("" + key, val);
                            }
                            pageData.put("exhaust_fan", json7);
                            MixedArray deeplydeSerialized6 = Pherialize.unserialize(selectedeleElectricalQualityInspectionRecord.ftl).toArray();
                            Set<Object> keys6 = deeplydeSerialized6.keySet();
                            JSONObject json8 = new JSONObject();
                            for (Object key : keys6) {
                                Object val = deeplydeSerialized6.get(key);
                                json8.put("" + key, val);
                            }
                            pageData.put("ftl", json8);
                            MixedArray deeplydeSerialized7 = Pherialize.unserialize(selectedeleElectricalQualityInspectionRecord.ftl_w).toArray();
                            Set<Object> keys7 = deeplydeSerialized7.keySet();
                            JSONObject json9 = new JSONObject();
                            for (Object key : keys7) {
                                Object val = deeplydeSerialized7.get(key);
                                json9.put("" + key, val);
                            }
                            pageData.put("ftl_w", json9);
                            MixedArray deeplydeSerialized8 = Pherialize.unserialize(selectedeleElectricalQualityInspectionRecord.led).toArray();
                            Set<Object> keys8 = deeplydeSerialized8.keySet();
                            JSONObject json10 = new JSONObject();
                            for (Object key : keys8) {
                                Object val = deeplydeSerialized8.get(key);
                                json10.put("" + key, val);
                            }
                            pageData.put("led", json10);
                            MixedArray deeplydeSerialized9 = Pherialize.unserialize(selectedeleElectricalQualityInspectionRecord.sodium_lamp).toArray();
                            Set<Object> keys9 = deeplydeSerialized9.keySet();
                            JSONObject json11 = new JSONObject();
                            for (Object key : keys9) {
                                Object val = deeplydeSerialized9.get(key);
                                json11.put("" + key, val);
                            }
                            pageData.put("sodium_lamp", json11);
                            MixedArray deeplydeSerialized10 = Pherialize.unserialize(selectedeleElectricalQualityInspectionRecord.cables).toArray();
                            Set<Object> keys10 = deeplydeSerialized10.keySet();
                            JSONObject json12 = new JSONObject();
                            for (Object key : keys10) {
                                Object val = deeplydeSerialized10.get(key);
                                json12.put("" + key, val);
                            }
                            pageData.put("cables", json12);
                            MixedArray deeplydeSerialized11 = Pherialize.unserialize(selectedeleElectricalQualityInspectionRecord.panels_feeder_pillars).toArray();
                            Set<Object> keys11 = deeplydeSerialized11.keySet();
                            JSONObject json13 = new JSONObject();
                            for (Object key : keys11) {
                                Object val = deeplydeSerialized11.get(key);
                                json13.put("" + key, val);
                            }
                            pageData.put("panels_feeder_pillars", json13);
                            MixedArray deeplydeSerialized12 = Pherialize.unserialize(selectedeleElectricalQualityInspectionRecord.distribution_board).toArray();
                            Set<Object> keys12 = deeplydeSerialized12.keySet();
                            JSONObject json14 = new JSONObject();
                            for (Object key : keys12) {
                                Object val = deeplydeSerialized12.get(key);
                                json14.put("" + key, val);
                            }
                            pageData.put("distribution_board", json14);
                            MixedArray deeplydeSerialized13 = Pherialize.unserialize(selectedeleElectricalQualityInspectionRecord.mono_block_pumps).toArray();
                            Set<Object> keys13 = deeplydeSerialized13.keySet();
                            JSONObject json15 = new JSONObject();
                            for (Object key : keys13) {
                                Object val = deeplydeSerialized13.get(key);
                                json15.put("" + key, val);
                            }
                            pageData.put("mono_block_pumps", json15);
                            MixedArray deeplydeSerialized14 = Pherialize.unserialize(selectedeleElectricalQualityInspectionRecord.earthing).toArray();
                            Set<Object> keys14 = deeplydeSerialized14.keySet();
                            JSONObject json16 = new JSONObject();
                            for (Object key : keys14) {
                                Object val = deeplydeSerialized14.get(key);
                                json16.put("" + key, val);
                            }
                            pageData.put("earthing", json16);
                            // The three text fields after the groups are copied as stored, without
                            // unserializing.
                            pageData.put("details_of_sample_collected", selectedeleElectricalQualityInspectionRecord.details_of_sample_collected);
                            pageData.put("observation_during_inspection_suggested", selectedeleElectricalQualityInspectionRecord.observation_during_inspection_suggested);
                            pageData.put("inspections", selectedeleElectricalQualityInspectionRecord.inspections);
                        } catch (JSONException e) {
                            // A failed put only prints the trace; the page still receives whatever
                            // fields were added before it.
                            e.printStackTrace();
                        }
                        // Percent signs are sent as %25 because a javascript: URL passed to
                        // loadUrl is percent-decoded before it runs. Without this, a % followed by
                        // two hex digits would turn into some other character. A stored value such
                        // as 50% goes into the URL as 50%25 and arrives in the page as 50%.
                        mWebView.loadUrl("javascript:ViewData(" + pageData.toString().replace("%", "%25") + ")");

                    } else {
                        // Leaving for the list when the id matches no row also finishes this
                        // activity, so back does not return to a blank form.
                        startActivity(new Intent(ElectricalQualityInspectionRecordForm1.this, SubmittedFormListActivity.class));
                        finish();
                    }
                }
                result.confirm();
                return true;
            }
            return false;
        }
    }

    /**
     * Reads every form field, packs the equipment groups, joins the checklist ids, then updates or
     * inserts the record and opens UploadSignatureImages for it. All reads and parsing come before
     * the first write, so a JSONException from a missing key or a malformed checklist leaves both
     * tables untouched.
     */
    private void processCommand(JSONObject commandJSON) throws JSONException {
        // A time-based id prefixed with "mob_" is made for a possible insert; on update it is
        // replaced by the stored electrical_id.
        String table_id = "mob_" + Utility.getcurrenttime();
        // The project id comes from the app's current selection, not from the page.
        String project_id = Utility.getSelectedProjectId(ElectricalQualityInspectionRecordForm1.this);
        // getString throws JSONException when a key is absent and turns non-string values, such as
        // numbers, into their text.
        String visit_no = commandJSON.getString("visit_no");
        String date_of_visit = commandJSON.getString("date_of_visit");
        String sp_no = commandJSON.getString("sp_no");
        String project_name = commandJSON.getString("project_name");
        String activities_in_progress = commandJSON.getString("activities_in_progress");
        String list_of_activities_collection = commandJSON.getString("list_of_activities_collection");
        String inspection_of_material_observation_if = commandJSON.getString("inspection_of_material_observation_if");

        // Each equipment group arrives as four flat fields numbered 1 to 4, which are stored below
        // as make, qty, spec and remark in that order.
        String conduit1 = commandJSON.getString("conduit1");
        String conduit2 = commandJSON.getString("conduit2");
        String conduit3 = commandJSON.getString("conduit3");
        String conduit4 = commandJSON.getString("conduit4");

        String frls_fr_wire1 = commandJSON.getString("frls_fr_wire1");
        String frls_fr_wire2 = commandJSON.getString("frls_fr_wire2");
        String frls_fr_wire3 = commandJSON.getString("frls_fr_wire3");
        String frls_fr_wire4 = commandJSON.getString("frls_fr_wire4");

        String switches_socket1 = commandJSON.getString("switches_socket1");
        String switches_socket2 = commandJSON.getString("switches_socket2");
        String switches_socket3 = commandJSON.getString("switches_socket3");
        String switches_socket4 = commandJSON.getString("switches_socket4");

        String ceiling_fan1 = commandJSON.getString("ceiling_fan1");
        String ceiling_fan2 = commandJSON.getString("ceiling_fan2");
        String ceiling_fan3 = commandJSON.getString("ceiling_fan3");
        String ceiling_fan4 = commandJSON.getString("ceiling_fan4");

        String exhaust_fan1 = commandJSON.getString("exhaust_fan1");
        String exhaust_fan2 = commandJSON.getString("exhaust_fan2");
        String exhaust_fan3 = commandJSON.getString("exhaust_fan3");
        String exhaust_fan4 = commandJSON.getString("exhaust_fan4");

        String ftl1 = commandJSON.getString("ftl1");
        String ftl2 = commandJSON.getString("ftl2");
        String ftl3 = commandJSON.getString("ftl3");
        String ftl4 = commandJSON.getString("ftl4");

        String ftl_w1 = commandJSON.getString("ftl_w1");
        String ftl_w2 = commandJSON.getString("ftl_w2");
        String ftl_w3 = commandJSON.getString("ftl_w3");
        String ftl_w4 = commandJSON.getString("ftl_w4");

        String led1 = commandJSON.getString("led1");
        String led2 = commandJSON.getString("led2");
        String led3 = commandJSON.getString("led3");
        String led4 = commandJSON.getString("led4");

        String sodium_lamp1 = commandJSON.getString("sodium_lamp1");
        String sodium_lamp2 = commandJSON.getString("sodium_lamp2");
        String sodium_lamp3 = commandJSON.getString("sodium_lamp3");
        String sodium_lamp4 = commandJSON.getString("sodium_lamp4");

        String cables1 = commandJSON.getString("cables1");
        String cables2 = commandJSON.getString("cables2");
        String cables3 = commandJSON.getString("cables3");
        String cables4 = commandJSON.getString("cables4");

        String panels_feeder_pillars1 = commandJSON.getString("panels_feeder_pillars1");
        String panels_feeder_pillars2 = commandJSON.getString("panels_feeder_pillars2");
        String panels_feeder_pillars3 = commandJSON.getString("panels_feeder_pillars3");
        String panels_feeder_pillars4 = commandJSON.getString("panels_feeder_pillars4");

        String distribution_board1 = commandJSON.getString("distribution_board1");
        String distribution_board2 = commandJSON.getString("distribution_board2");
        String distribution_board3 = commandJSON.getString("distribution_board3");
        String distribution_board4 = commandJSON.getString("distribution_board4");

        String mono_block_pumps1 = commandJSON.getString("mono_block_pumps1");
        String mono_block_pumps2 = commandJSON.getString("mono_block_pumps2");
        String mono_block_pumps3 = commandJSON.getString("mono_block_pumps3");
        String mono_block_pumps4 = commandJSON.getString("mono_block_pumps4");

        String earthing1 = commandJSON.getString("earthing1");
        String earthing2 = commandJSON.getString("earthing2");
        String earthing3 = commandJSON.getString("earthing3");
        String earthing4 = commandJSON.getString("earthing4");

        String details_of_sample_collected = commandJSON.getString("details_of_sample_collected");
        String observation_during_inspection_suggested = commandJSON.getString("observation_during_inspection_suggested");
        // selected_checklist is itself JSON text for an array and is parsed further down.
        String selected_checklist = commandJSON.getString("selected_checklist");


        // Each MixedArray holds one group's four values under group-specific key names and is
        // serialized to one PHP-format string per record column. For example, the page's conduit1
        // value ends up under conduit_make.
        MixedArray ma = new MixedArray();
        ma.put("conduit_make", conduit1);
        ma.put("conduit_qty", conduit2);
        ma.put("conduit_spec", conduit3);
        ma.put("conduit_remark", conduit4);
        String conduit = Pherialize.serialize(ma);

        MixedArray ma1 = new MixedArray();
        ma1.put("frls_make", frls_fr_wire1);
        ma1.put("frls_qty", frls_fr_wire2);
        ma1.put("frls_spec", frls_fr_wire3);
        ma1.put("frls_remark", frls_fr_wire4);
        String frls_fr_wire = Pherialize.serialize(ma1);

        MixedArray ma2 = new MixedArray();
        ma2.put("switch_make", switches_socket1);
        ma2.put("switch_qty", switches_socket2);
        ma2.put("switch_spec", switches_socket3);
        ma2.put("switch_remark", switches_socket4);
        String switches_socket = Pherialize.serialize(ma2);

        // These keys are written exactly as spelled here and come back unchanged on load, so the
        // page receives these same names for the ceiling and exhaust fan groups.
        MixedArray ma3 = new MixedArray();
        ma3.put("celling_make", ceiling_fan1);
        ma3.put("celling_qty", ceiling_fan2);
        ma3.put("celling_spec", ceiling_fan3);
        ma3.put("celling_remark", ceiling_fan4);
        String ceiling_fan = Pherialize.serialize(ma3);

        MixedArray ma4 = new MixedArray();
        ma4.put("exhuast_make", exhaust_fan1);
        ma4.put("exhuast_qty", exhaust_fan2);
        ma4.put("exhuast_spec", exhaust_fan3);
        ma4.put("exhuast_remark", exhaust_fan4);
        String exhaust_fan = Pherialize.serialize(ma4);

        MixedArray ma5 = new MixedArray();
        ma5.put("ftlone_make", ftl1);
        ma5.put("ftlone_qty", ftl2);
        ma5.put("ftlone_spec", ftl3);
        ma5.put("ftlone_remark", ftl4);
        String ftl = Pherialize.serialize(ma5);

        MixedArray ma6 = new MixedArray();
        ma6.put("ftltwo_make", ftl_w1);
        ma6.put("ftltwo_qty", ftl_w2);
        ma6.put("ftltwo_spec", ftl_w3);
        ma6.put("ftltwo_remark", ftl_w4);
        String ftl_w = Pherialize.serialize(ma6);

        MixedArray ma7 = new MixedArray();
        ma7.put("led_make", led1);
        ma7.put("led_qty", led2);
        ma7.put("led_spec", led3);
        ma7.put("led_remark", led4);
        String led = Pherialize.serialize(ma7);

        MixedArray ma8 = new MixedArray();
        ma8.put("sodium_lamp_make", sodium_lamp1);
        ma8.put("sodium_lamp_qty", sodium_lamp2);
        ma8.put("sodium_lamp_spec", sodium_lamp3);
        ma8.put("sodium_lamp_remark", sodium_lamp4);
        String sodium_lamp = Pherialize.serialize(ma8);

        MixedArray ma9 = new MixedArray();
        ma9.put("cables_make", cables1);
        ma9.put("cables_qty", cables2);
        ma9.put("cables_spec", cables3);
        ma9.put("cables_remark", cables4);
        String cables = Pherialize.serialize(ma9);

        MixedArray ma10 = new MixedArray();
        ma10.put("panel_make", panels_feeder_pillars1);
        ma10.put("panel_qty", panels_feeder_pillars2);
        ma10.put("panel_spec", panels_feeder_pillars3);
        ma10.put("panel_remark", panels_feeder_pillars4);
        String panels_feeder_pillars = Pherialize.serialize(ma10);

        MixedArray ma11 = new MixedArray();
        ma11.put("dis_board_make", distribution_board1);
        ma11.put("dis_board_qty", distribution_board2);
        ma11.put("dis_board_spec", distribution_board3);
        ma11.put("dis_board_remark", distribution_board4);
        String distribution_board = Pherialize.serialize(ma11);

        MixedArray ma12 = new MixedArray();
        ma12.put("mono_block_pump_make", mono_block_pumps1);
        ma12.put("mono_block_pump_qty", mono_block_pumps2);
        ma12.put("mono_block_pump_spec", mono_block_pumps3);
        ma12.put("mono_block_pump_remark", mono_block_pumps4);
        String mono_block_pumps = Pherialize.serialize(ma12);

        MixedArray ma13 = new MixedArray();
        ma13.put("earthing_make", earthing1);
        ma13.put("earthing_qty", earthing2);
        ma13.put("earthing_spec", earthing3);
        ma13.put("earthing_remark", earthing4);
        String earthing = Pherialize.serialize(ma13);

        // Debug logs of each value about to be saved, including the serialized groups.
        Log.d(TAG, "processCommand: project_id " + project_id);
        Log.d(TAG, "processCommand: conduit " + conduit);
        Log.d(TAG, "processCommand: frls_fr_wire " + frls_fr_wire);
        Log.d(TAG, "processCommand: switches_socket " + switches_socket);
        Log.d(TAG, "processCommand: ceiling_fan " + ceiling_fan);
        Log.d(TAG, "processCommand: exhaust_fan " + exhaust_fan);
        Log.d(TAG, "processCommand: ftl " + ftl);
        Log.d(TAG, "processCommand: ftl_w " + ftl_w);
        Log.d(TAG, "processCommand: led " + led);
        Log.d(TAG, "processCommand: sodium_lamp " + sodium_lamp);
        Log.d(TAG, "processCommand: cables " + cables);
        Log.d(TAG, "processCommand: panels_feeder_pillars " + panels_feeder_pillars);
        Log.d(TAG, "processCommand: distribution_board " + distribution_board);
        Log.d(TAG, "processCommand: mono_block_pumps " + mono_block_pumps);
        Log.d(TAG, "processCommand: earthing " + earthing);
        Log.d(TAG, "processCommand: visit_no " + visit_no);
        Log.d(TAG, "processCommand: date_of_visit " + date_of_visit);
        Log.d(TAG, "processCommand: sp_no " + sp_no);
        Log.d(TAG, "processCommand: project_name " + project_name);
        Log.d(TAG, "processCommand: activities_in_progress " + activities_in_progress);
        Log.d(TAG, "processCommand: list_of_activities_collection " + list_of_activities_collection);
        Log.d(TAG, "processCommand: inspection_of_material_observation_if " + inspection_of_material_observation_if);
        Log.d(TAG, "processCommand: details_of_sample_collected " + details_of_sample_collected);
        Log.d(TAG, "processCommand: observation_during_inspection_suggested " + observation_during_inspection_suggested);
        Log.d(TAG, "processCommand: selected_checklist " + selected_checklist);


        // A checklist that is not a JSON array throws here, still before any write. For ["3","7"]
        // the loop builds "3,7," and dropTrailingComma trims it to "3,7"; an empty array gives an
        // empty string.
        JSONArray jsonArray = new JSONArray(selected_checklist);
        Log.d(TAG, "processCommand: jsonArray " + jsonArray);
        String updated_selected_ids = "";
        for (int k = 0; k < jsonArray.length(); k++) {
            String src = jsonArray.optString(k);
            updated_selected_ids += src + ",";
        }
        updated_selected_ids = dropTrailingComma(updated_selected_ids);

        EleElectricalQualityInspectionRecord record = null;
        // The choice between update and insert rests only on whether onload found a stored record
        // or an earlier save in this activity inserted one.
        // A save that arrives before the page has sent "onload" is therefore treated as a new
        // record. On update the stored electrical_id replaces the generated id, so the record
        // keeps its key and no second FormsInspection row is added.
        if (selectedeleElectricalQualityInspectionRecord != null) {
            // The generated id is discarded so the intent below carries the stored id.
            table_id = selectedeleElectricalQualityInspectionRecord.electrical_id;
            // created_date and created_by are kept from the stored record, while the time and user
            // arguments after each are the current time and user. The remaining trailing arguments
            // are the same fixed values on both paths, apart from the joined checklist ids.
            record = new EleElectricalQualityInspectionRecord(selectedeleElectricalQualityInspectionRecord.electrical_id, selectedeleElectricalQualityInspectionRecord.electrical_id, project_id, visit_no, date_of_visit, sp_no, activities_in_progress, list_of_activities_collection, inspection_of_material_observation_if,
                    conduit, frls_fr_wire, switches_socket, ceiling_fan, exhaust_fan, ftl, ftl_w,
                    led, sodium_lamp, cables, panels_feeder_pillars, distribution_board, mono_block_pumps,
                    earthing, details_of_sample_collected, observation_during_inspection_suggested, selectedeleElectricalQualityInspectionRecord.created_date, Utility.getcurrenttime(), selectedeleElectricalQualityInspectionRecord.created_by, Utility.getUserId(ElectricalQualityInspectionRecordForm1.this), "", "", "", "", "", "", "", "", "0", updated_selected_ids, "0");
            tableEleElectricalQualityInspectionRecord.updatedataAcc(record);
        } else {
            // On insert both id arguments are the new time-based id, and both time arguments and
            // both user arguments come from now and the current user.
            record = new EleElectricalQualityInspectionRecord(table_id, table_id, project_id, visit_no, date_of_visit, sp_no, activities_in_progress, list_of_activities_collection, inspection_of_material_observation_if,
                    conduit, frls_fr_wire, switches_socket, ceiling_fan, exhaust_fan, ftl, ftl_w,
                    led, sodium_lamp, cables, panels_feeder_pillars, distribution_board, mono_block_pumps,
                    earthing, details_of_sample_collected, observation_during_inspection_suggested, Utility.getcurrenttime(), Utility.getcurrenttime(), Utility.getUserId(ElectricalQualityInspectionRecordForm1.this), Utility.getUserId(ElectricalQualityInspectionRecordForm1.this), "", "", "", "", "", "", "", "", "0", updated_selected_ids, "0");

            tableEleElectricalQualityInspectionRecord.insertData(record);

            // The link row gets its own time-based id and ties form "24" to the new record's id
            // within the current project.
            String form_inspection_id = "mob_" + Utility.getcurrenttime();
            FormsInspection formsInspection = new FormsInspection(form_inspection_id, project_id, "24", table_id, Utility.getcurrenttime(), "0", "0");
            tableFormsInspection.insertData(formsInspection);
            // Remembering the new record makes a later save from this same page an update instead
            // of a second insert, and makes "next" and "viewmore" carry the real id.
            selectedeleElectricalQualityInspectionRecord = record;
            selected_table_id = table_id;
        }

        // Every completed save, new or updated, moves on to signature upload with the record's id;
        // this activity is not finished, so it stays open underneath.
        Intent nxtform = new Intent(ElectricalQualityInspectionRecordForm1.this,
                UploadSignatureImages.class);
        nxtform.putExtra("table_id", table_id);
        nxtform.putExtra("form_id", "24");
        startActivity(nxtform);

    }
}
