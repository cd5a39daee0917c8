/*
 * Holds the resource id used as the tag key for a view's saved-state owner.
 */
package app.savedstate;

import app.R;

public abstract class ViewTagIds {

    public static int savedStateTagId = R.id.view_tree_saved_state_registry_owner;

}
