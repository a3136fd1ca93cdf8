#!/usr/bin/env bash
# Starts the app: the manifest's launcher activity under Robolectric, with the stand-in server
# from stubs/ serving the sample playlist and update file of stubs/sample/. Run as root (port 443).
set -e
cd "$(dirname "$0")"
sh setup.sh
java stubs/StubServer.java stubs/sample > /tmp/iptv-stub.log 2>&1 &
trap 'kill $!' EXIT
until (echo > /dev/tcp/127.0.0.1/443) 2>/dev/null; do sleep 0.2; done
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
