/*
 * Constants that mirror app.R.layout ids. The first group repeats each layout file's name, and the
 * second gives other names to some of the same layouts. Several second-group constants equal
 * first-group ones. For example, token and f_authentication both hold R.layout.f_authentication,
 * so the two names are the same id, not two layouts.
 */
package res;

import app.R;

/**
 * Layout ids (app.R.layout). The data binder mapper uses the file names, the binding classes and
 * the activity use the names below them.
 */
public final class LayoutIds {
    public static final int d_progress = R.layout.d_progress;
    public static final int d_timeout_cancellable_progress = R.layout.d_timeout_cancellable_progress;
    public static final int f_authentication = R.layout.f_authentication;
    public static final int f_connection = R.layout.f_connection;
    public static final int f_content = R.layout.f_content;
    public static final int f_input = R.layout.f_input;
    public static final int f_network = R.layout.f_network;
    public static final int f_rc = R.layout.f_rc;
    public static final int f_server_list = R.layout.f_server_list;
    /**
     * These have no second-group alias: v_btn_text_icon, v_fly_mouse, v_header, v_menu, v_rc_main,
     * v_rc_media, v_rc_numpad, v_server_list, v_server_list_empty and v_token_item.
     */
    public static final int v_btn_text_icon = R.layout.v_btn_text_icon;
    public static final int v_fly_mouse = R.layout.v_fly_mouse;
    public static final int v_header = R.layout.v_header;
    public static final int v_menu = R.layout.v_menu;
    public static final int v_menu_item = R.layout.v_menu_item;
    public static final int v_numpad = R.layout.v_numpad;
    public static final int v_rc_main = R.layout.v_rc_main;
    public static final int v_rc_media = R.layout.v_rc_media;
    public static final int v_rc_numpad = R.layout.v_rc_numpad;
    public static final int v_server_item = R.layout.v_server_item;
    public static final int v_server_list = R.layout.v_server_list;
    public static final int v_server_list_empty = R.layout.v_server_list_empty;
    public static final int v_token = R.layout.v_token;
    public static final int v_token_item = R.layout.v_token_item;

    /**
     * main_activity is the only constant for a_main; it has no first-group twin.
     */
    public static final int main_activity = R.layout.a_main;
    /**
     * Each alias from here down equals one first-group constant. Renaming or removing a layout
     * file means updating both places.
     */
    public static final int token = R.layout.f_authentication;
    public static final int buttonLabel = R.layout.d_timeout_cancellable_progress;
    public static final int titleText = R.layout.d_progress;
    public static final int frameLayout = R.layout.f_connection;
    public static final int main_drawer = R.layout.f_content;
    public static final int input_toolbar = R.layout.f_input;
    public static final int toggle = R.layout.f_network;
    public static final int remoteControl = R.layout.f_rc;
    public static final int serverPanel = R.layout.f_server_list;
    public static final int menuItem = R.layout.v_menu_item;
    public static final int numberPad = R.layout.v_numpad;
    public static final int icon_label = R.layout.v_server_item;
    public static final int listLayout = R.layout.v_token;

    private LayoutIds() {
    }
}
