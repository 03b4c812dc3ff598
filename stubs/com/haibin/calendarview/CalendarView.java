// Stand-in for the calendar library (not served by any registry), written from the app's callers.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// One month as a 7-column grid (weeks start on Sunday) with a selected day and marked days.
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        /**
         * This stub has no date range, so it never calls this; the library calls it when a day
         * outside its set range is chosen.
         */
        void onCalendarOutOfRange(Calendar calendar);
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_WEEK = 0xFF888888;
    private static final int COLOR_ACCENT = 0xFF2F7CF6;
    private static final int COLOR_SCHEME = 0xFFD84315;

    private final float headerHeight;
    private final float cellHeight;
    private final Paint weekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String[] weekLabels = new String[7];

    private int showYear;
    private int showMonth;
    private Calendar selected;
    private Map<String, Calendar> schemeMap = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;

    /**
     * Reads no XML attributes, so the colours, text sizes, 32dp header and 48dp rows are fixed.
     * The library styles itself from its own attributes and draws with a month-view class named in
     * the layout.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, metrics);
        headerHeight = 32 * metrics.density;
        cellHeight = 48 * metrics.density;

        weekPaint.setTextAlign(Paint.Align.CENTER);
        weekPaint.setColor(COLOR_WEEK);
        weekPaint.setTextSize(12 * sp);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setTextSize(15 * sp);
        schemePaint.setTextAlign(Paint.Align.CENTER);
        schemePaint.setTextSize(9 * sp);
        circlePaint.setColor(COLOR_ACCENT);

        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            weekLabels[i] = names[java.util.Calendar.SUNDAY + i];
        }
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        java.util.Calendar now = java.util.Calendar.getInstance();
        showYear = now.get(java.util.Calendar.YEAR);
        showMonth = now.get(java.util.Calendar.MONTH) + 1;
        selected = buildDay(showYear, showMonth, now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    /** Never null; carries the schemes of its day when that day is marked. */
    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    /** Keys are Calendar.toString() (yyyyMMdd) of the marked days. */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemeMap = map != null ? map : new HashMap<String, Calendar>();
        selected = buildDay(selected.getYear(), selected.getMonth(), selected.getDay());
        invalidate();
    }

    public void scrollToCurrent() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        showMonth(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1);
        select(now.get(java.util.Calendar.DAY_OF_MONTH), false);
    }

    public void scrollToPre() {
        moveMonth(-1);
    }

    public void scrollToNext() {
        moveMonth(1);
    }

    // Keeps the selected day number, clamped to the length of the new month.
    private void moveMonth(int delta) {
        java.util.Calendar c = firstOfShownMonth();
        c.add(java.util.Calendar.MONTH, delta);
        int day = Math.min(selected.getDay(), c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        showMonth(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1);
        select(day, false);
    }

    private void showMonth(int year, int month) {
        boolean yearChanged = year != showYear;
        showYear = year;
        showMonth = month;
        requestLayout(); // the row count may differ
        invalidate();
        if (yearChanged && yearListener != null) {
            yearListener.onYearChange(year);
        }
    }

    // Selects a day of the shown month and reports it.
    private void select(int day, boolean isClick) {
        selected = buildDay(showYear, showMonth, day);
        invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, isClick);
        }
    }

    private Calendar buildDay(int year, int month, int day) {
        // Fills only the date and scheme fields, so a day passed to listeners has none of the
        // lunar, weekday or today flags that the library's callbacks supply.
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        Calendar marked = schemeMap.get(c.toString());
        if (marked != null) {
            c.setScheme(marked.getScheme());
            c.setSchemeColor(marked.getSchemeColor());
            c.setSchemes(marked.getSchemes());
        }
        return c;
    }

    private java.util.Calendar firstOfShownMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(showYear, showMonth - 1, 1);
        return c;
    }

    /** Empty cells before day 1 (0 when the month starts on a Sunday). */
    private int firstOffset() {
        return firstOfShownMonth().get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private int daysInMonth() {
        return firstOfShownMonth().getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private int rowCount() {
        return (firstOffset() + daysInMonth() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Math.round(7 * cellHeight) : MeasureSpec.getSize(widthMeasureSpec);
        int height = Math.round(headerHeight + rowCount() * cellHeight);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / 7f;
        for (int i = 0; i < 7; i++) {
            float cx = cellWidth * (i + 0.5f);
            drawCentered(canvas, weekLabels[i], cx, headerHeight / 2, weekPaint);
        }

        boolean selectionShown = selected.getYear() == showYear && selected.getMonth() == showMonth;
        float radius = Math.min(cellWidth, cellHeight) / 2 - 2;
        int offset = firstOffset();
        int days = daysInMonth();
        // Draws only the shown month's days. The library by default also fills the leading and
        // trailing cells with days of the neighbouring months.
        for (int day = 1; day <= days; day++) {
            int pos = offset + day - 1;
            float cx = cellWidth * (pos % 7 + 0.5f);
            float top = headerHeight + (pos / 7) * cellHeight;
            boolean isSelected = selectionShown && selected.getDay() == day;
            if (isSelected) {
                canvas.drawCircle(cx, top + cellHeight / 2, radius, circlePaint);
            }
            dayPaint.setColor(isSelected ? Color.WHITE : COLOR_TEXT);
            String text = schemeText(buildDay(showYear, showMonth, day));
            if (text == null) {
                drawCentered(canvas, String.valueOf(day), cx, top + cellHeight / 2, dayPaint);
            } else {
                drawCentered(canvas, String.valueOf(day), cx, top + cellHeight * 0.4f, dayPaint);
                schemePaint.setColor(isSelected ? Color.WHITE : COLOR_SCHEME);
                drawCentered(canvas, text, cx, top + cellHeight * 0.72f, schemePaint);
            }
        }
    }

    // First scheme's text, else the calendar's own non-empty scheme, else null.
    private static String schemeText(Calendar marked) {
        List<Calendar.Scheme> schemes = marked.getSchemes();
        String text = schemes != null && !schemes.isEmpty()
                ? schemes.get(0).getScheme() : marked.getScheme();
        return text == null || text.isEmpty() ? null : text;
    }

    private static void drawCentered(Canvas canvas, String text, float cx, float cy, Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap is the only gesture that does anything here. The library also pages between months
        // on a horizontal swipe, which this stub never does.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int day = dayAt(event.getX(), event.getY());
            if (day > 0) {
                select(day, true);
            }
        }
        // Consume the gesture so ACTION_UP arrives; a parent scroll view still intercepts drags.
        return true;
    }

    /** Day of the shown month under the point, or 0 when none. */
    private int dayAt(float x, float y) {
        if (y < headerHeight || x < 0 || x >= getWidth()) {
            return 0;
        }
        int col = (int) (x / (getWidth() / 7f));
        int row = (int) ((y - headerHeight) / cellHeight);
        int day = row * 7 + col - firstOffset() + 1;
        return day >= 1 && day <= daysInMonth() ? day : 0;
    }
}
