/*
 * Shows a department picker. It loads an organization and department tree from the server,
 * optionally filtered by department name or code, and lets the user choose one department node.
 * OnGetParams and the query button store the criteria in queryDeptName and queryDeptCode, then
 * call initTree. initTree sends the conditions asynchronously and fills TREE_VIEW in the callback.
 * Choosing a node by double-click or UxButton1 goes through selectNode, which parses the caption
 * into ID, CODE and NAME, puts them in PublicDefine.ReturnValues and closes the form.
 */
package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.TreeInfoEvent;
import com.calnotor.congou.client.model.TreeInfo;
import com.calnotor.congou.client.rest.ClientCondition;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.utils.JsonConvert;
import com.calnotor.congou.client.utils.PublicDefine;
import com.calnotor.congou.client.widget.UxTreeView;
import com.calnotor.congou.gwt.client.window.MsgBox;
import com.calnotor.congou.util.client.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DC88010006 extends DC88010006View
{
    /**
     * Alias of deptTree, bound when the field is initialised, so the anonymous callback in
     * initTree can reach the tree through a final field.
     */
    public final UxTreeView TREE_VIEW=deptTree;
    /**
     * Defaults to false and is only set when OnGetParams receives a non-null param, so a null
     * param never loads the tree.
     */
    protected boolean autoLoadOrgTree;
    protected String queryDeptName;
    protected String queryDeptCode;   
    
    @Override
    public void OnGetParams(Object param)
    {
        super.OnGetParams(param);
        
        boolean searchFlag=false;
        if(param!=null)
        {
            Map pm=(Map)param;
            // A missing "autoload" key means load immediately; a present value must be a non-null
            // Boolean or the cast and unboxing throw.
            if(pm.containsKey("autoload")) autoLoadOrgTree=(Boolean)pm.get("autoload");
            else autoLoadOrgTree=true;
            if(pm.containsKey("deptname"))
            {
                queryDeptName=(String)pm.get("deptname");
                txtQueryDeptName.setValue(queryDeptName);
            }
            if(pm.containsKey("deptcode"))
            {
                queryDeptCode=(String)pm.get("deptcode");
                txtQueryDeptCode.setValue(queryDeptCode);
            }
            // Fields set by earlier calls persist, so searchFlag also turns true from criteria
            // stored before this call.
            if(!StringUtil.isEmpty(queryDeptName)||!StringUtil.isEmpty(queryDeptCode)) searchFlag=true;
        }
        if(autoLoadOrgTree){
            // The tree loads here only when autoload is on; otherwise the user must press the
            // query button.
            initTree((Map)param,searchFlag);            
        }
    }   

    @Override
    public void btnDeptResetOnButtonClick()
    {
       // Only the text boxes are cleared; the stored criteria are replaced the next time the query
       // button reads these boxes.
       txtQueryDeptName.setValue("");
       txtQueryDeptCode.setValue("");
    }

   @Override
   public void btnDeptQueryOnButtonClick()
   {
        queryDeptName=txtQueryDeptName.getValue();
        queryDeptCode=txtQueryDeptCode.getValue();
        // A button query always passes searchFlag true, so the empty-criteria check in initTree
        // applies to it.
        initTree(null,true);
   }

    private void initTree(Map argParams,boolean searchFlag)
    {
        ClientData cd = this.createClientData();
         cd.setPageSize(0);//不分页
        ClientCondition cc = cd.getConditionTable("ORGDEPTTREE");
        // The status "0" condition is always sent, whether or not a search is made.
        cc.addCondition("status", "0");
        if(searchFlag)
        {
            if(!StringUtil.isEmpty(queryDeptName))
            {
                cc.addCondition("DEPTNAME", queryDeptName);
            }
            if(!StringUtil.isEmpty(queryDeptCode))
            {
                cc.addCondition("DEPTCODE", queryDeptCode);
            }
            // No request is sent when autoload is off and both criteria are empty: an alert is
            // shown instead. With autoload on, an empty query loads the whole tree.
            if(!autoLoadOrgTree&& (queryDeptCode==null||queryDeptCode.isEmpty())&&(queryDeptName==null||queryDeptName.isEmpty())) 
            {
               MsgBox.alert("请至少输入一个查询条件!");
               return;
            }
            
            
        }
         
        String json=cd.toJSONString();
        String serName="runtime.organization.getOrgDeptTree";
        // The call is asynchronous; the tree is only filled when onCallback runs later.
        super.httpExecuteCommand(serName, json, new DataCallback<String>()
        {
            @Override
            public void onCallback(String stringDataSource, boolean isSuccess, String errorMsg)
            {
                if(!isSuccess)
                {
                    showMessage("提示："+errorMsg);
                    return;
                }
                try{
                    // The response is parsed into a table named ORGDEPTTREE and becomes the tree's
                    // data source, replacing earlier nodes.
                    DataTableClient dtc=JsonConvert.Json2DataTable("ORGDEPTTREE", stringDataSource);
                    TREE_VIEW.setLookup(dtc);
                    // Node "0" is used as the root and renamed. If it is missing, the resulting
                    // exception is caught below and its message shown.
                    TreeInfo node=TREE_VIEW.getNode("0");
                    node.setCaption("机构部门树");
                    TREE_VIEW.refreshNode(node);
                    TREE_VIEW.setCurrentNode(node,true);
                    TREE_VIEW.setFullExpand(true);//收展一下
                    TREE_VIEW.setExpanded(node, true);
                    TREE_VIEW.tree.getSelectionModel().select(node, true);//最后调用
                }catch(Exception ex)
                {
                    ex.printStackTrace();
                    showMessage("提示："+ex.getMessage());

                }

            }
        });

    }
  
    @Override
    public void UxButton1OnButtonClick()
    {
        // getCurrentNode may return null when nothing is selected; selectNode reports that case.
        TreeInfo ti=deptTree.getCurrentNode();
        selectNode(ti);
    }  
    
    
    
    @Override
    public void deptTreeOnDoubleClickNode(TreeInfoEvent se)
    {
        TreeInfo ti=se.getNode();
        selectNode(ti);
    }
    
    
    
    
    
    protected void selectNode(TreeInfo ti)
    {
        if(ti==null)
        {
            showMessage("你没有选择任何数据！");
            return;
        }else{
              // Captions without "[" are treated as non-department nodes, such as the renamed
              // root, and are rejected.
              if(ti.getCaption().indexOf("[")<0)
              {
                    showMessage("请选择部门！");
                    return;
              }
        }
        String deptid="";
        String deptcode="";
        String deptName="";
        
        deptid=ti.getItemID();
        deptName=ti.getCaption();
        // For a caption such as "[D01]Finance", the code becomes "D01" and the name becomes
        // "Finance". Without "]", the code stays empty and the name is the whole caption.
        if(deptName.indexOf("]")>-1)
        {
            deptcode= deptName.substring(deptName.indexOf("[")+1, deptName.indexOf("]"));
            deptName=deptName.substring(deptName.indexOf("]")+1);         
        }
        
        ArrayList<Map<String,Object>> lmss=new ArrayList<Map<String,Object>>();
        Map<String,Object> mss=new HashMap<String,Object>();
        mss.put("ID", deptid);
        mss.put("CODE", deptcode);
        mss.put("NAME", deptName);
        lmss.add(mss);
        // A one-element list is written to the static ReturnValues before the form closes, so it
        // is in place when closeForm runs.
        PublicDefine.ReturnValues=lmss;
        this.closeForm(true);
    }

    
    @Override
    public void UxButton2OnButtonClick()
    {
        // Closes the form without writing a selection to ReturnValues.
        this.closeForm(true);
    }

    @Override
    public void initNormal()
    {
       // Maps action keys to server service names. Several keys share one service, for example
       // locate, filter and query all use getDataSource.
       this.setUrlNormal("locate", "runtime.cdfg.BasicComponent.getDataSource");
       this.setUrlNormal("filter", "runtime.cdfg.BasicComponent.getDataSource");       
       this.setUrlNormal("undoall", "runtime.cdfg.BasicComponent.undoAll");
       this.setUrlNormal("saveall", "runtime.cdfg.BasicComponent.saveData");
       this.setUrlNormal("export", "runtime.cdfg.BasicComponent.exportReport");
       this.setUrlNormal("print", "runtime.cdfg.BasicComponent.printDataResouce");        
       this.setUrlNormal("newsheet", "runtime.cdfg.BasicComponent.showSheet");
       this.setUrlNormal("delsheet", "runtime.cdfg.BasicComponent.delSheet");
       this.setUrlNormal("checksheet", "runtime.cdfg.BasicComponent.checkSheet"); 
       this.setUrlNormal("prevsheet", "runtime.cdfg.BasicComponent.showSheet");
       this.setUrlNormal("nextsheet", "runtime.cdfg.BasicComponent.showSheet");
       this.setUrlNormal("lookup", "runtime.cdfg.BasicComponent.getLookupData");
       this.setUrlNormal("sheetlist", "runtime.cdfg.BasicComponent.getSheetList");
       this.setUrlNormal("sheetviewlist", "runtime.cdfg.BasicComponent.getSheetViewList");
       this.setUrlNormal("pageing", "runtime.cdfg.BasicComponent.getPagingDataTable"); 
       this.setUrlNormal("newsheetid", "runtime.cdfg.BasicComponent.getNewSheetID"); 
       this.setUrlNormal("newserialid", "runtime.cdfg.BasicComponent.getNewSerialID");
       this.setUrlNormal("report","runtime.cdfg.BasicComponent.getReportDataResource");
       this.setUrlNormal("addreport", "runtime.cdfg.BasicComponent.addReportDataResouce");
       this.setUrlNormal("execproc", "runtime.cdfg.BasicComponent.execProc");
       this.setUrlNormal("querytreedata", "runtime.cdfg.BasicComponent.getTreeViewData");
       this.setUrlNormal("sysdataset", "runtime.cdfg.BasicComponent.execSysDataSet");
       this.setUrlNormal("execdataset", "runtime.cdfg.BasicComponent.execDataSet");     
       this.setUrlNormal("query", "runtime.cdfg.BasicComponent.getDataSource");
    }

   
}
