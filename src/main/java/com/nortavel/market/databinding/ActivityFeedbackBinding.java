/*
 * Gives typed access to the feedback input and its counter text in activity_feedback. It also
 * holds the view model and presenter variables that the concrete binding stores. The getters
 * return what the last setter stored, or null before any setter runs. The inflate overloads
 * inflate the layout through DataBindingUtil, and the bind overloads wrap a view already inflated
 * from it, using the default component when none is passed.
 */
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
import android.widget.EditText;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.mine.feedback.FeedbackActivity;
import com.nortavel.market.mine.feedback.FeedbackViewModel;

/**
 * Typed handle for activity_feedback: the input and its character counter, plus the view model and
 * presenter variables.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final EditText etFeedback;
    @NonNull
    public final TextView tvFeedbackCount;
    /**
     * Set through setViewModel; FeedbackActivity submits through getViewModel().
     */
    @Bindable
    protected FeedbackViewModel mViewModel;
    /**
     * The base class never assigns this, so it stays null until setPresenter runs.
     */
    @Bindable
    protected FeedbackActivity.Presenter mPresenter;

    /**
     * The views come in field order, which is the order ActivityFeedbackBindingImpl passes them.
     */
    protected ActivityFeedbackBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        EditText etFeedback, TextView tvFeedbackCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etFeedback = etFeedback;
        this.tvFeedbackCount = tvFeedbackCount;
    }
    /**
     * ActivityFeedbackBindingImpl only stores the model here. It neither observes the model nor
     * rebinds when the model changes.
     */
    public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);
    @Nullable
    public FeedbackViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * The implementation installs this presenter as the click listener of btn_confirm.
     */
    public abstract void setPresenter(@Nullable FeedbackActivity.Presenter presenter);
    @Nullable
    public FeedbackActivity.Presenter getPresenter() {
        return mPresenter;
    }
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the view joins root at once. The binding is returned in both
        // cases.
        return (ActivityFeedbackBinding)DataBindingUtil.<ActivityFeedbackBinding>inflate(inflater, R.layout.activity_feedback, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the caller must add the root view itself.
        return (ActivityFeedbackBinding)DataBindingUtil.<ActivityFeedbackBinding>inflate(inflater, R.layout.activity_feedback, null, false, bindingComponent);
    }
    public static ActivityFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Pass the root of an activity_feedback layout, because the binding returned is the one
        // mapped to that layout id.
        return (ActivityFeedbackBinding)bind(bindingComponent, view, R.layout.activity_feedback);
    }
}
