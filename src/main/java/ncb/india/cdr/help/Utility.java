/*
 * Static helpers shared by the inspection screens. Session values go into one private
 * SharedPreferences file and are read back from it. Every web-service endpoint is built from a
 * single base address. Small parsers, formatters and input checks support the forms. Most of the
 * code dispatches on a form id string (4 to 25, with no 20) to that form's table helper, to read a
 * record's status, signer values or presence, to open its checklist screen, or to write signature
 * data. getFormList lists those ids, and each dispatcher repeats the same chain of ids, so a new
 * form must be added to every one of them.
 */
package ncb.india.cdr.help;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyLog;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import ncb.india.cdr.R;
import ncb.india.cdr.formCivil.BricksWorkChecklist;
import ncb.india.cdr.formCivil.ChecklistforInspectionofRMCBatchMixingPlant;
import ncb.india.cdr.formCivil.ConcretingWorkChecklist;
import ncb.india.cdr.formCivil.PlasterWork;
import ncb.india.cdr.formCivil.RigidPavementChecklist;
import ncb.india.cdr.formCivil.SteelReinforcementShutteringChecklist;
import ncb.india.cdr.formCivil.StorageAndStackingCheckList;
import ncb.india.cdr.formElectrical.ElectricalInspectionCablesWires;
import ncb.india.cdr.formElectrical.ElectricalInspectionCeilingExhaustFans;
import ncb.india.cdr.formElectrical.ElectricalInspectionConduit;
import ncb.india.cdr.formElectrical.ElectricalInspectionDGSET;
import ncb.india.cdr.formElectrical.ElectricalInspectionFireFightingSystem;
import ncb.india.cdr.formElectrical.ElectricalInspectionHVACSystem;
import ncb.india.cdr.formElectrical.ElectricalInspectionLuminaries;
import ncb.india.cdr.formElectrical.ElectricalInspectionPanelsFeederPillar;
import ncb.india.cdr.formElectrical.ElectricalInspectionPassengerElevatorsLift;
import ncb.india.cdr.formElectrical.ElectricalInspectionPumps;
import ncb.india.cdr.formElectrical.ListofDocumentsForm3;
import ncb.india.cdr.formElectrical.MechanicalQualityInspectionRecordForm2Old;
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
import ncb.india.cdr.model.Forms;
import ncb.india.cdr.model.LiveLocation;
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
import ncb.india.cdr.table.TableUserSelf;

import org.json.JSONObject;

/**
 * Holds no instance state: the constants, two mutable flags and the cached preferences handle are
 * all static, so every caller in the process sees the same values.
 */
public class Utility {

    /**
     * Public key strings for other classes to pass or store values under; changing the text of one
     * breaks any value already written under the old text.
     */
    public static final String KEY_SIGNATURE_NAME = "key_signature_name";

    public static final String KEY_QUALITY_INSPECTION = "key_quality_inspection";

    public static final String KEY_INSPECTION = "myspection";


    public static final String KEY_TABLE_ID = "table_id";

    /**
     * A plain static flag with no persistence: it starts false in each new process and holds only
     * what the last assignment elsewhere set.
     */
    public static boolean IS_ALARM_SET;

    /**
     * Like IS_ALARM_SET, it lives only in memory, so a restarted process sees false until some
     * caller sets it again.
     */
    public static boolean SESSION_ACTIVE;


    /**
     * Every endpoint below appends a path to this base, so changing it moves all requests
     * together; these are compile-time constants, so classes that read them are compiled with the
     * text inlined and must be rebuilt to pick up a change.
     */
    public static final String URL_BASE = "http://inspection-portal.example/";

    public static final String URL_LOGIN = URL_BASE + "web-services/login";

    public static final String URL_ABOUT_NCB = URL_BASE + "web-services/AboutInformation/AboutInformationList";

    public static final String URL_ASSIGNED_PROJECT_BY_CLIENT = URL_BASE + "web-services/project/assignedProjectList";

    /**
     * Two separate project-list endpoints: assignedProjectList under the lower-case project
     * segment and getOfflineAssignProjectsList under the capitalised Project segment; path case is
     * kept exactly as the server paths are written.
     */
    public static final String URL_GET_OFFLINE_ASSIGNED_PROJECT_LIST = URL_BASE + "web-services/Project/getOfflineAssignProjectsList";

    public static final String URL_FORGET_PASSWORD = URL_BASE + "web-services/form_offline/forgetPassword";

    public static final String URL_SEARCH = URL_BASE + "web-services/project/searchProjectBySPno";

    /**
     * Album endpoints share the Album segment; listing albums, listing images, adding album images
     * and uploading images are four distinct paths.
     */
    public static final String URL_ALBUM_LIST = URL_BASE + "web-services/Album/AlbumByProjectID";

    public static final String URL_IMAGE_LIST = URL_BASE + "web-services/Album/ImagesByAlbumID";

    public static final String URL_SEND_ALBUM = URL_BASE + "web-services/Album/AddAlbumImages";

    public static final String URL_IMG_UPLOAD = URL_BASE + "web-services/Album/uploadImages";

    /**
     * Read endpoints for data the app syncs, spread across Project, project, member and Attendance
     * segments with differing capitalisation, so each must be copied exactly.
     */
    public static final String URL_GET_DIVIDEND_OFFLINE_FORMS_BY_PROJECTS = URL_BASE + "web-services/Project/getDividendOfflineFormsByProjects";

    public static final String URL_GET_OFFLINE_LAST_TWO_INSPECTION = URL_BASE + "web-services/project/getUserFormInspectionRecord";

    public static final String URL_OFFLINE_GET_USER = URL_BASE + "web-services/member/getMember";

    public static final String URL_OFFLINE_GET_OTHER_USER = URL_BASE + "web-services/member/getOtherStaffMember";

    public static final String URL_OFFLINE_GET_PROJECT_TEAM = URL_BASE + "web-services/project/getProjectTeamMembers";

    public static final String URL_OFFLINE_GET_INSPECTION_ATTENDANCE = URL_BASE + "web-services/Attendance/getInspectionAttendance";

    public static final String URL_GET_INSPECTION_ATTENDANCE_LIST = URL_BASE + "web-services/form_offline/projectMembers";

    public static final String URL_GET_FORM_INSPECTION_BY_ID = URL_BASE + "web-services/Project/getFormInspectionById";

    /**
     * This attendance path and URL_SEND_CDR_INSPECTION_ATTENDANCE further down both sit under
     * form_offline but name different paths, so they cannot be swapped.
     */
    public static final String URL_SEND_CDR_ATTENDANCE = URL_BASE + "web-services/form_offline/cdrAttendance";
    public static final String URL_GET_NEWS_UPDATES = URL_BASE + "web-services/NewsUpdate/getNewsUpdate";
    public static final String URL_GET_NOTICE = URL_BASE + "web-services/form_offline/getInternalNotice";


    /**
     * Sits under the project segment rather than form_offline like the per-form upload paths that
     * follow.
     */
    public static final String URL_DAILY_INSPECTION_FORM_SUBMIT = URL_BASE + "web-services/project/dailyInspectionFormSubmit";


    /**
     * One preferences handle shared by all accessors; each method reassigns it from its own
     * Context before use, so no method depends on an earlier call having set it, and concurrent
     * callers just overwrite the same reference.
     */
    private static SharedPreferences sp;

    /**
     * Upload paths for the electrical forms, one per form under form_offline; the path text does
     * not always match the constant name in case or wording (for example eleChecklistForHvAcSystem
     * and eleChecklistForDgSet), and the path text is what the request uses.
     */
    public static final String URL_SEND_ELECTRICAL_QUALITY_INSPECTION_RECORD = URL_BASE + "web-services/form_offline/eleElectricalQualityInspectionRecord";
    public static final String URL_SEND_ELECTRICAL_CHECKLIST_FOR_PUMPS = URL_BASE + "web-services/form_offline/eleChecklistForPumps";
    public static final String URL_SEND_SITE_IMAGES = URL_BASE + "web-services/form_offline/projectSiteImageUpload";
    public static final String URL_SEND_ELECTRICAL_CHECKLIST_FOR_FIREFIGHTING_SYSTEM = URL_BASE + "web-services/form_offline/eleChecklistForFireFightingSystem";
    public static final String URL_SEND_ELECTRICAL_CHECKLIST_FOR_HVAC_SYSTEM = URL_BASE + "web-services/form_offline/eleChecklistForHvAcSystem";
    public static final String URL_SEND_ELECTRICAL_CHECKLIST_FOR_PASSENGER_ELECTRICAL_VATORS_LIFTS = URL_BASE + "web-services/form_offline/eleChecklistForPassengerElevatorsLifts";
    public static final String URL_SEND_ELECTRICAL_CHECKLIST_FOR_VEILING_AND_EXHAUST_FANS = URL_BASE + "web-services/form_offline/eleChecklistForVeilingAndExhaustFans";
    public static final String URL_SEND_ELECTRICAL_CHECKLIST_FOR_CABLES_WIRES = URL_BASE + "web-services/form_offline/eleChecklistForCablesWires";
    public static final String URL_SEND_ELECTRICAL_CHECKLIST_FOR_CONDUIT = URL_BASE + "web-services/form_offline/eleChecklistForConduit";
    public static final String URL_SEND_ELECTRICAL_CHECKLIST_FOR_DGSET = URL_BASE + "web-services/form_offline/eleChecklistForDgSet";
    public static final String URL_SEND_ELECTRICAL_CHECKLIST_FOR_LUMINARIES = URL_BASE + "web-services/form_offline/eleChecklistForLuminaries";
    public static final String URL_SEND_ELECTRICAL_CHECKLIST_FOR_PANELS_FEEDER_PILLAR = URL_BASE + "web-services/form_offline/eleChecklistForPanelsFeederPillar";
    public static final String URL_SEND_ELECTRICAL_CHECKLIST_LIST_OF_DOCUMENT = URL_BASE + "web-services/form_offline/eleListOfDocument";

