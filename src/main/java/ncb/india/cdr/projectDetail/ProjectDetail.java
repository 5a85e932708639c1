/*
 * Shows the selected project, with the project's name as the title, ProjectDetailAll in the upper
 * container and ProjectDocs in the lower one. When started with the extra "myspection" set to
 * "new", it also reveals a start button that opens SubmittedFormListActivity. The up arrow only
 * finishes, so the user returns to whichever screen started this one.
 */
package ncb.india.cdr.projectDetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import ncb.india.cdr.R;
import ncb.india.cdr.SubmittedFormListActivity;
import ncb.india.cdr.help.Utility;

/**
 * The selected project: its details above, its documents below.
 */
public class ProjectDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_detail);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(Utility.getSelectedProjectName(this));
        }
        // On recreation the fragment manager restores both fragments by itself; adding them again
        // here would stack a second copy in each container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flproject_detail_all, new ProjectDetailAll())
                    .add(R.id.flproject_docs, new ProjectDocs())
                    .commit();
        }
        // Opened from the "new inspection" tile: the project's inspections, whose add button
        // starts the record form of the project's branch.
        if ("new".equals(getIntent().getStringExtra("myspection"))) {
            // The constant-first equals in the test above copes with a missing extra, which yields
            // null; in that case the button keeps whatever visibility the layout gives it.
            View bstartinspection = findViewById(R.id.bstartinspection);
            bstartinspection.setVisibility(View.VISIBLE);
            bstartinspection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(ProjectDetail.this, SubmittedFormListActivity.class));
                }
            });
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
}
