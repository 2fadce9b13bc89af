/*
 * Bottom dialog that shows a DateTimePicker and reports the confirmed timestamp as a Long. The
 * Builder stores time, minimum year and mode in the fragment's argument Bundle, and setData reads
 * them back to configure the picker. bindViews routes the picker's cancel and confirm events to
 * dismissal and the result listener. mTimePicker is assigned only in getContentView, so bindViews
 * and setData depend on it having run first.
 */
package com.nortavel.market.views.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.elledor.baseui.dialog.BaseDialogFragment;
import com.elledor.baseui.dialog.DialogParams;

public class DatePickerDialog extends BaseDialogFragment<Long, DatePickerDialog> {

    private DateTimePicker mTimePicker;

    public static DatePickerDialog.Builder with(Context context) {
        return new DatePickerDialog.Builder(context);
    }

    public static class Builder extends BaseDialogFragment.Builder<DatePickerDialog.Builder, DatePickerDialog> {

        /**
         * time and minYear stay 0 unless their setters are called, and those zeros reach the
         * picker unchanged.
         */
        private long time;
        private int minYear;
        /**
         * Stays MODE_DATE unless setMode is called; setData passes it to the picker unchanged.
         */
        private int mode = DateTimePicker.MODE_DATE;
        public Builder(@NonNull Context context) {
            super(context);
        }

        public DatePickerDialog.Builder setTime(long time) {
            this.time = time;
            return this;
        }

        public DatePickerDialog.Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public DatePickerDialog.Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        @Override
        public DatePickerDialog build() {
            setBottomBuilder();
            DatePickerDialog dialog = new DatePickerDialog();
            // The Bundle from the base builder is extended with three keys that setData reads back
            // by the same names.
            Bundle args = getBundle();
            args.putLong("time",this.time);
            args.putInt("minYear",minYear);
            args.putInt("mode",mode);
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    protected int getLayoutResId() {
        // No layout resource; the content view comes from getContentView.
        return 0;
    }

    @Override
    protected View getContentView() {
        mTimePicker = new DateTimePicker(getContext());
        return mTimePicker;
    }

    @Override
    protected void bindViews(View rootView) {
        mTimePicker.setOnValueChangeListener(new DateTimePicker.ValueChangeListener() {
            @Override
            public void onCancelClick() {
                dismiss();
            }

            @Override
            public void onConfirmClick(long timeStamp) {
                // The listener may be unset; the dialog dismisses either way.
                if(mResultListener!=null){
                    mResultListener.onResult(timeStamp);
                }
                dismiss();
            }

            @Override
            public void onValueChangeListener() {

            }
        });
    }

    @Override
    protected void setData(DialogParams params) {
        Bundle arguments = getArguments();
        // Without arguments, the picker keeps its own defaults and no title is set.
        if(arguments==null){
            return;
        }
        // Missing keys read as 0.
        final long time = arguments.getLong("time");
        final int minYear = arguments.getInt("minYear");
        final int mode = arguments.getInt("mode");
        // setMinYear is called before initDatas; the title, time and mode are applied afterwards.
        mTimePicker.setMinYear(minYear);
        mTimePicker.initDatas();
        // params.title must be non-null here, because toString is called on it.
        mTimePicker.setTitle(params.title.toString());
        mTimePicker.setTime(time);
        mTimePicker.setMode(mode);
    }

}
