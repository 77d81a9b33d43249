/*
 * Exposes JAX-RS endpoints that pass posted text to named services through ReflectClassMethod and
 * turn their results into response text. Other endpoints serve a verification image and a process
 * diagram image, and read or write files under the web application's root path. Service calls try
 * the JSONObject form first and fall back to the String form. Errors are logged and answered as
 * ordinary response content rather than as error statuses. File paths in the URL use "|" for "/"
 * and are checked against the root directory before any read or write.
 */
package com.calnotor.congou.portal.esb.rest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnotor.bpm.test.TestUtil;
import com.calnotor.congou.busdata.ClientData;
import com.calnotor.congou.portal.esb.component.BasicComponent;
import com.calnotor.congou.portal.esb.component.BpmImpl;
import com.calnotor.congou.portal.esb.util.VerifyImage;
import com.calnotor.congou.portal.esb.util.WebApplication;
import com.calnotor.congou.rest.transformer.ClientDataToJson;
import com.sun.jersey.multipart.FormDataBodyPart;
import com.sun.jersey.multipart.FormDataMultiPart;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

import org.apache.commons.lang.StringUtils;
import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.annotate.JsonMethod;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * jersey rest服务类
 * 
 */
@Path("/")
public class ReflectServiceRest {

	/**
	 * Holds no state of its own, so one instance serves all calls made through this resource.
	 */
	ReflectClassMethod rcm = new ReflectClassMethod();

	@GET
	@Produces("text/html;charset=UTF-8")
	@Path("/")
	public String test() {
		return "success";
	}

	@POST
	@Produces("text/plain;charset=UTF-8")
	@Path("/rest")
	public String callRestService(@QueryParam("service") String service, @QueryParam("token") String token, String data) {
		try {
			// 对原有调用服务方式，进行转换兼容处理
			Object retdata = null;
			try {
				// 如果传入的是json对象，进行解析兼容处理
				JSONObject jsondata = JSON.parseObject(data);
				if (token != null && token.isEmpty() == false) {
					jsondata.put("token", token);
				}
				// Besides parse errors, a service with no JSONObject method raises
				// NoSuchMethodException, which also moves to the String variant; only exceptions
				// thrown inside the service go straight to the outer handler.
				retdata = rcm.executeClassMethodForJSON(service, jsondata);
			} catch (InvocationTargetException ex) {
				// The service itself failed: its error is answered, and it is not called again.
				throw ex;
			} catch (Exception ex) {
				// 其它数据将当成字符串调用
				retdata = rcm.executeClassMethod(service, data);
			}

			if (retdata == null)
				// 空对象转空字符串
				return "";
			if (retdata instanceof String)
				return (String) retdata;
			if (retdata instanceof JSONObject) {
				// 自动识别数据是Json结构
				return ((JSONObject) retdata).toJSONString();
			}
			if (retdata instanceof ClientData) {
				// 自动识别数据是ClientData结构
				return convertClientDataToJson(retdata);
			}

			// Jackson serializes fields of any visibility, so result objects without getters still
			// show their private fields.
			ObjectMapper mapper = new ObjectMapper().setVisibility(JsonMethod.FIELD, JsonAutoDetect.Visibility.ANY);
			mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			return mapper.writeValueAsString(retdata);
		} catch (Exception ex) {
			ex.printStackTrace();
			// The error text is returned as the normal body, so callers tell errors from results
			// by content.
			return BasicComponent.getLastExceptionMessage(ex, true);
		}
	}

	@POST
	@Produces("text/plain;charset=UTF-8")
	@Path("/clientdata")
	public String callClientDataService(@QueryParam("service") String service, String data) {
		try {
			// Unlike /rest there is no String fallback: the service must take a ClientData, and
			// the body must parse as a StructMsg.
			Object retdata = rcm.executeClassMethodForClientData(service, data);
			return convertClientDataToJson(retdata);
		} catch (Exception ex) {
			// Errors go through the same ClientData-to-JSON converter as results, passed the
			// message text instead of a ClientData.
			ex.printStackTrace();
			// 取最后的错误作为消息返回到界面上
			return convertClientDataToJson(BasicComponent.getLastExceptionMessage(ex, true));
		}
	}

	private String convertClientDataToJson(Object src) {
		return ClientDataToJson.doJson(src);
	}

	// 检查文件是否位于应用根目录下，防止路径穿越
	private boolean isUnderRoot(File file) throws IOException {
		// Both paths are canonicalized, resolving "..", and the separator suffix makes a sibling
		// such as root + "x" fail the prefix test; the root directory itself also fails.
		String root = new File(WebApplication.getRootPath()).getCanonicalPath();
		return file.getCanonicalPath().startsWith(root + File.separator);
	}

