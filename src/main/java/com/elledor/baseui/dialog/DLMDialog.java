/*
 * Builds a general alert dialog with an optional title with icon, a message or custom view, and up
 * to three buttons, all driven by DialogParams. bindViews decides which panels are visible and
 * wires the buttons. setData then fills in title, icon, message or custom view. Because a custom
 * view and a message are exclusive, the message is shown only when no custom view exists. The
 * custom view object lives in the params and is reused, so it is removed from its container on
 * detach. Subclasses extend bindViews and setData and supply their own Builder.
 */
package com.elledor.baseui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elledor.baselib.utils.DensityUtil;
import com.elledor.baseui.R;

/**
 * Custom alert dialog based on DialogFragment
 */
public class DLMDialog<T, D extends DLMDialog> extends BaseDialogFragment<T, DLMDialog> {

    /**
     * Only set when the title panel is shown; setData checks it for null to know whether a title
     * exists.
     */
    private TextView mTitleView;
    private TextView mMessageView;
    private FrameLayout mCustomLayout; // holds the custom view



    /**
     * Entry point for a plain dialog; subclasses declare their own with() to return their own
     * Builder.
     */
    public static DLMDialog.Builder with(Context context) {
        return new Builder(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_layout_dialog_main;
    }


    @Override
    protected void bindViews(View view) {
        // The top panel holds the title and icon; it is hidden completely when there is no title.
        final View topPanel = view.findViewById(R.id.topPanel);
        if (hasTitle()) {
            topPanel.setVisibility(View.VISIBLE);
            mTitleView = view.findViewById(R.id.tv_custom_dialog_title);
        } else {
            topPanel.setVisibility(View.GONE);
        }
        mMessageView = view.findViewById(R.id.tv_custom_dialog_message);

        boolean hasMsg = hasMessage();
        boolean hasCustomView = hasCustomView();
        // A message is shown only when there is no custom view; the custom view takes the
        // message's place.
        if (hasMsg && !hasCustomView) {
            mMessageView.setVisibility(View.VISIBLE);

            if (!hasTitle()) {
                // With no title panel the message would start at the top edge, so its top padding
                // grows by 10 dp converted to pixels.
                int py = DensityUtil.dip2px(view.getContext(), 10);
                mMessageView.setPadding(mMessageView.getPaddingLeft(), mMessageView.getPaddingTop() + py,
                        mMessageView.getPaddingRight(), mMessageView.getPaddingBottom());
            }
        } else {
            mMessageView.setVisibility(View.GONE);
        }

        // Custom View, custom progress dialog
        if (hasCustomView) {
            mCustomLayout = view.findViewById(R.id.customPanel);
            mCustomLayout.setVisibility(View.VISIBLE);

            // Clears old children so that setData's addView does not stack a second copy of the
            // custom view.
            if (mCustomLayout.getChildCount() > 0) {
                mCustomLayout.removeAllViews();
            }
        }

        setUpButtons(view);
    }

    @Override
    protected void setData(DialogParams params) {
        if (mTitleView != null) {
            mTitleView.setText(params.title);

            Drawable icon = getIcon();
            if (icon != null) {
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set first from the icon's own sizes.
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getMinimumHeight());
                mTitleView.setCompoundDrawables(icon, null, null, null);
            }
        }

        // 有自定义view时加入自定义view，否则显示普通消息
        if (mCustomLayout != null) {
            // Android's addView throws if the view already has a parent, which is why bindViews
            // clears the panel and onDetach empties it.
            mCustomLayout.addView(params.customView);
        } else {
            if (mMessageView != null) {
                mMessageView.setText(params.message);
                mMessageView.setGravity(params.messageGravity);
            }
        }

    }

    /**
     * 设置dialog的button
     */
    private void setUpButtons(View view) {
        final DialogParams params = getParams();
        // buttonFlag is a bit mask of the BUTTON_* values; zero means no buttons, so the whole
        // button panel is hidden.
        if (params.buttonFlag == 0) {
            view.findViewById(R.id.button_panel).setVisibility(View.GONE);
            return;
        }

        Button negativeButton = null;
        Button neutralButton = null;
        Button positiveButton = null;
        if (hasButton(DialogParams.BUTTON_NEGATIVE)) {
            negativeButton = view.findViewById(R.id.btn_left);
            negativeButton.setText(params.negativeText);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogInterface.OnClickListener listener = params.mNegativeButtonListener;
                    // With no listener the button just closes the dialog; with a listener the
                    // dialog stays open unless the listener closes it. The same rule holds for all
                    // three buttons.
                    if (listener == null) {
                        dismiss();
                    } else {
                        listener.onClick(getDialog(), DialogParams.BUTTON_NEGATIVE);
                    }
                }
            });
        }
        if (hasButton(DialogParams.BUTTON_NEUTRAL)) {
            neutralButton = view.findViewById(R.id.btn_middle);
            neutralButton.setText(params.neutralText);
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogInterface.OnClickListener listener = params.mNeutralButtonListener;
                    if (listener == null) {
                        dismiss();
                    } else {
                        listener.onClick(getDialog(), DialogParams.BUTTON_NEUTRAL);
                    }
                }
            });
        }
        if (hasButton(DialogParams.BUTTON_POSITIVE)) {
            positiveButton = view.findViewById(R.id.btn_right);
            positiveButton.setText(params.positiveText);
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogInterface.OnClickListener listener = params.mPositiveButtonListener;
                    if (listener == null) {
                        dismiss();
                    } else {
                        listener.onClick(getDialog(), DialogParams.BUTTON_POSITIVE);
                    }
                }
            });
        }

        // 设置按钮样式
        View divider_one = view.findViewById(R.id.divider_one);
        View divider_two = view.findViewById(R.id.divider_two);
        // Dividers go between visible buttons. Three buttons show both. Two buttons show one of
        // them, chosen by whether the left (negative) button is among them.
        int count = getButtonCount();
        if (count == 3) {
            divider_one.setVisibility(View.VISIBLE);
            divider_two.setVisibility(View.VISIBLE);
        } else if (count == 2) {
            if (hasButton(DialogParams.BUTTON_NEGATIVE)) {
                divider_one.setVisibility(View.VISIBLE);
            } else {
                divider_two.setVisibility(View.VISIBLE);
            }
        } else {
            // With one button, buttonFlag equals exactly that button's value; for example, flag 1
            // gives only the positive button, which gets the selector background.
            if (params.buttonFlag == DialogParams.BUTTON_POSITIVE) {
                positiveButton.setBackgroundResource(R.drawable.ui_dialog_btn_selector);
            } else if (params.buttonFlag == DialogParams.BUTTON_NEUTRAL) {
                neutralButton.setBackgroundResource(R.drawable.ui_dialog_btn_selector);
            } else if (params.buttonFlag == DialogParams.BUTTON_NEGATIVE){
                negativeButton.setBackgroundResource(R.drawable.ui_dialog_btn_selector);
            }
        }


    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mCustomLayout != null) {
            // Detaches the shared custom view from this container so that a later bindViews and
            // setData can add the same view again.
            mCustomLayout.removeAllViewsInLayout();
        }
    }

    public static class Builder extends BaseDialogFragment.Builder<DLMDialog.Builder, DLMDialog> {

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public DLMDialog build() {
            // The dialog gets all of its settings through the arguments bundle the builder has
            // gathered.
            DLMDialog dialog = new DLMDialog();
            dialog.setArguments(getBundle());
            return dialog;
        }
    }

}
