/*
 * Mirrors ten app.R.id view ids. Field names are camel-case forms of the resource names, for
 * example recyclerView for R.id.recycler_view.
 */
package res;

import app.R;

/**
 * View ids (app.R.id) that the bindings and the activity look up.
 */
public final class ViewIds {
    public static final int container = R.id.container;
    public static final int toolbar = R.id.toolbar;
    public static final int title = R.id.title;
    public static final int icon = R.id.icon;
    public static final int recyclerView = R.id.recycler_view;
    public static final int tokenHint = R.id.token_hint;
    public static final int keysGuideline = R.id.keys_guideline;
    public static final int padGuideline = R.id.pad_guideline;
    public static final int mouseLayout = R.id.mouse_layout;
    public static final int list = R.id.list;

    /**
     * The private constructor keeps this a holder of constants only.
     */
    private ViewIds() {
    }
}
