/*
 * Serves the portal's user operations: simulated and password-checked login, logout, password
 * change and emailed reset, post switching, user queries, account and post saves and deletes with
 * optional SSO mirroring, department moves, employee sync, and a paged JSON employee search. Each
 * ClientData entry point validates input with ComponentUtils.checkClientDataError, registers
 * itself with setBaseOper, reads its request table, and either fills getRtnClass with return code
 * 0 or returns returnError. The session lives in the shared cache through
 * Utils.SetUserInfo/GetUserInfo, keyed by token, and login-failure counters share that cache under
 * the PWDFAIL_ prefix. saveUserInfo, deleteUserInfo and changeUserDept null their transaction
 * after finish, so their finally rollback runs only on an early return or an exception.
 * refreshDataRange runs after login and after a post change to rebuild the datarange_ entries of
 * the cached user.
 */
package com.calnotor.congou.portal.esb.component;

import com.alibaba.fastjson.JSONObject;
import com.calnotor.amp.sso.component.SSOComponent;
import com.calnotor.amp.sso.intf.AccountBean;
import com.calnotor.congou.base.datacore.DataSave;
import com.calnotor.congou.base.languages.PublicDefine;
import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.component.util.ComponentUtils;
import com.calnotor.congou.component.util.UniqueID;
import com.calnotor.congou.core.jsonStructure.StructDataSet;
import com.calnotor.congou.core.jsonStructure.StructRowItem;
import com.calnotor.congou.core.mail.MailSenderInfo;
import com.calnotor.congou.core.mail.SendMail;
import com.calnotor.congou.core.mail.SimpleMailSender;
import com.calnotor.congou.core.util.MuleApplication;
import com.calnotor.congou.core.util.NewHashMap;
import com.calnotor.congou.core.util.StringUtils;
import com.calnotor.congou.core.util.UrlPath;
import com.calnotor.congou.core.util.Utils;
import com.calnotor.congou.core.util.XXTEA;
import com.calnotor.congou.dal.service.DataBaseOperService;
import com.calnotor.congou.dal.tx.TransactionManager;
import com.calnotor.congou.ini.Ini;
import com.calnotor.congou.ini.Profile;
import com.calnotor.congou.login.security.UserInfo;
import com.calnotor.ocp.common.util.SpringBeanFactory;
import com.calnotor.omd.common.util.QueryUtils;

import java.io.File;
import java.io.FileReader;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;

import org.springframework.core.env.Environment;

/**
 * 用户管理
 */

public class UserImpl extends BasicComponent implements User {

	/**
	 * Password-reset mail settings from the pwdmail section of sendmail.ini, loaded by the first
	 * resetPassword call that finds them and then shared by every instance; while the file or
	 * section is missing it stays null, and each reset tries to load it again.
	 */
	static public Map<String, String> pwdMail = null;

	/**
	 * Prefix of the cache key that holds a user's consecutive wrong-password count, or the Date
	 * the lock ends once the user is locked; for example userid 42 gives the key "PWDFAIL_42".
	 */
	public final String PWDFAIL = "PWDFAIL_";

	/**
	 * Uses the class path home from MuleApplication, and falls back to the base ini path plus
	 * "classes" and a separator when that lookup throws; both login methods look for memcached.ini
	 * in this directory.
	 */
	public static String getWebRootPath() {
		try {
			return MuleApplication.getClassPathHome();
		} catch (Exception ex) {
			return Utils.getBaseIniPath() + "classes" + File.separator;
		}
	}

	// 服务器设置（portal.properties）
	private static String setting(String name, String def) {
		// Reads a property from the Spring "environment" bean and returns def when it is unset;
		// esb.defaultlogin, esb.login.loginfail and esb.login.captcha are all read through here on
		// every call, so changes take effect without a restart of this class.
		return SpringBeanFactory.getBean("environment", Environment.class).getProperty(name, def);
	}

	/**
	 * 模拟登录（不检查密码），只在服务器设置 esb.defaultlogin=true 时可用
	 * 
	 */
	public ClientData defaultLogin(ClientData uidata) throws Throwable {
		try {
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;

			uidata.setBaseOper(this);
			// Only the exact string "true" enables this path; a missing property falls back to
			// "false" and the call is refused.
			if (!"true".equals(setting("esb.defaultlogin", "false")))
				return super.returnError(PublicDefine.trans("模拟登录未开启", uidata));

			// 获取登录信息
			String token = null;
			// Built-in identity used when the request has no LOGIN table; each key present in the
			// LOGIN table's first row replaces the matching default below, and absent keys keep
			// it.
			String userid = "1";
			String useraccount = "system";
			String username = "demo";
			String entid = "0";
			String entname = "测试企业";
			String orgid = "1";
			String postid = "1";
			String deptid = "0";
			String deptcode = "0";
			String orgcode = "0";
			String datarange_org = null;
			String datarange_brand = null;
			String datarange_category = null;
			String language = null;

			// The LOGIN table is optional here, and when it exists only row 0 is read.
			StructDataSet logindata = uidata.getDataTableData("LOGIN");
			if (logindata != null) {
				Map<String, Object> loginmap = ComponentUtils.convertStructRowItemToMap(logindata.getFields(), (StructRowItem) logindata.getRows().get(0));
				if (loginmap.containsKey("token"))
					token = loginmap.get("token").toString();
				if (loginmap.containsKey("userid"))
					userid = loginmap.get("userid").toString();
				if (loginmap.containsKey("useraccount"))
					useraccount = loginmap.get("useraccount").toString();
				if (loginmap.containsKey("username"))
					username = loginmap.get("username").toString();
				if (loginmap.containsKey("entid"))
					entid = loginmap.get("entid").toString();
				if (loginmap.containsKey("entname"))
					entname = loginmap.get("entname").toString();
				if (loginmap.containsKey("orgid"))
					orgid = loginmap.get("orgid").toString();
				if (loginmap.containsKey("postid"))
					postid = loginmap.get("postid").toString();
				if (loginmap.containsKey("deptid"))
					deptid = loginmap.get("deptid").toString();
				if (loginmap.containsKey("deptcode"))
					deptcode = loginmap.get("deptcode").toString();
				if (loginmap.containsKey("orgcode"))
					orgcode = loginmap.get("orgcode").toString();
				if (loginmap.containsKey("datarange_org"))
					datarange_org = loginmap.get("datarange_org").toString();
				if (loginmap.containsKey("datarange_brand"))
					datarange_brand = loginmap.get("datarange_brand").toString();
				if (loginmap.containsKey("datarange_category"))
					datarange_category = loginmap.get("datarange_category").toString();
				if (loginmap.containsKey("language"))
					language = loginmap.get("language").toString();
			}

			// Finding memcached.ini switches the shared cache to MemcachedUtils before any token
			// or session is written, so the writes that follow go to that backend.
			String path = getWebRootPath() + "memcached.ini";
			if (new File(path).exists()) {
				Utils.setCachedType("MemcachedUtils");
			}

			// A non-empty token from the request becomes the session key as given; otherwise
			// generateToken derives a new one from userid.
			if (token == null || token.equals(""))
				token = generateToken(userid);
			// initUserInfoValue from the base class builds and stores the session; the block below
			// runs only when at least one datarange or the language came in, patches the custom
			// map, and stores the user again under the same token.
			UserInfo userinfo = initUserInfoValue(token, userid, useraccount, username, entid, entname, orgid, "runtimeSqlSessionFactory", postid, deptid, deptcode,
					orgcode);

			// 更新用户信息
			if (userinfo != null && (datarange_org != null || datarange_brand != null || datarange_category != null || language != null)) {
				Map<String, String> custmap = userinfo.getCustomMap();
				if (custmap == null)
					custmap = new HashMap<String, String>();
				if (datarange_org != null)
					custmap.put("datarange_org", datarange_org);
				if (datarange_brand != null)
					custmap.put("datarange_brand", datarange_brand);
				if (datarange_category != null)
					custmap.put("datarange_category", datarange_category);
				if (language != null)
					custmap.put("language", language);
				userinfo.setCustomMap(custmap);
				Utils.SetUserInfo(userinfo.getToken(), userinfo);
			}

			System.out.println("------------token:" + token);

			// 输出结果
			uidata.getRtnClass().setDataValue("TOKEN", "token", token);
			uidata.getRtnClass().setDataValue("TOKEN", "userid", userid);
			uidata.getRtnClass().setDataValue("TOKEN", "useraccount", useraccount);
			uidata.getRtnClass().setDataValue("TOKEN", "username", username);
			uidata.getRtnClass().setDataValue("TOKEN", "entid", entid);
			uidata.getRtnClass().setDataValue("TOKEN", "entname", entname);
			uidata.getRtnClass().getRtnMsg().setReturncode(0);

			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		}
	}

