/*
 * Holds the view_tree_view_model_store_owner resource id in a mutable static field.
 */
package app.viewmodel;

import app.R;

public abstract class ResourceIds {
    public static int resourceId = R.id.view_tree_view_model_store_owner;
}
