#!/usr/bin/env bash
# Unzips every AAR's classes.jar and libs/*.jar into target/classes, and each AAR whole into
# target/aar-unpacked/<name> (res/, R.txt and the manifest, which the app module's aapt step reads).
set -euo pipefail
target="$1"
mkdir -p "$target/classes" "$target/aar-unpacked"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-unpacked/$name"
  [ -d "$dir" ] && continue
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$target/classes"; fi
  done
done