	/**
	 * 用户登录检查
	 * 
	 */
	@SuppressWarnings("unchecked")
	public ClientData checkLogin(ClientData uidata) throws Throwable {
		// Declared outside the try so the finally block can close the SQL session on every path,
		// early returns included.
		DataBaseOperService db = null;
		try {
			// 检查输入数据
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;

			uidata.setBaseOper(this);

			// 获取登录信息
			StructDataSet logindata = uidata.getDataTableData("LOGIN");
			if (logindata == null) {
				return super.returnError(PublicDefine.trans("请求数据为空", uidata));
			}
			// Only the first row of the LOGIN table is read.
			Map<String, Object> loginmap = ComponentUtils.convertStructRowItemToMap(logindata.getFields(), (StructRowItem) logindata.getRows().get(0));

			Object entid = loginmap.containsKey("entid") ? loginmap.get("entid").toString() : null;
			String user = loginmap.containsKey("user") ? loginmap.get("user").toString() : null;
			String pwd = loginmap.containsKey("pwd") ? loginmap.get("pwd").toString() : null;
			// The plaintext is kept because SSO sign-in needs the raw password, while the local
			// check compares MD5 digests.
			String originalPass = pwd; // 存储原始输入的密码明文
			pwd = getMD5Str(pwd); // 密码MD5后跟数据库比对
			String language = loginmap.containsKey("language") ? loginmap.get("language").toString() : null;

			// 检查验证码
			String key = loginmap.containsKey("key") ? loginmap.get("key").toString() : null;
			String affiche = loginmap.containsKey("affiche") ? loginmap.get("affiche").toString() : null;
			String portalid = loginmap.containsKey("portalid") ? loginmap.get("portalid").toString() : null;

			// 检查登录密码连续错误N次后锁定X分钟：服务器设置 esb.login.loginfail（N,X）
			String[] loginfail = setting("esb.login.loginfail", "5,10").split(",");
			String failcount = loginfail[0].trim();
			String failtime = loginfail.length > 1 ? loginfail[1].trim() : null;

			// A blank user name is rejected before any cache or database access.
			if (user == null || user.isEmpty()) {
				return super.returnError(PublicDefine.trans("用户名不能为空", language));
			}

			String path = getWebRootPath() + "memcached.ini";
			if (new File(path).exists()) {
				Utils.setCachedType("MemcachedUtils");
			}

			// 检查验证码（服务器设置 esb.login.captcha）
			if ("true".equals(setting("esb.login.captcha", "true"))) {
				String affiche1 = (String) Utils.GetMemcached(key + ".captcha.code");
				if (affiche1 == null || affiche1.equals("")) {
					return super.returnError(PublicDefine.trans("验证码已过期!", language));
				}
				if (!affiche1.equals(affiche)) {
					return super.returnError(PublicDefine.trans("验证码不正确!", language));
				}
			}

			// A portalid selects a named data source from the request's transaction manager;
			// without one, the default source for the request is used.
			if (portalid != null && !portalid.isEmpty()) {
				db = uidata.getDbTrans().getDataBaseOperServiceObject(portalid);
			} else {
				db = getDbOperByClientData(uidata);
			}

			// 检查用户账号是否存在
			String domain = null;
			Map<String, Object> map = new NewHashMap();
			map.put("user", user);
			// "alice@corp" gives usercode "alice" and domain "corp"; with no "@", or one in
			// position 0, both stay unset and only user filters the query.
			int at = user.indexOf("@");
			if (at > 0) {
				// 从用户名中获取用户编码
				map.put("usercode", user.substring(0, at));
				// 从用户名中获取企业域名
				domain = user.substring(at + 1);
			}
			// A numeric entid filters the query as a Long; a non-numeric entid is used as the
			// enterprise domain instead, replacing any domain taken from the user name.
			if (entid != null && !entid.equals("")) {
				try {
					map.put("entid", Long.parseLong(entid.toString()));
				} catch (Exception ex) {
					domain = entid.toString();
				}
			}
			DEBUG_TRACE("用户查询++++++" + map);
			// select_LoginUser can return the same account in several enterprises, which the
			// branch below resolves.
			List<Map<String, Object>> userlst = (List<Map<String, Object>>) db.select("runtime.user", "select_LoginUser", map);
			if (userlst != null && userlst.size() > 0) {
				Map<String, Object> loginuser = null;
				// To choose among duplicates, a single enterprise in the table wins outright;
				// otherwise the domain is matched case-insensitively against entdomain. The user
				// row whose entid equals the chosen one is then taken, and if none matches the
				// client is asked for the enterprise domain.
				if (userlst.size() > 1) {
					// 重复用户检查
					DEBUG_TRACE("企业查询++++++++++++++");
					List<Map<String, Object>> entlist = (List<Map<String, Object>>) db.select("runtime.table", "select_Enterprise", null);
					if (entlist != null && entlist.size() == 1) {
						// 1个企业则默认自动登录成功
						entid = entlist.get(0).get("entid");
					} else if (domain != null && !domain.isEmpty()) {
						// 输入用户名的域名同企业域名是否一致 判断为登录企业
						for (Map<String, Object> entmap : entlist) {
							if (entmap.get("entdomain").toString().equalsIgnoreCase(domain)) {
								entid = entmap.get("entid");
								break;
							}
						}
					}
					// 根据企业判断登录用户
					if (entid != null) {
						for (Map<String, Object> usermap : userlst) {
							if (usermap.get("entid").equals(entid)) {
								loginuser = usermap;
								break;
							}
						}
					}
					if (loginuser == null) {
						return super.returnError(PublicDefine.trans("请输入用户的企业域名", language));
					}
				} else {
					loginuser = userlst.get(0);
				}

				// 密码连续错误次数
				String userpwdfail = PWDFAIL + loginuser.get("userid");
				// 检查登录密码连续错误N次后锁定X分钟
				if (failcount != null && Integer.parseInt(failcount) > 0 && failtime != null && Integer.parseInt(failtime) > 0) {
					Object failobj = Utils.GetMemcached(userpwdfail);
					if (failobj != null && (failobj instanceof Date)) {
						DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
						Calendar calendar = Calendar.getInstance();
						calendar.setTime((Date) failobj);
						String expdate = df.format(calendar.getTime());
						String nowdate = df.format(new Date());
						// Both times are cut to the minute, and "yyyy-MM-dd HH:mm" strings sort in
						// time order, so a lock ending at 10:25 still refuses a login at 10:25 and
						// is cleared at 10:26; clearing it lets counting restart from zero.
						if (expdate.compareTo(nowdate) >= 0) {
							return super.returnError(PublicDefine.trans("密码连续{0}次输入错误，用户被锁定，请{1}分钟后重试!", new Object[] { failcount, failtime, language }));
						} else {
							// 密码错误锁定过期，删除密码错误缓存
							Utils.deleteMemcached(userpwdfail);
						}
					}
				}

				String ssoToken = "";
				// With SSO on, doSignIn checks the plaintext password. On success its token
				// becomes the session token further down and the failure counter is cleared; any
				// exception counts as one failed attempt.
				if (SSOComponent.isSsoEnable()) {
					try {
						System.out.println("========================================");
						// A missing entid is sent to SSO as enterprise 0.
						Long ent_ID = Long.valueOf(entid == null ? "0" : entid.toString());
						String userCode = user;
						String userPass = originalPass;
						System.out.println("________________________________________");
						// The password itself is masked as "******" in this log line.
						System.out.println(String.format("EntID=%1$d UserCode=%2$s UserPass=%3$s", (ent_ID == null ? 0L : ent_ID.longValue()),
								(StringUtils.isEmpty(userCode) ? "" : userCode), (StringUtils.isEmpty(userPass) ? "" : "******")));
						System.out.println("========================================");
						ssoToken = SSOComponent.getInstance().doSignIn(ent_ID, userCode, userPass);
						Utils.deleteMemcached(userpwdfail);
					} catch (Exception e) {
						e.printStackTrace();
						String errMessage = e.getMessage();
						errMessage = StringUtils.isEmpty(errMessage) ? "未知错误" : errMessage;
						// 登录密码连续错误N次后锁定X分钟
						if (failcount != null && Integer.parseInt(failcount) > 0 && failtime != null && Integer.parseInt(failtime) > 0) {
							// A cached Integer is the running count, and a leftover Date from an
							// expired lock restarts it at 0. After the increment, reaching N
							// stores the unlock time now+X minutes in place of the count; with
							// N=5, a stored 4 plus this failure gives 5, so a Date ten minutes
							// ahead is written.
							int n = 0;
							Object failobj = Utils.GetMemcached(userpwdfail);
							if (failobj != null) {
								if (failobj instanceof Date)
									n = 0;
								else
									n = Integer.parseInt(failobj.toString());
							}
							n++;
							if (n >= Integer.parseInt(failcount)) {
								Calendar calendar = Calendar.getInstance();
								calendar.setTime(new Date());
								calendar.add(Calendar.MINUTE, Integer.parseInt(failtime));
								Utils.SetMemcached(userpwdfail, calendar.getTime(), 0);
							} else {
								Utils.SetMemcached(userpwdfail, n, 0);
							}
						}

						return super.returnError("执行SSO登录密码不正确:" + errMessage);
					}
				} else {
					// 检查密码
					if (!pwd.equals(loginuser.remove("passwd"))) {
						// 登录密码连续错误N次后锁定X分钟
						if (failcount != null && Integer.parseInt(failcount) > 0 && failtime != null && Integer.parseInt(failtime) > 0) {
							// Same counting as in the SSO branch: a leftover Date restarts at 0,
							// and reaching N writes the unlock Date instead of the count.
							int n = 0;
							Object failobj = Utils.GetMemcached(userpwdfail);
							if (failobj != null) {
								if (failobj instanceof Date)
									n = 0;
								else
									n = Integer.parseInt(failobj.toString());
							}
							n++;
							if (n >= Integer.parseInt(failcount)) {
								Calendar calendar = Calendar.getInstance();
								calendar.setTime(new Date());
								calendar.add(Calendar.MINUTE, Integer.parseInt(failtime));
								Utils.SetMemcached(userpwdfail, calendar.getTime(), 0);
							} else {
								Utils.SetMemcached(userpwdfail, n, 0);
							}
						}
						return super.returnError(PublicDefine.trans("登录用户或密码不正确", language));
					} else {
						// 密码验证成功，并删除密码错误缓存
						Utils.deleteMemcached(userpwdfail);
					}
				}

				// 检查账号是否锁定
				if (loginuser.get("STATUS") != null && loginuser.get("STATUS").equals("1")) {
					return super.returnError(PublicDefine.trans("账号已锁定", language));
				}
				// 检查账号是否过期
				if (loginuser.get("EXPDATE") != null) {
					DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					String expdate = df.format((Date) loginuser.get("EXPDATE"));
					String nowdate = df.format(new Date());
					if (expdate.compareTo(nowdate) < 0) {
						return super.returnError(PublicDefine.trans("账号已过期", language));
					}
				}

				// 检查密码是否过期
				if (loginuser.get("PWDEXPDAYS") != null && Integer.parseInt(loginuser.get("PWDEXPDAYS").toString()) > 0 && loginuser.get("PWDMODIFYDATE") != null) {
					DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					Calendar calendar = Calendar.getInstance();
					calendar.setTime((Date) loginuser.get("PWDMODIFYDATE"));
					calendar.add(Calendar.DATE, Integer.parseInt(loginuser.get("PWDEXPDAYS").toString()) - 1);
					String expdate = df.format(calendar.getTime());
					String nowdate = df.format(new Date());
					if (expdate.compareTo(nowdate) < 0) {
						// 密码过期自动发送密码重置邮件
						String mailmsg = null;
						// On expiry a reset mail is tried only when the email has an "@" after its
						// first character; the message resetPassword returns is shown to the user,
						// and any failure falls back to asking for an administrator.
						if (loginuser.get("email") != null && loginuser.get("email").toString().indexOf("@") > 0) {
							TransactionManager tx = uidata.getDbTrans();
							try {
								// Puts the digest back in place of the value removed above,
								// because resetPassword passes loginuser's passwd to
								// update_ModifyPassword as oldpwd.
								loginuser.put("passwd", pwd);
								mailmsg = resetPassword(tx, db, loginuser);
							} catch (Exception ex) {
								ex.printStackTrace();
							} finally {
								if (tx != null) {
									tx.rollback();
								}
							}
						}
						if (mailmsg != null) {
							return super.returnError(PublicDefine.trans("密码已过期!<br>{0}", mailmsg, language));
						} else {
							return super.returnError(PublicDefine.trans("密码已过期!<br>请找管理员重置密码!", language));
						}
					}
				}

				// 检查用户岗位信息
				map.clear();
				map.put("userid", loginuser.get("userid"));
				map.put("entid", loginuser.get("entid"));
				List<Map<String, Object>> posts = (List<Map<String, Object>>) db.select("runtime.user", "select_LoginUserPost", map);
				if (posts != null && posts.size() > 0) {
					// 岗位角色权限互斥检查
					for (int i = 0; i < posts.size(); i++) {
						map.clear();
						map.put("roleid", posts.get(i).get("roleid"));
						map.put("entid", posts.get(i).get("entid"));
						map.put("reskeyword", "MUTEX");
						List<Map<String, Object>> rolesres = (List<Map<String, Object>>) db.select("runtime.table", "select_RolesRES", map);
						for (Map<String, Object> res : rolesres) {
							for (Map<String, Object> post : posts) {
								if (res.get("dataid").toString().equals(post.get("roleid").toString()) && !post.get("roleid").toString().equals(map.get("roleid").toString())) {
									return super.returnError(PublicDefine.trans("用户岗位角色有冲突,不能登录", language));
								}
							}
						}
					}

					// 获取登录企业首页配置
					List<Map<String, Object>> mainpages = new ArrayList<Map<String, Object>>();
					for (int i = 0; i < posts.size(); i++) {
						boolean roleexist = false;
						for (int j = 0; j < mainpages.size(); j++) {
							if (posts.get(i).get("roleid").toString().equals(mainpages.get(j).get("roleid"))) {
								roleexist = true;
								break;
							}
						}
						if (!roleexist) {
							map.clear();
							map.put("roleid", posts.get(i).get("roleid"));
							map.put("entid", posts.get(i).get("entid"));
							List<Map<String, Object>> mp = (List<Map<String, Object>>) db.select("runtime.enterprise", "select_MainPageByRole", map);
							if (mp != null) {
								mainpages.addAll(mp);
							}
						}
					}

					// 生成用户token
					String token = "";

					// The SSO path reuses the token from doSignIn; the local path makes one from
					// userid.
					if (SSOComponent.isSsoEnable()) {
						token = ssoToken;
					} else {
						token = generateToken(loginuser.get("userid").toString());
					}

					// Mule用户信息
					String userid = loginuser.get("userid").toString();
					String usercode = loginuser.get("usercode").toString();
					String userName = loginuser.get("username").toString();
					String entId = loginuser.get("entid").toString();
					String entName = loginuser.get("entid").toString();
					String postId = posts.get(0).get("postid").toString();
					String postCode = posts.get(0).get("postcode").toString();
					String deptId = posts.get(0).get("deptid").toString();
					String deptCode = posts.get(0).get("deptcode") == null ? "" : posts.get(0).get("deptcode").toString();
					String orgId = posts.get(0).get("orgid").toString();
					String orgCode = posts.get(0).get("orgcode") == null ? "" : posts.get(0).get("orgcode").toString();

					// 关闭当前数据源
					db.closeSqlSession();
					DEBUG_TRACE("===============Mule用户信息===================");
					DEBUG_TRACE("token:" + token);
					DEBUG_TRACE("userid:" + userid);
					DEBUG_TRACE("usercode:" + usercode);
					DEBUG_TRACE("userName:" + userName);
					DEBUG_TRACE("entId:" + entId);
					DEBUG_TRACE("entName:" + entName);
					DEBUG_TRACE("orgId:" + orgId);
					DEBUG_TRACE("orgCode:" + orgCode);
					DEBUG_TRACE("postId:" + postId);
					DEBUG_TRACE("postCode:" + postCode);
					DEBUG_TRACE("deptId:" + deptId);
					DEBUG_TRACE("deptCode:" + deptCode);
					DEBUG_TRACE("===============Mule用户信息===================");

					// 初始化用户信息
					UserInfo info = super.initUserInfoValue(token, userid, usercode, userName, entId, entName, orgId, "runtimeSqlSessionFactory", postId, deptId, deptCode,
							orgCode);

					// 前端语言种类
					Map<String, String> custmap = info.getCustomMap();
					if (custmap == null)
						custmap = new HashMap<String, String>();
					// The language is stored even when the request sent none, which leaves a null
					// entry; portalid is stored only when given.
					custmap.put("language", language);
					if (portalid != null && !portalid.isEmpty()) {
						custmap.put("portalid", portalid);
					}
					info.setCustomMap(custmap);

					// 缓存当前用户信息
					Utils.SetUserInfo(token, info);

					// 设置用户信息
					uidata.setUserInfo(info);

					// 输出结果 - 用户登录账户信息，岗位信息，首页配置信息
					uidata.getRtnClass().setDataValue("TOKEN", "token", token);
					// The response carries the token, the account row, every post row and the main
					// pages, and the token is also set on the return message.
					uidata.getRtnClass().addDataTable("USERACCOUNT", loginuser);
					uidata.getRtnClass().addDataTable("POSTS", posts);
					uidata.getRtnClass().addDataTable("MAINPAGE", mainpages);
					uidata.getRtnClass().getRtnMsg().setReturncode(0);
					uidata.getRtnClass().getRtnMsg().setToken(token);

					// 刷新数据库分库路由表
					Object router = Utils.GetMemcached("dataBaseRouterMapID");
					if (router == null) {
						EnterpriseImpl ent = new EnterpriseImpl();
						ent.refreshDBNodeRouter(uidata);
					}

					// 刷新用户数据权限范围
					if (!postId.equals("1") && !postId.equals(entId)) {
						refreshDataRange(uidata);
					}
					return uidata;
				} else {
					return super.returnError(PublicDefine.trans("找不到用户岗位信息", language));
				}
			} else {
				return super.returnError(PublicDefine.trans("登录用户或密码不正确", language));
			}
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (db != null)
				db.closeSqlSession();
		}
	}

