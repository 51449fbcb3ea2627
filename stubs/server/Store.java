// Stand-in for the app's backend: the in-memory data store, seeded from seed.json.
package server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

/**
 * Everything the server knows. The lists are public so tests can read them; the server changes
 * them only while holding the lock of this object.
 */
public class Store {

    // 种子数据（seed.json 里的字段名与这里一致）
    public String app_version = "1.0.20";
    public String update_url = "";
    public List<Shop> shops = new ArrayList<>();
    public List<Block> blocks = new ArrayList<>();
    public List<GoodsType> goods_types = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Activity> activities = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Employee> employees = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<Region> regions = new ArrayList<>();
    public List<VipCard> cards = new ArrayList<>();
    public List<UserVip> user_vips = new ArrayList<>();
    public List<Member> members = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Work> works = new ArrayList<>();
    public List<CourseType> course_types = new ArrayList<>();
    public List<Course> courses = new ArrayList<>();
    public List<Subject> subjects = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    public List<Leave> leaves = new ArrayList<>();
    public List<QueueEntry> queue = new ArrayList<>();

    // 运行中产生的数据
    public List<Advert> adverts = new ArrayList<>();
    public List<Upload> uploads = new ArrayList<>();
    public List<ClockIn> clock_ins = new ArrayList<>();
    /** token → user id */
    public Map<String, Integer> user_tokens = new HashMap<>();
    /** token → employee id */
    public Map<String, Integer> employee_tokens = new HashMap<>();
    /** phone → SMS code */
    public Map<String, String> verify_codes = new HashMap<>();
    /** upload path (below /upload/) → bytes */
    public transient Map<String, byte[]> files = new HashMap<>();

    private int seq = 1000;
    private final transient Random random = new Random();

    public static class Shop {
        public int id;
        public String store_name, address, phone, city, region, lat, lng, logo, business_hours;
        public int product_count;
        /** 当前叫到的排号 */
        public int current_no;
        /** 今日已发的最大排号 */
        public int last_no;
    }

    public static class Block {
        public int id;
        public String block_name;
        public boolean is_service;
    }

    public static class GoodsType {
        public int id, block_id;
        public String type_name;
    }

    public static class Goods {
        public int id, block_id, type_id, store_id, activity_id, sales, is_service, is_show_home;
        public String goods_name, goods_describe, cover_img, postage = "0.00";
        public List<String> photos = new ArrayList<>();
        public List<String> content_imgs = new ArrayList<>();
        public List<Model> models = new ArrayList<>();
    }

    public static class Model {
        public int id, stock_num, model_sales;
        public String goods_no, goods_model, model_describe, price, vip_price, old_price, buy_price, activity_price, cover_img;
    }

    public static class Activity {
        public int id;
        public String activity_name, activity_img, activity_desc, content, start_time, end_time;
        public List<Integer> goods_ids = new ArrayList<>();
    }

    public static class Banner {
        public int id, activity_id;
        public String banner_img, banner_link;
    }

    public static class Employee {
        public int id, store_id, user_id, sex, identify;
        public String employee_no, password, employee_name, phone, head_img, position_name, score = "5.0";
        public List<Integer> type_ids = new ArrayList<>();
        /** 最近一次签发的员工 token */
        public String token;
    }

    public static class User {
        public int id, sex, store_no, vip_id;
        public String username, password, nickname, birthday, head_img, top_phone, create_time;
    }

    public static class UserVip {
        public int id, uid, card_id, vip_type;
        public String order_no, create_time, expire_time;
    }

    public static class VipCard {
        public int id, kind, vip_type, member_limit, days;
        public String level_name, vip_price, desc;
    }

    public static class Member {
        public int id, uid, pid, vip_id, is_child;
        public String name, phone, id_card, face_img, create_time;
    }

    public static class Address {
        public int id, uid, is_default, province_id, city_id, region_id;
        public String name, phone, address;
    }

    public static class Region {
        public int id, pid;
        public String name;
    }

    public static class Order {
        public int id, uid, buy_type, pay_status, order_status, pay_type, address_id, store_id, block_id, line_num;
        /** 1 有效，0 已取消 */
        public int status = 1;
        public long create_unix, pay_time;
        public String order_no, total_price, total_postage = "0.00", verify_code, phone, create_time;
        public String express_name, express_phone, express_logo, logistics_no;
        public List<Trace> traces = new ArrayList<>();
        public List<Item> items = new ArrayList<>();
        /** 课程订单的课程、广告订单的广告 */
        public int video_id, advert_id;
        /** seed only: 几天前下的单 */
        public int days_ago;
    }

    public static class Item {
        public int id, order_id, goods_id, goods_model_id, goods_num, is_service, type_id, service_people, commented;
        public long do_time;
        public String goods_name, goods_model, goods_price, cover_img;
        /** seed only: 预约日期相对今天的天数 */
        public int do_day;
    }

    public static class Trace {
        public String time, context;
    }

