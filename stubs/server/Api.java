// Stand-in for the app's backend: the customer endpoints and the JSON views shared with StaffApi.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Answers /api/&lt;name&gt; calls from the store. Every answer is {"code","msg","data"}. */
class Api {

    static final int RELOGIN = 1000005;

    final Store store;
    final BackendServer server;
    private final StaffApi staff;

    Api(Store store, BackendServer server) {
        this.store = store;
        this.server = server;
        this.staff = new StaffApi(this);
    }

    Map<String, Object> call(Request r) {
        switch (r.name) {
            // 账号
            case "login": return login(r);
            case "reg": return reg(r);
            case "getver": return getver(r);
            case "resetPwd": return resetPwd(r);
            case "getUserInfo": return getUserInfo(r);
            case "UpdateUserInfo": return updateUserInfo(r);
            // 上传与作品
            case "uploadImg": return uploadImg(r);
            case "uploadVideo": return uploadVideo(r);
            case "insertShortVideo": return insertShortVideo(r);
            case "myShortVideo": return myShortVideo(r);
            case "shortVideoList": return shortVideoList(r);
            case "clickZan": return clickZan(r);
            // 首页、搜索、门店
            case "versionCheck": return versionCheck(r);
            case "index": return index(r);
            case "indexSearch": return indexSearch(r);
            case "getStoreList": return getStoreList(r);
            // 商品、服务人员、评价
            case "goodsInfo": return goodsInfo(r);
            case "goodsList": return goodsList(r);
            case "commentList": return commentList(r);
            case "servicePeopleComment": return servicePeopleComment(r);
            case "servicePeopleList": return servicePeopleList(r);
            case "employeeInfo": return employeeInfo(r);
            case "getServiceByEmployee": return getServiceByEmployee(r);
            case "activity_details_goods_list": return activityGoods(r);
            case "goodsComment": return goodsComment(r);
            // 订单与支付
            case "vipList": return vipList(r);
            case "countOrderPrice": return countOrderPrice(r);
            case "payGoodsOrder": return payGoodsOrder(r);
            case "payOrder": return payOrder(r);
            case "payVideoOrder": return payVideoOrder(r);
            case "rePay": return rePay(r);
            case "checkPayStatus": return checkPayStatus(r);
            case "addVipMember": return addVipMember(r);
            case "addFace": return addFace(r);
            case "face_reg": return faceReg(r);
            case "myOrder": return myOrder(r);
            case "myOrderInfo": return myOrderInfo(r);
            case "cancelOrder": return cancelOrder(r);
            case "confirmOrder": return confirmOrder(r);
            case "geExpressInfo": return geExpressInfo(r);
            case "nowSortPosition": return nowSortPosition(r);
            // 地址
            case "myAddressList": return myAddressList(r);
            case "setAddress": return setAddress(r);
            case "getProvinceAll": return regions(0);
            case "getCityByProvince": return regions(r.i("province_id", -1));
            case "getRegionByCity": return regions(r.i("city_id", -1));
            // 广告
            case "getDownRegion": return getDownRegion(r);
            case "advertAdd": return advertAdd(r);
            // 课程
            case "videoList": return videoList(r);
            case "myVideo": return myVideo(r);
            case "video_typeList": return videoTypeList();
            case "videoInfo": return videoInfo(r);
            case "getPlayUrl": return getPlayUrl(r);
            case "tomorrowSubject": return tomorrowSubject();
            default:
                Map<String, Object> answer = staff.call(r);
                return answer != null ? answer : err(404, "接口不存在：" + r.name);
        }
    }

