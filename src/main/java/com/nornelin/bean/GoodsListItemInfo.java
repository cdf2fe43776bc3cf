/*
 * Gson model for one points-mall product in a list, with read-only getters for its id, type, name,
 * thumbnail and cost.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

/**
 * 积分商城商品，JSON 解析。type_id：1 实物，其他为优惠券。
 */
public class GoodsListItemInfo {
    @Expose
    private int id;    //商品id
    /**
     * Numeric, so it is 0 when the key is missing, and 0 is not 1, which puts it in the coupon
     * case of the class rule.
     */
    @Expose
    private int type_id;    //商品类型
    @Expose
    private String name = "";    //商品名称
    @Expose
    private String thumb_url = "";    //缩略图url
    /**
     * Kept as a string even though it is a points count, so parse it before doing arithmetic.
     */
    @Expose
    private String cost_score = "";    //所需积分

    public int getId() {
        return id;
    }

    public int getType_id() {
        return type_id;
    }

    public String getName() {
        return name;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getCost_score() {
        return cost_score;
    }
}
