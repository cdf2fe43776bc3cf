/*
 * Holds the server endpoints as public static string fields: two absolute prefixes, apiBaseUrl and
 * hostUrl, and many relative paths. Each path names a PHP script and, in most cases, an act query
 * parameter that picks the action on that script. Related paths are grouped by feature, and
 * several features share one script. The fields are not final, so any code can reassign one at
 * runtime, and every later reader in the process then sees the new value.
 */
package com.nornelin.api;

/**
 * Description：所有Api路径
 */
public class ApiUrls {
    /**
     * The three sign paths share sign.php; the first two use the sign.get act family, while
     * handleUserSignUrl's act, handle.user.sign, has no sign prefix.
     */
    public static String signTemplateUrl = "/sign.php?act=sign.get.sign.template";
    public static String userSignInfoUrl = "/sign.php?act=sign.get.user.sign.info";
    public static String handleUserSignUrl = "/sign.php?act=handle.user.sign";
    /**
     * Medical record list and detail are served by user.php, like most per-user data further down.
     */
    public static String medicalRecordListUrl = "/user.php?act=user.get.medical.record.list";
    public static String medicalRecordDetailUrl = "/user.php?act=user.get.medical.record.detail";
    /**
     * These paths share activity.php and follow the activity.* act naming; the public service
     * paths below also use this script.
     */
    public static String activityTypeListUrl = "/activity.php?act=activity.type.list";
    public static String activityCategoryListUrl = "/activity.php?act=activity.category.list";
    public static String activityHotListUrl = "/activity.php?act=activity.hot.list";
    public static String activityListUrl = "/activity.php?act=activity.list";
    public static String activityDetailUrl = "/activity.php?act=activity.detail";
    /**
     * Add and delete come in pairs for drugs and for doctors, with a list path for each kind; all
     * six use collect.php.
     */
    public static String collectDrugAddUrl = "/collect.php?act=collect.drug.add";
    public static String collectDrugDeleteUrl = "/collect.php?act=collect.drug.delete";
    public static String collectDoctorAddUrl = "/collect.php?act=collect.doctor.add";
    public static String collectDoctorDeleteUrl = "/collect.php?act=collect.doctor.delete";
    public static String collectDrugListUrl = "/collect.php?act=collect.drug.list";
    public static String collectDoctorListUrl = "/collect.php?act=collect.doctor.list";

    /**
     * The public service paths use activity.php, although their act values start with
     * public.service.
     */
    public static String publicServiceListUrl = "/activity.php?act=public.service.list";
    public static String publicServiceDonateRecordUrl= "/activity.php?act=public.service.donate.record";
    public static String publicServiceDetailUrl = "/activity.php?act=public.service.detail";
    public static String publicServiceDonateUrl = "/activity.php?act=public.service.donate";

    /**
     * Comment add, the per-user and per-clinic lists, and delete go to comment.php, while the
     * image upload for a comment goes to picture.php.
     */
    public static String commentAddUrl = "/comment.php?act=comment.handle.add";
    public static String commentListByUserUrl = "/comment.php?act=comment.get.list.by.user";
    public static String commentListByClinicUrl = "/comment.php?act=comment.get.list.by.clinic";
    public static String commentImageUploadUrl = "/picture.php?act=picture.handle.comment.upload.img";
    public static String commentDeleteUrl = "/comment.php?act=comment.user.delete";

    /**
     * Head image upload shares picture.php with the comment and common image uploads.
     */
    public static String headUploadUrl = "/picture.php?act=picture.handle.user.upload.head";


    /**
     * apiBaseUrl has no trailing slash and each relative path starts with one, so apiBaseUrl +
     * signTemplateUrl gives the base, one slash, then sign.php?act=sign.get.sign.template.
     */
    public static String apiBaseUrl = "http://app.service.example/v2/patient";
    public static String payAwardScoreUrl = "/user.php?act=user.get.pay.award.score";

