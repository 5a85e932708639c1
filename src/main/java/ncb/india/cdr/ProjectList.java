/*
 * Shows the projects assigned to the signed-in user and sends a tapped project on to the screen
 * chosen by the "myspection" extra. onCreate lists the projects already stored in
 * TableAssignedProject, then, when online, starts PostClass to fetch the list from the server.
 * PostClass downloads the list ten at a time, using line_no as the offset, and merges projects,
 * documents and inspections into their local tables. It starts the next page itself until a short
 * page arrives, then redraws from the table. The search overlay and the list rows both end in
 * clickToGo, which saves the selection through Utility and opens the next activity.
 */
package ncb.india.cdr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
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

import ncb.india.cdr.attendance.InspectionsAttendanceActivity;
import ncb.india.cdr.attendance.InspectionsOtherAttendanceActivity;
import ncb.india.cdr.help.ConnectionStatus;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.AssignedProject;
import ncb.india.cdr.model.AssignedProjectDocs;
import ncb.india.cdr.model.FormsInspection;
import ncb.india.cdr.projectDetail.ProjectDetail;
import ncb.india.cdr.searchbarsupportProjectList.interfaces.onSearchListener;
import ncb.india.cdr.searchbarsupportProjectList.interfaces.onSimpleSearchActionsListener;
import ncb.india.cdr.searchbarsupportProjectList.widgets.MaterialSearchView;
import ncb.india.cdr.sitePhotos.SitePhotosAlbum;
import ncb.india.cdr.table.TableAssignedProject;
import ncb.india.cdr.table.TableAssignedProjectDocs;
import ncb.india.cdr.table.TableFormsInspection;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectList extends AppCompatActivity implements onSimpleSearchActionsListener, onSearchListener {
	ListView listView;
	CustomDonateAdapter custom_item_card_adapter;
	ArrayList<AssignedProject> itemcarditem;
	ProgressBar progress;
	/**
	 * Holds the "myspection" extra: "new", "newattendance", "newotherattendance",
	 * "SitePhotosAlbum", "ProjectDetail", or anything else for the submitted-forms list. clickToGo
	 * decides where a tap goes from this value.
	 */
	String message_to_show = "", old_new = "old";
	/**
	 * True only while the activity is resumed. The progress runnables check it, so a download
	 * still paging in the background leaves the spinner alone once the user has left or paused the
	 * screen.
	 */
	boolean updatedata = true;
	TextView tvname;
	/**
	 * Number of project rows received so far, sent as the request offset. It resets only when a
	 * new activity is created, so the first page is the one sent with offset 0.
	 */
	int line_no = 0;
	private MaterialSearchView mSearchView;
	private WindowManager mWindowManager;
	/**
	 * Records whether the search overlay has been attached to the WindowManager, so it is added
	 * once and removed in onDestroy only if it was really added.
	 */
	private boolean mSearchViewAdded = false;
	private boolean searchActive = false;
	/**
	 * Posted to the UI thread from the download task, since doInBackground can't touch views
	 * directly.
	 */
	private Runnable showprogress = new Runnable() {
		@Override
		public void run() {
			if (updatedata)
				progress.setVisibility(View.VISIBLE);

		}
	};
	private Runnable hideprogress = new Runnable() {
		@Override
		public void run() {
			if (updatedata)
				progress.setVisibility(View.INVISIBLE);
		}
	};
	/**
	 * Reads message_to_show when it runs, not when it is posted, so the message must be set before
	 * posting, as doInBackground does.
	 */
	private Runnable maketoast = new Runnable() {
		@Override
		public void run() {
			Toast.makeText(ProjectList.this, message_to_show, Toast.LENGTH_LONG).show();
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project_list);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setTitle("Select Project");
		}
		// No extras means the default "old" route to the submitted-forms list.
		old_new = getIntent().getExtras() != null ? getIntent().getExtras().getString("myspection") : "old";
		progress = findViewById(R.id.progress);
		// initializing list view
		listView = findViewById(R.id.list_project);
		ImageView magnifier = findViewById(R.id.ivmagnifier);
		tvname = findViewById(R.id.tvname);
		tvname.setText("Select Project");
		// The adapter is built on this list, but makeView refills it through the adapter, so the
		// table, not this field, decides what is shown.
		itemcarditem = new ArrayList<>();
		custom_item_card_adapter = new CustomDonateAdapter(this, itemcarditem);
		listView.setAdapter(custom_item_card_adapter);
		// Both branches draw the cached table at once, so offline users still see the last
		// downloaded projects. Online, the list is drawn again when paging ends.
		if (new ConnectionStatus(this).isconnected()) {
			loadData();
			makeView();
		} else {
			Snackbar.make(findViewById(R.id.myCoordinatorLayout), "You are offline", Snackbar.LENGTH_SHORT).show();
			makeView();
		}

		// Opens the search overlay and focuses its field so the keyboard appears.
		magnifier.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mSearchView.display();
				openKeyboard();
				if (searchActive) mSearchView.display();
			}
		});
		try {
			// The search view floats as its own window over the activity, not inside the layout.
			mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			mSearchView = new MaterialSearchView(this);
			mSearchView.setOnSearchListener(this);
			mSearchView.setSearchResultsListener(this);
			mSearchView.setHintText("Search");
			if (toolbar != null) {
				// Posted to the toolbar so the view is added after the activity window exists.
				// Adding it straight away from onCreate would find no window to attach to.
				toolbar.post(new Runnable() {
					@Override
					public void run() {
						if (!mSearchViewAdded && mWindowManager != null) {
							mWindowManager.addView(mSearchView, MaterialSearchView.getSearchViewLayoutParams(ProjectList.this));
							mSearchViewAdded = true;
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void openKeyboard() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// simulate a tap on the search field after 200 ms so the keyboard opens
				mSearchView.getSearchView().dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
						SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
				mSearchView.getSearchView().dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
						SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));

			}
		}, 200);

	}

	@Override
	public void onItemClicked(final AssignedProject assignedProject) {
		searchActive = false;
		mSearchView.hide();
		clickToGo(ProjectList.this, assignedProject.project_title, assignedProject.client_fname, assignedProject.client_lname, assignedProject.sponsored_project_number, assignedProject.project_branch, assignedProject.project_id);
	}

	@Override
	public void onCancelSearch() {
		mSearchView.hide();
	}

	@Override
	public void onSearch(String query) {

	}

	@Override
	public void searchViewOpened() {

	}

	@Override
	public void searchViewClosed() {
	}

	@Override
	public void onScroll() {

	}

	@Override
	public void error(String localizedMessage) {

	}


	/**
	 * Starts one page request. It is called again from onPostExecute to fetch each next page, so
	 * only one request is ever in flight.
	 */
	private void loadData() {
		new PostClass(ProjectList.this).execute("http://portal.example/web-services/Project/getOfflineAssignProjectsList");
	}

	/**
	 * Replaces the adapter contents with every stored project, so the screen matches the local
	 * table however many pages were merged.
	 */
	public void makeView() {
		List<AssignedProject> projectList = new TableAssignedProject(ProjectList.this).select_all();
		custom_item_card_adapter.clear();
		custom_item_card_adapter.addAll(projectList);
		custom_item_card_adapter.notifyDataSetChanged();
	}

	/**
	 * Saves title, client full name, sponsored number, branch and id through Utility for the next
	 * screen, then routes on old_new, matched without regard to case.
	 */
	private void clickToGo(Context context, String project_title, String client_fname, String client_lname, String sponsored_project_number, String project_branch, String project_id) {
		Utility.setSelectedProjectName(ProjectList.this, project_title);
		Utility.setSelectedProjectClientName(ProjectList.this, client_fname + " " + client_lname);
		Utility.setSelectedProjectSpNo(ProjectList.this, sponsored_project_number);
		Utility.setSelectedProjectBranch(ProjectList.this, project_branch);
		Utility.setSelectedProjectId(context, project_id);
		// "new", "newattendance" and "newotherattendance" all pass "new" on to their targets. The
		// last two go to different attendance activities.
		if (old_new.equalsIgnoreCase("new")) {
			Intent intent = new Intent(ProjectList.this, ProjectDetail.class);
			intent.putExtra("myspection", "new");
			startActivity(intent);
		} else if (old_new.equalsIgnoreCase("newattendance")) {
			Intent intent = new Intent(ProjectList.this, InspectionsAttendanceActivity.class);
			intent.putExtra("myspection", "new");
			startActivity(intent);
		} else if (old_new.equalsIgnoreCase("newotherattendance")) {
			Intent intent = new Intent(ProjectList.this, InspectionsOtherAttendanceActivity.class);
			intent.putExtra("myspection", "new");
			startActivity(intent);
		} else if (old_new.equalsIgnoreCase("SitePhotosAlbum")) {
			Intent intent = new Intent(ProjectList.this, SitePhotosAlbum.class);
			intent.putExtra("myspection", "SitePhotosAlbum");
			startActivity(intent);
		} else if (old_new.equalsIgnoreCase("ProjectDetail")) {
			Intent intent = new Intent(ProjectList.this, ProjectDetail.class);
			intent.putExtra("myspection", "ProjectDetail");
			startActivity(intent);
		} else {
			Intent intent = new Intent(ProjectList.this, SubmittedFormListActivity.class);
			intent.putExtra("myspection", "old");
			startActivity(intent);
		}
	}

	@Override
	public void onPause() {
		Log.d("ContentValues", "onPause: ");
		super.onPause();
		// Set after super.onPause so the progress runnables stop changing the spinner while the
		// screen is hidden.
		updatedata = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		updatedata = true;
	}

	@Override
	protected void onDestroy() {
		// The overlay was added to the WindowManager, not the layout, so it has to be removed here
		// or it would stay attached after the activity is gone.
		if (mSearchViewAdded && mWindowManager != null) {
			mWindowManager.removeViewImmediate(mSearchView);
			mSearchViewAdded = false;
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Home and back both start MainActivity and finish this one, and clear updatedata
			// first so pending progress updates do nothing.
			case android.R.id.home:
				updatedata = false;
				startActivity(new Intent(ProjectList.this, MainActivity.class));
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		updatedata = false;
		startActivity(new Intent(ProjectList.this, MainActivity.class));
		finish();
	}


	/**
	 * Holds the activity as its context and reads its fields, such as line_no, message_to_show and
	 * the runnables. It is an inner class for that reason, which is why the static-leak lint
	 * warning is suppressed.
	 */
	@SuppressLint("StaticFieldLeak")
	private class PostClass extends AsyncTask<String, Void, String> {
		private final String TAG = PostClass.class.getSimpleName();
		Context context;
		/**
		 * Stays "" when the response is not 200 or an exception occurs. onPostExecute then fails
		 * to parse it and shows the unknown-error toast.
		 */
		private String result = "";

		public PostClass(Context context) {
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			runOnUiThread(showprogress);
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			HttpURLConnection conn = null;
			try {
				URL url = new URL(params[0]);
				Log.d(TAG, "doInBackground: " + url);
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("user_id", Utility.getUserId(ProjectList.this));
				jsonObject.put("offset", line_no);
				jsonObject.put("type", Utility.getUserType(ProjectList.this));
				Log.d(TAG, jsonObject.toString());
				conn = (HttpURLConnection) url.openConnection();
				// Eight seconds each to connect and to read. A timeout lands in the catch block
				// and shows the server-not-responding toast.
				conn.setReadTimeout(8000);
				conn.setConnectTimeout(8000);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				conn.setRequestMethod("POST");
				conn.setDoInput(true);
				conn.setDoOutput(true);
				OutputStream os = conn.getOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
				writer.write(Utility.getPostDataString(jsonObject));
				writer.flush();
				writer.close();
				os.close();
				int responseCode = conn.getResponseCode();
				Log.d(TAG, String.valueOf(responseCode));
				// Only HTTP 200 reads the body. Any other code keeps result empty and shows the
				// connection-problem toast.
				if (responseCode == HttpURLConnection.HTTP_OK) {
					BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
					StringBuilder sb = new StringBuilder();
					String line;
					while ((line = in.readLine()) != null)
						sb.append(line);
					in.close();
					result = sb.toString();
				} else {

					runOnUiThread(hideprogress);
					message_to_show = getString(R.string.sorry_connection_problem);
					runOnUiThread(maketoast);
				}

			} catch (Exception e) {
				runOnUiThread(hideprogress);
				message_to_show = getString(R.string.sorry_server_not_responding);
				runOnUiThread(maketoast);
			} finally {
				// Disconnects on every path, success or failure.
				if (conn != null)
					conn.disconnect();
			}
			return String.valueOf(result);
		}


		@Override
		protected void onPostExecute(String userdata) {
			userdata = userdata.trim();
			Log.d(TAG, "onPostExecute: " + userdata);
			try {
				JSONObject resultObject = new JSONObject(userdata);
				String status = resultObject.optString("status");
				if (status.equalsIgnoreCase("1")) {

					JSONArray jsonArray = resultObject.optJSONArray("details");
					// A fresh list for this page, which the adapter doesn't see. The display comes
					// from makeView reading the table.
					itemcarditem = new ArrayList<AssignedProject>();
					if (jsonArray.length() > 0) {
						// Taken before the loop, because line_no goes up with each row. Later
						// checks would no longer see 0.
						final boolean firstPage = line_no == 0;
						for (int i = 0; i < jsonArray.length(); i++) {
							TableAssignedProject sql = new TableAssignedProject(context);
							// True only for the first row of the first page, so the project table
							// is cleared once before a full reload and later pages add to it.
							if (line_no == 0)
								sql.delete_all();
							JSONObject jsonObject = jsonArray.optJSONObject(i);
							String team_id = jsonObject.optString("team_id");
							String members = jsonObject.optString("members");
							String technical_manager = jsonObject.optString("technical_manager");
							String expert_consultant = jsonObject.optString("expert_consultant");
							String program_leader = jsonObject.optString("program_leader");
							String team_leader = jsonObject.optString("team_leader");
							String project_id = jsonObject.optString("project_id");
							String project_title = jsonObject.optString("project_title");
							String sponsored_project_number = jsonObject.optString("sponsored_project_number");
							String client_id = jsonObject.optString("client_id");
							String agency_name = jsonObject.optString("agency_name");
							String project_branch = jsonObject.optString("project_branch");
							String unit_id = jsonObject.optString("unit_id");
							String start_date = jsonObject.optString("start_date");
							String project_duration = jsonObject.optString("project_duration");
							String project_type = jsonObject.optString("project_type");
							String estimated_cost = jsonObject.optString("estimated_cost");
							String contractual_cost = jsonObject.optString("contractual_cost");
							String abnormally_low_rate = jsonObject.optString("abnormally_low_rate");
							String min_inspection_needed = jsonObject.optString("min_inspection_needed");
							String project_status = jsonObject.optString("project_status");
							String added_by = jsonObject.optString("added_by");
							String added_date_time = jsonObject.optString("added_date_time");
							String updated_date_time = jsonObject.optString("updated_date_time");
							String team_leader_fname = jsonObject.optString("team_leader_fname");
							String team_leader_lname = jsonObject.optString("team_leader_lname");
							String client_fname = jsonObject.optString("client_fname");
							String client_lname = jsonObject.optString("client_lname");
							String unit_name = jsonObject.optString("unit_name");
							String program_leader_fname = jsonObject.optString("program_leader_fname");
							String program_leader_lname = jsonObject.optString("program_leader_lname");
							String technical_manager_fname = jsonObject.optString("technical_manager_fname");
							String technical_manager_lname = jsonObject.optString("technical_manager_lname");
							String expert_consultant_fname = jsonObject.optString("expert_consultant_fname");
							String expert_consultant_lname = jsonObject.optString("expert_consultant_lname");

							AssignedProject assignedProject = new AssignedProject(team_id,
									members,
									technical_manager,
									expert_consultant,
									program_leader,
									team_leader,
									project_id,
									project_title,
									sponsored_project_number,
									client_id,
									agency_name,
									project_branch,
									unit_id,
									start_date,
									project_duration,
									project_type,
									estimated_cost,
									contractual_cost,
									abnormally_low_rate,
									min_inspection_needed,
									project_status,
									added_by,
									added_date_time,
									updated_date_time,
									team_leader_fname,
									team_leader_lname,
									client_fname,
									client_lname,
									unit_name,
									program_leader_fname,
									program_leader_lname,
									technical_manager_fname,
									technical_manager_lname,
									expert_consultant_fname,
									expert_consultant_lname);
							// Upserts by project_id: an existing row is updated, otherwise a new
							// one is inserted. Repeated ids in the response don't make duplicate
							// rows.
							AssignedProject assignedProjectData = sql.select_all_where_project_id(project_id);
							if (assignedProjectData != null) {
								sql.updatedataAcc(assignedProject);
							} else {
								sql.insertData(assignedProject);
							}
							itemcarditem.add(assignedProject);

							// Counts rows across pages, so the next request starts after them.
							// Example: pages of 10, 10 and 5 send offsets 0, 10 and 20, and
							// line_no ends at 25.
							line_no++;
						}

						// "docs" is an array of arrays, and each inner array is walked. The
						// document table is cleared only on the first page, then upserted by
						// project_doc_id.
						JSONArray docs = resultObject.optJSONArray("docs");
						if (docs.length() > 0) {
							TableAssignedProjectDocs tableAssignedProjectDocs = new TableAssignedProjectDocs(context);
							if (firstPage)
								tableAssignedProjectDocs.delete_all();
							for (int i = 0; i < docs.length(); i++) {
								JSONArray jsonArraySub = docs.optJSONArray(i);
								for (int j = 0; j < jsonArraySub.length(); j++) {
									JSONObject jsonObject = jsonArraySub.optJSONObject(j);
									String project_doc_id = jsonObject.optString("project_doc_id");
									String project_id = jsonObject.optString("project_id");
									String project_doc_name = jsonObject.optString("project_doc_name");
									// The server sends a relative path, which is prefixed with the
									// portal host so it can be fetched directly.
									String project_doc_path = "http://portal.example/" + jsonObject.optString("project_doc_path");
									String added_by = jsonObject.optString("added_by");
									String added_date = jsonObject.optString("added_date");
									AssignedProjectDocs assignedProjectDocs = new AssignedProjectDocs(project_doc_id,
											project_id,
											project_doc_name,
											project_doc_path,
											added_by,
											added_date);
									AssignedProjectDocs assignedProjectDocsSelected = tableAssignedProjectDocs.select_all_where_project_doc_id(project_doc_id);
									if (assignedProjectDocsSelected != null) {
										tableAssignedProjectDocs.updatedataAcc(assignedProjectDocs);
									} else {
										tableAssignedProjectDocs.insertData(assignedProjectDocs);
									}
								}
							}
						}

						// Also an array of arrays, upserted by inspection_id. Each stored row gets
						// the fixed last constructor value "1".
						JSONArray inspections = resultObject.optJSONArray("inspections");
						if (inspections.length() > 0) {
							TableFormsInspection tableFormsInspection = new TableFormsInspection(context);
							if (line_no == 0)
								tableFormsInspection.delete_all();
							for (int i = 0; i < inspections.length(); i++) {
								JSONArray jsonArraySub = inspections.optJSONArray(i);
								for (int j = 0; j < jsonArraySub.length(); j++) {
									JSONObject jsonObject = jsonArraySub.optJSONObject(j);
									String inspection_id = jsonObject.optString("inspection_id");
									String project_id = jsonObject.optString("project_id");
									String form_id = jsonObject.optString("form_id");
									String table_id = jsonObject.optString("table_id");
									String created_timestamp = jsonObject.optString("created_timestamp");
									String inspection_status = jsonObject.optString("inspection_status");
									FormsInspection formsInspection = new FormsInspection(
											inspection_id,
											project_id,
											form_id,
											table_id,
											created_timestamp,
											inspection_status,
											"1"
									);
									FormsInspection formsInspectionSelected = tableFormsInspection.select_all_where_inspection_id(inspection_id);
									if (formsInspectionSelected != null) {
										tableFormsInspection.updatedataAcc(formsInspection);
									} else {
										tableFormsInspection.insertData(formsInspection);
									}
								}
							}

						}
						// a full page of 10 projects means more may follow
						if (jsonArray.length() >= 10) {
							// Chains the next page request. The spinner stays visible, and the
							// list isn't redrawn until a page returns fewer than ten projects.
							loadData();
						} else {
							makeView();
							runOnUiThread(hideprogress);
						}

					} else {
						makeView();
						runOnUiThread(hideprogress);
					}
				} else {
					makeView();
					runOnUiThread(hideprogress);
				}
			} catch (Exception e) {
				runOnUiThread(hideprogress);
				Utility.maketoast(ProjectList.this, getString(R.string.sorry_unknown_error));
				e.printStackTrace();
			}
		}
	}

	/**
	 * Binds each AssignedProject to an item_project row with four labelled fields. Tapping a row
	 * goes to clickToGo.
	 */
	private class CustomDonateAdapter extends ArrayAdapter<AssignedProject> {
		Context context;

		CustomDonateAdapter(Context context, ArrayList<AssignedProject> projects) {
			super(context, 0, projects);
			this.context = context;
		}

		@NonNull
		@Override
		public View getView(int position, View convertView, @NonNull ViewGroup parent) {
			final AssignedProject itemCard = getItem(position);
			// Reuses the recycled row when there is one, and inflates item_project only for new
			// rows.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_project, parent, false);
			}
			TextView sponsored_project_number = convertView.findViewById(R.id.tvspno);
			TextView project_name = convertView.findViewById(R.id.tvproject_name);
			TextView client_name = convertView.findViewById(R.id.tvclient_name);
			TextView agency_name = convertView.findViewById(R.id.tvagency_name);
			if (itemCard != null) {
				// Html.fromHtml renders the bold label before each value. The client name joins
				// first and last name with a space.
				sponsored_project_number.setText(Html.fromHtml("<b>Sp No : </b> " + itemCard.sponsored_project_number));
				project_name.setText(Html.fromHtml("<b>Project : </b> " + itemCard.project_title));
				client_name.setText(Html.fromHtml("<b>Client Name : </b> " + itemCard.client_fname + " " + itemCard.client_lname));
				agency_name.setText(Html.fromHtml("<b>Agency Name : </b> " + itemCard.agency_name));

				// The listener is set again each time the row is bound, so a recycled row always
				// opens the project it shows now.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						clickToGo(context, itemCard.project_title, itemCard.client_fname, itemCard.client_lname, itemCard.sponsored_project_number, itemCard.project_branch, itemCard.project_id);
					}
				});
			}
			return convertView;
		}
	}
}
