/*
 * Plain holder for one row; it has no logic of its own.
 */
package ncb.india.cdr.model;

/**
 * One row of tbl_about_ncb. informationd_updated_date keeps the column's spelling.
 */
public class AboutNCB {

    public String information_id;
    public String information_description;
    public String information_status;
    public String information_created_date;
    public String informationd_updated_date;

    /**
     * Fields are assigned in parameter order, and all five are Strings, so swapping two arguments
     * compiles without any error.
     */
    public AboutNCB(String information_id, String information_description, String information_status,
                    String information_created_date, String informationd_updated_date) {
        this.information_id = information_id;
        this.information_description = information_description;
        this.information_status = information_status;
        this.information_created_date = information_created_date;
        this.informationd_updated_date = informationd_updated_date;
    }
}
