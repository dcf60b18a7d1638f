/*
 * Lists the actions a list item can trigger: editing, deleting or selecting it.
 */
package app.ui.util;

public enum ItemAction {
    EDIT, DELETE, SELECT
}
