/*
 * Binds a list of ad items into carousel cards inside a RecyclerView and reports taps on a card or
 * its call-to-action button to the click tracker. onCreateViewHolder inflates one card layout and
 * wraps it in a CarouselViewHolder. onBindViewHolder fills that holder from the item at the given
 * position and stores the item as a view tag. onClick reads the tag back and hands it to
 * ItemClickTracker. The items list is held by reference and read on every bind and count.
 */
package ads.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.media.cache.BitmapCache;
import app.image.loader.ImageLoader;

import ads.events.ItemClickTracker;
import ads.tracking.StringUtil;

import com.ixvevel.colombia.android.R;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.NativeItem;

import java.util.List;

public class CarouselAdapter extends RecyclerView.Adapter<CarouselViewHolder> implements View.OnClickListener {

    /**
     * Held by reference and public, so changes made through it by other code show up on the next
     * bind or count.
     */
    public List<Item> items;


    public CarouselAdapter(Context context, List<Item> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(CarouselViewHolder holder, final int position) {

        final Item item = items.get(position);

        if (!StringUtil.isEmpty(item.getTitle())) {
            holder.titleView.setText(item.getTitle());
        }

        // Image lookup order: the bitmap already on the item, then the cache keyed by the image
        // URL, and only when both are null, an asynchronous load by a new ImageLoader straight
        // into the view.
        Bitmap iconBitmap = item.getImage();

        if (null == iconBitmap) {
            iconBitmap = BitmapCache.getBitmap(item.getImageUrl());
        }
        if (null != iconBitmap) {
            holder.imageView.setImageBitmap(iconBitmap);
        } else {
            ImageLoader imageLoader = new ImageLoader();
            imageLoader.load(holder.imageView, item.getImageUrl());
        }

        if (!StringUtil.isEmpty(item.getBrandText())) {
            holder.brandView.setText(item.getBrandText());
        }

        // Visibility is set in both branches because holders are recycled: a card with no CTA text
        // hides the button with GONE so it takes no layout space.
        if (!StringUtil.isEmpty(item.getCtaText())) {
            holder.ctaView.setText(item.getCtaText());
            holder.ctaView.setVisibility(View.VISIBLE);
            holder.ctaView.setTag(item);
            holder.ctaView.setOnClickListener(this);
        } else {
            holder.ctaView.setVisibility(View.GONE);
        }
        // Root and button both carry the item as tag and use this adapter as listener, so onClick
        // treats a tap on either the same way.
        holder.rootView.setTag(item);
        holder.rootView.setOnClickListener(this);
    }

    @Override
    public CarouselViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView attaches the card itself while the parent still
        // supplies layout params.
        ViewGroup v = (ViewGroup) LayoutInflater.from(parent.getContext()).
                inflate(R.layout.carousel_item_layout, parent, false);

        return new CarouselViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        int count = 0;
        if (null != items) {
            count = items.size();
        }
        return count;
    }


    @Override
    public void onClick(View v) {
        // The tag was set in onBindViewHolder, and each bound item must be a NativeItem for this
        // cast to succeed.
        NativeItem item = (NativeItem) v.getTag();
        ItemClickTracker.INSTANCE.track(item, false);
    }

}
