#!/usr/bin/env bash
# generate-sources of the app module: Debian's aapt making R.java, the library R classes and the
# resource apk.
set -euo pipefail
target="$1"
here="$(cd "$(dirname "$0")" && pwd)"; root="$(dirname "$here")"
libs="$root/android-libs/${target##*/}/aar-unpacked"
[ -d "$libs" ] || libs="$root/android-libs/target/aar-unpacked"

gen="$target/generated-sources/r"; out="$target/aapt"
rm -rf "$gen" "$out" && mkdir -p "$gen" "$out/libres"
framework=/usr/share/android-framework-res/framework-res.apk
python3 "$here/aapt_res.py" fix "$libs" "$out/libres" "$framework"
args=()
for res in "$out"/libres/*/res; do args+=(-S "$res"); done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -I "$framework" -S "$root/src/main/res" "${args[@]}" -J "$gen" -F "$out/resources.ap_" \
  --output-text-symbols "$out"
python3 "$here/aapt_res.py" rclasses "$libs" "$out/R.txt" "$gen" com.lushlilyboutique
