/*
 * Gson model for a drug ranking response: a total count plus a list of entries, each parsed into
 * the nested IndexRanking type. The list starts empty rather than null, so a response without a
 * list key still gives something to iterate.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品排行，JSON 解析。
 */
public class IndexRankingInfo {
    /**
     * A string, not a number, so parse it before comparing it with the list size.
     */
    @Expose
    private String total_count = "";    //总数
    @Expose
    private List<IndexRanking> list = new ArrayList<>();    //排行列表

    public String getTotal_count() {
        return total_count;
    }

    public List<IndexRanking> getList() {
        return list;
    }

    /**
     * 排行条目
     */
    public static class IndexRanking {
        @Expose
        private String id = "";    //药品id
        @Expose
        private String name = "";    //药品名称
        @Expose
        private String thumb_url = "";    //缩略图url
        /**
         * Also text; as strings "10" sorts before "9", so parse before ordering entries by count.
         */
        @Expose
        private String count = "";    //数量
        @Expose
        private String manufactor = "";    //生产厂家
        @Expose
        private String specification = "";    //规格

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public String getCount() {
            return count;
        }

        public String getManufactor() {
            return manufactor;
        }

        public String getSpecification() {
            return specification;
        }
    }
}
