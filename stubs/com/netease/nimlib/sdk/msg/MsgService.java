// Stand-in for the NetEase IM (NIM) SDK (the served basesdk 3.2.0 lacks the event package and needs native init).
// Messages and recent contacts are kept in memory; nothing is sent to or received from a server.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgService {
    private final List<IMMessage> messages = new ArrayList<>();
    private final Map<String, RecentContact> recents = new LinkedHashMap<>();
    private MsgAttachmentParser parser;

    /** Accounts are told apart without regard to case, as the app lower-cases them when it opens a chat. */
    private static String key(String contactId, SessionTypeEnum type) {
        return type + "/" + contactId.toLowerCase();
    }

    private static void changed(RecentContact recent) {
        NIMClient.getService(MsgServiceObserve.class).recentContactChanged(Collections.singletonList(recent));
    }

    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    /**
     * Stores the message and makes it the session's recent contact; an unread message adds one to the
     * session's unread count. An attachment is kept as its JSON and read back through the registered
     * parser (none without one). Observers of recent contacts are told.
     */
    public synchronized InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        messages.add(message);
        String key = key(message.getSessionId(), message.getSessionType());
        RecentContact old = recents.remove(key);
        int unread = (old == null ? 0 : old.getUnreadCount()) + (message.getStatus() == MsgStatusEnum.unread ? 1 : 0);
        MsgAttachment attachment = null;
        if (message.getAttachment() != null && parser != null) {
            attachment = parser.parse(message.getAttachment().toJson(false));
        }
        RecentContact recent = new RecentContact(message.getSessionId(), message.getSessionType(),
                message.getContent(), message.getTime(), unread, attachment);
        recents.put(key, recent);
        changed(recent);
        return new InvocationFuture<>(null);
    }

    /** Newest first. */
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> list = new ArrayList<>(recents.values());
        Collections.sort(list, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return new InvocationFuture<>(list);
    }

    /** The session has been read: its unread count becomes 0, and observers of recent contacts are told. */
    public synchronized void clearUnreadCount(String contactId, SessionTypeEnum sessionType) {
        String key = key(contactId, sessionType);
        RecentContact old = recents.get(key);
        if (old != null) {
            RecentContact recent = new RecentContact(old.getContactId(), sessionType, old.getContent(), old.getTime(), 0,
                    old.getAttachment());
            recents.put(key, recent);
            changed(recent);
        }
    }

    /** Removes the session from the recent contacts; its messages stay. */
    public synchronized void deleteRecentContact2(String contactId, SessionTypeEnum sessionType) {
        recents.remove(key(contactId, sessionType));
    }

    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (RecentContact recent : recents.values()) {
            total += recent.getUnreadCount();
        }
        return total;
    }

    /**
     * Up to limit messages of the anchor's session before the anchor's time (QUERY_OLD, the only direction
     * the app asks for), the nearest ones; an anchor time of 0 means now. asc orders the result oldest first.
     */
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor,
            QueryDirectionEnum direction, int limit, boolean asc) {
        long anchorTime = anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
        List<IMMessage> found = new ArrayList<>();
        for (IMMessage m : messages) {
            if (m != anchor && key(m.getSessionId(), m.getSessionType()).equals(key(anchor.getSessionId(), anchor.getSessionType()))
                    && m.getTime() <= anchorTime) {
                found.add(m);
            }
        }
        Collections.sort(found, new Comparator<IMMessage>() {
            @Override
            public int compare(IMMessage a, IMMessage b) {
                return Long.compare(a.getTime(), b.getTime());
            }
        });
        if (found.size() > limit) {
            found = found.subList(found.size() - limit, found.size());
        }
        List<IMMessage> result = new ArrayList<>(found);
        if (!asc) {
            Collections.reverse(result);
        }
        return new InvocationFuture<>(result);
    }
}
