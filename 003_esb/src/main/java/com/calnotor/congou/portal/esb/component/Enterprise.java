package com.calnotor.congou.portal.esb.component;

import com.calnotor.congou.busdata.ClientData;

/**
 * Maintenance of enterprises, their database nodes and home-page entries. Every method takes the
 * request as ClientData and answers with ClientData. The tables in the docs (ENTERPRISE, DBNODE,
 * MAINPAGE) are the dataset names carried in request and reply. Save methods take the row shape
 * the matching query returns, minus derived name columns such as MTYPENAME and MPROVINCENAME.
 * Delete methods need only the key columns ENT_ID, DBN_ID or MP_ID.
 */
public interface Enterprise
{
	 /***
	 * <p>【接口描述】：查询出所有的企业可用于下拉列表 。</p>
	 * 请求参数说明:
	 * <br>{
	 * <br>}
	 * 下拉企业列表:
	 * <br>"ENTERPRISE": [    { 
	 * <br>     "ENT_ID: "0"(企业ID)",  
	 * <br>     "ENT_NAME: "0"(企业名称)" 
	 * <br>   }
	 * <br>],
	 *  
	 * @param uidata 请求参数:
	 * @return
	 * @throws Throwable
	 */
	public abstract ClientData getEnterprise(ClientData uidata) throws Throwable;


	/**
	 * <br>【接口描述】：查询出所有的企业信息
	 *
	 * <br>请求参数说明:
	 * <br>{
	 * <br>}
	 * <br>企业信息列表:
	 * <br>"ENTERPRISE": [
	 * <br>    {
	 * <br>      "ENT_ID": "0", (企业ID)
	 * <br>      "ENT_NAME": "0", (企业名称)
	 * <br>      "ENT_CODE": "0", (企业代码)
	 * <br>      "LINKMAN": "0", (联系人姓名)
	 * <br>      "TEL": "", (联系电话)
	 * <br>      "FAX": "", (联系传真)
	 * <br>      "EMAIL": "",  (联系邮箱)
	 * <br>      "SYS_ID": "0",   (子系统ID)
	 * <br>      "MLABEL": "", (公司注册信息)
	 * <br>      "MTYPE": 1, (公司性质)
	 * <br>      "MTYPENAME": "事业单位", (公司性质名称YY)
	 * <br>      "MPROVINCE": "110000", (注册省份代码YY)
	 * <br>      "MPROVINCENAME": "北京市", (注册省份名称YY)
	 * <br>      "MADDRESS": "", (详细地址)
	 * <br>      "MREGISTERNUM": "000", (注册号)
	 * <br>      "MZIPCODE": "0000" (邮政编码)
	 * <br>    }
	 * <br>  ]
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	public abstract ClientData getEnterpriseInfo(ClientData uidata) throws Throwable;


	/**
	 * <br>【接口描述】：新增或修改企业信息
	 *
	 * <br>请求参数说明: {
	 *
	 * <br>}
	 * <br>请求的数据:
	 * <br>"ENTERPRISE": [ {
	 * <br>      "ENT_ID": "0", (企业ID)
	 * <br>      "ENT_NAME": "0", (企业名称)
	 * <br>      "ENT_CODE": "0", (企业代码)
	 * <br>      "LINKMAN": "0", (联系人姓名)
	 * <br>      "TEL": "", (联系电话)
	 * <br>      "FAX": "", (联系传真)
	 * <br>      "EMAIL": "",  (联系邮箱)
	 * <br>      "SYS_ID": "0",   (子系统ID)
	 * <br>      "MLABEL": "", (公司注册信息)
	 * <br>      "MTYPE": 1, (公司性质)
	 * <br>      "MPROVINCE": "110000", (注册省份代码YY)
	 * <br>      "MADDRESS": "", (详细地址)
	 * <br>      "MREGISTERNUM": "000", (注册号)
	 * <br>      "MZIPCODE": "0000" (邮政编码)
	 * <br>    }
	 * <br>    ]
	 * <br>
	 * <br>返回结果:
	 * <br>}
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */

	public abstract ClientData saveEnterpriseInfo(ClientData uidata) throws Throwable;

	/**
	 * <br>【接口描述】：删除企业信息YY
	 *
	 * <br>请求参数说明:
	 * <br>{
	 * <br>"ENTERPRISE": [ {
	 * <br>                   "ENT_ID": "0", (0-新增/非0修改)
	 * <br>              }
	 * <br>               ]
	 * <br>}
	 * <br>返回结果:
	 * <br>{
	 * <br>}
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	public abstract ClientData deleteEnterpriseInfo(ClientData uidata) throws Throwable;



	/***
	 * <p>【接口描述】：查询出当前子经销商的联系网点</p>
	 * 请求参数说明:
	 * <br>{
	 * <br>}
	 * 当前子经销商的联系网点:
	 * <br>"DBNODE": [    { "ENT_ID":"1"       (子经销商ID)，
	 *              "DBN_IP"："203.0.113.1" (网点IP) ,
	 *              "DBN_PORT"："9012"    (网点端口) ,
	 *              "DBN_USER"："root"    (用户名) ,
	 *              "DBN_PWD"："password" (密码) ,
	 *              "DBN_NAME"："root"    (数据库名称) ,
	 *              "DBN_CLASS"： ""       (数据库类型)       }
	 * <br>],
	 *
	 * @param uidata 请求参数:
	 * @return
	 * @throws Throwable
	 */
	public abstract ClientData getDBNode(ClientData uidata) throws Throwable;


