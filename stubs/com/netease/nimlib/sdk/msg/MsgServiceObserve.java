// Stand-in for the NetEase IM (NIM) SDK (the served basesdk 3.2.0 lacks the event package and needs native init).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MsgServiceObserve {
    private final List<Observer<List<RecentContact>>> recentContactObservers = new CopyOnWriteArrayList<>();

    /** The observer is told of the recent contacts that changed (a message saved or received, a session read). */
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        if (register) {
            recentContactObservers.add(observer);
        } else {
            recentContactObservers.remove(observer);
        }
    }

    void recentContactChanged(List<RecentContact> changed) {
        for (Observer<List<RecentContact>> observer : recentContactObservers) {
            observer.onEvent(changed);
        }
    }
}
