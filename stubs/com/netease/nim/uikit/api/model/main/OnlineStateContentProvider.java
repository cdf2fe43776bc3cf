// Stand-in for the NetEase IM UIKit (a library module of the NIM demo, never published to Maven).
package com.netease.nim.uikit.api.model.main;

/** The text shown for a contact's online state. */
public interface OnlineStateContentProvider {
    String getSimpleDisplay(String account);
}
