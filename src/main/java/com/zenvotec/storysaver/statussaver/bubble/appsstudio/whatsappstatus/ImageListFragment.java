/*
 * Shows the images of one folder as a two-column grid and opens a pager on the item the user taps.
 * newInstance stores a type string in the arguments and onCreate reads it back. onCreateView
 * inflates the layout and keeps the root view, the not-found layout and the activity context. Each
 * onResume then rebuilds the whole list from disk: prepareMediaList fills mediaInfoList newest
 * first, and the setup method copies it into tempList, which both the adapter and onItemClick use.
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
import com.zenvotec.storysaver.statussaver.bubble.appsstudio.adapters.ImagesAdapter;
import com.zenvotec.storysaver.statussaver.bubble.appsstudio.pager.PagerActivity;
import com.zenvotec.storysaver.statussaver.bubble.appsstudio.utils.Common;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class ImageListFragment extends Fragment implements StatusListener
{
    private RecyclerView recyclerView_imagesList;
    /**
     * Holds only the files found on disk; every prepareMediaList call replaces it with a new list.
     */
    private List<MediaInfo> mediaInfoList;
    private View rootView;
    private ImagesAdapter adapter;
    private Context context;
    public static final String TAG= "ImageListFragment";
    /**
     * Holds what the grid shows: mediaInfoList plus an optional placeholder, so from index 1 on
     * its indexes can be one higher than those in mediaInfoList.
     */
    private List<MediaInfo> tempList;
    private boolean statusDownloader;
    private String type;
    private AdView mAdView;
    private RelativeLayout layoutNotFound;

    /**
     * Replaces mediaInfoList with the non-empty files in folder that Common.isImageFile accepts,
     * ordered by last-modified time with the newest first. The list is assigned before the try, so
     * it exists even when listing fails.
     */
    private void prepareMediaList(File folder)
    {
        // Create a new ArrayList for media data
        mediaInfoList = new ArrayList<>();
        try
        {
            // Get a list of files in the directory
            File[] filesList = folder.listFiles();
            // Sort the files based on last modified time in reverse order
            Arrays.sort(filesList, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            // Iterate through each file in the directory
            for (File file : filesList)
            {
                // Check if the file size is greater than 0 and it is a valid image file
                if (file.length() > 0 && Common.isImageFile(file.getPath()))
                {
                    // Create a new MediaInfo object with file name, empty string, and file path
                    MediaInfo mi = new MediaInfo(file.getName(), "", file.getPath());
                    // Add the MediaInfo object to the mediaInfoList
                    mediaInfoList.add(mi);

                }

            }
        }
        catch (Exception e)
        {
            // A failure such as a NullPointerException, thrown when listFiles returns null for a
            // missing or unreadable folder, is only printed. mediaInfoList then keeps whatever was
            // added before it, often nothing.
            e.printStackTrace();
        }

    }

    /**
     * Passes the type through the arguments Bundle, which the framework keeps when it recreates
     * the fragment.
     */
    public static ImageListFragment newInstance(String type)
    {
        ImageListFragment fragment = new ImageListFragment();
        Bundle args = new Bundle();
        args.putString("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    public ImageListFragment()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Type is only set when arguments exist, as they do after newInstance.
        if (getArguments() != null)
        {
            type = getArguments().getString("TYPE");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_media_list, container, false);
        layoutNotFound = rootView.findViewById(R.id.not_found_layout);
        // These are kept in fields because init, run later from onResume, finds views through
        // rootView and needs the context for the network check and the adapter.
        context = getActivity();
        return rootView;
    }

    private void init()
    {
        recyclerView_imagesList = rootView.findViewById(R.id.recyclerViewVideosList);
        setup_recyclerView_imagesList();
    }

    /**
     * Runs on every resume and reloads the folder, so files added or removed while the fragment
     * was paused show up. BUSINESS selects Common.whatsAppBusiness, STATUS selects
     * Common.whatsAppFolder, and any other type selects Common.folder.
     */
    private void setup_recyclerView_imagesList()
    {

        // type comes from the TYPE argument, which onCreate reads before onResume gets here.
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

        // The not-found layout depends only on the files that passed the filter.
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
        // The bound grows by one when the placeholder is added, so every file is still copied.
        // With three files and a connection: i=0 copies file 0; i=1 adds the placeholder, setting
        // j=1 and the bound to 4; i=2 and i=3 copy files 1 and 2 through i-j. With zero or one
        // file the loop ends before i reaches 1, so no placeholder is added.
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
        // Each resume sets a new two-column layout manager and a new adapter, replacing the
        // previous ones.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
        recyclerView_imagesList.setLayoutManager(mLayoutManager);
        adapter = new ImagesAdapter(context, tempList, this);
        recyclerView_imagesList.setAdapter(adapter);

    }

    @Override
    public void onResume()
    {
        super.onResume();
        init();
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
        // Position indexes tempList, placeholder included, and the whole tempList is sent with it.
        // The cast relies on tempList being the ArrayList built in the setup method.
        Intent intent = new Intent(context, PagerActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("TYPE", "IMAGE_STATUS");
        intent.putExtra("STATUS_DOWNLOADER",statusDownloader);
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) tempList);
        startActivity(intent);
    }

}
