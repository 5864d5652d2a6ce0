/*
 * Wraps one subjectid string, set in the constructor and afterwards read or replaced through its
 * getter and setter.
 */
package com.as.hhxt.enity.course;

public class SubJectIdEvent {

    private String subjectid;

    public SubJectIdEvent(String subjectid) {
        this.subjectid = subjectid;
    }

    public String getSubjectid() {
        return subjectid;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }
}
