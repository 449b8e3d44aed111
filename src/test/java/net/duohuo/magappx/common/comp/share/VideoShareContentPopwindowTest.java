/*
 * Tests the video share popup with two temporary image files as its pages. Sharing to QQ closes it
 * and passes title, link and current picture to ShareService. Download copies the current file
 * into the public Pictures folder and shows a toast, and cancel closes the popup.
 */
package net.duohuo.magappx.common.comp.share;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.magapp.R;
import net.duohuo.magappx.Site;
import stub.share.ShareService;

@RunWith(RobolectricTestRunner.class)
public class VideoShareContentPopwindowTest {
    @Test
    public void shareDownloadCancel() throws Exception {
        File a = File.createTempFile("card", ".png"), b = File.createTempFile("card", ".png");
        // Only b gets bytes, so the saved copy can be told apart from the empty a.
        Files.write(b.toPath(), new byte[]{1, 2, 3});
        List<String> pics = Arrays.asList(a.toURI().toString(), b.toURI().toString());
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        VideoShareContentPopwindow w = new VideoShareContentPopwindow(act, "T", "http://l", pics);
        w.show();
        assertTrue(w.isShowing());
        // Page 1 is b, so both the share and the download must use pics.get(1).
        w.viewPager.setCurrentItem(1);
        w.qqView.performClick();
        assertFalse(w.isShowing());
        // ShareService records each share as platform, title, link and picture.
        assertArrayEquals(new String[]{"qq", "T", "http://l", pics.get(1)}, ShareService.shares.get(0));

        w.show();
        shadowOf(getMainLooper()).idle();
        w.getContentView().findViewById(R.id.download).performClick();
        Site.await(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        // The copy keeps b's file name, and equal bytes show that the current page's file was the
        // one saved.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), b.getName());
        assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(saved.toPath()));
        w.getContentView().findViewById(R.id.cancel).performClick();
        assertFalse(w.isShowing());
        // Lets ButterKnife's click debounce end before the next test.
        shadowOf(getMainLooper()).idle();
    }
}