	/**
	 * <br>【接口描述】：查询数据库节点信息
	 *
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	public abstract ClientData getDBNodeInfo (ClientData uidata) throws Throwable;

	/**
	 * <br>【接口描述】：保存数据库节点信息
	 *
	 * <br>请求参数说明:
	 * <br>{
	 * <br>}
	 * <br>数据库节点列表:
	 * <br>"DBNODE": [
	 * <br>      { "ENT_ID":"1"       (企业ID)，
	 *             "DBN_ID":"1"       (节点ID)，
	 *             "DBN_IP"："203.0.113.1" (网点IP) ,
	 *             "DBN_PORT"："9012"    (网点端口) ,
	 *             "DBN_USER"："root"    (用户名) ,
	 *             "DBN_PWD"："password" (密码) ,
	 *             "DBN_NAME"："root"    (数据库名称) ,
	 *             "DBN_CLASS"： ""       (数据库类型)       }
	 *      ]
	 * <br>}
	 * <br>返回结果:数据库节点ID
	 * <br>{
	 * <br>}
	 *
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	public abstract ClientData saveDBNodeInfo(ClientData uidata) throws Throwable;

	/**
	 * <br>【接口描述】：删除数据库节点信息
	 *
	 * <br>请求参数说明:
	 * <br>{
	 * <br>}
	 * <br>数据库节点列表:
	 * <br>"DBNODE": [
	 * <br>      { "ENT_ID":"1"       (企业ID)，
	 *             "DBN_ID":"1"       (节点ID) }
	 *     ]
	 * <br>}
	 * <br>返回结果:
	 * <br>{
	 * <br>}
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	public abstract ClientData deleteDBNodeInfo(ClientData uidata) throws Throwable;

	/**
	 * <br>【接口描述】：刷新数据库路由信息
	 *
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	public abstract ClientData refreshDBNodeRouter(ClientData uidata) throws Throwable;


	/***
	 * <p>【接口描述】：查询企业主页信息</p>
	 * 请求参数说明:
	 * <br>{
	 * <br>}
	 * 企业主页信息:
	 * <br>"MAINPAGEE": [    { "MP_ID":0       (信息ID)，
	 *                    "MP_TITLE"："80" (信息标题) ,
	 *                    "MP_URL"："0"    (信息跳转路径) ,
	 *                    "ENT_ID"："0"    (企业ID) ,
	 *                    "MP_LVWS"："0" (列表显示位置)       }
	 * <br>],
	 *
	 * @param uidata 请求参数:
	 * @return
	 * @throws Throwable
	 */
	public abstract ClientData getMainPage(ClientData uidata) throws Throwable;


	/**
	 * <br>【接口描述】：根据企业主页的信息ID查询相关信息
	 *
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	public abstract ClientData getMainPageInfo(ClientData uidata) throws Throwable;

	/**
	 * <br>【接口描述】：保存一个新的主页信息
	 *
	 * <br>请求参数说明:
	 * <br>{
	 * <br>}
	 * <br>请求的主页信息:
	 * <br>"MAINPAGE": [
	 * <br>      {
	 * <br>    "MP_ID":"0"       (信息ID),
	 * <br>    "MP_TITLE":"150" (信息标题),
	 * <br>    "MP_URL":"0"    (信息链接),
	 * <br>    "ENT_ID":"0"    (系统ID),
	 * <br>    "MP_LVWS":"0" (列表视图),
	 * <br>      }
	 * <br>    ]
	 * <br>
	 * <br>返回结果:
	 * <br>{
	 * <br>  "MAINPAGE": [ { }]
	 * <br>}
	 * <br>
	 *
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */

	public abstract ClientData saveMainPageInfo(ClientData uidata) throws Throwable;

	/**
	 * <br>【接口描述】：删除主页信息
	 *
	 * <br>请求参数说明:
	 * <br>{
	 * <br>}
	 * <br>请求的主页信息:
	 * <br>"MAINPAGE": [
	 * <br>      { "MP_ID":0  (信息ID)}
	 * <br>    ]
	 * <br>
	 * <br>返回结果:
	 * <br>{
	 * <br>}
	 * <br>
	 *
	 * @param uidata
	 * @return
	 * @throws Throwable
	 */
	public abstract ClientData deleteMainPageInfo(ClientData uidata) throws Throwable;
}
