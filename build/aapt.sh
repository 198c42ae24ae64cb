#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes, the test ones
# into target/test-classes), compiles src/main/res with every AAR's res through Debian's aapt into
# R.java (app and library packages) and target/resources.ap_, and writes the test_config
# properties through which Robolectric loads that resource package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
pkgs=() res=()
unpack() { # aar, class dir
  local d="$T/aar/$(basename "$1" .aar)"
  [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$1" -d "$d"; }
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    res+=(-S "$d/res")
  fi
}
for a in "$T"/aars/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/test-aars/*.aar; do unpack "$a" "$T/test-classes"; done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res -S stubs/exoplayer/res "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.prinolix.golbaltv
PROPS
