// Stand-in for the inspection portal: HTTP (port 80) and HTTPS (port 443) server answering the app's web-service calls from PortalStore.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLContext;

import static stubs.PortalStore.str;

/**
 * One handler for every host name and both schemes; it routes on the path, ignoring case. POSTs
 * go to the web services, GETs fetch files: /files/... from stubs/files, /uploads/... from the
 * images uploaded since start. Tests call {@link #start()}; {@link #main} runs it alone.
 */
public class PortalStub implements HttpHandler {

    /** System property holding the shared state; set once the servers listen (ports are per JVM). */
    static final String SHARED = "portal.stub";
    /** Projects per page of getOfflineAssignProjectsList and searchProjectBySPno. */
    static final int PAGE = 10;

    static final String[] USER_COLUMNS = {"user_id", "user_fname", "user_lname", "user_name", "user_password",
            "user_mobile_no", "user_email", "user_gender", "user_dob", "country_id", "state_id", "user_city", "user_address",
            "user_postal_code", "role_id", "designation_id", "unit", "user_status", "user_created_date", "user_updated_date",
            "user_profile_img", "user_signature_img", "user_signature_password", "other_staff_status", "added_by", "sync_date_time"};
    static final String[] PROJECT_COLUMNS = {"team_id", "members", "technical_manager", "expert_consultant", "program_leader",
            "team_leader", "project_id", "project_title", "sponsored_project_number", "client_id", "agency_name", "project_branch",
            "unit_id", "start_date", "project_duration", "project_type", "estimated_cost", "contractual_cost", "abnormally_low_rate",
            "min_inspection_needed", "project_status", "added_by", "added_date_time", "updated_date_time", "team_leader_fname",
            "team_leader_lname", "client_fname", "client_lname", "unit_name", "program_leader_fname", "program_leader_lname",
            "technical_manager_fname", "technical_manager_lname", "expert_consultant_fname", "expert_consultant_lname"};
    static final String[] DOC_COLUMNS = {"project_doc_id", "project_id", "project_doc_name", "project_doc_path", "added_by", "added_date"};
    static final String[] INSPECTION_COLUMNS = {"inspection_id", "project_id", "form_id", "table_id", "created_timestamp", "inspection_status"};
    static final String[] NOTICE_PROJECT_COLUMNS = {"project_id", "project_title", "sponsored_project_number", "client_id",
            "agency_name", "project_branch", "unit_id", "start_date", "project_duration", "project_type", "estimated_cost",
            "contractual_cost", "abnormally_low_rate", "min_inspection_needed", "project_status", "client_designation_person_name",
            "complete_status", "added_by", "added_date_time", "updated_date_time"};
    static final String[] NOTICE_ROW_COLUMNS = {"id", "notice_by", "notice_by_type", "notice_for", "notice_title", "notice_desc",
            "user_type", "sync_date_time"};
    static final String[] ATTENDANCE_COLUMNS = {"id", "attendance_id", "user_id", "attendance_login_time", "attendance_logout_time",
            "attendance_date", "attendance_login_lat", "attendance_login_long", "attendance_logout_lat", "attendance_logout_long",
            "total_time", "attendance_status", "created_date", "update_date", "attendance_leave", "attendance_leave_reason",
            "attendance_input_time"};
    static final String[] MEMBER_ATTENDANCE_COLUMNS = {"id", "project_id", "inspection_attendance_id", "attendance_login_time",
            "attendance_logout_time", "attendance_date", "attendance_login_lat", "attendance_login_long", "attendance_logout_lat",
            "attendance_logout_long", "attendance_taken_by", "attendance_taken_by_type", "attendance_status", "taken_user_name"};
    static final String[] SIGNATURE_COLUMNS = {"signature_id", "signature_name", "signature_designation", "signature"};
    static final String[] SIGNATURE_REFERENCES = {"contractor", "client", "ncb", "reviewed_by", "approved_by", "issued_by"};

    /** Upload path (after web-services/, lower case) -> table. */
    static final Map<String, String> UPLOADS = new HashMap<>();

