/*
 * Maps layout resource IDs and root-view tags to binding objects for six layouts. getDataBinder
 * turns a layout ID into a local code from 1 to 6 through a SparseIntArray. It then checks that
 * the root view's tag is the layout's expected "layout/..._0" string and constructs the matching
 * binding. getLayoutId goes the other way, turning a tag into a layout ID through
 * InnerLayoutIdLookup. convertBrIdToString turns a bindable property ID into its name. The two
 * lookup tables and the switch must list the same layouts with the same tag strings, or a view
 * could pass one lookup and fail the other.
 */
package com.zendavia.jedy_core_sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zendavia.jedy_core_sdk.databinding.ZendaviaDialogFragmentExitBindingImpl;
import com.zendavia.jedy_core_sdk.databinding.ZendaviaDialogFragmentRateUsBindingImpl;
import com.zendavia.jedy_core_sdk.databinding.ZendaviaDialogFragmentRateUsFilterBindingImpl;
import com.zendavia.jedy_core_sdk.databinding.ZendaviaLayoutProgressBarBindingImpl;
import com.zendavia.jedy_core_sdk.databinding.ZendaviaNativeMediumViewBindingImpl;
import com.zendavia.jedy_core_sdk.databinding.ZendaviaNativeSmallViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder treats 0 as an unknown layout.
     */
    private static final int LAYOUT_JEDYAPPSDIALOGFRAGMENTEXIT = 1;

    private static final int LAYOUT_JEDYAPPSDIALOGFRAGMENTRATEUS = 2;

    private static final int LAYOUT_JEDYAPPSDIALOGFRAGMENTRATEUSFILTER = 3;

    private static final int LAYOUT_JEDYAPPSLAYOUTPROGRESSBAR = 4;

    private static final int LAYOUT_JEDYAPPSNATIVEMEDIUMVIEW = 5;

    private static final int LAYOUT_JEDYAPPSNATIVESMALLVIEW = 6;

    /**
     * Keyed by the R.layout resource ID, with the local code as the value; it is filled once in
     * the static block below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zendavia_dialog_fragment_exit, LAYOUT_JEDYAPPSDIALOGFRAGMENTEXIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zendavia_dialog_fragment_rate_us, LAYOUT_JEDYAPPSDIALOGFRAGMENTRATEUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zendavia_dialog_fragment_rate_us_filter, LAYOUT_JEDYAPPSDIALOGFRAGMENTRATEUSFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zendavia_layout_progress_bar, LAYOUT_JEDYAPPSLAYOUTPROGRESSBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zendavia_native_medium_view, LAYOUT_JEDYAPPSNATIVEMEDIUMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zendavia_native_small_view, LAYOUT_JEDYAPPSNATIVESMALLVIEW);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, passing the progress-bar layout ID yields 4, so case 4 runs and demands the
        // tag "layout/zendavia_layout_progress_bar_0"; an ID not in the table yields 0 and falls
        // through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag fails here, before any per-layout check, with a
            // RuntimeException rather than IllegalArgumentException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_JEDYAPPSDIALOGFRAGMENTEXIT: {
                    // The constant string goes first in the comparison, so a tag of any type
                    // compares without a cast; a non-String tag simply fails the check.
                    if ("layout/zendavia_dialog_fragment_exit_0".equals(tag)) {
                        return new ZendaviaDialogFragmentExitBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for zendavia_dialog_fragment_exit is invalid. Received: " + tag);
                }
                case  LAYOUT_JEDYAPPSDIALOGFRAGMENTRATEUS: {
                    if ("layout/zendavia_dialog_fragment_rate_us_0".equals(tag)) {
                        return new ZendaviaDialogFragmentRateUsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for zendavia_dialog_fragment_rate_us is invalid. Received: " + tag);
                }
                case  LAYOUT_JEDYAPPSDIALOGFRAGMENTRATEUSFILTER: {
                    if ("layout/zendavia_dialog_fragment_rate_us_filter_0".equals(tag)) {
                        return new ZendaviaDialogFragmentRateUsFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for zendavia_dialog_fragment_rate_us_filter is invalid. Received: " + tag);
                }
                case  LAYOUT_JEDYAPPSLAYOUTPROGRESSBAR: {
                    if ("layout/zendavia_layout_progress_bar_0".equals(tag)) {
                        return new ZendaviaLayoutProgressBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for zendavia_layout_progress_bar is invalid. Received: " + tag);
                }
                case  LAYOUT_JEDYAPPSNATIVEMEDIUMVIEW: {
                    if ("layout/zendavia_native_medium_view_0".equals(tag)) {
                        return new ZendaviaNativeMediumViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for zendavia_native_medium_view is invalid. Received: " + tag);
                }
                case  LAYOUT_JEDYAPPSNATIVESMALLVIEW: {
                    if ("layout/zendavia_native_small_view_0".equals(tag)) {
                        return new ZendaviaNativeSmallViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for zendavia_native_small_view is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout ID is not in the lookup table.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array yields null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        // For a known layout, the first view must carry a tag or a RuntimeException is thrown; no
        // binding is built from the array, so the method returns null either way.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag yields 0 without touching the map; 0 is also the answer for a tag the map
        // does not hold.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an ID not in the table, so an unknown ID gives null; ID
        // 1 gives "ratingSet".
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns one other mapper, from the library's base adapters package, for the data binding
        // framework to consult alongside this one.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * ID 0, "_all", stands for every bindable property at once. ID 1 must stay equal to
     * BR.ratingSet.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "ratingSet");
        }
    }

    public static class InnerLayoutIdLookup {
        /**
         * Keys are the same tag strings that getDataBinder checks, and values are the matching
         * R.layout IDs; getLayoutId is its only reader shown.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

        static {
            sKeys.put("layout/zendavia_dialog_fragment_exit_0", R.layout.zendavia_dialog_fragment_exit);
            sKeys.put("layout/zendavia_dialog_fragment_rate_us_0", R.layout.zendavia_dialog_fragment_rate_us);
            sKeys.put("layout/zendavia_dialog_fragment_rate_us_filter_0", R.layout.zendavia_dialog_fragment_rate_us_filter);
            sKeys.put("layout/zendavia_layout_progress_bar_0", R.layout.zendavia_layout_progress_bar);
            sKeys.put("layout/zendavia_native_medium_view_0", R.layout.zendavia_native_medium_view);
            sKeys.put("layout/zendavia_native_small_view_0", R.layout.zendavia_native_small_view);
        }
    }
}
