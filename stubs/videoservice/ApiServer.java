/*
 * Stand-in for the app's web API (https://videoservice.example/v2/*.php), which can't be had here:
 * a small HTTP server on 127.0.0.1 that answers the scripts the app calls, POST with a JSON body,
 * with JSON that the app's Modal classes read. It keeps users, codes, points, orders, views,
 * bonuses and unsubscribed channels in memory and may start from a JSON file of them. What the
 * real service would mail (sign-up codes, password resets) it prints on its own output.
 *
 * Run alone: java videoservice.ApiServer <port> [data.json]
 */
package videoservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {
    /** Views a day that earn the daily bonus, and the bonus. */
    static final int DAILY_TARGET = 10, DAILY_BONUS = 100;
    /** Rewarded ads a day on the special points screen, and what each one pays. */
    static final int ADS_PER_DAY = 5, AD_POINTS = 50;
    /** Subscriber points that one ordered subscriber costs. */
    static final int SUBSCRIBER_COST = 30;
    static final String VIEW = "yt_view", SUB = "yt_sub";

    /** A user; the refer code of a user is its id. Fields left out of a data file start empty. */
    static final class User {
        String id, email, password, name, fbId, code, referredBy;
        boolean confirmed;
        int points, subsPoints, warningPoints, daysLeft;
        String accountType = "Free";
        Set<Integer> watched = new HashSet<>();
        Integer lastHanded;
        String viewsDay, bonusDay, adsDay;
        int viewsToday, adsToday;
    }

    /** A view order (type yt_view, timelimit in seconds) or a subscriber order (yt_sub). */
    static final class Order {
        int id, total, done;
        String owner, type, url, timelimit;
    }

    /** A channel that a user was paid to subscribe to and then left. */
    static final class UnSub {
        String id, uid, title, img, url;
    }

    static final class Data {
        List<User> users = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<UnSub> unsubs = new ArrayList<>();
    }

    private final Data data;
    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();

    private ApiServer(Data data, int port) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/v2/", this::handle);
        http.start();
    }

    /** Starts the server on the port (0: any free one) with the data of the JSON text, or none. */
    public static ApiServer start(int port, String json) throws IOException {
        Data data = json == null ? null : new Gson().fromJson(json, Data.class);
        return new ApiServer(data == null ? new Data() : data, port);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String json = args.length > 1 ? new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8) : null;
        System.out.println("API stand-in at " + start(port, json).baseUrl());
    }

    /** The base URL to give the app as its api.base.url setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/v2/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String script = exchange.getRequestURI().getPath().substring("/v2/".length());
        JsonObject answer;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement body = JsonParser.parseReader(reader);
            answer = answer(script, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
        } catch (RuntimeException e) {
            answer = failed("Bad request: " + e.getMessage());
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonObject answer(String script, JsonObject body) {
        switch (script) {
            case "login.php": return login(text(body, "email"), text(body, "password"));
            case "fblogin.php": return fbLogin(text(body, "fbId"));
            case "login_google.php": return googleLogin(text(body, "email"));
            case "forgotpass.php": return forgotPassword(text(body, "email"));
            case "register.php": return body.has("code") ? checkCode(body) : signUp(body);
            case "dashboard.php": return dashboard(user(body, "id"));
            case "asia_time.php": return serverTime();
            case "earnviews.php": return earnViews(user(body, "id"));
            case "addpoint.php": return addPoint(user(body, "id"), text(body, "vid"));
            case "addview.php": return addOrder(user(body, "id"), VIEW, text(body, "url"), number(body, "views"), text(body, "timelimit"));
            case "addsubscribe.php": return addOrder(user(body, "id"), SUB, text(body, "url"), number(body, "sublimit"), null);
            case "mysitesview.php": return myOrders(user(body, "id"), VIEW, "No videos added yet.");
            case "mysitessub.php": return myOrders(user(body, "id"), SUB, "No channels added yet.");
            case "delete.php": return delete(text(body, "uid"), number(body, "id"), text(body, "type"));
            case "edit.php": return edit(number(body, "id"), number(body, "total"), text(body, "type"));
            case "daily_bonus.php": return dailyBonus(user(body, "id"), "success".equals(text(body, "done")));
            case "ads_bonus.php": return adsBonus(user(body, "id"), "success".equals(text(body, "done")));
            case "unsub.php": return unsubList(user(body, "id"));
            case "unsub_check.php": return unsubCheck(text(body, "uid"), text(body, "id"));
            default: return null;
        }
    }

    // Logins and sign-up

    private JsonObject login(String email, String password) {
        User user = byEmail(email);
        if (user == null || user.password == null || !user.password.equals(password)) {
            return failed("Wrong e-mail or password.");
        }
        if (!user.confirmed) {
            return failed("Please confirm your e-mail with the code we sent first.");
        }
        return userAnswer(user, "Welcome back, " + user.name + "!");
    }

    private JsonObject fbLogin(String fbId) {
        if (fbId == null || fbId.isEmpty()) {
            return failed("Facebook sign-in gave no user.");
        }
        User user = data.users.stream().filter(u -> fbId.equals(u.fbId)).findFirst().orElse(null);
        if (user == null) {
            user = newUser(null, "Facebook user");
            user.fbId = fbId;
        }
        return userAnswer(user, "Welcome, " + user.name + "!");
    }

    private JsonObject googleLogin(String email) {
        if (email == null || email.isEmpty()) {
            return failed("Google sign-in gave no account.");
        }
        User user = byEmail(email);
        if (user == null) {
            user = newUser(email, email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@')));
        }
        user.confirmed = true;
        return userAnswer(user, "Welcome, " + user.name + "!");
    }

    private JsonObject forgotPassword(String email) {
        User user = byEmail(email);
        if (user == null) {
            return failed("No account uses this e-mail.");
        }
        mail(email, "Hello " + user.name + ", to reset your password use the code "
                + String.format("%06d", random.nextInt(1000000)) + ".");
        return ok("We mailed a password reset note to " + email + ".");
    }

    private JsonObject signUp(JsonObject body) {
        String email = text(body, "email");
        User user = byEmail(email);
        if (user != null && user.confirmed) {
            return failed("This e-mail is already registered.");
        }
        if (user == null) {
            user = newUser(email, null);
        }
        user.name = (text(body, "firstName") + " " + text(body, "lastName")).trim();
        user.password = text(body, "pass");
        user.code = String.format("%06d", random.nextInt(1000000));
        mail(email, "Your confirmation code is " + user.code);
        JsonObject answer = ok("We mailed a code to " + email + ".");
        answer.addProperty("id", user.id);
        return answer;
    }

    private JsonObject checkCode(JsonObject body) {
        User user = user(body, "id");
        if (user == null || user.code == null || !user.code.equals(text(body, "code"))) {
            return failed("Wrong code.");
        }
        user.confirmed = true;
        user.code = null;
        User referrer = byId(text(body, "ref"));
        if (referrer != null && referrer != user) {
            user.referredBy = referrer.id;
        }
        return userAnswer(user, "Your account is confirmed.");
    }

    private User newUser(String email, String name) {
        User user = new User();
        user.id = String.valueOf(data.users.stream().mapToInt(u -> Integer.parseInt(u.id)).max().orElse(0) + 1);
        user.email = email;
        user.name = name;
        data.users.add(user);
        return user;
    }

    private JsonObject userAnswer(User user, String message) {
        JsonObject answer = ok(message);
        answer.addProperty("id", user.id);
        answer.addProperty("name", user.name);
        answer.addProperty("email", user.email);
        answer.addProperty("point", String.valueOf(user.points));
        answer.addProperty("subsPoint", String.valueOf(user.subsPoints));
        return answer;
    }

    // Home

    private JsonObject serverTime() {
        JsonObject answer = ok("");
        answer.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        return answer;
    }

    private JsonObject dashboard(User user) {
        if (user == null) {
            return failed("Unknown user.");
        }
        JsonObject answer = userAnswer(user, "");
        answer.addProperty("warningPoint", String.valueOf(user.warningPoints));
        answer.addProperty("referLink", "https://videoservice.example/register?ref=" + user.id);
        answer.addProperty("accountType", user.accountType);
        answer.addProperty("expiredDays", String.valueOf(user.daysLeft));
        answer.addProperty("current", String.valueOf(viewsToday(user)));
        answer.addProperty("total", DAILY_TARGET);
        return answer;
    }

    // Watching videos

    private JsonObject earnViews(User user) {
        if (user == null) {
            return failed("Unknown user.");
        }
        List<Order> open = new ArrayList<>();
        for (Order order : data.orders) {
            if (order.type.equals(VIEW) && !order.owner.equals(user.id) && order.done < order.total
                    && !user.watched.contains(order.id)) {
                open.add(order);
            }
        }
        if (open.isEmpty()) {
            return failed("No videos to watch right now, please come back later.");
        }
        Order next = open.get(0);
        for (Order order : open) {
            if (user.lastHanded != null && order.id > user.lastHanded) {
                next = order;
                break;
            }
        }
        user.lastHanded = next.id;
        JsonObject answer = ok("");
        answer.addProperty("url", videoId(next.url));
        answer.addProperty("point", String.valueOf(viewRate(next.timelimit)));
        answer.addProperty("duration", next.timelimit);
        answer.addProperty("title", next.url);
        return answer;
    }

    private JsonObject addPoint(User user, String videoId) {
        Order order = user == null || user.lastHanded == null ? null : orderById(user.lastHanded);
        if (order == null || !videoId(order.url).equals(videoId) || order.done >= order.total
                || user.watched.contains(order.id)) {
            return failed("This video can't be claimed.");
        }
        order.done++;
        user.watched.add(order.id);
        user.points += viewRate(order.timelimit);
        user.viewsToday = viewsToday(user) + 1;
        user.viewsDay = today();
        JsonObject answer = ok(viewRate(order.timelimit) + " points added.");
        answer.addProperty("point", String.valueOf(user.points));
        return answer;
    }

    // Orders

    private JsonObject addOrder(User user, String type, String url, int count, String timelimit) {
        if (user == null) {
            return failed("Unknown user.");
        }
        int rate = unitCost(type, timelimit);
        if (url == null || count <= 0 || rate == 0) {
            return failed("Please give a URL, a number and a duration.");
        }
        if (count * rate > balance(user, type)) {
            return failed("You don't have enough points for this order.");
        }
        int balance = charge(user, type, count * rate);
        Order order = new Order();
        order.id = data.orders.stream().mapToInt(o -> o.id).max().orElse(0) + 1;
        order.owner = user.id;
        order.type = type;
        order.url = url;
        order.total = count;
        order.timelimit = timelimit;
        data.orders.add(order);
        JsonObject answer = ok(type.equals(VIEW) ? "Your video was added." : "Your channel was added.");
        answer.addProperty("point", String.valueOf(balance));
        return answer;
    }

    private JsonObject myOrders(User user, String type, String emptyMessage) {
        if (user == null) {
            return failed("Unknown user.");
        }
        JsonArray list = new JsonArray();
        for (Order order : data.orders) {
            if (order.owner.equals(user.id) && order.type.equals(type)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", String.valueOf(order.id));
                row.addProperty("title", order.url);
                row.addProperty("img", "");
                row.addProperty(type.equals(VIEW) ? "currentView" : "currentSubs", String.valueOf(order.done));
                row.addProperty(type.equals(VIEW) ? "totalView" : "totalSubs", String.valueOf(order.total));
                row.addProperty("duration", order.timelimit);
                list.add(row);
            }
        }
        JsonObject answer = ok(list.size() == 0 ? emptyMessage : "");
        answer.add("data", list);
        return answer;
    }

    private JsonObject delete(String uid, int id, String type) {
        Order order = orderById(id);
        if (order == null || !order.owner.equals(uid) || !order.type.equals(type)) {
            return failed("Order not found.");
        }
        data.orders.remove(order);
        if (type.equals(VIEW)) {
            int refund = (order.total - order.done) * viewRate(order.timelimit);
            byId(uid).points += refund;
            return ok("Video removed, " + refund + " points refunded.");
        }
        return ok("Channel removed.");
    }

    private JsonObject edit(int id, int added, String type) {
        Order order = orderById(id);
        if (order == null || !order.type.equals(type)) {
            return failed("Order not found.");
        }
        User owner = byId(order.owner);
        int cost = added * unitCost(type, order.timelimit);
        if (added <= 0 || cost > balance(owner, type)) {
            return failed("You don't have sufficient points!");
        }
        charge(owner, type, cost);
        order.total += added;
        return ok("Order updated.");
    }

    /** What one view (by watch time) or one subscriber costs. */
    private static int unitCost(String type, String timelimit) {
        return type.equals(VIEW) ? viewRate(timelimit) : SUBSCRIBER_COST;
    }

    /** The balance that pays for the order type: points for views, subscriber points else. */
    private static int balance(User user, String type) {
        return type.equals(VIEW) ? user.points : user.subsPoints;
    }

    /** Takes the cost from the balance that pays for the order type; returns the new balance. */
    private int charge(User user, String type, int cost) {
        if (type.equals(VIEW)) {
            return user.points -= cost;
        }
        return user.subsPoints -= cost;
    }

    // Bonuses

    private JsonObject dailyBonus(User user, boolean done) {
        if (user == null) {
            return failed("Unknown user.");
        }
        int current = viewsToday(user);
        JsonObject answer;
        if (today().equals(user.bonusDay)) {
            answer = failed("You took today's bonus already, try tomorrow.");
        } else if (!done) {
            answer = ok("Today's views: " + current + " of " + DAILY_TARGET);
            answer.addProperty("message1", "Watch " + DAILY_TARGET + " videos today to get " + DAILY_BONUS + " bonus points.");
        } else if (current < DAILY_TARGET) {
            answer = failed("Please complete the " + DAILY_TARGET + " views to get the daily bonus!");
        } else {
            user.points += DAILY_BONUS;
            user.bonusDay = today();
            answer = ok(DAILY_BONUS + " bonus points added.");
        }
        answer.addProperty("current", String.valueOf(current));
        answer.addProperty("total", DAILY_TARGET);
        return answer;
    }

    private JsonObject adsBonus(User user, boolean done) {
        if (user == null) {
            return failed("Unknown user.");
        }
        int watched = today().equals(user.adsDay) ? user.adsToday : 0;
        if (watched >= ADS_PER_DAY) {
            return failed("You watched all of today's ads, come back tomorrow.");
        }
        if (!done) {
            return ok("Watch an ad to get " + AD_POINTS + " points (" + (ADS_PER_DAY - watched) + " left today).");
        }
        user.adsDay = today();
        user.adsToday = watched + 1;
        user.points += AD_POINTS;
        return ok(AD_POINTS + " points added.");
    }

    // Unsubscribed channels

    private JsonObject unsubList(User user) {
        if (user == null) {
            return failed("Unknown user.");
        }
        JsonArray list = new JsonArray();
        for (UnSub unSub : data.unsubs) {
            if (unSub.uid.equals(user.id)) {
                list.add(new Gson().toJsonTree(unSub));
            }
        }
        JsonObject answer = ok(list.size() == 0 ? "No unsubscribed channels." : "");
        answer.add("data", list);
        return answer;
    }

    private JsonObject unsubCheck(String uid, String id) {
        for (UnSub unSub : data.unsubs) {
            if (unSub.id.equals(id) && unSub.uid.equals(uid)) {
                data.unsubs.remove(unSub);
                return ok("Thanks, your subscription is confirmed.");
            }
        }
        return failed("This channel is not on your list.");
    }

    // Helpers

    private static JsonObject ok(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject failed(String message) {
        JsonObject answer = ok(message);
        answer.addProperty("status", "failed");
        return answer;
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int number(JsonObject body, String name) {
        String value = text(body, name);
        return value == null ? 0 : Integer.parseInt(value.trim());
    }

    private User user(JsonObject body, String name) {
        return byId(text(body, name));
    }

    private User byId(String id) {
        return data.users.stream().filter(u -> u.id.equals(id)).findFirst().orElse(null);
    }

    private User byEmail(String email) {
        return data.users.stream().filter(u -> u.email != null && u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private Order orderById(int id) {
        return data.orders.stream().filter(o -> o.id == id).findFirst().orElse(null);
    }

    /** Points a view costs its owner and pays its watcher, by watch time in seconds. */
    private static int viewRate(String timelimit) {
        if (timelimit == null) {
            return 0;
        }
        switch (timelimit) {
            case "30": return 10;
            case "60": return 20;
            case "90": return 30;
            case "120": return 40;
            default: return 0;
        }
    }

    private static final Pattern VIDEO_ID = Pattern.compile("(?:v=|youtu\\.be/|y2u\\.be/|/embed/|/shorts/)([\\w-]+)");

    /** The video id of a YouTube link, which the player and the YouTube app take; else the link. */
    static String videoId(String url) {
        Matcher matcher = VIDEO_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : url;
    }

    private int viewsToday(User user) {
        return today().equals(user.viewsDay) ? user.viewsToday : 0;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static void mail(String to, String text) {
        System.out.println("[mail to " + to + "] " + text);
    }
}
