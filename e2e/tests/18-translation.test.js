// Pages 9903117 (languages, on the generic data service) and 9903119 (translations, on MultiLanguage and
// MultiLanguageComponent): a language added and saved, then found again; entries of a language and module queried,
// the count of identical entries of a clicked row, a translation saved, one given to all identical entries.
const { test } = require('node:test');
const assert = require('node:assert');
const { openPortal, login, shot } = require('../portal');

// the group and the scene are both called 多语维护: the scene is the menu's third level
async function openModule(name) {
  const page = await openPortal();
  await login(page);
  await page.getByText('多语言', { exact: true }).first().hover();
  await page.locator('.channelMenu_Menu3').getByText('多语维护', { exact: true }).click();
  await page.getByText(name, { exact: true }).first().click();
  return page;
}

test('languages: listed at start, an added language saved and found again', async () => {
  const page = await openModule('多语语种');
  await page.locator('#UxGrid1 .x-grid3-row').getByText('English').waitFor();
  const bar = page.locator('.x-toolbar');
  await bar.getByText('新增', { exact: true }).click();
  await page.locator('#txtLANGUAGEID input').fill('ja');
  await page.locator('#txtLANGUAGENAME input').fill('日本語');
  await page.locator('#txtDESCRIPTION input').fill('浏览器测试');
  await page.locator('#txtDESCRIPTION input').press('Tab');
  await bar.getByText('保存', { exact: true }).click();
  await page.getByText('保存成功!').waitFor();

  await bar.getByText('查找', { exact: true }).click();
  await page.getByRole('textbox', { name: '查找条件' }).fill('日本');
  await page.getByRole('button', { name: '确定' }).click();
  await page.locator('#UxGrid1 .x-grid3-row').getByText('English').waitFor({ state: 'detached' });
  const cells = async (col) => page.locator(`#UxGrid1 .x-grid3-row .x-grid3-td-${col}`).allInnerTexts();
  assert.deepStrictEqual([await cells('languageid'), await cells('description')], [['ja'], ['浏览器测试']]);
  await shot(page, 'languages-found');
  await page.close();
});

test('translations: queried by language and module, identical entries counted and translated, a translation saved', async () => {
  const page = await openModule('多语翻译');
  await page.locator('#UxDBComboBox1 input.x-form-text').click();
  for (const language of ['中文', 'English']) await page.locator('.x-combo-list-item', { hasText: language }).waitFor();
  await page.locator('.x-combo-list-item', { hasText: 'English' }).click();
  await page.locator('#UxTextField1 input').fill('99010102');
  await page.getByText('查询', { exact: true }).click();
  const row = (text) => page.locator('#UxGrid1 .x-grid3-row', { hasText: text });
  const count = page.locator('#UxLabel2');

  await row('频道名称').locator('.x-grid3-td-dictname').click();
  await count.getByText('1', { exact: true }).waitFor();
  await page.locator('#txtTRANSLATION input').fill('Channel name');
  await page.locator('#txtTRANSLATION input').press('Tab');
  await page.locator('.x-toolbar').getByText('保存', { exact: true }).click();
  await page.getByText('保存成功!').waitFor();

  // 保存 is a text of 99010101 (translated Save) and 99010102 (not translated yet)
  await row('保存').locator('.x-grid3-td-dictname').click();
  await count.getByText('2', { exact: true }).waitFor();
  await page.locator('#txtTRANSLATION input').fill('Store');
  await page.locator('#txtTRANSLATION input').press('Tab');
  const translated = page.waitForResponse((r) => r.url().includes('updateCongouDictItem'));
  await page.getByText('翻译相同词条', { exact: true }).click();
  await translated;
  await shot(page, 'translations-identical');

  await page.locator('#UxTextField1 input').fill('990101');
  await page.getByText('查询', { exact: true }).click();
  await row('功能编码').waitFor();
  const texts = async (col) => page.locator(`#UxGrid1 .x-grid3-row .x-grid3-td-${col}`).allInnerTexts();
  assert.deepStrictEqual(await texts('dictname'), ['功能编码', '功能名称', '保存', '保存', '频道名称']);
  assert.deepStrictEqual(await texts('translation'), ['Function code', 'Function name', 'Store', 'Store', 'Channel name']);
  await shot(page, 'translations-requeried');
  await page.close();
});
