/*
 * Uploads locally stored rows to the portal, each kind of record to its own URL constant, and
 * flags each row as sent once the portal accepts the batch. Each public send_ method hands send a
 * JSONArray, either from GetDataFromLocal or one it builds itself with Base64 photo bytes,
 * together with a Sent callback that flags that table's row by its id. send starts a SendData
 * AsyncTask, which posts on a worker thread and then, on the main thread, calls the callback for
 * every object it sent. Because execute() uses the serial executor, the batches go out one after
 * another in call order, and stopWhenDone can queue behind them.
 */
package ncb.india.cdr.datasync;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.AttendanceImg;
import ncb.india.cdr.model.CvlBricksWorkChecklist;
import ncb.india.cdr.model.CvlChecklistBatchMixPlant;
import ncb.india.cdr.model.CvlConcretingWorkChecklist;
import ncb.india.cdr.model.CvlPlasterWork;
import ncb.india.cdr.model.CvlQualityInspectionRecordAnnexureII;
import ncb.india.cdr.model.CvlRigidPavementChecklist;
import ncb.india.cdr.model.CvlSteelReinforcementShutteringChecklistIV;
import ncb.india.cdr.model.CvlStorageAndStackingCheckList;
import ncb.india.cdr.model.EleChecklistForCablesWires;
import ncb.india.cdr.model.EleChecklistForCeilingAndExhaustFans;
import ncb.india.cdr.model.EleChecklistForConduit;
import ncb.india.cdr.model.EleChecklistForDGSET;
import ncb.india.cdr.model.EleChecklistForFireFightingSystem;
import ncb.india.cdr.model.EleChecklistForHVACSystem;
import ncb.india.cdr.model.EleChecklistForLuminaries;
import ncb.india.cdr.model.EleChecklistForPanelsFeederPillar;
import ncb.india.cdr.model.EleChecklistForPassengerElevatorsLifts;
import ncb.india.cdr.model.EleChecklistForPumps;
import ncb.india.cdr.model.EleElectricalQualityInspectionRecord;
import ncb.india.cdr.model.EleListOfDocument;
import ncb.india.cdr.model.EleMechanicalQualityInspectionRecord;
import ncb.india.cdr.model.EleMechanicalQualityInspectionRecordOld;
import ncb.india.cdr.model.SiteImageModel;
import ncb.india.cdr.table.TableAttendance;
import ncb.india.cdr.table.TableAttendanceImage;
import ncb.india.cdr.table.TableCvlBricksWorkChecklist;
import ncb.india.cdr.table.TableCvlChecklistBatchMixPlant;
import ncb.india.cdr.table.TableCvlConcretingWorkChecklist;
import ncb.india.cdr.table.TableCvlPlasterWork;
import ncb.india.cdr.table.TableCvlQualityInspectionRecordAnnexureII;
import ncb.india.cdr.table.TableCvlRigidPavementChecklist;
import ncb.india.cdr.table.TableCvlSteelReinforcementShutteringChecklistIV;
import ncb.india.cdr.table.TableCvlStorageAndStackingCheckList;
import ncb.india.cdr.table.TableEleChecklistForCablesWires;
import ncb.india.cdr.table.TableEleChecklistForCeilingAndExhaustFans;
import ncb.india.cdr.table.TableEleChecklistForConduit;
import ncb.india.cdr.table.TableEleChecklistForDGSET;
import ncb.india.cdr.table.TableEleChecklistForFireFightingSystem;
import ncb.india.cdr.table.TableEleChecklistForHVACSystem;
import ncb.india.cdr.table.TableEleChecklistForLuminaries;
import ncb.india.cdr.table.TableEleChecklistForPanelsFeederPillar;
import ncb.india.cdr.table.TableEleChecklistForPassengerElevatorsLifts;
import ncb.india.cdr.table.TableEleChecklistForPumps;
import ncb.india.cdr.table.TableEleElectricalQualityInspectionRecord;
import ncb.india.cdr.table.TableEleListOfDocument;
import ncb.india.cdr.table.TableEleMechanicalQualityInspectionRecord;
import ncb.india.cdr.table.TableEleMechanicalQualityInspectionRecordOld;
import ncb.india.cdr.table.TableFormsInspection;
import ncb.india.cdr.table.TableLiveLocation;
import ncb.india.cdr.table.TableOtherInspectionsAttendance;
import ncb.india.cdr.table.TableSignature;
import ncb.india.cdr.table.TableSiteImages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the rows GetDataFromLocal collects (action_status "0") to the portal as JSON
 * {"data":[...]}. When the portal answers {"status":"1"} the sent rows are set to action_status
 * "1"; any other answer leaves them to be sent again on the next sync.
 */
