/*
 * Shows the photos of one album in a grid. onCreate reads album_id from the intent extras and,
 * when ConnectionStatus reports a connection, starts PostClass; otherwise it offers a dialog to
 * return to MainActivity or to relaunch this screen. PostClass posts album_id on a background
 * thread, then on the UI thread parses the JSON reply into AlbumImages whose URLs join base_url
 * with each image path. The parsed list feeds GridAdapter, which loads thumbnails with Glide, and
 * a tapped cell opens SitePhotosImageFull with that image's URL. The showprogress and hideprogress
 * runnables swap the spinner and the grid, and updatedata decides whether they and the error
 * toasts take effect.
 */
package ncb.india.cdr.sitePhotos;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import ncb.india.cdr.MainActivity;
import ncb.india.cdr.R;
import ncb.india.cdr.help.ConnectionStatus;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.AlbumImages;

import org.json.JSONArray;
import org.json.JSONObject;

public class SitePhotosImage extends AppCompatActivity {
    GridView gridview;
    ProgressBar progress;
    /**
     * Parsed album images, replaced on each successful reply. The click listener and GridAdapter
     * share this same list, so grid positions index it directly.
     */
    ArrayList<AlbumImages> itemcarditem = new ArrayList<>();
    /**
     * Gates the progress runnables and the background error toasts. onPause sets it false and
     * onResume sets it true again, so none of them act while the screen is out of the foreground.
     */
    boolean updatedata = true;
    /**
     * Kept so onResume can check whether the request has already finished.
     */
    PostClass postClass;

