/*
 * Holds a drug's detail page parsed by Gson: descriptive text, taboo images with captions, care
 * advice, side effects, favorite state and share parameters. Only is_collect has a setter, so the
 * favorite state can change locally after a toggle while everything else stays as parsed.
 */
package com.nornelin.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品详情，JSON 解析。is_collect："1" 已收藏，"0" 未收藏。
 */
public class DrugDetailsInfo {
    @Expose
    private String category_id = "";    //分类id
    @Expose
    private String thumb_url = "";    //缩略图url
    @Expose
    private String name = "";    //药品名称
    /**
     * The JSON key here is manufactor, not the manufacturer used by the list beans, and Gson fills
     * the field only when the key matches exactly.
     */
    @Expose
    private String manufactor = "";    //生产厂家
    @Expose
    private String specification = "";    //规格
    @Expose
    private String way = "";    //用法用量
    /**
     * Starts empty, so a drug without taboo images yields an empty list.
     */
    @Expose
    private List<TabooList> taboo_images = new ArrayList<>();    //禁忌图片
    @Expose
    private String diet_taboo = "";    //饮食禁忌
    @Expose
    private String care_life = "";    //生活关怀
    @Expose
    private String care_psychic = "";    //心理关怀
    @Expose
    private String care_sport = "";    //运动关怀
    @Expose
    private String reaction = "";    //不良反应
    @Expose
    private String attention = "";    //注意事项
    /**
     * Kept as text; a missing key leaves "", which is neither "1" nor "0".
     */
    @Expose
    private String is_collect = "";    //是否收藏
    /**
     * Null when the key is absent, since it has no initializer.
     */
    @Expose
    private ShareParams share_params;    //分享参数

    public String getCategory_id() {
        return category_id;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public String getName() {
        return name;
    }

    public String getManufactor() {
        return manufactor;
    }

    public String getSpecification() {
        return specification;
    }

    public String getWay() {
        return way;
    }

    public List<TabooList> getTaboo_images() {
        return taboo_images;
    }

    public String getDiet_taboo() {
        return diet_taboo;
    }

    public String getCare_life() {
        return care_life;
    }

    public String getCare_psychic() {
        return care_psychic;
    }

    public String getCare_sport() {
        return care_sport;
    }

    public String getReaction() {
        return reaction;
    }

    public String getAttention() {
        return attention;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public ShareParams getShare_params() {
        return share_params;
    }

    /**
     * 禁忌图片与说明
     */
    public static class TabooList {
        @Expose
        private String title = "";    //标题
        @Expose
        private String brief = "";    //说明
        @Expose
        private String image_url = "";    //图片url

        public String getTitle() {
            return title;
        }

        public String getBrief() {
            return brief;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
