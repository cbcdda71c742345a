package backend;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 后台替身里不通用的接口 (routes 的 "do"): 用户注册/登录/改密码/绑定手机与验证码, 商家账号, 购物车和订单, 积分兑换.
 * 验证码由服务器生成并记在内存 (Server.lastCode / Server.lastSms 可读).
 */
public class Special {

	static String p(Map<String, String> q, String k) {
		return Server.p(q, k);
	}

	static Map<String, Object> user(String account) {
		for (Map<String, Object> u : Server.table("users")) {
			if (account.length() > 0 && (account.equals(u.get("account")) || account.equals(u.get("phone")))) {
				return u;
			}
		}
		return null;
	}

	static Map<String, Object> newUser(String account, String password, String phone) {
		Map<String, Object> u = new LinkedHashMap<String, Object>();
		int max = 0;
		for (Map<String, Object> o : Server.table("users")) {
			max = Math.max(max, Integer.parseInt(String.valueOf(o.get("uid"))));
		}
		u.put("uid", String.valueOf(max + 1));
		u.put("ukey", UUID.randomUUID().toString().replace("-", ""));
		u.put("account", account);
		u.put("username", account);
		u.put("password", password);
		u.put("phone", phone);
		u.put("truename", "");
		u.put("gender", "");
		u.put("address", "");
		u.put("face", "");
		u.put("email", "");
		u.put("state", phone.length() > 0 ? "1" : "0");
		u.put("money", "0");
		u.put("point", "0");
		u.put("createdate", Server.now());
		u.put("content", "");
		Server.table("users").add(u);
		return u;
	}

	/** 发验证码: 生成, 记下, "发到"手机 */
	static Map<String, Object> sendCode(String phone) {
		String code = Server.code();
		Server.codes.put(phone, code);
		Server.sms.put(phone, code);
		Map<String, Object> m = Server.ok();
		m.put("phone", phone);
		m.put("VCode", code);
		return m;
	}

	static boolean codeOk(String phone, String code) {
		return code.length() > 0 && code.equals(Server.codes.get(phone));
	}

	static Map<String, Object> withState(Map<String, Object> r) {
		Map<String, Object> m = Server.ok();
		m.putAll(Server.copy(r, "password"));
		return m;
	}

	/**
	 * 商家在列表 (生活 lifes / 黄页 stores) 里的行取应用发来的: 名称, 电话 (telno, 注册时是 phone), 地址, 地区 (也是 whereprov), 介绍,
	 * 分类 cat "一级-二级" (及一级分类的栏目和名称), 坐标 map "经度|纬度" (没有时 "0")
	 */
	static void listRow(Map<String, Object> r, Map<String, String> q, String cats) {
		for (String k : new String[] { "cname", "address", "region", "content" }) {
			if (q.containsKey(k)) {
				r.put(k, p(q, k));
			}
		}
		if (q.containsKey("cname")) {
			r.put("title", p(q, "cname"));
		}
		if (q.containsKey("region")) {
			r.put("whereprov", p(q, "region"));
		}
		if (q.containsKey("telno") || q.containsKey("phone")) {
			r.put("telno", p(q, q.containsKey("telno") ? "telno" : "phone"));
		}
		if (q.containsKey("cat")) {
			String[] c = (p(q, "cat") + "-").split("-", -1);
			Map<String, Object> cat = Server.find(cats, "id_N", c[0]);
			r.put("sortid", c[0]);
			r.put("classid", c[1]);
			if (cat != null) {
				r.put("eventid", cat.get("eventid"));
				r.put("bid_N", cat.get("eventid"));
				r.put("catname", cat.get("title"));
			}
		}
		if (q.containsKey("map")) {
			String[] m = (p(q, "map") + "|").split("\\|", -1);
			String lng = m[0].length() > 0 ? m[0] : "0", lat = m[1].length() > 0 ? m[1] : "0";
			r.put("map_lng", lng);
			r.put("map_lat", lat);
			r.put("map", Json.parse("[{\"item_id\":\"0\",\"item_name\":\"" + lng + "\"},{\"item_id\":\"1\",\"item_name\":\"" + lat + "\"}]"));
		}
	}