    /**
     * Text for maketoast. The background thread writes it just before posting maketoast, which
     * reads it once it runs on the UI thread.
     */
    String  message_to_show = "";
    private Runnable maketoast = new Runnable() {
        public void run() {
            Toast.makeText(SitePhotosImage.this, message_to_show, Toast.LENGTH_LONG).show();
        }
    };
    private Runnable hideprogress = new Runnable() {
        public void run() {
            if (updatedata) {
                progress.setVisibility(View.GONE);
                gridview.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Run from onPreExecute. The grid stays hidden until hideprogress runs, which onPostExecute
     * does on each of its branches.
     */
    private Runnable showprogress = new Runnable() {
        public void run() {
            if (updatedata) {
                progress.setVisibility(View.VISIBLE);
                gridview.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Site Photos");
        }
        try {
            gridview=findViewById(R.id.gridview);
            progress=findViewById(R.id.progress);

            // Without extras, album_id stays empty and is still posted.
            Bundle bundle = getIntent().getExtras();
            String album_id = "";
            if (bundle != null) {
                album_id = getIntent().getExtras().getString("album_id");
            }

            if (new ConnectionStatus(this).isconnected()) {
                postClass = new PostClass(album_id);
                postClass.execute("http://api.example/web-services/Album/ImagesByAlbumID");
            } else {
                // Offline: Cancel goes back to MainActivity. Try again finishes and relaunches
                // this activity with the same extras, so onCreate checks the connection again with
                // the same album_id.
                new AlertDialog.Builder(this).setMessage(getString(R.string.you_are_offline)).setCancelable(true).setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        startActivity(new Intent(SitePhotosImage.this, MainActivity.class));
                        finish();
                    }
                }).setNegativeButton(getString(R.string.try_again), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        finish();
                        startActivity(new Intent(SitePhotosImage.this, SitePhotosImage.class).putExtras(getIntent()));
                    }
                }).create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPause() {
        Log.d("ContentValues", "onPause: ");
        super.onPause();
        updatedata = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        updatedata = true;
        // a reply that came while the screen was away could not hide the spinner
        if (postClass != null && postClass.getStatus() == AsyncTask.Status.FINISHED) {
            hideprogress.run();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * onPreExecute shows the spinner, doInBackground returns the raw reply body (empty on any
     * failure), and onPostExecute builds the grid from it on the UI thread.
     */
    private class PostClass extends AsyncTask<String, Void, String> {
        private final String TAG = PostClass.class.getSimpleName();
        /**
         * Stays empty unless the server answers 200, so failures reach onPostExecute as an empty
         * string.
         */
        private String result = "";
        String album_id="";

        public PostClass(String album_id) {
            this.album_id = album_id;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            runOnUiThread(showprogress);
        }

        protected String doInBackground(String... strings) {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(strings[0]);
                JSONObject jsonParam = new JSONObject();
                jsonParam.put("album_id", album_id);
                Log.d(TAG, jsonParam.toString());
                conn = (HttpURLConnection) url.openConnection();
                // Connect and read each give up after 8000 ms; the resulting exception lands in
                // the catch below, which shows the server-not-responding toast.
                conn.setReadTimeout(8000);
                conn.setConnectTimeout(8000);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // The body is album_id as converted by Utility.getPostDataString from jsonParam,
                // written as UTF-8. Flushing and closing the writer completes it before
                // getResponseCode reads the reply.
                writer.write(Utility.getPostDataString(jsonParam));

                writer.flush();
                writer.close();
                os.close();
                int responseCode = conn.getResponseCode();
                Log.d(TAG, String.valueOf(responseCode));

                // Only a 200 reply is read. Lines are joined without separators, which leaves the
                // JSON structure intact.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                    }
                    in.close();
                    result = sb.toString();
                } else {
                    // Any other status leaves result empty and shows the connection-problem toast,
                    // unless the screen is paused.
                    if (updatedata) {
                        runOnUiThread(hideprogress);
                        message_to_show = getString(R.string.sorry_connection_problem);
                        runOnUiThread(maketoast);
                    }
                }
            } catch (Exception e) {
                // Exceptions such as timeouts or an unreachable host show the
                // server-not-responding toast instead.
                if (updatedata) {
                    runOnUiThread(hideprogress);
                    message_to_show = getString(R.string.sorry_server_not_responding);
                    runOnUiThread(maketoast);
                }
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return String.valueOf(result);
        }

        protected void onPostExecute(String result) {
            // An empty body from a failed request makes the JSONObject constructor throw, so the
            // catch below runs and shows the unknown-error toast as well.
            String data = result.trim();
            Log.d(TAG, "onPostExecute: " + data);
            try {
                JSONObject jobj = new JSONObject(data);
                // optString gives an empty string when status is absent, so anything other than
                // "1" just hides the spinner and leaves the grid empty.
                if (jobj.optString("status").equalsIgnoreCase("1")) {
                    String base_url = jobj.optString("base_url");
                    // A missing album_img_list gives null here, so the length check throws and the
                    // catch handles it.
                    JSONArray jsonArray = jobj.optJSONArray("album_img_list");
                    itemcarditem = new ArrayList<>();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jobjsub = jsonArray.optJSONObject(i);
                            String id = jobjsub.optString("id");
                            String album_id = jobjsub.optString("album_id");
                            // Image URLs are base_url plus the relative path; for example,
                            // base_url "B/" and cdr_site_img "p1.jpg" give "B/p1.jpg".
                            String cdr_site_img = base_url + jobjsub.optString("cdr_site_img");
                            itemcarditem.add(new AlbumImages(id,album_id,cdr_site_img));
                        }
                        GridAdapter gridAdapter = new GridAdapter(SitePhotosImage.this, itemcarditem);
                        gridview.setAdapter(gridAdapter);
                        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                                Intent kk = new Intent(SitePhotosImage.this, SitePhotosImageFull.class);
                                // Reads the activity's list, which is the one handed to the
                                // adapter, so position matches the tapped cell.
                                kk.putExtra("img_path", itemcarditem.get(position).cdr_site_img);
                                startActivity(kk);
                            }
                        });
                        // onPostExecute already runs on the UI thread, so hideprogress runs at
                        // once here.
                        runOnUiThread(hideprogress);
                    } else {
                        runOnUiThread(hideprogress);
                    }
                } else {
                    runOnUiThread(hideprogress);
                }
            } catch (Exception e) {
                runOnUiThread(hideprogress);
                Utility.maketoast(SitePhotosImage.this, getString(R.string.sorry_unknown_error));
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds each AlbumImages to an item_album cell, reusing convertView when the grid offers one.
     */
    private class GridAdapter extends BaseAdapter {
        private Context mContext;
        ArrayList<AlbumImages> itemcarditem = new ArrayList<>();
        GridAdapter(Context c, ArrayList<AlbumImages> itemcarditemadd) {
            mContext = c;
            itemcarditem=itemcarditemadd;
        }

        public int getCount() {
            return itemcarditem.size();
        }

        public Object getItem(int position) {
            return itemcarditem.get(position);
        }

        public long getItemId(int position) {
            // Items have no stable id, and every row reports 0.
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            AlbumImages itemcarditem = (AlbumImages) getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_album, parent, false);
            }
            ImageView ivalbum_thumb = convertView.findViewById(R.id.ivalbum_thumb);

            if (itemcarditem != null) {
                // The placeholder shows while the image loads and stays in place if loading fails.
                Glide.with(mContext)
                        .load(itemcarditem.cdr_site_img)
                        .placeholder(R.drawable.icon_placeholder)
                        .error(R.drawable.icon_placeholder)
                        .into(ivalbum_thumb);
            }
            return convertView;
        }
    }

}
