/*
 * Fetches the selected project's albums with one Volley POST that carries its project_id, then
 * lists the album names. The reply is read as JSON with "status" "1" and a "details" array of
 * objects holding "album_id" and "album_name". Each entry adds its id to album_ids and its name to
 * the adapter at the same position, so a tapped row maps back to its id. Any other status leaves
 * the list empty, which shows tvnoalbum; a network failure or malformed JSON gives a toast. The
 * request queue is stopped when the activity is destroyed.
 */
package ncb.india.cdr.sitePhotos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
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

import ncb.india.cdr.R;
import ncb.india.cdr.help.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The site-photo albums of the selected project, fetched from the portal. Tapping an album opens
 * its images in SitePhotosImage.
 */
public class SitePhotosAlbum extends AppCompatActivity {
    private static final String TAG = SitePhotosAlbum.class.getSimpleName();
    ProgressBar progress;
    ArrayAdapter<String> albumAdapter;
    // album ids in the order of the names in albumAdapter
    List<String> album_ids = new ArrayList<>();
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_photos_album);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(Utility.getSelectedProjectName(this));
        }
        progress = findViewById(R.id.progress);
        ListView lvalbum = findViewById(R.id.lvalbum);
        // The empty view shows while no album is loaded, including while the request is still
        // running.
        lvalbum.setEmptyView(findViewById(R.id.tvnoalbum));
        albumAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvalbum.setAdapter(albumAdapter);
        lvalbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SitePhotosAlbum.this, SitePhotosImage.class);
                // position indexes album_ids directly, which holds because ids and names are added
                // in pairs and cleared together.
                intent.putExtra("album_id", album_ids.get(position));
                startActivity(intent);
            }
        });
        getAlbums();
    }

    private void getAlbums() {
        progress.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Utility.URL_ALBUM_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Volley delivers both callbacks on the main thread, so views and the adapter can
                // be changed here.
                progress.setVisibility(View.GONE);
                try {
                    JSONObject object = new JSONObject(response);
                    // optString gives "" for a missing status, so such a reply is treated like any
                    // status other than "1", with no exception.
                    if (object.optString("status").equalsIgnoreCase("1")) {
                        JSONArray albums = object.getJSONArray("details");
                        for (int i = 0; i < albums.length(); i++) {
                            album_ids.add(albums.getJSONObject(i).getString("album_id"));
                            albumAdapter.add(albums.getJSONObject(i).getString("album_name"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error part way through can leave some albums already added; both
                    // lists are cleared together so they stay aligned.
                    album_ids.clear();
                    albumAdapter.clear();
                    Toast.makeText(SitePhotosAlbum.this, getString(R.string.sorry_server_not_responding), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, error.toString());
                progress.setVisibility(View.GONE);
                Toast.makeText(SitePhotosAlbum.this, getString(R.string.sorry_server_not_responding), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these as a form-encoded POST body.
                Map<String, String> params = new HashMap<>();
                params.put("project_id", Utility.getSelectedProjectId(SitePhotosAlbum.this));
                return params;
            }
        };
        // Created lazily and kept in the field so onDestroy() can stop it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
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
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stopping the queue halts its dispatch threads once the screen is gone.
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
