package ui.team;

import e.b.c.a0.a;

import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.roster.Member;

public class TeamMembersTypeToken extends a<GeneralResponse<Member>> {
    public TeamMembersTypeToken(TeamFragment teamFragment) {
        super();
    }
}
