/*
 * Lists the inspections stored on the device for the selected project, reopens one of them or its
 * checklists, and offers a draggable button for starting a new inspection. makelist pairs each
 * stored inspection row with its form row and hands the resulting items to CustomItemCardAdapter.
 * When offline, tapping a row or its checklist button works from the local tables. When online it
 * calls getData, whose task posts the ids to a web service, upserts the returned arrays into local
 * tables, then opens the form or the checklist dialog built by openAlert. The worker thread
 * reaches the UI only through posted Runnables, with toast text passed through message_to_show.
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

/**
 * The activity is its own View.OnTouchListener, so onTouch, registered on the floating button in
 * onCreate, can both drag the button and treat a short press as a tap. No separate click listener
 * is set on the button, so every action of the button goes through onTouch.
 */
public class SubmittedFormListActivityBack extends AppCompatActivity implements View.OnTouchListener{

    /**
     * Floating button that starts a new inspection form. While it is dragged, its position is
     * changed directly through setX and setY from onTouch rather than through layout parameters.
     */
    FloatingActionButton fabadd;
    /**
     * Rows built by makelist from the local inspection and form tables and passed to
     * CustomItemCardAdapter. returnRes reads this same list again when it refreshes the adapter.
     */
    ArrayList<ProjectFormList> itemcarditem;
    View form;
    /**
     * Touch phase recorded by onTouch. It is ACTION_DOWN on press and switches to ACTION_MOVE only
     * once the finger has travelled more than 50 pixels on either axis. On ACTION_UP, a value
     * still equal to ACTION_DOWN means the gesture was a tap and a form is opened; after a real
     * drag nothing is opened.
     */
    int lastAction;
    ListView listView;
    CustomItemCardAdapter custom_item_card_adapter;
    boolean loadingMore;
    boolean loading;
    /**
     * Gate for returnRes. It is true between onResume and onPause and false otherwise. It starts
     * as false and onResume runs after onCreate, so it is still false while onCreate runs.
     */
    boolean updatedata;
    ProgressBar progress;
    /**
     * Text for the next toast. Writers set it before posting maketoast, and maketoast reads it
     * when it runs on the main thread. The message shown is therefore whatever the field holds at
     * that moment, not a copy taken at posting time.
     */
    String message_to_show="";
    /**
     * LastX and LastY hold the raw screen point where the current press began and are not updated
     * during the move, so the 50-pixel drag threshold in onTouch is measured from the press point.
     * dX and dY hold the offset from the finger to the button's top-left corner, which keeps the
     * button under the finger at the same relative spot while it moves.
     */
    float LastX=0f,LastY=0f,dX,dY;

