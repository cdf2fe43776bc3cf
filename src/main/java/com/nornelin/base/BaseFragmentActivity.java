package com.nornelin.base;

/**
 * 承载 Fragment 的界面基类，流程同 BaseActivity（BaseActivity 已基于 FragmentActivity）
 */
public abstract class BaseFragmentActivity extends BaseActivity {
}
