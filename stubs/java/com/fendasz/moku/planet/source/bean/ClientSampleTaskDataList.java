// Stand-in for the Moku offer wall SDK: one page of tasks returned by ApiDataHelper.getTaskList.
package com.fendasz.moku.planet.source.bean;

import java.util.ArrayList;
import java.util.List;

public class ClientSampleTaskDataList {
    private final List<TaskData> mList;

    public ClientSampleTaskDataList(List<TaskData> list) {
        mList = list;
    }

    public List<TaskData> getList() {
        return mList;
    }

    /** One task of the wall. */
    public static class TaskData {
        private Integer taskDataId;
        private Integer recordId;
        private String showName;
        private String icon;
        private String desc;
        private String url;
        private double showMoney;
        private int surplusNum;
        private boolean easy;
        private int easyTaskType;
        private List<TagName> tagNameStr = new ArrayList<>();

        public Integer getTaskDataId() { return taskDataId; }
        public Integer getRecordId() { return recordId; }
        public String getShowName() { return showName; }
        public String getIcon() { return icon; }
        public String getDesc() { return desc; }
        public String getUrl() { return url; }
        public double getShowMoney() { return showMoney; }
        public int getSurplusNum() { return surplusNum; }
        public boolean getEasy() { return easy; }
        public int getEasyTaskType() { return easyTaskType; }
        public List<TagName> getTagNameStr() { return tagNameStr; }
    }

    /** A tag shown on a task. */
    public static class TagName {
        private String tagName;

        public String getTagName() { return tagName; }
    }
}
