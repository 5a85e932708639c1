package ncb.india.cdr.inspection;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import ncb.india.cdr.R;

/**
 * One form screen seen from its page: the asset the activity loaded, parsed with jsoup, and the
 * values of its named inputs. Robolectric's WebView runs no JavaScript, so this plays the part of
 * www/js/form.js: it sends the same prompts, fills the inputs from setData/ViewData the same way
 * (data-from keys, dotted paths, rows, checkbox lists) and collects them as that script does.
 */
final class FormPage {
    private static final String ASSETS = "file:///android_asset/";

    final Activity activity;
    final WebView webView;
    final String url;
    final Document doc;
    /** Named input, select and textarea elements in page order. */
    final List<Element> fields = new ArrayList<>();
    private final Map<Element, String> values = new IdentityHashMap<>();
    private final Map<Element, Boolean> checked = new IdentityHashMap<>();

    private FormPage(Activity activity) {
        this.activity = activity;
        webView = (WebView) activity.findViewById(R.id.wvPortal);
        url = shadowOf(webView).getLastLoadedUrl();
        assertNotNull(activity.getClass().getSimpleName() + " loads no page", url);
        assertTrue(url, url.startsWith(ASSETS));
        try (InputStream in = activity.getAssets().open(url.substring(ASSETS.length()))) {
            doc = Jsoup.parse(in, "UTF-8", url);
        } catch (IOException e) {
            throw new AssertionError("no asset behind " + url, e);
        }
        for (Element el : doc.select("input[name], select[name], textarea[name]")) {
            fields.add(el);
            values.put(el, "");
            checked.put(el, false);
        }
    }

    /** The page the activity has just loaded. */
    static FormPage of(Activity activity) {
        return new FormPage(activity);
    }

    String saveMessage() {
        return doc.body().attr("data-save");
    }