    /**
     * Differs from URL_SEND_MECHANICAL_QUALITY_INSPECTION_RECORD_OLD below, which posts to
     * eleMechanicalQualityInspectionRecord; keep the two paths apart.
     */
    public static final String URL_SEND_MECHANICAL_QUALITY_INSPECTION_RECORD = URL_BASE + "web-services/form_offline/mechanicalQualityInspectionRecord";

    /**
     * Civil form upload paths, also under form_offline, one per civil checklist type; the steel
     * path ends in Iv and the annexure path in Ii.
     */
    public static final String URL_SEND_CVL_BRICKS_WORK_CHECKLIST = URL_BASE + "web-services/form_offline/cvlBricksWorkChecklist";
    public static final String URL_SEND_CVL_CHECKLIST_FOR_INSPECTION_OF_RMC_BATCH_MIXING_PLANT = URL_BASE + "web-services/form_offline/cvlChecklistForInspectionOfRmcBatchMixingPlant";
    public static final String URL_SEND_CVL_CONCRETING_WORK_CHECKLIST = URL_BASE + "web-services/form_offline/cvlConcretingWorkChecklist";
    public static final String URL_SEND_CVL_PLASTERWORK = URL_BASE + "web-services/form_offline/cvlPlasterwork";
    public static final String URL_SEND_CVL_RIGID_PAVEMENT_CHECKLIST = URL_BASE + "web-services/form_offline/cvlRigidPavementChecklist";
    public static final String URL_SEND_CVL_STEEL_REINFORCEMENT_SHUTTERING_CHECKLIST = URL_BASE + "web-services/form_offline/cvlSteelReinforcementShutteringChecklistIv";
    public static final String URL_SEND_CVL_STORAGE_AND_STACKING_CHECKLIST = URL_BASE + "web-services/form_offline/cvlStorageAndStackingCheckList";
    public static final String URL_SEND_CVL_QUALITY_INSPECTION_RECORD_ANNEXUREII = URL_BASE + "web-services/form_offline/cvlQualityInspectionRecordAnnexureIi";




    /**
     * Form records, other-staff attendance, inspection attendance, attendance images, live
     * location and signatures each go to their own path; only other-staff attendance and live
     * location leave the form_offline segment.
     */
    public static final String URL_SEND_CDR_FORM_INSPECTIONS = URL_BASE + "web-services/form_offline/cdrFormInspections";

    public static final String URL_SEND_OTHER_STAFF_ATTENDANCE = URL_BASE + "web-services/attendance/addUpdateOtherStaffAttendance";

    public static final String URL_SEND_CDR_INSPECTION_ATTENDANCE = URL_BASE + "web-services/form_offline/cdrInspectionsAttendance";

    public static final String URL_SEND_CDR_ATTENDANCE_IMAGE = URL_BASE + "web-services/form_offline/setAttendanceImage";

    public static final String URL_SEND_CDR_LIVE_LOCATION = URL_BASE + "web-services/live_location/addUpdateLiveLocation";

    public static final String URL_SEND_CDR_FORM_SIGNATURE = URL_BASE + "web-services/form_offline/cdrFormSignature";

    public static final String URL_SEND_MECHANICAL_QUALITY_INSPECTION_RECORD_OLD = URL_BASE + "web-services/form_offline/eleMechanicalQualityInspectionRecord";



    public static void setSelectedProjectId(Context context, String project_id) {
        // The file name and every key go through String.valueOf on a generated resource id, so
        // they are the decimal text of that id, not the string resource's content; all accessors
        // share this pattern, which keeps them on one file, and the platform returns the same
        // instance for the same file name.
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(String.valueOf(R.string.project_id), project_id);
        // apply() updates the in-memory map at once and writes to disk in the background, so
        // getSelectedProjectId sees the new value immediately even before the write finishes.
        editor.apply();
    }

    /**
     * Returns the empty string when no project has been chosen yet or after logout has cleared the
     * file.
     */
    public static String getSelectedProjectId(Context context) {
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        return sp.getString(String.valueOf(R.string.project_id), "");
    }

    /**
     * Same file and key scheme as the project id, keyed by the project_name resource id.
     */
    public static void setSelectedProjectName(Context context, String project_name) {
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(String.valueOf(R.string.project_name), project_name);
        editor.apply();
    }

    public static String getSelectedProjectName(Context context) {
        // An unset name reads back as the empty string, the same default as the other project
        // fields.
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        return sp.getString(String.valueOf(R.string.project_name), "");
    }

    /**
     * Stores the value as given under the client_name key id; nothing is trimmed or validated.
     */
    public static void setSelectedProjectClientName(Context context, String client_name) {
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(String.valueOf(R.string.client_name), client_name);
        editor.apply();
    }

    public static String getSelectedProjectClientName(Context context) {
        // Reads the same key setSelectedProjectClientName writes; empty string when unset.
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        return sp.getString(String.valueOf(R.string.client_name), "");
    }

    /**
     * The value is stored under the sponser_number key id, spelled as it stands;
     * getSelectedProjectSpNo must use the same key to read it back.
     */
    public static void setSelectedProjectSpNo(Context context, String sp_name) {
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(String.valueOf(R.string.sponser_number), sp_name);
        editor.apply();
    }

    public static String getSelectedProjectSpNo(Context context) {
        // Returns the stored text unchanged, or the empty string when none was set.
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        return sp.getString(String.valueOf(R.string.sponser_number), "");
    }

    /**
     * Branch text for the selected project, stored under the project_branch key id.
     */
    public static void setSelectedProjectBranch(Context context, String branch) {
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(String.valueOf(R.string.project_branch), branch);
        editor.apply();
    }

    public static String getSelectedProjectBranch(Context context) {
        // Empty string when unset or after logout.
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        return sp.getString(String.valueOf(R.string.project_branch), "");
    }

    /**
     * Sync stamps are stored as strings, not numbers; whatever text the caller passes comes back
     * as it was.
     */
    public static void setNewsUpdateSyncLastTime(Context context, String last_time) {
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(String.valueOf(R.string.news_update_sync_last_time), last_time);
        editor.apply();
    }

    public static String getNewsUpdateSyncLastTime(Context context) {
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        // Unlike the project fields, an unset sync stamp reads as "0", so callers get a
        // numeric-looking value even before the first sync.
        return sp.getString(String.valueOf(R.string.news_update_sync_last_time), "0");
    }
    /**
     * Notice stamp uses its own key, independent of the news stamp; clearing one does not touch
     * the other.
     */
    public static void setNoticeSyncLastTime(Context context, String last_time) {
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(String.valueOf(R.string.notice_sync_last_time), last_time);
        editor.apply();
    }

    public static String getNoticeSyncLastTime(Context context) {
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        // Defaults to "0" like the news stamp.
        return sp.getString(String.valueOf(R.string.notice_sync_last_time), "0");
    }


    /**
     * Writes the user_sync key; getUserSyncLastTime reads it back, while
     * getUserProjectSyncLastTime just below reads a different key.
     */
    public static void setUserSyncLastTime(Context context, String last_time) {
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(String.valueOf(R.string.user_sync_last_time), last_time);
        editor.apply();
    }


    /**
     * Reads the user_project key written by setUserProjectSyncLastTime, not the one written by
     * setUserSyncLastTime above.
     */
    public static String getUserProjectSyncLastTime(Context context) {
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        return sp.getString(String.valueOf(R.string.user_project_sync_last_time), "0");
    }

    public static void setUserProjectSyncLastTime(Context context, String last_time) {
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(String.valueOf(R.string.user_project_sync_last_time), last_time);
        editor.apply();
    }


    /**
     * Pairs with setUserSyncLastTime; defaults to "0".
     */
    public static String getUserSyncLastTime(Context context) {
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        return sp.getString(String.valueOf(R.string.user_sync_last_time), "0");
    }


    /**
     * The stored id is also read by updateSignature on every signature write, so whatever is
     * stored here at that moment is recorded as the signer's id.
     */
    public static void setUserId(Context context, String user_id) {
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(String.valueOf(R.string.user_id), user_id);
        editor.apply();
    }

    public static String getUserId(Context context) {
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        // Empty string when nobody has been stored or after logout.
        return sp.getString(String.valueOf(R.string.user_id), "");
    }

    /**
     * Stored as free text; nothing here maps or checks the type value.
     */
    public static void setUserType(Context context, String user_type) {
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(String.valueOf(R.string.user_type), user_type);
        editor.apply();
    }

    public static String getUserType(Context context) {
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        return sp.getString(String.valueOf(R.string.user_type), "");
    }
    /**
     * Holds text under the about_ncb key id; an unset value reads as the empty string.
     */
    public static void setAboutNCB(Context context, String about_ncb) {
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(String.valueOf(R.string.about_ncb), about_ncb);
        editor.apply();
    }

    public static String getAboutNCB(Context context) {
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        return sp.getString(String.valueOf(R.string.about_ncb), "");
    }

    /**
     * User name lives in the same file, so logout removes it along with every other key.
     */
    public static void setUserName(Context context, String user_name) {
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(String.valueOf(R.string.user_name), user_name);
        editor.apply();
    }

    public static String getUserName(Context context) {
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        return sp.getString(String.valueOf(R.string.user_name), "");
    }

