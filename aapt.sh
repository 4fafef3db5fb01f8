#!/bin/bash
# What the Android build would do, run by Maven in generate-sources: puts each unpacked AAR's
# classes on the class path (target/classes), makes R for the app, its modules and each library
# with Debian's aapt, packs the resources into target/resources.ap_ and tells Robolectric where
# they are (com/android/tools/test_config.properties).
set -e
cd "$(dirname "$0")"
T=${1:-$PWD/target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes/com/android/tools" "$T/generated-sources/r" "$T/aars"

res=(-S src/main/res)
pkgs=(ir.galvalin.module.angleview ir.galvalin.module.graphtoobig ir.galvalin.module.slidingtablayout
      ir.galvalin.module.buttonwithtextatstart ir.galvalin.module.infinitedots ir.galvalin.module.starratingview)
for a in "$T"/aar-files/*.aar; do
  d=$T/aars/$(basename "$a" .aar)
  if [ ! -f "$d/.unpacked" ]; then
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF'
    done
    touch "$d/.unpacked"
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # com.vk.api.sdk keeps the R class that the sources hold.
  if [ -n "$pkg" ] && [ "$pkg" != com.vk.api.sdk ] && [ -s "$d/R.txt" ]; then pkgs+=("$pkg"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"

cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=ir.galvalin
PROPS
