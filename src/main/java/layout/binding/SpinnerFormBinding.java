/*
 * Immutable holder for a form's LinearLayout root, button, name and phone inputs and spinner. It
 * is not a ViewDataBinding, and the constructor stores each reference as given, with no null
 * checks.
 */
package layout.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

public final class SpinnerFormBinding {
    public final Button button;

    public final EditText nameInput;

    public final EditText phoneInput;

    public final Spinner spinner;

    public final LinearLayout root;

    public SpinnerFormBinding(LinearLayout root, Button button, EditText nameInput,
            EditText phoneInput, Spinner spinner) {
        this.root = root;
        this.button = button;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.spinner = spinner;
    }
}
