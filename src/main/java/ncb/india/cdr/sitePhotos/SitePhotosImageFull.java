/*
 * Loads the image through Glide into a single ImageView, with the load tied to this activity's
 * lifecycle; the up arrow finishes back to the caller.
 */
package ncb.india.cdr.sitePhotos;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import ncb.india.cdr.R;

/**
 * One site photo, full screen, from the URL in the extra "img_path".
 */
public class SitePhotosImageFull extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_photos_image_full);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Site Photos");
        }
        ImageView ivfull_image = findViewById(R.id.ivfull_image);
        // The placeholder shows while the image loads and stays if the load fails, which also
        // covers a missing extra.
        Glide.with(this)
                .load(getIntent().getStringExtra("img_path"))
                .placeholder(R.drawable.icon_placeholder)
                .error(R.drawable.icon_placeholder)
                .into(ivfull_image);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
