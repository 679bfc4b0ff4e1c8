#!/bin/bash
# Starts the stand-in game server (its console stays in this terminal) and the game in the
# MicroEmulator window (its log goes to target/emulator.log). The setting game.port (default
# 9876) is the port of both.
cd "$(dirname "$0")"
PORT=${GAME_PORT:-9876}
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt || exit 1
java -Dgame.port=$PORT -cp "target/classes:$(cat target/cp.txt)" org.microemu.app.Main main.GameMidlet > target/emulator.log 2>&1 &
GAME=$!
java stubs/GameServer.java $PORT
kill $GAME
