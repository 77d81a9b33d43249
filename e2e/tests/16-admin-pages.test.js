// The admin pages of roles (99010401), posts (99010402) and users (99010403) with their dialogs
// 88010001-88010006, opened from the 组织权限 channel as the seed administrator.
const { test } = require('node:test');
const assert = require('node:assert');
const { openPortal, login, shot, query } = require('../portal');

// Waits are a minute long: the machine is shared and the pages are slow under load.
async function openPage(channel, scene, widget) {
  const page = await openPortal();
  page.setDefaultTimeout(60000);
  await login(page);
  await page.getByText('欢迎您！').waitFor();
  await page.getByText(channel, { exact: true }).first().hover();
  await page.getByText(scene, { exact: true }).first().click();
  await page.locator(widget).waitFor();
  return page;
}
const fill = async (page, id, value) => {
  const input = page.locator(`#${id} input`).first();
  await input.fill(value);
  await input.press('Tab');
};
const pick = async (page, id, text) => {
  await page.locator(`#${id} .x-form-trigger`).first().click();
  await page.locator('.x-combo-list-item').getByText(text, { exact: true }).last().click();
};
/** Waits (up to 30 s) until the edit control of the page or dialog shows the value. */
async function shows(scope, id, value) {
  const input = scope.locator(`#${id} input`).first();
  for (let i = 0; i < 300 && (await input.inputValue()) !== value; i++) await new Promise((r) => setTimeout(r, 100));
  assert.strictEqual(await input.inputValue(), value);
}
const press = (scope, text) => scope.getByText(text, { exact: true }).first().click();
/** Waits for the page's message box with the text and closes it with its button (确定 or 是). */
async function answer(page, text, button = '确定') {
  const box = page.locator('.x-window').filter({ hasText: text }).last();
  await box.waitFor();
  await box.getByText(button, { exact: true }).click();
}
const node = (tree, text) => tree.locator('.x-tree3-node').filter({ hasText: text }).last();
const expand = (tree, text) => node(tree, text).locator('.x-tree3-node-joint').first().click();
/** Expands the nodes of the path (parent first) that do not show their next node yet. */
async function reveal(tree, ...path) {
  for (let i = 0; i + 1 < path.length; i++) {
    if (!(await tree.getByText(path[i + 1], { exact: true }).isVisible())) await expand(tree, path[i]);
  }
}
const check = (tree, text) => node(tree, text).locator('.x-tree3-node-check').first().click();
const dialog = (page, text) => page.locator('.x-window').filter({ hasText: text }).last();

