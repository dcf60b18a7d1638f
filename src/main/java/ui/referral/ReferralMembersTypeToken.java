package ui.referral;

import e.b.c.a0.a;

import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.roster.Member;
import quadelin.konnect.ui.referral.AddReferralActivity;

public class ReferralMembersTypeToken extends a<GeneralResponse<Member>> {
    public ReferralMembersTypeToken(AddReferralActivity addReferralActivity) {
        super();
    }
}
