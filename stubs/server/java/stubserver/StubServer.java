// Stands in for the app's server (the HTTP API behind UStudySdk and the app's OkGo calls), which cannot be had.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The app's server on localhost. Each path of the app's settings file (src/main/assets/actions.properties) is served
 * by the handler of its setting name, plus the few paths the app builds itself (upload/save, question/save,
 * question/reply, createwebcate) and the small files its answers link to (lessons' videos, course trailers, live
 * replays, train pages, the app's package), under the settings' base_url. State is kept in memory, seeded from
 * /stubserver/seed.json on the class path, and every answer is HTTP 200 with JSON {status, message, result}; 401 in
 * status when a needed token is missing or unknown. Nothing marks an order paid except a price of 0.
 */
public class StubServer {

    public static final int PORT = 18080;

    private static final long DAY = 86400000L, HOUR = 3600000L;
    /** Settings whose last path segment UStudySdk replaces with the id. */
    private static final List<String> LAST_SEGMENT = Arrays.asList("open_course_detail", "na_course",
            "subjectlist_item_detail", "trainlist_item_detail");
    /** Settings that only unreachable code calls. */
    private static final List<String> UNSERVED = Arrays.asList("nahome", "org_list", "requestOrgId",
            "mobilePay", "saveNewAA", "uploadPhoto", "getHonor", "getTimingNeededName", "getSingleQuestionDetail");

    private static HttpServer server;

    /**
     * Starts the server with fresh seeded state; does nothing while it is running.
     */
    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        try {
            StubServer stub = new StubServer();
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.createContext("/", stub::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            server = s;
        } catch (IOException e) {
            throw new IllegalStateException("stubserver: cannot listen on " + port, e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("stubserver listening on http://localhost:" + port + "/");
        Thread.currentThread().join();
    }

    /** A refusal: its status and message go into the JSON answer. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: query, form or multipart parameters, a JSON body, an uploaded file and the token. */
    static class Req {
        String path, token, fileName;
        final Map<String, String> p = new HashMap<>();
        JSONObject json;
        byte[] file;

        String s(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String key) {
            try {
                return Double.parseDouble(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private final long t0 = System.currentTimeMillis();
    private final SecureRandom random = new SecureRandom();
    private final JSONObject seed, org;
    private final Map<String, String> routes = new HashMap<>();
    private final Map<String, JSONObject> users = new LinkedHashMap<>(), courses = new LinkedHashMap<>(),
            nodes = new LinkedHashMap<>(), tests = new LinkedHashMap<>(), subjects = new LinkedHashMap<>(),
            trains = new LinkedHashMap<>(), papers = new HashMap<>(), timings = new HashMap<>(), auths = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>(), refreshTokens = new HashMap<>(),
            regCodes = new HashMap<>(), resetCodes = new HashMap<>();
    private final List<JSONObject> studies = new ArrayList<>(), orders = new ArrayList<>(), enrols = new ArrayList<>(),
            favs = new ArrayList<>(), notes = new ArrayList<>(), questions = new ArrayList<>(),
            comments = new ArrayList<>(), attempts = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int seq = 1000;
    private final String baseUrl;

    private StubServer() throws IOException {
        Properties settings = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(settingsFile()), StandardCharsets.UTF_8)) {
            settings.load(in);
        }
        for (String name : settings.stringPropertyNames()) {
            String path = settings.getProperty(name).trim();
            if (!name.equals("base_url") && !UNSERVED.contains(name)) {
                routes.put(LAST_SEGMENT.contains(name) ? path.substring(0, Math.max(0, path.lastIndexOf('/'))) : path, name);
            }
        }
        baseUrl = settings.getProperty("base_url").trim();
        routes.put("upload/save", "upload");
        routes.put("uxapi/qa/ua/question/save", "question_save");
        routes.put("uxapi/qa/ua/question/reply", "question_reply");
        routes.put("uxapi/live/ua/realtimeanswer/createwebcate", "createwebcate");
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        org = seed.getJSONObject("org");
        for (Object n : org.getJSONArray("noticeList")) {
            ((JSONObject) n).put("publishTime", time(-((JSONObject) n).getDoubleValue("ago")));
        }
        for (JSONObject c : list(seed, "courses")) {
            c.put("startMs", t0 + c.getLongValue("start") * DAY);
            c.put("endMs", t0 + c.getLongValue("end") * DAY);
            c.put("pictureUrl", "/course/" + c.getString("courseId") + ".jpg");
            courses.put(c.getString("ocId"), c);
            for (JSONObject chapter : list(c, "catalogs")) {
                for (JSONObject n : list(chapter, "children")) {
                    n.put("parentId", chapter.getString("id"));
                    n.put("ocId", c.getString("ocId"));
                    if (n.containsKey("startH")) {
                        n.put("startMs", t0 + (long) (n.getDoubleValue("startH") * HOUR));
                    }
                    nodes.put(n.getString("id"), n);
                }
            }
        }
        for (JSONObject t : list(seed, "tests")) {
            t.put("totalScore", list(t, "questions").stream().mapToDouble(q -> q.getDoubleValue("score")).sum());
            tests.put(t.getString("id"), t);
        }
        list(seed, "subjects").forEach(s -> subjects.put(s.getString("id"), s));
        for (JSONObject t : list(seed, "trains")) {
            for (String k : new String[]{"enrollStart", "enrollEnd", "start", "end"}) {
                t.put(k + "Ms", t0 + t.getLongValue(k) * DAY);
            }
            trains.put(t.getString("id"), t);
        }
        for (JSONObject u : list(seed, "users")) {
            JSONArray messages = new JSONArray();
            for (Object m : u.getJSONArray("messages")) {
                messages.add(o("content", m, "addTime", time(0)));
            }
            u.put("messages", messages);
            for (JSONObject e : list(u, "integral")) {
                e.put("eventTime", time(-e.getDoubleValue("ago")));
            }
            users.put(u.getString("id"), u);
            for (Object ocId : u.getJSONArray("enrolled")) {
                JSONObject c = courses.get(ocId);
                pay(newOrder(u, 1, c.getString("ocId"), c.getString("title"), Collections.singletonList(c.getString("ocId")), 0));
            }
        }
        for (JSONObject q : list(seed, "questions")) {
            JSONObject c = courses.get(q.getString("ocId"));
            q.putAll(o("id", id("q"), "refId", c.getString("courseId"), "refName", c.getString("title"), "refTwoId", c.getString("ocId"),
                    "addTime", time(-q.getDoubleValue("ago"))));
            list(q, "replys").forEach(r -> r.put("addTime", time(-r.getDoubleValue("ago"))));
            questions.add(q);
        }
        for (JSONObject m : list(seed, "comments")) {
            JSONObject c = courses.get(m.getString("ocId"));
            m.putAll(o("id", id("cm"), "refId", c.getString("courseId"), "refType", 0, "appraiseTime", time(-m.getDoubleValue("ago"))));
            comments.add(m);
        }
    }

    /** The app's settings file, found from the working directory or one of its parents. */
    private static File settingsFile() {
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "src/main/assets/actions.properties");
            if (f.isFile()) {
                return f;
            }
        }
        throw new IllegalStateException("stubserver: src/main/assets/actions.properties not found above " + System.getProperty("user.dir"));
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] linked = linkedFile(path);
        if (linked != null) {
            ex.getResponseHeaders().set("Content-Type", path.endsWith(".html") ? "text/html;charset=UTF-8"
                    : path.endsWith(".apk") ? "application/vnd.android.package-archive"
                    : path.endsWith(".srt") ? "text/plain;charset=UTF-8" : "video/mp4");
            ex.sendResponseHeaders(200, linked.length);
            ex.getResponseBody().write(linked);
            ex.close();
            return;
        }
        JSONObject answer;
        try {
            Req r = read(ex);
            synchronized (this) {
                answer = o("status", 200, "message", "success", "result", dispatch(r));
            }
        } catch (Fail f) {
            answer = o("status", f.status, "message", f.getMessage(), "result", null);
        } catch (RuntimeException e) {
            answer = o("status", 500, "message", String.valueOf(e), "result", null);
        }
        byte[] body = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath().replaceAll("^/+|\\s", "");
        r.token = ex.getRequestHeaders().getFirst("access_token");
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && boundary.find()) {
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary.group(1)))) {
                int cut = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("(?<!file)name=\"([^\"]*)\"").matcher(part);
                if (cut < 0 || !name.find() || name.start() > cut) {
                    continue;
                }
                byte[] data = part.substring(cut + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0)).getBytes(StandardCharsets.ISO_8859_1);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, cut));
                if (file.find()) {
                    r.file = data;
                    r.fileName = file.group(1);
                } else {
                    r.p.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
        } else if (type.contains("json")) {
            r.json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        } else {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        }
        return r;
    }

    private static void form(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private Object dispatch(Req r) {
        String name = routes.get(r.path);
        String id = name == null && r.path.lastIndexOf('/') > 0 ? r.path.substring(r.path.lastIndexOf('/') + 1) : null;
        if (id != null) {
            name = routes.get(r.path.substring(0, r.path.lastIndexOf('/')));
        }
        if (name == null) {
            throw new Fail(404, "接口不存在：" + r.path);
        }
        switch (name) {
            // accounts
            case "regcode": return regCode(r);
            case "register": return register(r);
            case "login": return login(r);
            case "retoken": return retoken(r);
            case "forgetpwd": return forgetCode(r);
            case "restPwd": return resetPassword(r);
            case "myaccount": return profile(user(r));
            // catalogue and home
            case "nahome_slider": return seed.getJSONArray("banners");
            case "nahome_reconmend": return top(findCourses(r, c -> c.getIntValue("recommend") == 1), r, this::courseItem);
            case "nahome_train": return top(findTrains(r, t -> true), r, this::trainItem);
            case "nahome_subject": return top(findSubjects(r), r, this::subjectItem);
            case "course_type": return seed.getJSONArray("courseTypes");
            case "open_course": return page(map(findCourses(r, c -> true), this::courseItem), r);
            case "live_list": return page(map(findCourses(r, c -> c.getIntValue("openType") == 3), this::courseItem), r);
            case "open_course_detail": return openCourse(course(id));
            case "na_course": return courseData(courses.values().stream().filter(c -> c.getString("courseId").equals(id))
                    .findFirst().orElseThrow(() -> new Fail(404, "课程不存在")));
            case "courseComment": return page(filter(comments, m -> m.getString("refId").equals(r.s("refId"))), r);
            case "getIsBelongToSubjectOrTrain": return bundlesOf(id);
            case "subject_course": return page(map(findSubjects(r), this::subjectItem), r);
            case "subjectlist_item_detail": return subjectDetail(subject(id));
            case "getTrainClassify": return o("list", seed.getJSONArray("trainClassify"));
            case "train_course": return page(map(findTrains(r, t -> r.s("projectId").isEmpty()
                    || t.getString("classifyId").equals(r.s("projectId"))), this::trainItem), r);
            case "trainlist_item_detail": return trainDetail(train(id), optUser(r));
            case "live_item_detail_three_tab": return liveTab(course(r.s("ocId")), r.s("playStatus"));
            // organisations
            case "org_getDetail": return orgDetail(r);
            case "getOrgCourse": return top(ownOrg(r) ? findCourses(r, c -> true) : new ArrayList<>(), r, this::courseItem);
            case "getOrgSubject": return top(ownOrg(r) ? findSubjects(r) : new ArrayList<>(), r, this::subjectItem);
            case "getOrgTrain": return top(ownOrg(r) ? findTrains(r, t -> true) : new ArrayList<>(), r, this::trainItem);
            // favourites
            case "fav_add": return favAdd(user(r), r);
            case "fav_cancle": return favCancel(user(r), r);
            case "fav": return page(mine(favs, "userId", user(r)), r);
            case "stuopencourse": return o("have", have(user(r), r.s("refId"), r.s("orderType")));
            // orders and payment
            case "courseOrderSubmit": return courseOrder(user(r), course(r.s("refId")));
            case "subjectOrderSubmit": return subjectPreview(user(r), subject(r.s("refId")));
            case "subjectOrderSave": return subjectOrder(user(r), subject(r.s("refId")));
            case "trainOrderSubmit": return trainPreview(user(r), train(r.s("trainId")), false);
            case "trainOrderAddSubmit": return trainPreview(user(r), train(r.s("trainId")), true);
            case "trainOrderSave": return trainOrder(user(r), train(r.s("trainId")), r.s("detail"), null);
            case "trainOrderAddSave": return trainOrder(user(r), train(r.s("trainId")), r.s("detail"), r.s("id"));
            case "trainFreeTryStudySave": return trainTrial(user(r), train(r.s("trainId")));
            case "getOrderInfoFromAliPay": return payInfo(user(r), r.s("out_trade_no"));
            case "myOrders": return page(map(filter(mine(orders, "userId", user(r)), d -> d.getString("status").equals(r.s("status"))),
                    this::orderItem), r);
            case "cancelOrder": return cancelOrder(user(r), id);
            // person
            case "myIntegral": return page(list(user(r), "integral"), r);
            case "myMessage": return page(list(user(r), "messages"), r);
            case "getAppLatestVersion": return ((JSONObject) seed.getJSONObject("version").clone())
                    .fluentPut("latestApkUrl", baseUrl + seed.getJSONObject("version").getString("latestApkUrl"));
            // my study
            case "study_course_list": return page(studyList(user(r), r), r);
            case "study_subject_list": return nullIfEmpty(page(subjectStudies(user(r)), r));
            case "study_train_list": return nullIfEmpty(page(trainStudies(user(r)), r));
            // course study
            case "getStudyDetail": return studyDetail(study(user(r), id));
            case "courseIndex": return courseIndex(study(user(r), r.s("socId")));
            case "getCourseIsTestStatus": return o("isTest", !owns(user(r), r.s("ocId")) && studyOf(user(r), r.s("ocId")) != null);
            case "getCurCatalog": return curCatalog(study(user(r), id));
            case "clickIndex": return clickIndex(study(user(r), r.s("studyId")), r.s("ccId"));
            case "timing": return timing(study(user(r), r.s("studyId")), r);
            // notes
            case "saveNotebook": return saveNote(user(r), r);
            case "getNotebook": return page(filter(mine(notes, "userId", user(r)), n -> n.getString("refId").equals(r.s("refId"))
                    && (r.s("refSubId").isEmpty() || r.s("refSubId").equals(n.getString("refSubId")))), r);
            // questions and answers
            case "getAskAnswer": return askList(user(r), r);
            case "getSingleQuestionReplys": return replies(user(r), r);
            case "upload": return upload(user(r), r);
            case "question_save": return saveQuestion(user(r), r.json);
            case "question_reply": return reply(user(r), r.json);
            // homework and exams
            case "getAllCatalogWorkOrExam": return testList(user(r), r, false);
            case "getAllCourseFinalWorkOrExam": return testList(user(r), r, true);
            case "getNoSubmit": return openAttempt(user(r), r.s("testId"));
            case "getWorkExam": return newPaper(user(r), test(id));
            case "saveWorkAttemp": return saveAttempt(user(r), r);
            case "getAttempt": return attemptBean(attempt(user(r), id));
            case "getWorkDetail": return testBean(test(id));
            case "saveWorkAnswer": return saveAnswer(user(r), r);
            // comments and certification
            case "submitComment": return submitComment(user(r), r);
            case "submitCommentRecord": return first(filter(mine(comments, "accountId", user(r)), m -> m.getString("refId").equals(r.s("refId"))));
            case "saveUserAuthInfo": return saveAuth(user(r), r);
            case "queryAuthInfo": return auths.get(user(r).getString("id"));
            // live
            case "live_web": return liveWeb(user(r), r.s("refSubId"));
            case "createwebcate": return replays(user(r), r.s("webCastid"));
            default: throw new Fail(404, "接口不存在：" + r.path);
        }
    }

    // ---------------------------------------------------------------- helpers

    static JSONObject o(Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    static List<JSONObject> list(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        return a == null ? new ArrayList<>() : a.toJavaList(JSONObject.class);
    }

    static List<JSONObject> filter(List<JSONObject> all, Predicate<JSONObject> keep) {
        return all.stream().filter(keep).collect(Collectors.toList());
    }

    static List<JSONObject> map(List<JSONObject> all, java.util.function.Function<JSONObject, JSONObject> f) {
        return all.stream().map(f).collect(Collectors.toList());
    }

    /** The records of all whose key holds the user's id. */
    static List<JSONObject> mine(List<JSONObject> all, String key, JSONObject u) {
        return filter(all, x -> u.getString("id").equals(x.getString(key)));
    }

    static JSONObject first(List<JSONObject> all) {
        return all.isEmpty() ? null : all.get(0);
    }

    private String id(String prefix) {
        return prefix + (++seq);
    }

    private String time(double days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t0 + (long) (days * DAY)));
    }

    private String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static double round(double price) {
        return Math.round(price * 100) / 100.0;
    }

    /** {count, pageSize, totalPages, list} of the 1-based page pageIndex of pageSize items (newest kept first by callers). */
    static JSONObject page(List<JSONObject> all, Req r) {
        int size = Math.max(1, r.i("pageSize", 10)), index = Math.max(1, r.i("pageIndex", 1));
        List<JSONObject> list = all.subList(Math.min(all.size(), (index - 1) * size), Math.min(all.size(), index * size));
        return o("count", all.size(), "pageSize", size, "totalPages", (all.size() + size - 1) / size, "list", new ArrayList<>(list));
    }

    static JSONObject nullIfEmpty(JSONObject page) {
        return page.getJSONArray("list").isEmpty() ? null : page;
    }

    /** The first num items: the home and organisation blocks. */
    static List<JSONObject> top(List<JSONObject> all, Req r, java.util.function.Function<JSONObject, JSONObject> f) {
        return map(all.subList(0, Math.min(all.size(), Math.max(0, r.i("num", all.size())))), f);
    }

    private JSONObject user(Req r) {
        JSONObject u = optUser(r);
        if (u == null) {
            throw new Fail(401, "登录已过期，请重新登录");
        }
        return u;
    }

    private JSONObject optUser(Req r) {
        String id = r.token == null ? null : tokens.get(r.token);
        return id == null ? null : users.get(id);
    }

    private JSONObject course(String ocId) {
        JSONObject c = courses.get(ocId);
        if (c == null) {
            throw new Fail(404, "课程不存在");
        }
        return c;
    }

    private JSONObject subject(String id) {
        JSONObject s = subjects.get(id);
        if (s == null) {
            throw new Fail(404, "专题不存在");
        }
        return s;
    }

    private JSONObject train(String id) {
        JSONObject t = trains.get(id);
        if (t == null) {
            throw new Fail(404, "培训班不存在");
        }
        return t;
    }

    private JSONObject test(String id) {
        JSONObject t = tests.get(id);
        if (t == null) {
            throw new Fail(404, "作业或考试不存在");
        }
        return t;
    }

    private boolean ownOrg(Req r) {
        return r.s("orgId").isEmpty() || r.s("orgId").equals(org.getString("id"));
    }

    // ---------------------------------------------------------------- accounts

    private String code(Map<String, String> codes, String mobile) {
        // The code is only printed to this process's standard output. No text message reaches the
        // phone, so whoever tests registration or a password reset reads the six digits from the
        // server console and types them into the app.
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("stubserver: SMS to " + mobile + ": " + code);
        return code;
    }

    private JSONObject byMobile(String mobile) {
        return users.values().stream().filter(u -> u.getString("mobile").equals(mobile)).findFirst().orElse(null);
    }

    private String regCode(Req r) {
        if (!r.s("mobile").matches("1\\d{10}")) {
            throw new Fail(400, "请输入正确的手机号");
        }
        if (byMobile(r.s("mobile")) != null) {
            throw new Fail(400, "该手机号已注册");
        }
        return code(regCodes, r.s("mobile"));
    }

    private String register(Req r) {
        String mobile = r.s("mobile");
        if (byMobile(mobile) != null) {
            throw new Fail(400, "该手机号已注册");
        }
        if (!r.s("validateCode").equals(regCodes.get(mobile))) {
            throw new Fail(400, "验证码错误");
        }
        if (!r.s("password").matches("[0-9a-zA-Z]{6,20}") || !r.s("password").equals(r.s("confirmPassword"))) {
            throw new Fail(400, "密码须为6-20位数字字母组合，且两次一致");
        }
        regCodes.remove(mobile);
        String id = id("u");
        users.put(id, o("id", id, "loginName", mobile, "mobile", mobile, "password", r.s("password"), "avatar", "/avatar/default.png",
                "inOrganiza", r.s("inOrganiza").isEmpty() ? org.getString("id") : r.s("inOrganiza"),
                "messages", new JSONArray(new ArrayList<>(Collections.singletonList(o("content", "欢迎加入开学堂！", "addTime", now())))),
                "integral", new JSONArray(new ArrayList<>(Collections.singletonList(o("eventName", "注册账号", "eventTime", now(), "ivalue", 20))))));
        return "注册成功";
    }

    private JSONObject tokensFor(JSONObject u) {
        String access = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        String refresh = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(access, u.getString("id"));
        refreshTokens.put(refresh, u.getString("id"));
        // The answer announces a lifetime of 7200 seconds, as OAuth-style token answers do, but
        // the tokens map never drops an entry. An access token stays valid until stop() or a
        // restart discards the whole server state. retoken removes only the refresh token it was
        // given, so the older access token keeps working too.
        return o("access_token", access, "refresh_token", refresh, "token_type", "bearer", "expires_in", 7200, "orgPath", org.getString("orgPath"));
    }

    private JSONObject login(Req r) {
        JSONObject u = users.values().stream().filter(x -> (x.getString("loginName").equals(r.s("name"))
                || x.getString("mobile").equals(r.s("name"))) && x.getString("password").equals(r.p.get("password"))).findFirst().orElse(null);
        if (u == null) {
            throw new Fail(400, "用户名或密码错误");
        }
        return tokensFor(u);
    }

    private JSONObject retoken(Req r) {
        String id = refreshTokens.remove(r.s("token"));
        if (id == null) {
            throw new Fail(401, "登录已过期，请重新登录");
        }
        return tokensFor(users.get(id));
    }

    private String forgetCode(Req r) {
        if (byMobile(r.s("mobile")) == null) {
            throw new Fail(400, "该手机号未注册");
        }
        return code(resetCodes, r.s("mobile"));
    }

    private String resetPassword(Req r) {
        JSONObject u = byMobile(r.s("mobile"));
        if (u == null || !r.s("code").equals(resetCodes.get(r.s("mobile")))) {
            throw new Fail(400, "验证码错误");
        }
        if (r.s("newPassword").isEmpty()) {
            throw new Fail(400, "密码不能为空");
        }
        resetCodes.remove(r.s("mobile"));
        u.put("password", r.s("newPassword"));
        return "密码重置成功";
    }

    private JSONObject profile(JSONObject u) {
        return o("id", u.getString("id"), "loginName", u.getString("loginName"), "mobile", u.getString("mobile"), "avatar", u.getString("avatar"),
                "integrate", list(u, "integral").stream().mapToInt(e -> e.getIntValue("ivalue")).sum(),
                "inOrganiza", u.getString("inOrganiza"), "inOrganizaName", org.getString("id").equals(u.getString("inOrganiza")) ? org.getString("name") : null);
    }

    private void message(JSONObject u, String text) {
        u.getJSONArray("messages").add(0, o("content", text, "addTime", now()));
    }

    // ---------------------------------------------------------------- catalogue

    /** 0 not started, 1 running, 2 ended. */
    private int status(JSONObject c) {
        long now = System.currentTimeMillis();
        return now < c.getLongValue("startMs") ? 0 : now > c.getLongValue("endMs") ? 2 : 1;
    }

    private int enrollTimes(JSONObject c) {
        return c.getIntValue("enrollTimes") + filter(studies, s -> s.getString("ocId").equals(c.getString("ocId"))).size();
    }

    private List<JSONObject> findCourses(Req r, Predicate<JSONObject> keep) {
        String openOrg = r.p.containsKey("openOrgId") ? r.s("openOrgId") : r.s("orgId");
        List<JSONObject> found = filter(new ArrayList<>(courses.values()), c -> keep.test(c)
                && (openOrg.isEmpty() || openOrg.equals(org.getString("id")))
                && (r.s("octypeId").isEmpty() || r.s("octypeId").equals(c.getString("typeId")))
                && (r.s("status").isEmpty() || r.s("status").equals(String.valueOf(status(c))))
                && (r.s("openType").isEmpty() || r.s("openType").equals(c.getString("openType")))
                && (r.s("certFlag").isEmpty() || r.s("certFlag").equals(c.getDoubleValue("price") == 0 ? "1" : "0"))
                && (r.s("title").isEmpty() || c.getString("title").contains(r.s("title"))));
        if (r.s("orderby").equals("1")) {
            found.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("startMs")).reversed());
        } else if (r.s("orderby").equals("2")) {
            found.sort(Comparator.comparingInt(this::enrollTimes).reversed());
        }
        return found;
    }

    private List<JSONObject> teachers(JSONObject c) {
        return seed.getJSONArray("teachers").toJavaList(JSONObject.class).stream()
                .filter(t -> c.getJSONArray("teachers").contains(t.getString("id"))).collect(Collectors.toList());
    }

    /** An open-course item of the lists, home and organisation blocks. */
    private JSONObject courseItem(JSONObject c) {
        return o("ocId", c.getString("ocId"), "courseId", c.getString("courseId"), "title", c.getString("title"), "summary", c.getString("summary"),
                "pictureUrl", c.getString("pictureUrl"), "periods", c.getIntValue("periods"), "ocPrice", c.getDoubleValue("price"),
                "showPrice", c.getDoubleValue("price"), "vipPrice", c.getDoubleValue("price"), "openOrgId", org.getString("id"),
                "openOrgName", org.getString("name"), "orgName", org.getString("name"), "openType", c.getIntValue("openType"),
                "status", status(c), "startTime", time(c.getLongValue("start")), "enrollTimes", enrollTimes(c));
    }

    private JSONObject voCourse(JSONObject c) {
        return o("id", c.getString("courseId"), "name", c.getString("title"), "pictureUrl", c.getString("pictureUrl"), "orgName", org.getString("name"),
                "summary", c.getString("summary"), "outline", c.getString("outline"), "propaedeutics", c.getString("propaedeutics"),
                "faq", c.getString("faq"), "hours", c.getIntValue("hours"), "openType", c.getIntValue("openType"),
                "guidePicture", "/course/guide-" + c.getString("courseId") + ".jpg",
                "guideVideo", baseUrl + trailer(c),
                "teachers", teachers(c));
    }

    private JSONObject openCourse(JSONObject c) {
        JSONObject o = courseItem(c);
        o.putAll(o("id", c.getString("ocId"), "price", c.getDoubleValue("price"), "endTime", time(c.getLongValue("end")),
                "byOrder", c.getIntValue("byOrder"), "voCourse", voCourse(c)));
        return o;
    }

    private JSONObject courseData(JSONObject c) {
        JSONObject o = voCourse(c);
        o.put("ocId", c.getString("ocId"));
        return o;
    }

    private List<JSONObject> bundlesOf(String ocId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject t : trains.values()) {
            if (list(t, "items").stream().anyMatch(i -> i.getString("ocId").equals(ocId))) {
                found.add(o("id", t.getString("id"), "name", t.getString("name"), "type", "1"));
            }
        }
        for (JSONObject s : subjects.values()) {
            if (s.getJSONArray("ocIds").contains(ocId)) {
                found.add(o("id", s.getString("id"), "name", s.getString("name"), "type", "2"));
            }
        }
        return found;
    }

    private List<JSONObject> findSubjects(Req r) {
        return filter(new ArrayList<>(subjects.values()), s -> ownOrg(r) && s.getString("name").contains(r.s("name")));
    }

    private List<JSONObject> subjectCourses(JSONObject s) {
        return s.getJSONArray("ocIds").stream().map(courses::get).collect(Collectors.toList());
    }

    private JSONObject subjectItem(JSONObject s) {
        double total = subjectCourses(s).stream().mapToDouble(c -> c.getDoubleValue("price")).sum();
        double show = round(total * s.getDoubleValue("discount"));
        return o("id", s.getString("id"), "name", s.getString("name"), "pictureUrl", s.getString("pictureUrl"), "orgId", org.getString("id"),
                "number", s.getJSONArray("ocIds").size(), "discount", s.getDoubleValue("discount"), "total", total, "price", show, "showPrice", show,
                "description", s.getString("description"), "purpose", s.getString("purpose"), "meaning", s.getString("meaning"));
    }

    private JSONObject ocourse(JSONObject c) {
        JSONObject o = openCourse(c);
        o.put("id", c.getString("ocId"));
        return o;
    }

    private JSONObject subjectDetail(JSONObject s) {
        JSONObject o = subjectItem(s);
        o.put("items", map(subjectCourses(s), c -> o("id", s.getString("id") + "-" + c.getString("ocId"), "specialId", s.getString("id"),
                "ocId", c.getString("ocId"), "price", c.getDoubleValue("price"), "oldPrice", c.getDoubleValue("price"),
                "showPrice", round(c.getDoubleValue("price") * s.getDoubleValue("discount")), "ocourse", ocourse(c))));
        return o;
    }

    private List<JSONObject> findTrains(Req r, Predicate<JSONObject> keep) {
        return filter(new ArrayList<>(trains.values()), t -> keep.test(t) && ownOrg(r) && t.getString("name").contains(r.s("name")));
    }

    /** 0 not started, 1 running, 9 ended. */
    private int trainState(JSONObject t) {
        long now = System.currentTimeMillis();
        return now < t.getLongValue("startMs") ? 0 : now > t.getLongValue("endMs") ? 9 : 1;
    }

    private boolean allowSignup(JSONObject t) {
        long now = System.currentTimeMillis();
        return now >= t.getLongValue("enrollStartMs") && now <= t.getLongValue("enrollEndMs");
    }

    private double itemPrice(JSONObject t, String ocId) {
        return round(courses.get(ocId).getDoubleValue("price") * t.getDoubleValue("discount"));
    }

    private JSONObject trainItem(JSONObject t) {
        List<JSONObject> items = list(t, "items");
        double price = round(items.stream().mapToDouble(i -> itemPrice(t, i.getString("ocId"))).sum());
        return o("id", t.getString("id"), "name", t.getString("name"), "pictureUrl", t.getString("pictureUrl"), "price", price, "showPrice", price,
                "oldPrice", items.stream().mapToDouble(i -> courses.get(i.getString("ocId")).getDoubleValue("price")).sum(),
                "signups", t.getIntValue("signups") + filter(enrols, e -> e.getString("trainId").equals(t.getString("id"))).size(),
                "trainState", trainState(t), "number", items.size(), "passDuration", t.getIntValue("passDuration"),
                "startDate", time(t.getLongValue("start")), "endDate", time(t.getLongValue("end")),
                "enrollStartTime", time(t.getLongValue("enrollStart")), "enrollEndTime", time(t.getLongValue("enrollEnd")));
    }

    private JSONObject trainDetail(JSONObject t, JSONObject u) {
        JSONObject o = trainItem(t);
        boolean allow = allowSignup(t);
        o.putAll(o("description", t.getString("description"), "purpose", t.getString("purpose"), "meaning", t.getString("meaning"),
                "webLink", baseUrl + t.getString("webLink"), "allowSignup", allow,
                "text", allow ? "" : System.currentTimeMillis() < t.getLongValue("enrollStartMs") ? "报名未开始" : "报名已结束",
                "items", map(list(t, "items"), i -> {
                    JSONObject c = courses.get(i.getString("ocId"));
                    return o("ocId", c.getString("ocId"), "title", c.getString("title"), "pictureUrl", c.getString("pictureUrl"),
                            "required", i.getIntValue("required"), "showPrice", itemPrice(t, c.getString("ocId")),
                            "showOldPrice", c.getDoubleValue("price"), "buy", u != null && owns(u, c.getString("ocId")));
                })));
        return o;
    }

    /** 0 forecast, 1 live now, 2 past. */
    private int playStatus(JSONObject node) {
        long now = System.currentTimeMillis(), start = node.getLongValue("startMs");
        return now < start ? 0 : now < start + (long) (node.getDoubleValue("durH") * HOUR) ? 1 : 2;
    }

    private List<JSONObject> liveTab(JSONObject c, String playStatus) {
        List<JSONObject> chapters = new ArrayList<>();
        for (JSONObject chapter : list(c, "catalogs")) {
            List<JSONObject> children = filter(list(chapter, "children"), n -> n.containsKey("startMs")
                    && String.valueOf(playStatus(n)).equals(playStatus));
            if (!children.isEmpty()) {
                chapters.add(o("id", chapter.getString("id"), "name", chapter.getString("name"), "courseId", c.getString("courseId"),
                        "children", map(children, n -> o("id", n.getString("id"), "name", n.getString("name"), "parentId", chapter.getString("id"),
                                "courseId", c.getString("courseId"), "startTime", time((n.getLongValue("startMs") - t0) / (double) DAY),
                                "playStatus", playStatus(n)))));
            }
        }
        return chapters;
    }

    private JSONObject orgDetail(Req r) {
        if (!r.s("orgId").equals(org.getString("id")) && !r.s("orgPath").equals(org.getString("orgPath"))) {
            throw new Fail(404, "机构不存在");
        }
        return o("id", org.getString("id"), "name", org.getString("name"), "logoUrl", org.getString("logoUrl"),
                "orgDescription", org.getString("orgDescription"), "imgList", org.getJSONArray("imgList"), "noticeList", org.getJSONArray("noticeList"));
    }

    // ---------------------------------------------------------------- favourites

    private String favAdd(JSONObject u, Req r) {
        if (r.s("refId").isEmpty() || !Arrays.asList("opencourse", "special", "train").contains(r.s("refType"))) {
            throw new Fail(400, "收藏内容不正确");
        }
        if (filter(favs, f -> f.getString("userId").equals(u.getString("id")) && f.getString("refId").equals(r.s("refId"))).isEmpty()) {
            favs.add(0, o("id", id("fv"), "userId", u.getString("id"), "refId", r.s("refId"), "refType", r.s("refType"),
                    "title", r.s("title"), "addTime", now()));
        }
        return "ok";
    }

    private String favCancel(JSONObject u, Req r) {
        favs.removeIf(f -> f.getString("userId").equals(u.getString("id")) && f.getString("refId").equals(r.s("refId")));
        return "ok";
    }

    // ---------------------------------------------------------------- orders

    private JSONObject studyOf(JSONObject u, String ocId) {
        return first(filter(studies, s -> s.getString("userId").equals(u.getString("id")) && s.getString("ocId").equals(ocId)));
    }

    /** Enrolled through an order, not on trial. */
    private boolean owns(JSONObject u, String ocId) {
        JSONObject s = studyOf(u, ocId);
        return s != null && !s.getBooleanValue("isTest");
    }

    private JSONObject enrolOf(JSONObject u, String trainId) {
        return first(filter(enrols, e -> e.getString("userId").equals(u.getString("id")) && e.getString("trainId").equals(trainId)));
    }

    private List<JSONObject> ordersOf(JSONObject u, String refId, String status) {
        return filter(orders, d -> d.getString("userId").equals(u.getString("id")) && d.getString("refId").equals(refId)
                && d.getString("status").equals(status));
    }

    private JSONObject newOrder(JSONObject u, int type, String refId, String name, List<String> ocIds, double total) {
        JSONObject d = o("id", id("od"), "userId", u.getString("id"), "accountName", u.getString("loginName"), "orderType", type,
                "orderTypeName", new String[]{"", "课程", "专题", "培训班"}[type], "refId", refId, "orderName", name, "refName", name,
                "ocIds", new JSONArray(new ArrayList<>(ocIds)), "total", round(total), "status", "1", "statusName", "未付款",
                "orderTime", now(), "orgId", org.getString("id"), "orgName", org.getString("name"));
        orders.add(0, d);
        return d;
    }

    /** Marks the order paid and enrols its user; called for free orders only (nothing here takes payments). */
    private JSONObject pay(JSONObject d) {
        JSONObject u = users.get(d.getString("userId"));
        d.putAll(o("status", "5", "statusName", "已付款", "payTime", now()));
        for (Object ocId : d.getJSONArray("ocIds")) {
            JSONObject s = studyOf(u, (String) ocId);
            if (s == null) {
                s = newStudy(u, (String) ocId);
            }
            s.put("isTest", false);
            s.put("orderId", d.getString("id"));
        }
        if (d.getIntValue("orderType") == 3) {
            JSONObject e = enrolOf(u, d.getString("refId"));
            if (e == null) {
                enrols.add(o("id", id("te"), "userId", u.getString("id"), "trainId", d.getString("refId"), "status", 5));
            } else {
                e.put("status", 5);
            }
        }
        message(u, "您已成功购买《" + d.getString("orderName") + "》，可以在我的学习中开始学习。");
        return d;
    }

    private JSONObject newStudy(JSONObject u, String ocId) {
        JSONObject s = o("id", id("st"), "userId", u.getString("id"), "ocId", ocId, "isTest", false, "orderId", null,
                "startTime", now(), "progress", new JSONObject(), "cur", null);
        studies.add(0, s);
        return s;
    }

    private JSONObject orderItem(JSONObject d) {
        JSONObject o = (JSONObject) d.clone();
        o.remove("ocIds");
        o.put("status", d.getIntValue("status"));
        List<JSONObject> cs = d.getJSONArray("ocIds").stream().map(courses::get).collect(Collectors.toList());
        JSONObject c = cs.isEmpty() ? null : cs.get(0);
        o.put("pictureUrl", d.getIntValue("orderType") == 2 ? subjects.get(d.getString("refId")).getString("pictureUrl")
                : d.getIntValue("orderType") == 3 ? trains.get(d.getString("refId")).getString("pictureUrl") : c == null ? null : c.getString("pictureUrl"));
        o.put("courseTeachers", c == null ? "" : teachers(c).stream().map(t -> t.getString("loginName")).collect(Collectors.joining(",")));
        o.put("personNum", c == null ? 0 : enrollTimes(c));
        return o;
    }

    private JSONObject have(JSONObject u, String refId, String orderType) {
        boolean buy;
        String orderId = null;
        if ("1".equals(orderType)) {
            JSONObject s = studyOf(u, refId);
            if (s != null && !s.getBooleanValue("isTest")) {
                orderId = s.getString("orderId");
            }
            buy = orderId != null || orders.stream().anyMatch(d -> d.getString("userId").equals(u.getString("id"))
                    && d.getString("status").equals("1") && d.getJSONArray("ocIds").contains(refId));
        } else {
            JSONObject paid = first(ordersOf(u, refId, "5"));
            orderId = paid == null ? null : paid.getString("id");
            buy = orderId != null || !ordersOf(u, refId, "1").isEmpty();
        }
        boolean favorite = favs.stream().anyMatch(f -> f.getString("userId").equals(u.getString("id")) && f.getString("refId").equals(refId));
        return o("buy", buy, "favorites", favorite, "orderId", orderId, "accountId", u.getString("id"), "totalTime", 0);
    }

    private JSONObject courseOrder(JSONObject u, JSONObject c) {
        String ocId = c.getString("ocId");
        if (owns(u, ocId)) {
            throw new Fail(400, "您已购买该课程");
        }
        if (orders.stream().anyMatch(d -> d.getString("userId").equals(u.getString("id")) && d.getString("status").equals("1")
                && d.getJSONArray("ocIds").contains(ocId))) {
            throw new Fail(400, "您有该课程的未支付订单，请到我的订单中支付");
        }
        JSONObject d = newOrder(u, 1, ocId, c.getString("title"), Collections.singletonList(ocId), c.getDoubleValue("price"));
        // The seeded enrolments, courseOrder, subjectOrder and trainOrder are the only callers of
        // pay(), and each calls it only when the order's total is 0. Nothing else sets status 5,
        // so an order with a price stays at status 1 (unpaid) until it is cancelled.
        if (d.getDoubleValue("total") == 0) {
            pay(d);
        }
        return o("orderId", d.getString("id"), "isPay", d.getString("status").equals("5"), "total", d.getDoubleValue("total"));
    }

    private JSONObject subjectPreview(JSONObject u, JSONObject s) {
        JSONObject o = subjectItem(s);
        double unowned = subjectCourses(s).stream().filter(c -> !owns(u, c.getString("ocId"))).mapToDouble(c -> c.getDoubleValue("price")).sum();
        o.putAll(o("showPrice", round(unowned * s.getDoubleValue("discount")), "ocourses", subjectCourses(s).stream().map(c -> c.getString("ocId"))
                .filter(id -> owns(u, id)).collect(Collectors.joining("|"))));
        o.put("items", map(subjectCourses(s), c -> o("id", s.getString("id") + "-" + c.getString("ocId"), "specialId", s.getString("id"),
                "ocId", c.getString("ocId"), "price", c.getDoubleValue("price"), "oldPrice", c.getDoubleValue("price"),
                "showPrice", round(c.getDoubleValue("price") * s.getDoubleValue("discount")), "buy", owns(u, c.getString("ocId")),
                "picturUrl", c.getString("pictureUrl"), "personNum", enrollTimes(c),
                "courseTeachers", teachers(c).stream().map(t -> t.getString("loginName")).collect(Collectors.joining(",")),
                "ocourse", o("id", c.getString("ocId"), "title", c.getString("title"), "courseId", c.getString("courseId"),
                        "openType", c.getIntValue("openType"), "ocPrice", c.getDoubleValue("price")))));
        return o;
    }

    private JSONObject subjectOrder(JSONObject u, JSONObject s) {
        if (!ordersOf(u, s.getString("id"), "5").isEmpty()) {
            throw new Fail(400, "您已购买该专题");
        }
        if (!ordersOf(u, s.getString("id"), "1").isEmpty()) {
            throw new Fail(400, "您有该专题的未支付订单，<br/>请到我的订单中支付");
        }
        List<String> unowned = subjectCourses(s).stream().map(c -> c.getString("ocId")).filter(id -> !owns(u, id)).collect(Collectors.toList());
        JSONObject d = newOrder(u, 2, s.getString("id"), s.getString("name"), unowned, subjectPreview(u, s).getDoubleValue("showPrice"));
        return saveBean(d.getDoubleValue("total") == 0 ? pay(d) : d);
    }

    private static JSONObject saveBean(JSONObject d) {
        return o("id", d.getString("id"), "orderName", d.getString("orderName"), "refName", d.getString("refName"),
                "status", d.getIntValue("status"), "total", d.getDoubleValue("total"));
    }

    private JSONObject trainPreview(JSONObject u, JSONObject t, boolean adding) {
        JSONObject e = enrolOf(u, t.getString("id"));
        if (adding && e == null) {
            throw new Fail(400, "您还没有报名该培训班");
        }
        return o("id", e == null ? null : e.getString("id"), "status", e == null ? 0 : e.getIntValue("status"), "trainId", t.getString("id"),
                "trainName", t.getString("name"), "invoice", 0, "ocourses", list(t, "items").stream().map(i -> i.getString("ocId"))
                        .filter(id -> owns(u, id)).collect(Collectors.joining("|")));
    }

    private JSONObject trainOrder(JSONObject u, JSONObject t, String detail, String enrolId) {
        JSONObject e = enrolOf(u, t.getString("id"));
        if (enrolId == null && !allowSignup(t)) {
            throw new Fail(400, "现在不能报名");
        }
        if (enrolId != null && (e == null || !e.getString("id").equals(enrolId))) {
            throw new Fail(400, "您还没有报名该培训班");
        }
        if (!filter(orders, d -> d.getString("userId").equals(u.getString("id")) && d.getString("refId").equals(t.getString("id"))
                && d.getString("status").equals("1")).isEmpty()) {
            throw new Fail(400, "您有该培训班的未支付订单，<br/>请到我的订单中支付");
        }
        List<JSONObject> items = list(t, "items");
        List<String> chosen = Arrays.asList(detail.split("\\s*,\\s*"));
        List<String> buying = items.stream().map(i -> i.getString("ocId")).filter(id -> chosen.contains(id) && !owns(u, id)).collect(Collectors.toList());
        if (enrolId == null && items.stream().anyMatch(i -> i.getIntValue("required") == 1 && !owns(u, i.getString("ocId"))
                && !chosen.contains(i.getString("ocId")))) {
            throw new Fail(400, "必修课程须一并购买");
        }
        if (buying.isEmpty()) {
            throw new Fail(400, "请选择要购买的课程");
        }
        boolean whole = enrolId == null && buying.size() == items.size();
        double total = buying.stream().mapToDouble(id -> whole ? itemPrice(t, id) : courses.get(id).getDoubleValue("price")).sum();
        JSONObject d = newOrder(u, 3, t.getString("id"), t.getString("name"), buying, total);
        return saveBean(d.getDoubleValue("total") == 0 ? pay(d) : d);
    }

    private JSONObject trainTrial(JSONObject u, JSONObject t) {
        if (!allowSignup(t)) {
            throw new Fail(400, "现在不能报名");
        }
        if (enrolOf(u, t.getString("id")) != null) {
            throw new Fail(400, "您已报名或试学过该培训班");
        }
        JSONObject e = o("id", id("te"), "userId", u.getString("id"), "trainId", t.getString("id"), "status", 9);
        enrols.add(e);
        for (JSONObject i : list(t, "items")) {
            if (studyOf(u, i.getString("ocId")) == null) {
                newStudy(u, i.getString("ocId")).put("isTest", true);
            }
        }
        return e;
    }

    private String payInfo(JSONObject u, String orderId) {
        JSONObject d = first(filter(orders, x -> x.getString("id").equals(orderId) && x.getString("userId").equals(u.getString("id"))));
        if (d == null || !d.getString("status").equals("1")) {
            throw new Fail(400, "订单不存在或已支付");
        }
        // Alipay's app-pay order string carries sign, sign_type, timestamp and version next to
        // biz_content. This one has none of them and a made-up app_id, so the Alipay client cannot
        // complete a payment with it. Per the class comment, only a price of 0 marks an order
        // paid.
        return "app_id=stubserver&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + JSON.toJSONString(o("out_trade_no", d.getString("id"), "total_amount", String.format("%.2f", d.getDoubleValue("total")),
                "subject", d.getString("orderName"), "product_code", "QUICK_MSECURITY_PAY"));
    }

    private Boolean cancelOrder(JSONObject u, String orderId) {
        JSONObject d = first(filter(orders, x -> x.getString("id").equals(orderId) && x.getString("userId").equals(u.getString("id"))));
        if (d == null || !d.getString("status").equals("1")) {
            throw new Fail(400, "只能取消未付款的订单");
        }
        d.putAll(o("status", "3", "statusName", "已取消", "cancelTime", now()));
        return true;
    }

    // ---------------------------------------------------------------- my study

    private List<JSONObject> nodesOf(JSONObject c) {
        return list(c, "catalogs").stream().flatMap(ch -> list(ch, "children").stream()).map(n -> nodes.get(n.getString("id")))
                .collect(Collectors.toList());
    }

    private JSONObject progress(JSONObject s, String nodeId) {
        JSONObject all = s.getJSONObject("progress");
        if (!all.containsKey(nodeId)) {
            all.put(nodeId, o("studySeconds", 0, "pass", 0, "playTimePoint", 0));
        }
        return all.getJSONObject(nodeId);
    }

    private boolean passed(JSONObject s, JSONObject node) {
        return progress(s, node.getString("id")).getIntValue("pass") == 1;
    }

    private int studyProgress(JSONObject s) {
        List<JSONObject> required = filter(nodesOf(courses.get(s.getString("ocId"))), n -> n.getIntValue("needStudy") == 1);
        return required.isEmpty() ? 0 : (int) (100 * filter(required, n -> passed(s, n)).size() / required.size());
    }

    /** 0 upcoming, 1 studying, 2 finished. */
    private int studyStatus(JSONObject s) {
        int courseStatus = status(courses.get(s.getString("ocId")));
        return courseStatus != 1 ? courseStatus : studyProgress(s) == 100 ? 2 : 1;
    }

    private List<JSONObject> studyList(JSONObject u, Req r) {
        return map(filter(studies, s -> s.getString("userId").equals(u.getString("id"))
                && (r.s("status").isEmpty() || r.s("status").equals(String.valueOf(studyStatus(s))))
                && (r.s("openType").isEmpty() || r.s("openType").equals(courses.get(s.getString("ocId")).getString("openType")))), s -> {
            JSONObject c = courses.get(s.getString("ocId"));
            return o("id", s.getString("id"), "ocId", c.getString("ocId"), "studyProgress", studyProgress(s), "status", studyStatus(s),
                    "isTest", s.getBooleanValue("isTest"), "openCourse", o("id", c.getString("ocId"), "title", c.getString("title"),
                            "openType", c.getIntValue("openType"), "voCourse", voCourse(c)));
        });
    }

    private JSONObject studyItem(JSONObject u, JSONObject c) {
        JSONObject s = studyOf(u, c.getString("ocId"));
        return o("ocId", c.getString("ocId"), "studyId", s == null ? null : s.getString("id"), "title", c.getString("title"),
                "pictureUrl", c.getString("pictureUrl"), "openType", c.getIntValue("openType"), "status", status(c), "isStudy", s != null);
    }

    private List<JSONObject> subjectStudies(JSONObject u) {
        return map(filter(orders, d -> d.getString("userId").equals(u.getString("id")) && d.getIntValue("orderType") == 2
                && d.getString("status").equals("5")), d -> {
            JSONObject s = subjects.get(d.getString("refId"));
            return o("id", s.getString("id"), "name", s.getString("name"), "number", s.getJSONArray("ocIds").size(),
                    "items", map(subjectCourses(s), c -> studyItem(u, c)));
        });
    }

    private List<JSONObject> trainStudies(JSONObject u) {
        return map(filter(enrols, e -> e.getString("userId").equals(u.getString("id"))), e -> {
            JSONObject t = trains.get(e.getString("trainId"));
            List<JSONObject> items = map(list(t, "items"), i -> studyItem(u, courses.get(i.getString("ocId"))));
            return o("id", t.getString("id"), "name", t.getString("name"), "status", e.getIntValue("status"),
                    "studyNumber", filter(items, i -> owns(u, i.getString("ocId"))).size(), "items", items);
        });
    }

    // ---------------------------------------------------------------- course study

    private JSONObject study(JSONObject u, String id) {
        JSONObject s = first(filter(studies, x -> x.getString("id").equals(id) && x.getString("userId").equals(u.getString("id"))));
        if (s == null) {
            throw new Fail(404, "学习记录不存在");
        }
        return s;
    }

    private JSONObject studyDetail(JSONObject s) {
        JSONObject c = courses.get(s.getString("ocId")), u = users.get(s.getString("userId"));
        JSONObject open = openCourse(c);
        open.put("courseId", c.getString("courseId"));
        return o("id", s.getString("id"), "accountId", u.getString("id"), "accountName", u.getString("loginName"), "ocId", c.getString("ocId"),
                "orderId", s.getString("orderId"), "account", o("id", u.getString("id"), "loginName", u.getString("loginName"), "avatar",
                        u.getString("avatar"), "mobile", u.getString("mobile"), "inOrganiza", u.getString("inOrganiza")),
                "openCourse", open, "studyProgress", studyProgress(s), "status", studyStatus(s), "hours", c.getIntValue("hours"),
                "startTime", s.getString("startTime"), "studyFlag", true);
    }

    private List<JSONObject> workList(JSONObject s, String nodeId, int testType) {
        return map(filter(new ArrayList<>(tests.values()), t -> nodeId.equals(t.getString("refSubId")) && t.getIntValue("testType") == testType), t -> {
            JSONObject record = testRecord(s, t);
            return o("testId", t.getString("id"), "refSubId", nodeId, "name", t.getString("name"), "passScore", t.getDoubleValue("passScore"),
                    "totalScore", t.getDoubleValue("totalScore"), "maxScore", record.getDoubleValue("score"), "allowTimes", t.getIntValue("allowTimes"),
                    "attemptCount", record.getIntValue("attemptCount"), "doFlag", record.getIntValue("attemptCount") > 0);
        });
    }

    private List<JSONObject> courseIndex(JSONObject s) {
        JSONObject c = courses.get(s.getString("ocId"));
        return map(list(c, "catalogs"), chapter -> {
            List<JSONObject> children = map(list(chapter, "children"), x -> {
                JSONObject n = nodes.get(x.getString("id")), p = progress(s, n.getString("id"));
                return o("catalogId", n.getString("id"), "catalogName", n.getString("name"), "contentType", n.getIntValue("contentType"),
                        "isFree", n.getIntValue("isFree"), "needStudy", n.getIntValue("needStudy"), "pass", p.getIntValue("pass"),
                        "studySeconds", p.getIntValue("studySeconds"), "totalTime", n.getIntValue("totalTime"), "duration", n.getIntValue("totalTime"),
                        "workList", workList(s, n.getString("id"), 0), "examList", workList(s, n.getString("id"), 1),
                        "workFlag", !workList(s, n.getString("id"), 0).isEmpty(), "examFlag", !workList(s, n.getString("id"), 1).isEmpty());
            });
            return o("catalogId", chapter.getString("id"), "catalogName", chapter.getString("name"), "needStudy",
                    children.stream().anyMatch(n -> n.getIntValue("needStudy") == 1) ? 1 : 0,
                    "pass", children.stream().allMatch(n -> n.getIntValue("needStudy") == 0 || n.getIntValue("pass") == 1) ? 1 : 0,
                    "totalTime", children.stream().mapToInt(n -> n.getIntValue("totalTime")).sum(), "children", children);
        });
    }

    private JSONObject catalogBean(JSONObject n) {
        JSONArray points = n.getJSONArray("points");
        return o("id", n.getString("id"), "name", n.getString("name"), "parentId", n.getString("parentId"),
                "courseId", courses.get(n.getString("ocId")).getString("courseId"), "contentType", n.getIntValue("contentType"),
                "needStudy", n.getIntValue("needStudy"), "content", n.getString("content"), "resUrl", n.getString("resUrl") == null ? null : baseUrl + n.getString("resUrl"),
                "resName", n.getString("name"), "resDuration", n.getIntValue("totalTime") * 60, "resSubtitle", n.getString("resSubtitle"),
                "pointJson", points == null ? null : points.toJSONString());
    }

    private JSONObject curCatalog(JSONObject s) {
        JSONObject n = s.getString("cur") == null ? null : nodes.get(s.getString("cur"));
        JSONObject c = courses.get(s.getString("ocId"));
        return o("catalog", n == null ? null : catalogBean(n), "status", studyStatus(s), "startTime", s.getString("startTime"),
                "studyTime", s.getJSONObject("progress").values().stream().mapToInt(p -> ((JSONObject) p).getIntValue("studySeconds")).sum(),
                "totalTime", nodesOf(c).stream().mapToInt(x -> x.getIntValue("totalTime") * 60).sum());
    }

    /** The node of the study's course; 204 when it is locked: a trial and not free, or an earlier required node, other than the one open now, unpassed in a course studied in order. */
    private JSONObject openNode(JSONObject s, String nodeId) {
        JSONObject n = nodes.get(nodeId), c = courses.get(s.getString("ocId"));
        if (n == null || !n.getString("ocId").equals(c.getString("ocId"))) {
            throw new Fail(404, "章节不存在");
        }
        if (s.getBooleanValue("isTest") && n.getIntValue("isFree") != 1) {
            throw new Fail(204, "您现在是试听状态，只能学习免费章节");
        }
        if (c.getIntValue("byOrder") == 1) {
            for (JSONObject before : nodesOf(c)) {
                if (before == n) {
                    break;
                }
                // The lesson open now is not held against the next: the app saves it after the next one opens.
                if (before.getIntValue("needStudy") == 1 && !passed(s, before) && !before.getString("id").equals(s.getString("cur"))) {
                    throw new Fail(204, "请按顺序学习，先完成《" + before.getString("name") + "》");
                }
            }
        }
        return n;
    }

    private JSONObject clickIndex(JSONObject s, String nodeId) {
        JSONObject n = openNode(s, nodeId), p = progress(s, nodeId);
        s.put("cur", nodeId);
        return o("contentType", n.getIntValue("contentType"), "content", n.getString("content"),
                "filePath", n.getIntValue("contentType") == 3 ? n.getString("content") : null, "playTimePoint", p.getIntValue("playTimePoint"),
                "studyTimes", p.getIntValue("studySeconds"), "totalTimes", n.getIntValue("totalTime") * 60, "finish", p.getIntValue("pass") == 1,
                "byOrder", courses.get(s.getString("ocId")).getIntValue("byOrder") == 1, "catalog", catalogBean(n));
    }

    /** Saves progress: an empty id creates the timing record, a known id updates it; a video passes at 90% watched, other nodes when opened. */
    private JSONObject timing(JSONObject s, Req r) {
        JSONObject n = openNode(s, r.s("catalogId")), t;
        if (r.s("id").isEmpty()) {
            t = o("id", id("tm"), "studyId", s.getString("id"), "catalogId", n.getString("id"));
            timings.put(t.getString("id"), t);
        } else {
            t = timings.get(r.s("id"));
            if (t == null || !t.getString("studyId").equals(s.getString("id")) || !t.getString("catalogId").equals(n.getString("id"))) {
                throw new Fail(404, "学习记录不存在");
            }
        }
        int start = r.i("studyStartPoint", 0), end = r.i("studyEndPoint", 0), total = n.getIntValue("totalTime") * 60;
        t.putAll(o("studyStartPoint", start, "studyEndPoint", end, "contentType", r.s("contentType"), "saveTime", now()));
        JSONObject p = progress(s, n.getString("id"));
        if (n.getIntValue("contentType") == 1) {
            p.put("studySeconds", Math.max(p.getIntValue("studySeconds"), Math.min(total, Math.max(0, end - start))));
            p.put("playTimePoint", Math.max(0, Math.min(end, total)));
            if (p.getIntValue("studySeconds") >= total * 0.9) {
                p.put("pass", 1);
            }
        } else {
            p.put("pass", 1);
        }
        return o("id", t.getString("id"));
    }

    // ---------------------------------------------------------------- notes

    private String saveNote(JSONObject u, Req r) {
        if (r.s("content").isEmpty() || r.s("refId").isEmpty()) {
            throw new Fail(400, "请填写笔记内容");
        }
        notes.add(0, o("id", id("nt"), "userId", u.getString("id"), "accountName", u.getString("loginName"), "title", r.s("title"),
                "refName", r.s("refName"), "refSubName", r.s("refSubName"), "content", r.s("content"), "refRecordId", r.s("refRecordId"),
                "refId", r.s("refId"), "refSubId", r.s("refSubId"), "contentType", r.i("contentType", 0), "addTime", now()));
        return "保存成功";
    }

    // ---------------------------------------------------------------- questions and answers

    private JSONObject askList(JSONObject u, Req r) {
        List<JSONObject> found = filter(questions, q -> q.getString("refId").equals(r.s("refId"))
                && (r.s("userName").isEmpty() || q.getString("userName").equals(r.s("userName")))
                && (r.s("keywords").isEmpty() || q.getString("content").contains(r.s("keywords"))));
        return page(map(found, q -> {
            JSONObject o = (JSONObject) q.clone();
            o.remove("replys");
            o.put("answerCount", q.getJSONArray("replys").size());
            o.put("answers", "1".equals(r.s("replys")) ? q.getJSONArray("replys") : new JSONArray());
            return o;
        }), r);
    }

    private JSONObject question(String id) {
        JSONObject q = first(filter(questions, x -> x.getString("id").equals(id)));
        if (q == null) {
            throw new Fail(404, "问题不存在");
        }
        return q;
    }

    private List<JSONObject> replies(JSONObject u, Req r) {
        List<JSONObject> all = list(question(r.s("qid")), "replys");
        return all.subList(0, Math.min(all.size(), r.i("num", all.size())));
    }

    private JSONObject upload(JSONObject u, Req r) {
        if (r.file == null) {
            throw new Fail(400, "没有上传文件");
        }
        String ext = r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.') + 1).toLowerCase() : "";
        String path = "/qa/" + id("f") + (ext.isEmpty() ? "" : "." + ext);
        uploads.put(path, r.file);
        return o("filePath", path, "fileType", ext, "fileSize", (long) r.file.length, "moduleName", r.s("moduleName"));
    }

    private static JSONArray files(JSONObject json) {
        JSONArray qf = json.getJSONArray("qfList");
        return qf == null ? new JSONArray() : qf;
    }

    private String saveQuestion(JSONObject u, JSONObject json) {
        if (json == null || json.getString("content") == null || json.getString("content").trim().isEmpty() || json.getString("refId") == null) {
            throw new Fail(400, "请填写问答内容");
        }
        JSONObject q = o("id", id("q"), "refId", json.getString("refId"), "refName", json.getString("refName"), "refTwoId", json.getString("refTwoId"),
                "refSubId", json.getString("refSubId"), "refSubName", json.getString("refSubName"), "qtype", json.getString("qtype"),
                "userName", u.getString("loginName"), "avatar", u.getString("avatar"), "addTime", now(), "content", json.getString("content"),
                "qfList", files(json), "replys", new JSONArray());
        questions.add(0, q);
        return q.getString("id");
    }

    private String reply(JSONObject u, JSONObject json) {
        if (json == null || json.getString("content") == null || json.getString("content").trim().isEmpty()) {
            throw new Fail(400, "请填写问答内容");
        }
        String id = id("rp");
        question(json.getString("qid")).getJSONArray("replys").add(o("id", id, "userName", u.getString("loginName"), "avatar", u.getString("avatar"),
                "addTime", now(), "content", json.getString("content"), "qfList", files(json)));
        return id;
    }

    // ---------------------------------------------------------------- homework and exams

    private List<JSONObject> attemptsOf(String userId, String testId) {
        return filter(attempts, a -> a.getString("accountId").equals(userId) && a.getString("testId").equals(testId));
    }

    private JSONObject testBean(JSONObject t) {
        String nodeId = t.getString("refSubId");
        return o("id", t.getString("id"), "refId", t.getString("ocId"), "refSubId", nodeId, "refType", "0",
                "refSubName", nodeId == null ? "课程考试" : nodes.get(nodeId).getString("name"), "testType", t.getIntValue("testType"),
                "name", t.getString("name"), "totalScore", t.getDoubleValue("totalScore"), "passScore", t.getDoubleValue("passScore"),
                "passScorePercent", round(100 * t.getDoubleValue("passScore") / t.getDoubleValue("totalScore")),
                "num", list(t, "questions").size(), "testTime", t.getIntValue("testTime"), "allowTimes", t.getIntValue("allowTimes"),
                "answerShow", t.getIntValue("answerShow"), "status", 1, "mustStudy", nodeId == null ? 1 : 0);
    }

    /** Best score and number of attempts of the study's user. */
    private JSONObject testRecord(JSONObject s, JSONObject t) {
        List<JSONObject> mine = attemptsOf(s.getString("userId"), t.getString("id"));
        double best = filter(mine, a -> a.getIntValue("sumbitStatus") == 2).stream().mapToDouble(a -> a.getDoubleValue("totalScore")).max().orElse(0);
        return o("testId", t.getString("id"), "testName", t.getString("name"), "studyId", s.getString("id"), "accountId", s.getString("userId"),
                "score", best, "attemptCount", mine.size(), "passStatus", best >= t.getDoubleValue("passScore") ? 1 : 0, "testType", t.getIntValue("testType"));
    }

    private List<JSONObject> testList(JSONObject u, Req r, boolean finals) {
        JSONObject s = study(u, r.s("studyId"));
        return map(filter(new ArrayList<>(tests.values()), t -> t.getString("ocId").equals(s.getString("ocId"))
                && (t.getString("refSubId") == null) == finals && r.s("testType").equals(t.getString("testType"))), t -> {
            List<JSONObject> mine = attemptsOf(u.getString("id"), t.getString("id"));
            Collections.reverse(mine);
            return o("test", testBean(t), "markType", 0, "testRecord", testRecord(s, t), "doPaper", true, "testAttempts", map(mine, this::attemptBean));
        });
    }

    private JSONObject openAttempt(JSONObject u, String testId) {
        JSONObject a = first(filter(attemptsOf(u.getString("id"), testId), x -> x.getIntValue("sumbitStatus") != 2));
        return a == null ? null : o("id", a.getString("id"), "paperId", a.getString("paperId"), "sumbitStatus", a.getIntValue("sumbitStatus"));
    }

    private JSONObject newPaper(JSONObject u, JSONObject t) {
        JSONObject p = o("id", id("pp"), "testId", t.getString("id"), "paperId", "paper-" + t.getString("id"), "score", t.getDoubleValue("totalScore"));
        papers.put(p.getString("id"), p);
        return p;
    }

    private String saveAttempt(JSONObject u, Req r) {
        JSONObject t = test(r.s("testId")), paper = papers.get(r.s("id"));
        JSONObject s = study(u, r.s("studyId"));
        if (paper == null || !paper.getString("testId").equals(t.getString("id")) || !s.getString("ocId").equals(t.getString("ocId"))) {
            throw new Fail(400, "试卷不存在");
        }
        if (t.getString("refSubId") == null && nodesOf(courses.get(t.getString("ocId"))).stream()
                .anyMatch(n -> n.getIntValue("needStudy") == 1 && !passed(s, n))) {
            throw new Fail(400, "请先完成所有必修章节的学习");
        }
        JSONObject open = openAttempt(u, t.getString("id"));
        if (open != null) {
            return open.getString("id");
        }
        if (t.getIntValue("allowTimes") > 0 && attemptsOf(u.getString("id"), t.getString("id")).size() >= t.getIntValue("allowTimes")) {
            throw new Fail(400, "已用完" + t.getIntValue("allowTimes") + "次答题机会");
        }
        JSONArray content = new JSONArray(), answers = new JSONArray();
        for (JSONObject q : list(t, "questions")) {
            content.add(o("id", q.getString("id"), "typeId", q.getString("typeId"), "content", q.getString("content"),
                    "options", q.getJSONArray("options"), "score", q.getDoubleValue("score")));
            answers.add(o("praxisId", q.getString("id"), "answer", q.getString("answer")));
        }
        boolean subjective = list(t, "questions").stream().anyMatch(q -> q.getJSONArray("options") == null);
        JSONObject a = o("id", id("at"), "accountId", u.getString("id"), "orgId", org.getString("id"), "testId", t.getString("id"),
                "refId", t.getString("ocId"), "refType", 0, "testRefId", r.s("testRefId"), "testRefName", r.s("testRefName"),
                "studyId", s.getString("id"), "paperId", paper.getString("paperId"), "realTotal", t.getDoubleValue("totalScore"),
                "testType", t.getIntValue("testType"), "passScore", t.getDoubleValue("passScore"), "haveSubjective", subjective ? 1 : 0,
                "paperContent", content.toJSONString(), "paperAnswer", answers.toJSONString(), "userAnswer", "[]",
                "sumbitStatus", 0, "countTime", t.getIntValue("testTime"), "startTime", now(), "times", attemptsOf(u.getString("id"), t.getString("id")).size() + 1,
                "totalScore", 0, "objectiveScore", 0, "subjectiveScore", 0, "passStatus", 0, "markFigureStatus", 0, "commentState", 0, "markNumber", 0);
        attempts.add(a);
        return a.getString("id");
    }

    private JSONObject attempt(JSONObject u, String id) {
        JSONObject a = first(filter(attempts, x -> x.getString("id").equals(id) && x.getString("accountId").equals(u.getString("id"))));
        if (a == null) {
            throw new Fail(404, "答题记录不存在");
        }
        return a;
    }

    /** An attempt as the app reads it; the paper's answers only once it is submitted. */
    private JSONObject attemptBean(JSONObject a) {
        JSONObject o = (JSONObject) a.clone();
        if (a.getIntValue("sumbitStatus") != 2) {
            o.put("paperAnswer", null);
        }
        return o;
    }

    /** sumbitStatus 1 keeps a draft; 2 submits: every answer equal to the paper's scores the question's points. */
    private Integer saveAnswer(JSONObject u, Req r) {
        JSONObject a = attempt(u, r.s("id"));
        if (a.getIntValue("sumbitStatus") == 2) {
            throw new Fail(400, "本次答题已提交");
        }
        Map<String, String> given = new HashMap<>();
        try {
            for (JSONObject x : JSON.parseArray(r.s("userAnswer"), JSONObject.class)) {
                given.put(x.getString("praxisId"), x.getString("answer"));
            }
        } catch (RuntimeException e) {
            throw new Fail(400, "答案格式不正确");
        }
        a.putAll(o("userAnswer", r.s("userAnswer"), "countTime", r.i("countTime", a.getIntValue("countTime")), "lastSaveTime", now(),
                "sumbitStatus", "2".equals(r.s("sumbitStatus")) ? 2 : 1));
        if (a.getIntValue("sumbitStatus") == 2) {
            double objective = 0, subjective = 0;
            for (JSONObject q : list(tests.get(a.getString("testId")), "questions")) {
                if (q.getString("answer").equals(given.get(q.getString("id")))) {
                    if (q.getJSONArray("options") == null) {
                        subjective += q.getDoubleValue("score");
                    } else {
                        objective += q.getDoubleValue("score");
                    }
                }
            }
            a.putAll(o("objectiveScore", objective, "subjectiveScore", subjective, "totalScore", objective + subjective,
                    "passStatus", objective + subjective >= a.getDoubleValue("passScore") ? 1 : 0, "markFigureStatus", 1, "sumbitTime", now(), "endTime", now()));
        }
        return 0;
    }

    // ---------------------------------------------------------------- comments and certification

    private JSONObject submitComment(JSONObject u, Req r) {
        if (r.s("content").isEmpty()) {
            throw new Fail(400, "请输入内容评价");
        }
        JSONObject c = course(r.s("ocId"));
        if (!c.getString("courseId").equals(r.s("refId")) || studyOf(u, c.getString("ocId")) == null) {
            throw new Fail(403, "学习该课程后才能评价");
        }
        if (comments.stream().anyMatch(m -> m.getString("refId").equals(r.s("refId")) && u.getString("id").equals(m.getString("accountId")))) {
            throw new Fail(400, "您已评价过该课程");
        }
        boolean anonymous = "1".equals(r.s("isAuth"));
        JSONObject m = o("id", id("cm"), "accountId", u.getString("id"), "accountName", anonymous ? "匿名用户" : u.getString("loginName"),
                "accountAvatar", anonymous ? null : u.getString("avatar"), "refId", r.s("refId"), "refType", r.i("refType", 0), "ocId", r.s("ocId"),
                "score", r.d("score"), "oneScore", r.d("oneScore"), "twoScore", r.d("twoScore"), "threeScore", r.d("threeScore"),
                "fourScore", r.d("fourScore"), "fiveScore", r.s("fiveScore"), "content", r.s("content"), "isAuth", anonymous ? 1 : 0,
                "showStatus", 1, "appraiseTime", now());
        comments.add(0, m);
        return m;
    }

    private String saveAuth(JSONObject u, Req r) {
        if (r.s("name").isEmpty() || r.s("icNumber").isEmpty()) {
            throw new Fail(400, "请填写姓名和证件号码");
        }
        JSONObject old = auths.get(u.getString("id"));
        if (old != null && "1".equals(old.getString("status"))) {
            throw new Fail(400, "您已通过实名认证");
        }
        auths.put(u.getString("id"), o("id", old == null ? id("au") : old.getString("id"), "accountId", u.getString("id"), "name", r.s("name"),
                "sex", r.s("sex"), "birth", r.s("birth"), "icType", r.s("icType"), "icNumber", r.s("icNumber"), "status", "0", "addTime", now()));
        return "实名认证申请已提交，";
    }

    // ---------------------------------------------------------------- live

    private JSONObject liveNode(JSONObject u, String nodeId) {
        JSONObject n = nodes.get(nodeId);
        if (n == null || !n.containsKey("startMs")) {
            throw new Fail(404, "直播不存在");
        }
        if (studyOf(u, n.getString("ocId")) == null) {
            throw new Fail(403, "请先报名该直播课程");
        }
        return n;
    }

    private JSONObject liveWeb(JSONObject u, String nodeId) {
        JSONObject n = liveNode(u, nodeId);
        int playStatus = playStatus(n);
        if (playStatus == 0) {
            throw new Fail(400, "直播尚未开始");
        }
        return o("webCastid", n.getString("webCastid"), "name", n.getString("name"), "playStatus", playStatus == 1 ? 0 : 1,
                "attendeeToken", Integer.toHexString((u.getString("id") + "/" + n.getString("webCastid")).hashCode()));
    }

    private JSONArray replays(JSONObject u, String webCastid) {
        JSONObject n = nodes.values().stream().filter(x -> webCastid.equals(x.getString("webCastid"))).findFirst().orElse(null);
        if (n == null || playStatus(liveNode(u, n.getString("id"))) != 2 || n.getJSONArray("replays") == null) {
            return new JSONArray();
        }
        return new JSONArray(n.getJSONArray("replays").stream().map(path -> baseUrl + path).collect(Collectors.toList()));
    }

    /**
     * The small file at a path that answers link to: a lesson's video (8 KiB per minute of the lesson), a lesson's
     * Chinese subtitles (files/ and the .zh.srt name in its resSubtitle), a train's page, the app's package, a course
     * trailer or a live replay.
     */
    private byte[] linkedFile(String path) {
        JSONObject video = first(filter(new ArrayList<>(nodes.values()), n -> path.equals(n.getString("resUrl"))));
        if (video != null) {
            // The body is all zero bytes, 8192 of them per minute of totalTime. It is sent with
            // the video/mp4 type, but it is not an MP4 container, so a player gets the length it
            // expects but cannot decode any frames.
            return new byte[video.getIntValue("totalTime") * 8192];
        }
        JSONObject subtitled = first(filter(new ArrayList<>(nodes.values()), n -> n.getString("zhSrt") != null
                && path.startsWith("files/") && Arrays.asList(n.getString("resSubtitle").split(";")).contains(path.substring(6))));
        if (subtitled != null) {
            return subtitled.getString("zhSrt").getBytes(StandardCharsets.UTF_8);
        }
        JSONObject t = first(filter(new ArrayList<>(trains.values()), x -> path.equals(x.getString("webLink"))));
        if (t != null) {
            return ("<html><body><h1>" + t.getString("name") + "</h1><p>" + t.getString("description") + "</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        }
        boolean known = path.equals(seed.getJSONObject("version").getString("latestApkUrl"))
                || courses.values().stream().anyMatch(c -> path.equals(trailer(c)))
                || nodes.values().stream().anyMatch(n -> n.getJSONArray("replays") != null && n.getJSONArray("replays").contains(path));
        // The package, course trailers and live replays all get the same 8192 zero bytes. An APK
        // is a ZIP archive, so Android's package installer rejects this body. The trailers and
        // replays decode no more than the lesson videos above.
        return known ? new byte[8192] : null;
    }

    /** The path of a course's trailer (the introduction's guide video). */
    private static String trailer(JSONObject c) {
        return "video/guide-" + c.getString("courseId") + ".mp4";
    }
}
