/*
 * Logs in through PortalTest, then opens the first news item and the safety-audit notice from
 * their list screens. It checks that each detail screen shows the item's heading and description.
 * listOf waits for a list to reach an exact row count, openRow clicks a row view and starts the
 * activity that click requested, and text reads a TextView.
 */
package ncb.india.cdr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ncb.india.cdr.model.InternalNotice;
import ncb.india.cdr.model.NewsUpdates;
import ncb.india.cdr.newsUpdate.ActivityNewsUpdate;

@RunWith(RobolectricTestRunner.class)
public class NewsAndNoticeTest {

    @Test
    public void newsAndANoticeFromThePortalOpenFull() {
        PortalTest.login();

        ActivityNewsUpdate news = Robolectric.buildActivity(ActivityNewsUpdate.class).setup().get();
        ListView newsList = listOf(news, 2);
        NewsUpdates item = (NewsUpdates) newsList.getAdapter().getItem(0);
        Activity newsFull = openRow(news, newsList, 0);
        assertEquals(item.news_name, text(newsFull, R.id.tv_heading));
        assertEquals(item.news_description, text(newsFull, R.id.tv_description));

        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        ListView noticeList = listOf(notices, 2);
        // The notice order is not fixed, so the audit notice's position is taken from whichever of
        // the two rows has that title.
        int audit = ((InternalNotice) noticeList.getAdapter().getItem(0)).notice_title.equals("Safety audit on Monday") ? 0 : 1;
        Activity noticeFull = openRow(notices, noticeList, audit);
        assertEquals("Safety audit on Monday", text(noticeFull, R.id.tv_heading));
        // startsWith lets the stored description carry more text after this sentence.
        assertTrue(text(noticeFull, R.id.tv_description).startsWith("The safety audit of Block A is on Monday at 10:00."));
    }

    /** The screen's list once it shows count rows. */
    private static ListView listOf(Activity screen, final int count) {
        final ListView list = screen.findViewById(R.id.list_view);
        PortalTest.pumpUntil("rows in " + screen.getClass().getSimpleName(), 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == count;
            }
        });
        // This is checked after the rows arrive, so the list must be visible once it has data.
        assertEquals(View.VISIBLE, list.getVisibility());
        return list;
    }

    private static Activity openRow(Activity screen, ListView list, int position) {
        // The click goes to a row view built by the adapter's getView, so the screen's click
        // listener has to be on that row view.
        list.getAdapter().getView(position, null, list).performClick();
        // getNextStartedActivity consumes the intent, and launch runs the detail screen through to
        // visible.
        return PortalTest.launch(shadowOf(screen).getNextStartedActivity());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
