/*
 * Runs as a foreground location listener that keeps the newest fix and queues a live-location row
 * for the logged-in user. onCreate registers with the GPS and network providers, and
 * onStartCommand posts a notification and moves the service to the foreground. Each fix then
 * reaches onLocationChanged, which updates the static mloc and inserts a row through
 * TableLiveLocation. onDestroy unregisters the listener, so fixes stop arriving only then.
 */
package ncb.india.cdr.location;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import ncb.india.cdr.MainActivity;
import ncb.india.cdr.R;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.LiveLocation;
import ncb.india.cdr.table.TableLiveLocation;

/**
 * Keeps the newest location fix in mloc, where the attendance, signature and photo screens read
 * it, and records a fix of a logged-in user that lies more than 50 m from the last recorded one in
 * tbl_live_location for LiveLocationSyncService.
 */
public class LocationService extends Service implements LocationListener {

    private static final String TAG = LocationService.class.getSimpleName();
    /**
     * Static, so any screen reads it without binding. It stays null until the first fix arrives,
     * and readers must check for null. It is written only from onLocationChanged.
     */
    public static Location mloc;
    /**
     * Set in onCreate and used again in onDestroy to unregister the same listener.
     */
    private LocationManager locationManager;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is used only as a started service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // GPS is asked first, then network; both feed the same listener, so mloc holds
            // whichever fix came last.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                // a provider switched off now is asked too, so its fixes come once it is switched on
                if (locationManager.getAllProviders().contains(provider)) {
                    // Asks for at most one update about every 60 000 ms (60 * 1000) and only after
                    // a move of at least 10 m. Callbacks come on the main thread, because onCreate
                    // runs there.
                    locationManager.requestLocationUpdates(provider, 60 * 1000, 10, this);
                }
            }
        } catch (SecurityException e) {
            // The whole loop sits in the try, so a refusal on the GPS request also skips the
            // network request; the service keeps running with mloc left null.
            Log.d(TAG, "no location permission");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Tapping the notification opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        // The channel id is the same string as LoginActivity.CHANNEL_ID, and LoginActivity creates
        // that channel on API 26 and later.
        Notification notification = new NotificationCompat.Builder(this, "ncb.india.cdr")
                .setContentTitle("Getting your location")
                .setSmallIcon(R.drawable.app_logo)
                .setAutoCancel(true)
                .setSound(null)
                .setContentIntent(pendingIntent).build();

        // Calling startForeground on each start keeps the notification (id 1) showing while the
        // service lives.
        startForeground(1, notification);
        // If the system kills the process, the service is not recreated until something starts it
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        // mloc is updated before the user check, so screens still get a fix when nobody is logged
        // in.
        mloc = location;
        // An empty user id means logged out; LoginActivity uses the same test.
        String user_id = Utility.getUserId(this);
        if (!user_id.equalsIgnoreCase("") && Utility.isLatLongValid(this, location.getLatitude(), location.getLongitude())) {
            // The second field is "mob_" + user id + current time, for example "mob_42" followed
            // by the time string. Coordinates are stored as the text of the doubles.
            new TableLiveLocation(this).insertData(new LiveLocation("", "mob_" + user_id + Utility.getcurrenttime(), user_id,
                    String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
                    Utility.getcurrentdateTime(), "1", "0"));
        }
    }

    /**
     * The three empty callbacks below are required by LocationListener and have no effect here.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        // Removing updates here stops the manager from calling a destroyed service.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }
}
