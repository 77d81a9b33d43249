// Runs every browser-level test (tests/*.test.js) against one start of the server and the portal.
const { before, after } = require('node:test');
const fs = require('node:fs');
const path = require('node:path');
const portal = require('./portal');

before(portal.startAll, { timeout: 300000 });
after(portal.stopAll);
const only = process.argv[2];
for (const file of fs.readdirSync(path.join(__dirname, 'tests')).sort()) {
  if (file.endsWith('.test.js') && (!only || file.includes(only))) require(path.join(__dirname, 'tests', file));
}
