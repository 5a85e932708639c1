// Stand-in for the inspection portal: its in-memory store, seeded at start from stubs/portal-data.json.
package stubs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Rows of every table, keyed by table name and record id. Rows are kept as JSON text in JDK maps
 * so that every Robolectric sandbox of the JVM reaches the same data; every value is a string.
 */
public class PortalStore {

    /**
     * Form tables: name (= section of getUserFormInspectionRecord / getFormInspectionById),
     * section of getDividendOfflineFormsByProjects, id key, form_id, and upload key > download key
     * renames (a download carries both keys).
     */
    static final String[][] FORMS = {
            {"cvl_bricks_work_checklist", "cvl_bricks_work_checklist", "brick_id", "16", "updated_date>update_date"},
            {"cvl_checklist_for_inspection_of_rmc_batch_mixing_plant", "cvl_checklist_batch_mix_plant", "rmc_id", "17", ""},
            {"cvl_concreting_work_checklist", "cvl_concreting_work_checklist", "concreting_id", "18", ""},
            {"cvl_plaster_work", "cvl_plaster_work", "plaster_id", "19", ""},
            {"cvl_quality_inspection_record_annexure_ii", "cvl_quality_inspection_record", "quality_id", "25", ""},
            {"cvl_rigid_pavement_checklist", "cvl_rigid_pavement_checklist", "rigid_id", "21", ""},
            {"cvl_steel_reinforcement_shuttering_checklist_iv", "cvl_steel_reinforcement_shuttering_Checklist", "shuttering_id", "22", ""},
            {"cvl_storage_and_stacking_check_list", "cvl_storage_and_stacking_check_list", "storage_id", "23", ""},
            {"ele_checklist_for_cables_wires", "ele_checklist_for_cables_wires", "cables_id", "9", ""},
            {"ele_checklist_for_ceiling_and_exhaust_fans", "ele_checklist_for_ceiling_and_exhaust_fans", "ceiling_id", "4", "updated_by>update_by"},
            {"ele_checklist_for_conduit", "ele_checklist_for_conduit", "conduit_id", "7", ""},
            {"ele_checklist_for_dg_set", "ele_checklist_for_dg_set", "dg_id", "8", ""},
            {"ele_checklist_for_fire_fighting_system", "ele_checklist_for_fire_fighting_system", "fire_id", "13", ""},
            {"ele_checklist_for_hv_ac_system", "ele_checklist_for_hv_ac_system", "hv_id", "11", ""},
            {"ele_checklist_for_luminaries", "ele_checklist_for_luminaries", "checklist_for_id", "5", ""},
            {"ele_checklist_for_panels_feeder_pillar", "ele_checklist_for_panels_feeder_pillar", "panels_id", "6",
                    "gen_incoming_voltage>gen_Incoming_voltage,gen_incomer_rating>gen_Incomer_rating,gen_measuring_instruments_make>gen_measuring_Instruments_make"},
            {"ele_checklist_for_passenger_elevators_lifts", "ele_checklist_for_passenger_elevators_lifts", "elevators_id", "10", ""},
            {"ele_checklist_for_pumps", "ele_checklist_for_pumps", "pumps_id", "12", ""},
            {"ele_electrical_quality_inspection_record", "ele_electrical_quality_inspection_record", "electrical_id", "24", "electrical_status>elevators_status"},
            {"ele_list_of_document", "ele_list_of_document", "document_id", "14", ""},
            {"mechanical_quality_inspection_record", "ele_mechanical_quality_inspection_record", "mechanical_id", "15", ""},
            // only in getDividendOfflineFormsByProjects
            {"ele_mechanical_quality_inspection_record_old", "ele_mechanical_quality_inspection_record_old", "mechanical_id", "15", ""},
    };

    /** Id key of every table. attendance_img rows are keyed by attendance_id + "_" + attendance_type. */
    static final Map<String, String> ID_KEYS = new HashMap<>();

