/*
 * Handles the login screen and the login request. onCreate creates the notification channel first,
 * then either forwards a saved user to MainActivity or shows the form. attemptLogin validates the
 * fields, hashes the password and starts one UserLoginTask; mAuthTask blocks a second request
 * while one is running. The task posts the form in the background and hands the body text to
 * onPostExecute, which parses it as JSON. On status "1" it calls saveUser and opens
 * DataSyncScreen.
 */
package ncb.india.cdr.login;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import ncb.india.cdr.MainActivity;
import ncb.india.cdr.R;
import ncb.india.cdr.help.ConnectionStatus;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.User;
import ncb.india.cdr.table.TableUserSelf;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher: checks the user name and password, posts them to the portal and on success keeps the
 * user and opens the first sync. A user already logged in goes straight to the home screen.
 */
public class LoginActivity extends AppCompatActivity {

    private static final String TAG = "LoginActivity";
    // the foreground services post their notifications on this channel
    public static final String CHANNEL_ID = "ncb.india.cdr";

    /**
     * Non-null only while a request is running; both onPostExecute and onCancelled reset it.
     */
    private UserLoginTask mAuthTask = null;
    EditText etusername, etpassword;
    Button blogin;
    ProgressBar login_progress;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Runs before the logged-in redirect, so the channel exists for foreground services even
        // when the form is skipped.
        createNotificationChannel();

        // Any saved user id skips the form; an empty id means no one is logged in.
        if (!Utility.getUserId(context).equalsIgnoreCase("")) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
            // Return so the layout and view lookups below never run on an activity that is
            // finishing.
            return;
        }

        setContentView(R.layout.activity_login);
        etusername = findViewById(R.id.etusername);
        etpassword = findViewById(R.id.etpassword);
        login_progress = findViewById(R.id.login_progress);
        blogin = findViewById(R.id.blogin);
        blogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });
    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26 (O). On older systems NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance makes the notification silent. Creating the channel on every launch
            // does no harm, because re-creating an existing channel keeps the user's settings.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }

    private void attemptLogin() {
        if (mAuthTask != null) {
            return;
        }
        // Clears errors from an earlier attempt before the checks below set new ones.
        etusername.setError(null);
        etpassword.setError(null);

        // The user name is trimmed but the password is not, so spaces in the password count.
        String user_name = etusername.getText().toString().trim();
        String password = etpassword.getText().toString();

        // The || chain stops at the first failing check, in this order: user name empty, user name
        // format, password empty, password rule.
        if (!Utility.checkinput(context, etusername, user_name)
                || !Utility.isEmailValid(context, etusername, user_name)
                || !Utility.checkinput(context, etpassword, password)
                || !Utility.isPasswordValid(context, etpassword, password)) {
            return;
        }

        if (new ConnectionStatus(this).isconnected()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("user_name", user_name);
                // Only the MD5 hash of the password goes into the request body.
                jsonObject.put("password", Utility.md5(password));

                // The progress bar and the disabled button stay until onPostExecute restores them.
                login_progress.setVisibility(View.VISIBLE);
                blogin.setEnabled(false);
                mAuthTask = new UserLoginTask(jsonObject);
                mAuthTask.execute(Utility.URL_LOGIN);
            } catch (JSONException e) {
                // put fails before the progress bar is shown, so the form stays usable and
                // mAuthTask stays null.
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "Please make sure you are online", Toast.LENGTH_LONG).show();
        }
    }

    // keeps the user the way the rest of the app reads it: prefs and the row in tbl_user_self
    private void saveUser(JSONObject rs) {
        // These preferences are what onCreate reads, so after this the next launch skips the login
        // form.
        Utility.setUserId(context, rs.optString("user_id"));
        Utility.setUserType(context, rs.optString("user_type"));
        Utility.setUserName(context, rs.optString("user_name"));

        // Without a "data" object only the preferences change and tbl_user_self is left as it was.
        JSONObject data = rs.optJSONObject("data");
        if (data != null) {
            User user = new User(data.optString("user_id"), data.optString("user_fname"), data.optString("user_lname"), data.optString("user_name"), data.optString("user_password"), data.optString("user_mobile_no"), data.optString("user_email"), data.optString("user_gender"), data.optString("user_dob"), data.optString("country_id"), data.optString("state_id"), data.optString("user_city"), data.optString("user_address"), data.optString("user_postal_code"), data.optString("role_id"), data.optString("designation_id"), data.optString("unit"), data.optString("user_status"), data.optString("user_created_date"), data.optString("user_updated_date"), data.optString("user_profile_img"), data.optString("user_signature_img"), data.optString("user_signature_password"), data.optString("other_staff_status"), data.optString("added_by"), data.optString("sync_date_time"));
            TableUserSelf tableUserSelf = new TableUserSelf(context);
            // Deleting all rows first keeps at most one user row in tbl_user_self.
            tableUserSelf.delete_all();
            tableUserSelf.insertData(user);
        }
    }

    /**
     * Non-static inner task, so it can reach the activity's views and fields, mAuthTask included.
     */
    private class UserLoginTask extends AsyncTask<String, Void, String> {

        JSONObject postDataParams;
        /**
         * Stays null unless the server answers 200 and the body is read without error.
         */
        private String result;

        UserLoginTask(JSONObject postDataParams) {
            this.postDataParams = postDataParams;
        }

        @Override
        protected String doInBackground(String... params1) {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(params1[0]);
                Log.d(TAG, "doInBackground: " + params1[0]);

                conn = (HttpURLConnection) url.openConnection();
                // A 15 s connect or read timeout throws, is caught below and leaves result null.
                conn.setReadTimeout(15000);
                conn.setConnectTimeout(15000);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(Utility.getPostDataString(postDataParams));
                writer.flush();
                writer.close();
                os.close();

                // getResponseCode sends the request and waits for the status line.
                int responseCode = conn.getResponseCode();
                // Any other status leaves result null, and the error body is not read.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // readLine drops line breaks, so the lines are joined with nothing between
                    // them; this is harmless for a JSON body.
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                    }
                    in.close();
                    result = sb.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // String.valueOf of a null String returns the text "null". new JSONObject("null") then
            // throws in onPostExecute, so every failure ends in the catch below.
            return String.valueOf(result);
        }

        @Override
        protected void onPostExecute(String result) {
            // Reset first, so a new attempt is possible whatever the outcome.
            mAuthTask = null;
            login_progress.setVisibility(View.GONE);
            blogin.setEnabled(true);
            Log.d(TAG, "onPostExecutelogin: " + result);

            try {
                JSONObject jObject = new JSONObject(result.trim());
                // optString turns a numeric 1 into "1" as well, so both forms count as success.
                if (jObject.optString("status").equalsIgnoreCase("1")) {
                    saveUser(jObject);
                    startActivity(new Intent(LoginActivity.this, DataSyncScreen.class));
                    // Finishing here keeps Back from returning to the login form.
                    finish();
                } else {
                    // If the server sends no "message", optString gives "" and the toast is empty.
                    Toast.makeText(context, jObject.optString("message"), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Reached for bad JSON, a non-200 status, a timeout and no connection alike.
                Toast.makeText(context, "Sorry!! sever not responding..", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onCancelled() {
            mAuthTask = null;
        }
    }
}