    /**
     * Adds each item of itemcarditem to the adapter and refreshes the list, but only while
     * updatedata is true; when the activity is paused the Runnable does nothing. Thanks to the
     * null and size check, an empty or missing list still reaches notifyDataSetChanged and clears
     * loading.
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
                custom_item_card_adapter.notifyDataSetChanged();
                loading = false;
            }
        }
    };

    /**
     * Hides the list behind the progress bar while getData's request runs. INVISIBLE rather than
     * GONE keeps the list's space in the layout while it is hidden.
     */
    private Runnable showprogress = new Runnable() {
        @Override
        public void run() {
            progress.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * Undoes showprogress. getData posts it on each way out of the request: on a non-200 status,
     * on an exception in the background step, and at the end of onPostExecute, whether the reply
     * led to stored data, a dialog or the catch.
     */
    private Runnable hideprogress = new Runnable() {
        @Override
        public void run() {
            progress.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Shows message_to_show as a long toast. It is posted with runOnUiThread because getData sets
     * messages from its worker thread, and a Toast cannot be shown from a thread without a Looper.
     */
    private Runnable maketoast = new Runnable() {
        @Override
        public void run() {
            Toast.makeText(SubmittedFormListActivityBack.this,message_to_show,Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Sets up the toolbar, finds the views, loads the list from local tables and registers the
     * touch handler. The view lookups, makelist and the listener registration sit in one try
     * block, so an exception in any step is printed and the later steps of that block are skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_list_form);
        // Up navigation is enabled here and handled in onOptionsItemSelected under
        // android.R.id.home, which returns to ProjectList.
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(Utility.getUserName(this));
        }
        // Replaces the title set from Utility.getUserName just above, so the toolbar ends up
        // showing the name of the selected project.
        getSupportActionBar().setTitle(Utility.getSelectedProjectName(this));
        try{
            progress= findViewById(R.id.progress);
            listView=findViewById(R.id.list_project);
            fabadd=findViewById(R.id.fabadd);
            form=findViewById(R.id.form);
            makelist();
            // A touch listener is used instead of a click listener because onTouch has to see the
            // raw down, move and up events to tell a drag from a tap.
            fabadd.setOnTouchListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds itemcarditem from the local tables and binds a new adapter. For each inspection row
     * of the selected project it looks up the form by form_id, then combines the row's ids,
     * timestamp and statuses with the form's name and table name into one ProjectFormList.
     * Inspection rows whose form cannot be found are left out, so the list can be shorter than the
     * inspection count logged below.
     */
    private void makelist() {
        itemcarditem=new ArrayList<>();
        // Reads only inspections whose project_id equals the project id that Utility returns as
        // the selected one.
        List<FormsInspection> list_formsInspection = new TableFormsInspection(this).select_all_where_project_id(Utility.getSelectedProjectId(this));
        Log.d("ContentValues", "makelist: list_formsInspection.size() "+list_formsInspection.size());
        // With no stored inspections, the loop and the returnRes call are skipped. The adapter is
        // still created over the empty list, so the ListView gets an adapter with zero rows.
        if (list_formsInspection.size()>0){
            for(FormsInspection formsInspection : list_formsInspection){
                // Builds a new TableForms helper and runs one query per inspection. A missing form
                // gives null and that inspection is skipped.
                Forms forms = new TableForms(this).select_all_where_from_id(formsInspection.form_id);
                if(forms !=null) {
                    // Two literal "0" arguments are passed in the eighth and ninth positions;
                    // everything else comes from the two rows. action_status is what getView later
                    // turns into Saved or Submitted.
                    itemcarditem.add(new ProjectFormList(formsInspection.inspection_id,formsInspection.project_id,forms.form_id,formsInspection.table_id,formsInspection.created_timestamp,forms.form_name,forms.form_table,"0","0",formsInspection.action_status,formsInspection.inspection_status));
                }
            }
            // returnRes is passed through runOnUiThread and does its work only when updatedata is
            // true at the moment it runs.
            runOnUiThread(returnRes);
        }
        // The adapter is built after the list is filled, so the ListView has the items for its
        // first layout.
        custom_item_card_adapter = new CustomItemCardAdapter(this, itemcarditem);
        listView.setAdapter(custom_item_card_adapter);
    }
    /**
     * Returns true as soon as one id in inspections has no stored record for table_id, which is
     * when Utility.checkInspectionIdInForm returns null. It returns false when every id has a
     * record or the array is empty. For example, with ids {"3","7"} where only "3" has a record,
     * the check on "3" passes and "7" makes it return true.
     */
    private boolean checkInspectionPending(String[] inspections,String table_id){
        boolean result=false;
        for (String i :inspections){
            if (Utility.checkInspectionIdInForm(this,String.valueOf(i),table_id)==null){
                result=true;
                break;
            }
        }
        return result;
    }
    /**
     * Drives the floating button. ACTION_DOWN records the press point and the finger offset.
     * ACTION_MOVE drags the button once the finger has left a 50-pixel box around the press point.
     * ACTION_UP opens a form only if no drag happened. Returning true for these three actions
     * consumes them; returning false for ACTION_DOWN would stop the later events of the gesture
     * from reaching this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Offset from the finger to the view's left and top edges. Example: a button at
                // x=900 and a finger at raw x=950 give dX=-50. When the finger later reaches 700,
                // setX(700 + -50) puts the button at 650, still 50 pixels left of the finger.
                dX = v.getX() - event.getRawX();
                dY = v.getY() - event.getRawY();
                lastAction = MotionEvent.ACTION_DOWN;
                LastX=event.getRawX();
                LastY=event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // A press that never passed the drag threshold counts as a tap. The branch name of
                // the selected project decides the form: "civil" and "electrical", compared
                // ignoring case, go straight to their forms, and any other value shows a chooser
                // offering both.
                if (lastAction==MotionEvent.ACTION_DOWN){
                    if (Utility.getSelectedProjectBranch(this).equalsIgnoreCase("civil")){
                        startActivity(new Intent(SubmittedFormListActivityBack.this,QualityInspectionRecord.class));
                    }else if(Utility.getSelectedProjectBranch(this).equalsIgnoreCase("electrical")){
                        startActivity(new Intent(SubmittedFormListActivityBack.this, ElectricalQualityInspectionRecordForm1.class));
                    }else {
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                        builder1.setTitle("Choose an Inspection Form");
                        // Positions 0 and 1 in this array are what the switch below maps to
                        // QualityInspectionRecord and ElectricalQualityInspectionRecordForm1.
                        // Reordering the labels therefore means reordering the cases.
                        String[] type = {"Quality Inspection Record", "Electrical Quality Inspection Record"};
                        builder1.setItems(type, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        startActivity(new Intent(SubmittedFormListActivityBack.this , QualityInspectionRecord.class));
                                        break;
                                    case 1:
                                        startActivity(new Intent(SubmittedFormListActivityBack.this , ElectricalQualityInspectionRecordForm1.class));
                                        break;
                                }
                            }
                        });
                        AlertDialog dialog12 = builder1.create();
                        dialog12.show();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float width ,height;
                // The full display size in pixels is read on each move event to bound where the
                // button may go.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                try {
                    display.getRealSize(size);
                    width = size.x;
                    height = size.y;
                }
                catch (
                        NoSuchMethodError ignore) { // falls back where getRealSize is unavailable
                    width = display.getWidth();
                    height = display.getHeight();
                }

                // Moves within 50 pixels of the press point on both axes are ignored and leave
                // lastAction at ACTION_DOWN, so slight finger jitter still ends as a tap. Example:
                // with a press at (500, 800), a finger at (530, 820) gives differences of 30 and
                // 20 and nothing moves; at (560, 800) the x difference of 60 starts the drag.
                if (Math.abs(LastX-event.getRawX())>50 || Math.abs(LastY-event.getRawY())>50) {
                    // The proposed left edge rawX + dX is accepted only when rawX + dX + 150 lies
                    // strictly between 150 and the screen width, meaning the new x is above 0 and
                    // below width - 150. On a 1080-pixel-wide display, x must lie between 0 and
                    // 930, both excluded. Outside that range x keeps its old value while y may
                    // still change, because each axis is checked on its own.
                    if(event.getRawX()+ dX + 150< (width) && event.getRawX()+ dX + 150 > 150){
                        v.setX(event.getRawX() + dX);
                    }
                    // The same rule applies on the vertical axis using the display height: the new
                    // top edge must be above 0 and below height - 150.
                    if(event.getRawY()+ dY + 150< (height) && event.getRawY()+ dY + 150 > 150){
                        v.setY(event.getRawY() + dY);
                    }
                    // Set only when a move past the threshold happened. It stays ACTION_MOVE until
                    // the next press, so bringing the finger back near the press point does not
                    // turn the gesture into a tap again.
                    lastAction = MotionEvent.ACTION_MOVE;
                }
                break;

            default:
                // Other actions, such as ACTION_CANCEL, are not consumed.
                return false;
        }
        return true;
    }

    /**
     * Row adapter for the inspection list. The resource id 0 given to the superclass is not used
     * for rows, because getView inflates item_project_form_pending itself. The stored context is
     * used to build the dialogs and the record checks in the click handlers.
     */
    private class CustomItemCardAdapter extends ArrayAdapter<ProjectFormList> {
        Context context;
        CustomItemCardAdapter(Context context,ArrayList<ProjectFormList> listItemCard){
            super(context, 0,listItemCard);
            this.context=context;
        }

        /**
         * Binds one inspection row and attaches two click handlers built around that row's
         * ProjectFormList. A recycled view is reused for other positions, so every text and
         * listener is set again on each call, not only when the view is first inflated.
         */
        @SuppressLint("SetTextI18n")
        @NonNull
        @Override
        public View getView(int position, View myView, @NonNull ViewGroup parent) {
            final ProjectFormList itemCard = getItem(position);
            // Inflation happens only for a fresh row; a recycled myView keeps its layout and only
            // gets new contents below.
            if (myView == null) {
                myView = LayoutInflater.from(getContext()).inflate(R.layout.item_project_form_pending, parent, false);
            }
            // The four views are looked up with findViewById on every bind instead of being cached
            // in a holder, so nothing is kept on the row between binds.
            TextView tvFormName = myView.findViewById(R.id.tvform_name);
            TextView tvchecklist = myView.findViewById(R.id.tvincomletemsg);
            TextView tvdate = myView.findViewById(R.id.tvdate);
            Button baddchecklist = myView.findViewById(R.id.baddchecklist);

            if (itemCard != null) {
                // form_name is passed through Html.fromHtml after an empty bold tag and a space,
                // so any HTML in the name is rendered rather than shown as text.
                tvFormName.setText(Html.fromHtml("<b></b> " + itemCard.form_name));
                // timestamps in seconds are turned into milliseconds
                if (itemCard.created_timestamp.length()<=10){
                    itemCard.created_timestamp+="000";
                }
                // Appending "000" changes the shared item itself. On the next bind of a recycled
                // row the value has 13 characters and is left alone, so the conversion happens
                // only once. For example, "1234567890" becomes "1234567890000". In the format,
                // "HH" is the 24-hour field, so 14:00 is shown as 14:00.
                tvdate.setText("Date-Time : "+convertDate(itemCard.created_timestamp, "dd/MM/yyyy HH:mm:ss"));
                // An action_status of "0" shows Saved and "1" shows Submitted. Any other value
                // sets empty text explicitly, so a recycled row does not keep the label of the
                // item it showed before.
                if (itemCard.action_status.equalsIgnoreCase("0")){
                    tvchecklist.setText("Saved");
                }else if(itemCard.action_status.equalsIgnoreCase("1")){
                    tvchecklist.setText("Submitted");
                }else {
                    tvchecklist.setText("");
                }
                // A new listener is created on each bind and captures this itemCard, so a recycled
                // row acts on the item it currently shows.
                myView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent;
                        // form_id "24" opens ElectricalQualityInspectionRecordForm1 and every
                        // other form id opens QualityInspectionRecord. Both get the row's table_id
                        // under the key "table_id". The intent is only built here; it is started
                        // either below or by getData after its download.
                        if (itemCard.form_id.equalsIgnoreCase("24")){
                            intent = new Intent(SubmittedFormListActivityBack.this, ElectricalQualityInspectionRecordForm1.class);
                            intent.putExtra("table_id",itemCard.table_id);
                        }else {
                            intent = new Intent(SubmittedFormListActivityBack.this, QualityInspectionRecord.class);
                            intent.putExtra("table_id",itemCard.table_id);
                        }
                        // Online, both branches call getData with "type1" and the prepared intent,
                        // so the local tables are refreshed before the form opens. Offline, the
                        // form opens straight from local data when Utility.checkInspectionIdInForm
                        // finds a record, and a No Connection dialog is shown when it returns
                        // null.
                        if (Utility.checkInspectionIdInForm(context,itemCard.form_id,itemCard.table_id)!=null){
                            if (new ConnectionStatus(SubmittedFormListActivityBack.this).isconnected()){
                                getData(SubmittedFormListActivityBack.this,itemCard.form_id,itemCard.table_id,intent,null,"type1");
                            }else {
                                startActivity(intent);
                            }
                        }else {
                            if (new ConnectionStatus(SubmittedFormListActivityBack.this).isconnected()){
                                getData(SubmittedFormListActivityBack.this,itemCard.form_id,itemCard.table_id,intent,null,"type1");
                            }else {
                                // Offline with no stored record there is nothing to open, so the
                                // user is asked to connect. The dialog's only action is to dismiss
                                // itself.
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setCancelable(true);
                                builder.setTitle("No Connection");
                                builder.setMessage("No data found in offline mode for this. Please connect to the internet to get the latest updated data");
                                builder.setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                builder.show();
                            }
                        }
                    }
                });

                // Checklist button. It makes the same decision as the row click, but getData gets
                // "type2", no intent and the row item, so after the download it calls openAlert
                // instead of starting a form. Offline with a stored record, openAlert runs at once
                // on local data.
                baddchecklist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Utility.checkInspectionIdInForm(context,itemCard.form_id,itemCard.table_id)!=null){
                            if (new ConnectionStatus(SubmittedFormListActivityBack.this).isconnected()){
                                getData( SubmittedFormListActivityBack.this,itemCard.form_id,itemCard.table_id,null,itemCard,"type2");
                            }else {
                                openAlert(itemCard);
                            }
                        }else {
                            if (new ConnectionStatus(SubmittedFormListActivityBack.this).isconnected()){
                                getData( SubmittedFormListActivityBack.this,itemCard.form_id,itemCard.table_id,null,itemCard,"type2");
                            }else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setCancelable(true);
                                builder.setTitle("No Connection");
                                builder.setMessage("No data found in offline mode for this. Please connect to the internet to get the latest updated data");
                                builder.setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                builder.show();
                            }
                        }

                    }
                });
            }
            return myView;
        }
    }

    /**
     * Builds and shows the checklist dialog for one inspection. The stored parent record holds a
     * comma-separated list of checklist ids; it is the electrical record for form_id "24" and the
     * civil annexure record otherwise. Each id becomes an ItemCard with a display name from
     * Utility.getItemName, a filled flag and a ready intent for its checklist screen. Any blank
     * entry in that list replaces the dialog with a No CheckList Attached message.
     */
    private void openAlert(final ProjectFormList projectFormList){
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        android.view.LayoutInflater li = getLayoutInflater();
        // custom_dilog_list supplies the dialog body, including the ListView mylistview. The
        // Cancel button and the view are set on the builder before create(), so alert1 carries
        // both.
        View v = li.inflate(R.layout.custom_dilog_list, null);
        alert.setCancelable(true);
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        alert.setView(v);
        ListView lv = v.findViewById(R.id.mylistview);
        // The dialog is created before the list is filled so the item-click listener can cancel
        // alert1. show() is called later, and only when flag is still true.
        final AlertDialog alert1 = alert.create();
        alert1.setTitle("CheckList");
        // flag starts true and is cleared by any blank id. When no parent record is stored,
        // alItems stays empty, flag stays true and the dialog opens with no rows.
        final ArrayList<ItemCard> alItems = new ArrayList<>();
        boolean flag=true;
        if (projectFormList.form_id.equalsIgnoreCase("24")){
            EleElectricalQualityInspectionRecord qualityInspectionRecord = new TableEleElectricalQualityInspectionRecord(this).select_all_where_electrical_id(projectFormList.table_id);
            if (qualityInspectionRecord!=null) {
                // String.split drops trailing empty strings but keeps inner ones. Example: "3,7,"
                // gives ["3","7"] and a two-row dialog. "3,,7" gives ["3","","7"], whose blank
                // middle entry sets flag false. An empty string gives [""], which also sets flag
                // false.
                String[] inspections = qualityInspectionRecord.inspections.split(",");
                for (String s : inspections) {
                    if (!Utility.checknull(s).equalsIgnoreCase("")) {
                        Intent intent;
                        boolean filled;
                        // If a record is found for this checklist id under the inspection's
                        // table_id, the item is marked filled and that table_id is passed as
                        // "table_id"; an unfilled item gets an empty "table_id". Both carry the
                        // parent's table_id as key_quality_inspection.
                        if (Utility.checkInspectionIdInForm(this,String.valueOf(s),projectFormList.table_id)==null){
                            filled=false;
                            intent = Utility.getIntentForCheckList(this,s);
                            intent.putExtra("key_quality_inspection",projectFormList.table_id);
                            intent.putExtra("table_id","");
                        }else {
                            filled=true;
                            intent = Utility.getIntentForCheckList(this,s);
                            intent.putExtra("key_quality_inspection",projectFormList.table_id);
                            intent.putExtra("table_id",projectFormList.table_id);
                        }
                        // The checklist id is stored in ItemCard.form_id. MyAdapter shows the name
                        // and a done icon for filled items.
                        alItems.add(new ItemCard(s, Utility.getItemName(s), filled,intent));
                    } else {
                        flag=false;
                    }
                }
            }
        }else {
            // Civil branch. It follows the same steps as above, but reads the annexure record by
            // quality_id and splits its field named inspection.
            CvlQualityInspectionRecordAnnexureII cvlQualityInspectionRecordAnnexureII = new TableCvlQualityInspectionRecordAnnexureII(this).select_all_where_quality_id(projectFormList.table_id);
            if (cvlQualityInspectionRecordAnnexureII!=null){
                String[] inspections = cvlQualityInspectionRecordAnnexureII.inspection.split(",");
                for (String s : inspections) {
                    if (!Utility.checknull(s).equalsIgnoreCase("")) {
                        Intent intent;
                        boolean filled;
                        if (Utility.checkInspectionIdInForm(this,String.valueOf(s),projectFormList.table_id)==null){
                            filled=false;
                            intent = Utility.getIntentForCheckList(this,s);
                            intent.putExtra("key_quality_inspection",projectFormList.table_id);
                            intent.putExtra("table_id","");
                        }else {
                            filled=true;
                            intent = Utility.getIntentForCheckList(this,s);
                            intent.putExtra("key_quality_inspection",projectFormList.table_id);
                            intent.putExtra("table_id",projectFormList.table_id);
                        }
                        alItems.add(new ItemCard(s, Utility.getItemName(s), filled,intent));
                    } else {
                        flag=false;
                    }
                }
            }
        }
        // The list is shown only when no blank id was met. Its rows start their own intents when
        // their llitem is tapped.
        if (flag){
            // MyAdapter's getView inflates item_custom_dilog_list for rows, so the layout id
            // passed here only goes to the ArrayAdapter superclass.
            MyAdapter adapter = new MyAdapter(this,R.layout.custom_dilog_list,alItems);
            lv.setAdapter(adapter);
            // An item click shows a short toast built from the selected ItemCard and cancels the
            // dialog.
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Toast.makeText(SubmittedFormListActivityBack.this, "You have selected -: " + alItems.get(i), Toast.LENGTH_SHORT).show();
                    alert1.cancel();
                }
            });
            alert1.show();
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle("No CheckList Attached");
            builder.setMessage("No checklist attached to this inspection");
            builder.setPositiveButton("OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }
    }

    /**
     * Formats an epoch time in milliseconds with android.text.format.DateFormat in the device's
     * time zone. The string must be a plain decimal number, because Long.parseLong throws
     * NumberFormatException for an empty or non-numeric value. Example: "0" with "dd/MM/yyyy
     * HH:mm:ss" gives 01/01/1970 00:00:00 on a device set to UTC.
     */
    public static String convertDate(String dateInMilliseconds, String dateFormat) {
        return DateFormat.format(dateFormat, Long.parseLong(dateInMilliseconds)).toString();
    }
    // Downloads the inspection's forms, stores them locally, then opens the form ("type1") or its checklist ("type2")
    public void getData(final Context context, final String form_id, final String inspection_id, final Intent intent, final ProjectFormList itemCard, final String type) {
        // Local AsyncTask that posts form_id and inspection_id to the endpoint passed to execute,
        // then stores the reply and navigates. Its constructor copies three of getData's
        // parameters into fields of the same names. intent, itemCard and type are read directly
        // from getData's final parameters inside onPostExecute.
        class GetData extends AsyncTask<String, Void, String> {
            private String result = "";
            Context context;
            String form_id,inspection_id;
            private final String TAG = GetData.class.getSimpleName();
            public GetData(Context context,String form_id,String inspection_id) {
                this.context = context;
                this.form_id=form_id;
                this.inspection_id=inspection_id;
            }
            /**
             * Runs on the main thread before the request starts, so runOnUiThread executes
             * showprogress at once and the list is hidden before doInBackground begins.
             */
            @Override
            protected void onPreExecute() {
                SubmittedFormListActivityBack.this.runOnUiThread(showprogress);
                super.onPreExecute();
            }

            /**
             * Runs on a worker thread and returns the raw response body. It returns "" when the
             * status is not 200 or any exception occurs, because result keeps its initial empty
             * value on those paths. Failures hide the progress bar and post a toast from here, and
             * onPostExecute still runs afterwards with the empty string.
             */
            @Override
            protected String doInBackground(String... strings) {
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(strings[0]);
                    Log.d(TAG, "doInBackground: url "+strings[0]);
                    // The ids are put into a JSON object only to be turned into the request body
                    // by Utility.getPostDataString. That body is sent with a form-urlencoded
                    // content type.
                    JSONObject object = new JSONObject();
                    object.put("form_id",form_id);
                    object.put("inspection_id",inspection_id);
                    Log.d(TAG, object.toString());
                    conn = (HttpURLConnection) url.openConnection();
                    // Connection setup and each wait for data are capped at 8000 ms. A timeout
                    // throws and ends in the catch below with the server-not-responding toast.
                    conn.setReadTimeout(8000);
                    conn.setConnectTimeout(8000);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setRequestMethod("POST");
                    conn.setDoInput(true);
                    // setDoOutput(true) must be set before getOutputStream so the body can be
                    // written. Together with the POST method, it sends the parameters in the
                    // request body.
                    conn.setDoOutput(true);
                    OutputStream os = conn.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                    // The writer is closed in finally, so the stream is released even if writing
                    // throws.
                    try {
                        writer.write(Utility.getPostDataString(object));
                        writer.flush();
                    } finally {
                        writer.close();
                    }
                    os.close();
                    // getResponseCode completes the request and blocks until the status line
                    // arrives. Only HTTP 200 counts as success, so any other code, including other
                    // 2xx codes, takes the error path.
                    int responseCode = conn.getResponseCode();
                    Log.d(TAG, String.valueOf(responseCode));
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        String line;
                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        try {
                            // readLine strips line breaks and the lines are joined with no
                            // separator. A JSON reply still parses, because line breaks in JSON
                            // only sit between tokens that punctuation already separates.
                            while ((line = br.readLine()) != null) {
                                sb.append(line);
                            }
                        } finally {
                            // The reader is closed in finally, so the input stream is released
                            // even if reading throws partway.
                            br.close();
                        }
                        result = sb.toString();
                    } else {
                        // These are posted from the worker thread, so hideprogress and maketoast
                        // run later on the main thread in posting order. message_to_show is set
                        // between the two posts, and maketoast reads it when it runs.
                        SubmittedFormListActivityBack.this.runOnUiThread(hideprogress);
                        message_to_show = "Sorry!! connection problem..";
                        SubmittedFormListActivityBack.this.runOnUiThread(maketoast);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SubmittedFormListActivityBack.this.runOnUiThread(hideprogress);
                    message_to_show = "Sorry!! sever not responding..";
                    SubmittedFormListActivityBack.this.runOnUiThread(maketoast);
                } finally {
                    // The connection is released on every path; on success this happens after the
                    // body has been fully read.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                // result is never null here, so String.valueOf returns it unchanged.
                return String.valueOf(result);
            }

            /**
             * Runs on the main thread with the body from doInBackground. An empty body from a
             * failed request makes the JSONObject constructor throw, and the catch at the end
             * hides the progress bar and shows a generic toast. Only a "status" equal to "1" leads
             * to storing data; anything else, including a missing status, shows the Failed dialog.
             */
            @Override
            protected void onPostExecute(String stringBuilder) {
                stringBuilder=stringBuilder.trim();
                Log.d(TAG, "onPostExecute: "+stringBuilder);
                JSONObject object;
                try {
                    object = new JSONObject(stringBuilder);
                    if (object.optString("status").equalsIgnoreCase("1")) {
                        // If "res" is absent, optJSONArray returns null and the length call below
                        // throws into the outer catch.
                        JSONArray jsonArray = object.optJSONArray("res");
                        // An empty res array skips storing and navigation and shows the same
                        // Failed dialog as a bad status.
                        if (jsonArray.length() > 0) {
                            // Each element of res is stored table by table. The navigation step at
                            // the end sits inside this loop, so it runs once per element, after
                            // that element's tables are written.
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.optJSONObject(i);

                                // Every block below follows one pattern: read a named array, build
                                // one model per entry with optString, which gives "" for a missing
                                // key, then update the stored row when its id is already present
                                // or insert it otherwise. A missing array gives null from
                                // optJSONArray and the length call throws, which abandons the
                                // remaining blocks and the navigation.
                                JSONArray cvl_bricks_work_checklist = jsonObject.optJSONArray("cvl_bricks_work_checklist");
                                TableCvlBricksWorkChecklist table_cvl_bricks_work_checklist = new TableCvlBricksWorkChecklist(context);
                                for (int j = 0; j < cvl_bricks_work_checklist.length(); j++) {

                                    JSONObject json = cvl_bricks_work_checklist.optJSONObject(j);

                                    // Arguments are positional, so their order must match the
                                    // CvlBricksWorkChecklist constructor. The literal "1" is
                                    // passed as the last argument, as it is in every downloaded
                                    // model in this method.
                                    CvlBricksWorkChecklist model = new CvlBricksWorkChecklist(json.optString("brick_id"),
                                            json.optString("project_id"), json.optString("dated"), json.optString("time"),
                                            json.optString("sp_no"), json.optString("location"), json.optString("bricks_tested_checked"),
                                            json.optString("bricks_tested_observation"), json.optString("mortar_mix_checked"), json.optString("mortar_mix_observation"),
                                            json.optString("visual_inspection_checked"), json.optString("visual_inspection_measurement"), json.optString("visual_inspection_observation"),
                                            json.optString("ringing_checked"), json.optString("ringing_observation"), json.optString("bricks_are_soaked_checked"),
                                            json.optString("bricks_are_soaked_observation"), json.optString("hacking_of_columns_checked"), json.optString("hacking_of_columns_measurement"),
                                            json.optString("hacking_of_columns_observation"), json.optString("proper_laying_checked"), json.optString("proper_laying_observation"),
                                            json.optString("joints_properly_checked"), json.optString("joints_properly_measurement"), json.optString("joints_properly_observation"),
                                            json.optString("verticality_of_brickwork_checked"), json.optString("verticality_of_brickwork_measurement"), json.optString("verticality_of_brickwork_observation"),
                                            json.optString("joint_cutting_checked"), json.optString("joint_cutting_measurement"), json.optString("joint_cutting_observation"),
                                            json.optString("curing_of_already_checked"), json.optString("curing_of_already_observation"), json.optString("created_date"),
                                            json.optString("update_date"), json.optString("created_by"), json.optString("updated_by"),
                                            json.optString("location_lat"), json.optString("location_long"), json.optString("contractor"),
                                            json.optString("client"), json.optString("ncb"), json.optString("reviewed_by"),
                                            json.optString("approved_by"), json.optString("issued_by"), json.optString("brick_status"),
                                            json.optString("qua_insp_id"), "1"
                                    );
                                    // Keyed on brick_id, which is also this model's first
                                    // argument. Downloading the same inspection twice updates the
                                    // row written by the first download instead of adding a second
                                    // one.
                                    if (table_cvl_bricks_work_checklist.select_all_where_brick_id(model.brick_id) != null) {
                                        table_cvl_bricks_work_checklist.updatedataAcc(model);
                                    } else {
                                        table_cvl_bricks_work_checklist.insertData(model);
                                    }
                                }

                                JSONArray cvl_checklist_for_inspection_of_rmc_batch_mixing_plant = jsonObject.optJSONArray("cvl_checklist_for_inspection_of_rmc_batch_mixing_plant");
                                TableCvlChecklistBatchMixPlant table_cvl_checklist_for_inspection_of_rmc_batch_mixing_plant = new TableCvlChecklistBatchMixPlant(context);
                                for (int j = 0; j < cvl_checklist_for_inspection_of_rmc_batch_mixing_plant.length(); j++) {

                                    JSONObject json = cvl_checklist_for_inspection_of_rmc_batch_mixing_plant.optJSONObject(j);

                                    // Unlike the brick block, this model takes the server row's id
                                    // first, and the lookup below uses rmc_id, the second
                                    // argument, not that id.
                                    CvlChecklistBatchMixPlant model = new CvlChecklistBatchMixPlant(json.optString("id"),
                                            json.optString("rmc_id"), json.optString("project_id"), json.optString("sp_no"),
                                            json.optString("date_of_visit"), json.optString("location"), json.optString("sampling_of_materials"),
                                            json.optString("test_carried_out"), json.optString("inspection_of_plant"), json.optString("testing_witnessed"),
                                            json.optString("reports_and_records_reviewed"), json.optString("batching_process_time"), json.optString("cube_filling_witnessed"),
                                            json.optString("curing_arrangement"), json.optString("recording_of_temperature"), json.optString("engr_contractor"),
                                            json.optString("engr_pwd"), json.optString("engr_ncb"), json.optString("created_date"),
                                            json.optString("updated_date"), json.optString("created_by"), json.optString("updated_by"),
                                            json.optString("location_lat"), json.optString("location_long"), json.optString("contractor"),
                                            json.optString("client"), json.optString("ncb"), json.optString("reviewed_by"),
                                            json.optString("approved_by"), json.optString("issued_by"), json.optString("rmc_status"),
                                            json.optString("qua_insp_id"), "1");
                                    // Matching on rmc_id means two replies with the same rmc_id
                                    // but different row ids overwrite one local row.
                                    if (table_cvl_checklist_for_inspection_of_rmc_batch_mixing_plant.select_all_where_rmc_id(model.rmc_id) != null) {
                                        table_cvl_checklist_for_inspection_of_rmc_batch_mixing_plant.updatedataAcc(model);
                                    } else {
                                        table_cvl_checklist_for_inspection_of_rmc_batch_mixing_plant.insertData(model);
                                    }
                                }

                                JSONArray cvl_concreting_work_checklist = jsonObject.optJSONArray("cvl_concreting_work_checklist");
                                TableCvlConcretingWorkChecklist table_cvl_concreting_work_checklist = new TableCvlConcretingWorkChecklist(context);
                                for (int j = 0; j < cvl_concreting_work_checklist.length(); j++) {

                                    JSONObject json = cvl_concreting_work_checklist.optJSONObject(j);

                                    CvlConcretingWorkChecklist model = new CvlConcretingWorkChecklist(json.optString("id"),
                                            json.optString("concreting_id"), json.optString("project_id"), json.optString("dated"),
                                            json.optString("time_period"), json.optString("sp_no"), json.optString("location"),
                                            json.optString("mix_design_checked"), json.optString("mix_design_measurement"), json.optString("mix_design_observation"),
                                            json.optString("quantity_per_batch_checked"), json.optString("quantity_per_batch_measurement"), json.optString("quantity_per_batch_observation"),
                                            json.optString("material_tested_checked"), json.optString("material_tested_measurement"), json.optString("material_tested_observation"),
                                            json.optString("sand_if_different_checked"), json.optString("sand_if_different_measurement"), json.optString("sand_if_different_observation"),
                                            json.optString("admixture_same_type_checked"), json.optString("admixture_same_type_measurement"), json.optString("admixture_same_type_observation"),
                                            json.optString("nominal_mix_box_checked"), json.optString("nominal_mix_box_measurement"), json.optString("nominal_mix_box_observation"),
                                            json.optString("design_mix_site_checked"), json.optString("design_mix_site_measurement"), json.optString("design_mix_site_observation"),
                                            json.optString("design_mix_rmc_checked"), json.optString("design_mix_rmc_measurement"), json.optString("design_mix_rmc_observation"),
                                            json.optString("no_of_needle_checked"), json.optString("no_of_needle_measurement"), json.optString("no_of_needle_observation"),
                                            json.optString("no_of_needles_of_vibrator_checked"), json.optString("no_of_needles_of_vibrator_measurement"), json.optString("no_of_needles_of_vibrator_observation"),
                                            json.optString("thickness_of_checked"), json.optString("thickness_of_measurement"), json.optString("thickness_of_observation"),
                                            json.optString("concrete_cubes_checked"), json.optString("concrete_cubes_measurement"), json.optString("concrete_cubes_observation"),
                                            json.optString("created_date"), json.optString("updated_date"), json.optString("created_by"),
                                            json.optString("updated_by"), json.optString("location_lat"), json.optString("location_long"),
                                            json.optString("contractor"), json.optString("client"), json.optString("ncb"),
                                            json.optString("reviewed_by"), json.optString("approved_by"), json.optString("issued_by"),
                                            json.optString("concreting_status"), json.optString("qua_insp_id"), "1");
                                    // Keyed on concreting_id. The row id passed first is kept in
                                    // the model but not used for matching.
                                    if (table_cvl_concreting_work_checklist.select_all_where_concreting_id(model.concreting_id) != null) {
                                        table_cvl_concreting_work_checklist.updatedataAcc(model);
                                    } else {
                                        table_cvl_concreting_work_checklist.insertData(model);
                                    }
                                }

                                JSONArray cvl_plaster_work = jsonObject.optJSONArray("cvl_plaster_work");
                                TableCvlPlasterWork table_cvl_plaster_work = new TableCvlPlasterWork(context);
                                for (int j = 0; j < cvl_plaster_work.length(); j++) {

                                    JSONObject json = cvl_plaster_work.optJSONObject(j);

                                    // In this constructor created_by and updated_by come before
                                    // updated_date, unlike the neighbouring blocks, so the keys
                                    // must stay in exactly this order.
                                    CvlPlasterWork model = new CvlPlasterWork(json.optString("plaster_id"),
                                            json.optString("project_id"), json.optString("dated"), json.optString("time"),
                                            json.optString("sp_no"), json.optString("location"), json.optString("mortar_mix_checked"),
                                            json.optString("mortar_mix_observation"), json.optString("bulkage_correction_checked"), json.optString("bulkage_correction_observation"),
                                            json.optString("preparatory_checked"), json.optString("preparatory_observation"), json.optString("surface_checked"),
                                            json.optString("surface_observation"), json.optString("plastering_checked"), json.optString("plastering_observation"),
                                            json.optString("plastering_internal_checked"), json.optString("plastering_internal_observation"), json.optString("plastering_external_checked"),
                                            json.optString("plastering_external_observation"), json.optString("plastering_ceiling_checked"), json.optString("plastering_ceiling_obseravtion"),
                                            json.optString("plastering_is_started_checked"), json.optString("plastering_is_started_observation"), json.optString("surface_is_finished_checked"),
                                            json.optString("surface_is_finished_observation"), json.optString("mortar_checked"), json.optString("mortar_observation"),
                                            json.optString("adequate_checked"), json.optString("adequate_observation"), json.optString("created_date"),
                                            json.optString("created_by"), json.optString("updated_by"), json.optString("updated_date"),
                                            json.optString("location_lat"), json.optString("location_long"), json.optString("contractor"),
                                            json.optString("client"), json.optString("ncb"), json.optString("reviewed_by"),
                                            json.optString("approved_by"), json.optString("issued_by"), json.optString("plaster_status"),
                                            json.optString("qua_insp_id"), "1");
                                    if (table_cvl_plaster_work.select_all_where_plaster_id(model.plaster_id) != null) {
                                        table_cvl_plaster_work.updatedataAcc(model);
                                    } else {
                                        table_cvl_plaster_work.insertData(model);
                                    }
                                }
                                // Besides its checklist fields, this record carries the
                                // comma-separated inspection list that openAlert splits for civil
                                // forms. openAlert looks this table up by quality_id, so a "type2"
                                // download stores it before openAlert runs.
                                JSONArray cvl_quality_inspection_record_annexure_ii = jsonObject.optJSONArray("cvl_quality_inspection_record_annexure_ii");
                                TableCvlQualityInspectionRecordAnnexureII table_cvl_quality_inspection_record_annexure_ii = new TableCvlQualityInspectionRecordAnnexureII(context);
                                for (int j = 0; j < cvl_quality_inspection_record_annexure_ii.length(); j++) {
                                    JSONObject json = cvl_quality_inspection_record_annexure_ii.optJSONObject(j);

                                    CvlQualityInspectionRecordAnnexureII model = new CvlQualityInspectionRecordAnnexureII(json.optString("id"),
                                            json.optString("quality_id"), json.optString("project_id"), json.optString("sp_no"), json.optString("date_of_visit"),
                                            json.optString("location_stage_of_inspection"), json.optString("work_status_about"),
                                            json.optString("work_status_detail"), json.optString("drawings_design_tender_drgs"), json.optString("drawings_design_copy_ncb"),
                                            json.optString("drawing_designs_working_drgs"), json.optString("drawing_designs_working_drgs_copy_ncb"),
                                            json.optString("drawing_design_observation_on_design"), json.optString("generally_as_per_drgs_available"),
                                            json.optString("workmanship"), json.optString("observation_if_any"), json.optString("other_observation"),
                                            json.optString("field_tests_non_destructive_testing_done"), json.optString("field_tests_rebound_hammer_test"),
                                            json.optString("slump_test_done"), json.optString("slump_test_done_value"), json.optString("silt_content_test_done"),
                                            json.optString("silt_content"), json.optString("review_of_records_test_result"),
                                            json.optString("review_of_records_works_register"), json.optString("review_of_records_concrete_mix"),
                                            json.optString("review_of_records_batch_mix"), json.optString("sample_of_materials"), json.optString("created_date"),
                                            json.optString("updated_date"), json.optString("created_by"), json.optString("updated_by"),
                                            json.optString("location_lat"), json.optString("location_long"), json.optString("contractor"),
                                            json.optString("client"), json.optString("ncb"), json.optString("reviewed_by"),
                                            json.optString("approved_by"), json.optString("issued_by"), json.optString("quality_status"),
                                            json.optString("qua_insp_id"), json.optString("inspection"), "1");
                                    // Matched on quality_id, the same column openAlert queries
                                    // through select_all_where_quality_id.
                                    if (table_cvl_quality_inspection_record_annexure_ii.select_all_where_quality_id(model.quality_id) != null) {
                                        table_cvl_quality_inspection_record_annexure_ii.updatedataAcc(model);
                                    } else {
                                        table_cvl_quality_inspection_record_annexure_ii.insertData(model);
                                    }
                                }
                                JSONArray cvl_rigid_pavement_checklist = jsonObject.optJSONArray("cvl_rigid_pavement_checklist");
                                TableCvlRigidPavementChecklist table_cvl_rigid_pavement_checklist = new TableCvlRigidPavementChecklist(context);
                                for (int j = 0; j < cvl_rigid_pavement_checklist.length(); j++) {
                                    JSONObject json = cvl_rigid_pavement_checklist.optJSONObject(j);
                                    // Keyed on rigid_id. Some items here have only checked and
                                    // measurement keys with no observation key, so the arguments
                                    // do not follow a fixed three-per-item pattern; keep the
                                    // constructor's order.
                                    CvlRigidPavementChecklist model = new CvlRigidPavementChecklist(json.optString("id"),
                                            json.optString("rigid_id"), json.optString("project_id"), json.optString("dated"),
                                            json.optString("time_period"), json.optString("sp_no"), json.optString("location"),
                                            json.optString("dry_lean_concrete_checked"), json.optString("dry_lean_concrete_measurement"), json.optString("dry_lean_concrete_observation"),
                                            json.optString("dry_sub_grade_checked"), json.optString("dry_sub_grade_observation"),
                                            json.optString("dry_batch_mix_checked"), json.optString("dry_batch_mix_observation"),
                                            json.optString("dry_camber_of_subgrade_checked"), json.optString("dry_camber_of_subgrade_measurement"),
                                            json.optString("dry_camber_of_subgrade_observation"), json.optString("granular_sub_base_checked"),
                                            json.optString("granular_sub_base_measurement"), json.optString("granular_sub_base_observation"),
                                            json.optString("granular_grading_as_per_specification_checked"), json.optString("granular_grading_as_per_specification_observation"),
                                            json.optString("granular_field_density_checked"), json.optString("granular_field_density_measurement"),
                                            json.optString("granular_field_density_observation"), json.optString("granular_camber_checked"),
                                            json.optString("granular_camber_measurement"), json.optString("granular_camber_observation"),
                                            json.optString("cement_concrete_pavement_checked"), json.optString("cement_concrete_pavement_measurement"),
                                            json.optString("cement_shuttering_checked"), json.optString("cement_shuttering_observation"),
                                            json.optString("cement_dowel_bars_checked"), json.optString("cement_dowel_bars_measurement"),
                                            json.optString("cement_dowel_bars_observation"), json.optString("cement_tie_bars_checked"),
                                            json.optString("cement_tie_bars_measurement"), json.optString("cement_tie_bars_observation"),
                                            json.optString("cement_batch_mix_printouts_checked"), json.optString("cement_batch_mix_printouts_observation"),
                                            json.optString("cement_screed_board_checked"), json.optString("cement_screed_board_observation"),
                                            json.optString("cement_vacuum_checked"), json.optString("cement_vacuum_observation"),
                                            json.optString("cement_floater_checked"), json.optString("cement_floater_observation"),
                                            json.optString("cement_thickness_of_pavement_checked"), json.optString("cement_thickness_of_pavement_measurement"),
                                            json.optString("cement_thickness_of_pavement_observation"), json.optString("cement_brooming_checked"),
                                            json.optString("cement_brooming_measurement"), json.optString("cement_camber_checked"),
                                            json.optString("cement_camber_measurement"), json.optString("cement_camber_observation"),
                                            json.optString("cement_longitudinal_checked"), json.optString("cement_longitudinal_measurement"),
                                            json.optString("cement_longitudinal_observation"), json.optString("post_concreting_checked"),
                                            json.optString("post_concreting_measurement"), json.optString("post_surface_checked"),
                                            json.optString("post_surface_measurement"), json.optString("post_surface_observation"),
                                            json.optString("post_visual_cracks_checked"), json.optString("post_visual_cracks_measurement"),
                                            json.optString("post_visual_cracks_observation"), json.optString("post_joint_cutting_checked"),
                                            json.optString("post_joint_cutting_measurement"), json.optString("post_joint_cutting_observation"),
                                            json.optString("post_curing_arrangement_checked"), json.optString("post_curing_arrangement_measurement"),
                                            json.optString("post_curing_arrangement_observation"), json.optString("dowel_bars_checked"),
                                            json.optString("dowel_bars_measurement"), json.optString("dowel_bars_observation"),
                                            json.optString("dowel_sleeves_checked"), json.optString("dowel_sleeves_measurement"),
                                            json.optString("dowel_sleeves_observation"), json.optString("dowel_spacing_checked"),
                                            json.optString("dowel_spacing_measurement"), json.optString("dowel_spacing_observation"),
                                            json.optString("created_date"), json.optString("updated_date"),
                                            json.optString("created_by"), json.optString("updated_by"),
                                            json.optString("location_lat"), json.optString("location_long"),
                                            json.optString("contractor"), json.optString("client"),
                                            json.optString("ncb"), json.optString("reviewed_by"),
                                            json.optString("approved_by"), json.optString("issued_by"),
                                            json.optString("rigid_status"), json.optString("qua_insp_id"),
                                            "1");
                                    if (table_cvl_rigid_pavement_checklist.select_all_where_rigid_id(model.rigid_id) != null) {
                                        table_cvl_rigid_pavement_checklist.updatedataAcc(model);
                                    } else {
                                        table_cvl_rigid_pavement_checklist.insertData(model);
                                    }
                                }
                                JSONArray cvl_steel_reinforcement_shuttering_checklist_iv = jsonObject.optJSONArray("cvl_steel_reinforcement_shuttering_checklist_iv");
                                TableCvlSteelReinforcementShutteringChecklistIV table_cvl_steel_reinforcement_shuttering_checklist_iv = new TableCvlSteelReinforcementShutteringChecklistIV(context);
                                for (int j = 0; j < cvl_steel_reinforcement_shuttering_checklist_iv.length(); j++) {
                                    JSONObject json = cvl_steel_reinforcement_shuttering_checklist_iv.optJSONObject(j);
                                    // Keys are read exactly as spelled, including
                                    // spacing_of_steel_measurment,
                                    // bar_binding_photograph_measurment and
                                    // cover_blocks_measurment. A reply that spells a key
                                    // differently leaves "" in that field.
                                    CvlSteelReinforcementShutteringChecklistIV model = new CvlSteelReinforcementShutteringChecklistIV(json.optString("id"),
                                            json.optString("shuttering_id"), json.optString("project_id"), json.optString("dated"),
                                            json.optString("time"), json.optString("sp_no"), json.optString("location"),
                                            json.optString("drawing_available_checked"), json.optString("drawing_available_observation"),
                                            json.optString("bar_bending_schedules_checked"), json.optString("bar_bending_schedules_observation"),
                                            json.optString("steel_reinforcement_checked"), json.optString("steel_reinforcement_observation"),
                                            json.optString("spacing_of_steel_checked"), json.optString("spacing_of_steel_measurment"),
                                            json.optString("spacing_of_steel_observation"), json.optString("lap_length_checked"),
                                            json.optString("lap_length_measurement"), json.optString("lap_length_observation"),
                                            json.optString("lap_provided_checked"), json.optString("lap_provided_measurement"),
                                            json.optString("lap_provided_observation"), json.optString("no_and_length_checked"),
                                            json.optString("no_and_length_measurement"), json.optString("no_and_length_observation"),
                                            json.optString("cover_to_bar_checked"), json.optString("cover_to_bar_measurement"),
                                            json.optString("cover_to_bar_observation"), json.optString("bar_binding_photograph_checked"),
                                            json.optString("bar_binding_photograph_measurment"), json.optString("bar_binding_photograph_observation"),
                                            json.optString("cover_blocks_checked"), json.optString("cover_blocks_measurment"),
                                            json.optString("cover_blocks_observation"), json.optString("stirrups_ties_checked"),
                                            json.optString("stirrups_ties_measurement"), json.optString("stirrups_ties_observation"),
                                            json.optString("spacing_of_stirrups_checked"), json.optString("spacing_of_stirrups_measurement"),
                                            json.optString("spacing_of_stirrups_observation"), json.optString("column_reinforcement_checked"),
                                            json.optString("column_reinforcement_observation"), json.optString("cleaning_oiling_checked"),
                                            json.optString("cleaning_oiling_observation"), json.optString("level_of_shuttering_checked"),
                                            json.optString("level_of_shuttering_measurement"), json.optString("level_of_shuttering_observation"),
                                            json.optString("gap_between_checked"), json.optString("gap_between_measurement"),
                                            json.optString("gap_between_observation"), json.optString("created_date"),
                                            json.optString("updated_date"), json.optString("created_by"),
                                            json.optString("updated_by"), json.optString("location_lat"),
                                            json.optString("location_long"), json.optString("contractor"),
                                            json.optString("client"), json.optString("ncb"),
                                            json.optString("reviewed_by"), json.optString("approved_by"),
                                            json.optString("issued_by"), json.optString("shuttering_status"),
                                            json.optString("qua_insp_id"), "1");
                                    if (table_cvl_steel_reinforcement_shuttering_checklist_iv.select_all_where_shuttering_id(model.shuttering_id) != null) {
                                        table_cvl_steel_reinforcement_shuttering_checklist_iv.updatedataAcc(model);
                                    } else {
                                        table_cvl_steel_reinforcement_shuttering_checklist_iv.insertData(model);
                                    }
                                }
                                JSONArray ele_checklist_for_cables_wires = jsonObject.optJSONArray("ele_checklist_for_cables_wires");
                                TableEleChecklistForCablesWires table_ele_checklist_for_cables_wires = new TableEleChecklistForCablesWires(context);
                                for (int j = 0; j < ele_checklist_for_cables_wires.length(); j++) {
                                    JSONObject json = ele_checklist_for_cables_wires.optJSONObject(j);
                                    // Electrical checklists read sponsored_project_number or
                                    // sp_number where the civil ones read sp_no; each block reads
                                    // the key spelled in it.
                                    EleChecklistForCablesWires model = new EleChecklistForCablesWires(json.optString("id"),
                                            json.optString("cables_id"), json.optString("project_id"), json.optString("sponsored_project_number"),
                                            json.optString("location"), json.optString("date_of_inspection"), json.optString("doc_work_order"),
                                            json.optString("doc_specification"), json.optString("doc_approved_drawings"),
                                            json.optString("doc_list_of_approved_manufacturers"), json.optString("doc_reference_is_bis_codes"),
                                            json.optString("doc_bill_of_quantity"), json.optString("layout"), json.optString("gen_type_of_cables"),
                                            json.optString("gen_make"), json.optString("gen_conductor"), json.optString("gen_armoured"),
                                            json.optString("gen_dimensions"), json.optString("gen_no_of_cores"), json.optString("gen_insulation"),
                                            json.optString("field_storage_handling"), json.optString("field_laying_dressing"),
                                            json.optString("field_overall_workmanship"), json.optString("test_certificate"),
                                            json.optString("any_specific_observation"), json.optString("created_date"),
                                            json.optString("updated_date"), json.optString("created_by"), json.optString("updated_by"),
                                            json.optString("location_lat"), json.optString("location_long"), json.optString("contractor"),
                                            json.optString("client"), json.optString("ncb"), json.optString("reviewed_by"),
                                            json.optString("approved_by"), json.optString("issued_by"), json.optString("cables_status"),
                                            json.optString("qua_insp_id"), "1");
                                    if (table_ele_checklist_for_cables_wires.select_all_where_cables_id(model.cables_id) != null) {
                                        table_ele_checklist_for_cables_wires.updatedataAcc(model);
                                    } else {
                                        table_ele_checklist_for_cables_wires.insertData(model);
                                    }
                                }
                                JSONArray cvl_storage_and_stacking_check_list = jsonObject.optJSONArray("cvl_storage_and_stacking_check_list");
                                TableCvlStorageAndStackingCheckList table_cvl_storage_and_stacking_check_list = new TableCvlStorageAndStackingCheckList(context);
                                for (int j = 0; j < cvl_storage_and_stacking_check_list.length(); j++) {
                                    JSONObject json = cvl_storage_and_stacking_check_list.optJSONObject(j);
                                    // Fifteen material groups each contribute three keys ending in
                                    // base, stack and toc, read in that order and keyed on
                                    // storage_id.
                                    CvlStorageAndStackingCheckList model = new CvlStorageAndStackingCheckList(json.optString("id"),
                                            json.optString("storage_id"), json.optString("project_id"), json.optString("dated"),
                                            json.optString("time"), json.optString("sp_no"), json.optString("location"),
                                            json.optString("cement_base"), json.optString("cement_stack"),
                                            json.optString("cement_toc"), json.optString("stones_and_aggregates_base"),
                                            json.optString("stones_and_aggregates_stack"), json.optString("stones_and_aggregates_toc"),
                                            json.optString("bricks_and_blocks_base"), json.optString("bricks_and_blocks_stack"),
                                            json.optString("bricks_and_blocks_toc"), json.optString("tiles_base"),
                                            json.optString("tiles_stack"), json.optString("tiles_toc"),
                                            json.optString("steel_base"), json.optString("steel_stack"),
                                            json.optString("steel_toc"), json.optString("aluminum_base"),
                                            json.optString("aluminum_stack"), json.optString("aluminum_toc"),
                                            json.optString("doors_windows_and_ventilators_base"), json.optString("doors_windows_and_ventilators_stack"),
                                            json.optString("doors_windows_and_ventilators_toc"), json.optString("roofing_sheets_base"),
                                            json.optString("roofing_sheets_stack"), json.optString("roofing_sheets_toc"),
                                            json.optString("boards_like_plywood_base"), json.optString("boards_like_plywood_stack"),
                                            json.optString("boards_like_plywood_toc"), json.optString("ci_gi_and_ac_base"),
                                            json.optString("ci_gi_and_ac_stack"), json.optString("ci_gi_and_ac_toc"),
                                            json.optString("polyethylene_pipes_base"), json.optString("polyethylene_pipes_stack"),
                                            json.optString("polyethylene_pipes_toc"), json.optString("unplasticized_pvc_pipes_base"),
                                            json.optString("unplasticized_pvc_pipes_stack"), json.optString("unplasticized_pvc_pipes_toc"),
                                            json.optString("bitumen_road_tar_asphalt_base"), json.optString("bitumen_road_tar_asphalt_stack"),
                                            json.optString("bitumen_road_tar_asphalt_toc"), json.optString("oil_paints_base"),
                                            json.optString("oil_paints_stack"), json.optString("oil_paints_toc"),
                                            json.optString("sanitary_appliances_base"), json.optString("sanitary_appliances_stack"),
                                            json.optString("sanitary_appliances_toc"), json.optString("created_date"),
                                            json.optString("updated_date"), json.optString("created_by"),
                                            json.optString("updated_by"), json.optString("location_lat"),
                                            json.optString("location_long"), json.optString("contractor"),
                                            json.optString("client"), json.optString("ncb"),
                                            json.optString("reviewed_by"), json.optString("approved_by"),
                                            json.optString("issued_by"), json.optString("storage_status"),
                                            json.optString("qua_insp_id"), "1");
                                    if (table_cvl_storage_and_stacking_check_list.select_all_where_storage_id(model.storage_id) != null) {
                                        table_cvl_storage_and_stacking_check_list.updatedataAcc(model);
                                    } else {
                                        table_cvl_storage_and_stacking_check_list.insertData(model);
                                    }
                                }
                                JSONArray ele_checklist_for_ceiling_and_exhaust_fans = jsonObject.optJSONArray("ele_checklist_for_ceiling_and_exhaust_fans");
                                TableEleChecklistForCeilingAndExhaustFans table_ele_checklist_for_ceiling_and_exhaust_fans = new TableEleChecklistForCeilingAndExhaustFans(context);
                                for (int j = 0; j < ele_checklist_for_ceiling_and_exhaust_fans.length(); j++) {
                                    JSONObject json = ele_checklist_for_ceiling_and_exhaust_fans.optJSONObject(j);
                                    // This block reads the updater from the key update_by and the
                                    // manufacturers list from doc_list_of_approved_manufactures.
                                    // Keys are matched exactly, so a differently spelled key in
                                    // the reply stores "" in that field.
                                    EleChecklistForCeilingAndExhaustFans model = new EleChecklistForCeilingAndExhaustFans(json.optString("id"),
                                            json.optString("ceiling_id"), json.optString("project_id"),
                                            json.optString("sponsored_project_number"), json.optString("location"),
                                            json.optString("date_of_inspection"), json.optString("doc_work_order"),
                                            json.optString("doc_specification"), json.optString("doc_approved_drawings"),
                                            json.optString("doc_list_of_approved_manufactures"), json.optString("doc_reference_is_bis_codes"),
                                            json.optString("doc_bill_of_quantity"), json.optString("layout"),
                                            json.optString("gen_type"), json.optString("gen_make"), json.optString("gen_wattage"),
                                            json.optString("gen_rpm"), json.optString("gen_dimensions"), json.optString("gen_number_of_blades"),
                                            json.optString("gen_down_rod_length"), json.optString("field_verifying_technical_data_sheet"),
                                            json.optString("field_inspection_of_stores"), json.optString("any_specific_observation"),
                                            json.optString("test_certificate"), json.optString("created_date"),
                                            json.optString("updated_date"), json.optString("created_by"),
                                            json.optString("update_by"), json.optString("location_lat"),
                                            json.optString("location_long"), json.optString("contractor"),
                                            json.optString("client"), json.optString("ncb"),
                                            json.optString("reviewed_by"), json.optString("approved_by"),
                                            json.optString("issued_by"), json.optString("ceiling_status"),
                                            json.optString("qua_insp_id"),"1");
                                    if (table_ele_checklist_for_ceiling_and_exhaust_fans.select_all_where_ceiling_id(model.ceiling_id) != null) {
                                        table_ele_checklist_for_ceiling_and_exhaust_fans.updatedataAcc(model);
                                    } else {
                                        table_ele_checklist_for_ceiling_and_exhaust_fans.insertData(model);
                                    }
                                }
                                JSONArray ele_checklist_for_conduit = jsonObject.optJSONArray("ele_checklist_for_conduit");
                                TableEleChecklistForConduit table_ele_checklist_for_conduit = new TableEleChecklistForConduit(context);
                                for (int j = 0; j < ele_checklist_for_conduit.length(); j++) {
                                    JSONObject json = ele_checklist_for_conduit.optJSONObject(j);
                                    EleChecklistForConduit model = new EleChecklistForConduit(json.optString("id"),
                                            json.optString("conduit_id"), json.optString("project_id"),
                                            json.optString("sponsored_project_number"), json.optString("location"),
                                            json.optString("date_of_inspection"), json.optString("doc_work_order"),
                                            json.optString("doc_specification"), json.optString("doc_approved_drawing"), json.optString("doc_list_approved_manufactures"),
                                            json.optString("doc_reference_is_bis_codes"), json.optString("doc_bill_of_quantity"),
                                            json.optString("layout"), json.optString("gen_type_of_conduit"),
                                            json.optString("gen_make"), json.optString("gen_dimensions"),
                                            json.optString("field_storage"), json.optString("field_laying_tieing"),
                                            json.optString("field_overall_workmanship"), json.optString("test_certificate"),
                                            json.optString("any_specific_observation"), json.optString("created_date"),
                                            json.optString("updated_date"), json.optString("created_by"),
                                            json.optString("updated_by"), json.optString("location_lat"),
                                            json.optString("location_long"), json.optString("contractor"),
                                            json.optString("client"), json.optString("ncb"),
                                            json.optString("reviewed_by"), json.optString("approved_by"),
                                            json.optString("issued_by"), json.optString("conduit_status"),
                                            json.optString("qua_insp_id"),"1");
                                    // Keyed on conduit_id; an existing row is overwritten through
                                    // updatedataAcc with the downloaded values.
                                    if (table_ele_checklist_for_conduit.select_all_where_conduit_id(model.conduit_id) != null) {
                                        table_ele_checklist_for_conduit.updatedataAcc(model);
                                    } else {
                                        table_ele_checklist_for_conduit.insertData(model);
                                    }
                                }
                                JSONArray ele_checklist_for_dg_set = jsonObject.optJSONArray("ele_checklist_for_dg_set");
                                TableEleChecklistForDGSET table_ele_checklist_for_dg_set = new TableEleChecklistForDGSET(context);
                                for (int j = 0; j < ele_checklist_for_dg_set.length(); j++) {
                                    JSONObject json = ele_checklist_for_dg_set.optJSONObject(j);
                                    EleChecklistForDGSET model = new EleChecklistForDGSET(json.optString("id"),
                                            json.optString("dg_id"), json.optString("project_id"),
                                            json.optString("sponsored_project_number"), json.optString("location"),
                                            json.optString("date_of_inspection"), json.optString("doc_work_order"),
                                            json.optString("doc_specification"), json.optString("doc_approved_drawing"),
                                            json.optString("doc_list_approved_manufactures"), json.optString("doc_reference_is_bis_codes"),
                                            json.optString("doc_bill_of_quantity"), json.optString("layout"),
                                            json.optString("general_manufacturers"), json.optString("gen_engine_rating"),
                                            json.optString("gen_engin_rpm"), json.optString("gen_type_of_cooling"),
                                            json.optString("gen_efficiency"), json.optString("gen_alternator_output"),
                                            json.optString("gen_other_accessories"), json.optString("field_verifying_technical_data_sheet"),
                                            json.optString("field_inspection_of_acoustics"), json.optString("test_certificate"),
                                            json.optString("any_specific_observation"), json.optString("created_date"),
                                            json.optString("updated_date"), json.optString("created_by"),
                                            json.optString("updated_by"), json.optString("location_lat"),
                                            json.optString("location_long"), json.optString("contractor"),
                                            json.optString("client"), json.optString("ncb"),
                                            json.optString("reviewed_by"), json.optString("approved_by"),
                                            json.optString("issued_by"), json.optString("dg_status"),
                                            json.optString("qua_insp_id"), "1");
                                    // Keyed on dg_id, and the model takes gen_engin_rpm and
                                    // general_manufacturers under those exact names.
                                    if (table_ele_checklist_for_dg_set.select_all_where_dg_id(model.dg_id) != null) {
                                        table_ele_checklist_for_dg_set.updatedataAcc(model);
                                    } else {
                                        table_ele_checklist_for_dg_set.insertData(model);
                                    }
                                }
                                JSONArray ele_checklist_for_fire_fighting_system = jsonObject.optJSONArray("ele_checklist_for_fire_fighting_system");
                                TableEleChecklistForFireFightingSystem table_ele_checklist_for_fire_fighting_system = new TableEleChecklistForFireFightingSystem(context);
                                for (int j = 0; j < ele_checklist_for_fire_fighting_system.length(); j++) {
                                    JSONObject json = ele_checklist_for_fire_fighting_system.optJSONObject(j);
                                    // Keyed on fire_id. This form, like the HVAC, elevator and
                                    // pump forms, reads sp_number and a stores field, unlike the
                                    // cables, ceiling, conduit and DG blocks.
                                    EleChecklistForFireFightingSystem model = new EleChecklistForFireFightingSystem(json.optString("id"),
                                            json.optString("fire_id"), json.optString("project_id"),
                                            json.optString("sp_number"), json.optString("location"),
                                            json.optString("date_of_inspection"), json.optString("stores"),
                                            json.optString("doc_work_order"), json.optString("doc_specifiction"),
                                            json.optString("doc_approved_drawings"), json.optString("doc_list_of_approved_manufacturers"),
                                            json.optString("doc_is_bis_codes"), json.optString("doc_bill_of_quantity"),
                                            json.optString("building_design"), json.optString("layout"),
                                            json.optString("pipes_fire_dimensional_checking"), json.optString("pipes_fire_material_test_certificates"),
                                            json.optString("pipes_fire_hydraulic_pressure"), json.optString("fitting_dimensional_checking"),
                                            json.optString("fitting_material_test_certificates"), json.optString("fitting_hydraulic_pressure_test_certificate"),
                                            json.optString("flange_dimensional_checking"), json.optString("flange_material_test_certificates"),
                                            json.optString("fire_extinguishers_material_test"), json.optString("motor_control"),
                                            json.optString("base_frame_for_pumps"), json.optString("performance_test_at_manufacturers_site"),
                                            json.optString("any_specific_obeservation"), json.optString("created_date"),
                                            json.optString("updated_date"), json.optString("created_by"),
                                            json.optString("updated_by"), json.optString("location_lat"),
                                            json.optString("location_long"), json.optString("contractor"),
                                            json.optString("client"), json.optString("ncb"),
                                            json.optString("reviewed_by"), json.optString("approved_by"),
                                            json.optString("issued_by"), json.optString("fire_status"),
                                            json.optString("qua_insp_id"), "1");
                                    if (table_ele_checklist_for_fire_fighting_system.select_all_where_fire_id(model.fire_id) != null) {
                                        table_ele_checklist_for_fire_fighting_system.updatedataAcc(model);
                                    } else {
                                        table_ele_checklist_for_fire_fighting_system.insertData(model);
                                    }
                                }
                                JSONArray ele_checklist_for_hv_ac_system = jsonObject.optJSONArray("ele_checklist_for_hv_ac_system");
                                TableEleChecklistForHVACSystem table_ele_checklist_for_hv_ac_system = new TableEleChecklistForHVACSystem(context);
                                for (int j = 0; j < ele_checklist_for_hv_ac_system.length(); j++) {
                                    JSONObject json = ele_checklist_for_hv_ac_system.optJSONObject(j);
                                    EleChecklistForHVACSystem model = new EleChecklistForHVACSystem(json.optString("id"),
                                            json.optString("hv_id"), json.optString("project_id"),
                                            json.optString("sp_number"), json.optString("location"), json.optString("date_of_inspection"),
                                            json.optString("stores"), json.optString("doc_work_order"),
                                            json.optString("doc_specifictions"), json.optString("doc_approved_drawings"),
                                            json.optString("doc_list_of_approved_manufacturers"), json.optString("doc_is_bis_codes"),
                                            json.optString("doc_bill_of_quantity"), json.optString("layout"),
                                            json.optString("inspection_at_ducting"), json.optString("inspection_pumps"),
                                            json.optString("inspection_cooling_tower"), json.optString("inspection_electric_motor"),
                                            json.optString("inspection_pipes_and_valves"), json.optString("inspection_air_circuit_breaker"),
                                            json.optString("performance_test_at_manufacturers_site"), json.optString("any_specific_observation"),
                                            json.optString("created_date"), json.optString("updated_date"),
                                            json.optString("created_by"), json.optString("updated_by"),
                                            json.optString("location_lat"), json.optString("location_long"),
                                            json.optString("contractor"), json.optString("client"),
                                            json.optString("ncb"), json.optString("reviewed_by"),
                                            json.optString("approved_by"), json.optString("issued_by"),
                                            json.optString("hv_status"), json.optString("qua_insp_id"),
                                            "1");
                                    // Keyed on hv_id; the doc_specifictions key is read under that
                                    // exact spelling.
                                    if (table_ele_checklist_for_hv_ac_system.select_all_where_hv_id(model.hv_id) != null) {
                                        table_ele_checklist_for_hv_ac_system.updatedataAcc(model);
                                    } else {
                                        table_ele_checklist_for_hv_ac_system.insertData(model);
                                    }
                                }
                                JSONArray ele_checklist_for_luminaries = jsonObject.optJSONArray("ele_checklist_for_luminaries");
                                TableEleChecklistForLuminaries table_ele_checklist_for_luminaries = new TableEleChecklistForLuminaries(context);
                                for (int j = 0; j < ele_checklist_for_luminaries.length(); j++) {
                                    JSONObject json = ele_checklist_for_luminaries.optJSONObject(j);
                                    // Keyed on checklist_for_id, with its status taken from
                                    // checklist_status, where the other electrical checklists use
                                    // a name built from their own prefix.
                                    EleChecklistForLuminaries model = new EleChecklistForLuminaries(json.optString("id"),
                                            json.optString("checklist_for_id"), json.optString("project_id"),
                                            json.optString("sponsored_project_number"), json.optString("location"),
                                            json.optString("date_of_inspection"), json.optString("availability_of_relevant_document"),
                                            json.optString("doc_work_order"), json.optString("doc_specifications"),
                                            json.optString("doc_approved_drawings"), json.optString("doc_list_of_approved_manufacturers"),
                                            json.optString("doc_reference_is_bis_codes"), json.optString("doc_bill_of_quantity"),
                                            json.optString("layout"), json.optString("general"),
                                            json.optString("gen_type"), json.optString("gen_make"),
                                            json.optString("gen_wattage"), json.optString("gen_choke"),
                                            json.optString("field_inspection"), json.optString("feild_verifying_technical_data_sheet"),
                                            json.optString("feild_inspection_of_stores"), json.optString("test_certificate"),
                                            json.optString("any_specific_observation"), json.optString("created_date"),
                                            json.optString("updated_date"), json.optString("created_by"),
                                            json.optString("updated_by"), json.optString("location_lat"),
                                            json.optString("location_long"), json.optString("contractor"),
                                            json.optString("client"), json.optString("ncb"),
                                            json.optString("reviewed_by"), json.optString("approved_by"),
                                            json.optString("issued_by"), json.optString("checklist_status"),
                                            json.optString("qua_insp_id"), "1");
                                    if (table_ele_checklist_for_luminaries.select_all_where_checklist_for_id(model.checklist_for_id) != null) {
                                        table_ele_checklist_for_luminaries.updatedataAcc(model);
                                    } else {
                                        table_ele_checklist_for_luminaries.insertData(model);
                                    }
                                }
                                JSONArray ele_checklist_for_panels_feeder_pillar = jsonObject.optJSONArray("ele_checklist_for_panels_feeder_pillar");
                                TableEleChecklistForPanelsFeederPillar table_ele_checklist_for_panels_feeder_pillar = new TableEleChecklistForPanelsFeederPillar(context);
                                for (int j = 0; j < ele_checklist_for_panels_feeder_pillar.length(); j++) {
                                    JSONObject json = ele_checklist_for_panels_feeder_pillar.optJSONObject(j);
                                    // gen_Incoming_voltage, gen_Incomer_rating and
                                    // gen_measuring_Instruments_make contain capitals. org.json
                                    // keys are case-sensitive, so these are read only when the
                                    // reply uses the same case.
                                    EleChecklistForPanelsFeederPillar model = new EleChecklistForPanelsFeederPillar(json.optString("id"),
                                            json.optString("panels_id"), json.optString("project_id"),
                                            json.optString("sponsored_project_number"), json.optString("location"),
                                            json.optString("date_of_inspection"), json.optString("doc_work_order"),
                                            json.optString("doc_specifications"), json.optString("doc_approved_drawings"),
                                            json.optString("doc_list_of_approved_manufacturers"), json.optString("doc_reference_is_bis_codes"),
                                            json.optString("doc_bill_of_quantity"), json.optString("layout"),
                                            json.optString("gen_type"), json.optString("gen_make"),
                                            json.optString("gen_Incoming_voltage"), json.optString("gen_number_of_feeders"),
                                            json.optString("gen_Incomer_rating"), json.optString("gen_feeder_rating"),
                                            json.optString("gen_bus_bar_capacity"), json.optString("gen_bus_bar_conductor"),
                                            json.optString("gen_measuring_Instruments_make"), json.optString("gen_cable_entry"),
                                            json.optString("gen_provision_for_earthing"), json.optString("gen_other_accessories"),
                                            json.optString("gen_verifying_technical_data_sheet"),
                                            json.optString("field_inspection_of_store"), json.optString("test_certificate"),
                                            json.optString("any_specific_observation"), json.optString("created_date"),
                                            json.optString("updated_date"), json.optString("created_by"),
                                            json.optString("updated_by"), json.optString("location_lat"),
                                            json.optString("location_long"), json.optString("contractor"),
                                            json.optString("client"), json.optString("ncb"),
                                            json.optString("reviewed_by"), json.optString("approved_by"),
                                            json.optString("issued_by"), json.optString("panels_status"),
                                            json.optString("qua_insp_id"), "1");
                                    if (table_ele_checklist_for_panels_feeder_pillar.select_all_where_panels_id(model.panels_id) != null) {
                                        table_ele_checklist_for_panels_feeder_pillar.updatedataAcc(model);
                                    } else {
                                        table_ele_checklist_for_panels_feeder_pillar.insertData(model);
                                    }
                                }
                                JSONArray ele_checklist_for_passenger_elevators_lifts = jsonObject.optJSONArray("ele_checklist_for_passenger_elevators_lifts");
                                TableEleChecklistForPassengerElevatorsLifts table_ele_checklist_for_passenger_elevators_lifts = new TableEleChecklistForPassengerElevatorsLifts(context);
                                for (int j = 0; j < ele_checklist_for_passenger_elevators_lifts.length(); j++) {
                                    JSONObject json = ele_checklist_for_passenger_elevators_lifts.optJSONObject(j);
                                    // Here location_lat and location_long come after issued_by,
                                    // and doc_reference_is_bis_codes comes before the
                                    // manufacturers list, unlike the other blocks. The order
                                    // follows this model's constructor.
                                    EleChecklistForPassengerElevatorsLifts model = new EleChecklistForPassengerElevatorsLifts(json.optString("id"),
                                            json.optString("elevators_id"), json.optString("project_id"),
                                            json.optString("sp_number"), json.optString("location"),
                                            json.optString("date_of_inspection"), json.optString("stores"),
                                            json.optString("doc_work_order"), json.optString("doc_specifiction"),
                                            json.optString("doc_approved_drawings"), json.optString("doc_reference_is_bis_codes"),
                                            json.optString("doc_list_of_approved_manufacturers"), json.optString("doc_bill_of_quantity"),
                                            json.optString("layout"), json.optString("gen_type_of_lift"),
                                            json.optString("gen_name_country_of_manufacture"), json.optString("gen_size_of_the_lift"),
                                            json.optString("gen_interiors"), json.optString("gen_information"),
                                            json.optString("gen_height_of_travel"), json.optString("gen_no_of_floors_served"),
                                            json.optString("gen_service"), json.optString("gen_no_of_openings"),
                                            json.optString("pit_depth"), json.optString("pit_adequate_lighting"),
                                            json.optString("pit_tie_rods"), json.optString("earthing"),
                                            json.optString("reted_load"), json.optString("rated_speed"),
                                            json.optString("suspension_ropes"), json.optString("architectural_consideration"),
                                            json.optString("structural_consideration_lift_well"), json.optString("structural_consideration_lift_pit"),
                                            json.optString("guide_rails"), json.optString("lift_car"),
                                            json.optString("auxiliary_switches_emergency_stop_switch"), json.optString("auxiliary_safety_switch"),
                                            json.optString("auxiliary_fireman_switch"), json.optString("auxiliary_leveling_test"),
                                            json.optString("field_test_of_lifts_safety"), json.optString("field_test_of_lifts_contract_speed"),
                                            json.optString("performance_test_at_manufacturers_site"), json.optString("any_specific_observation"),
                                            json.optString("created_date"), json.optString("updated_date"),
                                            json.optString("created_by"), json.optString("updated_by"),
                                            json.optString("contractor"), json.optString("client"),
                                            json.optString("ncb"), json.optString("reviewed_by"),
                                            json.optString("approved_by"), json.optString("issued_by"),
                                            json.optString("location_lat"), json.optString("location_long"),
                                            json.optString("elevators_status"), json.optString("qua_insp_id"),
                                            "1");
                                    if (table_ele_checklist_for_passenger_elevators_lifts.select_all_where_elevators_id(model.elevators_id) != null) {
                                        table_ele_checklist_for_passenger_elevators_lifts.updatedataAcc(model);
                                    } else {
                                        table_ele_checklist_for_passenger_elevators_lifts.insertData(model);
                                    }
                                }
                                JSONArray ele_checklist_for_pumps = jsonObject.optJSONArray("ele_checklist_for_pumps");
                                TableEleChecklistForPumps table_ele_checklist_for_pumps = new TableEleChecklistForPumps(context);
                                for (int j = 0; j < ele_checklist_for_pumps.length(); j++) {
                                    JSONObject json = ele_checklist_for_pumps.optJSONObject(j);
                                    EleChecklistForPumps model = new EleChecklistForPumps(json.optString("id"),
                                            json.optString("pumps_id"), json.optString("project_id"),
                                            json.optString("sp_number"), json.optString("location"),
                                            json.optString("date_of_inspection"), json.optString("stores"),
                                            json.optString("doc_work_order"), json.optString("doc_specifictions"),
                                            json.optString("doc_approved_drawings"), json.optString("doc_list_of_approved_manufacturers"),
                                            json.optString("doc_is_bis_codes"), json.optString("doc_bill_of_quantity"),
                                            json.optString("layout"), json.optString("type_of_pump"),
                                            json.optString("application"), json.optString("head"),
                                            json.optString("discharge_capacity"), json.optString("efficiency"),
                                            json.optString("casting"), json.optString("base_frame_and_foundation_bolts"),
                                            json.optString("motor_rating"), json.optString("field_test_of_pumps_leakages"),
                                            json.optString("field_test_of_pumps_vibration"), json.optString("performance_test_at_manufacturers"),
                                            json.optString("connecting_pipeline"), json.optString("valve_installed_in_connecting"),
                                            json.optString("any_specific_observation"), json.optString("created_date"),
                                            json.optString("updated_date"), json.optString("created_by"),
                                            json.optString("updated_by"), json.optString("location_lat"),
                                            json.optString("location_long"), json.optString("contractor"),
                                            json.optString("client"), json.optString("ncb"),
                                            json.optString("reviewed_by"), json.optString("approved_by"),
                                            json.optString("issued_by"), json.optString("pumps_status"),
                                            json.optString("qua_insp_id"), "1");
                                    // Keyed on pumps_id.
                                    if (table_ele_checklist_for_pumps.select_all_where_pumps_id(model.pumps_id) != null) {
                                        table_ele_checklist_for_pumps.updatedataAcc(model);
                                    } else {
                                        table_ele_checklist_for_pumps.insertData(model);
                                    }
                                }
                                // The electrical inspection record carries the comma-separated
                                // inspections list that openAlert splits for form "24". Storing it
                                // before the navigation step lets a "type2" request open the
                                // dialog from the just-downloaded list.
                                JSONArray ele_electrical_quality_inspection_record = jsonObject.optJSONArray("ele_electrical_quality_inspection_record");
                                TableEleElectricalQualityInspectionRecord table_ele_electrical_quality_inspection_record = new TableEleElectricalQualityInspectionRecord(context);
                                for (int j = 0; j < ele_electrical_quality_inspection_record.length(); j++) {
                                    JSONObject json = ele_electrical_quality_inspection_record.optJSONObject(j);
                                    EleElectricalQualityInspectionRecord model = new EleElectricalQualityInspectionRecord(json.optString("id"),
                                            json.optString("electrical_id"), json.optString("project_id"),
                                            json.optString("visit_no"), json.optString("date_of_visit"),
                                            json.optString("sp_no"), json.optString("activities_in_progress"),
                                            json.optString("list_of_activities_collection"), json.optString("inspection_of_material_observation_if"),
                                            json.optString("conduit"), json.optString("frls_fr_wire"),
                                            json.optString("switches_socket"), json.optString("ceiling_fan"),
                                            json.optString("exhaust_fan"), json.optString("ftl"), json.optString("ftl_w"),
                                            json.optString("led"), json.optString("sodium_lamp"),
                                            json.optString("cables"), json.optString("panels_feeder_pillars"),
                                            json.optString("distribution_board"), json.optString("mono_block_pumps"),
                                            json.optString("earthing"), json.optString("details_of_sample_collected"),
                                            json.optString("observation_during_inspection_suggested"), json.optString("created_date"),
                                            json.optString("updated_date"), json.optString("created_by"),
                                            json.optString("updated_by"), json.optString("location_lat"),
                                            json.optString("location_long"), json.optString("contractor"),
                                            json.optString("client"), json.optString("ncb"),
                                            json.optString("reviewed_by"), json.optString("approved_by"),
                                            json.optString("issued_by"), json.optString("elevators_status"),
                                            json.optString("inspections"), "1");
                                    // Matched on electrical_id, the same column openAlert queries
                                    // through select_all_where_electrical_id.
                                    if (table_ele_electrical_quality_inspection_record.select_all_where_electrical_id(model.electrical_id) != null) {
                                        table_ele_electrical_quality_inspection_record.updatedataAcc(model);
                                    } else {
                                        table_ele_electrical_quality_inspection_record.insertData(model);
                                    }
                                }
                                JSONArray ele_list_of_document = jsonObject.optJSONArray("ele_list_of_document");
                                TableEleListOfDocument table_ele_list_of_document = new TableEleListOfDocument(context);
                                for (int j = 0; j < ele_list_of_document.length(); j++) {
                                    JSONObject json = ele_list_of_document.optJSONObject(j);
                                    EleListOfDocument model = new EleListOfDocument(json.optString("id"),
                                            json.optString("document_id"), json.optString("project_id"),
                                            json.optString("date_of_visit"), json.optString("sp_no"),
                                            json.optString("location"), json.optString("doc_bill_of_quantity"),
                                            json.optString("doc_approved_drawing"), json.optString("doc_test_certificates"),
                                            json.optString("doc_is_bis_standards"), json.optString("doc_client_guide"),
                                            json.optString("doc_any_other_document"), json.optString("created_date"),
                                            json.optString("updated_date"), json.optString("created_by"),
                                            json.optString("updated_by"), json.optString("location_lat"),
                                            json.optString("location_long"), json.optString("contractor"),
                                            json.optString("client"), json.optString("ncb"),
                                            json.optString("reviewed_by"), json.optString("approved_by"),
                                            json.optString("issued_by"), json.optString("document_status"),
                                            json.optString("qua_insp_id"), "1");
                                    // Keyed on document_id.
                                    if (table_ele_list_of_document.select_all_where_document_id(model.document_id) != null) {
                                        table_ele_list_of_document.updatedataAcc(model);
                                    } else {
                                        table_ele_list_of_document.insertData(model);
                                    }
                                }
                                JSONArray mechanical_quality_inspection_record = jsonObject.optJSONArray("mechanical_quality_inspection_record");
                                TableEleMechanicalQualityInspectionRecord table_mechanical_quality_inspection_record = new TableEleMechanicalQualityInspectionRecord(context);
                                for (int j = 0; j < mechanical_quality_inspection_record.length(); j++) {
                                    JSONObject json = mechanical_quality_inspection_record.optJSONObject(j);
                                    // The mechanical record also keeps an inspection list, read
                                    // from the key inspection, like the civil annexure record.
                                    // reporing_period and suplier_data_sheet are read under those
                                    // exact spellings.
                                    EleMechanicalQualityInspectionRecord model = new EleMechanicalQualityInspectionRecord(json.optString("id"),
                                            json.optString("mechanical_id"), json.optString("project_id"),
                                            json.optString("date_of_visit"), json.optString("sp_no"),
                                            json.optString("location"), json.optString("reporing_period"),
                                            json.optString("reported_by"), json.optString("status_of_work"),
                                            json.optString("packing_storage_of_material"), json.optString("inspection_covered_details"),
                                            json.optString("work_execution_type_of_work"), json.optString("work_execution_according_to_dwg"),
                                            json.optString("workmanship"), json.optString("doc_copy_of_agreement"),
                                            json.optString("doc_cpwd"), json.optString("doc_bis_code"),
                                            json.optString("doc_inspection_reports"), json.optString("doc_list_of_approved"),
                                            json.optString("details_any_tramp"), json.optString("any_water_found"),
                                            json.optString("approved_tender"), json.optString("suplier_data_sheet"),
                                            json.optString("material_test_certificates"), json.optString("tools_for_checking"),
                                            json.optString("testing_facilities_at_site"), json.optString("observation"),
                                            json.optString("field_tests_measurements_details"), json.optString("observation_on_problems_details"),
                                            json.optString("materials_collected_for_testing"), json.optString("created_date"),
                                            json.optString("updated_date"), json.optString("created_by"),
                                            json.optString("updated_by"), json.optString("location_lat"),
                                            json.optString("location_long"), json.optString("contractor"),
                                            json.optString("client"), json.optString("ncb"),
                                            json.optString("reviewed_by"), json.optString("approved_by"),
                                            json.optString("issued_by"), json.optString("mechanical_status"),
                                            json.optString("qua_insp_id"), json.optString("inspection"),
                                            "1");
                                    if (table_mechanical_quality_inspection_record.select_all_where_mechanical_id(model.mechanical_id) != null) {
                                        table_mechanical_quality_inspection_record.updatedataAcc(model);
                                    } else {
                                        table_mechanical_quality_inspection_record.insertData(model);
                                    }
                                }
                                // Signatures store only an id, a name, a designation and the
                                // signature value itself, keyed on signature_id.
                                JSONArray cdr_form_signature = jsonObject.optJSONArray("cdr_form_signature");
                                TableSignature table_cdr_form_signature = new TableSignature(context);
                                for (int j = 0; j < cdr_form_signature.length(); j++) {
                                    JSONObject json = cdr_form_signature.optJSONObject(j);
                                    SignatureModel model = new SignatureModel(json.optString("signature_id"),
                                            json.optString("signature_name"), json.optString("signature_designation"),
                                            json.optString("signature"),
                                            "1");
                                    if (table_cdr_form_signature.select_all_where_signature_id(model.signature_id) != null) {
                                        table_cdr_form_signature.updatedataAcc(model);
                                    } else {
                                        table_cdr_form_signature.insertData(model);
                                    }
                                }
                                // Images take a different update path. The stored row is fetched
                                // first because its site_image_local_url has to be carried into
                                // the new model, while the other fields are refreshed from the
                                // reply.
                                JSONArray cdr_form_images = jsonObject.optJSONArray("cdr_form_images");
                                TableSiteImages table_cdr_form_images = new TableSiteImages(context);
                                for (int j = 0; j < cdr_form_images.length(); j++) {
                                    JSONObject json = cdr_form_images.optJSONObject(j);

                                    SiteImageModel filledData= table_cdr_form_images.select_all_where_siteImage_id(json.optString("site_image_id"));
                                    if (filledData !=null){
                                        // keeps the locally stored copy of the image
                                        SiteImageModel model = new SiteImageModel(json.optString("site_image_id"),
                                                json.optString("site_image_url"),json.optString("project_id"),
                                                json.optString("form_id"),json.optString("table_id"), filledData.site_image_local_url,json.optString("site_photo_lat"),
                                                json.optString("site_photo_long"), json.optString("added_time"),"1");
                                        table_cdr_form_images.updatedataAcc(model);
                                    }else {
                                        // A new image row gets an empty local path, so no local
                                        // file is recorded for it yet and only site_image_url
                                        // refers to the image.
                                        SiteImageModel model = new SiteImageModel(json.optString("site_image_id"),
                                                json.optString("site_image_url"),json.optString("project_id"),
                                                json.optString("form_id"),json.optString("table_id"), "",json.optString("site_photo_lat"),
                                                json.optString("site_photo_long"), json.optString("added_time"),"1");
                                        table_cdr_form_images.insertData(model);
                                    }
                                }
                                // Navigation comes after all tables are written, so the opened
                                // screen or openAlert reads the just-stored rows. "type1" starts
                                // the intent prepared by the row click, "type2" builds the
                                // checklist dialog for the row item, and any other type stores
                                // data and opens nothing.
                                if (type.equalsIgnoreCase("type1")){
                                    startActivity(intent);
                                }else if (type.equalsIgnoreCase("type2")){
                                    openAlert(itemCard);
                                }
                            }
                        }else {
                            // Reached when res is an empty array. The dialog is built on the
                            // activity passed in as context.
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setCancelable(true);
                            builder.setTitle("Failed");
                            builder.setMessage("No data found");
                            builder.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.show();
                        }
                    } else {
                        // Reached when status is missing or not "1". It shows the same dialog as
                        // an empty res array.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setCancelable(true);
                        builder.setTitle("Failed");
                        builder.setMessage("No data found");
                        builder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.show();
                    }
                    // Reached after storing and navigation or after either Failed dialog, so the
                    // list reappears on every path that did not throw.
                    SubmittedFormListActivityBack.this.runOnUiThread(hideprogress);
                } catch (Exception e)  {
                    // Handles JSON errors, a missing array, a failed table call and the empty body
                    // of a failed request. Rows written by blocks that finished before the failure
                    // are not touched here.
                    SubmittedFormListActivityBack.this.runOnUiThread(hideprogress);
                    message_to_show = "Oops! something went wrong";
                    SubmittedFormListActivityBack.this.runOnUiThread(maketoast);
                    e.printStackTrace();
                }
            }
        }
        // A new task is created per call, because an AsyncTask instance can be executed only once.
        GetData getData = new GetData(context,form_id,inspection_id);
        // execute passes the service endpoint as strings[0]. It runs on AsyncTask's default serial
        // executor, so two quick taps issue their requests one after the other.
        getData.execute("https://inspection-api.example/web-services/Project/getFormInspectionById");
    }

    /**
     * Sets updatedata to true when the activity becomes active again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Together with onPause, this makes returnRes do nothing while the activity is in the
        // background.
        updatedata = true;
    }

    @Override
    public void onPause(){
        Log.d("ContentValues", "onPause: ");
        super.onPause();
        updatedata = false;
    }

    /**
     * The Up button opens ProjectList with the extra myspection set to "old" and finishes this
     * activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(this,ProjectList.class);
                intent.putExtra("myspection", "old");
                startActivity(intent);
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * super.onBackPressed already starts finishing this activity. ProjectList is then opened with
     * the same myspection extra as the Up button, and finish is called again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this,ProjectList.class);
        intent.putExtra("myspection", "old");
        startActivity(intent);
        finish();
    }
    /**
     * One row of the checklist dialog. form_id holds the checklist id taken from the parent
     * record's list, form_name the name from Utility.getItemName, filled whether a record exists
     * for it, and intent the screen to open, built in openAlert.
     */
    public class ItemCard{
        public String form_name,form_id;
        public boolean filled;
        public Intent intent;
        public ItemCard(String form_id,String form_name,boolean filled,Intent intent){
            this.form_id=form_id;
            this.form_name=form_name;
            this.filled=filled;
            this.intent=intent;
        }
    }
    /**
     * Adapter for the checklist dialog. It keeps its own reference to the list passed in, reads
     * rows from it by position, and uses ViewHolder to avoid repeating findViewById on recycled
     * rows.
     */
    class MyAdapter extends ArrayAdapter<ItemCard> {
        Context myContext;
        List<ItemCard> newList;
        LayoutInflater inflater;
        public MyAdapter(Context context, int textViewResourceId,List<ItemCard> objects) {
            super(context, textViewResourceId, objects);
            myContext = context;
            newList = objects;
            inflater = LayoutInflater.from(context);
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with a null parent, so the inflater does not apply layout parameters
                // from the root of the row XML.
                convertView = inflater.inflate(R.layout.item_custom_dilog_list, null);
                holder.tvSname = convertView.findViewById(R.id.tvchecklist);
                holder.ivdone = convertView.findViewById(R.id.ivdone);
                holder.llitem = convertView.findViewById(R.id.llitem);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvSname.setText(newList.get(position).form_name);
            // INVISIBLE rather than GONE keeps the done icon's space in the row when an item is
            // not filled.
            holder.ivdone.setVisibility(newList.get(position).filled ? View.VISIBLE :  View.INVISIBLE);

            // Set again on every bind with the current position, so a recycled row opens the
            // intent of the item it now shows. The click is handled by llitem itself.
            holder.llitem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                        if (newList.get(position).intent!=null){
                            startActivity(newList.get(position).intent);
                        }
                }
            });
            return convertView;
        }
    }

    /**
     * Holds a row's views after the first inflation; it is stored as the view's tag and read back
     * in getView for recycled rows.
     */
    private class ViewHolder {
        TextView tvSname;
        LinearLayout llitem;
        ImageView ivdone;
    }
}