test('roles: a top role lands under its type node, its mutex role is saved, a role in use is not deleted', async () => {
  const page = await openPage('组织权限', '角色配置', '#treeRole');
  const tree = page.locator('#treeRole');
  await press(tree, '管理角色');
  await press(page, '新增');
  await shows(page, 'textRolecode', '03');
  await fill(page, 'textRolename', '测试角色');
  await pick(page, 'cmbOrgtype', '公司');
  await fill(page, 'textRolecode', 'R1');
  await press(page, '保存');
  await answer(page, '只能是数字');
  await fill(page, 'textRolecode', '0301');
  await press(page, '保存');
  await answer(page, '保存成功');
  // The new role shows at once below its type's node (管理角色), not below the role [ADMIN].
  await node(tree, '管理角色').getByText('[0301]测试角色', { exact: true }).waitFor();
  assert.strictEqual(await node(tree, '[ADMIN]系统管理员').getByText('[0301]测试角色').count(), 0);
  assert.strictEqual(query("SELECT rolename, parentid, roletypeid, orglevelid FROM roles WHERE rolecode = '0301'"), '测试角色\t0\t1\t2');

  await press(page, '修改');
  await fill(page, 'textRolename', '测试角色改');
  await fill(page, 'txtQuyCode', 'AUDITOR');
  await page.locator('#btnQuery').click();
  await page.locator('#gridRoleQuery .x-grid3-row-checker').first().click();
  await page.locator('#btnAdd').click();
  await page.locator('#gridRoleMutex').getByText('AUDITOR', { exact: true }).waitFor();
  await press(page, '保存');
  await answer(page, '保存成功');
  await tree.getByText('[0301]测试角色改', { exact: true }).waitFor();
  await shot(page, '16-roles');
  assert.strictEqual(query("SELECT r.rolename, m.reskeyword, m.dataid FROM roles r JOIN rolesres m ON m.roleid = r.roleid WHERE r.rolecode = '0301'"),
    '测试角色改\tMUTEX\t52');

  await press(page, '删除');
  await answer(page, '是否删除该角色', '是');
  await answer(page, '删除成功');
  assert.strictEqual(await tree.getByText('[0301]测试角色改').count(), 0);
  assert.strictEqual(query("SELECT COUNT(*) FROM roles WHERE rolecode = '0301'"), '0');

  await reveal(tree, '[ADMIN]系统管理员', '[CLERK]业务员', '[DEVELOPER]开发员');
  await press(tree, '[DEVELOPER]开发员');
  await shows(page, 'textRolecode', 'DEVELOPER');
  await press(page, '删除');
  await answer(page, '是否删除该角色', '是');
  await page.getByText('[P_DEV]开发组开发岗').waitFor();
  await shot(page, '16-roles-refused');
  await answer(page, '角色已被岗位');
  assert.strictEqual(query("SELECT COUNT(*) FROM roles WHERE rolecode = 'DEVELOPER'"), '1');
  // a role added below a role gets that role's code followed by its number
  await press(tree, '[CLERK]业务员');
  await answer(page, '数据未保存，是否放弃？', '是');
  await press(page, '新增');
  await shows(page, 'textRolecode', 'CLERK02');
  await page.close();
});

