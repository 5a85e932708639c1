/*
 * Holds one location fix for a user as eight public String fields, assigned positionally by the
 * constructor with no checks.
 */
package ncb.india.cdr.model;

public class LiveLocation {

    public String id;
    public String location_id;
    public String user_id;
    /**
     * Latitude and longitude stay as text, so numeric use needs parsing, for example with
     * Double.parseDouble, which throws NumberFormatException on malformed input.
     */
    public String location_lat;
    public String location_long;
    public String location_date_time;
    public String location_status;
    public String action_status;

    public LiveLocation(String id, String location_id, String user_id, String location_lat, String location_long, String location_date_time, String location_status, String action_status) {
        this.id = id;
        this.location_id = location_id;
        this.user_id = user_id;
        this.location_lat = location_lat;
        this.location_long = location_long;
        this.location_date_time = location_date_time;
        this.location_status = location_status;
        this.action_status = action_status;
    }

}
