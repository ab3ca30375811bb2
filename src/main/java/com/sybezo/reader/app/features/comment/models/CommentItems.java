/*
 * Holds one page of parsed comments or replies: the main list under "it", pagination under "pg"
 * and author comments under "authorsComment". After parsing, setIsForReplies stamps reply context
 * onto the items, and updateAuthors moves author comments to the head of the list.
 */
package com.sybezo.reader.app.features.comment.models;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;
import com.sybezo.reader.model.Pagination;

import java.util.ArrayList;

public class CommentItems extends BusinessObject {
    private static final long serialVersionUID = 1L;
    
    @SerializedName("it")
    private ArrayList<CommentItem> arrCommentItems;
    @SerializedName("pg")
    private Pagination pagination;
    @SerializedName("authorsComment")
    private ArrayList<CommentItem> authorCommentItems;
    
    private boolean isReplies = false;
    
	@Override
	public ArrayList<CommentItem> getArrlistItem() {
		return arrCommentItems;
	}

    public Pagination getPagination() {
        return pagination;
    }

    public boolean isReplies() {
        return isReplies;
    }

	public void setArrCommentItems(
			ArrayList<CommentItem> arrCommentItems) {
		this.arrCommentItems = arrCommentItems;
	}
    
    /**
     * Stamps the same reply flag, listing flag and parent id onto each item currently in the list.
     * Items added to the list afterwards are not stamped.
     */
    public void setIsForReplies(boolean isd,boolean isInReplies,String parentId){
        isReplies = isd;
        
        for(CommentItem item:arrCommentItems) {
            item.setIsAReply(isd);
            item.setIsListingInReplies(isInReplies);
            item.setParentCommentId(parentId);
        }
    }

    /**
     * Update the author comments to the list 
     */
    public void updateAuthors() {
        // Author comments are prepended only when the page count is exactly 1, since the
        // greater-than-zero test adds nothing beyond that. Each call inserts them again, so
        // calling it twice duplicates them.
        if(pagination!=null && pagination.getCountPage()>0 && pagination.getCountPage() == 1) {
            if(authorCommentItems!=null && authorCommentItems.size()>0){
                arrCommentItems.addAll(0, authorCommentItems);
            }
        }
    }
       
}
