/*
 * Maps Android layout resource ids and root-view tags to the binding classes that wrap those
 * layouts. A layout id is first translated through layoutIdMap into a dense local constant from 1
 * to 23. getDataBinder switches on that constant, checks that the view's tag equals the expected
 * "layout/..._0" string and constructs the matching binding. getLayoutId works the other way, from
 * tag to layout id through InnerLayoutIdLookup, and convertBrIdToString turns BR ids into variable
 * names through InnerBrLookup. Every table is filled by a static initializer when its class loads
 * and is only read after that.
 */
package com.selnolix.mobile.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import res.LayoutIds;

import app.ui.binding.ButtonRowBinding;
import app.ui.binding.ButtonPanelBinding;
import app.ui.binding.ButtonTextBinding;
import app.ui.binding.ClickableTextBinding;
import app.ui.binding.CaptionItemBindingImpl;
import app.ui.binding.ConnectionDetailBindingImpl;
import app.ui.binding.ContainerBinding;
import app.ui.binding.DeviceInfoBinding;
import app.ui.binding.EmptyListBinding;
import app.ui.binding.InputBarBinding;
import app.ui.binding.InputPanelViewBinding;
import app.ui.binding.KeypadBinding;
import app.ui.binding.LabelItemBindingImpl;
import app.ui.binding.ListItemBinding;
import app.ui.binding.MenuDrawerBinding;
import app.ui.binding.NameTextBindingImpl;
import app.ui.binding.NumberPadViewBinding;
import app.ui.binding.RemoteControlBinding2;
import app.ui.binding.ServerPanelViewBinding;
import app.ui.binding.TitledLabelBinding;
import app.ui.binding.TitleTextBindingImpl;
import app.ui.binding.ToggleRowBinding;
import app.ui.binding.AuthTokenBinding;

