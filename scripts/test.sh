#!/usr/bin/env bash
# Builds everything and runs all tests on a freshly prepared database.
set -euo pipefail
cd "$(dirname "$0")/.."
mariadb -uroot test < 001_calnotor/src/main/resources/db/calnotor.sql
mvn -B -q install
