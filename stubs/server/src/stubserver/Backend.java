/*
 * Part of the stand-in of the app's server (stubs/server), for local runs and tests: the state it
 * keeps while it runs (users, codes, coupons, collections, records, groups, orders, plans...) and
 * the answer of each endpoint of the app's Api/*.java, as {status, msg, data} with "200" for success.
 */
package stubserver;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class Backend {

    private static final String OK = "200";
    private static final String REFUSED = "400";

    private final Seed seed;
    /** http://127.0.0.1:<port>/ : put in front of every picture and video path. */
    private final String base;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, Seed.Exam> exams = new LinkedHashMap<String, Seed.Exam>();
    private final Map<Integer, Seed.Subject> subjects = new LinkedHashMap<Integer, Seed.Subject>();
    private final Map<Integer, Seed.Exam> examOfSubject = new HashMap<Integer, Seed.Exam>();
    private final Map<String, Seed.Lesson> lessons = new LinkedHashMap<String, Seed.Lesson>();
    private final Map<String, Seed.Subject> subjectOfLesson = new HashMap<String, Seed.Subject>();
    private final Map<Integer, Seed.Article> articles = new LinkedHashMap<Integer, Seed.Article>();
    private final Map<Integer, Integer> articleReads = new HashMap<Integer, Integer>();
    private final Map<Integer, Seed.Crowd> crowds = new LinkedHashMap<Integer, Seed.Crowd>();
    private final Map<Integer, Set<String>> crowdMembers = new HashMap<Integer, Set<String>>();
    private final Map<String, Seed.Question> questions = new LinkedHashMap<String, Seed.Question>();

    private final Map<String, User> users = new LinkedHashMap<String, User>();
    /** Codes that may still be used, by phone; a login or registration uses its code up. */
    private final Map<String, String> pendingCodes = new HashMap<String, String>();
    /** The money of each order, by order number. */
    private final Map<String, String> orders = new HashMap<String, String>();
    private final List<Map<String, Object>> feedback = new ArrayList<Map<String, Object>>();
    private int nextUserId = 2001;
    private int orderSeq = 0;

    /** Also the shape of the seed's users; the lists from coupons on start empty. */
    static class User {
        String userId;
        String mobile;
        String password;
        String userName;
        String signature = "";
        String pic;
        Double longitude;
        Double latitude;
        List<String> friends = new ArrayList<String>();
        /** The status of each coupon: "1" unused, "2" used. */
        final List<String> coupons = new ArrayList<String>();
        /** Subjects whose coupon lessons this user opened with a coupon. */
        final Set<Integer> unlocked = new HashSet<Integer>();
        /** menuIds, the latest first. */
        final List<String> collected = new ArrayList<String>();
        /** The latest first. */
        final List<Record> records = new ArrayList<Record>();
        String planName;
        String planExamDay;
    }

    static class Record {
        String menuId;
        long longTime;
    }

    Backend(Seed seed, int port) {
        this.seed = seed;
        this.base = "http://127.0.0.1:" + port + "/";
        for (Seed.Exam exam : seed.exams) {
            exams.put(exam.examId, exam);
            for (Seed.Subject subject : exam.subjects) {
                subjects.put(subject.subjectId, subject);
                examOfSubject.put(subject.subjectId, exam);
                for (Seed.Lesson lesson : subject.lessons) {
                    lessons.put(lesson.menuId, lesson);
                    subjectOfLesson.put(lesson.menuId, subject);
                }
            }
        }
        for (Seed.Article article : seed.articles) {
            articles.put(article.articleId, article);
            articleReads.put(article.articleId, article.read);
        }
        for (Seed.Crowd crowd : seed.crowds) {
            crowds.put(crowd.crowdId, crowd);
            crowdMembers.put(crowd.crowdId, new LinkedHashSet<String>(crowd.members));
        }
        for (Seed.Question question : seed.questions) {
            questions.put(question.questionId, question);
        }
        for (User user : seed.users) {
            users.put(user.userId, user);
        }
    }

    /** The answer of the endpoint at path (as in Api/*.java, no leading slash), or null if none. */
    synchronized Map<String, Object> handle(String path, Map<String, String> q) {
        switch (path) {
            case "send": return send(q.get("mobile"), q.get("type"));
            case "register": return register(q.get("mobile"), q.get("code"), q.get("userName"), q.get("passWord"));
            case "login": return login(q.get("mobile"), q.get("code"));
            case "clogin": return clogin(q.get("mobile"), q.get("password"));
            case "chat/gettoken": return token(q.get("userId"));
            case "course/subject": return courseSubject(q.get("examId"), q.get("userId"));
            case "course/menu": return courseMenu(q.get("subjectId"), q.get("userId"));
            case "course/detail": return courseDetail(q.get("menuId"));
            case "collect/add": return collectAdd(q.get("userId"), q.get("menuId"));
            case "collect/show": return collectShow(q.get("userId"));
            case "record/add": return recordAdd(q.get("userId"), q.get("menuId"), q.get("longTime"));
            case "record/show": return recordShow(q.get("userId"));
            case "coupon/show": return couponShow(q.get("userId"));
            case "coupon/used": return couponUsed(q.get("userId"), q.get("subjectId"));
            case "order/show": return orderShow();
            case "order/add": return orderAdd(q.get("money"), q.get("userId"));
            case "order/pay": return orderPay(q.get("orderNo"), q.get("productName"), q.get("payType"));
            case "friend/crowd": return friendCrowd(q.get("userId"));
            case "friend/addcrowd": return friendAddCrowd(q.get("crowdId"), q.get("userId"));
            case "friend/find": return friendFind(q.get("userId"), q.get("longitude"), q.get("latitude"));
            case "friend/show": return friendShow(q.get("userId"));
            case "feedback/add": return feedbackAdd(q.get("userId"), q.get("content"), q.get("mobile"));
            case "plan/add": return planAdd(q.get("userId"), q.get("name"), q.get("examDay"));
            case "plan/detail": return planDetail(q.get("userId"));
            case "success": return shareSuccess(q.get("userId"));
            case "auth": return auth(q.get("userId"), q.get("picfront"), q.get("picback"));
            case "center/detail": return centerDetail(q.get("userId"));
            case "center/edit": return centerEdit(q.get("userId"), q.get("type"), q.get("data"));
            case "life/show": return lifeShow(q.get("type"));
            case "help/question": return helpQuestion();
            default: return null;
        }
    }

    synchronized String lastCode(String mobile) {
        return pendingCodes.get(mobile);
    }

    // ---------------------------------------------------------------- login and registration

    private Map<String, Object> send(String mobile, String type) {
        if (blank(mobile)) {
            return refuse("请输入手机号", null);
        }
        if (!mobile.matches("1\\d{10}")) {
            return refuse("手机号格式不正确", null);
        }
        User user = userByMobile(mobile);
        // The app's screens send type "1" for a login code and "2" for a registration code.
        if ("1".equals(type) && user == null) {
            return refuse("该手机号尚未注册", null);
        }
        if ("2".equals(type) && user != null) {
            return refuse("该手机号已注册", null);
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        pendingCodes.put(mobile, code);
        // In this stub the code only goes to standard output and can be read back with lastCode;
        // no text message is sent.
        System.out.println("[stub SMS] to " + mobile + " (type " + type + "): code " + code);
        return ok("验证码已发送", null);
    }

    private Map<String, Object> register(String mobile, String code, String userName, String passWord) {
        if (blank(mobile)) {
            return refuse("请输入手机号", null);
        }
        if (userByMobile(mobile) != null) {
            return refuse("该手机号已注册", null);
        }
        if (blank(code)) {
            return refuse("请输入验证码", null);
        }
        if (!code.equals(pendingCodes.get(mobile))) {
            return refuse("验证码错误", null);
        }
        if (blank(passWord)) {
            return refuse("请输入密码", null);
        }
        pendingCodes.remove(mobile);
        User user = new User();
        user.userId = String.valueOf(nextUserId++);
        user.mobile = mobile;
        user.password = passWord;
        user.userName = blank(userName) ? "用户" + mobile.substring(mobile.length() - 4) : userName;
        user.pic = "img/avatar_" + user.userId + ".png";
        for (int i = 0; i < seed.newUserCoupons; i++) {
            user.coupons.add("1");
        }
        for (String friendId : seed.newUserFriends) {
            user.friends.add(friendId);
            users.get(friendId).friends.add(user.userId);
        }
        users.put(user.userId, user);
        return ok("注册成功", loginData(user));
    }

    private Map<String, Object> login(String mobile, String code) {
        User user = userByMobile(mobile);
        if (user == null) {
            return refuse("该手机号尚未注册", null);
        }
        if (blank(code) || !code.equals(pendingCodes.get(mobile))) {
            return refuse("验证码错误", null);
        }
        pendingCodes.remove(mobile);
        return ok("登录成功", loginData(user));
    }

    private Map<String, Object> clogin(String mobile, String password) {
        User user = userByMobile(mobile);
        if (user == null) {
            return refuse("该手机号尚未注册", null);
        }
        if (blank(password)) {
            return refuse("请输入密码", null);
        }
        if (!password.equals(user.password)) {
            return refuse("密码错误", null);
        }
        return ok("登录成功", loginData(user));
    }

    private Map<String, Object> loginData(User user) {
        return obj("userId", user.userId);
    }

    private Map<String, Object> token(String userId) {
        User user = users.get(userId);
        if (user == null) {
            return noUser(null);
        }
        return ok("获取成功", obj("token", "token-" + user.userId));
    }

    // ---------------------------------------------------------------- courses

    private Map<String, Object> courseSubject(String examId, String userId) {
        User user = users.get(userId);
        if (user == null) {
            return noUser(new ArrayList<Object>());
        }
        Seed.Exam exam = exams.get(examId);
        String coupons = String.valueOf(unusedCoupons(user));
        List<Object> data = new ArrayList<Object>();
        for (Seed.Subject subject : exam.subjects) {
            List<Object> menu = new ArrayList<Object>();
            for (Seed.Lesson lesson : subject.lessons) {
                Map<String, Object> row = lessonRow(lesson, subject, user);
                row.put("coupons", coupons);
                menu.add(row);
            }
            data.add(obj("subjectId", subject.subjectId, "name", subject.name, "menu", menu));
        }
        return ok("获取成功", data);
    }

    private Map<String, Object> courseMenu(String subjectId, String userId) {
        User user = users.get(userId);
        if (user == null) {
            return noUser(new ArrayList<Object>());
        }
        Seed.Subject subject = subjects.get(Integer.valueOf(subjectId));
        List<Object> data = new ArrayList<Object>();
        for (Seed.Lesson lesson : subject.lessons) {
            data.add(lessonRow(lesson, subject, user));
        }
        return ok("获取成功", data);
    }

    /** is_free "2" plays, "1" is locked; money "1" means the lesson needs the membership. */
    private Map<String, Object> lessonRow(Seed.Lesson lesson, Seed.Subject subject, User user) {
        boolean member = "member".equals(lesson.kind);
        boolean open = "free".equals(lesson.kind)
                || ("coupon".equals(lesson.kind) && user.unlocked.contains(subject.subjectId));
        return obj("menuId", lesson.menuId, "name", lesson.name, "longTime", lesson.longTime,
                "playNum", lesson.playNum, "is_free", open ? "2" : "1", "money", member ? "1" : "0");
    }

    private Map<String, Object> courseDetail(String menuId) {
        Seed.Lesson lesson = lessons.get(menuId);
        Seed.Subject subject = subjectOfLesson.get(menuId);
        return ok("获取成功", obj("menuId", lesson.menuId, "subjectId", String.valueOf(subject.subjectId), "name", lesson.name,
                "longTime", lesson.longTime, "playNum", lesson.playNum, "desc", lesson.desc,
                "url", base + "video/" + lesson.menuId + ".mp4"));
    }

    private Map<String, Object> collectAdd(String userId, String menuId) {
        User user = users.get(userId);
        if (user == null) {
            return noUser(null);
        }
        if (user.collected.contains(menuId)) {
            return refuse("您已收藏过该课程", null);
        }
        user.collected.add(0, menuId);
        return ok("收藏成功", null);
    }

    private Map<String, Object> collectShow(String userId) {
        User user = users.get(userId);
        if (user == null) {
            return noUser(new ArrayList<Object>());
        }
        List<Object> data = new ArrayList<Object>();
        for (String menuId : user.collected) {
            Seed.Lesson lesson = lessons.get(menuId);
            Seed.Subject subject = subjectOfLesson.get(menuId);
            Seed.Exam exam = examOfSubject.get(subject.subjectId);
            data.add(obj("pic", abs(subject.pic), "name", lesson.name, "longTime", lesson.longTime,
                    "academy", exam.academy, "exam", exam.name, "collect", collectCount(lesson)));
        }
        return ok("获取成功", data);
    }

    private int collectCount(Seed.Lesson lesson) {
        int count = lesson.collect;
        for (User user : users.values()) {
            if (user.collected.contains(lesson.menuId)) {
                count++;
            }
        }
        return count;
    }

    private Map<String, Object> recordAdd(String userId, String menuId, String longTime) {
        User user = users.get(userId);
        if (user == null) {
            return noUser(null);
        }
        // The course lists send an empty longTime when a lesson is opened: watched up to 0.
        long position = longTime.isEmpty() ? 0 : Long.parseLong(longTime);
        for (Iterator<Record> it = user.records.iterator(); it.hasNext(); ) {
            if (it.next().menuId.equals(menuId)) {
                it.remove();
            }
        }
        Record record = new Record();
        record.menuId = menuId;
        record.longTime = position;
        user.records.add(0, record);
        return ok("记录成功", null);
    }

    private Map<String, Object> recordShow(String userId) {
        User user = users.get(userId);
        if (user == null) {
            return noUser(new ArrayList<Object>());
        }
        List<Object> data = new ArrayList<Object>();
        for (Record record : user.records) {
            Seed.Lesson lesson = lessons.get(record.menuId);
            Seed.Subject subject = subjectOfLesson.get(record.menuId);
            data.add(obj("pic", abs(subject.pic), "name", lesson.name,
                    "longTime", String.valueOf(record.longTime)));
        }
        return ok("获取成功", data);
    }

    // ---------------------------------------------------------------- coupons, orders, payment

    private Map<String, Object> couponShow(String userId) {
        User user = users.get(userId);
        if (user == null) {
            return noUser(new ArrayList<Object>());
        }
        List<Object> data = new ArrayList<Object>();
        for (String status : user.coupons) {
            data.add(obj("status", status));
        }
        return ok("获取成功", data);
    }

    /** One coupon opens the coupon lessons of one subject for this user. */
    private Map<String, Object> couponUsed(String userId, String subjectId) {
        User user = users.get(userId);
        if (user == null) {
            return noUser(null);
        }
        Integer id = Integer.valueOf(subjectId);
        if (user.unlocked.contains(id)) {
            return ok("该科目已用过优惠券，可直接观看", null);
        }
        int unused = user.coupons.indexOf("1");
        if (unused >= 0) {
            user.coupons.set(unused, "2");
            user.unlocked.add(id);
            return ok("使用成功，剩余优惠券" + unusedCoupons(user) + "张", null);
        }
        return refuse("优惠券不足，快去分享获取优惠券吧", null);
    }

    private Map<String, Object> orderShow() {
        List<Object> data = new ArrayList<Object>();
        for (Seed.Exam exam : exams.values()) {
            data.add(obj("examId", exam.examId, "name", exam.name));
        }
        return ok("获取成功", data);
    }

    private Map<String, Object> orderAdd(String money, String userId) {
        User user = users.get(userId);
        if (user == null) {
            return noUser(null);
        }
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())
                + String.format(Locale.US, "%04d", ++orderSeq);
        orders.put(orderNo, money);
        return ok("下单成功", obj("orderNo", orderNo));
    }

    /** Answers the parameters the pay SDKs take: Alipay's order string, WeChat's as a JSON string. */
    private Map<String, Object> orderPay(String orderNo, String productName, String payType) {
        String total = new BigDecimal(orders.get(orderNo)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        if ("alipay".equals(payType)) {
            String biz = "{\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + total
                    + "\",\"subject\":\"" + productName + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String unsigned = "app_id=2016000000000000&biz_content=" + enc(biz) + "&charset=utf-8"
                    + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + enc(timestamp) + "&version=1.0";
            // In this stub sign is the hex SHA-256 digest of the unsigned string, whereas with
            // sign_type RSA2 Alipay expects an RSA signature made with SHA-256 over that string.
            return ok("获取成功", unsigned + "&sign=" + enc(digest("SHA-256", unsigned)));
        }
        // "wxpay"
        String nonce = digest("MD5", orderNo + random.nextLong()).substring(0, 16);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String prepayId = "wx" + orderNo;
        // In this stub the sign is the upper-case MD5 of these fields alone; WeChat Pay's MD5
        // signing appends the merchant API key to the string before hashing.
        String sign = digest("MD5", "appid=wx0000000000000000&noncestr=" + nonce + "&package=Sign=WXPay"
                + "&partnerid=1900000109&prepayid=" + prepayId + "&timestamp=" + time).toUpperCase(Locale.US);
        String json = "{\"appid\":\"wx0000000000000000\",\"partnerid\":\"1900000109\",\"prepayid\":\"" + prepayId
                + "\",\"package\":\"Sign=WXPay\",\"noncestr\":\"" + nonce + "\",\"timestamp\":\"" + time
                + "\",\"sign\":\"" + sign + "\"}";
        return ok("获取成功", json);
    }

    // ---------------------------------------------------------------- groups and friends

    private Map<String, Object> friendCrowd(String userId) {
        User user = users.get(userId);
        if (user == null) {
            return noUser(obj("crowd", new ArrayList<Object>()));
        }
        List<Object> crowdList = new ArrayList<Object>();
        for (Seed.Crowd crowd : crowds.values()) {
            Set<String> members = crowdMembers.get(crowd.crowdId);
            // The app shows 加入该群 for status "1" (not joined) and 开始讨论 otherwise.
            crowdList.add(obj("crowdId", crowd.crowdId, "name", crowd.name, "pic", abs(crowd.pic), "desc", crowd.desc,
                    "number", members.size(), "status", members.contains(user.userId) ? "2" : "1"));
        }
        return ok("获取成功", obj("crowd", crowdList,
                "user_info", obj("userId", user.userId, "name", user.userName, "pic", abs(user.pic))));
    }

    private Map<String, Object> friendAddCrowd(String crowdId, String userId) {
        User user = users.get(userId);
        if (user == null) {
            return noUser(null);
        }
        Set<String> members = crowdMembers.get(Integer.valueOf(crowdId));
        if (members.contains(user.userId)) {
            return refuse("您已经在该群里了", null);
        }
        members.add(user.userId);
        return ok("加入成功", null);
    }

    /** Other users with a known place, the nearest first; distance in km. The caller's place is kept. */
    private Map<String, Object> friendFind(String userId, String longitude, String latitude) {
        final User user = users.get(userId);
        if (user == null) {
            return noUser(new ArrayList<Object>());
        }
        final Double lon = toDouble(longitude);
        final Double lat = toDouble(latitude);
        if (lon == null || lat == null) {
            return refuse("无法获取您的位置", new ArrayList<Object>());
        }
        user.longitude = lon;
        user.latitude = lat;
        List<User> others = new ArrayList<User>();
        for (User other : users.values()) {
            if (other != user && other.longitude != null && other.latitude != null) {
                others.add(other);
            }
        }
        Collections.sort(others, new Comparator<User>() {
            @Override
            public int compare(User a, User b) {
                return Double.compare(km(lat, lon, a.latitude, a.longitude), km(lat, lon, b.latitude, b.longitude));
            }
        });
        List<Object> data = new ArrayList<Object>();
        for (User other : others) {
            double distance = Math.round(km(lat, lon, other.latitude, other.longitude) * 100) / 100.0;
            data.add(obj("friendId", other.userId, "userName", other.userName, "pic", abs(other.pic),
                    "distance", distance));
        }
        return ok("获取成功", data);
    }

    /** Haversine distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0088 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Map<String, Object> friendShow(String userId) {
        User user = users.get(userId);
        if (user == null) {
            return noUser(new ArrayList<Object>());
        }
        List<Object> data = new ArrayList<Object>();
        for (String friendId : user.friends) {
            User friend = users.get(friendId);
            data.add(obj("friendId", friend.userId, "userName", friend.userName, "pic", abs(friend.pic)));
        }
        return ok("获取成功", data);
    }

    // ---------------------------------------------------------------- the me tab

    private Map<String, Object> feedbackAdd(String userId, String content, String mobile) {
        User user = users.get(userId);
        if (user == null) {
            return noUser(null);
        }
        if (blank(content)) {
            return refuse("请输入反馈内容", null);
        }
        feedback.add(obj("userId", user.userId, "content", content, "mobile", mobile == null ? "" : mobile,
                "time", System.currentTimeMillis()));
        return ok("提交成功，感谢您的反馈", null);
    }

    private Map<String, Object> planAdd(String userId, String name, String examDay) {
        User user = users.get(userId);
        if (user == null) {
            return noUser(null);
        }
        if (blank(name)) {
            return refuse("请输入考试名称", null);
        }
        if (blank(examDay)) {
            return refuse("请选择考试日期", null);
        }
        user.planName = name;
        user.planExamDay = examDay;
        return ok("学习计划已保存", null);
    }

    private Map<String, Object> planDetail(String userId) {
        User user = users.get(userId);
        if (user == null) {
            return noUser(null);
        }
        if (user.planName == null) {
            return refuse("您还没有制定学习计划", null);
        }
        return ok("获取成功", obj("name", user.planName, "examDay", user.planExamDay));
    }

    private Map<String, Object> shareSuccess(String userId) {
        User user = users.get(userId);
        if (user == null) {
            return noUser(null);
        }
        user.coupons.add("1");
        return ok("分享成功，获得一张优惠券", null);
    }

    private Map<String, Object> auth(String userId, String picfront, String picback) {
        User user = users.get(userId);
        if (user == null) {
            return noUser(null);
        }
        if (blank(picfront)) {
            return refuse("请上传身份证正面照片", null);
        }
        if (blank(picback)) {
            return refuse("请上传身份证反面照片", null);
        }
        return ok("提交成功，请等待审核", null);
    }

    private Map<String, Object> centerDetail(String userId) {
        User user = users.get(userId);
        if (user == null) {
            return noUser(null);
        }
        return ok("获取成功", obj("pic", abs(user.pic), "userName", user.userName, "signature", user.signature));
    }

    /** type as the app's screens send it: "1" name, "2" signature, "3" avatar URL, "4" password. */
    private Map<String, Object> centerEdit(String userId, String type, String data) {
        User user = users.get(userId);
        if (user == null) {
            return noUser(null);
        }
        if ("2".equals(type)) {
            user.signature = data;
            return ok("修改成功", null);
        }
        if (blank(data)) {
            return refuse("修改内容不能为空", null);
        }
        if ("1".equals(type)) {
            user.userName = data;
        } else if ("3".equals(type)) {
            user.pic = data;
        } else {
            user.password = data;
            return ok("密码修改成功", null);
        }
        return ok("修改成功", null);
    }

    // ---------------------------------------------------------------- articles and help

    private Map<String, Object> lifeShow(String type) {
        List<Object> data = new ArrayList<Object>();
        for (Seed.Article article : articles.values()) {
            if (type.equals(article.type)) {
                data.add(obj("articleId", article.articleId, "name", article.name, "pic", abs(article.pic),
                        "read", articleReads.get(article.articleId)));
            }
        }
        return ok("获取成功", data);
    }

    private Map<String, Object> helpQuestion() {
        List<Object> data = new ArrayList<Object>();
        for (Seed.Question question : questions.values()) {
            data.add(obj("questionId", question.questionId, "title", question.title));
        }
        return ok("获取成功", data);
    }

    // ---------------------------------------------------------------- for the web pages

    /** The article for kaojing.html, counting one more read; null if there is none. */
    synchronized Seed.Article readArticle(String articleId) {
        Seed.Article article = articles.get(Integer.valueOf(articleId));
        articleReads.put(article.articleId, articleReads.get(article.articleId) + 1);
        return article;
    }

    synchronized int reads(int articleId) {
        return articleReads.get(articleId);
    }

    synchronized Seed.Question question(String questionId) {
        return questions.get(questionId);
    }

    synchronized String userName(String userId) {
        User user = userId == null ? null : users.get(userId);
        return user == null ? null : user.userName;
    }

    // ---------------------------------------------------------------- helpers

    private static int unusedCoupons(User user) {
        int count = 0;
        for (String status : user.coupons) {
            if ("1".equals(status)) {
                count++;
            }
        }
        return count;
    }

    private User userByMobile(String mobile) {
        if (mobile == null) {
            return null;
        }
        for (User user : users.values()) {
            if (mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    private String abs(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return base + path;
    }

    private static Map<String, Object> ok(String msg, Object data) {
        return reply(OK, msg, data);
    }

    private static Map<String, Object> refuse(String msg, Object data) {
        return reply(REFUSED, msg, data);
    }

    private static Map<String, Object> noUser(Object data) {
        return refuse("用户不存在，请重新登录", data);
    }

    private static Map<String, Object> reply(String status, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("status", status);
        reply.put("msg", msg);
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Double toDouble(String s) {
        try {
            return s == null ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String digest(String algorithm, String s) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            return hex(md.digest(s.getBytes("UTF-8")));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
