/*
 * Shows a list of local image file paths in a RecyclerView. Each cell loads its picture through
 * Glide with a placeholder and has a cross icon. A tap on the image or on the cross goes to one of
 * two listener interfaces, along with the holder's current adapter position. removeItem deletes a
 * path from the list the adapter shares with its caller and animates that row away.
 */
package com.mellabex.citizenreportersdk.selectedimage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mellabex.R;

import java.util.ArrayList;

public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.ImageViewHolder> {

    private final Context context;
    /**
     * The same list object the caller passed in, not a copy, so removeItem changes the caller's
     * list too.
     */
    private ArrayList<String> images;
    private ItemClickListener2 itemClickListener;
    private RemoveClickListener removeListener;

    public SelectedImageAdapter(Context context, ArrayList<String> images, RemoveClickListener removeListener, ItemClickListener2 itemClickListener) {
        this.context = context;
        this.images = images;
        this.removeListener = removeListener;
        this.itemClickListener= itemClickListener;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selected_image_layout, parent, false);

        return new ImageViewHolder(view,removeListener,itemClickListener);
    }

    /**
     * position must be a valid index into images. Removing an entry shifts the later paths down,
     * so removing index 1 from [a, b, c] leaves [a, c], with c now at index 1. notifyItemRemoved
     * then animates only that one row.
     */
    public void removeItem(int position){
        images.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        String path = images.get(position);
        Glide.with(context)
                .load("file://" + path)
                .apply(new RequestOptions()
                .placeholder(R.drawable.gallery_place_holder))
                .into(holder.image);

        // Stores the bound position on the cross view as a tag; the click handlers in
        // ImageViewHolder use getAdapterPosition instead.
        holder.cross.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return images == null ? 0 : images.size();
    }

    public interface ItemClickListener2 {
        void onItemClick(View view, int position);
    }

    public interface RemoveClickListener {
        void onRemoveClick(View view, int position);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView cross;

        /**
         * The listeners are wired once, when the holder is created, so rebinding the holder to
         * another row does not register them again. getAdapterPosition is read when the tap
         * happens, so it reports the row's current index, and it is RecyclerView.NO_POSITION (-1)
         * while the row has no adapter position.
         */
        ImageViewHolder(View view, RemoveClickListener removeListener, ItemClickListener2 itemClickListener) {
            super(view);
            image = view.findViewById(R.id.imgItem);
            cross = view.findViewById(R.id.imgCross);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view,getAdapterPosition());
                }
            });
            cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeListener.onRemoveClick(view,getAdapterPosition());
                }
            });

        }
    }

}
