// Admin pages: modules 99010101, channels and scenes 99010102, DB nodes 99010202, main page
// templates 99010203, departments 99010304, each opened from the channel menu as the administrator.
const { test } = require('node:test');
const assert = require('node:assert');
const { openPortal, login, shot, query } = require('../portal');

/** Logs in and opens a scene from the channel menu; waits for an element of its page. */
async function openPage(channel, scene, marker) {
  const page = await openPortal();
  await login(page);
  await page.getByText(channel, { exact: true }).first().hover();
  await page.getByText(scene, { exact: true }).first().click();
  await page.locator(marker).first().waitFor();
  await page.waitForTimeout(1000);
  return page;
}
const input = (page, id) => page.locator(`#${id} input, #${id} textarea`).first();
async function fill(page, id, value) {
  await input(page, id).fill(value);
  await input(page, id).press('Tab');
}
async function choose(page, id, text) {
  await input(page, id).click();
  await page.locator('.x-combo-list-item:visible').getByText(text, { exact: true }).first().click();
}
const tool = (page, text) => page.locator('.x-toolbar:visible').getByText(text, { exact: true }).first().click();
const tab = (page, text) => page.locator('#contentPanel .x-tab-strip-text').getByText(text, { exact: true }).click();
/** Waits until the input shows the value (e.g. a new record filled in after its id arrived). */
const shows = (page, id, value) => page.waitForFunction(([i, v]) => {
  const el = document.querySelector(`#${i} input`);
  return el && el.value === v;
}, [id, value]);
const row = (page, grid, text) => page.locator(`#${grid} .x-grid3-row`).filter({ hasText: text });
/** Clicks a row once and waits until it is selected. */
async function select(page, grid, text) {
  await row(page, grid, text).first().click();
  await page.locator(`#${grid} .x-grid3-row-selected`).filter({ hasText: text }).waitFor();
}
/** Ticks the check box of a row. */
const tick = (page, grid, text) => row(page, grid, text).first().locator('.x-grid3-row-checker').click();
/** Waits for the message box with the text and answers it. */
async function answer(page, text, button = '确定') {
  const box = page.locator('.x-window:visible').filter({ hasText: text });
  await box.waitFor();
  await box.getByText(button, { exact: true }).click();
  await box.waitFor({ state: 'hidden' });
}

test('99010101 modules: add with a method, edit, unsaved prompt, copy, delete; 99-modules and empty names refused', async () => {
  const page = await openPage('系统设置', '功能注册', '#gridModule');
  await tool(page, '新增');
  await fill(page, 'txtMODULECODE1', '77010001');
  await tool(page, '保存');
  await answer(page, '【功能名称】不能为空！');
  await fill(page, 'txtMODULENAME1', '测试功能');
  await choose(page, 'dcmbMODULETYPEID', '功能模块');
  await choose(page, 'dcmbMODULEORGLEVELID', '集团');
  await fill(page, 'txtEXECMODULE', '77010001');
  await page.locator('#UxPanel6 > .x-toolbar .x-btn').first().click(); // 新增 (method row)
  await row(page, 'gridMethod', 'none1').locator('.x-grid3-col-methodcode').click();
  await page.keyboard.press('Control+A');
  await page.keyboard.type('query');
  await page.keyboard.press('Enter');
  await tool(page, '保存');
  await answer(page, '保存成功！');
  await tool(page, '修改');
  await fill(page, 'txtMODULENAME1', '测试功能改');
  await choose(page, 'dcmbMODULETYPEID', '报表模块');
  await tab(page, '功能清单');
  await answer(page, '数据未保存，是否放弃？', '否');
  await tool(page, '保存');
  await answer(page, '保存成功！');
  await tab(page, '功能清单');
  await fill(page, 'txtMODULECODE', '7701');
  await page.getByText('开始查询').click();
  await row(page, 'gridModule', '测试功能改').filter({ hasText: '报表模块' }).waitFor();
  await row(page, 'gridModule', '测试功能改').click();
  await tool(page, '复制');
  await shows(page, 'txtMODULENAME1', '测试功能改');
  await fill(page, 'txtMODULECODE1', '77010002');
  await fill(page, 'txtMODULENAME1', '测试功能副本');
  await tool(page, '保存');
  await answer(page, '保存成功！');
  await tab(page, '功能清单');
  await page.getByText('开始查询').click();
  await row(page, 'gridModule', '测试功能副本').waitFor();
  await shot(page, '15-modules');
  await row(page, 'gridModule', '测试功能副本').click();
  await tool(page, '删除');
  await answer(page, '是否删除所选记录？', '是');
  await answer(page, '删除成功！');
  await fill(page, 'txtMODULECODE', '99010101');
  await page.getByText('开始查询').click();
  await row(page, 'gridModule', '99010101').click();
  await tool(page, '删除');
  await answer(page, '是否删除所选记录？', '是');
  await answer(page, '系统模块不允许被删除！');
  await fill(page, 'txtMODULECODE', '7701');
  await page.getByText('开始查询').click();
  await row(page, 'gridModule', '77010001').waitFor();
  assert.strictEqual(await page.locator('#gridModule .x-grid3-row').count(), 1);
  await row(page, 'gridModule', '77010001').click();
  await tab(page, '功能注册');
  await row(page, 'gridMethod', 'query').waitFor();
  assert.strictEqual(await input(page, 'txtMODULENAME1').inputValue(), '测试功能改');
  await page.close();
});

