/*
 * Calls the alarm receiver's onReceive directly, then reads Robolectric's record of started
 * services in order. The whole list is compared, so a missing, extra or reordered start fails; the
 * member and inspection sync services are not among the six.
 */
package ncb.india.cdr.datasync;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ncb.india.cdr.location.MyBroadcastReceiver;

@RunWith(RobolectricTestRunner.class)
public class SyncAlarmTest {

    @Test
    public void alarmStartsTheSyncServices() {
        Application app = RuntimeEnvironment.getApplication();

        new MyBroadcastReceiver().onReceive(app, new Intent(app, MyBroadcastReceiver.class));

        List<String> started = new ArrayList<>();
        Intent intent;
        // getNextStartedService removes each intent as it returns it and gives null once none
        // remain.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            started.add(intent.getComponent().getClassName());
        }
        assertEquals(Arrays.asList(AttendanceSyncService.class.getName(), ProjectSyncService.class.getName(),
                NewsUpdateSyncService.class.getName(), InternalNoticeSyncService.class.getName(),
                SyncService.class.getName(), LiveLocationSyncService.class.getName()), started);
    }
}
