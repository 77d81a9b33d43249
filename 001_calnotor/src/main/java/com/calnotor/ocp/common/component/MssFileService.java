/*
 * Declares the JAX-RS resource methods that GenericServiceFileManager serves. Jersey maps each
 * path and HTTP method to one method and fills its parameters from the query string, the multipart
 * body or the request context. Every method answers with a JAX-RS Response and may throw any
 * exception back to Jersey.
 */
package com.calnotor.ocp.common.component;

import com.sun.jersey.multipart.FormDataMultiPart;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * The bill-attachment file services over HTTP (Jersey 1, under /file): upload a file for a bill,
 * list a bill's files, download, delete. The form fields and query parameters are the ones the
 * implementation reads.
 */
public interface MssFileService {
	/**
	 * Receives the whole multipart body as one FormDataMultiPart, with systemid and param taken
	 * from the query string.
	 */
	@POST
	@Path("/upload")
	@Consumes(MediaType.MULTIPART_FORM_DATA)
	Response upLoadFile4bill(FormDataMultiPart form, @QueryParam("systemid") String systemid, @QueryParam("param") String param) throws Exception;

	@GET
	@Path("/download")
	Response downloadMongo(@QueryParam("data") String data, @QueryParam("usercode") String usercode, @QueryParam("username") String username,
			@QueryParam("name") String name, @Context HttpHeaders headers) throws Exception;

	/**
	 * Bound to POST, yet all seven arguments come from the query string and none from the body.
	 */
	@POST
	@Path("/delete")
	Response deleteMongoDBFile(@QueryParam("token") String token, @QueryParam("fileKey") String fileKey, @QueryParam("billno") String billno,
			@QueryParam("billmoduleid") String billmoduleid, @QueryParam("usercode") String usercode, @QueryParam("username") String username,
			@QueryParam("notdelfile") String notdelfile) throws Exception;

	/**
	 * Keyed by bill number and bill module only.
	 */
	@GET
	@Path("/data")
	Response getData(@QueryParam("billno") String billno, @QueryParam("billmoduleid") String billmoduleid) throws Exception;

	/**
	 * Also receives the raw HttpServletResponse, beside the headers.
	 */
	@GET
	@Path("/pdf")
	Response downloadPdf(@QueryParam("data") String data, @QueryParam("name") String name, @Context HttpHeaders headers,
			@Context HttpServletResponse response) throws Exception;

	/**
	 * Keyed by token and fileKey.
	 */
	@GET
	@Path("/image")
	Response downloadMongodbImage(@QueryParam("token") String token, @QueryParam("fileKey") String fileKey) throws Exception;
}
