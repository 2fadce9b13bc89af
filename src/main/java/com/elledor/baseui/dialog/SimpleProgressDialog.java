/*
 * Shows a minimal progress dialog with only a message, using its own layout rather than the alert
 * layout. bindViews finds the message view and setData fills it from params.message. setMessage
 * can change it later and does nothing before the view is bound.
 */
package com.elledor.baseui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.elledor.baseui.R;

/**
 * 单纯具有message进度的对话框
 */

public class SimpleProgressDialog extends BaseDialogFragment<Void, SimpleProgressDialog> {
    private TextView mMessageView;

    public static SimpleProgressDialog.Builder with(Context context) {
        return new Builder(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_layout_dialog_progress;
    }

    @Override
    protected void bindViews(View view) {
        // Only the message view is bound; this layout has no title or buttons.
        mMessageView = view.findViewById(R.id.tv_pd_message);
    }

    @Override
    protected void setData(DialogParams params) {
        mMessageView.setText(params.message);
    }

    public void setMessage(String message) {
        // Calls before bindViews are ignored instead of failing on a missing view.
        if (mMessageView != null) {
            mMessageView.setText(message);
        }
    }

    public void setMessage(@StringRes int resId) {
        // Resolves the string resource through the fragment, which must be attached to a context
        // at that point.
        setMessage(getString(resId));
    }

    public static class Builder extends BaseDialogFragment.Builder<Builder, SimpleProgressDialog> {

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public SimpleProgressDialog build() {
            SimpleProgressDialog dialog = new SimpleProgressDialog();
            // The message and other settings reach the dialog only through this arguments bundle.
            dialog.setArguments(getBundle());
            return dialog;
        }
    }
}
