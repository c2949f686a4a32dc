#!/bin/bash
# Starts the app as it is run here: the stand-in ads server from stubs/ on loopback, then the
# launcher activity under Robolectric with the JVM's HTTP proxy pointed at that server. The
# server is stopped afterwards.
set -e
cd "$(dirname "$0")"
PORT=${PORT:-8765}
java stubs/ads-server/AdsServer.java "$PORT" &
server=$!
trap 'kill $server' EXIT
for i in $(seq 50); do (exec 3<>/dev/tcp/localhost/$PORT) 2>/dev/null && break; sleep 0.2; done
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dhttp.proxyHost=localhost -Dhttp.proxyPort="$PORT"
