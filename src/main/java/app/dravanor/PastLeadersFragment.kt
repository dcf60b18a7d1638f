/*
 * Lists past leaders for the chapter id stored in AppPrefs. onCreateView inflates the binding, and
 * onViewCreated needs it, because it sets up the RecyclerView there, shows a progress dialog and
 * sends the request through ApiClient.execute. responseListener closes the dialog. On a "success"
 * reply with a non-empty list it installs a new adapter; otherwise it shows a toast.
 */
package app.dravanor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.network.ApiClient
import app.core.base.BaseFragment
import layout.binding.PagerBaseBinding
import app.ui.util.AppPrefs
import app.ui.util.UiUtil
import com.android.volley.Response
import quadelin.konnect.network.models.GeneralResponse
import quadelin.konnect.network.models.PastLeader
import rotary.dehradun.R
import java.lang.reflect.Type
import java.util.Locale

class PastLeadersFragment : BaseFragment() {

    /**
     * Stays null until onCreateView runs, and later code dereferences it with !!.
     */
    var binding: PagerBaseBinding? = null
    var adapter: PastLeaderAdapter? = null
    var layoutManager: LinearLayoutManager? = null

    private val responseListener = Response.Listener<GeneralResponse<PastLeader>> { pastLeadersResponse ->
        UiUtil.dismissProgressDialog()
        // Skips all UI work if the fragment is no longer attached when the reply arrives.
        if (activity != null) {
            // Only the exact returnMessage "success" counts; a null response or any other message
            // falls through to the generic error toast.
            if (pastLeadersResponse != null && pastLeadersResponse.returnMessage == "success") {
                if (!pastLeadersResponse.returnData.isNullOrEmpty()) {
                    val list = pastLeadersResponse.returnData
                    if (list != null && list.isNotEmpty()) {
                        // Each successful reply builds a fresh adapter over the returned list and
                        // replaces any earlier one.
                        adapter = PastLeaderAdapter(context, list)
                        binding!!.recyclerView.adapter = adapter
                    }
                } else {
                    // Reached when returnData is null or empty.
                    UiUtil.showToast(context, getString(R.string.no_past_leaders_found))
                }
            } else {
                UiUtil.showToast(context, getString(R.string.err_occurred))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so the menu callbacks, including onPrepareOptionsMenu, run for this fragment.
        this.setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = DataBindingUtil.inflate<PagerBaseBinding>(
            inflater,
            R.layout.fragment_event,
            container,
            false
        )

        return binding?.root
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        this.prepareMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.setHasFixedSize(true)

        // The dialog stays open until responseListener dismisses it.
        UiUtil.showProgress(context, getString(R.string.loading))

        // An anonymous TypeToken subclass keeps the generic argument PastLeader at runtime, so the
        // parser can build GeneralResponse<PastLeader> despite erasure.
        var request: Type = PastLeaderListType().type

        ApiClient.execute(
            context, String.format(
                Locale.US,
                "%s/api/Member/getpastleaderbychapterid?chapterid=%s",
                "https://api.example",
                AppPrefs.getChapterId(context)
            ), null, responseListener, request, errorListener)
    }

}
