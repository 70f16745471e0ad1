/*
 * A full-screen viewer for the list sent in the intent's "list" extra. A PagerAdapter builds one
 * page per MediaInfo on demand through createPage. An empty path gives a native ad layout, TYPE
 * VIDEO_STATUS gives a VideoView, and anything else gives a Glide-loaded ImageView. The save
 * button reads the pager's current item, so it copies whichever page is on screen into
 * Common.folder and reports the outcome in a toast.
 */
package com.zenvotec.storysaver.statussaver.bubble.appsstudio.pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zenvotec.storysaver.statussaver.bubble.appsstudio.MediaInfo;
import com.zenvotec.storysaver.statussaver.bubble.appsstudio.R;
import com.zenvotec.storysaver.statussaver.bubble.appsstudio.utils.Common;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.util.List;

/**
 * Shows the list that a list fragment sends, one swipeable page per entry, opening at "position".
 * "TYPE" is IMAGE_STATUS or VIDEO_STATUS; the entry with an empty path is the native ad cell. The
 * save button copies the current page's file into Common.folder.
 */
public class PagerActivity extends AppCompatActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private List<MediaInfo> mediaInfoList;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        // This extra must be present: getCount and onClick use the list without a null check. Each
        // entry's path must also be non-null, because createPage calls isEmpty on it.
        mediaInfoList = getIntent().getParcelableArrayListExtra("list");
        type = getIntent().getStringExtra("TYPE");
        viewPager = findViewById(R.id.viewPager);
        // Each page is a plain view, so the view itself is the key object. isViewFromObject
        // compares by identity, and destroyItem removes that same view.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mediaInfoList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // ViewPager asks for pages as they come near the screen, and each ad page built
                // here starts its own ad load.
                View view = createPage(container, mediaInfoList.get(position).getPath());
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The index defaults to 0 when no position extra is sent. It is set after the adapter so
        // that it can be checked against the list's size.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        findViewById(R.id.save).setOnClickListener(this);
    }

    private View createPage(ViewGroup container, String path) {
        // The empty path is tested before the type, so an ad entry never turns into a file view,
        // even in a video list.
        if (path.isEmpty()) {
            final View adView = LayoutInflater.from(this).inflate(R.layout.native_layout, container, false);
            // The layout is returned at once. The template is filled only if the loader later
            // calls the listener; otherwise the page stays empty.
            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.native_id));
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    TemplateView template = adView.findViewById(R.id.my_template);
                    template.setStyles(new NativeTemplateStyle.Builder().build());
                    template.setNativeAd(unifiedNativeAd);
                }
            });
            builder.build().loadAd(new AdRequest.Builder().build());
            return adView;
        } else if ("VIDEO_STATUS".equals(type)) {
            VideoView videoView = new VideoView(this);
            // The MediaController gives the user play and pause; nothing here starts playback.
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoPath(path);
            return videoView;
        } else {
            ImageView imageView = new ImageView(this);
            Glide.with(this).load(path).into(imageView);
            return imageView;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // On the ad page the path is empty, so the copy fails and the save_failed toast shows.
            // StatusListTest checks this at position 1.
            File file = new File(mediaInfoList.get(viewPager.getCurrentItem()).getPath());
            // The copy keeps the file's name, so saving …/.Statuses/a.jpg gives StatusSaver/a.jpg.
            FileUtils.copyFileToDirectory(file, Common.folder);
            Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.save_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