    /**
     * The login and account setup group starts here: login, phone binding and password setting,
     * all on user.php.
     */
    public static String wxLoginUrl = "/user.php?act=user.handle.wx.login";
    public static String bindPhoneUrl = "/user.php?act=user.bind.phone";
    public static String setPasswordUrl = "/user.php?act=user.set.password";
    public static String searchDrugDataUrl = "/drug.php?act=drug.handle.search.drug.data";
    public static String uploadCommonImageUrl = "/picture.php?act=picture.handle.upload.common";

    public static String commitDrugInfoUrl = "/drug.php?act=drug.handle.commit.drug.info";

    /**
     * Article list and detail are the only paths on article.php.
     */
    public static String articleListUrl = "/article.php?act=article.get.list";
    public static String articleDetailUrl = "/article.php?act=article.get.detail";

    public static String commitOpinionUrl = "/user.php?act=user.commit.opinion";
    public static String forgetPasswordUrl = "/user.php?act=user.forget.password";

    /**
     * The notice paths cover the newest notice, the list, marking all as read and marking one as
     * read; businessCardUrl sits among them on the same user.php script.
     */
    public static String newestNoticeUrl = "/user.php?act=user.notice.newest";

    public static String noticeListUrl = "/user.php?act=user.notice.list";
    public static String allNoticesReadUrl = "/user.php?act=user.notice.all.read";
    public static String businessCardUrl = "/user.php?act=user.generate.business.card";
    public static String noticeReadUrl = "/user.php?act=user.notice.read";

    /**
     * From here the paths mix activity.php, user.php, score_mall.php and order_pay.php, so each
     * one must be read for its own script.
     */
    public static String activityClinicListUrl = "/activity.php?act=activity.clinic.list";
    public static String activityCouponListUrl = "/activity.php?act=activity.coupon.list";
    public static String activitySelectionListUrl = "/activity.php?act=activity.selection.list";
    public static String couponsOrderListUrl = "/user.php?act=user.get.coupons.order.list";
    public static String scoreMallIsBuyUrl = "/score_mall.php?act=score.mall.user.is.buy";
    public static String pennantDoctorUrl = "/user.php?act=user.pennant.doctor";
    public static String qmPayInfoUrl = "/order_pay.php?act=get.qm.pay.info";

    public static String clinicCodesByUserUrl = "/clinic.php?act=clinic.get.codes.by.user";

    public static String activityFormInfoUrl = "/activity.php?act=activity.get.form.info";

    /**
     * Each personal attribute has its own setter path under the user.set act prefix rather than
     * one shared update path.
     */
    public static String setSexUrl = "/user.php?act=user.set.base.info.sex";
    public static String setBirthdayUrl = "/user.php?act=user.set.base.info.birthday";
    public static String setNameUrl = "/user.php?act=user.set.base.info.name";
    public static String changePasswordUrl = "/user.php?act=user.set.change.password";

    /**
     * Address list, set and delete form one group on user.php.
     */
    public static String addressListUrl = "/user.php?act=user.get.address.list";
    public static String setAddressUrl = "/user.php?act=user.handle.set.address";
    public static String deleteAddressUrl = "/user.php?act=user.handle.delete.address";

    public static String regionIdListUrl = "/user.php?act=user.get.region.id.list";
    public static String totalScoreUrl = "/user.php?act=user.get.total.score";
    public static String scoreMallHotListUrl = "/score_mall.php?act=score.mall.get.hot.list";
    public static String scoreMallGoodsListUrl = "/score_mall.php?act=score.mall.get.goods.list";
    public static String scoreMallGoodsDetailUrl = "/score_mall.php?act=score.mall.get.goods.detail";
    public static String scoreMallShippingListUrl = "/score_mall.php?act=score.mall.get.shipping.list";
    public static String scoreMallShippingFeeUrl = "/score_mall.php?act=score.mall.get.shipping.fee";
    /**
     * orderDoneUrl picks its action with a step parameter instead of act. respondUrl has no query
     * at all, so a parameter appended to respondUrl would start with a question mark, while every
     * other relative path here already holds one and would need an ampersand.
     */
    public static String orderDoneUrl = "/flow.php?step=app_order_done";
    public static String respondUrl = "/respond.php";

