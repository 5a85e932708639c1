/*
 * Checks that location fixes fed through the shadowed LocationManager reach LocationService's
 * static mloc, then the live-location table, and after LiveLocationSyncService runs, the stub
 * portal. Each test starts the service and simulates one or more fixes. It then idles the main
 * looper so the queued listener callbacks run before anything is asserted. The third test
 * separates fixes that become stored rows from fixes that only update mloc.
 */
package ncb.india.cdr.location;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ncb.india.cdr.PortalTest;
import ncb.india.cdr.datasync.LiveLocationSyncService;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.table.TableLiveLocation;
import stubs.PortalStore;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    private Context context;
    private LocationManager manager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        Utility.setUserId(context, PortalTest.USER_ID);
        // The permission is granted before any service is built, since GPS updates on Android need
        // fine-location access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Test
    public void aFixIsKeptRecordedAndSentAsTheLiveLocation() {
        PortalStore portal = PortalTest.portal();
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);

        shadowOf(manager).simulateLocation(fix(28.6139, 77.209, 0));
        // simulateLocation only queues the callback; idling the main looper delivers it to the
        // service's listener.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(28.6139, LocationService.mloc.getLatitude(), 1e-9);
        // The id of the row just stored is kept so the portal's copy can be looked up by it after
        // the sync.
        String locationId = new TableLiveLocation(context).select_last_location().location_id;

        PortalTest.runAsyncTasksInline();
        Robolectric.buildService(LiveLocationSyncService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // An empty list for status "0" means the sync handled the stored row instead of leaving it
        // pending.
        assertEquals(0, new TableLiveLocation(context).select_all_where_action_status("0").size());
        JSONObject sent = portal.get("live_location", locationId);
        assertEquals("28.6139", sent.optString("location_lat"));
        assertEquals(PortalTest.USER_ID, sent.optString("user_id"));
    }

    @Test
    public void aFixReachesTheServiceAfterTheProviderIsEnabled() {
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // mloc is static and can still hold a fix from an earlier test, so it is cleared to make
        // the assertion below depend on this fix alone.
        LocationService.mloc = null;
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);

        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix(28.6139, 77.209, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(28.6139, LocationService.mloc.getLatitude(), 1e-9);
    }

    @Test
    public void onlyAFixFartherThan50mFromTheLastStoredOneIsRecorded() {
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        TableLiveLocation table = new TableLiveLocation(context);

        shadowOf(manager).simulateLocation(fix(28.6139, 77.209, 0));
        // 0.0003 degrees of latitude is about 33 m, so this fix, 61 s later, moves mloc but the
        // assertions expect no second stored row.
        shadowOf(manager).simulateLocation(fix(28.6142, 77.209, 61));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(28.6142, LocationService.mloc.getLatitude(), 1e-9);
        assertEquals(1, table.select_all_where_action_status("0").size());

        // This fix is 0.01 degrees of latitude, about 1.1 km, from the stored one and becomes the
        // last stored location.
        shadowOf(manager).simulateLocation(fix(28.6239, 77.209, 122));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("28.6239", table.select_last_location().location_lat);
    }

    private static Location fix(double lat, double lng, int seconds) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The long literal keeps the product in long arithmetic: 122 s gives 122,000,000,000 ns,
        // which would overflow an int.
        fix.setElapsedRealtimeNanos(seconds * 1000000000L);
        return fix;
    }
}
