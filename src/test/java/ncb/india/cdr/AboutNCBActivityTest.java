/*
 * Checks three things about AboutNCBActivity: it shows the About text fetched from the portal, it
 * saves that text as one TableAboutNCB row, and it shows the saved text again when there is no
 * network.
 */
package ncb.india.cdr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ncb.india.cdr.table.TableAboutNCB;

@RunWith(RobolectricTestRunner.class)
public class AboutNCBActivityTest {

    private static final String ABOUT = "The inspection team checks the quality of works on its assigned projects: it visits sites, "
            + "records inspections and checklists, and shares the reports with clients.";

    @Test
    public void showsThePortalsTextAndKeepsItForOffline() {
        PortalTest.portal();
        AboutNCBActivity about = Robolectric.buildActivity(AboutNCBActivity.class).setup().get();
        final TextView text = about.findViewById(R.id.tvabout);
        // The fetch finishes asynchronously, so the main looper is pumped for up to 10 s until the
        // text matches.
        PortalTest.pumpUntil("the About text", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.getText().toString().equals(ABOUT);
            }
        });
        assertEquals(1, new TableAboutNCB(about).select_all().size());

        Context context = RuntimeEnvironment.getApplication();
        // With no active network info the second screen cannot fetch, so it can only show the row
        // saved above.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AboutNCBActivity offline = Robolectric.buildActivity(AboutNCBActivity.class).setup().get();
        // This is read right after setup without pumping, so the offline text must be in place by
        // the end of setup.
        assertEquals(ABOUT, ((TextView) offline.findViewById(R.id.tvabout)).getText().toString());
    }
}
