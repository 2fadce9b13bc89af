package com.nortavel.market.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.dati.DatiFragment;
import com.nortavel.market.dati.DatiViewModel;

/**
 * Binding class for fragment_dati.xml.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentDatiBinding extends ViewDataBinding {
    /** The button in the fragment_dati layout file. */
    @NonNull
    public final Button btnDatiNext;

    /** The constraint layout in the fragment_dati layout file. */
    @NonNull
    public final ConstraintLayout clRoot;

    /** The recycler view in the fragment_dati layout file. */
    @NonNull
    public final RecyclerView recyclerView;

    /** The text view in the fragment_dati layout file. */
    @NonNull
    public final TextView tvDatiTitle;

    /**
     * Written only by the subclass setter, and may be null.
     */
    @Bindable
    protected DatiViewModel mViewModel;

    /**
     * Setting this in the subclass rebuilds the click listener on btnDatiNext.
     */
    @Bindable
    protected DatiFragment.Presenter mPresenter;

    /**
     * clRoot is the layout root itself, passed through with the child views. The parameter order
     * must match the subclass call.
     */
    protected FragmentDatiBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , Button btnDatiNext
    , ConstraintLayout clRoot
    , RecyclerView recyclerView
    , TextView tvDatiTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnDatiNext = btnDatiNext;
        this.clRoot = clRoot;
        this.recyclerView = recyclerView;
        this.tvDatiTitle = tvDatiTitle;
    }

    /**
     * Null is accepted, so the layout must cope with having no view model.
     */
    public abstract void setViewModel(@Nullable DatiViewModel viewModel);

    @Nullable
    public DatiViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Null is accepted. The subclass then removes the click listener from btnDatiNext.
     */
    public abstract void setPresenter(@Nullable DatiFragment.Presenter presenter);

    @Nullable
    public DatiFragment.Presenter getPresenter() {
        return mPresenter;
    }

    /**
     * Inflates a new instance of this binding for the given {@link LayoutInflater}, to
     * {@code parent}, and optionally attaches the views as children of {@code parent}.
     *
     * @param inflater A {@link LayoutInflater} to inflate the views.
     * @param parent Optional parent for the views. This will not be attached unless
     *     {@code attachToParent} is set.
     * @param attachToParent Whether to attach the newly-inflated views to {@code parent}.
     * @return A new instance of this binding, for the views from the {@code fragment_dati}
     * layout file.
     */
    @NonNull
    public static FragmentDatiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default component, which is null unless one was registered with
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
     * @return A new instance of this binding, for the views from the {@code fragment_dati}
     * layout file.
     */
    @NonNull
    public static FragmentDatiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable DataBindingComponent component) {
        // The cast holds only while R.layout.fragment_dati is bound to this binding type, and
        // throws ClassCastException otherwise.
        return (FragmentDatiBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_dati,
                parent, attachToParent, component);
    }

    /**
     * Inflates a new instance of this binding for the given {@link LayoutInflater}.
     *
     * @param inflater A {@link LayoutInflater} to inflate the views.
     * @return A new instance of this binding, for the views from the {@code fragment_dati}
     * layout file.
     */
    @NonNull
    public static FragmentDatiBinding inflate(@NonNull LayoutInflater inflater) {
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
     * @return A new instance of this binding, for the views from the {@code fragment_dati}
     * layout file.
     */
    @NonNull
    public static FragmentDatiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Same as passing a null parent with attachToParent false.
        return (FragmentDatiBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_dati,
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
    public static FragmentDatiBinding bind(@NonNull View view) {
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
    public static FragmentDatiBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view's tag must identify fragment_dati, or the binding cannot be created.
        return (FragmentDatiBinding)bind(component, view, R.layout.fragment_dati);
    }
}
