// Module authorisation pages: 99010501 grants modules and methods to a role, 99010502 to a post, 99010503
// assigns one module to roles and posts. Each grant is then seen in the menu of the seed user clerk (post 2 P_CLERK,
// role 2 CLERK), who holds no module before. A post's own grants take the place of its role's in the menu, so the
// role is granted first.
const { test } = require('node:test');
const assert = require('node:assert');
const { openPortal, login, shot, query } = require('../portal');

async function signIn(user, password) {
  const page = await openPortal();
  await login(page, user, password);
  return page;
}

/** The administrator's portal with a scene of the 组织权限 channel open (its page shows the module code). */
async function openAuthScene(scene, code) {
  const page = await signIn('admin', 'admin');
  await page.getByText('组织权限', { exact: true }).first().hover();
  await page.locator('.channelMenu_Menu3').getByText(scene, { exact: true }).click();
  await page.getByText(code, { exact: true }).waitFor();
  return page;
}

/** Presses the icon button of the toolbar (the first one in scope) whose tooltip is tip, as a user finds it; it shows an icon. */
async function pressTool(page, scope, tip) {
  const buttons = page.locator(scope).locator('.x-toolbar.x-border-panel').first().locator('button');
  for (let i = 0; i < await buttons.count(); i++) {
    await buttons.nth(i).hover();
    const shown = await page.locator('.x-tip').getByText(tip, { exact: true }).waitFor({ timeout: 1500 }).then(() => true, () => false);
    if (!shown) continue;
    assert.strictEqual(await buttons.nth(i).locator('img.x-btn-image').count(), 1);
    return buttons.nth(i).click();
  }
  throw new Error(`no button "${tip}" in ${scope}`);
}

async function pickChannel(page, channel) {
  await page.locator('#cmbSceneModule input[type=text]').click();
  await page.locator('.x-combo-list-item').getByText(channel, { exact: true }).click();
}

const treeNode = (page, tree, text) => page.locator(`#${tree} .x-tree3-el`, { hasText: text });
const gridRow = (page, grid, text) => page.locator(`#${grid} .x-grid3-row`, { hasText: text });
const column = (page, grid, name) => page.locator(`#${grid} .x-grid3-col-${name}`).allInnerTexts();

async function saved(page) {
  await page.getByText('保存成功！').waitFor();
  await page.getByRole('button', { name: '确定' }).click();
}

/** Logs clerk in, shows the channel's menu with the scene in it; the channels of the menu bar. */
async function clerkMenu(channel, scene, name) {
  const page = await signIn('clerk', 'clerk');
  await page.getByText(channel, { exact: true }).first().waitFor();
  const channels = await page.locator('.channelName').allInnerTexts();
  await page.getByText(channel, { exact: true }).first().hover();
  await page.locator('.channelMenu_Menu3').getByText(scene, { exact: true }).waitFor();
  await page.waitForTimeout(800); // the menu slides open
  await shot(page, name);
  await page.close();
  return channels;
}

test('99010501: a role gets a module and some of its methods; a user of the role sees the module in the menu', async () => {
  const page = await openAuthScene('角色模块授权', '99010501');
  await treeNode(page, 'UxTreeView2', '[CLERK]业务员').click();
  await pickChannel(page, '系统管理');
  // ticking the module shows its methods, all ticked; one of them is taken off
  await treeNode(page, 'UxTreeView1', '[99010403]用户管理').locator('.x-tree3-node-check').click();
  await gridRow(page, 'UxGrid4', 'reset').waitFor();
  assert.strictEqual(await page.locator('#UxGrid4 .x-grid3-row input:checked').count(), 9);
  await gridRow(page, 'UxGrid4', 'reset').locator('input').click();
  await pressTool(page, '#UxContentPanel4', '保存授权变更的模块和方法');
  await saved(page);

  await page.getByText('模块权限查询', { exact: true }).click();
  await gridRow(page, 'UxGrid1', '99010403').locator('.x-grid3-col-modulecode').click();
  await gridRow(page, 'UxGrid2', 'save').waitFor();
  assert.deepStrictEqual(await column(page, 'UxGrid2', 'methodcode'), ['add', 'cancel', 'chgdept', 'del', 'delete', 'edit', 'repeal', 'save']);
  await shot(page, '17-role-auth');
  await page.close();

  await clerkMenu('组织权限', '用户管理', '17-role-auth-clerk');
});

