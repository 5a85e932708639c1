package ncb.india.cdr.table;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import de.ailis.pherialize.MixedArray;
import de.ailis.pherialize.Pherialize;
import ncb.india.cdr.model.CvlChecklistBatchMixPlant;

@RunWith(RobolectricTestRunner.class)
public class BatchMixPlantSerializedTest {

    @Test
    public void serializedSectionsComeBackAsTheSameNestedValues() throws JSONException {
        // built as formCivil/ChecklistforInspectionofRMCBatchMixingPlant.processCommand builds them
        MixedArray marr = new MixedArray();
        marr.put("sample_of_material_with_type", list("Cement OPC 53", "Coarse aggregate 20 mm"));
        marr.put("qty", list("2 bags", "50 kg"));
        marr.put("sample_mark", list("C-1", "CA-1"));
        String sampling_of_materials = Pherialize.serialize(marr);

        MixedArray Arr = new MixedArray();
        Arr.put("mos_being_tested", "Yes");
        Arr.put("bulk_tested", "No");
        Arr.put("mos_observation", "3.2 % \"wet\"; ok");
        String test_carried_out = Pherialize.serialize(Arr);

        assertEquals("a:3:{s:28:\"sample_of_material_with_type\";a:2:{i:0;s:13:\"Cement OPC 53\";"
                        + "i:1;s:22:\"Coarse aggregate 20 mm\";}s:3:\"qty\";a:2:{i:0;s:6:\"2 bags\";i:1;s:5:\"50 kg\";}"
                        + "s:11:\"sample_mark\";a:2:{i:0;s:3:\"C-1\";i:1;s:4:\"CA-1\";}}",
                sampling_of_materials);

        TableCvlChecklistBatchMixPlant table = new TableCvlChecklistBatchMixPlant(RuntimeEnvironment.getApplication());
        table.insertData(new CvlChecklistBatchMixPlant("mob_9", "mob_9", "p_11", "SP-11", "2024-03-02", "Batching yard",
                sampling_of_materials, test_carried_out, "", "", "", "", "", "Wet hessian", "",
                "", "", "", "1709350000", "1709350000", "u12", "u12", "", "",
                "", "", "", "", "", "", "0", "quality_5", "0"));

        // read back as the form's onload handler does
        CvlChecklistBatchMixPlant stored = table.select_all_where_inspection_id("quality_5");

        MixedArray Array = Pherialize.unserialize(stored.sampling_of_materials).toArray();
        Set keys = Array.keySet();
        JSONObject obj2 = new JSONObject();
        for (Object key : keys) {
            MixedArray ret = Array.getArray(key);
            JSONArray innerArray = new JSONArray();
            for (int i = 0; i < ret.size(); i++) {
                innerArray.put(i, ret.getString(i));
            }
            obj2.put(key + "", innerArray);
        }
        assertEquals("{\"sample_of_material_with_type\":[\"Cement OPC 53\",\"Coarse aggregate 20 mm\"],"
                + "\"qty\":[\"2 bags\",\"50 kg\"],\"sample_mark\":[\"C-1\",\"CA-1\"]}", obj2.toString());

        MixedArray Array1 = Pherialize.unserialize(stored.test_carried_out).toArray();
        JSONObject obj3 = new JSONObject();
        for (Object key : Array1.keySet()) {
            obj3.put(key + "", Array1.get(key));
        }
        assertEquals("{\"mos_being_tested\":\"Yes\",\"bulk_tested\":\"No\",\"mos_observation\":\"3.2 % \\\"wet\\\"; ok\"}",
                obj3.toString());
        assertEquals("Wet hessian", stored.curing_arrangement);
    }

    private static List<String> list(String... values) {
        return new ArrayList<>(Arrays.asList(values));
    }
}