	/**
	 * 用户注销
	 * 
	 */
	public ClientData userLogout(ClientData uidata) throws Throwable {
		try {
			// 检查输入数据
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;

			uidata.setBaseOper(this);

			// Without a token nothing is cleared, but the call still reports success.
			String token = uidata.getCurrToken();
			if (token != null && !token.equals("")) {
				System.out.println(token + " for [" + uidata.getUserInfo().getUserAccount() + "] User Logout");
				// 清除用户信息
				Utils.ClearUserInfo(token);
			}
			uidata.getRtnClass().getRtnMsg().setReturncode(0);

			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		}
	}

	/**
	 * 重新设置用户数据权限范围
	 * 
	 */
	protected void refreshDataRange(ClientData uidata) throws Throwable {
		DataBaseOperService db = null;
		try {
			// Without a session there is nothing to update, and the method returns quietly.
			UserInfo userinfo = uidata.getUserInfo();
			if (userinfo == null)
				return;
			Map<String, String> custmap = userinfo.getCustomMap();
			if (custmap == null)
				custmap = new HashMap<String, String>();
			db = getDbOperByClientData(uidata);

			// 获取用户岗位数据权限范围
			Map<String, Object> map = new NewHashMap();
			// For each key the active post's resources (post id in custom1) become an IN-list
			// string, so dataids 3 and 8 give "('3','8')", stored under datarange_org,
			// datarange_brand or datarange_category. The old entry is removed first, so a key with
			// no rows is left absent.
			String[] keys = { "ORG", "BRAND", "CATEGORY" };
			for (String key : keys) {
				String datarangekey = "datarange_" + key.toLowerCase();
				custmap.remove(datarangekey);

				map.clear();
				map.put("postid", userinfo.getCustom1());
				map.put("entid", userinfo.getEntID());
				map.put("reskeyword", key);
				List<Map<String, Object>> res = (List<Map<String, Object>>) db.select("runtime.table", "select_PostsRES", map);
				if (res != null && res.size() > 0) {
					StringBuffer sb = new StringBuffer();
					sb.append("(");
					for (int i = 0; i < res.size(); i++) {
						sb.append("'" + res.get(i).get("dataid") + "',");
					}
					// The loop runs only when rows exist, so a trailing comma is always there to
					// trim.
					if (sb.charAt(sb.length() - 1) == ',')
						sb.setLength(sb.length() - 1);
					sb.append(")");
					custmap.put(datarangekey, sb.toString());
				}
			}

			// 如果岗位数据权限范围没有获取到，则获取员工部门数据权限范围
			for (String key : keys) {
				String datarangekey = "datarange_" + key.toLowerCase();
				if (!custmap.containsKey(datarangekey)) {
					map.clear();
					map.put("deptid", userinfo.getCustom2());
					map.put("entid", userinfo.getEntID());
					map.put("reskeyword", key);
					List<Map<String, Object>> res = (List<Map<String, Object>>) db.select("runtime.table", "select_DepartmentRES", map);
					if (res != null && res.size() > 0) {
						StringBuffer sb = new StringBuffer();
						sb.append("(");
						for (int i = 0; i < res.size(); i++) {
							sb.append("'" + res.get(i).get("dataid") + "',");
						}
						if (sb.charAt(sb.length() - 1) == ',')
							sb.setLength(sb.length() - 1);
						sb.append(")");
						custmap.put(datarangekey, sb.toString());
					}
				}
			}

			// 更新缓存中的信息
			userinfo.setCustomMap(custmap);
			// Stored again under the same token so later requests see the new ranges.
			Utils.SetUserInfo(userinfo.getToken(), userinfo);
		} catch (Exception e) {
			// Errors are only logged, so login and changePost still report success when the range
			// refresh fails.
			getLoger().error(e);
		} finally {
			if (db != null)
				db.closeSqlSession();
		}
	}

