// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served):
// only the members that the app's layout.binding classes call.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {

    private final View root;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    protected void requestRebind() {
        // Binds at once; the real runtime defers the rebind to the next frame.
        executeBindings();
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** The views of a layout: index 0 the root, the others at the index that idMap gives their id. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, SparseIntArray idMap) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        collect(root, bindings, idMap);
        return bindings;
    }

    private static void collect(View view, Object[] bindings, SparseIntArray idMap) {
        int index = idMap.get(view.getId(), -1);
        if (index > 0) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), bindings, idMap);
            }
        }
    }
}
