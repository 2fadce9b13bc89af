package com.nortavel.market.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.classify.ClassifyViewModel;

/**
 * Binding class for fragment_classify_item.xml.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentClassifyItemBinding extends ViewDataBinding {
    /** The recycler view in the fragment_classify_item layout file. */
    @NonNull
    public final RecyclerView rvClassifyItem;

    /** The text view in the fragment_classify_item layout file. */
    @NonNull
    public final TextView tvClassifyItemTitle;

    /**
     * Written only by the subclass setter; the getter below returns whatever was last passed, null
     * included.
     */
    @Bindable
    protected ClassifyViewModel mViewModel;

    /**
     * Views arrive already found and cast by the subclass, and each reference stays fixed for the
     * life of the binding. localFieldCount is how many observable fields the binding watches.
     */
    protected FragmentClassifyItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , RecyclerView rvClassifyItem
    , TextView tvClassifyItemTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rvClassifyItem = rvClassifyItem;
        this.tvClassifyItemTitle = tvClassifyItemTitle;
    }

    /**
     * Null is accepted, so the layout must cope with having no view model.
     */
    public abstract void setViewModel(@Nullable ClassifyViewModel viewModel);

    /**
     * Returns the stored reference as is, with no copy and no null check.
     */
    @Nullable
    public ClassifyViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates a new instance of this binding for the given {@link LayoutInflater}, to
     * {@code parent}, and optionally attaches the views as children of {@code parent}.
     *
     * @param inflater A {@link LayoutInflater} to inflate the views.
     * @param parent Optional parent for the views. This will not be attached unless
     *     {@code attachToParent} is set.
     * @param attachToParent Whether to attach the newly-inflated views to {@code parent}.
     * @return A new instance of this binding, for the views from the {@code fragment_classify_item}
     * layout file.
     */
    @NonNull
    public static FragmentClassifyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the process-wide default component, which is null unless one was registered with
        // DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a new instance of this binding for the given {@link LayoutInflater}, to
     * {@code parent}, and optionally attaches the views as children of {@code parent}.
     *
     * @param inflater A {@link LayoutInflater} to inflate the views.
     * @param parent Optional parent for the views. This will not be attached unless
     *     {@code attachToParent} is set.
     * @param attachToParent Whether to attach the newly-inflated views to {@code parent}.
     * @param component The {@link DataBindingComponent} It is used to provide additional
     *     functionality for Android Data Binding.
     * @return A new instance of this binding, for the views from the {@code fragment_classify_item}
     * layout file.
     */
    @NonNull
    public static FragmentClassifyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable DataBindingComponent component) {
        // The cast holds only while R.layout.fragment_classify_item is bound to this binding type.
        // Pointing the layout at another binding class makes it throw ClassCastException.
        return (FragmentClassifyItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_classify_item,
                parent, attachToParent, component);
    }

    /**
     * Inflates a new instance of this binding for the given {@link LayoutInflater}.
     *
     * @param inflater A {@link LayoutInflater} to inflate the views.
     * @return A new instance of this binding, for the views from the {@code fragment_classify_item}
     * layout file.
     */
    @NonNull
    public static FragmentClassifyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so XML layout params on the root are not resolved against a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates a new instance of this binding for the given {@link LayoutInflater}.
     *
     * @param inflater A {@link LayoutInflater} to inflate the views.
     * @param component The {@link DataBindingComponent} It is used to provide additional
     *     functionality for Android Data Binding.
     * @return A new instance of this binding, for the views from the {@code fragment_classify_item}
     * layout file.
     */
    @NonNull
    public static FragmentClassifyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Same as the four-argument overload with a null parent and attachToParent false.
        return (FragmentClassifyItemBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_classify_item,
                null, false, component);
    }

    /**
     * Binds a binding layout instance for the given {@link View}
     * root.
     *
     * @param view The view to bind to; it must have a tag identifying it
     *      as a layout type associated with this binding.
     * @return A new binding layout instance.
     */
    public static FragmentClassifyItemBinding bind(@NonNull View view) {
        // Delegates with the default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a binding layout instance for the given {@link View}
     * root.
     *
     * @param view The view to bind to; it must have a tag identifying it
     *      as a layout type associated with this binding.
     * @param component The {@link DataBindingComponent} It is used to provide additional
     *      functionality for Android Data Binding.
     * @return A new binding layout instance.
     */
    public static FragmentClassifyItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view's tag must match fragment_classify_item. A view from another layout cannot be
        // bound here.
        return (FragmentClassifyItemBinding)bind(component, view, R.layout.fragment_classify_item);
    }
}