	@GET
	@Path("/download/verifyimage")
	@Produces("image/gif")
	public Response downloadVerifyImage(@QueryParam("data") String data) {
		// If VerifyImage fails, image stays null and the response is still built with it.
		byte[] image = null;
		// 过期时间3s
		Date expirationDate = new Date(System.currentTimeMillis() + 3000);

		try {
			VerifyImage ImageVer = new VerifyImage(new ByteArrayOutputStream(), data);
			image = ImageVer.getOut().toByteArray();
			ImageVer.getOut().flush();
			ImageVer.getOut().close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Response.ok(image).expires(expirationDate).build();
	}

	/**
	 * 下载流程图
	 * 
	 * @param taskid
	 * @param billid
	 * @return
	 */
	@GET
	@Path("/download/bpmprocessimage")
	@Produces("image/gif")
	public Response downloadBpmProcessImage(@QueryParam("taskid") String taskid, @QueryParam("billid") String billid) {
		byte[] image = null;
		try {
			ClientData cd = TestUtil.createClientData("1", "1"); // 目前先写死用户登录信息
			InputStream in = BpmImpl.getProcessTaskImage(cd, taskid, billid);
			BufferedImage bufferedImage = ImageIO.read(in);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The diagram is decoded and written again as PNG bytes in memory before being
			// returned.
			ImageIO.write(bufferedImage, "png", out);
			image = out.toByteArray();
			out.flush();
			out.close();
			in.close();
			return Response.ok(image).build();
		} catch (Exception e) {
			e.printStackTrace();
			// The failure text names the task when a task id is given, otherwise the bill id; e.g.
			// an empty taskid and billid "B7" gives 找不到[B7]单据的流程图!.
			if (taskid != null && taskid.isEmpty() == false) {
				return Response.ok("找不到[" + taskid + "]任务的流程图!", "text/plain;charset=UTF-8").build();
			} else {
				return Response.ok("找不到[" + billid + "]单据的流程图!", "text/plain;charset=UTF-8").build();
			}
		}
	}

	/**
	 * 下载文件
	 * 
	 * @param path
	 * @param filename
	 * @return
	 */
	@GET
	@Path("/download/{path}")
	@Produces("text/plain;charset=UTF-8")
	@Consumes("application/octet-stream")
	public Response downloadFile(@PathParam("path") String path, @QueryParam("filename") String filename) {
		Response.ResponseBuilder builder = null;

		try {
			// A path segment cannot carry "/", so "|" is used instead: "docs|img" with filename
			// "a.txt" reads root/docs/img/a.txt.
			path = path.replace("|", "/");

			File file = new File(WebApplication.getRootPath() + "/" + path + "/" + filename);
			if (!isUnderRoot(file)) {
				throw new Exception("invalid path");
			}

			// The open stream is handed to the response, which writes its bytes as the download
			// body.
			InputStream in = new FileInputStream(file);

			builder = Response.ok(in);
			// The attachment name is the file's last path element, not the raw query value.
			builder.header("Content-Disposition", "attachment; filename=" + file.getName());
			builder.type("application/octet-stream");
			return builder.build();
		} catch (Exception e) {
			e.printStackTrace();
			// The failure text repeats the requested path, with "|" already replaced when that
			// step ran, and the file name.
			return Response.ok("./" + path + "/" + filename + " 文件读取失败!", "text/plain;charset=UTF-8").build();
		}

	}

	/**
	 * 上传文件
	 * 
	 * @param form
	 * @param path
	 * @param filename
	 * @return
	 */
	@POST
	@Path("/upload/{path}")
	@Produces("text/plain;charset=UTF-8")
	@Consumes("multipart/form-data")
	public Response uploadFile(FormDataMultiPart form, @PathParam("path") String path, @QueryParam("filename") String filename) {
		String retmsg = "fail";
		// Same "|" to "/" mapping as the download endpoint.
		path = path.replace("|", "/");

		Map mapFormData = form.getFields();
		Set<String> keySets = mapFormData.keySet();
		// Every part of every form field is written; when the filename query is set all parts go
		// to the same target, so each write replaces the previous one.
		for (String key : keySets) {
			List parts = (List) mapFormData.get(key);
			for (int i = 0; i < parts.size(); i++) {
				FormDataBodyPart part = (FormDataBodyPart) parts.get(i);
				String targetfile = part.getContentDisposition().getFileName();
				if (StringUtils.isBlank(filename) == false) {
					// 优先用这个文件名称
					targetfile = filename;
				}

				// The target is built as root/path/name before the root check, so a part name that
				// climbs out with ".." is refused.
				targetfile = WebApplication.getRootPath() + "/" + path + "/" + targetfile;
				try {
					if (!isUnderRoot(new File(targetfile))) {
						throw new Exception("invalid path");
					}
					InputStream in = part.getValueAs(InputStream.class);
					FileOutputStream out = new FileOutputStream(targetfile);
					byte[] buffer = new byte[4096];
					int readLen = 0;
					// Copies in 4096-byte chunks until read returns -1 at end of stream.
					while ((readLen = in.read(buffer, 0, 4096)) != -1) {
						out.write(buffer, 0, readLen);
					}
					in.close();
					out.close();
					// One successful part is enough for "success"; failed parts are only logged,
					// so a mixed upload still reports success.
					retmsg = "success";
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

		}
		return Response.ok(retmsg, "text/plain;charset=UTF-8").build();
	}
}
