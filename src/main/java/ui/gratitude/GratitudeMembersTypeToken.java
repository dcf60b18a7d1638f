/*
 * Subclasses Gson's TypeToken so GeneralResponse<Member> keeps its full generic type for parsing;
 * the constructor argument is ignored.
 */
package ui.gratitude;

import com.google.gson.reflect.TypeToken;

import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.roster.Member;
import quadelin.konnect.ui.gratitude.AddGratitudeActivity;

public class GratitudeMembersTypeToken extends TypeToken<GeneralResponse<Member>> {
    public GratitudeMembersTypeToken(AddGratitudeActivity addGratitudeActivity) {
        super();
    }
}
