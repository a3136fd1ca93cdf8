#!/bin/sh
# Installs what the build needs beside Java and Maven: Debian's aapt v1, the framework it links
# against, and unzip for the AARs. Run as root.
set -e
if ! dpkg -s aapt android-framework-res unzip >/dev/null 2>&1; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y aapt android-framework-res unzip
fi
test -f /usr/share/android-framework-res/framework-res.apk
