/*
 * Pages through the picture URLs in a ViewPager and acts on whichever card is current when a
 * platform or the download is chosen. Each platform method calls share with a fixed platform key;
 * share hands the title, the link and the current picture to ShareService and closes the window.
 * downloadClick copies the current picture into the public Pictures folder on a background thread
 * and reports success back on the UI thread. show() places the window at the bottom of the
 * activity's window.
 */
package net.duohuo.magappx.common.comp.share;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

import butterknife.ButterKnife;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import stub.share.ShareService;

/**
 * Shares a video's picture cards: the current card goes to a platform or to the device's pictures.
 */
public class VideoShareContentPopwindow extends PopupWindow {

    ViewPager viewPager;
    View bottomBoxV, circleFriendView, wxFriendView, qqView, qqZoneView, sinaView;
    FrescoImageView wxCircleIcon, wxFriendIcon, qqIcon, qqQzoneIcon, sinaIcon;

    Activity activity;
    String title, link;
    List<String> pics;

    /**
     * The window is full-screen and focusable, and the adapter builds one FrescoImageView card per
     * URL in pics, in list order.
     */
    public VideoShareContentPopwindow(final Activity activity, String title, String link, final List<String> pics) {
        super(LayoutInflater.from(activity).inflate(R.layout.popwindow_video_share_content, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.activity = activity;
        this.title = title;
        this.link = link;
        this.pics = pics;
        ButterKnife.bind(this, getContentView());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrescoImageView card = new FrescoImageView(activity);
                card.loadView(pics.get(position));
                container.addView(card);
                return card;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    void circleFriendClikc() {
        share("wx_circle");
    }

    void wxFriendClikc() {
        share("wx_friend");
    }

    void qqClikc() {
        share("qq");
    }

    void qqQzoneClikc() {
        share("qq_zone");
    }

    void sinaClikc() {
        share("sina");
    }

    /**
     * The picture sent is the pager's current item, so swiping before a tap changes what is
     * shared; the window closes right after the call.
     */
    void share(String platform) {
        ShareService.share(platform, title, link, pics.get(viewPager.getCurrentItem()));
        dismiss();
    }

    void downloadClick() {
        // The URL is read on the UI thread before the thread starts, so a swipe during the
        // download doesn't change which picture is saved.
        final String pic = pics.get(viewPager.getCurrentItem());
        new Thread() {
            @Override
            public void run() {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                // The file is named by the URL's last path segment, so a URL ending in /a/b.jpg
                // saves as b.jpg, and an existing file of that name is overwritten.
                try (InputStream in = new URL(pic).openStream();
                     OutputStream out = new FileOutputStream(new File(dir, Uri.parse(pic).getLastPathSegment()))) {
                    byte[] buf = new byte[8192];
                    // Copies in 8 KiB chunks until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                } catch (IOException e) {
                    // Any failure to open, read or write ends the thread with no toast.
                    return;
                }
                // Toasts must be shown on the UI thread, hence the hop back through the activity.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "已保存到相册", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }.start();
    }

    /**
     * Closes the window without sharing or saving.
     */
    void layoutClick() {
        dismiss();
    }
}
