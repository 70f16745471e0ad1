package com.zenvotec.storysaver.statussaver.bubble.appsstudio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.List;

/**
 * List of status images. Position 1 becomes a native ad cell when it holds the empty entry that
 * the fragment inserts there when online, so the ad covers no image, and getItemCount is just the
 * list size.
 */
public class ImagesAdapter extends RecyclerView.Adapter {

    private static final String TAG = "ImagesAdapter";
    /**
     * These codes only need to differ from each other. They are compared in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int CONTENT = 13;
    private static final int NATIVE = 21;
    private Context context;
    private List<MediaInfo> mediaInfoList;
    private StatusListener itemClickListener;

    public ImagesAdapter(Context context, List<MediaInfo> imageInfoList, StatusListener onItemClickListener) {
        this.context = context;
        this.mediaInfoList = imageInfoList;
        this.itemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // Any type other than CONTENT gets the ad layout.
        if (viewType == CONTENT) {
            view = inflater.inflate(R.layout.layout_image_item, viewGroup, false);
            return new ImagesAdapter.ImageViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.native_layout, viewGroup, false);
            return new ImagesAdapter.NativeAdViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad cells need no binding, since their ad loads in the holder's constructor.
        int type = holder.getItemViewType();
        if (type == CONTENT) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            MediaInfo mediaInfo = mediaInfoList.get(position);
            Glide.with(context).load(mediaInfo.getPath()).into(imageViewHolder.imageView_thumbnail);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only position 1 can be an ad. With 0 or 1 items, no ad shows. Example: 4 images online →
        // the fragment's list is [i0, empty, i1, i2, i3], and position 1 shows the ad.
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
        // The ad takes the empty entry's slot rather than adding one.
        return mediaInfoList.size();
    }

    /**
     * Both the thumbnail and the whole cell forward taps to the listener.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView_thumbnail;

        ImageViewHolder(View view) {
            super(view);
            this.imageView_thumbnail = view.findViewById(R.id.imageView_thumbnail);
            this.imageView_thumbnail.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while the layout is
            // changing. It is passed on unchanged.
            itemClickListener.onItemClick(getAdapterPosition());
        }

    }

    class NativeAdViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each new ad holder sends its own request. A recycled ad holder keeps the ad it already
         * received.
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
