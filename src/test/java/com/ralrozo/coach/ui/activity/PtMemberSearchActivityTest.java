/*
 * Exercises the two member-search screens opened from member management: the personal-training
 * search, reached without changing the saved members type, and the group search, reached after
 * that type is saved as 2. Row counting and pulling come from the member management fragment
 * test's helpers. setUp logs in and switches to the workspace tab, and each test then opens the
 * member management tile itself.
 */
package com.ralrozo.coach.ui.activity;

import static com.ralrozo.coach.ui.fragment.MemberManagementFragmentTest.pull;
import static com.ralrozo.coach.ui.fragment.MemberManagementFragmentTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.ui.membermain.MemberHomepageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PtMemberSearchActivityTest {
    private Device d;

    @Before
    public void setUp() throws Exception {
        d = Device.start();
        d.login();
        d.tap("linearLayout1");
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /**
     * The number prefix matches more than one page: the first load shows 10 rows and a pull of
     * -600 on the list loads 2 more, for 12. A single-character name then narrows the list to one
     * row.
     */
    @Test
    public void ptSearchPagesOpensAndClears() {
        d.tap("\"会员管理\"");
        d.waitIdle();
        d.tap("searchMemberLL");
        assertTrue(d.top() instanceof PtMemberSearchActivity);
        d.type("searchContentET", "1390000");
        d.waitIdle();
        assertEquals(10, rows(d, R.id.searchMemberList));
        pull(d, R.id.searchMemberList, -600);
        assertEquals(12, rows(d, R.id.searchMemberList));
        d.type("searchContentET", "晨");
        d.waitIdle();
        assertEquals(1, rows(d, R.id.searchMemberList));
        // Sends the IME action on the field; the row's name and phone number must then be shown.
        d.ime("searchContentET");
        d.waitIdle();
        assertTrue(d.texts().containsAll(java.util.Arrays.asList("晨晨", "13900001101")));
        d.tap("\"晨晨\"");
        d.waitIdle();
        assertEquals("51101", d.top().getIntent().getStringExtra(MemberHomepageActivity.EXTRA_USER_ID));
        d.back();
        d.tap("searchDeleIv");//清空关键字即清空列表
        assertEquals(0, rows(d, R.id.searchMemberList));
        // The clear icon must hide itself once the keyword is gone.
        assertFalse(d.top().findViewById(R.id.searchDeleIv).isShown());
        d.tap("searchCancerTv");
        assertTrue(d.top() instanceof MemberManagementActivity);
    }

    @Test
    public void groupSearchFindsByKeyword() {
        // Saved before the tile opens, so that the search bar leads to the group search screen
        // instead of the personal-training one.
        SharedPreManager.getShared().setSwitchMembersType(2);
        d.tap("\"会员管理\"");
        d.waitIdle();
        d.tap("searchMemberLL");
        assertTrue(d.top() instanceof GroupMemberSearchActivity);
        d.type("searchContentET", "王");
        d.waitIdle();
        assertEquals(1, rows(d, R.id.searchMemberList));
        assertTrue(d.texts().containsAll(java.util.Arrays.asList("王芳", "3")));
        d.tap("\"王芳\"");
        d.waitIdle(); // the homepage's loading dialog would take the back press
        assertEquals("50001", d.top().getIntent().getStringExtra(MemberHomepageActivity.EXTRA_USER_ID));
        d.back();
        // Typing an empty keyword empties the list, just as the clear icon does on the other
        // screen.
        d.type("searchContentET", "");
        assertEquals(0, rows(d, R.id.searchMemberList));
    }
}