    static {
        String[] keys = {
                "users", "user_id", "projects", "project_id", "project_docs", "project_doc_id", "news", "news_id",
                "notices", "id", "albums", "album_id", "album_images", "id", "about", "information_id",
                "forms_inspection", "inspection_id", "signature", "signature_id", "site_image", "site_image_id",
                "attendance", "attendance_id", "attendance_img", "attendance_id",
                "inspection_attendance", "inspection_attendance_id", "live_location", "location_id"};
        for (int i = 0; i < keys.length; i += 2) {
            ID_KEYS.put(keys[i], keys[i + 1]);
        }
        for (String[] form : FORMS) {
            ID_KEYS.put(form[0], form[2]);
        }
    }

    private final Map<String, Map<String, String>> tables;
    private final AtomicLong sequence;
    /** stubs/: the data file and the files served under /files/. */
    public final File dir;
    /** Uploaded images, served under /uploads/. */
    public final File uploads;

    @SuppressWarnings("unchecked")
    PortalStore(Map<String, Object> shared) {
        tables = (Map<String, Map<String, String>>) shared.get("tables");
        sequence = (AtomicLong) shared.get("sequence");
        dir = (File) shared.get("dir");
        uploads = (File) shared.get("uploads");
    }

    /** Every row of a table, in insertion order (copies). */
    public List<JSONObject> all(String table) {
        List<JSONObject> rows = new ArrayList<>();
        synchronized (tables) {
            Map<String, String> t = tables.get(table);
            if (t != null) {
                for (String text : t.values()) {
                    rows.add(parse(text));
                }
            }
        }
        return rows;
    }

    /** The row with this id, or null. */
    public JSONObject get(String table, String id) {
        synchronized (tables) {
            Map<String, String> t = tables.get(table);
            String text = t == null ? null : t.get(id);
            return text == null ? null : parse(text);
        }
    }

    /** Adds or updates one row; its id is read from the table's id key. */
    public void put(String table, JSONObject row) {
        List<JSONObject> rows = new ArrayList<>();
        rows.add(row);
        putAll(table, rows);
    }

    /**
     * Adds or updates rows as one step. The values sent are laid over the stored row, so a key
     * left out keeps its value. Rows without an "id" get a server number there.
     */
    public void putAll(String table, List<JSONObject> rows) {
        synchronized (tables) {
            Map<String, String> t = tables.get(table);
            if (t == null) {
                t = new LinkedHashMap<>();
                tables.put(table, t);
            }
            for (JSONObject row : rows) {
                String id = idOf(table, row);
                JSONObject merged = t.containsKey(id) ? parse(t.get(id)) : new JSONObject();
                try {
                    Iterator<String> keys = row.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        merged.put(key, str(row, key));
                    }
                    if (str(merged, "id").isEmpty()) {
                        merged.put("id", String.valueOf(sequence.incrementAndGet()));
                    }
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                t.put(id, merged.toString());
            }
        }
    }

    /** The record id of a row of the given table ("" when the row has none). */
    public static String idOf(String table, JSONObject row) {
        String id = str(row, ID_KEYS.containsKey(table) ? ID_KEYS.get(table) : "id");
        if (table.equals("attendance_img") && !id.isEmpty()) {
            id = id + "_" + str(row, "attendance_type");
        }
        return id;
    }

    /** Fills the store from portal-data.json: {"<table>":[rows]}. Users get user_password = md5(password). */
    void seed() throws IOException, JSONException {
        JSONObject data = new JSONObject(new String(read(new File(dir, "portal-data.json")), "UTF-8"));
        Iterator<String> names = data.keys();
        while (names.hasNext()) {
            String table = names.next();
            JSONArray rows = data.getJSONArray(table);
            List<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                if (table.equals("users") && str(row, "user_password").isEmpty()) {
                    row.put("user_password", md5(str(row, "password")));
                }
                list.add(row);
            }
            putAll(table, list);
        }
    }

    /** The value as text: "" for a missing key or JSON null, JSON text for objects and arrays. */
    public static String str(JSONObject o, String key) {
        Object v = o == null ? null : o.opt(key);
        return v == null || v == JSONObject.NULL ? "" : v.toString();
    }

    /** Lower-case hex MD5 of the UTF-8 bytes, as the app sends passwords. */
    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] read(File f) throws IOException {
        InputStream in = new FileInputStream(f);
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static JSONObject parse(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
