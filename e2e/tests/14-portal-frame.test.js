// The jobs of the portal frame: navigation and tabs, the home page, the dialogs (post, main page,
// passwords, re-login, exit, idle logout) and URL modules in an iframe tab.
const { test } = require('node:test');
const assert = require('node:assert');
const fs = require('node:fs');
const net = require('node:net');
const path = require('node:path');
const { openPortal, login, shot, configDir } = require('../portal');

function visible(locator) {
  return locator.filter({ visible: true });
}

/** Points at an icon that shows a second icon on hover (the portal's hover icons) and clicks the one shown then. */
async function hoverClick(images) {
  const box = await visible(images).first().boundingBox();
  await images.page().mouse.move(0, 0);
  await images.page().mouse.move(box.x + box.width / 2, box.y + box.height / 2);
  await visible(images).first().click();
}

/** Opens a scene of several modules from the channel menu: its list of modules in a tab of its own. */
async function openSceneList(page, channel, scene) {
  await page.getByText(channel, { exact: true }).first().hover();
  await page.getByText(scene, { exact: true }).last().click();
  await page.locator('.homePage_TabLabel', { hasText: `${scene}场景` }).waitFor();
}

function link(page, name) {
  return visible(page.locator('.linkLabel', { hasText: name })).first();
}

function tabLabel(page, name) {
  return page.locator('.homePage_TabLabel', { hasText: name });
}

/** Closes a tab of the tab strip with its close (x) icon. */
async function closeTab(page, name) {
  await tabLabel(page, name).hover();
  const tab = page.locator('.homePage_TabLabel_Bg, .homePage_TabLabel_Bg_Select', { has: tabLabel(page, name) });
  await hoverClick(tab.locator('img.dialogClose'));
}

/** A GXT message box with this text, and its button. */
async function answer(page, text, button) {
  await page.locator('.x-window', { hasText: text }).getByRole('button', { name: button }).click();
}

/** Serves portal.json to this page with some settings changed, then reloads the login page. */
async function withSettings(page, settings) {
  await page.route('**/portal.json*', async (route) => {
    const reply = await route.fetch();
    await route.fulfill({ response: reply, json: { ...(await reply.json()), ...settings } });
  });
  await page.reload();
  await page.locator('input[type=password]').waitFor();
}

/** The iframe page's wizard lookup (generic data service) may answer with a message box: closed when shown. */
async function closeFrameMessage(frame) {
  const ok = frame.locator('.x-window').getByRole('button', { name: '确定' });
  if (await ok.isVisible()) await ok.click();
}

test('navigation: scene, module tabs, search, tab limit, the list of open tabs, close one and close all', async () => {
  const page = await openPortal();
  await withSettings(page, { maxTabItem: '10' });
  await login(page);
  await openSceneList(page, '多语言', '多语维护');
  for (const name of ['多语语种', '多语字典维护', '多语翻译']) await link(page, name).waitFor();
  await shot(page, '14-nav-scene');
  await link(page, '多语翻译').click();
  await visible(page.getByText('9903119', { exact: true })).waitFor();
  await page.locator('.homePage_scene_detailcur', { hasText: '多语翻译' }).waitFor();
  await shot(page, '14-nav-module');

  const search = page.locator('.homePage_Channel_SearchInput');
  await search.click();
  await search.fill('岗位');
  await search.press('Enter');
  const found = ['批量生成岗位', '批量指定岗位', '用户岗位选择', '岗位配置', '岗位模块授权', '模块角色岗位授权'];
  for (const name of found) await link(page, name).waitFor();
  await shot(page, '14-nav-search');
  for (const name of found) {
    await link(page, name).click();
    await tabLabel(page, name.slice(0, 5)).first().waitFor();
    await tabLabel(page, '搜索结果').click();
  }
  // ten tabs open: the eleventh is refused
  await openSceneList(page, '多语言', '多语维护');
  await link(page, '多语语种').click();
  await page.getByText('打开的页面太多，请先关闭部分页面！').waitFor();
  await shot(page, '14-nav-limit');
  await answer(page, '打开的页面太多', '确定');

  await closeTab(page, '多语维护场景');
  await tabLabel(page, '多语维护场景').waitFor({ state: 'detached' });
  await page.locator('.homePage_TabLabel_More').click();
  const list = page.locator('.moreWindowMenu_bg');
  for (const name of ['首页', '多语翻译', '搜索结果', '岗位配置', '/2']) await list.getByText(name, { exact: true }).waitFor();
  await shot(page, '14-nav-more');
  await list.getByText('多语翻译', { exact: true }).click();
  await visible(page.getByText('9903119', { exact: true })).waitFor();
  await page.locator('.homePage_TabLabel_More').click();
  await list.getByText('全部关闭').click();
  await page.locator('.homePage_TabLabel').first().waitFor();
  assert.deepStrictEqual((await page.locator('.homePage_TabLabel').allTextContents()).map((t) => t.trim()), ['首页']);
  await page.locator('.desktop_personinfo_text_normal', { hasText: 'admin' }).waitFor();
  await shot(page, '14-nav-closeall');
  await page.close();
});

