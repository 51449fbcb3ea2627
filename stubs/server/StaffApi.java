// Stand-in for the app's backend: the staff endpoints (the app's postHttps calls).
package server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.Api.abs;
import static server.Api.err;
import static server.Api.m;
import static server.Api.ok;

/** Staff calls: the caller is the employee of employee_token, or else of user_token's account. */
class StaffApi {

    private final Api api;
    private final Store store;

    StaffApi(Api api) {
        this.api = api;
        this.store = api.store;
    }

    /** The answer, or null when name is no staff endpoint. */
    Map<String, Object> call(Request r) {
        if (r.name.equals("employeeLogin")) return employeeLogin(r);
        Store.Employee e = employee(r);
        switch (r.name) {
            case "manager_index":
            case "clock_in":
            case "speedGetOrder":
            case "completeOrder":
            case "getUserListOfService":
            case "queueNoQuery":
            case "noticeUser":
            case "referOrder":
            case "getGoodsListByType":
            case "goods_get_type_list":
            case "goods_get_employee_list":
            case "fenpei":
            case "vip_apply_list":
            case "applyList":
            case "postApply":
            case "noticeInfo":
                if (e == null) return err(Api.RELOGIN, "请先登录员工账号");
                break;
            default:
                return null;
        }
        switch (r.name) {
            case "manager_index": return managerIndex(r, e);
            case "clock_in": return clockIn(e);
            case "speedGetOrder": return speedGetOrder(r, e);
            case "completeOrder": return completeOrder(r, e);
            case "getUserListOfService": return userListOfService(r, e);
            case "queueNoQuery": return queueNoQuery(e);
            case "noticeUser": return noticeUser(e);
            case "referOrder": return referOrder(r, e);
            case "getGoodsListByType": return goodsListByType(r, e);
            case "goods_get_type_list": return typeList();
            case "goods_get_employee_list": return employeeList(r, e);
            case "fenpei": return fenpei(r, e);
            case "vip_apply_list": return vipApplyList(r);
            case "applyList": return applyList(r, e);
            case "postApply": return postApply(r, e);
            default: return noticeInfo(r);
        }
    }

    private Store.Employee employee(Request r) {
        String t = r.token("employee_token");
        Integer id = t.isEmpty() ? null : store.employee_tokens.get(t);
        if (id != null) return store.employee(id);
        Store.User u = api.user(r);
        return u == null ? null : store.employeeOfUser(u.id);
    }

    private Map<String, Object> employeeLogin(Request r) {
        Store.Employee e = null;
        for (Store.Employee x : store.employees) if (x.employee_no.equals(r.p("employee_no"))) e = x;
        if (e == null) return err(1, "工号不存在");
        if (!e.password.equals(r.p("password"))) return err(1, "密码错误");
        e.token = null;
        String token = api.employeeToken(e);
        return ok("登录成功", m("user_token", token, "employee_id", e.id, "employee_no", e.employee_no,
                "employee_name", e.employee_name, "identify", e.identify, "store_id", e.store_id));
    }

    private Map<String, Object> managerIndex(Request r, Store.Employee e) {
        long today = Store.startOfDay(Store.now());
        String month = Store.format("yyyy-MM", Store.now());
        BigDecimal money = BigDecimal.ZERO;
        int todayOrders = 0;
        for (Store.Order o : store.orders) {
            if (o.status == 0 || o.buy_type != 3) continue;
            boolean mine = false;
            for (Store.Item it : o.items) {
                if (it.service_people != e.id) continue;
                mine = true;
                if (o.order_status >= 2 && Store.format("yyyy-MM", o.create_unix).equals(month)) {
                    money = money.add(Store.money(it.goods_price).multiply(new BigDecimal(it.goods_num)));
                }
            }
            // 今日订单：今天预约的或今天下的单
            if (mine && (o.create_unix >= today || o.items.get(0).do_time == today)) todayOrders++;
        }
        List<Object> notices = new ArrayList<>();
        for (Store.Notice n : store.notices) {
            if (n.store_id != 0 && n.store_id != e.store_id) continue;
            notices.add(m("employee_id", n.id, "id", n.id, "notice_title", n.notice_title, "notice_time", n.notice_time,
                    "notice_address", n.notice_address, "notice_department", n.notice_department));
        }
        Store.Shop shop = store.shop(e.store_id);
        return ok("", m("month_money", Store.money(money), "today_order", todayOrders, "notice_list", notices,
                "employee_name", e.employee_name, "store_name", shop == null ? "" : shop.store_name));
    }

