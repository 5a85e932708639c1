/*
 * Holds three public String values, link, date and local_link, each set by the constructor.
 */
package ncb.india.cdr.model;

public class DownloadManager {
    public String link,date,local_link;

    public DownloadManager(String link, String date, String local_link) {
        this.link = link;
        this.date = date;
        this.local_link = local_link;
    }
}