public class DataSync {

    /**
     * Tag for the URL, response-code and reply logs written during a post.
     */
    private static final String TAG = DataSync.class.getSimpleName();

    /**
     * Marks one sent object's row as sent in its table.
     */
    private interface Sent {
        /**
         * Called on the main thread from SendData.onPostExecute, once for each object of an
         * accepted batch. The object is the one that was sent, so ids come from the local data and
         * not from the portal's reply.
         */
        void mark(Context context, JSONObject object);
    }

    /**
     * Signature rows are flagged directly through the table's own update by signature_id, with no
     * lookup of the row first.
     */
    public static void send_Signature(Context context) {
        send(context, Utility.URL_SEND_CDR_FORM_SIGNATURE, GetDataFromLocal.get_signature_to_serve(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                new TableSignature(context).update_action_status_where_signature_id(object.optString("signature_id"));
            }
        });
    }

    /**
     * Form inspections are flagged the same direct way, keyed by inspection_id.
     */
    public static void send_FormsInspection(Context context) {
        send(context, Utility.URL_SEND_CDR_FORM_INSPECTIONS, GetDataFromLocal.get_forms_inspection(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                new TableFormsInspection(context).update_action_status_where_inspection_id(object.optString("inspection_id"));
            }
        });
    }

    /**
     * Builds the batch here rather than taking a JSONArray from GetDataFromLocal, because each
     * entry also needs the photo file at site_image_local_url read and added as image_data.
     */
    public static void send_SiteImage(Context context) {
        JSONArray array = new JSONArray();
        List<SiteImageModel> list = GetDataFromLocal.get_site_photos_to_serve(context);
        for (SiteImageModel model : list) {
            try {
                JSONObject object = new JSONObject();
                // JSONObject.put with a null value removes the key, so null model fields are left
                // out of the entry rather than sent as JSON null.
                object.put("site_image_id", model.site_image_id);
                object.put("site_image_url", model.site_image_url);
                object.put("project_id", model.project_id);
                object.put("form_id", model.form_id);
                object.put("table_id", model.table_id);
                object.put("site_image_local_url", model.site_image_local_url);
                object.put("site_image_lat", model.site_image_lat);
                object.put("site_image_long", model.site_image_long);
                object.put("added_time", model.added_time);
                object.put("action_status", model.action_status);
                // Read last, so a missing or empty file throws before array.put and the half-built
                // entry is discarded; since it is not in the array it is never marked.
                object.put("image_data", readBase64(model.site_image_local_url));
                array.put(object);
            } catch (Exception e) {
                // a photo that cannot be read stays unsent
                e.printStackTrace();
            }
        }
        // If no photo could be read the array is empty, and send makes no request at all.
        send(context, Utility.URL_SEND_SITE_IMAGES, array, new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                new TableSiteImages(context).update_action_status_where_siteImage_id(object.optString("site_image_id"));
            }
        });
    }

    /**
     * The checklist senders share one pattern: look the row up by the id that was sent and, if
     * found, set action_status to "1" and write the whole model back with updatedataAcc.
     */
    public static void send_CvlBricksWorkChecklist(Context context) {
        send(context, Utility.URL_SEND_CVL_BRICKS_WORK_CHECKLIST, GetDataFromLocal.get_CvlBricksWorkChecklist(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                TableCvlBricksWorkChecklist table = new TableCvlBricksWorkChecklist(context);
                CvlBricksWorkChecklist model = table.select_all_where_brick_id(object.optString("brick_id"));
                // When the lookup finds nothing the object is skipped, so an accepted batch does
                // not fail on one missing row.
                if (model != null) {
                    model.action_status = "1";
                    table.updatedataAcc(model);
                }
            }
        });
    }

    /**
     * Keyed by rmc_id; the lookup and write-back follow the same steps as the bricks checklist.
     */
    public static void send_CvlChecklistBatchMixPlant(Context context) {
        send(context, Utility.URL_SEND_CVL_CHECKLIST_FOR_INSPECTION_OF_RMC_BATCH_MIXING_PLANT, GetDataFromLocal.get_CvlChecklistBatchMixPlant(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                TableCvlChecklistBatchMixPlant table = new TableCvlChecklistBatchMixPlant(context);
                CvlChecklistBatchMixPlant model = table.select_all_where_rmc_id(object.optString("rmc_id"));
                if (model != null) {
                    model.action_status = "1";
                    table.updatedataAcc(model);
                }
            }
        });
    }

    public static void send_CvlConcretingWorkChecklist(Context context) {
        send(context, Utility.URL_SEND_CVL_CONCRETING_WORK_CHECKLIST, GetDataFromLocal.get_CvlConcretingWorkChecklist(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                TableCvlConcretingWorkChecklist table = new TableCvlConcretingWorkChecklist(context);
                CvlConcretingWorkChecklist model = table.select_all_where_concreting_id(object.optString("concreting_id"));
                if (model != null) {
                    model.action_status = "1";
                    table.updatedataAcc(model);
                }
            }
        });
    }

    public static void send_CvlPlasterWork(Context context) {
        send(context, Utility.URL_SEND_CVL_PLASTERWORK, GetDataFromLocal.get_CvlPlasterWork(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                TableCvlPlasterWork table = new TableCvlPlasterWork(context);
                CvlPlasterWork model = table.select_all_where_plaster_id(object.optString("plaster_id"));
                if (model != null) {
                    model.action_status = "1";
                    table.updatedataAcc(model);
                }
            }
        });
    }

    public static void send_CvlQualityInspectionRecordAnnexureII(Context context) {
        send(context, Utility.URL_SEND_CVL_QUALITY_INSPECTION_RECORD_ANNEXUREII, GetDataFromLocal.get_CvlQualityInspectionRecordAnnexureII(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                TableCvlQualityInspectionRecordAnnexureII table = new TableCvlQualityInspectionRecordAnnexureII(context);
                CvlQualityInspectionRecordAnnexureII model = table.select_all_where_quality_id(object.optString("quality_id"));
                if (model != null) {
                    model.action_status = "1";
                    table.updatedataAcc(model);
                }
            }
        });
    }

    /**
     * Keyed by rigid_id; the reply is checked once for the whole batch, not per rigid pavement
     * row.
     */
    public static void send_CvlRigidPavementChecklist(Context context) {
        send(context, Utility.URL_SEND_CVL_RIGID_PAVEMENT_CHECKLIST, GetDataFromLocal.get_CvlRigidPavementChecklist(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                TableCvlRigidPavementChecklist table = new TableCvlRigidPavementChecklist(context);
                CvlRigidPavementChecklist model = table.select_all_where_rigid_id(object.optString("rigid_id"));
                if (model != null) {
                    model.action_status = "1";
                    table.updatedataAcc(model);
                }
            }
        });
    }

    public static void send_CvlSteelReinforcementShutteringChecklistIV(Context context) {
        send(context, Utility.URL_SEND_CVL_STEEL_REINFORCEMENT_SHUTTERING_CHECKLIST, GetDataFromLocal.get_CvlSteelReinforcementShutteringChecklistIV(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                TableCvlSteelReinforcementShutteringChecklistIV table = new TableCvlSteelReinforcementShutteringChecklistIV(context);
                CvlSteelReinforcementShutteringChecklistIV model = table.select_all_where_shuttering_id(object.optString("shuttering_id"));
                if (model != null) {
                    model.action_status = "1";
                    table.updatedataAcc(model);
                }
            }
        });
    }

    public static void send_CvlStorageAndStackingCheckList(Context context) {
        send(context, Utility.URL_SEND_CVL_STORAGE_AND_STACKING_CHECKLIST, GetDataFromLocal.get_CvlStorageAndStackingCheckList(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                TableCvlStorageAndStackingCheckList table = new TableCvlStorageAndStackingCheckList(context);
                CvlStorageAndStackingCheckList model = table.select_all_where_storage_id(object.optString("storage_id"));
                if (model != null) {
                    model.action_status = "1";
                    table.updatedataAcc(model);
                }
            }
        });
    }

    public static void send_EleChecklistForCablesWires(Context context) {
        send(context, Utility.URL_SEND_ELECTRICAL_CHECKLIST_FOR_CABLES_WIRES, GetDataFromLocal.get_EleChecklistForCablesWires(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                TableEleChecklistForCablesWires table = new TableEleChecklistForCablesWires(context);
                EleChecklistForCablesWires model = table.select_all_where_cables_id(object.optString("cables_id"));
                if (model != null) {
                    model.action_status = "1";
                    table.updatedataAcc(model);
                }
            }
        });
    }

    public static void send_EleChecklistForCeilingAndExhaustFans(Context context) {
        send(context, Utility.URL_SEND_ELECTRICAL_CHECKLIST_FOR_VEILING_AND_EXHAUST_FANS, GetDataFromLocal.get_EleChecklistForCeilingAndExhaustFans(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                TableEleChecklistForCeilingAndExhaustFans table = new TableEleChecklistForCeilingAndExhaustFans(context);
                EleChecklistForCeilingAndExhaustFans model = table.select_all_where_ceiling_id(object.optString("ceiling_id"));
                if (model != null) {
                    model.action_status = "1";
                    table.updatedataAcc(model);
                }
            }
        });
    }

    /**
     * Keyed by conduit_id; each conduit row is fetched and written back one at a time inside the
     * marking loop.
     */
    public static void send_EleChecklistForConduit(Context context) {
        send(context, Utility.URL_SEND_ELECTRICAL_CHECKLIST_FOR_CONDUIT, GetDataFromLocal.get_EleChecklistForConduit(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                TableEleChecklistForConduit table = new TableEleChecklistForConduit(context);
                EleChecklistForConduit model = table.select_all_where_conduit_id(object.optString("conduit_id"));
                if (model != null) {
                    model.action_status = "1";
                    table.updatedataAcc(model);
                }
            }
        });
    }

    public static void send_EleChecklistForDGSET(Context context) {
        send(context, Utility.URL_SEND_ELECTRICAL_CHECKLIST_FOR_DGSET, GetDataFromLocal.get_EleChecklistForDGSET(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                TableEleChecklistForDGSET table = new TableEleChecklistForDGSET(context);
                EleChecklistForDGSET model = table.select_all_where_dg_id(object.optString("dg_id"));
                if (model != null) {
                    model.action_status = "1";
                    table.updatedataAcc(model);
                }
            }
        });
    }

    public static void send_EleChecklistForFireFightingSystem(Context context) {
        send(context, Utility.URL_SEND_ELECTRICAL_CHECKLIST_FOR_FIREFIGHTING_SYSTEM, GetDataFromLocal.get_EleChecklistForFireFightingSystem(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                TableEleChecklistForFireFightingSystem table = new TableEleChecklistForFireFightingSystem(context);
                EleChecklistForFireFightingSystem model = table.select_all_where_fire_id(object.optString("fire_id"));
                if (model != null) {
                    model.action_status = "1";
                    table.updatedataAcc(model);
                }
            }
        });
    }

    /**
     * Keyed by hv_id, the short id field this table's lookup method takes.
     */
    public static void send_EleChecklistForHVACSystem(Context context) {
        send(context, Utility.URL_SEND_ELECTRICAL_CHECKLIST_FOR_HVAC_SYSTEM, GetDataFromLocal.get_EleChecklistForHVACSystem(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                TableEleChecklistForHVACSystem table = new TableEleChecklistForHVACSystem(context);
                EleChecklistForHVACSystem model = table.select_all_where_hv_id(object.optString("hv_id"));
                if (model != null) {
                    model.action_status = "1";
                    table.updatedataAcc(model);
                }
            }
        });
    }

    public static void send_EleChecklistForLuminaries(Context context) {
        send(context, Utility.URL_SEND_ELECTRICAL_CHECKLIST_FOR_LUMINARIES, GetDataFromLocal.get_EleChecklistForLuminaries(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                TableEleChecklistForLuminaries table = new TableEleChecklistForLuminaries(context);
                // This table's id field is checklist_for_id rather than a name built from the
                // checklist's own subject.
                EleChecklistForLuminaries model = table.select_all_where_checklist_for_id(object.optString("checklist_for_id"));
                if (model != null) {
                    model.action_status = "1";
                    table.updatedataAcc(model);
                }
            }
        });
    }

    public static void send_EleChecklistForPanelsFeederPillar(Context context) {
        send(context, Utility.URL_SEND_ELECTRICAL_CHECKLIST_FOR_PANELS_FEEDER_PILLAR, GetDataFromLocal.get_EleChecklistForPanelsFeederPillar(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                TableEleChecklistForPanelsFeederPillar table = new TableEleChecklistForPanelsFeederPillar(context);
                EleChecklistForPanelsFeederPillar model = table.select_all_where_panels_id(object.optString("panels_id"));
                if (model != null) {
                    model.action_status = "1";
                    table.updatedataAcc(model);
                }
            }
        });
    }

    public static void send_EleChecklistForPassengerElevatorsLifts(Context context) {
        send(context, Utility.URL_SEND_ELECTRICAL_CHECKLIST_FOR_PASSENGER_ELECTRICAL_VATORS_LIFTS, GetDataFromLocal.get_EleChecklistForPassengerElevatorsLifts(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                TableEleChecklistForPassengerElevatorsLifts table = new TableEleChecklistForPassengerElevatorsLifts(context);
                EleChecklistForPassengerElevatorsLifts model = table.select_all_where_elevators_id(object.optString("elevators_id"));
                if (model != null) {
                    model.action_status = "1";
                    table.updatedataAcc(model);
                }
            }
        });
    }

    /**
     * Keyed by pumps_id; a pumps batch is its own request, independent of the other electrical
     * checklists.
     */
    public static void send_EleChecklistForPumps(Context context) {
        send(context, Utility.URL_SEND_ELECTRICAL_CHECKLIST_FOR_PUMPS, GetDataFromLocal.get_EleChecklistForPumps(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                TableEleChecklistForPumps table = new TableEleChecklistForPumps(context);
                EleChecklistForPumps model = table.select_all_where_pumps_id(object.optString("pumps_id"));
                if (model != null) {
                    model.action_status = "1";
                    table.updatedataAcc(model);
                }
            }
        });
    }

    public static void send_EleElectricalQualityInspectionRecord(Context context) {
        send(context, Utility.URL_SEND_ELECTRICAL_QUALITY_INSPECTION_RECORD, GetDataFromLocal.get_EleElectricalQualityInspectionRecord(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                TableEleElectricalQualityInspectionRecord table = new TableEleElectricalQualityInspectionRecord(context);
                EleElectricalQualityInspectionRecord model = table.select_all_where_electrical_id(object.optString("electrical_id"));
                if (model != null) {
                    model.action_status = "1";
                    table.updatedataAcc(model);
                }
            }
        });
    }

    public static void send_EleListOfDocument(Context context) {
        send(context, Utility.URL_SEND_ELECTRICAL_CHECKLIST_LIST_OF_DOCUMENT, GetDataFromLocal.get_EleListOfDocument(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                TableEleListOfDocument table = new TableEleListOfDocument(context);
                EleListOfDocument model = table.select_all_where_document_id(object.optString("document_id"));
                if (model != null) {
                    model.action_status = "1";
                    table.updatedataAcc(model);
                }
            }
        });
    }

    public static void send_EleMechanicalQualityInspectionRecord(Context context) {
        send(context, Utility.URL_SEND_MECHANICAL_QUALITY_INSPECTION_RECORD, GetDataFromLocal.get_EleMechanicalQualityInspectionRecord(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                TableEleMechanicalQualityInspectionRecord table = new TableEleMechanicalQualityInspectionRecord(context);
                EleMechanicalQualityInspectionRecord model = table.select_all_where_mechanical_id(object.optString("mechanical_id"));
                if (model != null) {
                    model.action_status = "1";
                    table.updatedataAcc(model);
                }
            }
        });
    }

    public static void send_EleMechanicalQualityInspectionRecordOld(Context context) {
        send(context, Utility.URL_SEND_MECHANICAL_QUALITY_INSPECTION_RECORD_OLD, GetDataFromLocal.get_EleMechanicalQualityInspectionRecordOld(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                TableEleMechanicalQualityInspectionRecordOld table = new TableEleMechanicalQualityInspectionRecordOld(context);
                // Uses the same mechanical_id key as send_EleMechanicalQualityInspectionRecord but
                // looks it up in the Old table, so each batch flags rows only in its own table.
                EleMechanicalQualityInspectionRecordOld model = table.select_all_where_mechanical_id(object.optString("mechanical_id"));
                if (model != null) {
                    model.action_status = "1";
                    table.updatedataAcc(model);
                }
            }
        });
    }

    /**
     * Other staff attendance goes to its own endpoint and is flagged directly by
     * inspection_attendance_id.
     */
    public static void send_OtherInspectionAttendance(Context context) {
        send(context, Utility.URL_SEND_OTHER_STAFF_ATTENDANCE, GetDataFromLocal.get_other_attendace_to_serve(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                new TableOtherInspectionsAttendance(context).update_action_status_where_inspection_attendace_id(object.optString("inspection_attendance_id"));
            }
        });
    }

    /**
     * Live location rows are flagged directly by location_id once a batch is accepted.
     */
    public static void send_live_location_to_serve(Context context) {
        send(context, Utility.URL_SEND_CDR_LIVE_LOCATION, GetDataFromLocal.get_live_location_to_serve(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                new TableLiveLocation(context).update_action_status_where_location_id(object.optString("location_id"));
            }
        });
    }

    /**
     * Own attendance, sent by AttendanceSyncService.
     */
    static void send_Attendance(Context context) {
        // Package-private; rows are flagged directly by attendance_id.
        send(context, Utility.URL_SEND_CDR_ATTENDANCE, GetDataFromLocal.get_attendace_to_serve(context), new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                new TableAttendance(context).update_action_status_where_attendance_id(object.optString("attendance_id"));
            }
        });
    }

    /**
     * Punch-in and punch-out photos, sent by AttendanceSyncService.
     */
    static void send_AttendanceImage(Context context) {
        // Built here like the site image batch, because each entry needs the photo bytes.
        JSONArray array = new JSONArray();
        List<AttendanceImg> list = GetDataFromLocal.get_attendace_img_to_serve(context);
        for (AttendanceImg model : list) {
            try {
                JSONObject object = new JSONObject();
                object.put("attendance_id", model.attendance_id);
                object.put("attendance_img", model.attendance_img);
                object.put("attendance_type", model.attendance_type);
                object.put("action_status", model.action_status);
                // attendance_img is the path readBase64 opens, so each entry carries both the path
                // and the encoded file.
                object.put("image_data", readBase64(model.attendance_img));
                array.put(object);
            } catch (Exception e) {
                // a photo that cannot be read stays unsent
                e.printStackTrace();
            }
        }
        send(context, Utility.URL_SEND_CDR_ATTENDANCE_IMAGE, array, new Sent() {
            @Override
            public void mark(Context context, JSONObject object) {
                // No lookup here: a new AttendanceImg is built from the sent attendance_id,
                // attendance_img and attendance_type with "1", and passed to updatedataAcc;
                // image_data is not passed on.
                new TableAttendanceImage(context).updatedataAcc(new AttendanceImg(object.optString("attendance_id"),
                        object.optString("attendance_img"), object.optString("attendance_type"), "1"));
            }
        });
    }

    /**
     * Reads the whole file into memory and returns it as Base64. For example, a 3000-byte photo
     * gives 4000 characters, since every 3 bytes become 4. A missing file throws
     * FileNotFoundException and a null path throws from the FileInputStream constructor; both
     * reach the caller's catch.
     */
    private static String readBase64(String path) throws Exception {
        InputStream in = new FileInputStream(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 only at end of file; n may be smaller than the buffer, so only the
            // first n bytes are copied.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Closed in finally so a failed read does not leave the file open.
            in.close();
        }
        // An empty file is dropped from the batch here, so it is tried again later instead of
        // being flagged as sent with no image data.
        if (out.size() == 0) {
            throw new IOException("empty photo " + path);
        }
        // NO_WRAP keeps the output on one line; the DEFAULT flag would insert a line break every
        // 76 characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Stops the service for this start once the tasks queued before on the serial executor, and
     * their onPostExecute, have run.
     */
    @SuppressLint("StaticFieldLeak")
    static void stopWhenDone(final Service service, final int startId) {
        // doInBackground is empty: the task only waits its turn on the serial executor. It waits
        // only for tasks queued before this call, not for any queued after it.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // stopSelf(startId) stops the service only if no later start has been delivered;
                // otherwise that start's own stopWhenDone ends it.
                service.stopSelf(startId);
            }
        }.execute();
    }

    /**
     * An empty array starts no task, so nothing is posted and nothing is marked.
     */
    private static void send(Context context, String url, JSONArray array, Sent sent) {
        if (array.length() > 0) {
            // The url travels as the single execute parameter and is read back as params[0] in
            // doInBackground.
            new SendData(context, array, sent).execute(url);
        }
    }

    /**
     * Posts body to url as JSON and returns the reply, or "" on any failure.
     */
    private static String post(String url, JSONObject body) {
        // Stays "" unless a 200 reply is read in full, so timeouts, other status codes and
        // exceptions all give the same empty result.
        String result = "";
        HttpURLConnection conn = null;
        try {
            Log.d(TAG, "post: " + url);
            conn = (HttpURLConnection) new URL(url).openConnection();
            // 15 seconds each for connecting and for waiting on data; either timeout throws, which
            // the catch below turns into "".
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            // getOutputStream opens the connection if needed; the body written is the compact JSON
            // text of the wrapped batch.
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            try {
                writer.write(body.toString());
                writer.flush();
            } finally {
                writer.close();
                os.close();
            }

            // getResponseCode waits for the portal's status line; an unreachable host throws here
            // or earlier.
            int responseCode = conn.getResponseCode();
            Log.d(TAG, String.valueOf(responseCode));
            // Any other code, including another 2xx such as 201, leaves result empty and counts as
            // a failure.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                StringBuilder sb = new StringBuilder();
                try {
                    String line;
                    // readLine strips line endings, so a multi-line reply is joined into one
                    // string before it is parsed.
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                    }
                } finally {
                    in.close();
                }
                result = sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // disconnect runs in finally, whether the post succeeded or threw.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    @SuppressLint("StaticFieldLeak")
    private static class SendData extends AsyncTask<String, Void, String> {
        /**
         * Used only in onPostExecute to open the table helpers, and held until the task finishes.
         */
        Context context;
        JSONArray array;
        Sent sent;

        SendData(Context context, JSONArray array, Sent sent) {
            this.context = context;
            this.array = array;
            this.sent = sent;
        }

        @Override
        protected String doInBackground(String... params) {
            JSONObject body = new JSONObject();
            try {
                body.put("data", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs on a worker thread; the returned string, possibly "", becomes onPostExecute's
            // argument on the main thread.
            return post(params[0], body);
        }

        @Override
        protected void onPostExecute(String result) {
            Log.d(TAG, "onPostExecute: " + result);
            try {
                // An empty or non-JSON reply throws JSONException here and nothing is marked.
                // optString converts a numeric status, so both "1" and 1 count as success; "0" or
                // a missing status leaves every row at "0".
                if (new JSONObject(result.trim()).optString("status").equals("1")) {
                    // Every object in the batch is marked; the reply carries no per-row result
                    // that is checked.
                    for (int i = 0; i < array.length(); i++) {
                        sent.mark(context, array.getJSONObject(i));
                    }
                }
            } catch (JSONException e) {
                // A JSONException inside the loop stops marking partway. Rows already flagged stay
                // flagged, and the rest are sent again on the next sync.
                e.printStackTrace();
            }
        }
    }
}