test('99010102 channels and scenes: add a group and a scene, attach and remove a function, move up and down, delete', async () => {
  let page = await openPage('系统设置', '频道场景', '#UxTreeView1');
  const node = (text) => page.locator('#UxTreeView1').getByText(text, { exact: true });
  await node('系统设置').click();
  await tool(page, '新增下级');
  await shows(page, 'txtGROUPCODE', '990103');
  await tool(page, '保存');
  await answer(page, '名称不能为空！');
  await fill(page, 'txtGROUPNAME', '测试分组');
  await tool(page, '保存');
  await answer(page, '保存成功！');
  await tool(page, '新增下级');
  await shows(page, 'txtGROUPCODE', '99010301');
  await fill(page, 'txtGROUPNAME', '测试场景');
  await tool(page, '保存');
  await answer(page, '保存成功！');
  await node('测试场景').waitFor();
  await fill(page, 'txtMODULECODE', '990104');
  await page.locator('#btnSubmit').click();
  await select(page, 'UxGrid1', '用户管理');
  await page.locator('#btnAdd').click();
  await tool(page, '保存');
  await answer(page, '保存成功！');
  await node('测试分组').click();
  await tool(page, '上移');
  await answer(page, '排序保存成功！');
  await page.close();

  page = await openPage('系统设置', '频道场景', '#UxTreeView1');
  const y = async (text) => (await node(text).boundingBox()).y;
  assert.ok(await y('测试分组') < await y('运行配置'), 'the group moved up stays above 运行配置');
  await node('测试场景').click();
  await row(page, 'UxGrid2', '用户管理').waitFor();
  await shot(page, '15-channels');
  await select(page, 'UxGrid2', '用户管理');
  await page.locator('#btnDel').click();
  await tool(page, '保存');
  await answer(page, '保存成功！');
  await node('测试分组').click();
  await tool(page, '下移');
  await answer(page, '排序保存成功！');
  assert.ok(await y('测试分组') > await y('运行配置'), 'the group moved down is below 运行配置');
  await tool(page, '删除');
  await answer(page, '有子节点，不可删除！');
  await node('测试场景').click();
  await page.locator('#UxGrid2 .x-grid3-row').first().waitFor({ state: 'detached' });
  await tool(page, '删除');
  await answer(page, '是否删除该场景节点？', '是');
  await answer(page, '删除成功！');
  await node('测试分组').click();
  await tool(page, '删除');
  await answer(page, '是否删除该场景节点？', '是');
  await answer(page, '删除成功！');
  await node('测试分组').waitFor({ state: 'detached' });
  await page.close();
});