	/**
	 * 修改用户密码
	 * 
	 */
	public ClientData modifyPassword(ClientData uidata) throws Throwable {
		TransactionManager tx = null;
		try {
			// 检查输入数据
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;

			uidata.setBaseOper(this);

			// 获取密码信息
			StructDataSet pwddata = uidata.getDataTableData("PASSWORD");
			if (pwddata == null) {
				return super.returnError(PublicDefine.trans("请求数据为空", uidata));
			}
			Map<String, Object> pwdmap = ComponentUtils.convertStructRowItemToMap(pwddata.getFields(), (StructRowItem) pwddata.getRows().get(0));
			String userid = pwdmap.containsKey("userid") ? pwdmap.get("userid").toString() : null;
			String oldpwd = pwdmap.containsKey("oldpwd") ? pwdmap.get("oldpwd").toString() : "";
			String newpwd = pwdmap.containsKey("newpwd") ? pwdmap.get("newpwd").toString() : "";
			String reppwd = pwdmap.containsKey("reppwd") ? pwdmap.get("reppwd").toString() : "";
			String strong = pwdmap.containsKey("strong") ? pwdmap.get("strong").toString() : "";
			// A user may change only their own password: the request's userid must equal the
			// session's userid.
			if (userid == null || uidata.getUserInfo() == null || !uidata.getUserInfo().getUserID().equals(userid)) {
				return super.returnError(PublicDefine.trans("密码用户没有权限", uidata));
			}
			if (!newpwd.equals(reppwd)) {
				return super.returnError(PublicDefine.trans("两次输入密码不一致,请重新输入!", uidata));
			}

			// 密码强度和复杂度检查 至少8位字符 包含大写字母、小写字母、数字和特殊字符
			if (strong != null && strong.equalsIgnoreCase("true")) {
				if (newpwd.length() < 8) {
					return super.returnError(PublicDefine.trans("密码长度必须8位以上,请重新输入!", uidata));
				}
				if (!newpwd.matches(".*?[^a-zA-Z\\d]+.*?") || !newpwd.matches(".*?[a-z]+.*?") || !newpwd.matches(".*?[A-Z]+.*?") || !newpwd.matches(".*?[\\d]+.*?")) {
					return super.returnError(PublicDefine.trans("密码必须含有大小写字母和特殊字符,请重新输入!", uidata));
				}
			}

			// 密码md5加密
			pwdmap.put("oldpwd", getMD5Str(oldpwd));
			pwdmap.put("newpwd", getMD5Str(newpwd));
			DEBUG_TRACE("修改密码++++++" + userid);

			DataBaseOperService db = getDbOperByClientData(uidata);

			// 检查用户账号是否存在
			if (!pwdmap.containsKey("entid")) {
				pwdmap.put("entid", uidata.getEntID());
			}
			List<Map<String, Object>> user = (List<Map<String, Object>>) db.select("runtime.table", "select_UserAccount", pwdmap);
			if (user == null || user.size() <= 0) {
				return super.returnError(PublicDefine.trans("用户不存在!", uidata));
			}

			// 检查原密码
			if (!pwdmap.get("oldpwd").equals(user.get(0).get("passwd"))) {
				return super.returnError(PublicDefine.trans("原密码不正确，请重新输入!", uidata));
			}

			// 开始事务并修改密码
			tx = uidata.getDbTrans();
			tx.begin();
			pwdmap.put("pwdmodifydate", new Date());
			db.update("runtime.user", "update_ModifyPassword", pwdmap, false);

			// With SSO on, the plaintext old and new passwords go to doChangePassword, and an SSO
			// failure rolls back the local update so both stores keep the old password.
			if (SSOComponent.isSsoEnable()) {
				try {
					Long entID = Long.valueOf(uidata.getUserInfo().getEntID());
					String tokenID = uidata.getUserInfo().getToken();
					String userCode = user.get(0).get("usercode").toString();
					String userPass = oldpwd;
					String newPass = newpwd;
					SSOComponent.getInstance().doChangePassword(entID, tokenID, userCode, userPass, newPass);
				} catch (Exception e) {
					tx.rollback();
					String errMessage = e.getMessage();
					errMessage = StringUtils.isEmpty(errMessage) ? "未知错误" : errMessage;
					return super.returnError("执行SSO修改密码发生异常:" + errMessage);
				}
			}

			// 完成修改密码
			tx.finish();

			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (tx != null) {
				tx.rollback();
			}
		}
	}

	/**
	 * 恢复用户密码
	 * 
	 */
	public ClientData recoverPassword(ClientData uidata) throws Throwable {
		TransactionManager tx = null;
		try {
			// 检查输入数据
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;

			uidata.setBaseOper(this);

			// 获取密码信息
			StructDataSet pwddata = uidata.getDataTableData("PASSWORD");
			if (pwddata == null) {
				return super.returnError(PublicDefine.trans("请求数据为空", uidata));
			}
			// Only the first PASSWORD row is read; every field in it also filters
			// select_UserAccount.
			Map<String, Object> pwdmap = ComponentUtils.convertStructRowItemToMap(pwddata.getFields(), (StructRowItem) pwddata.getRows().get(0));

			DataBaseOperService db = getDbOperByClientData(uidata);

			// 检查用户账号是否存在
			List<Map<String, Object>> user = (List<Map<String, Object>>) db.select("runtime.table", "select_UserAccount", pwdmap);
			if (user == null || user.size() <= 0) {
				return super.returnError(PublicDefine.trans("用户不存在!", uidata));
			}
			// 检查密保邮箱是否一致
			if (!((String) pwdmap.get("pwdmail")).equalsIgnoreCase((String) user.get(0).get("email"))) {
				return super.returnError(PublicDefine.trans("密保邮箱不正确，请重新输入!", uidata));
			}

			tx = uidata.getDbTrans();
			// resetPassword returns null when no mail settings can be loaded or when the text mail
			// reports failure, and either case is reported as a mail error.
			if (resetPassword(tx, db, user.get(0)) == null) {
				return super.returnError(PublicDefine.trans("重置密码的邮件发送错误,请找管理员重置密码!", uidata));
			}

			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (tx != null) {
				tx.rollback();
			}
		}
	}

	/**
	 * Mails a new random numeric password and stores its digest, then returns a translated message
	 * naming the address, or null when mail cannot be configured or the text send fails. It begins
	 * and finishes the caller's transaction itself, and only after the mail step.
	 */
	protected String resetPassword(TransactionManager tx, DataBaseOperService db, Map<String, Object> loginuser) throws Throwable {
		if (pwdMail == null) {
			String connectINI = UrlPath.getInitPath() + "sendmail.ini";
			File input = new File(connectINI);
			System.out.println("sendmailINI路径：" + connectINI);
			if (input.exists()) {
				Ini ini = new Ini();
				ini.load(new FileReader(input));
				Profile.Section section = (Profile.Section) ini.get("pwdmail");
				if (section != null) {
					pwdMail = new NewHashMap();
					pwdMail.put("server", (String) section.get("server"));
					pwdMail.put("port", (String) section.get("port"));
					pwdMail.put("user", (String) section.get("user"));
					// 是否加密
					String key = (String) section.get("key");
					// A non-empty key in the section means the stored pwd is XXTEA-encrypted with
					// that key and is decrypted here.
					if (key != null && !key.equals("")) {
						pwdMail.put("pwd", XXTEA.Decrypt((String) section.get("pwd"), key));
					} else {
						pwdMail.put("pwd", (String) section.get("pwd"));
					}
					pwdMail.put("frommail", (String) section.get("frommail"));
					pwdMail.put("fromname", (String) section.get("fromname"));
					pwdMail.put("subject", (String) section.get("subject"));
					// 适应国际化的字符集
					Locale lang = Locale.getDefault();
					// Under a default locale whose name starts with "en", the content's characters
					// are re-read as ISO-8859-1 bytes and decoded as GBK.
					if (lang.toString().startsWith("en")) {
						pwdMail.put("content", new String(((String) section.get("content")).getBytes("ISO-8859-1"), "GBK"));
					} else {
						pwdMail.put("content", (String) section.get("content"));
					}
				}
			}
		}
		if (pwdMail != null) {
			// 发送重置密码邮件
			String newpwd = String.valueOf(new SecureRandom().nextInt(1000000));
			// "{usercode}" is replaced in subject and content, and "{passwd}" in content only.
			String subject = pwdMail.get("subject").replace("{usercode}", loginuser.get("usercode").toString());
			String content = pwdMail.get("content").replace("{usercode}", loginuser.get("usercode").toString());
			content = content.replace("{passwd}", newpwd);
			// An address with "@" after its first character goes through SendMail as HTML, and its
			// result is not checked here; any other address goes through SimpleMailSender, whose
			// false result aborts with null before the password is changed.
			if (loginuser.get("email").toString().indexOf("@") > 0) {
				System.out.println("Send HTML Mail ....");
				SendMail.sendMail(pwdMail.get("server"), pwdMail.get("port"), pwdMail.get("frommail"), pwdMail.get("fromname"), loginuser.get("email").toString(), "", subject,
						content, pwdMail.get("user"), pwdMail.get("pwd"), null);
			} else {
				System.out.println("Send Text Mail ....");
				MailSenderInfo mailInfo = new MailSenderInfo();
				mailInfo.setMailServerHost(pwdMail.get("server"));
				mailInfo.setMailServerPort(pwdMail.get("port"));
				mailInfo.setUserName(pwdMail.get("user"));
				mailInfo.setPassword(pwdMail.get("pwd"));
				mailInfo.setFromAddress(pwdMail.get("frommail"));
				mailInfo.setFromName(pwdMail.get("fromname"));
				mailInfo.setToAddress(loginuser.get("email").toString());
				mailInfo.setCcAddress("");
				mailInfo.setSubject(subject);
				mailInfo.setContent(content);
				boolean success = new SimpleMailSender().sendTextMail(mailInfo);
				if (!success) {
					return null;
				}
			}
			// 开始事务并修改密码为新密码的MD5
			Map<String, Object> pwdmap = new NewHashMap();
			pwdmap.put("userid", loginuser.get("userid"));
			// The account's current digest is sent as oldpwd, and pwdmodifydate is set to null.
			pwdmap.put("oldpwd", loginuser.get("passwd"));
			pwdmap.put("newpwd", getMD5Str(newpwd));
			pwdmap.put("pwdmodifydate", null);
			tx.begin();
			db.update("runtime.user", "update_ModifyPassword", pwdmap, false);
			tx.finish();
			tx = null;
			return PublicDefine.trans("重置密码的邮件已发至 {0},请注意查收!", loginuser.get("email"));
		}
		return null;
	}

