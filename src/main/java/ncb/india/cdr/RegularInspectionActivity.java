/*
 * Sends the day's site observation for one locally stored assigned project to the portal. The
 * spinner titles come from the same list in the same order, so the selected position indexes
 * straight into projects. A submit runs its checks in a fixed order: project list and input, then
 * connectivity. Only then does it disable the button and post. A reply with status "1" closes the
 * screen. Any other status, an unparseable reply or a network error re-enables the button and
 * shows a toast, so the user can try again.
 */
package ncb.india.cdr;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ncb.india.cdr.help.ConnectionStatus;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.AssignedProject;
import ncb.india.cdr.table.TableAssignedProject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The daily report of a regular site visit: pick one of the assigned projects, write what was
 * observed today and send it to the portal (online only; nothing is kept on the device).
 */
public class RegularInspectionActivity extends AppCompatActivity {
    private static final String TAG = RegularInspectionActivity.class.getSimpleName();
    Spinner spproject;
    EditText etobservation;
    Button bsubmit;
    ProgressBar progress;
    /**
     * Loaded once in onCreate and never refreshed. Its order must stay in step with the spinner's
     * titles.
     */
    List<AssignedProject> projects;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regular_inspection);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Regular Inspection");
        }
        spproject = findViewById(R.id.spproject);
        etobservation = findViewById(R.id.etobservation);
        bsubmit = findViewById(R.id.bsubmit);
        progress = findViewById(R.id.progress);

        projects = new TableAssignedProject(this).select_all();
        List<String> titles = new ArrayList<>();
        // Each title is the sponsored project number, " - ", then the project title.
        for (AssignedProject project : projects)
            titles.add(project.sponsored_project_number + " - " + project.project_title);
        spproject.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, titles));

        bsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        final String observation = etobservation.getText().toString().trim();
        // Returns without sending when no project is assigned, or when Utility.checkinput rejects
        // the trimmed observation. The empty-list case shows no message here.
        if (projects.isEmpty() || !Utility.checkinput(this, etobservation, observation))
            return;
        if (!new ConnectionStatus(this).isconnected()) {
            Toast.makeText(this, "Please make sure you are online", Toast.LENGTH_LONG).show();
            return;
        }
        // Captured now and read later by getParams, so what is sent is the project selected at the
        // moment of the tap.
        final AssignedProject project = projects.get(spproject.getSelectedItemPosition());
        progress.setVisibility(View.VISIBLE);
        // Stays disabled until either listener runs, so repeated taps cannot queue a second copy
        // of the same report.
        bsubmit.setEnabled(false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Utility.URL_DAILY_INSPECTION_FORM_SUBMIT, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progress.setVisibility(View.GONE);
                bsubmit.setEnabled(true);
                try {
                    if (new JSONObject(response).optString("status").equalsIgnoreCase("1")) {
                        Toast.makeText(RegularInspectionActivity.this, "Inspection submitted", Toast.LENGTH_LONG).show();
                        // Only status "1" ends here. The return skips the generic error toast
                        // below.
                        finish();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached both for a status other than "1" and for a reply that is not JSON.
                Toast.makeText(RegularInspectionActivity.this, getString(R.string.sorry_unknown_error), Toast.LENGTH_LONG).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, error.toString());
                progress.setVisibility(View.GONE);
                bsubmit.setEnabled(true);
                Toast.makeText(RegularInspectionActivity.this, getString(R.string.sorry_server_not_responding), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", Utility.getUserId(RegularInspectionActivity.this));
                params.put("type", Utility.getUserType(RegularInspectionActivity.this));
                params.put("project_id", project.project_id);
                params.put("sp_no", project.sponsored_project_number);
                // The inspection date is taken when the request builds its parameters, not when
                // the screen was opened.
                params.put("inspection_date", Utility.getcurrentdate());
                params.put("observation", observation);
                return params;
            }
        };
        // Created on the first submit and reused for retries. onDestroy stops it.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up only finishes this screen, returning to whatever opened it. Unlike the About
            // screen, Back is not overridden here.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
