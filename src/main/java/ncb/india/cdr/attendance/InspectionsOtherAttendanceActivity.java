/*
 * Records in and out attendance for other staff of the selected project. The list merges today's
 * stored rows from TableOtherInspectionsAttendance with staff picked in the search view but not
 * yet saved, and makeview rebuilds it after every change. Submit shows the progress bar, starts
 * LocationService if there is no fix yet, and posts rr_in. rr_in polls for a fix once a second,
 * stamps each entry whose selected flag the adapter rows set, saves it, starts SyncService and
 * rebuilds the list. The flags updatedata and submitpending decide whether the progress runnables
 * may switch views across pause and resume.
 */
package ncb.india.cdr.attendance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.R;
import ncb.india.cdr.datasync.SyncService;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.location.LocationService;
import ncb.india.cdr.model.InspectionsAttendance;
import ncb.india.cdr.model.User;
import ncb.india.cdr.searchbarsupportUser.interfaces.onUserSearchListener;
import ncb.india.cdr.searchbarsupportUser.interfaces.onUserSimpleSearchActionsListener;
import ncb.india.cdr.searchbarsupportUser.widgets.MaterialSearchUserView;
import ncb.india.cdr.table.TableOtherInspectionsAttendance;

/**
 * Attendance the user takes for other staff of the selected project. Staff are picked from the
 * local user table, marked in and out, kept in tbl_other_inspection_attendance with action_status
 * "0" and sent by SyncService.
 */
public class InspectionsOtherAttendanceActivity extends AppCompatActivity implements onUserSimpleSearchActionsListener, onUserSearchListener {

