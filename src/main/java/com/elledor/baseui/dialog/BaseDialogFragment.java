/*
 * Base for dialog fragments whose settings are gathered by a nested Builder into a DialogParams,
 * which is stored in the fragment's arguments under one key and read back in onCreate. The
 * lifecycle then runs in a fixed order: onCreate applies cancelable, onCreateView styles the
 * window and inflates the layout or falls back to getContentView, onViewCreated calls bindViews,
 * and onActivityCreated hands the params to setData. Dismissal forwards to the dismiss listener
 * and clears the params. The show overloads all end in show(manager, tag), which does nothing when
 * the manager cannot take a commit.
 */
package com.elledor.baseui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ArrayRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.miroto.xlog.XLog;
import com.elledor.baselib.utils.DensityUtil;
import com.elledor.baseui.R;

/**
 * T is the value type for the result listener; D is the concrete subclass, which the chainable
 * methods return through an unchecked cast.
 */
public abstract class BaseDialogFragment<T, D extends BaseDialogFragment> extends AppCompatDialogFragment {

    /**
     * The same constant is used by Builder.getBundle to store the params and by onCreate to read
     * them back.
     */
    private static final String KEY_DIALOG_PARAMS = "key_dialog_params";

    /**
     * Null until onCreate finds it in the arguments, and set back to null in onDismiss; helpers
     * such as hasTitle dereference it directly, so call them only between those points.
     */
    private DialogParams mParams;

    /**
     * Only stored here by setOnResultListener; no method of this class calls it.
     */
    protected DialogResultListener<T> mResultListener;

    /**
     * Wall-clock milliseconds of the last show call that passed the manager checks.
     */
    private long startTime;


    /**
     * 固定操作: 设置Cancel
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mParams = (DialogParams) bundle.getSerializable(KEY_DIALOG_PARAMS);
        }
        // With no arguments or no params under the key, setCancelable is skipped and the default
        // stays in effect.
        if (mParams == null) {
            return;
        }
        setCancelable(mParams.cancelable);

    }


    /**
     * set root view
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment has already built the dialog when onCreateView runs, and it sets the
        // content view later, so the no-title feature can still be requested here.
        setStyle();
        // A non-zero layout resource wins; 0 falls back to getContentView, and if that returns
        // null the fragment has no view.
        if (getLayoutResId() != 0) {
            return inflater.inflate(getLayoutResId(), container, false);
        } else {
            View view = getContentView();
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * 做点击的绑定
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before onActivityCreated, so subclasses can look up views here that setData fills
        // in later.
        bindViews(view);

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Receives null if the arguments did not hold the params.
        setData(mParams);
    }

    protected boolean hasTitle() {
        return !TextUtils.isEmpty(mParams.title);
    }

    protected boolean hasMessage() {
        return !TextUtils.isEmpty(mParams.message);
    }

    protected boolean hasCustomView() {
        return mParams.customView != null;
    }

    protected View getCustomView() {
        return mParams.customView;
    }

    // button flags: 1 positive, 2 neutral, 4 negative
    protected int getButtonCount() {
        // Counts each button flag that is set: with positive and negative set and neutral not set,
        // the result is 2.
        int buttonCount = 0;
        if (hasButton(DialogParams.BUTTON_POSITIVE)) {
            buttonCount++;
        }
        if (hasButton(DialogParams.BUTTON_NEGATIVE)) {
            buttonCount++;
        }
        if (hasButton(DialogParams.BUTTON_NEUTRAL)) {
            buttonCount++;
        }
        return buttonCount;
    }

    protected boolean hasButton(int which) {
        // The mask test is true only when every bit of which is set in buttonFlag.
        return (mParams.buttonFlag & which) == which;
    }

    protected Drawable getIcon() {
        // A non-zero icon resource id wins over the Drawable, whichever setter was called last.
        return mParams.mIconId != 0 ? getResources().getDrawable(mParams.mIconId) : mParams.mIcon;
    }

    protected void setStyle() {
        Window window = getDialog().getWindow();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (window == null) {
            return;
        }
        //set bg, if need rounds,use self drawable(rect)
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clears the decor view's default padding, so the width and height from the params set the
        // window size.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width and height are either pixel sizes or LayoutParams constants such as MATCH_PARENT.
        attributes.width = mParams.mWidth;
        attributes.height = mParams.mHeight;
        attributes.gravity = mParams.mGravity;
        // The builder's offsets are passed through DensityUtil.dip2px before they become the
        // window's x and y.
        attributes.x = DensityUtil.dip2px(getDialog().getContext(), mParams.mOffsetX);
        attributes.y = DensityUtil.dip2px(getDialog().getContext(), mParams.mOffsetY);
        // 0 keeps the window's default animations.
        if (mParams.mAnimation != 0) {
            window.setWindowAnimations(mParams.mAnimation);
        }
        // The changed attributes take effect only once they are written back to the window.
        window.setAttributes(attributes);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        XLog.d();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        XLog.d();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        XLog.d(mParams + "");
        // The params are null when the arguments had none or after an earlier dismissal; super is
        // still called so DialogFragment finishes its own dismissal.
        if (mParams == null) {
            super.onDismiss(dialog);
            return;
        }
        // The dismiss listener runs after super and before the params are cleared, so it fires at
        // most once per params instance.
        super.onDismiss(dialog);
        if (mParams.mOnDismissListener != null) {
            mParams.mOnDismissListener.onDismiss(dialog);
        }
        mParams = null;

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        XLog.d(mParams + "");
        if (mParams == null) {
            return;
        }
        // The cancel listener is skipped when the params are null.
        if (mParams.mOnCancelListener != null) {
            mParams.mOnCancelListener.onCancel(dialog);
        }
        // A cancel is followed by a dismiss, which reports to the dismiss listener and clears
        // mParams.
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XLog.d();
    }

    /**
     * basic operation
     */
    protected abstract void bindViews(View view);

