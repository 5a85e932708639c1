/*
 * Shows the inspections saved for the selected project as a list of cards, and lets the user
 * reopen one, open its checklists, or start a new inspection from a draggable button. makelist
 * reads local inspection and form rows into CustomItemCardAdapter. A tap on a card or on its
 * checklist button checks the local record's status and the connection, then either opens the
 * screen at once or first runs getData. getData posts the form and inspection ids to the server,
 * upserts every returned table into the local database, and then starts the prepared Intent or
 * calls openAlert. openAlert turns the record's comma-separated inspection ids into MyAdapter rows
 * whose icons show each checklist's state.
 */
package ncb.india.cdr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import ncb.india.cdr.formCivil.QualityInspectionRecord;
import ncb.india.cdr.formElectrical.ElectricalQualityInspectionRecordForm1;
import ncb.india.cdr.formElectrical.MechanicalQualityInspectionRecordForm2;
import ncb.india.cdr.help.ConnectionStatus;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.CvlBricksWorkChecklist;
import ncb.india.cdr.model.CvlChecklistBatchMixPlant;
import ncb.india.cdr.model.CvlConcretingWorkChecklist;
import ncb.india.cdr.model.CvlPlasterWork;
import ncb.india.cdr.model.CvlQualityInspectionRecordAnnexureII;
import ncb.india.cdr.model.CvlRigidPavementChecklist;
import ncb.india.cdr.model.CvlSteelReinforcementShutteringChecklistIV;
import ncb.india.cdr.model.CvlStorageAndStackingCheckList;
import ncb.india.cdr.model.EleChecklistForCablesWires;
import ncb.india.cdr.model.EleChecklistForCeilingAndExhaustFans;
import ncb.india.cdr.model.EleChecklistForConduit;
import ncb.india.cdr.model.EleChecklistForDGSET;
import ncb.india.cdr.model.EleChecklistForFireFightingSystem;
import ncb.india.cdr.model.EleChecklistForHVACSystem;
import ncb.india.cdr.model.EleChecklistForLuminaries;
import ncb.india.cdr.model.EleChecklistForPanelsFeederPillar;
import ncb.india.cdr.model.EleChecklistForPassengerElevatorsLifts;
import ncb.india.cdr.model.EleChecklistForPumps;
import ncb.india.cdr.model.EleElectricalQualityInspectionRecord;
import ncb.india.cdr.model.EleListOfDocument;
import ncb.india.cdr.model.EleMechanicalQualityInspectionRecord;
import ncb.india.cdr.model.Forms;
import ncb.india.cdr.model.FormsInspection;
import ncb.india.cdr.model.ProjectFormList;
import ncb.india.cdr.model.SignatureModel;
import ncb.india.cdr.model.SiteImageModel;
import ncb.india.cdr.table.TableCvlBricksWorkChecklist;
import ncb.india.cdr.table.TableCvlChecklistBatchMixPlant;
import ncb.india.cdr.table.TableCvlConcretingWorkChecklist;
import ncb.india.cdr.table.TableCvlPlasterWork;
import ncb.india.cdr.table.TableCvlQualityInspectionRecordAnnexureII;
import ncb.india.cdr.table.TableCvlRigidPavementChecklist;
import ncb.india.cdr.table.TableCvlSteelReinforcementShutteringChecklistIV;
import ncb.india.cdr.table.TableCvlStorageAndStackingCheckList;
import ncb.india.cdr.table.TableEleChecklistForCablesWires;
import ncb.india.cdr.table.TableEleChecklistForCeilingAndExhaustFans;
import ncb.india.cdr.table.TableEleChecklistForConduit;
import ncb.india.cdr.table.TableEleChecklistForDGSET;
import ncb.india.cdr.table.TableEleChecklistForFireFightingSystem;
import ncb.india.cdr.table.TableEleChecklistForHVACSystem;
import ncb.india.cdr.table.TableEleChecklistForLuminaries;
import ncb.india.cdr.table.TableEleChecklistForPanelsFeederPillar;
import ncb.india.cdr.table.TableEleChecklistForPassengerElevatorsLifts;
import ncb.india.cdr.table.TableEleChecklistForPumps;
import ncb.india.cdr.table.TableEleElectricalQualityInspectionRecord;
import ncb.india.cdr.table.TableEleListOfDocument;
import ncb.india.cdr.table.TableEleMechanicalQualityInspectionRecord;
import ncb.india.cdr.table.TableForms;
import ncb.india.cdr.table.TableFormsInspection;
import ncb.india.cdr.table.TableSignature;
import ncb.india.cdr.table.TableSiteImages;

import org.json.JSONArray;
import org.json.JSONObject;

import static android.content.ContentValues.TAG;

/**
 * The one screen that owns the card list, the floating add button and the sync round trip. It is
 * its own touch listener, so onTouch can both move the add button and treat a short press as a
 * request for a new inspection. State shared between the main thread and the background task lives
 * in fields here: message_to_show carries the toast text, and showprogress, hideprogress and
 * maketoast are the runnables that both threads post.
 */
public class SubmittedFormListActivity extends AppCompatActivity implements View.OnTouchListener {

    /**
     * Text for the next toast. It is assigned just before maketoast is posted, and maketoast reads
     * it when it actually runs, so the user sees whichever assignment happened last.
     */
    String message_to_show = "";
    /**
     * Built in makelist over itemcarditem. Its getView draws each ProjectFormList card and wires
     * both the card click and the checklist-button click.
     */
    CustomItemCardAdapter custom_item_card_adapter;
    /**
     * Cards for the selected project, rebuilt from scratch on every makelist call: one entry per
     * inspection row whose form is found locally.
     */
    ArrayList<ProjectFormList> itemcarditem;
    ListView listView;
    /**
     * updatedata is true only between onResume and onPause, and returnRes does nothing while it is
     * false. loading is set back to false by returnRes after it has pushed items to the adapter.
     */
    boolean loading, loadingMore, updatedata;
    /**
     * Shown, with the list hidden, while getData is working; showprogress and hideprogress switch
     * the two.
     */
    ProgressBar progress;
    View form;
    /**
     * Draggable add button. It has no click listener, because onTouch decides both dragging and
     * tapping.
     */
    FloatingActionButton fabadd;
    /**
     * Last action recorded by onTouch. It stays ACTION_DOWN until the finger moves more than 50 px
     * from the press point, which lets ACTION_UP tell a tap from a drag.
     */
    int lastAction;
    /**
     * Raw screen coordinates of the press, saved on ACTION_DOWN. The drag threshold is measured
     * from here, not from the previous move event, so slow drifting adds up until it passes 50 px.
     */
    float LastX = 0, LastY = 0;


    /**
     * Sets up the action bar, looks up the views and fills the list from the local database. The
     * add button's touch listener is attached only after makelist, and everything sits in one try
     * block, so an exception anywhere skips the rest of the setup and is only printed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_list_form);

        // The user name set as title here is replaced a few lines down by the project name. That
        // second setTitle call runs without the null check used here.
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
            this.getSupportActionBar().setTitle(Utility.getUserName(this));
        }
        getSupportActionBar().setTitle(Utility.getSelectedProjectName(this));// set the top title
        try {
            progress = findViewById(R.id.progress);
            listView = findViewById(R.id.list_project);
            fabadd = findViewById(R.id.fabadd);
            form = findViewById(R.id.form);


            // Must come after listView is found, because makelist sets its adapter on it.
            makelist();


            // A touch listener, not a click listener: onTouch returns true for down, move and up,
            // so it alone decides whether the press was a tap that opens a new form.
            fabadd.setOnTouchListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the card list for the project id returned by Utility.getSelectedProjectId. Each
     * FormsInspection row is joined with its Forms row to get the display name and table. The
     * result becomes a fresh adapter on listView, so a second call replaces the list rather than
     * appending to it. With no inspection rows the adapter is still set, on an empty list.
     */
    private void makelist() {
        itemcarditem = new ArrayList<>();

        // One database query for the whole project. Its size is logged and then decides whether
        // any cards are built.
        List<FormsInspection> list_formsInspection = new TableFormsInspection(this).select_all_where_project_id(Utility.getSelectedProjectId(this));
        Log.d(TAG, "makelist: list_formsInspection.size() " + list_formsInspection.size());
        if (list_formsInspection.size() > 0) {
            for (FormsInspection formsInspection_ob : list_formsInspection) {
                // A separate TableForms lookup for each inspection row. A form_id that is not
                // found gives null and the row is skipped, so three inspections with one unknown
                // form id yield two cards.
                Forms form_ob = new TableForms(this).select_all_where_from_id(formsInspection_ob.form_id);
                if (form_ob != null) {
                    // Argument order must match the ProjectFormList constructor: inspection id,
                    // project id, form id from the Forms row, table id, timestamp, form name, form
                    // table, two literal "0" values, action status and inspection status. The
                    // adapter later reads form_id, table_id, created_timestamp, form_name and
                    // inspection_status from this object.
                    itemcarditem.add(new ProjectFormList(formsInspection_ob.inspection_id, formsInspection_ob.project_id, form_ob.form_id, formsInspection_ob.table_id, formsInspection_ob.created_timestamp, form_ob.form_name, form_ob.form_table, "0", "0", formsInspection_ob.action_status, formsInspection_ob.inspection_status));
                }
            }
            // runOnUiThread runs the runnable at once when the caller is already on the main
            // thread, as it is when called from onCreate. returnRes then acts only if updatedata
            // is already true.
            runOnUiThread(returnRes);
        }

        // A new adapter on each call, so the list shows exactly what itemcarditem holds now.
        custom_item_card_adapter = new CustomItemCardAdapter(this, itemcarditem);

        listView.setAdapter(custom_item_card_adapter);
    }

