/*
 * Callback reporting an item click with its model, index, view and action.
 */
package app.callback;

import android.view.View;

import app.ui.util.ItemAction;

public interface ItemClickListener {
    <E> void onItemClick(E model, int index, View view, ItemAction itemAction);
}
