/*
 * Shows one news item in full from the intent extras set by the list screen's adapter, with no
 * database or network access. The heading, description and image are filled in, and the heading
 * and image are hidden when their values are empty. Back and Up both return to the list screen by
 * starting it anew.
 */
package ncb.india.cdr.newsUpdate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ncb.india.cdr.R;
import ncb.india.cdr.help.Utility;

public class ActivityNewsUpdateFull extends AppCompatActivity {

    private static final String TAG = ActivityNewsUpdateFull.class.getSimpleName();

    RelativeLayout form;
    ProgressBar progress;
    TextView tv_heading;
    TextView tv_description;
    ImageView ivnews_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_full);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("News and Updates");
        }

        progress = findViewById(R.id.progress);
        form = findViewById(R.id.form);
        tv_heading = findViewById(R.id.tv_heading);
        tv_description = findViewById(R.id.tv_description);
        ivnews_img = findViewById(R.id.ivnews_img);

        String news_id = "";
        String news_name = "";
        String news_description = "";
        String news_img = "";
        String news_status = "";
        String news_created_date = "";
        String news_updated_date = "";

        // Each extra is read only when the intent carries a bundle; without one, every field keeps
        // its empty-string default.
        if (getIntent().getExtras() != null)
            news_id = getIntent().getExtras().getString("news_id");

        if (getIntent().getExtras() != null)
            news_name = getIntent().getExtras().getString("news_name");

        if (getIntent().getExtras() != null)
            news_description = getIntent().getExtras().getString("news_description");

        if (getIntent().getExtras() != null)
            news_img = getIntent().getExtras().getString("news_img");

        if (getIntent().getExtras() != null)
            news_status = getIntent().getExtras().getString("news_status");

        if (getIntent().getExtras() != null)
            news_created_date = getIntent().getExtras().getString("news_created_date");

        if (getIntent().getExtras() != null)
            news_updated_date = getIntent().getExtras().getString("news_updated_date");

        // The heading is hidden when the name is empty after Utility.checknull, so no blank line
        // is left above the description.
        tv_heading.setVisibility(
                Utility.checknull(news_name).equalsIgnoreCase("") ? View.GONE : View.VISIBLE
        );
        tv_heading.setText(Utility.checknull(news_name));
        tv_description.setText(Utility.checknull(news_description));
        // Glide shows icon_placeholder while loading and when the load fails; the visibility check
        // below hides the view entirely when the image value is empty.
        Glide.with(ActivityNewsUpdateFull.this)
                .load(news_img)
                .placeholder(R.drawable.icon_placeholder)
                .error(R.drawable.icon_placeholder)
                .into(ivnews_img);
        ivnews_img.setVisibility(
                Utility.checknull(news_img).equalsIgnoreCase("") ? View.GONE : View.VISIBLE
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Starts a new ActivityNewsUpdate rather than returning to an existing one. Its
            // onCreate therefore runs again, reloading the cached list and syncing again when
            // online.
            startActivity(new Intent(ActivityNewsUpdateFull.this, ActivityNewsUpdate.class));
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        {
            // Same navigation as the Up button, so Back and Up lead to the same screen.
            startActivity(new Intent(ActivityNewsUpdateFull.this, ActivityNewsUpdate.class));
            finish();
        }
    }

}