    // True when the given point lies more than 50 m from the last stored live location,
    // or when no usable stored location exists.
    public static boolean isLatLongValid(Context context, double destination_lat, double destination_long) {
        // Reads the newest row from the live-location table on every call; nothing is cached
        // between calls.
        LiveLocation last_live_location = new TableLiveLocation(context).select_last_location();
        if (last_live_location != null) {
            // The distance stays 0 unless both stored coordinates pass the check below.
            double distance = 0;
            Location locationA = new Location("locationA");

            // Stored coordinates are strings; getDouble turns unparsable text into 0, and only
            // values strictly above zero on both axes are compared, so a stored 0, negative or
            // malformed coordinate falls through to the true branch below.
            if (getDouble(last_live_location.location_lat) > 0 && getDouble(last_live_location.location_long) > 0) {
                locationA.setLatitude(getDouble(last_live_location.location_lat));
                locationA.setLongitude(getDouble(last_live_location.location_long));
                Location locationB = new Location("locationB");
                locationB.setLatitude(destination_lat);
                locationB.setLongitude(destination_long);
                // distanceTo returns metres as a float, measured on the WGS84 ellipsoid; a point
                // 30 m away gives about 30.0 and the method returns false, while 75 m returns
                // true.
                distance = locationA.distanceTo(locationB);
                Log.d(VolleyLog.TAG, "onCreate: distance " + distance);
                // The bound is strict: a distance of exactly 50 m counts as not moved and returns
                // false.
                if (distance > 50) {
                    return true;
                } else {
                    return false;
                }
            } else {
                // Reached when the stored row exists but its coordinates are not both positive.
                return true;
            }
        } else {
            // Reached when the table yields no row, such as before the first location is stored.
            return true;
        }
    }

    public static void logout(Context context) {
        sp = context.getSharedPreferences(String.valueOf(R.string.shared_database_name), Context.MODE_PRIVATE);
        // Clears every key in the shared file, not only the user fields, so the selected project,
        // sync stamps and about text are removed as well.
        sp.edit().clear().apply();
        TableUserSelf self = new TableUserSelf(context);
        // Calls open, delete_all and close in that order on one helper instance to empty the
        // self-user table.
        self.open();
        self.delete_all();
        self.close();
    }

    /**
     * Treats null and the empty string as missing, while text of only spaces counts as filled; on
     * failure it sets the error text and moves focus to the field, so a caller that checks every
     * field without stopping ends with focus on the last failing one.
     */
    public static boolean checkinput(Context context, EditText edttxt, String valuse) {
        if (TextUtils.isEmpty(valuse)) {
            edttxt.setError(context.getString(R.string.error_field_required));
            edttxt.requestFocus();
            return false;

        }else{
            return true;
        }
    }

    /**
     * Only looks for an '@' anywhere in the text, so "a@" passes and "ab" fails; it sets an error
     * but, unlike checkinput, does not move focus, and email must not be null.
     */
    public static boolean isEmailValid(Context context, EditText edttxt, String email) {
        if (!email.contains("@")) {
            edttxt.setError(context.getString(R.string.error_invalid_email));
            return false;
        }else{
            return true;
        }

    }

    /**
     * Length check only: "abc" (3 characters) fails and "abcd" (4) passes; focus is not moved, and
     * a null password throws NullPointerException.
     */
    public static boolean isPasswordValid(Context context, EditText edttxt, String password) {
        if (password.length() < 4) {
            edttxt.setError(context.getString(R.string.error_invalid_password));
            return false;
        }else{
            return true;
        }
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the text's bytes, using the platform default
     * charset for getBytes, or the empty string if the runtime has no MD5 provider.
     */
    public static String md5(final String password) {
        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(password.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            // MD5 always yields 16 bytes, and each byte becomes two hex characters, which gives
            // the fixed 32-character result.
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns the signed byte into 0..255 before conversion, so byte
                // -1 becomes 255 and "ff" instead of a sign-extended "ffffffff".
                String h = Integer.toHexString(0xFF & aMessageDigest);
                // Single hex digits are padded on the left so every byte takes two characters:
                // byte 10 gives "a", padded to "0a".
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            // Prints the stack trace and goes on to return the empty string rather than throwing.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Parses a base-10 int and returns 0 for null, empty, non-numeric or out-of-range text (for
     * example "12a" or "3000000000"); a real "0" and a failed parse look the same to the caller.
     */
    public static int getInt(String value) {
        int IntValue = 0;
        try {
            IntValue = Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return IntValue;
    }

    /**
     * Multiplies before dividing, so truncation happens once: 10 px at 480 dpi gives 4800 / 160 =
     * 30, and 10 px at 240 dpi gives 15; results are truncated toward zero.
     */
    public static int getDPI(int pixel, DisplayMetrics metrics) {
        return pixel * metrics.densityDpi / 160;
    }

    /**
     * Only "1" maps to "Responsive"; any other text, including "0" or "", maps to "Unresponsive",
     * and a null status throws NullPointerException.
     */
    public static String decodestatus(String status) {
        String result = "";
        if (status.equalsIgnoreCase("1")) {
            result = "Responsive";
        } else {
            result = "Unresponsive";
        }
        return result;
    }

    /**
     * Case-insensitive: "responsive" gives "1" and any other text gives "0", so
     * encodestatus(decodestatus(x)) maps "1" to "1" and every other input to "0".
     */
    public static String encodestatus(String status) {
        String result = "";
        if (status.equalsIgnoreCase("Responsive")) {
            result = "1";
        } else {
            result = "0";
        }
        return result;
    }


    /**
     * Maps the placeholder text "-- Select --" (in any case) to the empty string, so a choice that
     * was never made is stored as empty; the value must not be null.
     */
    public static String checkselect(String value) {
        if (!value.equalsIgnoreCase("-- Select --")) {
            return value;
        } else {
            return "";
        }
    }

    /**
     * Returns the empty string for "" or the literal text "null" in any case, and otherwise
     * returns the value unchanged; the first equalsIgnoreCase call needs value to be non-null.
     */
    public static String checknull(String value) {
        if (value.equalsIgnoreCase("") || value.equalsIgnoreCase("null") || value.equalsIgnoreCase(null) || value.length() == 0) {
            return "";
        } else {
            return (value);
        }

    }

    /**
     * Seconds since the Unix epoch as decimal text: 1,700,000,000,123 ms becomes "1700000000";
     * updateSignature writes this stamp as the update time.
     */
    public static String getcurrenttime() {
        return String.valueOf((int) (System.currentTimeMillis() / 1000));
    }

    /**
     * Uses the device's default time zone and locale; because a new formatter is made per call, no
     * formatter state is shared between threads.
     */
    public static String getcurrentdate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return (format.format(new Date()));
    }
    /**
     * Same zone and locale rules as getcurrentdate; HH is the 24-hour clock, so 3 pm reads
     * 15:00:00.
     */
    public static String getcurrentdateTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return (format.format(new Date()));
    }
    /**
     * Time of day only, with no date part, so values from either side of midnight do not sort in
     * time order.
     */
    public static String getcurrenttimeHMS() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        return (format.format(new Date()));
    }

