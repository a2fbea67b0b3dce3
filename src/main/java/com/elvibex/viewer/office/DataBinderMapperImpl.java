/*
 * Maps this app's three bound layouts to their generated binding classes for the data-binding
 * runtime. A layout resource id is first turned into a local code from 1 to 3 through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag, which must read "layout/<name>_0", then picks
 * and checks the binding to build. The reverse lookups turn such a tag back into a layout id and a
 * BR id into its name. collectDependencies chains the library's base-adapter mapper, so its
 * bindings are looked up as well.
 */
package com.elvibex.viewer.office;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvibex.viewer.office.databinding.ActivityScreenshotsBindingImpl;
import com.elvibex.viewer.office.databinding.ItemDocTypesBindingImpl;
import com.elvibex.viewer.office.databinding.ItemScreenshotsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 always
     * means "not one of these layouts".
     */
    private static final int LAYOUT_ACTIVITYSCREENSHOTS = 1;
    private static final int LAYOUT_ITEMDOCTYPES = 2;
    private static final int LAYOUT_ITEMSCREENSHOTS = 3;
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    /**
     * Holder class: Java initializes it, and so builds its table, only when convertBrIdToString
     * first touches it.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(1);

        static {
            sKeys.put(BR._all, "_all");
        }
    }

    /**
     * Tag-to-layout table, built on the first getLayoutId call; its keys are exactly the tags the
     * three root views carry.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(3);

        static {
            sKeys.put("layout/activity_screenshots_0", R.layout.activity_screenshots);
            sKeys.put("layout/item_doc_types_0", R.layout.item_doc_types);
            sKeys.put("layout/item_screenshots_0", R.layout.item_screenshots);
        }
    }

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_screenshots, LAYOUT_ACTIVITYSCREENSHOTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_doc_types, LAYOUT_ITEMDOCTYPES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_screenshots, LAYOUT_ITEMSCREENSHOTS);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // A layout id not in the table gives 0 and the method returns null without reading the
        // view.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // A tag that is present but doesn't match the expected string throws
        // IllegalArgumentException below; e.g. layout item_doc_types with tag
        // "layout/item_screenshots_0" fails.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (localizedLayoutId != LAYOUT_ACTIVITYSCREENSHOTS) {
            if (localizedLayoutId != LAYOUT_ITEMDOCTYPES) {
                if (localizedLayoutId != LAYOUT_ITEMSCREENSHOTS) {
                    return null;
                }
                if ("layout/item_screenshots_0".equals(tag)) {
                    return new ItemScreenshotsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_screenshots is invalid. Received: " + tag);
            } else if ("layout/item_doc_types_0".equals(tag)) {
                return new ItemDocTypesBindingImpl(dataBindingComponent, view);
            } else {
                throw new IllegalArgumentException("The tag for item_doc_types is invalid. Received: " + tag);
            }
        } else if ("layout/activity_screenshots_0".equals(tag)) {
            return new ActivityScreenshotsBindingImpl(dataBindingComponent, view);
        } else {
            throw new IllegalArgumentException("The tag for activity_screenshots is invalid. Received: " + tag);
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // Multi-root form: it returns null for a null or empty array, for an unknown layout, or
        // when the first view has a tag. It throws only when the first view of a known layout has
        // no tag.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer layoutId;
        // A null tag or one not in the table gives 0.
        if (tag == null || (layoutId = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return layoutId.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int id) {
        // Only id 0 (BR._all) has a name; any other id gives null.
        return InnerBrLookup.sKeys.get(id);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        // Adds the base-adapters mapper from the data-binding library as the one dependency.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }
}