	/**
	 * 修改用户岗位
	 * 
	 */
	public ClientData changePost(ClientData uidata) throws Throwable {
		TransactionManager tx = null;
		try {
			// 检查输入数据
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;

			uidata.setBaseOper(this);

			// 获取岗位信息
			StructDataSet logindata = uidata.getDataTableData("POST");
			if (logindata == null) {
				return super.returnError(PublicDefine.trans("请求数据为空", uidata));
			}
			Map<String, Object> loginmap = ComponentUtils.convertStructRowItemToMap(logindata.getFields(), (StructRowItem) logindata.getRows().get(0));

			// postid, deptid and orgid are required; deptcode and orgcode are optional and are
			// cast straight to String.
			String postid = loginmap.containsKey("postid") ? loginmap.get("postid").toString() : null;
			if (postid == null || postid.isEmpty()) {
				return super.returnError(PublicDefine.trans("无效的岗位数据", uidata));
			}
			String deptid = loginmap.containsKey("deptid") ? loginmap.get("deptid").toString() : null;
			if (deptid == null || deptid.isEmpty()) {
				return super.returnError(PublicDefine.trans("无效的部门数据", uidata));
			}
			String deptcode = loginmap.containsKey("deptcode") ? (String) loginmap.get("deptcode") : null;
			String orgid = loginmap.containsKey("orgid") ? loginmap.get("orgid").toString() : null;
			if (orgid == null || orgid.isEmpty()) {
				return super.returnError(PublicDefine.trans("无效的组织机构ID", uidata));
			}
			String orgcode = loginmap.containsKey("orgcode") ? (String) loginmap.get("orgcode") : null;

			// 切换岗位
			UserInfo userinfo = uidata.getUserInfo();
			if (userinfo == null) {
				return super.returnError(PublicDefine.trans("用户信息为空", uidata));
			}

			// 保存当前岗位信息旧的值返回前端缓存
			String oldorgid = userinfo.getShopid();
			String oldpostid = userinfo.getCustom1();
			String olddeptid = userinfo.getCustom2();
			String olddeptcode = userinfo.getCustom3();
			String oldorgcode = userinfo.getCustom4();

			// 切换岗位信息
			String token = userinfo.getToken();
			userinfo.setShopid(orgid);
			userinfo.setCustom1(postid);
			userinfo.setCustom2(deptid);
			userinfo.setCustom3(deptcode);
			userinfo.setCustom4(orgcode);
			// The session is stored before refreshDataRange, which reads the same UserInfo from
			// uidata and so uses the new post and department.
			Utils.SetUserInfo(token, userinfo);

			uidata.getRtnClass().setDataValue("POST", "postid", oldpostid);
			uidata.getRtnClass().setDataValue("POST", "deptid", olddeptid);
			uidata.getRtnClass().setDataValue("POST", "deptcode", olddeptcode);
			uidata.getRtnClass().setDataValue("POST", "orgid", oldorgid);
			uidata.getRtnClass().setDataValue("POST", "orgcode", oldorgcode);

			// 重新刷新用户数据权限范围
			refreshDataRange(uidata);

			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (tx != null) {
				tx.rollback();
			}
		}
	}

	/**
	 * 获取用户列表
	 * 
	 */
	@SuppressWarnings("unchecked")
	public ClientData getUser(ClientData uidata) throws Throwable {
		DataBaseOperService db = null;
		try {
			// 检查输入数据
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;

			uidata.setBaseOper(this);

			db = getDbOperByClientData(uidata);

			// 获取查询条件
			List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
			Map<String, Object> map = new NewHashMap();
			if (reqdata != null && reqdata.size() > 0) {
				for (StructDataSet ds : reqdata) {
					String table = ds.getDatatable();
					map.clear();
					getQuery().setQueryMap(ds, map);
					if (!map.containsKey("entid")) {
						map.put("entid", uidata.getEntID());
					}
					// userdept is the session's department (custom2) as a BigDecimal; a
					// non-numeric value throws, and the catch turns that into an error response.
					map.put("userdept", new BigDecimal(uidata.getUserInfo().getCustom2()));

					// 组织机构或部门的子节点范围
					if (map.containsKey("orgid") || map.containsKey("deptid")) {
						Map<String, Object> valueMap = new NewHashMap();
						if (map.containsKey("orgid")) {
							valueMap.put("orgid", (String) map.get("orgid"));
							valueMap.put("entid", uidata.getEntID());
							map.put("deptid", (String) map.get("orgid"));
						} else if (map.containsKey("deptid")) {
							valueMap.put("deptid", (String) map.get("deptid"));
							valueMap.put("entid", uidata.getEntID());
						}
						List<Map<String, Object>> lst = (List<Map<String, Object>>) db.select("runtime.organization", "select_DeptChildNodes", valueMap);
						if (lst.size() > 0) {
							String[] deptids = new String[lst.size()];
							for (int i = 0; i < lst.size(); i++)
								deptids[i] = (String) lst.get(i).get("son_deptid");
							map.put("deptidarray", deptids);
							map.remove("deptid");
						}
					}

					List<Map<String, Object>> lst = (List<Map<String, Object>>) db.select("runtime.table", "select_UserAccount", map);

					// 获取查询返回数据
					uidata.getRtnClass().addDataTable(table, lst);
				}
			} else {
				map.put("entid", uidata.getEntID());
				map.put("userdept", new BigDecimal(uidata.getUserInfo().getCustom2()));
				List<Map<String, Object>> lst = (List<Map<String, Object>>) db.select("runtime.table", "select_UserAccount", map);
				uidata.getRtnClass().addDataTable("USERACCOUNT", lst);
			}
			uidata.getRtnClass().getRtnMsg().setReturncode(0);

			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (db != null)
				db.closeSqlSession();
		}
	}

	/**
	 * 获取用户信息
	 * 
	 */
	@SuppressWarnings("unchecked")
	public ClientData getUserInfo(ClientData uidata) throws Throwable {
		DataBaseOperService db = null;
		try {
			// 检查输入数据
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;

			uidata.setBaseOper(this);

			db = getDbOperByClientData(uidata);

			// 获取查询条件
			List<StructDataSet> reqdata = uidata.getClientMsg().getDataset();
			Map<String, Object> map = new NewHashMap();
			// Only the first dataset is handled because of the break below; with no datasets the
			// call just returns success.
			for (StructDataSet ds : reqdata) {
				String table = ds.getDatatable();
				map.clear();
				getQuery().setQueryMap(ds, map);
				if (!map.containsKey("entid")) {
					map.put("entid", uidata.getEntID());
				}
				List<Map<String, Object>> lst = (List<Map<String, Object>>) db.select("runtime.table", "select_UserAccount", map);

				// 获取查询返回数据
				uidata.getRtnClass().addDataTable(table, lst);

				// 获取用户岗位信息
				if (lst != null && lst.size() > 0) {
					map.clear();
					map.put("userid", lst.get(0).get("userid"));
					// map was cleared just above, so this always takes entid from the session,
					// never from the request.
					if (!map.containsKey("entid")) {
						map.put("entid", uidata.getEntID());
					}
					List<Map<String, Object>> lstres = (List<Map<String, Object>>) db.select("runtime.table", "select_UserPost", map);

					// 获取查询返回数据
					uidata.getRtnClass().addDataTable("USERPOST", lstres);
				}
				break;
			}
			uidata.getRtnClass().getRtnMsg().setReturncode(0);

			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (db != null)
				db.closeSqlSession();
		}
	}

