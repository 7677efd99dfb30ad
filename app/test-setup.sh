#!/usr/bin/env bash
# process-test-classes of the app module: Robolectric's own AARs on the test class path, and the
# test config through which Robolectric finds the manifest, the resources and the resource apk.
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
for aar in "$target"/test-aars/*.aar; do
  if [ -f "$aar" ]; then unzip -qo "$aar" classes.jar -d "$target/test-aar-tmp" && unzip -qo "$target/test-aar-tmp/classes.jar" -d "$target/test-classes"; fi
done
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/aapt/resources.ap_
android_custom_package=com.lushlilyboutique
PROPS
