/*
 * Form for giving gratitude to a chapter member. On create it fetches the chapter's members into
 * the spinner, and the submit button posts the chosen member with the two text fields. Both
 * replies go to BaseActivity's showMembers and onPosted, which dismiss the progress dialog shown
 * before each request and finish the activity after a successful post.
 */
package quadelin.konnect.ui.gratitude;

import android.os.Bundle;

import com.android.volley.Response;

import quadelin.konnect.base.BaseActivity;
import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.gratitude.AddGratitudeRequest;
import quadelin.konnect.network.models.roster.Member;

import app.core.network.ApiClient;
import app.ui.util.AppPrefs;
import app.ui.util.UiUtil;
import layout.binding.SpinnerFormBinding;
import ui.gratitude.GratitudeMembersTypeToken;

import java.util.Locale;

import rotary.dehradun.R;

public class AddGratitudeActivity extends BaseActivity {

    public SpinnerFormBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinner_form);
        setTitle(R.string.give_gratitude);
        binding = new SpinnerFormBinding(findViewById(R.id.root), findViewById(R.id.btn_submit),
                findViewById(R.id.et_name), findViewById(R.id.et_phone), findViewById(R.id.sp_member));
        binding.button.setOnClickListener(view -> addGratitude());

        UiUtil.showProgress(this, getString(R.string.loading));
        // Members are fetched for the chapter id saved in prefs. The type token tells ApiClient to
        // parse the reply as a GeneralResponse of Member.
        ApiClient.execute(this, String.format(Locale.US, "%s/api/Member/GetMemberByChapter?chapterId=%s",
                "https://portal.example", AppPrefs.getChapterId(this)), null, membersListener,
                new GratitudeMembersTypeToken(this).getType(), errorListener);
    }

    /**
     * Field initializers run before onCreate, so binding is still null when this lambda is built.
     * It is read only when the reply arrives, after onCreate has set it.
     */
    public Response.Listener<GeneralResponse<Member>> membersListener = response -> showMembers(response, binding.spinner);

    public void addGratitude() {
        Member member = (Member) binding.spinner.getSelectedItem();
        // With nothing selected (members not loaded yet, or an empty list) the click does nothing
        // and no progress dialog appears.
        if (member == null) return;

        AddGratitudeRequest request = new AddGratitudeRequest();
        // The sender is the mobile number saved in prefs and the receiver is the chosen member's
        // id. The binding's nameInput and phoneInput supply the amount and description text
        // exactly as typed.
        request.setGratitudeby(AppPrefs.getMobile(this));
        request.setGratitudeto(member.getMemberId());
        request.setAmount(binding.nameInput.getText().toString());
        request.setDescription(binding.phoneInput.getText().toString());

        UiUtil.showProgress(this, getString(R.string.loading));
        // The reply is parsed as a raw GeneralResponse, since onPosted reads only its return
        // message.
        ApiClient.execute(this, String.format(Locale.US, "%s/api/Gratitude/AddGratitude", "https://backend.example"),
                request, addedListener, GeneralResponse.class, errorListener);
    }

    public Response.Listener<GeneralResponse<?>> addedListener = response -> onPosted(response, R.string.gratitude_added);
}