test('posts: add with a picked role and checks, department scope, batch generate, stop, assign to a user, delete', async () => {
  const page = await openPage('组织权限', '岗位配置', '#treeOrgDept');
  const grid = page.locator('#gridPosts');
  await press(page.locator('#treeOrgDept'), '[D0101]信息部');
  await grid.getByText('P_CLERK', { exact: true }).waitFor();
  await press(page, '新增');
  await press(page, '保存');
  await answer(page, '岗位明细中没有选择角色');
  // The role cell's button opens the role picker 88010003.
  await grid.locator('.x-grid3-row').nth(2).getByRole('button').click();
  const roles = dialog(page, '角色选择');
  await press(roles, '[AUDITOR]审计员');
  await press(roles, '选中');
  await grid.getByText('信息部 审计员', { exact: true }).waitFor();
  /** Types the post code of the new row into the cell's editor once it has the focus. */
  const typeCode = async (text) => {
    await grid.locator('.x-grid3-row').nth(2).locator('.x-grid3-td-postcode').click();
    await grid.locator('input:focus').waitFor();
    await page.keyboard.press('Control+A');
    await page.keyboard.type(text);
    await page.keyboard.press('Enter');
  };
  await typeCode('P_CLERK');
  await press(page, '保存');
  await answer(page, '岗位编码有重复');
  await typeCode('P_AUD16_' + 'X'.repeat(30));
  await press(page, '保存');
  await answer(page, '岗位编码长度超过30');
  await typeCode('P_AUD16');
  await press(page, '保存');
  await answer(page, '保存成功');
  assert.strictEqual(query("SELECT postname, roleid, deptid, status FROM posts WHERE postcode = 'P_AUD16'"), '信息部 审计员\t52\t2\t0');

  // Department scope of the new post: 运维组 from the candidate tree.
  await press(grid, 'P_AUD16');
  await page.locator('#btnQuery').click();
  const candidates = page.locator('#treeOrgQuery');
  await reveal(candidates, '[D01]总部', '[D0101]信息部', '[D010102]运维组');
  await check(candidates, '[D010102]运维组');
  await page.locator('#btnAdd').click();
  await page.locator('#gridOrgRes').getByText('运维组', { exact: true }).waitFor();
  await press(page, '保存');
  await answer(page, '保存成功');
  assert.strictEqual(query("SELECT r.dataid FROM postsres r JOIN posts p ON p.postid = r.postid WHERE p.postcode = 'P_AUD16' AND r.reskeyword = 'ORG'"), '52');

  // Batch generate (88010001): 开发组 × 审计员 into a post row of the page, then saved.
  await press(page, '批量生成岗位');
  const batch = dialog(page, '待添加的岗位');
  await check(batch.locator('#treeOrgDept'), '[D010101]开发组');
  await reveal(batch.locator('#treeRoles'), '管理角色', '[AUDITOR]审计员');
  await check(batch.locator('#treeRoles'), '[AUDITOR]审计员');
  await press(batch, '>>');
  await batch.getByText('AUDITORD010101', { exact: true }).waitFor();
  await batch.locator('#UxButton1').click();
  await grid.getByText('开发组 审计员', { exact: true }).waitFor();
  await press(page, '保存');
  await answer(page, '保存成功');
  assert.strictEqual(query("SELECT postname, roleid, deptid FROM posts WHERE postcode = 'AUDITORD010101'"), '开发组 审计员\t52\t51');

  // The page hides its buttons 启用, 停用 and 批量指定岗位 when it opens (OnAfterFormLoad); shown here
  // to run the jobs behind them.
  await page.evaluate(() => document.querySelectorAll('.x-toolbar .x-hide-display').forEach((e) => e.classList.remove('x-hide-display')));

  // Assign the new post to 王五 (88010002); the dialog lists active posts only, so before stopping it.
  await press(page, '批量指定岗位');
  const assign = dialog(page, '待保存的人员岗位');
  await press(assign.locator('#postTree'), '信息部 审计员');
  await check(assign.locator('#userTree'), '王五');
  await press(assign, '指定岗位');
  await answer(page, '所选用户已经赋予岗位信息');
  await assign.locator('#UxGrid1').getByText('王五', { exact: true }).waitFor();
  await press(assign, '保存');
  await answer(page, '保存成功');
  await shot(page, '16-posts-assign');
  await press(assign, '关闭');
  assert.strictEqual(query("SELECT u.usercode FROM userpost x JOIN useraccount u ON u.userid = x.userid JOIN posts p ON p.postid = x.postid WHERE p.postcode = 'P_AUD16'"), 'wangwu');

  await press(grid, 'P_AUD16');
  await press(page, '停用');
  await answer(page, '是否要停用岗位', '是');
  await answer(page, '停用成功');
  assert.strictEqual(query("SELECT status FROM posts WHERE postcode = 'P_AUD16'"), 'S');
  await press(page, '停用');
  await answer(page, '已经停用');

  await press(grid, 'AUDITORD010101');
  await press(page, '删除');
  await press(page, '保存');
  await answer(page, '保存成功');
  await grid.getByText('P_AUD16', { exact: true }).waitFor();
  await shot(page, '16-posts');
  assert.strictEqual(await grid.getByText('AUDITORD010101').count(), 0);
  assert.strictEqual(query("SELECT COUNT(*) FROM posts WHERE postcode = 'AUDITORD010101'"), '0');
  await page.close();
});