    public final static String TAG = "InspectionsOtherAttendanceActivity";
    CustomItemInspectAttendenceAdapter customItemInspectAttendenceAdapter;
    List<InspectionsAttendance> list_inspection_attendance = new ArrayList<>();
    ProgressBar progressBar;
    RelativeLayout ll_form;
    ListView listView;
    TextView tvaddstaff, tvselectall, tvsubmit;
    MaterialSearchUserView mSearchView;
    /**
     * Seconds rr_in has already waited for a fix. Submit resets it to 0, so each submit gets its
     * own wait of up to 30 seconds.
     */
    int totalsec_in = 0;
    /**
     * Created with no looper argument, so it uses the looper of the thread that builds the
     * activity, which is the main thread. That is why rr_in can touch views and show Toasts
     * directly.
     */
    final Handler handler = new Handler();
    /**
     * False between onPause and onResume, so showprogress and hideprogress do nothing while the
     * screen is paused.
     */
    boolean updatedata = true;
    /**
     * True from a Submit tap until rr_in finishes. onResume reads it so the spinner is not hidden
     * in the middle of a submit.
     */
    boolean submitpending = false;
    /**
     * Last fix as strings, or "" if no fix has ever arrived. They are not reset between submits,
     * so a submit without a fix reuses the values from an earlier one.
     */
    String current_let = "", current_long = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_other_attendence);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Other Staff Attendance");
        }
        progressBar = findViewById(R.id.progress);
        ll_form = findViewById(R.id.form);
        tvaddstaff = findViewById(R.id.tvaddstaff);
        tvselectall = findViewById(R.id.tvselectall);
        tvsubmit = findViewById(R.id.tvsubmit);
        listView = findViewById(R.id.listview);

        // The search view is built in code and added to the llsearch container. This activity
        // receives both its search actions and the staff member the user picks.
        mSearchView = new MaterialSearchUserView(this);
        mSearchView.setOnSearchListener(this);
        mSearchView.setSearchResultsListener(this);
        mSearchView.setHintText("Search staff by user name");
        ((ViewGroup) findViewById(R.id.llsearch)).addView(mSearchView);

        customItemInspectAttendenceAdapter = new CustomItemInspectAttendenceAdapter(this, list_inspection_attendance);
        listView.setAdapter(customItemInspectAttendenceAdapter);
        // Run here before any picks, it loads today's stored rows and hides Select All and Submit
        // when there are none.
        makeview();

        tvaddstaff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchView.display();
            }
        });

        tvselectall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks every entry, finished ones too. rr_in later clears the selection on
                // finished entries without saving them.
                for (int i = 0; i < list_inspection_attendance.size(); i++) {
                    list_inspection_attendance.get(i).selected = true;
                }
                customItemInspectAttendenceAdapter.notifyDataSetChanged();
            }
        });

        tvsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatedata = true;
                runOnUiThread(showprogress);
                // Set before the first rr_in run so that a pause and resume during the wait keeps
                // the spinner showing.
                submitpending = true;
                totalsec_in = 0;
                // The location service is started only when there is no fix yet. The first check
                // runs one second later.
                if (LocationService.mloc == null) {
                    ContextCompat.startForegroundService(InspectionsOtherAttendanceActivity.this,
                            new Intent(InspectionsOtherAttendanceActivity.this, LocationService.class));
                }
                handler.postDelayed(rr_in, 1000);
            }
        });
    }

    /**
     * Shows today's stored rows of the selected project. Staff picked but not submitted yet stay
     * in the list.
     */
    private void makeview() {
        // Stored rows come first, then in-memory entries whose user_id is not among them. Example:
        // the database holds A, and the list holds an older copy of A plus a new pick B. The
        // result is A as read from the database, then B, so stored data replaces stale copies.
        List<InspectionsAttendance> list = new TableOtherInspectionsAttendance(this)
                .select_all_where_project_id_date(Utility.getSelectedProjectId(this), Utility.getcurrentdate());
        for (InspectionsAttendance inspectionsAttendance : list_inspection_attendance) {
            if (isNotListed(list, inspectionsAttendance)) {
                list.add(inspectionsAttendance);
            }
        }
        // The list is refilled in place because the adapter holds a reference to this same list
        // object.
        list_inspection_attendance.clear();
        list_inspection_attendance.addAll(list);
        customItemInspectAttendenceAdapter.notifyDataSetChanged();
        int visibility = list_inspection_attendance.isEmpty() ? View.GONE : View.VISIBLE;
        tvselectall.setVisibility(visibility);
        tvsubmit.setVisibility(visibility);
    }

    /**
     * True when no entry in the list has the same user_id.
     */
    public boolean isNotListed(List<InspectionsAttendance> inspectionAttendanceList, InspectionsAttendance inspectionAttendance) {
        for (InspectionsAttendance inspectionsAttendance : inspectionAttendanceList) {
            // Matching ignores case, so user ids that differ only in letter case count as the same
            // person.
            if (inspectionAttendance.user_id.equalsIgnoreCase(inspectionsAttendance.user_id)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A picked staff member gets a new entry with a mobile-generated id and empty times, so the
     * row shows the In button. Nothing is stored until Submit.
     */
    @Override
    public void onItemClicked(User item) {
        mSearchView.hide();
        // The id joins "mob_", the user id and the current time with no separator. Because no
        // stored row has this id yet, the first save inserts the row.
        InspectionsAttendance inspectionsAttendance = new InspectionsAttendance("",
                Utility.getSelectedProjectId(this),
                "mob_" + item.user_id + Utility.getcurrenttime(),
                item.user_id,
                "", "",
                Utility.getcurrentdate(),
                "", "", "", "",
                Utility.getUserId(this),
                Utility.getUserType(this),
                "1",
                Utility.getcurrentdateTime(),
                Utility.getcurrentdateTime(),
                "0",
                Utility.getUserName(this),
                item.user_fname + " " + item.user_lname,
                false);
        // Today's stored rows are also in this list, so a staff member who already has a row today
        // cannot be added a second time.
        if (isNotListed(list_inspection_attendance, inspectionsAttendance)) {
            list_inspection_attendance.add(0, inspectionsAttendance);
            // makeview puts stored rows first, so this pick ends up as the first of the unsaved
            // entries, not at the top of the whole list.
            makeview();
        } else {
            Toast.makeText(this, "Already in the list", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onScroll() {

    }

    @Override
    public void error(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelSearch() {
        mSearchView.hide();
    }

    @Override
    public void searchViewOpened() {

    }

    @Override
    public void searchViewClosed() {

    }

    @Override
    public void onSearch(String str) {

    }

    /**
     * Waits up to 30 seconds for a location fix, then moves each selected entry one step (in,
     * then out) and stores it with action_status "0". With nobody selected nothing is stored.
     */
    final Runnable rr_in = new Runnable() {
        public void run() {
            // With no fix, the runnable reposts itself until the counter reaches 30. The runs fall
            // at about 1, 2 … 31 seconds, and the one at 31 goes ahead without a fix. The != test
            // depends on Submit resetting the counter to 0.
            if (LocationService.mloc == null && totalsec_in != 30) {
                totalsec_in++;
                handler.postDelayed(this, 1000);
                return;
            }
            // Drops any other queued rr_in, for example one posted by a second Submit tap during
            // the wait, so each entry is stamped only once.
            handler.removeCallbacks(rr_in);
            if (LocationService.mloc != null) {
                current_let = String.valueOf(LocationService.mloc.getLatitude());
                current_long = String.valueOf(LocationService.mloc.getLongitude());
            } else {
                Toast.makeText(InspectionsOtherAttendanceActivity.this, "Submitting with no latitude longitude", Toast.LENGTH_SHORT).show();
            }
            TableOtherInspectionsAttendance table = new TableOtherInspectionsAttendance(InspectionsOtherAttendanceActivity.this);
            int saved = 0;
            for (InspectionsAttendance inspectionsAttendance : list_inspection_attendance) {
                if (!inspectionsAttendance.selected) {
                    continue;
                }
                // Each submit moves an entry one step. With no login time it gets an in stamp,
                // with a login but no logout it gets an out stamp, and with both times it is left
                // as it is.
                if (Utility.checknull(inspectionsAttendance.attendance_login_time).equalsIgnoreCase("")) {
                    inspectionsAttendance.attendance_login_time = Utility.getcurrenttimeHMS();
                    inspectionsAttendance.attendance_login_lat = current_let;
                    inspectionsAttendance.attendance_login_long = current_long;
                } else if (Utility.checknull(inspectionsAttendance.attendance_logout_time).equalsIgnoreCase("")) {
                    inspectionsAttendance.attendance_logout_time = Utility.getcurrenttimeHMS();
                    inspectionsAttendance.attendance_logout_lat = current_let;
                    inspectionsAttendance.attendance_logout_long = current_long;
                } else {
                    // A finished entry is deselected and not saved again.
                    inspectionsAttendance.selected = false;
                    continue;
                }
                inspectionsAttendance.attendance_status = "1";
                inspectionsAttendance.attendance_taken_by = Utility.getUserId(InspectionsOtherAttendanceActivity.this);
                inspectionsAttendance.attendance_taken_by_type = Utility.getUserType(InspectionsOtherAttendanceActivity.this);
                inspectionsAttendance.taken_user_name = Utility.getUserName(InspectionsOtherAttendanceActivity.this);
                inspectionsAttendance.update_date = Utility.getcurrentdateTime();
                // Marks the row as pending for SyncService to pick up.
                inspectionsAttendance.action_status = "0";
                inspectionsAttendance.selected = false;
                // The row is looked up by its attendance id. An in stamp on a new pick inserts the
                // row, and the later out stamp updates that same row.
                if (table.select_all_where_inspection_attendance_id(inspectionsAttendance.inspection_attendance_id) != null) {
                    table.updatedataAcc(inspectionsAttendance);
                } else {
                    table.insertData(inspectionsAttendance);
                }
                saved++;
            }
            // SyncService starts only when at least one row was saved.
            if (saved > 0) {
                ContextCompat.startForegroundService(InspectionsOtherAttendanceActivity.this,
                        new Intent(InspectionsOtherAttendanceActivity.this, SyncService.class));
            }
            // Reloads the list so rows show the stored times. Unselected picks that were never
            // saved stay in the list.
            makeview();
            // Cleared before hideprogress so the form comes back now, or on the next onResume if
            // the screen is paused.
            submitpending = false;
            runOnUiThread(hideprogress);
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up arrow closes the screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        updatedata = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        updatedata = true;
        // While a submit is still running, the spinner stays until rr_in hides it.
        if (!submitpending) {
            runOnUiThread(hideprogress);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes any queued rr_in so no row is saved after the activity is destroyed.
        handler.removeCallbacks(rr_in);
        super.onDestroy();
    }

    /**
     * Same rows as the inspection attendance screen: In or Out toggles the selection, a finished
     * entry shows its times.
     */
    private class CustomItemInspectAttendenceAdapter extends ArrayAdapter<InspectionsAttendance> {

        CustomItemInspectAttendenceAdapter(Context context, List<InspectionsAttendance> mdata) {
            super(context, 0, mdata);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public @NonNull
        View getView(int position, View convertView, @NonNull ViewGroup parent) {
            final InspectionsAttendance itemCard = getItem(position);
            // Recycled rows are reused, so every view state below is set again on each call.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_inspect_attendence, parent, false);
            }
            TextView tvuser_name = convertView.findViewById(R.id.tv_user_name);
            TextView tv_in = convertView.findViewById(R.id.tv_in);
            TextView tv_out = convertView.findViewById(R.id.tv_out);
            View rltime = convertView.findViewById(R.id.rltime);
            TextView tvintime = convertView.findViewById(R.id.tvintime);
            TextView tvouttime = convertView.findViewById(R.id.tvouttime);

            if (itemCard != null) {
                tvuser_name.setText(itemCard.name);
                tvintime.setText("In: " + itemCard.attendance_login_time);
                tvouttime.setText("Out: " + itemCard.attendance_logout_time);
                // All three parts are hidden first, so a recycled row does not keep the buttons or
                // times of another entry.
                rltime.setVisibility(View.GONE);
                tv_in.setVisibility(View.GONE);
                tv_out.setVisibility(View.GONE);
                // A row with both times shows the times, a row with only a login shows Out, and
                // any other row shows In. A selected button uses filled colours, with the
                // background and text colours swapped.
                if (!Utility.checknull(itemCard.attendance_login_time).equalsIgnoreCase("")
                        && !Utility.checknull(itemCard.attendance_logout_time).equalsIgnoreCase("")) {
                    rltime.setVisibility(View.VISIBLE);
                } else if (!Utility.checknull(itemCard.attendance_login_time).equalsIgnoreCase("")) {
                    tv_out.setVisibility(View.VISIBLE);
                    tv_out.setBackgroundColor(ContextCompat.getColor(getContext(), itemCard.selected ? R.color.red : R.color.white));
                    tv_out.setTextColor(ContextCompat.getColor(getContext(), itemCard.selected ? R.color.white : R.color.red));
                } else {
                    tv_in.setVisibility(View.VISIBLE);
                    tv_in.setBackgroundColor(ContextCompat.getColor(getContext(), itemCard.selected ? R.color.green : R.color.white));
                    tv_in.setTextColor(ContextCompat.getColor(getContext(), itemCard.selected ? R.color.white : R.color.green));
                }
                // Both buttons only flip the selected flag. The actual stamp and the save happen
                // when rr_in runs after Submit.
                View.OnClickListener toggle = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemCard.selected = !itemCard.selected;
                        notifyDataSetChanged();
                    }
                };
                tv_in.setOnClickListener(toggle);
                tv_out.setOnClickListener(toggle);
            }
            return convertView;
        }
    }

    /**
     * Swaps the form for the progress bar. It does nothing while the screen is paused.
     */
    private Runnable showprogress = new Runnable() {
        @Override
        public void run() {
            if (updatedata) {
                progressBar.setVisibility(View.VISIBLE);
                ll_form.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Brings the form back and hides the progress bar. Like showprogress, it does nothing while
     * paused.
     */
    private Runnable hideprogress = new Runnable() {
        @Override
        public void run() {
            if (updatedata) {
                progressBar.setVisibility(View.GONE);
                ll_form.setVisibility(View.VISIBLE);
            }
        }
    };
}
