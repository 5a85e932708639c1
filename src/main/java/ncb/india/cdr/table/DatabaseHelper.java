/*
 * Defines and maintains the app's local SQLite schema through Android's SQLiteOpenHelper. The
 * framework calls onCreate when the database file has no schema yet, and onCreate runs one CREATE
 * TABLE per table. Every table has an autoincrement _id key, and all its other columns are text,
 * apart from news_id in tbl_news_updates. The framework calls onUpgrade when the stored version is
 * lower than DATABASE_VERSION. For a target version of 10, onUpgrade drops every table and calls
 * onCreate again, so all locally stored rows are discarded. The only state shared between the two
 * methods is the list of table names, which must stay identical in both places.
 */
package ncb.india.cdr.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Owns the schema only; reads and writes happen elsewhere through the SQLiteDatabase this helper
 * opens via getReadableDatabase or getWritableDatabase.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

      /**
       * The framework compares this with the version stored in the file. A higher value triggers
       * onUpgrade, and a lower one triggers SQLiteOpenHelper's default onDowngrade, which throws.
       * onUpgrade only acts when newVersion equals 10. If this constant changes, the check in
       * onUpgrade must change with it, or upgrades fall into the branch that only logs and leave
       * the old tables untouched.
       */
      public static final int DATABASE_VERSION = 10;
    /**
     * Name of the database file in the app's database directory. Renaming it makes the helper
     * create a fresh, empty database under the new name, while the old file stays on disk unused.
     */
    public static final String DB_NAME = "db_cdr_new";
    /**
     * Log tag for onUpgrade messages; getSimpleName yields the bare class name without the
     * package.
     */
    private String TAG = DatabaseHelper.class.getSimpleName();

    /**
     * Package-private, so only classes in ncb.india.cdr.table can build the helper. The null
     * CursorFactory selects the default cursor. Constructing the helper does not open the file;
     * that happens on the first getReadableDatabase or getWritableDatabase call, which is also
     * when onCreate or onUpgrade runs.
     */
    DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
    }

    /**
     * Called by the framework inside a transaction, and only when the database has no version set
     * yet, or from onUpgrade after the drops. The statements run in order inside one try block. If
     * any CREATE fails, the rest are skipped and the exception is swallowed. The tables already
     * created are kept and the framework still records DATABASE_VERSION, so the missing tables are
     * not retried on the next open.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The tables are created with plain CREATE TABLE, not IF NOT EXISTS, so calling this on a
        // database that already holds any of them makes that statement throw and ends the sequence
        // there.
        try {
            // Project assignment data. IDs of people (team leader, client, program leader and
            // others) sit next to separate first-name and last-name columns, so display names can
            // be read without a join. AUTOINCREMENT means SQLite never reuses an _id from a
            // deleted row. The _id name is also the column Android's CursorAdapter requires.
            sqLiteDatabase.execSQL("create table tbl_assigned_project (_id integer primary key autoincrement,team_id text,members text,technical_manager text,expert_consultant text,program_leader text,team_leader text,project_id text,project_title text,sponsored_project_number text,client_id text,agency_name text,project_branch text,unit_id text,start_date text,project_duration text,project_type text,estimated_cost text,contractual_cost text,abnormally_low_rate text,min_inspection_needed text,project_status text,added_by text,added_date_time text,updated_date_time text,team_leader_fname text,team_leader_lname text,client_fname text,client_lname text,unit_name text,program_leader_fname text,program_leader_lname text,technical_manager_fname text,technical_manager_lname text,expert_consultant_fname text,expert_consultant_lname text)");

            // Column names here are upper case, unlike the other tables. SQLite matches column
            // names without regard to case, so queries may spell them either way. PROJECT_ID is
            // plain text with no foreign-key constraint, so rows can outlive the project they
            // refer to.
            sqLiteDatabase.execSQL("create table tbl_assigned_project_docs (_id integer primary key autoincrement,PROJECT_DOC_ID text,PROJECT_ID text,PROJECT_DOC_NAME text,PROJECT_DOC_PATH text,ADDED_BY text,ADDED_DATE text)");

            // Login and logout coordinates and times are stored as text. Numeric comparisons or
            // range queries on them need a CAST, and ORDER BY sorts them as strings, so the order
            // depends on the string format the caller writes.
            sqLiteDatabase.execSQL("create table tbl_attendance (_id integer primary key autoincrement,id text,attendance_id text,user_id text,attendance_login_time text,attendance_logout_time text,attendance_date text,attendance_login_lat text,attendance_login_long text,attendance_logout_lat text,attendance_logout_long text,total_time text,attendance_status text,created_date text,update_date text,action_status text,attendance_leave text,attendance_leave_reason text,attendance_input_time text)");

            // There is no unique constraint on attendance_id, so several image rows can share one
            // attendance_id. attendance_type is the only other column that can tell those rows
            // apart.
            sqLiteDatabase.execSQL("create table tbl_attendance_img (_id integer primary key autoincrement,attendance_id text,attendance_img text,attendance_type text,action_status text)");

            // Brick-work checklist. Most inspection items take a group of two or three columns:
            // _checked, an optional _measurement, and _observation. The block from created_date to
            // action_status, including location_lat/long, the sign-off roles, a per-form status
            // and qua_insp_id, recurs in most checklist tables below, with small differences in
            // spelling.
            sqLiteDatabase.execSQL("create table tbl_cvl_brick_work_checlist (_id integer primary key autoincrement,brick_id text,project_id text,dated text,time text,sp_no text,location text,bricks_tested_checked text,bricks_tested_observation text,mortar_mix_checked text,mortar_mix_observation text,visual_inspection_checked text,visual_inspection_measurement text,visual_inspection_observation text,ringing_checked text,ringing_observation text,bricks_are_soaked_checked text,bricks_are_soaked_observation text,hacking_of_columns_checked text,hacking_of_columns_measurement text,hacking_of_columns_observation text,proper_laying_checked text,proper_laying_observation text,joints_properly_checked text,joints_properly_measurement text,joints_properly_observation text,verticality_of_brickwork_checked text,verticality_of_brickwork_measurement text,verticality_of_brickwork_observation text,joint_cutting_checked text,joint_cutting_measurement text,joint_cutting_observation text,curing_of_already_checked text,curing_of_already_observation text,created_date text,update_date text,created_by text,updated_by text,location_lat text,location_long text,contractor text,client text,ncb text,reviewed_by text,approved_by text,issued_by text,brick_status text,qua_insp_id text,action_status text)");

            // The timestamp column is updated_date here, while the brick and attendance tables use
            // update_date. Code that writes timestamps across tables must use each table's own
            // column name.
            sqLiteDatabase.execSQL("create table tbl_cvl_checklist_batch_mix_plant (_id integer primary key autoincrement,id text,rmc_id text,project_id text,sp_no text,date_of_visit text,location text,sampling_of_materials text,test_carried_out text,inspection_of_plant text,testing_witnessed text,reports_and_records_reviewed text,batching_process_time text,cube_filling_witnessed text,curing_arrangement text,recording_of_temperature text,engr_contractor text,engr_pwd text,engr_ncb text,created_date text,updated_date text,created_by text,updated_by text,location_lat text,location_long text,contractor text,client text,ncb text,reviewed_by text,approved_by text,issued_by text,rmc_status text,qua_insp_id text,action_status text)");

            // Concreting checklist. It keeps both id and concreting_id text columns alongside the
            // local _id, so a row carries three identifiers that need not agree.
            sqLiteDatabase.execSQL("create table tbl_cvl_concreting_work_checklist (_id integer primary key autoincrement,id text,concreting_id text,project_id text,dated text,time_period text,sp_no text,location text,mix_design_checked text,mix_design_measurement text,mix_design_observation text,quantity_per_batch_checked text,quantity_per_batch_measurement text,quantity_per_batch_observation text,material_tested_checked text,material_tested_measurement text,material_tested_observation text,sand_if_different_checked text,sand_if_different_measurement text,sand_if_different_observation text,admixture_same_type_checked text,admixture_same_type_measurement text,admixture_same_type_observation text,nominal_mix_box_checked text,nominal_mix_box_measurement text,nominal_mix_box_observation text,design_mix_site_checked text,design_mix_site_measurement text,design_mix_site_observation text,design_mix_rmc_checked text,design_mix_rmc_measurement text,design_mix_rmc_observation text,no_of_needle_checked text,no_of_needle_measurement text,no_of_needle_observation text,no_of_needles_of_vibrator_checked text,no_of_needles_of_vibrator_measurement text,no_of_needles_of_vibrator_observation text,thickness_of_checked text,thickness_of_measurement text,thickness_of_observation text,concrete_cubes_checked text,concrete_cubes_measurement text,concrete_cubes_observation text,created_date text,updated_date text,created_by text,updated_by text,location_lat text,location_long text,contractor text,client text,ncb text,reviewed_by text,approved_by text,issued_by text,concreting_status text,qua_insp_id text,action_status text)");

            // The ceiling-plaster observation column is declared as
            // plastering_ceiling_obseravtion. Inserts and queries must use exactly that spelling
            // or SQLite reports no such column.
            sqLiteDatabase.execSQL("create table tbl_cvl_plaster_work (_id integer primary key autoincrement,plaster_id text,project_id text,dated text,time text,sp_no text,location text,mortar_mix_checked text,mortar_mix_observation text,bulkage_correction_checked text,bulkage_correction_observation text,preparatory_checked text,preparatory_observation text,surface_checked text,surface_observation text,plastering_checked text,plastering_observation text,plastering_internal_checked text,plastering_internal_observation text,plastering_external_checked text,plastering_external_observation text,plastering_ceiling_checked text,plastering_ceiling_obseravtion text,plastering_is_started_checked text,plastering_is_started_observation text,surface_is_finished_checked text,surface_is_finished_observation text,mortar_checked text,mortar_observation text,adequate_checked text,adequate_observation text,created_date text,created_by text,updated_by text,updated_date text,location_lat text,location_long text,contractor text,client text,ncb text,reviewed_by text,approved_by text,issued_by text,plaster_status text,qua_insp_id text,action_status text)");

            // Unlike most checklist tables, this one carries an extra inspection column after
            // qua_insp_id.
            sqLiteDatabase.execSQL("create table tbl_cvl_quality_inspection_record_annexure_ii (_id integer primary key autoincrement,id text,quality_id text,project_id text,sp_no text,date_of_visit text,location_stage_of_inspection text,work_status_about text,work_status_detail text,drawings_design_tender_drgs text,drawings_design_copy_ncb text,drawing_designs_working_drgs text,drawing_designs_working_drgs_copy_ncb text,drawing_design_observation_on_design text,generally_as_per_drgs_available text,workmanship text,observation_if_any text,other_observation text,field_tests_non_destructive_testing_done text,field_tests_rebound_hammer_test text,slump_test_done text,slump_test_done_value text,silt_content_test_done text,silt_content text,review_of_records_test_result text,review_of_records_works_register text,review_of_records_concrete_mix text,review_of_records_batch_mix text,sample_of_materials text,created_date text,updated_date text,created_by text,updated_by text,location_lat text,location_long text,contractor text,client text,ncb text,reviewed_by text,approved_by text,issued_by text,quality_status text,qua_insp_id text,inspection text,action_status text)");

            // Rigid-pavement checklist. This table name has no cvl or ele prefix, and onUpgrade
            // drops it under the same bare name. Some items have only _checked and _measurement
            // columns, with no _observation column.
            sqLiteDatabase.execSQL("create table tbl_rigid_pavement_checklist (_id integer primary key autoincrement,id text,rigid_id text,project_id text,dated text,time_period text,sp_no text,location text,dry_lean_concrete_checked text,dry_lean_concrete_measurement text,dry_lean_concrete_observation text,dry_sub_grade_checked text,dry_sub_grade_observation text,dry_batch_mix_checked text,dry_batch_mix_observation text,dry_camber_of_subgrade_checked text,dry_camber_of_subgrade_measurement text,dry_camber_of_subgrade_observation text,granular_sub_base_checked text,granular_sub_base_measurement text,granular_sub_base_observation text,granular_grading_as_per_specification_checked text,granular_grading_as_per_specification_observation text,granular_field_density_checked text,granular_field_density_measurement text,granular_field_density_observation text,granular_camber_checked text,granular_camber_measurement text,granular_camber_observation text,cement_concrete_pavement_checked text,cement_concrete_pavement_measurement text,cement_shuttering_checked text,cement_shuttering_observation text,cement_dowel_bars_checked text,cement_dowel_bars_measurement text,cement_dowel_bars_observation text,cement_tie_bars_checked text,cement_tie_bars_measurement text,cement_tie_bars_observation text,cement_batch_mix_printouts_checked text,cement_batch_mix_printouts_observation text,cement_screed_board_checked text,cement_screed_board_observation text,cement_vacuum_checked text,cement_vacuum_observation text,cement_floater_checked text,cement_floater_observation text,cement_thickness_of_pavement_checked text,cement_thickness_of_pavement_measurement text,cement_thickness_of_pavement_observation text,cement_brooming_checked text,cement_brooming_measurement text,cement_camber_checked text,cement_camber_measurement text,cement_camber_observation text,cement_longitudinal_checked text,cement_longitudinal_measurement text,cement_longitudinal_observation text,post_concreting_checked text,post_concreting_measurement text,post_surface_checked text,post_surface_measurement text,post_surface_observation text,post_visual_cracks_checked text,post_visual_cracks_measurement text,post_visual_cracks_observation text,post_joint_cutting_checked text,post_joint_cutting_measurement text,post_joint_cutting_observation text,post_curing_arrangement_checked text,post_curing_arrangement_measurement text,post_curing_arrangement_observation text,dowel_bars_checked text,dowel_bars_measurement text,dowel_bars_observation text,dowel_sleeves_checked text,dowel_sleeves_measurement text,dowel_sleeves_observation text,dowel_spacing_checked text,dowel_spacing_measurement text,dowel_spacing_observation text,created_date text,updated_date text,created_by text,updated_by text,location_lat text,location_long text,contractor text,client text,ncb text,reviewed_by text,approved_by text,issued_by text,rigid_status text,qua_insp_id text,action_status text)");

            // The table name includes a capital C in Checklist_iv. SQLite matches table names
            // case-insensitively, so lower-case references reach the same table. Several
            // measurement columns here are spelled measurment.
            sqLiteDatabase.execSQL("create table tbl_cvl_steel_reinforcement_shuttering_Checklist_iv (_id integer primary key autoincrement,id text,shuttering_id text,project_id text,dated text,time text,sp_no text,location text,drawing_available_checked text,drawing_available_observation text,bar_bending_schedules_checked text,bar_bending_schedules_observation text,steel_reinforcement_checked text,steel_reinforcement_observation text,spacing_of_steel_checked text,spacing_of_steel_measurment text,spacing_of_steel_observation text,lap_length_checked text,lap_length_measurement text,lap_length_observation text,lap_provided_checked text,lap_provided_measurement text,lap_provided_observation text,no_and_length_checked text,no_and_length_measurement text,no_and_length_observation text,cover_to_bar_checked text,cover_to_bar_measurement text,cover_to_bar_observation text,bar_binding_photograph_checked text,bar_binding_photograph_measurment text,bar_binding_photograph_observation text,cover_blocks_checked text,cover_blocks_measurment text,cover_blocks_observation text,stirrups_ties_checked text,stirrups_ties_measurement text,stirrups_ties_observation text,spacing_of_stirrups_checked text,spacing_of_stirrups_measurement text,spacing_of_stirrups_observation text,column_reinforcement_checked text,column_reinforcement_observation text,cleaning_oiling_checked text,cleaning_oiling_observation text,level_of_shuttering_checked text,level_of_shuttering_measurement text,level_of_shuttering_observation text,gap_between_checked text,gap_between_measurement text,gap_between_observation text,created_date text,updated_date text,created_by text,updated_by text,location_lat text,location_long text,contractor text,client text,ncb text,reviewed_by text,approved_by text,issued_by text,shuttering_status text,qua_insp_id text,action_status text)");

            // Storage checklist. Each material gets a base, stack and toc column instead of the
            // checked/observation pattern, giving 15 material groups of three columns each.
            sqLiteDatabase.execSQL("create table tbl_cvl_storage_and_stacking_check_list (_id integer primary key autoincrement,id text,storage_id text,project_id text,dated text,time text,sp_no text,location text,cement_base text,cement_stack text,cement_toc text,stones_and_aggregates_base text,stones_and_aggregates_stack text,stones_and_aggregates_toc text,bricks_and_blocks_base text,bricks_and_blocks_stack text,bricks_and_blocks_toc text,tiles_base text,tiles_stack text,tiles_toc text,steel_base text,steel_stack text,steel_toc text,aluminum_base text,aluminum_stack text,aluminum_toc text,doors_windows_and_ventilators_base text,doors_windows_and_ventilators_stack text,doors_windows_and_ventilators_toc text,roofing_sheets_base text,roofing_sheets_stack text,roofing_sheets_toc text,boards_like_plywood_base text,boards_like_plywood_stack text,boards_like_plywood_toc text,ci_gi_and_ac_base text,ci_gi_and_ac_stack text,ci_gi_and_ac_toc text,polyethylene_pipes_base text,polyethylene_pipes_stack text,polyethylene_pipes_toc text,unplasticized_pvc_pipes_base text,unplasticized_pvc_pipes_stack text,unplasticized_pvc_pipes_toc text,bitumen_road_tar_asphalt_base text,bitumen_road_tar_asphalt_stack text,bitumen_road_tar_asphalt_toc text,oil_paints_base text,oil_paints_stack text,oil_paints_toc text,sanitary_appliances_base text,sanitary_appliances_stack text,sanitary_appliances_toc text,created_date text,updated_date text,created_by text,updated_by text,location_lat text,location_long text,contractor text,client text,ncb text,reviewed_by text,approved_by text,issued_by text,storage_status text,qua_insp_id text,action_status text)");

            // First of the electrical checklists. They share a document-review block (doc_
            // columns), a general-details block (gen_ columns) and the common sign-off block, and
            // each adds its own equipment-specific columns.
            sqLiteDatabase.execSQL("create table tbl_ele_checklist_for_cables_wires (_id integer primary key autoincrement,id text,cables_id text,project_id text,sponsored_project_number text,location text,date_of_inspection text,doc_work_order text,doc_specification text,doc_approved_drawings text,doc_list_of_approved_manufacturers text,doc_reference_is_bis_codes text,doc_bill_of_quantity text,layout text,gen_type_of_cables text,gen_make text,gen_conductor text,gen_armoured text,gen_dimensions text,gen_no_of_cores text,gen_insulation text,field_storage_handling text,field_laying_dressing text,field_overall_workmanship text,test_certificate text,any_specific_observation text,created_date text,updated_date text,created_by text,updated_by text,location_lat text,location_long text,contractor text,client text,ncb text,reviewed_by text,approved_by text,issued_by text,cables_status text,qua_insp_id text,action_status text)");

            // The editor column is update_by in this table, while the neighbouring electrical
            // tables use updated_by. A shared write routine must not assume one name for all of
            // them.
            sqLiteDatabase.execSQL("create table tbl_ele_checklist_for_ceiling_and_exhaust_fans (_id integer primary key autoincrement,id text,ceiling_id text,project_id text,sponsored_project_number text,location text,date_of_inspection text,doc_work_order text,doc_specification text,doc_approved_drawings text,doc_list_of_approved_manufactures text,doc_reference_is_bis_codes text,doc_bill_of_quantity text,layout text,gen_type text,gen_make text,gen_wattage text,gen_rpm text,gen_dimensions text,gen_number_of_blades text,gen_down_rod_length text,field_verifying_technical_data_sheet text,field_inspection_of_stores text,any_specific_observation text,test_certificate text,created_date text,updated_date text,created_by text,update_by text,location_lat text,location_long text,contractor text,client text,ncb text,reviewed_by text,approved_by text,issued_by text,ceiling_status text,qua_insp_id text,action_status text)");

            // Conduit checklist. The document columns are named doc_approved_drawing and
            // doc_list_approved_manufactures, which differ in spelling from the cables table, so
            // column names cannot be reused between the two.
            sqLiteDatabase.execSQL("create table tbl_ele_checklist_for_conduit (_id integer primary key autoincrement,id text,conduit_id text,project_id text,sponsored_project_number text,location text,date_of_inspection text,doc_work_order text,doc_specification text,doc_approved_drawing text,doc_list_approved_manufactures text,doc_reference_is_bis_codes text,doc_bill_of_quantity text,layout text,gen_type_of_conduit text,gen_make text,gen_dimensions text,field_storage text,field_laying_tieing text,field_overall_workmanship text,test_certificate text,any_specific_observation text,created_date text,updated_date text,created_by text,updated_by text,location_lat text,location_long text,contractor text,client text,ncb text,reviewed_by text,approved_by text,issued_by text,conduit_status text,qua_insp_id text,action_status text)");

            // DG-set checklist. This table uses general_manufacturers rather than a gen_make
            // column, and its engine speed column is spelled gen_engin_rpm.
            sqLiteDatabase.execSQL("create table tbl_ele_checklist_for_dg_set (_id integer primary key autoincrement,id text,dg_id text,project_id text,sponsored_project_number text,location text,date_of_inspection text,doc_work_order text,doc_specification text,doc_approved_drawing text,doc_list_approved_manufactures text,doc_reference_is_bis_codes text,doc_bill_of_quantity text,layout text,general_manufacturers text,gen_engine_rating text,gen_engin_rpm text,gen_type_of_cooling text,gen_efficiency text,gen_alternator_output text,gen_other_accessories text,field_verifying_technical_data_sheet text,field_inspection_of_acoustics text,test_certificate text,any_specific_observation text,created_date text,updated_date text,created_by text,updated_by text,location_lat text,location_long text,contractor text,client text,ncb text,reviewed_by text,approved_by text,issued_by text,dg_status text,qua_insp_id text,action_status text)");

            // Uses sp_number where the cables, fans, conduit, DG, luminaries and panels tables use
            // sponsored_project_number. It also has a stores column and a building_design column.
            // The observation column is spelled any_specific_obeservation.
            sqLiteDatabase.execSQL("create table tbl_ele_checklist_for_fire_fighting_system (_id integer primary key autoincrement,id text,fire_id text,project_id text,sp_number text,location text,date_of_inspection text,stores text,doc_work_order text,doc_specifiction text,doc_approved_drawings text,doc_list_of_approved_manufacturers text,doc_is_bis_codes text,doc_bill_of_quantity text,building_design text,layout text,pipes_fire_dimensional_checking text,pipes_fire_material_test_certificates text,pipes_fire_hydraulic_pressure text,fitting_dimensional_checking text,fitting_material_test_certificates text,fitting_hydraulic_pressure_test_certificate text,flange_dimensional_checking text,flange_material_test_certificates text,fire_extinguishers_material_test text,motor_control text,base_frame_for_pumps text,performance_test_at_manufacturers_site text,any_specific_obeservation text,created_date text,updated_date text,created_by text,updated_by text,location_lat text,location_long text,contractor text,client text,ncb text,reviewed_by text,approved_by text,issued_by text,fire_status text,qua_insp_id text,action_status text)");

            // HVAC checklist. It replaces the gen_ block with inspection_ columns for each piece
            // of equipment and otherwise follows the fire-fighting table's layout.
            sqLiteDatabase.execSQL("create table tbl_ele_checklist_for_hv_ac_system (_id integer primary key autoincrement,id text,hv_id text,project_id text,sp_number text,location text,date_of_inspection text,stores text,doc_work_order text,doc_specifictions text,doc_approved_drawings text,doc_list_of_approved_manufacturers text,doc_is_bis_codes text,doc_bill_of_quantity text,layout text,inspection_at_ducting text,inspection_pumps text,inspection_cooling_tower text,inspection_electric_motor text,inspection_pipes_and_valves text,inspection_air_circuit_breaker text,performance_test_at_manufacturers_site text,any_specific_observation text,created_date text,updated_date text,created_by text,updated_by text,location_lat text,location_long text,contractor text,client text,ncb text,reviewed_by text,approved_by text,issued_by text,hv_status text,qua_insp_id text,action_status text)");

            // This table spells two column names feild_ instead of field_, and it also has
            // availability_of_relevant_document, general and field_inspection columns that the
            // other electrical checklists lack.
            sqLiteDatabase.execSQL("create table tbl_ele_checklist_for_luminaries (_id integer primary key autoincrement,id text,checklist_for_id text,project_id text,sponsored_project_number text,location text,date_of_inspection text,availability_of_relevant_document text,doc_work_order text,doc_specifications text,doc_approved_drawings text,doc_list_of_approved_manufacturers text,doc_reference_is_bis_codes text,doc_bill_of_quantity text,layout text,general text,gen_type text,gen_make text,gen_wattage text,gen_choke text,field_inspection text,feild_verifying_technical_data_sheet text,feild_inspection_of_stores text,test_certificate text,any_specific_observation text,created_date text,updated_date text,created_by text,updated_by text,location_lat text,location_long text,contractor text,client text,ncb text,reviewed_by text,approved_by text,issued_by text,checklist_status text,qua_insp_id text,action_status text)");

            // Panels checklist. Its data-sheet column is gen_verifying_technical_data_sheet, while
            // the fans, DG and luminaries tables use field_ or feild_ prefixes for the same kind
            // of item.
            sqLiteDatabase.execSQL("create table tbl_ele_checklist_for_panels_feeder_pillar (_id integer primary key autoincrement,id text,panels_id text,project_id text,sponsored_project_number text,location text,date_of_inspection text,doc_work_order text,doc_specifications text,doc_approved_drawings text,doc_list_of_approved_manufacturers text,doc_reference_is_bis_codes text,doc_bill_of_quantity text,layout text,gen_type text,gen_make text,gen_incoming_voltage text,gen_number_of_feeders text,gen_incomer_rating text,gen_feeder_rating text,gen_bus_bar_capacity text,gen_bus_bar_conductor text,gen_measuring_instruments_make text,gen_cable_entry text,gen_provision_for_earthing text,gen_other_accessories text,gen_verifying_technical_data_sheet text,field_inspection_of_store text,test_certificate text,any_specific_observation text,created_date text,updated_date text,created_by text,updated_by text,location_lat text,location_long text,contractor text,client text,ncb text,reviewed_by text,approved_by text,issued_by text,panels_status text,qua_insp_id text,action_status text)");

            // In this table location_lat and location_long come after issued_by rather than before
            // contractor. Reading cursor values by fixed position would therefore mismatch between
            // tables; getColumnIndex by name avoids that. The load column is spelled reted_load.
            sqLiteDatabase.execSQL("create table tbl_ele_checklist_for_passenger_elevators_lifts (_id integer primary key autoincrement,id text,elevators_id text,project_id text,sp_number text,location text,date_of_inspection text,stores text,doc_work_order text,doc_specifiction text,doc_approved_drawings text,doc_reference_is_bis_codes text,doc_list_of_approved_manufacturers text,doc_bill_of_quantity text,layout text,gen_type_of_lift text,gen_name_country_of_manufacture text,gen_size_of_the_lift text,gen_interiors text,gen_information text,gen_height_of_travel text,gen_no_of_floors_served text,gen_service text,gen_no_of_openings text,pit_depth text,pit_adequate_lighting text,pit_tie_rods text,earthing text,reted_load text,rated_speed text,suspension_ropes text,architectural_consideration text,structural_consideration_lift_well text,structural_consideration_lift_pit text,guide_rails text,lift_car text,auxiliary_switches_emergency_stop_switch text,auxiliary_safety_switch text,auxiliary_fireman_switch text,auxiliary_leveling_test text,field_test_of_lifts_safety text,field_test_of_lifts_contract_speed text,performance_test_at_manufacturers_site text,any_specific_observation text,created_date text,updated_date text,created_by text,updated_by text,contractor text,client text,ncb text,reviewed_by text,approved_by text,issued_by text,location_lat text,location_long text,elevators_status text,qua_insp_id text,action_status text)");

            // Pumps checklist. The equipment columns (type_of_pump, head, discharge_capacity and
            // others) have no gen_ prefix here, unlike the other electrical forms.
            sqLiteDatabase.execSQL("create table tbl_ele_checklist_for_pumps (_id integer primary key autoincrement,id text,pumps_id text,project_id text,sp_number text,location text,date_of_inspection text,stores text,doc_work_order text,doc_specifictions text,doc_approved_drawings text,doc_list_of_approved_manufacturers text,doc_is_bis_codes text,doc_bill_of_quantity text,layout text,type_of_pump text,application text,head text,discharge_capacity text,efficiency text,casting text,base_frame_and_foundation_bolts text,motor_rating text,field_test_of_pumps_leakages text,field_test_of_pumps_vibration text,performance_test_at_manufacturers text,connecting_pipeline text,valve_installed_in_connecting text,any_specific_observation text,created_date text,updated_date text,created_by text,updated_by text,location_lat text,location_long text,contractor text,client text,ncb text,reviewed_by text,approved_by text,issued_by text,pumps_status text,qua_insp_id text,action_status text)");

            // This record has no qua_insp_id column and uses inspections (plural) instead. Code
            // that links records to a quality inspection by qua_insp_id cannot query this table
            // the same way.
            sqLiteDatabase.execSQL("create table tbl_ele_electrical_quality_inspection_record (_id integer primary key autoincrement,id text,electrical_id text,project_id text,visit_no text,date_of_visit text,sp_no text,activities_in_progress text,list_of_activities_collection text,inspection_of_material_observation_if text,conduit text,frls_fr_wire text,switches_socket text,ceiling_fan text,exhaust_fan text,ftl text,ftl_w text,led text,sodium_lamp text,cables text,panels_feeder_pillars text,distribution_board text,mono_block_pumps text,earthing text,details_of_sample_collected text,observation_during_inspection_suggested text,created_date text,updated_date text,created_by text,updated_by text,location_lat text,location_long text,contractor text,client text,ncb text,reviewed_by text,approved_by text,issued_by text,electrical_status text,inspections text,action_status text)");

            // Document-list form. It has only doc_ columns plus the common sign-off block, with no
            // equipment-specific fields.
            sqLiteDatabase.execSQL("create table tbl_ele_list_of_document (_id integer primary key autoincrement,id text,document_id text,project_id text,date_of_visit text,sp_no text,location text,doc_bill_of_quantity text,doc_approved_drawing text,doc_test_certificates text,doc_is_bis_standards text,doc_client_guide text,doc_any_other_document text,created_date text,updated_date text,created_by text,updated_by text,location_lat text,location_long text,contractor text,client text,ncb text,reviewed_by text,approved_by text,issued_by text,document_status text,qua_insp_id text,action_status text)");

            // Mechanical checklist. Its columns match tbl_cvl_mechanical_work_checklist_old one
            // for one, except for the extra inspection column before action_status.
            sqLiteDatabase.execSQL("create table tbl_mechanical_work_checklist (_id integer primary key autoincrement,id text,mechanical_id text,project_id text,date_of_visit text,sp_no text,location text,reporing_period text,reported_by text,status_of_work text,packing_storage_of_material text,inspection_covered_details text,work_execution_type_of_work text,work_execution_according_to_dwg text,workmanship text,doc_copy_of_agreement text,doc_cpwd text,doc_bis_code text,doc_inspection_reports text,doc_list_of_approved text,details_any_tramp text,any_water_found text,approved_tender text,suplier_data_sheet text,material_test_certificates text,tools_for_checking text,testing_facilities_at_site text,observation text,field_tests_measurements_details text,observation_on_problems_details text,materials_collected_for_testing text,created_date text,updated_date text,created_by text,updated_by text,location_lat text,location_long text,contractor text,client text,ncb text,reviewed_by text,approved_by text,issued_by text,mechanical_status text,qua_insp_id text,inspection text,action_status text)");

            // Same columns as tbl_mechanical_work_checklist minus inspection. Copying rows from
            // this table into the newer one needs an explicit column list, since the column counts
            // differ by one.
            sqLiteDatabase.execSQL("create table tbl_cvl_mechanical_work_checklist_old (_id integer primary key autoincrement,id text,mechanical_id text,project_id text,date_of_visit text,sp_no text,location text,reporing_period text,reported_by text,status_of_work text,packing_storage_of_material text,inspection_covered_details text,work_execution_type_of_work text,work_execution_according_to_dwg text,workmanship text,doc_copy_of_agreement text,doc_cpwd text,doc_bis_code text,doc_inspection_reports text,doc_list_of_approved text,details_any_tramp text,any_water_found text,approved_tender text,suplier_data_sheet text,material_test_certificates text,tools_for_checking text,testing_facilities_at_site text,observation text,field_tests_measurements_details text,observation_on_problems_details text,materials_collected_for_testing text,created_date text,updated_date text,created_by text,updated_by text,location_lat text,location_long text,contractor text,client text,ncb text,reviewed_by text,approved_by text,issued_by text,mechanical_status text,qua_insp_id text,action_status text)");

            // Holds one row per form, with form_table storing a table name as plain text. Any code
            // that builds SQL from that value depends on it matching one of the names created in
            // this method.
            sqLiteDatabase.execSQL("create table tbl_forms (_id integer primary key autoincrement,form_id text,form_name text,form_table text)");

            // Links an inspection to a project and form, with table_id pointing at a row in the
            // form's table. Because table_id is text, matching it against a checklist row needs
            // the same string form on both sides.
            sqLiteDatabase.execSQL("create table tbl_forms_inspection (_id integer primary key autoincrement,inspection_id text,project_id text,form_id text,table_id text,created_timestamp text,inspection_status text,action_status text)");

            // Attendance recorded by someone on behalf of another user. The attendance_taken_by
            // and attendance_taken_by_type columns sit beside user_id, and taken_user_name and
            // name hold display strings so names can be shown without a lookup.
            sqLiteDatabase.execSQL("create table tbl_other_inspection_attendance (_id integer primary key autoincrement,id text,project_id text,inspection_attendance_id text,user_id text,attendance_login_time text,attendance_logout_time text,attendance_date text,attendance_login_lat text,attendance_login_long text,attendance_logout_lat text,attendance_logout_long text,attendance_taken_by text,attendance_taken_by_type text,attendance_status text,created_date text,updated_date text,action_status text,taken_user_name text,name text)");

            // One row per location fix. The table has no uniqueness on user_id or on
            // location_date_time, so repeated fixes simply add rows.
            sqLiteDatabase.execSQL("create table tbl_live_location (_id integer primary key autoincrement,id text,location_id text,user_id text,location_lat text,location_long text,location_date_time text,location_status text,action_status text)");

            // news_id is declared integer, the only non-_id integer column in the schema.
            // Comparisons on it are numeric, whereas the other id columns compare as text, where
            // "10" sorts before "9".
            sqLiteDatabase.execSQL("create table tbl_news_updates (_id integer primary key autoincrement,news_id integer,news_name text,news_img text,news_description text,news_status text,news_created_date text,news_updated_date text)");

            // Signature records, holding name, designation and the signature itself in a text
            // column, plus the action_status column found in most other tables.
            sqLiteDatabase.execSQL("create table tbl_signature (_id integer primary key autoincrement,signature_id text,signature_name text,signature_designation text,signature text,action_status text)");

            // tbl_user_self and tbl_user declare identical column lists in the same order, so a
            // row can be copied between them column for column.
            sqLiteDatabase.execSQL("create table tbl_user_self (_id integer primary key autoincrement,user_id text,user_fname text,user_lname text,user_name text,user_password text,user_mobile_no text,user_email text,user_gender text,user_dob text,country_id text,state_id text,user_city text,user_address text,user_postal_code text,role_id text,designation_id text,unit text,user_status text,user_created_date text,user_updated_date text,user_profile_img text,user_signature_img text,user_signature_password text,other_staff_status text,added_by text,sync_date_time text)");

            // Same layout as tbl_user_self. Neither table puts a unique constraint on user_id, so
            // inserting the same user twice creates two rows.
            sqLiteDatabase.execSQL("create table tbl_user (_id integer primary key autoincrement,user_id text,user_fname text,user_lname text,user_name text,user_password text,user_mobile_no text,user_email text,user_gender text,user_dob text,country_id text,state_id text,user_city text,user_address text,user_postal_code text,role_id text,designation_id text,unit text,user_status text,user_created_date text,user_updated_date text,user_profile_img text,user_signature_img text,user_signature_password text,other_staff_status text,added_by text,sync_date_time text)");

            // The last column is spelled informationd_updated_date. Queries must use that exact
            // name.
            sqLiteDatabase.execSQL("create table tbl_about_ncb (_id integer primary key autoincrement,information_id text,information_description text,information_status text,information_created_date text,informationd_updated_date text)");

            // This table name is the only one without the tbl_ prefix, and onUpgrade drops it by
            // this exact name. Each row pairs a remote link with its local_link.
            sqLiteDatabase.execSQL("create table table_download_manager (_id integer primary key autoincrement,link text,date text,local_link text)");

            // Site photos are tied to a project, form and table_id, with both a remote URL and a
            // local path. The coordinates are stored as text.
            sqLiteDatabase.execSQL("create table tbl_site_images (_id integer primary key autoincrement,site_image_id text,site_image_url text,project_id text,form_id text,table_id text,site_image_local_url text,site_image_lat text,site_image_long text,added_time text,action_status text)");

            // Notice rows repeat many tbl_assigned_project columns (title, cost, dates) instead of
            // referencing that table. The id column here is a separate text field and does not
            // replace the local _id.
            sqLiteDatabase.execSQL("create table tbl_internal_notice (_id integer primary key autoincrement,notice_by_fname text,notice_by_lname text,project_id text,project_title text,sponsored_project_number text,client_id text,agency_name text,project_branch text,unit_id text,start_date text,project_duration text,project_type text,estimated_cost text,contractual_cost text,abnormally_low_rate text,min_inspection_needed text,project_status text,client_designation_person_name text,complete_status text,added_by text,added_date_time text,updated_date_time text,id text,notice_by text,notice_by_type text,notice_for text,notice_title text,notice_desc text,user_type text,sync_date_time text)");
        } catch (Exception e) {
            // The exception is only printed. Because it is not rethrown, getWritableDatabase still
            // returns normally and the framework commits whatever was created before the failure.
            e.printStackTrace();
        }
    }

    /**
     * Called inside the framework's open transaction with the version stored in the file as
     * oldVersion and DATABASE_VERSION as newVersion. For example, a device holding version 9 that
     * installs a build with version 10 gets oldVersion 9 and newVersion 10, which takes the
     * drop-and-recreate path. oldVersion is never read, so any stored version below 10 is treated
     * the same way.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Logs only newVersion; the stored version is not logged.
        Log.d(TAG, "onUpgrade: newVersion " + newVersion);
        // The branch depends on newVersion alone, so the drop-and-recreate path runs whenever the
        // target version is 10, whatever the starting version.
        if (newVersion == 10) {
            // Drop every table and rebuild the schema from scratch
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_assigned_project");
            // Each table created in onCreate has a matching DROP in this list, 38 in all. Adding a
            // table to onCreate without a drop here makes the later CREATE fail with "table
            // already exists", and onCreate's catch then silently skips every table after it. IF
            // EXISTS keeps the drop from failing when an older schema never had that table.
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_assigned_project_docs");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_attendance");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_attendance_img");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_cvl_brick_work_checlist");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_cvl_checklist_batch_mix_plant");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_cvl_concreting_work_checklist");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_cvl_plaster_work");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_cvl_quality_inspection_record_annexure_ii");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_rigid_pavement_checklist");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_cvl_steel_reinforcement_shuttering_Checklist_iv");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_cvl_storage_and_stacking_check_list");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_ele_checklist_for_cables_wires");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_ele_checklist_for_ceiling_and_exhaust_fans");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_ele_checklist_for_conduit");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_ele_checklist_for_dg_set");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_ele_checklist_for_fire_fighting_system");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_ele_checklist_for_hv_ac_system");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_ele_checklist_for_luminaries");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_ele_checklist_for_panels_feeder_pillar");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_ele_checklist_for_passenger_elevators_lifts");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_ele_checklist_for_pumps");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_ele_electrical_quality_inspection_record");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_ele_list_of_document");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_mechanical_work_checklist");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_cvl_mechanical_work_checklist_old");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_forms");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_forms_inspection");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_other_inspection_attendance");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_live_location");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_news_updates");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_signature");

            // Both user tables and the app-information tables are dropped too, so after this
            // upgrade the app's locally stored user rows are gone until they are written again.
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_user_self");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_user");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_about_ncb");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS table_download_manager");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_site_images");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_internal_notice");
            // Must come after all the drops, because onCreate uses plain CREATE TABLE. The drops
            // are outside any try block, so a failing DROP propagates out of onUpgrade, the
            // framework does not mark the transaction successful, and the schema and stored
            // version stay as they were.
            onCreate(sqLiteDatabase);
        } else {
            // No schema change happens here, yet the framework still records the new version after
            // onUpgrade returns. The same upgrade is therefore not offered again on later opens.
            Log.d(TAG, "onUpgrade: newVersion " + newVersion + " Not Handled");
        }
    }
}
