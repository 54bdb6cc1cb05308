#!/usr/bin/env bash
# Installs what the build needs from Debian when it is missing: aapt2, framework-res.apk (aapt's -I), unzip.
set -e
command -v aapt2 >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] && command -v unzip >/dev/null && exit 0
apt-get update -qq
apt-get install -y -qq aapt android-framework-res unzip
