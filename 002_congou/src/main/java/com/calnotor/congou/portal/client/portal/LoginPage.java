/*
 * Base for login screens: the constructor sizes the panel to the browser window and installs a GXT
 * cookie provider as the state provider, while subclasses build the form fields and the
 * verification image. login checks the user and password, sends the credentials with any failure
 * count and portalid to runtime.user.checkLogin, and on failure alerts and refreshes the
 * verification image. On success loginDone saves or clears the remembered cookies, copies account
 * data into PublicVar and PublicDefine, picks a post and calls beforeInitPortal and initPortal in
 * that order. initPortal switches the server to that post if needed, picks a main page, loads
 * menu, favorite and plugin data, then replaces the page content with a Portal.
 */
package com.calnotor.congou.portal.client.portal;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.rest.ReturnClientData;
import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.portal.client.language.PortalResource;
import com.calnotor.congou.portal.client.portal.popup.RecoverPassword;
import com.calnotor.congou.portal.client.service.RequestService;
import com.calnotor.congou.portal.client.util.JsonUtil;
import com.calnotor.congou.portal.client.util.PublicVar;
import com.calnotor.congou.util.client.GWTUtils;
import com.calnotor.congou.util.client.StringUtil;
import com.extjs.gxt.ui.client.state.CookieProvider;
import com.extjs.gxt.ui.client.state.StateManager;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.AbsolutePanel;
import com.google.gwt.user.client.ui.CheckBox;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.PasswordTextBox;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.TextBox;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class LoginPage extends AbsolutePanel
{
    protected AbsolutePanel abBackgroundPanel;
    /**
     * Cookie names under which the enterprise, user, password, last post and main page are
     * remembered.
     */
    protected static String COOKIEID_ENT = "PORTAL-ENT";
    protected static String COOKIEID_USER = "PORTAL-USER";
    protected static String COOKIEID_PWD = "PORTAL-PWD";
    protected static String COOKIEID_POST = "PORTAL-POST";
    protected static String COOKIEID_MAINPAGE = "PORTAL-MAINPAGE";
    /**
     * Shared by all instances; each constructor replaces it with a new provider.
     */
    protected static CookieProvider cookieProvider =null;
    
    //窗口高度
    protected int CONTENT_PANEL_HEIGHT = Window.getClientHeight();
    /**
     * Captured once at construction, so later window resizes do not change these values.
     */
    protected int CONTENT_PANEL_WIDTH = Window.getClientWidth();
    
    protected TextBox txtEntCompany;
    protected TextBox txtUserName;
    protected PasswordTextBox txtPassWord;
    protected TextBox txtVerify;
    protected Image imgVerify;
    protected CheckBox chkSavePwd;
    
    /**
     * Sent by login as "key" together with the typed verification text; it is not assigned in this
     * class.
     */
    protected String verifyKey;
    
    //当前登录页实例
    private static LoginPage loginPageInstance = null;
    
    /**
     * Static holder so other code can reach the active login page.
     */
    public static void setLoginPage(LoginPage instance)
    { 
        loginPageInstance=instance;
    }
    
    public static LoginPage getLoginPage()
    { 
        return loginPageInstance;
    }
    
    public LoginPage()
    {
        abBackgroundPanel = this;
        
        this.setSize(CONTENT_PANEL_WIDTH + "px", CONTENT_PANEL_HEIGHT + "px");
        
        Date expires=new Date();
        // Expiry is now plus COOKIEDATE days in milliseconds; for example 7 days adds 604,800,000
        // ms.
        expires.setTime(expires.getTime()+(1000*60*60*24*PublicVar.COOKIEDATE));
        // Cookies are scoped to the host page's base URL path with no explicit domain.
        cookieProvider = new CookieProvider(GWT.getHostPageBaseURL(), expires, null, false);
        StateManager.get().setProvider(cookieProvider);

        Window.setTitle(PublicVar.PORTALTITLE+" - 登录");
    }

    protected abstract void createPanel();
    
    public void setPostCookie(String post)
    {
        cookieProvider.set(COOKIEID_POST, post);
    }
    
    public void setMainPageCookie(String page)
    {
        cookieProvider.set(COOKIEID_MAINPAGE, page);
    }
    /**
     *  刷新认证码
     */
    protected abstract void refrushVerifyImage();
    
    /**
     * 忘记密码
     */
    protected void LostPassword(){
        
        RecoverPassword popwin= new RecoverPassword();
        popwin.show();
    }
    
    protected String splitEnterpriseID(String s)
    {
        // Keeps the part before the first dash, trimmed: "E01 - Sales" gives "E01". Text with no
        // dash, or a dash only at position 0, is returned unchanged, and null stays null.
        if(s!=null && s.indexOf("-")>0){
            return s.substring(0, s.indexOf("-")).trim();
        }
        
        return s;
    }
    
    /**
     * 登录到Portal
     */
    protected void login()
    {
        if(checkLoginNull()==false) return;
        
        HashMap<String,Object> paramMap=new HashMap<String,Object>();
        // The enterprise field is optional, so "entid" is sent only when this page created it.
        if(txtEntCompany!=null)
            paramMap.put("entid", splitEnterpriseID(txtEntCompany.getValue()));
        paramMap.put("user", txtUserName.getText());
        paramMap.put("pwd", txtPassWord.getText());
        paramMap.put("domain", PublicVar.DOMAIN);
        paramMap.put("key", verifyKey);
        paramMap.put("affiche", txtVerify.getText());
        paramMap.put("language", GWTUtils.getLocaleLanguage());//language
        
        //是否直接打开模块
        String portalid=Window.Location.getParameter("portalid");
        // Only a non-empty portalid is forwarded to the server.
        if(portalid!=null&&portalid.isEmpty()==false){
            paramMap.put("portalid", portalid);
        }
        
        //登录失败次数和时间
        if(PublicVar.PARAMETER.containsKey("loginfail")){
            // The value is expected as "count,time"; extra parts are ignored, and with fewer than
            // two parts neither field is sent.
            String ss[]=PublicVar.PARAMETER.get("loginfail").split(",");
            if(ss.length>=2){
                paramMap.put("failcount", ss[0]);
                paramMap.put("failtime", ss[1]);                
            }
        }
        
        ClientData clientData=new ClientData();
        clientData.addMapToJson("LOGIN", paramMap);
        
        String json=clientData.toJSONString();
        
        // The call is asynchronous; the result is handled only in the callback below.
        RequestService.callService("runtime.user.checkLogin", json, new DataCallback<ReturnClientData>(){
            @Override
            public void onCallback(ReturnClientData result, boolean success, String message)
            {
                if(success==false){
                    MsgBox.alert(message);
                    
                    txtUserName.setFocus(true);
                    txtUserName.selectAll();
                    
                    refrushVerifyImage();
                }else{
                    loginDone(result);
                }
            }
        });
    }
    
    protected boolean checkLoginNull()
    {
        String userid=txtUserName.getValue();
        String passwd=txtPassWord.getValue();
        
        // Rejects null, empty, or any value containing a space anywhere, not just all-blank input.
        if(userid==null || userid.equals("") || userid.contains(" ")){
            MsgBox.alert(PortalResource.LANG.LoginPageNew_mustuser());
            return false;
        }
        
        if(passwd==null || passwd.equals("") || passwd.contains(" ")){
            MsgBox.alert(PortalResource.LANG.LoginPageNew_mustpwd());
            return false;
        }
        
        return true;
    }
    
    protected void loginDone(ReturnClientData result)
    {
        try
        {
            // Read before the else branch clears it, so the last post still decides this login
            // even when remembering is switched off.
            Object lastpost=cookieProvider.get(COOKIEID_POST);
            //判断是否需要记住密码
            if(chkSavePwd.getValue() == true)
            {
                if(txtEntCompany!=null)
                    cookieProvider.set(COOKIEID_ENT, splitEnterpriseID(txtEntCompany.getValue()));
                cookieProvider.set(COOKIEID_USER, txtUserName.getText());
                cookieProvider.set(COOKIEID_PWD, txtPassWord.getText());
            }
            else
            {
                cookieProvider.clear(COOKIEID_ENT);
                cookieProvider.clear(COOKIEID_USER);
                cookieProvider.clear(COOKIEID_PWD);
                cookieProvider.clear(COOKIEID_POST);
                cookieProvider.clear(COOKIEID_MAINPAGE);
            }
            
            //设置LoginToken和UserID，后面使用到
            PublicVar.TOKEN = result.getDataValue("TOKEN", "token");
            PublicVar.USERID = result.getDataValue("USERACCOUNT", "userid");
            PublicVar.USERNAME = result.getDataValue("USERACCOUNT", "username");
            
            //设置PublicDefine用户信息
            PublicDefine.SetLoginToken(PublicVar.TOKEN);
            PublicDefine.SetUserID(PublicVar.USERID);
            PublicDefine.SetUserName(PublicVar.USERNAME);
            PublicDefine.SetUserAccount(result.getDataValue("USERACCOUNT", "usercode"));
            PublicDefine.SetEntID(result.getDataValue("USERACCOUNT", "entid"));
            
            //取账户信息
            HashMap<String, Object> userInfo = new HashMap<String, Object>();
            userInfo.put("userid", PublicVar.USERID);
            userInfo.put("username", PublicVar.USERNAME);
            userInfo.put("usercode", result.getDataValue("USERACCOUNT", "usercode"));
            userInfo.put("userdept", result.getDataValue("USERACCOUNT", "deptid"));
            userInfo.put("sexid", result.getDataValue("USERACCOUNT", "sexid"));
            userInfo.put("email", result.getDataValue("USERACCOUNT", "email"));
            userInfo.put("cell", result.getDataValue("USERACCOUNT", "cell"));
            userInfo.put("pwdexpdays", result.getDataValue("USERACCOUNT", "pwdexpdays"));
            userInfo.put("pwdmodifydate", result.getDataValue("USERACCOUNT", "pwdmodifydate"));
            
            // 取岗位信息
            List<Map<String,Object>> posts=result.getRowDataToMapList("POSTS");
            userInfo.put("posts", posts);
            
            // Defaults to the first post and only looks for the remembered post when there is more
            // than one. With posts P1, P2, P3 and a cookie of "P2" the index is 1; with no cookie
            // or no match it stays 0. An empty POSTS list makes get(0) throw.
            int postindex=0;
            if(lastpost!=null && posts.size()>1){
                for(int i=0;i<posts.size();i++){
                    if(lastpost.toString().equals(posts.get(i).get("postid"))){
                        postindex=i;
                        break;
                    }
                }
            }
            userInfo.put("postid", posts.get(postindex).get("postid"));
            userInfo.put("postcode", posts.get(postindex).get("postcode"));
            userInfo.put("postname", posts.get(postindex).get("postname"));
            userInfo.put("deptid", posts.get(postindex).get("deptid"));
            
            //主页信息
            List<Map<String,Object>> mainpage=result.getRowDataToMapList("MAINPAGE");
            userInfo.put("mainpage", mainpage);
            
            //设置角色
            PublicVar.ROLEID =posts.get(postindex).get("roleid").toString();
            PublicDefine.setRoleId(posts.get(postindex).get("rolecode").toString());
            
            //进入首页之前进行处理
            beforeInitPortal(result,userInfo,postindex);
            
            //初始化portal
            initPortal(userInfo,postindex);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    //首先登录后初始化
    protected void beforeInitPortal(ReturnClientData result,HashMap<String,Object> userInfo,int postindex)
    {
        try
        {
            List<Map<String,Object>> posts=(List<Map<String,Object>>)userInfo.get("posts");
            userInfo.put("orgcode", posts.get(postindex).get("orgcode"));
            userInfo.put("deptcode", posts.get(postindex).get("deptcode"));
            userInfo.put("userpwd",txtPassWord.getText());
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    @SuppressWarnings("unchecked")
    protected void initPortal(final HashMap<String,Object> userInfo,int postindex)
    {
        try
        {
            //选中默认岗位
            Map<String,Object> postmap=((List<Map<String,Object>>)userInfo.get("posts")).get(postindex);
            
            // The post is changed on the server only when it is not the first; this overload
            // returns its result directly, and a null result stops the portal from opening.
            if(postindex!=0){
                ClientData clientData=new ClientData();
                clientData.addMapToJson("POST", postmap);
                
                ReturnClientData rcd=RequestService.callService("runtime.user.changePost",clientData.toJSONString());
                if(rcd==null){
                    return ;
                }
            }
            
            //设置主页信息
            postmap.remove("mainpageid");
            Object mpobj=cookieProvider.get(COOKIEID_MAINPAGE);
            List<Map<String,Object>> mainpage=(List<Map<String,Object>>)userInfo.get("mainpage");
            for(int i=0;mainpage!=null&&i<mainpage.size();i++){
                if(postmap.get("roleid").toString().equals(mainpage.get(i).get("roleid"))){
                    if(mpobj==null||(mpobj!=null&&mpobj.toString().equals(mainpage.get(i).get("mainpageid")))){
                        cookieProvider.set(COOKIEID_MAINPAGE, mainpage.get(i).get("mainpageid"));
                        postmap.put("mainpageid", mainpage.get(i).get("mainpageid"));
                        break;
                    }
                }
            }
            
            ClientData clientData=new ClientData();
            clientData.addMapToJson("POST", postmap);
            String json =clientData.toJSONString();
            
            // The menu arrives as JSON text in othermsg, and favorites and plugins as row data.
            RequestService.callService("runtime.permission.getUserChannelScene", json, new DataCallback<ReturnClientData>()
            {
                @Override
                public void onCallback(ReturnClientData result, boolean success, String message)
                {
                    if(success==false){
                        MsgBox.alert(message);
                    }else{
                        try
                        {
                            //菜单数据中有情景
                            String menuInfo = StringUtil.objectToString(result.getOthermsg());
                            List<Map<String, Object>> navigationGrp=JsonUtil.jsonToListMap(menuInfo);
                            
                            List<Map<String,Object>> favorite=result.getRowDataToMapList("MODULEFAVORITE");
                            List<Map<String,Object>> plugin =result.getRowDataToMapList("MODULEPLUGIN");
                            
                            // Removes the login page and anything else from the root before the
                            // portal is added.
                            RootPanel.get().clear();
                            openPortal(userInfo,navigationGrp,favorite,plugin);
                        }
                        catch(Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * 加载门户页面
     */
    protected void openPortal(HashMap<String, Object> userInfo,List<Map<String,Object>> navigationGrp,List<Map<String,Object>> favorite,List<Map<String,Object>> plugin)
    {
        Portal portal = new Portal(userInfo,navigationGrp,favorite,plugin);
        
        // With autoFit the portal sits at the top-left corner; otherwise it is centred in the
        // window size taken at construction.
        if(PublicVar.autoFit)
        {
            RootPanel.get().add(portal,0,0);
        }
        else
        {
            //居中显示门户
            int portalLeft=(CONTENT_PANEL_WIDTH-PublicVar.getContent_Panel_Width())/2;
            // For example a 1920 px window and 1280 px content give a left of 320; a 1024 px
            // window gives a negative value, which is clamped to 0.
            if(portalLeft<0) portalLeft=0;
            
            int portalTop=(CONTENT_PANEL_HEIGHT-PublicVar.getContent_Panel_Height())/2;
            if(portalTop<0) portalTop=0;
            RootPanel.get().add(portal,portalLeft,portalTop);
        }
    }
}