    static {
        String[] uploads = {
                "form_offline/eleelectricalqualityinspectionrecord", "ele_electrical_quality_inspection_record",
                "form_offline/elechecklistforpumps", "ele_checklist_for_pumps",
                "form_offline/projectsiteimageupload", "site_image",
                "form_offline/elechecklistforfirefightingsystem", "ele_checklist_for_fire_fighting_system",
                "form_offline/elechecklistforhvacsystem", "ele_checklist_for_hv_ac_system",
                "form_offline/elechecklistforpassengerelevatorslifts", "ele_checklist_for_passenger_elevators_lifts",
                "form_offline/elechecklistforveilingandexhaustfans", "ele_checklist_for_ceiling_and_exhaust_fans",
                "form_offline/elechecklistforcableswires", "ele_checklist_for_cables_wires",
                "form_offline/elechecklistforconduit", "ele_checklist_for_conduit",
                "form_offline/elechecklistfordgset", "ele_checklist_for_dg_set",
                "form_offline/elechecklistforluminaries", "ele_checklist_for_luminaries",
                "form_offline/elechecklistforpanelsfeederpillar", "ele_checklist_for_panels_feeder_pillar",
                "form_offline/elelistofdocument", "ele_list_of_document",
                "form_offline/mechanicalqualityinspectionrecord", "mechanical_quality_inspection_record",
                "form_offline/elemechanicalqualityinspectionrecord", "ele_mechanical_quality_inspection_record_old",
                "form_offline/cvlbricksworkchecklist", "cvl_bricks_work_checklist",
                "form_offline/cvlchecklistforinspectionofrmcbatchmixingplant", "cvl_checklist_for_inspection_of_rmc_batch_mixing_plant",
                "form_offline/cvlconcretingworkchecklist", "cvl_concreting_work_checklist",
                "form_offline/cvlplasterwork", "cvl_plaster_work",
                "form_offline/cvlrigidpavementchecklist", "cvl_rigid_pavement_checklist",
                "form_offline/cvlsteelreinforcementshutteringchecklistiv", "cvl_steel_reinforcement_shuttering_checklist_iv",
                "form_offline/cvlstorageandstackingchecklist", "cvl_storage_and_stacking_check_list",
                "form_offline/cvlqualityinspectionrecordannexureii", "cvl_quality_inspection_record_annexure_ii",
                "form_offline/cdrforminspections", "forms_inspection",
                "form_offline/cdrformsignature", "signature",
                "form_offline/cdrinspectionsattendance", "inspection_attendance",
                "attendance/addupdateotherstaffattendance", "inspection_attendance",
                "form_offline/cdrattendance", "attendance",
                "form_offline/setattendanceimage", "attendance_img",
                "live_location/addupdatelivelocation", "live_location"};
        for (int i = 0; i < uploads.length; i += 2) {
            UPLOADS.put(uploads[i], uploads[i + 1]);
        }
    }

    private final PortalStore store;

    PortalStub(PortalStore store) {
        this.store = store;
    }

