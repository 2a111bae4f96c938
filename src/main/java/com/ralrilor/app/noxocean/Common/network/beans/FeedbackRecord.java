/*
 * Data holder for one feedback entry and its reply, each with text and a list of image strings,
 * plus creation and update timestamps as longs.
 */
package com.ralrilor.app.noxocean.Common.network.beans;

import java.util.List;

public class FeedbackRecord {

    public String feedbackId;
    public String unionId;
    public String feedbackContent;
    public List<String> feedbackImgList;
    public String operateAnswerContent;
    public List<String> operateAnswerImgList;
    public long createTime;
    public long updateTime;
}
