// The portal as a user runs it, for the browser-level tests: the server (001_calnotor's jar) and the
// portal web app (002_congou's war in Jetty's runner), both from the build, on a freshly loaded
// database; headless Chromium through playwright-core.
// Settings: E2E_DB (database, default test), E2E_SERVER_PORT (8081), E2E_PORTAL_PORT (8080),
// CHROMIUM (/usr/bin/chromium). The portal's copy of portal.json has the captcha turned off, and so has the server.
// The server reads its configuration from configDir (config.path), where a test may put the ini files it needs
// (e.g. sendmail.ini).
const { spawn, execSync } = require('node:child_process');
const fs = require('node:fs');
const os = require('node:os');
const path = require('node:path');
const { chromium } = require('playwright-core');

const root = path.resolve(__dirname, '..');
const db = process.env.E2E_DB || 'test';
const serverPort = Number(process.env.E2E_SERVER_PORT || 8081);
const portalPort = Number(process.env.E2E_PORTAL_PORT || 8080);
const portalUrl = `http://127.0.0.1:${portalPort}/`;
const shots = path.join(root, 'e2e', 'screenshots');
const configDir = path.join(os.tmpdir(), `e2e-config-${portalPort}`);
const children = [];
let browser;

async function waitFor(url, seconds) {
  for (let i = 0; i < seconds * 2; i++) {
    try {
      if ((await fetch(url)).ok) return;
    } catch (e) {
      // not up yet
    }
    await new Promise((r) => setTimeout(r, 500));
  }
  throw new Error(`${url} did not answer in ${seconds} s`);
}

function start(name, args, cwd) {
  const log = fs.openSync(path.join(os.tmpdir(), `e2e-${name}-${portalPort}.log`), 'w');
  const child = spawn('java', args, { cwd, stdio: ['ignore', log, log] });
  children.push(child);
  return child;
}

/** Loads the schema, starts the server and the portal web app, and opens the browser. */
async function startAll() {
  execSync(`mariadb -uroot ${db} < 001_calnotor/src/main/resources/db/calnotor.sql`, { cwd: root });
  const work = fs.mkdtempSync(path.join(os.tmpdir(), 'e2e-'));
  // The server's configuration folder (config.path): its property files, and the ini files a test puts there.
  fs.rmSync(configDir, { recursive: true, force: true });
  fs.mkdirSync(configDir);
  for (const file of ['dataSource.properties', 'portal.properties']) {
    fs.copyFileSync(path.join(root, '001_calnotor/src/main/resources', file), path.join(configDir, file));
  }
  start('server', ['--add-opens', 'java.base/java.lang=ALL-UNNAMED', '-XX:-ShowCodeDetailsInExceptionMessages',
    `-Dcalnotor.dataSource.mallpub.url=jdbc:mariadb://127.0.0.1:3306/${db}`,
    '-jar', path.join(root, '001_calnotor/target/calnotor-server-1.0.0-SNAPSHOT.jar'), `--server.port=${serverPort}`,
    `--config.path=file:${configDir}/`, '--esb.login.captcha=false'], work);
  const war = path.join(work, 'portal');
  fs.cpSync(path.join(root, '002_congou/target/calnotor-congou-1.0.0-SNAPSHOT'), war, { recursive: true });
  fs.writeFileSync(path.join(war, 'esb.properties'), `host=127.0.0.1\nport=${serverPort}\n`);
  const config = JSON.parse(fs.readFileSync(path.join(war, 'portal.json'), 'utf8'));
  config.verifyCodePath = '';
  config.flowMapPath = `http://127.0.0.1:${serverPort}/esb/download/bpmprocessimage`;
  fs.writeFileSync(path.join(war, 'portal.json'), JSON.stringify(config));
  start('portal', ['-jar', path.join(root, '002_congou/target/jetty-runner.jar'), '--port', String(portalPort), war], work);
  await waitFor(`http://127.0.0.1:${serverPort}/esb/`, 120);
  await waitFor(`${portalUrl}portal.html`, 120);
  fs.mkdirSync(shots, { recursive: true });
  browser = await chromium.launch({
    executablePath: process.env.CHROMIUM || '/usr/bin/chromium',
    args: ['--no-sandbox', '--disable-gpu', '--disable-background-networking', '--disable-component-update', '--no-first-run'],
  });
}

async function stopAll() {
  if (browser) await browser.close();
  for (const child of children) child.kill();
}

/** A new page of the portal (1280x800), its dialogs accepted, at the login page once it is ready for typing (it
 * fills in a remembered login 500 ms after it shows, then focuses the user name: what is typed before is lost). */
async function openPortal() {
  const page = await browser.newPage({ viewport: { width: 1280, height: 800 } });
  page.on('dialog', (dialog) => dialog.accept());
  await page.goto(`${portalUrl}portal.html`);
  await page.waitForFunction(() => document.activeElement === document.querySelector('input.gwt-TextBox'));
  return page;
}

/** Fills in the login page and presses its login button. */
async function login(page, user = 'admin', password = 'admin') {
  await page.locator('input.gwt-TextBox').first().fill(user);
  await page.locator('input[type=password]').fill(password);
  await page.locator('.butLogin').click();
}

/** Opens a scene from the channel menu (hover the channel, click the scene) and waits for its tab. */
async function openScene(page, channel, scene) {
  await page.getByText(channel, { exact: true }).first().hover();
  await page.getByText(scene, { exact: true }).first().click();
  await page.locator('.x-tab-strip-text, .gwt-TabLayoutPanelTab').getByText(scene).first().waitFor();
}

/** The rows of a query on the test database, as text (tab-separated, no header). */
const query = (sql) => execSync(`mariadb -uroot -N ${db}`, { input: sql }).toString().trim();

async function shot(page, name) {
  await page.screenshot({ path: path.join(shots, `${name}.png`) });
}

module.exports = { startAll, stopAll, openPortal, login, openScene, shot, configDir, query };
