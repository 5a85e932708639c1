/*
 * Uploads locally stored records to the server as a foreground service: signatures, form
 * inspections, civil and electrical checklists, site images, quality records, documents and
 * attendance. When a connection is reported, it calls each DataSync send method in a fixed order,
 * passing the service as context. It then hands its start id to DataSync.stopWhenDone, which is
 * called whether or not anything was sent.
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

public class SyncService extends Service {

    private static final String TAG = SyncService.class.getSimpleName();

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

        // The service goes to the foreground before any upload starts, using the same notification
        // id 1 as the other sync services.
        startForeground(1, notification);

        ConnectionStatus status=new ConnectionStatus(SyncService.this);

        // Connectivity is checked once for the whole batch. When offline, none of the send methods
        // are called.
        if(status.isconnected())
        {
            // Signatures and form inspections are handed off first, before the checklist, image
            // and record uploads that follow.
            DataSync.send_Signature(SyncService.this);
            DataSync.send_FormsInspection(SyncService.this);
            DataSync.send_CvlBricksWorkChecklist(SyncService.this);
            DataSync.send_CvlChecklistBatchMixPlant(SyncService.this);
            DataSync.send_CvlConcretingWorkChecklist(SyncService.this);
            DataSync.send_CvlPlasterWork(SyncService.this);
            DataSync.send_SiteImage(SyncService.this);
            DataSync.send_CvlQualityInspectionRecordAnnexureII(SyncService.this);
            DataSync.send_CvlRigidPavementChecklist(SyncService.this);
            DataSync.send_CvlSteelReinforcementShutteringChecklistIV(SyncService.this);
            DataSync.send_CvlStorageAndStackingCheckList(SyncService.this);
            DataSync.send_EleChecklistForCablesWires(SyncService.this);
            DataSync.send_EleChecklistForCeilingAndExhaustFans(SyncService.this);
            DataSync.send_EleChecklistForConduit(SyncService.this);
            DataSync.send_EleChecklistForDGSET(SyncService.this);
            DataSync.send_EleChecklistForFireFightingSystem(SyncService.this);
            DataSync.send_EleChecklistForHVACSystem(SyncService.this);
            DataSync.send_EleChecklistForLuminaries(SyncService.this);
            DataSync.send_EleChecklistForPanelsFeederPillar(SyncService.this);
            DataSync.send_EleChecklistForPassengerElevatorsLifts(SyncService.this);
            DataSync.send_EleChecklistForPumps(SyncService.this);
            DataSync.send_EleElectricalQualityInspectionRecord(SyncService.this);
            DataSync.send_EleListOfDocument(SyncService.this);
            DataSync.send_EleMechanicalQualityInspectionRecord(SyncService.this);
            DataSync.send_EleMechanicalQualityInspectionRecordOld(SyncService.this);
            DataSync. send_OtherInspectionAttendance(SyncService.this);



        }




        // This runs after every send call has returned, and also when offline, with this start's
        // id.
        DataSync.stopWhenDone(this, startId);
        // If the process is killed, the system does not restart the service, so unsent records
        // wait for the next start.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate");
    }


    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");

        super.onDestroy();
    }

}
