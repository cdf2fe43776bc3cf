package com.nornelin.callback;

public interface LocationListener {

    public void onStart();
    /**
     * 地址回调接口
     *
     * @param name      地址名称
     * @param address   地址详细信息
     * @param latitude  纬度
     * @param longitude 经度
     */
    public void onLocationResult(String name, String address, double latitude, double longitude);
}
