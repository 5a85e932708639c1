/*
 * Pairs a form's id, name and sub-name as public text fields set once by the constructor.
 */
package ncb.india.cdr.model;

public class Form{
    public String form_id, form_name;
    public String form_sub_name;

    public Form(String form_id, String form_name, String form_sub_name) {
        this.form_id = form_id;
        this.form_name = form_name;
        this.form_sub_name = form_sub_name;
    }

}
