// Page 9903118 (multi-language dictionary) on the generic data service: the grid loads when the page opens, an added
// text is saved and gets its new number, a repeated text is refused with its message, the export hands out a file.
const { test } = require('node:test');
const assert = require('node:assert');
const { openPortal, login, shot } = require('../portal');

test('dictionary texts: loaded at start, an added text saved, a repeated one refused, the table exported', async () => {
  const page = await openPortal();
  await login(page);
  // the group and the scene are both called 多语维护: the scene is the menu's third level
  await page.getByText('多语言', { exact: true }).first().hover();
  await page.locator('.channelMenu_Menu3').getByText('多语维护', { exact: true }).click();
  await page.getByText('多语字典维护', { exact: true }).first().click();
  await page.locator('.x-grid3-row').getByText('频道名称').waitFor();

  const bar = page.locator('.x-toolbar');
  const add = async (text, module) => {
    await bar.getByText('新增', { exact: true }).click();
    await page.locator('#txtDICTNAME input').fill(text);
    await page.locator('#txtMODULEID input').fill(module);
    await page.locator('#txtMODULEID input').press('Tab');
    await bar.getByText('保存', { exact: true }).click();
  };
  await add('浏览器测试', '9903118');
  await page.getByText('保存成功!').waitFor();
  const saved = page.locator('.x-grid3-row', { hasText: '浏览器测试' });
  assert.match(await saved.locator('.x-grid3-td-dictid').innerText(), /^\d{6,}$/);
  await shot(page, 'dictionary-saved');

  await add('保存', '99010101');
  await page.getByText('模块[99010101]已有文本[保存]，不能重复').waitFor();
  await shot(page, 'dictionary-duplicate');
  await page.getByRole('button', { name: '确定' }).click();

  await bar.getByText('导出', { exact: true }).click();
  const href = await page.getByText('9903118.xls').getAttribute('href');
  assert.match(await (await fetch(href)).text(), /浏览器测试,9903118/);
  await page.close();
});
