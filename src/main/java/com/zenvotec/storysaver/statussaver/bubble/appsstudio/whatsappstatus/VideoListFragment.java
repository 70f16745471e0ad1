/*
 * Lists the .mp4 files of one folder in a two-column grid and opens a pager on the item the user
 * taps. The type argument, set by newInstance and read in onCreate, chooses the folder.
 * onCreateView keeps the root view, not-found layout and context, and each onResume rebuilds the
 * list. prepareMediaList collects the videos newest first into mediaInfoList. The setup method
 * copies them into tempList, adding a placeholder when online, and that same list feeds both
 * VideosAdapter and PagerActivity.
 */
package com.zenvotec.storysaver.statussaver.bubble.appsstudio.whatsappstatus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.zenvotec.storysaver.statussaver.bubble.appsstudio.MediaInfo;
import com.zenvotec.storysaver.statussaver.bubble.appsstudio.R;
import com.zenvotec.storysaver.statussaver.bubble.appsstudio.StatusListener;
import com.zenvotec.storysaver.statussaver.bubble.appsstudio.adapters.VideosAdapter;
import com.zenvotec.storysaver.statussaver.bubble.appsstudio.pager.PagerActivity;
import com.zenvotec.storysaver.statussaver.bubble.appsstudio.utils.Common;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class VideoListFragment extends Fragment implements StatusListener
{
    private RecyclerView recyclerView_videosList;
    /**
     * Holds only the videos found on disk, rebuilt as a new list on each load.
     */
    private List<MediaInfo> mediaInfoList;
    private View rootView;
    private VideosAdapter adapter;
    public static final String TAG= "VideoListFragment";
    private Context context;
    /**
     * Holds the list the adapter displays and PagerActivity receives, which may contain an empty
     * placeholder at index 1.
     */
    private List<MediaInfo> tempList;
    RelativeLayout layoutNotFound;
    private String type;
    private AdView mAdView;


    /**
     * Stores the type in the arguments Bundle so it survives the framework recreating the
     * fragment.
     */
    public static VideoListFragment newInstance(String type)
    {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putString("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }


    public VideoListFragment()
    {

    }

    /**
     * Keeps only non-empty files whose name ends in ".mp4", sorted newest first by last-modified
     * time. The match is case-sensitive, so a name ending in ".MP4" is skipped.
     */
    private void prepareMediaList(File folder)
    {
        // Create a new ArrayList for media info objects
        mediaInfoList = new ArrayList<>();
        try
        {
            // Get a list of files in the directory
            File[] filesList = folder.listFiles();
            // Sort the files based on last modified time in reverse order
            Arrays.sort(filesList, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (File file : filesList)
            {
                // Check if the file size is greater than 0 and the file extension is ".mp4"
                if (file.length() > 0 && file.getName().endsWith(".mp4"))
                {
                    // Create a new MediaInfo object with the file name, empty string, and file path
                    MediaInfo mi = new MediaInfo(file.getName(), "", file.getPath());
                    // Add the media info object to the list
                    mediaInfoList.add(mi);
                }
            }
        }
        catch (Exception e)
        {
            // If listFiles returns null for a folder that is missing or unreadable, the sort
            // throws. The exception is only printed, and mediaInfoList keeps the entries added
            // before it, usually none.
            e.printStackTrace();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
        {
            // Type is only set when arguments exist, as they do after newInstance.
            type = getArguments().getString("TYPE");

        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_media_list, container, false);
        layoutNotFound = rootView.findViewById(R.id.not_found_layout);
        // These fields let init, run later from onResume, reach the recycler view and use the
        // context for the network check and the adapter.
        context = getActivity();
        return rootView;
    }

    private void init()
    {
        recyclerView_videosList = rootView.findViewById(R.id.recyclerViewVideosList);
        setup_recyclerView_videosList();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloading here rather than once in onCreateView refreshes the grid each time the user
        // returns.
        init();

    }

    private void setup_recyclerView_videosList()
    {

        // BUSINESS selects Common.whatsAppBusiness, STATUS selects Common.whatsAppFolder, and
        // anything else selects Common.folder.
        if (type.equals("BUSINESS"))
        {
            prepareMediaList(Common.whatsAppBusiness);
        }
        else if(type.equals("STATUS"))
        {
            prepareMediaList(Common.whatsAppFolder);
        }
        else
        {
            prepareMediaList(Common.folder);
        }
        if (mediaInfoList == null)
            return;

        // The not-found layout reflects only the real videos; with none found the loop adds
        // nothing, so tempList is empty too.
        if (mediaInfoList.size() == 0)
        {
            layoutNotFound.setVisibility(View.VISIBLE);
        }
        else
        {
            layoutNotFound.setVisibility(View.GONE);
        }
        tempList = new ArrayList<>();
        // With a connection, an empty placeholder entry is inserted at position 1
        int j = 0;
        // When the placeholder goes in, j shifts later reads back by one and raises the bound, so
        // no video is lost. With two videos online: i=0 copies video 0; i=1 adds the placeholder,
        // making j=1 and the bound 3; i=2 copies video 1. The result has three entries. Offline,
        // or with a single video, tempList is a plain copy.
        for (int i = 0; i < mediaInfoList.size() + j; i++)
        {
            if (i == 1)
            {
                if (Common.haveNetworkConnection(context))
                {
                    j++;
                    tempList.add(new MediaInfo("", "", ""));
                }
                else
                {
                    tempList.add(mediaInfoList.get(i - j));
                }
            }
            else
            {
                tempList.add(mediaInfoList.get(i - j));
            }
        }

        // Each pass sets a two-column grid and a fresh adapter over the new tempList.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
        recyclerView_videosList.setLayoutManager(mLayoutManager);
        adapter = new VideosAdapter(context, tempList, this);
        recyclerView_videosList.setAdapter(adapter);
    }



    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public void onItemClick(int position)
    {
        // Position is an index into tempList, placeholder included, and the whole list is passed
        // along with it. The cast relies on tempList being the ArrayList built in the setup
        // method.
        Intent intent = new Intent(context, PagerActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("TYPE", "VIDEO_STATUS");
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) tempList);
        startActivity(intent);
    }

}
