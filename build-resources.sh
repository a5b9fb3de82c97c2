#!/bin/sh
# Runs before javac: unpacks the AAR libraries (their classes onto the class path), generates R
# for the app and each library with Debian's aapt, and tells Robolectric where the resources are.
set -e
top=$(pwd)
t=$top/target
res=""
pkgs=""
for aar in "$t"/aars/*/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "$aar")
  out=$t/classes
  case "$aar" in */test/*) out=$t/test-classes ;; esac
  mkdir -p "$out" && (cd "$out" && jar xf "$d/classes.jar")
  if [ -d "$d/res" ] && [ "$out" = "$t/classes" ]; then
    res="$res -S $d/res"
    pkgs="$pkgs${pkgs:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  --extra-packages "$pkgs" -I /usr/share/android-framework-res/framework-res.apk \
  -A src/main/assets -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=com.galvetix.anatomy
PROPS
