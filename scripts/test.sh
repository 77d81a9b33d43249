#!/usr/bin/env bash
# Builds everything and runs all tests on a freshly prepared database, then the browser-level tests
# (e2e/: both servers started from the build, headless Chromium).
set -euo pipefail
cd "$(dirname "$0")/.."
mariadb -uroot test < 001_calnotor/src/main/resources/db/calnotor.sql
mvn -B -q install
(cd e2e && npm ci --silent --no-audit --no-fund && node run.js)