test('99010502: a post gets a module and some of its methods; its user sees the module in the menu', async () => {
  query("UPDATE department SET depttypeid = NULL WHERE deptid = '3'"); // a department without a type
  const page = await openAuthScene('岗位模块授权', '99010502');
  const errors = [];
  page.on('pageerror', (e) => errors.push(e.message));
  await treeNode(page, 'UxTreeView1', '[D0102]财务部').locator('.x-tree3-node-text').click();
  await page.waitForTimeout(500);
  query("UPDATE department SET depttypeid = 'DEPT' WHERE deptid = '3'");
  assert.deepStrictEqual(errors, []);
  await treeNode(page, 'UxTreeView1', '[D0101]信息部').locator('.x-tree3-node-text').click();
  await gridRow(page, 'UxGrid1', 'P_CLERK').locator('.x-grid3-col-postcode').click();
  await pickChannel(page, '系统管理');
  await treeNode(page, 'UxTreeView2', '[99010304]机构部门').locator('.x-tree3-node-check').click();
  await gridRow(page, 'UxGrid3', 'delete').waitFor();
  await gridRow(page, 'UxGrid3', 'delete').locator('input').click();
  await pressTool(page, '#UxContentPanel6', '保存授权变更的模块和方法');
  await saved(page);

  await page.getByText('模块查询', { exact: true }).click();
  await gridRow(page, 'UxGrid4', '99010304').locator('.x-grid3-col-modulecode').click();
  await gridRow(page, 'UxGrid5', 'save').waitFor();
  assert.deepStrictEqual(await column(page, 'UxGrid5', 'methodcode'), ['add', 'edit', 'repeal', 'save']);
  await shot(page, '17-post-auth');
  await page.close();

  await clerkMenu('组织权限', '机构部门', '17-post-auth-clerk');
});

test('99010503: a module assigned to a role and a post with a method right; the post\'s user sees it until it is taken away', async () => {
  const page = await openAuthScene('模块角色岗位授权', '99010503');
  await pickChannel(page, '系统管理');
  await treeNode(page, 'UxTreeView1', '[99010202]数据节点').locator('.x-tree3-node-text').click();
  await gridRow(page, 'UxGrid2', 'ADMIN').waitFor();

  // roles: CLERK from the available ones to the selected ones, saved; then one method right of CLERK
  await page.locator('#btnRoles').click();
  await gridRow(page, 'UxGrid3', 'CLERK').locator('.x-grid3-row-checker').click();
  await page.locator('#btnRolesAdd').click();
  await pressTool(page, '#UxPanel16', '保存');
  await saved(page);
  await gridRow(page, 'UxGrid2', 'CLERK').locator('.x-grid3-col-rolecode').click();
  await gridRow(page, 'UxGrid4', 'issue').locator('input').click();
  await pressTool(page, '#UxContentPanel8', '保存');
  await saved(page);
  await gridRow(page, 'UxGrid2', 'ADMIN').locator('.x-grid3-col-rolecode').click();
  await gridRow(page, 'UxGrid2', 'CLERK').locator('.x-grid3-col-rolecode').click();
  // CLERK's method list replaces ADMIN's (all ticked) once it has loaded: only the saved right is ticked
  await page.waitForFunction(() => document.querySelectorAll('#UxGrid4 .x-grid3-row input:checked').length === 1);
  await gridRow(page, 'UxGrid4', 'issue').locator('input:checked').waitFor();

  // posts: the same for P_CLERK
  await page.getByText('岗位授权', { exact: true }).click();
  await gridRow(page, 'UxGrid15', 'P_ADMIN').waitFor();
  await page.locator('#btnPosts').click();
  await gridRow(page, 'UxGrid16', 'P_CLERK').locator('.x-grid3-row-checker').click();
  await page.locator('#btnPostsAdd').click();
  await pressTool(page, '#UxPanel22', '保存');
  await saved(page);
  await gridRow(page, 'UxGrid15', 'P_CLERK').locator('.x-grid3-col-postcode').click();
  await gridRow(page, 'UxGrid17', 'save').locator('input').click();
  await pressTool(page, '#UxPanel24', '保存');
  await saved(page);
  await shot(page, '17-module-auth');
  await clerkMenu('系统设置', '数据节点', '17-module-auth-clerk');

  // the post's assignment taken away again
  await gridRow(page, 'UxGrid15', 'P_CLERK').locator('.x-grid3-col-postcode').click();
  await page.locator('#btnPostsDel').click();
  await pressTool(page, '#UxPanel22', '保存');
  await saved(page);
  await gridRow(page, 'UxGrid16', 'P_CLERK').waitFor();
  assert.deepStrictEqual(await column(page, 'UxGrid15', 'postcode'), ['P_ADMIN']);
  await page.close();
  assert.deepStrictEqual(await clerkMenu('组织权限', '机构部门', '17-module-removed-clerk'), ['组织权限']);
});
