/*
 * Builds a dialog with one text field and OK and Cancel buttons that hands the trimmed input to
 * the result listener. The Builder stores hint, preset text and input type in the arguments bundle
 * next to the base settings. setData reads them back into the EditText. OK calls onConfirm, which
 * keeps the dialog open on empty input. Both buttons hide the soft keyboard.
 */
package com.elledor.baseui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elledor.baselib.utils.IMEUtil;
import com.elledor.baseui.R;

/**
 * 带输入框的对话框
 */

public class SimpleEditDialog extends DLMDialog<String, SimpleEditDialog> {
    private EditText mInputEditText;


    public static SimpleEditDialog.Builder with(Context context) {
        return new Builder(context);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        // The field belongs to the custom layout that build() installs.
        mInputEditText = getCustomView().findViewById(R.id.et_dialog);
    }

    public void onConfirm() {
        // Input is trimmed, so whitespace-only text counts as empty and the result carries no edge
        // spaces.
        String input = mInputEditText.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            // The dialog stays open and the field shows the error until something other than
            // whitespace is entered.
            mInputEditText.setError("数量不能为空");
            return;
        }

        dismiss(); // 使用确定就关闭对话框
        IMEUtil.hideSoftKeyboard(mInputEditText);

        // The listener runs after the dialog is dismissed and gets the trimmed string; for
        // example, "  12 " is delivered as "12".
        if (mResultListener != null) {
            mResultListener.onResult(input);
        }
    }

    public void cancel() {
        IMEUtil.hideSoftKeyboard(mInputEditText);
        dismiss();
    }

    @Override
    protected void setData(DialogParams params) {
        super.setData(params);

        Bundle args = getArguments();
        // With no arguments, hint, text and input type are left at their layout defaults.
        if (args == null) {
            return;
        }

        String hint = args.getString("hint");
        mInputEditText.setHint(hint);

        String text = args.getString("text");
        if (!TextUtils.isEmpty(text)) {
            mInputEditText.setText(text);
            // Puts the cursor after the preset text so typing continues it.
            mInputEditText.setSelection(text.length());
        }

        int inputType = args.getInt("inputType");
        mInputEditText.setInputType(inputType);
    }


    /**
     * 扩展的对话框构造器
     */
    public static class Builder extends DLMDialog.Builder {
        /**
         * Plain text input unless the caller picks another type.
         */
        private int inputType = EditorInfo.TYPE_CLASS_TEXT;
        private String hint;
        private String text;

        public Builder(@NonNull Context context) {
            super(context);
        }

        /**
         * Overridden only to return this Builder type, so setHint and setText can follow setTitle
         * in one chain.
         */
        @Override
        public Builder setTitle(@Nullable CharSequence title) {
            super.setTitle(title);
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        @Override
        public SimpleEditDialog build() {
            setCustomView(R.layout.ui_layout_dialog_edittext);
            // Not cancelable, so the dialog closes only through OK with valid input or through
            // Cancel.
            setCancelable(false);

            final SimpleEditDialog editDialog = new SimpleEditDialog();
            // The edit-specific values are added to the same bundle that carries the base
            // settings.
            Bundle args = getBundle();
            args.putString("hint", hint);
            args.putString("text", text);
            args.putInt("inputType", inputType);
            editDialog.setArguments(args);

            // A non-null listener stops DLMDialog from dismissing on its own, so onConfirm alone
            // decides whether the dialog closes.
            setPositiveButton(R.string.ui_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    editDialog.onConfirm();
                }
            });
            setNegativeButton(R.string.ui_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    editDialog.cancel();
                }
            });
            return editDialog;
        }
    }
}