test('home page: plugins, favourites, to-dos and their process image and module, notices read', async () => {
  const page = await openPortal();
  await login(page);
  await page.locator('.desktop_personinfo_text_normal', { hasText: 'admin' }).waitFor();
  for (const name of ['功能注册', '频道场景', '用户管理', '角色模块授权']) {
    await page.locator('.desktop_commonMenu_name', { hasText: name }).waitFor();
  }
  for (const name of ['采购申请流程 【1】', '费用报销流程 【1】', '系统公告 【2】']) await page.getByText(name).waitFor();
  await shot(page, '14-home');
  // a plugin's title shows it alone, a second click shows all again
  await page.locator('.mouseHand', { hasText: '个人中心' }).click();
  await page.locator('.desktop_commonMenu_name', { hasText: '用户管理' }).waitFor({ state: 'hidden' });
  await page.locator('.mouseHand', { hasText: '个人中心' }).click();
  await page.locator('.desktop_commonMenu_name', { hasText: '用户管理' }).click();
  await page.getByText('[D01]总部').waitFor();
  await page.locator('img[title="返回首页"]').click();

  await visible(page.getByText('采购申请流程 【1】')).click();
  const row = page.locator('.x-grid3-row', { hasText: 'PO-2026-001' });
  await row.getByText('采购申请 PO-2026-001 待审批').waitFor();
  await row.locator('img.mouseHand').click();
  const image = page.locator('img[src*="/esb/download/bpmprocessimage?billid=PO-2026-001"]');
  await image.waitFor();
  await page.waitForFunction((img) => img.complete && img.naturalWidth > 0, await image.elementHandle());
  await shot(page, '14-home-flow');
  await tabLabel(page, '待办事项').click();
  await row.locator('.linkLabel', { hasText: 'PO-2026-001' }).click();
  const frame = page.frameLocator('iframe.Uxpage_Frame');
  await frame.getByText('[D01]总部').waitFor();
  await closeFrameMessage(frame);
  await tabLabel(page, '采购申请').waitFor();
  await shot(page, '14-home-todo-module');

  await page.locator('img[title="返回首页"]').click();
  await visible(page.getByText('系统公告 【2】')).click();
  const notice = page.locator('.x-grid3-row', { hasText: '新用户已开通' });
  await notice.locator('b', { hasText: '信息部新用户账号已开通。' }).waitFor();
  await notice.dblclick();
  const detail = page.locator('.x-window', { hasText: '消息详情' });
  await detail.locator('textarea').waitFor();
  assert.strictEqual(await detail.locator('textarea').inputValue(), '信息部新用户账号已开通。');
  await shot(page, '14-home-notice');
  await detail.getByRole('button', { name: '标记已读' }).click();
  await notice.locator('b').first().waitFor({ state: 'detached' });
  await shot(page, '14-home-notice-read');
  await page.close();
});

