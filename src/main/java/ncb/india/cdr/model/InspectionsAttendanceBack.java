/*
 * Holds one attendance entry as public String fields set by one constructor. It stores login and
 * logout times, dates and coordinates, who took the attendance, and names. There is no validation
 * or conversion, so null or empty values are kept as passed.
 */
package ncb.india.cdr.model;

public class InspectionsAttendanceBack {
    public String      id ;
    public String      project_id ;
    /**
     * This field is filled from the constructor parameter attendance_id.
     */
    public String      inspection_attendance_id ;
    public String      user_id ;
    /**
     * Times and the attendance date are kept as text, unparsed.
     */
    public String      attendance_login_time ;
    public String      attendance_logout_time ;
    public String      attendance_date ;
    public String      attendance_login_lat ;
    public String      attendance_login_long ;
    public String      attendance_logout_lat ;
    public String      attendance_logout_long ;
    /**
     * attendance_taken_by and attendance_taken_by_type are independent text values, and nothing
     * here checks that they agree.
     */
    public String      attendance_taken_by ;
    public String      attendance_taken_by_type ;
    public String      attendance_status ;
    public String      taken_user_name;
    public String      name;

    /**
     * Every parameter is a String bound by position, so a reordered call compiles but stores
     * values under the wrong names.
     */
    public InspectionsAttendanceBack(String id, String project_id, String attendance_id, String user_id, String attendance_login_time, String attendance_logout_time, String attendance_date, String attendance_login_lat, String attendance_login_long, String attendance_logout_lat, String attendance_logout_long, String attendance_taken_by, String attendance_taken_by_type, String attendance_status, String taken_user_name, String name) {
        this.id = id;
        this.project_id = project_id;
        // The parameter attendance_id is assigned to inspection_attendance_id.
        this.inspection_attendance_id = attendance_id;
        this.user_id = user_id;
        this.attendance_login_time = attendance_login_time;
        this.attendance_logout_time = attendance_logout_time;
        this.attendance_date = attendance_date;
        this.attendance_login_lat = attendance_login_lat;
        this.attendance_login_long = attendance_login_long;
        this.attendance_logout_lat = attendance_logout_lat;
        this.attendance_logout_long = attendance_logout_long;
        this.attendance_taken_by = attendance_taken_by;
        this.attendance_taken_by_type = attendance_taken_by_type;
        this.attendance_status = attendance_status;
        this.taken_user_name = taken_user_name;
        // name is the final parameter and the final assignment. No assignment reads another field.
        this.name = name;
    }
}
