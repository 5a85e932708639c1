/*
 * Lets a user punch in, punch out, take leave for the day and add visited places to an open punch,
 * storing each action in local tables through TableAttendance and then starting
 * AttendanceSyncService. onCreate binds views and listeners, calls initialize to pick one of three
 * screen states from the latest stored record, and posts a Volley request that merges the server's
 * records for the current date into the local table. A punch first takes a camera photo;
 * onActivityResult hands it to showfile, which copies or shrinks it with decodeFile and then posts
 * rr_in or rr_out. Each of the four posted runnables polls LocationService.mloc once a second for
 * up to 30 ticks, starting LocationService when it is not running, then writes its record, calls
 * initialize and posts hideprogress. The runnables share the tick counters, the coordinate fields
 * and the static request code, which decides whether a finished capture becomes a punch in or a
 * punch out.
 */
package ncb.india.cdr.attendance;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ncb.india.cdr.MainActivity;
import ncb.india.cdr.R;
import ncb.india.cdr.datasync.AttendanceSyncService;
import ncb.india.cdr.help.ScalingUtilities;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.location.LocationService;
import ncb.india.cdr.model.Attendance;
import ncb.india.cdr.model.AttendanceImg;
import ncb.india.cdr.table.TableAttendance;
import ncb.india.cdr.table.TableAttendanceImage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceActivity extends AppCompatActivity {
    // LogCat tag
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Static and reassigned: bpunch sets it to 100 for punch in or 200 for punch out before
     * launching the camera, onActivityResult accepts only a result carrying the current value, and
     * showfile reads it to choose rr_in or rr_out. It is also saved and restored with the instance
     * state.
     */
    private static int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Built while the activity is constructed on the main thread, so every runnable posted to it
     * runs on that thread and may touch views and show Toasts directly.
     */
    final Handler handler = new Handler();
    Button bpunch, bleave, blocationadd;
    ProgressBar progress;
    LinearLayout form, llinput;
    TextView tvhelloname, tvlastpunchtime, tvlocationcount;
    EditText etlocation;
    /**
     * Overwritten from Calendar by rr_in, rr_out and rr_leave just before a record is built; month
     * holds Calendar's 0-based value, so callers add 1 before formatting.
     */
    int year, month, day, hour, minute;
    /**
     * Filled from the leave dialog's text box and read by rr_leave; it may be empty, and
     * initialize then shows "Not Given".
     */
    String leave_reason = "";
    /**
     * Written only when a location fix exists; on a run that ends without a fix they keep whatever
     * an earlier run stored, which is empty before the first fix.
     */
    String current_let = "", current_long = "";
    /**
     * Path returned by decodeFile for the last capture; rr_in and rr_out store it in the image
     * table.
     */
    String localpath;
    /**
     * The record initialize found as still open or as a leave that is still running; initialize
     * sets it to null when the latest record is closed or its leave has passed its 12 hours.
     */
    Attendance selected_attendance = null;
    /**
     * 0 shows Punch In, 1 shows Punch Out, 2 means on leave with both buttons hidden; bpunch maps
     * 0 to request code 100 and any other value to 200.
     */
    int attendance_type = 0;
    /**
     * Tick counters for the polling runnables: rr_in, rr_leave and rr_record_location all share
     * totalsec_in, and only rr_out uses totalsec_out. Every starter resets its counter to 0 before
     * posting.
     */
    int totalsec_in = 0, totalsec_out = 0;
    boolean updatedata = true;
    /**
     * Folder under the external storage root that receives the full-size camera image; decodeFile
     * writes its copy into a second folder named after the app_name string.
     */
    private static final String IMAGE_DIRECTORY_NAME = "CDR";
    /**
     * Kept because the camera app writes to this Uri and returns no image data; onActivityResult
     * rebuilds the file path from its last segment.
     */
    private Uri fileUri; // file uri of the captured image
    private RequestQueue requestQueue;
    /**
     * showprogress does nothing while updatedata is false, which onPause sets. hideprogress always
     * applies, so a poll that finishes while the screen is paused still restores the form. Every
     * starter sets updatedata back to true before posting showprogress.
     */
    private Runnable showprogress = new Runnable() {
        @Override
        public void run() {
            if (updatedata) {
                progress.setVisibility(View.VISIBLE);
                form.setVisibility(View.GONE);
            }
        }
    };
    private Runnable hideprogress = new Runnable() {
        @Override
        public void run() {
            progress.setVisibility(View.GONE);
            form.setVisibility(View.VISIBLE);
        }
    };

    /*
     * returning image file
     */
    private static File getOutputMediaFile(int type) {
        // Both this method and getOutputMediaFolder create the folder if it is missing, so either
        // can be called first. The file name carries a timestamp down to the second.
        File fmainfolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + IMAGE_DIRECTORY_NAME);
        if (!fmainfolder.exists()) {
            fmainfolder.mkdir();
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        // Only type 1 yields a file; captureImage always passes 1, and any other value returns
        // null.
        if (type == 1) {
            mediaFile = new File(fmainfolder.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
            Log.d(TAG, "getOutputMediaFile: we want " + mediaFile);
            return mediaFile;
        } else {
            return null;
        }
    }

    /**
     * Returns the same folder as getOutputMediaFile with a trailing separator, so onActivityResult
     * can append a bare file name to it.
     */
    private static String getOutputMediaFolder() {
        File fmainfolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + IMAGE_DIRECTORY_NAME);

        if (!fmainfolder.exists()) {
            fmainfolder.mkdir();
        }
        return fmainfolder.getPath() + File.separator;
    }

    /**
     * Views must be bound before initialize runs, because initialize writes text and visibility
     * into them. The server fetch is queued last and fills the table in the background.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_attendance);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Attendance");
        }

        progress = findViewById(R.id.progress);
        form = findViewById(R.id.form);
        tvhelloname = findViewById(R.id.tvhelloname);
        tvlastpunchtime = findViewById(R.id.tvlastpunchtime);
        bpunch = findViewById(R.id.bpunch);
        bleave = findViewById(R.id.bleave);
        llinput = findViewById(R.id.llinput);
        tvlocationcount = findViewById(R.id.tvlocationcount);
        etlocation = findViewById(R.id.etlocation);
        blocationadd = findViewById(R.id.blocationadd);
        // Sets the initial screen state from local data only; rows merged later by the server
        // response show up on the next initialize call.
        initialize();

        // Lists the places already added to the open punch, one "place - time" line for each entry
        // in location_detail.
        tvlocationcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(AttendanceActivity.this, android.R.layout.simple_list_item_1);
                    // attendance_input_time holds a JSON object; a punch-in row stores an empty
                    // string there, which fails to parse, so the catch below runs and no dialog
                    // opens.
                    JSONArray alllocs = new JSONObject(selected_attendance.attendance_input_time).optJSONArray("location_detail");
                    // With no entries nothing is shown, not even an empty dialog.
                    if (alllocs != null && alllocs.length() > 0) {
                        for (int i = 0; i < alllocs.length(); i++) {
                            JSONObject jsonObject = alllocs.optJSONObject(i);
                            arrayAdapter.add(jsonObject.getString("location") + " - " + jsonObject.getString("time"));
                        }
                        AlertDialog.Builder builderSingle = new AlertDialog.Builder(AttendanceActivity.this);
                        builderSingle.setTitle("Added Locations");
                        builderSingle.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        // Tapping an entry only closes the list; entries cannot be edited from
                        // here.
                        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builderSingle.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Adds a place only while a punch is open; the entered text is checked by
        // Utility.checkinput before polling for a fix starts.
        blocationadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected_attendance != null) {
                    if (Utility.checkinput(AttendanceActivity.this, etlocation, etlocation.getText().toString())) {
                        updatedata = true;
                        AttendanceActivity.this.runOnUiThread(showprogress);
                        // Resets the shared counter so this run gets its full 30 ticks, even if
                        // another runnable used the counter earlier.
                        totalsec_in = 0;
                        handler.postDelayed(rr_record_location, 1000);
                    }
                } else
                    Toast.makeText(AttendanceActivity.this, "Punch In has some problem. Please contact Admin", Toast.LENGTH_SHORT).show();
            }
        });
        // The request code is chosen from the current state before the permission checks, so a
        // later camera result is routed to the matching punch runnable.
        bpunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (attendance_type == 0) {
                    CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
                } else {
                    CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 200;
                }
                // The permissions are checked in order (camera, read, write), and the first one
                // missing only shows a message; none are requested here.
                if (ActivityCompat.checkSelfPermission(AttendanceActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(AttendanceActivity.this, "Please provide write permission to upload file", Toast.LENGTH_SHORT).show();
                } else if (ActivityCompat.checkSelfPermission(AttendanceActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(AttendanceActivity.this, "Please provide read permission to upload file", Toast.LENGTH_SHORT).show();
                } else if (ActivityCompat.checkSelfPermission(AttendanceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(AttendanceActivity.this, "Please provide write permission to upload file", Toast.LENGTH_SHORT).show();
                } else {
                    captureImage(CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
                }
            }
        });

        // Asks for a leave reason in a dialog; OK stores the reason and starts rr_leave one second
        // later, and Cancel does nothing further.
        bleave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AttendanceActivity.this);
                builder.setTitle("Leave");
                LayoutInflater inflater = LayoutInflater.from(AttendanceActivity.this);
                View promptView = inflater.inflate(R.layout.text_inpu_password, null);
                final EditText input = promptView.findViewById(R.id.input);
                builder.setView(promptView);

                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        leave_reason = input.getText().toString();
                        updatedata = true;
                        AttendanceActivity.this.runOnUiThread(showprogress);
                        totalsec_in = 0;
                        handler.postDelayed(rr_leave, 1000);
                    }
                });

                builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        });

        // The queue is stopped in onDestroy, which drops any response that has not arrived yet.
        requestQueue = Volley.newRequestQueue(this);
        // Fetches the user's records for the current date so the local table matches the server
        // before the next punch.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://attendance-server.example/web-services/form_offline/cdrAttendance"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("response ", response);
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    String status = jsonObject1.getString("status");
                    // Only status "1" is processed; any other status, or a body that is not JSON,
                    // leaves the table untouched.
                    if (status.equalsIgnoreCase("1")) {
                        JSONArray json = jsonObject1.getJSONArray("res");
                        for (int i = 0; i < json.length(); i++) {
                            JSONObject jsonObject = json.getJSONObject(i);
                            // Passes "1" as action_status for server rows, while every local write
                            // in this class passes "0" and then starts the sync service.
                            Attendance a = new Attendance(jsonObject.getString("id"),
                                    jsonObject.getString("attendance_id"),
                                    jsonObject.getString("user_id"),
                                    jsonObject.getString("attendance_login_time"),
                                    jsonObject.getString("attendance_logout_time"),
                                    jsonObject.getString("attendance_date"),
                                    jsonObject.getString("attendance_login_lat"),
                                    jsonObject.getString("attendance_login_long"),
                                    jsonObject.getString("attendance_logout_lat"),
                                    jsonObject.getString("attendance_logout_long"),
                                    jsonObject.getString("total_time"),
                                    jsonObject.getString("attendance_status"),
                                    jsonObject.getString("created_date"),
                                    jsonObject.getString("update_date"),
                                    "1",
                                    jsonObject.getString("attendance_leave"),
                                    jsonObject.getString("attendance_leave_reason"),
                                    jsonObject.getString("attendance_input_time"));
                            TableAttendance tableAttendance = new TableAttendance(AttendanceActivity.this);
                            // Upserts by attendance_id: an existing row is updated, otherwise a
                            // new one is inserted. A missing key in any object throws
                            // JSONException and ends the loop, so rows handled before it stay
                            // written.
                            if (tableAttendance.select_all_where_attendance_id(jsonObject.getString("attendance_id")) != null) {
                                tableAttendance.updatedataAcc(a);
                            } else {
                                tableAttendance.insertData(a);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VOLLEY", error.toString());
            }
        }) {
            // Form fields sent with the POST: user id, the current date from Utility and the user
            // type.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", Utility.getUserId(AttendanceActivity.this));
                params.put("attendance_date", Utility.getcurrentdate());
                params.put("user_type", Utility.getUserType(AttendanceActivity.this));
                return params;
            }

            // Declares the body as form-encoded to match the fields from getParams.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /*
     * Captures image
     */
    private void captureImage(int CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
        // The camera app writes the full image to a content Uri served through FileProvider under
        // this authority; the request code comes back unchanged in onActivityResult.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // getOutputMediaFile(1) always returns a file, so the provider never receives null from
        // this call.
        fileUri = FileProvider.getUriForFile(this, "ncb.india.cdr.provider", getOutputMediaFile(1));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // save file url in bundle as it will be null on screen orientation
        // changes
        outState.putParcelable("file_uri", fileUri);
        // The code is static, but a new process would start it at 100 again, so a punch-out
        // capture could come back as a punch in; saving it keeps the routing.
        outState.putInt("request_code", CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        Log.d(TAG, "onSaveInstanceState fileUri: " + fileUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // get the file url
        fileUri = savedInstanceState.getParcelable("file_uri");
        // Falls back to the current value when the bundle has no saved code.
        CAMERA_CAPTURE_IMAGE_REQUEST_CODE = savedInstanceState.getInt("request_code", CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        Log.d("onRestoreInstanceState", "onSaveInstanceState: " + fileUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is handled only when requestCode matches the static code; after RESULT_OK the
        // path is rebuilt and passed to showfile, and cancel or failure only shows a Toast.
        Log.d(TAG, "onActivityResult: " + resultCode);
        // if the result is capturing Image
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Log.d(TAG, "image_url: String.valueOf(fileUri) " + fileUri);
                // The provider Uri ends with the file name, so the last split part is the name,
                // for example IMG_<timestamp>.jpg, which is joined to the CDR folder path to give
                // the real file.
                String[] file_list_image = fileUri.toString().split("/");
                String image_url = getOutputMediaFolder() + file_list_image[file_list_image.length - 1];
                Log.d(TAG, "image_url: x " + image_url);
                // successfully captured the image
                showfile(image_url);
            } else if (resultCode == RESULT_CANCELED) {
                // user cancelled Image capture
                Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
            } else {
                // failed to capture image
                Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void showfile(String filename) {
        // decodeFile never returns null: it gives the processed copy's path, or the original path
        // when processing threw.
        localpath = decodeFile(filename);
        if (!localpath.equalsIgnoreCase("") && localpath.trim().length() > 0) {
            // 100 starts rr_in with totalsec_in reset and 200 starts rr_out with totalsec_out
            // reset; any other code starts nothing.
            if (CAMERA_CAPTURE_IMAGE_REQUEST_CODE == 100) {
                updatedata = true;
                AttendanceActivity.this.runOnUiThread(showprogress);
                totalsec_in = 0;
                handler.postDelayed(rr_in, 1000);
            } else if (CAMERA_CAPTURE_IMAGE_REQUEST_CODE == 200) {
                updatedata = true;
                AttendanceActivity.this.runOnUiThread(showprogress);
                totalsec_out = 0;
                handler.postDelayed(rr_out, 1000);
            }
        }
    }

    /**
     * Chooses the screen state from the newest record given by select_attendance_type. A leave
     * younger than 12 hours shows state 2, an older one shows Punch In. A record with a login time
     * but no logout shows Punch Out, a closed record shows Punch In, and no record shows Punch In
     * with the "not taken yet" text.
     */
    @SuppressLint("SetTextI18n")
    public void initialize() {
        tvhelloname.setText("Hello, " + Utility.getUserName(this));
        TableAttendance tableAttendance = new TableAttendance(this);
        //fetch latest status
        selected_attendance = tableAttendance.select_attendance_type();
        if (selected_attendance != null) {
            if (selected_attendance.attendance_leave.equalsIgnoreCase("leave")) {
                // created_date is expected in yyyy-MM-dd HH:mm:ss form, matching what
                // Utility.getcurrentdateTime is stored as by this class.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date parsedDate = null;
                try {
                    parsedDate = sdf.parse(selected_attendance.created_date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar c = Calendar.getInstance();
                c.setTime(parsedDate);
                // Calendar.HOUR with 12 moves the time forward 12 hours; a leave created at 08:00
                // stays active until 20:00, and from then on Punch In is shown again.
                c.add(Calendar.HOUR, 12);
                Calendar now = Calendar.getInstance();
                System.out.println("Time here " + c.getTime());
                System.out.println("Current Time here " + now.getTime());
                if (c.getTime().before(now.getTime())) {
                    showPunchIn(selected_attendance.attendance_logout_time);
                    // Clearing the record makes the add-place button show its error Toast and
                    // tells rr_leave there is no current record.
                    selected_attendance = null;
                } else {
                    // State 2 hides both buttons and the place input, so only the leave text
                    // remains until the 12 hours pass.
                    attendance_type = 2;
                    tvlastpunchtime.setText("On Leave Today..\n\nReason: " + (selected_attendance.attendance_leave_reason.equalsIgnoreCase("") ? "Not Given" : selected_attendance.attendance_leave_reason));
                    tvlastpunchtime.setTextSize(18);
                    bpunch.setVisibility(View.GONE);
                    bleave.setVisibility(View.GONE);
                    llinput.setVisibility(View.GONE);
                }
            } else {
                // An empty logout time marks a punch that is still open.
                if (selected_attendance.attendance_logout_time.equalsIgnoreCase("")) {
                    showPunchOut(selected_attendance.attendance_login_time);
                } else {
                    showPunchIn(selected_attendance.attendance_logout_time);
                    selected_attendance = null;
                }
            }
        } else {
            showPunchIn(null);
        }
    }

    private void showPunchIn(String lastpunch) {
        attendance_type = 0;
        // null gives the "not taken yet" text; any other value, even an empty string, gives "Last
        // Punch was on " followed by that value.
        tvlastpunchtime.setText(lastpunch == null ? "Attendance of today is not taken yet.." : "Last Punch was on " + lastpunch);
        tvlastpunchtime.setTextSize(16);
        bpunch.setText("Punch In");
        bleave.setVisibility(View.VISIBLE);
        llinput.setVisibility(View.GONE);
        bpunch.setBackgroundColor(getResources().getColor(R.color.green));
    }

    @SuppressLint("SetTextI18n")
    private void showPunchOut(String lastpunch) {
        // Rows created by rr_in store an empty input-time string, which fails to parse, so the
        // count stays 0 until the first place is added.
        int size = 0;
        try {
            JSONObject jsonObject = new JSONObject(selected_attendance.attendance_input_time);
            JSONArray jsonArray = jsonObject.optJSONArray("location_detail");
            size = jsonArray.length();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tvlocationcount.setText(size + " location added");
        // State 1 makes the next bpunch tap use request code 200 and shows the place input.
        attendance_type = 1;
        tvlastpunchtime.setText("Last Punch was on " + lastpunch);
        tvlastpunchtime.setTextSize(16);
        bpunch.setText("Punch Out");
        bleave.setVisibility(View.GONE);
        llinput.setVisibility(View.VISIBLE);
        bpunch.setBackgroundColor(getResources().getColor(R.color.red));
    }

    /**
     * Pads month and day to two digits, so month 3 and day 9 give "03" and "09" after the year;
     * callers pass Calendar's month plus 1.
     */
    private String getDate(int year, int month, int day) {
        String smonth = String.valueOf(month);
        String sday = String.valueOf(day);
        smonth = smonth.length() == 1 ? "0" + smonth : smonth;
        sday = sday.length() == 1 ? "0" + sday : sday;
        return String.valueOf(year) + "-" + smonth + "-" + sday;
    }

    /**
     * Same padding as getDate plus hour and minute, with no seconds; callers pass HOUR_OF_DAY, so
     * hour 7 and minute 5 give "07:05".
     */
    public String getTime(int year, int month, int day, int hour, int minutes) {
        String smonth = String.valueOf(month);
        String sday = String.valueOf(day);
        smonth = smonth.length() == 1 ? "0" + smonth : smonth;
        sday = sday.length() == 1 ? "0" + sday : sday;
        String shour = String.valueOf(hour);
        String sminutes = String.valueOf(minutes);
        shour = shour.length() == 1 ? "0" + shour : shour;
        sminutes = sminutes.length() == 1 ? "0" + sminutes : sminutes;
        return String.valueOf(year) + "-" + smonth + "-" + sday + " " + shour + ":" + sminutes;
    }

    /**
     * Opens MainActivity and finishes this screen instead of returning to whatever screen came
     * before it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(AttendanceActivity.this, MainActivity.class));
        AttendanceActivity.this.finish();
    }

    /**
     * The action bar's home arrow behaves the same way as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go home
                startActivity(new Intent(AttendanceActivity.this, MainActivity.class));
                AttendanceActivity.this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /*
     * adds a visited location to the current punch, waiting up to 30 seconds for a fix
     * */
    Runnable rr_record_location = new Runnable() {
        @Override
        public void run() {
            // Ends when a fix exists or after 30 empty ticks. Counting the first one-second delay,
            // the last check comes about 31 seconds after the tap.
            if (LocationService.mloc != null || totalsec_in == 30) {
                // Drops any other pending copy of this runnable, such as one posted by a second
                // tap, so the place is saved once per run.
                handler.removeCallbacks(rr_record_location);
                if (LocationService.mloc != null) {
                    double latitude = LocationService.mloc.getLatitude();
                    double longitude = LocationService.mloc.getLongitude();
                    Log.d("", "loc.getLatitude() : " + latitude + " loc.getLongitude() : " + longitude);
                    current_let = String.valueOf(latitude);
                    current_long = String.valueOf(longitude);
                } else {
                    Toast.makeText(AttendanceActivity.this, "Submitting with no latitude longitude", Toast.LENGTH_SHORT).show();
                }
                JSONObject jsonObject = new JSONObject();
                JSONArray location_details = new JSONArray();
                try {
                    // Copies the existing entries first; an empty input-time string from punch in
                    // throws JSONException here, leaving the list empty so the new place becomes
                    // entry one.
                    JSONArray alllocs = new JSONObject(selected_attendance.attendance_input_time).optJSONArray("location_detail");
                    for (int i = 0; i < alllocs.length(); i++) {
                        JSONObject jsonObject1 = alllocs.optJSONObject(i);
                        location_details.put(jsonObject1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each entry holds the typed place, the current date-time and the coordinates as
                // strings, which are empty if no fix was ever seen.
                JSONObject jsonObject_detail = new JSONObject();
                try {
                    jsonObject_detail.put("location", etlocation.getText().toString());
                    jsonObject_detail.put("time", Utility.getcurrentdateTime());
                    jsonObject_detail.put("latitude", current_let);
                    jsonObject_detail.put("longitude", current_long);
                    location_details.put(jsonObject_detail);
                    // The saved object is rebuilt with location_detail as its only key, replacing
                    // the whole input-time string.
                    jsonObject.put("location_detail", location_details);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, "onClick: jsonObject " + jsonObject);
                TableAttendance tableAttendance = new TableAttendance(AttendanceActivity.this);
                selected_attendance.attendance_input_time = jsonObject.toString();
                // Set to "0" as every local write in this class does, and then the sync service is
                // started below.
                selected_attendance.action_status = "0";
                tableAttendance.updatedataAcc(selected_attendance);
                etlocation.setText("");
                // Re-reading through initialize refreshes the count label from the row just
                // written.
                initialize();
                ContextCompat.startForegroundService(AttendanceActivity.this, new Intent(AttendanceActivity.this, AttendanceSyncService.class));
                AttendanceActivity.this.runOnUiThread(hideprogress);
            } else {
                // Each empty tick makes sure the location service is running, so a fix can appear
                // in LocationService.mloc, then counts the tick and checks again one second later.
                if (isMyServiceRunning(LocationService.class)) {
                    Log.d(TAG, "LocationService: Service still running");
                } else {
                    ContextCompat.startForegroundService(AttendanceActivity.this, new Intent(AttendanceActivity.this, LocationService.class));
                }
                totalsec_in++;
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onPause() {
        // Stops showprogress from changing the views. Polls already posted keep running
        // and still save.
        super.onPause();
        // onResume sets this back to true, so a new starter can show the progress view again.
        updatedata = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        updatedata = true;
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue drops the pending server fetch.
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /*
     * punch out session
     * */
    Runnable rr_out = new Runnable() {
        // Same 30-tick polling as rr_record_location but with totalsec_out; it closes the open
        // punch that initialize put in selected_attendance.
        @SuppressLint("SimpleDateFormat")
        public void run() {
            if (LocationService.mloc != null || totalsec_out == 30) {
                handler.removeCallbacks(rr_out);
                if (LocationService.mloc != null) {
                    double latitude = LocationService.mloc.getLatitude();
                    double longitude = LocationService.mloc.getLongitude();
                    Log.d("", "loc.getLatitude() : " + latitude + " loc.getLongitude() : " + longitude);
                    current_let = String.valueOf(latitude);
                    current_long = String.valueOf(longitude);
                } else {
                    Toast.makeText(AttendanceActivity.this, "Submitting with no latitude longitude", Toast.LENGTH_SHORT).show();
                }
                // Splits the current time into fields; month is 0-based, hence the +1 in both
                // formatting calls.
                final Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
                hour = c.get(Calendar.HOUR_OF_DAY);
                minute = c.get(Calendar.MINUTE);

                getDate(year, month + 1, day);
                String time = getTime(year, month + 1, day, hour, minute);
                TableAttendance tableAttendance = new TableAttendance(AttendanceActivity.this);
                // If the newest row already has both a login and a logout time, the punch is
                // closed and nothing is written; otherwise the open row is updated and a photo row
                // is added.
                Attendance last_selected_attendance = tableAttendance.select_last_attendance();
                if (last_selected_attendance != null && !Utility.checknull(last_selected_attendance.attendance_login_time).equalsIgnoreCase("") && !Utility.checknull(last_selected_attendance.attendance_logout_time).equalsIgnoreCase("")) {
                    Log.d(TAG, "run: Double /Punch Out");
                } else {
                    // Rewrites the open row with the new logout time and coordinates, total time
                    // empty, status "1", update time set to now and action_status "0", and keeps
                    // its login, leave and input-time fields.
                    tableAttendance.updatedataAcc(new Attendance(selected_attendance.attendance_id, selected_attendance.attendance_id, Utility.getUserId(AttendanceActivity.this), selected_attendance.attendance_login_time, time, selected_attendance.attendance_date, selected_attendance.attendance_login_lat, selected_attendance.attendance_login_long, current_let, current_long, "", "1"
                            , selected_attendance.created_date, Utility.getcurrentdateTime()
                            , "0"
                            , selected_attendance.attendance_leave
                            , selected_attendance.attendance_leave_reason
                            , selected_attendance.attendance_input_time));
                    // The photo is keyed to the punch's attendance_id and tagged "out" so the sync
                    // can attach it to this logout.
                    new TableAttendanceImage(AttendanceActivity.this).insertData(new AttendanceImg(selected_attendance.attendance_id, localpath, "out", "0"));
                    ContextCompat.startForegroundService(AttendanceActivity.this, new Intent(AttendanceActivity.this, AttendanceSyncService.class));
                }
                // Refreshes the screen, which now shows Punch In because the logout time is set.
                initialize();
                AttendanceActivity.this.runOnUiThread(hideprogress);
            } else {
                if (isMyServiceRunning(LocationService.class)) {
                    Log.d(TAG, "LocationService: Service still running");
                } else {
                    ContextCompat.startForegroundService(AttendanceActivity.this, new Intent(AttendanceActivity.this, LocationService.class));
                }
                totalsec_out++;
                handler.postDelayed(this, 1000);
            }
        }
    };
    /*
     * punch in session*/
    Runnable rr_in = new Runnable() {
        @SuppressLint("SimpleDateFormat")
        public void run() {
            // Same 30-tick polling, on totalsec_in; ends by inserting a new open punch.
            if (LocationService.mloc != null || totalsec_in == 30) {
                handler.removeCallbacks(rr_in);
                if (LocationService.mloc != null) {
                    double latitude = LocationService.mloc.getLatitude();
                    double longitude = LocationService.mloc.getLongitude();
                    Log.d("", "loc.getLatitude() : " + latitude + " loc.getLongitude() : " + longitude);
                    current_let = String.valueOf(latitude);
                    current_long = String.valueOf(longitude);
                } else {
                    Toast.makeText(AttendanceActivity.this, "Submitting with no latitude longitude", Toast.LENGTH_SHORT).show();
                }
                // The id is "mob_", the user id and Utility.getcurrenttime() joined; it is used as
                // both id and attendance_id and as the photo key, so all three stay linked.
                String ds = "mob_" + Utility.getUserId(AttendanceActivity.this) + "_" + Utility.getcurrenttime();
                final Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
                hour = c.get(Calendar.HOUR_OF_DAY);
                minute = c.get(Calendar.MINUTE);
                String date = getDate(year, month + 1, day);
                String time = getTime(year, month + 1, day, hour, minute);

                TableAttendance tableAttendance = new TableAttendance(AttendanceActivity.this);
                Attendance last_selected_attendance = tableAttendance.select_last_attendance();
                // If the newest row has a login time and no logout time, a punch is already open
                // and nothing is inserted.
                if (last_selected_attendance != null && !Utility.checknull(last_selected_attendance.attendance_login_time).equalsIgnoreCase("") && Utility.checknull(last_selected_attendance.attendance_logout_time).equalsIgnoreCase("")) {
                    Log.d(TAG, "run: Double /Punch In");
                } else {
                    // The new row gets the login time, empty logout, the current date, login
                    // coordinates, status "1", created and update times now, action_status "0",
                    // and empty leave, reason and input time.
                    tableAttendance.insertData(new Attendance(ds, ds, Utility.getUserId(AttendanceActivity.this), time, ""
                            , date
                            , current_let, current_long, "", "", "", "1"
                            , Utility.getcurrentdateTime(), Utility.getcurrentdateTime()
                            , "0"
                            , "", "", ""));
                    // Tagged "in" so the sync can attach this photo to the login.
                    new TableAttendanceImage(AttendanceActivity.this).insertData(new AttendanceImg(ds, localpath, "in", "0"));
                    ContextCompat.startForegroundService(AttendanceActivity.this, new Intent(AttendanceActivity.this, AttendanceSyncService.class));
                }
                initialize();
                AttendanceActivity.this.runOnUiThread(hideprogress);
            } else {
                if (isMyServiceRunning(LocationService.class)) {
                    Log.d(TAG, "LocationService: Service still running");
                } else {
                    ContextCompat.startForegroundService(AttendanceActivity.this, new Intent(AttendanceActivity.this, LocationService.class));
                }
                totalsec_in++;
                handler.postDelayed(this, 1000);
            }
        }
    };

    /*
     * leave session*/
    Runnable rr_leave = new Runnable() {
        // Same 30-tick polling on totalsec_in; ends by inserting a leave row for the current date.
        @SuppressLint({"SimpleDateFormat", "SetTextI18n"})
        public void run() {
            if (LocationService.mloc != null || totalsec_in == 30) {
                handler.removeCallbacks(rr_leave);
                if (LocationService.mloc != null) {
                    double latitude = LocationService.mloc.getLatitude();
                    double longitude = LocationService.mloc.getLongitude();
                    Log.d("", "loc.getLatitude() : " + latitude + " loc.getLongitude() : " + longitude);
                    current_let = String.valueOf(latitude);
                    current_long = String.valueOf(longitude);
                } else {
                    Toast.makeText(AttendanceActivity.this, "Submitting with no latitude longitude", Toast.LENGTH_SHORT).show();
                }
                // Built like rr_in's id, so leave rows share the same key format.
                String ds = "mob_" + Utility.getUserId(AttendanceActivity.this) + "_" + Utility.getcurrenttime();
                final Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);
                hour = c.get(Calendar.HOUR_OF_DAY);
                minute = c.get(Calendar.MINUTE);
                String date = getDate(year, month + 1, day);
                getTime(year, month + 1, day, hour, minute);

                TableAttendance tableAttendance = new TableAttendance(AttendanceActivity.this);
                Attendance last_selected_attendance = tableAttendance.select_last_attendance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date parsedDate = null;
                try {
                    // no current attendance while the leave button is shown
                    if (selected_attendance != null) {
                        parsedDate = sdf.parse(selected_attendance.created_date);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // When selected_attendance is null or its date fails to parse, the base stays at
                // now, so base plus 12 hours lies in the future.
                Calendar selected_attendance_leave = Calendar.getInstance();
                if (parsedDate != null) {
                    selected_attendance_leave.setTime(parsedDate);
                }
                selected_attendance_leave.add(Calendar.HOUR, 12);
                Calendar now = Calendar.getInstance();
                System.out.println("Time here " + selected_attendance_leave.getTime());
                System.out.println("Current Time here " + now.getTime());
                // Treated as a repeat only when the newest row has empty login and logout times
                // (as leave rows do) and the base plus 12 hours has already passed; in every other
                // case the leave row is inserted.
                if (last_selected_attendance != null && Utility.checknull(last_selected_attendance.attendance_login_time).equalsIgnoreCase("") && Utility.checknull(last_selected_attendance.attendance_logout_time).equalsIgnoreCase("") && selected_attendance_leave.getTime().before(now.getTime())) {
                    Log.d(TAG, "run: Double Leave");
                } else {
                    // The leave row has empty login and logout times, attendance_leave set to
                    // "leave", the typed reason and an empty input time; initialize keys on the
                    // "leave" value, and no photo row is written.
                    tableAttendance.insertData(new Attendance(ds, ds, Utility.getUserId(AttendanceActivity.this), "", ""
                            , date
                            , current_let, current_long, "", "", "", "1"
                            , Utility.getcurrentdateTime(), Utility.getcurrentdateTime()
                            , "0"
                            , "leave"
                            , leave_reason
                            , ""));
                    ContextCompat.startForegroundService(AttendanceActivity.this, new Intent(AttendanceActivity.this, AttendanceSyncService.class));
                }
                // Refreshes into state 2, which hides both buttons for the next 12 hours.
                initialize();
                AttendanceActivity.this.runOnUiThread(hideprogress);
            } else {
                if (isMyServiceRunning(LocationService.class)) {
                    Log.d(TAG, "LocationService: Service still running");
                } else {
                    ContextCompat.startForegroundService(AttendanceActivity.this, new Intent(AttendanceActivity.this, LocationService.class));
                }
                totalsec_in++;
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Matches by fully qualified class name against the running services; Integer.MAX_VALUE asks
     * for the whole list, so a match is not cut off.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Produces a copy of the capture in the app_name folder and returns its path. Images over 800
     * pixels in either dimension are scaled and saved as JPEG at quality 70, smaller ones are
     * copied byte for byte, and on any exception the original path is returned.
     */
    private String decodeFile(String FilePath) {
        String newpath = null;
        try {
            File sdcard = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
            /* Create the folder if it does not exist */
            if (!sdcard.exists()) {
                sdcard.mkdir();
            }

            // The copy keeps the capture's file name, so both folders hold a file with the same
            // name.
            String FileName = FilePath.substring(FilePath.lastIndexOf("/") + 1);
            int desyWidth = 800, desyHeight = 800;
            Bitmap unscaledBitmap = ScalingUtilities.decodeFile(FilePath, desyWidth, desyHeight, ScalingUtilities.ScalingLogic.FIT);
            // Only a decoded bitmap that fits in 800 by 800 is copied unchanged; for example 1000
            // by 600 is scaled, while 800 by 600 is copied as-is.
            if (!(unscaledBitmap.getWidth() <= desyWidth && unscaledBitmap.getHeight() <= desyHeight)) {
                // Scale image down and store it as JPEG
                Bitmap scaledBitmap = ScalingUtilities.createScaledBitmap(unscaledBitmap, desyWidth, desyHeight, ScalingUtilities.ScalingLogic.FIT);
                File file = new File(sdcard.getAbsolutePath(), FileName);
                newpath = file.getAbsolutePath();
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                scaledBitmap.recycle();
            } else {
                unscaledBitmap.recycle();
                File file = new File(sdcard.getAbsolutePath(), FileName);
                newpath = file.getAbsolutePath();
                InputStream in = new FileInputStream(FilePath);
                try {
                    OutputStream out = new FileOutputStream(file);
                    try {
                        // Copies 1024 bytes at a time until read returns -1 at end of file.
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                        out.flush();
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only reached as null when an exception came before newpath was set, for example when the
        // folder path or the decode failed.
        if ((newpath == null)) {
            newpath = FilePath;
        }
        return newpath;

    }
}
