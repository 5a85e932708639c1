/*
 * Plain holder for one attendance record, with no logic. All 18 fields are Strings, including
 * times, coordinates and total_time, so callers parse them before doing any arithmetic.
 */
package ncb.india.cdr.model;

/**
 * One day of the user's own attendance, as stored in tbl_attendance.
 */
public class Attendance {

    /**
     * id and attendance_id are separate fields; the constructor takes id first.
     */
    public String id;
    public String attendance_id;
    public String user_id;
    /**
     * Login and logout each have their own time and coordinates. A record can be filled at login
     * and completed at logout.
     */
    public String attendance_login_time;
    public String attendance_logout_time;
    public String attendance_date;
    /**
     * Coordinates are kept as text, so a distance check must parse them to doubles first.
     */
    public String attendance_login_lat;
    public String attendance_login_long;
    public String attendance_logout_lat;
    public String attendance_logout_long;
    /**
     * total_time is whatever text the caller stored; it is not computed from the login and logout
     * times here.
     */
    public String total_time;
    public String attendance_status;
    public String created_date;
    public String update_date;
    /**
     * action_status is separate from attendance_status; the two are set independently.
     */
    public String action_status;
    public String attendance_leave;
    public String attendance_leave_reason;
    public String attendance_input_time;

    /**
     * Takes 18 Strings in field order. Since every argument has the same type, a wrong order only
     * shows up as wrong data.
     */
    public Attendance(String id, String attendance_id, String user_id, String attendance_login_time,
                      String attendance_logout_time, String attendance_date, String attendance_login_lat,
                      String attendance_login_long, String attendance_logout_lat,
                      String attendance_logout_long, String total_time, String attendance_status,
                      String created_date, String update_date, String action_status, String attendance_leave,
                      String attendance_leave_reason, String attendance_input_time) {
        this.id = id;
        this.attendance_id = attendance_id;
        this.user_id = user_id;
        this.attendance_login_time = attendance_login_time;
        this.attendance_logout_time = attendance_logout_time;
        this.attendance_date = attendance_date;
        this.attendance_login_lat = attendance_login_lat;
        this.attendance_login_long = attendance_login_long;
        this.attendance_logout_lat = attendance_logout_lat;
        this.attendance_logout_long = attendance_logout_long;
        this.total_time = total_time;
        this.attendance_status = attendance_status;
        this.created_date = created_date;
        this.update_date = update_date;
        this.action_status = action_status;
        this.attendance_leave = attendance_leave;
        this.attendance_leave_reason = attendance_leave_reason;
        this.attendance_input_time = attendance_input_time;
    }
}
