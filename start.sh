#!/usr/bin/env bash
# The start command: builds if needed, then runs the launcher under Robolectric with the backend
# stand-in, prints the registration result and writes target/main-screen.png.
set -euo pipefail
cd "$(dirname "$0")"
.ci/prosody/start
mvn -q -B test-compile exec:java@start
