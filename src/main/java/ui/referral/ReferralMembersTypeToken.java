/*
 * Subclasses Gson's TypeToken so GeneralResponse<Member> keeps its full generic type for parsing;
 * the constructor argument is ignored.
 */
package ui.referral;

import com.google.gson.reflect.TypeToken;

import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.roster.Member;
import quadelin.konnect.ui.referral.AddReferralActivity;

public class ReferralMembersTypeToken extends TypeToken<GeneralResponse<Member>> {
    public ReferralMembersTypeToken(AddReferralActivity addReferralActivity) {
        super();
    }
}
