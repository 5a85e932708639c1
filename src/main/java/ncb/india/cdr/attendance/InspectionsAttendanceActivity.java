/*
 * Loads today's attendance for the members of the selected project and lets the user mark chosen
 * members in or out, with a location attached. When the device is online, onCreate runs
 * InspectAttendenceTask, which posts the project id and date as a form body, turns the JSON reply
 * into list_inspection_attendance and binds that list to CustomItemInspectAttendenceAdapter;
 * tapping a row's button toggles that record's selected flag. Submit starts LocationService and
 * schedules rr_in, which polls once a second until a fix arrives or 30 polls have passed, moves
 * each selected record one step and posts the changed records through SendData. A reply with
 * status "1" clears the list and runs the fetch again, so the rows are rebuilt from the server.
 * Fused location updates run from onResume to onPause and fill current_latitude and
 * current_longitude, which rr_in reads.
 */
package ncb.india.cdr.attendance;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ncb.india.cdr.R;
import ncb.india.cdr.help.ConnectionStatus;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.location.LocationService;
import ncb.india.cdr.model.InspectionsAttendance;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tasks, runnables and adapter below are inner classes that read and write this activity's
 * fields directly. That makes the record list, the location strings and message_to_show state
 * shared by all of them.
 */
public class InspectionsAttendanceActivity extends AppCompatActivity {

