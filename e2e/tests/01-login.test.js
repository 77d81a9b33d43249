// The portal starts and the login works.
const { test } = require('node:test');
const { openPortal, login, openScene, shot } = require('../portal');

test('login page; the administrator reaches the portal frame with its channel menu', async () => {
  const page = await openPortal();
  await shot(page, 'login');
  await login(page);
  await page.getByText('欢迎您！').waitFor();
  for (const channel of ['系统设置', '组织权限', '多语言']) await page.getByText(channel, { exact: true }).first().waitFor();
  await shot(page, 'portal');
  await page.close();
});

test('a wrong password shows the server\'s message, an empty user name the page\'s own check', async () => {
  const page = await openPortal();
  await login(page, 'admin', 'wrong');
  await page.getByText('登录用户或密码不正确').waitFor();
  await page.getByText('确定').click();
  await login(page, '', 'admin');
  await page.getByText('请输入用户名！').waitFor();
  await page.close();
});

test('a scene opens from the channel menu in a tab of its own', async () => {
  const page = await openPortal();
  await login(page);
  await openScene(page, '组织权限', '用户管理');
  await page.getByText('[D01]总部').waitFor();
  await shot(page, 'scene');
  await page.close();
});
