/*
 * Lets a user attach site photos and collect signatures for three roles (contractor, client and
 * ncb) against a form, then stores them locally and starts a sync. When the "view" extra equals
 * "y", it instead loads the form's saved signatures and server image paths and only displays them.
 * In edit mode, photos come from the camera or a gallery picker into imageselected. Each signature
 * comes back from CaptureSignature through onActivityResult as a bitmap plus its Base64 text.
 * Submitting waits in the rr runnable for a location fix, fed by the fused-provider callbacks
 * started in onResume, and then taskSubmit resizes or copies the images, writes image and
 * signature rows, and links them to the form.
 */
package ncb.india.cdr;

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
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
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
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ncb.india.cdr.datasync.SyncService;
import ncb.india.cdr.help.ConnectionStatus;
import ncb.india.cdr.help.PhotoSelectGallery;
import ncb.india.cdr.help.ScalingUtilities;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.location.LocationService;
import ncb.india.cdr.model.SignatureModel;
import ncb.india.cdr.model.SiteImageModel;
import ncb.india.cdr.signature.CaptureSignature;
import ncb.india.cdr.table.TableSignature;
import ncb.india.cdr.table.TableSiteImages;

/**
 * Also acts as the click listener for the three signature rows, but those rows are wired to it
 * only in edit mode, so in view mode tapping them does nothing.
 */