    /**
     * Seeds the store and starts both servers on the first call in this JVM; later calls (from
     * any Robolectric sandbox) only return a view of the same store.
     */
    @SuppressWarnings("unchecked")
    public static PortalStore start() {
        synchronized (System.getProperties()) {
            Map<String, Object> shared = (Map<String, Object>) System.getProperties().get(SHARED);
            if (shared == null) {
                try {
                    shared = new HashMap<>();
                    shared.put("tables", new HashMap<String, Map<String, String>>());
                    shared.put("sequence", new AtomicLong(1000));
                    shared.put("dir", stubsDir());
                    final File uploads = Files.createTempDirectory("portal-uploads").toFile();
                    shared.put("uploads", uploads);
                    PortalStore store = new PortalStore(shared);
                    store.seed();
                    listen(address(), new PortalStub(store));
                    Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
                        @Override
                        public void run() {
                            delete(uploads);
                        }
                    }));
                } catch (Exception e) {
                    throw new IllegalStateException("portal stand-in did not start", e);
                }
                System.getProperties().put(SHARED, shared);
            }
            return new PortalStore(shared);
        }
    }

    public static void main(String[] args) {
        start();
        String ip = address();
        System.out.println("Portal stand-in listening on http://" + ip + ":80/ and https://" + ip + ":443/");
    }

    /** stubs/: property portal.stub.dir, else ./stubs, else the working directory. */
    static File stubsDir() {
        String dir = System.getProperty("portal.stub.dir");
        if (dir != null) {
            return new File(dir);
        }
        File stubs = new File(System.getProperty("user.dir"), "stubs");
        return new File(stubs, "portal-data.json").isFile() ? stubs : new File(System.getProperty("user.dir"));
    }

    /** The IP on the first line of the jdk.net.hosts.file file, else 127.0.0.1. */
    static String address() {
        String hosts = System.getProperty("jdk.net.hosts.file");
        if (hosts != null) {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(hosts), "UTF-8"));
                try {
                    String line = in.readLine();
                    if (line != null && !line.trim().isEmpty()) {
                        return line.trim().split("\\s+")[0];
                    }
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "127.0.0.1";
    }

    static void listen(String ip, HttpHandler handler) throws Exception {
        InetAddress address = InetAddress.getByName(ip);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "portal-stub");
            t.setDaemon(true);
            return t;
        });
        HttpServer http = HttpServer.create(new InetSocketAddress(address, 80), 50);
        http.createContext("/", handler);
        http.setExecutor(pool);
        // Warm-up before HttpsConfigurator: without it, a start before Robolectric installs its
        // security provider breaks later TLS calls in the JVM.
        SSLContext tls = SSLContext.getDefault();
        tls.createSSLEngine();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", handler);
        https.setExecutor(pool);
        http.start();
        https.start();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            if (method.equals("GET") || method.equals("HEAD")) {
                serveFile(ex, path);
                return;
            }
            String body = new String(PortalStore.readAll(ex.getRequestBody()), "UTF-8");
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JSONObject reply = answer(ex, path.toLowerCase(Locale.ROOT), body, type != null && type.toLowerCase(Locale.ROOT).contains("json"));
            if (reply == null) {
                send(ex, 404, status("0", "No such service: " + path));
            } else {
                send(ex, 200, reply);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, status("0", "Stand-in error: " + e));
        } finally {
            ex.close();
        }
    }

    private JSONObject answer(HttpExchange ex, String path, String body, boolean json) throws Exception {
        String route = path.startsWith("web-services/") ? path.substring("web-services/".length()) : path;
        // cdrAttendance is an upload when the body is JSON and a download when it is form-encoded.
        if (UPLOADS.containsKey(route) && (json || !route.equals("form_offline/cdrattendance"))) {
            return upload(UPLOADS.get(route), body);
        }
        Map<String, String> p = form(body);
        if (ex.getRequestURI().getRawQuery() != null) {
            p.putAll(form(ex.getRequestURI().getRawQuery()));
        }
        switch (route) {
            case "login":
                return login(p);
            case "aboutinformation/aboutinformationlist":
                return list("details", store.all("about"), "information_id", "information_description",
                        "information_status", "information_created_date", "informationd_updated_date");
            case "project/getofflineassignprojectslist":
                return projects(p);
            case "project/searchprojectbyspno":
                return search(p);
            case "album/albumbyprojectid":
                return list("details", where(store.all("albums"), "project_id", p.get("project_id")),
                        "album_id", "project_id", "album_name", "album_created_date");
            case "album/imagesbyalbumid":
                return albumImages(ex, p);
            case "project/getdividendofflineformsbyprojects":
                return dividend(p);
            case "project/getuserforminspectionrecord":
                return userRecords(p);
            case "project/getforminspectionbyid":
                return formById(p);
            case "member/getmember":
                return members(p, false);
            case "member/getotherstaffmember":
                return members(p, true);
            case "form_offline/projectmembers":
                return projectMembers(p);
            case "form_offline/cdrattendance":
                return ownAttendance(p);
            case "newsupdate/getnewsupdate":
                return news(ex, p);
            case "form_offline/getinternalnotice":
                return notices(ex, p);
            case "project/dailyinspectionformsubmit":
                return dailyInspection(p);
            default:
                return null;
        }
    }

    // ---- uploads

    /** Body {"data":[row,...]}: every row is stored, or none when one is unusable. */
    private JSONObject upload(String table, String body) throws Exception {
        JSONObject root;
        try {
            root = new JSONObject(body);
        } catch (JSONException e) {
            return status("0", "The body is not a JSON object");
        }
        JSONArray data = root.optJSONArray("data");
        if (data == null) {
            return status("0", "The body has no \"data\" array");
        }
        String idKey = PortalStore.ID_KEYS.get(table);
        boolean files = table.equals("site_image") || table.equals("attendance_img");
        List<JSONObject> rows = new ArrayList<>();
        List<byte[]> images = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject row = data.optJSONObject(i);
            if (row == null) {
                return status("0", "data[" + i + "] is not an object");
            }
            if (str(row, idKey).isEmpty()) {
                return status("0", "data[" + i + "] has no " + idKey);
            }
            if (files) {
                try {
                    images.add(Base64.getDecoder().decode(str(row, "image_data")));
                } catch (IllegalArgumentException e) {
                    return status("0", "data[" + i + "] has no valid Base64 image_data");
                }
                if (images.get(i).length == 0) {
                    return status("0", "data[" + i + "] has no image_data");
                }
            }
            rows.add(row);
        }
        for (int i = 0; files && i < rows.size(); i++) {
            JSONObject row = rows.get(i);
            String path;
            if (table.equals("site_image")) {
                path = "site_images/" + safe(str(row, "site_image_id")) + extension(str(row, "site_image_local_url"));
                row.put("site_image_url", "uploads/" + path);
            } else {
                path = "attendance/" + safe(str(row, "attendance_id")) + "_" + safe(str(row, "attendance_type"))
                        + extension(str(row, "attendance_img"));
                row.put("attendance_img", "uploads/" + path);
            }
            row.remove("image_data");
            File file = new File(store.uploads, path);
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(images.get(i));
            } finally {
                out.close();
            }
        }
        store.putAll(table, rows);
        return status("1", "Stored " + rows.size() + " record(s)");
    }

    // ---- users and projects

    private JSONObject login(Map<String, String> p) throws JSONException {
        String name = value(p, "user_name");
        String password = value(p, "password");
        for (JSONObject user : store.all("users")) {
            if (!name.isEmpty() && name.equalsIgnoreCase(str(user, "user_name"))
                    && password.equalsIgnoreCase(str(user, "user_password"))) {
                JSONObject reply = status("1", "Login successful");
                reply.put("user_id", str(user, "user_id"));
                reply.put("user_type", str(user, "user_type"));
                reply.put("user_name", str(user, "user_name"));
                reply.put("data", pick(user, USER_COLUMNS));
                return reply;
            }
        }
        return status("0", "Invalid user name or password");
    }

    /** The daily report of a regular inspection: stored when it names a project and an observation. */
    private JSONObject dailyInspection(Map<String, String> p) throws JSONException {
        if (value(p, "project_id").isEmpty() || value(p, "observation").isEmpty()) {
            return status("0", "A project and an observation are required");
        }
        JSONObject row = new JSONObject(p);
        row.put("id", "daily_" + (store.all("daily_inspection").size() + 1));
        store.put("daily_inspection", row);
        return status("1", "Inspection submitted");
    }

    /** Projects the user works on: as a member, leader, manager, consultant or client. */
    private List<JSONObject> projectsOf(String userId) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject project : store.all("projects")) {
            boolean on = csv(str(project, "members")).contains(userId);
            for (String role : new String[]{"client_id", "team_leader", "program_leader", "technical_manager", "expert_consultant"}) {
                on |= str(project, role).equals(userId);
            }
            if (on && !userId.isEmpty()) {
                mine.add(project);
            }
        }
        return mine;
    }

    private JSONObject projects(Map<String, String> p) throws JSONException {
        if (store.get("users", value(p, "user_id")) == null) {
            return status("2", "Login id password incorrect");
        }
        List<JSONObject> page = page(projectsOf(value(p, "user_id")), p);
        JSONArray details = new JSONArray();
        JSONArray docs = new JSONArray();
        JSONArray inspections = new JSONArray();
        JSONObject reply = page.isEmpty() ? status("0", "No more projects") : status("1", page.size() + " project(s)");
        for (JSONObject project : page) {
            String id = str(project, "project_id");
            details.put(pick(project, PROJECT_COLUMNS));
            docs.put(rows(where(store.all("project_docs"), "project_id", id), DOC_COLUMNS));
            inspections.put(rows(where(store.all("forms_inspection"), "project_id", id), INSPECTION_COLUMNS));
        }
        if (!page.isEmpty() && page.size() < PAGE) {
            // The first-sync screen leaves only on a "0": getDividendOfflineFormsByProjects gives
            // it for case 7 of the last project of the last page.
            store.put("meta", new JSONObject().put("id", "last_sync_project").put("value", str(page.get(page.size() - 1), "project_id")));
        }
        reply.put("details", details);
        reply.put("docs", docs);
        reply.put("inspections", inspections);
        return reply;
    }

    private JSONObject search(Map<String, String> p) throws JSONException {
        String sp = value(p, "sp_no").toLowerCase(Locale.ROOT);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject project : projectsOf(value(p, "user_id"))) {
            if (str(project, "sponsored_project_number").toLowerCase(Locale.ROOT).contains(sp)) {
                found.add(project);
            }
        }
        List<JSONObject> page = page(found, p);
        JSONObject reply = page.isEmpty() ? status("0", "No more results") : status("1", page.size() + " project(s)");
        return reply.put("details", rows(page, PROJECT_COLUMNS));
    }

    private List<JSONObject> page(List<JSONObject> all, Map<String, String> p) {
        int offset;
        try {
            offset = Math.max(0, Integer.parseInt(value(p, "offset").trim()));
        } catch (NumberFormatException e) {
            offset = 0;
        }
        return all.subList(Math.min(offset, all.size()), Math.min(offset + PAGE, all.size()));
    }

    private JSONObject members(Map<String, String> p, boolean otherStaff) throws JSONException {
        JSONArray details = new JSONArray();
        for (JSONObject user : store.all("users")) {
            if (str(user, "other_staff_status").equals("1") == otherStaff && changedSince(str(user, "sync_date_time"), value(p, "sync_date_time"))) {
                details.put(pick(user, USER_COLUMNS));
            }
        }
        return status("1", details.length() + " member(s)").put("details", details);
    }

    // ---- inspection records

    private JSONObject dividend(Map<String, String> p) throws JSONException {
        String projectId = value(p, "project_id");
        String part = value(p, "case");
        JSONObject last = store.get("meta", "last_sync_project");
        if (part.equals("7") && last != null && str(last, "value").equals(projectId)) {
            return status("0", "Sync complete").put("details", new JSONArray());
        }
        // Everything comes with case 1; the other cases carry empty sections.
        JSONObject sections = new JSONObject();
        for (String[] form : PortalStore.FORMS) {
            JSONArray records = new JSONArray();
            if (part.equals("1") || part.isEmpty()) {
                for (JSONObject row : where(store.all(form[0]), "project_id", projectId)) {
                    records.put(out(form, row));
                }
            }
            sections.put(form[1], records);
        }
        return status("1", "Forms of project " + projectId).put("details", new JSONArray().put(sections));
    }

    private JSONObject userRecords(Map<String, String> p) throws JSONException {
        String userId = value(p, "user_id");
        Set<String> projectIds = new HashSet<>();
        for (JSONObject project : projectsOf(userId)) {
            projectIds.add(str(project, "project_id"));
        }
        JSONObject res = new JSONObject();
        List<JSONObject> picked = new ArrayList<>();
        for (String[] form : PortalStore.FORMS) {
            if (form[0].endsWith("_old")) {
                continue;
            }
            JSONArray records = new JSONArray();
            for (JSONObject row : store.all(form[0])) {
                if (projectIds.contains(str(row, "project_id")) || (!userId.isEmpty() && str(row, "created_by").equals(userId))) {
                    records.put(out(form, row));
                    picked.add(row);
                }
            }
            res.put(form[0], records);
        }
        res.put("cdr_form_signature", signatures(picked));
        return status("1", picked.size() + " record(s)").put("res", new JSONArray().put(res));
    }

    /** One inspection (form_id, inspection_id = its record id) with its checklists, signatures and site images. */
    private JSONObject formById(Map<String, String> p) throws JSONException {
        String formId = value(p, "form_id");
        String id = value(p, "inspection_id");
        String[] parentForm = null;
        for (String[] form : PortalStore.FORMS) {
            if (parentForm == null && form[3].equals(formId) && !form[0].endsWith("_old") && store.get(form[0], id) != null) {
                parentForm = form;
            }
        }
        if (parentForm == null) {
            return status("0", "No inspection " + id + " of form " + formId).put("res", new JSONArray());
        }
        JSONObject res = new JSONObject();
        List<JSONObject> picked = new ArrayList<>();
        Set<String> ids = new HashSet<>();
        ids.add(id);
        for (String[] form : PortalStore.FORMS) {
            if (form[0].endsWith("_old")) {
                continue;
            }
            JSONArray records = new JSONArray();
            for (JSONObject row : store.all(form[0])) {
                String rowId = str(row, form[2]);
                if ((form == parentForm && rowId.equals(id)) || (str(row, "qua_insp_id").equals(id) && !id.isEmpty())) {
                    records.put(out(form, row));
                    picked.add(row);
                    ids.add(rowId);
                }
            }
            res.put(form[0], records);
        }
        res.put("cdr_form_signature", signatures(picked));
        JSONArray images = new JSONArray();
        for (JSONObject image : store.all("site_image")) {
            if (ids.contains(str(image, "table_id"))) {
                JSONObject row = pick(image, "site_image_id", "site_image_url", "project_id", "form_id", "table_id", "added_time");
                row.put("site_photo_lat", str(image, "site_image_lat"));
                row.put("site_photo_long", str(image, "site_image_long"));
                images.put(row);
            }
        }
        res.put("cdr_form_images", images);
        return status("1", "Inspection " + id).put("res", new JSONArray().put(res));
    }

    /** A stored form row as downloads carry it: every key, plus the download spelling of renamed keys. */
    private static JSONObject out(String[] form, JSONObject row) throws JSONException {
        JSONObject o = new JSONObject(row.toString());
        o.remove("action_status");
        for (String rename : form[4].split(",")) {
            String[] keys = rename.split(">");
            if (keys.length == 2 && o.has(keys[0]) && !o.has(keys[1])) {
                o.put(keys[1], str(o, keys[0]));
            }
        }
        return o;
    }

    /** The signatures named by the records' contractor, client, ncb, reviewed_by, approved_by, issued_by. */
    private JSONArray signatures(List<JSONObject> records) {
        Set<String> ids = new LinkedHashSet<>();
        for (JSONObject record : records) {
            for (String key : SIGNATURE_REFERENCES) {
                ids.add(str(record, key));
            }
        }
        JSONArray signatures = new JSONArray();
        for (String id : ids) {
            JSONObject signature = id.isEmpty() ? null : store.get("signature", id);
            if (signature != null) {
                signatures.put(pick(signature, SIGNATURE_COLUMNS));
            }
        }
        return signatures;
    }

    // ---- attendance

    private JSONObject projectMembers(Map<String, String> p) throws JSONException {
        String projectId = value(p, "project_id");
        String date = value(p, "date");
        JSONObject project = store.get("projects", projectId);
        JSONArray details = new JSONArray();
        List<JSONObject> attendance = store.all("inspection_attendance");
        for (String userId : project == null ? new ArrayList<String>() : csv(str(project, "members"))) {
            JSONArray rows = new JSONArray();
            for (JSONObject row : attendance) {
                if (str(row, "project_id").equals(projectId) && str(row, "user_id").equals(userId)
                        && (date.isEmpty() || str(row, "attendance_date").equals(date))) {
                    JSONObject o = pick(row, MEMBER_ATTENDANCE_COLUMNS);
                    if (str(o, "taken_user_name").isEmpty()) {
                        o.put("taken_user_name", name(str(row, "attendance_taken_by")));
                    }
                    rows.put(o);
                }
            }
            details.put(new JSONObject().put("user_id", userId).put("name", name(userId)).put("att_details", rows));
        }
        JSONObject reply = details.length() == 0 ? status("0", "No members") : status("1", details.length() + " member(s)");
        return reply.put("user_details", details);
    }

    /** The user's own attendance of a day (form-encoded cdrAttendance). */
    private JSONObject ownAttendance(Map<String, String> p) throws JSONException {
        String date = value(p, "attendance_date");
        JSONArray res = new JSONArray();
        for (JSONObject row : where(store.all("attendance"), "user_id", value(p, "user_id"))) {
            if (date.isEmpty() || str(row, "attendance_date").equals(date)) {
                JSONObject o = pick(row, ATTENDANCE_COLUMNS);
                if (str(o, "update_date").isEmpty()) {
                    o.put("update_date", str(row, "updated_date"));
                }
                res.put(o);
            }
        }
        return status("1", res.length() + " row(s)").put("res", res);
    }

    // ---- news, notices, albums

    private JSONObject news(HttpExchange ex, Map<String, String> p) throws JSONException {
        JSONArray items = new JSONArray();
        for (JSONObject row : store.all("news")) {
            if (changedSince(str(row, "news_updated_date"), value(p, "sync_date_time"))) {
                items.put(pick(row, "news_id", "news_name", "news_img", "news_description", "news_status",
                        "news_created_date", "news_updated_date"));
            }
        }
        return status("1", items.length() + " item(s)").put("base_url", base(ex) + "files/news/").put("news_update", items);
    }

    private JSONObject notices(HttpExchange ex, Map<String, String> p) throws JSONException {
        String userId = value(p, "user_id");
        JSONArray items = new JSONArray();
        for (JSONObject row : store.all("notices")) {
            List<String> to = csv(str(row, "notice_for"));
            if ((to.contains("all") || (!userId.isEmpty() && to.contains(userId)))
                    && changedSince(str(row, "sync_date_time"), value(p, "sync_date_time"))) {
                JSONObject by = store.get("users", str(row, "notice_by"));
                items.put(new JSONObject()
                        .put("notice_by_fname", str(by, "user_fname"))
                        .put("notice_by_lname", str(by, "user_lname"))
                        .put("project_details", pick(store.get("projects", str(row, "project_id")), NOTICE_PROJECT_COLUMNS))
                        .put("row_details", pick(row, NOTICE_ROW_COLUMNS)));
            }
        }
        return status("1", items.length() + " notice(s)").put("base_url", base(ex) + "files/notices/").put("response", items);
    }

    private JSONObject albumImages(HttpExchange ex, Map<String, String> p) throws JSONException {
        JSONArray images = rows(where(store.all("album_images"), "album_id", value(p, "album_id")), "id", "album_id", "cdr_site_img");
        return status("1", images.length() + " image(s)").put("base_url", base(ex) + "files/albums/").put("album_img_list", images);
    }

    // ---- files

    private void serveFile(HttpExchange ex, String path) throws IOException {
        File root = path.startsWith("uploads/") ? store.uploads : new File(store.dir, "files");
        String rest = path.startsWith("uploads/") ? path.substring("uploads/".length())
                : path.startsWith("files/") ? path.substring("files/".length()) : null;
        File file = rest == null ? null : new File(root, rest);
        if (file == null || !file.isFile() || !file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
            send(ex, 404, status("0", "No such file: " + path));
            return;
        }
        byte[] bytes = PortalStore.read(file);
        String name = file.getName().toLowerCase(Locale.ROOT);
        String type = name.endsWith(".pdf") ? "application/pdf"
                : name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    // ---- helpers

    private static void send(HttpExchange ex, int code, JSONObject reply) throws IOException {
        byte[] bytes = reply.toString().getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static JSONObject status(String status, String message) {
        try {
            return new JSONObject().put("status", status).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject list(String key, List<JSONObject> rows, String... columns) throws JSONException {
        JSONObject reply = rows.isEmpty() ? status("0", "No data") : status("1", rows.size() + " row(s)");
        return reply.put(key, rows(rows, columns));
    }

    /** A new object with exactly these keys, "" for those the row lacks (or for a null row). */
    private static JSONObject pick(JSONObject row, String... keys) {
        JSONObject o = new JSONObject();
        try {
            for (String key : keys) {
                o.put(key, str(row, key));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    private static JSONArray rows(List<JSONObject> rows, String... keys) {
        JSONArray array = new JSONArray();
        for (JSONObject row : rows) {
            array.put(pick(row, keys));
        }
        return array;
    }

    private static List<JSONObject> where(List<JSONObject> rows, String key, String value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : rows) {
            if (value != null && str(row, key).equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    /** True for every row when since is "", "0" or absent; else when stamp sorts after since. */
    private static boolean changedSince(String stamp, String since) {
        return since.isEmpty() || since.equals("0") || stamp.compareTo(since) > 0;
    }

    private String name(String userId) {
        JSONObject user = store.get("users", userId);
        return user == null ? "" : (str(user, "user_fname") + " " + str(user, "user_lname")).trim();
    }

    private static List<String> csv(String text) {
        List<String> items = new ArrayList<>();
        for (String item : Arrays.asList(text.split(","))) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    private static String value(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    /** Form-encoded pairs; empty pieces (Volley's trailing '&') are skipped. */
    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> p = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.trim().isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(key.trim(), "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return p;
    }

    /** Scheme and host the request came in on, e.g. "https://news-service.example/". */
    private static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return (ex instanceof HttpsExchange ? "https://" : "http://") + (host == null ? "inspection-portal.example" : host) + "/";
    }

    private static String safe(String id) {
        return id.replaceAll("[^A-Za-z0-9_.-]", "_");
    }

    private static String extension(String devicePath) {
        String name = devicePath.toLowerCase(Locale.ROOT);
        return name.endsWith(".png") ? ".png" : name.endsWith(".jpeg") ? ".jpeg" : ".jpg";
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