    /**
     * Returns true as soon as one of the given inspection ids has no record for table_id according
     * to Utility.checkInspectionIdInForm. It returns false when every id has one, or when the
     * array is empty. For ids {"3","7"} where only 3 is recorded, it returns true when it reaches
     * "7".
     */
    private boolean checkInspectionPending(String[] inspections, String table_id) {
        for (String inspection : inspections) {
            if (Utility.checkInspectionIdInForm(this, inspection, table_id) == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pushes itemcarditem into the adapter and refreshes the list, but only while the activity is
     * resumed. It runs on the main thread because adapter changes must happen there.
     */
    private Runnable returnRes = new Runnable() {
        @Override
        public void run() {
            if (updatedata) {
                if (itemcarditem != null && itemcarditem.size() > 0) {
                    for (int i = 0; i < itemcarditem.size(); i++) {
                        custom_item_card_adapter.add(itemcarditem.get(i));
                    }
                }


                // notifyDataSetChanged redraws the ListView after the additions, and loading is
                // reset to false afterwards.
                custom_item_card_adapter.notifyDataSetChanged();
                loading = false;
            }
        }
    };


    /**
     * Offset from the finger's raw position to the button's position, captured on ACTION_DOWN so
     * the button keeps the same grip point while dragged. With the button at x 900 and the finger
     * at raw x 950, dX is -50. Moving the finger to 700 places the button at 650.
     */
    float dX;
    float dY;

    /**
     * Handles the add button's gestures. A down records the grip offset and the start point. A
     * move drags the button once the finger has gone more than 50 px on either axis, keeping it
     * inside the screen. An up opens a new inspection form only if no drag happened. These three
     * actions return true and so consume the whole gesture; any other action returns false.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // getActionMasked strips the pointer-index bits, so multi-touch variants still compare
        // equal to the plain constants.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:

                dX = view.getX() - event.getRawX();
                dY = view.getY() - event.getRawY();
                // Resetting lastAction on every press makes each new gesture start as a possible
                // tap, whatever the previous gesture was.
                lastAction = MotionEvent.ACTION_DOWN;
                LastX = event.getRawX();
                LastY = event.getRawY();

                break;

            case MotionEvent.ACTION_MOVE:

                // Screen size is read again on each move event, so the bounds below follow
                // rotation or display changes.
                Display display = getWindowManager().getDefaultDisplay();

                // Now Get Size of Screen

                Point size = new Point();

                float width = 0, height = 0;

                // getRealSize includes the system bars. Where that method does not exist,
                // NoSuchMethodError drops to the older getWidth and getHeight calls.
                try {
                    display.getRealSize(size);
                    width = size.x;
                    height = size.y;
                } catch (NoSuchMethodError e) {
                    width = display.getWidth();
                    height = display.getHeight();
                }

                // only drag once the finger has moved far enough, and keep the button on screen
                if (Math.abs(LastX - event.getRawX()) > 50 || Math.abs(LastY - event.getRawY()) > 50) {

                    // The new x is accepted only when x + 150 lies strictly between 150 and the
                    // screen width, that is 0 < x < width - 150. On a 1080 px wide screen the
                    // button's left edge may go anywhere between 0 and 930, both excluded. Outside
                    // that range the x update is skipped while y may still change.
                    if ((event.getRawX() + dX + 150 < width) && (event.getRawX() + dX + 150) > 150) {
                        view.setX(event.getRawX() + dX);
                    }

                    // Same rule on the vertical axis: the top edge stays strictly between 0 and
                    // height - 150, checked independently of x.
                    if ((event.getRawY() + dY + 150 < height) && (event.getRawY() + dY + 150) > 150) {
                        view.setY(event.getRawY() + dY);
                    }

                    // Set only after the threshold is passed. Jitter under 50 px leaves
                    // ACTION_DOWN in place, so a slightly shaky press still counts as a tap.
                    lastAction = MotionEvent.ACTION_MOVE;
                }

                break;

            case MotionEvent.ACTION_UP:

                // Only a press that never became a drag opens a form. After a drag this block is
                // skipped and the button stays where it was dropped.
                if (lastAction == MotionEvent.ACTION_DOWN) {

                    // The project branch picks the form directly: civil, electrical and mechanical
                    // are compared ignoring case, and getSelectedProjectBranch is called again for
                    // each comparison. Any other value, including an empty one, falls through to
                    // the chooser dialog.
                    if (Utility.getSelectedProjectBranch(this).equalsIgnoreCase("civil")) {
                        startActivity(new Intent(SubmittedFormListActivity.this, QualityInspectionRecord.class));
                    } else {
                        if (Utility.getSelectedProjectBranch(this).equalsIgnoreCase("electrical")) {
                            startActivity(new Intent(SubmittedFormListActivity.this, ElectricalQualityInspectionRecordForm1.class));
                        } else if (Utility.getSelectedProjectBranch(this).equalsIgnoreCase("mechanical")) {
                            startActivity(new Intent(SubmittedFormListActivity.this, MechanicalQualityInspectionRecordForm2.class));
                        } else {
                            // For a project with no single matching branch, the user picks one of
                            // the three record forms.
                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(SubmittedFormListActivity.this);
                            builder.setTitle("Choose an Inspection Form");
                            builder.setItems(new CharSequence[]
                                            {"Civil Quality Inspection Record", "Electrical Quality Inspection Record", "Mechanical Quality Inspection Record"},
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // which is the index into the items array above: 0
                                            // civil, 1 electrical, 2 mechanical. The order of
                                            // these cases must follow that array.
                                            switch (which) {
                                                case 0:
                                                    startActivity(new Intent(SubmittedFormListActivity.this, QualityInspectionRecord.class));
                                                    break;
                                                case 1:
                                                    startActivity(new Intent(SubmittedFormListActivity.this, ElectricalQualityInspectionRecordForm1.class));
                                                    break;
                                                case 2:
                                                    startActivity(new Intent(SubmittedFormListActivity.this, MechanicalQualityInspectionRecordForm2.class));
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    });
                            builder.create().show();
                        }
                    }

                }


                break;

            // Returning false passes other actions, such as a cancel, on to the view's default
            // handling.
            default:
                return false;
        }
        return true;
    }

    /**
     * One row of the checklist dialog: the checklist id, its display name from
     * Utility.getItemName, a fill state and the Intent that opens it.
     */
    public class ItemCard {
        public String form_id, form_name;
        /**
         * Fill state. 0 means no record yet and the icon is hidden. 1 means a record whose status
         * is not "0" and shows ic_done_all_black_24px. 2 means a record whose status is "0" and
         * shows ic_done_offline. MyAdapter relies on exactly these three values.
         */
        public int filled;
        public Intent intent;

        public ItemCard(String form_id, String form_name, int filled, Intent intent) {
            this.form_id = form_id;
            this.form_name = form_name;
            this.filled = filled;
            this.intent = intent;
        }
    }

    /**
     * Shows the checklists attached to one inspection card. The record behind itemCard.table_id is
     * loaded from the table for its form: id 24 electrical, 25 civil annexure II, anything else
     * mechanical. Its comma-separated inspection ids become ItemCard rows, each with an Intent
     * from Utility.getIntentForCheckList that carries the inspection's table id. getData calls
     * this after a sync, so the rows reflect freshly stored records.
     */
    private void openAlert(final ProjectFormList itemCard) {
        android.support.v7.app.AlertDialog.Builder builderSingle = new android.support.v7.app.AlertDialog.Builder(this);

        // This layout holds the ListView that MyAdapter fills. The dialog is created from the
        // builder before the rows exist, and the adapter is attached later.
        View dialogView = getLayoutInflater().inflate(R.layout.custom_dilog_list, null);
        builderSingle.setCancelable(true);
        builderSingle.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builderSingle.setView(dialogView);
        final ListView mylistview = dialogView.findViewById(R.id.mylistview);
        // Created here so the item click listener below can cancel this exact dialog.
        final android.support.v7.app.AlertDialog alert = builderSingle.create();
        alert.setTitle("CheckList");
        // Becomes true when the inspection list contains an empty entry, and the no-checklist
        // dialog then replaces the list. If the record itself is missing, it stays false and a
        // dialog with an empty list is shown.
        boolean nogenerate = false;
        final ArrayList<ItemCard> myList = new ArrayList<>();

        /*these data needs to be old fetched and placed in
         * Electrical Quality Inspection Record Electrical
         * Record ID = itemCard.table_id*/
        if (itemCard.form_id.equalsIgnoreCase("24")) {

            // Electrical records are looked up by electrical_id and keep their checklist ids in
            // the plural field inspections.
            EleElectricalQualityInspectionRecord eleElectricalQualityInspectionRecord = new TableEleElectricalQualityInspectionRecord(this).select_all_where_electrical_id(itemCard.table_id);
            if (eleElectricalQualityInspectionRecord != null) {

                // String.split drops trailing empty strings but keeps leading and inner ones. So
                // "12,15" and "12,15," both give rows for 12 and 15. "" gives one empty entry, and
                // ",12" gives an empty entry plus 12; either of these last two sets
                // inspection_found to false.
                String[] inspections = eleElectricalQualityInspectionRecord.inspections.split(",");
                boolean inspection_found = true;
                for (String in : inspections) {
                    if (!Utility.checknull(in).equalsIgnoreCase("")) {
                        Intent intent;
                        int i;
                        // No record exists for this checklist under this inspection, so the row
                        // opens a blank checklist. key_quality_inspection tells it which
                        // inspection it belongs to, and its table_id is empty.
                        if (Utility.checkInspectionIdInForm(SubmittedFormListActivity.this, in, itemCard.table_id) == null) {
                            intent = Utility.getIntentForCheckList(SubmittedFormListActivity.this, in);
                            intent.putExtra("key_quality_inspection", itemCard.table_id);
                            intent.putExtra("table_id", "");
                            i = 0;
                        } else {
                            // A record exists, so the checklist reopens with table_id set to the
                            // inspection's table id. The log lines show the id pair and the status
                            // being tested.
                            intent = Utility.getIntentForCheckList(SubmittedFormListActivity.this, in);
                            intent.putExtra("key_quality_inspection", itemCard.table_id);
                            intent.putExtra("table_id", itemCard.table_id);
                            Log.d(TAG, "openAlert: status " + in);
                            Log.d(TAG, "openAlert: status " + itemCard.table_id);
                            Log.d(TAG, "openAlert: status " + Utility.getStatus(SubmittedFormListActivity.this, in, itemCard.table_id));
                            // Status "0" gives fill state 2 and anything else gives 1.
                            // Utility.getStatus is called once for the log line above and again
                            // here.
                            if (Utility.getStatus(SubmittedFormListActivity.this, in, itemCard.table_id).equalsIgnoreCase("0")) {
                                i = 2;
                            } else {
                                i = 1;
                            }
                        }
                        // Rows are added even when a later empty entry will suppress the list, so
                        // myList may be filled and still never shown.
                        myList.add(new ItemCard(in, Utility.getItemName(in), i, intent));
                    } else {
                        inspection_found = false;
                    }
                }

                // One empty entry anywhere makes nogenerate true, however many valid ids were
                // found.
                nogenerate = !inspection_found;
            }
        } else if (itemCard.form_id.equalsIgnoreCase("25")) {

            // Civil branch: the annexure II record is found by quality_id, and its singular field
            // inspection holds the ids. Each id is then handled exactly as in the electrical
            // branch.
            CvlQualityInspectionRecordAnnexureII cvlQualityInspectionRecordAnnexureII = new TableCvlQualityInspectionRecordAnnexureII(this).select_all_where_quality_id(itemCard.table_id);
            if (cvlQualityInspectionRecordAnnexureII != null) {

                String[] inspections = cvlQualityInspectionRecordAnnexureII.inspection.split(",");
                boolean inspection_found = true;
                for (String in : inspections) {
                    if (!Utility.checknull(in).equalsIgnoreCase("")) {
                        Intent intent;
                        int i;
                        // Same three-way decision: no record gives state 0 and an empty table_id;
                        // an existing record gives state 2 for status "0" and 1 otherwise.
                        if (Utility.checkInspectionIdInForm(SubmittedFormListActivity.this, in, itemCard.table_id) == null) {
                            intent = Utility.getIntentForCheckList(SubmittedFormListActivity.this, in);
                            intent.putExtra("key_quality_inspection", itemCard.table_id);
                            intent.putExtra("table_id", "");
                            i = 0;
                        } else {
                            intent = Utility.getIntentForCheckList(SubmittedFormListActivity.this, in);
                            intent.putExtra("key_quality_inspection", itemCard.table_id);
                            intent.putExtra("table_id", itemCard.table_id);
                            if (Utility.getStatus(SubmittedFormListActivity.this, in, itemCard.table_id).equalsIgnoreCase("0")) {
                                i = 2;
                            } else {
                                i = 1;
                            }
                        }
                        myList.add(new ItemCard(in, Utility.getItemName(in), i, intent));
                    } else {
                        inspection_found = false;
                    }
                }
                nogenerate = !inspection_found;
            }


        } else {

            // Every form id other than 24 and 25 is treated as mechanical. The record is fetched
            // with select_all_where_quality_id and its inspection field is split the same way.
            EleMechanicalQualityInspectionRecord eleMechanicalQualityInspectionRecord = new TableEleMechanicalQualityInspectionRecord(this).select_all_where_quality_id(itemCard.table_id);
            if (eleMechanicalQualityInspectionRecord != null) {

                String[] inspections = eleMechanicalQualityInspectionRecord.inspection.split(",");
                boolean inspection_found = true;
                for (String in : inspections) {
                    if (!Utility.checknull(in).equalsIgnoreCase("")) {
                        Intent intent;
                        int i;
                        if (Utility.checkInspectionIdInForm(SubmittedFormListActivity.this, in, itemCard.table_id) == null) {
                            intent = Utility.getIntentForCheckList(SubmittedFormListActivity.this, in);
                            intent.putExtra("key_quality_inspection", itemCard.table_id);
                            intent.putExtra("table_id", "");
                            i = 0;
                        } else {
                            intent = Utility.getIntentForCheckList(SubmittedFormListActivity.this, in);
                            intent.putExtra("key_quality_inspection", itemCard.table_id);
                            intent.putExtra("table_id", itemCard.table_id);
                            if (Utility.getStatus(SubmittedFormListActivity.this, in, itemCard.table_id).equalsIgnoreCase("0")) {
                                i = 2;
                            } else {
                                i = 1;
                            }
                        }
                        myList.add(new ItemCard(in, Utility.getItemName(in), i, intent));
                    } else {
                        inspection_found = false;
                    }
                }
                nogenerate = !inspection_found;
            }
        }

        // The list dialog appears only when no empty entry was seen; otherwise a separate dialog
        // says that nothing is attached.
        if (!nogenerate) {
            // custom_dilog_list is passed as MyAdapter's resource id, but MyAdapter inflates
            // item_custom_dilog_list for each row itself.
            mylistview.setAdapter(new MyAdapter(this, R.layout.custom_dilog_list, myList));
            mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    // The item click puts the selected ItemCard object into a toast and closes the
                    // dialog. Launching a checklist is wired separately on each row's llitem
                    // inside MyAdapter.
                    Toast.makeText(SubmittedFormListActivity.this,
                            "You have selected -: " + myList.get(position), Toast.LENGTH_SHORT).show();
                    alert.cancel();
                }
            });
            alert.show();
        } else {
            // A cancelable information dialog whose single OK button only dismisses it.
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(SubmittedFormListActivity.this);
            builder.setCancelable(true);
            builder.setTitle("No CheckList Attached");
            builder.setMessage("No checklist attached to this inspection");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }

    }

    /**
     * Formats a millisecond epoch string with android.text.format.DateFormat, in the device's
     * default time zone. The string must be all digits and within long range, because
     * Long.parseLong throws NumberFormatException otherwise. The method is static because it needs
     * no activity state.
     */
    public static String convertDate(String string, String format) {
        return DateFormat.format(format, Long.parseLong(string)).toString();
    }

