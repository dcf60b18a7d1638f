/*
 * Binds a FrameLayout-rooted layout and casts its mapped RecyclerView, rv_club_info, for
 * PlainBaseBinding, which does not store it. Construction tags the root view with this binding and
 * schedules a first pass. That pass only resets dirtyFlags because nothing is bound, after which
 * hasPendingBindings answers false.
 */
package layout.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import rotary.dehradun.R;

public class ClubInfoBinding extends PlainBaseBinding {

    public static final SparseIntArray idMap;

    public long dirtyFlags = -1L;

    public final FrameLayout root;

    static {
        idMap = new SparseIntArray();
        idMap.put(R.id.rv_club_info, 1);
    }

    public ClubInfoBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, idMap));
    }

    private ClubInfoBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 tells ViewDataBinding that this binding tracks no observable local fields.
        super(bindingComponent, view, 0, (RecyclerView) bindings[1]
                );
        this.root = (FrameLayout) bindings[0];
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
            // Within this class only the constructor sets the flags nonzero. This is therefore
            // true from construction until the first executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
