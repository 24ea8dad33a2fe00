/*
 * Turns the server's month calendar into a list of per-day state codes that CalendarFragment uses
 * to pick each day's dot.
 */
package com.lorvira.yun.activitys.card;

import com.lorvira.yun.beans.Calendar;

import java.util.List;

public class CalendarPresenter {
    private CalendarFragment frag;
    private RecordActivity act;

    /**
     * Reads the fragment's act at construction, so the fragment must assign act first, as
     * onCreateView does before init.
     */
    public CalendarPresenter(CalendarFragment cardFragment) {
        this.frag=cardFragment;
        this.act=frag.act;
    }

    /**
     * Appends one value per day, day 1 first, always 31 entries even for shorter months, so the
     * fragment can index by day minus one. The list is only appended to, so it should arrive
     * empty. Each text is parsed with Integer.valueOf, so a null or non-numeric value throws
     * NumberFormatException and the caller never builds the grid.
     */
    public void initStates(Calendar.DataBean data, List<Integer> states) {
        states.add(Integer.valueOf(data.getList().get_$01()));
        states.add(Integer.valueOf(data.getList().get_$02()));
        states.add(Integer.valueOf(data.getList().get_$03()));
        states.add(Integer.valueOf(data.getList().get_$04()));
        states.add(Integer.valueOf(data.getList().get_$05()));
        states.add(Integer.valueOf(data.getList().get_$06()));
        states.add(Integer.valueOf(data.getList().get_$07()));
        states.add(Integer.valueOf(data.getList().get_$08()));
        states.add(Integer.valueOf(data.getList().get_$09()));
        states.add(Integer.valueOf(data.getList().get_$10()));

        states.add(Integer.valueOf(data.getList().get_$11()));
        states.add(Integer.valueOf(data.getList().get_$12()));
        states.add(Integer.valueOf(data.getList().get_$13()));
        states.add(Integer.valueOf(data.getList().get_$14()));
        states.add(Integer.valueOf(data.getList().get_$15()));
        states.add(Integer.valueOf(data.getList().get_$16()));
        states.add(Integer.valueOf(data.getList().get_$17()));
        states.add(Integer.valueOf(data.getList().get_$18()));
        states.add(Integer.valueOf(data.getList().get_$19()));
        states.add(Integer.valueOf(data.getList().get_$20()));

        states.add(Integer.valueOf(data.getList().get_$21()));
        states.add(Integer.valueOf(data.getList().get_$22()));
        states.add(Integer.valueOf(data.getList().get_$23()));
        states.add(Integer.valueOf(data.getList().get_$24()));
        states.add(Integer.valueOf(data.getList().get_$25()));
        states.add(Integer.valueOf(data.getList().get_$26()));
        states.add(Integer.valueOf(data.getList().get_$27()));
        states.add(Integer.valueOf(data.getList().get_$28()));
        states.add(Integer.valueOf(data.getList().get_$29()));
        states.add(Integer.valueOf(data.getList().get_$30()));
        states.add(Integer.valueOf(data.getList().get_$31()));
    }

}
