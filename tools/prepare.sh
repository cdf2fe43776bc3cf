#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of the AAR libraries on the class path,
# generates R with Debian's aapt from src/main/res (+ the AARs' res for their R classes), and writes the
# resource APK and the config Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar-test-classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-res
extra_res=()
extra_pkgs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  if [ -e "$T/aars-main/$name.aar" ]; then out=$T/classes; else out=$T/aar-test-classes; fi
  unzip -qo "$aar" classes.jar -d "$T/aar-res/$name" 2>/dev/null || true
  [ -f "$T/aar-res/$name/classes.jar" ] && unzip -qo "$T/aar-res/$name/classes.jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true
  # NIM/NRTC style AARs keep their classes in libs/*.jar
  unzip -qo "$aar" 'libs/*.jar' -d "$T/aar-res/$name" 2>/dev/null || true
  for j in "$T/aar-res/$name"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*' 2>/dev/null || true; done
  # library resources whose R classes the code or the layouts need
  case "$name" in
    *recyclerview-v7*|*support-compat*|*coordinatorlayout*|*support-media-compat*|*recyclerview-swipe*|*fresco.drawee*|*glide.glide-*)
      unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$T/aar-res/$name" 2>/dev/null || true
      if [ -d "$T/aar-res/$name/res" ]; then
        extra_res+=(-S "$T/aar-res/$name/res")
        extra_pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar-res/$name/AndroidManifest.xml" | head -1)")
      fi;;
  esac
done
pkgs=$(IFS=:; echo "${extra_pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -J $T/generated-sources/r -F $T/resources.ap_ -S src/main/res "${extra_res[@]}" \
  ${pkgs:+--extra-packages $pkgs} ${ASSETS:+-A $ASSETS}
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.nornelin
PROPS