    /**
     * return layout res of the dialog, 0 to use getContentView()
     */
    protected abstract int getLayoutResId();

    /**
     * A subclass whose getLayoutResId returns 0 must override this, or the fragment gets no view.
     */
    protected View getContentView() {
        return null;
    }

    /**
     * 设置Dialog 内容
     */
    protected abstract void setData(DialogParams params);


    /**
     * 1. Set listener
     */

    public D setOnResultListener(DialogResultListener<T> listener) {
        // Chainable; returns this cast to the subclass type D.
        this.mResultListener = listener;
        return (D) this;
    }


    /**********************************show start*****************************************/
    public D show(AppCompatActivity activity) {
        // Every show overload ends in show(manager, tag), so they all share its manager checks.
        show(activity.getSupportFragmentManager());
        return (D) this;
    }

    /**
     * show the dialog in the activity, using the tag to identify the dialog
     *
     * @param activity activity where the dialog should be display
     * @param tag      where the dialog should used a tag as reuse identify
     * @return current dialog
     */
    public D show(AppCompatActivity activity, String tag) {
        show(activity.getSupportFragmentManager(), tag);
        return (D) this;
    }


    /**
     * show the dialog in the target fragment
     *
     * @param fragment fragment where the dialog should be display
     * @return current dialog
     */
    public D show(Fragment fragment) {
        // Uses the manager that holds the given fragment, not that fragment's child manager.
        show(fragment.getFragmentManager());
        return (D) this;
    }

    /**
     * show the dialog in the subFragment, using the tag to identify the dialog
     *
     * @param fragment fragment where the dialog should be display
     * @param tag      where the dialog should used a tag as reuse identify
     * @return current dialog
     */
    public D show(Fragment fragment, String tag) {
        show(fragment.getFragmentManager(), tag);
        return (D) this;
    }

    /**
     * show the dialog in the manager, using the default tag
     *
     * @param manager manager where the dialog should be display
     * @return current dialog
     */
    public D show(FragmentManager manager) {
        // Dialogs shown without a tag all share this tag in the manager.
        show(manager, "tag_x_dialog");
        return (D) this;
    }

