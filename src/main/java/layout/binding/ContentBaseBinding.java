/*
 * Abstract ViewDataBinding base whose constructor accepts a RecyclerView but does not store it,
 * passing only the component, root and field count upward.
 */
package layout.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentBaseBinding extends ViewDataBinding {

    public ContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