    /**
     * Downloads one inspection from the server, stores every table it contains locally, then
     * continues the user's action. form_id and inspection_id go in the request body. type decides
     * what happens after a successful sync: "type1" starts intent, "type2" calls
     * openAlert(itemCard), and any other value only stores the data. Callers pass an intent with a
     * null itemCard for type1 and the reverse for type2, so each pairing must be kept.
     */
    public void getData(final Context context,
                        final String form_id,
                        final String inspection_id,
                        final Intent intent,
                        final ProjectFormList itemCard, final String type) {

        // Local AsyncTask: doInBackground sends the HTTP POST off the main thread and returns the
        // body text; onPostExecute then parses it on the main thread and writes the database. Its
        // own TAG, from getSimpleName, shadows the activity's TAG for log lines inside the task.
        class GetData extends AsyncTask<String, Void, String> {
            private final String TAG = GetData.class.getSimpleName();
            Context c;
            /**
             * Stays "" unless a 200 response is read, and that empty string is what reaches
             * onPostExecute after any failure.
             */
            private String result = "";
            String form_id, inspection_id;

            public GetData(Context c, String form_id, String inspection_id) {
                this.c = c;
                this.form_id = form_id;
                this.inspection_id = inspection_id;
            }

            @Override
            protected void onPreExecute() {
                // onPreExecute already runs on the main thread, so runOnUiThread executes
                // showprogress at once.
                runOnUiThread(showprogress);
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(String... params) {
                HttpURLConnection conn = null;
                try {
                    // params[0] is the single URL passed to execute at the end of getData.
                    URL url = new URL(params[0]);
                    Log.d(TAG, "doInBackground: url " + params[0]);

                    //the body
                    JSONObject body = new JSONObject();
                    // Only the two ids are sent. onPostExecute expects every table for that
                    // inspection in the reply.
                    body.put("form_id", form_id);
                    body.put("inspection_id", inspection_id);
                    Log.d(TAG, body.toString());

                    //making connection
                    conn = (HttpURLConnection) url.openConnection();
                    // The connect and the read each wait at most 8000 ms. A timeout throws and is
                    // handled by the catch below like any other failure.
                    conn.setReadTimeout(8000 /*milliseconds*/);
                    conn.setConnectTimeout(8000 /*milliseconds*/);
                    // The body text from Utility.getPostDataString is written as UTF-8 under a
                    // form-urlencoded content type. setDoOutput(true) is what makes the connection
                    // send it as the POST body.
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setRequestMethod("POST");
                    conn.setDoInput(true);
                    conn.setDoOutput(true);

                    //setting data in the connection
                    OutputStream os = conn.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(
                            new OutputStreamWriter(os, "UTF-8"));
                    writer.write(Utility.getPostDataString(body));
                    writer.flush();
                    writer.close();
                    os.close();

                    //getting response
                    int responseCode = conn.getResponseCode();
                    Log.d(TAG, String.valueOf(responseCode));
                    // Only HTTP 200 is read. Any other code, including other 2xx codes, hides the
                    // progress bar and shows the connection-problem toast while result stays
                    // empty.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        BufferedReader in = new BufferedReader(
                                new InputStreamReader(
                                        conn.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        String line;
                        // readLine strips line breaks, so a multi-line reply is joined into one
                        // string; this does not change how the JSON parses.
                        while ((line = in.readLine()) != null) {
                            sb.append(line);
                        }
                        result = sb.toString();
                        in.close();
                    } else {
                        // This runs on the background thread, so the progress change and the toast
                        // are posted to the main thread rather than done here.
                        runOnUiThread(hideprogress);
                        message_to_show = "Sorry!! connection problem..";
                        runOnUiThread(maketoast);
                    }
                } catch (Exception e) {
                    // A malformed URL, a timeout, an I/O error or a JSON error all end here, with
                    // the same progress reset and a server-not-responding toast.
                    e.printStackTrace();
                    runOnUiThread(hideprogress);
                    message_to_show = "Sorry!! sever not responding..";
                    runOnUiThread(maketoast);
                } finally {
                    // The connection is released whether or not the request worked.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // Returns "" after any failure. onPostExecute then fails to parse it, and its own
                // catch runs as well.
                return String.valueOf(result);
            }

            /**
             * Runs on the main thread. A reply with status "1" and a non-empty res array is walked
             * element by element. For each element, every known table array is copied into its
             * local table, and then the type action runs. Any other status, or an empty res, shows
             * a "No data found" dialog. All database writes happen here, on the main thread.
             */
            @Override
            protected void onPostExecute(String result) {
                // trim removes surrounding whitespace, so padding around the JSON text does not
                // break the parse.
                result = result.trim();
                Log.d(TAG, "onPostExecute: " + result);

                JSONObject jsonObject;
                try {
                    //making jsonObject using the result
                    jsonObject = new JSONObject(result);

                    // optString gives "" when status is absent; that fails the check and leads to
                    // the "No data found" dialog.
                    if (jsonObject.optString("status").equalsIgnoreCase("1")) {
                        // optJSONArray returns null when res is missing or is not an array.
                        // length() on null then throws, and the outer catch shows the generic
                        // error toast.
                        JSONArray res = jsonObject.optJSONArray("res");
                        if (res.length() > 0) {
                            for (int i = 0; i < res.length(); i++) {
                                // Each element of res holds one array per table. An absent array
                                // comes back null from optJSONArray and throws on length(), which
                                // ends the whole sync at that point. Tables written before it stay
                                // written, and the navigation at the end is skipped.
                                JSONObject form = res.optJSONObject(i);

                                //cvl_bricks_work_checklist
                                JSONArray cvl_bricks_work_checklist = form.optJSONArray("cvl_bricks_work_checklist");
                                // Bricks work rows. Each JSON object becomes a
                                // CvlBricksWorkChecklist whose constructor arguments are
                                // positional, so the key order below must follow the model's
                                // constructor.
                                TableCvlBricksWorkChecklist tableCvlBricksWorkChecklist = new TableCvlBricksWorkChecklist(c);
                                for (int j = 0; j < cvl_bricks_work_checklist.length(); j++) {
                                    JSONObject data = cvl_bricks_work_checklist.optJSONObject(j);
                                    // Keys must match the server's names exactly. optString
                                    // returns "" for any absent key, so a key renamed on one side
                                    // silently stores an empty value. This table reads
                                    // update_date, not updated_date, for its update time.
                                    CvlBricksWorkChecklist cvlBricksWorkChecklist_ob = new CvlBricksWorkChecklist(
                                            data.optString("brick_id"),
                                            data.optString("project_id"),
                                            data.optString("dated"),
                                            data.optString("time"),
                                            data.optString("sp_no"),
                                            data.optString("location"),
                                            data.optString("bricks_tested_checked"),
                                            data.optString("bricks_tested_observation"),
                                            data.optString("mortar_mix_checked"),
                                            data.optString("mortar_mix_observation"),
                                            data.optString("visual_inspection_checked"),
                                            data.optString("visual_inspection_measurement"),
                                            data.optString("visual_inspection_observation"),
                                            data.optString("ringing_checked"),
                                            data.optString("ringing_observation"),
                                            data.optString("bricks_are_soaked_checked"),
                                            data.optString("bricks_are_soaked_observation"),
                                            data.optString("hacking_of_columns_checked"),
                                            data.optString("hacking_of_columns_measurement"),
                                            data.optString("hacking_of_columns_observation"),
                                            data.optString("proper_laying_checked"),
                                            data.optString("proper_laying_observation"),
                                            data.optString("joints_properly_checked"),
                                            data.optString("joints_properly_measurement"),
                                            data.optString("joints_properly_observation"),
                                            data.optString("verticality_of_brickwork_checked"),
                                            data.optString("verticality_of_brickwork_measurement"),
                                            data.optString("verticality_of_brickwork_observation"),
                                            data.optString("joint_cutting_checked"),
                                            data.optString("joint_cutting_measurement"),
                                            data.optString("joint_cutting_observation"),
                                            data.optString("curing_of_already_checked"),
                                            data.optString("curing_of_already_observation"),
                                            data.optString("created_date"),
                                            data.optString("update_date"),
                                            data.optString("created_by"),
                                            data.optString("updated_by"),
                                            data.optString("location_lat"),
                                            data.optString("location_long"),
                                            data.optString("contractor"),
                                            data.optString("client"),
                                            data.optString("ncb"),
                                            data.optString("reviewed_by"),
                                            data.optString("approved_by"),
                                            data.optString("issued_by"),
                                            data.optString("brick_status"),
                                            data.optString("qua_insp_id"),
                                            "1"
                                    );
                                    // Upsert keyed on brick_id: an existing row is passed to
                                    // updatedataAcc, otherwise a new row is inserted. A repeated
                                    // sync therefore adds no second row for a brick_id the lookup
                                    // already finds.
                                    if (tableCvlBricksWorkChecklist.select_all_where_brick_id(cvlBricksWorkChecklist_ob.brick_id) != null) {
                                        //already present
                                        tableCvlBricksWorkChecklist.updatedataAcc(cvlBricksWorkChecklist_ob);
                                    } else {
                                        tableCvlBricksWorkChecklist.insertData(cvlBricksWorkChecklist_ob);
                                    }
                                }

                                //cvl_checklist_for_inspection_of_rmc_batch_mixing_plant
                                JSONArray cvl_checklist_for_inspection_of_rmc_batch_mixing_plant = form.optJSONArray("cvl_checklist_for_inspection_of_rmc_batch_mixing_plant");
                                // RMC batch mixing plant rows. The JSON carries both id and
                                // rmc_id, and the local lookup below uses rmc_id, not id.
                                TableCvlChecklistBatchMixPlant tableCvlChecklistBatchMixPlant = new TableCvlChecklistBatchMixPlant(c);
                                for (int j = 0; j < cvl_checklist_for_inspection_of_rmc_batch_mixing_plant.length(); j++) {
                                    JSONObject data = cvl_checklist_for_inspection_of_rmc_batch_mixing_plant.optJSONObject(j);
                                    // Like every object built from server data in this method,
                                    // this one ends with the literal "1" instead of a value taken
                                    // from the JSON.
                                    CvlChecklistBatchMixPlant cvlChecklistBatchMixPlant_ob = new CvlChecklistBatchMixPlant(
                                            data.optString("id"),
                                            data.optString("rmc_id"),
                                            data.optString("project_id"),
                                            data.optString("sp_no"),
                                            data.optString("date_of_visit"),
                                            data.optString("location"),
                                            data.optString("sampling_of_materials"),
                                            data.optString("test_carried_out"),
                                            data.optString("inspection_of_plant"),
                                            data.optString("testing_witnessed"),
                                            data.optString("reports_and_records_reviewed"),
                                            data.optString("batching_process_time"),
                                            data.optString("cube_filling_witnessed"),
                                            data.optString("curing_arrangement"),
                                            data.optString("recording_of_temperature"),
                                            data.optString("engr_contractor"),
                                            data.optString("engr_pwd"),
                                            data.optString("engr_ncb"),
                                            data.optString("created_date"),
                                            data.optString("updated_date"),
                                            data.optString("created_by"),
                                            data.optString("updated_by"),
                                            data.optString("location_lat"),
                                            data.optString("location_long"),
                                            data.optString("contractor"),
                                            data.optString("client"),
                                            data.optString("ncb"),
                                            data.optString("reviewed_by"),
                                            data.optString("approved_by"),
                                            data.optString("issued_by"),
                                            data.optString("rmc_status"),
                                            data.optString("qua_insp_id"),
                                            "1"
                                    );

                                    // A row found by rmc_id is updated, otherwise one is inserted.
                                    // Two server rows sharing an rmc_id therefore end up as one
                                    // local row holding the later values.
                                    if (tableCvlChecklistBatchMixPlant.select_all_where_rmc_id(cvlChecklistBatchMixPlant_ob.rmc_id) != null) {
                                        //already present
                                        tableCvlChecklistBatchMixPlant.updatedataAcc(cvlChecklistBatchMixPlant_ob);
                                    } else {
                                        //not present
                                        tableCvlChecklistBatchMixPlant.insertData(cvlChecklistBatchMixPlant_ob);
                                    }
                                }


                                //cvl_concreting_work_checklist
                                JSONArray cvl_concreting_work_checklist = form.optJSONArray("cvl_concreting_work_checklist");
                                // Concreting work rows, keyed on concreting_id. This table reads
                                // time_period where the bricks work table reads time.
                                TableCvlConcretingWorkChecklist tableCvlConcretingWorkChecklist = new TableCvlConcretingWorkChecklist(c);
                                for (int j = 0; j < cvl_concreting_work_checklist.length(); j++) {
                                    JSONObject data = cvl_concreting_work_checklist.optJSONObject(j);
                                    // Each checklist item arrives as a checked, measurement and
                                    // observation triple, passed in that order. Dropping or
                                    // reordering one shifts every later argument.
                                    CvlConcretingWorkChecklist cvlConcretingWorkChecklist_ob = new CvlConcretingWorkChecklist(
                                            data.optString("id"),
                                            data.optString("concreting_id"),
                                            data.optString("project_id"),
                                            data.optString("dated"),
                                            data.optString("time_period"),
                                            data.optString("sp_no"),
                                            data.optString("location"),
                                            data.optString("mix_design_checked"),
                                            data.optString("mix_design_measurement"),
                                            data.optString("mix_design_observation"),
                                            data.optString("quantity_per_batch_checked"),
                                            data.optString("quantity_per_batch_measurement"),
                                            data.optString("quantity_per_batch_observation"),
                                            data.optString("material_tested_checked"),
                                            data.optString("material_tested_measurement"),
                                            data.optString("material_tested_observation"),
                                            data.optString("sand_if_different_checked"),
                                            data.optString("sand_if_different_measurement"),
                                            data.optString("sand_if_different_observation"),
                                            data.optString("admixture_same_type_checked"),
                                            data.optString("admixture_same_type_measurement"),
                                            data.optString("admixture_same_type_observation"),
                                            data.optString("nominal_mix_box_checked"),
                                            data.optString("nominal_mix_box_measurement"),
                                            data.optString("nominal_mix_box_observation"),
                                            data.optString("design_mix_site_checked"),
                                            data.optString("design_mix_site_measurement"),
                                            data.optString("design_mix_site_observation"),
                                            data.optString("design_mix_rmc_checked"),
                                            data.optString("design_mix_rmc_measurement"),
                                            data.optString("design_mix_rmc_observation"),
                                            data.optString("no_of_needle_checked"),
                                            data.optString("no_of_needle_measurement"),
                                            data.optString("no_of_needle_observation"),
                                            data.optString("no_of_needles_of_vibrator_checked"),
                                            data.optString("no_of_needles_of_vibrator_measurement"),
                                            data.optString("no_of_needles_of_vibrator_observation"),
                                            data.optString("thickness_of_checked"),
                                            data.optString("thickness_of_measurement"),
                                            data.optString("thickness_of_observation"),
                                            data.optString("concrete_cubes_checked"),
                                            data.optString("concrete_cubes_measurement"),
                                            data.optString("concrete_cubes_observation"),
                                            data.optString("created_date"),
                                            data.optString("updated_date"),
                                            data.optString("created_by"),
                                            data.optString("updated_by"),
                                            data.optString("location_lat"),
                                            data.optString("location_long"),
                                            data.optString("contractor"),
                                            data.optString("client"),
                                            data.optString("ncb"),
                                            data.optString("reviewed_by"),
                                            data.optString("approved_by"),
                                            data.optString("issued_by"),
                                            data.optString("concreting_status"),
                                            data.optString("qua_insp_id"),
                                            "1"
                                    );

                                    // The concreting_id lookup chooses between updatedataAcc and
                                    // insertData.
                                    if (tableCvlConcretingWorkChecklist.select_all_where_concreting_id(cvlConcretingWorkChecklist_ob.concreting_id) != null) {
                                        //already present
                                        tableCvlConcretingWorkChecklist.updatedataAcc(cvlConcretingWorkChecklist_ob);
                                    } else {
                                        //not present
                                        tableCvlConcretingWorkChecklist.insertData(cvlConcretingWorkChecklist_ob);
                                    }
                                }


                                //cvl_plaster_work
                                JSONArray cvl_plaster_work = form.optJSONArray("cvl_plaster_work");
                                // Plaster work rows have no separate id key; plaster_id is both
                                // the first argument and the lookup key.
                                TableCvlPlasterWork tableCvlPlasterWork = new TableCvlPlasterWork(c);
                                for (int j = 0; j < cvl_plaster_work.length(); j++) {
                                    JSONObject data = cvl_plaster_work.optJSONObject(j);
                                    // The audit fields here are read in the order created_date,
                                    // created_by, updated_by, updated_date, which differs from the
                                    // other tables and follows this model's constructor. The
                                    // ceiling observation is read under the key
                                    // plastering_ceiling_obseravtion; any other spelling would
                                    // come back empty.
                                    CvlPlasterWork cvlPlasterWork_ob = new CvlPlasterWork(
                                            data.optString("plaster_id"),
                                            data.optString("project_id"),
                                            data.optString("dated"),
                                            data.optString("time"),
                                            data.optString("sp_no"),
                                            data.optString("location"),
                                            data.optString("mortar_mix_checked"),
                                            data.optString("mortar_mix_observation"),
                                            data.optString("bulkage_correction_checked"),
                                            data.optString("bulkage_correction_observation"),
                                            data.optString("preparatory_checked"),
                                            data.optString("preparatory_observation"),
                                            data.optString("surface_checked"),
                                            data.optString("surface_observation"),
                                            data.optString("plastering_checked"),
                                            data.optString("plastering_observation"),
                                            data.optString("plastering_internal_checked"),
                                            data.optString("plastering_internal_observation"),
                                            data.optString("plastering_external_checked"),
                                            data.optString("plastering_external_observation"),
                                            data.optString("plastering_ceiling_checked"),
                                            data.optString("plastering_ceiling_obseravtion"),
                                            data.optString("plastering_is_started_checked"),
                                            data.optString("plastering_is_started_observation"),
                                            data.optString("surface_is_finished_checked"),
                                            data.optString("surface_is_finished_observation"),
                                            data.optString("mortar_checked"),
                                            data.optString("mortar_observation"),
                                            data.optString("adequate_checked"),
                                            data.optString("adequate_observation"),
                                            data.optString("created_date"),
                                            data.optString("created_by"),
                                            data.optString("updated_by"),
                                            data.optString("updated_date"),
                                            data.optString("location_lat"),
                                            data.optString("location_long"),
                                            data.optString("contractor"),
                                            data.optString("client"),
                                            data.optString("ncb"),
                                            data.optString("reviewed_by"),
                                            data.optString("approved_by"),
                                            data.optString("issued_by"),
                                            data.optString("plaster_status"),
                                            data.optString("qua_insp_id"),
                                            "1"
                                    );
                                    // Update when plaster_id is already stored, otherwise insert.
                                    if (tableCvlPlasterWork.select_all_where_plaster_id(cvlPlasterWork_ob.plaster_id) != null) {
                                        //already present
                                        tableCvlPlasterWork.updatedataAcc(cvlPlasterWork_ob);
                                    } else {
                                        //not present
                                        tableCvlPlasterWork.insertData(cvlPlasterWork_ob);
                                    }
                                }


                                //cvl_quality_inspection_record_annexure_ii
                                JSONArray cvl_quality_inspection_record_annexure_ii = form.optJSONArray("cvl_quality_inspection_record_annexure_ii");
                                // Civil annexure II rows. quality_id is the key that the card list
                                // and openAlert use as table_id for form 25.
                                TableCvlQualityInspectionRecordAnnexureII tableCvlQualityInspectionRecordAnnexureII = new TableCvlQualityInspectionRecordAnnexureII(c);
                                for (int j = 0; j < cvl_quality_inspection_record_annexure_ii.length(); j++) {
                                    JSONObject data = cvl_quality_inspection_record_annexure_ii.optJSONObject(j);
                                    // The inspection value just before the closing "1" is the
                                    // comma-separated checklist list that openAlert splits for
                                    // form 25 cards.
                                    CvlQualityInspectionRecordAnnexureII cvlQualityInspectionRecordAnnexureII_ob = new CvlQualityInspectionRecordAnnexureII(
                                            data.optString("id"),
                                            data.optString("quality_id"),
                                            data.optString("project_id"),
                                            data.optString("sp_no"),
                                            data.optString("date_of_visit"),
                                            data.optString("location_stage_of_inspection"),
                                            data.optString("work_status_about"),
                                            data.optString("work_status_detail"),
                                            data.optString("drawings_design_tender_drgs"),
                                            data.optString("drawings_design_copy_ncb"),
                                            data.optString("drawing_designs_working_drgs"),
                                            data.optString("drawing_designs_working_drgs_copy_ncb"),
                                            data.optString("drawing_design_observation_on_design"),
                                            data.optString("generally_as_per_drgs_available"),
                                            data.optString("workmanship"),
                                            data.optString("observation_if_any"),
                                            data.optString("other_observation"),
                                            data.optString("field_tests_non_destructive_testing_done"),
                                            data.optString("field_tests_rebound_hammer_test"),
                                            data.optString("slump_test_done"),
                                            data.optString("slump_test_done_value"),
                                            data.optString("silt_content_test_done"),
                                            data.optString("silt_content"),
                                            data.optString("review_of_records_test_result"),
                                            data.optString("review_of_records_works_register"),
                                            data.optString("review_of_records_concrete_mix"),
                                            data.optString("review_of_records_batch_mix"),
                                            data.optString("sample_of_materials"),
                                            data.optString("created_date"),
                                            data.optString("updated_date"),
                                            data.optString("created_by"),
                                            data.optString("updated_by"),
                                            data.optString("location_lat"),
                                            data.optString("location_long"),
                                            data.optString("contractor"),
                                            data.optString("client"),
                                            data.optString("ncb"),
                                            data.optString("reviewed_by"),
                                            data.optString("approved_by"),
                                            data.optString("issued_by"),
                                            data.optString("quality_status"),
                                            data.optString("qua_insp_id"),
                                            data.optString("inspection"),
                                            "1"
                                    );
                                    // Keyed on quality_id, the same lookup openAlert uses, so a
                                    // synced record is found there straight away.
                                    if (tableCvlQualityInspectionRecordAnnexureII.select_all_where_quality_id(cvlQualityInspectionRecordAnnexureII_ob.quality_id) != null) {
                                        //already present
                                        tableCvlQualityInspectionRecordAnnexureII.updatedataAcc(cvlQualityInspectionRecordAnnexureII_ob);
                                    } else {
                                        //not present
                                        tableCvlQualityInspectionRecordAnnexureII.insertData(cvlQualityInspectionRecordAnnexureII_ob);
                                    }
                                }

                                //cvl_rigid_pavement_checklist
                                JSONArray cvl_rigid_pavement_checklist = form.optJSONArray("cvl_rigid_pavement_checklist");
                                // Rigid pavement rows keyed on rigid_id. The argument list is long
                                // and positional: dry lean concrete, granular sub base, cement
                                // concrete, post concreting and dowel groups, in that order.
                                TableCvlRigidPavementChecklist tableCvlRigidPavementChecklist = new TableCvlRigidPavementChecklist(c);
                                for (int j = 0; j < cvl_rigid_pavement_checklist.length(); j++) {
                                    JSONObject data = cvl_rigid_pavement_checklist.optJSONObject(j);
                                    // Not every item has all three parts;
                                    // cement_concrete_pavement, for example, has only checked and
                                    // measurement. The sequence must follow the constructor, not a
                                    // fixed triple pattern.
                                    CvlRigidPavementChecklist cvlRigidPavementChecklist_ob = new CvlRigidPavementChecklist(
                                            data.optString("id"),
                                            data.optString("rigid_id"),
                                            data.optString("project_id"),
                                            data.optString("dated"),
                                            data.optString("time_period"),
                                            data.optString("sp_no"),
                                            data.optString("location"),
                                            data.optString("dry_lean_concrete_checked"),
                                            data.optString("dry_lean_concrete_measurement"),
                                            data.optString("dry_lean_concrete_observation"),
                                            data.optString("dry_sub_grade_checked"),
                                            data.optString("dry_sub_grade_observation"),
                                            data.optString("dry_batch_mix_checked"),
                                            data.optString("dry_batch_mix_observation"),
                                            data.optString("dry_camber_of_subgrade_checked"),
                                            data.optString("dry_camber_of_subgrade_measurement"),
                                            data.optString("dry_camber_of_subgrade_observation"),
                                            data.optString("granular_sub_base_checked"),
                                            data.optString("granular_sub_base_measurement"),
                                            data.optString("granular_sub_base_observation"),
                                            data.optString("granular_grading_as_per_specification_checked"),
                                            data.optString("granular_grading_as_per_specification_observation"),
                                            data.optString("granular_field_density_checked"),
                                            data.optString("granular_field_density_measurement"),
                                            data.optString("granular_field_density_observation"),
                                            data.optString("granular_camber_checked"),
                                            data.optString("granular_camber_measurement"),
                                            data.optString("granular_camber_observation"),
                                            data.optString("cement_concrete_pavement_checked"),
                                            data.optString("cement_concrete_pavement_measurement"),
                                            data.optString("cement_shuttering_checked"),
                                            data.optString("cement_shuttering_observation"),
                                            data.optString("cement_dowel_bars_checked"),
                                            data.optString("cement_dowel_bars_measurement"),
                                            data.optString("cement_dowel_bars_observation"),
                                            data.optString("cement_tie_bars_checked"),
                                            data.optString("cement_tie_bars_measurement"),
                                            data.optString("cement_tie_bars_observation"),
                                            data.optString("cement_batch_mix_printouts_checked"),
                                            data.optString("cement_batch_mix_printouts_observation"),
                                            data.optString("cement_screed_board_checked"),
                                            data.optString("cement_screed_board_observation"),
                                            data.optString("cement_vacuum_checked"),
                                            data.optString("cement_vacuum_observation"),
                                            data.optString("cement_floater_checked"),
                                            data.optString("cement_floater_observation"),
                                            data.optString("cement_thickness_of_pavement_checked"),
                                            data.optString("cement_thickness_of_pavement_measurement"),
                                            data.optString("cement_thickness_of_pavement_observation"),
                                            data.optString("cement_brooming_checked"),
                                            data.optString("cement_brooming_measurement"),
                                            data.optString("cement_camber_checked"),
                                            data.optString("cement_camber_measurement"),
                                            data.optString("cement_camber_observation"),
                                            data.optString("cement_longitudinal_checked"),
                                            data.optString("cement_longitudinal_measurement"),
                                            data.optString("cement_longitudinal_observation"),
                                            data.optString("post_concreting_checked"),
                                            data.optString("post_concreting_measurement"),
                                            data.optString("post_surface_checked"),
                                            data.optString("post_surface_measurement"),
                                            data.optString("post_surface_observation"),
                                            data.optString("post_visual_cracks_checked"),
                                            data.optString("post_visual_cracks_measurement"),
                                            data.optString("post_visual_cracks_observation"),
                                            data.optString("post_joint_cutting_checked"),
                                            data.optString("post_joint_cutting_measurement"),
                                            data.optString("post_joint_cutting_observation"),
                                            data.optString("post_curing_arrangement_checked"),
                                            data.optString("post_curing_arrangement_measurement"),
                                            data.optString("post_curing_arrangement_observation"),
                                            data.optString("dowel_bars_checked"),
                                            data.optString("dowel_bars_measurement"),
                                            data.optString("dowel_bars_observation"),
                                            data.optString("dowel_sleeves_checked"),
                                            data.optString("dowel_sleeves_measurement"),
                                            data.optString("dowel_sleeves_observation"),
                                            data.optString("dowel_spacing_checked"),
                                            data.optString("dowel_spacing_measurement"),
                                            data.optString("dowel_spacing_observation"),
                                            data.optString("created_date"),
                                            data.optString("updated_date"),
                                            data.optString("created_by"),
                                            data.optString("updated_by"),
                                            data.optString("location_lat"),
                                            data.optString("location_long"),
                                            data.optString("contractor"),
                                            data.optString("client"),
                                            data.optString("ncb"),
                                            data.optString("reviewed_by"),
                                            data.optString("approved_by"),
                                            data.optString("issued_by"),
                                            data.optString("rigid_status"),
                                            data.optString("qua_insp_id"),
                                            "1"
                                    );

                                    // The rigid_id lookup decides between update and insert.
                                    if (tableCvlRigidPavementChecklist.select_all_where_rigid_id(cvlRigidPavementChecklist_ob.rigid_id) != null) {
                                        //already present
                                        tableCvlRigidPavementChecklist.updatedataAcc(cvlRigidPavementChecklist_ob);
                                    } else {
                                        //not present
                                        tableCvlRigidPavementChecklist.insertData(cvlRigidPavementChecklist_ob);
                                    }
                                }


                                //cvl_steel_reinforcement_shuttering_checklist_iv
                                JSONArray cvl_steel_reinforcement_shuttering_checklist_iv = form.optJSONArray("cvl_steel_reinforcement_shuttering_checklist_iv");
                                // Steel reinforcement and shuttering rows keyed on shuttering_id.
                                TableCvlSteelReinforcementShutteringChecklistIV tableCvlSteelReinforcementShutteringChecklistIV = new TableCvlSteelReinforcementShutteringChecklistIV(c);
                                for (int j = 0; j < cvl_steel_reinforcement_shuttering_checklist_iv.length(); j++) {
                                    JSONObject data = cvl_steel_reinforcement_shuttering_checklist_iv.optJSONObject(j);
                                    // Several keys are read with measurment, for example
                                    // spacing_of_steel_measurment and cover_blocks_measurment,
                                    // while others use measurement. Each must match its server key
                                    // letter for letter, or it reads as "".
                                    CvlSteelReinforcementShutteringChecklistIV cvlSteelReinforcementShutteringChecklistIV_ob = new CvlSteelReinforcementShutteringChecklistIV(
                                            data.optString("id"),
                                            data.optString("shuttering_id"),
                                            data.optString("project_id"),
                                            data.optString("dated"),
                                            data.optString("time"),
                                            data.optString("sp_no"),
                                            data.optString("location"),
                                            data.optString("drawing_available_checked"),
                                            data.optString("drawing_available_observation"),
                                            data.optString("bar_bending_schedules_checked"),
                                            data.optString("bar_bending_schedules_observation"),
                                            data.optString("steel_reinforcement_checked"),
                                            data.optString("steel_reinforcement_observation"),
                                            data.optString("spacing_of_steel_checked"),
                                            data.optString("spacing_of_steel_measurment"),
                                            data.optString("spacing_of_steel_observation"),
                                            data.optString("lap_length_checked"),
                                            data.optString("lap_length_measurement"),
                                            data.optString("lap_length_observation"),
                                            data.optString("lap_provided_checked"),
                                            data.optString("lap_provided_measurement"),
                                            data.optString("lap_provided_observation"),
                                            data.optString("no_and_length_checked"),
                                            data.optString("no_and_length_measurement"),
                                            data.optString("no_and_length_observation"),
                                            data.optString("cover_to_bar_checked"),
                                            data.optString("cover_to_bar_measurement"),
                                            data.optString("cover_to_bar_observation"),
                                            data.optString("bar_binding_photograph_checked"),
                                            data.optString("bar_binding_photograph_measurment"),
                                            data.optString("bar_binding_photograph_observation"),
                                            data.optString("cover_blocks_checked"),
                                            data.optString("cover_blocks_measurment"),
                                            data.optString("cover_blocks_observation"),
                                            data.optString("stirrups_ties_checked"),
                                            data.optString("stirrups_ties_measurement"),
                                            data.optString("stirrups_ties_observation"),
                                            data.optString("spacing_of_stirrups_checked"),
                                            data.optString("spacing_of_stirrups_measurement"),
                                            data.optString("spacing_of_stirrups_observation"),
                                            data.optString("column_reinforcement_checked"),
                                            data.optString("column_reinforcement_observation"),
                                            data.optString("cleaning_oiling_checked"),
                                            data.optString("cleaning_oiling_observation"),
                                            data.optString("level_of_shuttering_checked"),
                                            data.optString("level_of_shuttering_measurement"),
                                            data.optString("level_of_shuttering_observation"),
                                            data.optString("gap_between_checked"),
                                            data.optString("gap_between_measurement"),
                                            data.optString("gap_between_observation"),
                                            data.optString("created_date"),
                                            data.optString("updated_date"),
                                            data.optString("created_by"),
                                            data.optString("updated_by"),
                                            data.optString("location_lat"),
                                            data.optString("location_long"),
                                            data.optString("contractor"),
                                            data.optString("client"),
                                            data.optString("ncb"),
                                            data.optString("reviewed_by"),
                                            data.optString("approved_by"),
                                            data.optString("issued_by"),
                                            data.optString("shuttering_status"),
                                            data.optString("qua_insp_id"),
                                            "1"
                                    );
                                    // Update when shuttering_id is found, insert otherwise.
                                    if (tableCvlSteelReinforcementShutteringChecklistIV.select_all_where_shuttering_id(cvlSteelReinforcementShutteringChecklistIV_ob.shuttering_id) != null) {
                                        //already present
                                        tableCvlSteelReinforcementShutteringChecklistIV.updatedataAcc(cvlSteelReinforcementShutteringChecklistIV_ob);
                                    } else {
                                        //not present
                                        tableCvlSteelReinforcementShutteringChecklistIV.insertData(cvlSteelReinforcementShutteringChecklistIV_ob);
                                    }
                                }


                                //ele_checklist_for_cables_wires
                                JSONArray ele_checklist_for_cables_wires = form.optJSONArray("ele_checklist_for_cables_wires");
                                // Electrical cables and wires rows keyed on cables_id. The project
                                // number key here is sponsored_project_number, not sp_no.
                                TableEleChecklistForCablesWires tableEleChecklistForCablesWires = new TableEleChecklistForCablesWires(c);
                                for (int j = 0; j < ele_checklist_for_cables_wires.length(); j++) {
                                    JSONObject data = ele_checklist_for_cables_wires.optJSONObject(j);
                                    // Documents, general cable data and field checks follow the
                                    // header fields. In this constructor test_certificate comes
                                    // before any_specific_observation.
                                    EleChecklistForCablesWires eleChecklistForCablesWires_ob = new EleChecklistForCablesWires(
                                            data.optString("id"),
                                            data.optString("cables_id"),
                                            data.optString("project_id"),
                                            data.optString("sponsored_project_number"),
                                            data.optString("location"),
                                            data.optString("date_of_inspection"),
                                            data.optString("doc_work_order"),
                                            data.optString("doc_specification"),
                                            data.optString("doc_approved_drawings"),
                                            data.optString("doc_list_of_approved_manufacturers"),
                                            data.optString("doc_reference_is_bis_codes"),
                                            data.optString("doc_bill_of_quantity"),
                                            data.optString("layout"),
                                            data.optString("gen_type_of_cables"),
                                            data.optString("gen_make"),
                                            data.optString("gen_conductor"),
                                            data.optString("gen_armoured"),
                                            data.optString("gen_dimensions"),
                                            data.optString("gen_no_of_cores"),
                                            data.optString("gen_insulation"),
                                            data.optString("field_storage_handling"),
                                            data.optString("field_laying_dressing"),
                                            data.optString("field_overall_workmanship"),
                                            data.optString("test_certificate"),
                                            data.optString("any_specific_observation"),
                                            data.optString("created_date"),
                                            data.optString("updated_date"),
                                            data.optString("created_by"),
                                            data.optString("updated_by"),
                                            data.optString("location_lat"),
                                            data.optString("location_long"),
                                            data.optString("contractor"),
                                            data.optString("client"),
                                            data.optString("ncb"),
                                            data.optString("reviewed_by"),
                                            data.optString("approved_by"),
                                            data.optString("issued_by"),
                                            data.optString("cables_status"),
                                            data.optString("qua_insp_id"),
                                            "1"
                                    );

                                    // The cables_id lookup selects update or insert.
                                    if (tableEleChecklistForCablesWires.select_all_where_cables_id(eleChecklistForCablesWires_ob.cables_id) != null) {
                                        //already present
                                        tableEleChecklistForCablesWires.updatedataAcc(eleChecklistForCablesWires_ob);
                                    } else {
                                        //not present
                                        tableEleChecklistForCablesWires.insertData(eleChecklistForCablesWires_ob);
                                    }
                                }

                                //cvl_storage_and_stacking_check_list
                                JSONArray cvl_storage_and_stacking_check_list = form.optJSONArray("cvl_storage_and_stacking_check_list");
                                // Storage and stacking rows keyed on storage_id. Each material has
                                // base, stack and toc values, in that order.
                                TableCvlStorageAndStackingCheckList tableCvlStorageAndStackingCheckList = new TableCvlStorageAndStackingCheckList(c);
                                for (int j = 0; j < cvl_storage_and_stacking_check_list.length(); j++) {
                                    JSONObject data = cvl_storage_and_stacking_check_list.optJSONObject(j);
                                    // Fifteen material groups of three keys each, from cement to
                                    // sanitary appliances. A missing group member would shift
                                    // every later argument.
                                    CvlStorageAndStackingCheckList cvlStorageAndStackingCheckList_ob = new CvlStorageAndStackingCheckList(
                                            data.optString("id"),
                                            data.optString("storage_id"),
                                            data.optString("project_id"),
                                            data.optString("dated"),
                                            data.optString("time"),
                                            data.optString("sp_no"),
                                            data.optString("location"),
                                            data.optString("cement_base"),
                                            data.optString("cement_stack"),
                                            data.optString("cement_toc"),
                                            data.optString("stones_and_aggregates_base"),
                                            data.optString("stones_and_aggregates_stack"),
                                            data.optString("stones_and_aggregates_toc"),
                                            data.optString("bricks_and_blocks_base"),
                                            data.optString("bricks_and_blocks_stack"),
                                            data.optString("bricks_and_blocks_toc"),
                                            data.optString("tiles_base"),
                                            data.optString("tiles_stack"),
                                            data.optString("tiles_toc"),
                                            data.optString("steel_base"),
                                            data.optString("steel_stack"),
                                            data.optString("steel_toc"),
                                            data.optString("aluminum_base"),
                                            data.optString("aluminum_stack"),
                                            data.optString("aluminum_toc"),
                                            data.optString("doors_windows_and_ventilators_base"),
                                            data.optString("doors_windows_and_ventilators_stack"),
                                            data.optString("doors_windows_and_ventilators_toc"),
                                            data.optString("roofing_sheets_base"),
                                            data.optString("roofing_sheets_stack"),
                                            data.optString("roofing_sheets_toc"),
                                            data.optString("boards_like_plywood_base"),
                                            data.optString("boards_like_plywood_stack"),
                                            data.optString("boards_like_plywood_toc"),
                                            data.optString("ci_gi_and_ac_base"),
                                            data.optString("ci_gi_and_ac_stack"),
                                            data.optString("ci_gi_and_ac_toc"),
                                            data.optString("polyethylene_pipes_base"),
                                            data.optString("polyethylene_pipes_stack"),
                                            data.optString("polyethylene_pipes_toc"),
                                            data.optString("unplasticized_pvc_pipes_base"),
                                            data.optString("unplasticized_pvc_pipes_stack"),
                                            data.optString("unplasticized_pvc_pipes_toc"),
                                            data.optString("bitumen_road_tar_asphalt_base"),
                                            data.optString("bitumen_road_tar_asphalt_stack"),
                                            data.optString("bitumen_road_tar_asphalt_toc"),
                                            data.optString("oil_paints_base"),
                                            data.optString("oil_paints_stack"),
                                            data.optString("oil_paints_toc"),
                                            data.optString("sanitary_appliances_base"),
                                            data.optString("sanitary_appliances_stack"),
                                            data.optString("sanitary_appliances_toc"),
                                            data.optString("created_date"),
                                            data.optString("updated_date"),
                                            data.optString("created_by"),
                                            data.optString("updated_by"),
                                            data.optString("location_lat"),
                                            data.optString("location_long"),
                                            data.optString("contractor"),
                                            data.optString("client"),
                                            data.optString("ncb"),
                                            data.optString("reviewed_by"),
                                            data.optString("approved_by"),
                                            data.optString("issued_by"),
                                            data.optString("storage_status"),
                                            data.optString("qua_insp_id"),
                                            "1"
                                    );
                                    // Keyed on storage_id for the update-or-insert choice.
                                    if (tableCvlStorageAndStackingCheckList.select_all_where_storage_id(cvlStorageAndStackingCheckList_ob.storage_id) != null) {
                                        //already present
                                        tableCvlStorageAndStackingCheckList.updatedataAcc(cvlStorageAndStackingCheckList_ob);
                                    } else {
                                        //not present
                                        tableCvlStorageAndStackingCheckList.insertData(cvlStorageAndStackingCheckList_ob);
                                    }
                                }

                                //ele_checklist_for_ceiling_and_exhaust_fans
                                JSONArray ele_checklist_for_ceiling_and_exhaust_fans = form.optJSONArray("ele_checklist_for_ceiling_and_exhaust_fans");
                                // Ceiling and exhaust fan rows keyed on ceiling_id.
                                TableEleChecklistForCeilingAndExhaustFans tableEleChecklistForCeilingAndExhaustFans = new TableEleChecklistForCeilingAndExhaustFans(c);
                                for (int j = 0; j < ele_checklist_for_ceiling_and_exhaust_fans.length(); j++) {
                                    JSONObject data = ele_checklist_for_ceiling_and_exhaust_fans.optJSONObject(j);
                                    // The updater is read from update_by here, not updated_by, and
                                    // the approved-manufacturers key is
                                    // doc_list_of_approved_manufactures. Both must stay as
                                    // written, because any other spelling reads as "".
                                    EleChecklistForCeilingAndExhaustFans eleChecklistForCeilingAndExhaustFans_ob = new EleChecklistForCeilingAndExhaustFans(
                                            data.optString("id"),
                                            data.optString("ceiling_id"),
                                            data.optString("project_id"),
                                            data.optString("sponsored_project_number"),
                                            data.optString("location"),
                                            data.optString("date_of_inspection"),
                                            data.optString("doc_work_order"),
                                            data.optString("doc_specification"),
                                            data.optString("doc_approved_drawings"),
                                            data.optString("doc_list_of_approved_manufactures"),
                                            data.optString("doc_reference_is_bis_codes"),
                                            data.optString("doc_bill_of_quantity"),
                                            data.optString("layout"),
                                            data.optString("gen_type"),
                                            data.optString("gen_make"),
                                            data.optString("gen_wattage"),
                                            data.optString("gen_rpm"),
                                            data.optString("gen_dimensions"),
                                            data.optString("gen_number_of_blades"),
                                            data.optString("gen_down_rod_length"),
                                            data.optString("field_verifying_technical_data_sheet"),
                                            data.optString("field_inspection_of_stores"),
                                            data.optString("any_specific_observation"),
                                            data.optString("test_certificate"),
                                            data.optString("created_date"),
                                            data.optString("updated_date"),
                                            data.optString("created_by"),
                                            data.optString("update_by"),
                                            data.optString("location_lat"),
                                            data.optString("location_long"),
                                            data.optString("contractor"),
                                            data.optString("client"),
                                            data.optString("ncb"),
                                            data.optString("reviewed_by"),
                                            data.optString("approved_by"),
                                            data.optString("issued_by"),
                                            data.optString("ceiling_status"),
                                            data.optString("qua_insp_id"),
                                            "1"
                                    );

                                    // The ceiling_id lookup decides update or insert.
                                    if (tableEleChecklistForCeilingAndExhaustFans.select_all_where_ceiling_id(eleChecklistForCeilingAndExhaustFans_ob.ceiling_id) != null) {
                                        //already present
                                        tableEleChecklistForCeilingAndExhaustFans.updatedataAcc(eleChecklistForCeilingAndExhaustFans_ob);
                                    } else {
                                        //not present
                                        tableEleChecklistForCeilingAndExhaustFans.insertData(eleChecklistForCeilingAndExhaustFans_ob);
                                    }
                                }

                                //ele_checklist_for_conduit
                                JSONArray ele_checklist_for_conduit = form.optJSONArray("ele_checklist_for_conduit");
                                // Conduit rows keyed on conduit_id. This table reads
                                // doc_approved_drawing and doc_list_approved_manufactures.
                                TableEleChecklistForConduit tableEleChecklistForConduit = new TableEleChecklistForConduit(c);
                                for (int j = 0; j < ele_checklist_for_conduit.length(); j++) {
                                    JSONObject data = ele_checklist_for_conduit.optJSONObject(j);
                                    EleChecklistForConduit eleChecklistForConduit_ob = new EleChecklistForConduit(
                                            data.optString("id"),
                                            data.optString("conduit_id"),
                                            data.optString("project_id"),
                                            data.optString("sponsored_project_number"),
                                            data.optString("location"),
                                            data.optString("date_of_inspection"),
                                            data.optString("doc_work_order"),
                                            data.optString("doc_specification"),
                                            data.optString("doc_approved_drawing"),
                                            data.optString("doc_list_approved_manufactures"),
                                            data.optString("doc_reference_is_bis_codes"),
                                            data.optString("doc_bill_of_quantity"),
                                            data.optString("layout"),
                                            data.optString("gen_type_of_conduit"),
                                            data.optString("gen_make"),
                                            data.optString("gen_dimensions"),
                                            data.optString("field_storage"),
                                            data.optString("field_laying_tieing"),
                                            data.optString("field_overall_workmanship"),
                                            data.optString("test_certificate"),
                                            data.optString("any_specific_observation"),
                                            data.optString("created_date"),
                                            data.optString("updated_date"),
                                            data.optString("created_by"),
                                            data.optString("updated_by"),
                                            data.optString("location_lat"),
                                            data.optString("location_long"),
                                            data.optString("contractor"),
                                            data.optString("client"),
                                            data.optString("ncb"),
                                            data.optString("reviewed_by"),
                                            data.optString("approved_by"),
                                            data.optString("issued_by"),
                                            data.optString("conduit_status"),
                                            data.optString("qua_insp_id"),
                                            "1"
                                    );

                                    // Update on a conduit_id match, otherwise insert.
                                    if (tableEleChecklistForConduit.select_all_where_conduit_id(eleChecklistForConduit_ob.conduit_id) != null) {
                                        //already present
                                        tableEleChecklistForConduit.updatedataAcc(eleChecklistForConduit_ob);
                                    } else {
                                        //not present
                                        tableEleChecklistForConduit.insertData(eleChecklistForConduit_ob);
                                    }
                                }

                                //ele_checklist_for_dg_set
                                JSONArray ele_checklist_for_dg_set = form.optJSONArray("ele_checklist_for_dg_set");
                                // DG set rows keyed on dg_id.
                                TableEleChecklistForDGSET tableEleChecklistForDGSET = new TableEleChecklistForDGSET(c);
                                for (int j = 0; j < ele_checklist_for_dg_set.length(); j++) {
                                    JSONObject data = ele_checklist_for_dg_set.optJSONObject(j);
                                    // Engine speed is read from gen_engin_rpm and the manufacturer
                                    // from general_manufacturers. These names break from the gen_
                                    // pattern of the neighbouring fields and must be kept as they
                                    // are.
                                    EleChecklistForDGSET eleChecklistForDGSET_ob = new EleChecklistForDGSET(
                                            data.optString("id"),
                                            data.optString("dg_id"),
                                            data.optString("project_id"),
                                            data.optString("sponsored_project_number"),
                                            data.optString("location"),
                                            data.optString("date_of_inspection"),
                                            data.optString("doc_work_order"),
                                            data.optString("doc_specification"),
                                            data.optString("doc_approved_drawing"),
                                            data.optString("doc_list_approved_manufactures"),
                                            data.optString("doc_reference_is_bis_codes"),
                                            data.optString("doc_bill_of_quantity"),
                                            data.optString("layout"),
                                            data.optString("general_manufacturers"),
                                            data.optString("gen_engine_rating"),
                                            data.optString("gen_engin_rpm"),
                                            data.optString("gen_type_of_cooling"),
                                            data.optString("gen_efficiency"),
                                            data.optString("gen_alternator_output"),
                                            data.optString("gen_other_accessories"),
                                            data.optString("field_verifying_technical_data_sheet"),
                                            data.optString("field_inspection_of_acoustics"),
                                            data.optString("test_certificate"),
                                            data.optString("any_specific_observation"),
                                            data.optString("created_date"),
                                            data.optString("updated_date"),
                                            data.optString("created_by"),
                                            data.optString("updated_by"),
                                            data.optString("location_lat"),
                                            data.optString("location_long"),
                                            data.optString("contractor"),
                                            data.optString("client"),
                                            data.optString("ncb"),
                                            data.optString("reviewed_by"),
                                            data.optString("approved_by"),
                                            data.optString("issued_by"),
                                            data.optString("dg_status"),
                                            data.optString("qua_insp_id"),
                                            "1"
                                    );

                                    // Update when dg_id exists locally, otherwise insert.
                                    if (tableEleChecklistForDGSET.select_all_where_dg_id(eleChecklistForDGSET_ob.dg_id) != null) {
                                        //already present
                                        tableEleChecklistForDGSET.updatedataAcc(eleChecklistForDGSET_ob);
                                    } else {
                                        //not present
                                        tableEleChecklistForDGSET.insertData(eleChecklistForDGSET_ob);
                                    }
                                }

                                //ele_checklist_for_fire_fighting_system
                                JSONArray ele_checklist_for_fire_fighting_system = form.optJSONArray("ele_checklist_for_fire_fighting_system");
                                // Fire fighting system rows keyed on fire_id. They use sp_number
                                // and carry a stores value before the document checks.
                                TableEleChecklistForFireFightingSystem tableEleChecklistForFireFightingSystem = new TableEleChecklistForFireFightingSystem(c);
                                for (int j = 0; j < ele_checklist_for_fire_fighting_system.length(); j++) {
                                    JSONObject data = ele_checklist_for_fire_fighting_system.optJSONObject(j);
                                    // Keys are read as doc_specifiction and
                                    // any_specific_obeservation. Pipe, fitting and flange checks
                                    // come in dimensional, material and pressure order, where each
                                    // part is present.
                                    EleChecklistForFireFightingSystem eleChecklistForFireFightingSystem_ob = new EleChecklistForFireFightingSystem(
                                            data.optString("id"),
                                            data.optString("fire_id"),
                                            data.optString("project_id"),
                                            data.optString("sp_number"),
                                            data.optString("location"),
                                            data.optString("date_of_inspection"),
                                            data.optString("stores"),
                                            data.optString("doc_work_order"),
                                            data.optString("doc_specifiction"),
                                            data.optString("doc_approved_drawings"),
                                            data.optString("doc_list_of_approved_manufacturers"),
                                            data.optString("doc_is_bis_codes"),
                                            data.optString("doc_bill_of_quantity"),
                                            data.optString("building_design"),
                                            data.optString("layout"),
                                            data.optString("pipes_fire_dimensional_checking"),
                                            data.optString("pipes_fire_material_test_certificates"),
                                            data.optString("pipes_fire_hydraulic_pressure"),
                                            data.optString("fitting_dimensional_checking"),
                                            data.optString("fitting_material_test_certificates"),
                                            data.optString("fitting_hydraulic_pressure_test_certificate"),
                                            data.optString("flange_dimensional_checking"),
                                            data.optString("flange_material_test_certificates"),
                                            data.optString("fire_extinguishers_material_test"),
                                            data.optString("motor_control"),
                                            data.optString("base_frame_for_pumps"),
                                            data.optString("performance_test_at_manufacturers_site"),
                                            data.optString("any_specific_obeservation"),
                                            data.optString("created_date"),
                                            data.optString("updated_date"),
                                            data.optString("created_by"),
                                            data.optString("updated_by"),
                                            data.optString("location_lat"),
                                            data.optString("location_long"),
                                            data.optString("contractor"),
                                            data.optString("client"),
                                            data.optString("ncb"),
                                            data.optString("reviewed_by"),
                                            data.optString("approved_by"),
                                            data.optString("issued_by"),
                                            data.optString("fire_status"),
                                            data.optString("qua_insp_id"),
                                            "1"
                                    );

                                    // The fire_id lookup picks between update and insert.
                                    if (tableEleChecklistForFireFightingSystem.select_all_where_fire_id(eleChecklistForFireFightingSystem_ob.fire_id) != null) {
                                        //already present
                                        tableEleChecklistForFireFightingSystem.updatedataAcc(eleChecklistForFireFightingSystem_ob);
                                    } else {
                                        //not present
                                        tableEleChecklistForFireFightingSystem.insertData(eleChecklistForFireFightingSystem_ob);
                                    }
                                }

                                //ele_checklist_for_hv_ac_system
                                JSONArray ele_checklist_for_hv_ac_system = form.optJSONArray("ele_checklist_for_hv_ac_system");
                                // HVAC rows keyed on hv_id. The specification key is
                                // doc_specifictions, with a trailing s.
                                TableEleChecklistForHVACSystem tableEleChecklistForHVACSystem = new TableEleChecklistForHVACSystem(c);
                                for (int j = 0; j < ele_checklist_for_hv_ac_system.length(); j++) {
                                    JSONObject data = ele_checklist_for_hv_ac_system.optJSONObject(j);
                                    // Six inspection items, from ducting to the air circuit
                                    // breaker, follow the layout, and then comes the performance
                                    // test at the manufacturer's site.
                                    EleChecklistForHVACSystem eleChecklistForHVACSystem_ob = new EleChecklistForHVACSystem(
                                            data.optString("id"),
                                            data.optString("hv_id"),
                                            data.optString("project_id"),
                                            data.optString("sp_number"),
                                            data.optString("location"),
                                            data.optString("date_of_inspection"),
                                            data.optString("stores"),
                                            data.optString("doc_work_order"),
                                            data.optString("doc_specifictions"),
                                            data.optString("doc_approved_drawings"),
                                            data.optString("doc_list_of_approved_manufacturers"),
                                            data.optString("doc_is_bis_codes"),
                                            data.optString("doc_bill_of_quantity"),
                                            data.optString("layout"),
                                            data.optString("inspection_at_ducting"),
                                            data.optString("inspection_pumps"),
                                            data.optString("inspection_cooling_tower"),
                                            data.optString("inspection_electric_motor"),
                                            data.optString("inspection_pipes_and_valves"),
                                            data.optString("inspection_air_circuit_breaker"),
                                            data.optString("performance_test_at_manufacturers_site"),
                                            data.optString("any_specific_observation"),
                                            data.optString("created_date"),
                                            data.optString("updated_date"),
                                            data.optString("created_by"),
                                            data.optString("updated_by"),
                                            data.optString("location_lat"),
                                            data.optString("location_long"),
                                            data.optString("contractor"),
                                            data.optString("client"),
                                            data.optString("ncb"),
                                            data.optString("reviewed_by"),
                                            data.optString("approved_by"),
                                            data.optString("issued_by"),
                                            data.optString("hv_status"),
                                            data.optString("qua_insp_id"),
                                            "1"
                                    );

                                    // Update on an hv_id match, insert otherwise.
                                    if (tableEleChecklistForHVACSystem.select_all_where_hv_id(eleChecklistForHVACSystem_ob.hv_id) != null) {
                                        //already present
                                        tableEleChecklistForHVACSystem.updatedataAcc(eleChecklistForHVACSystem_ob);
                                    } else {
                                        //not present
                                        tableEleChecklistForHVACSystem.insertData(eleChecklistForHVACSystem_ob);
                                    }
                                }

                                //ele_checklist_for_luminaries
                                JSONArray ele_checklist_for_luminaries = form.optJSONArray("ele_checklist_for_luminaries");
                                // Luminaire rows, keyed on checklist_for_id.
                                TableEleChecklistForLuminaries tableEleChecklistForLuminaries = new TableEleChecklistForLuminaries(c);
                                for (int j = 0; j < ele_checklist_for_luminaries.length(); j++) {
                                    JSONObject data = ele_checklist_for_luminaries.optJSONObject(j);
                                    // Two field keys begin with feild_:
                                    // feild_verifying_technical_data_sheet and
                                    // feild_inspection_of_stores. field_inspection uses field_.
                                    // Each spelling must be kept to read its value.
                                    EleChecklistForLuminaries eleChecklistForLuminaries_ob = new EleChecklistForLuminaries(
                                            data.optString("id"),
                                            data.optString("checklist_for_id"),
                                            data.optString("project_id"),
                                            data.optString("sponsored_project_number"),
                                            data.optString("location"),
                                            data.optString("date_of_inspection"),
                                            data.optString("availability_of_relevant_document"),
                                            data.optString("doc_work_order"),
                                            data.optString("doc_specifications"),
                                            data.optString("doc_approved_drawings"),
                                            data.optString("doc_list_of_approved_manufacturers"),
                                            data.optString("doc_reference_is_bis_codes"),
                                            data.optString("doc_bill_of_quantity"),
                                            data.optString("layout"),
                                            data.optString("general"),
                                            data.optString("gen_type"),
                                            data.optString("gen_make"),
                                            data.optString("gen_wattage"),
                                            data.optString("gen_choke"),
                                            data.optString("field_inspection"),
                                            data.optString("feild_verifying_technical_data_sheet"),
                                            data.optString("feild_inspection_of_stores"),
                                            data.optString("test_certificate"),
                                            data.optString("any_specific_observation"),
                                            data.optString("created_date"),
                                            data.optString("updated_date"),
                                            data.optString("created_by"),
                                            data.optString("updated_by"),
                                            data.optString("location_lat"),
                                            data.optString("location_long"),
                                            data.optString("contractor"),
                                            data.optString("client"),
                                            data.optString("ncb"),
                                            data.optString("reviewed_by"),
                                            data.optString("approved_by"),
                                            data.optString("issued_by"),
                                            data.optString("checklist_status"),
                                            data.optString("qua_insp_id"),
                                            "1"
                                    );

                                    // The checklist_for_id lookup selects update or insert.
                                    if (tableEleChecklistForLuminaries.select_all_where_checklist_for_id(eleChecklistForLuminaries_ob.checklist_for_id) != null) {
                                        //already present
                                        tableEleChecklistForLuminaries.updatedataAcc(eleChecklistForLuminaries_ob);
                                    } else {
                                        //not present
                                        tableEleChecklistForLuminaries.insertData(eleChecklistForLuminaries_ob);
                                    }
                                }

                                //ele_checklist_for_panels_feeder_pillar
                                JSONArray ele_checklist_for_panels_feeder_pillar = form.optJSONArray("ele_checklist_for_panels_feeder_pillar");
                                // Panel and feeder pillar rows keyed on panels_id.
                                TableEleChecklistForPanelsFeederPillar tableEleChecklistForPanelsFeederPillar = new TableEleChecklistForPanelsFeederPillar(c);
                                for (int j = 0; j < ele_checklist_for_panels_feeder_pillar.length(); j++) {
                                    JSONObject data = ele_checklist_for_panels_feeder_pillar.optJSONObject(j);
                                    // JSON keys are case-sensitive, so gen_Incoming_voltage,
                                    // gen_Incomer_rating and gen_measuring_Instruments_make must
                                    // keep their capital letters.
                                    EleChecklistForPanelsFeederPillar eleChecklistForPanelsFeederPillar_ob = new EleChecklistForPanelsFeederPillar(
                                            data.optString("id"),
                                            data.optString("panels_id"),
                                            data.optString("project_id"),
                                            data.optString("sponsored_project_number"),
                                            data.optString("location"),
                                            data.optString("date_of_inspection"),
                                            data.optString("doc_work_order"),
                                            data.optString("doc_specifications"),
                                            data.optString("doc_approved_drawings"),
                                            data.optString("doc_list_of_approved_manufacturers"),
                                            data.optString("doc_reference_is_bis_codes"),
                                            data.optString("doc_bill_of_quantity"),
                                            data.optString("layout"),
                                            data.optString("gen_type"),
                                            data.optString("gen_make"),
                                            data.optString("gen_Incoming_voltage"),
                                            data.optString("gen_number_of_feeders"),
                                            data.optString("gen_Incomer_rating"),
                                            data.optString("gen_feeder_rating"),
                                            data.optString("gen_bus_bar_capacity"),
                                            data.optString("gen_bus_bar_conductor"),
                                            data.optString("gen_measuring_Instruments_make"),
                                            data.optString("gen_cable_entry"),
                                            data.optString("gen_provision_for_earthing"),
                                            data.optString("gen_other_accessories"),
                                            data.optString("gen_verifying_technical_data_sheet"),
                                            data.optString("field_inspection_of_store"),
                                            data.optString("test_certificate"),
                                            data.optString("any_specific_observation"),
                                            data.optString("created_date"),
                                            data.optString("updated_date"),
                                            data.optString("created_by"),
                                            data.optString("updated_by"),
                                            data.optString("location_lat"),
                                            data.optString("location_long"),
                                            data.optString("contractor"),
                                            data.optString("client"),
                                            data.optString("ncb"),
                                            data.optString("reviewed_by"),
                                            data.optString("approved_by"),
                                            data.optString("issued_by"),
                                            data.optString("panels_status"),
                                            data.optString("qua_insp_id"),
                                            "1"
                                    );

                                    // Update when panels_id is found, otherwise insert.
                                    if (tableEleChecklistForPanelsFeederPillar.select_all_where_panels_id(eleChecklistForPanelsFeederPillar_ob.panels_id) != null) {
                                        //already present
                                        tableEleChecklistForPanelsFeederPillar.updatedataAcc(eleChecklistForPanelsFeederPillar_ob);
                                    } else {
                                        //not present
                                        tableEleChecklistForPanelsFeederPillar.insertData(eleChecklistForPanelsFeederPillar_ob);
                                    }
                                }

                                //ele_checklist_for_passenger_elevators_lifts
                                JSONArray ele_checklist_for_passenger_elevators_lifts = form.optJSONArray("ele_checklist_for_passenger_elevators_lifts");
                                // Passenger elevator and lift rows keyed on elevators_id.
                                TableEleChecklistForPassengerElevatorsLifts tableEleChecklistForPassengerElevatorsLifts = new TableEleChecklistForPassengerElevatorsLifts(c);
                                for (int j = 0; j < ele_checklist_for_passenger_elevators_lifts.length(); j++) {
                                    JSONObject data = ele_checklist_for_passenger_elevators_lifts.optJSONObject(j);
                                    // In this table location_lat and location_long are read after
                                    // issued_by rather than after updated_by, and
                                    // doc_reference_is_bis_codes comes before the
                                    // approved-manufacturers list. The argument order must follow
                                    // this model's constructor. Rated load is read from
                                    // reted_load.
                                    EleChecklistForPassengerElevatorsLifts eleChecklistForPassengerElevatorsLifts_ob = new EleChecklistForPassengerElevatorsLifts(
                                            data.optString("id"),
                                            data.optString("elevators_id"),
                                            data.optString("project_id"),
                                            data.optString("sp_number"),
                                            data.optString("location"),
                                            data.optString("date_of_inspection"),
                                            data.optString("stores"),
                                            data.optString("doc_work_order"),
                                            data.optString("doc_specifiction"),
                                            data.optString("doc_approved_drawings"),
                                            data.optString("doc_reference_is_bis_codes"),
                                            data.optString("doc_list_of_approved_manufacturers"),
                                            data.optString("doc_bill_of_quantity"),
                                            data.optString("layout"),
                                            data.optString("gen_type_of_lift"),
                                            data.optString("gen_name_country_of_manufacture"),
                                            data.optString("gen_size_of_the_lift"),
                                            data.optString("gen_interiors"),
                                            data.optString("gen_information"),
                                            data.optString("gen_height_of_travel"),
                                            data.optString("gen_no_of_floors_served"),
                                            data.optString("gen_service"),
                                            data.optString("gen_no_of_openings"),
                                            data.optString("pit_depth"),
                                            data.optString("pit_adequate_lighting"),
                                            data.optString("pit_tie_rods"),
                                            data.optString("earthing"),
                                            data.optString("reted_load"),
                                            data.optString("rated_speed"),
                                            data.optString("suspension_ropes"),
                                            data.optString("architectural_consideration"),
                                            data.optString("structural_consideration_lift_well"),
                                            data.optString("structural_consideration_lift_pit"),
                                            data.optString("guide_rails"),
                                            data.optString("lift_car"),
                                            data.optString("auxiliary_switches_emergency_stop_switch"),
                                            data.optString("auxiliary_safety_switch"),
                                            data.optString("auxiliary_fireman_switch"),
                                            data.optString("auxiliary_leveling_test"),
                                            data.optString("field_test_of_lifts_safety"),
                                            data.optString("field_test_of_lifts_contract_speed"),
                                            data.optString("performance_test_at_manufacturers_site"),
                                            data.optString("any_specific_observation"),
                                            data.optString("created_date"),
                                            data.optString("updated_date"),
                                            data.optString("created_by"),
                                            data.optString("updated_by"),
                                            data.optString("contractor"),
                                            data.optString("client"),
                                            data.optString("ncb"),
                                            data.optString("reviewed_by"),
                                            data.optString("approved_by"),
                                            data.optString("issued_by"),
                                            data.optString("location_lat"),
                                            data.optString("location_long"),
                                            data.optString("elevators_status"),
                                            data.optString("qua_insp_id"),
                                            "1"
                                    );

                                    // The elevators_id lookup picks update or insert.
                                    if (tableEleChecklistForPassengerElevatorsLifts.select_all_where_elevators_id(eleChecklistForPassengerElevatorsLifts_ob.elevators_id) != null) {
                                        //already present
                                        tableEleChecklistForPassengerElevatorsLifts.updatedataAcc(eleChecklistForPassengerElevatorsLifts_ob);
                                    } else {
                                        //not present
                                        tableEleChecklistForPassengerElevatorsLifts.insertData(eleChecklistForPassengerElevatorsLifts_ob);
                                    }
                                }

                                //ele_checklist_for_pumps
                                JSONArray ele_checklist_for_pumps = form.optJSONArray("ele_checklist_for_pumps");
                                // Pump rows keyed on pumps_id.
                                TableEleChecklistForPumps tableEleChecklistForPumps = new TableEleChecklistForPumps(c);
                                for (int j = 0; j < ele_checklist_for_pumps.length(); j++) {
                                    JSONObject data = ele_checklist_for_pumps.optJSONObject(j);
                                    // Pump details, from type_of_pump to
                                    // valve_installed_in_connecting, sit between layout and
                                    // any_specific_observation. The specification key is
                                    // doc_specifictions.
                                    EleChecklistForPumps eleChecklistForPumps_ob = new EleChecklistForPumps(
                                            data.optString("id"),
                                            data.optString("pumps_id"),
                                            data.optString("project_id"),
                                            data.optString("sp_number"),
                                            data.optString("location"),
                                            data.optString("date_of_inspection"),
                                            data.optString("stores"),
                                            data.optString("doc_work_order"),
                                            data.optString("doc_specifictions"),
                                            data.optString("doc_approved_drawings"),
                                            data.optString("doc_list_of_approved_manufacturers"),
                                            data.optString("doc_is_bis_codes"),
                                            data.optString("doc_bill_of_quantity"),
                                            data.optString("layout"),
                                            data.optString("type_of_pump"),
                                            data.optString("application"),
                                            data.optString("head"),
                                            data.optString("discharge_capacity"),
                                            data.optString("efficiency"),
                                            data.optString("casting"),
                                            data.optString("base_frame_and_foundation_bolts"),
                                            data.optString("motor_rating"),
                                            data.optString("field_test_of_pumps_leakages"),
                                            data.optString("field_test_of_pumps_vibration"),
                                            data.optString("performance_test_at_manufacturers"),
                                            data.optString("connecting_pipeline"),
                                            data.optString("valve_installed_in_connecting"),
                                            data.optString("any_specific_observation"),
                                            data.optString("created_date"),
                                            data.optString("updated_date"),
                                            data.optString("created_by"),
                                            data.optString("updated_by"),
                                            data.optString("location_lat"),
                                            data.optString("location_long"),
                                            data.optString("contractor"),
                                            data.optString("client"),
                                            data.optString("ncb"),
                                            data.optString("reviewed_by"),
                                            data.optString("approved_by"),
                                            data.optString("issued_by"),
                                            data.optString("pumps_status"),
                                            data.optString("qua_insp_id"),
                                            "1"
                                    );

                                    // Update on a pumps_id match, insert otherwise.
                                    if (tableEleChecklistForPumps.select_all_where_pumps_id(eleChecklistForPumps_ob.pumps_id) != null) {
                                        //already present
                                        tableEleChecklistForPumps.updatedataAcc(eleChecklistForPumps_ob);
                                    } else {
                                        //not present
                                        tableEleChecklistForPumps.insertData(eleChecklistForPumps_ob);
                                    }
                                }


                                //ele_electrical_quality_inspection_record
                                JSONArray ele_electrical_quality_inspection_record = form.optJSONArray("ele_electrical_quality_inspection_record");
                                // Electrical quality inspection records keyed on electrical_id,
                                // which is the table_id of form 24 cards.
                                TableEleElectricalQualityInspectionRecord tableEleElectricalQualityInspectionRecord = new TableEleElectricalQualityInspectionRecord(c);
                                for (int j = 0; j < ele_electrical_quality_inspection_record.length(); j++) {
                                    JSONObject data = ele_electrical_quality_inspection_record.optJSONObject(j);
                                    // This record ends with inspections, the comma-separated
                                    // checklist ids that openAlert splits for form 24 cards. It
                                    // takes no qua_insp_id argument.
                                    EleElectricalQualityInspectionRecord eleElectricalQualityInspectionRecord_ob = new EleElectricalQualityInspectionRecord(
                                            data.optString("id"),
                                            data.optString("electrical_id"),
                                            data.optString("project_id"),
                                            data.optString("visit_no"),
                                            data.optString("date_of_visit"),
                                            data.optString("sp_no"),
                                            data.optString("activities_in_progress"),
                                            data.optString("list_of_activities_collection"),
                                            data.optString("inspection_of_material_observation_if"),
                                            data.optString("conduit"),
                                            data.optString("frls_fr_wire"),
                                            data.optString("switches_socket"),
                                            data.optString("ceiling_fan"),
                                            data.optString("exhaust_fan"),
                                            data.optString("ftl"),
                                            data.optString("ftl_w"),
                                            data.optString("led"),
                                            data.optString("sodium_lamp"),
                                            data.optString("cables"),
                                            data.optString("panels_feeder_pillars"),
                                            data.optString("distribution_board"),
                                            data.optString("mono_block_pumps"),
                                            data.optString("earthing"),
                                            data.optString("details_of_sample_collected"),
                                            data.optString("observation_during_inspection_suggested"),
                                            data.optString("created_date"),
                                            data.optString("updated_date"),
                                            data.optString("created_by"),
                                            data.optString("updated_by"),
                                            data.optString("location_lat"),
                                            data.optString("location_long"),
                                            data.optString("contractor"),
                                            data.optString("client"),
                                            data.optString("ncb"),
                                            data.optString("reviewed_by"),
                                            data.optString("approved_by"),
                                            data.optString("issued_by"),
                                            data.optString("elevators_status"),
                                            data.optString("inspections"),
                                            "1"
                                    );

                                    // The electrical_id lookup matches the one used by the card
                                    // click and by openAlert, so the synced record is visible to
                                    // them straight away.
                                    if (tableEleElectricalQualityInspectionRecord.select_all_where_electrical_id(eleElectricalQualityInspectionRecord_ob.electrical_id) != null) {
                                        //already present
                                        tableEleElectricalQualityInspectionRecord.updatedataAcc(eleElectricalQualityInspectionRecord_ob);
                                    } else {
                                        //not present
                                        tableEleElectricalQualityInspectionRecord.insertData(eleElectricalQualityInspectionRecord_ob);
                                    }
                                }

                                //ele_list_of_document
                                JSONArray ele_list_of_document = form.optJSONArray("ele_list_of_document");
                                // List-of-document rows keyed on document_id.
                                TableEleListOfDocument tableEleListOfDocument = new TableEleListOfDocument(c);
                                for (int j = 0; j < ele_list_of_document.length(); j++) {
                                    JSONObject data = ele_list_of_document.optJSONObject(j);
                                    EleListOfDocument eleListOfDocument_ob = new EleListOfDocument(
                                            data.optString("id"),
                                            data.optString("document_id"),
                                            data.optString("project_id"),
                                            data.optString("date_of_visit"),
                                            data.optString("sp_no"),
                                            data.optString("location"),
                                            data.optString("doc_bill_of_quantity"),
                                            data.optString("doc_approved_drawing"),
                                            data.optString("doc_test_certificates"),
                                            data.optString("doc_is_bis_standards"),
                                            data.optString("doc_client_guide"),
                                            data.optString("doc_any_other_document"),
                                            data.optString("created_date"),
                                            data.optString("updated_date"),
                                            data.optString("created_by"),
                                            data.optString("updated_by"),
                                            data.optString("location_lat"),
                                            data.optString("location_long"),
                                            data.optString("contractor"),
                                            data.optString("client"),
                                            data.optString("ncb"),
                                            data.optString("reviewed_by"),
                                            data.optString("approved_by"),
                                            data.optString("issued_by"),
                                            data.optString("document_status"),
                                            data.optString("qua_insp_id"),
                                            "1"
                                    );
                                    // Update on a document_id match, otherwise insert.
                                    if (tableEleListOfDocument.select_all_where_document_id(eleListOfDocument_ob.document_id) != null) {
                                        //already present
                                        tableEleListOfDocument.updatedataAcc(eleListOfDocument_ob);
                                    } else {
                                        //not present
                                        tableEleListOfDocument.insertData(eleListOfDocument_ob);
                                    }
                                }

                                //mechanical_quality_inspection_record
                                JSONArray mechanical_quality_inspection_record = form.optJSONArray("mechanical_quality_inspection_record");
                                // Mechanical quality inspection records, stored through
                                // TableEleMechanicalQualityInspectionRecord.
                                TableEleMechanicalQualityInspectionRecord tableEleMechanicalQualityInspectionRecord = new TableEleMechanicalQualityInspectionRecord(c);
                                for (int j = 0; j < mechanical_quality_inspection_record.length(); j++) {
                                    JSONObject data = mechanical_quality_inspection_record.optJSONObject(j);
                                    // The inspection value before the closing "1" is the checklist
                                    // list that openAlert splits for cards whose form id is
                                    // neither 24 nor 25. The reporting period is read from
                                    // reporing_period.
                                    EleMechanicalQualityInspectionRecord eleMechanicalQualityInspectionRecord_ob = new EleMechanicalQualityInspectionRecord(
                                            data.optString("id"),
                                            data.optString("mechanical_id"),
                                            data.optString("project_id"),
                                            data.optString("date_of_visit"),
                                            data.optString("sp_no"),
                                            data.optString("location"),
                                            data.optString("reporing_period"),
                                            data.optString("reported_by"),
                                            data.optString("status_of_work"),
                                            data.optString("packing_storage_of_material"),
                                            data.optString("inspection_covered_details"),
                                            data.optString("work_execution_type_of_work"),
                                            data.optString("work_execution_according_to_dwg"),
                                            data.optString("workmanship"),
                                            data.optString("doc_copy_of_agreement"),
                                            data.optString("doc_cpwd"),
                                            data.optString("doc_bis_code"),
                                            data.optString("doc_inspection_reports"),
                                            data.optString("doc_list_of_approved"),
                                            data.optString("details_any_tramp"),
                                            data.optString("any_water_found"),
                                            data.optString("approved_tender"),
                                            data.optString("suplier_data_sheet"),
                                            data.optString("material_test_certificates"),
                                            data.optString("tools_for_checking"),
                                            data.optString("testing_facilities_at_site"),
                                            data.optString("observation"),
                                            data.optString("field_tests_measurements_details"),
                                            data.optString("observation_on_problems_details"),
                                            data.optString("materials_collected_for_testing"),
                                            data.optString("created_date"),
                                            data.optString("updated_date"),
                                            data.optString("created_by"),
                                            data.optString("updated_by"),
                                            data.optString("location_lat"),
                                            data.optString("location_long"),
                                            data.optString("contractor"),
                                            data.optString("client"),
                                            data.optString("ncb"),
                                            data.optString("reviewed_by"),
                                            data.optString("approved_by"),
                                            data.optString("issued_by"),
                                            data.optString("mechanical_status"),
                                            data.optString("qua_insp_id"),
                                            data.optString("inspection"),
                                            "1"
                                    );
                                    // Upsert keyed on mechanical_id.
                                    if (tableEleMechanicalQualityInspectionRecord.select_all_where_mechanical_id(eleMechanicalQualityInspectionRecord_ob.mechanical_id) != null) {
                                        //already present
                                        tableEleMechanicalQualityInspectionRecord.updatedataAcc(eleMechanicalQualityInspectionRecord_ob);
                                    } else {
                                        //not present
                                        tableEleMechanicalQualityInspectionRecord.insertData(eleMechanicalQualityInspectionRecord_ob);
                                    }
                                }


                                //cdr_form_signature
                                JSONArray cdr_form_signature = form.optJSONArray("cdr_form_signature");
                                // Signature rows carry only id, name, designation and the
                                // signature value, plus the closing "1".
                                TableSignature tableSignature = new TableSignature(c);
                                for (int j = 0; j < cdr_form_signature.length(); j++) {
                                    JSONObject data = cdr_form_signature.optJSONObject(j);
                                    SignatureModel signatureModel_ob = new SignatureModel(
                                            data.optString("signature_id"),
                                            data.optString("signature_name"),
                                            data.optString("signature_designation"),
                                            data.optString("signature"),
                                            "1"
                                    );
                                    // The signature_id lookup picks update or insert.
                                    if (tableSignature.select_all_where_signature_id(signatureModel_ob.signature_id) != null) {
                                        //already present
                                        tableSignature.updatedataAcc(signatureModel_ob);
                                    } else {
                                        //not present
                                        tableSignature.insertData(signatureModel_ob);
                                    }
                                }


                                //cdr_form_images
                                JSONArray cdr_form_images = form.optJSONArray("cdr_form_images");
                                // Site image rows keyed on site_image_id.
                                TableSiteImages tableSiteImages = new TableSiteImages(c);
                                for (int j = 0; j < cdr_form_images.length(); j++) {
                                    JSONObject data = cdr_form_images.optJSONObject(j);

                                    // keep the local path of an image that is already stored
                                    String local_image_path = "";
                                    // The stored row is looked up before the object is built,
                                    // because it is the only source of the local path; none of the
                                    // JSON fields read here supply one.
                                    SiteImageModel siteImageModel_ob = tableSiteImages.select_all_where_siteImage_id(data.optString("site_image_id"));
                                    if (siteImageModel_ob != null) {
                                        local_image_path = siteImageModel_ob.site_image_local_url;
                                        // Rebuilt from the server fields but with the stored local
                                        // path, so an update keeps the row's link to a file
                                        // already on the device.
                                        siteImageModel_ob = new SiteImageModel(
                                                data.optString("site_image_id"),
                                                data.optString("site_image_url"),//server url
                                                data.optString("project_id"),
                                                data.optString("form_id"),
                                                data.optString("table_id"),
                                                local_image_path,
                                                data.optString("site_photo_lat"),//image latitude
                                                data.optString("site_photo_long"),//image longitude
                                                data.optString("added_time"),//image added time
                                                "1"
                                        );

                                        tableSiteImages.updatedataAcc(siteImageModel_ob);

                                    } else {
                                        // A new image row is inserted with local_image_path still
                                        // "", so it has the server URL but no local file path.
                                        siteImageModel_ob = new SiteImageModel(
                                                data.optString("site_image_id"),
                                                data.optString("site_image_url"),//server url
                                                data.optString("project_id"),
                                                data.optString("form_id"),
                                                data.optString("table_id"),
                                                local_image_path,
                                                data.optString("site_photo_lat"),//image latitude
                                                data.optString("site_photo_long"),//image longitude
                                                data.optString("added_time"),//image added time
                                                "1"
                                        );

                                        tableSiteImages.insertData(siteImageModel_ob);
                                    }

                                }

                                // Runs inside the loop over res, once per element. With a single
                                // element, the screen or dialog opens once, after every table has
                                // been written.
                                if (type.equalsIgnoreCase("type1")) {
                                    // The card click built this Intent with table_id already set,
                                    // so the form it opens reads the rows just stored.
                                    SubmittedFormListActivity.this.startActivity(intent);
                                } else if (type.equalsIgnoreCase("type2")) {
                                    // openAlert now finds the freshly stored record and checklist
                                    // rows, so the icons reflect what the server returned.
                                    openAlert(itemCard);
                                }
                            }
                        } else {
                            // Reached when status is "1" but res has no elements.
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setCancelable(true);
                            builder.setTitle("Failed");
                            builder.setMessage("No data found");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                    } else {
                        // Reached when status is anything other than "1", including when it is
                        // absent.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setCancelable(true);
                        builder.setTitle("Failed");
                        builder.setMessage("No data found");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();

                    }
                    // Runs after the loop, so the progress bar stays up while the tables are
                    // written, and the next screen or dialog is requested before it is hidden.
                    runOnUiThread(hideprogress);
                } catch (Exception e) {
                    // A parse failure, a missing table array or a database exception lands here.
                    // Whatever was written before the failure stays.
                    runOnUiThread(hideprogress);
                    message_to_show = "Oops! something went wrong";
                    runOnUiThread(maketoast);
                    e.printStackTrace();
                }
            }
        }
        // A new task on each call. The endpoint URL passed to execute becomes params[0] in
        // doInBackground.
        GetData asyncTask = new GetData(context, form_id, inspection_id);
        asyncTask.execute("https://inspection-server.example/web-services/Project/getFormInspectionById");
    }

    /**
     * UI Stuff
     */
    private Runnable showprogress = new Runnable() {
        @Override
        public void run() {
            // INVISIBLE keeps the list's layout space, so the screen does not reflow while the
            // progress bar shows.
            progress.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
        }
    };
    private Runnable hideprogress = new Runnable() {
        @Override
        public void run() {
            // Reverses showprogress. It is posted on every exit path of the task, so it can run
            // more than once for a single request.
            progress.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
        }
    };
    private Runnable maketoast = new Runnable() {
        @Override
        public void run() {
            // Reads message_to_show when it runs, not when it was posted.
            Toast.makeText(SubmittedFormListActivity.this, message_to_show, Toast.LENGTH_LONG).show();
        }
    };


    /**
     * Adapter for the checklist dialog rows. It keeps its own reference to the ItemCard list and
     * uses a ViewHolder, so recycled row views skip the findViewById calls.
     */
    class MyAdapter extends ArrayAdapter<ItemCard> {
        Context myContext;
        List<ItemCard> newList;
        LayoutInflater inflater;

        public MyAdapter(Context context, int textViewResourceId, List<ItemCard> objects) {
            super(context, textViewResourceId, objects);
            myContext = context;
            newList = objects;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with a null parent. The three views are found once and cached in the
                // holder, which is stored as the view's tag.
                convertView = inflater.inflate(R.layout.item_custom_dilog_list, null);
                holder.tvSname = convertView.findViewById(R.id.tvchecklist);
                holder.ivdone = convertView.findViewById(R.id.ivdone);
                holder.llitem = convertView.findViewById(R.id.llitem);
                convertView.setTag(holder);
            } else {
                // A recycled view brings back its holder through the tag set when it was first
                // inflated.
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvSname.setText(newList.get(position).form_name);

            // Visibility is set on every bind, so a recycled row that showed an icon hides it for
            // state 0.
            if (newList.get(position).filled == 0) {
                holder.ivdone.setVisibility(View.INVISIBLE);
            } else {
                holder.ivdone.setVisibility(View.VISIBLE);
            }

            // States 1 and 2 pick different icons. State 0 keeps whatever image the view had,
            // which is hidden anyway.
            if (newList.get(position).filled == 1) {
                holder.ivdone.setImageResource(R.drawable.ic_done_all_black_24px);
            }
            if (newList.get(position).filled == 2) {
                holder.ivdone.setImageResource(R.drawable.ic_done_offline);
            }
            // A new listener on each bind captures this position, so a recycled view opens the
            // checklist of the row it currently shows.
            holder.llitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row whose intent is null does nothing when tapped. Starting a checklist
                    // does not dismiss the dialog.
                    if (newList.get(position).intent != null) startActivity(newList.get(position).intent);
                }
            });

            return convertView;
        }

        private class ViewHolder {
            ImageView ivdone;
            TextView tvSname;
            LinearLayout llitem;
        }
    }

/**
 * Adapter for the project's inspection cards. Each card shows the form name, the created time and
 * a saved or submitted label, and has two click paths that share one rule. A local record with
 * status "0" is used directly. Otherwise the app syncs first when online, falls back to local data
 * when offline, and tells the user when there is neither.
 */
private class CustomItemCardAdapter extends ArrayAdapter<ProjectFormList> {

