/*
 * Role picker. When parameters arrive, each map entry becomes a condition on the ROLETREE query,
 * the getRoleTree service is called, and its ROLETREE result table loads into rolesTree with the
 * node "0" expanded. Pressing the Select button or double-clicking accepts only a leaf node whose
 * caption contains '['. The node's ID, CODE and NAME go into PublicDefine.ReturnValues as a
 * one-element list, and the form closes. The Close button closes without writing ReturnValues.
 * initNormal maps action names to server service names.
 */
package com.calnotor.congou.portal.client.pages;

import com.calnotor.congou.client.data.DataCallback;
import com.calnotor.congou.client.data.DataSetClient;
import com.calnotor.congou.client.data.DataTableClient;
import com.calnotor.congou.client.data.TreeInfoEvent;
import com.calnotor.congou.client.model.TreeInfo;
import com.calnotor.congou.client.rest.ClientCondition;
import com.calnotor.congou.client.rest.ClientData;
import com.calnotor.congou.client.utils.JsonConvert;
import com.calnotor.congou.client.utils.PublicDefine;
import com.extjs.gxt.ui.client.widget.MessageBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DC88010003 extends DC88010003View {

    @Override
    public void OnGetParams(Object args) {
        super.OnGetParams(args);
        // begin_add_onformgetparams_code_here
        Map<String, String> values = (Map<String, String>) args;
        // args is cast unchecked to a string map, so a non-map argument throws ClassCastException.
        // A null args reaches initTree as null and loads the tree with no conditions.
        initTree(values);
        // end_add_onformgetparams_code_here
    }

    private void initTree(Map<String, String> values) {
        ClientData cd = super.createClientData();
        cd.setPageSize(0);
        // The request condition table and the response table both use the key ROLETREE. The result
        // is read back under that key further down.
        ClientCondition cc = cd.getConditionTable("ROLETREE");
        // A null map sends the request with no conditions. Otherwise each key/value pair is added
        // once, in the map's iteration order.
        if (values != null) {
            Iterator<String> it = values.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                String value = values.get(key);
                cc.addCondition(key, value);
            }
        }
        String Json = cd.toJSONString();
        String svrName = "runtime.rolepost.getRoleTree";
        // The call is asynchronous, so the tree is filled later, inside the callback. A failed
        // call shows errMsg in an info box. A null result on success is ignored and leaves the
        // tree as it was.
        httpExecuteCommand(svrName, Json, new DataCallback<String>() {
            public void onCallback(String result, boolean success, String errMsg) {
                if (success == false) {
                    MessageBox.info("提示", errMsg, null);
                    return;
                }

                if (result == null)
                    return;

                // Any exception is only printed, and the tree keeps its previous contents. This
                // covers unparsable JSON and a missing ROLETREE table, whose null would fail in
                // setLookup.
                try {
                    DataSetClient dsc = JsonConvert.Json2DataSet(result);
                    DataTableClient dtc = dsc.getTableByKeyName("ROLETREE");
                    rolesTree.setFullExpand(true);
                    rolesTree.setLookup(dtc);
                    // 展开根节点
                    TreeInfo node = rolesTree.getNode("0");
                    rolesTree.setExpanded(node, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void UxButton1OnButtonClick() {
        // begin_add_UxButton1_onbuttonclick_code_here
        TreeInfo ti = rolesTree.getCurrentNode();
        // getCurrentNode returns null when nothing is selected. Without this check, isLeaf below
        // would throw.
        if (ti == null) {
            super.showMessage("你没有选择任何数据！");
            return;
        }
        boolean isleaf = ti.isLeaf();
        // Only a leaf whose caption contains '[' is accepted. For example, a leaf captioned
        // "[001]Admin" passes, while a leaf "Admin" or any branch node gets the warning.
        if (isleaf == true && ti.getCaption().indexOf("[") >= 0) {
            // 树形末级
            ArrayList<Map<String, Object>> lmss = new ArrayList<Map<String, Object>>();
            Map<String, Object> mss = new HashMap<String, Object>();
            mss.put("ID", ti.getItemID());
            mss.put("CODE", ti.getLevelName());
            String s = ti.getCaption();
            // NAME is the caption text after the first ']'. For "[001]Admin", p = 4, so NAME is
            // "Admin". If ']' is missing or at index 0, p <= 0 and the whole caption is kept.
            int p = s.indexOf(']');
            if (p > 0) {
                s = s.substring(p + 1);
            }
            mss.put("NAME", s);
            lmss.add(mss);
            // The result goes into a static field rather than being passed to closeForm, so the
            // opener must read PublicDefine.ReturnValues after the form closes.
            PublicDefine.ReturnValues = lmss;
            super.closeForm(true);
        } else {
            super.showMessage("请选择末级角色！");
        }

        // end_add_UxButton1_onbuttonclick_code_here
    }

    @Override
    public void rolesTreeOnDoubleClickNode(TreeInfoEvent e) {
        // begin_add_rolesTree_onDoubleClickNode_code_here
        TreeInfo ti = e.getNode();
        boolean isleaf = ti.isLeaf();
        // This is the same acceptance rule and result building as UxButton1OnButtonClick. The two
        // copies must be kept identical or the button and double-click will return different
        // values.
        if (isleaf == true && ti.getCaption().indexOf("[") >= 0) {
            // 树形末级
            ArrayList<Map<String, Object>> lmss = new ArrayList<Map<String, Object>>();
            Map<String, Object> mss = new HashMap<String, Object>();
            mss.put("ID", ti.getItemID());
            mss.put("CODE", ti.getLevelName());
            String s = ti.getCaption();
            int p = s.indexOf(']');
            if (p > 0) {
                s = s.substring(p + 1);
            }
            mss.put("NAME", s);
            lmss.add(mss);
            PublicDefine.ReturnValues = lmss;
            super.closeForm(true);

        } else {
            super.showMessage("请选择末级角色！");
        }

        // end_add_rolesTree_onDoubleClickNode_code_here
    }

    @Override
    public void UxButton2OnButtonClick() {
        // begin_add_UxButton2_onbuttonclick_code_here
        super.closeForm(true);
        // end_add_UxButton2_onbuttonclick_code_here
    }

    // 定义Normal集合中的内容
    public void initNormal() {
        // begin_custom_normal_code_here

        // 各Action对应的服务名
        setUrlNormal("locate", "runtime.cdfg.BasicComponent.getDataSource");// 数据定位
        // Several actions share one service: locate, filter and query all use getDataSource, and
        // newsheet, prevsheet and nextsheet all use showSheet.
        setUrlNormal("filter", "runtime.cdfg.BasicComponent.getDataSource");// 查询数据
        setUrlNormal("undoall", "runtime.cdfg.BasicComponent.undoAll");// 回退DATASET中的所有数据
        setUrlNormal("saveall", "runtime.cdfg.BasicComponent.saveData");// 保存所有DATASET中的所有变化数据
        setUrlNormal("export", "runtime.cdfg.BasicComponent.exportReport");// 导出数据
        setUrlNormal("print", "runtime.cdfg.BasicComponent.printDataResouce");// 打印数据
        setUrlNormal("newsheet", "runtime.cdfg.BasicComponent.showSheet");// 新增一张单据
        setUrlNormal("delsheet", "runtime.cdfg.BasicComponent.delSheet");// 删除或恢复本单据
        setUrlNormal("checksheet", "runtime.cdfg.BasicComponent.checkSheet");// 审核或取消审本单据
        setUrlNormal("prevsheet", "runtime.cdfg.BasicComponent.showSheet");// 上一张单据
        setUrlNormal("nextsheet", "runtime.cdfg.BasicComponent.showSheet");// 下一张单据
        setUrlNormal("lookup", "runtime.cdfg.BasicComponent.getLookupData");// 获取下拉列表框数据
        setUrlNormal("sheetlist", "runtime.cdfg.BasicComponent.getSheetList");// 列表视图查看数据集合
        setUrlNormal("sheetviewlist", "runtime.cdfg.BasicComponent.getSheetViewList");// 获取所有自定义查看列表集合
        setUrlNormal("pageing", "runtime.cdfg.BasicComponent.getPagingDataTable");// 获取分页表集合
        setUrlNormal("newsheetid", "runtime.cdfg.BasicComponent.getNewSheetID");// 取新单据号
        setUrlNormal("newserialid", "runtime.cdfg.BasicComponent.getNewSerialID");// 取序列号
        setUrlNormal("report", "runtime.cdfg.BasicComponent.getReportDataResource");// 获取打印报表数据源
        setUrlNormal("addreport", "runtime.cdfg.BasicComponent.addReportDataResouce");// 添加打印报表表到当前数据集中
        setUrlNormal("execproc", "runtime.cdfg.BasicComponent.execProc");// 执行数据库存贮过程并返回相关数据
        setUrlNormal("querytreedata", "runtime.cdfg.BasicComponent.getTreeViewData");// 得到树形数据
        setUrlNormal("sysdataset", "runtime.cdfg.BasicComponent.execSysDataSet");// 执行系统数据集
        setUrlNormal("execdataset", "runtime.cdfg.BasicComponent.execDataSet");// 执行数据集
        setUrlNormal("query", "runtime.cdfg.BasicComponent.getDataSource");// 查询数据

        // end_custom_normal_code_here
    }
}
