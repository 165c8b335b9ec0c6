/*
 * Each test builds fresh WeekDataModel lists, gives them to a HomeSelectDayAdapter in one
 * selection mode and calls its selection methods. Selection is read back from the models' own
 * isSelected flags, one 0 or 1 per item, so the tests check that the adapter writes its state onto
 * the list it was given.
 */
package com.ralrozo.slibrary.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ralrozo.coach.respon.WeekDataModel;
import com.ralrozo.coach.ui.adapter.HomeSelectDayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Selection as the day strip, the status list and the store lists use it. */
@RunWith(RobolectricTestRunner.class)
public class SSelectedRecyclerAdapterTest {

    private static List<WeekDataModel> days(int n) {
        List<WeekDataModel> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            list.add(new WeekDataModel());
        }
        return list;
    }

    /**
     * For example, items 0 and 2 selected out of three give "101".
     */
    private static String selected(List<WeekDataModel> list) {
        StringBuilder s = new StringBuilder();
        for (WeekDataModel m : list) {
            s.append(m.isSelected() ? '1' : '0');
        }
        return s.toString();
    }

    private HomeSelectDayAdapter adapter(SSelectedRecyclerAdapter.SelectedMode mode, List<WeekDataModel> list) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HomeSelectDayAdapter adapter = new HomeSelectDayAdapter(activity);
        // The mode is set before setData; in SINGLE_MUST_ONE_SELECTED the first item is already
        // selected once the data is set, as the "100" check shows.
        adapter.setMode(mode);
        adapter.setData(list);
        return adapter;
    }

    @Test
    public void mustOneSelectedStartsOnTheFirstAndNeverClears() {
        List<WeekDataModel> list = days(3);
        HomeSelectDayAdapter adapter = adapter(SSelectedRecyclerAdapter.SelectedMode.SINGLE_MUST_ONE_SELECTED, list);
        assertEquals("100", selected(list));
        adapter.selectItem(2);
        assertEquals("001", selected(list));
        // Selecting the only selected item again leaves it selected in this mode.
        adapter.selectItem(2);
        assertEquals("001", selected(list));
    }

    @Test
    public void singleTogglesOneAndMultiTogglesEach() {
        List<WeekDataModel> list = days(3);
        HomeSelectDayAdapter single = adapter(SSelectedRecyclerAdapter.SelectedMode.SINGLE, list);
        assertEquals("000", selected(list));
        single.selectItem(1);
        single.selectItem(2);
        assertEquals("001", selected(list));
        // In SINGLE mode the same call on the selected item clears it, leaving nothing selected.
        single.selectItem(2);
        assertEquals("000", selected(list));

        List<WeekDataModel> many = days(3);
        HomeSelectDayAdapter multi = adapter(SSelectedRecyclerAdapter.SelectedMode.MULTI, many);
        multi.selectItem(0);
        multi.selectItem(2);
        assertEquals("101", selected(many));
        multi.selectItem(0);
        assertEquals("001", selected(many));
        multi.selectAllSelected();
        assertEquals("111", selected(many));
        multi.cleanAllSelected();
        assertEquals("000", selected(many));
    }
}
