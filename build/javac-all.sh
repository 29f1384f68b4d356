#!/usr/bin/env bash
# javac alone on .java files of src/main/java (default: all of them), against what the last
# `mvn compile` left in target/classes (the AAR classes, the included files and stubs/) and the
# dependency jars. Java files that the named ones use are read from src/main/java and stubs/ too.
# Kotlin files that are not in the build stay unresolved. Output: target/javac-all.log
# usage: build/javac-all.sh [file-or-folder ...]   (paths relative to src/main/java)
set -uo pipefail
cd "$(dirname "$0")/.."
[ -d target/classes ] || { echo "run mvn -B compile first" >&2; exit 2; }
[ -f target/cp.txt ] && [ target/cp.txt -nt pom.xml ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=compile >/dev/null
cp="target/classes:$(cat target/cp.txt):$(ls ~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar)"
out=target/javac-out; rm -rf "$out"; mkdir -p "$out"
if [ $# -eq 0 ]; then set -- .; fi
( cd src/main/java && find "$@" -name '*.java' ) | sed 's|^\./||; s|^|src/main/java/|' > target/javac-files.txt
find target/included-src -name R.java >> target/javac-files.txt 2>/dev/null
javac -proc:none -nowarn -encoding UTF-8 -Xmaxerrs 1000000 -implicit:none -d "$out" -cp "$cp" \
  -sourcepath src/main/java:stubs @target/javac-files.txt > target/javac-all.log 2>&1
echo "$(grep -c ': error:' target/javac-all.log) errors in $(grep ': error:' target/javac-all.log | cut -d: -f1 | sort -u | wc -l) files (target/javac-all.log)"
