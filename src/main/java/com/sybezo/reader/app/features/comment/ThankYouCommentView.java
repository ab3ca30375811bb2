/*
 * List item that shows a thank-you message after a comment is posted, with a close control.
 * onBindViewHolder sets the message and stores the adapter position on the close view; onClick
 * reads that position back and passes it to the IClickListener.
 */
package com.sybezo.reader.app.features.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mum.reader.R;
import com.sybezo.reader.app.common.interfaces.IClickListener;
import com.sybezo.reader.app.common.viewholder.BaseViewHolder;
import com.sybezo.reader.app.common.views.BaseItemView;

public class ThankYouCommentView extends BaseItemView<ThankYouCommentView.ThisViewHolder> {

    private String successMessage;
    private IClickListener onCrossClicked;

    public ThankYouCommentView(Context context, IClickListener onCrossClicked) {
        super(context);
        // Default text, used until setSuccessMessage replaces it.
        successMessage = mContext.getString(R.string.thanku_comment);
        this.onCrossClicked = onCrossClicked;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_cross_container:
                if (onCrossClicked != null) {
                    // Reads the position stored on the view in onBindViewHolder; the int cast
                    // expects that tag to be present.
                    onCrossClicked.OnCrossClicked((int) v.getTag(R.string.key_view_adapter_position));
                }
                break;
        }
    }

    public void setSuccessMessage(String successMessage) {
        // The new text appears only on the next bind.
        this.successMessage = successMessage;
    }

    public class ThisViewHolder extends BaseViewHolder {
        ThisViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public void onBindViewHolder(ThisViewHolder holder, Object object, boolean isScrolling) {
        super.onBindViewHolder(holder, object, isScrolling);

        TextView message = holder.itemView.findViewById(R.id.comment_post_message);
        message.setText(successMessage);

        View crossView = holder.itemView.findViewById(R.id.img_cross_container);
        crossView.setOnClickListener(this);
        // The bound object goes into the view's plain tag, and the position into a separate keyed
        // tag.
        crossView.setTag(object);
        crossView.setTag(R.string.key_view_adapter_position, holder.getAdapterPosition());

    }

    @Override
    public ThisViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.list_thanksyou_comments, parent, false);
        return new ThisViewHolder(v);
    }


}
