package ncb.india.cdr.model;

/**
 * One image of a site-photo album, as the portal sends it. Not stored locally.
 */
public class AlbumImages {

    public String id;
    public String album_id;
    public String cdr_site_img;

    public AlbumImages(String id, String album_id, String cdr_site_img) {
        this.id = id;
        this.album_id = album_id;
        this.cdr_site_img = cdr_site_img;
    }
}
