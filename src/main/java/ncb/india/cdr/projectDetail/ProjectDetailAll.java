/*
 * Fragment that shows every detail field of the currently selected assigned project. It reads the
 * selected project id from Utility, looks up that row in TableAssignedProject, and writes each
 * field into its own TextView as a bold label followed by the value. The selected id must already
 * be stored when the view is created, since the lookup happens in onCreateView.
 */
package ncb.india.cdr.projectDetail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ncb.india.cdr.R;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.AssignedProject;
import ncb.india.cdr.table.TableAssignedProject;

public class ProjectDetailAll extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_project_detail_all, container, false);

        TextView tvproject_name = rootView.findViewById(R.id.tvproject_name);
        TextView tvclient_name = rootView.findViewById(R.id.tvclient_name);
        TextView tvagency_name = rootView.findViewById(R.id.tvagency_name);
        TextView tvproject_branch = rootView.findViewById(R.id.tvproject_branch);
        TextView tvunit = rootView.findViewById(R.id.tvunit);
        TextView tvstart_date = rootView.findViewById(R.id.tvstart_date);
        TextView tvproject_duration = rootView.findViewById(R.id.tvproject_duration);
        TextView tvproject_type = rootView.findViewById(R.id.tvproject_type);
        TextView tvestimated_cost = rootView.findViewById(R.id.tvestimated_cost);
        TextView tvcontractual_cost = rootView.findViewById(R.id.tvcontractual_cost);
        TextView tvabnormally_low_rate = rootView.findViewById(R.id.tvabnormally_low_rate);
        TextView tvmin_inspection_needed = rootView.findViewById(R.id.tvmin_inspection_needed);
        TextView tvproject_sp_no = rootView.findViewById(R.id.tvproject_sp_no);

        // The lookup runs on each onCreateView, so a recreated view shows the row as it is stored
        // at that moment.
        TableAssignedProject projects = new TableAssignedProject(getActivity());
        AssignedProject project = projects.select_all_where_project_id(Utility.getSelectedProjectId(getActivity()));

        // Values are concatenated into the HTML string unescaped, so Html.fromHtml interprets any
        // markup characters they contain.
        tvproject_name.setText(Html.fromHtml("<b>Project : </b> " + project.project_title));
        // The client name is the first and last name joined by a single space.
        tvclient_name.setText(Html.fromHtml("<b>Client Name : </b> " + project.client_fname + " " + project.client_lname));
        tvagency_name.setText(Html.fromHtml("<b>Agency Name : </b> " + project.agency_name));
        tvproject_branch.setText(Html.fromHtml("<b>Project Branch : </b> " + project.project_branch));
        tvunit.setText(Html.fromHtml("<b>Unit : </b> " + project.unit_name));
        tvstart_date.setText(Html.fromHtml("<b>Start Date : </b> " + project.start_date));
        // Duration gets a fixed " Month" suffix: a stored 12 is shown as "Project Duration : 12
        // Month".
        tvproject_duration.setText(Html.fromHtml("<b>Project Duration : </b> " + project.project_duration + " Month"));
        tvproject_type.setText(Html.fromHtml("<b>Project Type : </b> " + project.project_type));
        tvestimated_cost.setText(Html.fromHtml("<b>R&D Cost : </b> " + project.estimated_cost));
        tvcontractual_cost.setText(Html.fromHtml("<b>Contractual Cost : </b> " + project.contractual_cost));
        tvabnormally_low_rate.setText(Html.fromHtml("<b>Abnormally Low Rate : </b> " + project.abnormally_low_rate));
        tvmin_inspection_needed.setText(Html.fromHtml("<b>Min Inspection Needed : </b> " + project.min_inspection_needed));
        tvproject_sp_no.setText(Html.fromHtml("<b>Sponsored Number : </b> " + project.sponsored_project_number));

        // The view was inflated with attachToRoot false, so the fragment framework attaches it to
        // the container after this returns.
        return rootView;
    }
}
