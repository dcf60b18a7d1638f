/*
 * Collects the five values of a new referral through setters; fields are public with no getters,
 * and no setter checks its argument, so a null or malformed ReferredMobile is stored as given.
 */
package quadelin.konnect.network.models.referral;

public class AddReferralRequest {

    public String Referredby;
    public String Referredto;
    public String ReferredName;
    public String ReferredMobile;
    public String Description;

    public void setDescription(String description) {
        Description = description;
    }

    public void setReferredMobile(String referredMobile) {
        ReferredMobile = referredMobile;
    }

    public void setReferredName(String referredName) {
        ReferredName = referredName;
    }

    public void setReferredby(String referredby) {
        Referredby = referredby;
    }

    public void setReferredto(String referredto) {
        Referredto = referredto;
    }
}
