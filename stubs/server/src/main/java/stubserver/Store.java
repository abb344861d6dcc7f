// Stand-in for the app's API server: the in-memory store, seeded from seed.json, and the work behind
// every endpoint of the app's http/MyApi (field names follow the app's beans, read by Gson).
package stubserver;

import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toSet;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

class Store {
    static final Gson G = new Gson();
    // How long responsible persons may reply to a record (its expirationDate) when the app sends no end.
    static final long REPLY_WINDOW = 7 * 24 * 3600_000L;
    static final String[] MODULES = {"", "人员信息", "体温测量", "场所消毒", "工作防护", "用餐防护", "防疫通知", "问题投诉"};

    // A unit is a sub-company or a department; parentId 0 means directly under the company.
    static class Company { long id; String name, nameEn, logo; }
    static class Unit { long id, companyId, parentId; String type, name; }
    // One person per company is an employee; each of their jobs is a member, which carries the permissions.
    static class Employee { long id, uid, companyId, updated; String name, phone, email = "", avatar = "", remark = ""; int sex, logStatus;
        List<Member> members = new ArrayList<>(); List<JsonObject> userInfoTplDetailList = new ArrayList<>(); }
    static class Member { long id, parentId; String jobName; int securityJobType; boolean isJiWei; transient Employee emp; }
    // securityCheck records: one relation per responsible person, holding that person's reply groups.
    static class Check { long id, memberId, expirationDate, createdTime, ago; int moduleType, level, status; String code, content;
        List<String> chargerIdList = new ArrayList<>(), resourceIdList = new ArrayList<>(); List<Relation> relations; }
    static class Relation { long id, memberId; int status; List<Group> groups = new ArrayList<>(); }
    static class Group { int status; List<Reply> list = new ArrayList<>(); }
    static class Reply { long id, createdTime, securityCheckId, securityCheckMemberRelationId, sendEmployeeId, sendMemberId;
        String content, sendName, sendJobName; List<String> resourceIdList = new ArrayList<>(); }
    // security-promise records: a notice or report with receivers who confirm (status 2).
    static class Promise { long id, memberId, createdTime, ago; int moduleType, level; String code, title, content, coverImg;
        JsonElement realtimeCompanyInfoParam; List<String> resources = new ArrayList<>(), receiverMemberIds = new ArrayList<>();
        List<Receiver> receivers; }
    static class Receiver { long memberId, confirmTime; int status; }
    static class Contact { long id, employeeId, contactUid; int type; String realname, contact, remark = ""; }
    static class Remark { long employeeId, targetId; String name, content; }
    // listed: already handed to its member's list (the app stores every list it gets as new notifications).
    static class Notice { long id, memberId, dataId, createdTime; int moduleType, dataType; String title, content; boolean read; transient boolean listed; }
    static class Req { JsonObject body; Map<String, String> query; String arg; Employee emp; Member me; }
    static class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    List<Company> companies; List<Unit> units; List<Employee> employees; List<Check> checks; List<Promise> promises;
    List<Contact> contacts; List<Notice> notices; List<JsonObject> banners; List<Remark> remarks = new ArrayList<>();
    JsonObject version, oss; Map<String, String> objects;
    transient String base;
    transient long lastId = 10000;
    transient Map<String, JsonObject> resources = new ConcurrentHashMap<>();
    transient Map<String, Long> sessions = new ConcurrentHashMap<>();
    transient Map<String, String[]> codes = new ConcurrentHashMap<>();
    transient SecureRandom random = new SecureRandom();

