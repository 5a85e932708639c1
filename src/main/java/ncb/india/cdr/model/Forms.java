/*
 * Holds a form's id, name and table text as public fields set by the constructor, unchecked.
 */
package ncb.india.cdr.model;

public class Forms {
    public String   form_id ;
    public String   form_name ;
    public String   form_table ;

    public Forms(String form_id, String form_name, String form_table) {
        this.form_id = form_id;
        this.form_name = form_name;
        this.form_table = form_table;
    }
}
