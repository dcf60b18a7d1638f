/*
 * Loads bulletins from a remote endpoint, shows them in a vertical list and opens a bulletin's
 * link when it is tapped. onViewCreated sets up the list, shows a progress dialog and starts the
 * request through ApiClient, passing responseListener and the errorListener field. A reply reaches
 * onBulletinsLoaded, which closes the dialog. On a "success" message with a non-empty list, it
 * installs a BulletinListAdapter that reports taps back to this fragment's onItemClick. The
 * bulletins field holds the most recently loaded list.
 */
package app.bulletin;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;

import quadelin.konnect.network.models.Bulletin;
import quadelin.konnect.network.models.GeneralResponse;

import app.core.base.BaseFragment;
import app.callback.ItemClickListener;
import app.ui.util.ItemAction;
import app.ui.util.AppUtils;
import app.ui.util.UiUtil;
import layout.binding.GridBaseBinding;
import app.core.network.ApiClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

import rotary.dehradun.R;

public class BulletinFragment extends BaseFragment implements ItemClickListener {

    public GridBaseBinding binding;
    public Context context;

    public ArrayList<Bulletin> bulletins = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the options menu callbacks, so that onPrepareOptionsMenu below is called and can
        // hand the menu to prepareMenu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment returns the root
        // itself. The binding is kept so later callbacks can reach recyclerView.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bulletin, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        prepareMenu(menu);
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {

        // Context stays null until this runs. It is then shared by the adapter, the toasts and the
        // link opening in onItemClick.
        context = getActivity();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);

        // The dialog stays up until onBulletinsLoaded dismisses it as its first step.
        UiUtil.showProgress(context, getString(R.string.loading));

        // The TypeToken subclass keeps the full generic type GeneralResponse<Bulletin>, so the
        // client can parse the list with Bulletin as its element type; a plain class literal would
        // lose it.
        Type type = new BulletinTypeToken(this).getType();

        ApiClient.execute(context,
                String.format(
                        Locale.US,
                        "%s/api/Bulletin/GetBulletin",
                        "https://portal.example"
                ),
                null, responseListener, type, errorListener);
    }

    /**
     * A field initialized as a method reference bound to this instance when the fragment is
     * constructed, so it exists before onViewCreated passes it on.
     */
    public Response.Listener<GeneralResponse<Bulletin>> responseListener = this::onBulletinsLoaded;

    @Override
    public <E> void onItemClick(E item, int position, View anchor, ItemAction action) {

        // The cast below relies on the adapter passing only Bulletin items.
        if (item == null) return;

        Bulletin bulletin = (Bulletin) item;

        // Bulletins with a null or empty link are ignored, so a tap on them does nothing.
        if (!TextUtils.isEmpty(bulletin.getBulletinurl()))
            AppUtils.openUrl(context, bulletin.getBulletinurl());

    }

    public void onBulletinsLoaded(GeneralResponse<Bulletin> response) {

        // Dismissed before the attachment check, so the dialog closes even when the fragment has
        // gone.
        UiUtil.dismissProgressDialog();

        // Fragment.getString needs an attached fragment, so a reply that arrives after detaching
        // is dropped here.
        if (getActivity() == null) return;

        if (response == null) {
            UiUtil.showToast(context, getString(R.string.err_occurred));
            return;
        }

        // Exact, case-sensitive match: a message of "Success" takes the error branch.
        if (response.getReturnMessage().equals("success")) {

            if (response.getReturnData() != null && response.getReturnData().size() > 0) {
                // The list is replaced, not merged, and a new adapter is built on each load
                // instead of notifying an existing one.
                bulletins = response.getReturnData();
                BulletinListAdapter adapter = new BulletinListAdapter(context, bulletins, this);
                binding.recyclerView.setAdapter(adapter);
            } else {
                UiUtil.showToast(context, getString(R.string.no_bulletin_found));
            }
        } else {
            UiUtil.showToast(context, getString(R.string.err_occurred));
        }
    }
}
