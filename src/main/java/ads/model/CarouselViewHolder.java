/*
 * Holds the views of one carousel card, found once by id when the holder is built, so the adapter
 * can fill them on every bind without searching the view tree again.
 */
package ads.model;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.colombia.android.R;

public class CarouselViewHolder extends RecyclerView.ViewHolder{

    public TextView titleView;
    public ImageView imageView;
    public TextView brandView;
    public Button ctaView;
    public View rootView;


    /**
     * The inflated layout must contain these ids with matching widget types, or the casts fail.
     */
    public CarouselViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        titleView = (TextView) itemView.findViewById(R.id.citem_title);
        imageView = (ImageView) itemView.findViewById(R.id.citem_img);
        brandView = (TextView) itemView.findViewById(R.id.citem_brand);
        ctaView = (Button) itemView.findViewById(R.id.citem_cta);
    }
}
