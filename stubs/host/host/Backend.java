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
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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

	/** A refusal for want of a login that offers the phone login. */
	static JSONObject refusedToPhoneLogin() throws JSONException {
		JSONObject refused = refused();
		refused.getJSONObject("StatusInfo").put("Actions", new JSONArray().put(new JSONObject().put("Title", "Log in by phone").put("ActionType", 200014)));
		return refused;
	}

	/** This moment as the answers give times: "yyyy-MM-dd HH:mm:ss". */
	static String now() {
		return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
	}

	/** A copy of a stored entry with a success status. */
	static JSONObject succeeded(JSONObject entry) throws JSONException {
		return new JSONObject(entry.toString()).put("StatusInfo", status(true, "").get("StatusInfo"));
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		JSONObject answer;
		try {
			Map<String, String> params = params(exchange);
			String path = exchange.getRequestURI().getPath();
			byte[] file = file(path, params);
			if (file != null) {
				String type = path.endsWith(".html") ? "text/html; charset=utf-8" : path.endsWith(".wav") ? "audio/wav" : "image/png";
				exchange.getResponseHeaders().set("Content-Type", type);
				exchange.sendResponseHeaders(200, file.length);
				exchange.getResponseBody().write(file);
				exchange.close();
				return;
			}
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
		case "/weshop/around/ShopList":
			return aroundShops(params);
		case "/weshop/around/ShopInfo":
			return aroundShop(params);
		case "/weshop/user/WsFriendDynamic":
			return friendDynamics(params);
		case "/weshop/user/WsHomePage":
			return homePage(params);
		case "/weshop/user/WsUserInfo":
			return socialUserInfo(params);
		case "/weshop/user/WsMsgList":
			return messages(params);
		case "/weshop/user/WsMsgAdd":
			return addMessage(params);
		case "/weshop/user/WsPersonDetail":
			return personDetail(params);
		case "/weshop/weibo/WsWeiboDetail":
			return weiboDetail(params);
		case "/weshop/weibo/WsWeiboReplies":
			return weiboReplies(params);
		case "/content/ModulePage":
			return modulePage(params);
		case "/content/Content":
			return content(params);
		case "/content/List":
			return list(params);
		case "/content/ListRemove":
			return listRemove(params);
		case "/content/Shake":
			return shake(params);
		case "/content/ActionForm":
			return stored("forms", params);
		case "/content/Commodity":
			return commodity(params);

		case "/weshop/item/WsItemDetail":
			return itemDetail(params);
		case "/weshop/order/WsShopCartCount":
			return cartAdd(params, false);
		case "/weshop/order/WsShopCartAdd":
			return cartAdd(params, true);
		case "/weshop/user/WsCollect":
			return collect(params);
		case "/weshop/item/WsCommentList":
			return commentList(params);
		case "/weshop/item/WsCommentAdd":
			return commentAdd(params);
		case "/weshop/item/WsCommentDel":
			return commentDelete(params);
		case "/weshop/item/WsCommentApproval":
			return commentApprove(params);
		case "/weshop/shop/WsSearchItems":
			return searchItems(params);
		case "/weshop/order/WsOrderFinish":
			return orderFinish(params);
		case "/api/PicUpload":
			return picUpload(params);
		case "/weshop/service/WsServiceRequest":
			return serviceRequest(params);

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

	/**
	 * A file the app shows: a page, picture or clip of stubs/host/web (/web/name), the web page of a
	 * shop, content or commodity (/pages/name.html), or the picture of the state's images that SourceID
	 * names (/utility/Image.png); null when there is none.
	 */
	private byte[] file(String path, Map<String, String> params) throws IOException, JSONException {
		String name = null;
		if (path.startsWith("/pages/") && path.endsWith(".html")) {
			synchronized (state) {
				String page = page(path.substring("/pages/".length(), path.length() - ".html".length()));
				return page == null ? null : page.getBytes(StandardCharsets.UTF_8);
			}
		} else if (path.startsWith("/web/")) {
			name = path.substring("/web/".length());
		} else if (path.equals("/utility/Image.png")) {
			synchronized (state) {
				name = state.getJSONObject("images").optString(param(params, "SourceID", ""), null);
			}
		}
		if (name == null || name.contains("/") || !Files.isRegularFile(Paths.get("stubs/host/web", name))) {
			return null;
		}
		return Files.readAllBytes(Paths.get("stubs/host/web", name));
	}

	/** The web page of the state's shop (shopN), content or commodity of that name: its title and text; null when there is none. */
	private String page(String name) throws JSONException {
		JSONObject content = state.getJSONObject("contents").optJSONObject(name);
		JSONObject commodity = state.getJSONObject("commodities").optJSONObject(name);
		JSONObject shop = name.matches("shop\\d+") ? find("shops", "ID", Long.parseLong(name.substring(4))) : null;
		String title = null;
		String text = "";
		if (shop != null) {
			title = shop.getString("Name");
			text = "<p>" + shop.getString("Description") + "</p><p>" + shop.getString("Address") + " " + shop.getString("Hours") + "</p>";
		} else if (content != null) {
			title = content.getString("Title");
			text = content.optString("FullHtml", content.optString("Html"));
		} else if (commodity != null) {
			title = commodity.getJSONObject("Commodity").getString("Title");
			text = commodity.getJSONObject("Commodity").optString("Detail");
		}
		return title == null ? null : "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + text + "</body></html>";
	}

	/** A home: title, menu and pages of module ModuleID. */
	private JSONObject home(Map<String, String> params) throws JSONException {
		String id = param(params, "ModuleID", "0");
		JSONObject home = state.getJSONObject("homes").optJSONObject(id);
		if (home == null) {
			return status(false, "No such module: " + id);
		}
		return succeeded(home);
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
				JSONObject coupon = new JSONObject(coupons.getJSONObject(i).toString());
				coupon.remove("Owner");
				if (coupon.has("LogID")) {
					coupon.put("Note", "Offered to you: use it to accept or reject it.");
				}
				mine.put(coupon);
			}
		}
		return pageOf(mine, params, 20, "Coupons");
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

	/** The largest key of the entries + 1. */
	private static int nextId(JSONArray entries, String key) throws JSONException {
		int id = 0;
		for (int i = 0; i < entries.length(); i++) {
			id = Math.max(id, entries.getJSONObject(i).getInt(key));
		}
		return id + 1;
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
		JSONObject user = new JSONObject().put("UserID", nextId(users, "UserID")).put("UserName", name).put("Password", password).put("NickName", name).put("Phone", "");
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
		rename(state, user.getString("UserName"), name);
		user.put("UserName", name);
		return status(true, "Your user name is now " + name + ".");
	}

	/** Gives what the user old owns in node (each "Owner" that names old) to the user name. */
	private static void rename(Object node, String old, String name) throws JSONException {
		if (node instanceof JSONArray) {
			for (int i = 0; i < ((JSONArray) node).length(); i++) {
				rename(((JSONArray) node).get(i), old, name);
			}
		} else if (node instanceof JSONObject) {
			JSONObject object = (JSONObject) node;
			for (Iterator<String> keys = object.keys(); keys.hasNext();) {
				String key = keys.next();
				if (key.equals("Owner") && object.get(key).equals(old)) {
					object.put(key, name);
				} else {
					rename(object.get(key), old, name);
				}
			}
		}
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
		return succeeded(state.getJSONObject("update"));
	}

	/**
	 * Page CurrentPage (of PageSize, 10 when not given) of the shops in district DistrictID (0: all)
	 * whose names hold Keyword, with the districts to pick from; the title names the district.
	 */
	private JSONObject aroundShops(Map<String, String> params) throws JSONException {
		int districtId = Integer.parseInt(param(params, "DistrictID", "0"));
		String keyword = param(params, "Keyword", "").toLowerCase();
		JSONArray districts = state.getJSONArray("districts");
		String title = null;
		for (int i = 0; i < districts.length(); i++) {
			if (districts.getJSONObject(i).getInt("ID") == districtId) {
				title = districtId == 0 ? "Shops around" : "Shops in " + districts.getJSONObject(i).getString("Name");
			}
		}
		if (title == null) {
			return status(false, "No such district: " + districtId);
		}
		JSONArray found = new JSONArray();
		JSONArray shops = state.getJSONArray("shops");
		for (int i = 0; i < shops.length(); i++) {
			JSONObject shop = shops.getJSONObject(i);
			if ((districtId == 0 || shop.getInt("DistrictID") == districtId) && shop.getString("Name").toLowerCase().contains(keyword)) {
				found.put(shop);
			}
		}
		int size = Math.max(1, Integer.parseInt(param(params, "PageSize", "10")));
		int pages = Math.max(1, (found.length() + size - 1) / size);
		int current = Math.min(pages, Math.max(1, Integer.parseInt(param(params, "CurrentPage", "1"))));
		JSONArray page = slice(found, current, size);
		return status(true, "").put("Title", keyword.isEmpty() ? title : title + " named \"" + params.get("Keyword") + "\"")
				.put("Shops", page).put("Districts", districts)
				.put("PageInfo", new JSONObject().put("CurrentPage", current).put("TotalPages", pages));
	}

	/** The shop ShopID. */
	private JSONObject aroundShop(Map<String, String> params) throws JSONException {
		String id = param(params, "ShopID", "0");
		JSONArray shops = state.getJSONArray("shops");
		for (int i = 0; i < shops.length(); i++) {
			if (String.valueOf(shops.getJSONObject(i).getInt("ID")).equals(id)) {
				return status(true, "").put("Shop", shops.getJSONObject(i));
			}
		}
		return status(false, "No such shop: " + id);
	}

	/** The news of those the logged-in user follows, newest first, a page (PageInfo's PageIndex, PageCount). */
	private JSONObject friendDynamics(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		JSONArray follows = user.optJSONArray("Follows");
		JSONArray news = new JSONArray();
		JSONArray dynamics = state.getJSONArray("dynamics");
		for (int i = 0; follows != null && i < dynamics.length(); i++) {
			for (int j = 0; j < follows.length(); j++) {
				if (dynamics.getJSONObject(i).getInt("UserID") == follows.getInt(j)) {
					news.put(dynamic(dynamics.getJSONObject(i)));
				}
			}
		}
		return paged(news, params, "Dynamics");
	}

	/**
	 * A homepage: the user hpUid's (toUID's, as viewing a user names them), or (FilterType, 0 all)
	 * the logged-in user's own news of that type; with the user, their followers and whether the
	 * caller follows them.
	 */
	private JSONObject homePage(Map<String, String> params) throws JSONException {
		JSONObject caller = user(params);
		JSONObject user;
		int filter = 0;
		String uid = params.containsKey("hpUid") ? params.get("hpUid") : params.get("toUID");
		if (uid != null) {
			user = findUser("UserID", uid);
			if (user == null) {
				return status(false, "No such user: " + uid);
			}
		} else if (caller == null) {
			return refused();
		} else {
			user = caller;
			filter = Integer.parseInt(param(params, "FilterType", "0"));
		}
		JSONArray news = new JSONArray();
		JSONArray dynamics = state.getJSONArray("dynamics");
		for (int i = 0; i < dynamics.length(); i++) {
			JSONObject dynamic = dynamics.getJSONObject(i);
			if (dynamic.getInt("UserID") == user.getInt("UserID") && (filter == 0 || dynamic.getInt("Type") == filter)) {
				news.put(dynamic(dynamic));
			}
		}
		String[] kinds = { "", "", "", "purchases", "shares", "reviews", "", "", "favourites" };
		String title = filter > 0 && filter < kinds.length ? user.getString("NickName") + ": " + kinds[filter] : user.getString("NickName");
		return paged(news, params, "Dynamics").put("Title", title).put("User", profile(user)).put("Followers", followers(user))
				.put("Followed", caller != null && follows(caller, user));
	}

	/** The logged-in user's own profile. */
	private JSONObject socialUserInfo(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		return user == null ? refused() : status(true, "").put("User", profile(user));
	}

	/** The messages between the logged-in user and toUID, oldest first: page 1 the newest. */
	private JSONObject messages(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		JSONObject other = findUser("UserID", param(params, "toUID", ""));
		if (other == null) {
			return status(false, "No such user: " + params.get("toUID"));
		}
		JSONArray between = new JSONArray();
		JSONArray all = state.getJSONArray("messages");
		for (int i = all.length() - 1; i >= 0; i--) {
			JSONObject message = all.getJSONObject(i);
			int from = message.getInt("From");
			int to = message.getInt("To");
			if (from == user.getInt("UserID") && to == other.getInt("UserID") || from == other.getInt("UserID") && to == user.getInt("UserID")) {
				between.put(message(message, user));
			}
		}
		JSONObject answer = paged(between, params, "Messages");
		JSONArray newestFirst = answer.getJSONArray("Messages");
		JSONArray oldestFirst = new JSONArray();
		for (int i = newestFirst.length() - 1; i >= 0; i--) {
			oldestFirst.put(newestFirst.get(i));
		}
		return answer.put("Messages", oldestFirst);
	}

	/** Sends Msg from the logged-in user to toUID, sent now. */
	private JSONObject addMessage(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		JSONObject other = findUser("UserID", param(params, "toUID", ""));
		if (other == null) {
			return status(false, "No such user: " + params.get("toUID"));
		}
		String text = param(params, "Msg", "").trim();
		if (text.isEmpty()) {
			return status(false, "Write a message first.");
		}
		JSONObject message = new JSONObject().put("From", user.getInt("UserID")).put("To", other.getInt("UserID")).put("Text", text).put("Time", now());
		state.getJSONArray("messages").put(message);
		return status(true, "").put("Msg", message(message, user));
	}

	/** A user's profile page (ID) in HTML. */
	private JSONObject personDetail(Map<String, String> params) throws JSONException {
		JSONObject user = findUser("UserID", param(params, "ID", ""));
		if (user == null) {
			return status(false, "No such user: " + params.get("ID"));
		}
		String html = "<h1>" + user.getString("NickName") + "</h1><p>" + user.optString("Intro") + "</p><p>Followers: " + followers(user) + "</p>";
		return status(true, "").put("Title", user.getString("NickName")).put("Html", html);
	}

	/** A post (ID) in HTML; NoRefresh with an action to the friends' news when it is gone. */
	private JSONObject weiboDetail(Map<String, String> params) throws JSONException {
		JSONObject post = findPost(param(params, "ID", ""));
		if (post == null) {
			JSONObject answer = status(false, "This post is gone.");
			answer.getJSONObject("StatusInfo").put("NoRefresh", true)
					.put("Actions", new JSONArray().put(new JSONObject().put("Title", "Friends' news").put("ActionType", 200012)));
			return answer;
		}
		String name = findUser("UserID", post.optString("UserID")).getString("NickName");
		String html = "<p><b>" + name + "</b> " + post.getString("Time") + "</p><p>" + post.getString("Content") + "</p>";
		return status(true, "").put("Title", name + "'s post").put("Html", html);
	}

	/** The replies to the post ID, 5 a page, oldest first; NextMarker while more remain. */
	private JSONObject weiboReplies(Map<String, String> params) throws JSONException {
		JSONObject post = findPost(param(params, "ID", ""));
		if (post == null) {
			return status(false, "This post is gone.");
		}
		JSONArray replies = new JSONArray();
		JSONArray all = state.getJSONArray("replies");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("WeiboID").equals(post.getString("ID"))) {
				replies.put(reply(all.getJSONObject(i)));
			}
		}
		params.put("PageSize", "5");
		JSONObject page = paged(replies, params, "Items");
		JSONObject info = page.getJSONObject("PageInfo");
		JSONObject list = new JSONObject().put("Items", page.getJSONArray("Items"));
		if (info.getInt("PageIndex") < info.getInt("PageCount")) {
			list.put("NextMarker", "page" + (info.getInt("PageIndex") + 1));
		}
		JSONObject weibo = reply(post).put("Replies", list);
		return status(true, "").put("Weibo", weibo).put("Page", new JSONObject().put("CurrentPage", info.getInt("PageIndex")));
	}

	private JSONObject findPost(String id) throws JSONException {
		JSONArray dynamics = state.getJSONArray("dynamics");
		for (int i = 0; i < dynamics.length(); i++) {
			if (dynamics.getJSONObject(i).getString("ID").equals(id)) {
				return dynamics.getJSONObject(i);
			}
		}
		return null;
	}

	/** Page CurrentPage of PageSize (1 and 20 when not given) of list, under name, with PageInfo (PageIndex, PageCount). */
	private static JSONObject paged(JSONArray list, Map<String, String> params, String name) throws JSONException {
		JSONObject answer = pageOf(list, params, 20, name);
		JSONObject info = answer.getJSONObject("PageInfo");
		return answer.put("PageInfo", new JSONObject().put("PageIndex", info.getInt("CurrentPage")).put("PageCount", info.getInt("TotalPages")));
	}

	/** Page CurrentPage of PageSize (1 and size when not given) of all, under name, with PageInfo (CurrentPage, TotalCount, TotalPages). */
	private static JSONObject pageOf(JSONArray all, Map<String, String> params, int size, String name) throws JSONException {
		size = Math.max(1, Integer.parseInt(param(params, "PageSize", String.valueOf(size))));
		int current = Math.max(1, Integer.parseInt(param(params, "CurrentPage", "1")));
		JSONObject info = new JSONObject().put("CurrentPage", current).put("TotalCount", all.length())
				.put("TotalPages", Math.max(1, (all.length() + size - 1) / size));
		return status(true, "").put(name, slice(all, current, size)).put("PageInfo", info);
	}

	private JSONObject profile(JSONObject user) throws JSONException {
		return new JSONObject().put("UserID", user.getInt("UserID")).put("UserName", user.getString("UserName")).put("NickName", user.getString("NickName"))
				.put("Intro", user.optString("Intro")).put("HideAccount", user.optString("HideAccount", "0"));
	}

	private static boolean follows(JSONObject user, JSONObject other) throws JSONException {
		JSONArray follows = user.optJSONArray("Follows");
		for (int i = 0; follows != null && i < follows.length(); i++) {
			if (follows.getInt(i) == other.getInt("UserID")) {
				return true;
			}
		}
		return false;
	}

	private int followers(JSONObject user) throws JSONException {
		int count = 0;
		JSONArray users = state.getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			count += follows(users.getJSONObject(i), user) ? 1 : 0;
		}
		return count;
	}

	/** A news entry as the client reads it: with its author's name, avatar and gender, its pictures and its replies counted. */
	private JSONObject dynamic(JSONObject stored) throws JSONException {
		JSONObject author = findUser("UserID", stored.optString("UserID"));
		JSONObject dynamic = reply(stored).put("Type", stored.getInt("Type")).put("UserID", stored.getInt("UserID"))
				.put("AvatarUrl", author.optString("AvatarUrl")).put("Gender", author.optInt("Gender")).put("Images", stored.optJSONArray("Images"));
		if (stored.has("Attachment")) {
			dynamic.put("Attachment", stored.get("Attachment"));
		}
		int replies = 0;
		JSONArray all = state.getJSONArray("replies");
		for (int i = 0; i < all.length(); i++) {
			replies += all.getJSONObject(i).getString("WeiboID").equals(stored.getString("ID")) ? 1 : 0;
		}
		return dynamic.put("ReplyCount", replies);
	}

	/** A post or reply: its id, author's name, text and time. */
	private JSONObject reply(JSONObject stored) throws JSONException {
		return new JSONObject().put("ID", stored.optString("ID")).put("NickName", findUser("UserID", stored.optString("UserID")).getString("NickName"))
				.put("Content", stored.getString("Content")).put("Time", stored.getString("Time"));
	}

	private JSONObject message(JSONObject stored, JSONObject reader) throws JSONException {
		return new JSONObject().put("Text", stored.getString("Text")).put("SendTime", stored.getString("Time"))
				.put("FromMe", stored.getInt("From") == reader.getInt("UserID")).put("NickName", findUser("UserID", stored.optString("From")).getString("NickName"));
	}

	/**
	 * Module ModuleID's page. A page that takes a submission (Submit) needs a login: it keeps the
	 * user's Content and Comment under reposts and says what was sent.
	 */
	private JSONObject modulePage(Map<String, String> params) throws JSONException {
		String id = param(params, "ModuleID", "0");
		JSONObject page = state.getJSONObject("modulePages").optJSONObject(id);
		if (page == null) {
			return status(false, "No such page: " + id);
		}
		JSONObject answer = succeeded(page);
		if (page.optBoolean("Submit")) {
			JSONObject user = user(params);
			if (user == null) {
				return refusedToPhoneLogin();
			}
			String content = param(params, "Content", "");
			if (!state.has("reposts")) {
				state.put("reposts", new JSONArray());
			}
			state.getJSONArray("reposts").put(new JSONObject().put("User", user.getString("UserName")).put("Content", content).put("Comment", param(params, "Comment", "0")));
			answer.put("Html", page.getString("Html") + "<p>" + content.replace("&", "&amp;").replace("<", "&lt;") + "</p>");
		}
		return answer;
	}

	/** A content (SourceID): its tab NavID's HTML, or the full text when NoOptimize is 1. */
	private JSONObject content(Map<String, String> params) throws JSONException {
		JSONObject content = state.getJSONObject("contents").optJSONObject(param(params, "SourceID", ""));
		if (content == null) {
			JSONObject missing = status(false, "This content is gone.");
			missing.getJSONObject("StatusInfo").put("Actions", new JSONArray().put(new JSONObject().put("Title", "Back to the start").put("ActionType", 200011)));
			return missing;
		}
		JSONObject answer = succeeded(content);
		JSONObject tab = content.has("Navs") ? content.getJSONObject("Navs").optJSONObject(param(params, "NavID", "")) : null;
		if (tab != null) {
			answer.put("Html", tab.getString("Html"));
		} else if (param(params, "NoOptimize", "0").equals("1") && content.has("FullHtml")) {
			answer.put("Html", content.getString("FullHtml"));
		}
		answer.remove("Navs");
		answer.remove("FullHtml");
		return answer;
	}

	private static final String[] LIST_KINDS = { "GridItems", "Categories", "Feeds", "Contents", "Items" };

	/**
	 * A list (SourceID), page CurrentPage of PageSize (1 and 10 when not given or 0): its sections (or its
	 * Parent's) and its entries. A list of categories answers them, or with CategoryID that category's
	 * pictures.
	 */
	private JSONObject list(Map<String, String> params) throws JSONException {
		JSONObject list = state.getJSONObject("lists").optJSONObject(param(params, "SourceID", ""));
		if (list == null) {
			return status(false, "No such list.");
		}
		JSONObject stored = new JSONObject(list.toString());
		String category = param(params, "CategoryID", "0");
		if (stored.has("Categories")) {
			JSONArray pictures = stored.optJSONArray("GridItems");
			JSONArray chosen = new JSONArray();
			for (int i = 0; pictures != null && i < pictures.length(); i++) {
				if (String.valueOf(pictures.getJSONObject(i).optInt("CategoryID")).equals(category)) {
					chosen.put(pictures.getJSONObject(i));
				}
			}
			stored.remove(category.equals("0") ? "GridItems" : "Categories");
			if (!category.equals("0")) {
				stored.put("GridItems", chosen);
			}
		}
		int size = Integer.parseInt(param(params, "PageSize", "10"));
		size = size > 0 ? size : 10;
		int current = Math.max(1, Integer.parseInt(param(params, "CurrentPage", "1")));
		JSONObject answer = status(true, "").put("Title", stored.optString("Title"));
		JSONObject sections = stored.has("Parent") ? state.getJSONObject("lists").getJSONObject(stored.getString("Parent")) : stored;
		answer.put("Actions", sections.optJSONArray("Actions") == null ? new JSONArray() : sections.getJSONArray("Actions"));
		int total = 0;
		for (String kind : LIST_KINDS) {
			JSONArray all = stored.optJSONArray(kind);
			if (all != null) {
				JSONArray page = slice(all, current, size);
				answer.put(kind, page);
				total = Math.max(total, all.length());
			}
		}
		return answer.put("PageInfo", new JSONObject().put("CurrentPage", current).put("TotalCount", total)
				.put("TotalPages", Math.max(1, (total + size - 1) / size)));
	}

	/** Takes the content entry EntryID off the list SourceID; needs a login. */
	private JSONObject listRemove(Map<String, String> params) throws JSONException {
		if (user(params) == null) {
			return refused();
		}
		JSONObject list = state.getJSONObject("lists").optJSONObject(param(params, "SourceID", ""));
		JSONArray contents = list == null ? null : list.optJSONArray("Contents");
		for (int i = 0; contents != null && i < contents.length(); i++) {
			if (contents.getJSONObject(i).optString("ID").equals(params.get("EntryID"))) {
				contents.remove(i);
				return status(true, "Removed.");
			}
		}
		return status(false, "No such entry.");
	}

	/** The shake pool SourceID's entries in turn, and after the last one a shake that finds nothing. */
	private JSONObject shake(Map<String, String> params) throws JSONException {
		JSONObject pool = state.getJSONObject("shakePools").optJSONObject(param(params, "SourceID", ""));
		if (pool == null) {
			return status(false, "No such pool.");
		}
		JSONArray entries = pool.getJSONArray("Contents");
		int turn = pool.optInt("Turn") % (entries.length() + 1);
		pool.put("Turn", turn + 1);
		JSONObject answer = status(true, "").put("Contents", new JSONArray()).put("Actions", new JSONArray());
		if (turn < entries.length()) {
			answer.getJSONArray("Contents").put(entries.getJSONObject(turn));
			answer.getJSONArray("Actions").put(entries.getJSONObject(turn).getJSONObject("Action"));
		}
		return answer;
	}

	/** The state's entry SourceID under key (a form, a commodity), with a success status; a missing one offers the start. */
	private JSONObject stored(String key, Map<String, String> params) throws JSONException {
		JSONObject entry = state.getJSONObject(key).optJSONObject(param(params, "SourceID", ""));
		if (entry == null) {
			JSONObject missing = status(false, "This page is gone.");
			missing.getJSONObject("StatusInfo").put("NoRefresh", true).put("Actions", new JSONArray().put(new JSONObject().put("Title", "Back to the start").put("ActionType", 200011)));
			return missing;
		}
		return succeeded(entry);
	}

	/** A commodity's page (SourceID); one for members ("Login") needs a login, which the phone login gives. */
	private JSONObject commodity(Map<String, String> params) throws JSONException {
		JSONObject entry = state.getJSONObject("commodities").optJSONObject(param(params, "SourceID", ""));
		if (entry != null && entry.optBoolean("Login") && user(params) == null) {
			return refusedToPhoneLogin();
		}
		return stored("commodities", params);
	}

	/** An item's page: the stored item, with its latest comments and the caller's favorite state. */
	private JSONObject itemDetail(Map<String, String> params) throws JSONException {
		String id = param(params, "ItemID", "0");
		JSONObject item = state.getJSONObject("items").optJSONObject(id);
		if (item == null) {
			return status(false, "No such item: " + id);
		}
		JSONObject user = user(params);
		JSONArray latest = slice(comments(Integer.parseInt(id), user, false), 1, 3);
		JSONObject collect = new JSONObject().put("Collected", user != null && collected(user, id) >= 0)
				.put("CollectAction", new JSONObject().put("ActionParam", "ItemID=" + id + "&Op=add"))
				.put("UncollectAction", new JSONObject().put("ActionParam", "ItemID=" + id + "&Op=del"));
		return succeeded(item).put("Comments", latest).put("CollectState", collect);
	}

	/** The index of the user's favorite item id in the state; -1 when it is none. */
	private int collected(JSONObject user, String id) throws JSONException {
		JSONArray collects = state.getJSONArray("collects");
		for (int i = 0; i < collects.length(); i++) {
			JSONObject collect = collects.getJSONObject(i);
			if (collect.getString("Owner").equals(user.getString("UserName")) && collect.getString("ItemID").equals(id)) {
				return i;
			}
		}
		return -1;
	}

	/** The user's cart count (the pieces in My cart); with add, first puts Num of item ItemID's variant SkuId in it, checked against its stock. */
	private JSONObject cartAdd(Map<String, String> params, boolean add) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		JSONArray cart = state.getJSONArray("cart");
		if (add) {
			JSONObject item = state.getJSONObject("items").optJSONObject(param(params, "ItemID", "0"));
			int num = Integer.parseInt(param(params, "Num", "0"));
			if (item == null) {
				return status(false, "No such item.");
			}
			JSONObject sku = null;
			JSONArray skus = item.getJSONObject("Sku").getJSONArray("Skus");
			for (int i = 0; i < skus.length(); i++) {
				if (!skus.isNull(i) && String.valueOf(skus.getJSONObject(i).getLong("SkuID")).equals(params.get("SkuId"))) {
					sku = skus.getJSONObject(i);
				}
			}
			if (sku == null) {
				return status(false, "Choose the item's variant first.");
			}
			if (num < 1 || num > sku.getInt("Stock")) {
				return status(false, "Only " + sku.getInt("Stock") + " of these are in stock.");
			}
			cart.put(new JSONObject().put("CartID", nextId(cart, "CartID")).put("Owner", user.getString("UserName")).put("SkuID", sku.getLong("SkuID")).put("Count", num));
		}
		int count = 0;
		for (int i = 0; i < cart.length(); i++) {
			count += cart.getJSONObject(i).getString("Owner").equals(user.getString("UserName")) ? cart.getJSONObject(i).getInt("Count") : 0;
		}
		return status(true, "").put("CartCount", count);
	}

	/** Adds item ItemID to the user's favorites (Op=add) or removes it (Op=del); the answer carries the action undoing it. With hpUid: follows that user. */
	private JSONObject collect(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		if (params.containsKey("hpUid")) {
			return follow(user, params.get("hpUid"));
		}
		String id = param(params, "ItemID", "0");
		int index = collected(user, id);
		if ("del".equals(params.get("Op"))) {
			if (index >= 0) {
				state.getJSONArray("collects").remove(index);
			}
			return status(true, "").put("CollectAction", new JSONObject().put("ActionParam", "ItemID=" + id + "&Op=add"));
		}
		if (index < 0) {
			state.getJSONArray("collects").put(new JSONObject().put("Owner", user.getString("UserName")).put("ItemID", id));
		}
		return status(true, "").put("UncollectAction", new JSONObject().put("ActionParam", "ItemID=" + id + "&Op=del"));
	}

	/** The user follows user uid (a favorite user); the answer carries its time. */
	private JSONObject follow(JSONObject user, String uid) throws JSONException {
		JSONObject other = findUser("UserID", uid);
		if (other == null) {
			return status(false, "No such user: " + uid);
		}
		if (other == user) {
			return status(false, "You cannot follow yourself.");
		}
		if (!follows(user, other)) {
			if (!user.has("Follows")) {
				user.put("Follows", new JSONArray());
			}
			user.getJSONArray("Follows").put(other.getInt("UserID"));
		}
		return status(true, "").put("Data", now());
	}

	/** Item itemId's comments, newest first, as the user sees them (their own deletable); mine: only the user's. */
	private JSONArray comments(int itemId, JSONObject user, boolean mine) throws JSONException {
		JSONArray all = state.getJSONArray("comments");
		JSONArray list = new JSONArray();
		for (int i = all.length() - 1; i >= 0; i--) {
			JSONObject comment = all.getJSONObject(i);
			boolean own = user != null && comment.getInt("UserID") == user.getInt("UserID");
			if (comment.getInt("ItemID") == itemId && (!mine || own)) {
				JSONObject author = findUser("UserID", String.valueOf(comment.getInt("UserID")));
				JSONObject shown = new JSONObject(comment.toString()).put("CanDelete", own).put("Approvals", comment.getJSONArray("ApprovedBy").length())
						.put("AvatarUrl", author == null ? "" : author.optString("AvatarUrl"));
				shown.remove("ApprovedBy");
				list.put(shown);
			}
		}
		return list;
	}

	/** Page CurrentPage (of PageSize) of item ItemID's comments; self=1: only the logged-in user's. */
	private JSONObject commentList(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		boolean mine = "1".equals(params.get("self"));
		if (mine && user == null) {
			return refused();
		}
		return pageOf(comments(Integer.parseInt(param(params, "ItemID", "0")), user, mine), params, 20, "Comments");
	}

	/** A new comment by the user on item ItemID (a reply names ReplyUserID), with the pictures PicIds. */
	private JSONObject commentAdd(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		String content = param(params, "Content", "").trim();
		String pics = param(params, "PicIds", "");
		if (content.isEmpty() && pics.isEmpty()) {
			return status(false, "Write something first.");
		}
		return status(true, "").put("Comment", addComment(user, Integer.parseInt(param(params, "ItemID", "0")), content, pics));
	}

	private JSONObject addComment(JSONObject user, int itemId, String content, String pics) throws JSONException {
		JSONArray all = state.getJSONArray("comments");
		JSONArray images = new JSONArray();
		for (String id : pics.split(",")) {
			if (!id.isEmpty()) {
				images.put("/pics/" + id + ".jpg");
			}
		}
		int id = nextId(all, "CommentID");
		JSONObject comment = new JSONObject().put("CommentID", id).put("ItemID", itemId).put("UserID", user.getInt("UserID"))
				.put("NickName", user.getString("NickName")).put("Gender", user.optInt("Gender")).put("Content", content)
				.put("Time", now()).put("Images", images)
				.put("ApprovedBy", new JSONArray());
		all.put(comment);
		return new JSONObject(comment.toString()).put("CanDelete", true).put("Approvals", 0).put("AvatarUrl", user.optString("AvatarUrl"));
	}

	/** The index of comment commentId in the state; -1 when there is none. */
	private int comment(Map<String, String> params) throws JSONException {
		JSONArray all = state.getJSONArray("comments");
		for (int i = 0; i < all.length(); i++) {
			if (String.valueOf(all.getJSONObject(i).getInt("CommentID")).equals(params.get("commentId"))) {
				return i;
			}
		}
		return -1;
	}

	/** Deletes the user's own comment commentId. */
	private JSONObject commentDelete(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		int index = comment(params);
		if (index < 0 || state.getJSONArray("comments").getJSONObject(index).getInt("UserID") != user.getInt("UserID")) {
			return status(false, "You can delete only your own comments.");
		}
		state.getJSONArray("comments").remove(index);
		return status(true, "The comment is deleted.");
	}

	/** The user finds comment commentId useful: once each. */
	private JSONObject commentApprove(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		int index = comment(params);
		if (index < 0) {
			return status(false, "No such comment.");
		}
		JSONArray by = state.getJSONArray("comments").getJSONObject(index).getJSONArray("ApprovedBy");
		for (int i = 0; i < by.length(); i++) {
			if (by.getString(i).equals(user.getString("UserName"))) {
				return status(false, "You found it useful already.");
			}
		}
		by.put(user.getString("UserName"));
		return status(true, "Thank you for your vote.");
	}

	/** Page CurrentPage (of PageSize) of shop shopId's items, of category cid (0: all) whose titles hold the keywords. */
	private JSONObject searchItems(Map<String, String> params) throws JSONException {
		JSONArray all = state.getJSONArray("shopItems");
		JSONArray found = new JSONArray();
		String keywords = param(params, "keywords", "").toLowerCase();
		for (int i = 0; i < all.length(); i++) {
			JSONObject item = all.getJSONObject(i);
			if (String.valueOf(item.getInt("ShopID")).equals(params.get("shopId")) && item.getString("Title").toLowerCase().contains(keywords)
					&& ("0".equals(param(params, "cid", "0")) || String.valueOf(item.getInt("CategoryID")).equals(params.get("cid")))) {
				found.put(item);
			}
		}
		return pageOf(found, params, 20, "Items");
	}

	/** Finishes the user's delivered order OrderID with an evaluation (msg, PicIds): a comment on its item. */
	private JSONObject orderFinish(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		JSONObject order = state.getJSONObject("finishOrders").optJSONObject(param(params, "OrderID", "0"));
		if (order == null || !order.getString("Owner").equals(user.getString("UserName"))) {
			return status(false, "No such order.");
		}
		if (order.getBoolean("Finished")) {
			return status(false, "This order is finished already.");
		}
		order.put("Finished", true);
		addComment(user, order.getInt("ItemID"), param(params, "msg", ""), param(params, "PicIds", ""));
		return status(true, "The order is finished.");
	}

	/** Stores the pictures sent (the form fields' names), for the user. */
	private JSONObject picUpload(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		JSONArray pics = new JSONArray();
		for (String name : param(params, "_files", "").split("\n")) {
			if (!name.isEmpty()) {
				JSONObject pic = new JSONObject().put("ID", nextId(state.getJSONArray("uploads"), "ID")).put("Name", name);
				state.getJSONArray("uploads").put(new JSONObject(pic.toString()).put("Owner", user.getString("UserName")));
				pics.put(pic);
			}
		}
		return status(true, "").put("Pics", pics);
	}

	/** A request (ActionType) from the user to the shop. */
	private JSONObject serviceRequest(Map<String, String> params) throws JSONException {
		JSONObject user = user(params);
		if (user == null) {
			return refused();
		}
		state.getJSONArray("serviceRequests").put(new JSONObject().put("Owner", user.getString("UserName")).put("ActionType", params.get("ActionType")));
		return status(true, "Your request has been sent. The shop will call you soon.");
	}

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
			JSONObject shop = find("orderShops", "ShopID", group.getKey());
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
		long tid = Math.max(1001, nextId(orders, "TID"));
		if (coupon != null && coupon.getInt("CouponID") != 0) {
			JSONObject owned = find("coupons", "CouponID", coupon.getLong("CouponID"));
			owned.put("UsedCount", owned.optInt("UsedCount") + 1);
		}
		JSONObject order = new JSONObject().put("TID", tid).put("Owner", user.getString("UserName")).put("ShopID", shopId).put("State", 3)
				.put("Time", now()).put("Address", address)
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
			JSONObject order = newOrder(user, group.getKey(), goods, coupon, fee(find("orderShops", "ShopID", group.getKey()), total), address,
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
		double fee = fee(find("orderShops", "ShopID", good.getLong("ShopID")), total);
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
				.put("Shop", find("orderShops", "ShopID", order.getLong("ShopID")).getString("Name"))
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
		return pageOf(mine, params, 1, "Orders");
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
				.put("ToUID", find("orderShops", "ShopID", first.getLong("ShopID")).getLong("UserID"));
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

	static JSONObject status(boolean success, String message) {
		try {
			return new JSONObject().put("StatusInfo", new JSONObject().put("Success", success).put("Message", message));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Page current (from 1) of size entries of all. */
	static JSONArray slice(JSONArray all, int current, int size) throws JSONException {
		JSONArray page = new JSONArray();
		for (int i = (current - 1) * size; i < Math.min(all.length(), current * size); i++) {
			page.put(all.get(i));
		}
		return page;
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
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/")) {
			// An upload: its files' field names, one a line, stand for its body.
			Matcher files = Pattern.compile("name=\"([^\"]*)\"; filename=").matcher(body.toString("ISO-8859-1"));
			StringBuilder names = new StringBuilder();
			while (files.find()) {
				names.append(files.group(1)).append('\n');
			}
			params.put("_files", names.toString());
			form = "";
		}
		for (String part : ((query == null ? "" : query) + "&" + form).split("&")) {
			int eq = part.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}
}
