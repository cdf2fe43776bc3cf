/*
 * Plain mutable holder for one row of the message list, filled through setters rather than by
 * Gson; none of its fields carry @Expose.
 */
package com.nornelin.bean;

/**
 * 消息列表的一行（由网易云信最近会话构建，非 JSON）。
 */
public class MessageBean {
    private String yxAccount = "";    //云信账号
    private String name = "";    //名称
    private String url = "";    //头像url
    private String advice = "";    //最近一条消息
    /**
     * Milliseconds as a long; it is 0 until setTime is called.
     */
    private long time;    //消息时间（毫秒）
    /**
     * Unread count; starts at 0 until setNum is called.
     */
    private int num;    //未读数
    private String type = "";    //类型

    public String getYxAccount() {
        return yxAccount;
    }

    public void setYxAccount(String yxAccount) {
        this.yxAccount = yxAccount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getType() {
        return type;
    }
}
