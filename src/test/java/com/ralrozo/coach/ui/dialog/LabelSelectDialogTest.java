/*
 * Exercises the label dialogs for a class member against the fake server, with the default time
 * zone pinned to Asia/Shanghai for each test and restored afterwards. Helpers read the chip row,
 * tap a chip's delete mark, tap a suggestion and add a custom label through LabelAddDialog; chips,
 * removeChip and addCustom are static and take the Device, so they need no test instance. Labels
 * are edited through the chips, saved with tv_submit, and the JSON stored in courseLabels is
 * compared with what the dialog showed. A second test covers duplicates and blanks, and a third
 * builds LabelEditDialog directly.
 */
package com.ralrozo.coach.ui.dialog;

import static com.ralrozo.coach.ui.activity.GroupUserListActivityTest.tapSeat;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.ui.activity.GroupUserListActivityTest;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LabelSelectDialogTest {
    private Device d;
    private TimeZone zone;

    @Before
    public void setUp() throws Exception {
        // The previous zone is kept so tearDown can restore it, since TimeZone.setDefault changes
        // it for the whole JVM.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        d = Device.start();
    }

    @After
    public void tearDown() {
        d.stop();
        TimeZone.setDefault(zone);
    }

    /** The label chips the dialog shows, in order. */
    static List<String> chips(Device d) {
        // In every assertion here the first chip is the add button, so expected lists start with
        // "+自定义标签".
        List<String> out = new ArrayList<>();
        ViewGroup rv = d.dialog().findViewById(R.id.rv_content);
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_text)).getText().toString());
        }
        return out;
    }

    /** Taps the delete mark of a chip. */
    static void removeChip(Device d, String text) throws InterruptedException {
        ViewGroup rv = d.dialog().findViewById(R.id.rv_content);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View chip = rv.getChildAt(i);
            if (text.equals(((TextView) chip.findViewById(R.id.tv_text)).getText().toString())) {
                // Only the first chip with matching text is removed, and d.pass(1) follows the
                // click before returning; when no chip matches, the method throws.
                d.click(chip.findViewById(R.id.iv_del));
                d.pass(1);
                return;
            }
        }
        throw new AssertionError("no chip " + text);
    }

    /** Taps a suggested label (in the groups below the chips). */
    private void tapSuggestion(String text) throws InterruptedException {
        d.click(find(d.dialog().findViewById(R.id.rv_content2), text));
        d.pass(1);
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given one, or
     * null when no descendant matches; a view that is not a ViewGroup ends the loop at once.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void addCustom(Device d, String text) throws InterruptedException {
        // The add chip opens LabelAddDialog on top, and the text submitted there becomes a new
        // chip.
        d.tap("\"+自定义标签\"");
        assertTrue(d.dialog() instanceof LabelAddDialog);
        d.type("et_content", text);
        d.tap("tv_submit");
        d.pass(1);
    }

    private String saved(String userId) {
        // Returns the labels array of the member's courseLabels entry as JSON text, so order and
        // quoting are compared exactly.
        return d.server.data().find("courseLabels", "userId", userId).get("labels").toString();
    }

    @Test
    public void labelsOfASeatsMemberAreAddedRemovedSavedAndShownAgain() throws Exception {
        GroupUserListActivityTest.openClass(d);
        tapSeat(d, 0, 5); // seat 5: 静静
        assertEquals(asList("+自定义标签", "耐力好", "爱迟到"), chips(d));
        tapSuggestion("动作标准");
        removeChip(d, "爱迟到");
        // Surrounding spaces are trimmed: both the chip and the saved label read "核心稳定".
        addCustom(d, " 核心稳定 ");
        assertEquals(asList("+自定义标签", "耐力好", "动作标准", "核心稳定"), chips(d));
        d.tap("tv_submit");
        d.waitIdle();
        assertEquals("保存成功", Device.lastToast());
        assertNull(d.dialog());
        // Saved order follows chip order: the kept label first, then the suggestion and the custom
        // label in the order they were added.
        assertEquals("[\"耐力好\",\"动作标准\",\"核心稳定\"]", saved("50003"));
        assertTrue(d.texts().containsAll(asList("动作标准", "核心稳定"))); // the booked list has reloaded

        tapSeat(d, 0, 5);
        assertEquals(asList("+自定义标签", "耐力好", "动作标准", "核心稳定"), chips(d));
    }

    @Test
    public void aLabelAlreadyThereIsRefusedAndAnEmptyOneIgnored() throws Exception {
        GroupUserListActivityTest.openClass(d);
        tapSeat(d, 0, 5);
        tapSuggestion("爱迟到");
        assertEquals("所选标签已存在", Device.lastToast());
        // Clearing the toast record means the second duplicate message must come from the
        // custom-label path, not from the earlier suggestion tap.
        ShadowToast.reset();
        addCustom(d, "耐力好");
        assertEquals("所选标签已存在", Device.lastToast());
        assertEquals(asList("+自定义标签", "耐力好", "爱迟到"), chips(d));
        d.tap("\"+自定义标签\"");
        d.type("et_content", "   ");
        d.tap("tv_submit");
        assertTrue(d.dialog() instanceof LabelAddDialog); // nothing to add: it stays open
    }

    @Test
    public void editDialogMovesLabelsBetweenTheMemberAndTheSuggestions() throws Exception {
        d.login();
        Activity a = d.top();
        LabelEditDialog dialog = new LabelEditDialog(a);
        // The edit dialog is given the member, the course and the other ids directly instead of
        // being opened from a seat.
        dialog.setData("50005", "301", "1", "4011");
        dialog.setTitle("", "悦悦");
        dialog.showBottom();
        d.waitIdle();
        assertEquals(asList("+自定义标签", "膝盖旧伤"), chips(d));
        assertTrue(d.texts().containsAll(asList("悦悦", "动作标准", "腰肌劳损")));
        d.tap("\"腰肌劳损\"");
        d.pass(1);
        // Removing a chip moves its label back into the suggestions, and only the labels left as
        // chips are saved.
        removeChip(d, "膝盖旧伤");
        assertEquals(asList("+自定义标签", "腰肌劳损"), chips(d));
        assertTrue(d.texts().contains("膝盖旧伤")); // back among the suggestions
        d.tap("tv_submit");
        d.waitIdle();
        assertEquals("保存成功", Device.lastToast());
        assertEquals("[\"腰肌劳损\"]", saved("50005"));
    }
}