test('99010202 DB nodes: list and detail, add (required fields checked), edit, route organisations and systems, publish, copy, delete', async () => {
  // Nothing in the program adds organisations: a second one beside the seed's HQ.
  query("INSERT INTO organization (orgid, orgcode, orgname, orgtypeid, entid) VALUES ('77', 'BJ', '北京分公司', '2', '0')");
  let page = await openPage('系统设置', '数据节点', '#GRID_DBNODE .x-grid3-row');
  await row(page, 'GRID_DBNODE', 'LOCAL').click();
  await tool(page, '修改');
  assert.strictEqual(await input(page, 'txtDBNODENAME').inputValue(), '本机数据库');
  await tool(page, '新增');
  await shows(page, 'txtDBNODECODE', '');
  await tool(page, '保存');
  await answer(page, '请填写必填项！');
  await fill(page, 'txtDBNODECODE', 'N77');
  await fill(page, 'txtDBNODENAME', '测试节点');
  await choose(page, 'dcmbCONNTYPEID', 'MySQL/MariaDB');
  await choose(page, 'dcmbPOOLTYPEID', 'Druid');
  await fill(page, 'txtCONNNAME', 'runtimeSqlSessionFactory');
  await fill(page, 'txtCONNURL', 'jdbc:mariadb://127.0.0.1:3306/test');
  await tool(page, '保存');
  await answer(page, '保存成功!');
  await fill(page, 'txtDBNODEDESC', '测试描述');
  await page.getByText('开始查询').click();
  await row(page, 'GRID_ORG_LIST', 'BJ').waitFor();
  await row(page, 'GRID_ORG_LIST', 'HQ').waitFor();
  await fill(page, 'txtORGCODE', 'ZZ');
  await page.getByText('开始查询').click();
  await row(page, 'GRID_ORG_LIST', 'HQ').waitFor({ state: 'detached' });
  assert.strictEqual(await page.locator('#GRID_ORG_LIST .x-grid3-row').count(), 0);
  await page.getByText('重置条件').click();
  await page.getByText('开始查询').click();
  await tick(page, 'GRID_ORG_LIST', 'BJ');
  await tick(page, 'GRID_ORG_LIST', 'HQ');
  await page.locator('#btnOrgAdd').click();
  await tick(page, 'GRID_ORG', 'BJ');
  await page.locator('#btnOrgDel').click();
  await row(page, 'GRID_ORG', 'BJ').waitFor({ state: 'detached' });
  await tab(page, '系统');
  await tick(page, 'GRID_MOD_LIST', '系统管理');
  await page.locator('#btnModAdd').click();
  await tool(page, '保存');
  await answer(page, '保存成功!');
  assert.strictEqual(query("SELECT r.reskeyword, r.dataid FROM dbnoderes r JOIN dbnode n ON n.dbnodeid = r.dbnodeid WHERE n.dbnodecode = 'N77' ORDER BY 1"),
    'ORG\t1\nSYS\tG99');
  await tool(page, '发布');
  await answer(page, '发布成功！');
  await page.close();

  page = await openPage('系统设置', '数据节点', '#GRID_DBNODE .x-grid3-row');
  await row(page, 'GRID_DBNODE', 'N77').filter({ hasText: '测试描述' }).waitFor();
  await row(page, 'GRID_DBNODE', 'N77').click();
  await tool(page, '修改');
  assert.strictEqual(await input(page, 'txtCONNURL').inputValue(), 'jdbc:mariadb://127.0.0.1:3306/test');
  await row(page, 'GRID_ORG', 'HQ').waitFor();
  assert.strictEqual(await page.locator('#GRID_ORG .x-grid3-row').count(), 1);
  await tab(page, '系统');
  await row(page, 'GRID_MOD', '系统管理').waitFor();
  await shot(page, '15-dbnodes');
  await tab(page, '节点列表');
  await tool(page, '复制');
  await shows(page, 'txtDBNODECODE', 'N77');
  assert.strictEqual(await input(page, 'txtCONNURL').inputValue(), 'jdbc:mariadb://127.0.0.1:3306/test');
  await fill(page, 'txtDBNODECODE', 'N78');
  await tool(page, '保存');
  await answer(page, '保存成功!');
  await tab(page, '节点列表');
  for (const code of ['N78', 'N77']) {
    await select(page, 'GRID_DBNODE', code);
    await tool(page, '删除');
    await answer(page, '是否删除该节点？', '是');
    await answer(page, '保存成功!');
    await row(page, 'GRID_DBNODE', code).waitFor({ state: 'detached' });
  }
  await page.close();
});