	/**
	 * 保存用户信息
	 * 
	 */
	@SuppressWarnings("unchecked")
	public ClientData saveUserInfo(ClientData uidata) throws Throwable {
		TransactionManager tx = null;
		try {
			// 检查输入数据
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;

			uidata.setBaseOper(this);

			DataSave da = getSave();
			String table = "USERACCOUNT";
			// structMsgToDBMap returns, per table, a map of insertList, updateList and deleteList;
			// any USERACCOUNT delete hands the whole request to deleteUserInfo and nothing else is
			// saved.
			Map<String, Object> datatableMap = (Map<String, Object>) da.structMsgToDBMap(uidata.getClientMsg(), table).get(table);
			if (datatableMap != null && !datatableMap.isEmpty()) {
				List<Map<String, Object>> deleteList = (List<Map<String, Object>>) datatableMap.get("deleteList");
				if (deleteList != null && !deleteList.isEmpty()) {
					// 如果保存的数据有删除项 则调用删除操作
					return deleteUserInfo(uidata);
				}
			}
			tx = uidata.getDbTrans();
			DataBaseOperService db = getDbOperByClientData(uidata);
			tx.begin();
			// Recomputed inside the transaction; this time the outer map, keyed by table name, is
			// kept because saveDb and synchroUserInfo expect it.
			datatableMap = da.structMsgToDBMap(uidata.getClientMsg(), table);
			if (datatableMap != null && !datatableMap.isEmpty()) {
				// 未提交的账号、姓名、证件号、电邮沿用原用户信息
				List<Map<String, Object>> updateList = (List<Map<String, Object>>) ((Map<String, Object>) datatableMap.get(table)).get("updateList");
				// Each update looks up the existing row by Original_userid and copies usercode,
				// username, idno and email when the client left them out; an unknown user aborts
				// with an error and the finally rollback.
				for (Map<String, Object> map : updateList) {
					Map<String, Object> oldUserInfo = new NewHashMap();
					oldUserInfo.put("userid", map.get("Original_userid"));
					oldUserInfo.put("entid", map.get("entid"));
					List<Map<String, Object>> lst = (List<Map<String, Object>>) db.select("runtime.table", "select_UserAccount", oldUserInfo);
					if (lst != null && lst.size() > 0) {
						if (!map.containsKey("usercode")) {
							map.put("usercode", lst.get(0).get("usercode"));
						}
						if (!map.containsKey("username")) {
							map.put("username", lst.get(0).get("username"));
						}
						if (!map.containsKey("idno")) {
							map.put("idno", lst.get(0).get("idno"));
						}
						if (!map.containsKey("email")) {
							map.put("email", lst.get(0).get("email"));
						}
						// 检查密码是否发生变化，变化则加密推送到SSO
						if (lst != null && lst.get(0).containsKey("passwd") && map.containsKey("passwd") && !lst.get(0).get("passwd").equals(map.get("passwd"))) {
							map.put("Original_passwd", map.get("passwd")); // 存储明文到Original_passwd，目的是推送到SSO
							map.put("passwd", getMD5Str((String) map.get("passwd")));
						}
					} else {
						return super.returnError("找不到系统用户");
					}
				}
				// 用户账号限制重复检查
				List<Map<String, Object>> insertList = (List<Map<String, Object>>) ((Map<String, Object>) datatableMap.get(table)).get("insertList");
				// Inserts are hashed and pinned to the session's enterprise, then checked with
				// selectExistUser; the message lists each clashing value, and substring(1) strips
				// the leading comma, so ",用户编码[u1]" is shown as "用户编码[u1]" followed by the suffix.
				for (Map<String, Object> map : insertList) {
					// 密码加密，明文推送到SSO
					if (map.containsKey("passwd")) {
						map.put("Original_passwd", map.get("passwd")); // 存储到Original_passwd，目的是推送到SSO
						map.put("passwd", getMD5Str((String) map.get("passwd")));
					}
					map.put("entid", uidata.getEntID());
					List<Map<String, String>> mp = (List<Map<String, String>>) db.select("runtime.user", "selectExistUser", map);
					if (mp != null && mp.size() > 0) {
						StringBuilder sb = new StringBuilder();
						for (Map<String, String> eu : mp) {
							if (!StringUtils.isEmpty(eu.get("usercode"))) {
								sb.append(",用户编码[");
								sb.append(eu.get("usercode"));
								sb.append("]");
							}
							if (!StringUtils.isEmpty(eu.get("idno"))) {
								sb.append(",证件号[");
								sb.append(eu.get("idno"));
								sb.append("]");
							}
							if (!StringUtils.isEmpty(eu.get("cell"))) {
								sb.append(",手机[");
								sb.append(eu.get("cell"));
								sb.append("]");
							}
							if (!StringUtils.isEmpty(eu.get("email"))) {
								sb.append(",电邮[");
								sb.append(eu.get("email"));
								sb.append("]");
							}
						}
						if (sb.length() > 0) {
							sb.append("已存在，请重新输入！");
							return super.returnError(sb.substring(1));
						}
					}
				}

				// 保存用户账号信息
				da.saveDb(datatableMap, "runtime.table", "delete_UserAccount", "insert_UserAccount", "update_UserAccount", db);
			}

			// 存储语句块推送SSO系统新增
			Map<String, Object> userdatatableMap = datatableMap;

			// User-post rows from the same request are saved after the accounts, inside the same
			// transaction.
			table = "USERPOST";
			datatableMap = da.structMsgToDBMap(uidata.getClientMsg(), table);
			if (datatableMap != null && !datatableMap.isEmpty()) {
				// 岗位限制重复检查
				List<Map<String, Object>> insertList = (List<Map<String, Object>>) ((Map<String, Object>) datatableMap.get(table)).get("insertList");
				// Posts the user already holds are dropped, and i-- keeps the index on the element
				// that shifted into the removed slot.
				for (int i = 0; i < insertList.size(); i++) { // 去除重复岗位
					Map map = new NewHashMap();
					map.put("userid", insertList.get(i).get("userid"));
					map.put("postid", insertList.get(i).get("postid"));
					map.put("entid", uidata.getEntID());
					List<Map<String, Object>> lst = (List<Map<String, Object>>) db.select("runtime.table", "select_UserPost", map);
					if (lst != null && lst.size() > 0) {
						insertList.remove(i);
						i--;
					}
				}
				if (insertList.size() > 0) {
					// 获取岗位节点唯一号
					List<BigDecimal> seqnos = UniqueID.getUniqueIDArray(insertList.size());
					for (int i = 0; i < insertList.size(); i++) {
						Map<String, Object> map = insertList.get(i);
						map.put("seqno", seqnos.get(i));
						map.put("entid", uidata.getEntID());
						map.put("sortno", 1);
						if (!map.containsKey("startdate")) {
							map.put("startdate", "");
						}
						if (!map.containsKey("enddate")) {
							map.put("enddate", "");
						}
					}
				}
				// 保存用户岗位信息
				da.saveDb(datatableMap, "runtime.table", "delete_UserPost", "insert_UserPost", "update_UserPost", db);
			}

			// 同步用户信息到SSO
			ClientData syncresult = synchroUserInfo(userdatatableMap, db, uidata);
			// SSO is synchronized before finish, so an SSO error returns with tx still set and the
			// finally rollback undoes the database changes.
			if (syncresult != null)
				return syncresult;

			// 完成保存
			tx.finish();
			// Cleared so the finally block skips rollback after a successful finish.
			tx = null;
			uidata.getRtnClass().getRtnMsg().setReturncode(0);

			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (tx != null) {
				tx.rollback();
			}
		}
	}

	/**
	 * 删除用户信息
	 * 
	 */
	@SuppressWarnings("unchecked")
	public ClientData deleteUserInfo(ClientData uidata) throws Throwable {
		TransactionManager tx = null;
		try {
			// 检查输入数据
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;

			uidata.setBaseOper(this);

			DataSave da = getSave();
			String table = "USERACCOUNT_LIST";
			// Deletes come from the USERACCOUNT_LIST table, not USERACCOUNT.
			Map<String, Object> datatableMap = (Map<String, Object>) da.structMsgToDBMap(uidata.getClientMsg(), table).get(table);
			if (datatableMap == null) {
				return super.returnError("[" + table + "]数据为空");
			}
			tx = uidata.getDbTrans();
			DataBaseOperService db = getDbOperByClientData(uidata);
			tx.begin();

			// 判断用户是否为系统用户
			int count = 0;
			List<Map<String, Object>> deleteList = (List<Map<String, Object>>) datatableMap.get("deleteList");
			// Each row must match an existing user, or the call aborts with the whole transaction
			// rolled back. Account and post rows are deleted in a batch, and usercode is added
			// because SSO deletes by user code.
			for (Map<String, Object> map : deleteList) {
				Map<String, Object> oldUserInfo = new NewHashMap();
				oldUserInfo.put("userid", map.get("Original_userid"));
				oldUserInfo.put("entid", map.get("Original_entid"));

				// 查找SQL框架需要的原KEY条件
				List<Map<String, Object>> lst = (List<Map<String, Object>>) db.select("runtime.table", "select_UserAccount", oldUserInfo);
				if (lst != null && lst.size() > 0) {
					db.delete("runtime.table", "delete_UserAccount", map, true);
					db.delete("runtime.table", "delete_UserPost", map, true);
					db.executeBatch();
					map.put("usercode", lst.get(0).get("usercode")); // 放入编码，SSO删除用户信息需要
					count++;
				} else {
					return super.returnError("找不到系统用户");
				}
			}

			// 同步用户信息到SSO
			Map<String, Object> deleteMap = new HashMap<String, Object>();
			// Wrapped under USERACCOUNT because synchroUserInfo reads only that key.
			deleteMap.put("USERACCOUNT", datatableMap);
			ClientData syncresult = synchroUserInfo(deleteMap, db, uidata);
			if (syncresult != null)
				return syncresult;

			// 完成删除
			tx.finish();
			tx = null;

			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			uidata.getRtnClass().getRtnMsg().setReturnmsg("成功删除 " + count + " 个用户信息");
			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (tx != null) {
				tx.rollback();
			}
		}
	}

