// Stand-in for the NetEase IM UIKit (a library module of the NIM demo, never published to Maven).
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

/** The message list adapter a MsgViewHolderBase belongs to. */
public class BaseMultiItemFetchLoadAdapter {
}
