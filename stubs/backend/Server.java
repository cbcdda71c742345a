package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * 后台替身 (backend replacement): 应用服务器 (Urls.APP_URL 的 *.json 接口, 上传, 邀请服务) 的一个小的可用替身.
 * com.sun.net.httpserver, 只听 127.0.0.1; 内存数据由 seed.json 载入 (系统属性 backend.seed 可改路径).
 * seed.json 的 "routes" 把每个接口对到一个集合、它的筛选参数和回答的外形; 这里是通用的 列表/增/改/删,
 * 另有 token、注册登录、验证码、购物车和订单、上传、应用状态的专门代码.
 * 应用状态 (appstatus) 是到期检查: app_get/api_region_get/地区 一律回答 "0" (未生效), 没有能通过的钥匙.
 */
public class Server {
	static HttpServer server;
	static int port;
	static Map<String, Object> seed;
	static Map<String, Object> routes;
	static Map<String, List<Map<String, Object>>> data;
	static List<Map<String, Object>> apps;
	static final Map<String, String> tokens = new HashMap<String, String>(); // token -> appid
	static final Map<String, String> codes = new HashMap<String, String>(); // 手机 -> 验证码
	static final Map<String, String> sms = new HashMap<String, String>(); // 手机 -> 最后发出的短信
	static final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	static String lastCode;
	static final byte[] PNG = java.util.Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4c/cdAAUQApjPmgb4AAAAAElFTkSuQmCC");
	static final Random random = new Random();

	public static void main(String[] args) throws IOException {
		int p = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("backend: http://127.0.0.1:" + p + "/");
	}