    public final static String TAG = "InspectionsAttendanceActivity";
    /**
     * Created by makeview after a fetch that returns at least one member. The select-all button
     * only becomes visible in that same reply, so its handler runs once this is set.
     */
    CustomItemInspectAttendenceAdapter customItemInspectAttendenceAdapter;
    /**
     * Set to the fetch started in onCreate and reset to null when a fetch fails. The refetch that
     * SendData starts is not stored here.
     */
    InspectAttendenceTask inspectAttendenceTask = null;
    /**
     * Holds at most one record per user_id, as isNotListed enforces. The adapter is built over
     * this same list, so rr_in's in-place edits appear on the next redraw. SendData clears it
     * before it refetches.
     */
    List<InspectionsAttendance> list_inspection_attendance = new ArrayList<>();
    ProgressBar progressBar;
    RelativeLayout ll_form;
    ListView listView;
    TextView tvselectall, tvsubmit;
    /**
     * Holds the text that maketoast shows. Callers set it just before they post maketoast.
     */
    String message_to_show = "";
    /**
     * Counts rr_in's one-second polls for a fix. Each submit resets it to 0, and polling stops
     * once it reaches 30.
     */
    int totalsec_in = 0;
    FusedLocationProviderClient locationClient;
    /**
     * Sends each batch of fused-provider updates to onLocationChanged, using only the batch's last
     * location.
     */
    final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            InspectionsAttendanceActivity.this.onLocationChanged(locationResult.getLastLocation(), "fusedprovider");
        }
    };
    /**
     * Created while the activity is constructed on the main thread, so rr_in runs on the main
     * thread and may touch views and the adapter.
     */
    final Handler handler = new Handler();
    /**
     * Both progress runnables act only while this is true. It starts true, and onResume sets it
     * true again.
     */
    boolean updatedata = true;
    /**
     * current_latitude and current_longitude hold the newest fix as strings and stay "" until the
     * first one arrives. current_let and current_long are the copies that rr_in writes into the
     * records.
     */
    String current_let = "", current_long = "",
            current_latitude = "",
            current_longitude = "";

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_attendence);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Inspection Attendance");
        }
        progressBar = findViewById(R.id.progress);
        ll_form = findViewById(R.id.form);
        tvselectall = findViewById(R.id.tvselectall);
        tvsubmit = findViewById(R.id.tvsubmit);
        listView = findViewById(R.id.listview);
        // getLastLocation and onPause use this client.
        locationClient = LocationServices.getFusedLocationProviderClient(this);


        // Both buttons stay hidden until a fetch returns at least one member.
        tvselectall.setVisibility(View.GONE);
        tvsubmit.setVisibility(View.GONE);
        ConnectionStatus connectionStatus = new ConnectionStatus(this);
        boolean isOnline = connectionStatus.isconnected();
        // When offline no fetch starts, so the list stays empty and the buttons stay hidden.
        if (isOnline) {
            // The selected project id is read once here. The task sends it along with today's
            // date.
            inspectAttendenceTask = new InspectAttendenceTask(this, Utility.getSelectedProjectId(this));
            inspectAttendenceTask.execute("https://api.example/web-services/form_offline/projectMembers");
        } else {
            Toast.makeText(getApplicationContext(), "you are offline please connect online....", Toast.LENGTH_SHORT).show();
        }

        tvselectall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks every record as selected, including finished ones. rr_in later skips any
                // record that already has both a login and a logout time, so those records are not
                // sent.
                for (int i = 0; i < list_inspection_attendance.size(); i++) {
                    list_inspection_attendance.get(i).selected = true;
                    customItemInspectAttendenceAdapter.notifyDataSetChanged();
                }
            }
        });

        tvsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the progress bar first. Then connectivity and GPS are checked before the
                // location poll starts.
                runOnUiThread(showprogress);
                showGPSDisabledAlertToUser();
            }
        });
    }

    /**
     * Builds a new adapter over the shared list each time and replaces the ListView's adapter with
     * it.
     */
    private void makeview() {
        customItemInspectAttendenceAdapter = new CustomItemInspectAttendenceAdapter(this, list_inspection_attendance);
        listView.setAdapter(customItemInspectAttendenceAdapter);
    }

    /**
     * Shows exactly one of three widgets, chosen from the record's times after Utility.checknull.
     * With login "09:15" and an empty logout, tv_out is shown: a red background with white text
     * when selected, the reverse when not. With both times empty, tv_in is shown with the same
     * scheme in green. With both times set, rltime is shown and no toggle is offered.
     */
    private void setvisiblity_attendance(final InspectionsAttendance inspectionsAttendance,
                                         View rltime, TextView tv_in, TextView tv_out) {
        rltime.setVisibility(View.GONE);
        tv_in.setVisibility(View.GONE);
        tv_out.setVisibility(View.GONE);
        if (!Utility.checknull(inspectionsAttendance.attendance_login_time).equalsIgnoreCase("") &&
                !Utility.checknull(inspectionsAttendance.attendance_logout_time).equalsIgnoreCase("")) {
            rltime.setVisibility(View.VISIBLE);
        } else if (!Utility.checknull(inspectionsAttendance.attendance_login_time).equalsIgnoreCase("")) {
            tv_out.setVisibility(View.VISIBLE);

            tv_out.setBackgroundColor(ContextCompat.getColor(this, inspectionsAttendance.selected ? R.color.red : R.color.white));
            tv_out.setTextColor(ContextCompat.getColor(this, inspectionsAttendance.selected ? R.color.white : R.color.red));
        } else {
            tv_in.setVisibility(View.VISIBLE);
            tv_in.setBackgroundColor(ContextCompat.getColor(this, inspectionsAttendance.selected ? R.color.green : R.color.white));
            tv_in.setTextColor(ContextCompat.getColor(this, inspectionsAttendance.selected ? R.color.white : R.color.green));


        }
    }

    /**
     * Scans the list and compares user_id without regard to case. Returns false at the first match
     * and true when nothing matches, including for an empty list. Each candidate row is checked
     * against every entry already added, so building the list does work that grows with the square
     * of its size.
     */
    public boolean isNotListed(List<InspectionsAttendance> inspectionAttendanceList, InspectionsAttendance inspectionAttendance) {
        boolean isNew = true;
        for (InspectionsAttendance inspectionsAttendance : inspectionAttendanceList) {
            if (inspectionAttendance.user_id.equalsIgnoreCase(inspectionsAttendance.user_id)) {
                isNew = false;
                break;
            }
        }
        return isNew;
    }


    @SuppressLint("StaticFieldLeak")
    private class InspectAttendenceTask extends AsyncTask<String, Void, String> {
        Context context;
        private String project_id = "";

        public InspectAttendenceTask(Context context, String project_id) {
            this.context = context;
            this.project_id = project_id;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            runOnUiThread(showprogress);
        }

        @Override
        protected String doInBackground(String... params) {
            // Returned unchanged, as "", whenever the request fails or the status code is not 200.
            String result = "";
            HttpURLConnection conn = null;
            try {
                URL url = new URL(params[0]);
                Log.d(TAG, "doInBackground: " + url);
                JSONObject postDataParams = new JSONObject();
                postDataParams.put("project_id", project_id);
                postDataParams.put("date", Utility.getcurrentdate());
                Log.d(TAG, "doInBackground: " + postDataParams);
                conn = (HttpURLConnection) url.openConnection();
                // Both the connect and the read timeout are 10 seconds. SendData uses 8 seconds.
                conn.setReadTimeout(10000);
                conn.setConnectTimeout(10000);
                // The body is a URL-encoded form built by getPostDataString, not JSON.
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(getPostDataString(postDataParams));
                writer.flush();
                writer.close();
                os.close();
                int responseCode = conn.getResponseCode();
                Log.d(TAG, String.valueOf(responseCode));
                // Only a 200 response is read. Every other code goes to the failure branch.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();

                    result = sb.toString();
                } else {
                    // The failure branches run on the worker thread, so the toast and the progress
                    // change are posted through runOnUiThread.
                    inspectAttendenceTask = null;
                    message_to_show = "Sorry!! connection problem..";
                    runOnUiThread(maketoast);
                    runOnUiThread(hideprogress);
                }


            } catch (Exception e) {
                inspectAttendenceTask = null;
                message_to_show = "Sorry!! sever not responding..";
                runOnUiThread(maketoast);
                runOnUiThread(hideprogress);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return String.valueOf(result);
        }

        /**
         * Joins the object's keys and values as key=value pairs separated by "&", and URL-encodes
         * each side as UTF-8. The first flag stops a leading "&". The order of the pairs follows
         * the JSONObject's key iteration. For example, project_id "12 A" and date "d" give
         * "project_id=12+A&date=d" when keys come in that order.
         */
        private String getPostDataString(JSONObject params) throws Exception {
            StringBuilder result = new StringBuilder();
            boolean first = true;
            Iterator<String> itr = params.keys();
            while (itr.hasNext()) {
                String key = itr.next();
                Object value = params.get(key);
                if (first)
                    first = false;
                else
                    result.append("&");
                result.append(URLEncoder.encode(key, "UTF-8"));
                result.append("=");
                result.append(URLEncoder.encode(value.toString(), "UTF-8"));
            }
            return result.toString();
        }

        /**
         * Runs on the main thread, so the views are touched directly, and each runOnUiThread call
         * here runs its runnable at once.
         */
        protected void onPostExecute(String result) {
            result = result.trim();
            Log.d(TAG, "onPostExecutelogin: " + result);
            try {
                // A reply that is not JSON, or that lacks a required field, throws and lands in
                // the catch below.
                JSONObject jsonRootObject = new JSONObject(result);
                String status = jsonRootObject.optString("status");
                // The status is compared as a string: "0" means no data, "1" means member rows,
                // and anything else is reported as an unknown error.
                switch (status) {
                    case "0":
                        // Hides the buttons and leaves the list as it was.
                        runOnUiThread(hideprogress);
                        message_to_show = "No data";
                        runOnUiThread(maketoast);
                        tvsubmit.setVisibility(View.GONE);
                        tvselectall.setVisibility(View.GONE);
                        break;
                    case "1":
                        // getJSONArray throws when user_details is missing, which ends in the
                        // generic error toast.
                        JSONArray jsonArray = jsonRootObject.getJSONArray("user_details");
                        if (jsonArray.length() > 0) {
                            tvselectall.setVisibility(View.VISIBLE);
                            tvsubmit.setVisibility(View.VISIBLE);
                            // Each member adds at most one record, whether it comes from
                            // att_details or from the placeholder branch.
                            for (int count = 0; count < jsonArray.length(); count++) {
                                JSONObject jsonObject = jsonArray.optJSONObject(count);
                                String user_id = jsonObject.getString("user_id");
                                String name = jsonObject.getString("name");

                                JSONArray jsonArray_att_details = jsonObject.getJSONArray("att_details");

                                // getString throws on any missing key, so one incomplete
                                // att_details row aborts the whole parse.
                                if (jsonArray_att_details.length() > 0) {
                                    for (int att_details = 0; att_details < jsonArray_att_details.length(); att_details++) {
                                        JSONObject obj = jsonArray_att_details.optJSONObject(att_details);
                                        String id = obj.getString("id");
                                        String project_id = obj.getString("project_id");
                                        String inspection_attendance_id = obj.getString("inspection_attendance_id");
                                        String attendance_login_time = obj.getString("attendance_login_time");
                                        String attendance_logout_time = obj.getString("attendance_logout_time");
                                        String attendance_date = obj.getString("attendance_date");
                                        String attendance_login_lat = obj.getString("attendance_login_lat");
                                        String attendance_login_long = obj.getString("attendance_login_long");
                                        String attendance_logout_lat = obj.getString("attendance_logout_lat");
                                        String attendance_logout_long = obj.getString("attendance_logout_long");
                                        String attendance_taken_by = obj.getString("attendance_taken_by");
                                        String attendance_taken_by_type = obj.getString("attendance_taken_by_type");
                                        String attendance_status = obj.getString("attendance_status");
                                        String taken_user_name = obj.getString("taken_user_name");



                                        // Records built from server rows start unselected, so no
                                        // row is highlighted after a fetch.
                                        InspectionsAttendance inspectionsAttendance = new InspectionsAttendance(id,
                                                project_id,
                                                inspection_attendance_id,
                                                user_id,
                                                attendance_login_time,
                                                attendance_logout_time, attendance_date,
                                                attendance_login_lat,
                                                attendance_login_long, attendance_logout_lat,
                                                attendance_logout_long, attendance_taken_by,
                                                attendance_taken_by_type, attendance_status,
                                                "",
                                                "",
                                                "1",
                                                taken_user_name,
                                                name,
                                                false);

                                        // Only the first att_details row per user is kept.
                                        if (isNotListed(list_inspection_attendance, inspectionsAttendance)) {
                                            list_inspection_attendance.add(inspectionsAttendance);
                                        }
                                    }

                                } else {
                                    // no attendance yet: create a local entry with a mobile-generated id
                                    String id = "mob_" + user_id + Utility.getcurrenttime();

                                    // The placeholder keeps the generated id as
                                    // inspection_attendance_id and has empty times. The row
                                    // therefore shows tv_in, and a submit records it as a login.
                                    InspectionsAttendance inspectionsAttendance = new InspectionsAttendance(
                                            "",
                                            "",
                                            id,
                                            user_id,
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "", "",
                                            "",
                                            "",
                                            "1",
                                            "1",
                                            name,
                                            false);

                                    // A user_id that already appears earlier in the same reply is
                                    // skipped here as well.
                                    if (isNotListed(list_inspection_attendance, inspectionsAttendance)) {
                                        list_inspection_attendance.add(inspectionsAttendance);
                                    }
                                }
                            }


                            // The adapter is created only after the whole array has been read, so
                            // the list is displayed in full at once.
                            makeview();
                            runOnUiThread(hideprogress);
                        } else {
                            // An empty user_details array is reported the same way as status "0".
                            message_to_show = "No data";
                            runOnUiThread(maketoast);
                            runOnUiThread(hideprogress);
                            tvsubmit.setVisibility(View.GONE);
                            tvselectall.setVisibility(View.GONE);
                        }

                        break;
                    default:
                        message_to_show = "Sorry!! Unknown error..";
                        runOnUiThread(maketoast);
                        runOnUiThread(hideprogress);
                        break;
                }
            } catch (Exception e) {
                // Any parse or field error lands here: the progress bar is hidden and the list
                // keeps whatever was added before the failure.
                message_to_show = "Oops! Something went wrong..";
                e.printStackTrace();
                runOnUiThread(maketoast);
                runOnUiThread(hideprogress);
                inspectAttendenceTask = null;
            }


        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called after the default back handling.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button,
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Acts only when online. If the GPS provider is enabled, it starts LocationService and the
     * poll. Otherwise it asks the user to open the location settings. When offline it does
     * nothing.
     */
    public void showGPSDisabledAlertToUser() {
        ConnectionStatus connectionStatus = new ConnectionStatus(this);
        boolean isOnline = connectionStatus.isconnected();
        if (isOnline) {
            final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Resets the counter so that each submit gets its own full 30 polls.
                totalsec_in = 0;
                runOnUiThread(showprogress);
                // Starts LocationService, whose static mloc is the fallback fix that rr_in checks.
                ContextCompat.startForegroundService(this, new Intent(this, LocationService.class));
                // The first poll runs one second after the tap.
                handler.postDelayed(rr_in, 1000);

            } else {
                // The dialog cannot be dismissed by tapping outside it. After enabling GPS in
                // Settings, the user has to tap submit again to start the poll.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setMessage("GPS is disabled in your device. Would you like to enable it?")
                        .setCancelable(false)
                        .setPositiveButton("Goto Settings Page To Enable GPS",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent callGPSSettingIntent = new Intent(
                                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        InspectionsAttendanceActivity.this.startActivity(callGPSSettingIntent);
                                    }
                                });
                alertDialogBuilder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = alertDialogBuilder.create();
                alert.show();
            }
        }
    }

    /**
     * Polls for a fix, then builds and sends the batch of selected records. It reposts itself
     * until a fix is found or the count limit is reached.
     */
    final Runnable rr_in = new Runnable() {
        public void run() {
            // wait up to 30 seconds for a location fix before submitting
            if (current_latitude.equalsIgnoreCase("") && LocationService.mloc == null && totalsec_in != 30) {
                // Each pass also asks for the last known location, which can set current_latitude
                // before the next pass. If no fix ever comes, the count reaches 30 and the 31st
                // pass, about 31 seconds after the tap, goes on to submit.
                totalsec_in++;
                getLastLocation();
                handler.postDelayed(this, 1000);
            } else {
                // Removes any queued copy of this runnable, so one submit produces only one batch.
                handler.removeCallbacks(rr_in);
                if (!current_latitude.equalsIgnoreCase("")) {
                    Log.d(TAG, "run:totalsec_in " + totalsec_in);

                    // Without a fix from either source these keep whatever the last successful pass
                    // copied, or "" the first time. Those values are what get written into the
                    // records.
                    current_let = current_latitude;
                    current_long = current_longitude;
                } else if (LocationService.mloc != null) {
                    current_let = String.valueOf(LocationService.mloc.getLatitude());
                    current_long = String.valueOf(LocationService.mloc.getLongitude());
                } else {
                    Toast.makeText(InspectionsAttendanceActivity.this, "Submitting with no latitude longitude", Toast.LENGTH_SHORT).show();
                }
                // Holds one object for each record that actually changed in this submit.
                JSONArray send_inspection_attendace_to_server = new JSONArray();
                try {
                    for (int i = 0; i < list_inspection_attendance.size(); i++) {
                        InspectionsAttendance inspectionsAttendance = list_inspection_attendance.get(i);
                        if (inspectionsAttendance.selected) {


                            // Each submit moves a selected record one step. A record with no login
                            // time gets the login time and coordinates. One with a login but no
                            // logout gets the logout fields. One with both is not sent. The
                            // record is changed in place before the request, so the row shows the
                            // new time on its next redraw whatever the server answers. This
                            // mirrors which of tv_in, tv_out or rltime setvisiblity_attendance
                            // shows.
                            if (Utility.checknull(list_inspection_attendance.get(i).attendance_login_time).equalsIgnoreCase("")) {
                                // Login time and coordinates are written together, and the status
                                // is set to "1".
                                inspectionsAttendance.attendance_login_time = Utility.getcurrenttimeHMS();
                                inspectionsAttendance.attendance_login_lat = current_let;
                                inspectionsAttendance.attendance_login_long = current_long;
                                inspectionsAttendance.attendance_status = "1";
                            } else if (Utility.checknull(list_inspection_attendance.get(i).attendance_logout_time).equalsIgnoreCase("")) {
                                inspectionsAttendance.attendance_logout_time = Utility.getcurrenttimeHMS();
                                inspectionsAttendance.attendance_logout_lat = current_let;
                                inspectionsAttendance.attendance_logout_long = current_long;
                                inspectionsAttendance.attendance_status = "1";
                            } else {
                                continue;
                            }

                            JSONObject send_inspection_attendace_obj = new JSONObject();

                            // The project id and the user id and type of the person taking
                            // attendance come from Utility, not from the record. The date sent is
                            // always today's date rather than the record's own attendance_date.
                            send_inspection_attendace_obj.put("project_id", Utility.getSelectedProjectId(InspectionsAttendanceActivity.this));
                            send_inspection_attendace_obj.put("user_id", inspectionsAttendance.user_id);
                            send_inspection_attendace_obj.put("inspection_attendance_id", inspectionsAttendance.inspection_attendance_id);
                            send_inspection_attendace_obj.put("attendance_login_time", inspectionsAttendance.attendance_login_time);
                            send_inspection_attendace_obj.put("attendance_logout_time", inspectionsAttendance.attendance_logout_time);
                            send_inspection_attendace_obj.put("attendance_date", Utility.getcurrentdate());
                            send_inspection_attendace_obj.put("attendance_login_lat", inspectionsAttendance.attendance_login_lat);
                            send_inspection_attendace_obj.put("attendance_login_long", inspectionsAttendance.attendance_login_long);
                            send_inspection_attendace_obj.put("attendance_logout_lat", inspectionsAttendance.attendance_logout_lat);
                            send_inspection_attendace_obj.put("attendance_logout_long", inspectionsAttendance.attendance_logout_long);
                            send_inspection_attendace_obj.put("attendance_taken_by", Utility.getUserId(InspectionsAttendanceActivity.this));
                            send_inspection_attendace_obj.put("attendance_taken_by_type", Utility.getUserType(InspectionsAttendanceActivity.this));
                            send_inspection_attendace_obj.put("attendance_status", inspectionsAttendance.attendance_status);

                            send_inspection_attendace_to_server.put(send_inspection_attendace_obj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "send_inspection_attendace_to_server: " + send_inspection_attendace_to_server);

                // An empty batch, for example when every selected record was already finished,
                // sends nothing and just hides the progress bar.
                if (send_inspection_attendace_to_server.length() > 0) {
                    new SendData(InspectionsAttendanceActivity.this, send_inspection_attendace_to_server, "InspectionAttendance").execute("https://api.example/web-services/form_offline/cdrInspectionsAttendance");
                } else {
                    runOnUiThread(hideprogress);
                }
            }
        }
    };

    /**
     * Draws one row per record and lets its in or out button toggle the record's selected flag.
     */
    private class CustomItemInspectAttendenceAdapter extends ArrayAdapter<InspectionsAttendance> {
        Context context;

        public CustomItemInspectAttendenceAdapter(Context context, List<InspectionsAttendance> mdata) {
            super(context, 0, mdata);
            this.context = context;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public @NonNull
        View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // Child views are looked up again on every bind. No view holder is cached on the
            // recycled view.
            final InspectionsAttendance itemCard = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_inspect_attendence, parent, false);
            }
            TextView tvuser_name = convertView.findViewById(R.id.tv_user_name);
            TextView tv_in = convertView.findViewById(R.id.tv_in);
            TextView tv_out = convertView.findViewById(R.id.tv_out);
            View rltime = convertView.findViewById(R.id.rltime);
            TextView tvintime = convertView.findViewById(R.id.tvintime);
            TextView tvouttime = convertView.findViewById(R.id.tvouttime);


            if (itemCard != null) {
                tvuser_name.setText(itemCard.name);
                // The time labels are filled even while rltime is hidden, so they are ready when a
                // record becomes finished.
                tvintime.setText("In: " + itemCard.attendance_login_time);
                tvouttime.setText("Out: " + itemCard.attendance_logout_time);
                setvisiblity_attendance(itemCard, rltime, tv_in, tv_out);

                // The listeners are set again on every bind, because a recycled view may have
                // shown another record. Redrawing after a toggle recolors the button through
                // setvisiblity_attendance.
                tv_in.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemCard.selected = !itemCard.selected;
                        customItemInspectAttendenceAdapter.notifyDataSetChanged();
                    }
                });
                tv_out.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemCard.selected = !itemCard.selected;
                        customItemInspectAttendenceAdapter.notifyDataSetChanged();
                    }
                });
            }
            return convertView;
        }

    }


    /**
     * Posts the batch built by rr_in and, on success, triggers a fresh fetch.
     */
    private class SendData extends AsyncTask<String, Void, String> {
        private final String TAG = SendData.class.getSimpleName();

        @SuppressLint("StaticFieldLeak")
        Context context;
        JSONArray jsonArray;
        String type = "";
        private String result = "";

        SendData(Context context, JSONArray jsonArray, String type) {
            this.context = context;
            this.jsonArray = jsonArray;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            runOnUiThread(showprogress);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection conn = null;
            try {

                URL url = new URL(params[0]);
                Log.d(TAG, "doInBackground: " + url);
                JSONObject postDataParams = new JSONObject();
                // The body is JSON of the form {"data":[...]}, unlike the form-encoded body of the
                // fetch.
                postDataParams.put("data", jsonArray);
                Log.d(TAG, postDataParams + "");
                conn = (HttpURLConnection) url.openConnection();
                // Both the connect and the read timeout are 8 seconds.
                conn.setReadTimeout(8000);
                conn.setConnectTimeout(8000);
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(postDataParams.toString());
                writer.flush();
                writer.close();
                os.close();
                int responseCode = conn.getResponseCode();
                Log.d(TAG, String.valueOf(responseCode));
                // Only a 200 response is read. Any other code hides the progress bar, shows a
                // toast and returns "".
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    br.close();
                    result = sb.toString();
                } else {
                    runOnUiThread(hideprogress);
                    message_to_show = "Connection problem..";
                    runOnUiThread(maketoast);
                }

            } catch (Exception e) {
                runOnUiThread(hideprogress);
                e.printStackTrace();
                message_to_show = "Sever not responding..";
                runOnUiThread(maketoast);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return String.valueOf(result);
        }

        @Override
        protected void onPostExecute(String result) {
            result = result.trim();
            Log.d(TAG, "onPostExecute: " + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                String status = jsonObject.optString("status");
                // On success the shared list and the adapter are cleared, so the refetch does not
                // drop fresh rows as duplicates of stale ones.
                if (status.equalsIgnoreCase("1")) {
                    list_inspection_attendance.clear();
                    customItemInspectAttendenceAdapter.clear();
                    // The progress bar stays up until this refetch finishes. The refetch is not
                    // stored in inspectAttendenceTask.
                    new InspectAttendenceTask(context, Utility.getSelectedProjectId(context))
                            .execute("https://api.example/web-services/form_offline/projectMembers");
                } else {
                    runOnUiThread(hideprogress);
                    message_to_show = "Failed..";
                    runOnUiThread(maketoast);
                }
            } catch (Exception e) {
                runOnUiThread(hideprogress);
                message_to_show = "Something went wrong..";
                runOnUiThread(maketoast);
            }
        }
    }

    /**
     * Starts fused updates and requests a last known fix each time the activity returns to the
     * front, then reopens the progress gate.
     */
    protected void onResume() {
        super.onResume();
        startLocationUpdates();
        getLastLocation();
        updatedata = true;
    }

    /**
     * Returns without any request when neither fine nor coarse location permission is granted. A
     * null last location is ignored, so the current strings keep their previous values.
     */
    public void getLastLocation() {
        Log.d(TAG, "getLastLocation: Called");
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationClient.getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            onLocationChanged(location, "last known");
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.d("MapDemoActivity", "Error trying to get last GPS location");
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Stores the fix as strings from Double.toString. A latitude of 12.5 becomes "12.5", and once
     * the value is not empty rr_in stops polling.
     */
    public void onLocationChanged(Location location, String locationProvider) {
        Log.d(TAG, "onLocationChanged: Called" + location);
        current_latitude = Double.toString(location.getLatitude());
        current_longitude = Double.toString(location.getLongitude());
        Log.d(TAG, "onLocationChanged current_latitude: " + current_latitude);
        Log.d(TAG, "onLocationChanged current_longitude: " + current_longitude);

        String msg = "Updated Location " + locationProvider + ": " +
                Double.toString(location.getLatitude()) + "," +
                Double.toString(location.getLongitude());
    }

    /**
     * Asks for updates every second, at most one per second, delivered on the calling thread's
     * looper, which is the main looper when called from onResume. Updates start only when fine or
     * coarse location permission is granted, which is what the comparison with 0 checks.
     */
    @SuppressLint("RestrictedApi")
    protected void startLocationUpdates() {
        Log.d(TAG, "startLocationUpdates: Called");
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(100);
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(1000);
        LocationSettingsRequest.Builder build = new LocationSettingsRequest.Builder();
        build.addLocationRequest(locationRequest);
        LocationServices.getSettingsClient(this).checkLocationSettings(build.build());
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == 0 || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == 0) {
            LocationServices.getFusedLocationProviderClient(this).requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops fused updates while paused. The last strings they set stay available to rr_in.
        locationClient.removeLocationUpdates(locationCallback);
    }

    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Reads message_to_show when it runs, not when it is posted.
     */
    private Runnable maketoast = new Runnable() {
        @Override
        public void run() {
            Toast.makeText(InspectionsAttendanceActivity.this, message_to_show, Toast.LENGTH_LONG).show();
        }
    };
    /**
     * Shows the progress bar in place of the form, but only while updatedata is true.
     */
    private Runnable showprogress = new Runnable() {
        @Override
        public void run() {
            if (updatedata) {
                progressBar.setVisibility(View.VISIBLE);
                ll_form.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Shows the form again in place of the progress bar, but only while updatedata is true.
     */
    private Runnable hideprogress = new Runnable() {
        @Override
        public void run() {
            if (updatedata) {
                progressBar.setVisibility(View.GONE);
                ll_form.setVisibility(View.VISIBLE);
            }
        }
    };
}
