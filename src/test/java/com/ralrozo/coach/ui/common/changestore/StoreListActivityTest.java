/*
 * Drives the store picker through a simulated, logged-in device and checks what it shows and what
 * it publishes. setUp starts the device, logs in and registers the test on the default EventBus,
 * and tearDown unregisters before stopping the device, so the events list is filled only by the
 * three handlers during one test. Tests open the picker through open or the multi-select activity,
 * find one page's list with list, read the shown rows with rows and tap them with pick. They then
 * check the first captured event, the top activity or the saved choice.
 */
package com.ralrozo.coach.ui.common.changestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralrozo.coach.Device;
import com.ralrozo.coach.R;
import com.ralrozo.coach.event.EChangeStore;
import com.ralrozo.coach.event.EChangeStoreLocal;
import com.ralrozo.coach.event.EMultChangeStore;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.respon.StoreModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StoreListActivityTest {
    private Device d;
    /**
     * Collects what the three handlers receive, in arrival order; tests read index 0 as the
     * picker's result.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        d = Device.start();
        d.login();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default bus is a single shared instance, so unregistering here keeps a finished
        // test's handlers from collecting events of the next one.
        EventBus.getDefault().unregister(this);
        d.stop();
    }

    @Subscribe
    public void on(EChangeStoreLocal e) {
        events.add(e);
    }

    @Subscribe
    public void on(EChangeStore e) {
        events.add(e);
    }

    @Subscribe
    public void on(EMultChangeStore e) {
        events.add(e);
    }

    /** The store list of the picker's page of that class. */
    private RecyclerView list(Class<?> page) {
        FragmentActivity a = (FragmentActivity) d.top();
        // Walks the fragment tree breadth first: the loop bound is read again on each pass, so
        // child fragments appended at the end of the body are visited after the current level.
        List<Fragment> pages = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        for (int i = 0; i < pages.size(); i++) {
            if (page.isInstance(pages.get(i))) {
                return pages.get(i).getView().findViewById(R.id.rv_content);
            }
            pages.addAll(pages.get(i).getChildFragmentManager().getFragments());
        }
        // Reached only when no fragment at any depth is an instance of the given class.
        throw new AssertionError("no " + page.getSimpleName());
    }

    /**
     * Reads the given text view in each child the RecyclerView has laid out, so rows scrolled off
     * screen are not included.
     */
    private static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private void pick(RecyclerView list, String name) {
        // Uses the row's index in rows as the child index, so the named store must be among the
        // laid-out rows.
        d.click(list.getChildAt(rows(list, R.id.tv_name).indexOf(name)));
        d.waitIdle();
    }

    private void open(int type) {
        // Opens the picker for city id "3" with the given type; in these tests type 2 ends in an
        // EChangeStoreLocal event and a return to MainActivity, while type 1 posts an EChangeStore
        // event and saves the choice in SharedPreManager.
        StoreListActivity.newInstance(d.top(), "3", "福州", "1", type, "children");
        d.follow();
        d.waitIdle();
    }

    @Test
    public void pickAStoreByCityAndArea() throws Exception {
        open(2);
        RecyclerView all = list(SingleAllStoreFragment.class);
        // The area tabs carry counts that add up to the all tab: 2 + 1 + 1 = 4.
        assertTrue(d.texts().toString(), d.texts().containsAll(List.of("福州", "全部(4)", "鼓楼区(2)", "台江区(1)", "仓山区(1)")));
        assertEquals(List.of("鼓楼万达店", "台江万象城店", "仓山万达店", "鼓楼东街口店"), rows(all, R.id.tv_name));
        // Picking an area narrows the same list in place instead of opening another page.
        d.tap("\"鼓楼区(2)\"");
        d.waitIdle();
        assertEquals(List.of("鼓楼万达店", "鼓楼东街口店"), rows(all, R.id.tv_name));
        // Tapping the city name opens the city choice; picking another city reloads the tabs and
        // the list for it.
        d.tap("\"福州\"");
        d.waitIdle();
        d.tap("\"厦门(1)\"");
        d.waitIdle();
        assertTrue(d.texts().toString(), d.texts().containsAll(List.of("厦门", "全部(1)", "思明区(1)")));
        pick(all, "思明中山路店");
        // The event carries the store and city of the pick together with the intent name given to
        // open.
        EChangeStoreLocal picked = (EChangeStoreLocal) events.get(0);
        assertEquals(List.of("5", "思明中山路店", "5", "厦门", "children"), List.of(picked.getStoreId(),
                picked.getStoreName(), picked.getCityId(), picked.getCityName(), picked.getIntentName()));
        assertTrue(d.top() instanceof com.ralrozo.coach.ui.activity.MainActivity);
    }

    @Test
    public void frequentStoresOfTheCityMostVisitedFirst() throws Exception {
        open(2);
        // ll_tab1 switches to the frequent-stores page, which has a list of its own.
        d.tap("ll_tab1");
        RecyclerView often = list(SingleOftenStoreFragment.class);
        assertEquals(List.of("鼓楼万达店", "台江万象城店"), rows(often, R.id.tv_name));
        pick(often, "台江万象城店");
        assertEquals("2", ((EChangeStoreLocal) events.get(0)).getStoreId());
    }

    @Test
    public void aClosedStoreIsNotPickedAndTheAppWideChoiceIsSaved() throws Exception {
        open(1);
        RecyclerView all = list(SingleAllStoreFragment.class);
        pick(all, "仓山万达店");
        // A closed store only toasts: no event is posted and the picker stays on top, so another
        // store can still be picked from the same list.
        assertEquals("暂未开放", Device.lastToast());
        assertTrue(events.isEmpty() && d.top() instanceof StoreListActivity);
        pick(all, "鼓楼东街口店");
        assertEquals("4", ((EChangeStore) events.get(0)).getStoreId());
        assertEquals("4", SharedPreManager.getShared().getStoreId());
        assertEquals("鼓楼东街口店", SharedPreManager.getShared().getStoreName());
    }

    @Test
    public void storesShowTheirDistanceFromTheDeviceNearestFirst() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The location permission is granted and the device placed at these coordinates before the
        // picker opens, so its list is ordered by distance.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        d.locate(26.0720, 119.2750);
        open(2);
        RecyclerView all = list(SingleAllStoreFragment.class);
        assertEquals(List.of("鼓楼万达店", "鼓楼东街口店", "仓山万达店", "台江万象城店"), rows(all, R.id.tv_name));
        // Distances under a kilometre are shown in whole metres and longer ones in kilometres with
        // one decimal, such as 2.6km, in ascending order.
        assertEquals(List.of("290m", "2.6km", "4.0km", "5.1km"), rows(all, R.id.tv_distance));
    }

    @Test
    public void multiSelectResetAndConfirm() throws Exception {
        // The multi-select picker starts with an empty preselection for city "3".
        MultChangeStoreActivity.newInstance(d.top(), new ArrayList<StoreModel>(), "3", "福州", "children");
        d.follow();
        d.waitIdle();
        RecyclerView all = list(MultAllStoreFragment.class);
        pick(all, "鼓楼万达店");
        pick(all, "台江万象城店");
        // Reset drops the two earlier picks, so after confirming the event holds only the store
        // picked afterwards, id "4".
        d.tap("tv_reset");
        pick(all, "鼓楼东街口店");
        d.tap("tv_sure");
        EMultChangeStore chosen = (EMultChangeStore) events.get(0);
        assertEquals(1, chosen.getList().size());
        assertEquals("4", chosen.getList().get(0).getId());
        assertEquals("3", chosen.getCityId());
        assertTrue(d.top() instanceof com.ralrozo.coach.ui.activity.MainActivity);
    }
}
