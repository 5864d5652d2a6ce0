package com.as.hhxt.enity;

/**
 * Reply that carries only a status ("200" = success) and a message to show.
 */
public class OnlyMsgBean {

    private String status;//"200" = success
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
