/*
 * Abstract ViewDataBinding base for a search screen. It holds a CardView, a search EditText and a
 * RecyclerView as public final fields, each set once in the constructor after the super call.
 * Subclasses must supply the three views in that order.
 */
package layout.binding;

import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBaseBinding extends ViewDataBinding {

    public final CardView cardView;

    public final EditText searchInput;

    public final RecyclerView recyclerView;

    public SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardView, EditText searchInput, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
    }
}
