/*
 * Runs the home screen: a navigation drawer, a grid of tiles that each open another screen, a
 * scrolling news ticker filled from the local news table, and a pull-to-refresh gesture that
 * starts the background sync services. onCreate wires the drawer, calls addTicker to bind the
 * tiles and ticker, then calls formCheck to seed the forms table. It registers a repeating
 * broadcast alarm once per process, guarded by the static Utility.IS_ALARM_SET flag, and queues a
 * first sync run. Most navigation helpers finish this activity after starting their target, so
 * coming back here means a fresh onCreate, which repeats that startup work.
 */
package ncb.india.cdr;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import ncb.india.cdr.attendance.AttendanceActivity;
import ncb.india.cdr.datasync.AttendanceSyncService;
import ncb.india.cdr.datasync.GetOtherMembersSyncService;
import ncb.india.cdr.datasync.InspectionSyncService;
import ncb.india.cdr.datasync.InternalNoticeSyncService;
import ncb.india.cdr.datasync.LiveLocationSyncService;
import ncb.india.cdr.datasync.NewsUpdateSyncService;
import ncb.india.cdr.datasync.ProjectSyncService;
import ncb.india.cdr.datasync.SyncService;
import ncb.india.cdr.help.ConnectionStatus;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.location.MyBroadcastReceiver;
import ncb.india.cdr.login.LoginActivity;
import ncb.india.cdr.model.Forms;
import ncb.india.cdr.model.NewsUpdates;
import ncb.india.cdr.newsUpdate.ActivityNewsUpdate;
import ncb.india.cdr.table.TableForms;
import ncb.india.cdr.table.TableNewsUpdates;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Tag for the log line written when the alarm is registered.
     */
    private static String TAG = MainActivity.class.getSimpleName();
    /**
     * Tile views bound in addTicker; each one's click calls one of the navigation helpers below.
     */
    View llsitephotos, llinspection, llnewinspection, llinspectionattendance, llotherinspectionattendance;
    View llattendance, llaboutncb, llnewsupdates, llprojectDetail;
    /**
     * Kept as a field so the refresh listener and the posted startup runnable, which run after
     * onCreate returns, can reach it.
     */
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, including the ones inside
        // addTicker.
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's home button to the drawer; syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // addTicker reads the news table and formCheck may rewrite the forms table; both run on
        // the main thread before the first frame is drawn.
        addTicker();
        formCheck();

        // IS_ALARM_SET is a static flag, so the alarm is registered at most once per process even
        // though onCreate runs again each time this screen is reopened.
        if (!Utility.IS_ALARM_SET) {
            setRecurringAlarm();
        }

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // A manual pull starts all eight sync services, including the member and inspection syncs
        // that the startup path limits to once per session.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                ConnectionStatus connectionStatus = new ConnectionStatus(MainActivity.this);
                // Offline, no service is started; the spinner is cleared at once and a toast
                // explains why.
                if (connectionStatus.isconnected()) {
                    swipeRefreshLayout.setRefreshing(true);
                    // The spinner is hidden after a fixed 1000 ms whatever the services are doing,
                    // so it is a visual cue rather than a progress indicator.
                    swipeRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }, 1000);
                    // On Android 8 and later a service started this way must call startForeground
                    // soon after it starts, or the system stops the app.
                    ContextCompat.startForegroundService(MainActivity.this,
                            new Intent(MainActivity.this, AttendanceSyncService.class));
                    ContextCompat.startForegroundService(MainActivity.this,
                            new Intent(MainActivity.this, ProjectSyncService.class));
                    ContextCompat.startForegroundService(MainActivity.this,
                            new Intent(MainActivity.this, NewsUpdateSyncService.class));
                    ContextCompat.startForegroundService(MainActivity.this,
                            new Intent(MainActivity.this, InternalNoticeSyncService.class));
                    ContextCompat.startForegroundService(MainActivity.this,
                            new Intent(MainActivity.this, SyncService.class));
                    ContextCompat.startForegroundService(MainActivity.this,
                            new Intent(MainActivity.this, LiveLocationSyncService.class));
                    ContextCompat.startForegroundService(MainActivity.this,
                            new Intent(MainActivity.this, InspectionSyncService.class));
                    ContextCompat.startForegroundService(MainActivity.this,
                            new Intent(MainActivity.this, GetOtherMembersSyncService.class));

                }
                else {
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(MainActivity.this, "Please go online for the latest updates", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Posting defers the runnable until the view is attached, so setRefreshing can show the
        // spinner on the first frame; unlike the pull handler, this path shows the spinner even
        // when offline and clears it after one second.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 1000);

                ConnectionStatus connectionStatus = new ConnectionStatus(MainActivity.this);
                // Offline at startup, nothing is synced and no message is shown.
                if (connectionStatus.isconnected()) {
                    ContextCompat.startForegroundService(MainActivity.this,
                            new Intent(MainActivity.this, AttendanceSyncService.class));
                    ContextCompat.startForegroundService(MainActivity.this,
                            new Intent(MainActivity.this, ProjectSyncService.class));
                    ContextCompat.startForegroundService(MainActivity.this,
                            new Intent(MainActivity.this, NewsUpdateSyncService.class));
                    ContextCompat.startForegroundService(MainActivity.this,
                            new Intent(MainActivity.this, InternalNoticeSyncService.class));
                    ContextCompat.startForegroundService(MainActivity.this,
                            new Intent(MainActivity.this, SyncService.class));
                    ContextCompat.startForegroundService(MainActivity.this,
                            new Intent(MainActivity.this, LiveLocationSyncService.class));

                    // Member and inspection sync run only once per session
                    if (!Utility.SESSION_ACTIVE) {
                        // The flag is set before the two services start, so a later onCreate in
                        // the same process skips them even if those starts fail.
                        Utility.SESSION_ACTIVE = true;
                        ContextCompat.startForegroundService(MainActivity.this,
                                new Intent(MainActivity.this, GetOtherMembersSyncService.class));

                        ContextCompat.startForegroundService(MainActivity.this,
                                new Intent(MainActivity.this, InspectionSyncService.class));
                    }
                }
            }
        });

    }

    /**
     * Reseeds the forms table only when it is empty or holds more than 21 rows; any count from 1
     * to 21 is left as it is. Example: a fresh install has 0 rows, so all 21 rows below are
     * inserted; the next launch sees 21 and skips; a table grown to 22 rows is wiped and
     * rewritten.
     */
    private void formCheck(){
        TableForms tableForms = new TableForms(MainActivity.this);
        if(tableForms.select_all().size() <= 0 || tableForms.select_all().size() > 21){
            // Deleting first means a reseed never adds the same ids on top of existing rows.
            tableForms.delete_all();
            // Each row holds an id, the title shown to the user, and a third identifier string.
            tableForms.insertData(new Forms("4", "Checklist for Ceiling and Exhaust Fans", "ele_checklist_for_ceiling_and_exhaust_fans"));
            tableForms.insertData(new Forms("5", "Checklist For Luminaries", "ele_checklist_for_luminaries"));
            tableForms.insertData(new Forms("6", "Checklist For Panels Feeder Pillar", "ele_checklist_for_panels_feeder_pillar"));
            tableForms.insertData(new Forms("7", "Checklist For Conduit", "ele_checklist_for_conduit"));
            tableForms.insertData(new Forms("8", "Checklist For DG Set", "ele_checklist_for_dg_set"));
            tableForms.insertData(new Forms("9", "Checklist For Cables Wires", "ele_checklist_for_cables_wires"));
            tableForms.insertData(new Forms("10", "Checklist For Passenger Elevators Lifts", "ele_checklist_for_passenger_elevators_lifts"));
            tableForms.insertData(new Forms("11", "Checklist for HV AC System", "ele_checklist_for_hv_ac_system"));
            tableForms.insertData(new Forms("12", "Checklist For Pumps", "ele_checklist_for_pumps"));
            tableForms.insertData(new Forms("13", "Checklist for Fire Fighting System", "ele_checklist_for_fire_fighting_system"));
            tableForms.insertData(new Forms("14", "List of Documents", "ele_list_of_document"));
            tableForms.insertData(new Forms("15", "Mechanical Quality Inspection Record", "mechanical_quality_inspection_record"));

            tableForms.insertData(new Forms("16", "Brick Work Checklist", "cvl_bricks_work_checklist"));
            tableForms.insertData(new Forms("17", "Checklist for Inspection of RMC Batch Mixing Plant", "cvl_checklist_for_inspection_of_rmc_batch_mixing_plant"));
            tableForms.insertData(new Forms("18", "Concreting Work Checklist", "cvl_concreting_work_checklist"));
            tableForms.insertData(new Forms("19", "Plaster Work", "cvl_plaster_work"));
            tableForms.insertData(new Forms("21", "Rigid Pavment Checklist", "cvl_rigid_pavement_checklist"));
            tableForms.insertData(new Forms("22", "Steel Reinforcement/ Shuttering Checklist", "cvl_steel_reinforcement_shuttering_checklist_iv"));
            tableForms.insertData(new Forms("23", "Storage & Stacking", "cvl_storage_and_stacking_check_list"));
            tableForms.insertData(new Forms("24", "Electrical Quality Inspection Record", "ele_electrical_quality_inspection_record"));
            tableForms.insertData(new Forms("25", "Quality Inspection Record", "cvl_quality_inspection_record_annexure_ii"));
        }

    }


    /**
     * Binds every home tile to its navigation helper, then builds the ticker text from all stored
     * news rows.
     */
    private void addTicker() {
        llattendance = findViewById(R.id.llattendance);
        llinspection = findViewById(R.id.llinspection);
        llnewinspection = findViewById(R.id.llnewinspection);
        llinspectionattendance = findViewById(R.id.llinspectionattendance);
        llotherinspectionattendance = findViewById(R.id.llotherinspectionattendance);
        llsitephotos = findViewById(R.id.llsitephotos);
        llnewsupdates = findViewById(R.id.llnewsupdates);
        llaboutncb = findViewById(R.id.llaboutncb);
        llprojectDetail = findViewById(R.id.llprojectDetail);
        llattendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.attendance();
            }
        });
        llinspection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.inspection();
            }
        });

        llnewinspection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.newinspection();
            }
        });

        llinspectionattendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.inspectionAttendance();
            }
        });

        llotherinspectionattendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.otherInspectionAttendance();
            }
        });


        llsitephotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.sitePhotos();
            }
        });
        llnewsupdates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.newsUpdates();
            }
        });
        llaboutncb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.aboutNCB();
            }
        });
        llprojectDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.projectDetails();
            }
        });
        // Final so the anonymous click listener below can capture it.
        final TextView textView = findViewById(R.id.tickerView);
        String news = "";

        TableNewsUpdates newsupdates = new TableNewsUpdates(MainActivity.this);
        List<NewsUpdates> newsUpdate = newsupdates.select_all();
        // With no news rows the ticker is hidden, though it still gets the click listener below.
        if (newsUpdate.size() > 0) {

            for (NewsUpdates newsUpdates : newsUpdate) {
                // With news rows named A and B the loop yields a space, the Bullet string, a space
                // and A, then a space, the Bullet string, a space and B.
                news = news + " " + getString(R.string.Bullet) + " " + newsUpdates.news_name;
            }
            textView.setText(news);
            // A TextView only runs marquee scrolling while selected, so this starts the ticker
            // moving when the layout uses marquee ellipsizing.
            textView.setSelected(true);
        } else {
            textView.setVisibility(View.GONE);
        }
        // Tapping the ticker opens the same screen as the news tile.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.newsUpdates();
            }
        });
    }


    /**
     * Cancels, then re-registers, a repeating wakeup broadcast to MyBroadcastReceiver at roughly
     * 15-minute intervals.
     */
    private void setRecurringAlarm() {
        Log.i(TAG, "Setting Recurring Alarm");
        AlarmManager alarms = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intentAlarm = new Intent(this, MyBroadcastReceiver.class);
        // Request code 0 and no flags give a PendingIntent that matches the one from any earlier
        // call, which lets cancel remove a previous registration before a new one is added.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intentAlarm, 0);
        if (alarms != null) {
            alarms.cancel(pendingIntent);
        }
        // The alarm is registered only when a user id is stored; with an empty id the earlier
        // cancel leaves no alarm at all.
        if (!Utility.getUserId(this).equalsIgnoreCase("") && alarms != null) {
            // The trigger time is an absolute elapsed time since boot, 1000*60*15 = 900000 ms, so
            // on a device that has been up longer than 15 minutes the first broadcast is due at
            // once; inexact repeating lets the system batch later ones around the 15-minute
            // interval.
            alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000 * 60 * 15, AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);
        }
        // The flag is set even when no user id was stored and no alarm was registered, so later
        // onCreate calls skip this method while the flag stays true.
        Utility.IS_ALARM_SET = true;
    }

    /**
     * The "myspection" extra is the only thing that tells the ProjectList launches apart; the
     * values used here are ProjectDetail, SitePhotosAlbum, newattendance, newotherattendance, new
     * and old.
     */
    private void projectDetails() {
        Intent i = new Intent(MainActivity.this, ProjectList.class);
        i.putExtra("myspection", "ProjectDetail");
        startActivity(i);
        // Finishing removes this screen from the back stack, so leaving the next screen does not
        // return here unless that screen starts this activity again.
        finish();
    }

    private void aboutNCB() {
        Intent i = new Intent(MainActivity.this, AboutNCBActivity.class);
        startActivity(i);
        finish();
    }

    private void newsUpdates() {
        Intent i = new Intent(MainActivity.this, ActivityNewsUpdate.class);
        startActivity(i);
        finish();
    }

    /**
     * Site photos need a connection; offline the user stays on this screen and only sees a toast.
     */
    private void sitePhotos() {

        ConnectionStatus connectionStatus = new ConnectionStatus(MainActivity.this);
        if (connectionStatus.isconnected()) {
            Intent i = new Intent(MainActivity.this, ProjectList.class);
            i.putExtra("myspection", "SitePhotosAlbum");
            startActivity(i);
            finish();
        } else {
            Toast.makeText(this, "Please make sure you are online", Toast.LENGTH_LONG).show();
        }
    }

    private void inspectionAttendance() {
        Intent i = new Intent(MainActivity.this, ProjectList.class);
        i.putExtra("myspection", "newattendance");
        startActivity(i);
        finish();
    }

    private void otherInspectionAttendance() {
        Intent i = new Intent(MainActivity.this, ProjectList.class);
        i.putExtra("myspection", "newotherattendance");
        startActivity(i);
        finish();
    }

    private void newinspection() {
        Intent i = new Intent(MainActivity.this, ProjectList.class);
        i.putExtra("myspection", "new");
        startActivity(i);
        finish();
    }

    private void inspection() {
        Intent i = new Intent(MainActivity.this, ProjectList.class);
        i.putExtra("myspection", "old");
        startActivity(i);
        finish();
    }

    private void attendance() {
        Intent i = new Intent(MainActivity.this, AttendanceActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_notification, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the notification item is handled here; any other id falls through to the default
        // handling.
        int id = item.getItemId();


        if (id != R.id.menu_notification) {
            return super.onOptionsItemSelected(item);
        }
        // Opens the same news screen as the news tile and drawer entry, and finishes this one.
        Intent i = new Intent(MainActivity.this, ActivityNewsUpdate.class);
        startActivity(i);
        finish();
        return true;
    }

    /**
     * Returns true once a running service's class name equals the fully qualified name of
     * serviceClass, and false after checking every entry. Integer.MAX_VALUE asks for as many
     * entries as the system will report; on Android 8 and later getRunningServices reports only
     * the caller's own services.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Back first closes an open drawer, and only asks about exiting when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            // The dialog is not cancelable, so back or an outside tap cannot dismiss it; the user
            // must pick Yes or No.
            AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
            alert.setMessage("Are you sure you want to exit?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Yes launches the home screen instead of finishing, so this activity
                            // stays in its task in the background and is shown as it was if
                            // reopened.
                            Intent i = new Intent(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alertDialog = alert.create();
            alertDialog.show();

        }
    }

    /**
     * Each branch runs first, then the drawer is closed for every id, including ids whose branch
     * has already finished this activity.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_attandance) {
            attendance();
        } else if (id == R.id.nav_inspection_attandance) {
            inspectionAttendance();
        } else if (id == R.id.nav_other_inspection_attandance) {
            otherInspectionAttendance();
        } else if (id == R.id.nav_inspection) {
            inspection();
        } else if (id == R.id.nav_site_photos) {
            sitePhotos();
        } else if (id == R.id.nav_about_ncb) {
            aboutNCB();
        } else if (id == R.id.nav_project_details) {
            projectDetails();
        } else if (id == R.id.nav_news_updates) {
            newsUpdates();
        } else if (id == R.id.nav_calender) {

        } else if (id == R.id.nav_notice) {
            // The notice and regular inspection screens open without finish, so back from either
            // returns to this screen.
            Intent i = new Intent(MainActivity.this, NoticeActivity.class);
            startActivity(i);
        } else if (id == R.id.nav_regular_inspection) {
            Intent i = new Intent(MainActivity.this, RegularInspectionActivity.class);
            startActivity(i);
        } else if (id == R.id.nav_logout) {
            // Utility.logout runs before the login screen starts; the three flags clear every
            // activity from the task, so back cannot return to a signed-in screen.
            Utility.logout(MainActivity.this);
            Intent i = new Intent(MainActivity.this, LoginActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        }


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the item as handled, so the drawer shows it as selected.
        return true;
    }


}
