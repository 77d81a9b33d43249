/*
 * Calls a method chosen by name on a component by reflection, in three variants that differ in the
 * one parameter type the method must take: String, fastjson JSONObject, or a ClientData built from
 * a posted StructMsg. Each variant finds the component as a Spring bean first, otherwise loads it
 * as a class and instantiates it. It then invokes the public method and returns its result
 * unchanged, apart from one message rewrite in the ClientData variant.
 */
package com.calnotor.congou.portal.esb.rest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.busdata.IDataOper;
import com.calnotor.congou.busdata.ReturnData;
import com.calnotor.congou.core.jsonStructure.StructMsg;
import com.calnotor.ocp.common.util.SpringBeanFactory;

import java.lang.reflect.Method;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

public class ReflectClassMethod {

	public Object executeClassMethod(String servicename, String data) throws Exception {
		try {
			// The name splits at its last dot, so "a.b.Svc.query" gives component "a.b.Svc" and
			// method "query".
			int lastdot = servicename.lastIndexOf(".");
			if (lastdot < 0)
				throw new Exception("service name invalid");
			String component = servicename.substring(0, lastdot);
			String methodname = servicename.substring(lastdot + 1);

			Object obj = null;
			Class cl = null;

			// 优先查找Bean工厂的bean
			try {
				// Any exception here, including a null bean making getClass throw, leads to the
				// fallback, where the component must be a loadable class name with a public
				// no-argument constructor.
				obj = SpringBeanFactory.getBean(component);
				cl = obj.getClass();
			} catch (Exception ex) {
				ex.printStackTrace();
				cl = Class.forName(component);
				obj = cl.newInstance();
			}

			// Only a public method, inherited ones included, whose single parameter is exactly
			// String matches; otherwise NoSuchMethodException is thrown.
			Method method = cl.getMethod(methodname, String.class);

			Object retval = method.invoke(obj, data);

			return retval;
		} catch (Exception ex) {
			throw ex;
		}
	}

	public Object executeClassMethodForJSON(String servicename, Object data) throws Exception {
		try {
			int lastdot = servicename.lastIndexOf(".");
			if (lastdot < 0)
				throw new Exception("service name invalid");
			String component = servicename.substring(0, lastdot);
			String methodname = servicename.substring(lastdot + 1);

			Object obj = null;
			Class cl = null;

			// 优先查找Bean工厂的bean
			try {
				obj = SpringBeanFactory.getBean(component);
				cl = obj.getClass();
			} catch (Exception ex) {
				ex.printStackTrace();
				cl = Class.forName(component);
				obj = cl.newInstance();
			}

			Method method = cl.getMethod(methodname, JSONObject.class);

			JSONObject jsondata = null;
			if (data instanceof JSONObject) {
				jsondata = (JSONObject) data;
			} else {
				jsondata = JSON.parseObject(data.toString());
			}

			Object retval = method.invoke(obj, jsondata);

			return retval;
		} catch (Exception ex) {
			throw ex;
		}
	}

	public Object executeClassMethodForClientData(String servicename, String data) throws Exception {
		try {
			int lastdot = servicename.lastIndexOf(".");
			if (lastdot < 0)
				throw new Exception("service name invalid");
			String component = servicename.substring(0, lastdot);
			String methodname = servicename.substring(lastdot + 1);

			Object obj = null;
			Class cl = null;

			// 优先查找Bean工厂的bean
			try {
				obj = SpringBeanFactory.getBean(component);
				cl = obj.getClass();
			} catch (Exception ex) {
				ex.printStackTrace();
				cl = Class.forName(component);
				obj = cl.newInstance();
			}

			Method method = cl.getMethod(methodname, ClientData.class);

			ObjectMapper mapper = new ObjectMapper().configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);

			StructMsg msg = mapper.readValue(data, StructMsg.class);

			// 构造ClientData
			ClientData cda = null;
			// Services implementing IDataOper are also handed to the ClientData; others get one
			// built from the message alone.
			if (obj instanceof IDataOper) {
				cda = new ClientData(msg, (IDataOper) obj);
			} else {
				cda = new ClientData(msg);
			}

			Object ret = method.invoke(obj, cda);

			// 返回空对象或clientData有效，转换直接返回内容。
			// 在提示用户信息不存在超时或是空指针数据，提示重新登录
			if (ret != null && ret instanceof ClientData) {
				// The message is replaced by a re-login prompt only for a ClientData result with a
				// non-zero return code and a null message or one mentioning NullPointerException,
				// and only when the request's ClientData has no user info.
				ReturnData rd = ((ClientData) ret).getRtnClass();
				if (rd != null) {
					StructMsg sm = rd.getRtnMsg();
					if (sm != null && sm.getReturncode().intValue() != 0 && (sm.getReturnmsg() == null || sm.getReturnmsg().contains("NullPointerException"))) {
						if (cda.getUserInfo() == null) {
							sm.setReturnmsg("用户登录信息丢失，请重新登录！");
						}
					}
				}
			}

			return ret;
		} catch (Exception ex) {
			throw ex;
		}
	}
}