    private Map<String, Object> clockIn(Store.Employee e) {
        String date = Store.day(Store.now());
        int count = 0;
        for (Store.ClockIn c : store.clock_ins) if (c.employee_id == e.id && c.date.equals(date)) count++;
        if (count >= 2) return err(1, "今天已完成上下班打卡");
        Store.ClockIn c = new Store.ClockIn();
        c.employee_id = e.id;
        c.date = date;
        c.time = Store.format("HH:mm", Store.now());
        store.clock_ins.add(c);
        return ok((count == 0 ? "上班打卡成功 " : "下班打卡成功 ") + c.time, m("time", c.time));
    }

    private Map<String, Object> speedGetOrder(Request r, Store.Employee e) {
        Store.Order o = null;
        for (Store.Order x : store.orders) {
            if (x.status == 1 && r.has("verify_code") && r.p("verify_code").equals(x.verify_code)) o = x;
            for (Store.Item it : x.items) {
                if (r.has("order_info_id") && it.id == r.i("order_info_id", 0)) o = x;
            }
        }
        if (o == null) return err(1, "无效的核销码");
        if (o.status == 0) return err(1, "订单已取消");
        if (o.store_id != e.store_id) return err(1, "该订单不属于本门店");
        if (o.buy_type == 3) {
            if (o.order_status != 0) return err(1, "该订单已接单");
            o.order_status = 1;
            // 接单的员工接手未分配的项目；订单里没有他的项目时整单由他服务
            boolean mine = false;
            for (Store.Item it : o.items) if (it.service_people == e.id) mine = true;
            for (Store.Item it : o.items) if (it.service_people == 0 || !mine) it.service_people = e.id;
            return ok("接单成功，开始服务", null);
        }
        if (o.buy_type == 0 && o.address_id == -1) {
            if (o.pay_status != 1) return err(1, "订单未支付");
            if (o.order_status >= 2) return err(1, "该订单已提货");
            o.order_status = 2;
            return ok("核销成功，顾客已提货", null);
        }
        return err(1, "该订单无需核销");
    }

    private Map<String, Object> completeOrder(Request r, Store.Employee e) {
        List<Store.Order> done = new ArrayList<>();
        for (String s : r.p("order_info_ids").split(",")) {
            if (s.trim().isEmpty()) continue;
            Store.Order found = null;
            for (Store.Order o : store.orders) {
                for (Store.Item it : o.items) if (String.valueOf(it.id).equals(s.trim())) found = o;
            }
            if (found == null) return err(1, "服务项目不存在");
            if (found.status == 0) return err(1, "订单已取消");
            if (found.order_status == 0) return err(1, "请先扫码接单");
            if (found.order_status >= 2) return err(1, "该订单已完成服务");
            if (!done.contains(found)) done.add(found);
        }
        if (done.isEmpty()) return err(1, "请选择服务项目");
        for (Store.Order o : done) o.order_status = 2;
        return ok("服务已完成", null);
    }

    Map<String, Object> detailView(Request r, Store.Order o, Store.Item it) {
        Store.Employee e = store.employee(it.service_people);
        return m("id", String.valueOf(it.id), "uid", String.valueOf(o.uid), "order_id", String.valueOf(o.id),
                "qr_code", abs(r, "static/qrcode/" + o.verify_code + ".png"), "order_no", o.order_no,
                "pay_type", o.pay_type, "buy_type", o.buy_type, "pay_status", o.pay_status, "pay_time", o.pay_time,
                "order_status", o.order_status, "total_price", o.total_price, "address_id", String.valueOf(o.address_id),
                "goods_id", String.valueOf(it.goods_id), "goods_name", it.goods_name,
                "goods_model_id", String.valueOf(it.goods_model_id), "goods_model", it.goods_model,
                "goods_price", it.goods_price, "goods_num", it.goods_num, "is_service", it.is_service,
                "type_id", String.valueOf(it.type_id), "store_id", String.valueOf(o.store_id), "verify_code", o.verify_code,
                "do_time", it.do_time, "do_time_text", it.do_time > 0 ? Store.day(it.do_time) : "",
                "create_time", o.create_time, "cover_id", "", "cover_img", abs(r, it.cover_img),
                "cover_id_text", abs(r, it.cover_img), "service_people", String.valueOf(it.service_people),
                "phone", o.phone == null ? "" : o.phone, "status", o.status, "order_status_text", Api.statusText(o),
                "employee", e == null ? null : m("id", e.id, "employee_no", e.employee_no, "employee_name", e.employee_name,
                        "head_img", 0, "sex", e.sex, "head_img_text", abs(r, e.head_img), "sex_text", e.sex == 2 ? "女" : "男"));
    }

