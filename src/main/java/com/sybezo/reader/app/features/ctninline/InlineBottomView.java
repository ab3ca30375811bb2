/*
 * Shows the strip under an inline item that tells the user which way to swipe next. After
 * inflating its layout, it chooses a hint text and arrow images from the next item's template
 * name.
 */
package com.sybezo.reader.app.features.ctninline;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.model.ListItem;

public class InlineBottomView  extends RelativeLayout {
    /**
     * Kept so initUI can inflate the layout, since both constructors store it first.
     */
    protected final Context mContext;
    private ImageView ivLeft;
    private ImageView ivRight;
    private TextView tv_swipe;

    public InlineBottomView(Context context) {
        super(context);
        mContext=context;
        initUI();
    }

    public InlineBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        initUI();
    }

    /**
     * Inflates into this view, so the layout's children attach directly under this RelativeLayout
     * and findViewById can locate them.
     */
    private void initUI(){
        inflate(mContext, R.layout.view_inline_bottom, this);
        tv_swipe=(TextView)findViewById(R.id.tv_swipe);
        ivLeft=(ImageView)findViewById(R.id.iv_left);
        ivRight=(ImageView)findViewById(R.id.iv_right);
    }

    /**
     * A null item or empty template returns at once and leaves the text and images from any
     * earlier call unchanged.
     */
    public void populateView(ListItem nextItem) {
        if (nextItem==null || TextUtils.isEmpty(nextItem.getTemplate())){
            return;
        }
        String template=nextItem.getTemplate();
        // String switch matches are exact and case-sensitive, so "brieflistInline" must match that
        // casing. A template with no case falls through and changes nothing.
        switch (template){
            case "photosfullscreen":
                // The null checks let a layout without one of these ids still work, since only the
                // views that were found are updated.
                if (tv_swipe !=null){
                    tv_swipe.setText("Swipe for more photos");
                }
                if (ivLeft !=null){
                    ivLeft.setBackgroundResource(R.drawable.icon_inline_bottom_left);
                }
                if (ivRight !=null){
                    ivRight.setBackgroundResource(R.drawable.icon_inline_bottom_right);
                }
                break;
            case "articleshowfullscreen":
                if (tv_swipe !=null){
                    tv_swipe.setText("Swipe for more stories");
                }
                if (ivLeft !=null){
                    ivLeft.setBackgroundResource(R.drawable.icon_inline_bottom_left);
                }
                if (ivRight !=null){
                    ivRight.setBackgroundResource(R.drawable.icon_inline_bottom_right);
                }
                break;
            case "brieflistInline":
            // Both brief templates share one branch. The left image shows an up arrow and the
            // right background is cleared. A later photo or article call sets the right arrow
            // again.
            case "brieffullscreen":
                if (tv_swipe !=null){
                    tv_swipe.setText("Swipe up for more stories");
                }
                if (ivLeft !=null){
                    ivLeft.setBackgroundResource(R.drawable.icon_inline_bottom_up);
                }
                if (ivRight !=null){
                    ivRight.setBackground(null);
                }
                break;
        }
    }
}
