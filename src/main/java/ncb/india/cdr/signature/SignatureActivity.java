/*
 * Collects signatures for up to six roles (contractor, client, NCB representative, reviewer,
 * approver, issuer) on one inspection form record, chosen by the form_id and table_id extras, and
 * saves them with the device location. onCreate loads the record's stored signature ids and shows
 * the contractor, client and NCB images from TableSignature. Tapping a role row launches
 * CaptureSignature, and onActivityResult turns the returned bytes into that role's bitmap, Base64
 * text and labels. The done item needs the three mandatory bitmaps, checks network and GPS, starts
 * LocationService and begins the rr_in ticks, while fused location callbacks registered in
 * onResume keep current_latitude and current_longitude fresh. When rr_in stops waiting it writes
 * each signature to TableSignature, updates the form row with the signature ids and coordinates,
 * starts SyncService and returns to the submitted form list.
 */
package ncb.india.cdr.signature;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.ByteArrayOutputStream;

import ncb.india.cdr.R;
import ncb.india.cdr.SubmittedFormListActivity;
import ncb.india.cdr.datasync.SyncService;
import ncb.india.cdr.help.ConnectionStatus;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.location.LocationService;
import ncb.india.cdr.model.CvlQualityInspectionRecordAnnexureII;
import ncb.india.cdr.model.EleElectricalQualityInspectionRecord;
import ncb.india.cdr.model.SignatureModel;
import ncb.india.cdr.table.TableCvlQualityInspectionRecordAnnexureII;
import ncb.india.cdr.table.TableEleElectricalQualityInspectionRecord;
import ncb.india.cdr.table.TableSignature;

/**
 * Each role's state is spread over parallel fields: a row layout, name and designation labels, an
 * image view, a Bitmap, a Base64 string and a stored signature id. The six groups must stay in
 * step across onCreate, onClick, onActivityResult and rr_in. All six rows share this activity as
 * their click listener.
 */
public class SignatureActivity extends AppCompatActivity implements View.OnClickListener {
    Context context;
    private String TAG = SignatureActivity.class.getSimpleName();

    LinearLayout form;
    ProgressBar progress;

    LinearLayout llcontractor, llclient, llncb, llreview, llapproved, llissued;
    TextView tvname_contractor, tvdesignation_contractor;
    ImageView ivsign_contractor;
    TextView tvname_client, tvdesignation_client;
    ImageView ivsign_client;
    TextView tvname_ncb, tvdesignation_ncb;
    ImageView ivsign_ncb;
    TextView tvname_review, tvdesignation_review;
    ImageView ivsign_review;
    TextView tvname_approved, tvdesignation_approved;
    ImageView ivsign_approved;
    TextView tvname_issued, tvdesignation_issued;
    ImageView ivsign_issued;

    /**
     * A non-null bitmap means the role has a signature to save; the done check and rr_in test
     * these fields, not the Base64 strings.
     */
    Bitmap b_contractor = null, b_client = null, b_ncb = null, b_review = null, b_approved = null, b_issued = null;
    /**
     * Base64 JPEG text for each role, the form written to TableSignature; always set together with
     * the matching bitmap.
     */
    String base_contractor = null, base_client = null, base_ncb = null, base_review = null, base_approved = null, base_issued = null;

    /**
     * Signature row ids stored on the form record. An empty id means no row exists yet, so rr_in
     * inserts a new row under a generated id instead of updating.
     */
    String contractor = "", client = "", ncb_2 = "", reviewed_by = "", approved_by = "", issued_by = "";
    /**
     * Only logged; the saves below pass a literal "0" status instead.
     */
    String action_status = "0";
    /**
     * Both come from the launching Intent: form_id picks the record table ("24" electrical, "25"
     * civil annexure) and table_id the row within it.
     */
    String form_id = "", table_id = "";

    /**
     * Coordinates fixed by rr_in when it stops waiting and written to the form; they stay "" when
     * no fix arrived in time.
     */
    String current_let = "", current_long = "";

