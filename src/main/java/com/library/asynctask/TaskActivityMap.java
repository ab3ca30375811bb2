package com.library.asynctask;

import java.util.ArrayList;

/**
 * Holds a task id, -1 when unset, with its listener list.
 */
public class TaskActivityMap {

    private int taskId = -1;
    private ArrayList<TaskManager.TaskListner> arrLstTaskListner;

    /**
     * Created lazily, so callers never get null unless a null list was set.
     */
    public ArrayList<TaskManager.TaskListner> getArrLstTaskListner() {
        if (arrLstTaskListner == null) {
            arrLstTaskListner = new ArrayList<TaskManager.TaskListner>();
        }
        return arrLstTaskListner;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setArrLstUrl(ArrayList<TaskManager.TaskListner> arrLstUrl) {
        this.arrLstTaskListner = arrLstUrl;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
