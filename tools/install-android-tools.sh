#!/usr/bin/env bash
# Installs the Debian tools the build needs (aapt, the framework resources, unzip) when any is missing.
set -e
missing=""
command -v aapt >/dev/null 2>&1 || missing="$missing aapt"
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing="$missing android-framework-res"
command -v unzip >/dev/null 2>&1 || missing="$missing unzip"
if [ -n "$missing" ]; then
  echo "install-android-tools: installing$missing"
  apt-get update -qq && apt-get install -y -qq $missing >/dev/null
fi
