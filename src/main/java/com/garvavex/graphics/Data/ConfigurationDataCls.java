/*
 * Plain data holder for one configuration record, with three int fields and three string fields,
 * each behind a getter and setter that do no checking, so values come back exactly as they were
 * set. A new instance holds zero in the ints and null in the strings until its setters are called.
 */
package com.garvavex.graphics.Data;

public class ConfigurationDataCls {
    private int classType ;
    private int subject ;
    private int topicType;
    private String subTopicType ;
    private String sheetTypes ;
    private String topicDetails ;

    public String getSheetTypes() {
        return sheetTypes;
    }

    public void setSheetTypes(String sheetTypes) {
        this.sheetTypes = sheetTypes;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public String getSubTopicType() {
        return subTopicType;
    }

    public void setSubTopicType(String subTopicType) {
        this.subTopicType = subTopicType;
    }

    public String getTopicDetails() {
        return topicDetails;
    }

    public void setTopicDetails(String topicDetails) {
        this.topicDetails = topicDetails;
    }
}
