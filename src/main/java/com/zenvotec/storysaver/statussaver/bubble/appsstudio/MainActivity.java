/*
 * Builds the main swipe screen: a ViewPager takes its page count and titles from the page_titles
 * string array, and its pages alternate between an image list fragment and a video list fragment,
 * with each pair sharing one source type from TYPES. The adapter resumes only the page on screen,
 * so neighbouring pages are created but held below resumed.
 */
package com.zenvotec.storysaver.statussaver.bubble.appsstudio;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenvotec.storysaver.statussaver.bubble.appsstudio.whatsappstatus.ImageListFragment;
import com.zenvotec.storysaver.statussaver.bubble.appsstudio.whatsappstatus.VideoListFragment;

/**
 * Swipeable pages: the images and the videos of the status folder, of the business status folder
 * and of the saved statuses, in the order of the page_titles array.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The source for a page is TYPES[position / 2], so page_titles may hold at most six entries.
     * With six titles, positions 0 to 5 map to STATUS, STATUS, BUSINESS, BUSINESS, SAVED and
     * SAVED.
     */
    private static final String[] TYPES = {"STATUS", "BUSINESS", "SAVED"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final String[] titles = getResources().getStringArray(R.array.page_titles);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                String type = TYPES[position / 2];
                // Even positions give images and odd positions give videos. For example, position
                // 5 gives type SAVED and a VideoListFragment.
                if (position % 2 == 0) {
                    return ImageListFragment.newInstance(type);
                } else {
                    return VideoListFragment.newInstance(type);
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
