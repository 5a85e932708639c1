package ncb.india.cdr.model;

/**
 * One document of an assigned project. The columns of tbl_assigned_project_docs are upper case;
 * the fields are their lower-case names.
 */
public class AssignedProjectDocs {

    public String project_doc_id;
    public String project_id;
    public String project_doc_name;
    public String project_doc_path;
    public String added_by;
    public String added_date;

    public AssignedProjectDocs(String project_doc_id, String project_id, String project_doc_name,
                               String project_doc_path, String added_by, String added_date) {
        this.project_doc_id = project_doc_id;
        this.project_id = project_id;
        this.project_doc_name = project_doc_name;
        this.project_doc_path = project_doc_path;
        this.added_by = added_by;
        this.added_date = added_date;
    }
}