    /**
     * new Handler() binds to the calling thread's Looper, so the caller must be on a thread that
     * has one, such as the main thread; the toast is posted to that thread's queue and shown
     * later, not during this call.
     */
    public static void maketoast(final Context context, final String msg) {
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Concatenating with the empty string makes a null msg show as the text "null"
                // instead of throwing.
                Toast.makeText(context, "" + msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds an application/x-www-form-urlencoded body by encoding each key and value as UTF-8 and
     * joining the pairs with &, in the order keys() yields them: {"a":"x y","b":1} gives
     * a=x+y&b=1, an empty object gives "", and a JSON null value is written as the text null.
     */
    public static String getPostDataString(JSONObject params) throws Exception {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        Iterator<String> itr = params.keys();
        while (itr.hasNext()) {
            String key = itr.next();
            Object value = params.get(key);
            // The first flag keeps a separator off the front, so the body never starts with &.
            if (first) {
                first = false;
            } else {
                result.append("&");
            }
            result.append(URLEncoder.encode(key, "UTF-8"));
            result.append("=");
            // toString lets numbers and booleans pass through as their text form before encoding.
            result.append(URLEncoder.encode(value.toString(), "UTF-8"));
        }
        return result.toString();
    }

    /**
     * Returns a new list on each call with 21 entries, ids 4 to 25 without 20; the id strings are
     * the values getStatus, getIntentForCheckList and the other dispatchers compare against, and
     * the third field is a snake_case identifier for each form.
     */
    public static List<Forms> getFormList() {
        List<Forms> form_list = new ArrayList<>();
        form_list.add(new Forms("4", "Checklist for Ceiling and Exhaust Fans", "ele_checklist_for_ceiling_and_exhaust_fans"));

        form_list.add(new Forms("5", "Checklist For Luminaries", "ele_checklist_for_luminaries"));
        form_list.add(new Forms("6", "Checklist For Panels Feeder Pillar", "ele_checklist_for_panels_feeder_pillar"));
        form_list.add(new Forms("7", "Checklist For Conduit", "ele_checklist_for_conduit"));
        form_list.add(new Forms("8", "Checklist For DG Set", "ele_checklist_for_dg_set"));
        form_list.add(new Forms("9", "Checklist For Cables Wires", "ele_checklist_for_cables_wires"));
        form_list.add(new Forms("10", "Checklist For Passenger Elevators Lifts", "ele_checklist_for_passenger_elevators_lifts"));
        form_list.add(new Forms("11", "Checklist for HV AC System", "ele_checklist_for_hv_ac_system"));

        form_list.add(new Forms("12", "Checklist For Pumps", "ele_checklist_for_pumps"));
        form_list.add(new Forms("13", "Checklist for Fire Fighting System", "ele_checklist_for_fire_fighting_system"));

        form_list.add(new Forms("14", "List of Documents", "ele_list_of_document"));
        form_list.add(new Forms("15", "Mechanical Quality Inspection Record", "mechanical_quality_inspection_record"));

        // Civil forms start at id 16; ids 4 to 15 and 24 are the electrical and mechanical forms,
        // and 25 is the civil quality record.
        form_list.add(new Forms("16", "Brick Work Checklist", "cvl_bricks_work_checklist"));
        form_list.add(new Forms("17", "Checklist for Inspection of RMC Batch Mixing Plant", "cvl_checklist_for_inspection_of_rmc_batch_mixing_plant"));
        form_list.add(new Forms("18", "Concreting Work Checklist", "cvl_concreting_work_checklist"));
        form_list.add(new Forms("19", "Plaster Work", "cvl_plaster_work"));
        // Id 20 is absent here and in every dispatcher, so ids are not contiguous and must never
        // be used as list positions.
        form_list.add(new Forms("21", "Rigid Pavment Checklist", "cvl_rigid_pavement_checklist"));
        form_list.add(new Forms("22", "Steel Reinforcement/ Shuttering Checklist", "cvl_steel_reinforcement_shuttering_checklist_iv"));
        form_list.add(new Forms("23", "Storage & Stacking", "cvl_storage_and_stacking_check_list"));
        form_list.add(new Forms("24", "Electrical Quality Inspection Record", "ele_electrical_quality_inspection_record"));
        form_list.add(new Forms("25", "Quality Inspection Record", "cvl_quality_inspection_record_annexure_ii"));
        return form_list;
    }

    /**
     * Looks up the record tied to an inspection and returns its status field, or "0" when the id
     * is unknown or no row exists; all 21 helpers are built up front even though any one call uses
     * at most two of them.
     */
    public static String getStatus(Context context, String FORM_ID, String table_id) {
        String status = "0";
        TableEleChecklistForCeilingAndExhaustFans table_ceiling = new TableEleChecklistForCeilingAndExhaustFans(context);
        TableEleChecklistForLuminaries table_luminaries = new TableEleChecklistForLuminaries(context);
        TableEleChecklistForPanelsFeederPillar table_panels = new TableEleChecklistForPanelsFeederPillar(context);
        TableEleChecklistForConduit table_conduit = new TableEleChecklistForConduit(context);
        TableEleChecklistForDGSET table_dg = new TableEleChecklistForDGSET(context);
        TableEleChecklistForCablesWires table_cables = new TableEleChecklistForCablesWires(context);
        TableEleChecklistForPassengerElevatorsLifts table_elevators = new TableEleChecklistForPassengerElevatorsLifts(context);
        TableEleChecklistForHVACSystem table_hv = new TableEleChecklistForHVACSystem(context);
        TableEleChecklistForPumps table_pumps = new TableEleChecklistForPumps(context);
        TableEleChecklistForFireFightingSystem table_fire = new TableEleChecklistForFireFightingSystem(context);
        TableEleListOfDocument table_document = new TableEleListOfDocument(context);
        TableEleMechanicalQualityInspectionRecord table_mechanical = new TableEleMechanicalQualityInspectionRecord(context);
        TableCvlBricksWorkChecklist table_bricks = new TableCvlBricksWorkChecklist(context);
        TableCvlChecklistBatchMixPlant table_batch = new TableCvlChecklistBatchMixPlant(context);
        TableCvlConcretingWorkChecklist table_concreting = new TableCvlConcretingWorkChecklist(context);
        TableCvlPlasterWork table_plster = new TableCvlPlasterWork(context);
        TableCvlRigidPavementChecklist table_rigid = new TableCvlRigidPavementChecklist(context);
        TableCvlSteelReinforcementShutteringChecklistIV table_shuttering = new TableCvlSteelReinforcementShutteringChecklistIV(context);
        TableCvlStorageAndStackingCheckList table_storage = new TableCvlStorageAndStackingCheckList(context);
        TableEleElectricalQualityInspectionRecord table_electrical = new TableEleElectricalQualityInspectionRecord(context);
        TableCvlQualityInspectionRecordAnnexureII table_quality = new TableCvlQualityInspectionRecordAnnexureII(context);


        // FORM_ID must not be null, since the first comparison is called on it.
        if (FORM_ID.equalsIgnoreCase("4")) {
            EleChecklistForCeilingAndExhaustFans check_ceiling = table_ceiling.select_all_where_inspection_id(table_id);
            if (check_ceiling != null)
                status = check_ceiling.ceiling_status;
        } else if (FORM_ID.equalsIgnoreCase("5")) {
            EleChecklistForLuminaries check_luminaries = table_luminaries.select_all_where_inspection_id(table_id);
            if (check_luminaries != null)
                status = check_luminaries.checklist_status;
        } else if (FORM_ID.equalsIgnoreCase("6")) {
            EleChecklistForPanelsFeederPillar check_panels = table_panels.select_all_where_inspection_id(table_id);
            if (check_panels != null)
                status = check_panels.panels_status;
        } else if (FORM_ID.equalsIgnoreCase("7")) {
            EleChecklistForConduit check_conduit = table_conduit.select_all_where_inspection_id(table_id);
            if (check_conduit != null)
                status = check_conduit.conduit_status;
        } else if (FORM_ID.equalsIgnoreCase("8")) {
            EleChecklistForDGSET check_dg = table_dg.select_all_where_inspection_id(table_id);
            if (check_dg != null)
                status = check_dg.dg_status;
        } else if (FORM_ID.equalsIgnoreCase("9")) {
            EleChecklistForCablesWires check_cables = table_cables.select_all_where_inspection_id(table_id);
            if (check_cables != null)
                status = check_cables.cables_status;
        } else if (FORM_ID.equalsIgnoreCase("10")) {
            EleChecklistForPassengerElevatorsLifts check_elevators = table_elevators.select_all_where_inspection_id(table_id);
            if (check_elevators != null)
                status = check_elevators.elevators_status;

        } else if (FORM_ID.equalsIgnoreCase("11")) {
            EleChecklistForHVACSystem check_hv = table_hv.select_all_where_inspection_id(table_id);
            if (check_hv != null)
                status = check_hv.hv_status;

        } else if (FORM_ID.equalsIgnoreCase("12")) {
            EleChecklistForPumps check_pumps = table_pumps.select_all_where_inspection_id(table_id);
            if (check_pumps != null)
                status = check_pumps.pumps_status;

        } else if (FORM_ID.equalsIgnoreCase("13")) {
            EleChecklistForFireFightingSystem check_fire = table_fire.select_all_where_inspection_id(table_id);
            if (check_fire != null)
                status = check_fire.fire_status;

        } else if (FORM_ID.equalsIgnoreCase("14")) {
            EleListOfDocument check_document = table_document.select_all_where_inspection_id(table_id);
            if (check_document != null)
                status = check_document.document_status;

        } else if (FORM_ID.equalsIgnoreCase("15")) {
            EleMechanicalQualityInspectionRecord check_mechanical = table_mechanical.select_all_where_inspection_id(table_id);
            // form 15 opened as a checklist is kept in the old mechanical table
            EleMechanicalQualityInspectionRecordOld check_old = new TableEleMechanicalQualityInspectionRecordOld(context).select_all_where_inspection_id(table_id);
            // When both mechanical tables hold a row for this id, the newer table's status is
            // returned and the old one is ignored.
            if (check_mechanical != null)
                status = check_mechanical.mechanical_status;
            else if (check_old != null)
                status = check_old.mechanical_status;

        } else if (FORM_ID.equalsIgnoreCase("16")) {
            CvlBricksWorkChecklist check_bricks = table_bricks.select_all_where_inspection_id(table_id);
            if (check_bricks != null)
                status = check_bricks.brick_status;

        } else if (FORM_ID.equalsIgnoreCase("17")) {
            CvlChecklistBatchMixPlant check_batch = table_batch.select_all_where_inspection_id(table_id);
            if (check_batch != null)
                status = check_batch.rmc_status;

        } else if (FORM_ID.equalsIgnoreCase("18")) {
            CvlConcretingWorkChecklist check_concreting = table_concreting.select_all_where_inspection_id(table_id);
            if (check_concreting != null)
                status = check_concreting.concreting_status;

        } else if (FORM_ID.equalsIgnoreCase("19")) {
            CvlPlasterWork check_plster = table_plster.select_all_where_inspection_id(table_id);
            if (check_plster != null)
                status = check_plster.plaster_status;

        } else if (FORM_ID.equalsIgnoreCase("21")) {
            CvlRigidPavementChecklist check_rigidpavement = table_rigid.select_all_where_inspection_id(table_id);
            if (check_rigidpavement != null)
                status = check_rigidpavement.rigid_status;

        } else if (FORM_ID.equalsIgnoreCase("22")) {
            CvlSteelReinforcementShutteringChecklistIV check_shuttering = table_shuttering.select_all_where_inspection_id(table_id);
            if (check_shuttering != null)
                status = check_shuttering.shuttering_status;

        } else if (FORM_ID.equalsIgnoreCase("23")) {
            CvlStorageAndStackingCheckList check_storage = table_storage.select_all_where_inspection_id(table_id);
            if (check_storage != null)
                status = check_storage.storage_status;

        } else if (FORM_ID.equalsIgnoreCase("24")) {
            // Forms 24 and 25 look up by their own record id (select_all_where_electrical_id and
            // select_all_where_quality_id) rather than by inspection id, so table_id is a
            // different key for these two.
            EleElectricalQualityInspectionRecord check_electrical = table_electrical.select_all_where_electrical_id(table_id);
            if (check_electrical != null)
                status = check_electrical.electrical_status;

        } else if (FORM_ID.equalsIgnoreCase("25")) {
            CvlQualityInspectionRecordAnnexureII check_quality = table_quality.select_all_where_quality_id(table_id);
            if (check_quality != null)
                status = check_quality.quality_status;

        }
        // A found row whose status field is null returns null, not "0"; only a missing row or an
        // unknown id keeps the default.
        return status;
    }

    /**
     * Returns an Intent for the checklist screen of ids 4 to 23, or null for 24, 25 and any
     * unknown id, so callers must check for null before starting it; no extras are attached here.
     */
    public static Intent getIntentForCheckList(Context context, String FORM_ID) {
        Intent intent = null;
        if (FORM_ID.equalsIgnoreCase("4")) {
            intent = new Intent(context, ElectricalInspectionCeilingExhaustFans.class);
        } else if (FORM_ID.equalsIgnoreCase("5")) {
            intent = new Intent(context, ElectricalInspectionLuminaries.class);
        } else if (FORM_ID.equalsIgnoreCase("6")) {
            intent = new Intent(context, ElectricalInspectionPanelsFeederPillar.class);
        } else if (FORM_ID.equalsIgnoreCase("7")) {
            intent = new Intent(context, ElectricalInspectionConduit.class);
        } else if (FORM_ID.equalsIgnoreCase("8")) {
            intent = new Intent(context, ElectricalInspectionDGSET.class);
        } else if (FORM_ID.equalsIgnoreCase("9")) {
            intent = new Intent(context, ElectricalInspectionCablesWires.class);
        } else if (FORM_ID.equalsIgnoreCase("10")) {
            intent = new Intent(context, ElectricalInspectionPassengerElevatorsLift.class);
        } else if (FORM_ID.equalsIgnoreCase("11")) {
            intent = new Intent(context, ElectricalInspectionHVACSystem.class);
        } else if (FORM_ID.equalsIgnoreCase("12")) {
            intent = new Intent(context, ElectricalInspectionPumps.class);
        } else if (FORM_ID.equalsIgnoreCase("13")) {
            intent = new Intent(context, ElectricalInspectionFireFightingSystem.class);
        } else if (FORM_ID.equalsIgnoreCase("14")) {
            intent = new Intent(context, ListofDocumentsForm3.class);
        } else if (FORM_ID.equalsIgnoreCase("15")) {
            // Form 15 always opens the screen class with the Old suffix, whichever mechanical
            // table holds the record.
            intent = new Intent(context, MechanicalQualityInspectionRecordForm2Old.class);
        } else if (FORM_ID.equalsIgnoreCase("16")) {
            intent = new Intent(context, BricksWorkChecklist.class);
        } else if (FORM_ID.equalsIgnoreCase("17")) {
            intent = new Intent(context, ChecklistforInspectionofRMCBatchMixingPlant.class);
        } else if (FORM_ID.equalsIgnoreCase("18")) {
            intent = new Intent(context, ConcretingWorkChecklist.class);
        } else if (FORM_ID.equalsIgnoreCase("19")) {
            intent = new Intent(context, PlasterWork.class);
        } else if (FORM_ID.equalsIgnoreCase("21")) {
            intent = new Intent(context, RigidPavementChecklist.class);

        } else if (FORM_ID.equalsIgnoreCase("22")) {
            intent = new Intent(context, SteelReinforcementShutteringChecklist.class);
        } else if (FORM_ID.equalsIgnoreCase("23")) {
            intent = new Intent(context, StorageAndStackingCheckList.class);
        }
        // Null also comes back for id 20, which no branch handles.
        return intent;
    }

    /**
     * Same rule as getInt: null or unparsable text gives 0.0, which isLatLongValid treats as no
     * usable stored coordinate.
     */
    public static double getDouble(String value) {
        double doubleValue = 0;
        try {
            doubleValue = Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return doubleValue;
    }

    /**
     * Rounds to the nearest pixel: 8 dp at density 2.75 gives 22.0 px, and 3 dp at density 1.5
     * gives 4.5, which Math.round turns into 5.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Display title for a form id; unknown ids, including 20, 24 and 25, give the empty string,
     * and the titles differ from the names in getFormList, so the two cannot be used in place of
     * each other.
     */
    public static String getItemName(String check_item) {
        String item = "";
        if (check_item.equalsIgnoreCase("4")) {
            item = "Electrical Inspection Ceiling Exhaust Fans";
        } else if (check_item.equalsIgnoreCase("5")) {
            item = "Electrical Inspection Luminaries";
        } else if (check_item.equalsIgnoreCase("6")) {
            item = "Electrical Inspection Panels Feeder Pillar";
        } else if (check_item.equalsIgnoreCase("7")) {
            item = "Electrical Inspection Conduit";
        } else if (check_item.equalsIgnoreCase("8")) {
            item = "Electrical Inspection DGSET";
        } else if (check_item.equalsIgnoreCase("9")) {
            item = "Electrical Inspection Cables Wires";
        } else if (check_item.equalsIgnoreCase("10")) {
            item = "Electrical Inspection Passenger Elevators Lift";
        } else if (check_item.equalsIgnoreCase("11")) {
            item = "Electrical Inspection HVAC System";
        } else if (check_item.equalsIgnoreCase("12")) {
            item = "Electrical Inspection Pumps";
        } else if (check_item.equalsIgnoreCase("13")) {
            item = "Electrical Inspection Fire Fighting System";
        } else if (check_item.equalsIgnoreCase("14")) {
            item = "List of Documents Form 3";
        } else if (check_item.equalsIgnoreCase("15")) {
            item = "Mechanical Quality Inspection Record Form 2";
        } else if (check_item.equalsIgnoreCase("16")) {
            item = "Bricks Work Checklist";
        } else if (check_item.equalsIgnoreCase("17")) {
            item = "Checklist for Inspection of RMC Batch Mixing Plant";
        } else if (check_item.equalsIgnoreCase("18")) {
            item = "Concreting WorkChecklist";
        } else if (check_item.equalsIgnoreCase("19")) {
            item = "Plaster Work";
        } else if (check_item.equalsIgnoreCase("21")) {
            item = "Rigid Pavement Checklist";
        } else if (check_item.equalsIgnoreCase("22")) {
            item = "Steel Reinforcement Shuttering Checklist";
        } else if (check_item.equalsIgnoreCase("23")) {
            item = "Storage and Stacking CheckList";
        }
        return item;
    }

    /**
     * Array form of getItemName with its own copy of the titles, so a title change has to be made
     * in both; an unknown id leaves that slot null rather than empty, a null entry in the input
     * throws, and the result always has the input's length.
     */
    public static String[] getItemName(String[] check_list_item) {
        String[] string_array = new String[check_list_item.length];
        for (int t = 0; t < check_list_item.length; t++) {
            String item = null;
            if (check_list_item[t].equalsIgnoreCase("4")) {
                item = "Electrical Inspection Ceiling Exhaust Fans";
            } else if (check_list_item[t].equalsIgnoreCase("5")) {
                item = "Electrical Inspection Luminaries";
            } else if (check_list_item[t].equalsIgnoreCase("6")) {
                item = "Electrical Inspection Panels Feeder Pillar";
            } else if (check_list_item[t].equalsIgnoreCase("7")) {
                item = "Electrical Inspection Conduit";
            } else if (check_list_item[t].equalsIgnoreCase("8")) {
                item = "Electrical Inspection DGSET";
            } else if (check_list_item[t].equalsIgnoreCase("9")) {
                item = "Electrical Inspection Cables Wires";
            } else if (check_list_item[t].equalsIgnoreCase("10")) {
                item = "Electrical Inspection Passenger Elevators Lift";
            } else if (check_list_item[t].equalsIgnoreCase("11")) {
                item = "Electrical Inspection HVAC System";
            } else if (check_list_item[t].equalsIgnoreCase("12")) {
                item = "Electrical Inspection Pumps";
            } else if (check_list_item[t].equalsIgnoreCase("13")) {
                item = "Electrical Inspection Fire Fighting System";
            } else if (check_list_item[t].equalsIgnoreCase("14")) {
                item = "List of Documents Form 3";
            } else if (check_list_item[t].equalsIgnoreCase("15")) {
                item = "Mechanical Quality Inspection Record Form 2";
            } else if (check_list_item[t].equalsIgnoreCase("16")) {
                item = "Bricks Work Checklist";
            } else if (check_list_item[t].equalsIgnoreCase("17")) {
                item = "Checklist for Inspection of RMC Batch Mixing Plant";
            } else if (check_list_item[t].equalsIgnoreCase("18")) {
                item = "Concreting WorkChecklist";
            } else if (check_list_item[t].equalsIgnoreCase("19")) {
                item = "Plaster Work";
            } else if (check_list_item[t].equalsIgnoreCase("21")) {
                item = "Rigid Pavement Checklist";
            } else if (check_list_item[t].equalsIgnoreCase("22")) {
                item = "Steel Reinforcement Shuttering Checklist";
            } else if (check_list_item[t].equalsIgnoreCase("23")) {
                item = "Storage and Stacking CheckList";
            }
            // Each slot is filled on every pass, so the output order matches the input order one
            // to one.
            string_array[t] = item;

        }
        return string_array;
    }

    /**
     * Returns the contractor signer value of a form record found by that form's own record id; a
     * null FORM_ID or an unknown id returns "", while for known ids the row must exist, since each
     * branch reads the field straight from the lookup result.
     */
    public static String getContractor(Context context, String FORM_ID, String table_id) {
        String contractor = "";

        // Branch order here differs from getStatus and getFormList, but the ids are distinct, so
        // order does not change which branch runs.
        if (FORM_ID != null && FORM_ID.equalsIgnoreCase("7")) {
            EleChecklistForConduit data = new TableEleChecklistForConduit(context).select_all_where_conduit_id(table_id);
            contractor = data.contractor;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("9")) {
            EleChecklistForCablesWires data = new TableEleChecklistForCablesWires(context).select_all_where_cables_id(table_id);
            contractor = data.contractor;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("21")) {
            CvlRigidPavementChecklist data = new TableCvlRigidPavementChecklist(context).select_all_where_rigid_id(table_id);
            contractor = data.contractor;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("24")) {
            EleElectricalQualityInspectionRecord data = new TableEleElectricalQualityInspectionRecord(context).select_all_where_electrical_id(table_id);
            contractor = data.contractor;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("10")) {
            EleChecklistForPassengerElevatorsLifts data = new TableEleChecklistForPassengerElevatorsLifts(context).select_all_where_elevators_id(table_id);
            contractor = data.contractor;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("5")) {
            EleChecklistForLuminaries data = new TableEleChecklistForLuminaries(context).select_all_where_checklist_for_id(table_id);
            contractor = data.contractor;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("18")) {
            CvlConcretingWorkChecklist data = new TableCvlConcretingWorkChecklist(context).select_all_where_concreting_id(table_id);
            contractor = data.contractor;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("12")) {
            EleChecklistForPumps data = new TableEleChecklistForPumps(context).select_all_where_pumps_id(table_id);
            contractor = data.contractor;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("19")) {
            CvlPlasterWork data = new TableCvlPlasterWork(context).select_all_where_plaster_id(table_id);
            contractor = data.contractor;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("16")) {
            CvlBricksWorkChecklist data = new TableCvlBricksWorkChecklist(context).select_all_where_brick_id(table_id);
            contractor = data.contractor;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("25")) {
            CvlQualityInspectionRecordAnnexureII data = new TableCvlQualityInspectionRecordAnnexureII(context).select_all_where_quality_id(table_id);
            contractor = data.contractor;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("23")) {
            CvlStorageAndStackingCheckList data = new TableCvlStorageAndStackingCheckList(context).select_all_where_storage_id(table_id);
            contractor = data.contractor;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("6")) {
            EleChecklistForPanelsFeederPillar data = new TableEleChecklistForPanelsFeederPillar(context).select_all_where_panels_id(table_id);
            contractor = data.contractor;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("11")) {
            EleChecklistForHVACSystem data = new TableEleChecklistForHVACSystem(context).select_all_where_hv_id(table_id);
            contractor = data.contractor;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("13")) {
            EleChecklistForFireFightingSystem data = new TableEleChecklistForFireFightingSystem(context).select_all_where_fire_id(table_id);
            contractor = data.contractor;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("17")) {
            CvlChecklistBatchMixPlant data = new TableCvlChecklistBatchMixPlant(context).select_all_where_rmc_id(table_id);
            contractor = data.contractor;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("15")) {
            EleMechanicalQualityInspectionRecord data = new TableEleMechanicalQualityInspectionRecord(context).select_all_where_mechanical_id(table_id);
            // For form 15 the newer mechanical table is tried first and the old table is read only
            // when the newer one has no row, in which case the old table must hold the row.
            contractor = data != null ? data.contractor : new TableEleMechanicalQualityInspectionRecordOld(context).select_all_where_mechanical_id(table_id).contractor;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("8")) {
            EleChecklistForDGSET data = new TableEleChecklistForDGSET(context).select_all_where_dg_id(table_id);
            contractor = data.contractor;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("14")) {
            EleListOfDocument data = new TableEleListOfDocument(context).select_all_where_document_id(table_id);
            contractor = data.contractor;

        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("22")) {
            CvlSteelReinforcementShutteringChecklistIV data = new TableCvlSteelReinforcementShutteringChecklistIV(context).select_all_where_shuttering_id(table_id);
            contractor = data.contractor;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("4")) {
            EleChecklistForCeilingAndExhaustFans data = new TableEleChecklistForCeilingAndExhaustFans(context).select_all_where_ceiling_id(table_id);
            contractor = data.contractor;
        }

        return contractor;

    }

    /**
     * Same branches and lookup methods as getContractor, reading the client field instead; a form
     * added to one of these getters needs the same branch in the other two.
     */
    public static String getClient(Context context, String FORM_ID, String table_id) {
        String client = "";

        if (FORM_ID != null && FORM_ID.equalsIgnoreCase("7")) {
            EleChecklistForConduit data = new TableEleChecklistForConduit(context).select_all_where_conduit_id(table_id);
            client = data.client;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("9")) {
            EleChecklistForCablesWires data = new TableEleChecklistForCablesWires(context).select_all_where_cables_id(table_id);
            client = data.client;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("21")) {
            CvlRigidPavementChecklist data = new TableCvlRigidPavementChecklist(context).select_all_where_rigid_id(table_id);
            client = data.client;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("24")) {
            EleElectricalQualityInspectionRecord data = new TableEleElectricalQualityInspectionRecord(context).select_all_where_electrical_id(table_id);
            client = data.client;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("10")) {
            EleChecklistForPassengerElevatorsLifts data = new TableEleChecklistForPassengerElevatorsLifts(context).select_all_where_elevators_id(table_id);
            client = data.client;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("5")) {
            EleChecklistForLuminaries data = new TableEleChecklistForLuminaries(context).select_all_where_checklist_for_id(table_id);
            client = data.client;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("18")) {
            CvlConcretingWorkChecklist data = new TableCvlConcretingWorkChecklist(context).select_all_where_concreting_id(table_id);
            client = data.client;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("12")) {
            EleChecklistForPumps data = new TableEleChecklistForPumps(context).select_all_where_pumps_id(table_id);
            client = data.client;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("19")) {
            CvlPlasterWork data = new TableCvlPlasterWork(context).select_all_where_plaster_id(table_id);
            client = data.client;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("16")) {
            CvlBricksWorkChecklist data = new TableCvlBricksWorkChecklist(context).select_all_where_brick_id(table_id);
            client = data.client;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("25")) {
            CvlQualityInspectionRecordAnnexureII data = new TableCvlQualityInspectionRecordAnnexureII(context).select_all_where_quality_id(table_id);
            client = data.client;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("23")) {
            CvlStorageAndStackingCheckList data = new TableCvlStorageAndStackingCheckList(context).select_all_where_storage_id(table_id);
            client = data.client;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("6")) {
            EleChecklistForPanelsFeederPillar data = new TableEleChecklistForPanelsFeederPillar(context).select_all_where_panels_id(table_id);
            client = data.client;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("11")) {
            EleChecklistForHVACSystem data = new TableEleChecklistForHVACSystem(context).select_all_where_hv_id(table_id);
            client = data.client;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("13")) {
            EleChecklistForFireFightingSystem data = new TableEleChecklistForFireFightingSystem(context).select_all_where_fire_id(table_id);
            client = data.client;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("17")) {
            CvlChecklistBatchMixPlant data = new TableCvlChecklistBatchMixPlant(context).select_all_where_rmc_id(table_id);
            client = data.client;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("15")) {
            EleMechanicalQualityInspectionRecord data = new TableEleMechanicalQualityInspectionRecord(context).select_all_where_mechanical_id(table_id);
            // Same newer-then-old fallback as getContractor uses for form 15.
            client = data != null ? data.client : new TableEleMechanicalQualityInspectionRecordOld(context).select_all_where_mechanical_id(table_id).client;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("8")) {
            EleChecklistForDGSET data = new TableEleChecklistForDGSET(context).select_all_where_dg_id(table_id);
            client = data.client;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("14")) {
            EleListOfDocument data = new TableEleListOfDocument(context).select_all_where_document_id(table_id);
            client = data.client;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("22")) {
            CvlSteelReinforcementShutteringChecklistIV data = new TableCvlSteelReinforcementShutteringChecklistIV(context).select_all_where_shuttering_id(table_id);
            client = data.client;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("4")) {
            EleChecklistForCeilingAndExhaustFans data = new TableEleChecklistForCeilingAndExhaustFans(context).select_all_where_ceiling_id(table_id);
            client = data.client;
        }

        return client;

    }

    /**
     * Third of the signer getters, reading the ncb field with the same lookups and the same rule
     * that a known id must have a row.
     */
    public static String getNCB(Context context, String FORM_ID, String table_id) {
        String ncb = "";

        if (FORM_ID != null && FORM_ID.equalsIgnoreCase("7")) {
            EleChecklistForConduit data = new TableEleChecklistForConduit(context).select_all_where_conduit_id(table_id);
            ncb = data.ncb;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("9")) {
            EleChecklistForCablesWires data = new TableEleChecklistForCablesWires(context).select_all_where_cables_id(table_id);
            ncb = data.ncb;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("21")) {
            CvlRigidPavementChecklist data = new TableCvlRigidPavementChecklist(context).select_all_where_rigid_id(table_id);
            ncb = data.ncb;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("24")) {
            EleElectricalQualityInspectionRecord data = new TableEleElectricalQualityInspectionRecord(context).select_all_where_electrical_id(table_id);
            ncb = data.ncb;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("10")) {
            EleChecklistForPassengerElevatorsLifts data = new TableEleChecklistForPassengerElevatorsLifts(context).select_all_where_elevators_id(table_id);
            ncb = data.ncb;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("5")) {
            EleChecklistForLuminaries data = new TableEleChecklistForLuminaries(context).select_all_where_checklist_for_id(table_id);
            ncb = data.ncb;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("18")) {
            CvlConcretingWorkChecklist data = new TableCvlConcretingWorkChecklist(context).select_all_where_concreting_id(table_id);
            ncb = data.ncb;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("12")) {
            EleChecklistForPumps data = new TableEleChecklistForPumps(context).select_all_where_pumps_id(table_id);
            ncb = data.ncb;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("19")) {
            CvlPlasterWork data = new TableCvlPlasterWork(context).select_all_where_plaster_id(table_id);
            ncb = data.ncb;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("16")) {
            CvlBricksWorkChecklist data = new TableCvlBricksWorkChecklist(context).select_all_where_brick_id(table_id);
            ncb = data.ncb;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("25")) {
            CvlQualityInspectionRecordAnnexureII data = new TableCvlQualityInspectionRecordAnnexureII(context).select_all_where_quality_id(table_id);
            ncb = data.ncb;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("23")) {
            CvlStorageAndStackingCheckList data = new TableCvlStorageAndStackingCheckList(context).select_all_where_storage_id(table_id);
            ncb = data.ncb;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("6")) {
            EleChecklistForPanelsFeederPillar data = new TableEleChecklistForPanelsFeederPillar(context).select_all_where_panels_id(table_id);
            ncb = data.ncb;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("11")) {
            EleChecklistForHVACSystem data = new TableEleChecklistForHVACSystem(context).select_all_where_hv_id(table_id);
            ncb = data.ncb;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("13")) {
            EleChecklistForFireFightingSystem data = new TableEleChecklistForFireFightingSystem(context).select_all_where_fire_id(table_id);
            ncb = data.ncb;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("17")) {
            CvlChecklistBatchMixPlant data = new TableCvlChecklistBatchMixPlant(context).select_all_where_rmc_id(table_id);
            ncb = data.ncb;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("15")) {
            EleMechanicalQualityInspectionRecord data = new TableEleMechanicalQualityInspectionRecord(context).select_all_where_mechanical_id(table_id);
            // Falls back to the old mechanical table only when the newer lookup returns null.
            ncb = data != null ? data.ncb : new TableEleMechanicalQualityInspectionRecordOld(context).select_all_where_mechanical_id(table_id).ncb;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("8")) {
            EleChecklistForDGSET data = new TableEleChecklistForDGSET(context).select_all_where_dg_id(table_id);
            ncb = data.ncb;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("14")) {
            EleListOfDocument data = new TableEleListOfDocument(context).select_all_where_document_id(table_id);
            ncb = data.ncb;

        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("22")) {
            CvlSteelReinforcementShutteringChecklistIV data = new TableCvlSteelReinforcementShutteringChecklistIV(context).select_all_where_shuttering_id(table_id);
            ncb = data.ncb;
        } else if (FORM_ID != null && FORM_ID.equalsIgnoreCase("4")) {
            EleChecklistForCeilingAndExhaustFans data = new TableEleChecklistForCeilingAndExhaustFans(context).select_all_where_ceiling_id(table_id);
            ncb = data.ncb;
        }

        return ncb;

    }

    /**
     * Presence test that returns form_id itself when a record for this id exists in that form's
     * table, and otherwise null, so callers compare the result with null; forms 24 and 25 look up
     * by their own record id, as in getStatus.
     */
    public static String checkInspectionIdInForm(Context context, String form_id, String table_id) {
        TableEleChecklistForCeilingAndExhaustFans table_ceiling = new TableEleChecklistForCeilingAndExhaustFans(context);
        TableEleChecklistForLuminaries table_luminaries = new TableEleChecklistForLuminaries(context);
        TableEleChecklistForPanelsFeederPillar table_panels = new TableEleChecklistForPanelsFeederPillar(context);
        TableEleChecklistForConduit table_conduit = new TableEleChecklistForConduit(context);
        TableEleChecklistForDGSET table_dg = new TableEleChecklistForDGSET(context);
        TableEleChecklistForCablesWires table_cables = new TableEleChecklistForCablesWires(context);
        TableEleChecklistForPassengerElevatorsLifts table_elevators = new TableEleChecklistForPassengerElevatorsLifts(context);
        TableEleChecklistForHVACSystem table_hv = new TableEleChecklistForHVACSystem(context);
        TableEleChecklistForPumps table_pumps = new TableEleChecklistForPumps(context);
        TableEleChecklistForFireFightingSystem table_fire = new TableEleChecklistForFireFightingSystem(context);
        TableEleListOfDocument table_document = new TableEleListOfDocument(context);
        TableEleMechanicalQualityInspectionRecord table_mechanical = new TableEleMechanicalQualityInspectionRecord(context);
        TableCvlBricksWorkChecklist table_bricks = new TableCvlBricksWorkChecklist(context);
        TableCvlChecklistBatchMixPlant table_batch = new TableCvlChecklistBatchMixPlant(context);
        TableCvlConcretingWorkChecklist table_concreting = new TableCvlConcretingWorkChecklist(context);
        TableCvlPlasterWork table_plster = new TableCvlPlasterWork(context);
        TableCvlRigidPavementChecklist table_rigid = new TableCvlRigidPavementChecklist(context);
        TableCvlSteelReinforcementShutteringChecklistIV table_shuttering = new TableCvlSteelReinforcementShutteringChecklistIV(context);
        TableCvlStorageAndStackingCheckList table_storage = new TableCvlStorageAndStackingCheckList(context);
        TableEleElectricalQualityInspectionRecord table_electrical = new TableEleElectricalQualityInspectionRecord(context);
        TableCvlQualityInspectionRecordAnnexureII table_quality = new TableCvlQualityInspectionRecordAnnexureII(context);

        if (form_id.equalsIgnoreCase("4")) {
            EleChecklistForCeilingAndExhaustFans check = table_ceiling.select_all_where_inspection_id(table_id);
            if (check != null) {
                return "4";
            }

        } else if (form_id.equalsIgnoreCase("5")) {
            EleChecklistForLuminaries check = table_luminaries.select_all_where_inspection_id(table_id);
            if (check != null) {
                return "5";
            }

        } else if (form_id.equalsIgnoreCase("6")) {
            EleChecklistForPanelsFeederPillar check = table_panels.select_all_where_inspection_id(table_id);
            if (check != null) {
                return "6";
            }

        } else if (form_id.equalsIgnoreCase("7")) {
            EleChecklistForConduit check = table_conduit.select_all_where_inspection_id(table_id);
            if (check != null) {
                return "7";
            }

        } else if (form_id.equalsIgnoreCase("8")) {
            EleChecklistForDGSET check = table_dg.select_all_where_inspection_id(table_id);
            if (check != null) {
                return "8";
            }

        } else if (form_id.equalsIgnoreCase("9")) {
            EleChecklistForCablesWires check = table_cables.select_all_where_inspection_id(table_id);
            if (check != null) {
                return "9";
            }

        } else if (form_id.equalsIgnoreCase("10")) {
            EleChecklistForPassengerElevatorsLifts check = table_elevators.select_all_where_inspection_id(table_id);
            if (check != null) {
                return "10";
            }

        } else if (form_id.equalsIgnoreCase("11")) {
            EleChecklistForHVACSystem check = table_hv.select_all_where_inspection_id(table_id);
            if (check != null) {
                return "11";
            }
        } else if (form_id.equalsIgnoreCase("12")) {
            EleChecklistForPumps check = table_pumps.select_all_where_inspection_id(table_id);
            if (check != null) {
                return "12";
            }
        } else if (form_id.equalsIgnoreCase("13")) {
            EleChecklistForFireFightingSystem check = table_fire.select_all_where_inspection_id(table_id);
            if (check != null) {
                return "13";
            }
        } else if (form_id.equalsIgnoreCase("14")) {
            EleListOfDocument check = table_document.select_all_where_inspection_id(table_id);
            if (check != null) {
                return "14";
            }

        } else if (form_id.equalsIgnoreCase("15")) {
            EleMechanicalQualityInspectionRecord check = table_mechanical.select_all_where_inspection_id(table_id);
            // Form 15 counts as present if either mechanical table holds a row; because of the
            // short-circuit, the old table is queried only when the newer one has none.
            if (check != null || new TableEleMechanicalQualityInspectionRecordOld(context).select_all_where_inspection_id(table_id) != null) {
                return "15";
            }

        } else if (form_id.equalsIgnoreCase("16")) {
            CvlBricksWorkChecklist check = table_bricks.select_all_where_inspection_id(table_id);
            if (check != null) {
                return "16";
            }

        } else if (form_id.equalsIgnoreCase("17")) {
            CvlChecklistBatchMixPlant check = table_batch.select_all_where_inspection_id(table_id);
            if (check != null) {
                return "17";
            }

        } else if (form_id.equalsIgnoreCase("18")) {
            CvlConcretingWorkChecklist check = table_concreting.select_all_where_inspection_id(table_id);
            if (check != null) {
                return "18";
            }

        } else if (form_id.equalsIgnoreCase("19")) {
            CvlPlasterWork check = table_plster.select_all_where_inspection_id(table_id);
            if (check != null) {
                return "19";
            }

        } else if (form_id.equalsIgnoreCase("21")) {
            CvlRigidPavementChecklist check = table_rigid.select_all_where_inspection_id(table_id);
            if (check != null) {
                return "21";
            }
        } else if (form_id.equalsIgnoreCase("22")) {
            CvlSteelReinforcementShutteringChecklistIV check = table_shuttering.select_all_where_inspection_id(table_id);
            if (check != null) {
                return "22";
            }
        } else if (form_id.equalsIgnoreCase("23")) {
            CvlStorageAndStackingCheckList check = table_storage.select_all_where_inspection_id(table_id);
            if (check != null) {
                return "23";
            }
        } else if (form_id.equalsIgnoreCase("24")) {
            EleElectricalQualityInspectionRecord check = table_electrical.select_all_where_electrical_id(table_id);
            if (check != null) {
                return "24";
            }
        } else if (form_id.equalsIgnoreCase("25")) {
            CvlQualityInspectionRecordAnnexureII check = table_quality.select_all_where_quality_id(table_id);
            if (check != null) {
                return "25";
            }
        }

        // Reached for unknown ids and for known ids that have no row.
        return null;
    }

    /**
     * Writes the signer values into the given form's record: every branch stamps the time from
     * getcurrenttime() and the user from the stored getUserId at call time, passes the coordinates
     * and the three signer values through, and writes "", "", "" and "0" as the last four
     * arguments; an unknown FORM_ID changes nothing, and a null one throws.
     */
    public static void updateSignature(Context context, String FORM_ID, String table_id,String updated_date,String updated_by,String current_lat,String current_long,
                                       String contractor, String client, String ncb, String reviewed_by, String approved_by,
                                       String issued_by,String action_status) {

        if (FORM_ID.equalsIgnoreCase("4")) {
            TableEleChecklistForCeilingAndExhaustFans table = new TableEleChecklistForCeilingAndExhaustFans(context);
            // Each branch builds a fresh table helper, and none is kept after the call.
            table.updatedataSignature(table_id,getcurrenttime(),getUserId(context),current_lat,current_long, contractor, client, ncb, "", "", "", "0");
        } else if (FORM_ID.equalsIgnoreCase("5")) {
            TableEleChecklistForLuminaries table = new TableEleChecklistForLuminaries(context);
            table.updatedataSignature(table_id,getcurrenttime(),getUserId(context),current_lat,current_long, contractor, client, ncb, "", "", "", "0");
        } else if (FORM_ID.equalsIgnoreCase("6")) {
            TableEleChecklistForPanelsFeederPillar table = new TableEleChecklistForPanelsFeederPillar(context);
            table.updatedataSignature(table_id,getcurrenttime(),getUserId(context),current_lat,current_long, contractor, client, ncb, "", "", "", "0");
        } else if (FORM_ID.equalsIgnoreCase("7")) {
            TableEleChecklistForConduit table = new TableEleChecklistForConduit(context);
            table.updatedataSignature(table_id,getcurrenttime(),getUserId(context),current_lat,current_long, contractor, client, ncb, "", "", "", "0");
        } else if (FORM_ID.equalsIgnoreCase("8")) {
            TableEleChecklistForDGSET table = new TableEleChecklistForDGSET(context);
            table.updatedataSignature(table_id,getcurrenttime(),getUserId(context),current_lat,current_long, contractor, client, ncb, "", "", "", "0");
        } else if (FORM_ID.equalsIgnoreCase("9")) {
            TableEleChecklistForCablesWires table = new TableEleChecklistForCablesWires(context);
            table.updatedataSignature(table_id,getcurrenttime(),getUserId(context),current_lat,current_long, contractor, client, ncb, "", "", "", "0");
        } else if (FORM_ID.equalsIgnoreCase("10")) {
            TableEleChecklistForPassengerElevatorsLifts table = new TableEleChecklistForPassengerElevatorsLifts(context);
            // Debug log of the arguments, written for form 10 only; other branches log nothing.
            Log.d(VolleyLog.TAG, "updateSignature: table_id" +table_id +"Utility.getcurrenttime()"+getcurrenttime()+"Utility.getUserId(context)"+getUserId(context)+"current_let"+current_lat+"current_long"+current_long
                    +"contractor"+contractor+"client"+client+"ncb"+ncb+"00");
            table.updatedataSignature(table_id,getcurrenttime(),getUserId(context),current_lat,current_long, contractor, client, ncb, "", "", "", "0");
        } else if (FORM_ID.equalsIgnoreCase("11")) {
            TableEleChecklistForHVACSystem table = new TableEleChecklistForHVACSystem(context);
            table.updatedataSignature(table_id,getcurrenttime(),getUserId(context),current_lat,current_long, contractor, client, ncb, "", "", "", "0");
        } else if (FORM_ID.equalsIgnoreCase("12")) {
            TableEleChecklistForPumps table = new TableEleChecklistForPumps(context);
            table.updatedataSignature(table_id,getcurrenttime(),getUserId(context),current_lat,current_long, contractor, client, ncb, "", "", "", "0");
        } else if (FORM_ID.equalsIgnoreCase("13")) {
            TableEleChecklistForFireFightingSystem table = new TableEleChecklistForFireFightingSystem(context);
            table.updatedataSignature(table_id,getcurrenttime(),getUserId(context),current_lat,current_long, contractor, client, ncb, "", "", "", "0");
        } else if (FORM_ID.equalsIgnoreCase("14")) {
            TableEleListOfDocument table = new TableEleListOfDocument(context);
            table.updatedataSignature(table_id,getcurrenttime(),getUserId(context),current_lat,current_long, contractor, client, ncb, "", "", "", "0");
        } else if (FORM_ID.equalsIgnoreCase("15")) {
            TableEleMechanicalQualityInspectionRecord table = new TableEleMechanicalQualityInspectionRecord(context);
            table.updatedataSignature(table_id,getcurrenttime(),getUserId(context),current_lat,current_long, contractor, client, ncb, "", "", "", "0");
            // Form 15 writes the same values to both mechanical tables, so whichever one holds the
            // row gets updated.
            new TableEleMechanicalQualityInspectionRecordOld(context).updatedataSignature(table_id,getcurrenttime(),getUserId(context),current_lat,current_long, contractor, client, ncb, "", "", "", "0");

            TableFormsInspection table_inspection = new TableFormsInspection(context);
            // Forms 15, 24 and 25 also update the form-inspection table by form id and record id;
            // the other forms update only their own table.
            table_inspection.updatedataSignature(FORM_ID, table_id);
        } else if (FORM_ID.equalsIgnoreCase("16")) {
            TableCvlBricksWorkChecklist table = new TableCvlBricksWorkChecklist(context);
            table.updatedataSignature(table_id,getcurrenttime(),getUserId(context),current_lat,current_long, contractor, client, ncb, "", "", "", "0");
        } else if (FORM_ID.equalsIgnoreCase("17")) {
            TableCvlChecklistBatchMixPlant table = new TableCvlChecklistBatchMixPlant(context);
            table.updatedataSignature(table_id,getcurrenttime(),getUserId(context),current_lat,current_long, contractor, client, ncb, "", "", "", "0");
        } else if (FORM_ID.equalsIgnoreCase("18")) {
            TableCvlConcretingWorkChecklist table = new TableCvlConcretingWorkChecklist(context);
            table.updatedataSignature(table_id,getcurrenttime(),getUserId(context),current_lat,current_long, contractor, client, ncb, "", "", "", "0");
        } else if (FORM_ID.equalsIgnoreCase("19")) {
            TableCvlPlasterWork table = new TableCvlPlasterWork(context);
            table.updatedataSignature(table_id,getcurrenttime(),getUserId(context),current_lat,current_long, contractor, client, ncb, "", "", "", "0");
        } else if (FORM_ID.equalsIgnoreCase("21")) {
            TableCvlRigidPavementChecklist table = new TableCvlRigidPavementChecklist(context);
            table.updatedataSignature(table_id,getcurrenttime(),getUserId(context),current_lat,current_long, contractor, client, ncb, "", "", "", "0");
        } else if (FORM_ID.equalsIgnoreCase("22")) {
            TableCvlSteelReinforcementShutteringChecklistIV table = new TableCvlSteelReinforcementShutteringChecklistIV(context);
            table.updatedataSignature(table_id,getcurrenttime(),getUserId(context),current_lat,current_long, contractor, client, ncb, "", "", "", "0");
        } else if (FORM_ID.equalsIgnoreCase("23")) {
            TableCvlStorageAndStackingCheckList table = new TableCvlStorageAndStackingCheckList(context);
            table.updatedataSignature(table_id,getcurrenttime(),getUserId(context),current_lat,current_long, contractor, client, ncb, "", "", "", "0");
        } else if (FORM_ID.equalsIgnoreCase("24")) {
            TableEleElectricalQualityInspectionRecord table = new TableEleElectricalQualityInspectionRecord(context);
            // Uses the same argument layout as the checklist forms even though this record is
            // found by its own record id in the lookup methods above.
            table.updatedataSignature(table_id,getcurrenttime(),getUserId(context),current_lat,current_long, contractor, client, ncb, "", "", "", "0");
            TableFormsInspection table_inspection = new TableFormsInspection(context);
            table_inspection.updatedataSignature(FORM_ID, table_id);
        } else if (FORM_ID.equalsIgnoreCase("25")) {
            TableCvlQualityInspectionRecordAnnexureII table = new TableCvlQualityInspectionRecordAnnexureII(context);
            table.updatedataSignature(table_id,getcurrenttime(),getUserId(context),current_lat,current_long, contractor, client, ncb, "", "", "", "0");
            TableFormsInspection table_inspection = new TableFormsInspection(context);
            table_inspection.updatedataSignature(FORM_ID, table_id);
        }
    }
}