test('dialogs: main page, post, recovered and forced password, password change, re-login, exit, idle logout', async () => {
  // change main page and post (administrator)
  let page = await openPortal();
  await login(page);
  await page.getByText('系统公告 【2】').waitFor();
  const home = page.locator('.homePage_TabLabel_Bg, .homePage_TabLabel_Bg_Select', { has: tabLabel(page, '首页') });
  await hoverClick(home.locator('img.dialogClose'));
  await page.getByText('系统管理员简洁首页').click();
  await answer(page, '主页切换', '确定');
  await answer(page, '你确定要切换到【系统管理员简洁首页】主页吗？', '是');
  await answer(page, '主页切换成功', '确定');
  for (const name of ['机构部门', '岗位配置']) await page.locator('.desktop_commonMenu_name', { hasText: name }).waitFor();
  await page.locator('.homePage_todo_detail', { hasText: '岗位配置' }).waitFor();
  await shot(page, '14-dialog-mainpage');
  await hoverClick(page.locator('.homePage_Post_Change'));
  await page.getByText('切换岗位', { exact: true }).click();
  await page.getByText('财务部管理岗').click();
  await answer(page, '请选择要切换到的岗位', '确定');
  await answer(page, '确定要切换到岗位[财务部管理岗]吗？', '是');
  await answer(page, '岗位切换成功', '确定');
  await page.locator('.desktop_personinfo_text_normal', { hasText: '财务部管理岗' }).first().waitFor();
  await page.locator('.channelName', { hasText: '系统设置' }).waitFor();
  assert.strictEqual(await page.locator('.channelName', { hasText: '组织权限' }).count(), 0);
  await shot(page, '14-dialog-post');
  await page.close();

  // forgotten password: the server mails a new one (sendmail.ini in its configuration folder, an SMTP sink here)
  const mails = [];
  const sink = net.createServer((socket) => {
    let text = '';
    let data = false;
    socket.write('220 sink\r\n');
    socket.on('data', (chunk) => {
      text += chunk.toString('latin1');
      for (let end; (end = text.indexOf(data ? '\r\n.\r\n' : '\r\n')) >= 0;) {
        const line = text.slice(0, end);
        text = text.slice(end + (data ? 5 : 2));
        if (data) mails.push(line);
        socket.write(data ? '250 OK\r\n' : /^DATA/i.test(line) ? '354 go on\r\n' : /^QUIT/i.test(line) ? '221 bye\r\n' : '250 OK\r\n');
        data = !data && /^DATA/i.test(line);
      }
    });
  });
  await new Promise((resolve) => sink.listen(0, '127.0.0.1', resolve));
  fs.writeFileSync(path.join(configDir, 'sendmail.ini'), ['[pwdmail]', 'server = 127.0.0.1', `port = ${sink.address().port}`,
    'user =', 'pwd =', 'key =', 'frommail = portal@localhost', 'fromname = Portal', 'subject = New password of {usercode}',
    'content = <p>User {usercode}, your new password is {passwd}</p>', ''].join('\n'));
  page = await openPortal();
  await page.getByText('忘记密码？').click();
  const recover = page.locator('.x-window', { hasText: '找回邮箱' });
  await recover.locator('input').nth(0).fill('u14');
  await recover.locator('input').nth(1).fill('u14@localhost');
  await recover.getByRole('button', { name: '确定' }).click();
  await page.getByText('新密码已发送到您的邮箱，请查收！').waitFor();
  await shot(page, '14-dialog-recover');
  sink.close();
  const mailed = /your new password is (\d+)/.exec(mails.join('\n'));
  assert.ok(mailed, 'the new password is mailed');
  await answer(page, '新密码已发送到您的邮箱', '确定');

  // the recovered password has no change date: the portal asks for a new one and refuses to go on without
  await login(page, 'u14', mailed[1]);
  const modify = visible(page.locator('.x-window', { hasText: '原密码' }));
  await modify.getByText('[u14] 密码测试员').waitFor();
  await shot(page, '14-dialog-forced');
  await modify.getByRole('button', { name: '取消' }).click();
  await answer(page, '您必须修改密码后才能继续使用系统！', '确定');
  const passwords = modify.locator('input[type=password]');
  await passwords.nth(0).fill(mailed[1]);
  await passwords.nth(1).fill('Next#1402');
  await passwords.nth(2).fill('Next#1402');
  await modify.getByRole('button', { name: '确定' }).click();
  await answer(page, '密码修改成功！', '确定');
  await modify.waitFor({ state: 'hidden' });
  // change password from the toolbar, then re-login with the new one
  await page.locator('img[title="修改密码"]').click();
  await passwords.nth(0).fill('Next#1402');
  await passwords.nth(1).fill('Last#1403');
  await passwords.nth(2).fill('Last#1403');
  await modify.getByRole('button', { name: '确定' }).click();
  await answer(page, '密码修改成功！', '确定');
  await hoverClick(page.locator('.homePage_Post_Change'));
  await page.getByText('重新登录', { exact: true }).click();
  await answer(page, '确定要重新登录吗？', '是');
  await page.locator('input[type=password]').waitFor();
  await login(page, 'u14', 'Last#1403');
  await page.locator('.desktop_personinfo_text_normal', { hasText: 'u14' }).waitFor();
  assert.strictEqual(await modify.count(), 0);
  await shot(page, '14-dialog-relogin');

  // exit: the portal opened in a window of its own logs out and closes it
  const [win] = await Promise.all([page.waitForEvent('popup'), page.evaluate(() => window.open(location.href))]);
  await win.locator('input[type=password]').waitFor();
  await login(win, 'u14', 'Last#1403');
  await win.getByText('欢迎您！').waitFor();
  await win.locator('img[title="退出系统"]').click();
  const logout = win.waitForRequest((request) => request.url().includes('service=runtime.user.userLogout'));
  const closed = win.waitForEvent('close');
  await answer(win, '确定要退出系统吗？', '是').catch((e) => { if (!win.isClosed()) throw e; });
  await logout;
  await closed;
  await page.close();

  // idle logout after the configured minutes (1 here) without a mouse move
  page = await openPortal();
  await page.clock.install();
  await withSettings(page, { timeout: '1' });
  await login(page);
  await page.getByText('欢迎您！').waitFor();
  await page.clock.runFor(2 * 60 * 1000 + 1000);
  await page.getByText('您已经1分钟没有操作，系统将退出登录，请重新登录。').waitFor();
  await shot(page, '14-dialog-timeout');
  await answer(page, '没有操作', '确定');
  await page.locator('input[type=password]').waitFor();
  await page.close();
});

