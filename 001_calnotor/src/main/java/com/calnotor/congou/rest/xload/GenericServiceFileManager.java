/*
 * Handles bill attachment upload, download, listing and deletion by pairing the file store behind
 * the ResourceService bean with the records kept by BillAttachmentSrv. An upload reads the
 * multipart form, stores the bytes through writeFile and then registers the file against the bill.
 * Downloads fetch bytes by file key, and downloadMongo also logs who downloaded. Deletion either
 * removes the stored file and its record or only logs and updates the record. Errors come back in
 * an HTTP 200 response, mostly as JSON from buildFailure, while downloadPdf writes straight to the
 * servlet response.
 */
package com.calnotor.congou.rest.xload;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calnotor.congou.core.util.FileInfo;
import com.calnotor.congou.core.util.ResourceService;
import com.calnotor.ocp.common.component.MssFileService;
import com.calnotor.ocp.common.entity.ServiceResponse;
import com.calnotor.ocp.common.exception.ServiceException;
import com.calnotor.ocp.common.util.MD5Utils;
import com.calnotor.ocp.common.util.SpringBeanFactory;
import com.calnotor.ocp.common.util.Utils;
import com.sun.jersey.multipart.FormDataBodyPart;
import com.sun.jersey.multipart.FormDataMultiPart;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.Response;

import org.apache.commons.io.IOUtils;

public class GenericServiceFileManager implements MssFileService{
	/**
	 * Bean name under which SpringBeanFactory supplies the ResourceService, looked up again on
	 * each call.
	 */
	final String ResouceBean="amp.resource";

	// 上传文件
	public Response upLoadFile4bill(FormDataMultiPart form, String systemid, String param)throws Exception {

		String returnData="";
		String token = "";
		try{
				// Form fields are split into one file part and plain parameters. The parameters
				// become jsonparam, which insbillattachment takes as the bill info, so billno,
				// billmoduleid, usercode and username arrive here as form fields.
				Map<String, List<FormDataBodyPart>> mapFormData = form.getFields();
				Set<String> keys = mapFormData.keySet();
				JSONArray fileinfo = new JSONArray();
				JSONObject jsonparam = new JSONObject();
				
				// Set before the form loop, so a form field named ent_id replaces this default.
				jsonparam.put("ent_id", "0");
				
				FormDataBodyPart filepart = null;
				Iterator<String> it = keys.iterator();
				while (it.hasNext()) {
					String key = (String) it.next();
					List<FormDataBodyPart> parts = (List<FormDataBodyPart>) mapFormData.get(key);
					
					if (key.equals("token")) {
						// The token is also copied into jsonparam by the loop below; this copy is
						// used for the file key hash.
						token = parts.get(0).getValue();
					}
	
					for (int i = 0; i < parts.size(); i++) {
    					FormDataBodyPart part = (FormDataBodyPart) parts.get(i);
    					String filename = part.getContentDisposition().getFileName();
    					System.out.println(key+":1:"+filename);
    					
	                    // A part whose content disposition has a file name is the file; if several
	                    // have one, the last visited is kept. Other parts store the value of their
	                    // key's first part, so a repeated field keeps only its first value.
	                    if (part != null && filename!=null) {     
							filepart = (FormDataBodyPart) parts.get(i);
						} else {
							System.out.println(key+":"+parts.get(i).getValue());                 // 参数直接使用
	                        if (key.equalsIgnoreCase("filename")) {
	                        	jsonparam.put("filename", parts.get(0).getValue());  //filename参数使用转码值；否则默认使用文件名称
							} else {
	                        	jsonparam.put(key, parts.get(0).getValue());
	                        }
						}
					}
				}
				
				String filename = null;
				if (jsonparam.get("filename") != null) {
					filename = jsonparam.get("filename").toString();
					// With decodeflag Y the filename field is URL-decoded as UTF-8, for example
					// my%20file.pdf becomes my file.pdf; otherwise the value is used as sent.
					if("Y".equals(jsonparam.get("decodeflag"))) { 
						String tempfilename = URLDecoder.decode(filename, "UTF-8");
						if(null != tempfilename) {
							filename = tempfilename;
						}
					}
				}
				
				// Write type 0 stores the bytes; the returned JSON is both the input for
				// registration and the data of the success body.
				fileinfo.add(writeFile(filepart,token,"0",filename));
				
				BillAttachmentSrv bas = (BillAttachmentSrv) SpringBeanFactory.getBean("billattachmentsrv", com.calnotor.congou.rest.xload.BillAttachmentSrv.class);
				bas.insbillattachment(jsonparam,fileinfo);
				
				returnData = buildSuccess(fileinfo).toJSONString();
				System.out.println(returnData);
				
		} catch(Exception e) {
			// Any exception, including one raised by insbillattachment after the file was stored,
			// gives returncode 1 with the exception message.
			returnData = buildFailure("1",e.getMessage()).toJSONString();
		    return Response.ok(returnData,"text/plain;charset=UTF-8").build();
		}
		
		return Response.ok(returnData, "text/plain;charset=UTF-8").build();
		
	}
	
