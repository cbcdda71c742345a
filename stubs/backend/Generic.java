package backend;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 后台替身的通用接口: 按 seed.json 中 routes 的规则列出/新增/修改/删除一个集合的记录.
 * 规则的键: c 集合; f 筛选参数 ("参数", "参数=字段", 末尾 ? 表示记录没有该字段时不筛);
 * k 搜索词参数; one 有该参数 (或 "*") 时只回答一条记录; wrap 把列表包进该键;
 * parts 键 -> 子规则 (回答一个对象); join 把找到的记录换成另一集合中 id_N = 记录[on] 的记录;
 * op 默认操作 (list/add/set/del); acts 动作参数值 (参数名 actp, 默认 action) -> 操作 ("del=X" 只删以动作 X 新增的);
 * addif 该参数有值时新增; uniq 新增时不得重复的字段; put 新增时加上的字段; ren 新增时 参数 -> 字段 改名;
 * idas 新增时也写成 id_N 的字段; key 改/删时认 id 的字段 (默认 id_N); with 详情带上的子列表; onewrap 把详情包进该键;
 * as 把详情放进该键, with 的子列表放在它旁边 (找不到时该键是 {}).
 * avg 新增时 字段 -> 这些参数的平均.
 */
public class Generic {

	@SuppressWarnings("unchecked")
	static Object run(Map<String, Object> route, Map<String, String> q) {
		String act = Server.p(q, route.containsKey("actp") ? (String) route.get("actp") : "action");
		if (act.length() == 0) {
			act = Server.p(q, "Action");
		}
		String op = (String) route.get("op");
		Map<String, Object> acts = (Map<String, Object>) route.get("acts");
		if (acts != null && acts.containsKey(act.toUpperCase())) {
			op = (String) acts.get(act.toUpperCase());
		}
		if (op == null) {
			op = "list";
		}
		// "del=值": 只删 act (新增时的动作) 为该值的记录
		String only = null;
		if (op.startsWith("del=")) {
			only = op.substring(4);
			op = "del";
		}
		if (op.equals("list") && route.containsKey("addif") && Server.p(q, (String) route.get("addif")).length() > 0) {
			op = "add";
		}
		if (op.equals("list") && route.containsKey("parts")) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			for (Map.Entry<String, Object> e : ((Map<String, Object>) route.get("parts")).entrySet()) {
				m.put(e.getKey(), list((Map<String, Object>) e.getValue(), q));
			}
			return m;
		}
		String c = coll(route, q);
		List<Map<String, Object>> t = Server.table(c);
		if (op.equals("add")) {
			List<Object> uniq = (List<Object>) route.get("uniq");
			if (uniq != null) {
				for (Map<String, Object> r : t) {
					boolean same = true;
					for (Object u : uniq) {
						// "参数=字段": 参数和记录的另一字段比; 记录没有的字段算空
						String[] pf = ((String) u).split("=");
						Object v = r.get(pf[pf.length - 1]);
						same &= Server.p(q, pf[0]).equals(v == null ? "" : v);
					}
					if (same) {
						return Server.state("107", "Record Is Exist");
					}
				}
			}
			Map<String, Object> r = Server.record(c, q);
			r.put("act", act);
			// 发表人 / 所属商家
			Map<String, Object> u = Server.find("users", "uid", Server.p(q, "uid"));
			if (u != null) {
				r.put("username", Server.p(q, "username").length() > 0 ? Server.p(q, "username") : u.get("username"));
				r.put("userface", u.get("face"));
			}
			Map<String, Object> co = Server.find("companies", "uuid", Server.p(q, "uuid"));
			if (co != null) {
				r.put("companyid", co.get("companyid"));
				r.put("cname", co.get("cname"));
			}
			Map<String, Object> ren = (Map<String, Object>) route.get("ren");
			if (ren != null) {
				for (Map.Entry<String, Object> e : ren.entrySet()) {
					r.put((String) e.getValue(), up(Server.p(q, e.getKey())));
				}
			}
			// avg: 字段 -> 这些参数的平均 (如评论的总分 score_N)
			if (route.containsKey("avg")) {
				for (Map.Entry<String, Object> e : ((Map<String, Object>) route.get("avg")).entrySet()) {
					double sum = 0;
					int n = 0;
					for (Object a : (List<Object>) e.getValue()) {
						if (Server.p(q, (String) a).length() > 0) {
							sum += Double.parseDouble(Server.p(q, (String) a));
							n++;
						}
					}
					r.put(e.getKey(), n == 0 ? "0" : String.valueOf(Math.round(sum / n * 10) / 10.0));
				}
			}
			if (route.containsKey("idas")) {
				for (Object f : (List<Object>) route.get("idas")) {
					r.put((String) f, r.get("id_N"));
				}
			}
			if (route.containsKey("put")) {
				r.putAll((Map<String, Object>) route.get("put"));
			}
			t.add(0, r);
			Map<String, Object> m = Server.ok();
			m.put("id_N", r.get("id_N"));
			return m;
		}
		if (op.equals("set") || op.equals("del")) {
			String id = Server.p(q, "id_N").length() > 0 ? Server.p(q, "id_N") : Server.p(q, route.containsKey("idp") ? (String) route.get("idp") : "id"); // idp: 带记录 id 的参数
			int n = 0;
			for (Iterator<Map<String, Object>> it = t.iterator(); it.hasNext();) {
				Map<String, Object> r = it.next();
				boolean hit = id.length() == 0;
				for (Object key : route.containsKey("key") ? (List<Object>) route.get("key") : java.util.Collections.singletonList((Object) "id_N")) {
					hit |= id.equals(r.get(key));
				}
				if (hit && (only == null || only.equals(r.get("act"))) && match(route, r, q)) {
					n++;
					if (op.equals("del")) {
						it.remove();
					} else {
						for (Map.Entry<String, String> e : q.entrySet()) {
							String k = e.getKey();
							if (!k.equals("appid") && !k.equals("token") && !k.equals("ukey") && !k.equals("secret")
									&& !k.equalsIgnoreCase("action") && !k.equals("id_N") && !k.equals("id")) {
								r.put(k, e.getValue());
							}
						}
						// 改的时候也按 ren 把参数放进它的字段
						Map<String, Object> ren = (Map<String, Object>) route.get("ren");
						for (Map.Entry<String, Object> e : ren == null ? new LinkedHashMap<String, Object>().entrySet() : ren.entrySet()) {
							if (q.containsKey(e.getKey())) {
								r.put((String) e.getValue(), up(q.get(e.getKey())));
							}
						}
					}
				}
			}
			return n > 0 || op.equals("del") ? Server.ok() : Server.state("106", "No Record");
		}
		Object one = route.get("one");
		Map<String, Object> lr = route;
		if (one != null && !"*".equals(one) && Server.p(q, (String) one).length() > 0 && route.get("f") != null) {
			// 详情: 只按 id 找 (应用一并发来的栏目、地区、搜索词不筛)
			lr = new LinkedHashMap<String, Object>(route);
			List<Object> f = new ArrayList<Object>();
			for (Object o : (List<Object>) route.get("f")) {
				if (o.equals(one) || ((String) o).startsWith(one + "=")) {
					f.add(o);
				}
			}
			lr.put("f", f);
			lr.remove("k");
		}
		Object l = list(lr, q);
		if (one != null && ("*".equals(one) || Server.p(q, (String) one).length() > 0)) {
			List<Object> all = (List<Object>) l;
			if (all.isEmpty()) {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				if (route.containsKey("as")) {
					m.put((String) route.get("as"), new LinkedHashMap<String, Object>());
				}
				return m;
			}
			// 详情带上它的子列表 (如评论): with 键 -> {c 集合, on 指向本记录 id_N 的字段}
			Map<String, Object> r = (Map<String, Object>) all.get(0);
			Map<String, Object> with = (Map<String, Object>) route.get("with");
			if (with != null) {
				for (Map.Entry<String, Object> e : with.entrySet()) {
					Map<String, Object> w = (Map<String, Object>) e.getValue();
					List<Object> sub = new ArrayList<Object>();
					for (Map<String, Object> o : Server.table((String) w.get("c"))) {
						if (String.valueOf(r.get("id_N")).equals(String.valueOf(o.get(w.get("on"))))
								&& match(w, o, new LinkedHashMap<String, String>())) {
							sub.add(Server.deepCopy(o));
						}
					}
					r.put(e.getKey(), sub);
				}
			}
			// 详情放进一个键, 子列表在它旁边 (如帖子 {"detail": {...}, "lists": [...]})
			if (route.containsKey("as")) {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put((String) route.get("as"), r);
				for (String k : with.keySet()) {
					m.put(k, r.remove(k));
				}
				return m;
			}
			// 详情包进一个键 (如商家详情 {"company": {...}})
			if (route.containsKey("onewrap")) {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put((String) route.get("onewrap"), r);
				return m;
			}
			return r;
		}
		if (route.containsKey("wrap")) {
			Map<String, Object> m = new LinkedHashMap<String, Object>();
			m.put((String) route.get("wrap"), l);
			return m;
		}
		return l;
	}

	/** 集合: c, 或按参数 by 的值在 cs 里选 */
	@SuppressWarnings("unchecked")
	static String coll(Map<String, Object> route, Map<String, String> q) {
		Map<String, Object> cs = (Map<String, Object>) route.get("cs");
		if (cs != null && cs.containsKey(Server.p(q, (String) route.get("by")))) {
			return (String) cs.get(Server.p(q, (String) route.get("by")));
		}
		return (String) route.get("c");
	}

	@SuppressWarnings("unchecked")
	/** 上传接口答的相对路径 (upload/...) 存成完整地址, 列表里的图片才显示得出来 */
	static String up(String v) {
		return v.startsWith("upload/") ? "{host}" + v : v;
	}

	static boolean match(Map<String, Object> route, Map<String, Object> r, Map<String, String> q) {
		List<Object> f = (List<Object>) route.get("f");
		if (f != null) {
			for (Object o : f) {
				String s = (String) o;
				if (s.startsWith("=")) {
					// "=字段=值": 记录的字段须是这个值
					String[] fv = s.substring(1).split("=", -1);
					if (!fv[1].equals(r.get(fv[0]) == null ? "" : r.get(fv[0]))) {
						return false;
					}
					continue;
				}
				boolean loose = s.endsWith("?");
				if (loose) {
					s = s.substring(0, s.length() - 1);
				}
				String param = s, field = s;
				if (s.indexOf('=') > 0) {
					param = s.substring(0, s.indexOf('='));
					field = s.substring(s.indexOf('=') + 1);
				}
				String v = Server.p(q, param);
				// 空, 0, noeventid, 以及应用把 null 参数发成的 "null": 不筛
				if (v.length() == 0 || v.equals("0") || v.equals("noeventid") || v.equals("null")) {
					continue;
				}
				Object rv = r.get(field);
				if (rv == null && loose) {
					continue;
				}
				// 地区: 应用发 "省-" (全省), "省-市", "-" (全国); 记录的地区在它之下即可
				if (field.equals("region") && rv != null) {
					if (!v.equals("-") && !(rv + "-").startsWith(v.endsWith("-") ? v : v + "-")) {
						return false;
					}
					continue;
				}
				if (!v.equals(rv == null ? null : rv.toString())) {
					return false;
				}
			}
		}
		String k = (String) route.get("k");
		if (k != null && Server.p(q, k).length() > 0) {
			String w = Server.p(q, k);
			for (Object v : r.values()) {
				if (v instanceof String && ((String) v).contains(w)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@SuppressWarnings("unchecked")
	static List<Object> list(Map<String, Object> route, Map<String, String> q) {
		List<Object> l = new ArrayList<Object>();
		for (Map<String, Object> r : Server.table(coll(route, q))) {
			if (match(route, r, q)) {
				Object o = r;
				Map<String, Object> join = (Map<String, Object>) route.get("join");
				if (join != null) {
					o = Server.find((String) join.get("c"), "id_N", String.valueOf(r.get(join.get("on"))));
					// or: c 里没有时找这个集合 (如报名的商家活动)
					if (o == null && join.containsKey("or")) {
						o = Server.find((String) join.get("or"), "id_N", String.valueOf(r.get(join.get("on"))));
					}
				}
				if (o != null) {
					l.add(Server.deepCopy(o));
				}
			}
		}
		try {
			int index = Integer.parseInt(Server.p(q, "pageindex"));
			int size = Integer.parseInt(Server.p(q, "pagesize"));
			if (index > 0 && size > 0) {
				int from = Math.min((index - 1) * size, l.size());
				l = new ArrayList<Object>(l.subList(from, Math.min(from + size, l.size())));
			}
		} catch (NumberFormatException e) {
		}
		for (Object o : l) {
			((Map<String, Object>) o).remove("password");
			((Map<String, Object>) o).remove("ukey");
			((Map<String, Object>) o).remove("secret");
		}
		return l;
	}
}