test('users: add with a picked post, ID types, reset password and log in with it, move to another department, delete', async () => {
  const page = await openPage('组织权限', '用户管理', '#UxTreeView1');
  const users = page.locator('#GRID_USERACCOUNT');
  // With the tree's root selected, as the page opens, 部门调整 opens its dialog without a department.
  await press(page, '部门调整');
  await press(dialog(page, '调整用户部门'), '关闭');
  await press(page.locator('#UxTreeView1'), '[D0101]信息部');
  await users.getByText('wangwu', { exact: true }).waitFor();
  await press(page, '开始查询');
  await answer(page, '请至少输入一个查询条件');

  await press(page, '新增');
  await shows(page, 'txtUSERNAME', '新用户');
  await press(page, '保存');
  await answer(page, '用户没有定义岗位将不能登录', '是');
  await answer(page, '【用户账号】值不能为空');
  await fill(page, 'txtUSERCODE', 'zhaoliu');
  await fill(page, 'txtUSERNAME', '赵六');
  await page.locator('#dcmbIDTYPEID .x-form-trigger').first().click();
  assert.deepStrictEqual(await page.locator('.x-combo-list-item:visible').allTextContents(), ['身份证', '护照', '军官证']);
  await page.locator('.x-combo-list-item:visible').getByText('护照', { exact: true }).click();
  await fill(page, 'txtIDNO', 'E16001');
  await press(page, '岗位信息');
  // The post toolbar's first button (增加岗位) opens the post picker 88010004.
  await page.locator('#UxPanel10 > .x-toolbar .x-btn').first().click();
  const posts = dialog(page, '用户岗位选择');
  await press(posts, 'P_CLERK');
  await press(posts, '选择');
  await page.locator('#GRID_POST').getByText('信息部业务岗', { exact: true }).waitFor();
  await press(page, '保存');
  await answer(page, '保存成功');
  await users.getByText('zhaoliu', { exact: true }).waitFor();
  assert.strictEqual(query("SELECT u.username, u.idtypeid, u.idno, u.passwd = MD5('888888'), p.postcode FROM useraccount u JOIN userpost x ON x.userid = u.userid JOIN posts p ON p.postid = x.postid WHERE u.usercode = 'zhaoliu'"),
    '赵六\t2\tE16001\t1\tP_CLERK');

  // Reset 王五's password to the default one (no mail: the page writes 888888, or Abcd1234? with strong passwords).
  await press(users, 'wangwu');
  await shows(page, 'txtUSERCODE', 'wangwu');
  await press(page, '重置密码');
  await answer(page, '是否重置密码', '是');
  await answer(page, '密码重置成功');
  assert.strictEqual(query("SELECT passwd = MD5('888888') FROM useraccount WHERE usercode = 'wangwu'"), '1');
  const wangwu = await openPortal();
  wangwu.setDefaultTimeout(60000);
  await login(wangwu, 'wangwu', '888888');
  await wangwu.getByText('欢迎您！').waitFor();
  await shot(wangwu, '16-users-reset-login');
  await wangwu.close();

  // Move 赵六 to 运维组 (88010005, its department picked with 88010006).
  await press(page, '部门调整');
  const move = dialog(page, '调整用户部门');
  await press(move.locator('#UxTreeView1'), '[D0101]信息部');
  await press(move.locator('#UxGrid1'), 'zhaoliu');
  await move.locator('#txtDEPTNAME button').first().click();
  const depts = dialog(page, '部门选择');
  await press(depts, '[D010102]运维组');
  await press(depts, '选中');
  await shows(move, 'txtDEPTNAME', '[D010102]运维组');
  await press(move, '调整部门');
  await move.locator('#UxGrid2').getByText('[D010102]运维组', { exact: true }).waitFor();
  await press(move, '保存');
  await answer(page, '你确定要调整吗', '是');
  await answer(page, '部门调整成功');
  await shot(page, '16-users-move');
  await press(move, '关闭');
  assert.strictEqual(query("SELECT deptid FROM useraccount WHERE usercode = 'zhaoliu'"), '52');

  await press(page.locator('#UxTreeView1'), '[D010102]运维组');
  await press(users, 'zhaoliu');
  await shows(page, 'txtUSERCODE', 'zhaoliu');
  await press(page, '删除');
  await answer(page, '是否删除所选数据', '是');
  await answer(page, '删除成功');
  await shot(page, '16-users');
  assert.strictEqual(await users.getByText('zhaoliu').count(), 0);
  assert.strictEqual(query("SELECT COUNT(*) FROM useraccount WHERE usercode = 'zhaoliu'"), '0');
  await page.close();
});
