/*
 * Shows one notice in full, using the title and HTML description passed as extras by
 * NoticeActivity. The title is hidden when empty, and the description is rendered with its HTML
 * formatting. Back and up both reopen NoticeActivity, which reloads from the table and fetches
 * again when connected.
 */
package ncb.india.cdr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ncb.india.cdr.help.Utility;

public class NoticeFullActivity extends AppCompatActivity {
    private static final String TAG = "NoticeFullActivity";

    RelativeLayout form;
    ProgressBar progress;
    TextView tv_description, tv_heading;
    String news_name="", news_description="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_full);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Notice");
        }
        progress = findViewById(R.id.progress);
        form= findViewById(R.id.form);
        tv_heading = findViewById(R.id.tv_heading);
        tv_description = findViewById(R.id.tv_description);

        // Falls back to "" when the intent has no extras at all; a missing key can still come back
        // as null, so each value goes through Utility.checknull before use.
        news_name = getIntent().getExtras() != null ? getIntent().getExtras().getString("news_name") : "";
        news_description = getIntent().getExtras() != null ? getIntent().getExtras().getString("news_description") : "";

        // Hides the heading when the checked title is the empty string, so no blank line is left
        // above the description.
        tv_heading.setVisibility(Utility.checknull(news_name).equalsIgnoreCase("")?View.GONE:View.VISIBLE);
        tv_heading.setText(Utility.checknull(news_name));

        // Html.fromHtml renders the stored markup, unlike the list, which shows the Jsoup
        // plain-text preview.
        tv_description.setText(Html.fromHtml(Utility.checknull(news_description)));

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Starts NoticeActivity again and finishes this screen, instead of popping back to
                // the existing list.
                startActivity(new Intent(this, NoticeActivity.class));
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, NoticeActivity.class));
        finish();
    }

}
