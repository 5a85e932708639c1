/*
 * Shows a bundled HTML form for an electrical list-of-documents record in a WebView and links it
 * to local storage. The page calls prompt(), and BridgeWCClient routes each call by its message.
 * On "onload" it sends the page either project details for a new form or the stored record to
 * view. On submit, processCommand parses the page's JSON, inserts or updates a row, and opens the
 * signature upload screen. onCreate must look up the stored record before the page loads, because
 * the insert-or-update choice and the onload branch both depend on selectedeleListOfDocument and
 * selected_table_id.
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
import ncb.india.cdr.model.EleListOfDocument;
import ncb.india.cdr.table.TableEleListOfDocument;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One form screen whose only state is the fields below, filled in onCreate and changed by the
 * bridge when a new record is saved.
 */
public class ListofDocumentsForm3 extends AppCompatActivity {

    private static final String TAG = ListofDocumentsForm3.class.getCanonicalName();
    /**
     * Set to false when the screen is left or paused, and back to true in onResume.
     */
    boolean updatedata = true;
    String message_to_show = "";
    /**
     * Inspection key from the launching intent; it is used to find the stored record and is
     * written into every saved row as qua_insp_id.
     */
    String selected_quality_inspection_id = "";
    /**
     * An empty or null value makes onload prefill a new form; otherwise it is the table_id passed
     * to the signature screen by "next" and "viewmore".
     */
    String selected_table_id = "";
    /**
     * Stays null until a stored record is found or a new one is inserted; when it is not null,
     * processCommand updates instead of inserting.
     */
    EleListOfDocument selectedeleListOfDocument;
    TableEleListOfDocument tableEleListOfDocument;
    private WebView mWebView;
    private ProgressBar mLoading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The action bar can be absent under some themes, so it is only set up when present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            getSupportActionBar().setTitle("Electrical Inspection");
        }

        setContentView(R.layout.activity_storage_and_stacking_checklist);
        mWebView = findViewById(R.id.wvPortal);
        mLoading = findViewById(R.id.pbLoading);
        tableEleListOfDocument = new TableEleListOfDocument(ListofDocumentsForm3.this);

        // With no extras both ids become empty strings; with extras but a missing key,
        // Bundle.getString gives null, which the onload check also treats as no record.
        selected_quality_inspection_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("key_quality_inspection") : "";
        selected_table_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("table_id") : "";


        // A record found for the inspection replaces any table_id from the intent; if none is
        // found, the intent's value is kept.
        selectedeleListOfDocument = tableEleListOfDocument.select_all_where_inspection_id(selected_quality_inspection_id);
        if (selectedeleListOfDocument != null) {
            selected_table_id = selectedeleListOfDocument.document_id;
        }

        // The page reaches onJsPrompt only because JavaScript is enabled and BridgeWCClient is set
        // on this same WebView.
        mWebView.loadUrl("file:///android_asset/www/electrical/List_of_Documents_Form_3.html");
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new BridgeWCClient());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Both the up button and back restart the submitted list screen and finish this
                // one, instead of returning to whatever screen was below it.
                updatedata = false;

                Intent intent = new Intent(ListofDocumentsForm3.this, SubmittedFormListActivity.class);
                startActivity(intent);
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        updatedata = false;

        Intent intent = new Intent(ListofDocumentsForm3.this, SubmittedFormListActivity.class);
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
     * The page calls prompt(message, defaultValue): message names the command and defaultValue
     * carries any JSON. Each handled case confirms the result and returns true, so the WebView
     * shows no dialog and the page's prompt call returns.
     */
    public class BridgeWCClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            switch (message) {
                case "List_of_Documents_Form_3":
                    JSONObject commandJSON;

                    try {
                        // A JSONException from a malformed payload or a missing key in
                        // processCommand lands in the catch below, so nothing is saved and no
                        // screen opens.
                        commandJSON = new JSONObject(defaultValue);
                        Log.d(TAG, "onJsPrompt: commandJSON " + commandJSON);

                        processCommand(commandJSON);

                    } catch (JSONException ex) {
                        Log.e(TAG, "Invalid JSON: " + ex.getMessage());
                        // The prompt is confirmed even on failure, so the page is not left waiting
                        // for an answer.
                        result.confirm();
                        return true;
                    }

                    result.confirm();
                    return true;

                case "onload":
                    // No stored record: prefill the form with the selected project's details
                    if (selected_table_id == null || selected_table_id.equalsIgnoreCase("")) {
                        JSONObject paramsToSend = new JSONObject();

                        try {
                            paramsToSend.put("sp_no", Utility.getSelectedProjectSpNo(ListofDocumentsForm3.this));
                            paramsToSend.put("project_name", Utility.getSelectedProjectName(ListofDocumentsForm3.this));
                            paramsToSend.put("client_name", Utility.getSelectedProjectClientName(ListofDocumentsForm3.this));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A new form receives only sp_no, project_name and client_name; the page
                        // fills in the rest.
                        mWebView.loadUrl("javascript:setData(" + paramsToSend + ")");
                    } else if (selectedeleListOfDocument != null) {
                        JSONObject paramsToSend = new JSONObject();

                        try {
                            paramsToSend.put("project_name", Utility.getSelectedProjectName(ListofDocumentsForm3.this));
                            paramsToSend.put("client_name", Utility.getSelectedProjectClientName(ListofDocumentsForm3.this));

                            paramsToSend.put("id", selectedeleListOfDocument.id);
                            paramsToSend.put("document_id", selectedeleListOfDocument.document_id);
                            paramsToSend.put("project_id", selectedeleListOfDocument.project_id);
                            paramsToSend.put("date_of_visit", selectedeleListOfDocument.date_of_visit);
                            paramsToSend.put("sp_no", selectedeleListOfDocument.sp_no);
                            paramsToSend.put("location", selectedeleListOfDocument.location);
                            paramsToSend.put("doc_bill_of_quantity", selectedeleListOfDocument.doc_bill_of_quantity);
                            paramsToSend.put("doc_approved_drawing", selectedeleListOfDocument.doc_approved_drawing);
                            paramsToSend.put("doc_test_certificates", selectedeleListOfDocument.doc_test_certificates);
                            paramsToSend.put("doc_is_bis_standards", selectedeleListOfDocument.doc_is_bis_standards);
                            paramsToSend.put("doc_client_guide", selectedeleListOfDocument.doc_client_guide);
                            paramsToSend.put("doc_any_other_document", selectedeleListOfDocument.doc_any_other_document);
                            paramsToSend.put("created_date", selectedeleListOfDocument.created_date);
                            paramsToSend.put("updated_date", selectedeleListOfDocument.updated_date);
                            paramsToSend.put("created_by", selectedeleListOfDocument.created_by);
                            paramsToSend.put("updated_by", selectedeleListOfDocument.updated_by);
                            paramsToSend.put("location_lat", selectedeleListOfDocument.location_lat);
                            paramsToSend.put("location_long", selectedeleListOfDocument.location_long);
                            paramsToSend.put("contractor", selectedeleListOfDocument.contractor);
                            paramsToSend.put("client", selectedeleListOfDocument.client);
                            paramsToSend.put("ncb", selectedeleListOfDocument.ncb);
                            paramsToSend.put("reviewed_by", selectedeleListOfDocument.reviewed_by);
                            paramsToSend.put("approved_by", selectedeleListOfDocument.approved_by);
                            paramsToSend.put("issued_by", selectedeleListOfDocument.issued_by);
                            paramsToSend.put("document_status", selectedeleListOfDocument.document_status);
                            paramsToSend.put("qua_insp_id", selectedeleListOfDocument.qua_insp_id);
                            paramsToSend.put("action_status", selectedeleListOfDocument.action_status);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // WebView URL-decodes javascript: URLs, so each literal % is escaped
                        // first: a value "50%" is sent as "50%25" and decodes back to "50%"
                        // instead of being read as an escape.
                        mWebView.loadUrl("javascript:ViewData(" + paramsToSend.toString().replace("%", "%25") + ")");
                    } else {
                        Intent intent = new Intent(ListofDocumentsForm3.this, SubmittedFormListActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    result.confirm();
                    return true;

                // Opens the signature screen without saving, using selected_table_id; this
                // activity is not finished, so back returns to the form.
                case "next":
                    Intent intent = new Intent(ListofDocumentsForm3.this, UploadSignatureImages.class);
                    intent.putExtra("table_id", selected_table_id);
                    // The same form_id is sent by "next", "viewmore" and processCommand.
                    intent.putExtra("form_id", "14");
                    startActivity(intent);
                    result.confirm();
                    return true;


                case "viewmore":
                    Intent intent1 = new Intent(ListofDocumentsForm3.this, UploadSignatureImages.class);
                    intent1.putExtra("table_id", selected_table_id);
                    intent1.putExtra("form_id", "14");
                    // The extra view=y is the only difference from "next".
                    intent1.putExtra("view", "y");
                    startActivity(intent1);
                    result.confirm();
                    return true;

            }
            // Returning false for any other message leaves it to the WebView's default prompt
            // handling.
            return false;
        }

        /**
         * Called only from the "List_of_Documents_Form_3" prompt. It turns the page's JSON into
         * one EleListOfDocument row and then opens the signature screen for that row.
         */
        private void processCommand(JSONObject command) throws JSONException {


            String project_id;
            // A fresh id of "mob_" followed by Utility.getcurrenttime(), used only when no stored
            // record exists.
            String table_id = "mob_" + Utility.getcurrenttime();
            project_id = Utility.getSelectedProjectId(ListofDocumentsForm3.this);
            // JSONObject.getString throws if a key is missing, which stops the method before any
            // database write.
            String date_of_visit = command.getString("date_of_visit");
            String sp_no = command.getString("sp_no");
            String project_name_and_detail = command.getString("project_name_and_detail");
            String location = command.getString("location");
            String client_detail = command.getString("client_detail");
            String doc_bill_of_quantity = command.getString("doc_bill_of_quantity");
            String doc_approved_drawing = command.getString("doc_approved_drawing");
            String doc_test_certificates = command.getString("doc_test_certificates");
            String doc_is_bis_standards = command.getString("doc_is_bis_standards");
            String doc_client_guide = command.getString("doc_client_guide");
            String doc_any_other_document = command.getString("doc_any_other_document");

            Log.d(TAG, "processCommand: date_of_visit" + date_of_visit);
            Log.d(TAG, "processCommand: sp_no" + sp_no);
            Log.d(TAG, "processCommand: project_name_and_detail" + project_name_and_detail);
            Log.d(TAG, "processCommand: location" + location);
            Log.d(TAG, "processCommand: client_detail" + client_detail);
            Log.d(TAG, "processCommand: doc_bill_of_quantity" + doc_bill_of_quantity);
            Log.d(TAG, "processCommand: doc_approved_drawing" + doc_approved_drawing);
            Log.d(TAG, "processCommand: doc_test_certificates" + doc_test_certificates);
            Log.d(TAG, "processCommand: doc_is_bis_standards" + doc_is_bis_standards);
            Log.d(TAG, "processCommand: doc_client_guide" + doc_client_guide);
            Log.d(TAG, "processCommand: doc_any_other_document" + doc_any_other_document);

            if (selectedeleListOfDocument != null) {
                // Reusing the stored document_id makes the update target the same row and sends
                // the same id on to the signature screen.
                table_id = selectedeleListOfDocument.document_id;

                // id and document_id both take table_id. The stored created_date and created_by are
                // kept; the updated ones take the current time and user. The approval fields are
                // blank, and the two status fields are "0".
                EleListOfDocument eleListOfDocument = new EleListOfDocument(table_id, table_id, project_id, date_of_visit, sp_no, location, doc_bill_of_quantity, doc_approved_drawing, doc_test_certificates, doc_is_bis_standards, doc_client_guide, doc_any_other_document, selectedeleListOfDocument.created_date, Utility.getcurrenttime(), selectedeleListOfDocument.created_by, Utility.getUserId(ListofDocumentsForm3.this), "", "", "", "", "", "", "", "", "0", selected_quality_inspection_id, "0");
                // Apart from the created values, this update path and the insert path below build
                // identical objects.
                tableEleListOfDocument.updatedataAcc(eleListOfDocument);
            } else {
                EleListOfDocument eleListOfDocument = new EleListOfDocument(table_id, table_id, project_id, date_of_visit, sp_no, location, doc_bill_of_quantity, doc_approved_drawing, doc_test_certificates, doc_is_bis_standards, doc_client_guide, doc_any_other_document, Utility.getcurrenttime(), Utility.getcurrenttime(), Utility.getUserId(ListofDocumentsForm3.this), Utility.getUserId(ListofDocumentsForm3.this), "", "", "", "", "", "", "", "", "0", selected_quality_inspection_id, "0");
                tableEleListOfDocument.insertData(eleListOfDocument);
                // Remembering the inserted row makes a second submit from this screen update it
                // rather than insert another.
                selectedeleListOfDocument = eleListOfDocument;
            }
            // This is called after either write, so the signature screen always gets the id of the
            // row just saved; the form activity stays open beneath it.
            Intent intent1 = new Intent(ListofDocumentsForm3.this, UploadSignatureImages.class);
            intent1.putExtra("table_id", table_id);
            intent1.putExtra("form_id", "14");
            startActivity(intent1);

        }

    }

}
