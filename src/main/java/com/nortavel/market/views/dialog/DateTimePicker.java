package com.nortavel.market.views.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.nortavel.market.R;

import java.util.Calendar;

/**
 * The picker view of DatePickerDialog: a title with cancel and confirm, and one column each for
 * year, month and day, plus hour and minute in MODE_DATE_TIME. Call setMinYear, then initDatas,
 * then setTime and setMode.
 */
public class DateTimePicker extends LinearLayout {

    /**
     * Year, month, day, hour and minute.
     */
    public static final int MODE_DATE_TIME = 1;
    /**
     * Year, month and day; the confirmed time stamp is the start of that day.
     */
    public static final int MODE_DATE = 2;

    /**
     * How many years after the later of the min year and this year the year column reaches.
     */
    private static final int YEARS_AHEAD = 10;

    private TextView mTitleView;
    private NumberPicker mYearPicker;
    private NumberPicker mMonthPicker;
    private NumberPicker mDayPicker;
    private NumberPicker mHourPicker;
    private NumberPicker mMinutePicker;

    private int mMinYear;
    private int mMode = MODE_DATE;

    private ValueChangeListener mListener;

    public interface ValueChangeListener {
        void onCancelClick();

        /**
         * @param timeStamp the chosen time in milliseconds
         */
        void onConfirmClick(long timeStamp);

        /**
         * Called whenever the user turns a column.
         */
        void onValueChangeListener();
    }

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_date_time_picker, this);
        mTitleView = findViewById(R.id.tv_picker_title);
        mYearPicker = findViewById(R.id.np_picker_year);
        mMonthPicker = findViewById(R.id.np_picker_month);
        mDayPicker = findViewById(R.id.np_picker_day);
        mHourPicker = findViewById(R.id.np_picker_hour);
        mMinutePicker = findViewById(R.id.np_picker_minute);
        findViewById(R.id.tv_picker_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCancelClick();
            }
        });
        findViewById(R.id.tv_picker_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onConfirmClick(getTime());
            }
        });
    }

    public void setOnValueChangeListener(ValueChangeListener listener) {
        mListener = listener;
    }

    public void setMinYear(int minYear) {
        mMinYear = minYear;
    }

    /**
     * Sets the ranges of the columns. The year column runs from the min year to YEARS_AHEAD years
     * after the later of the min year and this year; the day column follows the month.
     */
    public void initDatas() {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        mYearPicker.setMinValue(mMinYear);
        mYearPicker.setMaxValue(Math.max(mMinYear, thisYear) + YEARS_AHEAD);
        mYearPicker.setWrapSelectorWheel(false);
        mMonthPicker.setMinValue(1);
        mMonthPicker.setMaxValue(12);
        mDayPicker.setMinValue(1);
        mHourPicker.setMinValue(0);
        mHourPicker.setMaxValue(23);
        mMinutePicker.setMinValue(0);
        mMinutePicker.setMaxValue(59);
        updateDayRange();

        NumberPicker.OnValueChangeListener columnListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == mYearPicker || picker == mMonthPicker) {
                    updateDayRange();
                }
                mListener.onValueChangeListener();
            }
        };
        mYearPicker.setOnValueChangedListener(columnListener);
        mMonthPicker.setOnValueChangedListener(columnListener);
        mDayPicker.setOnValueChangedListener(columnListener);
        mHourPicker.setOnValueChangedListener(columnListener);
        mMinutePicker.setOnValueChangedListener(columnListener);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    /**
     * Shows the given time (milliseconds). A year outside the year column shows its nearest end.
     */
    public void setTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        mYearPicker.setValue(calendar.get(Calendar.YEAR));
        mMonthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        updateDayRange();
        mDayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        mHourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        mMinutePicker.setValue(calendar.get(Calendar.MINUTE));
    }

    /**
     * MODE_DATE_TIME shows the hour and minute columns; any other mode shows the date only.
     */
    public void setMode(int mode) {
        mMode = mode;
        int timeVisibility = mode == MODE_DATE_TIME ? View.VISIBLE : View.GONE;
        mHourPicker.setVisibility(timeVisibility);
        mMinutePicker.setVisibility(timeVisibility);
    }

    /**
     * The day column ends at the last day of the chosen month; a later day moves to it.
     */
    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYearPicker.getValue(), mMonthPicker.getValue() - 1, 1);
        mDayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * The chosen time in milliseconds, to the minute; in date mode the start of the chosen day.
     */
    private long getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        if (mMode == MODE_DATE_TIME) {
            calendar.set(mYearPicker.getValue(), mMonthPicker.getValue() - 1, mDayPicker.getValue(),
                    mHourPicker.getValue(), mMinutePicker.getValue());
        } else {
            calendar.set(mYearPicker.getValue(), mMonthPicker.getValue() - 1, mDayPicker.getValue());
        }
        return calendar.getTimeInMillis();
    }
}
