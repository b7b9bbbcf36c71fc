#!/usr/bin/env bash
# Prepares the database of lannoren on this machine: installs MariaDB from Debian's packages if it
# is missing, starts it, creates the database and its user and loads src/main/sql/lannoren.sql.
set -e
cd "$(dirname "$0")/.."
if ! command -v mysqld_safe >/dev/null; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server mariadb-client >/dev/null
fi
if ! mysqladmin ping >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  (mysqld_safe >/dev/null 2>&1 &)
  for i in $(seq 60); do mysqladmin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mysql -e "CREATE DATABASE IF NOT EXISTS lannoren CHARACTER SET utf8mb4;
  CREATE USER IF NOT EXISTS 'lannoren'@'localhost' IDENTIFIED BY 'lannoren';
  GRANT ALL ON lannoren.* TO 'lannoren'@'localhost';"
mysql lannoren < src/main/sql/lannoren.sql
