/*
 * Holds one news item as seven public String fields, set by the constructor in declaration order
 * with no validation.
 */
package ncb.india.cdr.model;

public class NewsUpdates {

    public String news_id;
    public String news_name;
    public String news_img;
    public String news_description;
    public String news_status;
    public String news_created_date;
    public String news_updated_date;

    /**
     * All parameters are Strings, so the compiler cannot catch two of them passed in the wrong
     * order.
     */
    public NewsUpdates(String news_id, String news_name, String news_img, String news_description, String news_status, String news_created_date, String news_updated_date) {
        this.news_id = news_id;
        this.news_name = news_name;
        this.news_img = news_img;
        this.news_description = news_description;
        this.news_status = news_status;
        this.news_created_date = news_created_date;
        this.news_updated_date = news_updated_date;
    }

}