    Context context;

    CustomItemCardAdapter(Context context, ArrayList<ProjectFormList> itemCards) {
        // Resource id 0 is passed because getView inflates item_project_form_pending itself and
        // never uses ArrayAdapter's default view.
        super(context, 0, itemCards);
        this.context = context;
    }

    /**
     * Binds one card. A row view offered for reuse is reused, and all listeners are set again on
     * every call, so they refer to this position's ProjectFormList.
     */
    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {

        /*
         * Get the Current Item
         */
        final ProjectFormList itemCard = getItem(position);
        /*
         * Inflate the custom view if it is null
         */
        if (convertView == null) {
            // Inflated against the parent with attachToRoot false, so the ListView's layout params
            // apply and the ListView adds the view itself.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_project_form_pending, parent, false);
        }
        /*
         * Find the views of the card
         */
        TextView tv_form_name = convertView.findViewById(R.id.tvform_name);
        TextView tv_incomlet_msg = convertView.findViewById(R.id.tvincomletemsg);
        TextView tv_date = convertView.findViewById(R.id.tvdate);
        Button baddchecklist = convertView.findViewById(R.id.baddchecklist);


        /*
         * Fill in the values in the views
         */

        if (itemCard != null) {
            // The form name goes through Html.fromHtml, so markup inside form_name is rendered
            // rather than shown as text.
            tv_form_name.setText(Html.fromHtml("<b></b> " + itemCard.form_name));

            // seconds are turned into milliseconds
            if (itemCard.created_timestamp.length() <= 10) {
                // The padded value is written back into the item, so later binds see 13 digits and
                // skip the padding. A 10-digit value such as 1234567890 becomes 1234567890000; a
                // value already in milliseconds is left as it is.
                itemCard.created_timestamp = itemCard.created_timestamp + "000";
            }

            // created_timestamp must hold only digits, because convertDate parses it with
            // Long.parseLong. Anything else throws inside getView. In the pattern, HH is the
            // 24-hour clock, so 13:05:09 is shown as 13:05:09.
            tv_date.setText("Date-Time : " + convertDate(itemCard.created_timestamp, "dd/MM/yyyy HH:mm:ss"));


            // inspection_status "0" shows Saved, "1" shows Submitted, and any other value clears
            // the label, so a recycled view does not keep the previous card's text.
            if (itemCard.inspection_status.equalsIgnoreCase("0")) {
                tv_incomlet_msg.setText("Saved");
            } else if (itemCard.inspection_status.equalsIgnoreCase("1")) {
                tv_incomlet_msg.setText("Submitted");
            } else {
                tv_incomlet_msg.setText("");
            }

            //onclicklistner of the main card

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Log.d(TAG, "onClick: alex itemCard.form_id " + itemCard.form_id);
                    Log.d(TAG, "onClick: alex itemCard.table_id " + itemCard.table_id);

                    // Card tap. Form 24 opens the electrical record form, 25 the civil record, and
                    // every other id the mechanical record, each with table_id as an extra.
                    if (itemCard.form_id.equalsIgnoreCase("24")) {
                        Intent intent = new Intent(SubmittedFormListActivity.this, ElectricalQualityInspectionRecordForm1.class);
                        intent.putExtra("table_id", itemCard.table_id);

                        // A local record exists. Status "0" opens it directly; any other status
                        // syncs first when online and opens the local copy when offline.
                        if (Utility.checkInspectionIdInForm(CustomItemCardAdapter.this.context, itemCard.form_id, itemCard.table_id) != null) {

                            //when form has some data filled
                            EleElectricalQualityInspectionRecord eleElectricalQualityInspectionRecord = new TableEleElectricalQualityInspectionRecord(CustomItemCardAdapter.this.context).select_all_where_electrical_id(itemCard.table_id);


                            // The status read here is electrical_status of the local record.
                            if (eleElectricalQualityInspectionRecord.electrical_status.equalsIgnoreCase("0")) {
                                startActivity(intent);
                            } else {


                                ConnectionStatus connectionStatus = new ConnectionStatus(SubmittedFormListActivity.this);
                                if (connectionStatus.isconnected()) {
                                    // type1 with the prepared Intent: after the sync, getData
                                    // starts this same Intent. itemCard is passed as null because
                                    // this path does not use openAlert.
                                    getData(SubmittedFormListActivity.this,
                                            itemCard.form_id,
                                            itemCard.table_id,
                                            intent, null, "type1");
                                } else {
                                    // Offline with a status other than "0", the locally stored
                                    // copy is opened as it is, without the server's latest data.
                                    startActivity(intent);
                                }
                            }
                        } else {
                            //need to fetch data

                            ConnectionStatus connectionStatus = new ConnectionStatus(SubmittedFormListActivity.this);
                            // No local record exists, so only a sync can supply the data. When
                            // offline, the user is told to connect instead of being shown an empty
                            // form.
                            if (connectionStatus.isconnected()) {
                                getData(SubmittedFormListActivity.this,
                                        itemCard.form_id,
                                        itemCard.table_id,
                                        intent, null, "type1");
                            } else {
                                // The dialog uses the adapter's context, which is the activity
                                // passed to its constructor.
                                AlertDialog.Builder builder = new AlertDialog.Builder(CustomItemCardAdapter.this.context);
                                builder.setCancelable(true);
                                builder.setTitle("No Connection");
                                builder.setMessage("No data found in offline mode for this. Please connect to the internet to get the latest updated data");
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            }
                        }

                    } else if (itemCard.form_id.equalsIgnoreCase("25")) {
                        // Civil card: the annexure II record is read by quality_id, and its
                        // quality_status decides in the same way.
                        Intent intent = new Intent(SubmittedFormListActivity.this, QualityInspectionRecord.class);
                        intent.putExtra("table_id", itemCard.table_id);

                        if (Utility.checkInspectionIdInForm(CustomItemCardAdapter.this.context, itemCard.form_id, itemCard.table_id) != null) {

                            //when form has some data filled
                            CvlQualityInspectionRecordAnnexureII cvlQualityInspectionRecordAnnexureII = new TableCvlQualityInspectionRecordAnnexureII(CustomItemCardAdapter.this.context).select_all_where_quality_id(itemCard.table_id);


                            if (cvlQualityInspectionRecordAnnexureII.quality_status.equalsIgnoreCase("0")) {
                                startActivity(intent);
                            } else {


                                ConnectionStatus connectionStatus = new ConnectionStatus(SubmittedFormListActivity.this);

                                if (connectionStatus.isconnected()) {
                                    getData(SubmittedFormListActivity.this,
                                            itemCard.form_id,
                                            itemCard.table_id,
                                            intent, null, "type1");
                                } else {
                                    startActivity(intent);
                                }
                            }
                        } else {
                            //need to fetch data

                            ConnectionStatus connectionStatus = new ConnectionStatus(SubmittedFormListActivity.this);

                            if (connectionStatus.isconnected()) {
                                getData(SubmittedFormListActivity.this,
                                        itemCard.form_id,
                                        itemCard.table_id,
                                        intent, null, "type1");
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(CustomItemCardAdapter.this.context);
                                builder.setCancelable(true);
                                builder.setTitle("No Connection");
                                builder.setMessage("No data found in offline mode for this. Please connect to the internet to get the latest updated data");
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            }
                        }
                    } else {
                        // Every other form id opens the mechanical form, deciding on
                        // mechanical_status of the record fetched by select_all_where_quality_id.
                        Intent intent = new Intent(SubmittedFormListActivity.this, MechanicalQualityInspectionRecordForm2.class);
                        intent.putExtra("table_id", itemCard.table_id);

                        if (Utility.checkInspectionIdInForm(CustomItemCardAdapter.this.context, itemCard.form_id, itemCard.table_id) != null) {

                            //when form has some data filled
                            EleMechanicalQualityInspectionRecord eleMechanicalQualityInspectionRecord = new TableEleMechanicalQualityInspectionRecord(CustomItemCardAdapter.this.context).select_all_where_quality_id(itemCard.table_id);


                            // mechanical_status "0" opens the form straight away, without
                            // contacting the server.
                            if (eleMechanicalQualityInspectionRecord.mechanical_status.equalsIgnoreCase("0")) {
                                startActivity(intent);
                            } else {


                                ConnectionStatus connectionStatus = new ConnectionStatus(SubmittedFormListActivity.this);

                                if (connectionStatus.isconnected()) {
                                    getData(SubmittedFormListActivity.this,
                                            itemCard.form_id,
                                            itemCard.table_id,
                                            intent, null, "type1");
                                } else {
                                    startActivity(intent);
                                }
                            }
                        } else {
                            //need to fetch data

                            ConnectionStatus connectionStatus = new ConnectionStatus(SubmittedFormListActivity.this);

                            if (connectionStatus.isconnected()) {
                                getData(SubmittedFormListActivity.this,
                                        itemCard.form_id,
                                        itemCard.table_id,
                                        intent, null, "type1");
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(CustomItemCardAdapter.this.context);
                                builder.setCancelable(true);
                                builder.setTitle("No Connection");
                                builder.setMessage("No data found in offline mode for this. Please connect to the internet to get the latest updated data");
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            }
                        }
                    }


                }
            });

