/*
 * Drives the site-photo screens under Robolectric against the portal served by PortalStub. The
 * first test goes from the album list of project 11 to one album's image grid and then to the
 * full-screen image, launching each screen from the intent the previous one started. The second
 * test holds the image request until the grid screen is paused, then completes it and checks that
 * the grid shows once the screen resumes.
 */
package ncb.india.cdr.sitePhotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ncb.india.cdr.PortalTest;
import ncb.india.cdr.R;
import ncb.india.cdr.help.Utility;
import ncb.india.cdr.model.AlbumImages;

@RunWith(RobolectricTestRunner.class)
public class SitePhotosTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void albumOfTheProjectShowsItsImagesAndOneFullScreen() {
        PortalTest.login();
        Utility.setSelectedProjectId(context, "11");
        final SitePhotosAlbum albums = Robolectric.buildActivity(SitePhotosAlbum.class).setup().get();
        // Albums arrive asynchronously, so the adapter is polled until it holds at least one item,
        // with 10000 as the limit given to pumpUntil.
        PortalTest.pumpUntil("the albums", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return albums.albumAdapter.getCount() > 0;
            }
        });
        assertEquals(1, albums.albumAdapter.getCount());
        assertEquals("Cable trenching", albums.albumAdapter.getItem(0));

        ((ListView) albums.findViewById(R.id.lvalbum)).performItemClick(null, 0, 0);
        // Robolectric records started intents rather than opening the screens, so each one is
        // launched by hand.
        Intent album = shadowOf(albums).getNextStartedActivity();
        assertEquals("1", album.getStringExtra("album_id"));
        final SitePhotosImage images = (SitePhotosImage) PortalTest.launch(album);
        PortalTest.pumpUntil("the images", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return images.gridview.getAdapter() != null;
            }
        });
        assertEquals(2, images.gridview.getAdapter().getCount());
        String second = ((AlbumImages) images.gridview.getAdapter().getItem(1)).cdr_site_img;
        // Only the ending is compared, because PortalStub puts the scheme and Host of each request
        // into base_url.
        assertTrue(second, second.endsWith("/files/albums/a1_2.png"));

        // With a null view the click still reaches the grid's item listener, here for position 1,
        // whose path was captured above.
        images.gridview.performItemClick(null, 1, 0);
        Intent full = shadowOf(images).getNextStartedActivity();
        assertEquals(second, full.getStringExtra("img_path"));
        assertTrue(PortalTest.launch(full).findViewById(R.id.ivfull_image).isShown());
    }

    @Test
    public void imagesThatArriveWhileTheScreenIsAwayShowOnReturn() {
        PortalTest.login();
        // the request is held until the screen has been left
        final List<Runnable> held = new ArrayList<>();
        // In paused-looper mode this executor receives the background work of every AsyncTask;
        // here it only queues that work in held.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable task) {
                held.add(task);
            }
        });
        ActivityController<SitePhotosImage> controller = Robolectric.buildActivity(SitePhotosImage.class,
                new Intent(context, SitePhotosImage.class).putExtra("album_id", "1")).setup();
        SitePhotosImage images = controller.get();
        controller.pause();
        // Exactly one task is expected: the image request started by setup().
        assertEquals(1, held.size());
        held.get(0).run();
        // The task ran on the test thread; idling the main looper delivers its result while the
        // screen is still paused.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, images.gridview.getAdapter().getCount());
        // The checks after resume() show that a result received while paused is applied on return.
        controller.resume();
        assertEquals(View.VISIBLE, images.gridview.getVisibility());
        assertEquals(View.GONE, images.progress.getVisibility());
    }
}
