/*
 * Binds a search layout rooted in a LinearLayout. The views with ids cv_search, et_search and
 * rv_roster are mapped and passed in that order to SearchBaseBinding. Construction tags the root
 * with this binding and schedules a first pass. No variables are bound, so executeBindings only
 * clears dirtyFlags, which hasPendingBindings reads.
 */
package layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import rotary.dehradun.R;

public class SearchRosterBinding extends SearchBaseBinding {

    public static final SparseIntArray idMap;

    public long dirtyFlags = -1L;

    public final LinearLayout root;

    static {
        idMap = new SparseIntArray();
        idMap.put(R.id.cv_search, 1);
        idMap.put(R.id.et_search, 2);
        // Slots 1 to 3 match the constructor's casts, and slot 0 holds the root, so the mapped
        // array needs four entries. Adding a view means a new slot and a larger count.
        idMap.put(R.id.rv_roster, 3);
    }

    public SearchRosterBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, idMap));
    }

    private SearchRosterBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (CardView) bindings[1], (EditText) bindings[2],
                (RecyclerView) bindings[3]
                );
        // This cast is LinearLayout rather than FrameLayout; the layout's root must be a
        // LinearLayout, or this line throws ClassCastException.
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Mark all bindings dirty and schedule the first binding pass
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
