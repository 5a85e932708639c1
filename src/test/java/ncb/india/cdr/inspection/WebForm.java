package ncb.india.cdr.inspection;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.htmlunit.Page;
import org.htmlunit.PromptHandler;
import org.htmlunit.WebClient;
import org.htmlunit.WebRequest;
import org.htmlunit.WebResponse;
import org.htmlunit.WebResponseData;
import org.htmlunit.html.DomNode;
import org.htmlunit.html.HtmlCheckBoxInput;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.util.NameValuePair;

import ncb.india.cdr.R;

/**
 * One form screen run as the user meets it: the asset the activity's WebView loaded, with its
 * ../js/form.js and css read from the activity's assets, in HtmlUnit. The page's prompt() calls go
 * to the activity's WebChromeClient.onJsPrompt, and a javascript:setData(...)/ViewData(...) the
 * activity loads in answer runs in the page once the prompt has returned. HtmlUnit runs the page's
 * scripts in the thread that loads or clicks, here the test's main-looper thread.
 */
final class WebForm {
    private static final String ASSETS = "/android_asset/";

    final Activity activity;
    final WebView webView;
    final String url;
    private final WebClient browser;
    private HtmlPage page;
    /** The activity's latest javascript: load, not yet run in the page. */
    private String answer;
    private String lastMessage;
    private boolean lastConfirmed;

    private WebForm(final Activity activity) {
        this.activity = activity;
        webView = (WebView) activity.findViewById(R.id.wvPortal);
        url = shadowOf(webView).getLastLoadedUrl();
        assertNotNull(activity.getClass().getSimpleName() + " loads no page", url);
        assertTrue(url, url.startsWith("file://" + ASSETS));
        browser = new WebClient() {
            @Override
            public WebResponse loadWebResponse(WebRequest request) throws IOException {
                String path = request.getUrl().getPath();
                if (!request.getUrl().getProtocol().equals("file") || !path.startsWith(ASSETS)) {
                    return super.loadWebResponse(request);
                }
                byte[] body;
                try (InputStream in = activity.getAssets().open(path.substring(ASSETS.length()))) {
                    body = IOUtils.toByteArray(in);
                }
                String type = path.endsWith(".html") ? "text/html" : path.endsWith(".css") ? "text/css" : "text/javascript";
                return new WebResponse(new WebResponseData(body, 200, "OK",
                        Collections.singletonList(new NameValuePair("Content-Type", type))), request, 0);
            }
        };
        browser.setPromptHandler(new PromptHandler() {
            @Override
            public String handlePrompt(Page p, String message, String defaultValue) {
                return prompt(message, defaultValue);
            }
        });
    }

    /** The page the activity has just loaded. */
    static WebForm of(Activity activity) {
        return new WebForm(activity);
    }

    String saveMessage() {
        return page.getBody().getAttribute("data-save");
    }

    /** Hands one prompt to the activity, as its WebView would; each gets its own result. */
    private String prompt(String message, String defaultValue) {
        final boolean[] confirmed = {false};
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult r) {
                confirmed[0] = true;
            }
        });
        WebChromeClient client = shadowOf(webView).getWebChromeClient();
        assertNotNull("no WebChromeClient set", client);
        String before = shadowOf(webView).getLastLoadedUrl();
        boolean handled = client.onJsPrompt(webView, url, message, defaultValue, result);
        String after = shadowOf(webView).getLastLoadedUrl();
        if (after != null && !after.equals(before) && after.startsWith("javascript:")) {
            answer = after;
        }
        lastMessage = message;
        lastConfirmed = handled && confirmed[0];
        return lastConfirmed ? result.getStringResult() : null;
    }

    /** Runs the activity's pending javascript: answer in the page; returns it, or null. */
    private String runAnswer() {
        String script = answer;
        answer = null;
        if (script != null) {
            page.executeJavaScript(decoded(script.substring("javascript:".length())));
        }
        return script;
    }

    /** A javascript: URL's script as a WebView runs it: each %XX escape decoded, as UTF-8. */
    private static String decoded(String script) {
        byte[] in = script.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i++) {
            int hi = i + 2 < in.length ? Character.digit(in[i + 1], 16) : -1;
            int lo = i + 2 < in.length ? Character.digit(in[i + 2], 16) : -1;
            if (in[i] == '%' && hi >= 0 && lo >= 0) {
                out.write(hi * 16 + lo);
                i += 2;
            } else {
                out.write(in[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Loads the page, whose form.js sends "onload", and runs the activity's answer. Returns
     * "setData" or "ViewData", or null when the activity answered with no call.
     */
    String onload() {
        try {
            page = browser.getPage(url);
        } catch (IOException e) {
            throw new AssertionError("page " + url, e);
        }
        assertTrue("onload not sent or not confirmed", "onload".equals(lastMessage) && lastConfirmed);
        String script = runAnswer();
        if (script == null) {
            return null;
        }
        for (String function : Arrays.asList("setData", "ViewData")) {
            if (script.startsWith("javascript:" + function + "(")) {
                return function;
            }
        }
        throw new AssertionError("unexpected call " + script);
    }

    private List<HtmlInput> fields() {
        List<HtmlInput> out = new ArrayList<>();
        for (DomNode n : page.querySelectorAll("input[name], select[name], textarea[name]")) {
            out.add((HtmlInput) n);
        }
        return out;
    }

    /** Types tag + name into every empty text field and ticks the given checkbox values. */
    WebForm type(String tag, String... ticks) {
        List<String> tick = Arrays.asList(ticks);
        int n = 0;
        for (HtmlInput el : fields()) {
            if (el instanceof HtmlCheckBoxInput) {
                el.setChecked(tick.contains(el.getValueAttribute()));
            } else if (el.getValue().isEmpty()) {
                el.setValue(tag + " " + el.getNameAttribute() + " " + (n++));
            }
        }
        return this;
    }

    /**
     * Taps the page's Save button, its inputs with the given names first taken out of the page;
     * true when the activity handled and confirmed the save message.
     */
    boolean save(String... without) {
        for (String name : without) {
            for (DomNode n : page.querySelectorAll("[name='" + name + "']")) {
                n.remove();
            }
        }
        HtmlElement button = button("Save");
        assertNotNull("no Save button on " + url, button);
        lastMessage = null;
        try {
            button.click();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        runAnswer();
        return saveMessage().equals(lastMessage) && lastConfirmed;
    }

    /** Whether the page shows a button with this label. */
    boolean offers(String label) {
        HtmlElement button = button(label);
        return button != null && button.isDisplayed();
    }

    private HtmlElement button(String label) {
        for (HtmlElement b : page.getBody().getElementsByTagName("button")) {
            if (b.getTextContent().trim().equals(label)) {
                return b;
            }
        }
        return null;
    }

    /** Every field as "name = value" (checkboxes as "name value = true/false"), in page order. */
    List<String> state() {
        List<String> out = new ArrayList<>();
        for (HtmlInput el : fields()) {
            if (el instanceof HtmlCheckBoxInput) {
                out.add(el.getNameAttribute() + " " + el.getValueAttribute() + " = " + el.isChecked());
            } else {
                out.add(el.getNameAttribute() + " = " + el.getValue());
            }
        }
        return out;
    }

    String value(String name) {
        for (HtmlInput el : fields()) {
            if (el.getNameAttribute().equals(name)) {
                return el.getValue();
            }
        }
        throw new AssertionError("no field " + name);
    }
}