    /** Sends one prompt as the page would; true when the activity handled and confirmed it. */
    boolean prompt(String message, String defaultValue) {
        final boolean[] confirmed = {false};
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult r) {
                confirmed[0] = true;
            }
        });
        WebChromeClient client = shadowOf(webView).getWebChromeClient();
        assertNotNull("no WebChromeClient set", client);
        return client.onJsPrompt(webView, url, message, defaultValue, result) && confirmed[0];
    }

    /**
     * Sends "onload" and fills the page from the call the activity answers with. Returns
     * "setData" or "ViewData", or null when the activity answered with no call.
     */
    String onload() {
        String before = shadowOf(webView).getLastLoadedUrl();
        assertTrue("onload not confirmed", prompt("onload", null));
        String after = shadowOf(webView).getLastLoadedUrl();
        if (after == null || after.equals(before)) {
            return null;
        }
        for (String function : Arrays.asList("setData", "ViewData")) {
            String head = "javascript:" + function + "(";
            if (after.startsWith(head) && after.endsWith(")")) {
                try {
                    fill(new JSONObject(after.substring(head.length(), after.length() - 1)));
                } catch (JSONException e) {
                    throw new AssertionError("not an object literal: " + after, e);
                }
                return function;
            }
        }
        throw new AssertionError("unexpected call " + after);
    }

    /** Types tag + name into every empty text field and ticks the given checkbox values. */
    FormPage type(String tag, String... ticks) {
        List<String> tick = Arrays.asList(ticks);
        int n = 0;
        for (Element el : fields) {
            if (isCheckbox(el)) {
                checked.put(el, tick.contains(el.attr("value")));
            } else if (values.get(el).isEmpty()) {
                values.put(el, tag + " " + el.attr("name") + " " + (n++));
            }
        }
        return this;
    }

    /** Clears one field's value (or unticks it). */
    FormPage clear(String name) {
        for (Element el : fields) {
            if (el.attr("name").equals(name)) {
                values.put(el, "");
                checked.put(el, false);
            }
        }
        return this;
    }

    /** What form.js collect() sends: plain names as strings, "[]" names as JSON-array text. */
    JSONObject collect() {
        JSONObject out = new JSONObject();
        Map<String, JSONArray> arrays = new LinkedHashMap<>();
        try {
            for (Element el : fields) {
                String name = el.attr("name");
                if (!name.endsWith("[]")) {
                    out.put(name, values.get(el));
                    continue;
                }
                String key = baseName(el);
                if (!arrays.containsKey(key)) {
                    arrays.put(key, new JSONArray());
                }
                if (!isCheckbox(el)) {
                    arrays.get(key).put(values.get(el));
                } else if (checked.get(el)) {
                    arrays.get(key).put(el.attr("value"));
                }
            }
            for (Map.Entry<String, JSONArray> e : arrays.entrySet()) {
                out.put(e.getKey(), e.getValue().toString());
            }
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        return out;
    }

    /** Sends the page's save message with collect() less the given keys. */
    boolean save(String... without) {
        JSONObject fields = collect();
        for (String key : without) {
            fields.remove(key);
        }
        return prompt(saveMessage(), fields.toString());
    }

    /** Every field as "name = value" (checkboxes as "name value = true/false"), in page order. */
    List<String> state() {
        List<String> out = new ArrayList<>();
        for (Element el : fields) {
            if (isCheckbox(el)) {
                out.add(el.attr("name") + " " + el.attr("value") + " = " + checked.get(el));
            } else {
                out.add(el.attr("name") + " = " + values.get(el));
            }
        }
        return out;
    }

    String value(String name) {
        for (Element el : fields) {
            if (el.attr("name").equals(name)) {
                return values.get(el);
            }
        }
        throw new AssertionError("no field " + name);
    }

    // form.js fill(): data-from keys first, then the element's own name; arrays go by row
    private void fill(JSONObject data) {
        for (Element el : fields) {
            Object v = valueFor(el, data);
            if (v == null) {
                continue;
            }
            if (isCheckbox(el)) {
                List<String> list = new ArrayList<>();
                if (v instanceof JSONArray) {
                    for (int i = 0; i < ((JSONArray) v).length(); i++) {
                        list.add(((JSONArray) v).optString(i));
                    }
                } else {
                    list.addAll(Arrays.asList(String.valueOf(v).split(",", -1)));
                }
                checked.put(el, list.contains(el.attr("value")));
                continue;
            }
            if (v instanceof JSONArray) {
                v = ((JSONArray) v).opt(rowIndex(el));
            }
            if (v == null || v instanceof JSONObject || v instanceof JSONArray) {
                continue;
            }
            values.put(el, String.valueOf(v));
        }
    }

    private static Object valueFor(Element el, JSONObject data) {
        List<String> keys = new ArrayList<>(Arrays.asList(el.attr("data-from").split(" ")));
        keys.add(baseName(el));
        for (String key : keys) {
            if (key.isEmpty()) {
                continue;
            }
            Object v = data;
            for (String part : key.split("\\.")) {
                v = v instanceof JSONObject ? ((JSONObject) v).opt(part) : null;
            }
            if (v != null && v != JSONObject.NULL) {
                return v;
            }
        }
        return null;
    }

    private static int rowIndex(Element el) {
        for (Element n = el; n != null; n = n.parent()) {
            Element parent = n.parent();
            if (n.className().equals("row") && parent != null && parent.className().equals("rows")) {
                int index = 0;
                for (Element s = n.previousElementSibling(); s != null; s = s.previousElementSibling()) {
                    if (s.className().equals("row")) {
                        index++;
                    }
                }
                return index;
            }
        }
        return 0;
    }

    private static String baseName(Element el) {
        String name = el.attr("name");
        return name.endsWith("[]") ? name.substring(0, name.length() - 2) : name;
    }

    private static boolean isCheckbox(Element el) {
        return el.tagName().equals("input") && el.attr("type").equals("checkbox");
    }
}