	// 下载文件
	public Response downloadMongo(String data,String usercode,String username,String name, HttpHeaders headers) throws Exception {
		
		ByteArrayOutputStream os = null;
		Response.ResponseBuilder builder = null;
		
		ResourceService res = (ResourceService) SpringBeanFactory.getBean(ResouceBean);
		
		try {
			byte[] by = res.downloadFileBytes(data);
	
			// A missing or empty name falls back to the name recorded with the stored file.
			String filename = name;
			if (filename == null || filename.equals("")) {
				filename = res.getFileInfo(data,"").getFileName();
			}
			
			System.out.println("downloadMongo:  "+filename);
			System.out.println("length:  "+by.length);
			
			String contentDisposition = "attachment; ";//附件下载
			String browser = headers.getRequestHeader("User-Agent").toString();
			System.out.println("browser:  "+browser);
			// Firefox gets the filename* form with an explicit UTF-8 charset; other agents get the
			// URL-encoded name in plain filename, where a space becomes +.
			if(browser!=null && browser.toLowerCase().indexOf("firefox")>0) {
				contentDisposition += "filename*=UTF-8''"+URLEncoder.encode(filename, "UTF-8");
			} else {
				contentDisposition += "filename="+URLEncoder.encode(filename, "UTF-8");
			}
			
			builder = Response.ok(by);
			
			// 附件下载人记录
			JSONObject jsonparam = new JSONObject();
			// Only filekey is given, so insertbillattachmentlog finds every record with this key
			// under ent_id 0 and writes one downer row for each.
			jsonparam.put("filekey", data);
			jsonparam.put("downer", usercode);
			jsonparam.put("downer_name", username);
			BillAttachmentSrv bas = (BillAttachmentSrv) SpringBeanFactory.getBean("billattachmentsrv", com.calnotor.congou.rest.xload.BillAttachmentSrv.class);
			bas.insertbillattachmentlog(jsonparam);
			
			builder.header("Content-Disposition", contentDisposition);
			builder.type("application/octet-stream");
			return builder.build();
		}catch(Exception e) {
			e.printStackTrace();
			// The error body here is the bare exception message, not the JSON failure shape.
			builder = Response.ok(e.getMessage());
			return builder.build();
		}finally {
			try {
				if (os != null) {
					os.close();
				}
			}catch(IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public Response deleteMongoDBFile(String token, String fileKey, String billno, String billmoduleid, String usercode, String username, String notdelfile) throws Exception{
		try{
			ResourceService res = (ResourceService) SpringBeanFactory.getBean(ResouceBean);
			// fileKey may list several keys separated by commas; a,b is handled as a, then b.
			if(fileKey == null || "".equals(fileKey)) {
				String result = buildFailure("1","fileKey is empty").toJSONString();
				return Response.ok(result,"text/plain;charset=UTF-8").build();
			}
			
			String key[] = fileKey.split(",");
			
			JSONObject jsonparam = new JSONObject();
			jsonparam.put("ent_id", "0");
			// A blank billno or billmoduleid is left out, so it does not narrow the attachment
			// statements.
			if(null != billno && !"".equals(billno)) {
				jsonparam.put("billno", billno);
			}
			if(null != billmoduleid && !"".equals(billmoduleid)) {
				jsonparam.put("billmoduleid", billmoduleid);
			}
			jsonparam.put("usercode", usercode);
			jsonparam.put("username", username);
			
			BillAttachmentSrv bas = (BillAttachmentSrv) SpringBeanFactory.getBean("billattachmentsrv", com.calnotor.congou.rest.xload.BillAttachmentSrv.class);
			if (key.length > 0) {
				for (String obj : key) {
					jsonparam.put("filekey", obj);
		        	// Only notdelfile N removes the stored file and the record. Any other value,
		        	// null included, keeps both and goes through updatebillattachment, which logs
		        	// the caller as lastmodby.
		        	if ("N".equals(notdelfile)) {
		        		res.deleteFile(obj);
			        	bas.delbillattachment(jsonparam);
					} else {
						bas.updatebillattachment(jsonparam);
					}
				}				
			} else if ("N".equals(notdelfile)) {
				bas.delbillattachment(jsonparam);
			}
		}catch (Exception e) {
			e.printStackTrace();
			// Any exception gets a fixed message rather than the exception text.
			return Response.ok(buildFailure("1", "delete failure!"),"text/plain;charset=UTF-8").build();
		}
		
		String returnData = buildSuccess("delete success!").toJSONString();
		return Response.ok(returnData,"text/plain;charset=UTF-8").build();
	}
	
	public Response getData(String billno, String billmoduleid) throws Exception {
		List<Map<String, Object>> data = null;
		try {
			JSONObject jsonparam = new JSONObject();
			jsonparam.put("ent_id", "0");
			// With both filters blank, the lookup is narrowed only by ent_id 0.
			if(null != billno && !"".equals(billno)) {
				jsonparam.put("billno", billno);
			}
			if(null != billmoduleid && !"".equals(billmoduleid)) {
				jsonparam.put("billmoduleid", billmoduleid);
			}
			BillAttachmentSrv bas = (BillAttachmentSrv) SpringBeanFactory.getBean("billattachmentsrv", com.calnotor.congou.rest.xload.BillAttachmentSrv.class);
			data = bas.getbillattachment(jsonparam);
		}catch (Exception e) {
			e.printStackTrace();
			return Response.ok(buildFailure("1", "failure!"),"text/plain;charset=UTF-8").build();
		}
		
		String returnData = buildSuccess(data).toJSONString();
		return Response.ok(returnData,"text/plain;charset=UTF-8").build();
	}
	
	public Response downloadPdf(String data, String name, HttpHeaders headers ,HttpServletResponse response) throws Exception {
		ResourceService res = (ResourceService) SpringBeanFactory.getBean(ResouceBean);
		
		try {
			byte[] by = res.downloadFileBytes(data);
	
			String filename = name;
			if (filename == null || filename.equals("")) {
				filename = res.getFileInfo(data,"").getFileName();
			}
			
			System.out.println("downloadPDF:  "+filename);
			System.out.println("length:  "+by.length);
			
			// 给servlet的本次相应对象清空(header和body)
	        response.reset();
	        // 告诉浏览器(客户端)不要做缓存(header:Expires)
	        response.setDateHeader("Expires", 0);
	        // (header:charset)
	        response.setCharacterEncoding("UTF-8");
	        // 告诉浏览器返回的资源类型
	        response.setHeader("Content-Type","application/pdf");
	        // The PDF bytes are written to the servlet stream here, which is why the method
	        // returns null on success.
	        OutputStream outputStream = response.getOutputStream();
	        IOUtils.write(by, outputStream);

	        outputStream.flush();
	        outputStream.close();

			return null;
		}catch (ServiceException ex) {
			ex.printStackTrace();
			// A ServiceException keeps its own error code and arguments; any other exception is
			// reported with code 50000 and the message from Utils.getLastExceptionMessage.
			String error = JSON.toJSONString(ServiceResponse.buildFailure(null, ex.getErrorCode(), ex.getMessage(), ex.getErrorArgs()));
			return Response.ok(error,"text/plain;charset=UTF-8").build();
		}catch (Exception ex) {
			ex.printStackTrace();
			String error = JSON.toJSONString(ServiceResponse.buildFailure(null, "50000", Utils.getLastExceptionMessage(ex), new Object[0]));
			return Response.ok(error,"text/plain;charset=UTF-8").build();
		}
	
	}
	
	public Response downloadMongodbImage(String token, String fileKey) throws Exception {
		ResourceService res = (ResourceService) SpringBeanFactory.getBean(ResouceBean);
		
		// The raw bytes are returned with no content type or file name header.
		byte[] data = res.downloadFileBytes(fileKey);
		
		return Response.ok(data).build();
	}
         
	private JSONObject writeFile(FormDataBodyPart part,String token,String writeType , String filename) throws IOException{
		
		String key = "";			
		String fileName = "";
        String fileType = "";
        long fileSize = 0;
                                
        // A non-empty filename argument wins. Otherwise the name comes from the part's content
        // disposition and is re-read as UTF-8 from its ISO-8859-1 bytes under an English default
        // locale, or from its GBK bytes otherwise.
        if (filename != null && ! filename.isEmpty()) {
        	fileName = filename; 
        } else {
	        fileName = part.getContentDisposition().getFileName();
	        
	        Locale lang = Locale.getDefault();
	        
                if(lang.toString().startsWith("en")){
                    fileName=new String(fileName.getBytes("ISO-8859-1"),"utf-8");
                }else{
                    fileName=new String(fileName.getBytes("GBK"),"utf-8");
                }
        }

        // The type is the text after the last dot, so report.final.pdf gives pdf and a name
        // without a dot, such as README, gives an empty type.
        String[] fileSuffixs = fileName.split("\\.");
        String fileSuffix = "";
        if (fileSuffixs.length >1) {
        	fileSuffix = fileSuffixs[fileSuffixs.length - 1];
        }	
        fileType = fileSuffix;
        
     	// The hash covers the name, the current time's text and the token, so the same file
     	// uploaded at another time gets another key.
     	key = MD5Utils.MD5(fileName + new Date() + token);

     	InputStream in = (InputStream) part.getValueAs(InputStream.class);
     	
     	ResourceService res = (ResourceService) SpringBeanFactory.getBean(ResouceBean);
     	
     	// Type 0 reads the whole stream into memory and uploads it with its FileInfo; type 1 or
     	// any other value stores nothing and reports size 0.
     	if(writeType!=null && writeType.equals("0")) {
     		byte[] total = inputStreamToByte(in);
     		
        	FileInfo item = new FileInfo();
        	item.setFileName(fileName);
        	item.setFileKey(key);
        	item.setFileType(fileSuffix);
        	item.setFileSize(total.length);
        	fileSize = total.length;
       	
			res.uploadFile(total,item);
     	}else if(writeType!=null && writeType.equals("1")){

     	}
     	return createRetrunFileInfo(key,fileName,fileType,fileSize);
	}
	
	private byte[] inputStreamToByte(InputStream in) throws IOException{   
       byte[] data = null;
       try{
	       ByteArrayOutputStream outStream = new ByteArrayOutputStream();   
	       // Reads 1024-byte chunks until read returns -1; the stream is closed in every case, and
	       // an IOException is printed and then rethrown.
	       byte[] data1 = new byte[1024];   
	       int count = -1;   
	       while ((count = in.read(data1)) != -1) {  
	           outStream.write(data1, 0, count);
	       }
	       data = outStream.toByteArray();
       }catch(IOException e) {
    	   e.printStackTrace();
    	   throw e;
       }finally{
    	   if(in!=null)
    		   in.close();
       }
       return data;   
    } 
	
	private JSONObject createRetrunFileInfo(String fileKey,String fileName,String fileType,long fileSize){
		JSONObject rtn = new JSONObject();
		rtn.put("fileKey",fileKey);
		rtn.put("fileName",fileName);
		rtn.put("fileType",fileType);
		rtn.put("fileSize",fileSize);
		return rtn;		
	}
	
	/**
	 * Success bodies carry returncode 0, errMsg 0 and the payload under data; bodies from
	 * buildFailure have no data key.
	 */
	private JSONObject buildSuccess(Object o){
		JSONObject rtn = new JSONObject();
		rtn.put("returncode","0");
		rtn.put("errMsg","0");
		rtn.put("data",o);		
		return rtn;		
	}
	
	private JSONObject buildFailure(String returnCode,String returnMsg){
		JSONObject rtn = new JSONObject();
		rtn.put("returncode",returnCode);
		rtn.put("errMsg",returnMsg);	
		return rtn;		
	}
		
	/**
	 * 将字节内容写入指定文件
	 * @param content
	 * @param filename
	 */
	private void saveAsFileWriter(byte[] content,String filename) {
		
		// Write errors are printed and swallowed, so the caller gets no sign of failure.
		BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File file = null;
        try {
            file = new File(filename);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bos.close();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
