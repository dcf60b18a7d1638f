package ui.gratitude;

import e.b.c.a0.a;

import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.roster.Member;
import quadelin.konnect.ui.gratitude.AddGratitudeActivity;

public class GratitudeMembersTypeToken extends a<GeneralResponse<Member>> {
    public GratitudeMembersTypeToken(AddGratitudeActivity addGratitudeActivity) {
        super();
    }
}
