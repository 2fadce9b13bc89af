// Stand-in for android.databinding.DataBinderMapper, which data binding 1.x expects the app's
// generated code to supply: library 1.3.1's DataBindingUtil does `new DataBinderMapper()` and asks
// it for bindings, and ViewDataBinding reads TARGET_MIN_SDK. It joins 1.3.1 to the app's
// com.nortavel.market.DataBinderMapperImpl, a mapper written for the later library, whose
// per-module mappers extend this class and list their dependencies in collectDependencies().
package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataBinderMapper {

    /**
     * The app's minSdkVersion. From 14 on, ViewDataBinding keeps a binding in its root's tag
     * under R.id.dataBinding.
     */
    public static final int TARGET_MIN_SDK = 19;

    private static final String APP_MAPPER = "com.nortavel.market.DataBinderMapperImpl";

    /**
     * The app's mapper followed by the mappers it depends on, made on first use. The mappers
     * are subclasses that override every lookup, so they never reach this list themselves.
     */
    private List<DataBinderMapper> mMappers;

    public DataBinderMapper() {
    }

    private List<DataBinderMapper> getMappers() {
        if (mMappers == null) {
            DataBinderMapper appMapper;
            try {
                appMapper = (DataBinderMapper) Class.forName(APP_MAPPER).newInstance();
            } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("Cannot create " + APP_MAPPER, e);
            }
            List<DataBinderMapper> mappers = new ArrayList<>();
            mappers.add(appMapper);
            mappers.addAll(appMapper.collectDependencies());
            mMappers = mappers;
        }
        return mMappers;
    }

    /**
     * The first mapper that knows the layout makes the binding; null when none does.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : getMappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        for (DataBinderMapper mapper : getMappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    /**
     * The layout id for a root view's tag; 0 when no mapper knows the tag.
     */
    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : getMappers()) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    /**
     * The variable name for a BR id; null when no mapper knows the id.
     */
    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : getMappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    /**
     * The mappers of the modules this one depends on; a module's mapper overrides this.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
