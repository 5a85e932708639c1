/*
 * Starts all six sync services as foreground services each time the alarm fires, but only when a
 * network connection is present. When the device is offline nothing starts and the alarm is simply
 * dropped until it fires again.
 */
package ncb.india.cdr.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

import ncb.india.cdr.datasync.AttendanceSyncService;
import ncb.india.cdr.datasync.InternalNoticeSyncService;
import ncb.india.cdr.datasync.LiveLocationSyncService;
import ncb.india.cdr.datasync.NewsUpdateSyncService;
import ncb.india.cdr.datasync.ProjectSyncService;
import ncb.india.cdr.datasync.SyncService;
import ncb.india.cdr.help.ConnectionStatus;

/**
 * Receives MainActivity's 15-minute alarm and starts the sync services that MainActivity starts
 * on every launch, so saved work keeps going out while the app is closed.
 */
public class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The connection is checked once for all six services, so either all start or none do.
        if (new ConnectionStatus(context).isconnected()) {
            // ContextCompat uses startForegroundService on API 26 and later and plain startService
            // before that. On 26+ each of these services must call startForeground soon after it
            // starts.
            ContextCompat.startForegroundService(context, new Intent(context, AttendanceSyncService.class));
            ContextCompat.startForegroundService(context, new Intent(context, ProjectSyncService.class));
            ContextCompat.startForegroundService(context, new Intent(context, NewsUpdateSyncService.class));
            ContextCompat.startForegroundService(context, new Intent(context, InternalNoticeSyncService.class));
            ContextCompat.startForegroundService(context, new Intent(context, SyncService.class));
            ContextCompat.startForegroundService(context, new Intent(context, LiveLocationSyncService.class));
        }
    }
}
