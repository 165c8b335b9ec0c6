/*
 * Checks that the main screen's location reporting sends the phone's position to the backend and
 * throttles later fixes. setUp grants both location permissions before the device starts, so
 * reporting can begin right after login. reported reads the location entry that the server keeps
 * for the coach.
 */
package com.ralrozo.coach.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.google.gson.JsonObject;
import com.ralrozo.coach.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LocationServerTest {
    private Device d;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Granted before Device.start so both permissions are already held when the main screen
        // comes up after login.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        d = Device.start();
        d.login();
        d.waitIdle();
    }

    @After
    public void tearDown() {
        d.stop();
    }

    private JsonObject reported() {
        // The read happens inside a lock on the data object, so it cannot interleave with code
        // that synchronises on that same object.
        synchronized (d.server.data()) {
            return d.server.data().coach().getAsJsonObject("location");
        }
    }

    /** MainActivity starts the service; it reports the phone's position, and later fixes at most once a minute. */
    @Test
    public void mainScreenStartsTheReportOfThePosition() {
        d.locate(26.0695, 119.2742);
        d.waitIdle();
        // A tolerance of 1e-6 degrees absorbs float rounding on the way to the server while still
        // telling the two fixes apart.
        assertEquals(26.0695, reported().get("latitude").getAsDouble(), 1e-6);
        assertEquals(119.2742, reported().get("longitude").getAsDouble(), 1e-6);

        // A second fix right after the first falls inside the one-minute window, so the stored
        // latitude must still be the first one, 26.0695.
        d.locate(26.0521, 119.3211);
        d.waitIdle();
        assertEquals(26.0695, reported().get("latitude").getAsDouble(), 1e-6);
    }
}
