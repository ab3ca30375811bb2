/*
 * Models a subsection list that Gson reads from the "Item" key and that the overridden
 * getArrlistItem returns. Each SubSection carries a name from "category", a URL and a template,
 * plus a selection flag set through setSelection. isSelected reports that flag as FALSE when it is
 * unset or null.
 */
package com.sybezo.reader.model;

import com.google.gson.annotations.SerializedName;
import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class SubSections extends BusinessObject {

    private static final long serialVersionUID = 1L;

    @SerializedName("Item")
    private ArrayList<SubSection> arrListNewsItem;

    @Override
    public ArrayList<SubSection> getArrlistItem() {
        return arrListNewsItem;
    }

    public class SubSection extends BusinessObject {
        private static final long serialVersionUID = 1L;

        /**
         * The fields are initialised to empty strings, so getName and getUrl are never null
         * in plain Java construction; Gson may still overwrite them reflectively.
         */
        @SerializedName("category")
        private String name = "";
        private String url = "";

        Boolean isSelected = Boolean.FALSE;

        private String template = "";

        public String getTemplate() {
            return template;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public Boolean isSelected() {
            return isSelected == null ? Boolean.FALSE : isSelected;
        }

        public void setSelection(Boolean isSelected) {
            this.isSelected = isSelected;
        }

        public void setTemplate(String tn) {
            template = tn;
        }
    }
}