    static Store load(String base) {
        Store s = G.fromJson(new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), Store.class);
        s.base = base;
        long now = System.currentTimeMillis();
        s.companies.forEach(c -> c.logo = s.url(c.logo));
        s.banners.forEach(b -> b.addProperty("imgUrl", s.url(b.get("imgUrl").getAsString())));
        s.version.addProperty("url", s.url(s.version.get("url").getAsString()));
        for (Employee e : s.employees) {
            e.updated = now;
            e.avatar = s.url(e.avatar);
            e.members.forEach(m -> m.emp = e);
        }
        for (Check c : s.checks) {
            c.createdTime = now - c.ago * 3600_000L;
            c.expirationDate = c.createdTime + REPLY_WINDOW;
            if (c.relations == null) s.relate(c);
            c.relations.forEach(x -> x.groups.forEach(g -> g.list.forEach(y -> y.createdTime = c.createdTime + 3600_000L)));
        }
        for (Promise p : s.promises) {
            p.createdTime = now - p.ago * 3600_000L;
            if (p.receivers == null) s.receive(p);
        }
        s.notices.forEach(n -> n.createdTime = now);
        return s;
    }

    Object call(String route, Req r) {
        JsonObject b = r.body;
        long cid = r.emp == null ? 0 : r.emp.companyId;
        switch (route) {
            case "public/login/code/": return sendCode(r.arg);
            case "oauth/token": return login(r.query);
            case "token/revoke/": sessions.remove(r.arg); return null;
            case "system/oss/config": return obj("accessKeyId", oss.get("accessKeyId"), "accessKeySecret", oss.get("accessKeySecret"),
                    "bucket", oss.get("bucket"), "endPoint", "http://localhost:" + URI.create(base).getPort());
            case "appVersion/get": return version;
            case "app/user/companylist":
                return employees.stream().filter(e -> e.uid == r.emp.uid).map(e -> company(e.companyId)).collect(toList());
            case "app/employee/me": return person(r.me, r.emp.id);
            case "app/employee/logStatus": return r.emp.logStatus;
            case "app/employee/logSwitch": return r.emp.logStatus = 1 - r.emp.logStatus;
            case "app/employee/detail": return employeeDetail(r, employee(num(b, "employeeId")));
            case "app/employee/getEmployeeModelForChangeMember":
                return obj("memberList", r.emp.members.stream().map(m -> person(m, m.id)).collect(toList()));
            case "app/employee/savaEmployeeAvatar":
                r.emp.avatar = url(str(b, "avatar"));
                r.emp.updated = System.currentTimeMillis();
                return null;
            case "app/employee/saveEmployeeRemark": return saveRemark(r);
            case "app/employee/frequenttoadd": return frequentToAdd(r);
            case "app/push/list":
                List<Notice> unread = notices.stream().filter(n -> !n.read && mine(r, n.memberId)).collect(toList());
                return obj("count", unread.size(), "list", unread.stream().filter(n -> !n.listed).peek(n -> n.listed = true).collect(toList()));
            case "app/push/read":
                notices.stream().filter(n -> n.id == num(b, "id") && mine(r, n.memberId)).forEach(n -> n.read = true);
                return null;
            case "app/banner/list/1":
                return obj("resources", banners.stream().filter(o -> o.get("companyId").getAsLong() == cid).collect(toList()));
            case "app/contact/index": return contactIndex(r);
            case "app/contact/memberList":
                long since = num(b, "contactUpdateTime");
                return obj("memberList", employees.stream().filter(e -> e.companyId == cid && e.updated > since)
                                .map(e -> person(e.members.get(0), e.id)).collect(toList()),
                        "contactUpdateTime", employees.stream().mapToLong(e -> e.updated).max().orElse(0));
            case "app/contact/department": return children(unit(num(b, "departmentId")));
            case "app/contact/subcompany": return children(unit(num(b, "subCompanyId")));
            case "app/contact/contacts": return contacts(r, null);
            case "app/contact/search": return contacts(r, str(b, "searchValue"));
            case "app/contact/out-add": return saveContact(r, new Contact());
            case "app/contact/update":
                return saveContact(r, contacts.stream().filter(c -> c.id == num(b, "contactId") && c.employeeId == r.emp.id)
                        .findFirst().orElseThrow(() -> new ApiError(400, "联系人不存在")));
            case "app/contact/inner-add": return addInner(r);
            case "app/contact/delete/":
                contacts.removeIf(c -> c.id == Long.parseLong(r.arg) && c.employeeId == r.emp.id);
                return null;
            case "app/resource/add":
                JsonObject res = b.deepCopy();
                Stream.of("localPath", "duration", "playDuration", "isPlaying").forEach(res::remove);
                res.addProperty("resourceUrl", url(str(res, "resourceUrl")));
                res.addProperty("resourceId", String.valueOf(nextId()));
                resources.put(res.get("resourceId").getAsString(), res);
                return res.get("resourceId").getAsString();
            case "app/securityCheck/getChargerList": return persons(r, m -> m.securityJobType == 2 && m.emp.companyId == cid);
            case "app/securityCheck/getJiWeiList": return persons(r, m -> m.isJiWei && m.emp.companyId == cid);
            // Reports go to managers and responsible persons (the app lets only the latter confirm personnel reports).
            case "app/security-promise/receivers":
                return persons(r, m -> (m.securityJobType == 2 || m.securityJobType == 3) && m.emp.companyId == cid);
            // Managers of the whole group, each person once (the first job that matches); never any of the caller's jobs.
            case "app/security-promise/manager/receivers":
                Set<Long> seen = new HashSet<>();
                return persons(r, m -> m.securityJobType == 3).stream().filter(p -> seen.add(p.get("uid").getAsLong())).collect(toList());
            case "app/securityCheck/add": return addCheck(r);
            case "app/securityCheck/list":
                long by = num(b, "memberId");
                return list(checks.stream().filter(c -> by > 0 ? c.memberId == by
                        : mine(r, c.memberId) || c.relations.stream().anyMatch(x -> mine(r, x.memberId))).map(this::checkItem), b);
            case "app/securityCheck/get": return checkDetail(r, check(num(b, "id")));
            case "app/securityCheck/accept/": check(Long.parseLong(r.arg)).status = 1; return null;
            case "app/securityCheck/unAccept/": check(Long.parseLong(r.arg)).status = 4; return null;
            case "app/securityCheck/addReply": return addReply(r);
            case "app/securityCheck/pass": return pass(check(num(b, "securityCheckId")), num(b, "securityCheckReplyId"));
            case "app/securityCheck/departmentStatistics/index": return chart("COMPANY", cid, b);
            case "app/securityCheck/departmentStatistics": return chart(str(b, "dataType"), num(b, "dataId"), b);
            case "app/securityCheck/memberStatistics":
                return members().filter(m -> m.emp.companyId == cid).map(m -> {
                    JsonObject p = person(m, m.id);
                    p.addProperty("count", count("MEMBER", m.id, b));
                    return p;
                }).collect(toList());
            case "app/security-promise/add": return addPromise(r);
            case "app/security-promise/list":
                return list(promises.stream().filter(p -> mine(r, p.memberId) || p.receivers.stream().anyMatch(x -> mine(r, x.memberId)))
                        .map(this::promiseItem), b);
            case "app/security-promise/detail": return promiseDetail(r, promise(num(b, "securityPromiseId")));
            case "app/security-promise/confirm-receive":
                promise(num(b, "securityPromiseId")).receivers.stream().filter(x -> mine(r, x.memberId)).forEach(x -> {
                    x.status = 2;
                    x.confirmTime = System.currentTimeMillis();
                });
                return null;
            default: throw new ApiError(404, "未知接口: " + route);
        }
    }

    // Login: a random code per known phone, "sent" by printing it; the token is bound to the user id.
    Object sendCode(String mobile) {
        if (employees.stream().noneMatch(e -> e.phone.equals(mobile))) throw new ApiError(400, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1_000_000)), orderId = UUID.randomUUID().toString();
        codes.put(mobile, new String[]{code, orderId});
        System.out.println("SMS to " + mobile + ": verification code " + code);
        return obj("orderId", orderId, "sid", orderId, "success", true, "message", "OK");
    }

    Object login(Map<String, String> q) {
        String mobile = q.get("username"), sid = q.getOrDefault("sid", "");
        String[] sent = mobile == null ? null : codes.get(mobile);
        if (sent == null || !sent[0].equals(q.get("code")) || !(sid.isEmpty() || sid.equals(sent[1]))) throw new ApiError(400, "验证码错误");
        codes.remove(mobile);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, employees.stream().filter(e -> e.phone.equals(mobile)).findFirst().get().uid);
        return obj("access_token", token, "token_type", "bearer", "expires_in", 7 * 24 * 3600, "scope", "all");
    }

    // The caller: the user's employee in the COMPANYID company (else the first) and the MEMBERID job (else the first).
    void identify(Req r, long uid, long companyId, long memberId) {
        r.emp = employees.stream().filter(e -> e.uid == uid && e.companyId == companyId).findFirst()
                .orElseGet(() -> employees.stream().filter(e -> e.uid == uid).findFirst().get());
        r.me = r.emp.members.stream().filter(m -> m.id == memberId).findFirst().orElse(r.emp.members.get(0));
    }

    boolean mine(Req r, long memberId) { return member(memberId).emp == r.emp; }

    JsonObject person(Member m, long id) {
        Employee e = m.emp;
        Unit sub = subCompany(m);
        return obj("id", id, "uid", e.uid, "employeeId", e.id, "companyId", e.companyId, "name", e.name, "realname", e.name,
                "memberName", e.name, "phone", e.phone, "email", e.email, "avatar", e.avatar, "sex", e.sex, "memberId", m.id,
                "primaryMemberId", m.id, "jobName", m.jobName, "primaryJobName", m.jobName, "parentName", parentName(m),
                "departmentId", m.parentId != 0 && unit(m.parentId).type.equals("DEPARTMENT") ? m.parentId : 0,
                "subCompanyName", sub == null ? null : sub.name, "isJiWei", m.isJiWei, "securityJobType", m.securityJobType);
    }

    // People to pick as responsible persons, inspectors or receivers: never the caller, filtered by searchKey.
    List<JsonObject> persons(Req r, Predicate<Member> rule) {
        String key = str(r.body, "searchKey");
        return members().filter(rule).filter(m -> m.emp.uid != r.emp.uid).map(m -> person(m, m.id))
                .filter(p -> has(p, key, "name", "jobName", "phone")).collect(toList());
    }

    Object employeeDetail(Req r, Employee e) {
        Member first = e.members.get(0);
        Unit sub = subCompany(first);
        Remark mark = remarks.stream().filter(x -> x.employeeId == r.emp.id && x.targetId == e.id).findFirst().orElse(new Remark());
        return obj("id", e.id, "uid", e.uid, "name", e.name, "avatar", e.avatar, "sex", e.sex, "phone", e.phone, "email", e.email,
                "companyId", e.companyId, "primaryJobName", first.jobName, "primarydepartmentName", parentName(first),
                "subCompanyName", sub == null ? null : sub.name, "employeeRemark", mark.name, "employeeRemarkContent", mark.content,
                "remark", e.remark, "userInfoTplDetailList", e.userInfoTplDetailList, "memberList", e.members.stream().map(m -> obj("companyId", e.companyId,
                        "memberId", m.id, "jobName", m.jobName, "parentId", m.parentId == 0 ? e.companyId : m.parentId,
                        "parentName", parentName(m), "parentType", m.parentId == 0 ? "COMPANY" : unit(m.parentId).type)).collect(toList()));
    }

    Object saveRemark(Req r) {
        long target = num(r.body, "employeeBeEvaluatedId");
        Remark mark = remarks.stream().filter(x -> x.employeeId == r.emp.id && x.targetId == target).findFirst().orElseGet(() -> {
            Remark x = new Remark();
            x.employeeId = r.emp.id;
            x.targetId = target;
            remarks.add(x);
            return x;
        });
        mark.name = str(r.body, "name");
        mark.content = str(r.body, "content");
        return null;
    }

    // Contacts: the caller's frequent contacts, inner (type 1, contactUid = employee id) or external (type 2).
    JsonObject contactIndex(Req r) {
        JsonObject o = new JsonObject();
        List<Unit> top = units.stream().filter(u -> u.companyId == r.emp.companyId && u.parentId == 0).collect(toList());
        o.add("departmentList", G.toJsonTree(top.stream().filter(u -> u.type.equals("DEPARTMENT")).map(this::unitModel).collect(toList())));
        o.add("subCompanyList", G.toJsonTree(top.stream().filter(u -> u.type.equals("SUBCOMPANY")).map(this::unitModel).collect(toList())));
        o.add("memberList", G.toJsonTree(members().filter(m -> m.emp.companyId == r.emp.companyId && m.parentId == 0)
                .map(m -> person(m, m.emp.id)).collect(toList())));
        o.add("company", G.toJsonTree(company(r.emp.companyId)));
        o.addProperty("contactUpdateTime", employees.stream().mapToLong(e -> e.updated).max().orElse(0));
        o.addProperty("frequentContactCount", contacts.stream().filter(c -> c.employeeId == r.emp.id).count());
        return o;
    }

    JsonObject children(Unit u) {
        return obj("departmentList", units.stream().filter(x -> x.parentId == u.id).map(this::unitModel).collect(toList()),
                "memberList", members().filter(m -> m.parentId == u.id).map(m -> person(m, m.emp.id)).collect(toList()));
    }

    JsonObject unitModel(Unit u) {
        return obj("id", u.id, "name", u.name, "companyId", u.companyId, "isSub", u.type.equals("SUBCOMPANY"),
                "employeeCount", employees.stream().filter(e -> e.members.stream().anyMatch(m -> under(m, u.type, u.id))).count());
    }

    JsonObject contactItem(Contact c) {
        if (c.type != 1) return obj("id", c.id, "type", c.type, "realname", c.realname, "name", c.realname, "contact", c.contact,
                "phone", c.contact, "remark", c.remark);
        JsonObject o = person(employee(c.contactUid).members.get(0), c.id);
        o.addProperty("type", 1);
        o.addProperty("contactUid", c.contactUid);
        return o;
    }

    Object contacts(Req r, String key) {
        List<JsonObject> all = contacts.stream().filter(c -> c.employeeId == r.emp.id).map(this::contactItem)
                .filter(o -> has(o, key, "realname", "phone", "jobName", "remark")).collect(toList());
        return obj("items", page(all, r.body), "paginator", obj("page", Math.max(1, num(r.body, "page")),
                "pageSize", num(r.body, "pageSize"), "totalCount", all.size()));
    }

    Object saveContact(Req r, Contact c) {
        if (c.id == 0) {
            c.id = nextId();
            c.employeeId = r.emp.id;
            c.type = 2;
            contacts.add(c);
        }
        c.realname = str(r.body, "realname");
        c.contact = str(r.body, "contact");
        c.remark = str(r.body, "remark");
        return null;
    }

    Object addInner(Req r) {
        long id = num(r.body, "contactUid");
        Employee e = employees.stream().filter(x -> x.companyId == r.emp.companyId && (x.id == id || x.uid == id)).findFirst()
                .orElseThrow(() -> new ApiError(400, "员工不存在"));
        Contact c = new Contact();
        c.id = nextId();
        c.employeeId = r.emp.id;
        c.type = 1;
        c.contactUid = e.id;
        c.realname = e.name;
        contacts.add(c);
        return null;
    }

    // Colleagues not yet among the caller's contacts, by employee id after minEmployeeId, count at a time.
    Object frequentToAdd(Req r) {
        JsonObject b = r.body;
        long min = num(b, "minEmployeeId"), count = num(b, "count") > 0 ? num(b, "count") : 10;
        Set<Long> known = contacts.stream().filter(c -> c.employeeId == r.emp.id && c.type == 1).map(c -> c.contactUid).collect(toSet());
        return employees.stream().filter(e -> e.companyId == r.emp.companyId && e != r.emp && e.id > min && !known.contains(e.id))
                .sorted(Comparator.comparingLong(e -> e.id)).map(e -> person(e.members.get(0), e.id))
                .filter(p -> has(p, str(b, "searchKey"), "name", "jobName", "phone")).limit(count).collect(toList());
    }

    // securityCheck family
    Object addCheck(Req r) {
        Check c = G.fromJson(r.body, Check.class);
        c.id = nextId();
        c.memberId = r.me.id;
        c.createdTime = System.currentTimeMillis();
        if (c.expirationDate == 0) c.expirationDate = c.createdTime + REPLY_WINDOW;
        relate(c);
        checks.add(c);
        c.relations.forEach(x -> inform(x.memberId, c.moduleType, 1, c.id, c.content));
        return c.id;
    }

    void relate(Check c) {
        c.relations = c.chargerIdList.stream().map(id -> {
            Relation x = new Relation();
            x.id = nextId();
            x.memberId = member(Long.parseLong(id)).id;
            return x;
        }).collect(toList());
    }

    JsonObject checkItem(Check c) {
        Member m = member(c.memberId);
        return obj("id", c.id, "moduleType", c.moduleType, "createdTime", c.createdTime, "status", c.status, "level", c.level,
                "code", c.code, "content", c.content, "memberId", c.memberId, "employeeName", m.emp.name, "publishName", m.emp.name,
                "departmentName", parentName(m), "imageUrl", cover(c.resourceIdList, null));
    }

    Object checkDetail(Req r, Check c) {
        Member safer = member(c.memberId);
        Relation own = c.relations.stream().filter(x -> mine(r, x.memberId)).findFirst().orElse(null);
        if (own != null && own.status == 0) own.status = 1;
        long relationId = own != null ? own.id : c.relations.isEmpty() ? 0 : c.relations.get(0).id;
        return obj("securityCheckId", c.id, "securityCheckMemberRelationId", relationId, "content", c.content, "level", c.level,
                "code", c.code, "status", c.status, "expirationDate", c.expirationDate, "employeeId", safer.emp.id,
                "employeeName", safer.emp.name, "saferEmployeeId", safer.emp.id, "saferMemberId", safer.id,
                "resourceList", resources(c.resourceIdList),
                "chargerList", c.relations.stream().map(x -> {
                    Member m = member(x.memberId);
                    return obj("employeeId", m.emp.id, "memberId", m.id, "employeeName", m.emp.name, "status", String.valueOf(x.status));
                }).collect(toList()),
                "replyGroupList", c.relations.stream().flatMap(x -> x.groups.stream())
                        .sorted(Comparator.comparingLong(g -> g.list.get(0).createdTime))
                        .map(g -> obj("status", g.status, "list", g.list.stream().map(this::replyModel).collect(toList()))).collect(toList()));
    }

    JsonObject replyModel(Reply y) {
        JsonObject o = G.toJsonTree(y).getAsJsonObject();
        o.remove("resourceIdList");
        o.add("resourceList", G.toJsonTree(resources(y.resourceIdList)));
        return o;
    }

    // A reply joins its relation's open group (a new group once the last one was passed). A reply from a
    // responsible person makes the record await confirmation (complaints: replied).
    Object addReply(Req r) {
        Check c = check(num(r.body, "securityCheckId"));
        long relationId = num(r.body, "securityCheckMemberRelationId");
        Relation x = c.relations.stream().filter(y -> y.id == relationId).findFirst().orElseGet(() -> c.relations.get(0));
        Reply y = G.fromJson(r.body, Reply.class);
        y.id = nextId();
        y.createdTime = System.currentTimeMillis();
        y.securityCheckMemberRelationId = x.id;
        y.sendEmployeeId = r.emp.id;
        y.sendMemberId = r.me.id;
        y.sendName = r.emp.name;
        y.sendJobName = r.me.jobName;
        if (x.groups.isEmpty() || x.groups.get(x.groups.size() - 1).status == 2) x.groups.add(new Group());
        x.groups.get(x.groups.size() - 1).list.add(y);
        if (r.me.id != c.memberId) c.status = c.moduleType == 7 ? 2 : 1;
        if (num(r.body, "receiveMemberId") > 0) inform(num(r.body, "receiveMemberId"), c.moduleType, 1, c.id, y.content);
        return obj("code", 200, "msg", "回复成功", "data", y.id);
    }

    // Passing a reply closes its group and its responsible person's part; all parts passed: the record is approved.
    Object pass(Check c, long replyId) {
        for (Relation x : c.relations) {
            for (Group g : x.groups) {
                if (g.list.stream().anyMatch(y -> y.id == replyId)) {
                    g.status = 2;
                    x.status = 2;
                }
            }
        }
        if (c.relations.stream().allMatch(x -> x.status == 2)) c.status = 2;
        return null;
    }

    // Statistics: records counted per company, unit and member (the publisher's job), as the request filters them.
    JsonObject chart(String type, long id, JsonObject q) {
        List<JsonObject> sums = new ArrayList<>();
        if (!type.equals("MEMBER")) {
            long cid = type.equals("COMPANY") ? id : unit(id).companyId, parent = type.equals("COMPANY") ? 0 : id;
            units.stream().filter(u -> u.companyId == cid && u.parentId == parent)
                    .forEach(u -> sums.add(obj("dataType", u.type, "dataId", u.id, "name", u.name, "count", count(u.type, u.id, q))));
            members().filter(m -> m.emp.companyId == cid && m.parentId == parent)
                    .forEach(m -> sums.add(obj("dataType", "MEMBER", "dataId", m.id, "name", m.emp.name, "count", count("MEMBER", m.id, q))));
        }
        String name = type.equals("COMPANY") ? company(id).name : type.equals("MEMBER") ? member(id).emp.name : unit(id).name;
        return obj("dataType", type, "dataId", id, "name", name, "count", count(type, id, q), "sumList", sums);
    }

    long count(String type, long id, JsonObject q) {
        return checks.stream().filter(c -> under(member(c.memberId), type, id)).map(this::checkItem).filter(i -> matches(i, q)).count();
    }

    boolean under(Member m, String type, long id) {
        if (type.equals("MEMBER")) return m.id == id;
        if (type.equals("COMPANY")) return m.emp.companyId == id;
        for (long p = m.parentId; p != 0; p = unit(p).parentId) if (p == id) return true;
        return false;
    }

    // security-promise family
    Object addPromise(Req r) {
        Promise p = G.fromJson(r.body, Promise.class);
        p.id = nextId();
        p.memberId = r.me.id;
        p.createdTime = System.currentTimeMillis();
        receive(p);
        promises.add(p);
        p.receivers.forEach(x -> inform(x.memberId, p.moduleType, 2, p.id, p.title));
        return p.id;
    }

    void receive(Promise p) {
        p.receivers = p.receiverMemberIds.stream().map(id -> {
            Receiver x = new Receiver();
            x.memberId = member(Long.parseLong(id)).id;
            return x;
        }).collect(toList());
    }

    JsonObject promiseItem(Promise p) {
        Member m = member(p.memberId);
        long done = p.receivers.stream().filter(x -> x.status == 2).count();
        return obj("id", p.id, "securityPromiseId", p.id, "moduleType", p.moduleType, "createdTime", p.createdTime,
                "status", done == p.receivers.size() ? 2 : 1, "level", p.level, "code", p.code, "title", p.title, "content", p.content,
                "memberId", p.memberId, "publishName", m.emp.name, "employeeName", m.emp.name, "departmentName", parentName(m),
                "imageUrl", cover(p.resources, p.coverImg), "readCount", done, "unReadCount", p.receivers.size() - done);
    }

    Object promiseDetail(Req r, Promise p) {
        p.receivers.stream().filter(x -> x.status == 0 && mine(r, x.memberId)).forEach(x -> x.status = 1);
        JsonObject o = promiseItem(p);
        o.addProperty("createdTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(p.createdTime)));
        o.add("issuer", receiverModel(member(p.memberId), 2, p.createdTime));
        o.add("receivers", G.toJsonTree(p.receivers.stream().map(x -> receiverModel(member(x.memberId), x.status, x.confirmTime)).collect(toList())));
        o.add("securityPromiseDetail", obj("content", p.content, "realtimeCompanyInfoParam", p.realtimeCompanyInfoParam,
                "resources", resources(p.resources)));
        return o;
    }

    JsonObject receiverModel(Member m, int status, long time) {
        return obj("memberName", m.emp.name, "employeeId", m.emp.id, "memberId", m.id, "jobName", m.jobName, "status", status, "confirmTime", time);
    }

    // Lists: filtered by module, status, level and creation time, sorted by time (sort 2 / timeSortType 1: oldest first), paged.
    JsonObject list(Stream<JsonObject> items, JsonObject q) {
        boolean oldestFirst = num(q, "sort") == 2 || num(q, "timeSortType") == 1;
        List<JsonObject> all = items.filter(i -> matches(i, q))
                .sorted(Comparator.comparingLong(i -> (oldestFirst ? 1 : -1) * i.get("createdTime").getAsLong())).collect(toList());
        return obj("items", page(all, q));
    }

    static boolean matches(JsonObject i, JsonObject q) {
        long t = i.get("createdTime").getAsLong(), end = Math.max(num(q, "endTime"), num(q, "createdEndTime"));
        return (num(q, "moduleType") == 0 || i.get("moduleType").getAsLong() == num(q, "moduleType"))
                && (q.get("status") == null || q.get("status").isJsonNull() || i.get("status").getAsLong() == num(q, "status"))
                && (num(q, "level") == 0 || i.get("level").getAsLong() == num(q, "level"))
                && t >= Math.max(num(q, "startTime"), num(q, "createdStartTime")) && (end == 0 || t <= end);
    }

    static List<JsonObject> page(List<JsonObject> all, JsonObject q) {
        long size = num(q, "pageSize") > 0 ? num(q, "pageSize") : 10, from = Math.max(0, num(q, "page") - 1) * size;
        return all.subList((int) Math.min(from, all.size()), (int) Math.min(from + size, all.size()));
    }

    void inform(long memberId, int moduleType, int dataType, long dataId, String content) {
        Notice n = new Notice();
        n.id = nextId();
        n.memberId = memberId;
        n.moduleType = moduleType;
        n.dataType = dataType;
        n.dataId = dataId;
        n.title = MODULES[moduleType];
        n.content = content;
        n.createdTime = System.currentTimeMillis();
        notices.add(n);
    }

    List<JsonObject> resources(List<String> ids) { return ids.stream().map(resources::get).filter(Objects::nonNull).collect(toList()); }

    // The first photo or video (coverImg first), for the list thumbnail.
    String cover(List<String> ids, String first) {
        return Stream.concat(Stream.ofNullable(first), ids.stream()).map(resources::get).filter(o -> o != null && o.get("resourceType").getAsInt() != 2)
                .map(o -> o.get("resourceUrl").getAsString()).findFirst().orElse(null);
    }

    // The URL of an object on this server, from a seed key or from an upload URL the app reports: for the
    // localhost endpoint (a custom domain to the OSS SDK, which needs an extra Host setting for an IP endpoint)
    // presignPublicObjectURL gives http://localhost/<key> (no port, no bucket). Other URLs stay.
    String url(String ref) {
        if (ref == null || ref.isEmpty()) return ref;
        String bucket = oss.get("bucket").getAsString(), key = ref;
        if (ref.startsWith("http")) {
            URI u = URI.create(ref);
            if (u.getPort() != -1 || !"localhost".equals(u.getHost())) return ref;
            key = u.getRawPath().substring(1);
        }
        return base + (key.startsWith(bucket + "/") ? "" : bucket + "/") + key;
    }

    String parentName(Member m) { return m.parentId == 0 ? company(m.emp.companyId).name : unit(m.parentId).name; }

    Unit subCompany(Member m) {
        for (long p = m.parentId; p != 0; p = unit(p).parentId) if (unit(p).type.equals("SUBCOMPANY")) return unit(p);
        return null;
    }

    Stream<Member> members() { return employees.stream().flatMap(e -> e.members.stream()); }
    Member member(long id) { return members().filter(m -> m.id == id).findFirst().orElseThrow(() -> new ApiError(400, "成员不存在")); }
    Employee employee(long id) { return employees.stream().filter(e -> e.id == id).findFirst().orElseThrow(() -> new ApiError(400, "员工不存在")); }
    Company company(long id) { return companies.stream().filter(c -> c.id == id).findFirst().orElseThrow(() -> new ApiError(400, "企业不存在")); }
    Unit unit(long id) { return units.stream().filter(u -> u.id == id).findFirst().orElseThrow(() -> new ApiError(400, "部门不存在")); }
    Check check(long id) { return checks.stream().filter(c -> c.id == id).findFirst().orElseThrow(() -> new ApiError(400, "记录不存在")); }
    Promise promise(long id) { return promises.stream().filter(p -> p.id == id).findFirst().orElseThrow(() -> new ApiError(400, "记录不存在")); }
    long nextId() { return ++lastId; }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], G.toJsonTree(kv[i + 1]));
        return o;
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsLong();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean has(JsonObject o, String key, String... fields) {
        return key == null || key.isEmpty() || Stream.of(fields).anyMatch(f -> o.has(f) && !o.get(f).isJsonNull() && o.get(f).getAsString().contains(key));
    }
}