	/**
	 * Mirrors USERACCOUNT inserts, then updates, then deletes to SSO, and returns null when SSO is
	 * off, when there is no such table, or when all calls succeed. The first failing call stops
	 * the loop and returns an error ClientData, leaving the SSO calls already made in place.
	 */
	private ClientData synchroUserInfo(Map<String, Object> datatableMap, DataBaseOperService dbos, ClientData uidata) throws Exception {
		if (!SSOComponent.isSsoEnable())
			return null; // 没有启用SSO

		String table = "USERACCOUNT";
		if (!datatableMap.containsKey(table))
			return null; // 没有要同步的用户信息数据

		List<Map<String, Object>> insertList = (List<Map<String, Object>>) ((Map<String, Object>) datatableMap.get(table)).get("insertList");
		List<Map<String, Object>> updateList = (List<Map<String, Object>>) ((Map<String, Object>) datatableMap.get(table)).get("updateList");
		List<Map<String, Object>> deleteList = (List<Map<String, Object>>) ((Map<String, Object>) datatableMap.get(table)).get("deleteList");
		for (int i = 0; insertList != null && i < insertList.size(); i++) {
			// 同步到SSO --开始
			Map<String, Object> insertMap = insertList.get(i);
			try {
				Long entID = Long.valueOf(uidata.getUserInfo().getEntID());
				String tokenID = uidata.getUserInfo().getToken();
				String userCode = (String) insertMap.get("usercode");
				String userName = (String) insertMap.get("username");
				String userIdno = (String) insertMap.get("idno");
				String userTel = "";
				String userMobileNo = "";
				String typeNO = "Portal";
				String userMail = (String) insertMap.get("email");
				String sourceNO = "Portal";
				// Original_passwd holds the plaintext that saveUserInfo stored before hashing; it
				// is null when the insert had no password.
				String userPass = (String) insertMap.get("Original_passwd");
				SSOComponent.getInstance().doInsertAccount(tokenID, entID, userCode, userName, userIdno, userTel, userMobileNo, typeNO, userMail, sourceNO, userPass);
			} catch (Exception e) {
				String errMessage = e.getMessage();
				errMessage = StringUtils.isEmpty(errMessage) ? "未知错误" : errMessage;
				return super.returnError("执行SSO增加账户发生异常:" + errMessage);
			}
			// 同步到SSO --结束
		}

		for (int i = 0; updateList != null && i < updateList.size(); i++) {
			// 同步到SSO --开始
			Map<String, Object> updateMap = updateList.get(i);
			try {
				Long entID = Long.valueOf(uidata.getUserInfo().getEntID());
				String tokenID = uidata.getUserInfo().getToken();
				String userCode = updateMap.get("usercode").toString();
				String userName = (String) updateMap.get("username");
				String userIdno = (String) updateMap.get("idno");
				String userTel = "";
				String userMobileNo = "";
				String typeNO = "Portal";
				String userMail = (String) updateMap.get("email");
				String sourceNO = "Portal";
				AccountBean accountBean = new AccountBean();
				accountBean.setName(userName);
				accountBean.setIdentityNo(userIdno);
				accountBean.setTelNo(userTel);
				accountBean.setMobileNo(userMobileNo);
				accountBean.setTypeNo(typeNO);
				accountBean.seteMail(userMail);
				accountBean.setSourceNo(sourceNO);
				String query = null;
				// A changed password is pushed only through doChangePassword with an empty old
				// password, and the other fields are not sent for that row. Otherwise
				// doUpdateAccount receives a query built from the listed bean properties.
				if (updateMap.containsKey("Original_passwd")) { // 密码变更
					SSOComponent.getInstance().doChangePassword(entID, tokenID, userCode, "", (String) updateMap.get("Original_passwd"));
				} else {
					query = QueryUtils.getInstance().getUpdate(accountBean, "name,identityNo,telNo,mobileNo,typeNo,eMail,sourceNo");
					SSOComponent.getInstance().doUpdateAccount(tokenID, entID, userCode, query);
				}
			} catch (Exception e) {
				String errMessage = e.getMessage();
				errMessage = StringUtils.isEmpty(errMessage) ? "未知错误" : errMessage;
				return super.returnError("执行SSO增加账户发生异常:" + errMessage);
			}
			// 同步到SSO --结束
		}

		for (int i = 0; deleteList != null && i < deleteList.size(); i++) {
			// 同步到SSO --开始
			Map<String, Object> deleteMap = deleteList.get(i);
			try {
				Long entID = Long.valueOf(uidata.getUserInfo().getEntID());
				String tokenID = uidata.getUserInfo().getToken();
				// usercode was put into each delete row by deleteUserInfo.
				String userCode = deleteMap.get("usercode").toString();
				SSOComponent.getInstance().doDeleteAccount(tokenID, entID, userCode);
			} catch (Exception e) {
				String errMessage = e.getMessage();
				errMessage = StringUtils.isEmpty(errMessage) ? "未知错误" : errMessage;
				return super.returnError("执行SSO删除账户发生异常:" + errMessage);
			}
			// 同步到SSO --结束
		}

		return null;
	}

	/**
	 * 调整用户部门
	 * 
	 */
	@SuppressWarnings("unchecked")
	public ClientData changeUserDept(ClientData uidata) throws Throwable {
		TransactionManager tx = null;
		try {
			// 检查输入数据
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;

			uidata.setBaseOper(this);
			DataSave da = getSave();
			String table = "USERACCOUNT";
			tx = uidata.getDbTrans();
			DataBaseOperService db = getDbOperByClientData(uidata);
			tx.begin();

			// 调整用户岗位部门
			Map<String, Object> datatableMap = da.structMsgToDBMap(uidata.getClientMsg(), table);
			if (datatableMap != null && !datatableMap.isEmpty()) {
				// 查询原用户岗位信息
				List<Map<String, Object>> updateList = (List<Map<String, Object>>) ((Map<String, Object>) datatableMap.get(table)).get("updateList");
				// For each moved user, each current post is switched to a post in the new
				// department with the same role, matched by original_seqno; the first match is
				// used, and a post with no match is deleted. The account rows are saved
				// afterwards.
				for (Map<String, Object> usermap : updateList) {
					List<Map<String, Object>> lst = (List<Map<String, Object>>) db.select("runtime.user", "select_DeptUserPost", usermap);
					for (Map<String, Object> mp : lst) {
						Map<String, Object> m = new NewHashMap();
						m.put("deptid", usermap.get("deptid"));
						m.put("roleid", mp.get("roleid"));
						m.put("entid", uidata.getEntID());
						List<Map<String, Object>> ls = (List<Map<String, Object>>) db.select("runtime.table", "select_Posts", m);
						if (ls != null && ls.size() > 0) {
							// 修改用户岗位信息
							m.clear();
							m.put("original_seqno", mp.get("seqno"));
							m.put("postid", ls.get(0).get("postid"));
							m.put("roleid", ls.get(0).get("roleid"));
							m.put("deptid", ls.get(0).get("deptid"));
							db.update("runtime.table", "update_UserPost", m, false);
						} else {
							// 删除用户岗位信息
							m.clear();
							m.put("original_seqno", mp.get("seqno"));
							db.delete("runtime.table", "delete_UserPost", m, false);
						}
					}
				}

				// 保存用户账号信息
				da.saveDb(datatableMap, "runtime.table", "delete_UserAccount", "insert_UserAccount", "update_UserAccount", db);
			}

			// 完成保存
			tx.finish();
			tx = null;
			uidata.getRtnClass().getRtnMsg().setReturncode(0);

			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (tx != null) {
				tx.rollback();
			}
		}
	}

