/*
 * Draws a 7 by 7 grid: row 0 holds week-day names starting with Sunday, rows 1 to 6 the days of
 * the shown month, each placed by its weekday offset. year, month (0-based, as Calendar uses) and
 * selDay are the whole state; setMonth, setTodayToView and taps change it, then refresh the
 * optional date and week labels and redraw. Marked days are matched as integers yyyymmdd built
 * from that same state.
 */
package com.garmera.ui.home.activity.sign.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A month calendar drawn on a canvas: a row of week names, then the month's days, the days in
 * {@link #setDaysHasThingList} (yyyymmdd) ringed. A tap selects a day; a sideways swipe reports "L"
 * (to the left) or "R" to {@link DateTouchListener}.
 */
public class MonthDateView extends View {
    /**
     * Index 0 is Sunday, matching the DAY_OF_WEEK - 1 offset used to place day 1.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    public interface DateClickListener {
        void onDateClick();
    }

    public interface DateTouchListener {
        void onDateTouch(String direction);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int year, month, selDay;
    /**
     * Held by reference, not copied; later changes to the caller's list show on the next redraw.
     */
    private List<Integer> daysHasThing = new ArrayList<>();
    private TextView dateText, weekText;
    private DateClickListener dateClick;
    private DateTouchListener dateTouch;
    private float downX, downY;

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTodayToView();
    }

    public void setTextView(TextView dateText, TextView weekText) {
        this.dateText = dateText;
        this.weekText = weekText;
        showTexts();
    }

    public void setDaysHasThingList(List<Integer> days) {
        daysHasThing = days;
        invalidate();
    }

    public void setDateClick(DateClickListener l) {
        dateClick = l;
    }

    public void setDateTouch(DateTouchListener l) {
        dateTouch = l;
    }

    /** The selected day, "yyyy-MM-dd". */
    public String getmSelDate() {
        // month is 0-based, hence the +1; month 0 prints as 01.
        return String.format("%d-%02d-%02d", year, month + 1, selDay);
    }

    /** The month before. */
    public void onLeftClick() {
        setMonth(-1);
    }

    /** The month after. */
    public void onRightClick() {
        setMonth(1);
    }

    public void setTodayToView() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        selDay = c.get(Calendar.DAY_OF_MONTH);
        showTexts();
        invalidate();
    }

    private void setMonth(int step) {
        // Steps from day 1 so adding a month never rolls over; selDay is then clamped to the new
        // month's length, so day 31 moving into a 30-day month becomes 30.
        Calendar c = calendar(1);
        c.add(Calendar.MONTH, step);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        selDay = Math.min(selDay, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        showTexts();
        invalidate();
    }

    private Calendar calendar(int day) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields, so only the set date counts in week and weekday
        // lookups.
        c.clear();
        c.set(year, month, day);
        return c;
    }

    private void showTexts() {
        // Only dateText is checked, so setTextView must receive both labels or neither.
        if (dateText != null) {
            dateText.setText(year + "年" + (month + 1) + "月");
            // WEEK_OF_YEAR follows the default locale's week rules.
            weekText.setText("第" + calendar(selDay).get(Calendar.WEEK_OF_YEAR) + "周");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Width and height each split into 7 cells: one header row plus up to six week rows.
        float w = getWidth() / 7f, h = getHeight() / 7f;
        paint.setTextSize(h / 2.5f);
        for (int i = 0; i < 7; i++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.GRAY);
            canvas.drawText(WEEK[i], w * i + w / 2, h * 0.65f, paint);
        }
        // Column of day 1, 0 for Sunday; a month starting on a Wednesday gives 3.
        int first = calendar(1).get(Calendar.DAY_OF_WEEK) - 1;
        int days = calendar(1).getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            int cell = first + day - 1;
            // With first 3, day 5 is cell 7, drawn at column 0 of grid row 2.
            float x = w * (cell % 7) + w / 2, y = h * (cell / 7 + 1) + h / 2;
            if (day == selDay) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.rgb(0xC8, 0xA0, 0x64));
                canvas.drawCircle(x, y, Math.min(w, h) / 2.2f, paint);
            }
            // Key is yyyymmdd: month index 2 and day 9 give year*10000 + 309.
            if (daysHasThing.contains(year * 10000 + (month + 1) * 100 + day)) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.rgb(0xE4, 0x39, 0x3C));
                canvas.drawCircle(x, y, Math.min(w, h) / 2.4f, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(day == selDay ? Color.WHITE : Color.DKGRAY);
            // Lowering y by a third of the text size roughly centres the digits on the circles.
            canvas.drawText(String.valueOf(day), x, y + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            // A horizontal move wider than a fifth of the view is a swipe, left giving "L" and
            // right "R"; anything shorter counts as a tap at the down point.
            if (Math.abs(dx) > getWidth() / 5f) {
                if (dateTouch != null) {
                    dateTouch.onDateTouch(dx < 0 ? "L" : "R");
                }
            } else {
                // Row from downY, minus the header row, times 7, plus the column from downX; a tap
                // in grid row 2 column 0 gives cell 7. A tap on the week-name row gives a negative
                // cell and is dropped.
                int cell = (int) (downY / (getHeight() / 7f)) * 7 - 7 + (int) (downX / (getWidth() / 7f));
                // Subtracting the first-day offset turns a cell back into a day; blank cells
                // before day 1 or after the last day fall outside the accepted range.
                int day = cell - (calendar(1).get(Calendar.DAY_OF_WEEK) - 1) + 1;
                if (cell >= 0 && day >= 1 && day <= calendar(1).getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    selDay = day;
                    showTexts();
                    invalidate();
                    if (dateClick != null) {
                        dateClick.onDateClick();
                    }
                }
            }
        }
        // Returns true for every event so that ACTION_UP is delivered after ACTION_DOWN.
        return true;
    }
}
