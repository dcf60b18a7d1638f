/*
 * Base for fragments that stores the attached Context for later use. It supplies a Volley error
 * listener that closes the progress dialog and shows a generic error toast, and it hides the
 * search action in a menu.
 */
package app.core.base;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;

import app.ui.util.UiUtil;

import rotary.dehradun.R;

public class BaseFragment extends Fragment {

    public Context context;

    public Response.ErrorListener errorListener = error -> {
        UiUtil.dismissProgressDialog();
        // Before onAttach has run, context is null, so the toast is passed a null message instead
        // of the looked-up string.
        UiUtil.showToast(context, context != null ? context.getString(R.string.err_occurred) : null);
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void prepareMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_search);
        if (item != null) item.setVisible(false);
    }
}
