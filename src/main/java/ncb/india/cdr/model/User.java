/*
 * Holds one user account record as twenty-six public String fields assigned once by the
 * constructor. They cover identity and contact details, location ids, role, designation and unit,
 * status and timestamps, profile and signature image fields, added_by and sync_date_time. Nothing
 * here transforms or validates any value, and every field, including user_password and
 * user_signature_password, is public and can be read or overwritten by any code holding the
 * reference.
 */
package ncb.india.cdr.model;

public class User {

    public String user_id;
    public String user_fname;
    public String user_lname;
    public String user_name;
    public String user_password;
    public String user_mobile_no;
    public String user_email;
    public String user_gender;
    public String user_dob;
    /**
     * country_id and state_id are ids held as text, while user_city is free text; this class does
     * not relate them to each other.
     */
    public String country_id;
    public String state_id;
    public String user_city;
    public String user_address;
    public String user_postal_code;
    public String role_id;
    public String designation_id;
    public String unit;
    public String user_status;
    public String user_created_date;
    public String user_updated_date;
    public String user_profile_img;
    public String user_signature_img;
    public String user_signature_password;
    public String other_staff_status;
    public String added_by;  
    public String sync_date_time;

    /**
     * The twenty-six String parameters are stored in declaration order. Since they share one type,
     * swapped arguments still compile and land in the wrong fields, so callers must follow this
     * order.
     */
    public User(String user_id, String user_fname, String user_lname, String user_name, String user_password, String user_mobile_no, String user_email, String user_gender, String user_dob, String country_id, String state_id, String user_city, String user_address, String user_postal_code, String role_id, String designation_id, String unit, String user_status, String user_created_date, String user_updated_date, String user_profile_img, String user_signature_img, String user_signature_password,String other_staff_status,String added_by, String sync_date_time) {
        this.user_id = user_id;
        this.user_fname = user_fname;
        this.user_lname = user_lname;
        this.user_name = user_name;
        this.user_password = user_password;
        this.user_mobile_no = user_mobile_no;
        this.user_email = user_email;
        this.user_gender = user_gender;
        this.user_dob = user_dob;
        this.country_id = country_id;
        this.state_id = state_id;
        this.user_city = user_city;
        this.user_address = user_address;
        this.user_postal_code = user_postal_code;
        this.role_id = role_id;
        this.designation_id = designation_id;
        this.unit = unit;
        this.user_status = user_status;
        this.user_created_date = user_created_date;
        this.user_updated_date = user_updated_date;
        this.user_profile_img = user_profile_img;
        this.user_signature_img = user_signature_img;
        this.user_signature_password = user_signature_password;
        this.other_staff_status = other_staff_status;        
        this.added_by = added_by;
        this.sync_date_time = sync_date_time;
    }
}
