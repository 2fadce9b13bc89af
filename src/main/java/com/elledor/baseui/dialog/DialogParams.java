/*
 * Holds every setting a dialog can use, which the builders fill in and the dialogs read in
 * bindViews, setData and setUpButtons. The fields cover text, icon, button texts and listeners,
 * list items with their choice state, and window size, position and animation. Button presence is
 * packed into one bit mask.
 */
package com.elledor.baseui.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * 对话框的数据实体
 */
public class DialogParams implements Serializable{

    /**
     * Distinct powers of two, so any mix of buttons fits in buttonFlag; for example, positive plus
     * negative is 1 + 4 = 5.
     */
    public static final int BUTTON_POSITIVE = 1;
    public static final int BUTTON_NEUTRAL = 2;
    public static final int BUTTON_NEGATIVE = 4;

    public CharSequence title;
    public Drawable mIcon;
    public int mIconId = 0;
    public CharSequence message;
    /**
     * DLMDialog applies this to the message text.
     */
    public int messageGravity = Gravity.CENTER;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public CharSequence neutralText;
    public View customView;
    public boolean cancelable = true;
    public CharSequence[] items;
    public boolean isSingleChoice;
    public boolean isMultiChoice;
    public int checkedItem;
    public boolean[] checkedItems;
    public boolean isBottomSheet;
    public int themeResId;

    /**
     * OR of the BUTTON_* values for the buttons to show; zero hides the button panel.
     */
    public int buttonFlag;
    public DialogInterface.OnCancelListener mOnCancelListener;
    public DialogInterface.OnDismissListener mOnDismissListener;
    /**
     * Called with the tapped list index as "which"; ContextMenuDialog uses it for its menu rows.
     */
    public DialogInterface.OnClickListener mOnClickListener;
    /**
     * When a button has no listener of its own, pressing it just dismisses the dialog.
     */
    public DialogInterface.OnClickListener mPositiveButtonListener;
    public DialogInterface.OnClickListener mNegativeButtonListener;
    public DialogInterface.OnClickListener mNeutralButtonListener;
    public DialogInterface.OnMultiChoiceClickListener mOnCheckboxClickListener;
    public DialogResultListener mResultListener;


    public int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int mGravity = Gravity.CENTER;
    public int mOffsetX = 0;

    public int mOffsetY = 0;

    public int mAnimation = 0;



}
