/*
 * Starts as a foreground service with the shared sync notification and, when a connection is
 * reported, calls DataSync.send_live_location_to_serve. Either way it then passes its start id to
 * DataSync.stopWhenDone.
 */
package ncb.india.cdr.datasync;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import ncb.india.cdr.MainActivity;
import ncb.india.cdr.R;
import ncb.india.cdr.help.ConnectionStatus;

public class LiveLocationSyncService extends Service
{
    private static final String TAG = LiveLocationSyncService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        Log.d(TAG, "onStartCommand");
        Intent notificationIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, 0);

        Notification notification = new  NotificationCompat.Builder(this,"ncb.india.cdr")
                .setContentTitle("Background Syncing")
               .setSmallIcon(R.drawable.app_logo)
                .setAutoCancel(true)
                .setSound(null)
                .setContentIntent(pendingIntent).build();

        // The service goes to the foreground before any network work, with the same id 1 as the
        // other sync services.
        startForeground(1, notification);

        ConnectionStatus status=new ConnectionStatus(LiveLocationSyncService.this);
        // With no connection, no location is sent, but the service still goes on to stopWhenDone.
        if(status.isconnected())
        {
            DataSync.send_live_location_to_serve(LiveLocationSyncService.this);
        }



        DataSync.stopWhenDone(this, startId);
        // The service is not recreated after the process is killed; the next location send needs a
        // fresh start.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, "onCreate");

    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();

    }
}
