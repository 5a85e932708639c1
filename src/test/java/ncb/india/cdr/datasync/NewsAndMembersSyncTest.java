/*
 * Runs the news and member sync services once against the stubbed portal and checks the local
 * tables they fill. Setup makes async tasks run inline, so after startCommand a single idle of the
 * main looper delivers the replies and the tables can be read at once.
 */
package ncb.india.cdr.datasync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ncb.india.cdr.PortalTest;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.NewsUpdates;
import ncb.india.cdr.table.TableNewsUpdates;
import ncb.india.cdr.table.TableUser;

@RunWith(RobolectricTestRunner.class)
public class NewsAndMembersSyncTest {

    private Context context;

    @Before
    public void setUp() {
        PortalTest.portal();
        context = RuntimeEnvironment.getApplication();
        Utility.setUserId(context, PortalTest.USER_ID);
        Utility.setUserType(context, "ncb");
        PortalTest.runAsyncTasksInline();
    }

    @Test
    public void newsSyncFillsTheTableTheHomeTickerReads() {
        Robolectric.buildService(NewsUpdateSyncService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        List<NewsUpdates> news = new TableNewsUpdates(context).select_all();
        assertTrue(news.size() > 0);
        // News id 1 in the stub is "Quality week"; only the file name at the end of the image path
        // is checked.
        NewsUpdates first = new TableNewsUpdates(context).select_all_where_news_id("1");
        assertEquals("Quality week", first.news_name);
        assertTrue(first.news_img.endsWith("news1.png"));
        // A successful news sync records today's date as its last sync time.
        assertEquals(Utility.getcurrentdate(), Utility.getNewsUpdateSyncLastTime(context));
    }

    @Test
    public void memberSyncFillsTheUserTable() {
        Robolectric.buildService(GetOtherMembersSyncService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        TableUser users = new TableUser(context);
        assertNotNull(users.select_all_where_user_id("102"));
        // The username search for "leader@" returns, as its first hit, a user with last name
        // Kumar.
        assertEquals("Kumar", users.select_all_where_username_like("leader@").get(0).user_lname);
    }
}