    private Map<String, Object> userListOfService(Request r, Store.Employee e) {
        List<Object> list = new ArrayList<>();
        List<Store.QueueEntry> entries = new ArrayList<>();
        for (Store.QueueEntry q : store.queue) if (q.service_people == e.id && q.status < 2) entries.add(q);
        Collections.sort(entries, new Comparator<Store.QueueEntry>() {
            @Override
            public int compare(Store.QueueEntry a, Store.QueueEntry b) {
                return a.queue_no - b.queue_no;
            }
        });
        for (Store.QueueEntry q : entries) {
            list.add(m("line_num", q.line_num, "phone", "", "cover_id_text", abs(r, "static/avatar/guest.png"), "uid", 0,
                    "service_people", e.id, "queue_no", q.queue_no, "queue_status", q.status, "detail", new ArrayList<>()));
        }
        for (Store.Order o : store.orders) {
            if (o.status == 0 || o.buy_type != 3 || o.line_num != 0 || o.order_status >= 2) continue;
            List<Object> detail = new ArrayList<>();
            for (Store.Item it : o.items) if (it.service_people == e.id) detail.add(detailView(r, o, it));
            if (detail.isEmpty()) continue;
            Store.User u = store.user(o.uid);
            list.add(m("line_num", 0, "phone", o.phone == null ? "" : o.phone,
                    "cover_id_text", abs(r, u == null ? "static/avatar/default.png" : u.head_img), "uid", o.uid,
                    "service_people", e.id, "order_no", o.order_no, "order_status", o.order_status, "detail", detail));
        }
        return ok("", list);
    }

    private Map<String, Object> queueNoQuery(Store.Employee e) {
        Store.Shop shop = store.shop(e.store_id);
        return ok("", shop == null ? 0 : shop.current_no);
    }

    private Map<String, Object> noticeUser(Store.Employee e) {
        Store.QueueEntry next = null;
        for (Store.QueueEntry q : store.queue) {
            if (q.service_people == e.id && q.status == 0 && (next == null || q.queue_no < next.queue_no)) next = q;
        }
        if (next == null) return err(1, "暂无排队的顾客");
        next.status = 1;
        Store.Shop shop = store.shop(next.store_id);
        if (shop != null) shop.current_no = next.queue_no;
        return ok("请" + next.queue_no + "号顾客（手环" + next.line_num + "）到" + e.employee_name + "处服务", next.queue_no);
    }

    private Map<String, Object> referOrder(Request r, Store.Employee e) {
        String query = r.p("query_num");
        if (query.isEmpty()) return err(1, "请输入手环号码");
        List<Map<String, String>> lines;
        try {
            lines = Api.parseOrderInfo(r.p("order_info"));
        } catch (RuntimeException ex) {
            return err(1, "订单信息格式错误");
        }
        if (lines.isEmpty()) return err(1, "请选择服务项目");
        int lineNum = Api.isPhone(query) ? 0 : r.i("query_num", -1);
        if (lineNum < 0) return err(1, "手环号码不正确");
        Store.User customer = lineNum == 0 ? store.userByPhone(query) : null;
        List<Store.Item> items = new ArrayList<>();
        for (Map<String, String> line : lines) {
            int modelId = Api.parseInt(Api.nz(line.get("goods_model_id")));
            Store.Goods g = store.goodsOfModel(modelId);
            Store.Model md = store.model(g, modelId);
            if (md == null) {
                g = store.goods(Api.parseInt(Api.nz(line.get("goods_id"))));
                md = g == null || g.models.isEmpty() ? null : g.models.get(0);
            }
            if (md == null || g.is_service != 1) return err(1, "服务项目不存在");
            Store.Item it = new Store.Item();
            it.goods_id = g.id;
            it.goods_model_id = md.id;
            it.goods_name = g.goods_name;
            it.goods_model = md.goods_model;
            it.goods_num = 1;
            it.is_service = 1;
            it.type_id = g.type_id;
            it.goods_price = store.unitPrice(g, md, customer);
            it.cover_img = md.cover_img != null ? md.cover_img : g.cover_img;
            // 未填服务人员时记为当前员工
            Store.Employee people = store.employee(Api.parseInt(Api.nz(line.get("service_people"))));
            it.service_people = people == null ? e.id : people.id;
            it.do_time = Store.startOfDay(Store.now());
            items.add(it);
        }
        Store.Order o = api.newOrder(customer == null ? 0 : customer.id, 3, items, lineNum == 0 ? query : "");
        o.line_num = lineNum;
        o.store_id = e.store_id;
        o.address_id = -1;
        o.order_status = 2; // 服务完成，待付款
        for (Store.QueueEntry q : store.queue) {
            if (q.line_num == lineNum && q.service_people == e.id && q.status < 2) q.status = 2;
        }
        return ok("提交成功", m("order_no", o.order_no, "total_price", o.total_price));
    }

