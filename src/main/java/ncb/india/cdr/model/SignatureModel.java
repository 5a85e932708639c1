/*
 * Holds one signature entry as five public String fields set positionally by the constructor: the
 * signer's name and designation, the signature value itself and an action_status.
 */
package ncb.india.cdr.model;

public class SignatureModel {

    public String signature_id;
    public String signature_name;
    public String signature_designation;
    public String signature;
    public String action_status;

    public SignatureModel(String signature_id, String signature_name, String signature_designation, String signature, String action_status) {
        this.signature_id = signature_id;
        this.signature_name = signature_name;
        this.signature_designation = signature_designation;
        this.signature = signature;
        this.action_status = action_status;
    }

}
