/*
 * Shows an upload-style progress dialog with a bar, a percent line and an optional
 * transferred/total size line inside a custom layout. Callers send updates through setProgress
 * from any thread. Each update becomes a Message handled by MyHandler, which draws on the thread
 * that ran setData. MyHandler keeps the last drawn percent and byte count so it only redraws on
 * real changes. The Builder makes the dialog not cancelable and adds a Cancel button that resets
 * the state and cancels the dialog.
 */
package com.elledor.baseui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elledor.baselib.utils.FileUtils;
import com.elledor.baseui.R;

import java.lang.ref.WeakReference;

/**
 * Progress dialog showing percentage and transferred size
 */
public class DLMProgressDialog extends DLMDialog<Void, DLMProgressDialog>{

    /**
     * Message codes: one carries only a percent in arg1, the other carries uploaded and total
     * bytes in arg1 and arg2.
     */
    private static final int MSG_UPLOAD_PROGRESS = 0;
    private static final int MSG_UPLOAD_PROGRESS_BYTES = 1;

    /**
     * Text placed before each percent, giving for example "Uploading 42 %"; setData or setMessage
     * can replace it.
     */
    private String mMessage = "";
    private ProgressBar mProgressBar;
    private TextView mProgressView;
    private TextView mProgressBytesView;
    private MyHandler mHandler;


    public static DLMProgressDialog.Builder with(Context context) {
        return new DLMProgressDialog.Builder(context);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        View customView = getCustomView();
        mProgressBar = customView.findViewById(R.id.uploading_bar);
        mProgressView = customView.findViewById(R.id.tv_uploading_progress);
        // A maximum of 100 lets a percent value be passed straight to setProgress.
        mProgressBar.setMax(100);
        mProgressView.setText("等待任务开始...");

        mProgressBytesView = customView.findViewById(R.id.tv_uploading_bytes);
        mProgressBytesView.setVisibility(View.GONE);
    }

    @Override
    protected void setData(DialogParams params) {
        super.setData(params);
        // A null message keeps the current prefix instead of making it "null".
        mMessage = params.message != null ? params.message.toString() : mMessage;
        // Handler() binds to the Looper of the thread running setData, so the view updates run
        // there, whichever thread calls setProgress.
        mHandler = new MyHandler(this);
    }


    public void setMessage(String message) {
        // Also changes the prefix for later percent updates, not just the text shown now.
        mMessage = message;
        if (mProgressView != null) {
            mProgressView.setText(message);
        }
    }

    public void setProgress(int percent) {
        Message message = Message.obtain();
        message.arg1 = percent;
        message.what = MSG_UPLOAD_PROGRESS;
        // Before setData there is no handler, and the update is dropped.
        if (mHandler == null) {
            return;
        }
        mHandler.sendMessage(message);
    }

    public void setProgress(long uploadedBytes, long totalBytes) {
        Message message = Message.obtain();
        // Both byte counts are narrowed to int to fit in Message.arg1 and arg2.
        message.arg1 = (int) uploadedBytes;
        message.arg2 = (int) totalBytes;
        message.what = MSG_UPLOAD_PROGRESS_BYTES;
        if (mHandler == null) {
            return;
        }
        mHandler.sendMessage(message);
    }

    public void cancel() {
        // Clears the saved progress before closing, so the next run starts from zero.
        reset();
        if (getDialog() != null) {
            getDialog().cancel();
        }
    }

    public void reset() {
        if (mHandler == null) {
            return;
        }
        // Zeroing these lets the next transfer's first update redraw even if it matches the old
        // values.
        mHandler.lastProgress = 0;
        mHandler.lastProgressBytes = 0;
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
        }
        if (mProgressView != null) {
            mProgressView.setText("");
        }
        if (mProgressBytesView != null) {
            mProgressBytesView.setText("");
            mProgressBytesView.setVisibility(View.GONE);
        }
    }


    public static class Builder extends DLMDialog.Builder {

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public DLMProgressDialog build() {
            setCustomView(R.layout.ui_dialog_uploading);
            // The dialog can only be closed through its Cancel button or by code.
            setCancelable(false);

        final DLMProgressDialog uploadDialog = new DLMProgressDialog();
        uploadDialog.setArguments(getBundle());
            // The listener is non-null, so DLMDialog does not dismiss on its own;
            // uploadDialog.cancel() resets the state and cancels the dialog.
            setNegativeButton(R.string.ui_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    uploadDialog.cancel();
                }
            });
        return uploadDialog;
        }
    }

    private static class MyHandler extends Handler{
        int lastProgress = 0;
        int lastProgressBytes = 0;
        WeakReference<DLMProgressDialog> mOuter;

        public MyHandler(DLMProgressDialog dialog) {
            // A weak reference means queued messages do not keep the dialog fragment alive.
            mOuter = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DLMProgressDialog dialog = mOuter.get();
            int percent;
            int uploadedBytes;
            int totalBytes;
            switch (msg.what) {
                case MSG_UPLOAD_PROGRESS: // 百分比更新
                    percent = msg.arg1;
                    dialog.mProgressBar.setProgress(percent);
                    dialog.mProgressView.setText(dialog.mMessage + " " + percent + " %");
                    break;
                case MSG_UPLOAD_PROGRESS_BYTES: // 大小更新
                    uploadedBytes = msg.arg1;
                    totalBytes = msg.arg2;
                    // Float division avoids integer truncation to zero; for example, 512000 of
                    // 1024000 bytes gives 0.5 × 100 = 50.
                    percent = (int) (((float) uploadedBytes / totalBytes) * 100);
                    // Redraws the bar and text only when the whole percent changes, so many small
                    // byte updates cost no layout work.
                    if (lastProgress != percent) {
                        lastProgress = percent;
                        dialog.mProgressBar.setProgress(percent);
                        dialog.mProgressView.setText(dialog.mMessage + " " + percent + " %");
                    }

                    // 文件上传进度大小
                    if (dialog.mProgressBytesView.getVisibility() == View.GONE) {
                        dialog.mProgressBytesView.setVisibility(View.VISIBLE);
                    }
                    // A smaller byte count than the last one drawn means a new transfer began, so
                    // the baseline restarts at zero.
                    if (uploadedBytes < lastProgressBytes) {
                        lastProgressBytes = 0;
                    }
                    // For example, with a baseline of 0, an update at 150000 bytes exceeds 102400
                    // and is drawn; 200000 then stays hidden until the count passes 252400.
                    if (uploadedBytes - lastProgressBytes > 100 * 1024) { // 每大于100K更新一次界面，减少刷新次数
                        lastProgressBytes = uploadedBytes;
                        dialog.mProgressBytesView.setText(FileUtils.getFormatSize(uploadedBytes) + "/" + FileUtils.getFormatSize(totalBytes));
                    }
                    break;
            }
        }
    }
}
