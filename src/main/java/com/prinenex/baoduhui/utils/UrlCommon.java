/*
 * Holds the absolute address of every server endpoint as public static strings. base_ip is read
 * once from the system property baoduhui.base_ip when the class first loads, falling back to a
 * local default, and every endpoint is then built from it. The property must therefore be set
 * before any code first touches UrlCommon; setting it later changes nothing. upload_ip starts
 * equal to base_ip. The fields are plain non-final statics, so reassigning base_ip afterwards does
 * not update upload_ip or any endpoint, which keep the string they captured at load time.
 */
package com.prinenex.baoduhui.utils;

/**
 * 服务器地址。base_ip 取系统属性 baoduhui.base_ip（默认本机的后台），每个接口是 base_ip + "api/" + 接口名。
 */
public class UrlCommon {

    /**
     * Static fields initialise in declaration order, so this must stay above every endpoint; if it
     * were moved below them, they would read null and become "nullapi/login". The value must end
     * with a slash, because endpoints append "api/..." directly: a base "X" without one gives
     * "Xapi/login".
     */
    public static String base_ip = System.getProperty("baoduhui.base_ip", "http://127.0.0.1:8080/");
    /**
     * 静态页面（隐私政策、协议）和上传的文件
     */
    public static String upload_ip = base_ip;

    // 账号
    public static String login = base_ip + "api/login";
    /**
     * Every path segment repeats its field name exactly, case included (UpdateUserInfo, face_reg,
     * geExpressInfo), and a new endpoint keeps that one-to-one match.
     */
    public static String reg = base_ip + "api/reg";
    public static String getver = base_ip + "api/getver";
    public static String resetPwd = base_ip + "api/resetPwd";
    public static String getUserInfo = base_ip + "api/getUserInfo";
    public static String UpdateUserInfo = base_ip + "api/UpdateUserInfo";

    // 上传与作品
    public static String uploadImg = base_ip + "api/uploadImg";
    /**
     * Each endpoint is one concatenation done at class load. Reassigning a single field, for
     * example uploadVideo, redirects only that call and leaves base_ip and the other fields as
     * they were.
     */
    public static String uploadVideo = base_ip + "api/uploadVideo";
    public static String insertShortVideo = base_ip + "api/insertShortVideo";
    public static String myShortVideo = base_ip + "api/myShortVideo";
    public static String shortVideoList = base_ip + "api/shortVideoList";
    public static String clickZan = base_ip + "api/clickZan";

    // 首页、搜索、门店、版本
    public static String versionCheck = base_ip + "api/versionCheck";
    /**
     * index here is only a path name, not a number; like the rest, it becomes base_ip followed by
     * "api/index".
     */
    public static String index = base_ip + "api/index";
    public static String indexSearch = base_ip + "api/indexSearch";
    public static String getStoreList = base_ip + "api/getStoreList";

    // 商品、服务师、评价
    public static String goodsInfo = base_ip + "api/goodsInfo";
    /**
     * The group comments only sort the fields; nothing in the code ties a field to its group, so
     * order and grouping carry no meaning at runtime.
     */
    public static String goodsList = base_ip + "api/goodsList";
    public static String commentList = base_ip + "api/commentList";
    public static String servicePeopleComment = base_ip + "api/servicePeopleComment";
    public static String goodsComment = base_ip + "api/goodsComment";
    public static String servicePeopleList = base_ip + "api/servicePeopleList";
    public static String employeeInfo = base_ip + "api/employeeInfo";
    public static String getServiceByEmployee = base_ip + "api/getServiceByEmployee";
    public static String activity_details_goods_list = base_ip + "api/activity_details_goods_list";

    // 订单与支付
    public static String vipList = base_ip + "api/vipList";
    /**
     * The payment fields are built exactly like the others and carry no extra parameters; any
     * order id or amount must be supplied by the caller when it makes the request.
     */
    public static String countOrderPrice = base_ip + "api/countOrderPrice";
    public static String payGoodsOrder = base_ip + "api/payGoodsOrder";
    public static String payOrder = base_ip + "api/payOrder";
    public static String payVideoOrder = base_ip + "api/payVideoOrder";
    public static String rePay = base_ip + "api/rePay";
    public static String checkPayStatus = base_ip + "api/checkPayStatus";
    public static String addVipMember = base_ip + "api/addVipMember";
    public static String addFace = base_ip + "api/addFace";
    public static String face_reg = base_ip + "api/face_reg";
    public static String myOrder = base_ip + "api/myOrder";
    public static String myOrderInfo = base_ip + "api/myOrderInfo";
    public static String cancelOrder = base_ip + "api/cancelOrder";
    public static String confirmOrder = base_ip + "api/confirmOrder";
    public static String geExpressInfo = base_ip + "api/geExpressInfo";
    public static String nowSortPosition = base_ip + "api/nowSortPosition";

    // 收货地址
    public static String myAddressList = base_ip + "api/myAddressList";
    /**
     * The address lookups are separate endpoints, each taking the full base_ip prefix.
     */
    public static String setAddress = base_ip + "api/setAddress";
    public static String getProvinceAll = base_ip + "api/getProvinceAll";
    public static String getCityByProvince = base_ip + "api/getCityByProvince";
    public static String getRegionByCity = base_ip + "api/getRegionByCity";

    // 广告
    public static String getDownRegion = base_ip + "api/getDownRegion";
    public static String advertAdd = base_ip + "api/advertAdd";

    // 课程
    public static String videoList = base_ip + "api/videoList";
    /**
     * myVideo and myShortVideo are different segments ("api/myVideo" versus "api/myShortVideo"),
     * so the two must not be swapped.
     */
    public static String myVideo = base_ip + "api/myVideo";
    public static String video_typeList = base_ip + "api/video_typeList";
    public static String videoInfo = base_ip + "api/videoInfo";
    public static String getPlayUrl = base_ip + "api/getPlayUrl";
    public static String tomorrowSubject = base_ip + "api/tomorrowSubject";

    // 员工端
    public static String employeeLogin = base_ip + "api/employeeLogin";
    /**
     * The employee endpoints share the same base as the customer ones. Pointing base_ip elsewhere
     * moves both sets together, provided that happens before the class loads.
     */
    public static String manager_index = base_ip + "api/manager_index";
    public static String clock_in = base_ip + "api/clock_in";
    public static String speedGetOrder = base_ip + "api/speedGetOrder";
    public static String completeOrder = base_ip + "api/completeOrder";
    public static String getUserListOfService = base_ip + "api/getUserListOfService";
    public static String queueNoQuery = base_ip + "api/queueNoQuery";
    public static String noticeUser = base_ip + "api/noticeUser";
    public static String referOrder = base_ip + "api/referOrder";
    public static String getGoodsListByType = base_ip + "api/getGoodsListByType";
    public static String goods_get_type_list = base_ip + "api/goods_get_type_list";
    public static String goods_get_employee_list = base_ip + "api/goods_get_employee_list";
    public static String fenpei = base_ip + "api/fenpei";
    public static String vip_apply_list = base_ip + "api/vip_apply_list";
    public static String applyList = base_ip + "api/applyList";
    public static String postApply = base_ip + "api/postApply";
    public static String noticeInfo = base_ip + "api/noticeInfo";
}
