package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the app's HTTP backend, on loopback. Its state lives in memory, seeded from
 * stubs/host/seed.json; every answer is JSON with the StatusInfo node the client reads.
 */
public final class Backend implements HttpHandler {
	private final HttpServer server;
	private final JSONObject state;
	/** Open sessions: login string to user name. */
	private final Map<String, String> sessions = new HashMap<String, String>();

	private Backend(int port, JSONObject state) throws IOException {
		this.state = state;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	/** Starts on the port of the app's server setting (a URL on this machine). */
	public static Backend start(String serverUrl) throws IOException, JSONException {
		String seed = new String(Files.readAllBytes(Paths.get("stubs/host/seed.json")), StandardCharsets.UTF_8);
		return new Backend(URI.create(serverUrl).getPort(), new JSONObject(seed));
	}

	public void stop() {
		server.stop(0);
	}

	public JSONObject state() {
		return state;
	}

	/** Opens a session for the stored user of that name; its login string. */
	public String login(String userName) {
		String loginString = UUID.randomUUID().toString();
		synchronized (state) {
			sessions.put(loginString, userName);
		}
		return loginString;
	}

	/** The stored user whose session the call's LoginStr names; null without a valid login. */
	JSONObject user(Map<String, String> params) throws JSONException {
		String name = sessions.get(params.get("LoginStr"));
		JSONArray users = state.getJSONArray("users");
		for (int i = 0; name != null && i < users.length(); i++) {
			if (name.equals(users.getJSONObject(i).getString("UserName"))) {
				return users.getJSONObject(i);
			}
		}
		return null;
	}

	/** The answer to a call that needs a login and has none. */
	static JSONObject refused() {
		return status(false, "Please log in first.");
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		JSONObject answer;
		try {
			Map<String, String> params = params(exchange);
			String path = exchange.getRequestURI().getPath();
			synchronized (state) {
				answer = answer(path.substring(0, path.lastIndexOf('.') < 0 ? path.length() : path.lastIndexOf('.')), params);
			}
		} catch (Exception e) {
			answer = status(false, "Server error: " + e);
		}
		if (answer == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private JSONObject answer(String path, Map<String, String> params) throws JSONException {
		switch (path) {
		case "/utility/Home":
			return home(params);
		case "/weshop/coupon/wsusercouponlist":
			return couponList(params);
		case "/weshop/coupon/WsDrawCoupon":
			return drawCoupon(params);
		case "/weshop/coupon/WsAcceptCoupon":
			return answerOffer(params, true);
		case "/weshop/coupon/WsRejectCoupon":
			return answerOffer(params, false);
		case "/push/CheckNew":
			return checkNew(params);
		case "/passport/UserLogin":
			return userLogin(params);
		case "/passport/UserReg":
			return register(params);
		case "/passport/UserInfo":
			return userInfo(params);
		case "/passport/UserPswEdit":
			return changePassword(params);
		case "/passport/UserNameEdit":
			return changeUserName(params);
		case "/weshop/login/WsUserLoginSendPhoneCode":
			return sendPhoneCode(params);
		case "/weshop/login/WsUserLoginByPhone":
			return phoneLogin(params);
		case "/weshop/login/WsUserLogout":
			return logout(params);
		case "/utility/Update":
			return update();
		case "/weshop/order/WsShopCartList":
			return cartList(params);
		case "/weshop/order/WsShopCartEdit":
			return cartEdit(params);
		case "/weshop/order/WsOrderCart":
			return orderCart(params);
		case "/weshop/order/WsOrderCartSubmit":
			return orderCartSubmit(params);
		case "/weshop/order/WsOrderSubmitInfo":
			return orderPrices(params);
		case "/weshop/order/WsOrderSubmit":
			return orderSubmit(params);
		case "/weshop/order/WsOrderList":
			return orderList(params);
		case "/weshop/order/WsOrderDetail":
			return orderDetail(params);
		case "/weshop/order/WsOrderLogistic":
			return orderLogistic(params);
		case "/weshop/order/WsOrderArgue":
			return orderArgue(params);
		case "/weshop/order/WsOrderPay":
			return orderPay(params);
		case "/weshop/order/WsOrderPayCheck":
			return orderPayCheck(params);
		case "/pay/PayGet":
			return payGet(params);
		default:
			return null;
		}
	}

	/** A home: title, menu and pages of module ModuleID. */
	private JSONObject home(Map<String, String> params) throws JSONException {
		String id = param(params, "ModuleID", "0");
		JSONObject home = state.getJSONObject("homes").optJSONObject(id);
		if (home == null) {
			return status(false, "No such module: " + id);
		}
		return new JSONObject(home.toString()).put("StatusInfo", status(true, "").get("StatusInfo"));
	}

	/**
	 * The user's coupons (those offered to them carry a LogID), page CurrentPage of PageSize (1 and
	 * 20 when not given), with the list's totals; ft=-2 (all kinds) is the only filter asked for.
	 */
	private JSONObject couponList(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		JSONArray mine = new JSONArray();
		JSONArray coupons = state.getJSONArray("coupons");
		for (int i = 0; i < coupons.length(); i++) {
			if (coupons.getJSONObject(i).getString("Owner").equals(user.getString("UserName"))) {
				mine.put(coupons.getJSONObject(i));
			}
		}
		int size = Math.max(1, Integer.parseInt(param(params, "PageSize", "20")));
		int current = Math.max(1, Integer.parseInt(param(params, "CurrentPage", "1")));
		JSONArray page = new JSONArray();
		for (int i = (current - 1) * size; i < Math.min(mine.length(), current * size); i++) {
			JSONObject coupon = new JSONObject(mine.getJSONObject(i).toString());
			coupon.remove("Owner");
			if (coupon.has("LogID")) {
				coupon.put("Note", "Offered to you: use it to accept or reject it.");
			}
			page.put(coupon);
		}
		JSONObject pageInfo = new JSONObject().put("CurrentPage", current).put("TotalCount", mine.length())
				.put("TotalPages", Math.max(1, (mine.length() + size - 1) / size));
		return status(true, "").put("Coupons", page).put("PageInfo", pageInfo);
	}

	/** Draws the coupon of a key: it becomes the user's, and the key is spent. */
	private JSONObject drawCoupon(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		String key = param(params, "key", "");
		JSONObject coupon = state.getJSONObject("couponKeys").optJSONObject(key);
		if (coupon == null) {
			return status(false, "No coupon has the key " + key + ".");
		}
		state.getJSONObject("couponKeys").remove(key);
		state.getJSONArray("coupons").put(new JSONObject(coupon.toString()).put("Owner", user.getString("UserName")));
		return status(true, "").put("Coupon", coupon);
	}

	/** Answers the user's offer logId: accepted, the coupon is theirs; rejected, it goes. */
	private JSONObject answerOffer(Map<String, String> params, boolean accept) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		int logId = Integer.parseInt(param(params, "logId", "0"));
		JSONArray coupons = state.getJSONArray("coupons");
		for (int i = 0; logId != 0 && i < coupons.length(); i++) {
			JSONObject coupon = coupons.getJSONObject(i);
			if (coupon.optInt("LogID") == logId && coupon.getString("Owner").equals(user.getString("UserName"))) {
				if (accept) {
					coupon.remove("LogID");
				} else {
					coupons.remove(i);
				}
				return status(true, "");
			}
		}
		return status(false, "No such offer: " + logId);
	}

	/** The pushed items newer than LastID, for a logged-in user. */
	private JSONObject checkNew(Map<String, String> params) throws JSONException {
		if (user(params) == null) {
			return refused();
		}
		long lastId = Long.parseLong(param(params, "LastID", "0"));
		JSONArray pushes = state.getJSONArray("pushes");
		JSONArray items = new JSONArray();
		for (int i = 0; i < pushes.length(); i++) {
			if (pushes.getJSONObject(i).getLong("ID") > lastId) {
				items.put(pushes.getJSONObject(i));
			}
		}
		return status(true, "").put("Items", items);
	}

	/** The stored user whose field has that value; null when none. */
	private JSONObject findUser(String field, String value) throws JSONException {
		JSONArray users = state.getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			if (users.getJSONObject(i).optString(field).equals(value)) {
				return users.getJSONObject(i);
			}
		}
		return null;
	}

	/** A new session for the user, with the backend's message: the login string in LoginStr. */
	private JSONObject loggedIn(JSONObject user, String message) throws JSONException {
		return status(true, message).put("LoginStr", login(user.getString("UserName")));
	}

	/** Login by user name (u) and password (p). */
	private JSONObject userLogin(Map<String, String> params) throws JSONException {
		JSONObject user = findUser("UserName", param(params, "u", ""));
		if (user == null || !user.getString("Password").equals(params.get("p"))) {
			return status(false, "Wrong user name or password.");
		}
		return loggedIn(user, "Welcome, " + user.getString("NickName") + ".");
	}

	/** A new user (u, p), logged in at once. */
	private JSONObject register(Map<String, String> params) throws JSONException {
		String name = param(params, "u", "");
		String password = param(params, "p", "");
		if (name.isEmpty() || password.isEmpty()) {
			return status(false, "Enter a user name and a password.");
		}
		if (findUser("UserName", name) != null) {
			return status(false, "The user name " + name + " is taken.");
		}
		JSONArray users = state.getJSONArray("users");
		JSONObject user = new JSONObject().put("UserID", users.length() + 1).put("UserName", name).put("Password", password).put("NickName", name).put("Phone", "");
		users.put(user);
		return loggedIn(user, "Welcome, " + name + ". You are registered.");
	}

	/** The logged-in user's name, nickname and phone. */
	private JSONObject userInfo(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		return status(true, "").put("UserName", user.getString("UserName")).put("NickName", user.getString("NickName")).put("Phone", user.getString("Phone"));
	}

	/** A new password (NewPassWord) once the old one (OldPassWord) is right. */
	private JSONObject changePassword(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		if (!user.getString("Password").equals(params.get("OldPassWord"))) {
			return status(false, "The old password is wrong.");
		}
		if (param(params, "NewPassWord", "").isEmpty()) {
			return status(false, "Enter a new password.");
		}
		user.put("Password", params.get("NewPassWord"));
		return status(true, "Your password has been changed.");
	}

	/** A new user name (NewUserName), with the password (PassWord); the user's sessions follow it. */
	private JSONObject changeUserName(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		String name = param(params, "NewUserName", "");
		if (!user.getString("Password").equals(params.get("PassWord"))) {
			return status(false, "The password is wrong.");
		}
		if (name.isEmpty() || findUser("UserName", name) != null) {
			return status(false, name.isEmpty() ? "Enter a new user name." : "The user name " + name + " is taken.");
		}
		for (Map.Entry<String, String> session : sessions.entrySet()) {
			if (session.getValue().equals(user.getString("UserName"))) {
				session.setValue(name);
			}
		}
		user.put("UserName", name);
		return status(true, "Your user name is now " + name + ".");
	}

	/** Sends a login code to a stored user's phone: kept in the state under phoneCodes. */
	private JSONObject sendPhoneCode(Map<String, String> params) throws JSONException {
		String phone = param(params, "phone", "");
		if (findUser("Phone", phone) == null) {
			return status(false, "No user has the phone number " + phone + ".");
		}
		String code = String.format("%06d", new Random().nextInt(1000000));
		if (!state.has("phoneCodes")) {
			state.put("phoneCodes", new JSONObject());
		}
		state.getJSONObject("phoneCodes").put(phone, code);
		return status(true, "The code has been sent.");
	}

	/** Login by phone and the code last sent to it; a code serves once. */
	private JSONObject phoneLogin(Map<String, String> params) throws JSONException {
		String phone = param(params, "phone", "");
		JSONObject codes = state.optJSONObject("phoneCodes");
		JSONObject user = findUser("Phone", phone);
		if (user == null || codes == null || !codes.optString(phone, "-").equals(params.get("code"))) {
			return status(false, "The code is wrong.");
		}
		codes.remove(phone);
		return loggedIn(user, "Welcome, " + user.getString("NickName") + ".");
	}

	/** Ends the call's session. */
	private JSONObject logout(Map<String, String> params) throws JSONException {
		if (user(params) == null) {
			return refused();
		}
		sessions.remove(params.get("LoginStr"));
		return status(true, "Logged out.");
	}

	/** The newest version of the app: the state's update. */
	private JSONObject update() throws JSONException {
		return new JSONObject(state.getJSONObject("update").toString()).put("StatusInfo", status(true, "").get("StatusInfo"));
	}

	static JSONObject status(boolean success, String message) {
		try {
			return new JSONObject().put("StatusInfo", new JSONObject().put("Success", success).put("Message", message));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	static String param(Map<String, String> params, String name, String fallback) {
		String value = params.get(name);
		return value == null || value.isEmpty() ? fallback : value;
	}

	/** The query's parameters, and a form body's. */
	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = exchange.getRequestBody();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		String form = body.toString("UTF-8");
		for (String part : ((query == null ? "" : query) + "&" + form).split("&")) {
			int eq = part.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	// Orders and payment. Goods ("goods", by SkuID) belong to shops ("shops"); the user's cart
	// ("cart") and orders ("orders") name them by SkuID. Order states: 3 to pay, 4 to ship,
	// 5 shipped, 6 done, 8 disputed. Money goes as text with two decimals.

	private static final String[] STATES = { "", "", "", "To pay", "To ship", "Shipped", "Done", "", "Disputed" };

	private static String money(double value) {
		return String.format("%.2f", value);
	}

	private JSONObject find(String list, String field, long value) throws JSONException {
		JSONArray array = state.getJSONArray(list);
		for (int i = 0; i < array.length(); i++) {
			if (array.getJSONObject(i).optLong(field, -1) == value) {
				return array.getJSONObject(i);
			}
		}
		return null;
	}

	private static long number(Map<String, String> params, String name) {
		try {
			return Long.parseLong(param(params, name, "-1").trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** The user's cart: a row per entry with its good's title, price and stock. */
	private JSONObject cartList(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		JSONArray items = new JSONArray();
		JSONArray cart = state.getJSONArray("cart");
		for (int i = 0; i < cart.length(); i++) {
			JSONObject entry = cart.getJSONObject(i);
			if (entry.getString("Owner").equals(user.getString("UserName"))) {
				JSONObject good = find("goods", "SkuID", entry.getLong("SkuID"));
				items.put(new JSONObject().put("CartID", entry.getInt("CartID")).put("Title", good.getString("Title"))
						.put("Spec", good.optString("Spec")).put("Price", good.getDouble("Price")).put("Stock", good.getInt("Stock"))
						.put("Discount", good.optString("Discount")).put("Count", entry.getInt("Count")).put("Remark", entry.optString("Remark")));
			}
		}
		return status(true, "").put("Items", items);
	}

	/** Sets a cart entry's count (Count; 0 takes it out), not above the good's stock; answers the cart. */
	private JSONObject cartEdit(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		JSONObject entry = find("cart", "CartID", number(params, "CartID"));
		if (entry == null || !entry.getString("Owner").equals(user.getString("UserName"))) {
			return status(false, "No such good in your cart.");
		}
		long count = number(params, "Count");
		JSONObject good = find("goods", "SkuID", entry.getLong("SkuID"));
		if (count > good.getInt("Stock")) {
			return status(false, "Only " + good.getInt("Stock") + " left of " + good.getString("Title") + ".");
		}
		if (count <= 0) {
			JSONArray cart = state.getJSONArray("cart");
			for (int i = 0; i < cart.length(); i++) {
				if (cart.getJSONObject(i) == entry) {
					cart.remove(i);
				}
			}
		} else {
			entry.put("Count", count);
		}
		return cartList(params);
	}

	/** The user's coupons that fit goods worth total, best first, each with what it takes off; then "no coupon". */
	private JSONArray orderCoupons(String owner, double total) throws JSONException {
		java.util.List<JSONObject> fit = new java.util.ArrayList<JSONObject>();
		JSONArray coupons = state.getJSONArray("coupons");
		for (int i = 0; i < coupons.length(); i++) {
			JSONObject coupon = coupons.getJSONObject(i);
			int type = coupon.getInt("Type");
			if (!coupon.getString("Owner").equals(owner) || coupon.has("LogID") || coupon.optInt("CouponID") == 0 || !coupon.has("Amount")
					|| type != 1 && type != 3 || coupon.optInt("TotalCount") > 0 && coupon.optInt("UsedCount") >= coupon.optInt("TotalCount")
					|| total < limit(coupon)) {
				continue;
			}
			double value = Double.parseDouble(coupon.getJSONObject("Amount").getString("Value"));
			JSONObject offer = new JSONObject(coupon.toString()).put("Deduct", money(-(type == 1 ? value : total * value / 100)));
			offer.remove("Owner");
			fit.add(offer);
		}
		fit.sort((a, b) -> Double.compare(Double.parseDouble(a.optString("Deduct")), Double.parseDouble(b.optString("Deduct"))));
		JSONArray list = new JSONArray(fit);
		return list.put(new JSONObject().put("Type", 0).put("CouponID", 0).put("Title", "No coupon").put("Deduct", "0.00"));
	}

	/** The least order a coupon serves (its Limit's leading number), 0 without one. */
	private static double limit(JSONObject coupon) throws JSONException {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[0-9.]+").matcher(coupon.optJSONObject("Limit") == null ? ""
				: coupon.getJSONObject("Limit").optString("Value"));
		return m.find() ? Double.parseDouble(m.group()) : 0;
	}

	/** The coupon couponId among those offered (-1: the best; 0: none); null when it does not fit. */
	private static JSONObject pick(JSONArray offered, long couponId) throws JSONException {
		for (int i = 0; i < offered.length(); i++) {
			if (couponId == -1 || offered.getJSONObject(i).getLong("CouponID") == couponId) {
				return offered.getJSONObject(i);
			}
		}
		return null;
	}

	/** The shipping fee of a shop's goods worth total: free from the shop's FreeFrom. */
	private static double fee(JSONObject shop, double total) throws JSONException {
		return shop.has("FreeFrom") && total >= shop.getDouble("FreeFrom") ? 0 : shop.getDouble("Fee");
	}

	/** The cart entries CartIDs names, the user's all; null when one is not. */
	private java.util.List<JSONObject> cartEntries(JSONObject user, Map<String, String> params) throws JSONException {
		java.util.List<JSONObject> entries = new java.util.ArrayList<JSONObject>();
		for (String id : param(params, "CartIDs", "").split(",")) {
			JSONObject entry = id.trim().isEmpty() ? null : find("cart", "CartID", Long.parseLong(id.trim()));
			if (entry == null || !entry.getString("Owner").equals(user.getString("UserName"))) {
				return null;
			}
			entries.add(entry);
		}
		return entries;
	}

	/** The cart entries grouped by shop, in order of first appearance. */
	private Map<Long, java.util.List<JSONObject>> byShop(java.util.List<JSONObject> entries) throws JSONException {
		Map<Long, java.util.List<JSONObject>> groups = new java.util.LinkedHashMap<Long, java.util.List<JSONObject>>();
		for (JSONObject entry : entries) {
			long shop = find("goods", "SkuID", entry.getLong("SkuID")).getLong("ShopID");
			groups.computeIfAbsent(shop, k -> new java.util.ArrayList<JSONObject>()).add(entry);
		}
		return groups;
	}

	private double goodsTotal(java.util.List<JSONObject> entries) throws JSONException {
		double total = 0;
		for (JSONObject entry : entries) {
			total += find("goods", "SkuID", entry.getLong("SkuID")).getDouble("Price") * entry.getInt("Count");
		}
		return total;
	}

	/** An order of cart entries (CartIDs): per shop its goods, count, total (with shipping), tag, tip and the coupons that fit. */
	private JSONObject orderCart(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		java.util.List<JSONObject> entries = cartEntries(user, params);
		if (entries == null) {
			return status(false, "Choose goods of your cart.");
		}
		JSONArray groups = new JSONArray();
		for (Map.Entry<Long, java.util.List<JSONObject>> group : byShop(entries).entrySet()) {
			JSONObject shop = find("shops", "ShopID", group.getKey());
			StringBuilder goods = new StringBuilder();
			int count = 0;
			for (JSONObject entry : group.getValue()) {
				goods.append(goods.length() == 0 ? "" : ", ").append(find("goods", "SkuID", entry.getLong("SkuID")).getString("Title"));
				count += entry.getInt("Count");
			}
			double total = goodsTotal(group.getValue());
			groups.put(new JSONObject().put("Key", String.valueOf(group.getKey())).put("Shop", shop.getString("Name")).put("Count", count)
					.put("Goods", goods.toString()).put("Total", new JSONObject().put("Value", money(total + fee(shop, total))).put("Unit", "yuan"))
					.put("Tag", shop.optString("Tag")).put("Tip", shop.optString("Tip")).put("Coupons", orderCoupons(user.getString("UserName"), total)));
		}
		return status(true, "").put("Groups", groups);
	}

	/** A new order of the user's, to pay; spends the coupon given. */
	private JSONObject newOrder(JSONObject user, long shopId, JSONArray goods, JSONObject coupon, double fee, String address, String note)
			throws JSONException {
		JSONArray orders = state.getJSONArray("orders");
		long tid = 1001;
		for (int i = 0; i < orders.length(); i++) {
			tid = Math.max(tid, orders.getJSONObject(i).getLong("TID") + 1);
		}
		if (coupon != null && coupon.getInt("CouponID") != 0) {
			JSONObject owned = find("coupons", "CouponID", coupon.getLong("CouponID"));
			owned.put("UsedCount", owned.optInt("UsedCount") + 1);
		}
		JSONObject order = new JSONObject().put("TID", tid).put("Owner", user.getString("UserName")).put("ShopID", shopId).put("State", 3)
				.put("Time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())).put("Address", address)
				.put("Goods", goods).put("Deduct", coupon == null ? 0 : Double.parseDouble(coupon.getString("Deduct"))).put("Fee", fee).put("Note", note);
		orders.put(order);
		return order;
	}

	/**
	 * Orders cart entries (CartIDs), an order per shop, to the address of the user's last order; the
	 * coupon (CouponID) serves the shop CouponShop; notes Note_<shop>.
	 */
	private JSONObject orderCartSubmit(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		java.util.List<JSONObject> entries = cartEntries(user, params);
		if (entries == null) {
			return status(false, "Choose goods of your cart.");
		}
		String address = "";
		JSONArray orders = state.getJSONArray("orders");
		for (int i = 0; i < orders.length(); i++) {
			address = orders.getJSONObject(i).getString("Owner").equals(user.getString("UserName")) ? orders.getJSONObject(i).optString("Address") : address;
		}
		StringBuilder tids = new StringBuilder();
		for (Map.Entry<Long, java.util.List<JSONObject>> group : byShop(entries).entrySet()) {
			double total = goodsTotal(group.getValue());
			JSONObject coupon = String.valueOf(group.getKey()).equals(params.get("CouponShop"))
					? pick(orderCoupons(user.getString("UserName"), total), number(params, "CouponID")) : null;
			JSONArray goods = new JSONArray();
			for (JSONObject entry : group.getValue()) {
				goods.put(new JSONObject().put("SkuID", entry.getLong("SkuID")).put("Count", entry.getInt("Count")));
				JSONArray cart = state.getJSONArray("cart");
				for (int i = cart.length() - 1; i >= 0; i--) {
					if (cart.getJSONObject(i) == entry) {
						cart.remove(i);
					}
				}
			}
			JSONObject order = newOrder(user, group.getKey(), goods, coupon, fee(find("shops", "ShopID", group.getKey()), total), address,
					param(params, "Note_" + group.getKey(), ""));
			tids.append(tids.length() == 0 ? "" : ",").append(order.getLong("TID"));
		}
		return status(true, "").put("TID", tids.toString().split(",")[0]).put("TIDs", tids.toString());
	}

	/** The good SkuID bought BuyCount times: the coupons that fit, the one applied (CouponID, or the best) and the shipping fee. */
	private JSONObject orderPrices(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		JSONObject good = find("goods", "SkuID", number(params, "SkuID"));
		if (good == null) {
			return status(false, "No such good.");
		}
		long count = Math.max(1, number(params, "BuyCount"));
		double total = good.getDouble("Price") * count;
		JSONArray coupons = orderCoupons(user.getString("UserName"), total);
		JSONObject applied = pick(coupons, number(params, "CouponID"));
		if (applied == null) {
			applied = coupons.getJSONObject(coupons.length() - 1);
		}
		double fee = fee(find("shops", "ShopID", good.getLong("ShopID")), total);
		return status(true, "").put("Item", new JSONObject().put("Title", good.getString("Title") + " (" + good.optString("Spec") + ")")
				.put("Price", good.getDouble("Price"))).put("BuyCount", count).put("Coupons", coupons)
				.put("Summary", new JSONObject().put("Count", coupons.length() - 1)
						.put("Coupon", new JSONObject().put("Amount", applied.getString("Deduct")).put("Label", applied.getString("Title"))))
				.put("Shipping", new JSONObject().put("Fee", new JSONObject().put("Amount", money(fee)).put("Label", "Express")));
	}

	/** Makes the order of the good SkuID (BuyCount, CouponID as priced, Address): to pay. */
	private JSONObject orderSubmit(Map<String, String> params) throws JSONException {
		JSONObject prices = orderPrices(params);
		if (!prices.getJSONObject("StatusInfo").getBoolean("Success")) {
			return prices;
		}
		JSONObject good = find("goods", "SkuID", number(params, "SkuID"));
		long count = prices.getLong("BuyCount");
		if (param(params, "Address", "").trim().isEmpty()) {
			return status(false, "Enter where the order goes.");
		}
		if (count > good.getInt("Stock")) {
			return status(false, "Only " + good.getInt("Stock") + " left of " + good.getString("Title") + ".");
		}
		good.put("Stock", good.getInt("Stock") - count);
		JSONObject coupon = pick(prices.getJSONArray("Coupons"), number(params, "CouponID"));
		JSONArray goods = new JSONArray().put(new JSONObject().put("SkuID", good.getLong("SkuID")).put("Count", count));
		JSONObject order = newOrder(user(params), good.getLong("ShopID"), goods,
				coupon, Double.parseDouble(prices.getJSONObject("Shipping").getJSONObject("Fee").getString("Amount")), params.get("Address").trim(), "");
		return status(true, "Your order is made.").put("TID", String.valueOf(order.getLong("TID")));
	}

	/** An order as listed: number, shop, state, count, total (goods, coupon and shipping) and time. */
	private JSONObject orderEntry(JSONObject order) throws JSONException {
		JSONArray goods = order.getJSONArray("Goods");
		double total = order.optDouble("Deduct", 0) + order.optDouble("Fee", 0);
		int count = 0;
		for (int i = 0; i < goods.length(); i++) {
			total += find("goods", "SkuID", goods.getJSONObject(i).getLong("SkuID")).getDouble("Price") * goods.getJSONObject(i).getInt("Count");
			count += goods.getJSONObject(i).getInt("Count");
		}
		return new JSONObject().put("TID", String.valueOf(order.getLong("TID")))
				.put("Shop", find("shops", "ShopID", order.getLong("ShopID")).getString("Name"))
				.put("State", order.getInt("State")).put("StateText", STATES[order.getInt("State")]).put("Count", count).put("Total", money(total))
				.put("Time", order.getString("Time"));
	}

	/** The user's orders, newest first, of state FilterType (0: all), page CurrentPage of PageSize. */
	private JSONObject orderList(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		long filter = Math.max(0, number(params, "FilterType"));
		JSONArray mine = new JSONArray();
		JSONArray orders = state.getJSONArray("orders");
		for (int i = orders.length() - 1; i >= 0; i--) {
			JSONObject order = orders.getJSONObject(i);
			if (order.getString("Owner").equals(user.getString("UserName")) && (filter == 0 || order.getInt("State") == filter)) {
				mine.put(orderEntry(order));
			}
		}
		int size = (int) Math.max(1, number(params, "PageSize"));
		int current = (int) Math.max(1, number(params, "CurrentPage"));
		JSONArray page = new JSONArray();
		for (int i = (current - 1) * size; i < Math.min(mine.length(), current * size); i++) {
			page.put(mine.get(i));
		}
		return status(true, "").put("Orders", page).put("PageInfo", new JSONObject().put("CurrentPage", current)
				.put("TotalCount", mine.length()).put("TotalPages", Math.max(1, (mine.length() + size - 1) / size)));
	}

	/** The user's order TID; null when it is not theirs. */
	private JSONObject order(JSONObject user, long tid) throws JSONException {
		JSONObject order = find("orders", "TID", tid);
		return order == null || !order.getString("Owner").equals(user.getString("UserName")) ? null : order;
	}

	private static JSONObject action(String title, int type, String sourceId, String param) throws JSONException {
		return new JSONObject().put("Title", title).put("ActionType", type).put("SourceID", sourceId).put("ActionParam", param);
	}

	/** An order's detail: the order, address, goods (each bought again by action 230) and the actions its state offers. */
	private JSONObject orderDetail(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		JSONObject order = order(user, number(params, "TID"));
		if (order == null) {
			return status(false, "No such order.");
		}
		String tid = String.valueOf(order.getLong("TID"));
		JSONArray goods = new JSONArray();
		for (int i = 0; i < order.getJSONArray("Goods").length(); i++) {
			JSONObject line = order.getJSONArray("Goods").getJSONObject(i);
			JSONObject good = find("goods", "SkuID", line.getLong("SkuID"));
			goods.put(action(good.getString("Title") + " x" + line.getInt("Count") + ", buy again", 230, "",
					"ItemID=" + good.getLong("ItemID") + "&SkuID=" + good.getLong("SkuID") + "&BuyCount=1"));
		}
		JSONArray actions = new JSONArray();
		int state = order.getInt("State");
		if (state == 3) {
			actions.put(action("Pay", 200055, tid, tid));
		}
		if (state == 5 || state == 6 || state == 8) {
			actions.put(action("Logistics", 200053, tid, "TID=" + tid));
		}
		if (state >= 4 && state <= 6) {
			actions.put(action("Dispute", 200054, tid, "TID=" + tid));
		}
		return status(true, "").put("Order", orderEntry(order)).put("Address", order.optString("Address")).put("Goods", goods).put("Actions", actions);
	}

	/** An order's parcels (a tab each) and the steps of parcel Parcel (the first when not given), oldest first. */
	private JSONObject orderLogistic(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		JSONObject order = order(user, number(params, "TID"));
		JSONArray parcels = order == null ? null : order.optJSONArray("Parcels");
		if (parcels == null || parcels.length() == 0) {
			return status(false, order == null ? "No such order." : "The order has not been shipped yet.");
		}
		int asked = (int) Math.max(0, Math.min(parcels.length() - 1, number(params, "Parcel")));
		JSONArray tabs = new JSONArray();
		for (int i = 0; i < parcels.length(); i++) {
			tabs.put(new JSONObject().put("Title", parcels.getJSONObject(i).getString("Title"))
					.put("ActionParam", "TID=" + order.getLong("TID") + "&Parcel=" + i));
		}
		JSONObject parcel = parcels.getJSONObject(asked);
		return status(true, "").put("Company", parcel.getString("Company")).put("Parcels", tabs).put("Items", parcel.getJSONArray("Items"));
	}

	/** Disputes the user's order TID (paid, not disputed yet) with what went wrong (msg). */
	private JSONObject orderArgue(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		JSONObject order = order(user, number(params, "TID"));
		if (order == null || order.getInt("State") < 4 || order.getInt("State") > 6) {
			return status(false, order == null ? "No such order." : "This order cannot be disputed.");
		}
		if (param(params, "msg", "").trim().isEmpty()) {
			return status(false, "Say what went wrong.");
		}
		order.put("State", 8).put("Argue", params.get("msg").trim());
		return status(true, "The shop has been told.");
	}

	/** The user's orders TIDs (all to pay; TID the first): what to pay, the seller, and the key the payment service signs for. */
	private JSONObject orderPay(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		double amount = 0;
		String[] tids = param(params, "TIDs", param(params, "TID", "")).split(",");
		for (String tid : tids) {
			JSONObject order = tid.trim().matches("[0-9]+") ? order(user, Long.parseLong(tid.trim())) : null;
			if (order == null || order.getInt("State") != 3) {
				return status(false, order == null ? "No such order." : "Order " + tid + " is paid already.");
			}
			amount += Double.parseDouble(orderEntry(order).getString("Total"));
		}
		JSONObject first = order(user, number(params, "TID"));
		if (first == null) {
			return status(false, "No such order.");
		}
		return status(true, "").put("Title", tids.length == 1 ? "Order " + tids[0] : tids.length + " orders").put("Amount", money(amount))
				.put("OrderNo", "WS" + String.join("-", tids)).put("Sign", state.getJSONObject("pay").getString("SignKey"))
				.put("ToUID", find("shops", "ShopID", first.getLong("ShopID")).getLong("UserID"));
	}

	/** Whether the payment of the user's orders TIDs has arrived (none of them still to pay). */
	private JSONObject orderPayCheck(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		boolean paid = true;
		for (String tid : param(params, "TIDs", param(params, "TID", "")).split(",")) {
			JSONObject order = tid.trim().matches("[0-9]+") ? order(user, Long.parseLong(tid.trim())) : null;
			if (order == null) {
				return status(false, "No such order.");
			}
			paid &= order.getInt("State") != 3;
		}
		return status(true, "").put("Paid", paid);
	}

	/** What paying the action ActionID costs ("payables"): its order number for the payment service, and the key it signs for. */
	private JSONObject payGet(Map<String, String> params) throws JSONException {
		if (user(params) == null) {
			return refused();
		}
		JSONObject payable = state.getJSONObject("payables").optJSONObject(param(params, "ActionID", ""));
		if (payable == null) {
			return status(false, "There is nothing to pay here.");
		}
		return status(true, "").put("OrderNo", "PG" + params.get("ActionID") + "-" + param(params, "SourceID", "") + "-" + param(params, "PayType", ""))
				.put("Title", payable.getString("Title")).put("Amount", payable.getString("Amount")).put("Sign", state.getJSONObject("pay").getString("SignKey"));
	}
}
