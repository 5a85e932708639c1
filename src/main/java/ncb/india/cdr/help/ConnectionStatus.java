package ncb.india.cdr.help;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection right now.
 */
public class ConnectionStatus {

    private Context context;

    public ConnectionStatus(Context context) {
        this.context = context;
    }

    /**
     * True when ConnectivityManager reports an active network that is connected.
     */
    public boolean isconnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
