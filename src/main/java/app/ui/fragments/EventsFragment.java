package app.ui.fragments;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import e.a.b.l_2;
import e.b.c.j_2;

import quadelin.konnect.network.models.event.Event;
import quadelin.konnect.network.models.event.EventsResponse;
import quadelin.konnect.ui.services.EventCalendarIntentService;

import d.k.f_2;
import com.app.base.BaseFragment;
import com.app.network.ApiClient;
import layout.binding.PagerBaseBinding;
import app.list.adapters.EventListAdapter;
import app.ui.util.AppPrefs;
import app.ui.util.AppUtils;
import app.ui.util.UiUtil;

import rotary.dehradun.R;

import java.util.ArrayList;
import java.util.Locale;

public class EventsFragment extends BaseFragment
{
    public PagerBaseBinding binding;

    public EventListAdapter adapter;

    public final ArrayList<Event> events = new ArrayList<>();

    public LinearLayoutManager layoutManager;

    public boolean isLoading = true;

    public int pageIndex = 1;

    public boolean hasMore = true;

    @Override public void E(Bundle savedInstanceState)
    {
        super.E(savedInstanceState);

        c0(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = (PagerBaseBinding) f_2.b(inflater, R.layout.fragment_event, container, false);
        return binding.d_4;
    }

    @Override public void N(Menu menu)
    {
        prepareMenu(menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);

        adapter = new EventListAdapter(context, events);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.h(new EventsScrollListener());

        loadEvents();
    }

    public void loadEvents()
    {
        UiUtil.showProgress(context, w(R.string.loading));

        String url = String.format(Locale.US, "%s/api/Events/GetEvents?mobile=%s&PageIndex=%d&PageSize=%d",
                "https://backend.example", AppPrefs.getReferralDone(context), pageIndex, 50);

        ApiClient.execute(context, url, null, responseListener, EventsResponse.class, errorListener);
    }

    // ---------------------------------------------------------------------------------------------------------------------------- //

    public l_2.b<EventsResponse> responseListener = this::onEventsLoaded;

    public void onEventsLoaded(EventsResponse response)
    {
        UiUtil.dismissProgressDialog();

        if (i() == null)
        {
            return;
        }

        if (response != null && response.getReturnMessage().equals("success"))
        {ArrayList<Event> events;

            int pageLimit = 50;

            if (response.getReturnData().size() > 0)
            {
                hasMore = (response.getReturnData().size() >= pageLimit);
                isLoading = true;

                if ((events = response.getReturnData()) != null && !events.isEmpty())
                {
                    pageIndex++;

                    this.events.addAll(events);

                    adapter.a_5.b();
                }

                events = response.getReturnData();

                ArrayList<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.READ_CALENDAR);
                permissions.add(Manifest.permission.WRITE_CALENDAR);

                if (context != null && AppUtils.hasPermissions(context, permissions) && events != null)
                {
                    Intent intent;
                    if (i() != null)
                    {
                        intent = new Intent(i(), EventCalendarIntentService.class);
                        intent.putExtra("EXTRA_DATA", new j_2().h(events));
                        EventCalendarIntentService.enqueue(context, intent);
                    }
                }
            }
            else
            {
                UiUtil.showToast(context, w(R.string.no_events_found));
            }
        }
        else
        {
            UiUtil.showToast(context, w(R.string.err_occurred));
        }
    }

    // ---------------------------------------------------------------------------------------------------------------------------- //

    public class EventsScrollListener extends RecyclerView.OnScrollListener {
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
                        loadEvents();
                    }
                }
            }
        }
    }

}
