/*
 * Hosts a WebView checklist form for inspecting an RMC batch mixing plant and stores its answers
 * in a local table. The page talks to Java by calling prompt(). BridgeWCClient intercepts each
 * call, and the message text picks the action while defaultValue carries the form JSON. On save,
 * processCommand turns the JSON arrays into PHP-serialized arrays with Pherialize and inserts or
 * updates one row. It then opens UploadSignatureImages with form_id 17. On "onload", the page gets
 * either project header fields for a new form or the unserialized stored record. onCreate sets
 * selectedcvlChecklistBatchMixPlant and selected_table_id, and every bridge action reads them.
 */
package ncb.india.cdr.formCivil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ncb.india.cdr.R;
import ncb.india.cdr.SubmittedFormListActivity;
import ncb.india.cdr.UploadSignatureImages;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.CvlChecklistBatchMixPlant;
import de.ailis.pherialize.MixedArray;
import de.ailis.pherialize.Pherialize;
import ncb.india.cdr.table.TableCvlChecklistBatchMixPlant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen is in edit mode when a stored record exists for the incoming inspection id, and in
 * create mode otherwise. The same processCommand serves both modes.
 */
public class ChecklistforInspectionofRMCBatchMixingPlant extends AppCompatActivity {

    /**
     * Data access object for the checklist table. It is used to look up the record in onCreate and
     * to insert or update it in processCommand.
     */
    TableCvlChecklistBatchMixPlant tableCvlChecklistBatchMixPlant;
    /**
     * Holds the stored record for this inspection, or null when there is none. After a first
     * insert it is set to the new record, so a second submit in the same activity updates that row
     * instead of inserting another one with a new id.
     */
    CvlChecklistBatchMixPlant selectedcvlChecklistBatchMixPlant;
    private WebView mWebView;
    /**
     * selected_table_id starts as the "table_id" extra and is replaced by the stored rmc_id when a
     * record exists. While it is an empty string, "onload" treats the form as new and only
     * prefills project fields.
     */
    String selected_quality_inspection_id = "", selected_table_id = "";
    private static final String TAG = ChecklistforInspectionofRMCBatchMixingPlant.class.getCanonicalName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar can be absent depending on the theme, so the guard avoids a
        // NullPointerException before the up button and title are set.
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Civil Inspection");
        }
        setContentView(R.layout.activity_storage_and_stacking_checklist);
        // Only the WebView with id wvPortal is used from this layout.
        mWebView = findViewById(R.id.wvPortal);

        tableCvlChecklistBatchMixPlant = new TableCvlChecklistBatchMixPlant(this);
        // With no extras at all, both ids stay empty strings. The inspection id is later saved
        // into every record this screen writes.
        selected_quality_inspection_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("key_quality_inspection") : "";
        selected_table_id = getIntent().getExtras() != null ? getIntent().getExtras().getString("table_id", "") : "";
        // This lookup by inspection id decides create or edit mode for the whole activity, through
        // the non-null check here and in processCommand and onJsPrompt.
        selectedcvlChecklistBatchMixPlant = tableCvlChecklistBatchMixPlant.select_all_where_inspection_id(selected_quality_inspection_id);
        if (selectedcvlChecklistBatchMixPlant!=null) {
            // A stored record's rmc_id takes precedence over any table_id passed in. This keeps
            // "next", "viewmore" and "onload" pointed at the row that actually exists.
            selected_table_id = selectedcvlChecklistBatchMixPlant.rmc_id;
        }
        mWebView.loadUrl("file:///android_asset/www/civil/ChecklistforInspectionofRMCBatchMixingPlant.html");
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The page's prompt() calls reach Java only through this client. Without it onJsPrompt is
        // never called and none of the bridge actions run.
        mWebView.setWebChromeClient(new BridgeWCClient());
    }

    /**
     * Reads every field with getString, which throws JSONException when a key is absent. Each
     * section arrives as a string that itself holds a JSON array and is parsed again with new
     * JSONArray. Any throw propagates to onJsPrompt before anything is written or any screen is
     * opened. Sections are saved in two shapes: parallel lists under fixed keys for table-like
     * parts, and position-to-key maps for fixed question lists.
     */
    private void processCommand(JSONObject message) throws JSONException {

        //rmc_id
        String rmc_id = "mob_"
                .concat(Utility.getcurrenttime());

        //project_id
        String project_id = Utility.getSelectedProjectId(ChecklistforInspectionofRMCBatchMixingPlant.this);

        //sp_no
        String sp_no = message.getString("sp_no");

        //date_of_visit
        String dateOfVisit = message.getString("date_of_visit");

        //location
        String location = message.getString("location");

        //curing_arrangement
        String curing_arrangement = message.getString("curing_arrangement");

        //sampling_of_materials
        String samplingMaterialWithType = message.getString("sampling_material_with_type");
        // The three arrays are parallel columns of one table. Row n is built from element n of
        // each, and their lengths are not compared.
        String samplingQtyTaken = message.getString("sampling_qty_taken");
        String samplingSampleMarks = message.getString("sampling_sample_marks");
        // marr maps each key to a whole list. For example, material ["Cement","Sand"] with qty
        // ["2","5"] serializes as a map whose "qty" entry is the list "2","5", so the rows line up
        // by index.
        MixedArray marr = new MixedArray();
        List<String> tempList = new ArrayList<>();
        JSONArray tempJsonArray = new JSONArray(samplingMaterialWithType);
        List<String> tempList1 = new ArrayList<>();
        JSONArray tempJsonArray1 = new JSONArray(samplingQtyTaken);
        List<String> tempList2 = new ArrayList<>();
        JSONArray tempJsonArray2 = new JSONArray(samplingSampleMarks);
        // optString turns each element into text, so numbers from the page are stored as strings.
        for (int i = 0; i < tempJsonArray.length(); i++) {
            tempList.add(tempJsonArray.optString(i));
        }
        for (int i = 0; i < tempJsonArray1.length(); i++) {
            tempList1.add(tempJsonArray1.optString(i));
        }
        for (int i = 0; i < tempJsonArray2.length(); i++) {
            tempList2.add(tempJsonArray2.optString(i));
        }
        marr.put("sample_of_material_with_type", tempList);
        marr.put("qty", tempList1);
        marr.put("sample_mark", tempList2);
        String sampling_of_materials = Pherialize.serialize(marr);

        //test_carried_out_being_tested :
        //test_carried_out_observation :
        String testCarriedOutBeingTested = message.getString("test_carried_out_being_tested");
        String testCarriedOutObservation = message.getString("test_carried_out_observation");
        String test_carried_out;
        // Both the being-tested and the observation answers go into this one map under distinct
        // keys. Position in each array picks the key.
        MixedArray Arr = new MixedArray();
        JSONArray beingTestedJsonArray = new JSONArray(testCarriedOutBeingTested);
        JSONArray observationJsonArray = new JSONArray(testCarriedOutObservation);
        // Only indexes 0 to 4 are mapped, and any further elements are dropped. A shorter array
        // simply leaves the later keys out. For example, ["yes","no"] stores
        // mos_being_tested="yes" and bulk_tested="no" and nothing else.
        for (int i = 0; i < beingTestedJsonArray.length(); i++) {
            if(i==0){
                Arr.put("mos_being_tested", beingTestedJsonArray.optString(i));
            }else if(i==1){
                Arr.put("bulk_tested", beingTestedJsonArray.optString(i));
            }else if(i==2){
                Arr.put("sieve_tested", beingTestedJsonArray.optString(i));
            }else if(i==3){
                Arr.put("slum_tested", beingTestedJsonArray.optString(i));
            }else if(i==4){
                Arr.put("being_tested", beingTestedJsonArray.optString(i));
            }
        }

        // The observation array uses the same five positions, stored under its own keys in the
        // same map Arr.
        for (int i = 0; i < observationJsonArray.length(); i++) {
            if(i==0){
                Arr.put("mos_observation", observationJsonArray.optString(i));
            }else if(i==1){
                Arr.put("bulk_tested_observation", observationJsonArray.optString(i));
            }else if(i==2){
                Arr.put("sieve_observation", observationJsonArray.optString(i));
            }else if(i==3){
                Arr.put("slum_observation", observationJsonArray.optString(i));
            }else if(i==4){
                Arr.put("compression_observation", observationJsonArray.optString(i));
            }
        }

        test_carried_out = Pherialize.serialize(Arr);


        //inspection_of_plant :
        String inspectionOfPlants = message.getString("inspection_of_plants");
        String inspection_of_plant;
        MixedArray marr2 = new MixedArray();
        JSONArray inspectionOfPlantsJsonArray = new JSONArray(inspectionOfPlants);

        // Positions 0 to 12 map to thirteen fixed keys, and elements past index 12 are ignored.
        // The ifs are separate rather than chained, but only one can match a given i.
        for (int i = 0; i < inspectionOfPlantsJsonArray.length(); i++) {
            if(i==0){
                marr2.put("cement_storage", inspectionOfPlantsJsonArray.optString(i));
            }
            if(i==1){
                marr2.put("plant_cement_stocked_month", inspectionOfPlantsJsonArray.optString(i));
            }if(i==2){
                marr2.put("plant_aggregate_storage", inspectionOfPlantsJsonArray.optString(i));
            }if(i==3){
                marr2.put("plant_water_storage_cap", inspectionOfPlantsJsonArray.optString(i));
            }if(i==4){
                marr2.put("plant_water_demand", inspectionOfPlantsJsonArray.optString(i));
            }if(i==5){
                marr2.put("plant_ro_plant_cap", inspectionOfPlantsJsonArray.optString(i));
            } if(i==6){
                marr2.put("palnt_tank_protection", inspectionOfPlantsJsonArray.optString(i));
            } if(i==7){
                marr2.put("plant_admixture_storage", inspectionOfPlantsJsonArray.optString(i));
            } if(i==8){
                marr2.put("plant_provision_admixture", inspectionOfPlantsJsonArray.optString(i));
            } if(i==9){
                marr2.put("plant_scale_increment", inspectionOfPlantsJsonArray.optString(i));
            } if(i==10){
                marr2.put("plant_scale_increment_calibration", inspectionOfPlantsJsonArray.optString(i));
            } if(i==11){
                marr2.put("plant_calibration_record", inspectionOfPlantsJsonArray.optString(i));
            } if(i==12){
                marr2.put("plant_accuracy_divice", inspectionOfPlantsJsonArray.optString(i));
            }

        }
        inspection_of_plant = Pherialize.serialize(marr2);

        //testing_witnessed
        String testingNames = message.getString("testing_witnessed_name_of_the_test");
        String testingObservations = message.getString("testing_witnessed_observation");
        String testingRemarks = message.getString("testing_witnessed_remarks");
        MixedArray marr3 = new MixedArray();
        List<String> tempList3 = new ArrayList<>();
        // Same column layout as the sampling section: the test names, observations and remarks
        // lists are aligned by index.
        JSONArray tempJsonArray3 = new JSONArray(testingNames);
        List<String> tempList4 = new ArrayList<>();
        JSONArray tempJsonArray4 = new JSONArray(testingObservations);
        List<String> tempList5 = new ArrayList<>();
        JSONArray tempJsonArray5 = new JSONArray(testingRemarks);
        for (int i = 0; i < tempJsonArray3.length(); i++) {
            tempList3.add(tempJsonArray3.optString(i));
        }
        for (int i = 0; i < tempJsonArray4.length(); i++) {
            tempList4.add(tempJsonArray4.optString(i));
        }
        for (int i = 0; i < tempJsonArray5.length(); i++) {
            tempList5.add(tempJsonArray5.optString(i));
        }
        marr3.put("name_of_the_test", tempList3);
        marr3.put("observation", tempList4);
        marr3.put("remark", tempList5);
        String testing_witnessed = Pherialize.serialize(marr3);

        //reports_and_records_reviewed
        String reportsAndRecords = message.getString("report_and_records_reviewed");
        MixedArray marr5 = new MixedArray();
        JSONArray reportsJsonArray = new JSONArray(reportsAndRecords);
        // Only the first four positions are kept, each as a separate remark key.
        for (int i = 0; i < reportsJsonArray.length(); i++) {
            if(i==0){
                marr5.put("report_design_mix_remark", reportsJsonArray.optString(i));
            }
            if(i==1){
                marr5.put("report_weather_design_mix_remark", reportsJsonArray.optString(i));
            }
            if(i==2){
                marr5.put("testing_equipments_remark", reportsJsonArray.optString(i));
            }
            if(i==3){
                marr5.put("report_test_result_remark", reportsJsonArray.optString(i));
            }
        }

        String reports_and_records_reviewed = Pherialize.serialize(marr5);

        //batching_process
        String batchingProcess = message.getString("batching_process");
        MixedArray marr6 = new MixedArray();
        JSONArray batchingJsonArray = new JSONArray(batchingProcess);
        // Positions 0 to 2 hold the time, observation and remark. The serialized map is stored in
        // the batching_process_time column even though it holds all three.
        for (int i = 0; i < batchingJsonArray.length(); i++) {
            if(i==0){
                marr6.put("batchin_process_time", batchingJsonArray.optString(i));
            }
            if(i==1){
                marr6.put("batchin_process_observation", batchingJsonArray.optString(i));
            }
            if(i==2){
                marr6.put("batchin_process_remrk", batchingJsonArray.optString(i));
            }

        }

        String batching_process_time = Pherialize.serialize(marr6);

        //cube_filling_witnessed
        String cubeLocation = message.getString("cubes_filling_witnessed_location");
        String cubeGrade = message.getString("cubes_filling_witnessed_grade");
        String cubeCementType = message.getString("cubes_filling_witnessed_type_of_cement");
        String cubeNoOfCubes = message.getString("cubes_filling_witnessed_no_of_cubes");
        String cubeIdMarks = message.getString("cubes_filling_witnessed_identification_mark_on_cubes");

        // The five cube arrays become five parallel lists, one row per cube set, paired by index
        // just like the sampling section.
        MixedArray marr4 = new MixedArray();
        List<String> locationList = new ArrayList<>();
        JSONArray locationJsonArray = new JSONArray(cubeLocation);
        List<String> cubegradeList = new ArrayList<>();
        JSONArray cubegradeJsonArray = new JSONArray(cubeGrade);
        List<String> cubeCementTypeList = new ArrayList<>();
        JSONArray cubeCementTypeJsonArraya = new JSONArray(cubeCementType);
        List<String> cubeNoOfCubesList = new ArrayList<>();
        JSONArray cubeNoOfCubesJsonArray = new JSONArray(cubeNoOfCubes);
        List<String> cubeIdMarksList = new ArrayList<>();
        JSONArray cubeIdMarksJsonArraya = new JSONArray(cubeIdMarks);
        for (int i = 0; i < locationJsonArray.length(); i++) {
            locationList.add(locationJsonArray.optString(i));
        }
        for (int i = 0; i < cubegradeJsonArray.length(); i++) {
            cubegradeList.add(cubegradeJsonArray.optString(i));
        }
        for (int i = 0; i < cubeCementTypeJsonArraya.length(); i++) {
            cubeCementTypeList.add(cubeCementTypeJsonArraya.optString(i));
        }
        for (int i = 0; i < cubeNoOfCubesJsonArray.length(); i++) {
            cubeNoOfCubesList.add(cubeNoOfCubesJsonArray.optString(i));
        }
        for (int i = 0; i < cubeIdMarksJsonArraya.length(); i++) {
            cubeIdMarksList.add(cubeIdMarksJsonArraya.optString(i));
        }
        marr4.put("cube_location", locationList);
        marr4.put("grade", cubegradeList);
        marr4.put("type_of_cement", cubeCementTypeList);
        marr4.put("no_of_cubes", cubeNoOfCubesList);
        marr4.put("id_mark_cubes", cubeIdMarksList);

        String cube_filling_witnessed = Pherialize.serialize(marr4);

        //recording_of_temperature
        String temperatureRecord = message.getString("recording_of_temperature");
        MixedArray marr7 = new MixedArray();
        JSONArray temperatureJsonArray = new JSONArray(temperatureRecord);
        // Positions 0 to 5 map to six keys. The key at index 0 reuses the section name
        // recording_of_temperature.
        for (int i = 0; i < temperatureJsonArray.length(); i++) {
            if(i==0){
                marr7.put("recording_of_temperature", temperatureJsonArray.optString(i));
            }
            if(i==1){
                marr7.put("temp_observ", temperatureJsonArray.optString(i));
            }
            if(i==2){
                marr7.put("temp_action_suggested", temperatureJsonArray.optString(i));
            }
            if(i==3){
                marr7.put("temp_target_date", temperatureJsonArray.optString(i));
            }
            if(i==4){
                marr7.put("temp_compliance_status", temperatureJsonArray.optString(i));
            }
            if(i==5){
                marr7.put("temp_remark", temperatureJsonArray.optString(i));
            }

        }

        String recording_of_temperature = Pherialize.serialize(marr7);

        // An existing row keeps its stored rmc_id, so updatedataAcc addresses that row. Only a new
        // record keeps the freshly built "mob_" plus current time id. Apart from that id and the
        // kept created_date and created_by, both branches build the record from identical arguments.
        if (selectedcvlChecklistBatchMixPlant != null) {
            rmc_id = selectedcvlChecklistBatchMixPlant.rmc_id;
            CvlChecklistBatchMixPlant cvlChecklistBatchMixPlant = new CvlChecklistBatchMixPlant(rmc_id, rmc_id, project_id,
                    sp_no, dateOfVisit,location,
                    sampling_of_materials,test_carried_out,inspection_of_plant,testing_witnessed,reports_and_records_reviewed,
                    batching_process_time,cube_filling_witnessed,
                    curing_arrangement,recording_of_temperature,
                    "", "",
                    "", selectedcvlChecklistBatchMixPlant.created_date,
                    Utility.getcurrenttime(), selectedcvlChecklistBatchMixPlant.created_by,Utility.getUserId(this), "","",
                    "","","","","","","0",selected_quality_inspection_id,"0"
            );
            tableCvlChecklistBatchMixPlant.updatedataAcc(cvlChecklistBatchMixPlant);

        } else {
            CvlChecklistBatchMixPlant cvlChecklistBatchMixPlant = new CvlChecklistBatchMixPlant(rmc_id, rmc_id, project_id,
                    sp_no, dateOfVisit,location,
                    sampling_of_materials,test_carried_out,inspection_of_plant,testing_witnessed,reports_and_records_reviewed,
                    batching_process_time,cube_filling_witnessed,
                    curing_arrangement,recording_of_temperature,
                    "", "",
                    "", Utility.getcurrenttime(),
                    Utility.getcurrenttime(), Utility.getUserId(this),Utility.getUserId(this), "","",
                    "","","","","","","0",selected_quality_inspection_id,"0"
                    );
            tableCvlChecklistBatchMixPlant.insertData(cvlChecklistBatchMixPlant);
            // Caching the inserted record switches the activity to update mode for any later
            // submit, and it lets a later "onload" show this record.
            selectedcvlChecklistBatchMixPlant = cvlChecklistBatchMixPlant;
        }
        // rmc_id now holds the stored id after an update or the new "mob_" id after an insert. The
        // signature screen therefore gets the id of the row just written.
        Intent nextIntent = new Intent(this, UploadSignatureImages.class);
        nextIntent.putExtra("table_id", rmc_id);
        nextIntent.putExtra("form_id","17");
        startActivity(nextIntent);

    }

    /**
     * JavaScript prompt() serves as the message channel, with message naming the action. Each
     * handled action calls result.confirm() and returns true so the WebView shows no prompt dialog
     * and the page's prompt() returns. An unrecognised message returns false, leaving the prompt
     * to the default handling.
     */
    public class BridgeWCClient extends WebChromeClient {
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

            // "next" and "viewmore" skip saving and open the signature screen for
            // selected_table_id. "viewmore" adds view=y, and both pass form_id 17 as
            // processCommand does.
            if (message.equals("next")) {
                Intent nextIntent1 = new Intent(ChecklistforInspectionofRMCBatchMixingPlant.this, UploadSignatureImages.class);
                nextIntent1.putExtra("table_id", selected_table_id);
                nextIntent1.putExtra("form_id","17");
                startActivity(nextIntent1);
                result.confirm();
                return true;
            }
            else if(message.equals("viewmore")){
                Intent nextIntent1 = new Intent(ChecklistforInspectionofRMCBatchMixingPlant.this, UploadSignatureImages.class);
                nextIntent1.putExtra("table_id", selected_table_id);
                nextIntent1.putExtra("form_id","17");
                nextIntent1.putExtra("view","y");
                startActivity(nextIntent1);
                result.confirm();
                return true;
            }
            else if (message.equals("ChecklistforInspectionofRMCBatchMixingPlant")) {
                // A parse failure or a missing field ends the save with nothing written and no
                // navigation. The prompt is still confirmed so the page is not left waiting.
                try {
                    JSONObject messageObj = new JSONObject(defaultValue);
                    processCommand(messageObj);
                } catch (JSONException e) {
                    result.confirm();
                    return true;
                }
                result.confirm();
                return true;
            } else if (message.equals("onload")) {
                // An empty id means a brand-new form, so only the selected project's header fields
                // are sent to setData.
                if (selected_table_id.equalsIgnoreCase("")) {
                    JSONObject data = new JSONObject();
                    try {
                        data.put("sp_no", Utility.getSelectedProjectSpNo(ChecklistforInspectionofRMCBatchMixingPlant.this));
                        data.put("project_name", Utility.getSelectedProjectName(ChecklistforInspectionofRMCBatchMixingPlant.this));
                        data.put("client_name", Utility.getSelectedProjectClientName(ChecklistforInspectionofRMCBatchMixingPlant.this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mWebView.loadUrl("javascript:setData(" + data + ")");
                }
                else if (selectedcvlChecklistBatchMixPlant != null) {

                    JSONObject data = new JSONObject();
                    try {
                        data.put("project_name", Utility.getSelectedProjectName(ChecklistforInspectionofRMCBatchMixingPlant.this));
                        data.put("client_name", Utility.getSelectedProjectClientName(ChecklistforInspectionofRMCBatchMixingPlant.this));
                        data.put("sp_no", selectedcvlChecklistBatchMixPlant.sp_no);
                        data.put("id", selectedcvlChecklistBatchMixPlant.id);
                        data.put("rmc_id", selectedcvlChecklistBatchMixPlant.rmc_id);
                        data.put("project_id", selectedcvlChecklistBatchMixPlant.project_id);
                        data.put("date_of_visit", selectedcvlChecklistBatchMixPlant.date_of_visit);
                        data.put("location", selectedcvlChecklistBatchMixPlant.location);
                        data.put("rmc_status", selectedcvlChecklistBatchMixPlant.rmc_status);

                        String sampling_of_materials = selectedcvlChecklistBatchMixPlant.sampling_of_materials;
                        // Before showing data to field,unserialize data.
                        MixedArray Array = Pherialize.unserialize(sampling_of_materials).toArray();
                        // Iterate value of sampling_of_materials
                        Set keys = Array.keySet();
                        JSONObject obj2 = new JSONObject();

                        // This section was saved as a map of lists, so each list becomes a JSON
                        // array. For example, qty stored as the list "2","5" reaches the page as
                        // {"qty":["2","5"]}.
                        for (Object key : keys) {
                            MixedArray ret = Array.getArray(key);
                            JSONArray innerArray = new JSONArray();
                            for (int i = 0; i < ret.size(); i++) {
                                innerArray.put(i, ret.getString(i));
                            }
                            obj2.put(key + "", innerArray);
                        }

                        data.put("sampling_of_materials", obj2);

                        String test_carried_out = selectedcvlChecklistBatchMixPlant.test_carried_out;
                        MixedArray Array1 = Pherialize.unserialize(test_carried_out).toArray();
                        Set keys1 = Array1.keySet();
                        JSONObject obj3 = new JSONObject();
                        // test_carried_out was saved as a flat map of strings, so each value is
                        // copied directly under its key.
                        for (Object key : keys1) {
                            obj3.put(key + "", Array1.get(key));
                        }
                        data.put("test_carried_out", obj3);

                        String inspectionOfPlant = selectedcvlChecklistBatchMixPlant.inspection_of_plant;
                        MixedArray Array2 = Pherialize.unserialize(inspectionOfPlant).toArray();
                        Set keys2 = Array2.keySet();
                        JSONObject obj4 = new JSONObject();
                        // Flat map of the plant answers, copied key by key. A position the page
                        // didn't send at save time is simply missing here too.
                        for (Object key : keys2) {
                            obj4.put(key + "", Array2.get(key));
                        }
                        data.put("inspection_of_plant", obj4);

                        String testingWitnessed = selectedcvlChecklistBatchMixPlant.testing_witnessed;
                        // Before showing data to field,unserialize data.
                        MixedArray Array3 = Pherialize.unserialize(testingWitnessed).toArray();
                        // Iterate value of testing_witnessed
                        Set keys3 = Array3.keySet();
                        JSONObject obj5 = new JSONObject();
                        // Rebuilt as JSON arrays, the same way as sampling_of_materials, because
                        // this section was also saved as parallel lists.
                        for (Object key : keys3) {
                            MixedArray ret = Array3.getArray(key);
                            JSONArray innerArray = new JSONArray();
                            for (int i = 0; i < ret.size(); i++) {
                                innerArray.put(i, ret.getString(i));
                            }
                            obj5.put(key + "", innerArray);
                        }

                        data.put("testing_witnessed", obj5);

                        String report_and_records_reviewed = selectedcvlChecklistBatchMixPlant.reports_and_records_reviewed;
                        MixedArray Array4 = Pherialize.unserialize(report_and_records_reviewed).toArray();
                        Set keys4 = Array4.keySet();
                        JSONObject obj6 = new JSONObject();
                        // Flat map, copied key by key like test_carried_out.
                        for (Object key : keys4) {
                            obj6.put(key + "", Array4.get(key));
                        }
                        data.put("reports_and_records_reviewed", obj6);


                        String batching_process_time = selectedcvlChecklistBatchMixPlant.batching_process_time;
                        MixedArray Array5 = Pherialize.unserialize(batching_process_time).toArray();
                        Set keys5 = Array5.keySet();
                        JSONObject obj7 = new JSONObject();
                        // The three batching answers come back under the key
                        // batching_process_time, matching the column they were saved in.
                        for (Object key : keys5) {
                            obj7.put(key + "", Array5.get(key));
                        }
                        data.put("batching_process_time", obj7);


                        String cube_filling_witnessed = selectedcvlChecklistBatchMixPlant.cube_filling_witnessed;
                        MixedArray Array6 = Pherialize.unserialize(cube_filling_witnessed).toArray();
                        Set keys6 = Array6.keySet();
                        JSONObject obj8 = new JSONObject();
                        // The five cube columns were saved as lists and are turned back into JSON
                        // arrays of equal index order.
                        for (Object key : keys6) {
                            MixedArray ret = Array6.getArray(key);
                            JSONArray innerArray = new JSONArray();
                            for (int i = 0; i < ret.size(); i++) {
                                innerArray.put(i, ret.getString(i));
                            }
                            obj8.put(key + "", innerArray);
                        }

                        data.put("cube_filling_witnessed", obj8);

                        // curing_arrangement is stored as plain text, not serialized, so it is
                        // passed through unchanged.
                        data.put("curing_arrangement", selectedcvlChecklistBatchMixPlant.curing_arrangement);

                        String recording_of_temperature = selectedcvlChecklistBatchMixPlant.recording_of_temperature;
                        MixedArray Array7 = Pherialize.unserialize(recording_of_temperature).toArray();
                        Set keys7 = Array7.keySet();
                        JSONObject obj9 = new JSONObject();
                        // Flat map of the six temperature answers, copied key by key.
                        for (Object key : keys7) {
                            obj9.put(key + "", Array7.get(key));
                        }
                        data.put("recording_of_temperature", obj9);



                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // loadUrl treats the javascript: string as a URL, so a bare % in the data
                    // could be read as a percent escape. Writing it as %25 keeps it literal when
                    // the script runs.
                    mWebView.loadUrl("javascript:ViewData(" + data.toString().replace("%", "%25") + ")");
                }
                else {
                    // Reached when a table_id was passed but no record matched the inspection id.
                    // With nothing to show, the form is closed and the submitted-form list is
                    // opened instead.
                    Intent nextIntent1 = new Intent(ChecklistforInspectionofRMCBatchMixingPlant.this, SubmittedFormListActivity.class);
                    startActivity(nextIntent1);
                    finish();
                }
                result.confirm();
                return true;
            }

            // Any other message is not handled here, and returning false lets the WebView treat
            // the prompt normally.
            return false;
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up navigation opens the submitted-form list and finishes, rather than relying on the
        // back stack.
        if (id == android.R.id.home) {
            Intent i = new Intent(ChecklistforInspectionofRMCBatchMixingPlant.this, SubmittedFormListActivity.class);
            startActivity(i);
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back also goes to the submitted-form list and finishes, so this form screen is not left
        // on the back stack after leaving it.
        Intent nextIntent1 = new Intent(ChecklistforInspectionofRMCBatchMixingPlant.this, SubmittedFormListActivity.class);
        startActivity(nextIntent1);
        finish();
    }

}
