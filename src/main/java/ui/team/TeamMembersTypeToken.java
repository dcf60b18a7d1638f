package ui.team;

import com.google.gson.reflect.TypeToken;

import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.roster.Member;

/**
 * Subclasses Gson's TypeToken to keep GeneralResponse<Member> generic for parsing; the fragment
 * argument is ignored.
 */
public class TeamMembersTypeToken extends TypeToken<GeneralResponse<Member>> {
    public TeamMembersTypeToken(TeamFragment teamFragment) {
        super();
    }
}