            //button onclick
            baddchecklist.setOnClickListener(new View.OnClickListener() {
                // Checklist button. It follows the same decision tree as the card tap, but every
                // outcome ends in openAlert: directly for status "0" or when offline with a local
                // record, or through getData with type "type2" so the dialog is built after the
                // sync.
                @Override
                public void onClick(View view) {

                    if (itemCard.form_id.equalsIgnoreCase("24")) {

                        //electrical
                        if (Utility.checkInspectionIdInForm(CustomItemCardAdapter.this.context, itemCard.form_id, itemCard.table_id) != null) {

                            //when form has some data filled
                            EleElectricalQualityInspectionRecord eleElectricalQualityInspectionRecord = new TableEleElectricalQualityInspectionRecord(CustomItemCardAdapter.this.context).select_all_where_electrical_id(itemCard.table_id);


                            // Status "0" shows the checklist dialog from local data without
                            // contacting the server.
                            if (eleElectricalQualityInspectionRecord.electrical_status.equalsIgnoreCase("0")) {
                                openAlert(itemCard);
                            } else {


                                ConnectionStatus connectionStatus = new ConnectionStatus(SubmittedFormListActivity.this);
                                if (connectionStatus.isconnected()) {
                                    // intent is null and itemCard is passed, which is the pairing
                                    // getData needs for type2.
                                    getData(SubmittedFormListActivity.this,
                                            itemCard.form_id,
                                            itemCard.table_id,
                                            null, itemCard, "type2");
                                } else {
                                    openAlert(itemCard);
                                }
                            }
                        } else {
                            //need to fetch data

                            ConnectionStatus connectionStatus = new ConnectionStatus(SubmittedFormListActivity.this);
                            // Nothing is stored locally for this card. Online it syncs and then
                            // opens the dialog; offline it shows the No Connection dialog.
                            if (connectionStatus.isconnected()) {
                                getData(SubmittedFormListActivity.this,
                                        itemCard.form_id,
                                        itemCard.table_id,
                                        null, itemCard, "type2");
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(CustomItemCardAdapter.this.context);
                                builder.setCancelable(true);
                                builder.setTitle("No Connection");
                                builder.setMessage("No data found in offline mode for this. Please connect to the internet to get the latest updated data");
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            }
                        }

                    } else if (itemCard.form_id.equalsIgnoreCase("25")) {
                        //civil

                        if (Utility.checkInspectionIdInForm(CustomItemCardAdapter.this.context, itemCard.form_id, itemCard.table_id) != null) {

                            //when form has some data filled
                            CvlQualityInspectionRecordAnnexureII cvlQualityInspectionRecordAnnexureII = new TableCvlQualityInspectionRecordAnnexureII(CustomItemCardAdapter.this.context).select_all_where_quality_id(itemCard.table_id);


                            // Civil checklist button, decided on quality_status of the annexure II
                            // record.
                            if (cvlQualityInspectionRecordAnnexureII.quality_status.equalsIgnoreCase("0")) {
                                openAlert(itemCard);
                            } else {


                                ConnectionStatus connectionStatus = new ConnectionStatus(SubmittedFormListActivity.this);
                                if (connectionStatus.isconnected()) {
                                    getData(SubmittedFormListActivity.this,
                                            itemCard.form_id,
                                            itemCard.table_id,
                                            null, itemCard, "type2");
                                } else {
                                    openAlert(itemCard);
                                }
                            }
                        } else {
                            //need to fetch data

                            ConnectionStatus connectionStatus = new ConnectionStatus(SubmittedFormListActivity.this);
                            if (connectionStatus.isconnected()) {
                                getData(SubmittedFormListActivity.this,
                                        itemCard.form_id,
                                        itemCard.table_id,
                                        null, itemCard, "type2");
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(CustomItemCardAdapter.this.context);
                                builder.setCancelable(true);
                                builder.setTitle("No Connection");
                                builder.setMessage("No data found in offline mode for this. Please connect to the internet to get the latest updated data");
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            }
                        }

                    } else {
                        //mechanical

                        if (Utility.checkInspectionIdInForm(CustomItemCardAdapter.this.context, itemCard.form_id, itemCard.table_id) != null) {

                            //when form has some data filled
                            EleMechanicalQualityInspectionRecord eleMechanicalQualityInspectionRecord = new TableEleMechanicalQualityInspectionRecord(CustomItemCardAdapter.this.context).select_all_where_quality_id(itemCard.table_id);


                            // Mechanical checklist button, decided on mechanical_status.
                            if (eleMechanicalQualityInspectionRecord.mechanical_status.equalsIgnoreCase("0")) {
                                openAlert(itemCard);
                            } else {


                                ConnectionStatus connectionStatus = new ConnectionStatus(SubmittedFormListActivity.this);
                                if (connectionStatus.isconnected()) {
                                    getData(SubmittedFormListActivity.this,
                                            itemCard.form_id,
                                            itemCard.table_id,
                                            null, itemCard, "type2");
                                } else {
                                    openAlert(itemCard);
                                }
                            }
                        } else {
                            //need to fetch data

                            ConnectionStatus connectionStatus = new ConnectionStatus(SubmittedFormListActivity.this);
                            if (connectionStatus.isconnected()) {
                                getData(SubmittedFormListActivity.this,
                                        itemCard.form_id,
                                        itemCard.table_id,
                                        null, itemCard, "type2");
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(CustomItemCardAdapter.this.context);
                                builder.setCancelable(true);
                                builder.setTitle("No Connection");
                                builder.setMessage("No data found in offline mode for this. Please connect to the internet to get the latest updated data");
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.show();
                            }
                        }

                    }
                }
            });


        }


        // Returns the view passed in for recycling, or the newly inflated one, now bound to this
        // position.
        return convertView;

    }


}


/**
 * Marks the activity as visible for returnRes. The list is not reloaded here.
 */
@Override
protected void onResume() {
    super.onResume();
    updatedata = true;
}


/**
 * Clears updatedata, so returnRes skips adapter updates while the activity is paused.
 */
@Override
public void onPause() {
    Log.d(TAG, "onPause: ");
    super.onPause();
    updatedata = false;
}


    /**
     * The action-bar up button opens ProjectList with myspection set to "old" and closes this
     * screen; other items go to the default handling. Returning true reports the item as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(SubmittedFormListActivity.this, ProjectList.class);
                intent.putExtra("myspection", "old");
                startActivity(intent);
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;

    }
/**
 * Back runs the default handling first, then also opens ProjectList with myspection "old" and
 * finishes, so back leads to the project list.
 */
@Override
public void onBackPressed() {


    super.onBackPressed();

    Intent intent = new Intent(SubmittedFormListActivity.this, ProjectList.class);
    intent.putExtra("myspection", "old");
    startActivity(intent);
    finish();

}

}
