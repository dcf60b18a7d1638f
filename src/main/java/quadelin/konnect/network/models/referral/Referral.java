/*
 * Holds one referral record as public strings with getters only; unset fields read as null.
 */
package quadelin.konnect.network.models.referral;

public class Referral {
    public String ReferralId;
    public String Referredby;
    public String Referredto;
    public String ReferredName;
    public String ReferredMobile;
    public String Description;
    /**
     * CreatedAt is text, so string sorting gives date order only if every value uses one
     * zero-padded format.
     */
    public String CreatedAt;
    /**
     * There is a name field for Referredby but none for Referredto.
     */
    public String ReferredbyName;

    public String getCreatedAt() {
        return CreatedAt;
    }

    public String getDescription() {
        return Description;
    }

    public String getReferralId() {
        return ReferralId;
    }

    public String getReferredMobile() {
        return ReferredMobile;
    }

    public String getReferredName() {
        return ReferredName;
    }

    public String getReferredby() {
        return Referredby;
    }

    public String getReferredbyName() {
        return ReferredbyName;
    }

    public String getReferredto() {
        return Referredto;
    }
}
