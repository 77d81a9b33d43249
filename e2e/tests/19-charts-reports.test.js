// Chart and report modules: 88020002 OpenFlashChart and 88020001 FusionChart draw runtime.chart.chartDemo's
// rows (through the chart stand-in stubs/charts.js), 88020005 URLReportForm embeds the report server stand-in and its
// chart (system data set 990001), paging, language and export buttons reach it, and a URL module's page gets the
// input wizards of system data set 999981 (page 99010203's template description: 254 characters + 60 for its wizard).
const { test } = require('node:test');
const assert = require('node:assert');
const { openPortal, login, shot } = require('../portal');

async function openModule(page, channel, scene, module) {
  await login(page);
  await page.getByText(channel, { exact: true }).first().hover();
  await page.locator('.channelMenu_Menu3').getByText(scene, { exact: true }).click();
  await page.locator('.x-grid3-row').getByText(module, { exact: true }).first().click();
}

for (const [module, swf] of [['图表(OpenFlashChart)', /open-flash-chart\.swf/], ['图表(FusionChart)', /\/Line\.swf$/]]) {
  test(`${module} draws the twelve months of the chart service`, async () => {
    const page = await openPortal();
    await openModule(page, '首页组件', '图表报表', module);
    const chart = page.locator('svg[data-kind=line] >> visible=true');
    await chart.locator('circle.value').nth(11).waitFor();
    assert.strictEqual(await chart.locator('circle.value').count(), 12);
    assert.match(await chart.locator('xpath=..').getAttribute('data-swf'), swf);
    assert.strictEqual(await chart.locator('circle.value title').first().textContent(), '1月: 1120');
    assert.strictEqual(await chart.locator('circle.value title').last().textContent(), '12月: 1390');
    await shot(page, `19-${module.replace(/\W/g, '')}`);
    await page.close();
  });
}

test('report 88020005: the report server page, its chart, paging, language and export buttons', async () => {
  const page = await openPortal();
  await openModule(page, '首页组件', '图表报表', '报表');
  const report = page.frameLocator('iframe[src*="/BirtReport/run/"]');
  const param = (name) => report.locator(`tr[data-param="${name}"] td`).last();
  await report.getByText('Report: monthsales.rptdesign').waitFor();
  assert.strictEqual(await param('__format').textContent(), 'html');
  const bar = page.locator('.x-toolbar').last();
  await bar.getByText('图表', { exact: true }).click();
  await page.getByText('条形图', { exact: true }).click();
  await param('__charttype').getByText('chart_bar').waitFor();
  await bar.locator('button').nth(4).click(); // first, previous, page box, next: the next page
  await param('__page').getByText('2').waitFor();
  await bar.getByText('Language', { exact: true }).click();
  await page.getByText('English', { exact: true }).click();
  await param('__locale').getByText('en').waitFor();
  assert.strictEqual(await param('__charttype').textContent(), 'chart_bar');
  await shot(page, '19-report');
  await bar.getByText('导出', { exact: true }).click();
  await page.getByText('导出成Excel', { exact: true }).click();
  const href = await page.getByText('88020005.xls').getAttribute('href');
  assert.match(href, /\/BirtReport\/run\/\?__report=monthsales\.rptdesign.*__format=xls/);
  assert.match(await (await fetch(href)).text(), /Report server stand-in/);
  await page.close();
});

test('a URL module\'s page gets the input wizards: 99010203\'s template description takes 254 + 60 characters', async () => {
  const page = await openPortal();
  await openModule(page, '首页组件', '个人桌面', '首页模板(网页)');
  const frame = page.frameLocator('iframe[src*="business.html"]');
  await frame.locator('.x-grid3-row').getByText('系统管理员首页').click();
  await frame.locator('.x-toolbar').getByText('修改', { exact: true }).click();
  const description = frame.locator('#txtMAINPAGEDESC input');
  const enter = async (length) => {
    await description.fill('说'.repeat(length));
    await description.press('Tab');
    return description.getAttribute('class');
  };
  assert.doesNotMatch(await enter(300), /x-form-invalid/);
  assert.match(await enter(315), /x-form-invalid/);
  await shot(page, '19-wizard');
  await page.close();
});