    private Map<String, Object> goodsListByType(Request r, Store.Employee me) {
        Store.Employee e = r.has("employee_id") ? store.employee(r.i("employee_id", 0)) : me;
        if (e == null) return err(1, "服务人员不存在");
        List<Object> list = new ArrayList<>();
        for (Store.Goods g : api.servicesOf(e)) {
            for (Store.Model md : g.models) {
                String cover = abs(r, md.cover_img != null ? md.cover_img : g.cover_img);
                list.add(m("id", String.valueOf(g.id), "goods_id", String.valueOf(g.id), "goods_model_id", String.valueOf(md.id),
                        "goods_name", g.goods_name, "goods_model", md.goods_model, "goods_price", md.price,
                        "cover_img", cover, "cover_id_text", cover, "is_service", 1, "type_id", String.valueOf(g.type_id),
                        "goods_num", 1, "status", 1, "store_id", String.valueOf(g.store_id)));
            }
        }
        return ok("", list);
    }

    private Map<String, Object> typeList() {
        List<Object> list = new ArrayList<>();
        for (Store.GoodsType t : store.goods_types) {
            Store.Block b = store.block(t.block_id);
            if (b != null && b.is_service) list.add(m("id", t.id, "type_name", t.type_name, "block_id", t.block_id));
        }
        return ok("", list);
    }

    private int waiting(Store.Employee e) {
        int n = 0;
        for (Store.QueueEntry q : store.queue) if (q.service_people == e.id && q.status == 0) n++;
        return n;
    }

    private Map<String, Object> employeeList(Request r, Store.Employee me) {
        int type = r.i("type_id", 0);
        if (store.type(type) == null) return err(1, "服务类型不存在");
        List<Object> list = new ArrayList<>();
        list.add(m("id", -1, "type_id", type, "employee_name", "随机", "employee_no", "", "queue_no", 0, "head_img_text", ""));
        for (Store.Employee e : store.employees) {
            if (e.store_id != me.store_id || !e.type_ids.contains(type)) continue;
            list.add(m("id", e.id, "type_id", type, "employee_name", e.employee_name, "employee_no", e.employee_no,
                    "queue_no", waiting(e), "head_img_text", abs(r, e.head_img), "position_name", e.position_name));
        }
        return ok("", list);
    }

    private Map<String, Object> fenpei(Request r, Store.Employee me) {
        int lineNum = r.i("line_num", 0);
        if (lineNum <= 0) return err(1, "请输入正确的手环号码");
        List<Map<String, String>> lines;
        try {
            lines = Api.parseOrderInfo(r.p("order_info"));
        } catch (RuntimeException ex) {
            return err(1, "分配信息格式错误");
        }
        if (lines.isEmpty()) return err(1, "请选择服务人员");
        List<Store.Employee> chosen = new ArrayList<>();
        List<Integer> types = new ArrayList<>();
        for (Map<String, String> line : lines) {
            int type, people;
            try {
                type = Integer.parseInt(Api.nz(line.get("type_id")));
                people = Integer.parseInt(Api.nz(line.get("service_people")));
            } catch (NumberFormatException ex) {
                return err(1, "分配信息格式错误");
            }
            Store.GoodsType t = store.type(type);
            if (t == null) return err(1, "服务类型不存在");
            Store.Employee e = people == -1 ? pickByQueue(me.store_id, type) : store.employee(people);
            if (e == null) return err(1, "「" + t.type_name + "」暂无服务人员");
            chosen.add(e);
            types.add(type);
        }
        Store.Shop shop = store.shop(me.store_id);
        StringBuilder nums = new StringBuilder();
        for (int i = 0; i < chosen.size(); i++) {
            Store.QueueEntry q = new Store.QueueEntry();
            q.id = store.nextId();
            q.store_id = me.store_id;
            q.line_num = lineNum;
            q.type_id = types.get(i);
            q.service_people = chosen.get(i).id;
            q.queue_no = shop == null ? q.id : ++shop.last_no;
            q.status = 0;
            q.create_time = Store.fmt(Store.now());
            store.queue.add(q);
            nums.append(i == 0 ? "" : "、").append(chosen.get(i).employee_name).append(" ").append(q.queue_no).append("号");
        }
        return ok("分配成功：" + nums, null);
    }

