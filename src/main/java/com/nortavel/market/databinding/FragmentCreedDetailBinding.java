package com.nortavel.market.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.classify.CreedDetailFragment;
import com.nortavel.market.classify.CreedDetailViewModel;

/**
 * Binding class for fragment_creed_detail.xml.
 */
@SuppressWarnings("unchecked")
public abstract class FragmentCreedDetailBinding extends ViewDataBinding {
    /** The button in the fragment_creed_detail layout file. */
    @NonNull
    public final Button btnDati;

    /** The image view in the fragment_creed_detail layout file. */
    @NonNull
    public final ImageView ivCreedDetailLoc;

    /** The image view in the fragment_creed_detail layout file. */
    @NonNull
    public final ImageView ivCreedDetailTop;

    /** The text view in the fragment_creed_detail layout file. */
    @NonNull
    public final TextView tvCreedDetailLocation;

    /** The text view in the fragment_creed_detail layout file. */
    @NonNull
    public final TextView tvCreedDetailNum;

    /** The text view in the fragment_creed_detail layout file. */
    @NonNull
    public final TextView tvCreedDetailText1;

    /** The text view in the fragment_creed_detail layout file. */
    @NonNull
    public final TextView tvCreedDetailText3;

    /** The text view in the fragment_creed_detail layout file. */
    @NonNull
    public final TextView tvCreedDetailText4;

    /** The text view in the fragment_creed_detail layout file. */
    @NonNull
    public final TextView tvCreedDetailTitle;

    /** The view in the fragment_creed_detail layout file. */
    @NonNull
    public final View viewDivider;

    /**
     * Written only by the subclass setter, and may be null.
     */
    @Bindable
    protected CreedDetailViewModel mViewModel;

    /**
     * Setting this in the subclass rebuilds the click listener on btnDati.
     */
    @Bindable
    protected CreedDetailFragment.Presenter mPresenter;

    /**
     * Views arrive already cast in this parameter order, which the subclass must follow exactly.
     * localFieldCount is how many observable fields are watched.
     */
    protected FragmentCreedDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , Button btnDati
    , ImageView ivCreedDetailLoc
    , ImageView ivCreedDetailTop
    , TextView tvCreedDetailLocation
    , TextView tvCreedDetailNum
    , TextView tvCreedDetailText1
    , TextView tvCreedDetailText3
    , TextView tvCreedDetailText4
    , TextView tvCreedDetailTitle
    , View viewDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnDati = btnDati;
        this.ivCreedDetailLoc = ivCreedDetailLoc;
        this.ivCreedDetailTop = ivCreedDetailTop;
        this.tvCreedDetailLocation = tvCreedDetailLocation;
        this.tvCreedDetailNum = tvCreedDetailNum;
        this.tvCreedDetailText1 = tvCreedDetailText1;
        this.tvCreedDetailText3 = tvCreedDetailText3;
        this.tvCreedDetailText4 = tvCreedDetailText4;
        this.tvCreedDetailTitle = tvCreedDetailTitle;
        this.viewDivider = viewDivider;
    }

    /**
     * Null is accepted, so the layout must cope with having no view model.
     */
    public abstract void setViewModel(@Nullable CreedDetailViewModel viewModel);

    @Nullable
    public CreedDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Null is accepted. The subclass then removes the click listener from btnDati.
     */
    public abstract void setPresenter(@Nullable CreedDetailFragment.Presenter presenter);

    @Nullable
    public CreedDetailFragment.Presenter getPresenter() {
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
     * @return A new instance of this binding, for the views from the {@code fragment_creed_detail}
     * layout file.
     */
    @NonNull
    public static FragmentCreedDetailBinding inflate(@NonNull LayoutInflater inflater,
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
     * @return A new instance of this binding, for the views from the {@code fragment_creed_detail}
     * layout file.
     */
    @NonNull
    public static FragmentCreedDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable DataBindingComponent component) {
        // The cast holds only while R.layout.fragment_creed_detail is bound to this binding type,
        // and throws ClassCastException otherwise.
        return (FragmentCreedDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_creed_detail,
                parent, attachToParent, component);
    }

    /**
     * Inflates a new instance of this binding for the given {@link LayoutInflater}.
     *
     * @param inflater A {@link LayoutInflater} to inflate the views.
     * @return A new instance of this binding, for the views from the {@code fragment_creed_detail}
     * layout file.
     */
    @NonNull
    public static FragmentCreedDetailBinding inflate(@NonNull LayoutInflater inflater) {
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
     * @return A new instance of this binding, for the views from the {@code fragment_creed_detail}
     * layout file.
     */
    @NonNull
    public static FragmentCreedDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent component) {
        // Same as passing a null parent with attachToParent false.
        return (FragmentCreedDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_creed_detail,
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
    public static FragmentCreedDetailBinding bind(@NonNull View view) {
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
    public static FragmentCreedDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The view's tag must identify fragment_creed_detail, or the binding cannot be created.
        return (FragmentCreedDetailBinding)bind(component, view, R.layout.fragment_creed_detail);
    }
}
