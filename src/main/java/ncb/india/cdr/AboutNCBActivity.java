/*
 * Shows the stored About text as soon as the screen opens, then, if ConnectionStatus reports a
 * connection, posts to the portal for fresh rows. Each returned row is updated or inserted in
 * TableAboutNCB by information_id. The text is then rebuilt from every stored row, saved through
 * Utility.setAboutNCB and shown again. Because showAbout always reads Utility.getAboutNCB, a
 * failed, rejected or skipped refresh leaves the last saved text on screen. Back and Up both lead
 * to MainActivity rather than through the back stack.
 */
package ncb.india.cdr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import ncb.india.cdr.help.ConnectionStatus;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.AboutNCB;
import ncb.india.cdr.table.TableAboutNCB;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The About text. Shows the stored text at once (so also offline) and refreshes it from the
 * portal when online: rows go to TableAboutNCB, their text to Utility.setAboutNCB.
 */
public class AboutNCBActivity extends AppCompatActivity {
    private static final String TAG = AboutNCBActivity.class.getSimpleName();
    TextView tvabout;
    ProgressBar progress;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_ncb);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("About NCB");
        }
        tvabout = findViewById(R.id.tvabout);
        progress = findViewById(R.id.progress);
        // Runs before any request, so the saved text is visible while the refresh is still in
        // flight.
        showAbout();
        if (new ConnectionStatus(this).isconnected())
            getData();
    }

    private void showAbout() {
        // The saved text is rendered as HTML, which is why the rows are joined with <br><br>
        // rather than newlines.
        tvabout.setText(Html.fromHtml(Utility.getAboutNCB(this)));
    }

    private void getData() {
        progress.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Utility.URL_ABOUT_NCB, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progress.setVisibility(View.GONE);
                try {
                    JSONObject object = new JSONObject(response);
                    // A status other than "1", or a body that is not JSON, leaves both the table
                    // and the shown text unchanged. The progress bar is already hidden at this
                    // point.
                    if (object.optString("status").equalsIgnoreCase("1")) {
                        JSONArray details = object.getJSONArray("details");
                        TableAboutNCB tableAboutNCB = new TableAboutNCB(AboutNCBActivity.this);
                        for (int i = 0; i < details.length(); i++) {
                            JSONObject row = details.getJSONObject(i);
                            AboutNCB aboutNCB = new AboutNCB(row.optString("information_id"),
                                    row.optString("information_description"),
                                    row.optString("information_status"),
                                    row.optString("information_created_date"),
                                    row.optString("informationd_updated_date"));
                            // Keyed on information_id, so repeating the refresh updates rows
                            // instead of duplicating them. Rows the portal no longer returns are
                            // not removed, so their text stays in the rebuilt About.
                            if (tableAboutNCB.select_all_where_information_id(aboutNCB.information_id) != null) {
                                tableAboutNCB.updatedataAcc(aboutNCB);
                            } else {
                                tableAboutNCB.insertData(aboutNCB);
                            }
                        }
                        // Built from every stored row, not only the ones in this response. The
                        // separator goes only between entries: rows A and B give "A<br><br>B", one
                        // row gives its text alone, and no rows give an empty string.
                        StringBuilder about = new StringBuilder();
                        for (AboutNCB aboutNCB : tableAboutNCB.select_all()) {
                            if (about.length() > 0)
                                about.append("<br><br>");
                            about.append(aboutNCB.information_description);
                        }
                        Utility.setAboutNCB(AboutNCBActivity.this, about.toString());
                        showAbout();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, error.toString());
                progress.setVisibility(View.GONE);
            }
        });
        // A new queue is created for each refresh and kept in the field so that onDestroy can stop
        // it.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    // MainActivity finished itself when it opened this screen
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Up calls this too, so both Back and Up open MainActivity and finish this screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