    public static class Comment {
        public int id, uid, goods_id, employee_id, order_info_id, score;
        public String content, goods_model, create_time;
        public List<String> photos = new ArrayList<>();
    }

    public static class Work {
        public int id, uid, employee_id, zan, share;
        public String type, video_url, img_url, cover_img, describe, create_time;
        public List<Integer> zan_uids = new ArrayList<>();
    }

    public static class CourseType {
        public int id;
        public String type_name;
    }

    public static class Course {
        public int id, type_id, sales, is_hot;
        public String video_name, video_desc, cover_img, price, teacher_name;
        public List<Clip> clips = new ArrayList<>();
    }

    public static class Clip {
        public int video_id, is_free;
        public String title, duration, video_url;
    }

    public static class Subject {
        public int day_offset;
        public String subject_name, subject_describe, teacher_name, time;
    }

    public static class Notice {
        public int id, store_id;
        public String notice_title, notice_time, notice_address, notice_department, notice_content;
    }

    public static class Leave {
        public int id, employee_id, apply_type, is_pass;
        public long apply_start_time, apply_end_time;
        public String apply_reason, create_time;
    }

    public static class QueueEntry {
        public int id, store_id, line_num, type_id, service_people, queue_no;
        /** 0 排队中，1 已叫号，2 已完成 */
        public int status;
        public String create_time;
    }

    public static class Advert {
        public int id, uid, day, pay_status;
        public String content, total_price, order_no, create_time;
        public List<Integer> barbershop = new ArrayList<>();
    }

    public static class Upload {
        public int id, uid;
        /** picture / video */
        public String kind, path, name, create_time;
    }

    public static class ClockIn {
        public int employee_id;
        public String date, time;
    }

    // ---- loading ----

