/*
 * Shows a date picker dialog of three cyclic wheels (year from 2000 to the current year, month 1
 * to 12, and day) and reports the pick through DateChosenListener. onCreateDialog takes the start
 * date from the arguments and lets saved state override it, then initWheels positions the wheels
 * from posted runnables. Whenever the year or month wheel stops scrolling, updateDayWheel swaps in
 * a day adapter sized to that month. The shared calendar field serves as scratch space for these
 * calculations and is set back to the current time after each use.
 */
package com.project.cato.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;

import com.project.cato.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import widget.OnWheelScrollListener;
import widget.WheelView;
import widget.adapters.NumericWheelAdapter;

public class ChoiceDateDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Argument keys carry the initial date; month is 1-based, like the values the wheels show.
     */
    public static final String ARG_YEAR = "argument.year";
    public static final String ARG_MONTH = "argument.month";
    public static final String ARG_DAY = "argument.day";
    public static final String EXTRA_YEAR = "extra.year";
    public static final String EXTRA_MONTH = "extra.month";
    public static final String EXTRA_DAY = "extra.day";
    public static final String EXTRA_MAX_YEAR = "extra.max.year";
    public static final String EXTRA_MAX_MONTH = "extra.max.month";
    public static final String EXTRA_MAX_DAY = "extra.max.day";
    private static final String TAG = "ChoiceDateDialog";
    /**
     * Each wheel index maps to value = index + lower bound, e.g. year index 15 is 2015 because
     * minYear is 2000.
     */
    final int minDay = 1;
    final int maxDay = 31;
    final int minYear = 2000;
    final int maxMonth = 12;
    final int minMonth = 1;
    /**
     * Fixed at construction and used as the last year the year wheel offers.
     */
    final int currentYear;
    /**
     * Scratch calendar for day counts and timestamps; every method that changes it sets it back to
     * the current time afterwards.
     */
    private final Calendar calendar;
    private WheelView dayWheel, monthWheel, yearWheel;
    private Activity activity;
    private NumericWheelAdapter dayAdapter, monthAdapter, yearAdapter;
    /**
     * These stay 0 when neither arguments nor saved state exist; initWheels then clamps each index
     * to 0, so the wheels show 2000, month 1 and day 1.
     */
    private int day, month, year;
    private Dialog dialog;
    private DateChosenListener dateChosenListener;

    public ChoiceDateDialog() {
        super();
        calendar = GregorianCalendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();

    }

    /**
     * Also assigned in onActivityCreated; onAttach runs before onCreateDialog, which needs
     * activity to build the Dialog.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;

    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(activity, R.style.transparentDialog);
        dialog.setContentView(R.layout.dialog_choice_date);

        // A local calendar, separate from the field, that supplies today's values as defaults.
        Calendar calendar = Calendar.getInstance();
        final Bundle args = getArguments();

        if (args != null) {
            year = args.getInt(ARG_YEAR, calendar.get(Calendar.YEAR));
            month = args.getInt(ARG_MONTH, calendar.get(Calendar.MONTH) + 1);
            day = args.getInt(ARG_DAY, calendar.get(Calendar.DAY_OF_MONTH));
        }

        // Read after the arguments, so a recreated dialog restores what the user had scrolled to
        // rather than the original start date.
        if (savedInstanceState != null) {
            year = savedInstanceState.getInt(EXTRA_YEAR, calendar.get(Calendar.YEAR));
            month = savedInstanceState.getInt(EXTRA_MONTH, calendar.get(Calendar.MONTH) + 1);
            day = savedInstanceState.getInt(EXTRA_DAY, calendar.get(Calendar.DAY_OF_MONTH));
        }

        initWheels();
        return dialog;
    }

    private void initWheels() {

        yearWheel = (WheelView) dialog.findViewById(R.id.wv_dialog_choice_date_year);
        monthWheel = (WheelView) dialog.findViewById(R.id.wv_dialog_choice_date_month);
        dayWheel = (WheelView) dialog.findViewById(R.id.wv_dialog_choice_date_day);

        yearAdapter = new NumericWheelAdapter(activity, minYear, currentYear, "%d 年");
        yearAdapter.setItemResource(R.layout.view_date_choicer_content);
        yearAdapter.setItemTextResource(R.id.tv_view_date_choicer_content);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCyclic(true);
        yearWheel.addScrollingListener(new YearChangeListener());


        monthAdapter = new NumericWheelAdapter(activity, minMonth, maxMonth, "%d 月");
        monthAdapter.setItemResource(R.layout.view_date_choicer_content);
        monthAdapter.setItemTextResource(R.id.tv_view_date_choicer_content);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCyclic(true);
        monthWheel.addScrollingListener(new MonthChangeListener());

        // The day wheel offers 1 to 31 until the month wheel is positioned below; from then on it
        // matches the selected month.
        dayAdapter = new NumericWheelAdapter(activity, minDay, maxDay, "%d 日");
        dayAdapter.setItemResource(R.layout.view_date_choicer_content);
        dayAdapter.setItemTextResource(R.id.tv_view_date_choicer_content);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCyclic(true);

        // The view with this id serves as the confirm button, handled by onClick.
        dialog.findViewById(R.id.tv_dialog_choice_sex_choice).setOnClickListener(this);

        // Touching outside or pressing back cancels the dialog, which calls onCancel.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // Current items are set from posted runnables instead of immediately; Math.max keeps a
        // value below the range from producing a negative index.
        dayWheel.post(new Runnable() {
            @Override
            public void run() {
                dayWheel.setCurrentItem(Math.max(day - minDay, 0));
            }
        });

        monthWheel.post(new Runnable() {
            @Override
            public void run() {
                monthWheel.setCurrentItem(Math.max(month - minMonth, 0));
                // Takes the year from yearAdapter at the stored year rather than from yearWheel,
                // whose runnable is posted after this one; for year 2016 and month 2 the day wheel
                // becomes 1 to 29.
                updateDayWheel(yearAdapter.getItemValue(Math.max(year - minYear, 0)), monthAdapter.getItemValue(monthWheel.getCurrentItem()));
            }
        });

        yearWheel.post(new Runnable() {
            @Override
            public void run() {
                yearWheel.setCurrentItem(Math.max(year - minYear, 0));
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves displayed values, not indices, which onCreateDialog turns back into indices.
        // dayAdapter may no longer be the adapter on the wheel, but every day adapter starts at
        // minDay, so it maps an index to the same value.
        outState.putInt(EXTRA_YEAR, yearAdapter.getItemValue(yearWheel.getCurrentItem()));
        outState.putInt(EXTRA_MONTH, monthAdapter.getItemValue(monthWheel.getCurrentItem()));
        outState.putInt(EXTRA_DAY, dayAdapter.getItemValue(dayWheel.getCurrentItem()));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Log.i(TAG, "onCancel");
        if (dateChosenListener != null)
            dateChosenListener.onCancelled();
    }

    public void setDateChosenListener(DateChosenListener dateChosenListener) {
        this.dateChosenListener = dateChosenListener;
    }

    /**
     * 根据年月计算该月的天数
     */
    public void updateDayWheel(int year, int month) {
        Log.i(TAG, "calc before: year == " + year + "    month == " + month + "  day == 1");
        // Calendar months are 0-based, hence month - 1; day 1 exists in every month, so the set
        // date stays in the requested month before its maximum is read.
        calendar.set(year, month - 1, 1);
        Log.i(TAG, "calc after: year == " + calendar.get(Calendar.YEAR) + "    month == " + (1 + calendar.get(Calendar.MONTH)) + "     day == " + calendar.get(Calendar.DAY_OF_MONTH));
        // For example, year 2015 gives 28 for month 2 and 30 for month 4.
        final int days = calendar.getActualMaximum(Calendar.DATE);

        // A new adapter replaces the old one, so the dayAdapter field no longer refers to the
        // adapter on the wheel.
        NumericWheelAdapter adapter = new NumericWheelAdapter(activity, minDay, days, "%d 日");
        adapter.setItemResource(R.layout.view_date_choicer_content);
        adapter.setItemTextResource(R.id.tv_view_date_choicer_content);
        dayWheel.setCyclic(true);
        dayWheel.setViewAdapter(adapter);

        // Resets the calendar to now, so the date set in onClick keeps the current time of day.
        calendar.setTime(new Date());
    }

    @Override
    public void onClick(View v) {
        // dismiss does not call onCancel, so only onDateChosen reaches the listener for a
        // confirmed pick.
        dismiss();
        if (dateChosenListener != null) {
            // Values come from each wheel's current adapter, because updateDayWheel may have
            // replaced the day adapter.
            int year = ((NumericWheelAdapter) yearWheel.getViewAdapter()).getItemValue(yearWheel.getCurrentItem());
            int month = ((NumericWheelAdapter) monthWheel.getViewAdapter()).getItemValue(monthWheel.getCurrentItem());
            int day = ((NumericWheelAdapter) dayWheel.getViewAdapter()).getItemValue(dayWheel.getCurrentItem());


            // Only the date fields are set, so the time of day stays at the moment calendar was
            // last reset; ms is that instant on the chosen date in the default time zone.
            calendar.set(year, month - 1, day);
            long ms = calendar.getTime().getTime();
            dateChosenListener.onDateChosen(year, month, day, ms);
            calendar.setTime(new Date());
        }
    }


    /**
     * month is 1-based and timestamp is in epoch milliseconds.
     */
    public interface DateChosenListener {
        void onCancelled();

        void onDateChosen(int year, int month, int day, long timestamp);
    }

    private class YearChangeListener implements OnWheelScrollListener {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        /**
         * Recomputes the day range when the year settles, so February offers 29 days in leap
         * years.
         */
        @Override
        public void onScrollingFinished(WheelView wheel) {
            final int year = ((NumericWheelAdapter) wheel.getViewAdapter()).getItemValue(wheel.getCurrentItem());
            final int month = ((NumericWheelAdapter) monthWheel.getViewAdapter()).getItemValue(monthWheel.getCurrentItem());
            updateDayWheel(year, month);

        }
    }

    private class MonthChangeListener implements OnWheelScrollListener {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        /**
         * Recomputes the day range for the new month against the year the year wheel currently
         * shows.
         */
        @Override
        public void onScrollingFinished(WheelView wheel) {
            final int year = ((NumericWheelAdapter) yearWheel.getViewAdapter()).getItemValue(yearWheel.getCurrentItem());
            final int month = ((NumericWheelAdapter) wheel.getViewAdapter()).getItemValue(monthWheel.getCurrentItem());
            updateDayWheel(year, month);
        }
    }

}
