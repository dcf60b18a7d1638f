package app.ui.fragments;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import e.a.b.l_2;
import e.b.c.a0.a;

import quadelin.konnect.network.models.GeneralResponse;
import quadelin.konnect.network.models.roster.Member;

import d.k.f_2;
import com.app.base.BaseFragment;
import com.app.network.ApiClient;
import layout.binding.DetailBaseBinding;
import app.list.adapters.MemberListAdapter;
import app.ui.util.AppUtils;
import app.ui.util.UiUtil;

import rotary.dehradun.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

public class MembersFragment extends BaseFragment
{
    public DetailBaseBinding binding;

    public MemberListAdapter adapter;

    public ArrayList<Member> members = new ArrayList<>();

    public LinearLayoutManager layoutManager;

    public boolean isLoading = true;

    public int pageIndex = 1, pageSize = 20;

    public boolean hasMore = true;

    @Override public void E(Bundle savedInstanceState)
    {
        super.E(savedInstanceState);

        c0(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = (DetailBaseBinding) f_2.b(inflater, R.layout.fragment_konnect, container, false);
        return binding.d_4;
    }

    @Override public void N(Menu menu)
    {
        prepareMenu(menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        context = i();

        layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);

        adapter = new MemberListAdapter(context, members);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.h(new MembersScrollListener());

        loadMembers();
    }

    // ---------------------------------------------------------------------------------------------------------------------------- //

    public class MembersScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                int visibleItemCount = layoutManager.y();
                int totalItemCount = layoutManager.I();
                int pastItemsVisible = layoutManager.j1();

                if (isLoading && (visibleItemCount + pastItemsVisible) >= totalItemCount) {
                    isLoading = false;

                    if (hasMore) {
                        loadMembers();
                    }
                }
            }
        }
    }

    // ---------------------------------------------------------------------------------------------------------------------------- //

    public l_2.b<GeneralResponse<Member>> responseListener = this::onMembersLoaded;

    public void onMembersLoaded(GeneralResponse response) {
        UiUtil.dismissProgressDialog();

        if (i() == null) return;

        if (response != null && response.getReturnMessage().equals("success")) {
            ArrayList<Member> members;

            int limit = pageSize;

            if (response.getReturnData().size() > 0) {
                hasMore = (response.getReturnData().size() >= limit);

                isLoading = true;
                if ((members = response.getReturnData()) != null && !members.isEmpty()) {
                    pageIndex++;

                    this.members.addAll(members);

                    adapter.a_5.b();
                }
            } else {
                UiUtil.showToast(context, w(R.string.no_member_found));
            }
        } else {
            UiUtil.showToast(context, w(R.string.err_occurred));
        }
    }

    public final void loadMembers() {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

        if (AppUtils.hasPermissions(context, permissions)) {
            UiUtil.showProgress(context, w(R.string.loading));

            Type jsonType = new a<GeneralResponse<Member>>() {}.b;
            ApiClient.execute(context, String.format(Locale.US, "%s/getallchapterMembers?PageIndex=%d&PageSize=%d",
                    "https://backend.example", pageIndex, pageSize), null, responseListener, jsonType, errorListener);
        } else {
            Toast.makeText(context, "Allow location permission to use this feature.", Toast.LENGTH_LONG).show();
        }
    }
}