/**
 * Data binder mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local constants run from 1 to 23 with no gaps. 0 is left unused because layoutIdMap returns
     * 0 for an id it does not hold, so 0 must mean "not one of this mapper's layouts".
     */
    private static final int LAYOUT_DPROGRESS = 1;

    private static final int LAYOUT_DTIMEOUTCANCELLABLEPROGRESS = 2;

    private static final int LAYOUT_FAUTHENTICATION = 3;

    private static final int LAYOUT_FCONNECTION = 4;

    private static final int LAYOUT_FCONTENT = 5;

    private static final int LAYOUT_FINPUT = 6;

    private static final int LAYOUT_FNETWORK = 7;

    private static final int LAYOUT_FRC = 8;

    private static final int LAYOUT_FSERVERLIST = 9;

    private static final int LAYOUT_VBTNTEXTICON = 10;

    private static final int LAYOUT_VFLYMOUSE = 11;

    private static final int LAYOUT_VHEADER = 12;

    private static final int LAYOUT_VMENU = 13;

    private static final int LAYOUT_VMENUITEM = 14;

    private static final int LAYOUT_VNUMPAD = 15;

    private static final int LAYOUT_VRCMAIN = 16;

    private static final int LAYOUT_VRCMEDIA = 17;

    private static final int LAYOUT_VRCNUMPAD = 18;

    private static final int LAYOUT_VSERVERITEM = 19;

    private static final int LAYOUT_VSERVERLIST = 20;

    private static final int LAYOUT_VSERVERLISTEMPTY = 21;

    private static final int LAYOUT_VTOKEN = 22;

    private static final int LAYOUT_VTOKENITEM = 23;

    /**
     * The capacity of 23 matches the number of entries put below, one for each LAYOUT_ constant.
     */
    private static final SparseIntArray layoutIdMap = new SparseIntArray(23);

    static {
        // Each layout resource id is paired with exactly one local constant. A layout added here
        // also needs a case in the switch of getDataBinder and a tag entry in InnerLayoutIdLookup,
        // or it will not bind or resolve.
        layoutIdMap.put(LayoutIds.d_progress, LAYOUT_DPROGRESS);
        layoutIdMap.put(LayoutIds.d_timeout_cancellable_progress, LAYOUT_DTIMEOUTCANCELLABLEPROGRESS);
        layoutIdMap.put(LayoutIds.f_authentication, LAYOUT_FAUTHENTICATION);
        layoutIdMap.put(LayoutIds.f_connection, LAYOUT_FCONNECTION);
        layoutIdMap.put(LayoutIds.f_content, LAYOUT_FCONTENT);
        layoutIdMap.put(LayoutIds.f_input, LAYOUT_FINPUT);
        layoutIdMap.put(LayoutIds.f_network, LAYOUT_FNETWORK);
        layoutIdMap.put(LayoutIds.f_rc, LAYOUT_FRC);
        layoutIdMap.put(LayoutIds.f_server_list, LAYOUT_FSERVERLIST);
        layoutIdMap.put(LayoutIds.v_btn_text_icon, LAYOUT_VBTNTEXTICON);
        layoutIdMap.put(LayoutIds.v_fly_mouse, LAYOUT_VFLYMOUSE);
        layoutIdMap.put(LayoutIds.v_header, LAYOUT_VHEADER);
        layoutIdMap.put(LayoutIds.v_menu, LAYOUT_VMENU);
        layoutIdMap.put(LayoutIds.v_menu_item, LAYOUT_VMENUITEM);
        layoutIdMap.put(LayoutIds.v_numpad, LAYOUT_VNUMPAD);
        layoutIdMap.put(LayoutIds.v_rc_main, LAYOUT_VRCMAIN);
        layoutIdMap.put(LayoutIds.v_rc_media, LAYOUT_VRCMEDIA);
        layoutIdMap.put(LayoutIds.v_rc_numpad, LAYOUT_VRCNUMPAD);
        layoutIdMap.put(LayoutIds.v_server_item, LAYOUT_VSERVERITEM);
        layoutIdMap.put(LayoutIds.v_server_list, LAYOUT_VSERVERLIST);
        layoutIdMap.put(LayoutIds.v_server_list_empty, LAYOUT_VSERVERLISTEMPTY);
        layoutIdMap.put(LayoutIds.v_token, LAYOUT_VTOKEN);
        layoutIdMap.put(LayoutIds.v_token_item, LAYOUT_VTOKENITEM);
    }

    /**
     * Returns a one-element list holding the base adapters mapper from the data binding library,
     * so that mapper is used alongside this one.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single root view. The binding class is chosen from layoutId, and
     * the view's tag confirms which layout was inflated. Returns null for a layout id this mapper
     * does not know, and throws if the tag is missing or does not match.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get gives 0 for a missing key, so an unknown layoutId becomes 0 here.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // Only ids found in layoutIdMap go on to the tag check. Every other id drops through to
        // the final return null.
        if(localizedLayoutId > 0) {
            // The tag is typed Object, so it is only compared with equals and never cast.
            final Object tag = view.getTag();
            // A mapped layout whose root view has no tag cannot be matched to a binding, so this
            // throws instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // There is no default branch. The switch covers all 23 values layoutIdMap can return,
            // so for a mapped id one of these cases always returns or throws.
            switch(localizedLayoutId) {
                // Each case accepts exactly one tag string. Any other tag value, including a
                // different suffix such as "layout/d_progress_1", raises IllegalArgumentException
                // with the value that was received.
                case LAYOUT_DPROGRESS: {
                    // The literal is placed on the left, so a tag that is not a String simply
                    // fails the comparison and leads to the exception below.
                    if("layout/d_progress_0".equals(tag)) {
                        return new TitledLabelBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for d_progress is invalid. Received: " + tag);
                }
                case LAYOUT_DTIMEOUTCANCELLABLEPROGRESS: {
                    if("layout/d_timeout_cancellable_progress_0".equals(tag)) {
                        return new ButtonTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for d_timeout_cancellable_progress is invalid. Received: " + tag);
                }
                case LAYOUT_FAUTHENTICATION: {
                    if("layout/f_authentication_0".equals(tag)) {
                        return new AuthTokenBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for f_authentication is invalid. Received: " + tag);
                }
                case LAYOUT_FCONNECTION: {
                    if("layout/f_connection_0".equals(tag)) {
                        return new ContainerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for f_connection is invalid. Received: " + tag);
                }
                case LAYOUT_FCONTENT: {
                    if("layout/f_content_0".equals(tag)) {
                        return new MenuDrawerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for f_content is invalid. Received: " + tag);
                }
                case LAYOUT_FINPUT: {
                    if("layout/f_input_0".equals(tag)) {
                        return new InputBarBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for f_input is invalid. Received: " + tag);
                }
                case LAYOUT_FNETWORK: {
                    if("layout/f_network_0".equals(tag)) {
                        return new ToggleRowBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for f_network is invalid. Received: " + tag);
                }
                // For example, layoutId LayoutIds.f_rc maps to 8. The tag "layout/f_rc_0" then
                // yields an InputPanelViewBinding, while any other tag throws.
                case LAYOUT_FRC: {
                    if("layout/f_rc_0".equals(tag)) {
                        return new InputPanelViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for f_rc is invalid. Received: " + tag);
                }
                case LAYOUT_FSERVERLIST: {
                    if("layout/f_server_list_0".equals(tag)) {
                        return new ServerPanelViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for f_server_list is invalid. Received: " + tag);
                }
                case LAYOUT_VBTNTEXTICON: {
                    if("layout/v_btn_text_icon_0".equals(tag)) {
                        return new CaptionItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for v_btn_text_icon is invalid. Received: " + tag);
                }
                case LAYOUT_VFLYMOUSE: {
                    if("layout/v_fly_mouse_0".equals(tag)) {
                        return new TitleTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for v_fly_mouse is invalid. Received: " + tag);
                }
                case LAYOUT_VHEADER: {
                    if("layout/v_header_0".equals(tag)) {
                        return new NameTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for v_header is invalid. Received: " + tag);
                }
                case LAYOUT_VMENU: {
                    if("layout/v_menu_0".equals(tag)) {
                        return new ConnectionDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for v_menu is invalid. Received: " + tag);
                }
                case LAYOUT_VMENUITEM: {
                    if("layout/v_menu_item_0".equals(tag)) {
                        return new ClickableTextBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for v_menu_item is invalid. Received: " + tag);
                }
                case LAYOUT_VNUMPAD: {
                    if("layout/v_numpad_0".equals(tag)) {
                        return new NumberPadViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for v_numpad is invalid. Received: " + tag);
                }
                case LAYOUT_VRCMAIN: {
                    if("layout/v_rc_main_0".equals(tag)) {
                        return new RemoteControlBinding2(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for v_rc_main is invalid. Received: " + tag);
                }
                case LAYOUT_VRCMEDIA: {
                    if("layout/v_rc_media_0".equals(tag)) {
                        return new ButtonPanelBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for v_rc_media is invalid. Received: " + tag);
                }
                case LAYOUT_VRCNUMPAD: {
                    if("layout/v_rc_numpad_0".equals(tag)) {
                        return new KeypadBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for v_rc_numpad is invalid. Received: " + tag);
                }
                case LAYOUT_VSERVERITEM: {
                    if("layout/v_server_item_0".equals(tag)) {
                        return new DeviceInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for v_server_item is invalid. Received: " + tag);
                }
                case LAYOUT_VSERVERLIST: {
                    if("layout/v_server_list_0".equals(tag)) {
                        return new ListItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for v_server_list is invalid. Received: " + tag);
                }
                case LAYOUT_VSERVERLISTEMPTY: {
                    if("layout/v_server_list_empty_0".equals(tag)) {
                        return new ButtonRowBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for v_server_list_empty is invalid. Received: " + tag);
                }
                case LAYOUT_VTOKEN: {
                    if("layout/v_token_0".equals(tag)) {
                        return new EmptyListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for v_token is invalid. Received: " + tag);
                }
                case LAYOUT_VTOKENITEM: {
                    if("layout/v_token_item_0".equals(tag)) {
                        return new LabelItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for v_token_item is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutIdMap held no entry for layoutId.
        return null;
    }

    /**
     * Overload for a layout inflated into several root views. For a mapped layout it requires the
     * first view to carry a tag, but it returns null in every case and builds no binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // A null or empty array returns before view[0] is read, which avoids an index error.
        if(view == null || view.length == 0) {
            return null;
        }
        // The same lookup as in the single-view overload: a result of 0 means the layout is
        // unknown and skips the tag check.
        if(layoutIdMap.get(layoutId) > 0) {
            if(view[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached for unmapped layouts and also for mapped layouts whose first view has a tag.
        return null;
    }

    /**
     * Maps a root tag such as "layout/d_progress_0" back to its layout id. A null or unknown tag
     * gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag is answered with 0 before the map is read.
        if(tag == null) {
            return 0;
        }
        // HashMap.get gives null for a tag that is not listed. The null check below avoids
        // unboxing that null and returns 0 instead, so "layout/f_rc_0" gives LayoutIds.f_rc and
        // "layout/unknown_0" gives 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Names the variable behind a BR id, or null for an id no binding uses.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for an id that was never put, so for example 2 and 7 both
        // return null, while 5 and 8 both return "viewModel".
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * The BR ids the bindings notify and accept in setVariable. They are written as literals in
     * the bindings; 6 and 8 sit outside the alphabetical order of the others.
     */
    private static class InnerBrLookup {
        /**
         * Held in a nested class, so the table is built the first time convertBrIdToString reads
         * it, not when DataBinderMapperImpl loads. The capacity of 7 matches the seven puts below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(7);

        static {
            // Id 0 is named "_all", the name used for a change notification that covers every
            // property.
            sKeys.put(0, "_all");
            sKeys.put(1, "callback");
            sKeys.put(3, "connection");
            sKeys.put(4, "text");
            sKeys.put(5, "viewModel");
            sKeys.put(6, "clickListener");
            sKeys.put(8, "viewModel");
        }
    }

    /**
     * Reverse of layoutIdMap, keyed by the root tag string. It is a nested class, so the map is
     * filled on the first call to getLayoutId.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Holds 23 entries, one for each tag checked in getDataBinder. Each string must match the
         * literal in the corresponding case there, or getLayoutId and getDataBinder would disagree
         * about that layout.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

        static {
            sKeys.put("layout/d_progress_0", LayoutIds.d_progress);
            sKeys.put("layout/d_timeout_cancellable_progress_0", LayoutIds.d_timeout_cancellable_progress);
            sKeys.put("layout/f_authentication_0", LayoutIds.f_authentication);
            sKeys.put("layout/f_connection_0", LayoutIds.f_connection);
            sKeys.put("layout/f_content_0", LayoutIds.f_content);
            sKeys.put("layout/f_input_0", LayoutIds.f_input);
            sKeys.put("layout/f_network_0", LayoutIds.f_network);
            sKeys.put("layout/f_rc_0", LayoutIds.f_rc);
            sKeys.put("layout/f_server_list_0", LayoutIds.f_server_list);
            sKeys.put("layout/v_btn_text_icon_0", LayoutIds.v_btn_text_icon);
            sKeys.put("layout/v_fly_mouse_0", LayoutIds.v_fly_mouse);
            sKeys.put("layout/v_header_0", LayoutIds.v_header);
            sKeys.put("layout/v_menu_0", LayoutIds.v_menu);
            sKeys.put("layout/v_menu_item_0", LayoutIds.v_menu_item);
            sKeys.put("layout/v_numpad_0", LayoutIds.v_numpad);
            sKeys.put("layout/v_rc_main_0", LayoutIds.v_rc_main);
            sKeys.put("layout/v_rc_media_0", LayoutIds.v_rc_media);
            sKeys.put("layout/v_rc_numpad_0", LayoutIds.v_rc_numpad);
            sKeys.put("layout/v_server_item_0", LayoutIds.v_server_item);
            sKeys.put("layout/v_server_list_0", LayoutIds.v_server_list);
            sKeys.put("layout/v_server_list_empty_0", LayoutIds.v_server_list_empty);
            sKeys.put("layout/v_token_0", LayoutIds.v_token);
            sKeys.put("layout/v_token_item_0", LayoutIds.v_token_item);
        }
    }
}
