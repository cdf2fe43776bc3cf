// Stand-in for the NetEase IM (NIM) SDK (the served basesdk 3.2.0 lacks the event package and needs native init).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    sending, success, unread
}
