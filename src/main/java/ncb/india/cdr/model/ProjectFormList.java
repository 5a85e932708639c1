/*
 * Holds one inspection form entry for a project as eleven public String fields. It links an
 * inspection, a project, a form and a table, and carries action_status and inspection_status text.
 */
package ncb.india.cdr.model;

public class ProjectFormList {

    public String inspection_id;
    public String project_id;
    public String form_id;
    public String table_id;
    public String created_timestamp;
    public String form_name;
    public String form_table;
    public String addSignatureAction;
    public String addChecklistAction;
    public String action_status;
    public String inspection_status;

    /**
     * Assigns arguments in declaration order with no checks. addSignatureAction and
     * addChecklistAction are plain Strings, not booleans, so their values are whatever text the
     * caller passes.
     */
    public ProjectFormList(String inspection_id, String project_id, String form_id, String table_id, String created_timestamp, String form_name, String form_table, String addSignatureAction, String addChecklistAction, String action_status, String inspection_status) {
        this.inspection_id = inspection_id;
        this.project_id = project_id;
        this.form_id = form_id;
        this.table_id = table_id;
        this.created_timestamp = created_timestamp;
        this.form_name = form_name;
        this.form_table = form_table;
        this.form_table = form_table;
        this.addSignatureAction = addSignatureAction;
        this.addChecklistAction = addChecklistAction;
        this.action_status = action_status;
        this.inspection_status = inspection_status;
    }

}