test('99010203 main page templates: add with favourites, plugins and roles, copy, delete; empty code refused', async () => {
  const page = await openPage('系统设置', '首页模板', '#GRID_PAGE .x-grid3-row');
  await tool(page, '新增');
  await input(page, 'txtMAINPAGECODE').waitFor();
  await tool(page, '保存');
  await answer(page, '【主页模板编码】值不能为空！');
  await fill(page, 'txtMAINPAGECODE', 'MP77');
  await fill(page, 'txtMAINPAGENAME', '测试首页');
  await choose(page, 'dcmbMAINPAGEGROUPID', '默认首页');
  await page.locator('#btnFav').click();
  await select(page, 'GRID_FAV_N', '功能注册');
  await page.locator('#btnFavAdd').click();
  await tab(page, '桌面插件');
  await page.locator('#btnPlu').click();
  await select(page, 'GRID_PLU_N', '个人中心');
  await page.locator('#btnPluAdd').click();
  await row(page, 'GRID_PLU_Y', '第1行第1列').waitFor();
  await tab(page, '适用角色');
  await page.locator('#btnRol').click();
  await select(page, 'GRID_ROLE_N', '业务员');
  await page.locator('#btnRoleAdd').click();
  await tool(page, '保存');
  await answer(page, '保存成功！');
  await tab(page, '模板列表');
  await row(page, 'GRID_PAGE', 'MP77').click();
  await tool(page, '复制');
  await fill(page, 'txtMAINPAGECODE', 'MP78');
  await fill(page, 'txtMAINPAGENAME', '测试首页副本');
  await tool(page, '保存');
  await answer(page, '保存成功！');
  await tab(page, '模板列表');
  await row(page, 'GRID_PAGE', 'MP78').click();
  await tool(page, '删除');
  await answer(page, '是否删除所选记录？', '是');
  await answer(page, '删除成功！');
  await page.close();

  const again = await openPage('系统设置', '首页模板', '#GRID_PAGE .x-grid3-row');
  await row(again, 'GRID_PAGE', 'MP77').filter({ hasText: '默认首页' }).click();
  assert.strictEqual(await row(again, 'GRID_PAGE', 'MP78').count(), 0);
  await tool(again, '修改');
  await row(again, 'GRID_FAV_Y', '功能注册').waitFor();
  await tab(again, '桌面插件');
  await row(again, 'GRID_PLU_Y', '个人中心').waitFor();
  await tab(again, '适用角色');
  await row(again, 'GRID_ROLE_Y', '业务员').waitFor();
  await shot(again, '15-mainpages');
  await again.close();
});

test('99010304 departments: add under a department with its scope, edit, query, delete; empty name refused', async () => {
  let page = await openPage('组织权限', '机构部门', '#treeOrganization .x-tree3-node-text');
  const node = (tree, text) => page.locator(`#${tree} .x-tree3-node-text`).filter({ hasText: text });
  await node('treeOrganization', '信息部').click();
  await tool(page, '新增');
  await shows(page, 'textDeptcode', 'D010103');
  await tool(page, '保存');
  await answer(page, '【部门名称】不能为空！');
  await fill(page, 'textDeptname', '测试部');
  await choose(page, 'dcmbDEPTTYPEID', '部门');
  await choose(page, 'cmbDeptgroupid', '管理部门');
  await tool(page, '保存');
  await answer(page, '保存成功！');
  await node('treeOrganization', '[D010103]测试部').waitFor();
  await page.locator('#btnQuery').click();
  await page.locator('#treeOrgQuery .x-tree3-el').filter({ hasText: '[D01]总部' }).locator('.x-tree3-node-joint').click();
  await node('treeOrgQuery', '财务部').click();
  await page.locator('#btnAdd').click();
  await tool(page, '保存');
  await answer(page, '保存成功！');
  await tool(page, '修改');
  await fill(page, 'textDeptsname', '测试');
  await tool(page, '保存');
  await answer(page, '保存成功！');
  await page.close();

  page = await openPage('组织权限', '机构部门', '#treeOrganization .x-tree3-node-text');
  await fill(page, 'txtQueryDeptName', '测试');
  await page.locator('#btnDeptQuery').click();
  await node('treeOrganization', '财务部').waitFor({ state: 'detached' });
  await node('treeOrganization', '测试部').click();
  await row(page, 'gridOrgRes', '财务部').waitFor();
  assert.strictEqual(await page.locator('#gridOrgRes .x-grid3-row').count(), 1);
  assert.strictEqual(await input(page, 'textDeptsname').inputValue(), '测试');
  await shot(page, '15-departments');
  await tool(page, '删除');
  await answer(page, '是否删除该部门？', '是');
  await answer(page, '删除成功！');
  await node('treeOrganization', '测试部').waitFor({ state: 'detached' });
  await page.close();
});
