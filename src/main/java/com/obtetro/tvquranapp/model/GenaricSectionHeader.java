/*
 * Describes one titled group of rows for the Section interface of the intrusoft sectioned
 * RecyclerView library, holding a main child list, a second temporary list and a total count
 * exactly as passed in. The rows it reports come from whichever of the two lists getChildItems
 * picks.
 */
package com.obtetro.tvquranapp.model;

import com.intrusoft.sectionedrecyclerview.Section;

import java.util.ArrayList;
import java.util.List;

public class GenaricSectionHeader implements Section<Object> {

    String title;
    ArrayList<Object> childList;
    ArrayList<Object> tempdList;
    int totalCount = 0;

    public GenaricSectionHeader(String title, ArrayList<Object> childList,
                                ArrayList<Object> tempdList, int totalCount) {
        this.title = title;
        this.childList = childList;
        this.tempdList = tempdList;
        this.totalCount = totalCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<Object> getChildList() {
        return childList;
    }

    public void setChildList(ArrayList<Object> childList) {
        this.childList = childList;
    }

    public ArrayList<Object> getTempdList() {
        return tempdList;
    }

    public void setTempdList(ArrayList<Object> tempdList) {
        this.tempdList = tempdList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Prefers tempdList when it is non-null and non-empty, else returns childList, which may
     * itself be null. Example: 2 items in tempdList and 10 in childList give 2 rows; an empty
     * tempdList gives the 10.
     */
    @Override
    public List<Object> getChildItems() {
        if (tempdList != null && tempdList.size() > 0) {
            return tempdList;
        } else return childList;
    }
}
