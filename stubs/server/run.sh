#!/bin/bash
# Starts the stub server (src/StubServer.java, stands in for the app's backend and Google services) in the background
# and waits until its port answers: run.sh [port=18080]; stops it: run.sh stop [port=18080]. PID and log in ${TMPDIR:-/tmp}.
DIR="$(cd "$(dirname "$0")" && pwd)"
if [ "$1" = stop ]; then PORT="${2:-18080}"; else PORT="${1:-18080}"; fi
PIDFILE="${TMPDIR:-/tmp}/stub-server-$PORT.pid"
LOG="${TMPDIR:-/tmp}/stub-server-$PORT.log"
answers() { (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null; }
if [ "$1" = stop ]; then
  PID="$(cat "$PIDFILE" 2>/dev/null)"
  if [ -n "$PID" ] && kill "$PID" 2>/dev/null; then
    for _ in $(seq 1 50); do kill -0 "$PID" 2>/dev/null || break; sleep 0.1; done
  fi
  rm -f "$PIDFILE"
  exit 0
fi
if [ -f "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null && answers; then exit 0; fi
java "$DIR/src/StubServer.java" "$PORT" "$DIR/data" >"$LOG" 2>&1 &
echo $! >"$PIDFILE"
for _ in $(seq 1 150); do
  answers && exit 0
  kill -0 "$(cat "$PIDFILE")" 2>/dev/null || { echo "stub server failed to start:" >&2; cat "$LOG" >&2; rm -f "$PIDFILE"; exit 1; }
  sleep 0.2
done
echo "stub server did not answer on port $PORT (log: $LOG)" >&2
exit 1
