package com.zenvotec.storysaver.statussaver.bubble.appsstudio.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zenvotec.storysaver.statussaver.bubble.appsstudio.MediaInfo;
import com.zenvotec.storysaver.statussaver.bubble.appsstudio.R;
import com.zenvotec.storysaver.statussaver.bubble.appsstudio.StatusListener;
import com.zenvotec.storysaver.statussaver.bubble.appsstudio.utils.Common;

import java.io.File;
import java.util.List;

/**
 * Same cell scheme as ImagesAdapter, applied to videos. Position 1 is a native ad when it holds
 * the fragment's empty entry, and each video cell shows its duration.
 */
public class VideosAdapter extends RecyclerView.Adapter {

    private static final String TAG = "VideosAdapter";
    private static final int CONTENT = 13;
    /**
     * Only needs to differ from CONTENT within this adapter. The value is unrelated to
     * ImagesAdapter's NATIVE.
     */
    private static final int NATIVE = 251;
    private Context context;
    private List<MediaInfo> mediaInfoList;
    private StatusListener itemClickListener;

    public VideosAdapter(Context context, List<MediaInfo> videoInfoList, StatusListener onItemClickListener) {
        this.context = context;
        this.mediaInfoList = videoInfoList;
        this.itemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        if (viewType == CONTENT) {
            Log.i("TAG", "content");
            view = inflater.inflate(R.layout.layout_video_item, viewGroup, false);
            return new VideoViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.native_layout, viewGroup, false);
            return new NativeAdViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == CONTENT) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            MediaInfo mediaInfo = mediaInfoList.get(position);
            // Duration errors are printed and swallowed so the thumbnail still loads. The label
            // is then cleared, so a recycled holder does not show the previous video's duration.
            try {
                videoViewHolder.videoLength.setText(Common.getDuration(new File(mediaInfo.getPath())));
            } catch (Exception e) {
                e.printStackTrace();
                videoViewHolder.videoLength.setText("");
            }
            // Glide loads a frame from the local video path as the thumbnail.
            Glide.with(context).load(mediaInfo.getPath()).into(videoViewHolder.imageView_thumbnail);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only position 1 can be an ad, and only when the fragment put the empty entry there.
        // Example: 3 videos online → [v0, empty, v1, v2], and position 1 shows the ad.
        if (position == 1) {
            // The fragment puts an empty entry here when it finds a connection; that entry is the ad.
            boolean isAdEntry = mediaInfoList.get(position).getPath().isEmpty();
            if (isAdEntry) {
                return NATIVE;
            } else {
                return CONTENT;
            }
        } else {
            return CONTENT;
        }
    }

    @Override
    public int getItemCount() {
        // The ad takes the empty entry's slot, so the count stays at the list size.
        return mediaInfoList.size();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * This Button serves as the duration label.
         */
        Button videoLength;
        private ImageView imageView_thumbnail;

        VideoViewHolder(View view) {
            super(view);
            this.videoLength = view.findViewById(R.id.video);
            this.imageView_thumbnail = view.findViewById(R.id.imageView_thumbnail);
            this.imageView_thumbnail.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // May report RecyclerView.NO_POSITION (-1) while the layout is changing.
            itemClickListener.onItemClick(getAdapterPosition());
        }

    }


    class NativeAdViewHolder extends RecyclerView.ViewHolder {

        /**
         * The ad request starts when the holder is created. Binding never reloads it, so a
         * recycled ad cell keeps its first ad.
         */
        public NativeAdViewHolder(@NonNull View itemView) {
            super(itemView);
            AdLoader.Builder builder = new AdLoader.Builder(context,
                    context.getResources().getString(R.string.native_id));
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    NativeTemplateStyle styles = new
                            NativeTemplateStyle.Builder().build();
                    TemplateView template = itemView.findViewById(R.id.my_template);
                    template.setStyles(styles);
                    template.setNativeAd(unifiedNativeAd);
                }
            });
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());

        }
    }
}