	static String orderNo() {
		return new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date())
				+ (1000 + Server.random.nextInt(9000));
	}

	static Map<String, Object> item(Map<String, String> q, String shopid, String pname, String price, String num) {
		Map<String, Object> it = new LinkedHashMap<String, Object>();
		Map<String, Object> g = Server.find("goods", "id_N", shopid);
		it.put("id_N", shopid);
		it.put("shopid_N", shopid);
		it.put("cid_N", g == null ? "0" : g.get("cid_N"));
		it.put("pname", pname);
		it.put("price_N", price);
		it.put("price", price);
		it.put("num_N", num);
		it.put("imgurl", g == null ? "" : g.get("imgurl"));
		it.put("spec", g == null ? "" : g.get("unit"));
		it.put("stock_N", g == null ? "0" : g.get("stock_N"));
		it.put("createdate_D", Server.now());
		return it;
	}

	/** 订单: 收货信息 + 商品 (shopinfo) */
	@SuppressWarnings("unchecked")
	static Map<String, Object> order(Map<String, String> q, List<Object> items) {
		double sum = 0;
		for (Object o : items) {
			Map<String, Object> it = (Map<String, Object>) o;
			sum += Double.parseDouble(String.valueOf(it.get("price_N"))) * Double.parseDouble(String.valueOf(it.get("num_N")));
		}
		Map<String, Object> r = Server.record("orders", new LinkedHashMap<String, String>());
		String no = orderNo();
		r.put("orderno", no);
		for (String k : new String[] { "uid", "username", "phone", "address", "message", "invoice", "invoicetitle",
				"invoicememo", "usemoney", "usecoupon", "lx" }) {
			r.put(k, p(q, k));
		}
		r.put("userphone", p(q, "telno").length() > 0 ? p(q, "telno") : p(q, "phone"));
		// 预约单 (我的预约) 读的: 预约人、电话、数量、总价
		int num = 0;
		for (Object o : items) {
			num += (int) Double.parseDouble(String.valueOf(((Map<String, Object>) o).get("num_N")));
		}
		r.put("name", p(q, "username"));
		r.put("telno", r.get("userphone"));
		r.put("num_N", String.valueOf(num));
		r.put("countprice", String.valueOf(sum));
		r.put("orderamount_N", String.valueOf(sum));
		r.put("orderamount", String.valueOf(sum));
		r.put("orderprice_N", String.valueOf(sum));
		r.put("money_N", p(q, "usemoney").length() > 0 ? p(q, "usemoney") : "0");
		r.put("couponmoney_N", "0");
		// 用了领到的优惠券 (usecoupon 是领取号): 实付减去面额, 这张券记为已使用
		for (Map<String, Object> t : Server.table("coupontakes")) {
			if (p(q, "usecoupon").equals(t.get("id_N")) && p(q, "uid").equals(t.get("uid")) && !"true".equals(t.get("status"))) {
				Map<String, Object> c = Server.find("coupons", "id_N", String.valueOf(t.get("coupon_id_N")));
				double cm = c == null || c.get("money") == null ? 0 : Double.parseDouble(String.valueOf(c.get("money")));
				r.put("couponmoney_N", String.valueOf(cm));
				r.put("orderprice_N", String.valueOf(Math.max(sum - cm, 0)));
				t.put("status", "true");
			}
		}
		r.put("paystate_N", "0");
		r.put("companyid", "0"); // 商城自己的订单 (不属于商家)
		r.put("state", "0");
		r.put("buytime_D", Server.now());
		r.put("shopinfo", items);
		Server.table("orders").add(0, r);
		Map<String, Object> m = Server.ok();
		m.put("orderno", no);
		m.put("orderamount_N", String.valueOf(sum));
		return m;
	}

	/** 圈子的帖子 (bbslist) 和帖子数 (nums, number) */
	static Map<String, Object> circle(Map<String, Object> c) {
		List<Object> l = new ArrayList<Object>();
		for (Map<String, Object> post : Server.table("posts")) {
			if (String.valueOf(c.get("gid")).equals(post.get("gid"))) {
				l.add(Server.deepCopy(post));
			}
		}
		c.put("bbslist", l);
		c.put("nums", String.valueOf(l.size()));
		c.put("number", String.valueOf(l.size()));
		return c;
	}

	@SuppressWarnings("unchecked")
	static Object run(String what, Map<String, Object> route, Map<String, String> q, Map<String, Object> user,
			Map<String, Object> company) {
		if (what.equals("login")) {
			Map<String, Object> u = user(p(q, "account"));
			if (u == null || !p(q, "password").equals(u.get("password"))) {
				return Server.state("106", "Account Or Password Error");
			}
			return withState(u);
		}
		if (what.equals("register")) {
			String account = p(q, "account");
			if (account.length() == 0 || p(q, "password").length() == 0) {
				return Server.state("106", "Account Or Password Is Empty");
			}
			if (user(account) != null || user(p(q, "phone")) != null) {
				return Server.state("107", "Record Is Exist");
			}
			Map<String, Object> u = newUser(account, p(q, "password"), p(q, "phone"));
			u.put("email", p(q, "email"));
			u.put("truename", p(q, "truename"));
			return withState(u);
		}
		if (what.equals("reg_phone")) {
			String phone = p(q, "phone");
			Map<String, Object> owner = user(phone);
			if (q.containsKey("uid")) {
				// 绑定手机: 先取验证码, 再带验证码提交
				if (owner != null && owner != user || user == null) {
					return Server.state("106", "Phone Is Exist");
				}
				if (p(q, "code").length() == 0) {
					return sendCode(phone);
				}
				if (!codeOk(phone, p(q, "code"))) {
					return Server.state("106", "VCode Is Error");
				}
				user.put("phone", phone);
				user.put("state", "1");
				Server.codes.remove(phone);
				return Server.ok();
			}
			if (owner != null) {
				return Server.state("106", "Phone Is Exist");
			}
			return sendCode(phone);
		}
		if (what.equals("reg_vcode")) {
			if (!codeOk(p(q, "phone"), p(q, "code"))) {
				return Server.state("106", "VCode Is Error");
			}
			Map<String, Object> m = Server.ok();
			m.put("phone", p(q, "phone"));
			m.put("VCode", p(q, "code"));
			return m;
		}
		if (what.equals("reg_post")) {
			String phone = p(q, "phone");
			if (!Server.codes.containsKey(phone) || p(q, "password").length() == 0) {
				return Server.state("106", "VCode Is Error");
			}
			if (user(phone) != null) {
				return Server.state("107", "Record Is Exist");
			}
			Server.codes.remove(phone);
			return withState(newUser(phone, p(q, "password"), phone));
		}
		if (what.equals("bindtel")) {
			// 没带验证码: 先发一个到这个手机 (号码已被别人绑定则不发)
			if (p(q, "vcode").length() == 0 && p(q, "phone").length() > 0) {
				Map<String, Object> owner = user(p(q, "phone"));
				return owner != null && owner != user ? Server.state("106", "Phone Is Exist") : sendCode(p(q, "phone"));
			}
			if (!codeOk(p(q, "phone"), p(q, "vcode"))) {
				return Server.state("106", "VCode Is Error");
			}
			Map<String, Object> owner = user(p(q, "phone"));
			if (owner != null && owner != user) {
				return Server.state("106", "Phone Is Exist");
			}
			user.put("phone", p(q, "phone"));
			user.put("state", "1");
			return withState(user);
		}
		if (what.equals("userinfo")) {
			if (p(q, "newpassword").length() > 0) {
				if (!p(q, "password").equals(user.get("password"))) {
					return Server.state("106", "Password Is Error");
				}
				user.put("password", p(q, "newpassword"));
			}
			for (String k : new String[] { "username", "gender", "address", "telno", "postcode", "alipay", "content", "card" }) {
				if (p(q, k).length() > 0) {
					user.put(k, p(q, k));
				}
			}
			// 改昵称 (username): 应用显示的昵称是 truename
			if (p(q, "username").length() > 0) {
				user.put("truename", p(q, "username"));
			}
			if (p(q, "upload").length() > 0) {
				user.put("face", p(q, "upload"));
			}
			return withState(user);
		}
		if (what.equals("userpassword")) {
			Map<String, Object> u = user(p(q, "phone"));
			if (u == null) {
				return Server.state("106", "Phone Is Not Exist");
			}
			if (p(q, "code").length() == 0) {
				Map<String, Object> sent = sendCode(p(q, "phone"));
				sent.remove("VCode"); // 验证码只发到手机, 由这里核对
				return sent;
			}
			if (!codeOk(p(q, "phone"), p(q, "code"))) {
				return Server.state("106", "VCode Is Error");
			}
			String pwd = String.valueOf(100000 + Server.random.nextInt(900000));
			u.put("password", pwd);
			Server.codes.remove(p(q, "phone"));
			Server.sms.put(p(q, "phone"), pwd);
			return Server.ok();
		}
		// ---- 商家 (COMPANY) / 黄页 (STORE) 账号 ----
		if (what.equals("life_login")) {
			for (Map<String, Object> c : Server.table("companies")) {
				if (p(q, "account").equals(c.get("account")) && p(q, "password").equals(c.get("password"))
						&& (p(q, "action").length() == 0 || p(q, "action").equals(c.get("action")))) {
					return withState(c);
				}
			}
			return Server.state("106", "Account Or Password Error");
		}
		if (what.equals("life_reg")) {
			if (Server.find("companies", "account", p(q, "account")) != null) {
				return Server.state("107", "Record Is Exist");
			}
			Map<String, Object> c = Server.record("companies", q);
			// 商家号不与已有的商家和列表的行重 (列表里它的行 id 就是商家号)
			int max = 0;
			for (String t : new String[] { "companies", "lifes", "stores" }) {
				for (Map<String, Object> o : Server.table(t)) {
					max = Math.max(max, Math.max(Integer.parseInt(String.valueOf(o.get("id_N"))), Integer.parseInt(String.valueOf(o.get("companyid")))));
				}
			}
			c.put("id_N", String.valueOf(max + 1));
			c.put("id", c.get("id_N"));
			c.put("companyid", c.get("id_N"));
			c.put("uuid", UUID.randomUUID().toString().replace("-", ""));
			c.put("secret", UUID.randomUUID().toString().replace("-", ""));
			c.put("password", p(q, "password"));
			c.put("action", p(q, "action"));
			c.put("truename", p(q, "cname"));
			c.put("telno", p(q, "phone"));
			Server.table("companies").add(c);
			// 商家进 生活/黄页 的列表 (不带凭据)
			Map<String, Object> row = Server.copy(c, "uuid", "secret", "password", "account");
			listRow(row, q, "STORE".equals(p(q, "action")) ? "storecats" : "lifecats");
			row.put("companyid_N", c.get("companyid"));
			row.put("added1", "");
			row.put("fromurl", "");
			row.put("imgurl", "");
			Server.table("STORE".equals(p(q, "action")) ? "stores" : "lifes").add(0, row);
			return Server.ok();
		}
		if (what.equals("life_password")) {
			if (!p(q, "password").equals(company.get("password"))) {
				return Server.state("106", "Password Is Error");
			}
			company.put("password", p(q, "newpassword"));
			return Server.ok();
		}
		if (what.equals("life_resetpassword")) {
			for (Map<String, Object> c : Server.table("companies")) {
				if (p(q, "account").equals(c.get("account"))
						&& (p(q, "phone").equals(c.get("phone")) || p(q, "email").equals(c.get("email")))) {
					String pwd = String.valueOf(100000 + Server.random.nextInt(900000));
					c.put("password", pwd);
					Server.sms.put(String.valueOf(c.get("phone")), pwd);
					return Server.ok();
				}
			}
			return Server.state("106", "Account Is Error");
		}
		if (what.equals("life_info")) {
			for (String k : new String[] { "truename", "telno", "email", "address", "postno", "cat", "region", "map", "content" }) {
				if (q.containsKey(k)) {
					company.put(k, p(q, k));
				}
			}
			// 改的资料也到它在列表里的行
			Map<String, Object> row = Server.find("STORE".equals(company.get("action")) ? "stores" : "lifes", "companyid", String.valueOf(company.get("companyid")));
			if (row != null) {
				listRow(row, q, "STORE".equals(company.get("action")) ? "storecats" : "lifecats");
			}
			return withState(company);
		}
		// ---- 购物车和订单 ----
		if (what.equals("cart")) {
			List<Map<String, Object>> cart = Server.table("carts");
			for (Iterator<Map<String, Object>> it = cart.iterator(); it.hasNext();) {
				Map<String, Object> c = it.next();
				if (p(q, "cartkey").equals(c.get("cartkey")) && p(q, "shopid").equals(c.get("shopid_N"))) {
					if (Integer.parseInt(p(q, "num")) <= 0) {
						it.remove();
					} else {
						c.put("num_N", p(q, "num"));
					}
					return Server.ok();
				}
			}
			if (p(q, "cartkey").length() == 0 || Integer.parseInt(p(q, "num")) <= 0) {
				return Server.state("106", "Cart Is Error");
			}
			Map<String, Object> c = item(q, p(q, "shopid"), p(q, "pname"), p(q, "price"), p(q, "num"));
			c.put("cartkey", p(q, "cartkey"));
			cart.add(c);
			return Server.ok();
		}
		if (what.equals("order")) {
			List<Object> items = new ArrayList<Object>();
			for (Iterator<Map<String, Object>> it = Server.table("carts").iterator(); it.hasNext();) {
				Map<String, Object> c = it.next();
				if (p(q, "cartkey").equals(c.get("cartkey"))) {
					Map<String, Object> i = new LinkedHashMap<String, Object>(c);
					i.remove("cartkey");
					items.add(i);
					it.remove();
				}
			}
			if (items.isEmpty()) {
				return Server.state("106", "Cart Is Empty");
			}
			return order(q, items);
		}
		if (what.equals("buy")) {
			if (p(q, "shopid").length() == 0 || p(q, "num").length() == 0 || Integer.parseInt(p(q, "num")) <= 0) {
				return Server.state("106", "Num Is Error");
			}
			List<Object> items = new ArrayList<Object>();
			items.add(item(q, p(q, "shopid"), p(q, "pname"), p(q, "price"), p(q, "num")));
			Map<String, Object> m = order(q, items);
			// 预约商家的产品(ProductActivity -> YuyueActivity): 订单归该商家, 商家的订单列表按 uuid 取
			Map<String, Object> lp = Server.find("lifeproducts", "productid", p(q, "shopid"));
			if (lp != null) {
				Server.table("orders").get(0).put("companyid", lp.get("companyid"));
				Server.table("orders").get(0).put("uuid", lp.get("uuid"));
			}
			return m;
		}
		if (what.equals("cancel") || what.equals("paid")) {
			Map<String, Object> o = Server.find("orders", "orderno", p(q, "orderno"));
			if (o == null) {
				return Server.state("106", "Order Is Not Exist");
			}
			if (what.equals("cancel")) {
				Server.table("orders").remove(o);
			} else {
				o.put("paystate_N", "1");
			}
			return Server.ok();
		}
		if (what.equals("point")) {
			// 积分兑换 (应用只带 uid): 积分够才成
			if (user == null) {
				return Server.state("106", "User Is Error");
			}
			double cost = Double.parseDouble(p(q, "price")) * Double.parseDouble(p(q, "num"));
			double have = Double.parseDouble(String.valueOf(user.get("point")));
			if (cost > have) {
				return Server.state("107", "Point Is Not Enough");
			}
			user.put("point", String.valueOf((int) (have - cost)));
			// 兑换的积分商品 (详情按 id_N 取的那条) 减库存
			Map<String, Object> g = Server.find("pointgoods", "id_N", p(q, "shopid"));
			if (g != null) {
				g.put("stock", String.valueOf(Integer.parseInt(String.valueOf(g.get("stock"))) - Integer.parseInt(p(q, "num"))));
			}
			List<Object> items = new ArrayList<Object>();
			items.add(item(q, p(q, "shopid"), p(q, "pname"), p(q, "price"), p(q, "num")));
			Map<String, Object> r = Server.record("pointorders", new LinkedHashMap<String, String>());
			r.put("uid", p(q, "uid"));
			r.put("orderno", orderNo());
			r.put("orderamount_N", String.valueOf(cost));
			r.put("orderamount", String.valueOf((int) cost));
			r.put("state", "1"); // 兑换成功
			r.put("buytime_D", Server.now());
			r.put("shopinfo", items);
			Server.table("pointorders").add(0, r);
			return Server.ok();
		}
		if (what.equals("bind")) {
			// 第三方登录: uid 是第三方的 id; 第一次来时建用户
			Map<String, Object> u = Server.find("users", "openid", p(q, "uid"));
			if (u == null) {
				if (p(q, "uid").length() == 0) {
					return Server.state("106", "User Is Error");
				}
				u = newUser(p(q, "nickname"), UUID.randomUUID().toString(), "");
				u.put("openid", p(q, "uid"));
				u.put("face", p(q, "face"));
				u.put("gender", p(q, "gender"));
				u.put("address", p(q, "province") + p(q, "city"));
			}
			return withState(u);
		}
		if (what.equals("mycoupons")) {
			// 我的卡券: 领到的每张券 (领取号作 orderno/coupinid), 带券的名称、期限、面额;
			// couponstate 未过期为 "true", status 已使用为 "true"; cid 是限用的商家 ("0" 不限)
			List<Object> l = new ArrayList<Object>();
			String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
			for (Map<String, Object> t : Server.table("coupontakes")) {
				Map<String, Object> c = Server.find("coupons", "id_N", String.valueOf(t.get("coupon_id_N")));
				Map<String, Object> lc = Server.find("lifecoupons", "couponid", String.valueOf(t.get("coupon_id_N")));
				if (c == null && lc != null) {
					// 商家的券 (与城市的券编号不重): 面额是 num, 只在该商家用
					c = Server.copy(lc);
					c.put("starttime_D", lc.get("starttime"));
					c.put("endtime_D", lc.get("endtime"));
					c.put("money", lc.get("num"));
					c.put("cid", lc.get("companyid"));
				}
				if (c != null && p(q, "uid").equals(t.get("uid"))) {
					Map<String, Object> m = Server.copy(c);
					m.put("coupinid", t.get("id_N"));
					m.put("orderno", t.get("id_N"));
					m.put("starttime", c.get("starttime_D"));
					m.put("endtime", c.get("endtime_D"));
					m.put("money", c.get("money") == null ? "0" : c.get("money"));
					m.put("couponstate", String.valueOf(String.valueOf(c.get("endtime_D")).compareTo(today) >= 0));
					m.put("status", t.get("status") == null ? "false" : t.get("status"));
					m.put("cid", c.get("cid") == null ? "0" : c.get("cid"));
					l.add(m);
				}
			}
			return l;
		}
		if (what.equals("fav")) {
			// 收藏: url 是 "类型|信息id" (1 新闻, 3 商品, 16 商家, 26 帖子); 同一用户同一 url 只收一次
			for (Map<String, Object> f : Server.table("favs")) {
				if (p(q, "uid").equals(f.get("uid")) && p(q, "url").equals(f.get("url"))) {
					return Server.state("107", "Record Is Exist");
				}
			}
			String[] u = p(q, "url").split("\\|");
			Map<String, Object> r = Server.record("favs", q);
			r.put("tid_N", u[0]);
			r.put("infoid_N", u.length > 1 ? u[1] : "");
			String c = u[0].equals("1") ? "news" : u[0].equals("3") ? "goods" : u[0].equals("16") ? "lifes" : "posts";
			Map<String, Object> info = Server.find(c, "id_N", u.length > 1 ? u[1] : "");
			r.put("eventid_N", info == null ? "" : info.get("eventid"));
			r.put("cid", info == null || info.get("cid_N") == null ? "0" : info.get("cid_N"));
			Server.table("favs").add(0, r);
			return Server.ok();
		}
		if (what.equals("myreviews")) {
			// 我的评论: 用户的评论, 带上类型 tid 和所评内容的标题 sourcetitle
			List<Object> l = new ArrayList<Object>();
			for (Map<String, Object> r : Server.table("reviews")) {
				if (p(q, "uid").equals(r.get("uid"))) {
					String tid = String.valueOf(r.get("tid_N"));
					String c = tid.equals("1") ? "news" : tid.equals("3") ? "goods" : tid.equals("16") ? "lifes" : tid.equals("32") ? "stores" : "NEWS".equals(r.get("kind")) ? "storenews" : "posts";
					Map<String, Object> info = Server.find(c, "id_N", String.valueOf(r.get("infoid_N")));
					Map<String, Object> m = Server.copy(r);
					m.put("tid", tid);
					m.put("sourcetitle", info == null ? "" : info.get("title"));
					m.put("sourceimagurl", info == null || info.get("imgurl") == null ? "" : info.get("imgurl"));
					l.add(m);
				}
			}
			return l;
		}
		if (what.equals("review")) {
			// 点赞 (Action userinfo): 每人每帖一次, 记在 likes, 不是评论
			if (!p(q, "Action").equals("userinfo")) {
				// 评论记下所评内容的栏目 eventid (应用发来的 bid_N, 或按种类 tid_N 找到的内容的): review_get 按 infoid 和 eventid 取
				String tid = p(q, "tid_N");
				Map<String, Object> info = Server.find(tid.equals("1") ? "news" : tid.equals("3") ? "goods" : tid.equals("16") ? "lifes" : tid.equals("32") ? "stores" : "", "id_N", p(q, "infoid_N"));
				if (p(q, "bid_N").length() > 0 || info != null && info.get("eventid") != null) {
					q.put("eventid", p(q, "bid_N").length() > 0 ? p(q, "bid_N") : String.valueOf(info.get("eventid")));
				}
				// 所评的商家 (黄页中心按它取评论)
				if (info != null && info.get("companyid") != null) {
					q.put("companyid", String.valueOf(info.get("companyid")));
				}
				return Generic.run(route, q);
			}
			for (Map<String, Object> r : Server.table("likes")) {
				if (p(q, "uid").equals(r.get("uid")) && p(q, "infoid_N").equals(r.get("infoid_N"))) {
					return Server.state("107", "Record Is Exist");
				}
			}
			Server.table("likes").add(0, Server.record("likes", q));
			return Server.ok();
		}
		if (what.equals("groups_post")) {
			// 回帖 (id: 帖子) 进评论 (tid 26, 帖子详情的 lists), 发帖 (cid: 圈子) 进帖子
			if (p(q, "id").length() == 0) {
				return Generic.run(route, q);
			}
			Map<String, Object> post = Server.find("posts", "id_N", p(q, "id"));
			if (post == null) {
				return Server.state("106", "No Record");
			}
			Map<String, Object> r = Server.record("reviews", q);
			r.put("infoid_N", p(q, "id"));
			r.put("infoid", p(q, "id"));
			r.put("tid_N", "26");
			r.put("note", p(q, "content"));
			r.put("username", user == null ? "" : user.get("username"));
			r.put("userface", user == null ? "" : user.get("face"));
			Server.table("reviews").add(0, r);
			post.put("number", String.valueOf(Integer.parseInt(String.valueOf(post.get("number"))) + 1));
			return Server.ok();
		}
		if (what.equals("circles")) {
			// 圈子带上它的帖子 (bbslist, 新的在前) 和帖子数, 圈子分类带上它的圈子 (catalog): 由现在的 circles 和 posts 算出
			Object l = Generic.run(route, q);
			String c = Generic.coll(route, q);
			for (Object o : c.equals("circles") || c.equals("groupcats") ? (List<Object>) l : new ArrayList<Object>()) {
				Map<String, Object> m = (Map<String, Object>) o;
				if (c.equals("circles")) {
					circle(m);
					continue;
				}
				List<Object> catalog = new ArrayList<Object>();
				for (Map<String, Object> ci : Server.table("circles")) {
					if (String.valueOf(m.get("id_N")).equals(ci.get("classid"))) {
						catalog.add(circle(Server.copy(ci)));
					}
				}
				m.put("catalog", catalog);
			}
			return l;
		}
		if (what.equals("smsresults")) {
			// 短信详情 (SmsDetailActivity) 把短信的 id 作 eventid 发来: 答这条短信的发送结果; 短信栏目的 id 时答栏目的
			if (Server.find("sms", "eventid", p(q, "eventid")) == null && Server.find("sms", "id_N", p(q, "eventid")) != null) {
				q.put("sms_id_N", p(q, "eventid"));
				q.remove("eventid");
			}
			return Generic.run(route, q);
		}
		if (what.equals("storeext")) {
			// 黄页的动态和评论按商家 companyid 取: 详情带列表里的行 id, 黄页中心是登录的商家 (回复、删除的评论 id 在 eventid)
			Map<String, Object> row = company != null ? company : Server.find("stores", "id_N", p(q, "id"));
			q.put("companyid", row == null ? "-" : String.valueOf(row.get("companyid")));
			if (q.containsKey("eventid")) {
				q.put("id_N", q.remove("eventid"));
			}
			q.remove("uuid");
			return Generic.run(route, q);
		}
		if (what.equals("score")) {
			// 商家的评分: 它的评论 score1 的平均
			double sum = 0;
			int n = 0;
			for (Map<String, Object> r : Server.table("reviews")) {
				if (p(q, "infoid").equals(r.get("infoid_N")) && r.get("score1") != null) {
					sum += Double.parseDouble(String.valueOf(r.get("score1")));
					n++;
				}
			}
			Map<String, Object> life = Server.find("lifes", "id_N", p(q, "infoid"));
			Map<String, Object> m = Server.ok();
			m.put("score", n == 0 ? "0" : String.valueOf(Math.round(sum / n * 10) / 10.0));
			m.put("discount", life == null || life.get("discount") == null ? "" : life.get("discount"));
			return m;
		}
		return Server.state("404", "No Such Api");
	}
}
