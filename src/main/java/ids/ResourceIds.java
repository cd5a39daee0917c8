/*
 * Holds one mutable static copy of the R.id.view_tree_lifecycle_owner resource id.
 */
package ids;

import app.R;

public abstract class ResourceIds {

    public static int resourceId = R.id.view_tree_lifecycle_owner;

}
