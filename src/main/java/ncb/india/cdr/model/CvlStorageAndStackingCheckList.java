/*
 * Carries one storage-and-stacking checklist record as plain public String fields, all filled in
 * one go by a single positional constructor. Fifteen materials, from cement to sanitary
 * appliances, each get three values with the suffixes _base, _stack and _toc. Identifying fields
 * come before them, and audit, location, sign-off and status fields come after. Nothing here
 * parses, validates or converts a value, so dates, times, coordinates and statuses stay whatever
 * text the caller passed, null included. The fields also stay writable after construction.
 */
package ncb.india.cdr.model;

public class CvlStorageAndStackingCheckList {

    /**
     * Declaration order matches the constructor's parameter order, which makes the two easy to
     * compare side by side. Adding a field needs a matching parameter and assignment, and every
     * call site must then pass one more argument in that same position.
     */
    public String id, storage_id, project_id, dated, time, sp_no, location, cement_base, cement_stack, cement_toc,
            stones_and_aggregates_base, stones_and_aggregates_stack, stones_and_aggregates_toc, bricks_and_blocks_base,
            bricks_and_blocks_stack, bricks_and_blocks_toc, tiles_base, tiles_stack, tiles_toc, steel_base, steel_stack,
            steel_toc, aluminum_base, aluminum_stack, aluminum_toc, doors_windows_and_ventilators_base,
            doors_windows_and_ventilators_stack, doors_windows_and_ventilators_toc, roofing_sheets_base,
            roofing_sheets_stack, roofing_sheets_toc, boards_like_plywood_base, boards_like_plywood_stack,
            boards_like_plywood_toc, ci_gi_and_ac_base, ci_gi_and_ac_stack, ci_gi_and_ac_toc,
            polyethylene_pipes_base, polyethylene_pipes_stack, polyethylene_pipes_toc, unplasticized_pvc_pipes_base,
            unplasticized_pvc_pipes_stack, unplasticized_pvc_pipes_toc, bitumen_road_tar_asphalt_base,
            bitumen_road_tar_asphalt_stack, bitumen_road_tar_asphalt_toc, oil_paints_base, oil_paints_stack,
            oil_paints_toc, sanitary_appliances_base, sanitary_appliances_stack, sanitary_appliances_toc,
            created_date, updated_date, created_by, updated_by, location_lat, location_long, contractor, client, ncb,
            reviewed_by, approved_by, issued_by, storage_status, qua_insp_id,action_status;