    /**
     * show the dialog in manager, using the tag to identify the dialog;
     * nothing happens if the manager is null, destroyed or has saved its state
     *
     * @param manager specified which manager as target;
     * @param tag     mark as reuse identify tag
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // A manager that has saved its state would reject the commit, so the call returns silently
        // and the dialog is not shown.
        if (manager == null || manager.isDestroyed() || manager.isStateSaved()) {
            return;
        }
        startTime = System.currentTimeMillis();
        // An IllegalStateException from DialogFragment.show is printed rather than thrown, so the
        // caller continues with nothing shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
    }

    public DialogParams getParams() {
        // Null before onCreate and after onDismiss.
        return mParams;
    }

    /**********************************show end*****************************************/

    public abstract static class Builder<T extends Builder, D extends BaseDialogFragment> extends AlertDialog.Builder {

        /**
         * A new DialogParams for each builder; every setter writes into it and getBundle places it
         * in the arguments.
         */
        private DialogParams params;

        public Builder(@NonNull Context context) {
            // The AlertDialog.Builder setters are overridden to fill params; the dialog comes from
            // build(), not from an AlertDialog.
            super(context);
            params = new DialogParams();
        }

        public Builder(@NonNull Context context, int themeResId) {
            super(context, themeResId);
            params = new DialogParams();
            // The theme id is kept in the params.
            params.themeResId = themeResId;
        }

        public T setLayout(int width, int height) {
            params.mWidth = width;
            params.mHeight = height;
            return (T) this;
        }

        public T setGravity(int gravity) {
            params.mGravity = gravity;
            return (T) this;
        }

        public T setOffsetX(int offsetX) {
            // Offsets are in dp; setStyle turns them into window x and y.
            params.mOffsetX = offsetX;
            return (T) this;
        }

        public T setOffsetY(int offsetY) {
            params.mOffsetY = offsetY;
            return (T) this;
        }

        public T setMessageGravity(int gravity) {
            params.messageGravity = gravity;
            return (T) this;
        }

        public T setAnimation(int mAnimation) {
            params.mAnimation = mAnimation;
            return (T) this;
        }

        @Override
        public T setTitle(int titleId) {
            // The string is resolved right away with the builder's context and stored as text.
            params.title = getContext().getString(titleId);
            return (T) this;
        }

        @Override
        public T setTitle(@Nullable CharSequence title) {
            params.title = title;
            return (T) this;
        }

        @Override
        public T setMessage(CharSequence message) {
            params.message = message;
            return (T) this;
        }

        @Override
        public T setMessage(@StringRes int messageId) {
            params.message = getContext().getString(messageId);
            return (T) this;
        }

        @Override
        public T setIcon(@DrawableRes int iconId) {
            params.mIconId = iconId;
            return (T) this;
        }


        @Override
        public T setIcon(Drawable icon) {
            params.mIcon = icon;
            return (T) this;
        }

        @Override
        public T setCancelable(boolean cancelable) {
            // Read back in onCreate and applied to the fragment with setCancelable.
            params.cancelable = cancelable;
            return (T) this;
        }


        @Override
        public T setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setButton(DialogParams.BUTTON_POSITIVE, text, listener);
        }