public class UploadSignatureImages extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "ContentValues";
    /**
     * Counts the one-second rr ticks spent waiting for a location. It is reset to 0 before each
     * wait, and the wait gives up when it reaches 30.
     */
    int totalsec = 0;
    /**
     * Built during activity construction on the main thread, so rr runs on the main looper, where
     * taskSubmit can read and change views directly.
     */
    final Handler handler = new Handler();
    /**
     * Folder under the external storage root that receives camera captures. getOutputMediaFolder
     * rebuilds the same path to turn a capture URI back into a file path.
     */
    private static final String IMAGE_DIRECTORY_NAME = "CDR";
    /**
     * Set false in onPause and true in onResume, and read by showprogress.
     */
    boolean updatedata = true;
    ImageView ivuploadimages;
    LinearLayout llphotos;
    Button bsubmit;
    Context context;
    private Uri fileUri; // uri of the captured image
    TableSiteImages tableSiteImages;
    LinearLayout llcontractor, llclient, llncb;
    TextView tvname_contractor, tvdesignation_contractor, tvname_client, tvdesignation_client, tvname_ncb, tvdesignation_ncb;
    ImageView ivsign_contractor, ivsign_client, ivsign_ncb;
    /**
     * Request codes for camera and gallery results. They must stay distinct from each other and
     * from the three signature codes so that onActivityResult routes each result to the right
     * branch.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE1 = 200;
    private static final int CHOOSE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    /**
     * Coordinates actually saved with the submission. They are copied from
     * current_latitude/current_longitude or LocationService.mloc only when rr ends, and stay empty
     * if neither had a value.
     */
    String current_let = "", current_long = "";
    /**
     * Image references in display order: file paths or content strings in edit mode,
     * server-relative paths in view mode. Each removal is followed by showfile rebuilding every
     * row, so the indices captured by the delete buttons stay in step with this list.
     */
    List<String> imageselected = new ArrayList<>();
    /**
     * Decoded signature bitmaps. A non-null value marks that role as signed, and the submit button
     * requires all three.
     */
    Bitmap b_contractor = null, b_client = null, b_ncb = null;
    /**
     * Base64 JPEG text of the same signatures, which is the form written to TableSignature and
     * kept across activity recreation.
     */
    String base_contractor = null, base_client = null, base_ncb = null;
    /**
     * contractor, client and ncb_2 hold the signature row ids of the three roles. An empty id
     * means no row exists yet, so taskSubmit creates one. action_status is written as "0" with
     * every image row.
     */
    String contractor = "", client = "", ncb_2 = "", action_status = "0",
            form_id = "", view = "n", table_id = "";
    /**
     * Request codes for the three CaptureSignature launches, one per role, so the returned bitmap
     * is stored in the matching fields.
     */
    int REQUEST_CONTRACTOR = 123, REQUEST_CLIENT = 234, REQUEST_NCB = 345;
    /**
     * progress and form are swapped by the showprogress and hideprogress runnables while a
     * submission is pending.
     */
    View progress, form;
    TableSignature tableSignature;
    /**
     * locationClient serves getLastLocation and the removal in onPause. locationCallback is
     * replaced on every startLocationUpdates call.
     */
    FusedLocationProviderClient locationClient;
    LocationCallback locationCallback;
    /**
     * Latest fix from either the fused updates or the last known location, overwritten by each
     * onLocationChanged call. It stays empty until the first fix arrives.
     */
    String current_latitude = "", current_longitude = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_signature_images);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Upload Site Signature and Images");
        }
        context = this;
        progress = findViewById(R.id.progress);
        form = findViewById(R.id.form);
        ivuploadimages = findViewById(R.id.ivuploadimages);
        bsubmit = findViewById(R.id.bsubmit);
        llphotos = findViewById(R.id.llphotos);
        tvname_contractor = findViewById(R.id.tvname_contractor);
        tvdesignation_contractor = findViewById(R.id.tvdesignation_contractor);
        ivsign_contractor = findViewById(R.id.ivsign_contractor);
        tvname_client = findViewById(R.id.tvname_client);
        tvdesignation_client = findViewById(R.id.tvdesignation_client);
        ivsign_client = findViewById(R.id.ivsign_client);
        tvname_ncb = findViewById(R.id.tvname_ncb);
        tvdesignation_ncb = findViewById(R.id.tvdesignation_ncb);
        ivsign_ncb = findViewById(R.id.ivsign_ncb);
        llcontractor = findViewById(R.id.llcontractor);
        llclient = findViewById(R.id.llclient);
        llncb = findViewById(R.id.llncb);
        tableSiteImages = new TableSiteImages(this);
        tableSignature = new TableSignature(this);
        // Missing extras fall back to empty ids and to "n", which selects edit mode.
        table_id = getIntent().getExtras() != null && getIntent().getExtras().getString("table_id") != null ?
                getIntent().getExtras().getString("table_id") : "";
        form_id = getIntent().getExtras() != null && getIntent().getExtras().getString("form_id") != null ?
                getIntent().getExtras().getString("form_id") : "";
        view = getIntent().getExtras() != null && getIntent().getExtras().getString("view") != null ?
                getIntent().getExtras().getString("view") : "n";
        Log.d(TAG, "onCreate: table_id " + table_id);
        Log.d(TAG, "onCreate: form_id " + form_id);
        Log.d(TAG, "onCreate: view " + view);
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        // In view mode the signature ids are looked up through Utility by form and table, the
        // submit and add-image controls are hidden, and the stored image paths are shown from the
        // server.
        if (view.equalsIgnoreCase("y")) {
            if (!form_id.equalsIgnoreCase("")) {
                contractor = Utility.getContractor(this, form_id, table_id);
                client = Utility.getClient(this, form_id, table_id);
                ncb_2 = Utility.getNCB(this, form_id, table_id);
            }
            bsubmit.setVisibility(View.GONE);
            ivuploadimages.setVisibility(View.GONE);
            List<SiteImageModel> datalist = tableSiteImages.select_all_where_table_id_form_id(table_id, form_id);
            for (SiteImageModel model : datalist) {
                imageselected.add(model.site_image_url);
            }
            Log.d(TAG, "onCreate: " + imageselected);
            showfileOnline();
        } else {
            // The signature rows become tappable only in edit mode. There the three ids are still
            // empty, so the blocks below load nothing and every role starts unsigned.
            llcontractor.setOnClickListener(this);
            llclient.setOnClickListener(this);
            llncb.setOnClickListener(this);
        }
        // Fills each role's name, designation and picture from its stored row, skipping a role
        // whose row is missing or has no signature text.
        if (!Utility.checknull(contractor).equalsIgnoreCase("")) {
            SignatureModel signatureModel = tableSignature.select_all_where_signature_id(contractor);
            if (signatureModel != null && signatureModel.signature != null) {
                base_contractor = signatureModel.signature;
                // Keeps both forms of the signature: the Base64 text for saving again, and the
                // bitmap that marks the role as signed.
                b_contractor = decodeBase64(signatureModel.signature);
                tvname_contractor.setText(signatureModel.signature_name);
                tvdesignation_contractor.setText(signatureModel.signature_designation);
                ivsign_contractor.setImageBitmap(b_contractor);
            }
        }
        if (!Utility.checknull(client).equalsIgnoreCase("")) {
            SignatureModel signatureModel = tableSignature.select_all_where_signature_id(client);
            if (signatureModel != null && signatureModel.signature != null) {
                base_client = signatureModel.signature;
                b_client = decodeBase64(signatureModel.signature);
                tvname_client.setText(signatureModel.signature_name);
                tvdesignation_client.setText(signatureModel.signature_designation);
                ivsign_client.setImageBitmap(b_client);
            }
        }
        if (!Utility.checknull(ncb_2).equalsIgnoreCase("")) {
            SignatureModel signatureModel = tableSignature.select_all_where_signature_id(ncb_2);
            if (signatureModel != null && signatureModel.signature != null) {
                base_ncb = signatureModel.signature;
                b_ncb = decodeBase64(signatureModel.signature);
                tvname_ncb.setText(signatureModel.signature_name);
                tvdesignation_ncb.setText(signatureModel.signature_designation);
                ivsign_ncb.setImageBitmap(b_ncb);
            }
        }
        ivuploadimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Choose an option");
                String[] options = {"Camera", "Gallery"};
                builder.setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is Camera and index 1 is Gallery, matching the order of the
                        // options array.
                        switch (which) {
                            case 0:
                                // The camera path needs CAMERA plus both storage permissions
                                // because the photo is written to a file on external storage. The
                                // first missing permission is reported in a toast and nothing is
                                // launched. Permissions are only checked here, never requested.
                                if (ActivityCompat.checkSelfPermission(UploadSignatureImages.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    Toast.makeText(UploadSignatureImages.this, "Please provide write permission to upload file", Toast.LENGTH_SHORT).show();
                                } else if (ActivityCompat.checkSelfPermission(UploadSignatureImages.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    Toast.makeText(UploadSignatureImages.this, "Please provide read permission to upload file", Toast.LENGTH_SHORT).show();
                                } else if (ActivityCompat.checkSelfPermission(UploadSignatureImages.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    Toast.makeText(UploadSignatureImages.this, "Please provide write permission to upload file", Toast.LENGTH_SHORT).show();
                                } else {
                                    captureImage(CAMERA_CAPTURE_IMAGE_REQUEST_CODE1);
                                }
                                break;
                            case 1:
                                if (ActivityCompat.checkSelfPermission(UploadSignatureImages.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    Toast.makeText(UploadSignatureImages.this, "Please Provide write permission to upload file", Toast.LENGTH_SHORT).show();
                                } else if (ActivityCompat.checkSelfPermission(UploadSignatureImages.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    Toast.makeText(UploadSignatureImages.this, "Please Provide read permission to upload file", Toast.LENGTH_SHORT).show();
                                } else {
                                    // PhotoSelectGallery returns its picks as the list_imgpath
                                    // string array read in onActivityResult.
                                    Intent intent = new Intent(UploadSignatureImages.this, PhotoSelectGallery.class);
                                    startActivityForResult(intent, CHOOSE_IMAGE_ACTIVITY_REQUEST_CODE);
                                }
                                break;
                        }
                    }
                });
                builder.create().show();
            }
        });
        bsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three signatures are required. Forms 24 and 25 also need at least one image
                // and go through the network and GPS check. Any other form goes straight to the
                // location wait, with or without images.
                if (b_contractor != null && b_client != null && b_ncb != null) {
                    if (form_id.equalsIgnoreCase("24") || form_id.equalsIgnoreCase("25")) {
                        if (imageselected.size() > 0) {
                            runOnUiThread(showprogress);
                            showGPSDisabledAlertToUser();
                        } else {
                            Toast.makeText(UploadSignatureImages.this, "Please select any image before uploading", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        runOnUiThread(showprogress);
                        // Restarts the 30-tick budget. rr first runs one second after this post.
                        totalsec = 0;
                        handler.postDelayed(rr, 1000);
                    }
                } else {
                    Toast.makeText(context, "Please fill all signature", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Creates a timestamped target file, exposes it through the app's FileProvider authority, and
     * asks the camera app to write the photo there. fileUri is stored because onActivityResult
     * rebuilds the file path from it rather than from the result intent.
     */
    private void captureImage(int requestcode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fileUri = FileProvider.getUriForFile(this, "ncb.india.cdr.provider", getOutputMediaFile(1));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, requestcode);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // fileUri has to survive because the activity can be recreated while the camera app is in
        // front, and onActivityResult reads it afterwards.
        outState.putParcelable("file_uri", fileUri);
        // The chosen images and the signatures taken so far are kept too.
        outState.putStringArrayList("imageselected", new ArrayList<>(imageselected));
        // onRestoreInstanceState reads this array back by index in the order contractor, client,
        // ncb. A role not yet signed is stored as a null entry.
        outState.putStringArray("signatures", new String[]{base_contractor, base_client, base_ncb});
        Log.d(TAG, "onSaveInstanceState fileUri: " + fileUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate, so in edit mode it replaces the empty starting state with the saved
        // image list and signatures before any pending result is delivered.
        super.onRestoreInstanceState(savedInstanceState);
        fileUri = savedInstanceState.getParcelable("file_uri");
        // In view mode onCreate has loaded all of them again from the tables.
        if (!view.equalsIgnoreCase("y")) {
            imageselected = savedInstanceState.getStringArrayList("imageselected");
            // Rebuilds the photo rows from the restored list so they match what was shown before
            // recreation.
            showfile();
            String[] signatures = savedInstanceState.getStringArray("signatures");
            base_contractor = signatures[0];
            base_client = signatures[1];
            base_ncb = signatures[2];
            // decodeBase64 gives null for a role not signed yet
            b_contractor = decodeBase64(base_contractor);
            b_client = decodeBase64(base_client);
            b_ncb = decodeBase64(base_ncb);
            ivsign_contractor.setImageBitmap(b_contractor);
            ivsign_client.setImageBitmap(b_client);
            ivsign_ncb.setImageBitmap(b_ncb);
        }
        Log.d("onRestoreInstanceState", "onSaveInstanceState: " + fileUri);
    }

    /**
     * Only type 1 yields a file; any other type returns null. The name carries a timestamp with
     * one-second resolution, so a capture becomes CDR/IMG_ followed by the yyyyMMdd_HHmmss stamp
     * and .jpg, and two captures within the same second get the same name.
     */
    private static File getOutputMediaFile(int type) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + IMAGE_DIRECTORY_NAME);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
            Log.d(TAG, "getOutputMediaFile: we want " + mediaFile);
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Returns the same CDR folder as getOutputMediaFile, with a trailing separator so a file name
     * can be appended directly.
     */
    private static String getOutputMediaFolder() {

        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + IMAGE_DIRECTORY_NAME);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }
        return mediaStorageDir.getPath() + File.separator;
    }

    /*
    * Encode
    * */
    public static String encodeToBase64(Bitmap image) {
        // Compresses the bitmap to JPEG at quality 100 and Base64-encodes it with DEFAULT flags,
        // the same flags decodeBase64 uses, so the two round-trip. JPEG keeps no transparency, so
        // any transparent parts of a signature come back opaque.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
        Log.e("LOOK", imageEncoded);
        return imageEncoded;
    }

    /*
    * Decode
    * */
    public static Bitmap decodeBase64(String input) {
        // Any failure while decoding the Base64 text is caught and turned into null. BitmapFactory
        // also returns null when the bytes are not an image, so callers get null in both cases.
        try {
            byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs on the main thread from rr once the location wait ends. It first writes one image row
     * per processed image, then one signature row per signed role, then the link between the form
     * and those rows.
     */
    public void taskSubmit() {
        for (int i = 0; i < imageselected.size(); i++) {
            // decodeFile returns the local path to store. That is a resized or copied file in the
            // app-name folder, or the original path when processing threw before a target was
            // chosen.
            String image_url = decodeFile(imageselected.get(i));
            if (!image_url.equalsIgnoreCase("") && image_url.trim().length() > 0) {
                // The loop index keeps the ids apart when several images get the same time value,
                // for example mob_0 and mob_1 followed by that same time.
                String table_id_image = "mob_" + i + Utility.getcurrenttime();
                tableSiteImages.insertData(new SiteImageModel(table_id_image,
                        "", Utility.getSelectedProjectId(UploadSignatureImages.this),
                        form_id, table_id, image_url, current_let, current_long,
                        Utility.getcurrenttime(), action_status));
            }
        }
        String contractor_name = "", contractor_desig = "", contractor_sign = "";
        String client_name = "", client_desig = "", client_sign = "";
        String ncb_name = "", ncb_desig = "", ncb_sign = "";
        // A role with an existing id is updated in place. Without an id, a new row is inserted
        // under the role prefix plus the current milliseconds, such as contractor_ followed by the
        // millis value, and that id is kept for the form link below.
        if (b_contractor != null) {
            contractor_name = tvname_contractor.getText().toString().trim();
            contractor_desig = tvdesignation_contractor.getText().toString().trim();
            contractor_sign = base_contractor;
            if (!contractor.equalsIgnoreCase("")) {
                SignatureModel signatureModel = new SignatureModel(contractor, contractor_name, contractor_desig, contractor_sign, "0");
                tableSignature.updatedataAcc(signatureModel);
                // For the contractor only, the row is read back after the update and inserted when
                // none exists under that id.
                SignatureModel signatureModel2 = tableSignature.select_all_where_signature_id(contractor);
                if (signatureModel2 == null) {
                    tableSignature.insertData(signatureModel);
                }
            } else {
                String contractor_id = "contractor_" + String.valueOf(System.currentTimeMillis());
                tableSignature.insertData(new SignatureModel(contractor_id, contractor_name, contractor_desig, contractor_sign, "0"));
                contractor = contractor_id;
            }
        } else {
            // An unsigned role has its id cleared, which makes the check below fail.
            contractor = "";
        }
        if (b_client != null) {
            client_name = tvname_client.getText().toString().trim();
            client_desig = tvdesignation_client.getText().toString().trim();
            client_sign = base_client;
            if (!client.equalsIgnoreCase("")) {
                SignatureModel signatureModel = new SignatureModel(client, client_name, client_desig, client_sign, "0");
                tableSignature.updatedataAcc(signatureModel);
            } else {
                String client_id = "client_" + String.valueOf(System.currentTimeMillis());
                tableSignature.insertData(new SignatureModel(client_id, client_name, client_desig, client_sign, "0"));
                client = client_id;
            }
        } else {
            client = "";
        }
        if (b_ncb != null) {
            ncb_name = tvname_ncb.getText().toString().trim();
            ncb_desig = tvdesignation_ncb.getText().toString().trim();
            ncb_sign = base_ncb;
            if (!ncb_2.equalsIgnoreCase("")) {
                SignatureModel signatureModel = new SignatureModel(ncb_2, ncb_name, ncb_desig, ncb_sign, "0");
                tableSignature.updatedataAcc(signatureModel);
            } else {
                String ncb_id = "ncb_" + String.valueOf(System.currentTimeMillis());
                tableSignature.insertData(new SignatureModel(ncb_id, ncb_name, ncb_desig, ncb_sign, "0"));
                ncb_2 = ncb_id;
            }
        } else {
            ncb_2 = "";
        }
        // Only when all three ids are set is the form linked to them, with the saved coordinates,
        // user id, current time and status "0". SyncService is then started in the foreground and
        // the submitted-forms list is opened, while this activity stays in the back stack.
        if (!Utility.checknull(contractor).equalsIgnoreCase("") && !Utility.checknull(client).equalsIgnoreCase("") &&
                !Utility.checknull(ncb_2).equalsIgnoreCase("")) {
            Utility.updateSignature(context, form_id, table_id, Utility.getcurrenttime(), Utility.getUserId(context),
                    current_let, current_long, contractor, client, ncb_2,
                    "", "", "", "0");
            runOnUiThread(hideprogress);
            ContextCompat.startForegroundService(UploadSignatureImages.this, new Intent(UploadSignatureImages.this, SyncService.class));
            startActivity(new Intent(context, SubmittedFormListActivity.class));
        } else {
            Toast.makeText(context, "Please fill all signature", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult: " + resultCode);
        // Each branch matches one launch: camera, gallery, or one of the three signature roles.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE1) {
            if (resultCode == RESULT_OK) {
                Log.d(TAG, "image_url: " + fileUri);
                // fileUri is the FileProvider URI. Its last segment is joined to the CDR folder to
                // get the plain file path that decodeFile and showfile expect, so a URI ending in
                // /IMG_a.jpg becomes <external storage>/CDR/IMG_a.jpg.
                String image_url = fileUri.toString();
                String[] lastear = image_url.split("/");
                image_url = getOutputMediaFolder() + lastear[(lastear.length - 1)];
                Log.d(TAG, "image_url: " + image_url);
                imageselected.add(image_url);
                showfile();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == CHOOSE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // The gallery picker returns plain path strings, which are appended after any
                // images already chosen, so camera and gallery picks can be mixed.
                String[] list_image = data.getStringArrayExtra("list_imgpath");
                List<String> stringList = Arrays.asList(list_image);
                imageselected.addAll(stringList);
                showfile();
                Log.d(TAG, "onActivityResult: " + Arrays.toString(list_image));
            }
        } else if (requestCode == REQUEST_CONTRACTOR) {
            // CaptureSignature reports success with RESULT_SIGNATURE, not RESULT_OK. Any other code
            // leaves the previous signature in place.
            if (resultCode == CaptureSignature.RESULT_SIGNATURE) {
                // The signature arrives as compressed bytes under byteArray. It is decoded for
                // display, re-encoded to Base64 JPEG text for storage, and shown with the name and
                // designation entered in the capture screen.
                b_contractor = BitmapFactory.decodeByteArray(data.getByteArrayExtra("byteArray"), 0, data.getByteArrayExtra("byteArray").length);
                String SingnName = data.getStringExtra("name");
                String SignDesign = data.getStringExtra("designation");
                base_contractor = encodeToBase64(b_contractor);
                tvname_contractor.setText(SingnName);
                tvdesignation_contractor.setText(SignDesign);
                ivsign_contractor.setImageBitmap(b_contractor);
            }
        } else if (requestCode == REQUEST_CLIENT) {
            if (resultCode == CaptureSignature.RESULT_SIGNATURE) {
                // Same handling as the contractor branch, for the client role.
                b_client = BitmapFactory.decodeByteArray(data.getByteArrayExtra("byteArray"), 0, data.getByteArrayExtra("byteArray").length);
                String SingnName = data.getStringExtra("name");
                String SignDesign = data.getStringExtra("designation");
                base_client = encodeToBase64(b_client);
                tvname_client.setText(SingnName);
                tvdesignation_client.setText(SignDesign);
                ivsign_client.setImageBitmap(b_client);
            }
        } else if (requestCode == REQUEST_NCB) {
            if (resultCode == CaptureSignature.RESULT_SIGNATURE) {
                // Same handling as the contractor branch, for the ncb role.
                b_ncb = BitmapFactory.decodeByteArray(data.getByteArrayExtra("byteArray"), 0, data.getByteArrayExtra("byteArray").length);
                String SingnName = data.getStringExtra("name");
                String SignDesign = data.getStringExtra("designation");
                base_ncb = encodeToBase64(b_ncb);
                tvname_ncb.setText(SingnName);
                tvdesignation_ncb.setText(SignDesign);
                ivsign_ncb.setImageBitmap(b_ncb);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void showfile() {
        try {
            llphotos.removeAllViews();
            for (int i = 0; i < imageselected.size(); i++) {
                final String image_url = imageselected.get(i);
                View myImageView = LayoutInflater.from(UploadSignatureImages.this).inflate(R.layout.item_photo_add, null);
                ImageButton ivdelete = myImageView.findViewById(R.id.ivdelete);
                ImageView imageView = myImageView.findViewById(R.id.imageView1);
                if (image_url.contains("content")) {
                    Glide.with(UploadSignatureImages.this).load(image_url).placeholder(R.drawable.icon_placeholder).
                            into(imageView);
                } else {
                    Glide.with(UploadSignatureImages.this).load("file://" + image_url).placeholder(R.drawable.icon_placeholder).
                            into(imageView);
                }
                llphotos.addView(myImageView);
                // Each delete button captures its row's index. A confirmed delete removes that
                // index and calls showfile, which rebuilds all rows with fresh indices, so later
                // rows shift down by one.
                final int finalI = i;
                ivdelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(UploadSignatureImages.this);
                        builder.setMessage("Are you sure you want to delete ?")
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                        Log.d(TAG, "onClick: " + finalI);
                                        imageselected.remove(finalI);
                                        showfile();
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                        dialog.cancel();
                                    }
                                });
                        builder.create().show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void showfileOnline() {
        llphotos.removeAllViews();
        for (int i = 0; i < imageselected.size(); i++) {
            final String image_url = imageselected.get(i);
            View myImageView = LayoutInflater.from(UploadSignatureImages.this).inflate(R.layout.item_photo_add, null);
            ImageButton ivdelete = myImageView.findViewById(R.id.ivdelete);
            ImageView imageView = myImageView.findViewById(R.id.imageView1);
            Log.d(TAG, "showfileOnline: " + "Utility.URL_BASE + value " + Utility.URL_BASE + image_url);
            Glide.with(UploadSignatureImages.this).load(Utility.URL_BASE + image_url).placeholder(R.drawable.icon_placeholder).
                    into(imageView);
            llphotos.addView(myImageView);
            ivdelete.setVisibility(View.GONE);
            final int finalI = i;
            ivdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(UploadSignatureImages.this);
                    builder.setMessage("Are you sure you want to delete ?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                    Log.d(TAG, "onClick: " + finalI);
                                    imageselected.remove(finalI);
                                    showfile();
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                    dialog.cancel();
                                }
                            });
                    builder.create().show();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Opens CaptureSignature for the tapped role and passes the label it shows under
        // key_signature_name. The role's request code tells onActivityResult which fields to fill.
        switch (view.getId()) {
            case R.id.llcontractor:
                Intent intent_con = new Intent(context, CaptureSignature.class);
                intent_con.putExtra("key_signature_name", "Contractor");
                startActivityForResult(intent_con, REQUEST_CONTRACTOR);
                break;
            case R.id.llclient:
                Intent intent_client = new Intent(context, CaptureSignature.class);
                intent_client.putExtra("key_signature_name", "Client");
                startActivityForResult(intent_client, REQUEST_CLIENT);
                break;
            case R.id.llncb:
                Intent intent_ncb = new Intent(context, CaptureSignature.class);
                intent_ncb.putExtra("key_signature_name", "NCB Representative");
                startActivityForResult(intent_ncb, REQUEST_NCB);
                break;
        }
    }

    /**
     * Produces a JPEG copy of at most 800 by 800 pixels in a folder named after the app's name
     * string on external storage, keeping the original file name. If the decoded bitmap already
     * fits, the file is copied byte for byte instead. A file with the same name already in that
     * folder is overwritten.
     */
    private String decodeFile(String path) {
        int DESIREDWIDTH = 800;
        int DESIREDHEIGHT = 800;
        String strMyImagePath = null;
        Bitmap scaledBitmap = null;

        try {
            // Part 1: Decode image
            File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                    getResources().getString(R.string.app_name));
            if (!folder.exists()) {
                folder.mkdir();
            }
            // Takes the text after the last slash, so /storage/CDR/IMG_1.jpg gives IMG_1.jpg. A
            // path without a slash is used whole, because lastIndexOf returns -1.
            String filename = path.substring(path.lastIndexOf("/") + 1);
            Bitmap unscaledBitmap = ScalingUtilities.decodeFile(path, DESIREDWIDTH, DESIREDHEIGHT, ScalingUtilities.ScalingLogic.FIT);
            // Scales only when either side exceeds 800: a 600 by 400 bitmap is copied as it is,
            // while a 1200 by 400 bitmap is scaled with FIT logic.
            if (!(unscaledBitmap.getWidth() <= DESIREDWIDTH && unscaledBitmap.getHeight() <= DESIREDHEIGHT)) {
                // Part 2: Scale image
                scaledBitmap = ScalingUtilities.createScaledBitmap(unscaledBitmap, DESIREDWIDTH, DESIREDHEIGHT, ScalingUtilities.ScalingLogic.FIT);
                // Store the scaled image in the app folder

                File f = new File(folder.getAbsolutePath(), filename);
                // The target path is recorded before writing, so if the write throws, this new
                // path is returned rather than the original.
                strMyImagePath = f.getAbsolutePath();
                FileOutputStream fos = new FileOutputStream(f);
                try {
                    // Re-encodes the scaled image as JPEG at quality 70.
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                scaledBitmap.recycle();
            } else {
                // The decoded bitmap is only needed for the size check, so it is recycled before
                // the raw copy.
                unscaledBitmap.recycle();
                File f = new File(folder.getAbsolutePath(), filename);
                strMyImagePath = f.getAbsolutePath();
                InputStream in;
                OutputStream out;

                in = new FileInputStream(path);
                try {
                    out = new FileOutputStream(f);
                    try {
                        // Copies in 1024-byte chunks until read returns -1 at end of file. Both
                        // streams are closed in finally blocks even when a read or write throws.
                        byte[] buffer = new byte[1024];

                        int read;

                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }

                        // write the copied file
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
        // Falls back to the original path when processing threw before a target was chosen, for
        // example when decoding the source failed.
        if (strMyImagePath == null) {
            return path;
        }
        return strMyImagePath;

    }

    @Override
    public void onPause() {
        // Removes the fused updates started in onResume, so each resume and pause pair adds and
        // removes one callback.
        super.onPause();
        // Stops showprogress from changing views while paused.
        updatedata = false;
        if (locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back opens the submitted-forms list explicitly before closing; in view
        // mode it only closes.
        if (!view.equalsIgnoreCase("y"))
            startActivity(new Intent(UploadSignatureImages.this, SubmittedFormListActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button behaves the same way as onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            if (!view.equalsIgnoreCase("y"))
                startActivity(new Intent(UploadSignatureImages.this, SubmittedFormListActivity.class));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Swaps the form for the progress view. It is posted through runOnUiThread, which runs it at
     * once when already on the main thread.
     */
    private Runnable showprogress = new Runnable() {
        @Override
        public void run() {
            // updatedata is false between onPause and onResume. A showprogress requested while the
            // activity is not in front is dropped; hideprogress always applies.
            if (updatedata) {
                progress.setVisibility(View.VISIBLE);
                form.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Shows the form again and hides the progress view.
     */
    private Runnable hideprogress = new Runnable() {
        @Override
        public void run() {
            progress.setVisibility(View.GONE);
            form.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Used only for forms 24 and 25. A reported network connection and an enabled GPS provider are
     * both needed before LocationService is started in the foreground and the rr wait begins. If
     * GPS is off, the form is shown again with a dialog that opens the location settings screen,
     * and nothing resumes the submission, so submit must be pressed again afterwards.
     */
    public void showGPSDisabledAlertToUser() {
        boolean isNetworkAvailable = new ConnectionStatus(this).isconnected();
        // Without a reported connection no wait is posted, and the form is shown again.
        if (isNetworkAvailable) {
            LocationManager mgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (mgr != null && mgr.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // GPS is enabled
                totalsec = 0;
                runOnUiThread(showprogress);
                // rr reads LocationService.mloc as a second source of coordinates when the
                // activity's own fix is still empty.
                ContextCompat.startForegroundService(context, new Intent(context, LocationService.class));
                handler.postDelayed(rr, 1000);
            } else {
                runOnUiThread(hideprogress);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder
                        .setMessage("GPS is disabled in your device. Would you like to enable it?")
                        .setCancelable(false)
                        .setPositiveButton("Goto Settings Page To Enable GPS",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent callGPSSettingIntent = new Intent(
                                                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(callGPSSettingIntent);
                                    }
                                });
                alertDialogBuilder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = alertDialogBuilder.create();
                alert.show();
            }
        } else {
            runOnUiThread(hideprogress);
        }
    }

    // Waits up to 30 seconds for a location, then submits
    Runnable rr = new Runnable() {
        @Override
        public void run() {
            // Keeps polling once a second while no fix has arrived and fewer than 30 ticks have
            // passed. A non-null LocationService.mloc also ends the wait, and its coordinates are
            // submitted when current_latitude is still empty. With neither, taskSubmit runs with
            // empty current_let and current_long.
            if (current_latitude.equalsIgnoreCase("") && LocationService.mloc == null && totalsec != 30) {
                // Trace: the first run comes one second after posting, with totalsec at 0.
                // Successive runs raise it to 30, and the run after that, about 31 seconds in,
                // stops polling and submits whatever it has.
                totalsec = totalsec + 1;
                // Each tick also requests the last known location. Its answer arrives
                // asynchronously and can set current_latitude before the next tick checks it.
                getLastLocation();
                handler.postDelayed(this, 1000);
            } else {
                // Removes any other pending copy of rr, so a second posted wait does not also
                // submit.
                handler.removeCallbacks(rr);
                if (!current_latitude.equalsIgnoreCase("")) {
                    Log.d(TAG, "run:totalsec_in " + totalsec);
                    current_let = current_latitude;
                    current_long = current_longitude;
                } else if (LocationService.mloc != null) {
                    current_let = String.valueOf(LocationService.mloc.getLatitude());
                    current_long = String.valueOf(LocationService.mloc.getLongitude());
                } else {
                    Toast.makeText(UploadSignatureImages.this, "Submitting with no latitude longitude", Toast.LENGTH_SHORT).show();
                }
                taskSubmit();
            }
        }
    };

    @Override
    protected void onResume() {
        // Starts fused updates and a one-off last-location request each time the activity comes to
        // the front, so current_latitude can fill before submit is pressed.
        super.onResume();
        startLocationUpdates();
        getLastLocation();
        updatedata = true;
    }

    @SuppressLint("RestrictedApi")
    protected void startLocationUpdates() {
        Log.d(TAG, "startLocationUpdates: Called");
        // Create the location request to start receiving updates
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(1 * 1000);
        mLocationRequest.setFastestInterval(1 * 1000);
        // Create LocationSettingsRequest object using location request
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        LocationSettingsRequest locationSettingsRequest = builder.build();

        // Check whether location settings are satisfied
        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        settingsClient.checkLocationSettings(locationSettingsRequest);
        // Without either fine or coarse location permission, it returns before any callback is
        // registered, so current_latitude can then only come from nowhere and rr relies on
        // LocationService.mloc or submits without coordinates.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // A new callback replaces the field on each call. onPause removes the one registered by
        // the latest resume.
        locationCallback = new LocationCallback() {

            @Override
            public void onLocationResult(LocationResult locationResult) {
                onLocationChanged(locationResult.getLastLocation(), "fusedprovider");
            }
        };
        fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.myLooper());
    }

    public void getLastLocation() {
        // The lookup is asynchronous: the success listener fires later and only forwards a
        // non-null location. Failures are logged and leave the previous fix untouched.
        Log.d(TAG, "getLastLocation: Called");
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationClient.getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // Last known location can be null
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

    public void onLocationChanged(Location location, String provider) {

        Log.d(TAG, "onLocationChanged: Called" + location);
        // Overwrites the previous fix with decimal strings from Double.toString, so a latitude of
        // 28.5 is stored as "28.5", the text later saved with the form.
        current_latitude = Double.toString(location.getLatitude());
        current_longitude = Double.toString(location.getLongitude());
        Log.d(TAG, "onLocationChanged current_latitude: " + current_latitude);
        Log.d(TAG, "onLocationChanged current_longitude: " + current_longitude);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending rr so taskSubmit cannot run after the activity is destroyed.
        super.onDestroy();
        handler.removeCallbacks(rr);
    }
}
