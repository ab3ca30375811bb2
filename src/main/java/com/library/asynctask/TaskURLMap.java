package com.library.asynctask;

import java.util.ArrayList;

/**
 * Holds a task id, -1 when unset, with its URL list.
 */
public class TaskURLMap {

    private int taskId = -1;
    private ArrayList<String> arrLstUrl;

    /**
     * Created lazily, so callers get an empty list rather than null unless null was set.
     */
    public ArrayList<String> getArrLstUrl() {
        if (arrLstUrl == null) {
            arrLstUrl = new ArrayList<String>();
        }
        return arrLstUrl;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setArrLstUrl(ArrayList<String> arrLstUrl) {
        this.arrLstUrl = arrLstUrl;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
