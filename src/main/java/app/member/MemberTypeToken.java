/*
 * Captures the generic type GeneralResponse<Member> as a Type, so Gson can parse member replies.
 */
package app.member;

import com.google.gson.reflect.TypeToken;

import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.roster.Member;

public class MemberTypeToken extends TypeToken<GeneralResponse<Member>> {

    public MemberTypeToken(MemberChapterFragment fragment) {
        super();
    }
}
