/*
 * Gives a calendar view a dot under each day in a fixed set; the calendar asks shouldDecorate for
 * each day and, where it is true, calls decorate to add the dot span.
 */
package com.mivovo.automate_retail.other;

import android.content.Context;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

/**
 * Marks the given days of a calendar with a dot of one colour (present, absent or half day).
 */
public class EventDecorator implements DayViewDecorator {
    private final float radius;
    private final int color;
    private final HashSet<CalendarDay> dates;

    public EventDecorator(Context context, int color, Collection<CalendarDay> dates) {
        // The dot radius is 3 dp converted to pixels, e.g. 6 px at density 2.0.
        this.radius = 3 * context.getResources().getDisplayMetrics().density;
        this.color = color;
        // Copied into a set so lookups go by hash, and later changes to the caller's collection do
        // not move the dots.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(radius, color));
    }
}
