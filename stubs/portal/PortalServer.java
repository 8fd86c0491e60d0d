/*
 * Stand-in for the rewards portal API, which can't be had: its hosts (api.offers.example,
 * api.rewards-portal.example, apiv2.company.example, apiv2.example, api.offersportal.example,
 * api.deals.example, api.perksportal.example, api.benefits.example, api.example) and the account
 * log-in and password reset URLs, served on one loopback port and routed by path. The data is
 * portal.json; codes, tokens, saved offers, profiles, notifications and ratings are kept for the run.
 * The images that the data names are served here too, each as placeholder.png, one plain solid shape.
 */
package portal;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class PortalServer implements HttpHandler {
    private static final int OFFER_PAGE = 5, BRAND_PAGE = 4;
    private static final String DENIED = "Authorization has been denied for this request.";
    private static final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> members = new LinkedHashMap<>();
    private final Map<String, JsonObject> brands = new LinkedHashMap<>();
    // offers and local deals by id; catalog is the offers alone
    private final Map<String, JsonObject> offers = new LinkedHashMap<>();
    private final List<JsonObject> catalog = new ArrayList<>(), deals = new ArrayList<>();
    // session token -> member (or guest); verification token -> {phone, code}
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final JsonObject guest = new JsonObject();
    private final Random random = new Random();
    // the image paths that the data names, each answered with the placeholder
    private final Set<String> images = new HashSet<>();
    private final byte[] placeholder;
    private volatile String lastCode;

    private static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private PortalServer(int port) throws IOException {
        try (InputStream in = PortalServer.class.getResourceAsStream("/portal/portal.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        try (InputStream in = PortalServer.class.getResourceAsStream("/portal/placeholder.png")) {
            placeholder = readAll(in);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (JsonElement e : data.getAsJsonArray("customCategories")) image(e.getAsJsonObject(), "ImageUrl");
        for (JsonElement e : data.getAsJsonArray("members")) members.put(str(e, "Phone"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("brands")) {
            JsonObject b = e.getAsJsonObject();
            b.addProperty("LoweredName", str(b, "Name").toLowerCase(Locale.US));
            b.addProperty("CashbackFormatted", money(num(b, "Cashback")));
            image(b, "LogoUrl");
            brands.put(str(b, "Id"), b);
        }
        for (String list : new String[]{"offers", "localDeals"}) {
            for (JsonElement e : data.getAsJsonArray(list)) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("Id", str(o, "_id"));
                if (o.has("ProgramId")) o.addProperty("ProgramName", str(brands.get(str(o, "ProgramId")), "Name"));
                o.addProperty("CashbackFormatted", money(num(o, "Cashback")));
                image(o, "ImageUrl");
                offers.put(str(o, "_id"), o);
                (list.equals("offers") ? catalog : deals).add(o);
            }
        }
        guest.addProperty("Registered", false);
        server.createContext("/", this);
        server.start();
    }

    /** Starts a server with fresh state on the port (0 = a free one) of 127.0.0.1. */
    public static PortalServer start(int port) throws IOException {
        return new PortalServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The last code "texted" at VerifyPTN. */
    public String getLastCode() {
        return lastCode;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Portal stand-in listening on http://127.0.0.1:" + start(Integer.parseInt(args[0])).getPort());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1; ) bytes.write(b);
        return bytes.toByteArray();
    }

    // Names the image path kept under key on this server's own address
    private void image(JsonObject o, String key) {
        if (!o.has(key)) return;
        images.add(str(o, key));
        o.addProperty(key, "http://127.0.0.1:" + getPort() + str(o, key));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        if (images.contains(ex.getRequestURI().getPath())) {
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, placeholder.length);
            ex.getResponseBody().write(placeholder);
            ex.close();
            return;
        }
        int status = 200;
        String out;
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath();
            Map<String, String> q = new HashMap<>();
            if (uri.getRawQuery() != null) {
                for (String p : uri.getRawQuery().split("&")) {
                    int i = p.indexOf('=');
                    if (i > 0) q.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
                }
            }
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            JsonObject body = text.startsWith("{") ? new JsonParser().parse(text).getAsJsonObject() : new JsonObject();
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("token ") ? auth.substring(6) : "";
            out = gson.toJson(route(path.substring(path.lastIndexOf('/') + 1), q, body, token, ex));
        } catch (Fail f) {
            status = f.status;
            out = gson.toJson(obj("Message", f.getMessage()));
        } catch (RuntimeException e) {
            status = 500;
            out = gson.toJson(obj("Message", e.toString()));
        }
        byte[] b = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private JsonElement route(String name, Map<String, String> q, JsonObject body, String token, HttpExchange ex) {
        JsonObject user = sessions.get(token);
        String uuid = q.getOrDefault("uuid", "");
        boolean locked = data.getAsJsonArray("lockedDevices").contains(new JsonPrimitive(uuid));
        switch (name) {
            case "Login": {
                JsonObject m = byUserName(str(body, "Username"));
                if (m == null) throw new Fail(400, "The user name " + str(body, "Username") + " was not found.");
                boolean right = str(m, "Password").equals(str(body, "Password"));
                if (right) ex.getResponseHeaders().add("Set-Cookie", "session=" + session(m) + "; Path=/; HttpOnly");
                return new JsonPrimitive(right);
            }
            case "ResetPassword": {
                boolean known = byUserName(q.getOrDefault("userId", "")) != null;
                return envelope(known, known ? 1 : 2, known ? "A password reset link was sent to the e-mail on file." : "Unknown user id.");
            }
            case "GetAppLockStatus":
                return ok(obj("IsLocked", locked));
            case "VerifyPTN": {
                if (locked) return envelope(null, 5, "This device is locked.");
                String ptn = q.getOrDefault("ptn", "");
                if (!members.containsKey(ptn)) return ok(obj("IsValid", false));
                String verification = UUID.randomUUID().toString(), code = String.format("%04d", random.nextInt(10000));
                codes.put(verification, new String[]{ptn, code});
                lastCode = code;
                System.out.println("SMS to " + ptn + ": code " + code);
                return ok(obj("IsValid", true, "Token", verification));
            }
            case "VerifySms": {
                if (locked) return envelope(null, 5, "This device is locked.");
                String[] sent = codes.get(token);
                if (sent == null || !sent[1].equals(q.get("code"))) return envelope(null, 4, "The code you entered is not correct. Please try again.");
                codes.remove(token);
                JsonObject m = members.get(sent[0]);
                return ok(obj("IsValid", true, "IsRegistered", registered(m), "Token", session(m), "PushNotificationIdentifier", "member" + sent[0]));
            }
            case "GetGuestToken":
                return ok(obj("Token", session(guest)));
            case "RefreshToken":
                return user == null ? envelope(null, 2, "Your session has expired. Please sign in again.") : ok(obj("Token", session(user)));
            case "CreateUser":
                if (user == null || user == guest) throw new Fail(401, DENIED);
                if (registered(user)) return envelope(null, 2, "This number is already registered.");
                for (String k : new String[]{"FirstName", "LastName", "Email"}) user.addProperty(k, str(body, k));
                user.addProperty("ZipCode", str(body, "Zipcode"));
                user.addProperty("Registered", true);
                return ok(obj("IsRegistered", true, "Token", session(user), "PushNotificationIdentifier", "member" + str(user, "Phone")));
            case "GetOffer":
                return user == null ? envelope(null, 5, "Unauthorized.") : ok(obj("Offer", offers.get(q.get("offerId"))));
        }
        if (user == null) throw new Fail(401, DENIED);
        String page = q.get("page"), text = q.getOrDefault("searchText", "").toLowerCase(Locale.US);
        switch (name) {
            case "GetHomepageSections":
                return ok(obj("CarouselOffers", picks("carousel"), "RecommendedForYou", picks("recommended"),
                        "CustomCategories", data.get("customCategories"), "TopCategories", topCategories()));
            case "GetHamburgerMenuItems": {
                JsonArray custom = data.getAsJsonArray("customCategories");
                String displayName = (str(user, "FirstName") + " " + str(user, "LastName")).trim();
                return ok(obj("UserDisplayName", registered(user) ? displayName : "Guest",
                        "CashbackBalance", (int) num(user, "Cashback"), "CashbackBalanceFormatted", money(num(user, "Cashback")),
                        "CustomCategory1", custom.size() > 0 ? custom.get(0) : null, "CustomCategory2", custom.size() > 1 ? custom.get(1) : null));
            }
            case "GetOffersByNewest":
                return offerPage(o -> true, Comparator.comparing(o -> str(o, "CreatedOn")), page);
            case "GetOffersByCashback":
                return offerPage(o -> true, Comparator.comparingDouble(o -> num(o, "Cashback")), page);
            case "GetOffersByPopularity":
                return offerPage(o -> true, byPopularity(), page);
            case "GetOffersByCategory":
                return offerPage(inCategory(q), byPopularity(), page);
            case "GetPromotedOffer":
                return ok(obj("Offer", catalog.stream().filter(inCategory(q)).max(byPopularity()).orElse(null)));
            case "GetOffersByCustomCategory":
                return offerPage(o -> str(o, "CustomCategoryId").equals(q.get("customCategoryId")), byPopularity(), null, catalog.size());
            case "GetCouponRunoutCode":
                return ok(data.get("couponRunoutMessage"));
            case "GetOffersByBrand":
                return offerPage(o -> str(o, "ProgramId").equals(q.get("brandId")), byPopularity(), page);
            case "GetBrands": {
                String letter = q.getOrDefault("filterLetter", "").toLowerCase(Locale.US);
                List<JsonObject> list = brands.values().stream()
                        .filter(b -> letter.equals("#") ? Character.isDigit(str(b, "Name").charAt(0)) : str(b, "LoweredName").startsWith(letter))
                        .sorted(Comparator.comparing(b -> str(b, "LoweredName"))).collect(Collectors.toList());
                return ok(obj("Brands", page(list, page, BRAND_PAGE)));
            }
            case "GetAutoCompleteResults":
                return ok(obj("AutoCompleteResults", Stream.concat(brands.values().stream().map(b -> str(b, "Name")), catalog.stream().map(o -> str(o, "OfferTitle")))
                        .filter(s -> s.toLowerCase(Locale.US).contains(text)).distinct().limit(10).collect(Collectors.toList())));
            case "GetOffersBySearch":
                return offerPage(o -> (str(o, "OfferTitle") + "\n" + str(o, "ProgramName")).toLowerCase(Locale.US).contains(text), byPopularity(), null, catalog.size());
            case "GetLocalDeals": {
                double lat = Double.parseDouble(q.get("latitude")), lng = Double.parseDouble(q.get("longitude"));
                String category = q.getOrDefault("category", "");
                return ok(obj("Offers", deals.stream()
                        .filter(d -> category.isEmpty() || category.equals("null") || category.equalsIgnoreCase(str(d, "Category")))
                        .sorted(Comparator.comparingDouble(d -> distance(d, lat, lng))).collect(Collectors.toList())));
            }
        }
        if (!registered(user)) throw new Fail(401, DENIED);
        JsonArray saved = array(user, "Saved");
        JsonPrimitive offerId = new JsonPrimitive(str(body, "OfferId"));
        switch (name) {
            case "SaveProfile": {
                JsonObject profile = body.getAsJsonObject("Profile");
                for (String k : new String[]{"FirstName", "LastName", "Email", "ZipCode"}) user.addProperty(k, str(profile, k));
                return ok(obj("IsRegistered", true, "Token", session(user)));
            }
            case "GetProfile":
                return ok(obj("Profile", obj("FirstName", str(user, "FirstName"), "LastName", str(user, "LastName"),
                        "Email", str(user, "Email"), "ZipCode", str(user, "ZipCode"), "IsEmailValid", str(user, "Email").contains("@"))));
            case "HasNotifications": {
                long unread = notifications(user).filter(n -> n.get("Unread").getAsBoolean()).count();
                return ok(obj("HasNotifications", unread > 0, "Count", unread));
            }
            case "GetAllNotifications":
                return ok(obj("Notifications", notifications(user)
                        .sorted(Comparator.comparing((JsonObject n) -> str(n, "TimeStamp")).reversed()).collect(Collectors.toList())));
            case "RemoveNotificationCount":
                notifications(user).forEach(n -> n.addProperty("Unread", false));
                return ok(null);
            case "GetSavedOfferIds":
                return ok(obj("SavedOfferIds", saved));
            case "GetSavedOffers": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement id : saved) list.add(offers.get(id.getAsString()));
                return ok(obj("Offers", list));
            }
            case "SaveOfferForLater":
                if (!offers.containsKey(offerId.getAsString())) return envelope(null, 2, "There is no offer " + offerId.getAsString() + ".");
                if (!saved.contains(offerId)) saved.add(offerId);
                return ok(null);
            case "RemoveFromSavedOffers":
                return saved.remove(offerId) ? ok(null) : envelope(null, 2, "The offer " + offerId.getAsString() + " is not saved.");
            case "SavePushNotificationToken": {
                JsonPrimitive push = new JsonPrimitive(str(body, "Token"));
                JsonArray pushTokens = array(user, "PushTokens");
                if (!pushTokens.contains(push)) pushTokens.add(push);
                return ok(obj("Token", push));
            }
            case "ShouldShowRatingModal":
                return ok(!user.has("Rating"));
            case "UpdateRatingModalStatus": {
                String rating = str(body, "RatingStatus");
                if (rating.equals("Yes") || rating.equals("No")) user.addProperty("Rating", rating);
                else if (!rating.equals("Maybe")) return envelope(null, 2, "Unknown rating status " + rating + ".");
                return ok(null);
            }
        }
        throw new Fail(404, "No such API: " + ex.getRequestURI().getPath());
    }

    private JsonObject byUserName(String userName) {
        return members.values().stream()
                .filter(m -> !userName.isEmpty() && str(m, "UserName").equalsIgnoreCase(userName)).findFirst().orElse(null);
    }

    private String session(JsonObject member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, member);
        return token;
    }

    private static boolean registered(JsonObject member) {
        return member.get("Registered").getAsBoolean();
    }

    private JsonElement offerPage(Predicate<JsonObject> filter, Comparator<JsonObject> order, String page) {
        return offerPage(filter, order, page, OFFER_PAGE);
    }

    // Offers matching the filter, the highest first by the order, one page of the given size
    private JsonElement offerPage(Predicate<JsonObject> filter, Comparator<JsonObject> order, String page, int size) {
        return ok(obj("Offers", page(catalog.stream().filter(filter).sorted(order.reversed()).collect(Collectors.toList()), page, size)));
    }

    private static List<JsonObject> page(List<JsonObject> list, String page, int size) {
        int n = Math.max(1, page == null ? 1 : Integer.parseInt(page));
        return list.stream().skip((long) (n - 1) * size).limit(size).collect(Collectors.toList());
    }

    private static Comparator<JsonObject> byPopularity() {
        return Comparator.comparingDouble(o -> num(o, "PopularityScore"));
    }

    private static Predicate<JsonObject> inCategory(Map<String, String> q) {
        int category = Integer.parseInt(q.get("category")), sub = Integer.parseInt(q.getOrDefault("subCategory", "0"));
        return o -> o.getAsJsonArray("Categories").contains(new JsonPrimitive(category))
                && (sub == 0 || o.getAsJsonArray("SubCategories").contains(new JsonPrimitive(sub)));
    }

    private List<JsonObject> picks(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : data.getAsJsonArray(key)) list.add(offers.get(id.getAsString()));
        return list;
    }

    // The six categories with the most offers, named as in the app's category table
    private List<JsonObject> topCategories() {
        Map<String, Integer> count = new HashMap<>();
        for (JsonObject o : catalog) for (JsonElement c : o.getAsJsonArray("Categories")) count.merge(c.getAsString(), 1, Integer::sum);
        return count.keySet().stream().sorted(Comparator.<String>comparingInt(c -> -count.get(c)).thenComparingInt(Integer::parseInt)).limit(6)
                .map(c -> obj("CategoryId", c, "DisplayName", str(data.get("categories"), c))).collect(Collectors.toList());
    }

    private static Stream<JsonObject> notifications(JsonObject member) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement n : array(member, "Notifications")) list.add(n.getAsJsonObject());
        return list.stream();
    }

    // Squared distance on a local flat map, enough to order deals from the point asked
    private static double distance(JsonObject deal, double lat, double lng) {
        double dy = num(deal, "Latitude") - lat, dx = (num(deal, "Longitude") - lng) * Math.cos(Math.toRadians(lat));
        return dx * dx + dy * dy;
    }

    private static JsonArray array(JsonObject o, String key) {
        if (!o.has(key)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static String str(JsonElement o, String key) {
        JsonElement e = o == null ? null : o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    private static String money(double amount) {
        return String.format(Locale.US, "$%.2f", amount);
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], gson.toJsonTree(pairs[i + 1]));
        return o;
    }

    private static JsonObject ok(Object responseData) {
        return envelope(responseData, 1, "OK");
    }

    private static JsonObject envelope(Object responseData, int type, String message) {
        return obj("ResponseData", responseData, "ResponseMessage", message, "ResponseType", type,
                "ResponseTypeString", type == 1 ? "Success" : "Failure");
    }
}
