package ncb.india.cdr.model;

/**
 * A photo taken at login or logout for an attendance record (tbl_attendance_img).
 */
public class AttendanceImg {

    public String attendance_id;
    public String attendance_img;
    public String attendance_type;
    public String action_status;

    public AttendanceImg(String attendance_id, String attendance_img, String attendance_type,
                         String action_status) {
        this.attendance_id = attendance_id;
        this.attendance_img = attendance_img;
        this.attendance_type = attendance_type;
        this.action_status = action_status;
    }
}