test('URL module: opens in an iframe tab, the business page shows it; selecting and closing tabs reach that page', async () => {
  const page = await openPortal();
  await login(page);
  await openSceneList(page, '系统设置', '单据审批');
  await link(page, '费用报销').waitFor();
  await link(page, '采购申请').click();
  const iframe = page.locator('iframe.Uxpage_Frame');
  assert.match(await iframe.getAttribute('src'), /\/business\.html\?json=/);
  const frame = page.frameLocator('iframe.Uxpage_Frame');
  await frame.getByText('[D01]总部').waitFor();
  await closeFrameMessage(frame);
  await frame.getByText('99010304', { exact: true }).waitFor();
  await shot(page, '14-iframe-purchase');
  // the second module of the same business page opens in the same iframe
  await page.locator('.homePage_scene_detail', { hasText: '费用报销' }).click();
  await frame.getByText('[ADMIN]系统管理员').waitFor();
  await frame.getByText('99010304', { exact: true }).waitFor({ state: 'hidden' });
  assert.strictEqual(await iframe.count(), 1);
  await shot(page, '14-iframe-expense');
  await tabLabel(page, '采购申请').click();
  await frame.getByText('99010304', { exact: true }).waitFor();
  await frame.getByText('99010401', { exact: true }).waitFor({ state: 'hidden' });
  await closeTab(page, '费用报销');
  await tabLabel(page, '费用报销').waitFor({ state: 'detached' });
  await frame.getByText('99010401', { exact: true }).waitFor({ state: 'detached' });
  await frame.getByText('99010304', { exact: true }).waitFor();
  await shot(page, '14-iframe-closed');
  await page.close();
});
