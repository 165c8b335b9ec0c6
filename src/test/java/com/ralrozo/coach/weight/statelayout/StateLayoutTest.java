/*
 * Checks with a plain View as content that updateStateForCount shows the empty view for a count of
 * zero, then hides it again for a positive count while the content stays visible.
 */
package com.ralrozo.coach.weight.statelayout;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StateLayoutTest {

    @Test
    public void emptyViewShowsOnlyWithoutData() {
        StateLayout layout = new StateLayout(RuntimeEnvironment.getApplication());
        View list = new View(RuntimeEnvironment.getApplication());
        layout.addView(list);
        layout.getEmptyView().setText("暂无会员");
        layout.updateStateForCount(0);
        assertEquals(View.VISIBLE, layout.getEmptyView().getVisibility());
        layout.updateStateForCount(3);
        assertEquals(View.GONE, layout.getEmptyView().getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
