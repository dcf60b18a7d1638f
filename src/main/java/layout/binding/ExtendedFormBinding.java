/*
 * Immutable holder for a form's LinearLayout root, button, three text inputs and spinner. It is
 * not a ViewDataBinding: the constructor just stores the references it is given, with no null
 * checks, so the caller must find the views first.
 */
package layout.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

public final class ExtendedFormBinding {
    public final Button button;

    public final EditText nameInput;

    public final EditText phoneInput;

    public final EditText emailInput;

    public final Spinner spinner;

    public final LinearLayout root;

    /**
     * Arguments arrive root first, then button, name, phone, email and spinner. Swapping two
     * EditTexts still compiles.
     */
    public ExtendedFormBinding(LinearLayout root, Button button, EditText nameInput,
            EditText phoneInput, EditText emailInput, Spinner spinner) {
        this.root = root;
        this.button = button;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.spinner = spinner;
    }
}
