/*
 * Fills a RecyclerView from a list of Item. Each row is either a native ad or a network tile,
 * chosen by getItemViewType from the item's image name. Tiles load their icon from the app's
 * assets, size themselves from the screen, and pass clicks to the listener set with
 * setOnItemClick. Ad rows start an ad request as soon as their holder is built and show or hide
 * the ad view depending on the load result.
 */
package com.wellatec.allsocial.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatec.allsocial.R;
import com.wellatec.allsocial.ads.Config;
import com.wellatec.allsocial.models.Item;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ItemViewAdapter extends RecyclerView.Adapter {
    public static final int AD_TYPE = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    private Context mContext;
    private List<Item> itemList;
    private OnClickItem onClickItem;

    public ItemViewAdapter(Context mContext, List<Item> itemList) {
        this.mContext = mContext;
        this.itemList = itemList;
    }

    /**
     * Each call builds a new request with no extra targeting.
     */
    private static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the two known view types are handled; any other value returns null.
        if (viewType == AD_TYPE) {
            View adItemView = LayoutInflater.from(mContext).inflate(R.layout.native_ads, parent, false);
            return new NativeAds(adItemView);
        } else if (viewType == VIEW_TYPE_ITEM) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_view, parent, false);
            return new ItemViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad holders need no binding because they fill themselves when their ad loads.
        if (holder instanceof ItemViewHolder) {
            Item item = itemList.get(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // getBitmap returns null when the asset is missing, which leaves the icon empty.
            itemHolder.imgIcon.setImageBitmap(getBitmap(mContext, item.getIMAGE()));
            itemHolder.tvTitle.setText(item.getTITLE());
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A row whose image name is exactly "ads" becomes an ad slot; all other rows are tiles.
        if (itemList.get(position).getIMAGE().equals("ads")) {
            return AD_TYPE;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }


    public void setOnItemClick(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }


    public interface OnClickItem {
        void onItemClickListen(Item item);
    }

    /**
     * Builds its ad loader in the constructor, so every created ad holder sends its own request.
     */
    public class NativeAds extends RecyclerView.ViewHolder {
        public UnifiedNativeAdView adView;
        public AdLoader adLoader = null;

        public NativeAds(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.ad_view);
            adLoader = new AdLoader.Builder(itemView.getContext(), Config.NATIVES_ADS).forUnifiedNativeAd(unifiedNativeAd -> {
                // The sub-views are registered with adView before setNativeAd so the ad SDK can
                // track clicks on them.
                adView.setMediaView(adView.findViewById(R.id.ad_media));
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_icon));
                ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
                ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
                NativeAd.Image icon = unifiedNativeAd.getIcon();
                // With no icon the slot is INVISIBLE rather than GONE, so the row keeps its
                // layout.
                if (icon == null) {
                    adView.getIconView().setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
                adView.setNativeAd(unifiedNativeAd);
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    // A failed load hides the whole ad view instead of showing an empty frame.
                    adView.setVisibility(View.GONE);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // After a click the ad is hidden and a new NativeAds is built around the same
                    // item view, which sends another request into it.
                    adView.setVisibility(View.GONE);
                    new NativeAds(itemView);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    adView.setVisibility(View.VISIBLE);
                }
            }).build();
            adLoader.loadAd(getAdRequest());
        }
    }

    public Bitmap getBitmap(Context context, String imageName) {
        Bitmap bitmap = null;
        try (InputStream inputStream = context.getAssets().open("networks/" + imageName + "@2x.png")) {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgIcon;
        private TextView tvTitle;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Tile size comes from the screen, not from the layout: on a 1080×1920 screen the
            // height is 1920 / 5.8 = 331 px and the width is 1080 / 2.7 = 400 px.
            itemView.getLayoutParams().height = (int) (mContext.getResources().getDisplayMetrics().heightPixels / 5.8);
            itemView.getLayoutParams().width = (int) (mContext.getResources().getDisplayMetrics().widthPixels / 2.7);
            imgIcon = itemView.findViewById(R.id.imgIcon);
            tvTitle = itemView.findViewById(R.id.tvName);
            // Selected state is what lets a TextView marquee scroll, so long titles can move
            // instead of being cut off.
            tvTitle.setHorizontallyScrolling(true);
            tvTitle.setSelected(true);
            tvTitle.requestLayout();
            itemView.setOnClickListener(view -> {
                // The position is read when the click happens, so it matches the current row even
                // after items shift; a null listener makes clicks do nothing.
                if (getAdapter().onClickItem != null) {
                    getAdapter().onClickItem.onItemClickListen(itemList.get(getAdapterPosition()));
                }
            });
        }

        /**
         * Gives the click handler the outer adapter, whose onClickItem field may change after this
         * holder is built.
         */
        private ItemViewAdapter getAdapter() {
            return ItemViewAdapter.this;
        }
    }
}