    // ---- envelope and helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> ok(String msg, Object data) {
        return m("code", 0, "msg", msg, "data", data);
    }

    static Map<String, Object> err(int code, String msg) {
        return m("code", code, "msg", msg, "data", null);
    }

    static Map<String, Object> needLogin() {
        return err(RELOGIN, "登录已失效，请重新登录");
    }

    /** An absolute URL for a stored path ("" stays ""). */
    static String abs(Request r, String path) {
        if (path == null || path.isEmpty()) return "";
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return r.base + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** The caller's account: user_token, then access_token or token when they hold a known token. */
    Store.User user(Request r) {
        for (String key : new String[]{"user_token", "access_token", "token"}) {
            String t = r.token(key);
            Integer id = t.isEmpty() ? null : store.user_tokens.get(t);
            if (id != null) return store.user(id);
        }
        return null;
    }

    /** The employee's current token, issued when it has none. */
    String employeeToken(Store.Employee e) {
        if (e.token == null || !store.employee_tokens.containsKey(e.token)) {
            e.token = store.newToken();
            store.employee_tokens.put(e.token, e.id);
        }
        return e.token;
    }

    static Map<String, Object> pageOf(List<?> all, int page, int rows) {
        if (rows <= 0) rows = 10;
        if (page <= 0) page = 1;
        int last = Math.max(1, (all.size() + rows - 1) / rows);
        int from = Math.min(all.size(), (page - 1) * rows);
        int to = Math.min(all.size(), from + rows);
        return m("total", all.size(), "per_page", rows, "current_page", page, "last_page", last,
                "data", new ArrayList<>(all.subList(from, to)));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    // ---- views ----

    Map<String, Object> userInfo(Request r, Store.User u) {
        Store.Employee e = store.employeeOfUser(u.id);
        Store.UserVip vip = store.isVip(u) ? store.userVip(u.vip_id) : null;
        Map<String, Object> employeeToken = null;
        if (e != null) {
            employeeToken = m("user_token", employeeToken(e), "employee_id", e.id, "identify", e.identify,
                    "employee_no", e.employee_no, "employee_name", e.employee_name, "store_id", e.store_id);
        }
        Map<String, Object> vipInfo = null;
        if (vip != null) {
            Store.VipCard c = store.card(vip.card_id);
            List<Object> members = new ArrayList<>();
            for (Store.Member mb : store.members) {
                if (mb.vip_id == vip.id) members.add(memberView(r, mb));
            }
            vipInfo = m("id", vip.id, "card_id", vip.card_id, "level_name", c == null ? "" : c.level_name,
                    "vip_type", vip.vip_type, "member_limit", c == null ? 1 : c.member_limit,
                    "create_time", vip.create_time, "expire_time", vip.expire_time, "member", members);
        }
        return m("id", u.id, "username", u.username, "nickname", u.nickname, "sex", u.sex,
                "birthday", u.birthday == null ? "" : u.birthday, "head_img", abs(r, u.head_img),
                "head_img_text", abs(r, u.head_img), "store_no", u.store_no, "is_vip", vip != null ? 1 : 0,
                "vip", vip != null, "vip_type", vip != null ? vip.vip_type : 0, "is_employee", e != null,
                "employee_token", employeeToken, "vip_info", vipInfo);
    }

    Map<String, Object> memberView(Request r, Store.Member mb) {
        return m("id", mb.id, "vip_id", mb.vip_id, "uid", mb.uid, "name", mb.name, "phone", mb.phone == null ? "" : mb.phone,
                "is_child", mb.is_child, "id_card", mb.id_card == null ? "" : mb.id_card,
                "face_img", abs(r, mb.face_img), "create_time", mb.create_time);
    }

    Map<String, Object> modelView(Request r, Store.Goods g, Store.Model md) {
        String cover = md.cover_img != null ? md.cover_img : g.cover_img;
        return m("id", md.id, "goods_id", g.id, "goods_no", md.goods_no == null ? "" : md.goods_no,
                "model_cover_id", 0, "model_describe", md.model_describe == null ? "" : md.model_describe,
                "goods_model", md.goods_model, "buy_price", md.buy_price == null ? md.price : md.buy_price,
                "old_price", md.old_price == null ? md.price : md.old_price, "price", md.price,
                "vip_price", md.vip_price == null ? md.price : md.vip_price, "stock_num", md.stock_num,
                "model_sales", md.model_sales, "identify", 0, "create_time", "", "update_time", "", "status", 1,
                "model_cover_img", abs(r, cover), "activity_price", md.activity_price == null ? md.price : md.activity_price,
                "activity_id", g.activity_id, "is_service", g.is_service == 1);
    }

    List<Object> modelViews(Request r, Store.Goods g) {
        List<Object> list = new ArrayList<>();
        for (Store.Model md : g.models) list.add(modelView(r, g, md));
        return list;
    }

    /** A goods row for lists (home offers, search, activity goods). */
    Map<String, Object> goodsBrief(Request r, Store.Goods g) {
        Store.Model first = g.models.isEmpty() ? null : g.models.get(0);
        for (Store.Model md : g.models) {
            if (Store.money(md.price).compareTo(Store.money(first.price)) < 0) first = md;
        }
        String price = first == null ? "0.00" : first.price;
        return m("id", g.id, "goods_name", g.goods_name, "goods_describe", g.goods_describe, "cover_img", abs(r, g.cover_img),
                "is_service", g.is_service, "block_id", g.block_id, "type_id", g.type_id, "sales", g.sales,
                "activity_id", g.activity_id, "price", price,
                "vip_price", first == null || first.vip_price == null ? price : first.vip_price,
                "old_price", first == null || first.old_price == null ? price : first.old_price,
                "activity_price", first == null || first.activity_price == null ? price : first.activity_price);
    }

    String score(Store.Employee e) {
        int n = 0, sum = 0;
        for (Store.Comment c : store.comments) {
            if (c.employee_id == e.id) {
                n++;
                sum += c.score;
            }
        }
        if (n == 0) return e.score;
        return new BigDecimal(sum).divide(new BigDecimal(n * 2), 1, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    boolean isFree(Store.Employee e) {
        for (Store.Order o : store.orders) {
            if (o.status == 1 && o.buy_type == 3 && o.order_status == 1) {
                for (Store.Item it : o.items) if (it.service_people == e.id) return false;
            }
        }
        for (Store.QueueEntry q : store.queue) {
            if (q.service_people == e.id && q.status == 1) return false;
        }
        return true;
    }

    Map<String, Object> employeeBrief(Request r, Store.Employee e) {
        return m("id", String.valueOf(e.id), "employee_name", e.employee_name, "employee_no", e.employee_no,
                "phone", e.phone, "is_free", isFree(e) ? 1 : 0, "score", score(e), "head_img_text", abs(r, e.head_img),
                "position_name", e.position_name, "sex", e.sex);
    }

    Map<String, Object> commentView(Request r, Store.Comment c) {
        Store.User u = store.user(c.uid);
        List<String> photos = new ArrayList<>();
        for (String p : c.photos) photos.add(abs(r, p));
        return m("id", c.id, "uid", c.uid, "nickname", u == null ? "匿名用户" : u.nickname,
                "head_img_url", abs(r, u == null ? "static/avatar/default.png" : u.head_img), "content", c.content,
                "score", c.score, "photos", photos, "goods_model", c.goods_model == null ? "" : c.goods_model,
                "create_time", c.create_time, "update_time", c.create_time);
    }

    Map<String, Object> workView(Request r, Store.Work w, Store.User viewer) {
        Store.User u = store.user(w.uid);
        Store.Employee e = store.employee(w.employee_id);
        String nick = u != null ? u.nickname : e != null ? e.employee_name : "宝都汇";
        String head = u != null ? u.head_img : e != null ? e.head_img : "static/avatar/default.png";
        return m("id", w.id, "uid", w.uid, "employee_id", w.employee_id, "type", w.type,
                "video_url", abs(r, w.video_url), "img_url", abs(r, w.img_url), "cover_img", abs(r, w.cover_img),
                "zan", w.zan, "share", w.share, "describe", w.describe == null ? "" : w.describe,
                "is_zan", viewer != null && w.zan_uids.contains(viewer.id) ? 1 : 0, "create_time", w.create_time,
                "user", m("nickname", nick, "head_img_text", abs(r, head)));
    }

    static String statusText(Store.Order o) {
        if (o.status == 0) return "已取消";
        if (o.buy_type == 3) {
            if (o.pay_status == 0) return o.order_status == 0 ? "待服务" : o.order_status == 1 ? "服务中" : "待付款";
            return o.order_status >= 3 ? "已完成" : "待评价";
        }
        if (o.pay_status == 0) return "待付款";
        if (o.buy_type != 0) return "已完成";
        switch (o.order_status) {
            case 0: return "待发货";
            case 1: return o.address_id == -1 ? "待提货" : "待收货";
            case 2: return "待评价";
            default: return "已完成";
        }
    }

    Map<String, Object> itemView(Request r, Store.Order o, Store.Item it) {
        Store.Employee e = store.employee(it.service_people);
        Map<String, Object> emp = e == null ? m("id", 0, "employee_name", it.is_service == 1 ? "待分配" : "", "phone", "",
                "head_img_text", "") : m("id", e.id, "employee_name", e.employee_name, "phone", e.phone,
                "head_img_text", abs(r, e.head_img));
        return m("id", it.id, "order_id", o.id, "goods_id", it.goods_id, "goods_model_id", it.goods_model_id,
                "goods_name", it.goods_name, "goods_model", it.goods_model, "goods_num", it.goods_num,
                "goods_price", it.goods_price, "cover_id_text", abs(r, it.cover_img), "is_service", it.is_service,
                "do_time", it.do_time, "do_time_text", it.do_time > 0 ? Store.day(it.do_time) : "",
                "employee_phone", e == null ? "" : e.phone, "employee", emp,
                "qr_code", abs(r, "static/qrcode/" + o.verify_code + ".png"), "commented", it.commented);
    }

    Map<String, Object> orderView(Request r, Store.Order o) {
        List<Object> items = new ArrayList<>();
        for (Store.Item it : o.items) items.add(itemView(r, o, it));
        return m("order_id", String.valueOf(o.id), "order_no", o.order_no, "total_price", o.total_price,
                "total_postage", o.total_postage, "buy_type", String.valueOf(o.buy_type), "pay_status", o.pay_status,
                "order_status", o.order_status, "order_status_text", statusText(o), "address_id", o.address_id,
                "is_service", o.buy_type == 3 ? 1 : 0, "verify_code", o.verify_code, "create_time", o.create_time,
                "order_info", items);
    }

    String regionName(int id) {
        Store.Region g = store.region(id);
        return g == null ? "" : g.name;
    }

    Map<String, Object> addressView(Store.Address a) {
        return m("id", a.id, "name", a.name, "phone", a.phone, "province", regionName(a.province_id),
                "city", regionName(a.city_id), "region", regionName(a.region_id), "address", a.address,
                "province_id", a.province_id, "city_id", a.city_id, "region_id", a.region_id, "is_default", a.is_default);
    }

    // ---- account ----

    private Map<String, Object> login(Request r) {
        String phone = r.p("username"), password = r.p("password");
        if (phone.isEmpty() || password.isEmpty()) return err(1, "请输入手机号和密码");
        Store.User u = store.userByPhone(phone);
        if (u == null) return err(1, "该手机号尚未注册");
        if (!u.password.equals(password)) return err(1, "密码错误");
        String token = store.newToken();
        store.user_tokens.put(token, u.id);
        Store.Employee e = store.employeeOfUser(u.id);
        return ok("登录成功", m("user_token", token, "username", u.username, "nickname", u.nickname,
                "head_img", abs(r, u.head_img), "birthday", u.birthday == null ? "" : u.birthday,
                "sex", String.valueOf(u.sex), "uid", u.id, "is_employee", e != null,
                "employee", e == null ? null : m("user_token", employeeToken(e), "employee_id", e.id)));
    }

    private Map<String, Object> getver(Request r) {
        String phone = r.p("mobile");
        if (!isPhone(phone)) return err(1, "请输入正确的手机号码");
        String code = store.smsCode();
        store.verify_codes.put(phone, code);
        server.log("短信验证码 " + phone + ": " + code);
        return ok("验证码已发送", null);
    }

    /** Checks and uses up the SMS code; returns an error message or null. */
    private String useCode(String phone, String code) {
        String sent = store.verify_codes.get(phone);
        if (code.isEmpty()) return "请输入验证码";
        if (sent == null || !sent.equals(code)) return "验证码错误";
        store.verify_codes.remove(phone);
        return null;
    }

    private Map<String, Object> reg(Request r) {
        String phone = r.p("username"), password = r.p("password"), top = r.p("top_phone");
        if (!isPhone(phone)) return err(1, "请输入正确的手机号码");
        if (password.length() < 6) return err(1, "密码至少6位");
        if (store.userByPhone(phone) != null) return err(1, "该手机号已注册");
        if (!top.isEmpty() && store.userByPhone(top) == null && !isEmployeePhone(top)) return err(1, "推荐人手机号不存在");
        String bad = useCode(phone, r.p("verify"));
        if (bad != null) return err(1, bad);
        Store.User u = new Store.User();
        u.id = store.nextId();
        u.username = phone;
        u.password = password;
        u.nickname = "用户" + phone.substring(7);
        u.birthday = "";
        u.head_img = "static/avatar/default.png";
        u.top_phone = top;
        u.create_time = Store.fmt(Store.now());
        store.users.add(u);
        return ok("注册成功", m("uid", u.id));
    }

    private boolean isEmployeePhone(String phone) {
        for (Store.Employee e : store.employees) if (phone.equals(e.phone)) return true;
        return false;
    }

    private Map<String, Object> resetPwd(Request r) {
        String phone = r.p("phone"), password = r.p("new_password");
        Store.User u = store.userByPhone(phone);
        if (u == null) return err(1, "该手机号尚未注册");
        if (password.length() < 6) return err(1, "密码至少6位");
        String bad = useCode(phone, r.p("verify"));
        if (bad != null) return err(1, bad);
        u.password = password;
        return ok("密码重置成功", null);
    }

    private Map<String, Object> getUserInfo(Request r) {
        Store.User u = user(r);
        if (u == null) return needLogin();
        return ok("", userInfo(r, u));
    }

    private Map<String, Object> updateUserInfo(Request r) {
        Store.User u = user(r);
        if (u == null) return needLogin();
        if (r.p("nickname").isEmpty()) return err(1, "请输入昵称");
        if (r.has("birthday") && Store.parseDay(r.p("birthday")) < 0) return err(1, "生日格式不正确");
        if (r.has("head_img_id")) {
            Store.Upload up = store.upload(r.i("head_img_id", 0));
            if (up == null) return err(1, "头像图片不存在");
            u.head_img = "upload/" + up.kind + "/" + up.path;
        }
        u.nickname = r.p("nickname");
        int sex = r.i("sex", 0);
        if (sex == 1 || sex == 2) u.sex = sex;
        u.birthday = r.p("birthday");
        return ok("修改成功", userInfo(r, u));
    }

    // ---- uploads and works ----

    private Store.Upload save(Request r, String kind) {
        Store.Upload up = new Store.Upload();
        up.id = store.nextId();
        Store.User u = user(r);
        up.uid = u == null ? 0 : u.id;
        up.kind = kind;
        up.name = r.file.name;
        String ext = "";
        int dot = r.file.name == null ? -1 : r.file.name.lastIndexOf('.');
        if (dot >= 0) ext = r.file.name.substring(dot).toLowerCase();
        if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = kind.equals("video") ? ".mp4" : ".jpg";
        up.path = Store.format("yyyyMMdd", Store.now()) + "/" + up.id + ext;
        up.create_time = Store.fmt(Store.now());
        store.uploads.add(up);
        store.files.put(kind + "/" + up.path, r.file.bytes);
        return up;
    }

    private Map<String, Object> uploadImg(Request r) {
        if (r.file == null || r.file.bytes.length == 0) return err(1, "请选择图片");
        Store.Upload up = save(r, "picture");
        Map<String, Object> answer = ok("上传成功", m("id", String.valueOf(up.id), "path", up.path,
                "url", abs(r, "upload/picture/" + up.path)));
        answer.put("id", String.valueOf(up.id));
        return answer;
    }

    private Map<String, Object> uploadVideo(Request r) {
        if (r.file == null || r.file.bytes.length == 0) return err(1, "请选择视频");
        Store.Upload up = save(r, "video");
        return ok("上传成功", m("id", String.valueOf(up.id), "path", up.path, "url", abs(r, "upload/video/" + up.path)));
    }

    private Map<String, Object> insertShortVideo(Request r) {
        Store.User u = user(r);
        if (u == null) return needLogin();
        Store.Upload video = r.has("video_id") ? store.upload(r.i("video_id", 0)) : null;
        Store.Upload img = r.has("img_id") ? store.upload(r.i("img_id", 0)) : null;
        if (video == null && img == null) return err(1, "请先上传作品");
        Store.Work w = new Store.Work();
        w.id = store.nextId();
        w.uid = u.id;
        Store.Employee e = store.employeeOfUser(u.id);
        w.employee_id = e == null ? 0 : e.id;
        w.describe = r.p("describe");
        if (video != null) {
            w.type = "video";
            w.video_url = "upload/video/" + video.path;
            w.cover_img = "static/cover/work" + w.id + ".png";
            w.img_url = "";
        } else {
            w.type = "img";
            w.img_url = "upload/picture/" + img.path;
            w.cover_img = w.img_url;
            w.video_url = "";
        }
        w.create_time = Store.fmt(Store.now());
        store.works.add(0, w);
        return ok("发布成功", m("id", w.id));
    }

    private Map<String, Object> works(Request r, Store.User viewer, int uid, int employeeId, String type) {
        List<Object> list = new ArrayList<>();
        for (Store.Work w : store.works) {
            if (uid != 0 && w.uid != uid) continue;
            if (employeeId != 0 && w.employee_id != employeeId) continue;
            if (!type.isEmpty() && !type.equals(w.type)) continue;
            list.add(workView(r, w, viewer));
        }
        return ok("", pageOf(list, r.i("page", 1), r.i("list_rows", 20)));
    }

    private Map<String, Object> myShortVideo(Request r) {
        Store.User u = user(r);
        if (u == null) return needLogin();
        return works(r, u, u.id, 0, r.p("type"));
    }

    private Map<String, Object> shortVideoList(Request r) {
        int id = r.i("employee_id", 0);
        if (store.employee(id) == null) return err(1, "服务人员不存在");
        return works(r, user(r), 0, id, r.p("type"));
    }

    private Map<String, Object> clickZan(Request r) {
        Store.User u = user(r);
        if (u == null) return needLogin();
        Store.Work w = store.work(r.i("short_video_id", 0));
        if (w == null) return err(1, "作品不存在");
        if (w.zan_uids.contains(u.id)) return err(1, "您已经赞过了");
        w.zan_uids.add(u.id);
        w.zan++;
        return ok("点赞成功", m("zan", w.zan));
    }

    // ---- home, search, stores ----

    private Map<String, Object> versionCheck(Request r) {
        boolean newer = compareVersions(store.app_version, r.p("version")) > 0;
        return ok("", m("is_update", newer ? 1 : 0, "update_url", newer ? abs(r, store.update_url) : "",
                "version", store.app_version));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseInt(x[i]) : 0, q = i < y.length ? parseInt(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Map<String, Object> index(Request r) {
        Store.User u = user(r);
        if (u == null && !r.token("user_token").isEmpty()) return needLogin();
        List<Object> banners = new ArrayList<>();
        for (Store.Banner b : store.banners) {
            banners.add(m("id", b.id, "banner_img_id", abs(r, b.banner_img), "banner_link", abs(r, b.banner_link)));
        }
        List<Object> activities = new ArrayList<>();
        for (Store.Activity a : store.activities) {
            activities.add(m("id", String.valueOf(a.id), "activity_name", a.activity_name,
                    "activity_img", abs(r, a.activity_img), "activity_desc", a.activity_desc,
                    "activity_content_url", "activity/" + a.id + ".html", "start_time", a.start_time, "end_time", a.end_time));
        }
        List<Object> offers = new ArrayList<>();
        for (Store.Goods g : store.goods) {
            if (g.activity_id > 0 || g.is_show_home == 1) offers.add(goodsBrief(r, g));
        }
        // 已发布的作品，最新的在前
        List<Store.Work> published = new ArrayList<>(store.works);
        published.sort((a, b) -> b.id - a.id);
        List<Object> works = new ArrayList<>();
        for (Store.Work w : published) works.add(workView(r, w, u));
        Store.Order unpaid = null;
        if (u != null) {
            for (Store.Order o : store.orders) {
                // 待付款的商品订单，或服务完成待付款的服务订单
                if (o.uid == u.id && o.status == 1 && o.pay_status == 0 && (o.buy_type == 0 || (o.buy_type == 3 && o.order_status == 2))
                        && (unpaid == null || o.create_unix > unpaid.create_unix)) {
                    unpaid = o;
                }
            }
        }
        return ok("", m("is_not_pay", unpaid != null,
                "not_pay_order_info", unpaid == null ? null : m("order_id", String.valueOf(unpaid.id),
                        "order_no", unpaid.order_no, "is_service", unpaid.buy_type == 3 ? 1 : 0, "total_price", unpaid.total_price),
                "banner_list", banners, "activity_list", activities, "activity_shop_list", offers,
                "short_video_list", works));
    }

    private Map<String, Object> indexSearch(Request r) {
        String q = r.p("search_data");
        List<Object> list = new ArrayList<>();
        for (Store.Goods g : store.goods) {
            if (g.goods_name.contains(q) || (g.goods_describe != null && g.goods_describe.contains(q))) {
                list.add(goodsBrief(r, g));
            }
        }
        return ok("", list);
    }

    private Map<String, Object> getStoreList(Request r) {
        List<Object> list = new ArrayList<>();
        for (Store.Shop s : store.shops) {
            list.add(m("id", s.id, "store_name", s.store_name, "address", s.address, "phone", s.phone, "lat", s.lat,
                    "lng", s.lng, "city", s.city, "region", s.region, "logo", abs(r, s.logo), "business_hours", s.business_hours));
        }
        return ok("", list);
    }

    // ---- goods, people, comments ----

    private Map<String, Object> goodsInfo(Request r) {
        Store.Goods g = store.goods(r.i("goods_id", 0));
        if (g == null) return err(1, "商品不存在或已下架");
        List<String> photos = new ArrayList<>();
        for (String p : g.photos) photos.add(abs(r, p));
        if (photos.isEmpty()) photos.add(abs(r, g.cover_img));
        List<Object> content = new ArrayList<>();
        for (String p : g.content_imgs) content.add(m("url", abs(r, p)));
        int rates = 0;
        for (Store.Comment c : store.comments) if (c.goods_id == g.id) rates++;
        Store.Shop shop = store.shop(g.store_id);
        return ok("", m("id", g.id, "goods_name", g.goods_name, "goods_describe", g.goods_describe, "sales", g.sales,
                "rate_count", rates, "activity_id", g.activity_id, "cover_img", abs(r, g.cover_img),
                "is_service", g.is_service, "block_id", g.block_id, "type_id", g.type_id, "store_id", g.store_id,
                "store_name", shop == null ? "" : shop.store_name, "postage", g.postage, "photos", photos,
                "goods_content", content, "goods_info", modelViews(r, g)));
    }

    private Map<String, Object> goodsList(Request r) {
        int block = r.i("block_id", 0);
        List<Object> list = new ArrayList<>();
        for (Store.Goods g : store.goods) {
            if (block != 0 && g.block_id != block) continue;
            Map<String, Object> row = goodsBrief(r, g);
            row.put("is_service", g.is_service == 1);
            row.put("goods_info", modelViews(r, g));
            list.add(row);
        }
        return ok("", pageOf(list, r.i("page", 1), r.i("list_rows", 20)));
    }

    private Map<String, Object> comments(Request r, int goodsId, int employeeId) {
        int filter = r.i("score", 10);
        List<Store.Comment> found = new ArrayList<>();
        for (Store.Comment c : store.comments) {
            if (goodsId != 0 && c.goods_id != goodsId) continue;
            if (employeeId != 0 && c.employee_id != employeeId) continue;
            if (filter == 0 && c.score < 6) continue;   // 好评
            if (filter == 5 && c.score >= 6) continue;  // 差评
            found.add(c);
        }
        Collections.sort(found, new Comparator<Store.Comment>() {
            @Override
            public int compare(Store.Comment a, Store.Comment b) {
                return b.create_time.compareTo(a.create_time) != 0 ? b.create_time.compareTo(a.create_time) : b.id - a.id;
            }
        });
        List<Object> list = new ArrayList<>();
        for (Store.Comment c : found) list.add(commentView(r, c));
        return ok("", pageOf(list, r.i("page", 1), r.i("list_rows", 10)));
    }

    private Map<String, Object> commentList(Request r) {
        if (store.goods(r.i("goods_id", 0)) == null) return err(1, "商品不存在");
        return comments(r, r.i("goods_id", 0), 0);
    }

    private Map<String, Object> servicePeopleComment(Request r) {
        if (store.employee(r.i("employee_id", 0)) == null) return err(1, "服务人员不存在");
        return comments(r, 0, r.i("employee_id", 0));
    }

    private Map<String, Object> servicePeopleList(Request r) {
        Store.Goods g = store.goods(r.i("goods_id", 0));
        if (g == null) return err(1, "服务项目不存在");
        List<Object> list = new ArrayList<>();
        for (Store.Employee e : store.employees) {
            if (e.store_id == g.store_id && e.type_ids.contains(g.type_id)) list.add(employeeBrief(r, e));
        }
        return ok("", list);
    }

    private Map<String, Object> employeeInfo(Request r) {
        Store.Employee e = store.employee(r.i("employee_id", 0));
        if (e == null) return err(1, "服务人员不存在");
        Store.Shop shop = store.shop(e.store_id);
        return ok("", m("id", e.id, "employee_name", e.employee_name, "employee_no", e.employee_no, "sex", e.sex,
                "sex_text", e.sex == 2 ? "女" : "男", "score", score(e), "head_img_text", abs(r, e.head_img),
                "position_name", e.position_name, "phone", e.phone, "store_name", shop == null ? "" : shop.store_name));
    }

    /** The service goods an employee offers: those of the employee's store in the employee's types. */
    List<Store.Goods> servicesOf(Store.Employee e) {
        List<Store.Goods> list = new ArrayList<>();
        for (Store.Goods g : store.goods) {
            if (g.is_service == 1 && g.store_id == e.store_id && e.type_ids.contains(g.type_id)) list.add(g);
        }
        return list;
    }

    private Map<String, Object> getServiceByEmployee(Request r) {
        Store.Employee e = store.employee(r.i("employee_id", 0));
        if (e == null) return err(1, "服务人员不存在");
        Store.Shop shop = store.shop(e.store_id);
        List<Object> list = new ArrayList<>();
        for (Store.Goods g : servicesOf(e)) {
            Store.GoodsType t = store.type(g.type_id);
            Map<String, Object> row = goodsBrief(r, g);
            row.put("type_name", t == null ? "" : t.type_name);
            row.put("store_id", g.store_id);
            row.put("store_name", shop == null ? "" : shop.store_name);
            row.put("goods_info", modelViews(r, g));
            list.add(row);
        }
        return ok("", list);
    }

    private Map<String, Object> activityGoods(Request r) {
        Store.Activity a = null;
        for (Store.Activity x : store.activities) if (x.id == r.i("activity_id", 0)) a = x;
        if (a == null) return err(1, "活动不存在");
        List<Object> list = new ArrayList<>();
        for (int id : a.goods_ids) {
            Store.Goods g = store.goods(id);
            if (g != null) list.add(goodsBrief(r, g));
        }
        return ok("", list);
    }

    private Map<String, Object> goodsComment(Request r) {
        Store.User u = user(r);
        if (u == null) return needLogin();
        Store.Order o = store.orderByNo(r.p("order_no"));
        if (o == null || o.uid != u.id) return err(1, "订单不存在");
        if (o.status == 0 || o.pay_status != 1 || o.order_status != 2) return err(1, "当前订单不能评价");
        JsonArray arr;
        try {
            arr = new JsonParser().parse(r.p("json")).getAsJsonArray();
        } catch (RuntimeException e) {
            return err(1, "评价内容格式错误");
        }
        if (arr.size() == 0) return err(1, "请填写评价内容");
        List<Store.Comment> added = new ArrayList<>();
        for (JsonElement el : arr) {
            JsonObject c = el.getAsJsonObject();
            int itemId = parseInt(str(c, "order_info_id"));
            Store.Item it = null;
            for (Store.Item x : o.items) if (x.id == itemId) it = x;
            if (it == null) return err(1, "评价的商品不在该订单中");
            if (it.commented == 1) return err(1, "「" + it.goods_name + "」已经评价过了");
            Store.Comment cm = new Store.Comment();
            cm.id = store.nextId();
            cm.uid = u.id;
            cm.goods_id = it.goods_id;
            cm.employee_id = it.service_people;
            cm.order_info_id = it.id;
            cm.goods_model = it.goods_model;
            String score = str(c, "score");
            cm.score = Math.max(0, Math.min(10, score.isEmpty() ? 10 : parseInt(score)));
            cm.content = str(c, "content").isEmpty() ? "此用户没有填写评价内容" : str(c, "content");
            for (String id : str(c, "photos").split(",")) {
                Store.Upload up = id.trim().isEmpty() ? null : store.upload(parseInt(id));
                if (up != null) cm.photos.add("upload/" + up.kind + "/" + up.path);
            }
            cm.create_time = Store.fmt(Store.now());
            added.add(cm);
        }
        for (Store.Comment cm : added) {
            store.comments.add(cm);
            for (Store.Item it : o.items) if (it.id == cm.order_info_id) it.commented = 1;
        }
        boolean all = true;
        for (Store.Item it : o.items) if (it.commented == 0) all = false;
        if (all) o.order_status = 3;
        return ok("评价成功", null);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    // ---- orders ----

    private Map<String, Object> vipList(Request r) {
        int kind = r.i("kind", 0);
        List<Object> list = new ArrayList<>();
        for (Store.VipCard c : store.cards) {
            if (kind != 0 && c.kind != kind) continue;
            list.add(m("id", c.id, "level_name", c.level_name, "vip_price", c.vip_price, "desc", c.desc, "kind", c.kind,
                    "vip_type", c.vip_type, "member_limit", c.member_limit, "days", c.days));
        }
        return ok("", list);
    }

    /** order_info as lines of "key:value,key:value" or as a JSON array of objects. */
    static List<Map<String, String>> parseOrderInfo(String s) {
        List<Map<String, String>> lines = new ArrayList<>();
        if (s.startsWith("[")) {
            for (JsonElement el : new JsonParser().parse(s).getAsJsonArray()) {
                Map<String, String> line = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
                    line.put(e.getKey(), str(el.getAsJsonObject(), e.getKey()));
                }
                lines.add(line);
            }
            return lines;
        }
        for (String row : s.split("\n")) {
            if (row.trim().isEmpty()) continue;
            Map<String, String> line = new LinkedHashMap<>();
            for (String pair : row.split(",")) {
                int c = pair.indexOf(':');
                if (c > 0) line.put(pair.substring(0, c).trim(), pair.substring(c + 1).trim());
            }
            lines.add(line);
        }
        return lines;
    }

    /** Builds order items from order_info; returns the items or an error message (String). */
    Object buildItems(Request r, Store.User u, boolean service, int storeId) {
        List<Map<String, String>> lines;
        try {
            lines = parseOrderInfo(r.p("order_info"));
        } catch (RuntimeException e) {
            return "订单信息格式错误";
        }
        if (lines.isEmpty()) return service ? "请选择服务项目" : "请选择商品";
        List<Store.Item> items = new ArrayList<>();
        for (Map<String, String> line : lines) {
            int modelId = parseInt(nz(line.get("goods_model_id")));
            Store.Goods g = store.goodsOfModel(modelId);
            Store.Model md = store.model(g, modelId);
            if (md == null) {
                g = store.goods(parseInt(nz(line.get("goods_id"))));
                md = g == null || g.models.isEmpty() ? null : g.models.get(0);
            }
            if (md == null) return "商品规格不存在";
            if (service && g.is_service != 1) return "「" + g.goods_name + "」不是服务项目";
            if (!service && g.is_service == 1) return "「" + g.goods_name + "」是服务项目，请预约";
            int num = line.containsKey("goods_num") ? parseInt(line.get("goods_num")) : 1;
            if (num < 1) return "购买数量不正确";
            if (!service && md.stock_num < num) return "「" + g.goods_name + "」库存不足";
            Store.Item it = new Store.Item();
            it.goods_id = g.id;
            it.goods_model_id = md.id;
            it.goods_name = g.goods_name;
            it.goods_model = md.goods_model;
            it.goods_num = num;
            it.is_service = g.is_service;
            it.type_id = g.type_id;
            it.goods_price = store.unitPrice(g, md, u);
            it.cover_img = md.cover_img != null ? md.cover_img : g.cover_img;
            if (service) {
                int people = parseInt(nz(line.get("service_people")));
                Store.Employee e = people > 0 ? store.employee(people) : pickEmployee(storeId > 0 ? storeId : g.store_id, g.type_id);
                if (e == null) return people > 0 ? "服务人员不存在" : "「" + g.goods_name + "」暂无服务师";
                it.service_people = e.id;
                long day = Store.parseDay(nz(line.get("do_time")));
                if (day < 0) day = Store.parseDay(r.p("do_time"));
                it.do_time = day < 0 ? Store.startOfDay(Store.now()) : day;
            }
            items.add(it);
        }
        return items;
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    /** The employee of the store and type with the fewest open service items, or null. */
    Store.Employee pickEmployee(int storeId, int typeId) {
        Store.Employee best = null;
        int bestLoad = Integer.MAX_VALUE;
        for (Store.Employee e : store.employees) {
            if (e.store_id != storeId || !e.type_ids.contains(typeId)) continue;
            int load = 0;
            for (Store.Order o : store.orders) {
                if (o.status == 1 && o.buy_type == 3 && o.order_status < 2) {
                    for (Store.Item it : o.items) if (it.service_people == e.id) load++;
                }
            }
            for (Store.QueueEntry q : store.queue) if (q.service_people == e.id && q.status < 2) load++;
            if (load < bestLoad) {
                best = e;
                bestLoad = load;
            }
        }
        return best;
    }

    static BigDecimal total(List<Store.Item> items) {
        BigDecimal t = BigDecimal.ZERO;
        for (Store.Item it : items) t = t.add(Store.money(it.goods_price).multiply(new BigDecimal(it.goods_num)));
        return t;
    }

    /** Postage for delivery: the highest postage among the goods (pickup pays none). */
    BigDecimal postage(List<Store.Item> items, int addressId) {
        BigDecimal p = BigDecimal.ZERO;
        if (addressId <= 0) return p;
        for (Store.Item it : items) {
            Store.Goods g = store.goods(it.goods_id);
            if (g != null && Store.money(g.postage).compareTo(p) > 0) p = Store.money(g.postage);
        }
        return p;
    }

    Store.Order newOrder(int uid, int buyType, List<Store.Item> items, String phone) {
        Store.Order o = new Store.Order();
        o.id = store.nextId();
        o.uid = uid;
        o.buy_type = buyType;
        o.create_unix = Store.now();
        o.create_time = Store.fmt(o.create_unix);
        o.order_no = Store.format("yyyyMMddHHmmss", o.create_unix) + o.id;
        o.verify_code = store.newVerifyCode();
        o.phone = phone;
        o.items = items;
        for (Store.Item it : items) {
            it.id = store.nextId();
            it.order_id = o.id;
            Store.Goods g = store.goods(it.goods_id);
            if ((buyType == 0 || buyType == 3) && g != null && o.block_id == 0) {
                o.block_id = g.block_id;
                o.store_id = g.store_id;
            }
        }
        o.total_price = Store.money(total(items));
        store.orders.add(o);
        return o;
    }

    private int addressOf(Request r, Store.User u) {
        String a = r.p("address_id");
        if (a.isEmpty() || a.equals("-1")) return -1;
        int id = parseInt(a);
        for (Store.Address x : store.addresses) if (x.id == id && x.uid == u.id) return id;
        return 0;
    }

    private Map<String, Object> countOrderPrice(Request r) {
        Store.User u = user(r);
        if (u == null) return needLogin();
        boolean service = r.p("buy_type").equals("3");
        Object built = buildItems(r, u, service, 0);
        if (built instanceof String) return err(1, (String) built);
        @SuppressWarnings("unchecked")
        List<Store.Item> items = (List<Store.Item>) built;
        BigDecimal t = total(items).add(service ? BigDecimal.ZERO : postage(items, addressOf(r, u)));
        return ok("", Store.money(t));
    }

    private Map<String, Object> payGoodsOrder(Request r) {
        Store.User u = user(r);
        if (u == null) return needLogin();
        if (r.p("buy_type").equals("2")) {
            List<Map<String, String>> lines = parseOrderInfo(r.p("order_info"));
            Store.VipCard c = lines.isEmpty() ? null : store.card(parseInt(nz(lines.get(0).get("goods_id"))));
            if (c == null) return err(1, "会员卡不存在");
            Store.Item it = new Store.Item();
            it.goods_id = c.id;
            it.goods_model_id = c.id;
            it.goods_name = c.level_name;
            it.goods_model = c.level_name;
            it.goods_num = 1;
            it.goods_price = c.vip_price;
            it.cover_img = "static/card/card" + c.vip_type + ".png";
            Store.Order o = newOrder(u.id, 2, new ArrayList<>(Collections.singletonList(it)), u.username);
            o.address_id = 0;
            return ok("下单成功", m("order_no", o.order_no, "order_id", String.valueOf(o.id), "total_price", o.total_price));
        }
        int addressId = addressOf(r, u);
        if (addressId == 0) return err(1, "请选择收货地址");
        Object built = buildItems(r, u, false, 0);
        if (built instanceof String) return err(1, (String) built);
        @SuppressWarnings("unchecked")
        List<Store.Item> items = (List<Store.Item>) built;
        Store.Order o = newOrder(u.id, 0, items, u.username);
        o.address_id = addressId;
        BigDecimal post = postage(items, addressId);
        o.total_postage = Store.money(post);
        o.total_price = Store.money(total(items).add(post));
        return ok("下单成功", m("order_no", o.order_no, "order_id", String.valueOf(o.id), "total_price", o.total_price));
    }

    private Map<String, Object> payOrder(Request r) {
        Store.User u = user(r);
        if (u == null) return needLogin();
        Object built = buildItems(r, u, true, 0);
        if (built instanceof String) return err(1, (String) built);
        @SuppressWarnings("unchecked")
        List<Store.Item> items = (List<Store.Item>) built;
        Store.Order o = newOrder(u.id, 3, items, u.username);
        o.address_id = -1;
        return ok("预约成功", m("order_no", o.order_no, "order_id", String.valueOf(o.id), "total_price", o.total_price,
                "verify_code", o.verify_code));
    }

    private Map<String, Object> payVideoOrder(Request r) {
        Store.User u = user(r);
        if (u == null) return needLogin();
        List<Map<String, String>> lines = parseOrderInfo(r.p("order_info"));
        Store.Course c = lines.isEmpty() ? null : store.course(parseInt(nz(lines.get(0).get("video_id"))));
        if (c == null) return err(1, "课程不存在");
        if (store.courseBought(u, c)) return err(1, "您已购买该课程");
        for (Store.Order o : store.orders) {
            if (o.uid == u.id && o.buy_type == 1 && o.video_id == c.id && o.status == 1 && o.pay_status == 0) {
                return ok("下单成功", m("order_no", o.order_no, "total_price", o.total_price));
            }
        }
        Store.Item it = new Store.Item();
        it.goods_id = c.id;
        it.goods_name = c.video_name;
        it.goods_model = "在线课程";
        it.goods_num = 1;
        it.goods_price = c.price;
        it.cover_img = c.cover_img;
        Store.Order o = newOrder(u.id, 1, new ArrayList<>(Collections.singletonList(it)), u.username);
        o.video_id = c.id;
        return ok("下单成功", m("order_no", o.order_no, "total_price", o.total_price));
    }

    /** The payment parameters: a WeChat Pay request (pay_type 1) or an Alipay order string (2). */
    Object payParams(Store.Order o, int payType) {
        String now = String.valueOf(Store.now());
        if (payType == 1) {
            // The prepay id is built here from the current time and the order id. In a WeChat Pay
            // app payment the prepay id comes back from WeChat's unified order call.
            Map<String, Object> p = m("appid", "wx0000baoduhui000", "partnerid", "1000000001",
                    "prepayid", "wx" + Store.format("yyyyMMddHHmmss", Store.now()) + o.id, "noncestr", store.newToken(),
                    "timestamp", now, "package", "Sign=WXPay");
            StringBuilder sb = new StringBuilder();
            // The string to sign follows the map's insertion order. WeChat Pay's MD5 signature
            // sorts the parameter names in ASCII order before they are joined, so this sign would
            // not match one that WeChat computes over the same values.
            for (Map.Entry<String, Object> e : p.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            p.put("sign", md5(sb + "key=baoduhui").toUpperCase());
            return p;
        }
        String biz = "{\"out_trade_no\":\"" + o.order_no + "\",\"total_amount\":\"" + o.total_price
                + "\",\"subject\":\"宝都汇订单" + o.order_no + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        // The values in this order string are joined raw. Alipay's app order string URL-encodes
        // each value, biz_content included.
        String s = "app_id=2021000000000000&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=" + Store.fmt(Store.now()) + "&version=1.0";
        // The sign is a lower-case MD5 hex of the unsigned string. The sign_type=RSA2 that the
        // string declares is, for Alipay, an RSA signature over SHA-256 made with the merchant's
        // private key, so Alipay would reject this value.
        return s + "&sign=" + md5(s);
    }

    private Map<String, Object> rePay(Request r) {
        Store.User u = user(r);
        if (u == null) return needLogin();
        Store.Order o = store.orderByNo(r.p("order_no"));
        if (o == null || o.uid != u.id) return err(1, "订单不存在");
        if (o.status == 0) return err(1, "订单已取消");
        if (o.pay_status == 1) return err(1, "订单已支付");
        if (o.buy_type == 3 && o.order_status != 2) return err(1, "服务完成后再付款");
        int payType = r.i("pay_type", 0);
        if (payType != 1 && payType != 2) return err(1, "请选择支付方式");
        o.pay_type = payType;
        return ok("", payParams(o, payType));
    }

    private Map<String, Object> checkPayStatus(Request r) {
        Store.Order o = store.orderByNo(r.p("order_no"));
        if (o == null) return err(1, "订单不存在");
        if (o.pay_status != 1) return err(1, "订单未支付");
        if (o.buy_type == 2) grantCard(o);
        return ok("支付成功", m("order_no", o.order_no, "pay_status", o.pay_status, "buy_type", String.valueOf(o.buy_type)));
    }

    /** A paid card order opens its card for the buyer, once (what the payment notice would do). */
    private void grantCard(Store.Order o) {
        for (Store.UserVip v : store.user_vips) if (o.order_no.equals(v.order_no)) return;
        Store.VipCard c = store.card(o.items.get(0).goods_id);
        Store.User u = store.user(o.uid);
        if (c == null || u == null) return;
        Store.UserVip v = new Store.UserVip();
        v.id = store.nextId();
        v.uid = u.id;
        v.card_id = c.id;
        v.vip_type = c.vip_type;
        v.order_no = o.order_no;
        v.create_time = Store.fmt(Store.now());
        v.expire_time = Store.fmt(Store.now() + c.days * 86400L);
        store.user_vips.add(v);
        u.vip_id = v.id;
    }

    private Store.UserVip vipOf(Request r, Store.User u) {
        Store.UserVip v = store.userVip(r.i("vip_id", 0));
        return v != null && v.uid == u.id ? v : null;
    }

    private Store.Member memberOf(Store.UserVip v, String name, String phone) {
        for (Store.Member mb : store.members) {
            if (mb.vip_id == v.id && mb.name.equals(name) && nz(mb.phone).equals(phone)) return mb;
        }
        return null;
    }

    private Map<String, Object> addVipMember(Request r) {
        Store.User u = user(r);
        if (u == null) return needLogin();
        Store.UserVip v = vipOf(r, u);
        if (v == null) return err(1, "会员卡不存在");
        String name = r.p("name"), phone = r.p("phone");
        boolean child = r.p("is_child").equals("1");
        if (name.isEmpty()) return err(1, "请输入姓名");
        if (!child && phone.isEmpty()) return err(1, "请输入联系电话");
        Store.Member same = memberOf(v, name, phone);
        if (same != null) return ok("该成员已登记", memberView(r, same));
        Store.VipCard c = store.card(v.card_id);
        int count = 0;
        for (Store.Member mb : store.members) if (mb.vip_id == v.id) count++;
        int limit = c == null ? 1 : c.member_limit;
        if (count >= limit) return err(1, "该会员卡最多登记" + limit + "人");
        Store.Member mb = new Store.Member();
        mb.id = store.nextId();
        mb.vip_id = v.id;
        mb.uid = u.id;
        mb.pid = r.i("pid", 0);
        mb.name = name;
        mb.phone = phone;
        mb.is_child = child ? 1 : 0;
        mb.id_card = r.p("id_card");
        mb.face_img = "";
        mb.create_time = Store.fmt(Store.now());
        store.members.add(mb);
        return ok("添加成功", memberView(r, mb));
    }

    private Map<String, Object> addFace(Request r) {
        Store.User u = user(r);
        if (u == null) return needLogin();
        Store.UserVip v = vipOf(r, u);
        if (v == null) return err(1, "会员卡不存在");
        Store.Member mb = memberOf(v, r.p("name"), r.p("phone"));
        if (mb == null) return err(1, "请先登记会员信息");
        if (r.file == null || r.file.bytes.length == 0) return err(1, "请上传人脸照片");
        Store.Upload up = save(r, "picture");
        mb.face_img = "upload/picture/" + up.path;
        return ok("人脸录入成功", memberView(r, mb));
    }

    private Map<String, Object> faceReg(Request r) {
        if (r.file == null || r.file.bytes.length == 0) return err(1, "请上传人脸照片");
        Store.Upload up = save(r, "picture");
        return ok("人脸注册成功", m("face_token", md5("face" + up.id + up.path), "url", abs(r, "upload/picture/" + up.path)));
    }

    private Map<String, Object> myOrder(Request r) {
        Store.User u = user(r);
        if (u == null) return needLogin();
        int block = r.i("block_id", 0);
        boolean byStatus = r.has("order_status");
        int orderStatus = r.i("order_status", -1), payStatus = r.i("pay_status", -1);
        Store.Block b = store.block(block);
        if (b != null && b.is_service && r.has("pay_status") && orderStatus < 2) {
            // 服务板块的标签：待服务(-1/0)、服务中(0/1)、待付款(1/1) 是未付款的 0、1、2 状态
            orderStatus++;
            payStatus = 0;
        }
        List<Store.Order> found = new ArrayList<>();
        for (Store.Order o : store.orders) {
            if (o.uid != u.id || o.status == 0) continue;
            if (block != 0 && o.block_id != block) continue;
            if (byStatus && orderStatus != -1 && o.order_status != orderStatus) continue;
            if (r.has("pay_status") && o.pay_status != payStatus) continue;
            found.add(o);
        }
        Collections.sort(found, new Comparator<Store.Order>() {
            @Override
            public int compare(Store.Order a, Store.Order b) {
                return a.create_unix != b.create_unix ? Long.compare(b.create_unix, a.create_unix) : b.id - a.id;
            }
        });
        List<Object> list = new ArrayList<>();
        for (Store.Order o : found) list.add(orderView(r, o));
        return ok("", pageOf(list, r.i("page", 1), r.i("list_rows", 10)));
    }

    private Map<String, Object> myOrderInfo(Request r) {
        Store.User u = user(r);
        if (u == null) return needLogin();
        Store.Order o = store.order(r.i("order_id", 0));
        if (o == null || o.uid != u.id) return err(1, "订单不存在");
        Map<String, Object> address = null;
        for (Store.Address a : store.addresses) {
            if (o.address_id > 0 && a.id == o.address_id) {
                address = m("id", a.id, "name", a.name, "phone", a.phone, "province_id_text", regionName(a.province_id),
                        "city_id_text", regionName(a.city_id), "region_id_text", regionName(a.region_id), "address", a.address);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Store.Item it : o.items) {
            Map<String, Object> row = itemView(r, o, it);
            row.put("order_no", o.order_no);
            row.put("order_status", o.order_status);
            row.put("pay_status", o.pay_status);
            row.put("order_status_text", statusText(o));
            row.put("total_price", o.total_price);
            row.put("total_postage", o.total_postage);
            row.put("buy_type", String.valueOf(o.buy_type));
            row.put("verify_code", o.verify_code);
            row.put("create_time", o.create_time);
            row.put("pay_time_text", o.pay_time > 0 ? Store.fmt(o.pay_time) : "");
            row.put("pay_type_text", o.pay_type == 1 ? "微信支付" : o.pay_type == 2 ? "支付宝" : "");
            list.add(row);
        }
        return ok("", m("address", address, "order_list", list));
    }

    private Store.Order ownOrder(Request r, Store.User u) {
        Store.Order o = store.orderByNo(r.p("order_no"));
        return o != null && o.uid == u.id ? o : null;
    }

    private Map<String, Object> cancelOrder(Request r) {
        Store.User u = user(r);
        if (u == null) return needLogin();
        Store.Order o = ownOrder(r, u);
        if (o == null) return err(1, "订单不存在");
        if (o.status == 0) return err(1, "订单已取消");
        if (o.pay_status == 1) return err(1, "已支付的订单不能取消");
        if (o.buy_type == 3 && o.order_status != 0) return err(1, "服务已开始，不能取消");
        o.status = 0;
        return ok("订单已取消", null);
    }

    private Map<String, Object> confirmOrder(Request r) {
        Store.User u = user(r);
        if (u == null) return needLogin();
        Store.Order o = ownOrder(r, u);
        if (o == null) return err(1, "订单不存在");
        if (o.status == 0 || o.buy_type != 0 || o.pay_status != 1 || o.order_status != 1) {
            return err(1, "当前订单不能确认收货");
        }
        o.order_status = 2;
        return ok("确认收货成功", null);
    }

    private Map<String, Object> geExpressInfo(Request r) {
        Store.User u = user(r);
        if (u == null) return needLogin();
        Store.Order o = store.orderByNo(r.p("order_id"));
        if (o == null) o = store.order(r.i("order_id", 0));
        if (o == null || o.uid != u.id) return err(1, "订单不存在");
        if (o.logistics_no == null || o.logistics_no.isEmpty()) return err(1, "订单暂未发货");
        List<Object> list = new ArrayList<>();
        for (int i = o.traces.size() - 1; i >= 0; i--) {
            list.add(m("time", o.traces.get(i).time, "context", o.traces.get(i).context));
        }
        return ok("", m("no", o.logistics_no, "name", o.express_name, "phone", o.express_phone,
                "logo", abs(r, o.express_logo), "list", list));
    }

    private Map<String, Object> nowSortPosition(Request r) {
        Store.Order o = store.order(r.i("order_info_id", 0));
        if (o == null || o.buy_type != 3 || o.items.isEmpty()) return err(1, "订单不存在");
        if (o.status == 0) return ok("", "已取消");
        if (o.order_status == 1) return ok("", "服务中");
        if (o.order_status >= 2) return ok("", "已完成");
        int employee = o.items.get(0).service_people;
        long mine = o.items.get(0).do_time;
        int position = 1;
        for (Store.Order x : store.orders) {
            if (x == o || x.status == 0 || x.buy_type != 3 || x.order_status != 0 || x.items.isEmpty()) continue;
            Store.Item it = x.items.get(0);
            if (it.service_people == employee && (it.do_time < mine || (it.do_time == mine && x.create_unix < o.create_unix))) {
                position++;
            }
        }
        return ok("", position);
    }

    // ---- addresses ----

    private Map<String, Object> myAddressList(Request r) {
        Store.User u = user(r);
        if (u == null) return needLogin();
        List<Store.Address> found = new ArrayList<>();
        for (Store.Address a : store.addresses) if (a.uid == u.id) found.add(a);
        Collections.sort(found, new Comparator<Store.Address>() {
            @Override
            public int compare(Store.Address a, Store.Address b) {
                return a.is_default != b.is_default ? b.is_default - a.is_default : b.id - a.id;
            }
        });
        List<Object> list = new ArrayList<>();
        for (Store.Address a : found) list.add(addressView(a));
        return ok("", list);
    }

    private Map<String, Object> setAddress(Request r) {
        Store.User u = user(r);
        if (u == null) return needLogin();
        if (r.p("name").isEmpty()) return err(1, "请填写收货人姓名");
        if (r.p("phone").isEmpty()) return err(1, "请填写联系电话");
        if (r.p("address").isEmpty()) return err(1, "请填写详细地址");
        Store.Address a = null;
        if (r.has("address_id")) {
            for (Store.Address x : store.addresses) if (x.id == r.i("address_id", 0) && x.uid == u.id) a = x;
            if (a == null) return err(1, "地址不存在");
        }
        int p = r.i("province_id", 0), c = r.i("city_id", 0), g = r.i("region_id", 0);
        for (int id : new int[]{p, c, g}) {
            if (id != 0 && store.region(id) == null) return err(1, "所选地区不存在");
        }
        boolean first = true;
        for (Store.Address x : store.addresses) if (x.uid == u.id) first = false;
        if (a == null) {
            a = new Store.Address();
            a.id = store.nextId();
            a.uid = u.id;
            store.addresses.add(a);
        }
        a.name = r.p("name");
        a.phone = r.p("phone");
        a.address = r.p("address");
        if (p != 0 || a.province_id == 0) a.province_id = p;
        if (c != 0 || a.city_id == 0) a.city_id = c;
        if (g != 0 || a.region_id == 0) a.region_id = g;
        if (r.p("is_default").equals("1") || first) {
            for (Store.Address x : store.addresses) if (x.uid == u.id) x.is_default = 0;
            a.is_default = 1;
        }
        return ok("保存成功", addressView(a));
    }

    private Map<String, Object> regions(int pid) {
        if (pid < 0) return err(1, "请先选择上级地区");
        List<Object> list = new ArrayList<>();
        for (Store.Region g : store.regions) {
            if (g.pid == pid) list.add(m("id", String.valueOf(g.id), "name", g.name));
        }
        return ok("", list);
    }

    // ---- advertising ----

    private Map<String, Object> getDownRegion(Request r) {
        String city = r.p("city");
        Map<String, List<Object>> byRegion = new LinkedHashMap<>();
        for (Store.Shop s : store.shops) {
            if (!s.city.equals(city) && !s.city.equals(city + "市")) continue;
            if (!byRegion.containsKey(s.region)) byRegion.put(s.region, new ArrayList<>());
            byRegion.get(s.region).add(m("id", String.valueOf(s.id), "store_name", s.store_name, "address", s.address,
                    "product_count", s.product_count));
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : byRegion.entrySet()) {
            list.add(m("name", e.getKey(), "barbershop_list", e.getValue()));
        }
        return ok("", list);
    }

    private Map<String, Object> advertAdd(Request r) {
        Store.User u = user(r);
        if (u == null) return needLogin();
        if (r.p("content").isEmpty()) return err(1, "请输入广告内容");
        int day = r.i("day", 0);
        if (day < 1) return err(1, "请输入投放天数");
        List<Integer> ids = new ArrayList<>();
        int screens = 0;
        for (int i = 0; r.params.containsKey("barbershop[" + i + "]"); i++) {
            Store.Shop s = store.shop(r.i("barbershop[" + i + "]", 0));
            if (s == null) return err(1, "所选门店不存在");
            ids.add(s.id);
            screens += s.product_count;
        }
        if (ids.isEmpty()) return err(1, "请选择投放门店");
        Store.Advert a = new Store.Advert();
        a.id = store.nextId();
        a.uid = u.id;
        a.content = r.p("content");
        a.day = day;
        a.barbershop = ids;
        a.total_price = Store.money(new BigDecimal("1.80").multiply(new BigDecimal(screens * day)));
        a.create_time = Store.fmt(Store.now());
        Store.Item it = new Store.Item();
        it.goods_name = "门店屏幕广告";
        it.goods_model = ids.size() + "家门店 × " + day + "天";
        it.goods_num = 1;
        it.goods_price = a.total_price;
        it.cover_img = "static/advert.png";
        Store.Order o = newOrder(u.id, 4, new ArrayList<>(Collections.singletonList(it)), u.username);
        o.advert_id = a.id;
        a.order_no = o.order_no;
        store.adverts.add(a);
        o.pay_type = 2;
        return ok("提交成功，请完成支付", payParams(o, 2));
    }

    // ---- courses ----

    Map<String, Object> courseView(Request r, Store.Course c, Store.User u) {
        String type = "";
        for (Store.CourseType t : store.course_types) if (t.id == c.type_id) type = t.type_name;
        return m("id", c.id, "video_name", c.video_name, "video_desc", c.video_desc, "cover_img", abs(r, c.cover_img),
                "price", c.price, "sales", c.sales, "teacher_name", c.teacher_name, "type_id", c.type_id, "type_name", type,
                "is_buy", store.courseBought(u, c) ? 1 : 0, "clip_count", c.clips.size());
    }

    private Map<String, Object> videoList(Request r) {
        Store.User u = user(r);
        boolean hot = r.p("sort").equals("hot");
        int type = r.i("type_id", 0);
        List<Store.Course> found = new ArrayList<>();
        for (Store.Course c : store.courses) {
            if (hot && c.is_hot != 1) continue;
            if (type != 0 && c.type_id != type) continue;
            found.add(c);
        }
        if (hot) {
            Collections.sort(found, new Comparator<Store.Course>() {
                @Override
                public int compare(Store.Course a, Store.Course b) {
                    return b.sales - a.sales;
                }
            });
        }
        List<Object> list = new ArrayList<>();
        for (Store.Course c : found) list.add(courseView(r, c, u));
        return ok("", pageOf(list, r.i("page", 1), r.i("list_rows", 20)));
    }

    private Map<String, Object> myVideo(Request r) {
        Store.User u = user(r);
        if (u == null) return needLogin();
        List<Object> list = new ArrayList<>();
        for (Store.Course c : store.courses) {
            for (Store.Order o : store.orders) {
                if (o.uid == u.id && o.buy_type == 1 && o.video_id == c.id && o.pay_status == 1) {
                    list.add(courseView(r, c, u));
                    break;
                }
            }
        }
        return ok("", pageOf(list, r.i("page", 1), r.i("list_rows", 20)));
    }

    private Map<String, Object> videoTypeList() {
        List<Object> list = new ArrayList<>();
        for (Store.CourseType t : store.course_types) list.add(m("id", t.id, "type_name", t.type_name));
        return ok("", list);
    }

    private Map<String, Object> videoInfo(Request r) {
        Store.User u = user(r);
        Store.Course c = store.course(r.i("video_id", 0));
        if (c == null) return err(1, "课程不存在");
        List<Object> clips = new ArrayList<>();
        for (Store.Clip k : c.clips) {
            clips.add(m("video_id", k.video_id, "title", k.title, "duration", k.duration, "is_free", k.is_free,
                    "cover_img", abs(r, c.cover_img)));
        }
        Map<String, Object> data = courseView(r, c, u);
        data.put("video_info", clips);
        return ok("", data);
    }

    private Map<String, Object> getPlayUrl(Request r) {
        int id = r.i("video_info_id", 0);
        for (Store.Course c : store.courses) {
            for (Store.Clip k : c.clips) {
                if (k.video_id != id) continue;
                if (k.is_free != 1 && !store.courseBought(user(r), c)) return err(1, "购买课程后即可观看");
                return ok("", m("video_url", abs(r, k.video_url), "title", k.title));
            }
        }
        return err(1, "视频不存在");
    }

    private Map<String, Object> tomorrowSubject() {
        for (Store.Subject s : store.subjects) {
            if (s.day_offset == 1) {
                return ok("", m("subject_name", s.subject_name, "subject_describe", s.subject_describe,
                        "teacher_name", s.teacher_name,
                        "start_time_text", Store.day(Store.startOfDay(Store.now()) + 86400) + " " + s.time));
            }
        }
        return ok("明日暂无课程", null);
    }
}
