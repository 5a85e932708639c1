/*
 * Carries one document-list record as public String fields filled by one all-arguments
 * constructor. There is no behaviour beyond storing the values. Null or empty inputs are kept as
 * given, and fields stay writable afterwards.
 */
package ncb.india.cdr.model;

public class EleListOfDocument {
    public String id;
    public String	document_id;
    public String	project_id;
    /**
     * The visit date is text in the caller's format and is never parsed here.
     */
    public String	date_of_visit;
    public String	sp_no;
    public String	location;
    /**
     * The doc_ fields are free text. This class enforces no presence or allowed values.
     */
    public String	doc_bill_of_quantity;
    public String	doc_approved_drawing;
    public String	doc_test_certificates;
    public String	doc_is_bis_standards;
    public String	doc_client_guide;
    public String	doc_any_other_document;
    public String	created_date;
    public String   updated_date;
    public String	created_by;
    public String	updated_by;
    /**
     * Coordinates are text, so no numeric range check applies.
     */
    public String   location_lat;
    public String   location_long;
    public String   contractor;
    public String   client;
    public String   ncb;
    public String   reviewed_by;
    public String   approved_by;
    public String   issued_by;
    /**
     * document_status, qua_insp_id and action_status are plain text with no defined value set.
     */
    public String   document_status;
    public String   qua_insp_id;
    public String   action_status;

    /**
     * The arguments are all Strings matched by position, so swapping two of them compiles but
     * mislabels the data. Adding a field means updating the parameters, the assignments and every
     * caller.
     */
    public EleListOfDocument(String id, String document_id, String project_id, String date_of_visit, String sp_no, String location, String doc_bill_of_quantity,
                             String doc_approved_drawing, String doc_test_certificates, String doc_is_bis_standards, String doc_client_guide, String doc_any_other_document,
                             String created_date, String updated_date, String created_by, String updated_by, String location_lat, String location_long,
                             String contractor, String client, String ncb, String reviewed_by, String approved_by, String issued_by, String document_status,
                             String qua_insp_id, String action_status) {
        this.id = id;
        this.document_id = document_id;
        this.project_id = project_id;
        this.date_of_visit = date_of_visit;
        this.sp_no = sp_no;
        this.location = location;
        this.doc_bill_of_quantity = doc_bill_of_quantity;
        this.doc_approved_drawing = doc_approved_drawing;
        this.doc_test_certificates = doc_test_certificates;
        this.doc_is_bis_standards = doc_is_bis_standards;
        this.doc_client_guide = doc_client_guide;
        this.doc_any_other_document = doc_any_other_document;
        this.created_date = created_date;
        this.updated_date = updated_date;
        this.created_by = created_by;
        this.updated_by = updated_by;
        this.location_lat = location_lat;
        this.location_long = location_long;
        this.contractor = contractor;
        this.client = client;
        this.ncb = ncb;
        this.reviewed_by = reviewed_by;
        this.approved_by = approved_by;
        this.issued_by = issued_by;
        this.document_status = document_status;
        this.qua_insp_id = qua_insp_id;
        // No assignment depends on another field, so the order of the assignments is irrelevant.
        this.action_status = action_status;
    }
}