        @Override
        public T setPositiveButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            // Each resource-id overload resolves the string and delegates to the CharSequence
            // version, which calls setButton.
            return setPositiveButton(getContext().getString(textId), listener);
        }

        @Override
        public T setNeutralButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            return setButton(DialogParams.BUTTON_NEUTRAL, text, listener);
        }

        @Override
        public T setNeutralButton(@StringRes int textId, final DialogInterface.OnClickListener listener) {
            return setNeutralButton(getContext().getString(textId), listener);
        }

        @Override
        public T setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            return setButton(DialogParams.BUTTON_NEGATIVE, text, listener);
        }

        @Override
        public T setNegativeButton(@StringRes int textId, final DialogInterface.OnClickListener listener) {
            return setNegativeButton(getContext().getString(textId), listener);
        }

        @Override
        public T setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            params.mOnCancelListener = onCancelListener;
            return (T) this;
        }

        @Override
        public T setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            params.mOnDismissListener = onDismissListener;
            return (T) this;
        }

        /**
         * 设置button, which: 1 positive, 2 neutral, 4 negative
         */
        public T setButton(int which, CharSequence text, final DialogInterface.OnClickListener listener) {
            // 种类叠加,即：后设置的只会覆盖前面种类的变量
            params.buttonFlag |= which;
            // which must be exactly one constant; a combined value such as positive plus negative
            // reaches default and throws.
            switch (which) {

                case DialogParams.BUTTON_POSITIVE:
                    params.positiveText = text;
                    params.mPositiveButtonListener = listener;
                    break;

                case DialogParams.BUTTON_NEGATIVE:
                    params.negativeText = text;
                    params.mNegativeButtonListener = listener;
                    break;

                case DialogParams.BUTTON_NEUTRAL:
                    params.neutralText = text;
                    params.mNeutralButtonListener = listener;
                    break;

                default:
                    throw new IllegalArgumentException("Button does not exist");
            }

            return (T) this;
        }


        /**
         * 4. List data
         */
        @Override
        public T setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            // The list setters share items and mOnClickListener, so the last call wins; setItems
            // does not reset the single-choice or multi-choice flags.
            params.items = items;
            params.mOnClickListener = listener;
            return (T) this;
        }

        @Override
        public T setItems(@ArrayRes int itemsId, DialogInterface.OnClickListener listener) {
            params.items = getContext().getResources().getTextArray(itemsId);
            params.mOnClickListener = listener;
            return (T) this;
        }

        @Override
        public T setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            params.items = items;
            params.checkedItem = checkedItem;
            // The checked index is stored as given and is not checked against the item count.
            params.isSingleChoice = true;
            params.mOnClickListener = listener;
            return (T) this;
        }

        @Override
        public T setSingleChoiceItems(@ArrayRes int itemsId, int checkedItem, DialogInterface.OnClickListener listener) {
            params.items = getContext().getResources().getTextArray(itemsId);
            params.checkedItem = checkedItem;
            params.isSingleChoice = true;
            params.mOnClickListener = listener;
            return (T) this;
        }

        @Override
        public T setMultiChoiceItems(@ArrayRes int itemsId, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener) {
            params.items = getContext().getResources().getTextArray(itemsId);
            params.checkedItems = checkedItems;
            // Multi-choice clicks go to mOnCheckboxClickListener, not to mOnClickListener.
            params.isMultiChoice = true;
            params.mOnCheckboxClickListener = listener;
            return (T) this;
        }

        @Override
        public T setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener) {
            params.items = items;
            params.checkedItems = checkedItems;
            params.isMultiChoice = true;
            params.mOnCheckboxClickListener = listener;
            return (T) this;
        }

        public T setBottomSheet(boolean isBottomSheet) {
            // Only stored; nothing in this class reads it.
            params.isBottomSheet = isBottomSheet;
            return (T) this;
        }

        /**
         * 自定义View
         */
        public T setCustomView(int layoutRes) {
            // Inflated right away with no parent, using the builder's context.
            setCustomView(View.inflate(getContext(), layoutRes, null));
            return (T) this;
        }

        public T setCustomView(View view) {
            // Read back through hasCustomView and getCustomView.
            params.customView = view;
            return (T) this;

        }

        /**
         * Build Attribute
         */
        public abstract D build();


        public Bundle getBundle() {
            // Each call makes a new Bundle holding this builder's params object.
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_DIALOG_PARAMS, params);
            return bundle;
        }

        protected void clear() {
            // Resets only the window geometry to wrapped size, centered, with zero offsets; text,
            // buttons and animation are untouched.
            params.mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.mGravity = Gravity.CENTER;
            params.mOffsetX = 0;
            params.mOffsetY = 0;
        }

        public void setBottomBuilder() {
            // Used by ActionSheetDialog.build: bottom animation style, bottom gravity, full width
            // and wrapped height.
            setAnimation(R.style.ui_Dialog_Buttom_Anim);
            setGravity(Gravity.BOTTOM);
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