    private Store.Employee pickByQueue(int storeId, int type) {
        Store.Employee best = null;
        for (Store.Employee e : store.employees) {
            if (e.store_id != storeId || !e.type_ids.contains(type)) continue;
            if (best == null || waiting(e) < waiting(best)) best = e;
        }
        return best;
    }

    private Map<String, Object> vipApplyList(Request r) {
        List<Object> list = new ArrayList<>();
        for (int i = store.user_vips.size() - 1; i >= 0; i--) {
            Store.UserVip v = store.user_vips.get(i);
            Store.User u = store.user(v.uid);
            Store.VipCard c = store.card(v.card_id);
            int members = 0;
            for (Store.Member mb : store.members) if (mb.vip_id == v.id) members++;
            list.add(m("id", v.id, "uid", v.uid, "nickname", u == null ? "" : u.nickname, "phone", u == null ? "" : u.username,
                    "head_img_text", abs(r, u == null ? "" : u.head_img), "level_name", c == null ? "" : c.level_name,
                    "vip_type", v.vip_type, "vip_price", c == null ? "0.00" : c.vip_price, "member_count", members,
                    "create_time", v.create_time, "expire_time", v.expire_time));
        }
        return ok("", Api.pageOf(list, r.i("page", 1), r.i("list_rows", 10)));
    }

    private Map<String, Object> applyList(Request r, Store.Employee e) {
        Store.Shop shop = store.shop(e.store_id);
        List<Object> list = new ArrayList<>();
        for (int i = store.leaves.size() - 1; i >= 0; i--) {
            Store.Leave l = store.leaves.get(i);
            if (l.employee_id != e.id) continue;
            list.add(m("id", l.id, "apply_type", l.apply_type, "apply_reason", l.apply_reason,
                    "apply_start_time", Store.fmt(l.apply_start_time), "apply_end_time", Store.fmt(l.apply_end_time),
                    "is_pass", l.is_pass, "is_pass_text", l.is_pass == 1 ? "通过" : l.is_pass == 2 ? "拒绝" : "审核中",
                    "create_time", l.create_time,
                    "employee", m("employee_name", e.employee_name, "position_name", e.position_name,
                            "store", m("store_name", shop == null ? "" : shop.store_name))));
        }
        return ok("", Api.pageOf(list, r.i("page", 1), r.i("list_rows", 10)));
    }

    private Map<String, Object> postApply(Request r, Store.Employee e) {
        long start, end;
        try {
            start = Long.parseLong(r.p("apply_start_time"));
        } catch (NumberFormatException ex) {
            return err(1, "请选择开始时间");
        }
        try {
            end = Long.parseLong(r.p("apply_end_time"));
        } catch (NumberFormatException ex) {
            return err(1, "请选择结束时间");
        }
        if (end < start) return err(1, "结束时间不能早于开始时间");
        if (r.p("apply_reason").isEmpty()) return err(1, "请填写请假事由");
        Store.Leave l = new Store.Leave();
        l.id = store.nextId();
        l.employee_id = e.id;
        l.apply_type = r.i("apply_type", 1);
        l.apply_start_time = start;
        l.apply_end_time = end;
        l.apply_reason = r.p("apply_reason");
        l.is_pass = 0;
        l.create_time = Store.fmt(Store.now());
        store.leaves.add(l);
        return ok("提交成功，请等待审核", m("id", l.id));
    }

    private Map<String, Object> noticeInfo(Request r) {
        for (Store.Notice n : store.notices) {
            if (n.id == r.i("notice_id", 0)) {
                return ok("", m("id", n.id, "notice_title", n.notice_title, "notice_time", n.notice_time,
                        "notice_address", n.notice_address, "notice_department", n.notice_department,
                        "notice_content", n.notice_content));
            }
        }
        return err(1, "通知不存在");
    }
}