	/**
	 * 同步员工
	 * 
	 */
	@SuppressWarnings("unchecked")
	public ClientData syncEmployee(ClientData uidata) throws Throwable {
		TransactionManager tx = null;
		try {
			// 检查输入数据
			ClientData err = ComponentUtils.checkClientDataError(uidata);
			if (err != null)
				return err;

			uidata.setBaseOper(this);
			DataSave da = getSave();
			String table = "EMPLOYEE";
			Map<String, Object> datatableMap = (Map<String, Object>) da.structMsgToDBMap(uidata.getClientMsg(), table).get(table);
			if (datatableMap == null) {
				return super.returnError(PublicDefine.trans("[{0}]数据为空", new Object[] { table, uidata }));
			}

			tx = uidata.getDbTrans();
			DataBaseOperService db = getDbOperByClientData(uidata);
			tx.begin();

			// 删除同步用户关联岗位表和用户信息表
			List<Map<String, Object>> deleteList = (List<Map<String, Object>>) datatableMap.get("deleteList");
			// A delete names the user by original_empid, or else by original_empcode and
			// original_entid through a lookup; rows that resolve to no user are skipped without
			// error. Post rows go before the account row.
			if (!deleteList.isEmpty()) {
				Map<String, Object> map = new NewHashMap();
				for (int i = 0; i < deleteList.size(); i++) {
					Map<String, Object> emp = deleteList.get(i);
					map.clear();
					if (emp.containsKey("original_empid")) {
						map.put("original_userid", emp.get("original_empid"));
					} else {
						if (emp.containsKey("original_empcode"))
							map.put("usercode", emp.get("original_empcode"));
						if (emp.containsKey("original_entid"))
							map.put("entid", emp.get("original_entid"));
						List<Map<String, Object>> lst = (List<Map<String, Object>>) db.select("runtime.table", "select_UserAccount", map);
						if (lst != null && lst.size() > 0) {
							map.put("original_userid", lst.get(0).get("userid")); // 转换为用户编号
						}
					}
					if (map.containsKey("original_userid")) {
						db.delete("runtime.table", "delete_UserPost", map, false);
						db.delete("runtime.table", "delete_UserAccount", map, false);
					}
				}
			}

			// 新增和更新用户信息表和用户岗位表
			StructDataSet posts = uidata.getDataTableData("EMPLOYEERES");
			List<Map<String, Object>> insertList = (List<Map<String, Object>>) datatableMap.get("insertList");
			// Updates join inserts and both are handled as upserts. When both lists are empty,
			// every EMPLOYEE row is converted and processed instead.
			insertList.addAll((List<Map<String, Object>>) datatableMap.get("updateList"));
			if (insertList.isEmpty()) {
				StructDataSet emps = uidata.getDataTableData("EMPLOYEE");
				insertList.addAll(ComponentUtils.convertStructRowItemsToList(emps.getFields(), emps.getRows()));
			}
			if (!insertList.isEmpty()) {
				Map<String, Object> map = new NewHashMap();
				for (int i = 0; i < insertList.size(); i++) {
					Map<String, Object> emp = insertList.get(i);
					map.clear();
					if (emp.containsKey("empid"))
						map.put("userid", emp.get("empid"));
					if (emp.containsKey("empcode"))
						map.put("usercode", emp.get("empcode"));
					if (emp.containsKey("entid"))
						map.put("entid", emp.get("entid"));
					if (!map.containsKey("empid") && !map.containsKey("empcode")) {
						if (emp.containsKey("original_empid"))
							map.put("userid", emp.get("original_empid"));
						if (emp.containsKey("original_empcode"))
							map.put("usercode", emp.get("original_empcode"));
						if (emp.containsKey("original_entid"))
							map.put("entid", emp.get("original_entid"));
					}

					String userid = null;
					// A found row's userid becomes original_userid, which decides the update
					// branch below instead of an insert.
					List<Map<String, Object>> lst = (List<Map<String, Object>>) db.select("runtime.table", "select_UserAccount", map);
					if (lst != null && lst.size() > 0) {
						map.put("original_userid", lst.get(0).get("userid")); // 转换为用户编号
					}
					// Employee fields map onto account columns, for example empname to username
					// and emptypeid to usertypeid, and each is copied only when present.
					if (emp.containsKey("empid"))
						map.put("userid", emp.get("empid"));
					if (emp.containsKey("empcode"))
						map.put("usercode", emp.get("empcode"));
					if (emp.containsKey("empname"))
						map.put("username", emp.get("empname"));
					if (emp.containsKey("emptypeid"))
						map.put("usertypeid", emp.get("emptypeid"));
					if (emp.containsKey("idtypeid"))
						map.put("idtypeid", emp.get("idtypeid"));
					if (emp.containsKey("idno"))
						map.put("idno", emp.get("idno"));
					if (emp.containsKey("cell"))
						map.put("cell", emp.get("cell"));
					if (emp.containsKey("email"))
						map.put("email", emp.get("email"));
					if (emp.containsKey("sexid"))
						map.put("sexid", emp.get("sexid"));
					if (emp.containsKey("status"))
						map.put("status", emp.get("status"));
					if (emp.containsKey("note"))
						map.put("note", emp.get("note"));
					if (emp.containsKey("sortno"))
						map.put("sortno", emp.get("sortno"));
					if (emp.containsKey("entid"))
						map.put("entid", emp.get("entid"));

					// A new account gets an expdate one year from today as "yyyy-MM-dd" and the
					// digest of a fixed initial password; its post rows are then cleared, keyed by
					// original_userid.
					if (!map.containsKey("original_userid")) {
						// 默认账号1年后过期，初始密码为abcd1234
						Calendar cal = Calendar.getInstance();
						cal.setTime(new Date());
						cal.add(Calendar.YEAR, 1);
						map.put("expdate", new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()));
						map.put("passwd", getMD5Str("abcd1234"));
						db.insert("runtime.table", "insert_UserAccount", map, false);
						map.put("original_userid", map.get("userid"));
						db.delete("runtime.table", "delete_UserPost", map, false);
						userid = map.get("userid").toString();
					} else {
						db.update("runtime.table", "update_UserAccount", map, false);
						db.delete("runtime.table", "delete_UserPost", map, false);
						userid = map.get("original_userid").toString();
					}

					// 保存员工岗位数据
					for (int j = 0; posts != null && j < posts.getRowcount(); j++) {
						Map<String, Object> post = ComponentUtils.convertStructRowItemToMap(posts.getFields(), (StructRowItem) posts.getRows().get(j));
						if (post.get("empid").equals(userid) && post.get("reskeyword").equals("POST")) {
							map.clear();
							map.put("seqno", post.get("seqno"));
							map.put("userid", userid);
							map.put("postid", post.get("dataid"));
							map.put("startdate", post.get("startdate"));
							map.put("enddate", post.get("enddate"));
							map.put("status", post.get("status"));
							map.put("note", post.get("note"));
							map.put("sortno", post.get("sortno"));
							map.put("entid", post.get("entid"));
							db.insert("runtime.table", "insert_UserPost", map, false);
						}
					}
				}
			}

			// 完成保存
			tx.finish();
			uidata.getRtnClass().getRtnMsg().setReturncode(0);
			return uidata;
		} catch (Exception e) {
			getLoger().error(e);
			return super.returnError(e.getMessage());
		} finally {
			if (tx != null) {
				tx.rollback();
			}
		}
	}

	/**
	 * 查询员工信息
	 */
	@SuppressWarnings("unchecked")
	public JSONObject search(JSONObject param) throws Throwable {
		// The request keys used for field selection and paging.
		final String PARAMKEY_FIELDS = "fields";
		final String PARAMKEY_PAGENO = "page_no";
		final String PARAMKEY_PAGESIZE = "page_size";

		JSONObject response = new JSONObject();
		DataBaseOperService db = null;
		ClientData uidata = new ClientData();
		try {
			// 获取前端用户信息
			if (param.containsKey("token")) {
				String token = param.getString("token");
				UserInfo userinfo = Utils.GetUserInfo(token);
				if (userinfo != null) {
					if (!param.containsKey("ent_id")) {
						param.put("ent_id", userinfo.getEntID());
					}
					uidata.setUserInfo(userinfo);
				}
			}

			// 获取企业ID
			if (!param.containsKey("ent_id") || param.getString("ent_id") == null || param.getString("ent_id").isEmpty()) {
				response.put("returncode", "10000");
				response.put("data", "企业ID不能为空");
				return response;
			}

			db = getDbOperByClientData(uidata);

			// 查询用户数据
			JSONObject data = new JSONObject();
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			int total_result = 0;

			// 查询条件
			Map<String, Object> map = new NewHashMap();
			// Request names map to columns: eid to userid, code to usercode, name to username,
			// m_phone to cell, id_no to idno, and email to email.
			map.put("entid", param.get("ent_id"));
			if (param.containsKey("eid")) {
				map.put("userid", param.get("eid"));
			}
			if (param.containsKey("code")) {
				map.put("usercode", param.get("code"));
			}
			if (param.containsKey("name")) {
				map.put("username", param.get("name"));
			}
			if (param.containsKey("m_phone")) {
				map.put("cell", param.get("m_phone"));
			}
			if (param.containsKey("id_no")) {
				map.put("idno", param.get("id_no"));
			}
			if (param.containsKey("email")) {
				map.put("email", param.get("email"));
			}

			// 查询数据
			CachedRowSet rowset = (CachedRowSet) db.selectCachedRowSet("runtime.table", "select_UserAccount_For_CachedRowSet", map);
			if (rowset != null) {
				String fields = param.getString(PARAMKEY_FIELDS);
				// Fields are chosen by substring test on the fields string; an empty or missing
				// value returns all six.
				if (fields == null || fields.isEmpty()) {
					fields = "eid,code,name,m_phone,id_no,email"; // 默认查询字段
				}

				// 获取总记录数
				rowset.last();
				total_result = rowset.getRow();
				// 游标移到首行之前
				rowset.beforeFirst();

				// 查询数据范围
				int page_no = 1;
				int page_size = 40;
				if (param.containsKey(PARAMKEY_PAGESIZE)) {
					page_size = param.getIntValue(PARAMKEY_PAGESIZE);
				}
				if (param.containsKey(PARAMKEY_PAGENO)) {
					page_no = param.getIntValue(PARAMKEY_PAGENO);
				}
				int pos = (page_no - 1) * page_size;
				if (pos > 0 && pos < total_result) {
					for (int i = 0; i < pos; i++) {
						if (!rowset.next())
							break;
					}
				}

				// 组装数据
				for (; pos < total_result; pos++) {
					// page_size counts down the rows still allowed on this page, and the loop
					// stops at zero or when the rows run out.
					if (rowset.next() && page_size > 0) {
						page_size--;
						Map<String, Object> mp = new NewHashMap();
						if (fields.indexOf("eid") >= 0) {
							mp.put("eid", rowset.getString("userid"));
						}
						if (fields.indexOf("code") >= 0) {
							mp.put("code", rowset.getString("usercode"));
						}
						if (fields.indexOf("name") >= 0) {
							mp.put("name", rowset.getString("username"));
						}
						if (fields.indexOf("m_phone") >= 0) {
							mp.put("m_phone", rowset.getString("cell"));
						}
						if (fields.indexOf("id_no") >= 0) {
							mp.put("id_no", rowset.getString("idno"));
						}
						if (fields.indexOf("email") >= 0) {
							mp.put("email", rowset.getString("email"));
						}
						list.add(mp);
					} else {
						break;
					}
				}
			}

			// The response shape is returncode "0" with data holding the employee list and
			// total_result.
			data.put("employee", list);
			data.put("total_result", total_result);

			// 返回员工数据信息
			response.put("returncode", "0");
			response.put("data", data);
			return response;
		} catch (Exception e) {
			getLoger().error(e);
			// Any exception is reported as returncode "10000" with its message in data.
			response.put("returncode", "10000");
			response.put("data", e.getMessage());
			return response;
		} finally {
			if (db != null) {
				db.closeSqlSession();
			}
		}
	}
}
