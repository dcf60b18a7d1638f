/*
 * Shows the chapter's board members in a two-column grid, fetched for the chapter id kept in app
 * preferences. onViewCreated configures the grid and its spacing, shows a loading indicator and
 * sends the request with the type from TeamMembersTypeToken, so the reply parses as
 * GeneralResponse<Member>. membersListener routes the reply to onMembersLoaded. That method closes
 * the indicator, checks the reply, and attaches a MemberAdapter when members are returned or shows
 * a no-data toast.
 */
package ui.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import com.android.volley.Response;

import app.core.base.BaseFragment;
import app.core.network.ApiClient;
import app.ui.util.AppPrefs;
import app.ui.util.GridSpacingDecoration;
import app.ui.util.UiUtil;
import layout.binding.RecyclerBaseBinding;

import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.roster.Member;

import java.util.ArrayList;
import java.util.Locale;

import rotary.dehradun.R;

public class TeamFragment extends BaseFragment {

    public RecyclerBaseBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_team, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Set here so the reply callback can show toasts and build the adapter with it.
        context = getActivity();
        RecyclerView recyclerView = binding.recyclerView;
        // The span count of 2 matches the first argument of GridSpacingDecoration below, so the
        // spacing is laid out for the same two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The spacing comes from a dimension resource and is converted to whole pixels for the
        // decoration.
        int spacing = getResources().getDimensionPixelSize(R.dimen.margin_8dp);
        GridSpacingDecoration decoration = new GridSpacingDecoration(2, spacing, false);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setHasFixedSize(true);

        UiUtil.showProgress(context, getString(R.string.loading));
        // A Type is passed instead of a class, because a plain class literal cannot carry the
        // Member parameter of GeneralResponse.
        ApiClient.execute(context, String.format(Locale.US, "%s/api/Member/getboardMembersbychapterid?chapterid=%s",
                "https://backend.example", AppPrefs.getChapterId(context)), null,
                membersListener, new TeamMembersTypeToken(this).getType(), errorListener);
    }

    /**
     * Takes the raw GeneralResponse, so the member list taken from it below is an unchecked
     * assignment that relies on the type token used for parsing.
     */
    public void onMembersLoaded(GeneralResponse response) {
        UiUtil.dismissProgressDialog();
        if (getActivity() != null) {
            // Only an exact "success" message passes. A null response or any other message shows
            // the generic error toast.
            if (response == null || !response.getReturnMessage().equals("success")) {
                UiUtil.showToast(context, getString(R.string.err_occurred));
                return;
            }

            if (response.getReturnData() != null && response.getReturnData().size() > 0) {
                ArrayList<Member> members = response.getReturnData();
                if (members != null && !members.isEmpty()) {
                    MemberAdapter adapter = new MemberAdapter(context, members);
                    binding.recyclerView.setAdapter(adapter);
                }
            } else {
                UiUtil.showToast(context, getString(R.string.no_data));
            }
        }
    }

    /**
     * Declared after the methods, but field initializers run at construction, so it is set before
     * onViewCreated uses it.
     */
    public final Response.Listener<GeneralResponse<Member>> membersListener = this::onMembersLoaded;
}
