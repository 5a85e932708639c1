/*
 * Holds one site image record as ten public String fields tied to a project, form and table, with
 * separate remote and local location fields, coordinates, an added time and an action_status.
 */
package ncb.india.cdr.model;

public class SiteImageModel {

    public String site_image_id;
    public String site_image_url;
    public String project_id;
    public String form_id;
    public String table_id;
    public String site_image_local_url;
    public String site_image_lat;
    public String site_image_long;
    public String added_time;    
    public String action_status;  

    /**
     * Arguments map to fields in declaration order. site_image_url and site_image_local_url are
     * independent fields, so either can be set without the other.
     */
    public SiteImageModel(String site_image_id, String site_image_url, String project_id, String form_id, String table_id, String site_image_local_url, String site_image_lat, String site_image_long, String added_time,String action_status) {
        this.site_image_id = site_image_id;
        this.site_image_url = site_image_url;
        this.project_id = project_id;
        this.form_id = form_id;
        this.table_id = table_id;
        this.site_image_local_url = site_image_local_url;
        this.site_image_lat = site_image_lat;
        this.site_image_long = site_image_long;
        this.added_time = added_time;
        this.action_status = action_status;
    }
}
