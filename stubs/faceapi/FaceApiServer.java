/*
 * Stand-in for the face API server, written from the SDK's client code (ApiRequest, FaceMatchClient,
 * DetectClient, LivenessClient, LivenessUploader). A small HTTP server on loopback: persons, their
 * images, groups and memberships live in memory; every other answer is computed from the request
 * (face boxes and similarities from the images' pixels, liveness verdicts from the posted package).
 * Start it with FaceApiServer.start(), point the service URL at url(), end it with stop().
 * Requests are served one at a time.
 */
package faceapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FaceApiServer {
    /** Image status for an image that cannot be decoded (the client's IMAGE_EMPTY, 1-based). */
    static final int IMAGE_NOT_DECODED = 1;
    /** Liveness rejection codes, in the order of the client's rejection reasons. */
    static final int NO_LICENSE = 1;
    static final int LOW_QUALITY = 2;
    static final int TRACK_BREAK = 3;

    private final HttpServer http;
    private int nextId = 1;
    private final Map<Integer, JSONObject> persons = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> groups = new LinkedHashMap<>();
    private final Map<Integer, Map<Integer, byte[]>> images = new HashMap<>(); // by person, by image id
    private final Map<Integer, Set<Integer>> members = new HashMap<>(); // person ids by group
    private final Map<String, JSONObject> transactions = new HashMap<>(); // session config by id
    // by transaction id (or "id_tryId" on the old route), by tag
    private final Map<String, Map<String, byte[]>> videos = new HashMap<>();
    private String clientKey; // X-CLIENT-KEY of the request being served

    private FaceApiServer(HttpServer http) {
        this.http = http;
        http.createContext("/", this::handle);
    }

    /** Binds the loopback address on a free port and starts serving. */
    public static FaceApiServer start() throws IOException {
        FaceApiServer server = new FaceApiServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
        server.http.start();
        return server;
    }

    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** A refused request: the HTTP status and the JSON body to answer with. */
    private static final class Refusal extends RuntimeException {
        final int status;
        final JSONObject body;

        Refusal(int status, JSONObject body) {
            this.status = status;
            this.body = body;
        }
    }

    /** The person database's error body, which the client reads on a 400 reply. */
    private static Refusal notFound(String what, String id) {
        return new Refusal(400, object("status_code", 404, "msg", what + " " + id + " not found"));
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            byte[] in = ex.getRequestBody().readAllBytes();
            clientKey = ex.getRequestHeaders().getFirst("X-CLIENT-KEY");
            out = route(ex.getRequestMethod(), ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()), in);
        } catch (Refusal r) {
            status = r.status;
            out = r.body;
        } catch (JSONException | RuntimeException e) {
            status = 400;
            out = object("status_code", 400, "msg", "bad request: " + e.getMessage());
        }
        if (out == null) {
            ex.sendResponseHeaders(204, -1);
        } else {
            byte[] bytes = out instanceof byte[] ? (byte[]) out : out.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? contentType(bytes) : "application/json");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    /** Answers a JSONObject, raw bytes (an image), or null for 204. */
    private Object route(String method, String path, Map<String, String> q, byte[] in) throws JSONException {
        String[] s = path.replaceAll("/+$", "").split("/");
        // Ids: /api/persons/{id}/images/{id}, /api/groups/{id}/persons.
        StringBuilder key = new StringBuilder(method);
        for (int i = 1; i < s.length; i++) {
            boolean id = (i == 3 || i == 5) && (s[2].equals("persons") || s[2].equals("groups"));
            key.append('/').append(id ? "*" : s[i]);
        }
        switch (key.toString()) {
            case "GET/api/persons":
                return page(new ArrayList<>(persons.values()), q);
            case "POST/api/persons":
                return create(persons, json(in));
            case "GET/api/persons/*":
                return person(s[3]);
            case "PUT/api/persons/*":
                return update(person(s[3]), json(in));
            case "DELETE/api/persons/*": {
                int id = person(s[3]).getInt("id");
                persons.remove(id);
                images.remove(id);
                for (Set<Integer> m : members.values()) m.remove(id);
                return null;
            }
            case "GET/api/persons/*/images": {
                List<JSONObject> list = new ArrayList<>();
                for (Map.Entry<Integer, byte[]> e : personImages(s[3]).entrySet()) list.add(imageJson(e.getKey(), e.getValue()));
                return page(list, q);
            }
            case "POST/api/persons/*/images": {
                Map<Integer, byte[]> own = personImages(s[3]);
                byte[] bytes = decode(json(in).getString("image"));
                int id = nextId++;
                own.put(id, bytes);
                return imageJson(id, bytes);
            }
            case "GET/api/persons/*/images/*":
                return image(s[3], s[5]);
            case "DELETE/api/persons/*/images/*":
                image(s[3], s[5]);
                personImages(s[3]).remove(Integer.parseInt(s[5]));
                return null;
            case "GET/api/persons/*/groups": {
                int id = person(s[3]).getInt("id");
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject g : groups.values()) if (members.get(g.getInt("id")).contains(id)) list.add(g);
                return page(list, q);
            }
            case "GET/api/groups":
                return page(new ArrayList<>(groups.values()), q);
            case "POST/api/groups": {
                JSONObject g = create(groups, json(in));
                members.put(g.getInt("id"), new LinkedHashSet<>());
                return g;
            }
            case "GET/api/groups/*":
                return group(s[3]);
            case "PUT/api/groups/*":
                return update(group(s[3]), json(in));
            case "DELETE/api/groups/*":
                members.remove(group(s[3]).getInt("id"));
                groups.remove(Integer.parseInt(s[3]));
                return null;
            case "GET/api/groups/*/persons": {
                List<JSONObject> list = new ArrayList<>();
                for (int id : members.get(group(s[3]).getInt("id"))) list.add(persons.get(id));
                return page(list, q);
            }
            case "PUT/api/groups/*/persons":
                return editMembers(group(s[3]).getInt("id"), json(in));
            case "POST/api/search":
                return search(json(in));
            case "POST/api/match":
                return match(json(in));
            case "POST/api/detect":
                return detect(json(in));
            case "POST/api/v2/liveness/start":
                return startLiveness(json(in));
            case "POST/api/v2/liveness":
                return livenessVerdict(transaction(q.get("transactionId")), in);
            case "POST/api/v2/liveness/video":
                return storeVideo(transaction(q.get("transactionId")), q, in);
            case "POST/api/liveness":
                return storeVideo(q.get("id") + "_" + q.get("try_id"), q, in);
            default:
                throw new Refusal(404, object("status_code", 404, "msg", "no such endpoint: " + method + " " + path));
        }
    }

    // ---- persons, images, groups ----

    private JSONObject create(Map<Integer, JSONObject> store, JSONObject body) throws JSONException {
        int id = nextId++;
        JSONObject item = object("id", id, "name", body.optString("name"), "metadata", metadata(body));
        store.put(id, item);
        return item;
    }

    private static JSONObject update(JSONObject item, JSONObject body) throws JSONException {
        if (body.has("name")) item.put("name", body.optString("name"));
        if (body.has("metadata")) item.put("metadata", metadata(body));
        return item;
    }

    private static JSONObject metadata(JSONObject body) {
        JSONObject m = body.optJSONObject("metadata");
        return m != null ? m : new JSONObject();
    }

    private JSONObject person(String id) throws JSONException {
        JSONObject p = persons.get(parseId(id));
        if (p == null) throw notFound("person", id);
        return p;
    }

    private JSONObject group(String id) throws JSONException {
        JSONObject g = groups.get(parseId(id));
        if (g == null) throw notFound("group", id);
        return g;
    }

    private Map<Integer, byte[]> personImages(String personId) throws JSONException {
        return images.computeIfAbsent(person(personId).getInt("id"), k -> new LinkedHashMap<>());
    }

    private byte[] image(String personId, String imageId) throws JSONException {
        byte[] bytes = personImages(personId).get(parseId(imageId));
        if (bytes == null) throw notFound("image", imageId);
        return bytes;
    }

    private static int parseId(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private JSONObject imageJson(int id, byte[] bytes) throws JSONException {
        return object("id", id, "contentType", contentType(bytes), "size", bytes.length);
    }

    private Object editMembers(int groupId, JSONObject body) throws JSONException {
        Set<Integer> m = members.get(groupId);
        JSONArray add = body.optJSONArray("addItems");
        JSONArray remove = body.optJSONArray("removeItems");
        for (int i = 0; add != null && i < add.length(); i++) m.add(person(add.get(i).toString()).getInt("id"));
        for (int i = 0; remove != null && i < remove.length(); i++) m.remove(parseId(remove.get(i).toString()));
        return null;
    }

    /** Pages are counted from 1; without page and size everything comes on page 1. */
    private static JSONObject page(List<JSONObject> all, Map<String, String> q) throws JSONException {
        int size = q.containsKey("size") ? Math.max(1, Integer.parseInt(q.get("size"))) : Math.max(1, all.size());
        int page = q.containsKey("page") ? Math.max(1, Integer.parseInt(q.get("page"))) : 1;
        int from = (int) Math.min(all.size(), (long) (page - 1) * size);
        return object("items", new JSONArray(all.subList(from, Math.min(all.size(), from + size))),
                "page", page, "totalPages", (all.size() + size - 1) / size);
    }

    /** Each person whose stored images hold a face-like image, best similarity first. */
    private JSONObject search(JSONObject body) throws JSONException {
        Shot probe = Shot.of(decode(body.getString("image")));
        if (probe == null) throw new Refusal(400, object("status_code", 400, "msg", "image cannot be decoded"));
        Set<Integer> scope = null;
        JSONArray groupIds = body.optJSONArray("groupIds");
        for (int i = 0; groupIds != null && i < groupIds.length(); i++) {
            if (scope == null) scope = new LinkedHashSet<>();
            scope.addAll(members.get(group(groupIds.get(i).toString()).getInt("id")));
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : persons.values()) {
            int pid = p.getInt("id");
            if (scope != null && !scope.contains(pid)) continue;
            List<JSONObject> hits = new ArrayList<>();
            for (Map.Entry<Integer, byte[]> e : images.getOrDefault(pid, Map.of()).entrySet()) {
                Shot stored = Shot.of(e.getValue());
                if (stored == null) continue;
                hits.add(object("id", e.getKey(), "similarity", probe.similarity(stored)));
            }
            if (hits.isEmpty()) continue;
            hits.sort((a, b) -> Double.compare(b.optDouble("similarity"), a.optDouble("similarity")));
            JSONObject hit = new JSONObject(p.toString());
            hit.put("images", new JSONArray(hits)).put("similarity", hits.get(0).getDouble("similarity"));
            found.add(hit);
        }
        found.sort((a, b) -> Double.compare(b.optDouble("similarity"), a.optDouble("similarity")));
        int limit = body.optInt("limit", found.size());
        return object("code", 0, "persons", new JSONArray(found.subList(0, Math.min(limit, found.size()))));
    }

    // ---- match and detect ----

    private static JSONObject match(JSONObject body) throws JSONException {
        JSONArray in = body.getJSONArray("images");
        JSONObject out = body.optJSONObject("outputImageParams");
        JSONArray detections = new JSONArray();
        JSONArray results = new JSONArray();
        List<Integer> indices = new ArrayList<>();
        List<Shot> shots = new ArrayList<>();
        for (int i = 0; i < in.length(); i++) {
            JSONObject item = in.getJSONObject(i);
            int index = item.optInt("index", i);
            Shot shot = Shot.of(decode(item.optString("data")));
            detections.put(detection(index, shot, out));
            if (shot == null || shot.box == null) continue;
            for (int j = 0; j < shots.size(); j++) {
                double sim = shots.get(j).similarity(shot);
                // Score and similarity are the same measure here.
                results.put(object("firstIndex", indices.get(j), "firstFaceIndex", 0, "secondIndex", index,
                        "secondFaceIndex", 0, "similarity", sim, "score", sim));
            }
            indices.add(index);
            shots.add(shot);
        }
        // With fewer than two images there is nothing to pair, and the reply has no results.
        return in.length() < 2 ? object("code", 0, "detections", detections) : object("code", 0, "detections", detections, "results", results);
    }

    private static JSONObject detect(JSONObject body) throws JSONException {
        JSONObject param = body.optJSONObject("processParam");
        JSONObject out = param != null ? param.optJSONObject("outputImageParams") : null;
        // One face box per image, so onlyCentralFace holds whatever its value.
        JSONObject results = object("detections", new JSONArray().put(detection(0, Shot.of(decode(body.optString("image"))), out)));
        return object("code", 0, "results", results);
    }

    /** {"imageIndex","status","faces":[{"faceIndex","roi":[x,y,w,h],"crop"?,"originalRect"?}]}. */
    private static JSONObject detection(int index, Shot shot, JSONObject out) throws JSONException {
        JSONObject d = object("imageIndex", index, "status", shot == null ? IMAGE_NOT_DECODED : 0);
        JSONArray faces = new JSONArray();
        // Only one face is ever reported per image, and two faces side by side come back as a
        // single wide box around both, whereas the real service reports each detected face with
        // its own faceIndex.
        if (shot != null && shot.box != null) {
            Rectangle b = shot.box;
            JSONObject face = object("faceIndex", 0, "roi", new JSONArray(new int[]{b.x, b.y, b.width, b.height}));
            JSONObject crop = out != null ? out.optJSONObject("crop") : null;
            if (crop != null) {
                // The crop is the face box with a quarter of its size added on each side.
                Rectangle r = new Rectangle(b.x - b.width / 4, b.y - b.height / 4, b.width * 3 / 2, b.height * 3 / 2);
                JSONArray size = crop.optJSONArray("size");
                int h = size != null ? size.getInt(0) : r.height;
                int w = size != null ? size.getInt(1) : r.width;
                face.put("crop", Base64.getEncoder().encodeToString(png(shot.crop(r, w, h,
                        rgb(crop.optJSONArray("padColor"), 0xFFFFFF), rgb(out.optJSONArray("backgroundColor"), -1)))));
                if (crop.optBoolean("returnOriginalRect")) face.put("originalRect", new JSONArray(new int[]{r.x, r.y, r.width, r.height}));
            }
            faces.put(face);
        }
        return d.put("faces", faces);
    }

    private static int rgb(JSONArray c, int fallback) throws JSONException {
        return c == null ? fallback : (c.getInt(0) & 255) << 16 | (c.getInt(1) & 255) << 8 | (c.getInt(2) & 255);
    }

    // ---- liveness ----

    private JSONObject startLiveness(JSONObject body) throws JSONException {
        String id = UUID.randomUUID().toString();
        JSONObject config = object("type", body.optInt("type"), "tag", body.optString("tag"));
        transactions.put(id, config);
        return object("code", 0, "transactionId", id, "config", config);
    }

    private String transaction(String id) {
        if (id == null || !transactions.containsKey(id)) {
            throw new Refusal(404, object("code", 404, "msg", "unknown transaction " + id));
        }
        return id;
    }

    /** Passed, with an age, for a package holding a portrait with a face; otherwise rejected. */
    private JSONObject livenessVerdict(String id, byte[] pack) throws JSONException {
        // A package without the client key (the core's public key) is refused with the licence code.
        if (clientKey == null || clientKey.isEmpty()) return object("code", NO_LICENSE, "status", 1, "transactionId", id, "msg", "no client key");
        if (pack.length == 0) return object("code", TRACK_BREAK, "status", 1, "transactionId", id, "msg", "empty package");
        // Once a client key was sent, any package holding a decodable PNG or JPEG with a
        // non-uniform area passes, so a plain still photo passes as well; the real service judges
        // liveness from what was captured and exists to turn such photos away.
        Shot portrait = portrait(pack);
        if (portrait == null || portrait.box == null) {
            return object("code", LOW_QUALITY, "status", 1, "transactionId", id, "msg", "no portrait with a face in the package");
        }
        // The age is read from the face's brightness: 18 for black, 78 for white.
        int age = 18 + (int) Math.round(portrait.meanGray(portrait.box) * 60 / 255);
        return object("code", 0, "status", 0, "transactionId", id, "age", new JSONArray().put(object("pred", age)));
    }

    /** The first PNG or JPEG in the package, raw or in base64 text. */
    private static Shot portrait(byte[] pack) {
        String raw = new String(pack, StandardCharsets.ISO_8859_1), text = raw.replace("\\/", "/");
        String[] magics = {"\u0089PNG", "\u00FF\u00D8\u00FF", "iVBORw0KGgo", "/9j/"};
        for (int m = 0; m < magics.length; m++) {
            String in = m < 2 ? raw : text;
            for (int i = in.indexOf(magics[m]); i >= 0; i = in.indexOf(magics[m], i + 1)) {
                int end = i;
                while (m >= 2 && end < in.length() && (Character.isLetterOrDigit(in.charAt(end)) || "+/=".indexOf(in.charAt(end)) >= 0)) end++;
                Shot shot = Shot.of(m < 2 ? Arrays.copyOfRange(pack, i, pack.length) : decode(in.substring(i, end)));
                if (shot != null) return shot;
            }
        }
        return null;
    }

    private JSONObject storeVideo(String key, Map<String, String> q, byte[] video) throws JSONException {
        String tag = q.get("tag");
        if (tag == null) throw new Refusal(400, object("code", 400, "msg", "tag missing"));
        videos.computeIfAbsent(key, k -> new HashMap<>()).put(tag, video);
        return object("code", 0, "id", key, "tag", tag, "size", video.length);
    }

    // ---- helpers ----

    /**
     * A decoded image and the face box found in it: the bounding box of the pixels that differ
     * from the mean colour of the image's corners. A uniform image has no box.
     */
    private static final class Shot {
        final BufferedImage img;
        final int bg;
        Rectangle box;

        private Shot(BufferedImage img) {
            this.img = img;
            int w = img.getWidth(), h = img.getHeight();
            int r = 0, g = 0, b = 0;
            for (int c : new int[]{img.getRGB(0, 0), img.getRGB(w - 1, 0), img.getRGB(0, h - 1), img.getRGB(w - 1, h - 1)}) {
                r += c >> 16 & 255;
                g += c >> 8 & 255;
                b += c & 255;
            }
            bg = r / 4 << 16 | g / 4 << 8 | b / 4;
            // A pixel counts as face when its summed channel distance from the corner mean exceeds
            // 48, so any object on a plain backdrop gets a box, and one box encloses every such
            // pixel; the real service finds faces with a trained detector and would report none
            // for a plain object. Example: corners averaging (200,200,200) leave (220,210,200) as
            // background (distance 30) and put (240,220,200) in the box (distance 60).
            for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
                if (isBackground(img.getRGB(x, y))) continue;
                if (box == null) box = new Rectangle(x, y, 1, 1);
                else box.add(new Rectangle(x, y, 1, 1));
            }
        }

        static Shot of(byte[] bytes) {
            try {
                BufferedImage img = bytes.length == 0 ? null : ImageIO.read(new ByteArrayInputStream(bytes));
                return img == null ? null : new Shot(img);
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }

        boolean isBackground(int c) {
            return Math.abs((c >> 16 & 255) - (bg >> 16 & 255)) + Math.abs((c >> 8 & 255) - (bg >> 8 & 255)) + Math.abs((c & 255) - (bg & 255)) <= 48;
        }

        static int gray(int c) {
            return ((c >> 16 & 255) * 30 + (c >> 8 & 255) * 59 + (c & 255) * 11) / 100;
        }

        double meanGray(Rectangle r) {
            long sum = 0;
            for (int y = r.y; y < r.y + r.height; y++) for (int x = r.x; x < r.x + r.width; x++) sum += gray(img.getRGB(x, y));
            return (double) sum / ((long) r.width * r.height);
        }

        /** 16x16 grey means over the face box (the whole image when there is none). */
        int[] signature() {
            Rectangle r = box != null ? box : new Rectangle(0, 0, img.getWidth(), img.getHeight());
            int[] sig = new int[256];
            for (int i = 0; i < 256; i++) {
                int x0 = r.x + r.width * (i % 16) / 16, x1 = Math.max(x0 + 1, r.x + r.width * (i % 16 + 1) / 16);
                int y0 = r.y + r.height * (i / 16) / 16, y1 = Math.max(y0 + 1, r.y + r.height * (i / 16 + 1) / 16);
                sig[i] = (int) meanGray(new Rectangle(x0, y0, x1 - x0, y1 - y0));
            }
            return sig;
        }

        /** 1 minus the mean grey difference of the two signatures, 1 for the same image. */
        double similarity(Shot other) {
            // The score compares only brightness in a 16x16 grid over the two boxes, so it follows
            // lighting and framing rather than identity, unlike the real service, which compares
            // face features; signatures that differ by 51 in every cell give 1 - 256*51/(256*255)
            // = 0.8, and the rounding keeps four decimals.
            int[] a = signature(), b = other.signature();
            long diff = 0;
            for (int i = 0; i < 256; i++) diff += Math.abs(a[i] - b[i]);
            return Math.round((1 - diff / (256.0 * 255)) * 10000) / 10000.0;
        }

        /** r scaled to w x h: padded outside the image, background in bgColor if set. */
        BufferedImage crop(Rectangle r, int w, int h, int pad, int bgColor) {
            BufferedImage out = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < out.getHeight(); y++) for (int x = 0; x < out.getWidth(); x++) {
                int sx = r.x + x * r.width / out.getWidth(), sy = r.y + y * r.height / out.getHeight();
                int c = pad;
                if (sx >= 0 && sy >= 0 && sx < img.getWidth() && sy < img.getHeight()) {
                    c = img.getRGB(sx, sy);
                    if (bgColor >= 0 && isBackground(c)) c = bgColor;
                }
                out.setRGB(x, y, c);
            }
            return out;
        }
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bytes);
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String contentType(byte[] b) {
        if (b.length > 3 && b[0] == (byte) 0x89 && b[1] == 'P') return "image/png";
        if (b.length > 2 && b[0] == (byte) 0xFF && b[1] == (byte) 0xD8) return "image/jpeg";
        return "application/octet-stream";
    }

    /** Base64 as the client writes it, line breaks allowed. */
    private static byte[] decode(String b64) {
        return Base64.getMimeDecoder().decode(b64);
    }

    private static JSONObject json(byte[] in) throws JSONException {
        return new JSONObject(new String(in, StandardCharsets.UTF_8));
    }

    private static JSONObject object(Object... pairs) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) o.put((String) pairs[i], pairs[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
}
