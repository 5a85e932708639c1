/*
 * Holds one inspection entry's identifiers, timestamp and statuses as public text fields set by
 * one constructor. There is no validation or parsing.
 */
package ncb.india.cdr.model;

public class FormsInspection {
    public String   inspection_id ;
    public String   project_id ;
    public String   form_id ;
    public String   table_id ;
    public String   created_timestamp ;
    public String   inspection_status ;
    public String   action_status ;

    /**
     * The parameters are positional Strings. created_timestamp is stored in whatever format is
     * passed.
     */
    public FormsInspection(String inspection_id, String project_id, String form_id, String table_id, String created_timestamp, String inspection_status, String action_status) {
        this.inspection_id = inspection_id;
        this.project_id = project_id;
        this.form_id = form_id;
        this.table_id = table_id;
        this.created_timestamp = created_timestamp;
        this.inspection_status = inspection_status;
        this.action_status = action_status;
    }
}