	/** 启动 (port 0 = 任一空闲端口), 返回端口; 每次启动都重新载入种子数据 */
	public static synchronized int start(int p) throws IOException {
		if (server != null) {
			stop();
		}
		reset();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", p), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				serve(ex);
			}
		});
		server.setExecutor(Executors.newCachedThreadPool(new java.util.concurrent.ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "backend");
				t.setDaemon(true);
				return t;
			}
		}));
		server.start();
		port = server.getAddress().getPort();
		return port;
	}

	/** 重新载入种子数据, 清掉 token、验证码和上传 (服务器和端口不变) */
	@SuppressWarnings("unchecked")
	public static synchronized void reset() throws IOException {
		String file = System.getProperty("backend.seed", "stubs/backend/seed.json");
		seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
		routes = (Map<String, Object>) seed.get("routes");
		data = new HashMap<String, List<Map<String, Object>>>();
		for (Map.Entry<String, Object> e : ((Map<String, Object>) seed.get("data")).entrySet()) {
			data.put(e.getKey(), (List<Map<String, Object>>) e.getValue());
		}
		apps = table("apps");
		tokens.clear();
		codes.clear();
		sms.clear();
		uploads.clear();
		lastCode = null;
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** 本机地址, 给 app.url 用 */
	public static String url() {
		return "http://127.0.0.1:" + port + "/";
	}

	/** 测试用: 最后生成的验证码 / 发到某手机的最后一条短信 (验证码或重置的密码) */
	public static synchronized String lastCode() {
		return lastCode;
	}

	public static synchronized String lastSms(String phone) {
		return sms.get(phone);
	}

	/** token.json: access_id/access_key 对的应用发一个新 token; 测试也可直接调用 */
	public static synchronized Map<String, Object> token(String accessId, String accessKey) {
		for (Map<String, Object> a : apps) {
			if (accessId.equals(a.get("access_id")) && accessKey.equals(a.get("access_key"))) {
				String t = UUID.randomUUID().toString().replace("-", "");
				tokens.put(t, (String) a.get("appid"));
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("appid", a.get("appid"));
				m.put("token", t);
				return m;
			}
		}
		return state("106", "Access Is Error");
	}

	/** 测试用: 一个集合 (不存在则建空的) */
	public static synchronized List<Map<String, Object>> table(String name) {
		List<Map<String, Object>> t = data.get(name);
		if (t == null) {
			t = new ArrayList<Map<String, Object>>();
			data.put(name, t);
		}
		return t;
	}

	static void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String name = path.substring(path.lastIndexOf('/') + 1);
			byte[] body = readAll(ex.getRequestBody());
			if (path.startsWith("/upload/") || path.startsWith("/img/")) {
				// 上传的文件; 别的图片 (种子数据的, 代码里写死的) 都是一个 1x1 的 PNG
				byte[] b = uploads.containsKey(name) ? uploads.get(name) : PNG;
				ex.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
				if (b != null) {
					ex.getResponseBody().write(b);
				}
				ex.close();
				return;
			}
			Map<String, String> q = new LinkedHashMap<String, String>();
			form(ex.getRequestURI().getRawQuery(), q);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type == null || !type.startsWith("multipart")) {
				form(new String(body, StandardCharsets.UTF_8), q);
			}
			Object out;
			synchronized (Server.class) {
				out = expired(answer(name.replace(".json", ""), q, body));
			}
			// 种子数据里的 {host} 是本机地址 (图片等)
			byte[] b = Json.write(out).replace("{host}", url()).getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			ex.sendResponseHeaders(200, b.length);
			OutputStream os = ex.getResponseBody();
			os.write(b);
			os.close();
		} catch (RuntimeException e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
			ex.close();
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			bo.write(buf, 0, n);
		}
		return bo.toByteArray();
	}

	static void form(String s, Map<String, String> q) {
		if (s == null || s.length() == 0) {
			return;
		}
		for (String kv : s.split("&")) {
			int eq = kv.indexOf('=');
			if (eq > 0) {
				q.put(dec(kv.substring(0, eq)), dec(kv.substring(eq + 1)));
			}
		}
	}

	static String dec(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	// ---------- 回答 ----------

	static Map<String, Object> state(String state, String message) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("State", state);
		m.put("Message", message);
		return m;
	}

	static Map<String, Object> ok() {
		return state("0", "OK");
	}

	static String p(Map<String, String> q, String k) {
		String v = q.get(k);
		return v == null ? "" : v;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static String code() {
		lastCode = String.valueOf(100000 + random.nextInt(900000));
		return lastCode;
	}

	static Map<String, Object> find(String table, String field, String value) {
		for (Map<String, Object> r : table(table)) {
			if (value.length() > 0 && value.equals(r.get(field))) {
				return r;
			}
		}
		return null;
	}

	static Map<String, Object> copy(Map<String, Object> r, String... drop) {
		Map<String, Object> m = new LinkedHashMap<String, Object>(r);
		for (String d : drop) {
			m.remove(d);
		}
		return m;
	}

	/** 新记录: 请求的参数 (除去凭据) + 自增 id_N + 时间 */
	static Map<String, Object> record(String table, Map<String, String> q) {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		int max = 0;
		for (Map<String, Object> o : table(table)) {
			try {
				max = Math.max(max, Integer.parseInt(String.valueOf(o.get("id_N"))));
			} catch (NumberFormatException e) {
			}
		}
		r.put("id_N", String.valueOf(max + 1));
		r.put("id", String.valueOf(max + 1));
		for (Map.Entry<String, String> e : q.entrySet()) {
			String k = e.getKey();
			if (!k.equals("appid") && !k.equals("token") && !k.equals("ukey") && !k.equals("secret")
					&& !k.equalsIgnoreCase("action") && !k.equals("password") && !k.equals("id") && !k.equals("id_N")) {
				r.put(k, e.getValue());
			}
		}
		r.put("createdate_D", now());
		r.put("createdate", now());
		return r;
	}

	/** 到期检查: 每个回答里的所有 appstatus 都是 "0" (未生效), 不论数据和请求 */
	@SuppressWarnings("unchecked")
	static Object expired(Object o) {
		if (o instanceof Map) {
			Map<String, Object> m = (Map<String, Object>) o;
			for (Map.Entry<String, Object> e : m.entrySet()) {
				e.setValue(e.getKey().equals("appstatus") ? "0" : expired(e.getValue()));
			}
		} else if (o instanceof List) {
			List<Object> l = (List<Object>) o;
			for (int k = 0; k < l.size(); k++) {
				l.set(k, expired(l.get(k)));
			}
		}
		return o;
	}

	@SuppressWarnings("unchecked")
	static Object deepCopy(Object o) {
		return Json.parse(Json.write(o));
	}

	@SuppressWarnings("unchecked")
	static Object answer(String name, Map<String, String> q, byte[] body) {
		// 不要 token 的接口
		if (name.equals("token")) {
			return token(p(q, "access_id"), p(q, "access_key"));
		}
		if (name.equals("api_token_get")) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put("access_id", "");
			m.put("access_key", "");
			for (Map<String, Object> a : apps) {
				if (p(q, "region").length() > 0 && String.valueOf(a.get("region")).startsWith(p(q, "region"))) {
					m.put("access_id", a.get("access_id"));
					m.put("access_key", a.get("access_key"));
					break;
				}
			}
			return m;
		}
		if (name.equals("api_region_get")) {
			List<Object> l = new ArrayList<Object>();
			for (Map<String, Object> a : apps) {
				if (p(q, "token").equals(a.get("region_token"))) {
					for (Map<String, Object> a2 : apps) {
						Map<String, Object> m = new LinkedHashMap<String, Object>();
						m.put("region", a2.get("region"));
						m.put("appstatus", "0");
						l.add(m);
					}
					return l;
				}
			}
			return state("106", "Token Is Error");
		}
		if (name.equals("app_get")) {
			// 应用设置; 第一次请求时还没有 token, 用第一个应用
			Map<String, Object> app = find("apps", "appid", tokens.containsKey(p(q, "token")) ? tokens.get(p(q, "token")) : "");
			if (app == null) {
				app = apps.get(0);
			}
			return deepCopy(app.get("settings"));
		}
		if (name.endsWith("_streamfile_post.php")) {
			String ext = name.substring(0, name.indexOf('_'));
			String file = (uploads.size() + 1) + "." + ext;
			// multipart: 取第一个部分的内容
			String text = new String(body, StandardCharsets.ISO_8859_1);
			int from = text.indexOf("\r\n\r\n");
			int to = text.lastIndexOf("\r\n--");
			uploads.put(file, from > 0 && to > from ? java.util.Arrays.copyOfRange(body, from + 4, to) : body);
			Map<String, Object> m = ok();
			m.put("Upload", "upload/" + file);
			m.put("ImgUrl", url() + "upload/" + file);
			return m;
		}
		Map<String, Object> route = (Map<String, Object>) routes.get(name);
		if (route == null) {
			return state("404", "No Such Api");
		}
		// token: 由 token.json 发出, 且属于请求的 appid
		if (!"open".equals(route.get("auth"))) {
			String appid = tokens.get(p(q, "token"));
			if (appid == null || (q.containsKey("appid") && !appid.equals(p(q, "appid")))) {
				return state("106", "Token Is Error");
			}
		}
		// 用户凭据: uid+ukey (用户) 或 uuid+secret (商家)
		Map<String, Object> user = find("users", "uid", p(q, "uid"));
		if (user != null && q.containsKey("ukey") && !p(q, "ukey").equals(user.get("ukey"))) {
			return state("106", "User Is Error");
		}
		Map<String, Object> company = find("companies", "uuid", p(q, "uuid"));
		// 商家资料修改 (life_info) 只带 uuid 不带 secret: 带了 secret 才核对
		if (company != null && q.containsKey("secret") && !p(q, "secret").equals(company.get("secret"))) {
			return state("106", "User Is Error");
		}
		if ("user".equals(route.get("need")) && (user == null || !p(q, "ukey").equals(user.get("ukey")))) {
			return state("106", "User Is Error");
		}
		if ("company".equals(route.get("need")) && company == null) {
			return state("106", "User Is Error");
		}
		try {
			String special = (String) route.get("do");
			if (special != null) {
				return Special.run(special, route, q, user, company);
			}
			return Generic.run(route, q);
		} catch (NumberFormatException e) {
			return state("106", "Param Is Error");
		}
	}
}