    /**
     * Distinct request codes let onActivityResult match each returned signature to the role row
     * that launched CaptureSignature.
     */
    int REQUEST_CONTRACTOR = 123;
    int REQUEST_CLIENT = 234;
    int REQUEST_NCB = 345;
    int REQUEST_REVIEW = 456;
    int REQUEST_APPROVED = 567;
    int REQUEST_ISSUED = 678;
    /**
     * Counts one-second rr_in ticks that ended without a fix; reset to 0 before each submission
     * starts.
     */
    int totalsec_in = 0;

    /**
     * Created during construction on the main thread, so rr_in runs on the UI thread and can touch
     * views and Toasts directly.
     */
    Handler handler = new Handler();
    /**
     * False between onPause and onResume; showprogress and hideprogress skip view changes while it
     * is false.
     */
    boolean updatedata = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The role ids must be loaded from the form record before the signed check below and
        // before the images are looked up by those ids.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signature_initiate);
        context = this;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Signature");
        }


        progress = findViewById(R.id.progress);
        form = findViewById(R.id.form);

        llcontractor = findViewById(R.id.llcontractor);
        tvname_contractor = findViewById(R.id.tvname_contractor);
        tvdesignation_contractor = findViewById(R.id.tvdesignation_contractor);
        ivsign_contractor = findViewById(R.id.ivsign_contractor);

        llclient = findViewById(R.id.llclient);
        tvname_client = findViewById(R.id.tvname_client);
        tvdesignation_client = findViewById(R.id.tvdesignation_client);
        ivsign_client = findViewById(R.id.ivsign_client);

        llncb = findViewById(R.id.llncb);
        tvname_ncb = findViewById(R.id.tvname_ncb);
        tvdesignation_ncb = findViewById(R.id.tvdesignation_ncb);
        ivsign_ncb = findViewById(R.id.ivsign_ncb);

        llreview = findViewById(R.id.llreview);
        tvname_review = findViewById(R.id.tvname_review);
        tvdesignation_review = findViewById(R.id.tvdesignation_review);
        ivsign_review = findViewById(R.id.ivsign_review);

        llapproved = findViewById(R.id.llapproved);
        tvname_approved = findViewById(R.id.tvname_approved);
        tvdesignation_approved = findViewById(R.id.tvdesignation_approved);
        ivsign_approved = findViewById(R.id.ivsign_approved);

        llissued = findViewById(R.id.llissued);
        tvname_issued = findViewById(R.id.tvname_issued);
        tvdesignation_issued = findViewById(R.id.tvdesignation_issued);
        ivsign_issued = findViewById(R.id.ivsign_issued);

        // Used by getLastLocation and by onPause to remove updates; startLocationUpdates makes its
        // own client.
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // Missing extras fall back to "" so the later equalsIgnoreCase calls on form_id and
        // table_id never see null.
        table_id = (getIntent().getExtras() != null && getIntent().getExtras().getString("table_id") != null) ? getIntent().getExtras().getString("table_id") : "";
        form_id = (getIntent().getExtras() != null && getIntent().getExtras().getString("form_id") != null) ? getIntent().getExtras().getString("form_id") : "";

        // Any form id other than "24" or "25" leaves all six role ids as "", so every row starts
        // blank and all signatures are new inserts.
        if (form_id != null && form_id.equalsIgnoreCase("24")) {
            EleElectricalQualityInspectionRecord eleElectricalQualityInspectionRecord = new TableEleElectricalQualityInspectionRecord(context).select_all_where_electrical_id(table_id);
            contractor = eleElectricalQualityInspectionRecord.contractor;
            client = eleElectricalQualityInspectionRecord.client;
            ncb_2 = eleElectricalQualityInspectionRecord.ncb;
            approved_by = eleElectricalQualityInspectionRecord.approved_by;
            reviewed_by = eleElectricalQualityInspectionRecord.reviewed_by;
            issued_by = eleElectricalQualityInspectionRecord.issued_by;
        } else if (form_id != null && form_id.equalsIgnoreCase("25")) {
            CvlQualityInspectionRecordAnnexureII cvlQualityInspectionRecordAnnexureII = new TableCvlQualityInspectionRecordAnnexureII(context).select_all_where_quality_id(table_id);
            contractor = cvlQualityInspectionRecordAnnexureII.contractor;
            client = cvlQualityInspectionRecordAnnexureII.client;
            ncb_2 = cvlQualityInspectionRecordAnnexureII.ncb;
            approved_by = cvlQualityInspectionRecordAnnexureII.approved_by;
            reviewed_by = cvlQualityInspectionRecordAnnexureII.reviewed_by;
            issued_by = cvlQualityInspectionRecordAnnexureII.issued_by;
        }

        // When the three mandatory roles already have ids, the form counts as signed:
        // invalidateOptionsMenu rebuilds the menu with hide_menu now true, hiding done, and no row
        // gets a click listener, so the page is read only. Otherwise all six rows open the capture
        // screen.
        if (!Utility.checknull(contractor).equalsIgnoreCase("") && !Utility.checknull(client).equalsIgnoreCase("") && !Utility.checknull(ncb_2).equalsIgnoreCase("")) {
            hide_menu = true;
            invalidateOptionsMenu();
        } else {
            llcontractor.setOnClickListener(this);
            llclient.setOnClickListener(this);
            llncb.setOnClickListener(this);
            llreview.setOnClickListener(this);
            llapproved.setOnClickListener(this);
            llissued.setOnClickListener(this);
        }

        // Only the contractor, client and NCB images are reloaded; reviewer, approver and issuer
        // rows start empty even when their ids are stored. A row without signature text is
        // skipped, leaving its bitmap null so the done check demands a new capture.
        if (!Utility.checknull(contractor).equalsIgnoreCase("")) {
            SignatureModel signatureModel = new TableSignature(context).select_all_where_signature_id(contractor);
            if (signatureModel != null && signatureModel.signature != null) {
                base_contractor = signatureModel.signature;
                // decodeBase64 returns null for text it cannot decode, which also leaves this role
                // counting as unsigned.
                b_contractor = decodeBase64(signatureModel.signature);
                tvname_contractor.setText(signatureModel.signature_name);
                tvdesignation_contractor.setText(signatureModel.signature_designation);
                ivsign_contractor.setImageBitmap(b_contractor);
            }
        }
        if (!Utility.checknull(client).equalsIgnoreCase("")) {
            SignatureModel signatureModel = new TableSignature(context).select_all_where_signature_id(client);
            if (signatureModel != null && signatureModel.signature != null) {
                base_client = signatureModel.signature;
                b_client = decodeBase64(signatureModel.signature);
                tvname_client.setText(signatureModel.signature_name);
                tvdesignation_client.setText(signatureModel.signature_designation);
                ivsign_client.setImageBitmap(b_client);
            }
        }
        if (!Utility.checknull(ncb_2).equalsIgnoreCase("")) {
            SignatureModel signatureModel = new TableSignature(context).select_all_where_signature_id(ncb_2);
            if (signatureModel != null && signatureModel.signature != null) {
                base_ncb = signatureModel.signature;
                b_ncb = decodeBase64(signatureModel.signature);
                tvname_ncb.setText(signatureModel.signature_name);
                tvdesignation_ncb.setText(signatureModel.signature_designation);
                ivsign_ncb.setImageBitmap(b_ncb);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: " + resultCode);
        // Only RESULT_SIGNATURE counts as a captured signature. Any other result leaves that role's
        // name, image and Base64 text unchanged.
        if (requestCode == REQUEST_CONTRACTOR && resultCode == CaptureSignature.RESULT_SIGNATURE) {
            // Decodes the image bytes from the byteArray extra; when the result code matches, data
            // and that extra are expected to be present.
            b_contractor = BitmapFactory.decodeByteArray(data.getByteArrayExtra("byteArray"), 0, data.getByteArrayExtra("byteArray").length);
            String name = data.getStringExtra("name");
            String designation = data.getStringExtra("designation");
            // Re-encodes the decoded bitmap through encodeToBase64, so the stored text is always
            // JPEG no matter what format CaptureSignature sent.
            base_contractor = encodeToBase64(b_contractor);
            tvname_contractor.setText(name);
            tvdesignation_contractor.setText(designation);
            ivsign_contractor.setImageBitmap(b_contractor);
        } else if (requestCode == REQUEST_CLIENT && resultCode == CaptureSignature.RESULT_SIGNATURE) {
            b_client = BitmapFactory.decodeByteArray(data.getByteArrayExtra("byteArray"), 0, data.getByteArrayExtra("byteArray").length);
            String name = data.getStringExtra("name");
            String designation = data.getStringExtra("designation");
            base_client = encodeToBase64(b_client);
            tvname_client.setText(name);
            tvdesignation_client.setText(designation);
            ivsign_client.setImageBitmap(b_client);
        } else if (requestCode == REQUEST_NCB && resultCode == CaptureSignature.RESULT_SIGNATURE) {
            b_ncb = BitmapFactory.decodeByteArray(data.getByteArrayExtra("byteArray"), 0, data.getByteArrayExtra("byteArray").length);
            String name = data.getStringExtra("name");
            String designation = data.getStringExtra("designation");
            base_ncb = encodeToBase64(b_ncb);
            tvname_ncb.setText(name);
            tvdesignation_ncb.setText(designation);
            ivsign_ncb.setImageBitmap(b_ncb);
        } else if (requestCode == REQUEST_REVIEW && resultCode == CaptureSignature.RESULT_SIGNATURE) {
            b_review = BitmapFactory.decodeByteArray(data.getByteArrayExtra("byteArray"), 0, data.getByteArrayExtra("byteArray").length);
            String name = data.getStringExtra("name");
            String designation = data.getStringExtra("designation");
            base_review = encodeToBase64(b_review);
            tvname_review.setText(name);
            tvdesignation_review.setText(designation);
            ivsign_review.setImageBitmap(b_review);
        } else if (requestCode == REQUEST_APPROVED && resultCode == CaptureSignature.RESULT_SIGNATURE) {
            b_approved = BitmapFactory.decodeByteArray(data.getByteArrayExtra("byteArray"), 0, data.getByteArrayExtra("byteArray").length);
            String name = data.getStringExtra("name");
            String designation = data.getStringExtra("designation");
            base_approved = encodeToBase64(b_approved);
            tvname_approved.setText(name);
            tvdesignation_approved.setText(designation);
            ivsign_approved.setImageBitmap(b_approved);
        } else if (requestCode == REQUEST_ISSUED && resultCode == CaptureSignature.RESULT_SIGNATURE) {
            b_issued = BitmapFactory.decodeByteArray(data.getByteArrayExtra("byteArray"), 0, data.getByteArrayExtra("byteArray").length);
            String name = data.getStringExtra("name");
            String designation = data.getStringExtra("designation");
            base_issued = encodeToBase64(b_issued);
            tvname_issued.setText(name);
            tvdesignation_issued.setText(designation);
            ivsign_issued.setImageBitmap(b_issued);
        }
    }

    /**
     * Compresses at JPEG quality 100 and encodes with Base64.DEFAULT, which inserts a line break
     * every 76 characters; decodeBase64 uses the same flag and accepts them. JPEG has no alpha
     * channel, so transparent pixels do not stay transparent.
     */
    public static String encodeToBase64(Bitmap image) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String imageEncoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
        Log.e("LOOK", imageEncoded);
        return imageEncoded;
    }

    /**
     * Returns null instead of throwing when the text is not valid Base64, since the exception is
     * caught, and BitmapFactory itself returns null when the bytes are not an image; callers treat
     * null as no signature.
     */
    public static Bitmap decodeBase64(String input) {
        try {
            byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        // Each row passes a display label in key_signature_name and its own request code; the
        // request code, not the label, decides which role onActivityResult fills.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.llcontractor:
                intent = new Intent(context, CaptureSignature.class);
                intent.putExtra("key_signature_name", "Contractor");
                startActivityForResult(intent, REQUEST_CONTRACTOR);
                break;
            case R.id.llclient:
                intent = new Intent(context, CaptureSignature.class);
                intent.putExtra("key_signature_name", "Client");
                startActivityForResult(intent, REQUEST_CLIENT);
                break;
            case R.id.llncb:
                intent = new Intent(context, CaptureSignature.class);
                intent.putExtra("key_signature_name", "NCB Representative");
                startActivityForResult(intent, REQUEST_NCB);
                break;
            case R.id.llreview:
                intent = new Intent(context, CaptureSignature.class);
                intent.putExtra("key_signature_name", "Reviewer");
                startActivityForResult(intent, REQUEST_REVIEW);
                break;
            case R.id.llapproved:
                intent = new Intent(context, CaptureSignature.class);
                intent.putExtra("key_signature_name", "Approver");
                startActivityForResult(intent, REQUEST_APPROVED);
                break;
            case R.id.llissued:
                intent = new Intent(context, CaptureSignature.class);
                intent.putExtra("key_signature_name", "Issuer");
                startActivityForResult(intent, REQUEST_ISSUED);
                break;
        }
    }

    /**
     * Read by onCreateOptionsMenu; set in onCreate before invalidateOptionsMenu so the rebuilt
     * menu hides the done item.
     */
    boolean hide_menu = false;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        menu.findItem(R.id.menu_done).setVisible(!hide_menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_done:
                // Only the three mandatory roles gate submission; reviewer, approver and issuer
                // are optional. The progress view is shown first, and showGPSDisabledAlertToUser
                // hides it again on each path that does not start the location wait.
                if (b_contractor != null && b_client != null && b_ncb != null) {
                    runOnUiThread(showprogress);
                    showGPSDisabledAlertToUser();
                } else {
                    Toast.makeText(context, "Please fill all signature", Toast.LENGTH_SHORT).show();
                }
                return true;
            case android.R.id.home:
                // Up opens the submitted form list and closes this screen; captured signatures
                // that were not yet submitted are dropped.
                startActivity(new Intent(context, SubmittedFormListActivity.class));
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // rr_in keeps ticking while paused, since only onDestroy removes it, so this flag keeps
        // the progress runnables from changing views in the background.
        updatedata = false;
        // locationCallback stays null until startLocationUpdates has run with a location
        // permission granted.
        if (locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Starts the submission wait when a connection exists and GPS is on: it resets the tick
     * counter, starts LocationService in the foreground and schedules the first rr_in tick one
     * second later.
     */
    public void showGPSDisabledAlertToUser() {
        ConnectionStatus connectionStatus = new ConnectionStatus(this);
        if (connectionStatus.isconnected()) {
            LocationManager service = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean enabled = false;

            if (service != null) {
                enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
            if (enabled) {
                totalsec_in = 0;
                runOnUiThread(showprogress);
                ContextCompat.startForegroundService(SignatureActivity.this, new Intent(SignatureActivity.this, LocationService.class));
                handler.postDelayed(rr_in, 1000);
            } else {
                // With GPS off the progress is hidden and a dialog offers the location settings
                // screen; nothing resumes the submission afterwards, so the user must tap done
                // again once GPS is on.
                runOnUiThread(hideprogress);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder
                        .setMessage("GPS is disabled in your device. Would you like to enable it?")
                        .setCancelable(false)
                        .setPositiveButton("Goto Settings Page To Enable GPS", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(callGPSSettingIntent);
                                    }
                                }
                        );
                alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                AlertDialog alert = alertDialogBuilder.create();
                alert.show();
            }
        } else {
            // Without a connection the progress is hidden and the submission does not start, with
            // no message shown.
            runOnUiThread(hideprogress);
        }
    }

    /**
     * Latest fused fix, refreshed by onLocationChanged from both the update callback and
     * getLastLocation; "" means no fix has been seen yet.
     */
    String current_latitude = "", current_longitude = "";
    // Waits up to 30 seconds for a location fix, then saves the signatures and the form
    Runnable rr_in = new Runnable() {
        @Override
        public void run() {
            // Three exits: a fused fix seen here, a fix held by LocationService, or 30 ticks. The
            // first two fill the coordinates, the fused fix first. After 30 ticks without either,
            // current_let and current_long are left as "".
            if (!current_latitude.equalsIgnoreCase("") || LocationService.mloc != null || totalsec_in == 30) {
                // Drops any pending tick so the save path below runs only once.
                handler.removeCallbacks(rr_in);
                // Trace: done is tapped at 0 s and the first tick runs at 1 s with totalsec_in 0.
                // With no fix, each tick increments and reposts, so the tick that sees 30 runs
                // about 31 s after the tap and saves with empty coordinates.
                if (!current_latitude.equalsIgnoreCase("")) {
                    Log.d(TAG, "run:totalsec_in " + totalsec_in);
                    current_let = current_latitude;
                    current_long = current_longitude;
                } else if (LocationService.mloc != null) {
                    current_let = String.valueOf(LocationService.mloc.getLatitude());
                    current_long = String.valueOf(LocationService.mloc.getLongitude());
                } else {
                    Toast.makeText(SignatureActivity.this, "Submitting with no latitude longitude", Toast.LENGTH_SHORT).show();
                }

                // Every role follows the same rule: with a bitmap, an existing id is updated in
                // place, while an empty id is replaced by a role prefix plus
                // System.currentTimeMillis() and a fresh insert. The id stays in the field so the
                // form row update below points at it. Name and designation are read back from the
                // labels set in onCreate or onActivityResult.
                if (b_contractor != null) {
                    TableSignature tableSignature = new TableSignature(context);
                    String contractor_name = tvname_contractor.getText().toString().trim();
                    String contractor_designation = tvdesignation_contractor.getText().toString().trim();
                    String base = base_contractor;
                    if (!contractor.equalsIgnoreCase("")) {
                        SignatureModel signatureModel = new SignatureModel(contractor, contractor_name, contractor_designation, base, "0");
                        tableSignature.updatedataAcc(signatureModel);
                        Log.d(TAG, "onOptionsItemSelected: update");

                        // Looks the id up again after the update and inserts when nothing is
                        // found, so an id stored on the form but absent from TableSignature still
                        // ends up with a row.
                        if (tableSignature.select_all_where_signature_id(contractor) == null) {
                            tableSignature.insertData(signatureModel);
                        }

                        // Read back only to feed the debug logs that follow.
                        SignatureModel signatureModel1 = tableSignature.select_all_where_signature_id(contractor);
                        Log.d(TAG, "onOptionsItemSelected: signature_id" + signatureModel1.signature_id);
                        Log.d(TAG, "onOptionsItemSelected: signature_name" + signatureModel1.signature_name);
                        Log.d(TAG, "onOptionsItemSelected: signature_designation" + signatureModel1.signature_designation);
                        Log.d(TAG, "onOptionsItemSelected: signature" + signatureModel1.signature);
                    } else {
                        contractor = "contractor_" + String.valueOf(System.currentTimeMillis());
                        tableSignature.insertData(new SignatureModel(contractor, contractor_name, contractor_designation, base, "0"));
                        Log.d(TAG, "onOptionsItemSelected: insert");
                    }
                } else {
                    // Without a bitmap the mandatory id is cleared, which makes the check after
                    // these blocks stop the save.
                    contractor = "";
                }
                if (b_client != null) {
                    TableSignature tableSignature = new TableSignature(context);
                    String client_name = tvname_client.getText().toString().trim();
                    String client_designation = tvdesignation_client.getText().toString().trim();
                    String base = base_client;
                    if (!client.equalsIgnoreCase("")) {
                        tableSignature.updatedataAcc(new SignatureModel(client, client_name, client_designation, base, "0"));
                    } else {
                        client = "client_" + String.valueOf(System.currentTimeMillis());
                        tableSignature.insertData(new SignatureModel(client, client_name, client_designation, base, "0"));
                    }
                } else {
                    client = "";
                }
                if (b_ncb != null) {
                    TableSignature tableSignature = new TableSignature(context);
                    String ncb_name = tvname_ncb.getText().toString().trim();
                    String ncb_designation = tvdesignation_ncb.getText().toString().trim();
                    String base = base_ncb;
                    if (!ncb_2.equalsIgnoreCase("")) {
                        tableSignature.updatedataAcc(new SignatureModel(ncb_2, ncb_name, ncb_designation, base, "0"));
                    } else {
                        ncb_2 = "ncb_" + String.valueOf(System.currentTimeMillis());
                        tableSignature.insertData(new SignatureModel(ncb_2, ncb_name, ncb_designation, base, "0"));
                    }
                } else {
                    ncb_2 = "";
                }
                // For the optional roles an unsigned slot gets a fixed text instead of being
                // cleared, so these ids never block the mandatory check below.
                if (b_approved != null) {
                    TableSignature tableSignature = new TableSignature(context);
                    String approver_name = tvname_approved.getText().toString().trim();
                    String approver_designation = tvdesignation_approved.getText().toString().trim();
                    String base = base_approved;
                    if (!approved_by.equalsIgnoreCase("")) {
                        tableSignature.updatedataAcc(new SignatureModel(approved_by, approver_name, approver_designation, base, "0"));
                    } else {
                        approved_by = "approved_" + String.valueOf(System.currentTimeMillis());
                        tableSignature.insertData(new SignatureModel(approved_by, approver_name, approver_designation, base, "0"));
                    }
                } else {
                    approved_by = "approved_by";
                }
                if (b_issued != null) {
                    TableSignature tableSignature = new TableSignature(context);
                    String issuer_name = tvname_issued.getText().toString().trim();
                    String issuer_designation = tvdesignation_issued.getText().toString().trim();
                    String base = base_issued;
                    if (!issued_by.equalsIgnoreCase("")) {
                        tableSignature.updatedataAcc(new SignatureModel(issued_by, issuer_name, issuer_designation, base, "0"));
                    } else {
                        issued_by = "issued_" + String.valueOf(System.currentTimeMillis());
                        tableSignature.insertData(new SignatureModel(issued_by, issuer_name, issuer_designation, base, "0"));
                    }
                } else {
                    issued_by = "approved_by";
                }
                if (b_review != null) {
                    TableSignature tableSignature = new TableSignature(context);
                    String reviewer_name = tvname_review.getText().toString().trim();
                    String reviewer_designation = tvdesignation_review.getText().toString().trim();
                    String base = base_review;
                    if (!reviewed_by.equalsIgnoreCase("")) {
                        tableSignature.updatedataAcc(new SignatureModel(reviewed_by, reviewer_name, reviewer_designation, base, "0"));
                    } else {
                        reviewed_by = "review_" + String.valueOf(System.currentTimeMillis());
                        tableSignature.insertData(new SignatureModel(reviewed_by, reviewer_name, reviewer_designation, base, "0"));
                    }
                } else {
                    reviewed_by = "approved_by";
                }
                Log.d(TAG, "onOptionsItemSelected: cables_id " + table_id);
                Log.d(TAG, "onOptionsItemSelected: Utility " + Utility.getcurrenttime());
                Log.d(TAG, "onOptionsItemSelected: Utility " + Utility.getUserId(context));
                Log.d(TAG, "onOptionsItemSelected: location_lat " + current_let);
                Log.d(TAG, "onOptionsItemSelected: location_long " + current_long);
                Log.d(TAG, "onOptionsItemSelected: contractor " + contractor);
                Log.d(TAG, "onOptionsItemSelected: client " + client);
                Log.d(TAG, "onOptionsItemSelected: ncb " + ncb_2);
                Log.d(TAG, "onOptionsItemSelected: reviewed_by " + reviewed_by);
                Log.d(TAG, "onOptionsItemSelected: approved_by " + approved_by);
                Log.d(TAG, "onOptionsItemSelected: issued_by " + issued_by);
                Log.d(TAG, "onOptionsItemSelected: action_status " + action_status);

                // Stops before the form row is touched when any mandatory role ended without an
                // id; signatures already written above stay in TableSignature.
                if (Utility.checknull(contractor).equalsIgnoreCase("") || Utility.checknull(client).equalsIgnoreCase("") || Utility.checknull(ncb_2).equalsIgnoreCase("")) {
                    Toast.makeText(context, "Please fill all signature", Toast.LENGTH_SHORT).show();
                    return;
                }
                TableCvlQualityInspectionRecordAnnexureII tableCvlQualityInspectionRecordAnnexureII = new TableCvlQualityInspectionRecordAnnexureII(context);
                TableEleElectricalQualityInspectionRecord tableEleElectricalQualityInspectionRecord = new TableEleElectricalQualityInspectionRecord(context);
                // form_id picks the table, and both updates take the same arguments: row id,
                // current time, user id, coordinates, the six role ids and status "0". Other form
                // ids write signatures but update no form row.
                if (form_id.equalsIgnoreCase("24")) {
                    tableEleElectricalQualityInspectionRecord.updatedataSignature(table_id, Utility.getcurrenttime(), Utility.getUserId(context), current_let, current_long, contractor, client, ncb_2, reviewed_by, approved_by, issued_by, "0");
                } else if (form_id.equalsIgnoreCase("25")) {
                    tableCvlQualityInspectionRecordAnnexureII.updatedataSignature(table_id, Utility.getcurrenttime(), Utility.getUserId(context), current_let, current_long, contractor, client, ncb_2, reviewed_by, approved_by, issued_by, "0");
                }
                runOnUiThread(hideprogress);
                // SyncService starts only after the local writes have finished, and then the list
                // screen replaces this one.
                ContextCompat.startForegroundService(SignatureActivity.this, new Intent(SignatureActivity.this, SyncService.class));
                startActivity(new Intent(context, SubmittedFormListActivity.class));
                finish();
            } else {
                // No fix yet: count the tick, ask for the last known location again and check once
                // more in one second.
                totalsec_in++;
                getLastLocation();
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Swaps the form for the spinner; skipped while the activity is paused.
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
    /**
     * Swaps the spinner back for the form; skipped while the activity is paused.
     */
    private Runnable hideprogress = new Runnable() {
        @Override
        public void run() {
            if (updatedata) {
                progress.setVisibility(View.GONE);
                form.setVisibility(View.VISIBLE);
            }
        }
    };

    protected void onResume() {
        // Updates are started here and removed in onPause, so fixes are collected only while the
        // screen is in front; getLastLocation can fill current_latitude before the first update
        // arrives.
        super.onResume();
        startLocationUpdates();
        getLastLocation();
        updatedata = true;
    }

    FusedLocationProviderClient locationClient;
    /**
     * Replaced on every startLocationUpdates call; onPause removes whichever callback is current.
     */
    LocationCallback locationCallback;

    @SuppressLint("RestrictedApi")
    protected void startLocationUpdates() {
        Log.d(TAG, "startLocationUpdates: Called");
        // High accuracy at a one-second interval matches the one-second rr_in tick, so a new fix
        // can show up on each tick.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        SettingsClient client = LocationServices.getSettingsClient(this);
        client.checkLocationSettings(builder.build());
        // Without either location permission no updates are requested and locationCallback keeps
        // its previous value; this screen does not request the permission itself.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        FusedLocationProviderClient client1 = LocationServices.getFusedLocationProviderClient(this);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                onLocationChanged(locationResult.getLastLocation(), "fusedprovider");
            }
        };
        // Looper.myLooper() is the main looper because onResume calls this on the UI thread, so
        // onLocationChanged also runs there and cannot overlap a tick of rr_in.
        client1.requestLocationUpdates(mLocationRequest, locationCallback, Looper.myLooper());
    }

    public void getLastLocation() {
        Log.d(TAG, "getLastLocation: Called");
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The task can succeed with a null location when no fix is cached; that case is ignored
        // and the current values are kept.
        locationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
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
     * Both location sources end here. Values are stored as Double.toString text, for example 12.5
     * becomes "12.5", and each new fix replaces the previous one.
     */
    public void onLocationChanged(Location location, String provider) {
        Log.d(TAG, "onLocationChanged: Called" + location);
        current_latitude = Double.toString(location.getLatitude());
        current_longitude = Double.toString(location.getLongitude());
        Log.d(TAG, "onLocationChanged current_latitude: " + current_latitude);
        Log.d(TAG, "onLocationChanged current_longitude: " + current_longitude);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so rr_in cannot save or start activities after this screen is
        // gone.
        handler.removeCallbacks(rr_in);

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity; the list screen is then started, the same as
        // the Up action.
        super.onBackPressed();
        startActivity(new Intent(context, SubmittedFormListActivity.class));
        finish();
    }
}
