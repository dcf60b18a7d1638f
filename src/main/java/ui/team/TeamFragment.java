package ui.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.k.f_2;

import e.a.b.l_2;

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
        binding = f_2.b(inflater, R.layout.fragment_team, container, false);
        return binding.d_4;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        activityContext = i();
        RecyclerView recyclerView = binding.recyclerView;
        // Created but never applied; the grid layout below is used
        new LinearLayoutManager(activityContext);
        recyclerView.setLayoutManager(new GridLayoutManager(activityContext, 2));
        int spacing = t().getDimensionPixelSize(R.dimen.margin_8dp);
        GridSpacingDecoration decoration = new GridSpacingDecoration(2, spacing, false);
        recyclerView.g(decoration);
        recyclerView.setHasFixedSize(true);

        UiUtil.showProgress(activityContext, w(R.string.loading));
        ApiClient.get(activityContext, String.format(Locale.US, "%s/api/Member/getboardMembersbychapterid?chapterid=%s",
                "https://backend.example", AppPrefs.getChapterId(activityContext)), null,
                membersListener, new TeamMembersTypeToken(this).b, errorListener);
    }

    public void onMembersLoaded(GeneralResponse response) {
        UiUtil.dismissProgressDialog();
        if (i() != null) {
            if (response == null || !response.getReturnMessage().equals("success")) {
                UiUtil.showToast(activityContext, w(R.string.err_occurred));
                return;
            }

            if (response.getReturnData().size() > 0) {
                ArrayList<Member> members = response.getReturnData();
                if (members != null && !members.isEmpty()) {
                    MemberAdapter adapter = new MemberAdapter(activityContext, members);
                    binding.recyclerView.setAdapter(adapter);
                }
            } else {
                UiUtil.showToast(activityContext, w(R.string.no_data));
            }
        }
    }

    public final l_2.b<GeneralResponse<Member>> membersListener = this::onMembersLoaded;
}
