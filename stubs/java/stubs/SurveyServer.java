/*
 * SurveyServer: a stand-in for the survey server (the PHP scripts the app posts to), for running
 * and testing the app here. It is not part of the app.
 *
 * It serves every script the app calls, dispatched on the last path segment with or without
 * ".php" under any host and prefix (/android/, /app/android/, /api/android/, /mcllp/android/),
 * and the images under any prefix + images/... or qc_images/... . It also answers requests whose
 * target is a whole URL, so it can be set as the HTTP proxy (http.proxyHost / http.proxyPort)
 * for the app's image downloads. The contract it follows is what the app's calls send and read.
 *
 * It works on its own data: stubs/data.json is loaded into memory at start (never written back)
 * and every upload, merge, removal and rename changes that in-memory copy, so later downloads
 * return it. Every reply is HTTP 200 with {"result":[{"status":...,"msg":...}]} for errors, except
 * the 404 of a missing image.
 *
 * Run: java -cp <org.json on the class path>:<classes> stubs.SurveyServer [port]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SurveyServer {

    static final String[] USER_COLUMNS = {"user_name", "password", "user_id", "first_name", "user_role"};

    static final String[] LOV_COLUMNS = {"ID", "CODE", "VALUE", "PARENT_CODE", "FIELDCODE", "FIELD_ASSOCIATION"};

    static final String[] BUILDING_COLUMNS = {"ID", "WARD", "BLOCK", "GRID", "BUILDINGID", "LATLONG",
            "CREATEDBY", "CREATETIME"};

    /** Set P: the property columns of downloads and uploads. */
    static final String[] PROPERTY_COLUMNS = {"ID", "BUILDINGUSAGE", "BUILDINGID", "OWNERNAME",
            "OCCUPIERNAME", "OCCUPIERCONTACT", "EXISTING_ADDRESS", "PROPERTYADD1", "PROPERTYADD2",
            "PROPERTYADD3", "PROPERTYADD4", "PROPERTYADD5", "PROPERTY_ID1", "OCCUPIER_ID", "PROPERTYTAXNO",
            "PECNO", "PRCNO", "BUILDING_HEIGHT", "USAGECODE", "USAGESUBCODE", "OCCUPANCYCODE",
            "WATERCONNFLAG", "GASCONNFLAG", "DRAINAGEFLAG", "GOVTPROPERTYFLAG", "LANDCLASS", "CABLEFLAG",
            "CABLEPROVIDER", "VISITCOUNT", "EXISTING_AREA", "MAPCORRECTIONID", "STATUS", "SUBSTATUS",
            "REMARK", "MODIFIEDDATE", "MODIFIEDBY", "LASTUPDATE", "RELEASEDFLAG", "QCSTATUSMC",
            "QCSTATUSNT", "QCMCBY", "QCNTBY", "QCMCON", "QCNTON", "QCPRIORITY", "PROPERTYFLAG", "SOURCE",
            "LATLONG", "QCREMARK", "EXCEPTIONFLAG", "EXECPTIONREMARK"};

    /** Set A: the measurement columns of downloads (uploads send a subset). */
    static final String[] AREA_COLUMNS = {"ID", "OCCUPIERID", "CONSTRUCTIONYEAR", "VMC_FLOORNO", "VMC_AREA",
            "SURVEY_FLOORNO", "FLOOR_TYPE", "CALUCULATED_AREA", "VMC_OCCUPIER_TYPE", "SURVEY_OCCUPIER_TYPE",
            "VMC_OCCUPANCY", "SURVEY_OCCUPANCY", "USAGECODE", "USAGESUBCODE", "REMARK", "MODIFIEDDATE",
            "EFFECTIVEDATE"};

    /** Set S: status fields some measurement uploads add; stored, never downloaded. */
    static final String[] AREA_STATUS_COLUMNS = {"AREA_STATUS", "AREA_SUBSTATUS", "MODIFIED_BY"};

    static final String[] CORRECTION_COLUMNS = {"OCCUPIER_ID", "BUILDINGUSAGE", "BUILDINGID", "USAGECODE",
            "USAGESUBCODE", "BUILDING_HEIGHT", "MAPCORRECTIONID", "LANDCLASS", "REMARK", "QCMCBY", "QCMCON"};

    /** Rows per page of the paged downloads. */
    static final int PAGE_SIZE = 3;

    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<String, List<Map<String, String>>>();
    private final Map<String, byte[]> images = new LinkedHashMap<String, byte[]>();
    /** Device IDs of measurements inserted through an edit upload, mapped to their server IDs. */
    private final Map<String, String> areaAliases = new HashMap<String, String>();
    /** When each property was last uploaded (ms), for the last-two-days QC filter. */
    private final Map<String, Long> uploadTimes = new HashMap<String, Long>();
    private final List<String> calls = new ArrayList<String>();
    private long nextPropertyId = 1;
    private long nextAreaId = 1;
    private HttpServer server;
    private ExecutorService executor;
    private boolean verbose;

    /** Loads the seed data (see stubs/data.json for its shape). */
    public SurveyServer(File dataFile) {
        JSONObject data;
        try {
            data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
            tables.put("users", load(data, "users", USER_COLUMNS, null));
            tables.put("lovs", load(data, "lovs", LOV_COLUMNS, null));
            tables.put("buildings", load(data, "buildings", BUILDING_COLUMNS, null));
            tables.put("properties", load(data, "properties", PROPERTY_COLUMNS, data.optJSONObject("property_defaults")));
            tables.put("areas", load(data, "areas", AREA_COLUMNS, data.optJSONObject("area_defaults")));
            tables.put("corrections", load(data, "corrections", CORRECTION_COLUMNS, null));
            JSONObject seedImages = data.optJSONObject("images");
            if (seedImages != null) {
                Iterator<String> keys = seedImages.keys();
                while (keys.hasNext()) {
                    String path = keys.next();
                    images.put(path, decodeBase64(seedImages.getString(path)));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + dataFile, e);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Bad data file " + dataFile + ": " + e.getMessage(), e);
        }
        nextPropertyId = maxId(table("properties"), "ID") + 1;
        nextAreaId = maxId(table("areas"), "ID") + 1;
        for (Map<String, String> row : table("properties")) {
            if (row.get("ID").isEmpty()) {
                row.put("ID", String.valueOf(nextPropertyId++));
            }
        }
        for (Map<String, String> row : table("areas")) {
            if (row.get("ID").isEmpty()) {
                row.put("ID", String.valueOf(nextAreaId++));
            }
        }
    }

    /** stubs/data.json under the working directory, or the file named by -Dstubs.data. */
    public static File defaultData() {
        String configured = System.getProperty("stubs.data");
        if (configured != null && !configured.trim().isEmpty()) {
            return new File(configured.trim());
        }
        return new File(new File(System.getProperty("user.dir"), "stubs"), "data.json");
    }

    /** Starts listening on 127.0.0.1:port (0 = a free port). */
    public synchronized void start(int port) {
        if (server != null) {
            throw new IllegalStateException("already started on port " + port());
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot listen on 127.0.0.1:" + port, e);
        }
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "survey-stub");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    public synchronized int port() {
        if (server == null) {
            throw new IllegalStateException("not started");
        }
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /**
     * The live rows of a table: "users", "lovs", "buildings", "properties", "areas" or
     * "corrections". Later replies read these same lists.
     */
    public synchronized List<Map<String, String>> rows(String table) {
        return table(table);
    }

    /** Script names received, in order ("login_check", ...); image GETs as their path ("images/..."). */
    public synchronized List<String> calls() {
        return new ArrayList<String>(calls);
    }

    /** A stored image by relative path, e.g. "images/property/03-15-001-000-000-109.jpg", or null. */
    public synchronized byte[] image(String path) {
        byte[] bytes = images.get(path.startsWith("/") ? path.substring(1) : path);
        return bytes == null ? null : bytes.clone();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        SurveyServer stub = new SurveyServer(defaultData());
        stub.verbose = true;
        stub.start(port);
        System.out.println("Survey server stand-in on " + stub.url());
        while (true) {
            Thread.sleep(60000L);
        }
    }

    // ---------------------------------------------------------------- HTTP

    /** One reply: status code, content type and body. */
    private static class Reply {
        final int code;
        final String type;
        final byte[] body;

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Reply json(Object json) {
            return new Reply(200, "application/json; charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body = readAll(exchange.getRequestBody());
            // getPath() is the decoded path, also when the request target is a whole URL (proxy use).
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new HashMap<String, String>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            parseForm(new String(body, StandardCharsets.UTF_8), params);
            reply = dispatch(path == null ? "" : path, params);
        } catch (Exception e) {
            reply = Reply.json(envelope(false, "Server error: " + e));
        }
        if (verbose) {
            System.err.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.code
                    + " " + (reply.type.startsWith("image") ? reply.body.length + " bytes"
                    : abbreviate(new String(reply.body, StandardCharsets.UTF_8))));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        OutputStream out = exchange.getResponseBody();
        try {
            out.write(reply.body);
        } finally {
            out.close();
            exchange.close();
        }
    }

    private synchronized Reply dispatch(String path, Map<String, String> p) {
        List<String> segments = new ArrayList<String>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                segments.add(s);
            }
        }
        for (int i = 0; i < segments.size() - 1; i++) {
            if (segments.get(i).equals("images") || segments.get(i).equals("qc_images")) {
                StringBuilder relative = new StringBuilder();
                for (int j = i; j < segments.size(); j++) {
                    relative.append(j > i ? "/" : "").append(segments.get(j));
                }
                calls.add(relative.toString());
                byte[] bytes = images.get(relative.toString());
                if (bytes == null) {
                    return new Reply(404, "text/plain; charset=UTF-8",
                            ("No image " + relative).getBytes(StandardCharsets.UTF_8));
                }
                return new Reply(200, "image/jpeg", bytes);
            }
        }
        String script = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        if (script.endsWith(".php")) {
            script = script.substring(0, script.length() - 4);
        }
        calls.add(script);
        if (script.equals("get_grid_data_list")) {
            return gridList();
        }
        if (script.equals("login_check")) {
            return login(p);
        }
        if (!isKnown(script)) {
            return Reply.json(envelope(false, "Unknown script: " + script));
        }
        Map<String, String> user = authenticate(p);
        if (user == null) {
            return Reply.json(envelope(false, "Invalid user name or password"));
        }
        if (script.equals("get_lovs_data")) {
            return lovs();
        } else if (script.equals("get_building_data")) {
            return buildings(p);
        } else if (script.equals("get_mc_property_data")) {
            return propertyPage(p);
        } else if (script.equals("get_mc_area_data")) {
            return areaPage(p);
        } else if (script.equals("get_mc_property_data_qc")) {
            return page(qcProperties(p, user), PROPERTY_COLUMNS, p);
        } else if (script.equals("get_mc_area_data_qc")) {
            return page(areasOf(qcProperties(p, user)), AREA_COLUMNS, p);
        } else if (script.equals("upload_add_property_data")) {
            return Reply.json(addProperty(p));
        } else if (script.startsWith("upload_edit_property_data")) {
            return Reply.json(editProperty(p));
        } else if (script.equals("upload_area_data_add")) {
            return Reply.json(addArea(p));
        } else if (script.startsWith("upload_area_data_edit")) {
            return Reply.json(editArea(p));
        } else if (script.equals("upload_data_correction")) {
            return Reply.json(correction(p));
        } else if (script.startsWith("upload_building_image")) {
            return Reply.json(uploadImage(p, script.endsWith("_qc")));
        } else if (script.equals("merge_building_id")) {
            return Reply.json(mergeBuildings(p));
        } else if (script.equals("remove_building_id")) {
            return Reply.json(removeBuilding(p));
        } else if (script.equals("remove_occupier_id_jdoe")) {
            return Reply.json(removeOccupier(p));
        } else {
            return Reply.json(renameOccupier(p));
        }
    }

    private static boolean isKnown(String script) {
        String[] known = {"get_lovs_data", "get_building_data", "get_mc_property_data", "get_mc_area_data",
                "get_mc_property_data_qc", "get_mc_area_data_qc", "upload_add_property_data",
                "upload_area_data_add", "upload_edit_property_data", "upload_edit_property_data_v2",
                "upload_area_data_edit", "upload_area_data_edit_new", "upload_data_correction",
                "upload_building_image", "upload_building_image_qc", "merge_building_id", "remove_building_id",
                "remove_occupier_id_jdoe", "update_occupier_id"};
        for (String k : known) {
            if (k.equals(script)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- login and downloads

    private Reply login(Map<String, String> p) {
        Map<String, String> user = findUser(param(p, "username").trim(), param(p, "password").trim());
        if (user == null) {
            return Reply.json(envelope(false, "Invalid user name or password"));
        }
        JSONObject o = new JSONObject();
        try {
            o.put("status", true);
            o.put("msg", "Welcome " + user.get("first_name"));
            o.put("first_name", user.get("first_name"));
            o.put("user_id", user.get("user_id"));
            o.put("password", user.get("password"));
            o.put("user_role", user.get("user_role"));
            return Reply.json(new JSONObject().put("result", new JSONArray().put(o)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Downloads send user_name (= user_id) and pwd; uploads send username and password. */
    private Map<String, String> authenticate(Map<String, String> p) {
        String name = param(p, "username").trim();
        String pass = param(p, "password");
        if (name.isEmpty()) {
            name = param(p, "user_name").trim();
            pass = param(p, "pwd");
        }
        return findUser(name, pass.trim());
    }

    private Map<String, String> findUser(String name, String pass) {
        if (name.isEmpty() || pass.isEmpty()) {
            return null;
        }
        for (Map<String, String> u : table("users")) {
            if ((name.equalsIgnoreCase(u.get("user_name")) || name.equals(u.get("user_id")))
                    && pass.equals(u.get("password"))) {
                return u;
            }
        }
        return null;
    }

    private Reply lovs() {
        if (table("lovs").isEmpty()) {
            return Reply.json(envelope(false, "No LOVs"));
        }
        return Reply.json(result(table("lovs"), LOV_COLUMNS));
    }

    private Reply buildings(Map<String, String> p) {
        String grid = param(p, "GRID").trim();
        if (grid.isEmpty()) {
            return Reply.json(envelope(false, "GRID is required"));
        }
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> b : table("buildings")) {
            if (grid.equalsIgnoreCase(b.get("GRID"))) {
                found.add(b);
            }
        }
        if (found.isEmpty()) {
            return Reply.json(envelope(false, "No buildings in grid " + grid));
        }
        return Reply.json(result(found, BUILDING_COLUMNS));
    }

    private Reply gridList() {
        Set<String> grids = new LinkedHashSet<String>();
        for (Map<String, String> b : table("buildings")) {
            grids.add(b.get("GRID"));
        }
        if (grids.isEmpty()) {
            return Reply.json(envelope(false, "No grids"));
        }
        JSONArray array = new JSONArray();
        try {
            for (String g : grids) {
                array.put(new JSONObject().put("id", g).put("grid", g));
            }
            return Reply.json(new JSONObject().put("result", array));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private Reply propertyPage(Map<String, String> p) {
        String prefix = wardBlockPrefix(p);
        if (prefix == null) {
            return Reply.json(envelope(false, "ward_no and block_no are required"));
        }
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> row : table("properties")) {
            if (row.get("OCCUPIER_ID").startsWith(prefix)) {
                found.add(row);
            }
        }
        return page(found, PROPERTY_COLUMNS, p);
    }

    private Reply areaPage(Map<String, String> p) {
        String prefix = wardBlockPrefix(p);
        if (prefix == null) {
            return Reply.json(envelope(false, "ward_no and block_no are required"));
        }
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> row : table("areas")) {
            if (row.get("OCCUPIERID").startsWith(prefix)) {
                found.add(row);
            }
        }
        return page(found, AREA_COLUMNS, p);
    }

    /** "WW-BB-" from ward_no and block_no, or null when either is missing. */
    private static String wardBlockPrefix(Map<String, String> p) {
        String ward = pad2(param(p, "ward_no"));
        String block = pad2(param(p, "block_no"));
        if (ward.isEmpty() || block.isEmpty()) {
            return null;
        }
        return ward + "-" + block + "-";
    }

    /** Surveyed properties, narrowed by every QC flag that is "true". */
    private List<Map<String, String>> qcProperties(Map<String, String> p, Map<String, String> user) {
        String ward = pad2(param(p, "ward_no"));
        String block = pad2(param(p, "block_no"));
        String grid = param(p, "grid_id").trim();
        long since = System.currentTimeMillis() - 2L * 24 * 60 * 60 * 1000;
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> row : table("properties")) {
            String status = row.get("STATUS").trim();
            if (status.isEmpty() || status.equals("0") || status.equals("-1") || status.equals("null")) {
                continue;
            }
            String occupierId = row.get("OCCUPIER_ID");
            if (flag(p, "ward_block_flag") && !ward.isEmpty()
                    && !occupierId.startsWith(ward + "-" + (block.isEmpty() ? "" : block + "-"))) {
                continue;
            }
            if (flag(p, "grid_flag") && !grid.isEmpty() && !grid.equals("0")
                    && !grid.equalsIgnoreCase(row.get("PROPERTY_ID1"))) {
                continue;
            }
            if (flag(p, "last_two_days_flag") && modifiedAt(row) < since) {
                continue;
            }
            if (flag(p, "my_task_flag") && !user.get("user_id").equals(row.get("MODIFIEDBY"))
                    && !user.get("user_id").equals(row.get("QCMCBY"))) {
                continue;
            }
            found.add(row);
        }
        return found;
    }

    private List<Map<String, String>> areasOf(List<Map<String, String>> properties) {
        Set<String> ids = new HashSet<String>();
        for (Map<String, String> row : properties) {
            ids.add(row.get("OCCUPIER_ID"));
        }
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        for (Map<String, String> row : table("areas")) {
            if (ids.contains(row.get("OCCUPIERID"))) {
                found.add(row);
            }
        }
        return found;
    }

    /** Latest of MODIFIEDDATE ("yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd") and the last upload time. */
    private long modifiedAt(Map<String, String> row) {
        long time = 0;
        String text = row.get("MODIFIEDDATE").trim();
        String[] formats = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String format : formats) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(format);
                f.setLenient(false);
                time = f.parse(text).getTime();
                break;
            } catch (ParseException e) {
                // try the next format
            }
        }
        Long uploaded = uploadTimes.get(row.get("OCCUPIER_ID"));
        return uploaded != null && uploaded > time ? uploaded : time;
    }

    /**
     * Page "page" (0, 1, ...) of rows, each with TOTAL_ROWS and NO_OR_ROWS; past the end
     * {"result":null}, never an empty list.
     */
    private static Reply page(List<Map<String, String>> rows, String[] columns, Map<String, String> p) {
        int page;
        try {
            page = Integer.parseInt(param(p, "page").trim().isEmpty() ? "0" : param(p, "page").trim());
        } catch (NumberFormatException e) {
            return Reply.json(envelope(false, "Bad page: " + param(p, "page")));
        }
        if (page < 0) {
            return Reply.json(envelope(false, "Bad page: " + page));
        }
        try {
            int from = page * PAGE_SIZE;
            if (from >= rows.size()) {
                return Reply.json(new JSONObject().put("result", JSONObject.NULL));
            }
            List<Map<String, String>> slice = rows.subList(from, Math.min(from + PAGE_SIZE, rows.size()));
            JSONArray array = new JSONArray();
            for (Map<String, String> row : slice) {
                JSONObject o = toJson(row, columns);
                o.put("TOTAL_ROWS", String.valueOf(rows.size()));
                o.put("NO_OR_ROWS", String.valueOf(slice.size()));
                array.put(o);
            }
            return Reply.json(new JSONObject().put("result", array));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- uploads

    private JSONObject addProperty(Map<String, String> p) {
        String occupierId = param(p, "OCCUPIER_ID").trim();
        String problem = checkOccupierId(occupierId);
        if (problem != null) {
            return envelope(false, problem);
        }
        Map<String, String> row = newRow(PROPERTY_COLUMNS);
        copy(p, row, PROPERTY_COLUMNS);
        row.put("OCCUPIER_ID", occupierId);
        Map<String, String> old = findProperty(occupierId);
        if (old != null) {
            row.put("ID", old.get("ID"));
            old.clear();
            old.putAll(row);
        } else {
            row.put("ID", String.valueOf(nextPropertyId++));
            table("properties").add(row);
        }
        uploadTimes.put(occupierId, System.currentTimeMillis());
        return envelope(true, "Property " + occupierId + " saved with ID " + row.get("ID"));
    }

    private JSONObject editProperty(Map<String, String> p) {
        String occupierId = param(p, "OCCUPIER_ID").trim();
        String problem = checkOccupierId(occupierId);
        if (problem != null) {
            return envelope(false, problem);
        }
        Map<String, String> row = findProperty(occupierId);
        boolean added = row == null;
        if (added) {
            row = newRow(PROPERTY_COLUMNS);
            row.put("ID", String.valueOf(nextPropertyId++));
            table("properties").add(row);
        }
        String id = row.get("ID");
        copy(p, row, PROPERTY_COLUMNS);
        row.put("ID", id);
        row.put("OCCUPIER_ID", occupierId);
        uploadTimes.put(occupierId, System.currentTimeMillis());
        return envelope(true, "Property " + occupierId + (added ? " added with ID " + id : " updated"));
    }

    private JSONObject addArea(Map<String, String> p) {
        String occupierId = param(p, "OCCUPIERID").trim();
        String problem = checkOccupierId(occupierId);
        if (problem != null) {
            return envelope(false, problem.replace("OCCUPIER_ID", "OCCUPIERID"));
        }
        Map<String, String> row = newRow(AREA_COLUMNS);
        copy(p, row, AREA_COLUMNS);
        copy(p, row, AREA_STATUS_COLUMNS);
        row.put("ID", String.valueOf(nextAreaId++));
        row.put("OCCUPIERID", occupierId);
        table("areas").add(row);
        return envelope(true, "Measurement saved with ID " + row.get("ID"));
    }

    /** Upsert by ID; ROW_DELETE_STATUS or NATIVE_DELETE "1" deletes that ID. */
    private JSONObject editArea(Map<String, String> p) {
        String deviceId = param(p, "ID").trim();
        if (deviceId.isEmpty()) {
            return envelope(false, "ID is missing");
        }
        String id = areaAliases.containsKey(deviceId) ? areaAliases.get(deviceId) : deviceId;
        Map<String, String> row = null;
        for (Map<String, String> r : table("areas")) {
            if (r.get("ID").equals(id)) {
                row = r;
            }
        }
        if (param(p, "ROW_DELETE_STATUS").trim().equals("1") || param(p, "NATIVE_DELETE").trim().equals("1")) {
            if (row == null) {
                return envelope(true, "Measurement " + deviceId + " is not on the server");
            }
            table("areas").remove(row);
            return envelope(true, "Measurement " + id + " deleted");
        }
        String occupierId = param(p, "OCCUPIERID").trim();
        if (row == null) {
            String problem = checkOccupierId(occupierId);
            if (problem != null) {
                return envelope(false, problem.replace("OCCUPIER_ID", "OCCUPIERID"));
            }
            row = newRow(AREA_COLUMNS);
            id = String.valueOf(nextAreaId++);
            areaAliases.put(deviceId, id);
            table("areas").add(row);
        }
        String oldOccupierId = row.get("OCCUPIERID");
        copy(p, row, AREA_COLUMNS);
        copy(p, row, AREA_STATUS_COLUMNS);
        row.put("ID", id);
        row.put("OCCUPIERID", occupierId.isEmpty() ? oldOccupierId : occupierId);
        return envelope(true, "Measurement saved with ID " + id);
    }

    private JSONObject correction(Map<String, String> p) {
        String occupierId = param(p, "OCCUPIER_ID").trim();
        if (occupierId.isEmpty()) {
            return envelope(false, "OCCUPIER_ID is missing");
        }
        Map<String, String> property = findProperty(occupierId);
        if (property == null) {
            return envelope(false, "Unknown OCCUPIER_ID " + occupierId);
        }
        Map<String, String> row = newRow(CORRECTION_COLUMNS);
        copy(p, row, CORRECTION_COLUMNS);
        row.put("OCCUPIER_ID", occupierId);
        Iterator<Map<String, String>> it = table("corrections").iterator();
        while (it.hasNext()) {
            if (it.next().get("OCCUPIER_ID").equals(occupierId)) {
                it.remove();
            }
        }
        table("corrections").add(row);
        for (String column : CORRECTION_COLUMNS) {
            if (!column.equals("OCCUPIER_ID") && p.containsKey(column)) {
                property.put(column, p.get(column));
            }
        }
        return envelope(true, "Correction of " + occupierId + " saved");
    }

    /**
     * Saves images/building/B.jpg, images/property/O[_l].jpg; QC uploads (B_QC.jpg, O_QC.jpg,
     * O_QC_l.jpg) go to qc_images/building/B.jpg, images/qc_property/O.jpg, qc_images/property/O_l.jpg.
     */
    private JSONObject uploadImage(Map<String, String> p, boolean qc) {
        String name = param(p, "name").trim();
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.contains("..")
                || !name.toLowerCase().endsWith(".jpg") || name.length() <= 4) {
            return envelope(false, "Bad image name: " + name);
        }
        byte[] bytes;
        try {
            bytes = decodeBase64(param(p, "image"));
        } catch (IllegalArgumentException e) {
            return envelope(false, "Image is not Base64: " + e.getMessage());
        }
        if (bytes.length == 0) {
            return envelope(false, "Image is missing");
        }
        String base = name.substring(0, name.length() - 4);
        boolean layout = base.endsWith("_l");
        if (layout) {
            base = base.substring(0, base.length() - 2);
        }
        if (qc && base.endsWith("_QC")) {
            base = base.substring(0, base.length() - 3);
        }
        if (base.isEmpty()) {
            return envelope(false, "Bad image name: " + name);
        }
        boolean property = base.contains("-");
        String path;
        if (!property) {
            path = (qc ? "qc_images/building/" : "images/building/") + base + (layout ? "_l" : "") + ".jpg";
        } else if (!qc) {
            path = "images/property/" + base + (layout ? "_l" : "") + ".jpg";
        } else if (layout) {
            path = "qc_images/property/" + base + "_l.jpg";
        } else {
            path = "images/qc_property/" + base + ".jpg";
        }
        images.put(path, bytes);
        return envelope(true, "Image saved as " + path);
    }

    // ---------------------------------------------------------------- maintenance

    private JSONObject mergeBuildings(Map<String, String> p) {
        String target = param(p, "buildingId").trim();
        if (findBuilding(target) == null) {
            return envelope(false, "Unknown building id " + target);
        }
        Set<String> merged = new LinkedHashSet<String>();
        for (String id : param(p, "mergeBuildingId").split(",")) {
            if (!id.trim().isEmpty() && !id.trim().equals(target)) {
                merged.add(id.trim());
            }
        }
        if (merged.isEmpty()) {
            return envelope(false, "No building ids to merge");
        }
        List<String> unknown = new ArrayList<String>();
        for (String id : merged) {
            if (findBuilding(id) == null) {
                unknown.add(id);
            }
        }
        if (!unknown.isEmpty()) {
            return envelope(false, "Unknown building id(s) " + join(unknown));
        }
        int moved = 0;
        for (Map<String, String> row : table("properties")) {
            if (merged.contains(row.get("BUILDINGID"))) {
                row.put("BUILDINGID", target);
                moved++;
            }
        }
        Iterator<Map<String, String>> it = table("buildings").iterator();
        while (it.hasNext()) {
            if (merged.contains(it.next().get("BUILDINGID"))) {
                it.remove();
            }
        }
        return envelope(true, "Merged " + join(new ArrayList<String>(merged)) + " into " + target + ", "
                + moved + " properties moved");
    }

    private JSONObject removeBuilding(Map<String, String> p) {
        String id = param(p, "buildingId").trim();
        if (findBuilding(id) == null) {
            return envelope(false, "Unknown building id " + id);
        }
        Iterator<Map<String, String>> it = table("buildings").iterator();
        while (it.hasNext()) {
            if (it.next().get("BUILDINGID").equals(id)) {
                it.remove();
            }
        }
        return envelope(true, "Building id " + id + " removed");
    }

    private JSONObject removeOccupier(Map<String, String> p) {
        String occupierId = param(p, "occupierId").trim();
        Map<String, String> property = findProperty(occupierId);
        if (property == null) {
            return envelope(false, "Unknown occupier id " + occupierId);
        }
        table("properties").remove(property);
        int areas = 0;
        Iterator<Map<String, String>> it = table("areas").iterator();
        while (it.hasNext()) {
            if (it.next().get("OCCUPIERID").equals(occupierId)) {
                it.remove();
                areas++;
            }
        }
        it = table("corrections").iterator();
        while (it.hasNext()) {
            if (it.next().get("OCCUPIER_ID").equals(occupierId)) {
                it.remove();
            }
        }
        uploadTimes.remove(occupierId);
        return envelope(true, "Occupier id " + occupierId + " removed with " + areas + " measurements");
    }

    private JSONObject renameOccupier(Map<String, String> p) {
        String oldId = param(p, "oldOccupierId").trim();
        String newId = param(p, "newOccupierId").trim();
        Map<String, String> property = findProperty(oldId);
        if (property == null) {
            return envelope(false, "Unknown occupier id " + oldId);
        }
        String problem = checkOccupierId(newId);
        if (problem != null) {
            return envelope(false, problem.replace("OCCUPIER_ID", "New occupier id"));
        }
        if (findProperty(newId) != null) {
            return envelope(false, "Occupier id " + newId + " already exists");
        }
        property.put("OCCUPIER_ID", newId);
        for (Map<String, String> row : table("areas")) {
            if (row.get("OCCUPIERID").equals(oldId)) {
                row.put("OCCUPIERID", newId);
            }
        }
        for (Map<String, String> row : table("corrections")) {
            if (row.get("OCCUPIER_ID").equals(oldId)) {
                row.put("OCCUPIER_ID", newId);
            }
        }
        String[][] imagePaths = {{"images/property/", ".jpg"}, {"images/property/", "_l.jpg"},
                {"images/qc_property/", ".jpg"}, {"qc_images/property/", "_l.jpg"}};
        for (String[] ip : imagePaths) {
            byte[] bytes = images.remove(ip[0] + oldId + ip[1]);
            if (bytes != null) {
                images.put(ip[0] + newId + ip[1], bytes);
            }
        }
        Long uploaded = uploadTimes.remove(oldId);
        if (uploaded != null) {
            uploadTimes.put(newId, uploaded);
        }
        return envelope(true, "Occupier id " + oldId + " changed to " + newId);
    }

    // ---------------------------------------------------------------- helpers

    private List<Map<String, String>> table(String name) {
        List<Map<String, String>> rows = tables.get(name);
        if (rows == null) {
            throw new IllegalArgumentException("No table " + name + "; tables are " + tables.keySet());
        }
        return rows;
    }

    private Map<String, String> findProperty(String occupierId) {
        for (Map<String, String> row : table("properties")) {
            if (row.get("OCCUPIER_ID").equals(occupierId)) {
                return row;
            }
        }
        return null;
    }

    private Map<String, String> findBuilding(String buildingId) {
        for (Map<String, String> row : table("buildings")) {
            if (row.get("BUILDINGID").equals(buildingId)) {
                return row;
            }
        }
        return null;
    }

    /** Null when the id looks like WW-BB-..., else what is wrong with it. */
    private static String checkOccupierId(String id) {
        if (id.isEmpty() || id.equals("null")) {
            return "OCCUPIER_ID is missing";
        }
        String[] parts = id.split("-");
        if (parts.length < 3 || parts[0].length() < 2 || parts[1].length() < 2 || id.contains("/")
                || id.contains("..") || id.contains(" ")) {
            return "OCCUPIER_ID " + id + " is not of the form WW-BB-...";
        }
        return null;
    }

    private static List<Map<String, String>> load(JSONObject data, String key, String[] columns,
            JSONObject defaults) throws JSONException {
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        JSONArray array = data.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            Map<String, String> row = new LinkedHashMap<String, String>();
            for (String column : columns) {
                Object value = o.has(column) ? o.get(column) : defaults != null && defaults.has(column)
                        ? defaults.get(column) : "";
                row.put(column, value == JSONObject.NULL ? "" : String.valueOf(value));
            }
            rows.add(row);
        }
        return rows;
    }

    private static long maxId(List<Map<String, String>> rows, String column) {
        long max = 0;
        for (Map<String, String> row : rows) {
            try {
                max = Math.max(max, Long.parseLong(row.get(column).trim()));
            } catch (NumberFormatException e) {
                // not a number: ignored
            }
        }
        return max;
    }

    private static Map<String, String> newRow(String[] columns) {
        Map<String, String> row = new LinkedHashMap<String, String>();
        for (String column : columns) {
            row.put(column, "");
        }
        return row;
    }

    /** Copies the posted values of these columns (missing ones are left alone). */
    private static void copy(Map<String, String> from, Map<String, String> to, String[] columns) {
        for (String column : columns) {
            if (from.containsKey(column)) {
                to.put(column, from.get(column));
            }
        }
    }

    private static JSONObject toJson(Map<String, String> row, String[] columns) throws JSONException {
        JSONObject o = new JSONObject();
        for (String column : columns) {
            String value = row.get(column);
            o.put(column, value == null ? "" : value);
        }
        return o;
    }

    private static JSONObject result(List<Map<String, String>> rows, String[] columns) {
        try {
            JSONArray array = new JSONArray();
            for (Map<String, String> row : rows) {
                array.put(toJson(row, columns));
            }
            return new JSONObject().put("result", array);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject envelope(boolean status, String msg) {
        try {
            JSONObject o = new JSONObject().put("status", status).put("msg", msg);
            return new JSONObject().put("result", new JSONArray().put(o));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String param(Map<String, String> p, String name) {
        String value = p.get(name);
        return value == null ? "" : value;
    }

    private static boolean flag(Map<String, String> p, String name) {
        return param(p, name).trim().equalsIgnoreCase("true");
    }

    /** "3" -> "03"; anything not a number is only trimmed. */
    private static String pad2(String s) {
        s = s.trim();
        try {
            return String.format("%02d", Integer.parseInt(s));
        } catch (NumberFormatException e) {
            return s;
        }
    }

    /** Base64 (standard alphabet) ignoring whitespace such as Base64.DEFAULT's line breaks. */
    private static byte[] decodeBase64(String text) {
        return Base64.getDecoder().decode(text.replaceAll("\\s+", ""));
    }

    /** application/x-www-form-urlencoded pairs ("+" is a space); later names overwrite. */
    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        try {
            for (String pair : form.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(name, value);
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static String join(List<String> items) {
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            sb.append(sb.length() > 0 ? "," : "").append(item);
        }
        return sb.toString();
    }

    private static String abbreviate(String s) {
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }
}
