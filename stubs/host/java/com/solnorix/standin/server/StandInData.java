/*
 * Stand-in for the back-end's data and rules (stores, employees, organizations, regions, consignors,
 * policies and their pictures, uploaded files), kept in memory over the seed data in
 * standin/seed.json. StandInServer answers every request path through answer().
 */
package com.solnorix.standin.server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInData {

    static final String NOT_FINISH = "100_NOT_FINISH", FINISH = "200_FINISH";
    /** The policy fields a client may set: PolicyInfo's names. */
    static final List<String> POLICY_FIELDS = Arrays.asList("uid", "insuranceBillNum", "territoryId",
            "insuranceAgencyTemitoryDetail", "companyName", "consignorPhone", "consignorName",
            "commercialInsuranceAmount", "compulsoryInsuranceAmount", "commencementStartDate",
            "commencementEndDate", "vehicleAndVesselTaxAmount", "policyHolder", "insuranceInsured",
            "firstBeneficiary", "insuranceCompanyName", "insuranceAgency", "insuranceAgencyAddress");

    /** An ERROR answer. */
    public static class Failure extends RuntimeException {
        final String code;

        Failure(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Region { long id, parent; String name; int level; }

    static class Organization { long id, parentId; String name, address; int typeId, level; }

    static class Employee {
        long userId, organizationId;
        int companyId, status;
        String name, mobile, workNo, picture, companyName, organizationPath, organizationCodePath;
    }

    static class Consignor { int domainId, authStatus; long id; String companyName, realName, bindMobile, companyContactPerson; }

    static class Store {
        long id, regionId, organizationId, principalUserId, lastUpdateTime;
        long[] contactUserIds;
        String name, address;
        double lat, lng;
    }

    static class Seed { List<Region> regions; List<Organization> organizations; List<Employee> employees; List<Consignor> consignors; List<Store> stores; }

    final Map<Long, Region> regions = new LinkedHashMap<>();
    final Map<Long, Organization> organizations = new LinkedHashMap<>();
    final Map<Long, Employee> employees = new LinkedHashMap<>();
    final List<Consignor> consignors;
    final Map<Long, Store> stores = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> policies = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** Saved pictures: bill number + "/" + type -> file ids. */
    final Map<String, List<String>> pictures = new HashMap<>();
    private int nextId;

    public StandInData() {
        Seed seed = new Gson().fromJson(new InputStreamReader(
                StandInData.class.getResourceAsStream("/standin/seed.json"), StandardCharsets.UTF_8), Seed.class);
        for (Region r : seed.regions) regions.put(r.id, r);
        for (Organization o : seed.organizations) organizations.put(o.id, o);
        for (Employee e : seed.employees) {
            e.organizationPath = orgPath(e.organizationId, false);
            e.organizationCodePath = orgPath(e.organizationId, true);
            employees.put(e.userId, e);
        }
        consignors = seed.consignors;
        for (Store s : seed.stores) stores.put(s.id, s);
    }

    /** The content of the answer to a path; throws Failure for an ERROR answer. */
    Object answer(String path, Map<String, String> p, Map<String, byte[]> parts, String baseUrl) {
        switch (path) {
            case "/mobile/lattice-point/nearby-page": return nearby(p);
            case "/mobile/lattice-point/detail": return detail(store(p.get("id")));
            case "/mobile/lattice-point/create-or-update": saveStore(p); return null;
            case "/mobile/employee/query": return queryEmployees(p.get("keyword"));
            case "/mobile/organization/managed-list": return childOrganizations(p.get("parentId"));
            case "/mobile/user/consignor/ap/get-by-bindmobile": return consignors(p);
            case "/app/pledge/add-insurance-info": return savePolicy(null, p);
            case "/app/pledge/edit-insurance-info": return savePolicy(policy(p.get("id")), p);
            case "/app/pledge/get-insurance-info": return policy(p.get("id"));
            case "/app/pledge/list-insurance-info": return listPolicies(p);
            case "/app/common/upload-user-file": return upload(parts.get("file"));
            case "/app/pledge/get-insurance-file-info": return pictureFiles(p, baseUrl);
            case "/app/pledge/save-pledge-pic": savePictures(p); return null;
            case "/app/pledge/submit-audit": submitAudit(p); return null;
            default: throw new UnsupportedOperationException(path);
        }
    }

    byte[] file(String id) {
        return files.get(id);
    }

    // ---- stores, employees, organizations, consignors

    private Map<String, Object> nearby(Map<String, String> p) {
        final double lat = number(p, "lat"), lng = number(p, "lng");
        int pn = p.containsKey("pn") ? (int) id(p, "pn") : 1, ps = p.containsKey("ps") ? (int) id(p, "ps") : 20;
        if (pn < 1 || ps < 1) throw new Failure("INVALID_PARAM", "参数错误: pn/ps");
        String keyword = p.get("keyword");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Store s : stores.values()) {
            if (blank(keyword) || s.name.contains(keyword) || s.address.contains(keyword)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", s.id);
                row.put("name", s.name);
                row.put("address", s.address);
                row.put("distance", (double) Math.round(distance(lat, lng, s.lat, s.lng)));
                found.add(row);
            }
        }
        Collections.sort(found, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                return Double.compare((Double) a.get("distance"), (Double) b.get("distance"));
            }
        });
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pn", pn);
        page.put("ps", ps);
        page.put("tc", found.size());
        page.put("datas", found.subList(Math.min((pn - 1) * ps, found.size()), Math.min(pn * ps, found.size())));
        return page;
    }

    /** Great-circle (haversine) distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private Store store(String id) {
        Store s = stores.get(id(id, "id"));
        if (s == null) throw new Failure("NOT_FOUND", "网点不存在: " + id);
        return s;
    }

    private Map<String, Object> detail(Store s) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", s.id);
        d.put("lastUpdateTime", s.lastUpdateTime);
        d.put("name", s.name);
        d.put("lat", s.lat);
        d.put("lng", s.lng);
        d.put("address", s.address);
        d.put("organizationId", s.organizationId);
        d.put("organizationFullName", orgPath(s.organizationId, false));
        d.put("principal", employees.get(s.principalUserId));
        List<Employee> contacts = new ArrayList<>();
        for (long c : s.contactUserIds == null ? new long[0] : s.contactUserIds) contacts.add(employees.get(c));
        d.put("contactPersonList", contacts);
        d.put("regionId", s.regionId);
        d.put("regionName", regionName(s.regionId));
        return d;
    }

    private void saveStore(Map<String, String> p) {
        Store s = p.containsKey("id") ? store(p.get("id")) : new Store();
        String name = text(p, "name"), address = text(p, "address");
        long region = known(regions, id(p, "regionId"), "regionId"), org = known(organizations, id(p, "organizationId"), "organizationId");
        long principal = known(employees, id(p, "principalUserId"), "principalUserId");
        double lat = number(p, "lat"), lng = number(p, "lng");
        String joined = p.get("contactUserIds");
        String[] ids = blank(joined) ? new String[0] : joined.split(",", -1);
        long[] contacts = new long[ids.length];
        for (int i = 0; i < ids.length; i++) contacts[i] = known(employees, id(ids[i], "contactUserIds"), "contactUserIds");
        if (s.id == 0) {
            s.id = stores.isEmpty() ? 1 : Collections.max(stores.keySet()) + 1;
            stores.put(s.id, s);
        }
        s.name = name;
        s.address = address;
        s.regionId = region;
        s.organizationId = org;
        s.principalUserId = principal;
        s.contactUserIds = contacts;
        s.lat = lat;
        s.lng = lng;
        s.lastUpdateTime = System.currentTimeMillis();
    }

    private List<Employee> queryEmployees(String keyword) {
        List<Employee> found = new ArrayList<>();
        for (Employee e : employees.values()) {
            if (blank(keyword) || e.name.contains(keyword) || e.workNo.contains(keyword) || e.mobile.contains(keyword)) found.add(e);
        }
        return found;
    }

    private List<Organization> childOrganizations(String parentId) {
        long parent = blank(parentId) ? 0 : id(parentId, "parentId");
        if (parent > 0) known(organizations, parent, "parentId");
        List<Organization> children = new ArrayList<>();
        for (Organization o : organizations.values()) {
            if (o.parentId == Math.max(parent, 0)) children.add(o);
        }
        return children;
    }

    /** Names (or ids) from the top of the tree down to the organization, "/" between. */
    private String orgPath(long id, boolean ids) {
        Organization o = organizations.get(id);
        if (o == null) return null;
        String part = ids ? String.valueOf(o.id) : o.name;
        return o.parentId > 0 ? orgPath(o.parentId, ids) + "/" + part : part;
    }

    /** Full name of a region: its ancestors' names, then its own. */
    private String regionName(long id) {
        Region r = regions.get(id);
        return r == null ? null : (regions.containsKey(r.parent) ? regionName(r.parent) : "") + r.name;
    }

    private List<Consignor> consignors(Map<String, String> p) {
        String mobile = text(p, "bindMobile");
        List<Consignor> found = new ArrayList<>();
        for (Consignor c : consignors) {
            if (c.bindMobile.equals(mobile) && (blank(p.get("authStatus")) || c.authStatus == id(p, "authStatus"))) found.add(c);
        }
        return found;
    }

    // ---- policies, pictures, files

    private Map<String, Object> policy(String id) {
        Map<String, Object> policy = policies.get(text(id, "id"));
        if (policy == null) throw new Failure("NOT_FOUND", "保单不存在: " + id);
        return policy;
    }

    private Map<String, Object> policyByBill(Map<String, String> p) {
        String bill = text(p, "insuranceBillNo");
        for (Map<String, Object> policy : policies.values()) {
            if (bill.equals(policy.get("insuranceBillNum"))) return policy;
        }
        throw new Failure("NOT_FOUND", "保单不存在: " + bill);
    }

    /** Creates (policy null) or updates a policy from the fields given; answers its id. */
    private String savePolicy(Map<String, Object> policy, Map<String, String> p) {
        String bill = policy == null || p.containsKey("insuranceBillNum") ? text(p, "insuranceBillNum") : null;
        if (policy == null) text(p, "uid");
        for (Map<String, Object> other : policies.values()) {
            if (other != policy && bill != null && bill.equals(other.get("insuranceBillNum"))) {
                throw new Failure("DUPLICATE", "保险单号已存在: " + bill);
            }
        }
        Map<String, Object> values = new LinkedHashMap<>();
        for (String field : POLICY_FIELDS) {
            String value = p.get(field);
            if (value == null) continue;
            values.put(field, !field.endsWith("Date") ? value : blank(value) ? null : (Object) date(value, field));
        }
        if (policy == null) {
            policy = new LinkedHashMap<>();
            policy.put("id", String.valueOf(++nextId));
            policy.put("status", NOT_FINISH);
            policies.put((String) policy.get("id"), policy);
        }
        policy.putAll(values);
        return (String) policy.get("id");
    }

    private static long date(String value, String field) {
        try {
            return value.matches("\\d+") ? Long.parseLong(value) : new SimpleDateFormat("yyyy-MM-dd").parse(value).getTime();
        } catch (ParseException e) {
            throw new Failure("INVALID_PARAM", "参数错误: " + field);
        }
    }

    /** One page (pageNum from 0) of the policies in a status, newest first. */
    private List<Map<String, Object>> listPolicies(Map<String, String> p) {
        String status = text(p, "status");
        if (!status.equals(NOT_FINISH) && !status.equals(FINISH)) throw new Failure("INVALID_PARAM", "参数错误: status");
        int pageNum = p.containsKey("pageNum") ? (int) id(p, "pageNum") : 0, pageSize = p.containsKey("pageSize") ? (int) id(p, "pageSize") : 20;
        if (pageNum < 0 || pageSize < 1) throw new Failure("INVALID_PARAM", "参数错误: pageNum/pageSize");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> policy : policies.values()) {
            if (status.equals(policy.get("status"))) found.add(0, policy);
        }
        return new ArrayList<>(found.subList(Math.min(pageNum * pageSize, found.size()), Math.min((pageNum + 1) * pageSize, found.size())));
    }

    private String upload(byte[] bytes) {
        if (bytes == null || bytes.length == 0) throw new Failure("PARAM_MISSING", "缺少参数: file");
        String id = String.valueOf(++nextId);
        files.put(id, bytes);
        return id;
    }

    private List<Map<String, Object>> pictureFiles(Map<String, String> p, String baseUrl) {
        String bill = (String) policyByBill(p).get("insuranceBillNum"), type = text(p, "type");
        List<Map<String, Object>> found = new ArrayList<>();
        List<String> ids = pictures.get(bill + "/" + type);
        for (int i = 0; ids != null && i < ids.size(); i++) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("url", baseUrl + "/files/" + ids.get(i));
            f.put("storeId", ids.get(i));
            f.put("insuranceBillNo", bill);
            f.put("fieldName", type);
            f.put("pageNum", i);
            found.add(f);
        }
        return found;
    }

    /** The given files become the saved pictures of that type, in order. */
    private void savePictures(Map<String, String> p) {
        String bill = (String) policyByBill(p).get("insuranceBillNum"), type = text(p, "type");
        List<String> ids = Arrays.asList(text(p, "storeIds").split(",", -1));
        for (String id : ids) {
            if (!files.containsKey(id)) throw new Failure("NOT_FOUND", "文件不存在: " + id);
        }
        pictures.put(bill + "/" + type, ids);
    }

    private void submitAudit(Map<String, String> p) {
        Map<String, Object> policy = policyByBill(p);
        if (!text(p, "uid").equals(policy.get("uid"))) throw new Failure("NOT_FOUND", "保单不属于该用户");
        policy.put("status", FINISH);
    }

    // ---- parameters

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String text(String value, String name) {
        if (blank(value)) throw new Failure("PARAM_MISSING", "缺少参数: " + name);
        return value.trim();
    }

    private static String text(Map<String, String> p, String name) {
        return text(p.get(name), name);
    }

    private static long id(String value, String name) {
        try {
            return Long.parseLong(text(value, name));
        } catch (NumberFormatException e) {
            throw new Failure("INVALID_PARAM", "参数错误: " + name);
        }
    }

    private static long id(Map<String, String> p, String name) {
        return id(p.get(name), name);
    }

    private static double number(Map<String, String> p, String name) {
        try {
            return Double.parseDouble(text(p, name));
        } catch (NumberFormatException e) {
            throw new Failure("INVALID_PARAM", "参数错误: " + name);
        }
    }

    private static long known(Map<Long, ?> table, long id, String name) {
        if (!table.containsKey(id)) throw new Failure("NOT_FOUND", "不存在: " + name + "=" + id);
        return id;
    }
}
