package com.calnotor.congou.rest.transformer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.core.jsonStructure.StructMsg;

/**
 * The reply text the browser parses (README, "ESB request and reply format").
 */
public class ClientDataToJson {
	/**
	 * A ClientData (or its reply message) as its reply; a String is an error text; any other value
	 * is a successful reply carrying that value as its message (false: a failed one).
	 */
	public static String doJson(Object src) {
		StructMsg msg;
		if (src instanceof ClientData) {
			msg = ((ClientData) src).getRtnClass().getRtnMsg();
		} else if (src instanceof StructMsg) {
			msg = (StructMsg) src;
		} else {
			msg = new StructMsg();
			// Any String gives -1, even an empty one, and so does Boolean.FALSE; null, true and
			// every other value give 0.
			msg.setReturncode(src instanceof String || Boolean.FALSE.equals(src) ? -1 : 0);
			msg.setReturnmsg(src == null ? "" : src.toString());
		}
		// WriteMapNullValue keeps null fields in the text, so the browser gets every key of the
		// message.
		return JSON.toJSONStringWithDateFormat(msg, "yyyy-MM-dd HH:mm:ss", SerializerFeature.WriteMapNullValue);
	}
}