    /**
     * These order paths read a pay time, list and detail two kinds of order, and set shipping
     * confirm, cancel or delete, each through its own user.php act.
     */
    public static String orderPayTimeUrl = "/user.php?act=user.get.order.pay.time";

    public static String exchangeOrderListUrl = "/user.php?act=user.get.exchange.order.list";
    public static String activityOrderListUrl = "/user.php?act=user.get.activity.order.list";
    public static String activityOrderDetailUrl = "/user.php?act=user.get.activity.order.detail";
    public static String exchangeOrderDetailUrl = "/user.php?act=user.get.exchange.order.detail";
    public static String orderShippingConfirmUrl = "/user.php?act=user.set.order.shipping.confirm";
    public static String orderCancelUrl = "/user.php?act=user.set.order.cancel";
    public static String orderDeleteUrl = "/user.php?act=user.set.order.del";
    public static String scoreRecordUrl = "/user.php?act=user.get.score.record";
    public static String wxPayInfoUrl = "/order_pay.php?act=get.wx.pay.info";

    /**
     * Unlike apiBaseUrl, hostUrl ends with a slash and has no /v2/patient segment.
     */
    public static String hostUrl = "http://app.service.example/";
    public static String systemInfoUrl = "/system.php?act=system.info";
    public static String systemPlatformInfoUrl = "/system.php?act=system.platform.info";

    public static String advertiseListUrl = "/advertise.php?act=advertise.get.list";

    /**
     * This region list comes from region.php, apart from regionIdListUrl on user.php.
     */
    public static String regionListUrl = "/region.php?act=region.list";

    /**
     * Clinic query items, meta list, list by sets and detail share clinic.php; doctor detail uses
     * doctor.php.
     */
    public static String clinicQueryItemsUrl = "/clinic.php?act=clinic.get.query.items";
    public static String clinicMetaListUrl = "/clinic.php?act=clinic.meta.list";

    public static String clinicListBySetsUrl = "/clinic.php?act=clinic.list.by.sets";
    public static String clinicDetailUrl = "/clinic.php?act=clinic.detail";
    public static String doctorDetailUrl = "/doctor.php?act=doctor.get.detail";

    /**
     * Message code, phone register, phone login and logout form the phone account group on
     * user.php, with act values in the user.get or user.handle families.
     */
    public static String phoneMessageCodeUrl = "/user.php?act=user.get.phone.message.code";
    public static String phoneRegisterUrl = "/user.php?act=user.handle.phone.register";
    public static String phoneLoginUrl = "/user.php?act=user.handle.phone.login";
    public static String logoutUrl = "/user.php?act=user.handle.login.out";

    /**
     * The category, ranking, trade data, correction and detail paths all use drug.php, with act
     * values in either the drug.get or the drug.handle family.
     */
    public static String drugCategoryUrl = "/drug.php?act=drug.get.category";

    public static String drugRankListByCategoryIdUrl = "/drug.php?act=drug.get.rank.list.by.categoryid";
    public static String drugTradeDataUrl = "/drug.php?act=drug.handle.get.trade.drug.data";

    public static String drugCategoryDrugUrl = "/drug.php?act=drug.handle.get.category.drug";
    public static String drugCorrectionUrl = "/drug.php?act=drug.handle.correction";

    public static String drugDetailByIdUrl = "/drug.php?act=drug.get.detail.by.id";
    // 闹钟 添加闹钟信息
    public static String setClockInfoUrl = "/clock.php?act=handle.set.clock.info";
    // 闹钟 获取闹钟列表
    public static String clockListByUserIdUrl = "/clock.php?act=clock.get.list.by.userid";
    // 闹钟 开关开启关闭
    public static String setClockEnableUrl = "/clock.php?act=handle.set.clock.enable";
    // 闹钟 闹钟详情
    public static String clockDetailUrl = "/clock.php?act=clock.get.detail";
    // 闹钟 删除闹钟
    public static String delClockUrl = "/clock.php?act=handle.del.clock";
}