    static Store load(String file) {
        Store s;
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(r, Store.class);
        } catch (IOException e) {
            throw new IllegalStateException("seed file not readable: " + file, e);
        }
        s.files = new HashMap<>();
        s.seq = Math.max(s.seq, 1000);
        s.prepare();
        return s;
    }

    /** Fills in what the seed leaves out: times, item names and prices, order totals. */
    private void prepare() {
        long today = startOfDay(now());
        for (User u : users) {
            if (u.create_time == null) u.create_time = fmt(now() - 30 * 86400L);
        }
        for (UserVip v : user_vips) {
            VipCard c = card(v.card_id);
            if (v.create_time == null) v.create_time = fmt(now() - 20 * 86400L);
            if (v.expire_time == null && c != null) v.expire_time = fmt(now() + (c.days - 20) * 86400L);
        }
        for (Member m : members) {
            if (m.create_time == null) m.create_time = fmt(now() - 20 * 86400L);
        }
        for (Order o : orders) {
            o.create_unix = now() - o.days_ago * 86400L - 3600;
            o.create_time = fmt(o.create_unix);
            if (o.pay_status == 1 && o.pay_time == 0) o.pay_time = o.create_unix + 600;
            if (o.verify_code == null) o.verify_code = newVerifyCode();
            User u = user(o.uid);
            BigDecimal total = BigDecimal.ZERO;
            for (Item it : o.items) {
                it.order_id = o.id;
                if (it.id == 0) it.id = nextId();
                Goods g = o.buy_type == 0 || o.buy_type == 3 ? goods(it.goods_id) : null;
                Model m = model(g, it.goods_model_id);
                if (g != null && m != null) {
                    it.goods_name = g.goods_name;
                    it.goods_model = m.goods_model;
                    it.is_service = g.is_service;
                    it.type_id = g.type_id;
                    it.cover_img = m.cover_img != null ? m.cover_img : g.cover_img;
                    if (it.goods_price == null) it.goods_price = unitPrice(g, m, u);
                    if (o.block_id == 0) o.block_id = g.block_id;
                    if (o.store_id == 0) o.store_id = g.store_id;
                }
                if (it.goods_num == 0) it.goods_num = 1;
                if (it.is_service == 1 && it.do_time == 0) it.do_time = today + it.do_day * 86400L;
                total = total.add(money(it.goods_price).multiply(new BigDecimal(it.goods_num)));
            }
            if (o.total_price == null) o.total_price = total.add(money(o.total_postage)).setScale(2).toPlainString();
        }
        for (Comment c : comments) {
            if (c.create_time == null) c.create_time = fmt(now() - 5 * 86400L);
        }
        for (Work w : works) {
            if (w.create_time == null) w.create_time = fmt(now() - 3 * 86400L);
        }
        for (Leave l : leaves) {
            if (l.create_time == null) l.create_time = fmt(now() - 10 * 86400L);
            if (l.apply_start_time == 0) l.apply_start_time = today - 9 * 86400L;
            if (l.apply_end_time == 0) l.apply_end_time = today - 8 * 86400L;
        }
        for (QueueEntry q : queue) {
            if (q.create_time == null) q.create_time = fmt(now());
            Shop shop = shop(q.store_id);
            if (shop != null && q.queue_no > shop.last_no) shop.last_no = q.queue_no;
        }
        int max = 0;
        for (Object o : allWithIds()) max = Math.max(max, idOf(o));
        seq = Math.max(seq, max + 1);
    }

    private List<Object> allWithIds() {
        List<Object> all = new ArrayList<>();
        all.addAll(users);
        all.addAll(addresses);
        all.addAll(orders);
        all.addAll(comments);
        all.addAll(works);
        all.addAll(members);
        all.addAll(user_vips);
        all.addAll(leaves);
        all.addAll(queue);
        for (Order o : orders) all.addAll(o.items);
        return all;
    }

    private static int idOf(Object o) {
        try {
            return o.getClass().getField("id").getInt(o);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    // ---- ids, codes, time, money ----

    public synchronized int nextId() {
        return seq++;
    }

    String newVerifyCode() {
        while (true) {
            String code = String.valueOf(10000000 + random.nextInt(90000000));
            boolean used = false;
            for (Order o : orders) {
                if (code.equals(o.verify_code)) used = true;
            }
            if (!used) return code;
        }
    }

    String newToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    String smsCode() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    static final TimeZone TZ = TimeZone.getTimeZone("Asia/Shanghai");

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String fmt(long unix) {
        return format("yyyy-MM-dd HH:mm:ss", unix);
    }

    static String day(long unix) {
        return format("yyyy-MM-dd", unix);
    }

    static String format(String pattern, long unix) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TZ);
        return f.format(new Date(unix * 1000));
    }

    static long startOfDay(long unix) {
        Calendar c = Calendar.getInstance(TZ);
        c.setTimeInMillis(unix * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /** "yyyy-MM-dd" → unix seconds at 00:00, or -1. */
    static long parseDay(String s) {
        if (s == null) return -1;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TZ);
        f.setLenient(false);
        try {
            return f.parse(s.trim()).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return -1;
        }
    }

    static BigDecimal money(String s) {
        if (s == null || s.trim().isEmpty()) return BigDecimal.ZERO;
        return new BigDecimal(s.trim()).setScale(2, java.math.RoundingMode.HALF_UP);
    }

    static String money(BigDecimal d) {
        return d.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    // ---- lookups ----

    public User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) if (u.username.equals(phone)) return u;
        return null;
    }

    public Employee employee(int id) {
        for (Employee e : employees) if (e.id == id) return e;
        return null;
    }

    public Employee employeeOfUser(int uid) {
        if (uid == 0) return null;
        for (Employee e : employees) if (e.user_id == uid) return e;
        return null;
    }

    public Shop shop(int id) {
        for (Shop s : shops) if (s.id == id) return s;
        return null;
    }

    public Goods goods(int id) {
        for (Goods g : goods) if (g.id == id) return g;
        return null;
    }

    public Model model(Goods g, int modelId) {
        if (g == null) return null;
        for (Model m : g.models) if (m.id == modelId) return m;
        return null;
    }

    /** The goods that holds a model id. */
    public Goods goodsOfModel(int modelId) {
        for (Goods g : goods) if (model(g, modelId) != null) return g;
        return null;
    }

    public GoodsType type(int id) {
        for (GoodsType t : goods_types) if (t.id == id) return t;
        return null;
    }

    public Block block(int id) {
        for (Block b : blocks) if (b.id == id) return b;
        return null;
    }

    public VipCard card(int id) {
        for (VipCard c : cards) if (c.id == id) return c;
        return null;
    }

    public UserVip userVip(int id) {
        for (UserVip v : user_vips) if (v.id == id) return v;
        return null;
    }

    public Region region(int id) {
        for (Region r : regions) if (r.id == id) return r;
        return null;
    }

    public Order order(int id) {
        for (Order o : orders) if (o.id == id) return o;
        return null;
    }

    public Order orderByNo(String no) {
        for (Order o : orders) if (o.order_no.equals(no)) return o;
        return null;
    }

    public Course course(int id) {
        for (Course c : courses) if (c.id == id) return c;
        return null;
    }

    public Work work(int id) {
        for (Work w : works) if (w.id == id) return w;
        return null;
    }

    public Upload upload(int id) {
        for (Upload u : uploads) if (u.id == id) return u;
        return null;
    }

    public boolean isVip(User u) {
        return u != null && u.vip_id != 0 && userVip(u.vip_id) != null;
    }

    /** The price one unit costs this user: activity price, then VIP price, then list price. */
    public String unitPrice(Goods g, Model m, User u) {
        if (g.activity_id > 0 && m.activity_price != null) return m.activity_price;
        if (isVip(u) && m.vip_price != null) return m.vip_price;
        return m.price;
    }

    public boolean courseBought(User u, Course c) {
        if (money(c.price).signum() == 0) return true;
        if (u == null) return false;
        for (Order o : orders) {
            if (o.uid == u.id && o.buy_type == 1 && o.video_id == c.id && o.pay_status == 1) return true;
        }
        return false;
    }

}