    /**
     * Every parameter is a String, so the compiler cannot catch arguments given in the wrong
     * order. A caller that passes ("base", "toc", "stack") into the three cement positions ends up
     * with cement_stack = "toc" and cement_toc = "stack", and nothing here reports it. No argument
     * is checked either, so null or empty strings are stored exactly as given.
     */
    public CvlStorageAndStackingCheckList(String id, String storage_id, String project_id, String dated, String time, String sp_no, String location, String cement_base, String cement_stack, String cement_toc, String stones_and_aggregates_base, String stones_and_aggregates_stack, String stones_and_aggregates_toc, String bricks_and_blocks_base, String bricks_and_blocks_stack, String bricks_and_blocks_toc, String tiles_base, String tiles_stack, String tiles_toc, String steel_base, String steel_stack, String steel_toc, String aluminum_base, String aluminum_stack, String aluminum_toc, String doors_windows_and_ventilators_base, String doors_windows_and_ventilators_stack, String doors_windows_and_ventilators_toc, String roofing_sheets_base, String roofing_sheets_stack, String roofing_sheets_toc, String boards_like_plywood_base, String boards_like_plywood_stack, String boards_like_plywood_toc, String ci_gi_and_ac_base, String ci_gi_and_ac_stack, String ci_gi_and_ac_toc, String polyethylene_pipes_base, String polyethylene_pipes_stack, String polyethylene_pipes_toc, String unplasticized_pvc_pipes_base, String unplasticized_pvc_pipes_stack, String unplasticized_pvc_pipes_toc, String bitumen_road_tar_asphalt_base, String bitumen_road_tar_asphalt_stack, String bitumen_road_tar_asphalt_toc, String oil_paints_base, String oil_paints_stack, String oil_paints_toc, String sanitary_appliances_base, String sanitary_appliances_stack, String sanitary_appliances_toc, String created_date, String updated_date, String created_by, String updated_by, String location_lat, String location_long, String contractor, String client, String ncb, String reviewed_by, String approved_by, String issued_by, String storage_status,String qua_insp_id,String action_status) {
        // Each assignment copies a parameter into the field of the same name. The this. prefix is
        // required because each parameter shadows its field: without it the line would assign the
        // parameter to itself and the field would stay null.
        this.id = id;
        this.storage_id = storage_id;
        this.project_id = project_id;
        this.dated = dated;
        this.time = time;
        this.sp_no = sp_no;
        this.location = location;
        // The material blocks run in fixed triples, base then stack then toc, from cement through
        // sanitary_appliances_toc. A new material would need all three fields in the declaration,
        // the parameter list and the assignments, in the same order.
        this.cement_base = cement_base;
        this.cement_stack = cement_stack;
        this.cement_toc = cement_toc;
        this.stones_and_aggregates_base = stones_and_aggregates_base;
        this.stones_and_aggregates_stack = stones_and_aggregates_stack;
        this.stones_and_aggregates_toc = stones_and_aggregates_toc;
        this.bricks_and_blocks_base = bricks_and_blocks_base;
        this.bricks_and_blocks_stack = bricks_and_blocks_stack;
        this.bricks_and_blocks_toc = bricks_and_blocks_toc;
        this.tiles_base = tiles_base;
        this.tiles_stack = tiles_stack;
        this.tiles_toc = tiles_toc;
        this.steel_base = steel_base;
        this.steel_stack = steel_stack;
        this.steel_toc = steel_toc;
        this.aluminum_base = aluminum_base;
        this.aluminum_stack = aluminum_stack;
        this.aluminum_toc = aluminum_toc;
        this.doors_windows_and_ventilators_base = doors_windows_and_ventilators_base;
        this.doors_windows_and_ventilators_stack = doors_windows_and_ventilators_stack;
        this.doors_windows_and_ventilators_toc = doors_windows_and_ventilators_toc;
        this.roofing_sheets_base = roofing_sheets_base;
        this.roofing_sheets_stack = roofing_sheets_stack;
        this.roofing_sheets_toc = roofing_sheets_toc;
        this.boards_like_plywood_base = boards_like_plywood_base;
        this.boards_like_plywood_stack = boards_like_plywood_stack;
        this.boards_like_plywood_toc = boards_like_plywood_toc;
        this.ci_gi_and_ac_base = ci_gi_and_ac_base;
        this.ci_gi_and_ac_stack = ci_gi_and_ac_stack;
        this.ci_gi_and_ac_toc = ci_gi_and_ac_toc;
        this.polyethylene_pipes_base = polyethylene_pipes_base;
        this.polyethylene_pipes_stack = polyethylene_pipes_stack;
        this.polyethylene_pipes_toc = polyethylene_pipes_toc;
        this.unplasticized_pvc_pipes_base = unplasticized_pvc_pipes_base;
        this.unplasticized_pvc_pipes_stack = unplasticized_pvc_pipes_stack;
        this.unplasticized_pvc_pipes_toc = unplasticized_pvc_pipes_toc;
        this.bitumen_road_tar_asphalt_base = bitumen_road_tar_asphalt_base;
        this.bitumen_road_tar_asphalt_stack = bitumen_road_tar_asphalt_stack;
        this.bitumen_road_tar_asphalt_toc = bitumen_road_tar_asphalt_toc;
        this.oil_paints_base = oil_paints_base;
        this.oil_paints_stack = oil_paints_stack;
        this.oil_paints_toc = oil_paints_toc;
        this.sanitary_appliances_base = sanitary_appliances_base;
        this.sanitary_appliances_stack = sanitary_appliances_stack;
        this.sanitary_appliances_toc = sanitary_appliances_toc;
        // From here on the fields form the trailing block that the electrical checklist classes in
        // this package repeat in the same order. It holds created and updated date and user,
        // coordinates, contractor, client, ncb, the three sign-offs, then status, qua_insp_id and
        // action_status.
        this.created_date = created_date;
        this.updated_date = updated_date;
        this.created_by = created_by;
        this.updated_by = updated_by;
        // Latitude and longitude are kept as text. Code that needs numbers must parse them itself
        // and deal there with a null or non-numeric value.
        this.location_lat = location_lat;
        this.location_long = location_long;
        this.contractor = contractor;
        this.client = client;
        this.ncb = ncb;
        this.reviewed_by = reviewed_by;
        this.approved_by = approved_by;
        this.issued_by = issued_by;
        // storage_status is this class's own status field. The electrical checklist classes keep
        // theirs, such as cables_status, in the same position, just before qua_insp_id.
        this.storage_status = storage_status;
        this.qua_insp_id = qua_insp_id;
        this.action_status = action_status;
    }
}
